/*
 * Shows the screen that follows a successful work submission, with a list of recommended tutoring
 * teachers loaded from the server. onCreate builds the views first and then starts the request, so
 * the adapter already exists when the response arrives. initView hands the shared teacherdata list
 * to the adapter, and the request callback appends into that same list and refreshes it. Tapping a
 * teacher opens that teacher's detail page with the uid, while the "look more" button opens the
 * full teacher list.
 */
package com.app.meiyuan.ui.publish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.TuijianTutoringTeacherListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.TuijianTutoringTeacherObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.framework.ui.tutoring.TutoringTeacherDetailActivity;
import com.app.meiyuan.mvp.framework.ui.tutoring.TutoringTeacherListActivity;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * Description:提交作品成功
 */

public class WorkSmitSuccessActivity extends BaseActivity {

    private TuijianTutoringTeacherListAdapter tutoringTeacherListAdapter;
    private TextView tv_titlebar_title, btn_look_more;
    /**
     * The adapter is given this exact list instance at construction, and the response handler only
     * appends to it, so notifyDataSetChanged is enough to refresh the rows; assigning a new list
     * to this field would leave the adapter showing the old one.
     */
    private ArrayList<TuijianTutoringTeacherObject.DataBean> teacherdata = new ArrayList<>();
    private RecyclerView teacher_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_submit_success);
        // initView must run before request(), because the success callback calls
        // notifyDataSetChanged on tutoringTeacherListAdapter, which initView creates.
        initView();
        request();
    }

    private void initView() {
        tv_titlebar_title = (TextView) findViewById(R.id.tv_titlebar_title);
        tv_titlebar_title.setText("提交成功");
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        teacher_list = (RecyclerView) findViewById(R.id.teacher_list);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        teacher_list.setLayoutManager(linearLayoutManager1);
        tutoringTeacherListAdapter = new TuijianTutoringTeacherListAdapter(this, teacherdata);
        tutoringTeacherListAdapter.setOnItemClickListener(new TuijianTutoringTeacherListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, TuijianTutoringTeacherObject.DataBean teacher) {
                // Records an analytics event under this fixed action name before navigating.
                UMEventActionUtils.uMEventAction(WorkSmitSuccessActivity.this, "click_tutoring_teacher_icon_action");
                Intent intentTutoringTeacherListActivity = new Intent(WorkSmitSuccessActivity.this, TutoringTeacherDetailActivity.class);
                // The detail screen receives the chosen teacher's uid under the "teacheruid" extra
                // key.
                intentTutoringTeacherListActivity.putExtra("teacheruid", teacher.getUid());
                WorkSmitSuccessActivity.this.startActivity(intentTutoringTeacherListActivity);
            }
        });
        teacher_list.setAdapter(tutoringTeacherListAdapter);


        btn_look_more = (TextView) findViewById(R.id.btn_look_more);
        btn_look_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentTutoringTeacherListActivity = new Intent(WorkSmitSuccessActivity.this, TutoringTeacherListActivity.class);
                WorkSmitSuccessActivity.this.startActivity(intentTutoringTeacherListActivity);
            }
        });
    }

    private void request() {
        HttpRequestParam requestParam = new HttpRequestParam();
        requestParam.scheme = URLDefine.SCHEME;
        requestParam.host = URLDefine.HOST;
        requestParam.path = "/v3_2_5/coach/recommend_teacher_list";
        // The current session from AccountManager is sent as the "token" POST parameter of the
        // recommend-teacher call.
        requestParam.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(requestParam, new BaseTextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String s) {
                TuijianTutoringTeacherObject TuijianTutoringTeacherObject = JSONObject.parseObject(s, TuijianTutoringTeacherObject.class);
                // Rows are appended only when the body parses, errno is 0 and the data list has at
                // least one entry; any other response leaves the list as it was.
                if (TuijianTutoringTeacherObject != null && 0 == TuijianTutoringTeacherObject.errno && TuijianTutoringTeacherObject.getData().size()>0) {
                    teacherdata.addAll(TuijianTutoringTeacherObject.getData());
                }
                // Runs after every successful HTTP response, whether or not rows were added.
                tutoringTeacherListAdapter.notifyDataSetChanged();

            }

            // A failed request is ignored, so the list simply stays empty and no message is shown.
            @Override
            public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {

            }
        });
    }


}

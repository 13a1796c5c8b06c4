/*
 * Shows the courses of one subject in a two-column grid and lets the user share that subject. The
 * subject id comes either from the launching URI's "subjectid" query parameter, which also sets
 * isScheme and leaves the title empty, or from the SUBJECT_ID and SUBJECT_TITLE extras. onCreate
 * binds the views first, then reads the intent, sets up the adapter and sends a single detail
 * request. The reply fills list in place, stores the share fields and attaches the share click
 * listener. Both the title-bar back button and the system back button depend on isScheme.
 */
package com.app.meiyuan.ui.lesson.tricks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.NewLessonListAdapter;
import com.app.meiyuan.base.BaseAppCompatActivity;
import com.app.meiyuan.bean.PublicLessonListObject;
import com.app.meiyuan.bean.TricksDetailBean;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.http.ParsedHttpResponseHandler;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.SchemeOpenPager;

import java.util.ArrayList;
import java.util.List;

public class PublishTricksListDetailActivity extends BaseAppCompatActivity {

    private TextView titleTv;
    public static final String SUBJECT_ID = "SUBJECT_ID";
    public static final String SUBJECT_TITLE = "SUBJECT_TITLE";
    private RecyclerView tricksRlv;
    private List<TricksDetailBean.DataBean.CourseListBean> list = new ArrayList<>();
    private NewLessonListAdapter mAdapter;
    private String subjectId = "";
    private String subjectTitle = "";
    private String shareImg, shareDec, shareUrl, shareTitle;
    private ImageView shareImv;
    private boolean isScheme = false;

    @Override
    protected void commonTitleBackListener(View view) {
        // Only a URI launch sends the title-bar back button through SchemeOpenPager; an extras
        // launch uses the base behaviour.
        if (isScheme) {
            SchemeOpenPager.checkPager(this, isScheme);
        } else {
            super.commonTitleBackListener(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tricks_detail);
        commonTitleBack();
        initView();
        // Intent data takes priority over the extras, so a URI launch ignores any SUBJECT_ID
        // extra.
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            subjectId = uri.getQueryParameter("subjectid");
            subjectTitle = "";
            Log.e("Host", uri.getHost());
            Log.e("path", uri.getPath());
            isScheme = true;
        } else {
            subjectId = getIntent().getStringExtra(SUBJECT_ID);
            subjectTitle = getIntent().getStringExtra(SUBJECT_TITLE);
        }
        titleTv.setText(subjectTitle);
        initAdapter();
        showProgressDialog();
        getNetworkData();
    }

    private void initAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        tricksRlv.setLayoutManager(gridLayoutManager);
        // The adapter shares this list instance, so the reply must clear and refill list rather
        // than replace it.
        mAdapter = new NewLessonListAdapter(this, list, 1);
        tricksRlv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new NewLessonListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, PublicLessonListObject.DataBean dataBean) {
                // The course is taken from the clicked view's tag, not from the dataBean argument;
                // a view with no tag opens the details screen with an empty LESSON_ID.
                TricksDetailBean.DataBean.CourseListBean courseListBean = (TricksDetailBean.DataBean.CourseListBean) view.getTag();
                Intent intent = new Intent(PublishTricksListDetailActivity.this, LessonDetailsActivity.class);
                intent.putExtra("LESSON_ID", courseListBean != null ? courseListBean.getCourseid() : "");
                startActivity(intent);
            }
        });
    }

    private void initView() {
        titleTv = (TextView) findViewById(R.id.tv_titlebar_title);
        tricksRlv = (RecyclerView) findViewById(R.id.tricks_detail_rlv);
        shareImv = (ImageView) findViewById(R.id.iv_share_right);
        // The share icon is visible at once, but it gets no click listener until the detail reply
        // arrives.
        shareImv.setVisibility(View.VISIBLE);
    }

    public void getNetworkData() {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3_0_2/videosubject/detail";
        param.addPostParameter("subjectid", subjectId);
        HttpUtil.post(param, new ParsedHttpResponseHandler<TricksDetailBean>() {
            @Override
            public void success(TricksDetailBean tricksDetailBean) {
                if (tricksDetailBean != null) {
                    // getData() is called on the parsed bean without a null check, so a reply
                    // whose data is missing reaches these calls.
                    shareImg = tricksDetailBean.getData().getShare_img();
                    shareDec = tricksDetailBean.getData().getShare_desc();
                    shareTitle = tricksDetailBean.getData().getShare_desc();
                    shareUrl = tricksDetailBean.getData().getShare_url();
                    shareFaction();
                    // Clearing before addAll means the grid shows only this reply's courses.
                    list.clear();
                    list.addAll(tricksDetailBean.getData().getCourse_list());
                    mAdapter.notifyDataSetChanged();
                }
                dismissProgressDialog();
            }

            @Override
            public void failed(TricksDetailBean tricksDetailBean, String msg, String response) {
                super.failed(tricksDetailBean, msg, response);
                LToast.showToast("获取数据失败");
                dismissProgressDialog();
            }
        });
    }

    private void shareFaction() {
        shareImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share uses the field values held at the moment of the tap, which come from
                // the most recent successful reply.
                ShareUtils.getInstance().share(PublishTricksListDetailActivity.this, shareTitle, shareDec, "", shareUrl
                        , shareImg, true, subjectId);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // System back always goes through SchemeOpenPager, with isScheme telling it how this
        // activity was launched.
        SchemeOpenPager.checkPager(this, isScheme);
    }
}

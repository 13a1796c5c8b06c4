/*
 * Shows the teacher's pending class hours in a pull-to-refresh list. startAction sets the title,
 * configures the XRecyclerView with its adapter and refresh listener, then issues the first
 * request. Every refresh repeats the same GET with the session token. Responses come back through
 * the shared httpHandler, which dismisses the progress dialog, ends the refresh animation, parses
 * the JSON body into OrderHourBean and replaces the list contents on success.
 */
package com.app.meiyuan.mvp.framework.ui.hour;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.OrderHoursAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.bean.OrderHourBean;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.util.LToast;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class OrderClassHourActivity extends BaseActivity {

    @BindView(R.id.iv_titlebar_back)
    ImageView ivBack;
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;

    @BindView(R.id.data_list)
    XRecyclerView recyclerView;
    private OrderHoursAdapter mAdapter;
    /**
     * Passed to the adapter at construction. Each successful load clears and refills it, so a
     * refresh replaces the items instead of appending to them.
     */
    private List<OrderHourBean.DataBean> list = new ArrayList<OrderHourBean.DataBean>();
    @Override
    protected int setContentLayout() {
        return R.layout.activity_teacher_order_hour_layout;
    }

    @Override
    protected void startAction(Bundle savedInstanceState) {
        tvTitle.setText("待预约课时");
        initView();
        getTeacherList();
    }

    public void initView(){
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        recyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        recyclerView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        recyclerView.setPullRefreshEnabled(true);
        // Load-more is off, so only pull-to-refresh triggers a request, and onRefresh reloads the
        // whole list.
        recyclerView.setLoadingMoreEnabled(false);
        mAdapter = new OrderHoursAdapter(this, list);

        recyclerView.setAdapter(mAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getTeacherList();
            }

            @Override
            public void onLoadMore() {
                getTeacherList();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderClassHourActivity.this.finish();
            }
        });
    }

    /**
     * Shows the progress dialog before each request; both handler callbacks dismiss it. The
     * session token is sent as a query parameter on the GET.
     */
    public void getTeacherList(){
        showProgressDialog();
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v4/user/teacher_coach_hour";
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.get(param,httpHandler);
    }

    /**
     * Created when the activity is constructed, so it already exists when startAction first calls
     * getTeacherList.
     */
    private AsyncHttpResponseHandler httpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            dismissProgressDialog();
            // Stops the pull-to-refresh indicator on failure too, so the list does not stay in the
            // refreshing state.
            recyclerView.refreshComplete();
            Toast.makeText(OrderClassHourActivity.this,"获取数据失败。",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            dismissProgressDialog();
            recyclerView.refreshComplete();

            // An empty body shows no message, since the dialog and the refresh state have already
            // been cleared above.
            if (!TextUtils.isEmpty(responseString)) {
                OrderHourBean bean = null;
                try {
                    bean = JSONObject.parseObject(responseString, OrderHourBean.class);
                } catch (JSONException e) {
                    // A parse failure leaves bean null, which falls into the generic failure toast
                    // below.
                    Log.e("--" ,e.toString());
                }

                if (bean == null) {
                    LToast.showToast("获取数据失败");
                } else if (bean.getErrno() != 0) {
                    // A nonzero errno is passed to ErrorResponseHandler along with the server's
                    // msg text, and the list keeps its previous contents.
                    ErrorResponseHandler.handleError(bean.getErrno(), bean.msg);
                } else {
                    if (bean.getData() != null && bean.getErrno() == 0) {
                        list.clear();
                        list.addAll(bean.getData());
                        mAdapter.notifyDataSetChanged();
                    } else if (bean.getData() == null && bean.getErrno() == 0) {
                        Toast.makeText(OrderClassHourActivity.this,"暂无数据。",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    };
}

/*
 * Shows the signed-in user's image folders as a vertical pull-to-refresh list, and opens a
 * folder's detail screen when one is tapped. sendListRequest sends the session token to the folder
 * endpoint. listHttpHandler then empties dataList, refills it from the reply and tells the adapter
 * to redraw. The same request runs on create, on pull-down and whenever the activity is restarted.
 * Loading more is switched off, so each reply replaces the whole list instead of adding a page to
 * it.
 */
package com.app.meiyuan.ui.personal.materialalbum;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ImageExampleListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.TeacherFolderObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;

public class MyImageExampleActivity extends BaseActivity {

    private TextView tvTitle;

    private XRecyclerView lvfs_folder;

    private ImageExampleListAdapter mAdapter;

    private RelativeLayout empty;

    /**
     * Cleared and refilled in place and never reassigned, so the ArrayList object passed to the
     * adapter in initView stays the one being updated.
     */
    private ArrayList<TeacherFolderObject.Data> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageexample);
        initView();

        tvTitle = (TextView) findViewById(R.id.tv_titlebar_title);
        empty = (RelativeLayout) findViewById(R.id.empty);
        tvTitle.setText("常用范例图");
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        sendListRequest();
        lvfs_folder = (XRecyclerView) findViewById(R.id.lvfs_folder);
        LinearLayoutManager llm = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        lvfs_folder.setLayoutManager(llm);
        lvfs_folder.setRefreshProgressStyle(ProgressStyle.BallBeat);
        mAdapter = new ImageExampleListAdapter(this, dataList);
        lvfs_folder.setPullRefreshEnabled(true);
        // Only pull-down refresh is enabled, so the empty onLoadMore below has nothing to page
        // through.
        lvfs_folder.setLoadingMoreEnabled(false);
        lvfs_folder.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new ImageExampleListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, TeacherFolderObject.Data data) {
                // The detail screen gets the tapped folder's id, its foldername under the key
                // "tname", and the whole dataList as a Serializable extra.
                Bundle bundle = new Bundle();
                bundle.putString("folderid", data.folderid);
                bundle.putString("tname", data.foldername);
                bundle.putSerializable("folderlist", dataList);

                Intent intent = new Intent(MyImageExampleActivity.this, MyImageExampleDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        lvfs_folder.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                sendListRequest();
            }

            @Override
            public void onLoadMore() {

            }
        });


    }

    private AsyncHttpResponseHandler listHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // Closes both the progress dialog and the pull-down indicator; the list already on
            // screen is left untouched.
            dismissProgressDialog();
            lvfs_folder.refreshComplete();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                dismissProgressDialog();
                TeacherFolderObject object = null;
                // A parse failure is swallowed and leaves object null, so it follows the same path
                // as a reply with no folders.
                try {
                    object = JSONObject.parseObject(responseString, TeacherFolderObject.class);
                } catch (JSONException exception) {
                }
                // The list is cleared before the result is checked. An unparsable reply or an
                // empty data list therefore blanks the screen, attaches the empty layout and marks
                // the list as having no more.
                dataList.clear();
                if (object != null && object.data != null && object.data.size() > 0) {
                    dataList.addAll(object.data);
                } else {
                    lvfs_folder.setEmptyView(empty);
                    lvfs_folder.setNoMore(true);
                }
                mAdapter.notifyDataSetChanged();
                lvfs_folder.refreshComplete();
            }
        }
    };

    /**
     * 发送列表请求
     */
    private void sendListRequest() {
        // Shown on every call, including refreshes and restarts, and dismissed in listHttpHandler.
        showProgressDialog();

        HttpRequestParam httpRequestParam = new HttpRequestParam();
        httpRequestParam.scheme = URLDefine.SCHEME;
        httpRequestParam.host = URLDefine.HOST;

        String path = "/v2_3_3/correct/get_teacher_folder";
        httpRequestParam.path = path;
        httpRequestParam.addGetParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(httpRequestParam, listHttpHandler);

    }

    @Override
    protected void onRestart() {
        // Reloads the folders each time the activity returns from being stopped, for example on
        // coming back from a screen started here.
        super.onRestart();
        sendListRequest();
    }
}

/*
 * Shows the signed-in user's favorites as a pull-to-refresh list, opens a detail screen when a row
 * is tapped, and cancels a favorite after a long press. Pages come from get_user_favorite ten at a
 * time. A refresh sends no cursor and replaces the list, while load-more sends the fid of the last
 * row and appends. Both paths share one response handler, which reads the isOld flag set when the
 * request was sent to choose between replacing and appending. A delete records the tid and type
 * being cancelled, and the delete handler uses them to drop that row once the server reports
 * success.
 */
package com.app.meiyuan.ui.personal.collection;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.MyCollectionListAdapter;
import com.app.meiyuan.adapter.ViewHolder.RecyclerItemClickListener;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.BaseObject;
import com.app.meiyuan.bean.MyCollectionObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.framework.ui.answers.AnswersDetailMvpActivity;
import com.app.meiyuan.ui.activitys.ActivityArticleDetailActivity;
import com.app.meiyuan.ui.lesson.article.ArticleDetailActivity;
import com.app.meiyuan.ui.lesson.article.ArticleSubjectDetailActivity;
import com.app.meiyuan.ui.lesson.followdraw.DrawDetailActivity;
import com.app.meiyuan.ui.lesson.live.LiveDetailActivity;
import com.app.meiyuan.ui.lesson.live.LiveWithPlaybackActivity;
import com.app.meiyuan.ui.lesson.material.MaterialCollectionDetailActivity;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
import com.app.meiyuan.ui.personal.student_my_correct_list.AbilityMaterialDetailActivity;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.util.RecycleDecoration;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;

public class MyCollectionActivity extends BaseActivity {

    /**
     * Pull-to-refresh list. Its loading listener drives paging, and its touch listener drives
     * navigation and deletion.
     */
    private XRecyclerView mPullRefreshListView;
    private MyCollectionListAdapter mAdapter;
    /**
     * Backing list shared with the adapter, so every change must be followed by a notify call on
     * mAdapter.
     */
    private ArrayList<MyCollectionObject.CollectionItemObject> contentList = new ArrayList<MyCollectionObject.CollectionItemObject>();
    /**
     * Cursor of the last loaded row. It is reset to null on a refresh and is only read to decide
     * whether the "no more" toast appears.
     */
    private String lastid;
    /**
     * Set by sendFavRequest and read when the response arrives. True means append the page; false
     * means replace the list. It reflects the most recently sent request.
     */
    private boolean isOld;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_collection);
        // The progress dialog is dismissed in httpHandler once the first page succeeds or fails.
        showProgressDialog();
        initView();
        // The first load is a refresh: no cursor is sent, and whatever comes back replaces the
        // empty list.
        sendFavRequest(false, "");
    }
    AlertDialog dialog;
    /**
     * Single-entry menu for the long-press dialog. Picking its only item (index 0) sends the
     * delete.
     */
    String[] item = { "删除" };

    private void initView() {
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        edit_search = ((TextView) findViewById(R.id.edit_search));
        edit_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(SearchCollectionActivity.class);
            }
        });
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText("我的收藏");

        mPullRefreshListView = (XRecyclerView) findViewById(R.id.topics_pull_list_view);
        // One span in vertical orientation, so the staggered grid lays rows out as a single-column
        // list.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mPullRefreshListView.setLayoutManager(staggeredGridLayoutManager);
        //设置分割线
        mPullRefreshListView.addItemDecoration(new RecycleDecoration(this, 1));

        // 设置下拉刷新与上拉加载更多样式
        mPullRefreshListView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        mPullRefreshListView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        //设置适配器
        mAdapter = new MyCollectionListAdapter(this, contentList);
        mPullRefreshListView.setPullRefreshEnabled(true);
        mPullRefreshListView.setLoadingMoreEnabled(true);
        mPullRefreshListView.setAdapter(mAdapter);
        //设置监听
        mPullRefreshListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                sendFavRequest(false, "");
            }

            @Override
            public void onLoadMore() {
                // Load-more pages from the fid of the last row currently shown. The server
                // receives it as last_fid and returns the rows after it.
                sendFavRequest(true, contentList.get(contentList.size() - 1).fid);
            }
        });


        mPullRefreshListView.addOnItemTouchListener(new RecyclerItemClickListener(this, mPullRefreshListView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position reported by the touch listener counts the list's refresh header
                // row. Subtracting one maps it to a contentList index, so tapping the first item
                // reports 1 and reads index 0.
                position = position - 1;
                // The adapter's view type selects the kind of favorite, and therefore which info
                // object on the row is read and which screen is opened.
                int viewType = mAdapter.getItemViewType(position);

                switch (viewType) {
                    // 收藏那份作品
                    case 0:
                        // Works whose tweet_info.type is 3 or 4 open by correctid. Every other
                        // work opens by uid and tid.
                        if (contentList.get(position).tweet_info.type == 3 || contentList.get(position).tweet_info.type == 4 ) {
                            NavigateUtil.gotoCorrectWorkDetailActivity(MyCollectionActivity.this,contentList.get(position).tweet_info.correctid
                            );
                            break;
                        }
                        NavigateUtil.gotoWorkDetailActivity(MyCollectionActivity.this,
                                contentList.get(position).uid,
                                contentList.get(position).tid, "1");
                        break;
                    // 收藏了素材
                    case 1:
                        String id = contentList.get(position).material_info.subjectid;
                        Intent intent = new Intent(MyCollectionActivity.this, MaterialCollectionDetailActivity.class);
                        intent.putExtra("SUBJECT_ID", id);
                        startActivity(intent);
                        break;
                    // 收藏了精讲
                    case 2:
                        intent = new Intent(MyCollectionActivity.this, ArticleDetailActivity.class);
                        intent.putExtra("newsid", contentList.get(position).lecture_info.newsid);
                        startActivity(intent);
                        break;
                    // 收藏了活动
                    case 3:
                        intent = new Intent(MyCollectionActivity.this, ActivityArticleDetailActivity.class);
                        intent.putExtra("newsid", contentList.get(position).activity_article_info.newsid);
                        intent.putExtra("url", contentList.get(position).activity_article_info.url);
                        startActivity(intent);
                        break;
                    // QA 类型
                    case 4:
                        intent = new Intent(MyCollectionActivity.this, AnswersDetailMvpActivity.class);
                        intent.putExtra("newsid", contentList.get(position).activity_qa_info.getNewsid());
                        intent.putExtra("url", contentList.get(position).activity_qa_info.getUrl());
                        startActivity(intent);
                        break;
                    // 收藏的能力素材
                    case 5:
                        intent = new Intent(MyCollectionActivity.this, AbilityMaterialDetailActivity.class);
                        intent.putExtra("materialid", contentList.get(position).capacity_material_info.materialid);
                        startActivity(intent);
                        break;
                    // 收藏直播/直播回顾
                    case 6:
                        // A live_status of 1 opens the live screen with liveid and url. Any other
                        // status opens the playback screen, which takes the id under the key
                        // live_id instead.
                        if (contentList.get(position).live_info.live_status == 1) {
                            intent = new Intent(MyCollectionActivity.this, LiveDetailActivity.class);
                            intent.putExtra("liveid", contentList.get(position).live_info.liveid);
                            intent.putExtra("url", contentList.get(position).live_info.live_url);
                            startActivity(intent);
                        } else {
                            Intent intent1 = new Intent(MyCollectionActivity.this, LiveWithPlaybackActivity.class);
                            intent1.putExtra("live_id", contentList.get(position).live_info.liveid);
                            startActivity(intent1);
                        }
                        break;
                    // 收藏的课程
                    case 7:
                        intent = new Intent(MyCollectionActivity.this, LessonDetailsActivity.class);
                        intent.putExtra("LESSON_ID", contentList.get(position).course_info.courseid);
                        startActivity(intent);
                        break;
                    // 精讲专题
                    case 8:
                        intent = new Intent(MyCollectionActivity.this, ArticleSubjectDetailActivity.class);
                        intent.putExtra("newsid", contentList.get(position).lecture_subject_info.getNewsid());
                        startActivity(intent);
                        break;
                    // 收藏跟着画
                    case 9:
                        DrawDetailActivity.startActivity(MyCollectionActivity.this, contentList.get(position).lesson_info.getLessonid());
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, final int postion) {
                // The delete handler removes the row matching the tid and type recorded when the
                // delete is sent, so a later long press does not change which row that is.
                delete_position = postion - 1;
                // The tid and type are captured here and passed through the dialog into
                // sendDeleteRequest.
                showAlertDialog(contentList.get(delete_position).tid, contentList.get(delete_position).type);
            }

        }));
    }

    private void showAlertDialog(final String tid, final int type) {
        dialog = new android.app.AlertDialog.Builder(this)
                .setItems(item, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Any item click sends the delete, because the menu has only one entry.
                        sendDeleteRequest(tid, type);
                    }
                }).create();
        dialog.show();
    }

    /**
     * Cancels one favorite with a GET that carries its type, tid and the session token.
     */
    private void sendDeleteRequest(String tid, int type) {
        HttpRequestParam requestParam = new HttpRequestParam();
        requestParam.scheme = URLDefine.SCHEME;
        requestParam.host = URLDefine.HOST;
        requestParam.path = "/v2_3_2/favorite/cancel";
        requestParam.addGetParameter("type", type + "");
        requestParam.addGetParameter("tid", tid);
        requestParam.addGetParameter("token", AccountManager.getInstance().getSession());
        // Stored before the request goes out, so deleteHttpHandler can find the row to drop when
        // the response arrives.
        delete_tid = tid;
        delete_type = type;
        HttpUtil.get(requestParam, deleteHttpHandler);
    }

    /**
     * Requests one page of favorites. isOld chooses append or replace when the response arrives,
     * and lastFid is the cursor, which is sent only when non-empty.
     */
    private void sendFavRequest(boolean isOld, String lastFid) {
        this.isOld = isOld;
        HttpRequestParam requestParam = new HttpRequestParam();
        requestParam.scheme = URLDefine.SCHEME;
        requestParam.host = URLDefine.HOST;
        requestParam.path = "/v2_3_2/favorite/get_user_favorite";
        if (!TextUtils.isEmpty(lastFid)) {
            requestParam.addGetParameter("last_fid", lastFid);
        }
        // Page size of 10 rows per request.
        requestParam.addGetParameter("rn", "10");
        requestParam.addGetParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.get(requestParam, httpHandler);
    }

    private int delete_position;
    private String delete_tid;
    private int delete_type;
    private AsyncHttpResponseHandler deleteHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              String responseString, Throwable throwable) {
            // A transport failure leaves the list unchanged.
            LToast.showToast("删除失败");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              String responseString) {
            // An empty response body produces no toast and no list change.
            if (!TextUtils.isEmpty(responseString)) {
                BaseObject object = null;
                try {
                    // A parse error is swallowed and leaves object null, which falls through to
                    // the failure toast.
                    object = JSONObject.parseObject(responseString, BaseObject.class);
                } catch (JSONException e) {

                }
                if (object != null && object.errno == 0) {
                    LToast.showToast("删除成功");
                    // Removes only the first row whose type and tid both match. The break stops
                    // the loop right after the removal, so the loop index never runs past the
                    // shortened list.
                    for (int i = 0; i < contentList.size(); i++) {
                        MyCollectionObject.CollectionItemObject entry = contentList.get(i);
                        if (entry.type == delete_type && TextUtils.equals(entry.tid, delete_tid)) {
                            contentList.remove(i);
                            break;
                        }
                    }
                    // Runs even when no row matched, which simply redraws the unchanged list.
                    mAdapter.notifyDataSetChanged();
                } else {
                    LToast.showToast("删除失败");
                }

            }

        }

    };
    private TextView edit_search;
    private AsyncHttpResponseHandler httpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            // Completes both the refresh and the load-more indicators, because either kind of
            // request may be the one that failed.
            dismissProgressDialog();
            Toast.makeText(getApplicationContext(), "获取数据失败", Toast.LENGTH_SHORT).show();
            mPullRefreshListView.refreshComplete();
            mPullRefreshListView.loadMoreComplete();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              String responseString) {

            if (!TextUtils.isEmpty(responseString)) {
                // The progress dialog is dismissed only when the body is non-empty. The list
                // indicators are completed later, in updataPalaceView.
                dismissProgressDialog();

                MyCollectionObject collectionobject = null;
                try {
                    collectionobject = JSONObject.parseObject(responseString, MyCollectionObject.class);
                } catch (Exception e) {
                }

                // A body that could not be parsed shows a toast and returns before setEmptyView
                // and before the refresh indicators are completed.
                if (collectionobject == null) {
                    LToast.showToast("数据解析失败");
                    return;
                }

                if (collectionobject != null && collectionobject.errno == 0) {
                    updataPalaceView(collectionobject);
                } else {
                    LToast.showToast("获取数据失败 errno=" + collectionobject.errno);
                }
            }
            // Attaches the empty-state view after each successful response, so an empty list shows
            // it.
            mPullRefreshListView.setEmptyView(findViewById(R.id.empty));
        }

    };


    /**
     * Applies one page to contentList. It replaces the list when isOld is false, appends
     * otherwise, then updates the cursor and completes both loading indicators.
     */
    private void updataPalaceView(MyCollectionObject view) {
        if (!isOld) {
            contentList.clear();
            // Clearing lastid here keeps an empty first page from showing the "no more" toast.
            lastid = null;
        }
        if (view.data != null && view.data.content != null && view.data.content.size() > 0) {
            contentList.addAll(view.data.content);
            // The cursor becomes the fid of the new last row, the same value onLoadMore reads from
            // the list.
            lastid = contentList.get(contentList.size() - 1).fid;
        } else {
            // For example, after ten rows have loaded, a load-more that returns nothing finds
            // lastid still holding the tenth row's fid and shows the toast. A refresh that returns
            // nothing has lastid null and stays silent.
            if (lastid != null && !"".equals(lastid)) {
                LToast.showToast("没有更多");
            }
        }
        mAdapter.notifyDataSetChanged();
        mPullRefreshListView.refreshComplete();
        mPullRefreshListView.loadMoreComplete();
    }
}

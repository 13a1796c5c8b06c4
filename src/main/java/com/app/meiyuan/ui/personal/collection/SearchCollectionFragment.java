/*
 * Shows one tab of favorite-search results for a single collection type, loads them from the
 * server ten at a time, and lets the user open or delete an entry. The type comes from the
 * fragment arguments, and a sticky SearchCollectEvent with a matching type starts a fresh search
 * for its keyword. sendFavRequest records in isOld whether the call fetches a next page, and the
 * shared httpHandler passes the parsed page to updataPalaceView, which replaces or extends
 * contentList for the adapter. Long press stores the chosen item and offers a one-entry dialog.
 * deleteHttpHandler then drops that stored item once the server confirms.
 */
package com.app.meiyuan.ui.personal.collection;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONException;
import com.app.meiyuan.R;
import com.app.meiyuan.account.SearchCollectEvent;
import com.app.meiyuan.adapter.SearchCollectionListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.bean.BaseObject;
import com.app.meiyuan.bean.MyCollectionObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.ui.lesson.article.ArticleDetailActivity;
import com.app.meiyuan.ui.lesson.article.ArticleSubjectDetailActivity;
import com.app.meiyuan.ui.lesson.followdraw.DrawDetailActivity;
import com.app.meiyuan.ui.lesson.live.LiveDetailActivity;
import com.app.meiyuan.ui.lesson.live.LiveWithPlaybackActivity;
import com.app.meiyuan.ui.lesson.material.MaterialCollectionDetailActivity;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchCollectionFragment extends BaseFragment {
    /**
     * type is the category sent with every search and cancel request; delete_position is the
     * adapter position of the last long press.
     */
    private int type,delete_position;
    /**
     * content is the current keyword and is reused by load-more; lastid is the fid of the last
     * loaded item and only decides whether the no-more toast appears.
     */
    private String content, lastid;
    /**
     * Read by updataPalaceView when a response arrives, so it reflects the most recent
     * sendFavRequest call: true appends, false replaces.
     */
    private boolean isOld;
    private View empty;
    private ArrayList<MyCollectionObject.CollectionItemObject> contentList = new ArrayList<>();
    private MyCollectionObject.CollectionItemObject delete_item;
    private SearchCollectionListAdapter mAdapter;
    private XRecyclerView mPullRefreshListView;
    /**
     * The single dialog entry; any tap on it sends the cancel request.
     */
    String[] item = {"删除"};
    AlertDialog dialog;
    /**
     * Being sticky, an event posted before this fragment registers is still delivered on register.
     * The keyword is stored even when the type differs, so later load-more calls for this tab
     * search with it.
     */
    @Subscribe(sticky = true)
    public void onEvent(SearchCollectEvent event) {
        this.content = event.keyword;
        if (type == event.type){
            // An empty last_fid and isOld false request the first page and replace the current
            // list.
            sendFavRequest(false, "", type, content);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The type is read before registering, so a pending sticky event is compared with this
        // tab's own type.
        type = getArguments().getInt("type");
        EventBus.getDefault().register(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        // The first request uses an empty keyword, so the tab starts with this type's first page
        // before any search event arrives.
        sendFavRequest(false, "", type, "");

        return inflater.inflate(R.layout.search_collection_fragment, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        empty = view.findViewById(R.id.empty);
        mPullRefreshListView = (XRecyclerView) view.findViewById(R.id.topics_pull_list_view);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mPullRefreshListView.setLayoutManager(manager);
        mPullRefreshListView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        // Paging goes only through load-more, which is why onRefresh has no body.
        mPullRefreshListView.setPullRefreshEnabled(false);
        mPullRefreshListView.setLoadingMoreEnabled(true);
        mAdapter = new SearchCollectionListAdapter(getActivity(), contentList);
        mPullRefreshListView.setAdapter(mAdapter);
        mPullRefreshListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {


            }

            @Override
            public void onLoadMore() {
                // The fid of the last shown item is the paging cursor. With 10 items loaded, item
                // 9's fid goes out as last_fid together with the current keyword.
                sendFavRequest(true, contentList.get(contentList.size() - 1).fid, type, content);
            }

        });
        mAdapter.setItemListener(new SearchCollectionListAdapter.ItemListener() {
            @Override
            public void onClicks(View view, int position) {
                // The adapter's view type picks the detail screen, and each case reads the
                // matching info object of the item. Types without a case ignore the click.
                switch (mAdapter.getItemViewType(position)){
                    case 0:
                        NavigateUtil.gotoWorkDetailActivity(getActivity(), contentList.get(position).uid, contentList.get(position).tid,"1");
                        break;
                    case 8:
                        Intent intent = new Intent(getActivity(), ArticleSubjectDetailActivity.class);
                        intent.putExtra("newsid", contentList.get(position).lecture_subject_info.getNewsid());
                        startActivity(intent);
                        break;
                    case 2:
                        Intent intent1 = new Intent(getActivity(), ArticleDetailActivity.class);
                        intent1.putExtra("newsid", contentList.get(position).lecture_info.newsid);
                        startActivity(intent1);
                        break;
                    case 6:
                        // A live_status of 1 opens the live screen with id and url under "liveid".
                        // Any other status opens the playback screen, which takes the id under
                        // "live_id".
                        if (contentList.get(position).live_info.live_status==1){
                            Intent intent2 =  new Intent(getActivity(), LiveDetailActivity.class);
                            intent2.putExtra("liveid",contentList.get(position).live_info.liveid);
                            intent2.putExtra("url",contentList.get(position).live_info.live_url);
                            startActivity(intent2);
                        }else{
                            Intent intent2 =  new Intent(getActivity(), LiveWithPlaybackActivity.class);
                            intent2.putExtra("live_id",contentList.get(position).live_info.liveid);
                            startActivity(intent2);
                        }
                        break;
                    case 1:
                        Intent intent3 = new Intent(getContext(), MaterialCollectionDetailActivity.class);
                        intent3.putExtra("SUBJECT_ID", contentList.get(position).material_info.subjectid);
                        getActivity().startActivity(intent3);
                        break;
                    case 9:
                        DrawDetailActivity.startActivity(getActivity(),contentList.get(position).lesson_info.getLessonid());
                        break;
                    case 7:
                        Intent intent9 = new Intent(getActivity(), LessonDetailsActivity.class);
                        intent9.putExtra("LESSON_ID", contentList.get(position).course_info.courseid);
                        startActivity(intent9);
                        break;
                    case 3:
                        NavigateUtil.gotoCorrectWorkDetailActivity(getActivity(), contentList.get(position).tweet_info.correctid);
                        break;
                    default:
                        break;

                }
            }

            @Override
            public void onLongClicks(View view, int position) {
                // The pressed item is kept in a field because the delete response removes it from
                // the list.
                delete_position = position;
                // Negative positions are ignored, so no item is stored or offered for deletion.
                if (delete_position>=0){
                    delete_item = contentList.get(delete_position);
                    // The item's tid and its own type, not the tab's type, become the parameters
                    // of the cancel request.
                    showAlertDialog(contentList.get(delete_position).tid, contentList.get(delete_position).type);
                }
            }
        });
    }
    /**
     * Builds a fresh list dialog on each long press and keeps the latest one in the dialog field.
     * The chosen index is not checked because there is only one entry.
     */
    private void showAlertDialog(final String tid, final int type){

        dialog = new AlertDialog.Builder(getActivity())
                .setItems(item, new DialogInterface.OnClickListener() {    //Item选择定义
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        sendDeleteRequest(tid,type);
                    }

                })
                .create();
        dialog.show();
    }
    /**
     * Sends a GET to the favorite cancel path with type, tid and the session token. The answer
     * goes to deleteHttpHandler, which relies on delete_item set at long press.
     */
    private void sendDeleteRequest(String tid, int type){
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v2_3_2/favorite/cancel";
        param.addGetParameter("type", ""+type);
        param.addGetParameter("tid", tid);
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.get(param, deleteHttpHandler);
    }
    /**
     * All searches, first page or next, go through here and share httpHandler.
     */
    private void sendFavRequest(boolean isOld, String last_fid, int type, String keyword) {
        this.isOld = isOld;
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v2_3_2/favorite/search";
        // Leaving last_fid out asks the server for the first page.
        if (!TextUtils.isEmpty(last_fid))
            param.addGetParameter("last_fid", last_fid);
        param.addGetParameter("content", keyword);
        param.addGetParameter("type", "" + type);
        // Page size is fixed at 10 items per request.
        param.addGetParameter("rn", "" + 10);
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.get(param, httpHandler);
    }
    /**
     * Applies one page of search results to contentList and ends the list's loading state.
     */
    private void updataPalaceView(MyCollectionObject object) {
        // A new search clears lastid as well, so an empty first page shows no toast.
        if (!isOld) {
            contentList.clear();
            lastid = null;
        }
        // For example, a load-more that returns no content while lastid still holds the previous
        // page's fid shows the no-more toast. A fresh search that returns nothing just leaves the
        // list empty.
        if (object.data == null || object.data.content == null || object.data.content.size() <= 0) {
            // 没有更多数据了
            if (lastid != null && !"".equals(lastid)) {
                LToast.showToast("没有更多");
            }
        } else {
            if (object.data.content != null)
                contentList.addAll(object.data.content);
            // After appending, lastid is the fid of the final item in the whole list.
            lastid = contentList.get(contentList.size() - 1).fid;
        }
        // Both completion calls are made so that whichever loading indicator is active stops.
        mAdapter.notifyDataSetChanged();
        mPullRefreshListView.refreshComplete();
        mPullRefreshListView.loadMoreComplete();
    }
    private AsyncHttpResponseHandler httpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // An empty body skips the update but still reaches setEmptyView below.
            if (!TextUtils.isEmpty(responseString)) {
                MyCollectionObject object = null;
                try {
                    object = com.alibaba.fastjson.JSONObject.parseObject(responseString, MyCollectionObject.class);
                } catch (JSONException e) {
                }
                // A JSONException leaves object null. The toast is then shown and the method
                // returns before the empty view is set or loading is completed.
                if (object == null) {
                    LToast.showToast("数据解析失败");
                    return;
                }
                if (object != null && object.errno == 0) {
                    updataPalaceView(object);
                } else {
                    // A parsed reply with nonzero errno leaves the list unchanged and shows the
                    // errno in the toast.
                    LToast.showToast("获取数据失败" + " errno=" + object.errno);
                }
            }
            // The empty view is attached after every response that did not fail to parse.
            mPullRefreshListView.setEmptyView(empty);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // On a transport failure the list is kept and both loading states end, so load-more
            // can fire again.
            LToast.showToast("获取数据失败");
            mPullRefreshListView.refreshComplete();
            mPullRefreshListView.loadMoreComplete();
        }
    };

    private AsyncHttpResponseHandler deleteHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // Every status code, including the three listed ones, shows the same toast.
            switch (statusCode){
                case 400:
                    LToast.showToast("删除失败");
                    break;
                case 404:
                    LToast.showToast("删除失败");
                    break;
                case 401:
                    LToast.showToast("删除失败");
                    break;
                default:
                    LToast.showToast("删除失败");
                    break;
            }

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // An empty body shows nothing and leaves the list unchanged.
            if (!TextUtils.isEmpty(responseString)) {
                BaseObject object = null;
                try {
                    object = com.alibaba.fastjson.JSONObject.parseObject(responseString, BaseObject.class);
                } catch (JSONException e) {

                }
                // Only a parsed reply with errno 0 counts as success. Anything else, including a
                // parse failure, shows the failure toast.
                if (object != null && object.errno == 0) {
                    LToast.showToast("删除成功");
                    // Removes the item stored at long press, not by tid.
                    contentList.remove(delete_item);
                    mAdapter.notifyDataSetChanged();
                }else{
                    LToast.showToast("删除失败");
                }
            }
        }
    };
    @Override
    public void onDestroy() {
        // Removing the sticky event keeps a later instance from receiving this search's keyword
        // when it registers.
        EventBus.getDefault().removeStickyEvent(SearchCollectEvent.class);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

/*
 * Shows one book catalog as a paged, pull-to-refresh list. The catalog id comes from the fragment
 * arguments. Each refresh or load-more goes through sendRequest, and one shared response handler
 * parses the reply and passes it to updataPalaceView, which either replaces or extends mData. The
 * isOld flag, set by the latest sendRequest, is how the handler tells a first page from a
 * continuation. mData is the same list object the adapter draws from, so a notifyDataSetChanged is
 * enough after each change. A progress dialog covers the first load and is dismissed when a
 * non-empty reply or a failure arrives.
 */
package com.app.meiyuan.ui.study;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.MoreBookAdapter;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.AbilityModelObject;
import com.app.meiyuan.bean.BookListObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.util.CommonProgressDialog;
import com.app.meiyuan.util.LToast;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 图书列表
 */
public class MoreBookListFragment extends BaseFragment {
    /**
     * Catalog id read from the "f_catalog_id" argument and sent as a query parameter with every
     * request.
     */
    private String f_catalog_id;
    /**
     * Bookid of the last loaded item. It is set only when a page brings items, and it decides
     * whether an empty page should say there is no more.
     */
    private String lastid;
    private XRecyclerView book_listview;

    private MoreBookAdapter mAdapter;
    /**
     * True while the pending request is a load-more page. It is overwritten by each call to
     * sendRequest.
     */
    private boolean isOld = false;
    /**
     * Backing list handed to the adapter by reference. It is only cleared or appended to, never
     * reassigned, so the adapter always sees the current items.
     */
    private ArrayList<AbilityModelObject.BookAd> mData = new ArrayList<AbilityModelObject.BookAd>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_more_book, null);
        initNewGridView(view);

        Bundle bundle = getArguments();
        // The arguments bundle is read without a null check, so it has to be set before the view
        // is created. MybMoreBooksActivity sets it when building each tab.
        f_catalog_id = bundle.getString("f_catalog_id");
        showProgressDialog();
        // 获取图书列表
        sendRequest(false, "");
        return view;

    }

    private void initNewGridView(View view) {
        book_listview = view.findViewById(R.id.book_listview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        book_listview.setLayoutManager(layoutManager);
        book_listview.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        book_listview.setRefreshProgressStyle(ProgressStyle.BallBeat);
        book_listview.setPullRefreshEnabled(true);
        book_listview.setLoadingMoreEnabled(true);
        book_listview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                sendRequest(false, "");
            }

            @Override
            public void onLoadMore() {
                // The paging cursor is the bookid of the last item shown. For example, if the last
                // row has bookid "58", the next request carries last_id=58.
                sendRequest(true, mData.get(mData.size() - 1).bookid);
            }
        });
        mAdapter = new MoreBookAdapter(getActivity(), mData, 0);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                UMEventActionUtils.uMEventAction(getContext(), "click_books_item_content");
                Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                if (mData.size() > 0) {
                    intent.putExtra("bookid", mData.get(position).bookid);
                }
                startActivity(intent);
            }
        });
        book_listview.setAdapter(mAdapter);
    }


    private void sendRequest(boolean isOld, String last_id) {
        // Recorded before the call because the response handler has no other way to know whether
        // to clear mData.
        this.isOld = isOld;
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v2_3_7/publishing/myb_recommend_books";
        // rn sets the page size to 10 items.
        param.addGetParameter("rn", "10");
        if (!TextUtils.isEmpty(last_id)) {
            param.addGetParameter("last_id", last_id);
        }
        param.addGetParameter("f_catalog_id", f_catalog_id);
        HttpUtil.get(param, listnewHttpHandler);
    }

    private AsyncHttpResponseHandler listnewHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // Both completion calls run because the handler cannot tell whether the refresh
            // spinner or the load-more spinner started this request.
            LToast.showToast("获取数据失败");
            book_listview.refreshComplete();
            book_listview.loadMoreComplete();
            dismissProgressDialog();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (TextUtils.isEmpty(responseString))
                return;
            dismissProgressDialog();
            BookListObject object = null;
            try {
                // fastjson parse errors are swallowed here, which leaves object null so the next
                // branch shows the parse-failure toast.
                object = JSONObject.parseObject(responseString, BookListObject.class);
            } catch (JSONException e) {

            }
            if (object == null) {
                LToast.showToast("数据解析失败");
            } else {
                // errno 0 marks a successful reply. Any other value only shows the generic failure
                // toast and leaves the list as it was.
                if (object != null && object.errno == 0) {
                    updataPalaceView(object);
                } else {
                    LToast.showToast("获取数据失败");
                }

            }
        }
    };

    //	刷新界面数据
    private void updataPalaceView(BookListObject object) {
        if (object == null || object.data == null) {
            return;
        }
        // A refresh (isOld false) drops the old items so the first page replaces them. A load-more
        // keeps them and appends.
        if (!isOld) {
            mData.clear();
        }
        if (object.data.content.size() > 0) {
            mData.addAll(object.data.content);
            // Updated only from a non-empty page, so lastid always names a book that is actually
            // in mData.
            lastid = mData.get(mData.size() - 1).bookid;
        } else {
            // The "no more" toast appears only when an earlier page set lastid, so an empty first
            // load stays silent.
            if (lastid != null && !"".equals(lastid)) {
                LToast.showToast("没有更多");
            }
        }

        // The list is redrawn before the spinners are stopped, so the new rows are in place when
        // refresh or load-more completes.
        mAdapter.notifyDataSetChanged();
        book_listview.refreshComplete();
        book_listview.loadMoreComplete();
    }

    CommonProgressDialog progressDialog = null;

    public CommonProgressDialog showProgressDialog() {
        // Any earlier dialog is cancelled first, so progressDialog only ever refers to one live
        // dialog.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = CommonProgressDialog.createDialog(getActivity());
        progressDialog.show();
        return progressDialog;
    }

    public void dismissProgressDialog() {
        // The isShowing check lets this run from both the success path and the failure path, more
        // than once, without dismissing a dialog twice.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}

/*
 * Shows the user's course viewing history from "/v3/user/scan_video_list" in pages of 10 and lets
 * the user open an entry or delete several entries at once. onCreateView builds the views, then
 * loads the first page; scrolling to the end appends the next page, keyed by the last record id.
 * showDelete toggles the bottom select/delete bar and each item's isShow flag, and select-all sets
 * isSelect on every loaded item. Delete joins the selected record ids with commas and posts them
 * to "/v3/user/scan_video_del"; on success it reloads the first page with delete mode kept. The
 * adapter is built on the same list object, so changing that list and calling notifyDataSetChanged
 * is what redraws the screen.
 */
package com.app.meiyuan.ui.personal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.CoursesListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.bean.SeeRecordsObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.ui.lesson.live.LiveDetailActivity;
import com.app.meiyuan.ui.lesson.live.LiveWithPlaybackActivity;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
import com.app.meiyuan.util.CommonProgressDialog;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.RecycleDecoration;
import com.app.meiyuan.util.UIUtils;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;

/**
 * 我的课程
 */
public class MyLessonFragment extends BaseFragment{

    private XRecyclerView mListView;
    private CoursesListAdapter adapter;
    private LinearLayout bottom_layout;         //全选删除按钮布局
    private TextView tv_left_select;            //全选
    private TextView emty_image;
    private TextView tv_right_delet;            //删除按钮
    private hideClickListener mHideClickListener;

    /**
     * Reused buffer: getRecordid clears and refills it on every call, so each caller gets this
     * same list object back.
     */
    private List<String> recordidList = new ArrayList<>();
    /**
     * Shared with CoursesListAdapter, which receives this reference; never replace it, only clear
     * and refill it.
     */
    private List<SeeRecordsObject.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Comma-joined record ids built by setRecordid; set back to null once the delete request gets
     * a response.
     */
    String  selectedIds=null;
    /**
     * Whether delete mode is on; pages appended by load-more copy it into each new item's isShow
     * so new rows match the old ones.
     */
    private boolean showDelete = false;
    int index;

    CommonProgressDialog progressDialog = null;

    private MyLessonActivity activity;

    public MyLessonFragment(){

    }

    /**
     * Keeps the host activity; the lint suppression covers the warning about a fragment
     * constructor that takes arguments.
     */
    @SuppressLint("ValidFragment")
    public MyLessonFragment(MyLessonActivity activity){
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_courses, null);

        initView(view);

        // The dialog is dismissed in either load callback, but only if the fragment's view still
        // exists at that point.
        showProgressDialog();
        initData(false, false);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initView(View itemview){
        // Clears entries left from an earlier view so a recreated view starts empty until the
        // first page arrives.
        list.clear();

        bottom_layout = (LinearLayout) itemview.findViewById(R.id.ll_bottom_layout);
        tv_left_select = (TextView) itemview.findViewById(R.id.tv_left_select);
        emty_image = (TextView) itemview.findViewById(R.id.emty_image);
        tv_right_delet = (TextView) itemview.findViewById(R.id.tv_right_delet);
        mListView = (XRecyclerView) itemview.findViewById(R.id.courses_listview);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mListView.setLayoutManager(manager);
        mListView.addItemDecoration(new RecycleDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mListView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        mListView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        // Pull-to-refresh is off, so the empty onRefresh below is never used; only load-more
        // fetches data after the first load.
        mListView.setPullRefreshEnabled(false);
        mListView.setLoadingMoreEnabled(true);
        adapter = new CoursesListAdapter(getActivity(), list, new hideClickListener() {
            @Override
            public void onHideClick() {
                hideSelectAllBtn();
            }
        });
        mListView.setAdapter(adapter);
        mListView.setVisibility(View.VISIBLE);

        mListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Asks for another page only once at least one full page (rn=10) is loaded. For
                // example, a first page of 7 items shows "没有更多" and stops the spinner without a
                // request. This check also makes sure the list is non-empty before initData reads
                // its last item.
                if(list.size() >= 10){
                    initData(false, true);
                }else{
                    LToast.showToast("没有更多");
                    mListView.loadMoreComplete();
                }
            }
        });

        adapter.setOnItemClickListener(new CoursesListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, SeeRecordsObject.DataBean.ListBean data) {
                // A course id takes priority and opens lesson details. Otherwise a live entry with
                // a display URL opens the live screen when live_status is 1, and the playback
                // screen for any other status. Note the different extra keys: "liveid" plus "url"
                // versus "live_id". Entries with neither kind of info do nothing.
                if(data.getCourse_info() != null && data.getCourse_info().getCourseid() != null){
                    startActivity(new Intent(getActivity(),LessonDetailsActivity.class).putExtra("LESSON_ID", data.getCourse_info().getCourseid()));
                }else if(data.getLive_info() != null && data.getLive_info().getLive_display_url() != null){
                    if(data.getLive_info().getLive_status() == 1){
                        Intent live_intent = new Intent(getActivity(),LiveDetailActivity.class);
                        live_intent.putExtra("liveid",data.getLive_info().getLiveid());
                        live_intent.putExtra("url",data.getLive_info().getLive_url());
                        startActivity(live_intent);
                    }else{
                        Intent live_intent = new Intent(getActivity(), LiveWithPlaybackActivity.class);
                        live_intent.putExtra("live_id",data.getLive_info().getLiveid());
                        startActivity(live_intent);
                    }

                }

            }
        });
        //删除
        tv_right_delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends a request only when something is selected. Rows disappear only when the
                // first page is reloaded after a successful delete.
                if(getRecordid().size() > 0){
                    idelData(setRecordid(getRecordid()));
                    adapter.notifyDataSetChanged();
                }
            }
        });
        //全选
        tv_left_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Select-all state is read from the button's own label. "全选" means all items are
                // not yet selected, so this branch selects them all and switches the icon and
                // label; the else branch reverses it.
                if(tv_left_select.getText().equals("全选")){
                    tv_left_select.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.select_image), null, null, null);
                    tv_left_select.setText("取消全选");
                    getSelect(true);
                }else{
                    tv_left_select.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.no_select), null, null, null);
                    tv_left_select.setText("全选");
                    getSelect(false);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
    /**
     *隐藏全选选中状态
     */

    public void hideSelectAllBtn() {
        tv_left_select.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.no_select), null, null, null);
        tv_left_select.setText("全选");
    }
    /**
     * Builds a comma-joined string such as ["12","15","20"] → "12,15,20". Index 0 overwrites
     * selectedIds, so an older value never leaks in. A null or empty list returns whatever
     * selectedIds already holds.
     */
    private String setRecordid(List<String> list){
        if(list != null && list.size()  > 0){

            for (int i = 0;i<list.size();i++){
                if(i==0){
                    selectedIds=list.get(0);
                }else{
                    selectedIds=selectedIds+","+list.get(i);
                }
            }
        }
        return selectedIds;
    }
    /**
     * Collects, in list order, the record ids of items whose isSelect is true.
     */
    private List<String> getRecordid(){
        recordidList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect) {
                recordidList.add(list.get(i).getRecordid());
            }
        }
        return recordidList;
    }



    /**
     * The showDelete parameter hides the field of the same name. Here it means "re-enter delete
     * mode after a first-page reload", while MyLessonFragment.this.showDelete below reads the
     * field. loadMore appends a page after the last record instead of replacing the list.
     */
    private void initData(final boolean showDelete,final boolean loadMore){
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3/user/scan_video_list";
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        if(loadMore){
            // The server pages from the last shown record id; onLoadMore's size check ensures the
            // list is not empty here.
            param.addPostParameter("lastid", list.get(list.size() - 1).getRecordid());
        }
        param.addPostParameter("rn", "10");

        HttpUtil.post(param, new BaseTextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A null view means the fragment's layout is gone, so all UI work, including
                // dismissing the dialog, is skipped.
                if (view == null) {
                    return;
                }
                dismissProgressDialog();
                mListView.loadMoreComplete();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (view == null) {
                    return;
                }
                dismissProgressDialog();

                SeeRecordsObject object = com.alibaba.fastjson.JSONObject.parseObject(responseString, SeeRecordsObject.class);
                // Only errno 0 counts as success; a non-zero errno or an unparsable body falls
                // through to the empty-state branch.
                if (object != null && object.errno == 0) {

                    if(loadMore){
                        if(object.getData().getList().size() > 0){
                            if(MyLessonFragment.this.showDelete){
                                for (int j =0;j < object.getData().getList().size();j++) {
                                    object.getData().getList().get(j).isShow = MyLessonFragment.this.showDelete;
                                }
                                list.addAll(object.getData().getList());
                            }else {
                                list.addAll(object.getData().getList());
                            }
                        }else{
                            LToast.showToast("没有更多");
                        }
                        mListView.refreshComplete();
                        mListView.loadMoreComplete();
                    }else {
                        // An empty first page shows the "no history" placeholder and hides the
                        // list and delete bar. It also tells the host activity to refresh its
                        // delete icon, which assumes the host is a MyLessonActivity.
                        if(object.getData() == null || object.getData().getList().size() <= 0){
                            emty_image.setCompoundDrawables(null, getDrawable(R.drawable.zanwulishijilu),
                                    null, null);
                            emty_image.setVisibility(View.VISIBLE);
                            emty_image.setText("暂无历史记录");
                            bottom_layout.setVisibility(View.GONE);
                            mListView.setVisibility(View.GONE);
                            ((MyLessonActivity)(getActivity())).updateDeleteIcon();
                        }else {
                            // A first-page load replaces the whole list; showDelete(true) then
                            // marks the fresh items when called after a delete.
                            list.clear();
                            list.addAll(object.getData().getList());
                            if(showDelete){
                                showDelete(true);
                            }
                        }
                        mListView.refreshComplete();
                        mListView.loadMoreComplete();

                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Same placeholder as an empty first page, but the host's delete icon is not
                    // updated.
                    emty_image.setCompoundDrawables(null, getDrawable(R.drawable.zanwulishijilu),
                            null, null);
                    emty_image.setVisibility(View.VISIBLE);
                    emty_image.setText("暂无历史记录");
                    bottom_layout.setVisibility(View.GONE);
                    mListView.setVisibility(View.GONE);
                }
            }
        });



    }



    /**
     * 删除课程
     */

    private void idelData(String string){
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3/user/scan_video_del";
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        param.addPostParameter("recordid",string);

        HttpUtil.post(param, new BaseTextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LToast.showToast("删除失败");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

                Log.e("idelData", responseString);
                selectedIds = null;
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(responseString);
                    if(jsonObject.getString("errno").equals("0")){
                        LToast.showToast("删除成功");
                        initData(true, false);

                        tv_left_select.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.no_select), null, null, null);
                        tv_left_select.setText("全选");

                    }else{
                        LToast.showToast("删除失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Public entry for turning delete mode on or off. It updates the field, the bottom bar, and
     * isShow on every loaded item.
     */
    public void showDelete(boolean isShow){
        showDelete = isShow;
        if (isShow) {
            bottom_layout.setVisibility(View.VISIBLE);
        } else {
            bottom_layout.setVisibility(View.GONE);
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).isShow = isShow;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 全选
     * @param isShow
     */
    public void getSelect(boolean isShow){
        for (int i = 0; i < list.size(); i++) {
            list.get(i).isSelect = isShow;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * setCompoundDrawables draws using the drawable's bounds, so they are set to the drawable's
     * minimum size here; unbounded drawables would not show.
     */
    private Drawable getDrawable(int drawableId) {
        Drawable d = getActivity().getResources().getDrawable(drawableId);
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        return d;
    }

    /**
     * Cancels any earlier dialog before creating a new one, so the field always refers to the
     * dialog currently shown.
     */
    public CommonProgressDialog showProgressDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = CommonProgressDialog.createDialog(getActivity());
        progressDialog.show();
        return progressDialog;
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    /**
     * Callback through which the adapter asks this fragment to reset the select-all button.
     */
    public interface hideClickListener{
        public void onHideClick();
    }
}

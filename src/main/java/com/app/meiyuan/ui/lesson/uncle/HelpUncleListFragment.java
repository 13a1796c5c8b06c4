/*
 * A fragment that shows a two-column grid of lessons, loaded ten at a time from the course/bangshu
 * endpoint, under a banner built from the response's top_info. onCreateView resets the paging
 * state, builds the views in initView, shows a progress dialog and requests the first page.
 * Pull-to-refresh and load-more both go through sendNewRequest, and lastId is the cursor those
 * requests share. A successful response appends to mData2, the same list the adapter was built
 * with, so notifyDataSetChanged is enough to redraw. On a successful refresh, initAd rebuilds the
 * banner.
 */
package com.app.meiyuan.ui.lesson.uncle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.HelpUncleLessonListAdapter;
import com.app.meiyuan.adapter.PublicViewPagerAdapter;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.bean.HeadAdList;
import com.app.meiyuan.bean.HelpUncleLessonListObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.http.ParsedHttpResponseHandler;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.ui.gongyong.ADOnClickListener;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
import com.app.meiyuan.util.CommonProgressDialog;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.RecycleViewUtil;
import com.app.meiyuan.util.RequestAdDataUtils;
import com.app.meiyuan.widgets.AutoScrollViewPager;
import com.app.meiyuan.widgets.viewpager.CirclePageIndicator;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on the scroll-to-top button itself, through onClick.
 */
public class HelpUncleListFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Never reassigned here, so every item click logs the event "click_one_tricks_tab_content_0".
     */
    private int pager_index = 0;

    /**
     * 当前子fragment展示数据
     */
    private HelpUncleLessonListAdapter mAdapter;
    //数据列表对象
    private ArrayList<HelpUncleLessonListObject.DataBean.ListBean> mData2;
    //下一页ID
    private String lastId = "";

    private ImageView iv_scroll_top; //滚动至顶部按钮

    /**
     * 广告模块
     */
    private AutoScrollViewPager mViewPager;
    private CirclePageIndicator mIndicator;
    private PublicViewPagerAdapter viewPagerAdapter;
    private HelpUncleLessonListObject mHeadADList;  //广告数据
    private RelativeLayout rl_vp_ad;
    /**
     * Read once when the fragment is constructed. The banner height is 0.312 of this width: for
     * 1080 px that is 336.96, which the int cast cuts to 336.
     */
    private int ScreenWidth = Constants.getScreenWidth();  //屏幕宽度

    /**
     * Image views that back the banner pager. initAd clears this list before refilling it, so
     * pages from an earlier response never linger.
     */
    private List<ImageView> pagers = new ArrayList<>();
    private XRecyclerView grid_view;
    /**
     * Holds at most one dialog. showProgressDialog cancels any earlier one before creating a new
     * one.
     */
    CommonProgressDialog progressDialog = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_hot_new_tricks, null);
        // Resetting here means a re-created view starts again from the first page with an empty
        // list. mData2 must exist before initView passes it to the adapter.
        lastId = "";
        mData2 = new ArrayList<>();
        initView(view);
        // The blocking dialog is shown only for this first load. Refresh and load-more use
        // XRecyclerView's own indicators, and both callbacks dismiss the dialog.
        showProgressDialog();
        sendNewRequest(true);

        return view;
    }


    private void initView(View view) {
        // Inflated separately and added as a header of the list, so the banner scrolls together
        // with the grid.
        View headerview = LayoutInflater.from(getActivity()).inflate(R.layout.hot_new_tricks_header, null);
        rl_vp_ad = (RelativeLayout) headerview.findViewById(R.id.rl_vp_ad);
        mViewPager = (AutoScrollViewPager) headerview.findViewById(R.id.vp_adv);
        mIndicator = (CirclePageIndicator) headerview.findViewById(R.id.mindicator);
        // Pages advance every 5000 ms.
        mViewPager.setInterval(5000);
        mViewPager.startAutoScroll();

        mViewPager.setLayoutParams(new RelativeLayout.LayoutParams(Constants.getScreenWidth(), (int) (ScreenWidth * 0.312f)));
        mIndicator.setCentered(true);
        mIndicator.setStrokeColor(getResources().getColor(R.color.white));
        mIndicator.setFillColor(getResources().getColor(R.color.color_ffca00));
        mIndicator.setPageColor(getResources().getColor(R.color.white));
        mIndicator.setRadius(getResources().getDimension(R.dimen.indicator_radius));
        mIndicator.setPadding(getResources().getDimension(R.dimen.indicator_padding));

        iv_scroll_top = (ImageView) view.findViewById(R.id.iv_scroll_top);
        iv_scroll_top.setOnClickListener(this);

        grid_view = (XRecyclerView) view.findViewById(R.id.grid_view);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        grid_view.setLayoutManager(manager);
        grid_view.addHeaderView(headerview);
        grid_view.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        grid_view.setRefreshProgressStyle(ProgressStyle.BallBeat);
        mAdapter = new HelpUncleLessonListAdapter(getActivity(), mData2);
        // Logs an analytics event, then opens LessonDetailsActivity with the item's course id as
        // LESSON_ID. A null item passes an empty id.
        mAdapter.setOnItemClickListener(new HelpUncleLessonListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, HelpUncleLessonListObject.DataBean.ListBean data) {
                UMEventActionUtils.uMEventAction(getContext(), "click_one_tricks_tab_content_" + pager_index);
                Intent intent = new Intent(getActivity(), LessonDetailsActivity.class);
                intent.putExtra("LESSON_ID", data != null ? data.getCourseid() : "");
                getActivity().startActivity(intent);
            }
        });
        grid_view.setPullRefreshEnabled(true);
        grid_view.setLoadingMoreEnabled(true);
        grid_view.setAdapter(mAdapter);
        grid_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh asks for the first page. The old list and the cursor stay until a
                // successful response clears them, so a failed refresh keeps the items already
                // shown and load-more continues after them.
                sendNewRequest(true);
            }

            @Override
            public void onLoadMore() {
                sendNewRequest(false);
            }
        });
        RecycleViewUtil.GotoTop(iv_scroll_top, grid_view);
        grid_view.setFocusable(true);
    }


    /**
     * 新的刷新请求
     *
     * @param refresh 为true时清空列表并重新加载，否则加载下一页
     */
    private void sendNewRequest(final boolean refresh) {

        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3_3_0/course/bangshu";
        // Refresh sends an empty lastid to ask for the first page. Load-more sends the course id
        // of the last item held: if the last loaded lesson has id "57", the next request asks for
        // items after "57".
        param.addPostParameter("lastid", refresh ? "" : lastId);
        // Page size of ten items.
        param.addPostParameter("rn", "10");
        HttpUtil.post(param, new ParsedHttpResponseHandler<HelpUncleLessonListObject>() {

            @Override
            public void success(HelpUncleLessonListObject jsonData) {

                // Only a non-null response with errno 0 changes the list or the cursor. Any other
                // reply only closes the dialog.
                if (null != jsonData && jsonData.getErrno() == 0) {
                    // The list and cursor are cleared here, only after a refresh succeeds, which
                    // matches the note in onRefresh.
                    if (refresh) {
                        mData2.clear();
                        lastId = "";
                        grid_view.refreshComplete();
                        // The banner data is read only when data is present, so a response without
                        // data hides the banner instead of throwing.
                        HelpUncleLessonListObject.DataBean.TopInfoBean top_info = jsonData.getData() != null
                                ? jsonData.getData().getTop_info() : null;
                        initAd(top_info);
                    } else {
                        grid_view.loadMoreComplete();
                    }

                    // An empty page adds nothing and leaves lastId unchanged, so the next
                    // load-more sends the same cursor again.
                    if (jsonData.getData() != null && jsonData.getData().getList().size() > 0) {
                        mData2.addAll(jsonData.getData().getList());
                        // The cursor always points at the last item held, whether it arrived
                        // through a refresh or through load-more.
                        lastId = mData2.get(mData2.size() - 1).getCourseid();
                    }
                    mAdapter.notifyDataSetChanged();
                    updateHeader(jsonData);
                }
                // Runs whatever the errno, so the first-load dialog closes even when the server
                // reports an error.
                dismissProgressDialog();
            }

            @Override
            public void failed(HelpUncleLessonListObject jsonData, String failedMessage, String response) {
                super.failed(jsonData, failedMessage, response);
                LToast.showToast("获取数据失败");
                Log.e("--failedMessage", failedMessage+"--re="+response.toString());
                // The handler does not know whether a refresh or a load-more failed, so it ends
                // both indicators. Already-loaded items and lastId stay as they were.
                grid_view.refreshComplete();
                grid_view.loadMoreComplete();
                dismissProgressDialog();
            }
        });


    }

    /**
     * 加载广告图片数据
     */
    private void sendHeaderImageRequest() {
        RequestAdDataUtils.requestData("1", "5", "110", "", new RequestAdDataUtils.ResultCallBack() {
            @Override
            public void resultSuccess(List<HeadAdList.Content> list) {
                pagers.clear();
                if (null == list || list.size() == 0) {
                    rl_vp_ad.setVisibility(View.GONE);
                } else {
                    rl_vp_ad.setVisibility(View.VISIBLE);
                    for (int i = 0; i < list.size(); i++) {
                        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_adv, null);
                        final ImageView iv = (ImageView) view.findViewById(R.id.iv_adv);
                        if (!list.get(i).topimage1.equals(iv.getTag(R.id.viewpager_icon_id))) {
                            Glide.with(getActivity().getApplicationContext()).load(list.get(i).topimage1).centerCrop().into(iv);
                            iv.setTag(R.id.viewpager_icon_id, list.get(i).topimage1);
                        } else {
                            Glide.with(getActivity().getApplicationContext()).load(list.get(i).topimage1).centerCrop().into(iv);
                        }
                        pagers.add(iv);
                        final String typeid = list.get(i).typeid;
                        final String param1 = list.get(i).param1;
                        final String param2 = list.get(i).param2;
                        final String param3 = list.get(i).param3;
                        final String param4 = list.get(i).param4;
                        final String param5 = list.get(i).param5;
                        ADOnClickListener listener = new ADOnClickListener(getActivity(), typeid, param1, param2, param3, param4, param5);
                        iv.setOnClickListener(listener);
                    }
                    if (list.size() > 1) {
                        mIndicator.setVisibility(View.VISIBLE);
                    } else {
                        mIndicator.setVisibility(View.GONE);
                    }
                    viewPagerAdapter = new PublicViewPagerAdapter(pagers);
                    mViewPager.removeAllViews();
                    mViewPager.setAdapter(viewPagerAdapter);
                    mIndicator.setViewPager(mViewPager);

                    viewPagerAdapter.notifyDataSetChanged();
                    mIndicator.notifyDataSetChanged();
                }
            }

            @Override
            public void resultFailure(String msg) {

            }
        });
    }


    /**
     * 保存头部数据
     */
    private void updateHeader(HelpUncleLessonListObject headADlist) {
        this.mHeadADList = headADlist;
    }

    /**
     * 初始化广告数据
     */
    private void initAd(HelpUncleLessonListObject.DataBean.TopInfoBean top_info) {
        // The response can arrive after the fragment has left its activity. Without this check,
        // the inflate and Glide calls below would have no context to use.
        if (getActivity() == null) {
            return;
        }
        pagers.clear();

        // The banner shows only when both the image and the target url are non-empty. Otherwise
        // the whole ad area is hidden.
        if (top_info == null || TextUtils.isEmpty(top_info.getImg()) || TextUtils.isEmpty(top_info.getUrl())) {
            rl_vp_ad.setVisibility(View.GONE);
        } else {
            rl_vp_ad.setVisibility(View.VISIBLE);
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_adv, null);
            final ImageView iv = (ImageView) view.findViewById(R.id.iv_adv);
            // The url is passed as param1 with type "1", and the other parameters are left null.
            final String typeid = "1";
            final String param1 = top_info.getUrl();
            final String param2 = null;
            final String param3 = null;
            final String param4 = null;
            final String param5 = null;
            ADOnClickListener listener = new ADOnClickListener(getActivity(), typeid, param1, param2, param3, param4, param5);
            iv.setOnClickListener(listener);
            Glide.with(getActivity().getApplicationContext()).load(top_info.getImg()).centerCrop().into(iv);
            pagers.add(iv);
            // pagers was just cleared and given one image, so its size is 1 here and the indicator
            // is always hidden in this branch.
            if (pagers.size() > 1) {
                mIndicator.setVisibility(View.VISIBLE);
            } else {
                mIndicator.setVisibility(View.GONE);
            }
            // A new adapter is built on every refresh. removeAllViews drops the old pages before
            // the pager is switched to it, and the indicator is re-bound to follow it.
            viewPagerAdapter = new PublicViewPagerAdapter(pagers);
            mViewPager.removeAllViews();
            mViewPager.setAdapter(viewPagerAdapter);
            mIndicator.setViewPager(mViewPager);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_scroll_top://滚动至顶部
                // Jumps the grid back to position 0 and hides the button until it is shown again.
                RecycleViewUtil.MoveToPosition(new LinearLayoutManager(getActivity()), grid_view, 0);
                iv_scroll_top.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * 显示对话框
     */
    public CommonProgressDialog showProgressDialog() {
        // Cancelling first means only one dialog is ever tracked, so a second call does not leave
        // an earlier dialog on screen with no reference to close it.
        if (progressDialog != null) {
            progressDialog.cancel();
        }

        progressDialog = CommonProgressDialog.createDialog(getActivity());
        progressDialog.show();
        return progressDialog;
    }

    /**
     * 取消对话框显示
     */
    public void dismissProgressDialog() {
        // Dismisses only a dialog that is showing, so calls from both the success and failure
        // paths, or repeated calls, do nothing once it is gone.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}

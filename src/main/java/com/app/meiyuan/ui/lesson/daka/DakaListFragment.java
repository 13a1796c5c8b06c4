/*
 * Shows a two-column grid of courses under a header that holds an ad pager, fetched page by page
 * from the server. onCreateView resets the paging cursor and list, builds the views, shows a
 * progress dialog and calls sendNewRequest(true); pull-to-refresh calls it with true and load-more
 * with false. The success handler clears the list and rebuilds the header ad on refresh, appends
 * the new items, and moves lastId to the last item's course id. Both response paths close the
 * progress dialog, and tapping an item opens LessonDetailsActivity for its course id.
 */
package com.app.meiyuan.ui.lesson.daka;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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

public class DakaListFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Appended to the analytics event name sent on an item click; nothing here changes it, so the
     * event sent is click_one_tricks_tab_content_0.
     */
    private int pager_index = 0;
    private XRecyclerView grid_view;
    private AutoScrollViewPager mViewPager;
    private CirclePageIndicator mIndicator;
    private RelativeLayout rl_vp_ad;
    private ImageView iv_scroll_top;

    /**
     * The item list given to the adapter at creation; the request handler edits it in place and
     * then calls notifyDataSetChanged.
     */
    private ArrayList<HelpUncleLessonListObject.DataBean.ListBean> mData2;
    private HelpUncleLessonListAdapter mAdapter;
    private HelpUncleLessonListObject mHeadADList;

    private PublicViewPagerAdapter viewPagerAdapter;
    /**
     * Paging cursor: the course id of the last item held, or an empty string before a page has
     * arrived.
     */
    private String lastId = "";
    private int ScreenWidth = Constants.getScreenWidth();
    /**
     * Image views behind the header ad pager; each rebuild clears it first.
     */
    private List<ImageView> pagers = new ArrayList<>();
    CommonProgressDialog progressDialog = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_hot_new_tricks, null);
        // Each new view starts with an empty cursor and a fresh list, so a recreated view loads
        // again from the first page.
        lastId = "";
        mData2 = new ArrayList<>();
        //初始化view
        initView(view);
        // The dialog opened here is closed by either callback of sendNewRequest.
        showProgressDialog();
        //进行全部数据的请求，走下拉刷新的流程
        sendNewRequest(true);
        return view;
    }

    private void initView(View view) {
        // The ad pager sits in a header view added to the grid, so it scrolls with the items.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.hot_new_tricks_header, null);
        rl_vp_ad = (RelativeLayout) header.findViewById(R.id.rl_vp_ad);
        mViewPager = (AutoScrollViewPager) header.findViewById(R.id.vp_adv);
        mIndicator = (CirclePageIndicator) header.findViewById(R.id.mindicator);
        // Pages turn every 5000 ms.
        mViewPager.setInterval(5*1000);
        mViewPager.startAutoScroll();
        // The height is 0.312 of the screen width, truncated to int: a 1080-pixel-wide screen
        // gives 0.312 × 1080 = 336.96, so 336 pixels.
        mViewPager.setLayoutParams(new RelativeLayout.LayoutParams(Constants.getScreenWidth(), (int) (0.312f * ScreenWidth)));
        mIndicator.setCentered(true);
        mIndicator.setStrokeColor(getResources().getColor(R.color.white));
        mIndicator.setFillColor(getResources().getColor(R.color.color_ffca00));
        mIndicator.setPageColor(getResources().getColor(R.color.white));
        mIndicator.setRadius(getResources().getDimension(R.dimen.indicator_radius));
        mIndicator.setPadding(getResources().getDimension(R.dimen.indicator_padding));
        iv_scroll_top = (ImageView) view.findViewById(R.id.iv_scroll_top);
        iv_scroll_top.setOnClickListener(this);
        grid_view = (XRecyclerView) view.findViewById(R.id.grid_view);
        // Two items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        grid_view.setLayoutManager(layoutManager);
        grid_view.addHeaderView(header);
        grid_view.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        grid_view.setRefreshProgressStyle(ProgressStyle.BallBeat);
        mAdapter = new HelpUncleLessonListAdapter(getActivity(), mData2);
        mAdapter.setOnItemClickListener(new HelpUncleLessonListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, HelpUncleLessonListObject.DataBean.ListBean obj) {
                UMEventActionUtils.uMEventAction(getContext(),"click_one_tricks_tab_content_"+pager_index);
                Intent intent = new Intent(getActivity(), LessonDetailsActivity.class);
                // A null item sends an empty course id instead of calling getCourseid on null.
                String courseid = "";
                if (obj != null) {
                    courseid = obj.getCourseid();
                }
                intent.putExtra("LESSON_ID", courseid);
                getActivity().startActivity(intent);
            }
        });
        grid_view.setPullRefreshEnabled(true);
        grid_view.setLoadingMoreEnabled(true);
        grid_view.setAdapter(mAdapter);
        grid_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh asks for the first page. The cursor is cleared only when the refresh
                // succeeds, so a failed refresh leaves load-more continuing after the items shown.
                //进行第一次数据的请求，走下拉刷新的流程
                sendNewRequest(true);
            }

            @Override
            public void onLoadMore() {
                //进行数据的请求，走加载的流程
                sendNewRequest(false);
            }
        });
        RecycleViewUtil.GotoTop(iv_scroll_top, grid_view);
        grid_view.setFocusable(true);
    }

    /**
     * 获取数据
     */
    private void sendNewRequest(final boolean needClearData) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v4_1_1/course/get_daka";
        // A refresh always sends an empty cursor, while load-more sends the last course id; after
        // a page ending in course id c20, the next load-more posts lastid=c20.
        param.addPostParameter("lastid", needClearData ? "" : lastId);
        param.addPostParameter("rn", "10");
        HttpUtil.post(param, new ParsedHttpResponseHandler<HelpUncleLessonListObject>() {
            @Override
            public void success(HelpUncleLessonListObject object) {
                // Only a response with errno 0 changes the list, cursor or header; any other
                // response just reaches the dialog dismissal below.
                if (object != null && object.getErrno() == 0) {
                    // On refresh, the old items and cursor are dropped before the new page is
                    // appended. The header ad is rebuilt from top_info, which is null when data is
                    // missing, and that hides the ad area.
                    if (needClearData) {
                        mData2.clear();
                        lastId = "";
                        grid_view.refreshComplete();
                        HelpUncleLessonListObject.DataBean.TopInfoBean top_info = object.getData() != null
                                ? object.getData().getTop_info() : null;
                        initAd(top_info);

                    } else {
                        grid_view.loadMoreComplete();
                    }
                    // An empty or missing list leaves lastId unchanged, so the next load-more
                    // sends the same cursor again.
                    if (object.getData()!=null&&object.getData().getList().size() > 0) {
                        mData2.addAll(object.getData().getList());
                        // For example, with 10 items held and 10 more arriving, lastId becomes the
                        // course id at index 19.
                        lastId = mData2.get(mData2.size() - 1).getCourseid();
                    }
                    mAdapter.notifyDataSetChanged();
                    updateHeader(object);
                }
                dismissProgressDialog();
            }

            @Override
            public void failed(HelpUncleLessonListObject object, String msg, String response) {
                super.failed(object, msg, response);
                LToast.showToast("获取数据失败");
                // The failure path cannot tell whether a refresh or a load-more failed, so it ends
                // both indicators.
                grid_view.refreshComplete();
                grid_view.loadMoreComplete();
                dismissProgressDialog();
            }
        });
    }

    /**
     * 获取图片广告
     */
    private void sendHeaderImageRequest() {
        RequestAdDataUtils.requestData("1", "5", "110", "", new RequestAdDataUtils.ResultCallBack() {
            @Override
            public void resultSuccess(List<HeadAdList.Content> itemList) {
                pagers.clear();
                if (itemList == null || itemList.size() == 0) {
                    rl_vp_ad.setVisibility(View.GONE);
                } else {
                    rl_vp_ad.setVisibility(View.VISIBLE);
                    for (int i = 0; i < itemList.size(); i++) {
                        View imageView = LayoutInflater.from(getActivity()).inflate(R.layout.item_adv,
                                null);
                        ImageView item_iv = (ImageView) imageView.findViewById(R.id.iv_adv);
                        String url = "";
                        url = itemList.get(i).topimage1;
                        if (!url.equals(item_iv.getTag(R.id.viewpager_icon_id))) {
                            Glide.with(getActivity().getApplicationContext())
                                    .load(itemList.get(i).topimage1)
                                    .centerCrop()
                                    .into(item_iv);
                            item_iv.setTag(R.id.viewpager_icon_id, itemList.get(i).topimage1);
                        } else {
                            Glide.with(getActivity().getApplicationContext())
                                    .load(itemList.get(i).topimage1)
                                    .centerCrop()
                                    .into(item_iv);
                        }
                        pagers.add(item_iv);
                        String typeid = itemList.get(i).typeid;
                        String param1 = itemList.get(i).param1;
                        String param2 = itemList.get(i).param2;
                        String param3 = itemList.get(i).param3;
                        String param4 = itemList.get(i).param4;
                        String param5 = itemList.get(i).param5;
                        item_iv.setOnClickListener(new ADOnClickListener(getActivity(), typeid, param1, param2, param3, param4, param5));
                    }
                    if (itemList.size() > 1) {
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

    private void updateHeader(HelpUncleLessonListObject mHeadADList) {
        this.mHeadADList = mHeadADList;
    }

    /**
     * Rebuilds the header with a single ad page from top_info. A missing top_info, an empty image
     * or link, or a detached fragment hides the whole ad area instead. pagers is cleared and then
     * gets exactly one view, so the indicator is always hidden here.
     */
    private void initAd(  HelpUncleLessonListObject.DataBean.TopInfoBean msg) {
            pagers.clear();
        if (msg==null||TextUtils.isEmpty(msg.getImg())||TextUtils.isEmpty(msg.getUrl())||getActivity()==null) {
            rl_vp_ad.setVisibility(View.GONE);
        } else {
            rl_vp_ad.setVisibility(View.VISIBLE);
            View imageView = LayoutInflater.from(getActivity()).inflate(R.layout.item_adv,
                    null);
            ImageView item_iv = (ImageView) imageView.findViewById(R.id.iv_adv);
            // A tap passes the link to ADOnClickListener as its first parameter, with the type
            // "1".
            item_iv.setOnClickListener(new ADOnClickListener(getActivity(), "1", msg.getUrl(), null, null, null, null));
            Glide.with(getActivity().getApplicationContext())
                    .load(msg.getImg())
                    .centerCrop()
                    .into(item_iv);
            pagers.add(item_iv);
            if (pagers.size() > 1) {
                mIndicator.setVisibility(View.VISIBLE);
            } else {
                mIndicator.setVisibility(View.GONE);
            }
            viewPagerAdapter = new PublicViewPagerAdapter(pagers);
            mViewPager.removeAllViews();
            mViewPager.setAdapter(viewPagerAdapter);
            mIndicator.setViewPager(mViewPager);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Scrolls the grid back to its first position and hides the scroll-to-top button.
            case R.id.iv_scroll_top:
                RecycleViewUtil.MoveToPosition(new LinearLayoutManager(getActivity()), grid_view, 0);
                iv_scroll_top.setVisibility(View.INVISIBLE);
                break;
        }
    }
    /**
     * 创建并显示进度条
     */
    public CommonProgressDialog showProgressDialog() {
        // Any earlier dialog is cancelled before a new one is created, so the field holds the only
        // dialog this fragment shows.
        if (null != progressDialog) {
            progressDialog.cancel();
        }
        progressDialog = CommonProgressDialog.createDialog(getActivity());
        progressDialog.show();
        return progressDialog;
    }

    /**
     * 取消进度条显示
     */
    public void dismissProgressDialog() {
        // Dismisses only a dialog that is still showing; with no dialog created, the call does
        // nothing.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}

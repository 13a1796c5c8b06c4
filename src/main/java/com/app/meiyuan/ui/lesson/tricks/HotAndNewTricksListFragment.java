/*
 * Shows a two-column grid of lessons, with a banner carousel as its first row, and which lessons
 * it shows depends on the "position" argument: position 0 requests the get_new path and also loads
 * the carousel ads, while any other position requests get_hot. onCreateView builds every view in
 * initView before any request is sent, because the reply handlers write to grid_view, mAdapter,
 * rl_vp_ad and the pager. Paging uses a cursor: lastId holds the course id of the last item in
 * mData2, and each request asks for 10 items after it. A refresh sends an empty cursor and, on
 * success, replaces the list. The progress dialog is shown once at creation and closed by
 * whichever reply comes back first.
 */
package com.app.meiyuan.ui.lesson.tricks;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.NewLessonListAdapter;
import com.app.meiyuan.adapter.PublicViewPagerAdapter;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.bean.HeadAdList;
import com.app.meiyuan.bean.PublicLessonListObject;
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
 * 最新诀窍、最热诀窍列表
 */

public class HotAndNewTricksListFragment extends BaseFragment implements View.OnClickListener {

    private XRecyclerView grid_view;
    private PublicViewPagerAdapter viewPagerAdapter;
    private AutoScrollViewPager mViewPager;
    private CirclePageIndicator mIndicator;
    private PublicLessonListObject mHeadADList;
    private ArrayList<PublicLessonListObject.DataBean> mData2;
    private NewLessonListAdapter mAdapter;
    private String lastId = "";
    private int ScreenWidth = Constants.getScreenWidth();
    private List<ImageView> pagers = new ArrayList<>();
    // 返回顶部
    private ImageView iv_scroll_top;
    private RelativeLayout rl_vp_ad;
    private int pager_index;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_hot_new_tricks, null);
        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // bundle; a missing "position" key falls back to 0, the new-lessons tab.
        pager_index = getArguments().getInt("position", 0);
        // The cursor and the list are reset each time the view is built, so a rebuilt view starts
        // from the first page with a fresh list for the new adapter.
        lastId = "";
        mData2 = new ArrayList<>();
        initView(view);
        if (pager_index == 0) {
            sendHeaderImageRequest();
        }
        showProgressDialog();
        sendNewRequest(true);
        return view;
    }

    private void initView(View view) {
        // 添加头部的广告栏
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.hot_new_tricks_header, null);
        rl_vp_ad = (RelativeLayout) headerView.findViewById(R.id.rl_vp_ad);
        mViewPager = (AutoScrollViewPager) headerView.findViewById(R.id.vp_adv);
        mIndicator = (CirclePageIndicator) headerView.findViewById(R.id.mindicator);
        // Auto-scroll starts every 5000 ms before the pager has an adapter; the pages are only
        // added when the ad reply arrives.
        mViewPager.setInterval(5000);
        mViewPager.startAutoScroll();
        // The height is a fixed share of the screen width: for example, 1080 px gives (int)(1080 *
        // 0.312) = 336 px.
        mViewPager.setLayoutParams(new RelativeLayout.LayoutParams(Constants.getScreenWidth(),
                (int) (ScreenWidth * 0.312f)));
        mIndicator.setCentered(true);
        mIndicator.setStrokeColor(getResources().getColor(R.color.white));
        mIndicator.setFillColor(getResources().getColor(R.color.color_ffca00));
        mIndicator.setPageColor(getResources().getColor(R.color.white));
        mIndicator.setRadius(getResources().getDimension(R.dimen.indicator_radius));
        mIndicator.setPadding(getResources().getDimension(R.dimen.indicator_padding));

        iv_scroll_top = (ImageView) view.findViewById(R.id.iv_scroll_top);
        iv_scroll_top.setOnClickListener(this);
        grid_view = (XRecyclerView) view.findViewById(R.id.grid_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        grid_view.setLayoutManager(gridLayoutManager);
        grid_view.addHeaderView(headerView);
        grid_view.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        grid_view.setRefreshProgressStyle(ProgressStyle.BallBeat);
        // The adapter keeps this same mData2 instance, so replies change mData2 in place and then
        // call notifyDataSetChanged; assigning a new list to mData2 later would leave the adapter
        // showing the old one.
        mAdapter = new NewLessonListAdapter(getActivity(), mData2);
        mAdapter.setOnItemClickListener(new NewLessonListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, PublicLessonListObject.DataBean dataBean) {
                // The event name ends with the tab position, so taps on the hot tab (position 1)
                // are logged as click_one_tricks_tab_content_1.
                UMEventActionUtils.uMEventAction(getContext(),"click_one_tricks_tab_content_"+pager_index);
                Intent intent = new Intent(getActivity(), LessonDetailsActivity.class);
                // A null item still opens the details screen, but with an empty LESSON_ID.
                intent.putExtra("LESSON_ID", dataBean != null ? dataBean.getCourseid() : "");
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
     * 网络请求 获取最热和最新课程列表数据
     */
    private void sendNewRequest(final boolean isRefresh) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        if (pager_index == 0) {
            param.path = "/v3_2_1/videosubject/get_new";
        } else {
            param.path = "/v3_2_1/videosubject/get_hot";
        }
        // A refresh always sends an empty cursor, whatever lastId holds, so the server returns the
        // first page.
        param.addPostParameter("lastid", isRefresh ? "" : lastId);   // 上次请求中最后一条ID
        param.addPostParameter("rn", "10");// 数据条数

        HttpUtil.post(param, new ParsedHttpResponseHandler<PublicLessonListObject>() {
            @Override
            public void success(PublicLessonListObject bean) {
                // The list, the cursor and the header are only updated when the reply parses and
                // errno is 0.
                if (bean != null && bean.getErrno() == 0) {
                    if (isRefresh) {
                        // The list is cleared only here, after a successful reply, so the
                        // refreshed list holds just the first page that was returned.
                        mData2.clear();
                        lastId = "";
                        grid_view.refreshComplete();
                    } else {
                        grid_view.loadMoreComplete();
                    }
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        mData2.addAll(bean.getData());
                        // The next load-more continues after this item: if the last of ten
                        // returned items has course id X, the next request sends lastid X. An
                        // empty page leaves lastId as it was, so the next load-more sends the same
                        // cursor again.
                        lastId = mData2.get(mData2.size() - 1).getCourseid();
                    }
                    mAdapter.notifyDataSetChanged();
                    // updateHeader only stores the response in mHeadADList, and nothing else in
                    // this class reads that field.
                    updateHeader(bean);
                }
                // The dialog is also dismissed when errno is not 0.
                dismissProgressDialog();
            }

            @Override
            public void failed(PublicLessonListObject bean, String msg, String response) {
                super.failed(bean, msg, response);
                LToast.showToast("获取数据失败");
                // The handler does not check isRefresh here, so it ends both indicators and stops
                // whichever one is running.
                grid_view.refreshComplete();
                grid_view.loadMoreComplete();
                dismissProgressDialog();
            }
        });
    }

    /**
     * 请求滚动广告数据
     */
    private void sendHeaderImageRequest() {
        // 请求轮播图的图片,服务器对接接口
        RequestAdDataUtils.requestData("1", "5", "110", "", new RequestAdDataUtils.ResultCallBack() {
            @Override
            public void resultSuccess(List<HeadAdList.Content> mHeadADList) {
                // The reply can arrive after the fragment is detached, when getActivity() is null.
                if (!isAdded()) {
                    return;
                }
                // pagers is cleared before it is filled, so repeated replies do not add to the old
                // pages; the list is then handed to a new adapter.
                pagers.clear();
                // With no ads the whole carousel container is hidden and the method returns early,
                // so the pager keeps whatever adapter it had before.
                if (null == mHeadADList || mHeadADList.size() == 0) {
                    // 隐藏整个轮播图
                    rl_vp_ad.setVisibility(View.GONE);
                    return;
                } else {
                    rl_vp_ad.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < mHeadADList.size(); i++) {
                    ImageView img = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.item_adv, null).
                            findViewById(R.id.iv_adv);
                    if (!mHeadADList.get(i).topimage1.equals(img.getTag(R.id.viewpager_icon_id))) {
                        Glide.with(getActivity().getApplicationContext())
                                .load(mHeadADList.get(i).topimage1)
                                .centerCrop()
                                .into(img);

                        img.setTag(R.id.viewpager_icon_id, mHeadADList.get(i).topimage1);
                    } else {
                        Glide.with(getActivity().getApplicationContext())
                                .load(mHeadADList.get(i).topimage1)
                                .centerCrop()
                                .into(img);
                    }
                    // Pages are added in the order the server sends them.
                    pagers.add(img);
                    String typeid = mHeadADList.get(i).typeid;
                    String param1 = mHeadADList.get(i).param1;
                    String param2 = mHeadADList.get(i).param2;
                    String param3 = mHeadADList.get(i).param3;
                    String param4 = mHeadADList.get(i).param4;
                    String param5 = mHeadADList.get(i).param5;
                    // Each image gets its own listener, built from that ad's typeid and its five
                    // params.
                    img.setOnClickListener(new ADOnClickListener(getActivity(), typeid, param1, param2, param3, param4, param5));
                }
                // The dot indicator only appears when there are at least two pages to move
                // between.
                if (mHeadADList.size() > 1) {
                    mIndicator.setVisibility(View.VISIBLE);
                } else {
                    mIndicator.setVisibility(View.GONE);
                }
                // A new adapter is made for every reply. The indicator is bound to the pager after
                // setAdapter so that it reads the new page count.
                viewPagerAdapter = new PublicViewPagerAdapter(pagers);
                mViewPager.removeAllViews();
                mViewPager.setAdapter(viewPagerAdapter);
                mIndicator.setViewPager(mViewPager);
                viewPagerAdapter.notifyDataSetChanged();
                mIndicator.notifyDataSetChanged();
            }

            @Override
            public void resultFailure(String errormsg) {
            }
        });
    }

    private void updateHeader(PublicLessonListObject HeadADList) {
        this.mHeadADList = HeadADList;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // After the jump to the top, the button is hidden.
        if (vId == R.id.iv_scroll_top) {// 返回顶部
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            RecycleViewUtil.MoveToPosition(manager, grid_view, 0);
            iv_scroll_top.setVisibility(View.INVISIBLE);
        }
    }

    CommonProgressDialog progressDialog = null;

    public CommonProgressDialog showProgressDialog() {
        // Any dialog already open is cancelled first, so progressDialog always refers to the one
        // most recently shown.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = CommonProgressDialog.createDialog(getActivity());
        progressDialog.show();
        return progressDialog;
    }

    public void dismissProgressDialog() {
        // Dismissing only while the dialog is showing makes extra calls harmless, such as the one
        // in success after a failed errno.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}

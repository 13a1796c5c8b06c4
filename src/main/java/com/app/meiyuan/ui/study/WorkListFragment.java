/*
 * Shows a paged feed of works in an XRecyclerView, with an auto-scrolling ad carousel as the
 * list's header view. onCreateView registers with EventBus, builds the views, shows a progress
 * dialog and starts both the ad request and the first-page list request; pull-to-refresh and
 * RefreshEvent repeat both requests. List replies pass through listhotHttpHandler into updateView.
 * updateView reads the isOld flag set by the most recent sendListRequest to decide whether to
 * replace or append to worksList, which is the list the adapter was built on. Load-more pages by
 * the tid and utime of the last loaded item, while the account events only redraw the adapter.
 */
package com.app.meiyuan.ui.study;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.AccountObtainEvent;
import com.app.meiyuan.account.LoginOutEvent;
import com.app.meiyuan.account.RefreshEvent;
import com.app.meiyuan.adapter.PublicViewPagerAdapter;
import com.app.meiyuan.adapter.WorkListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.bean.HeadAdList;
import com.app.meiyuan.bean.WorksListHotObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.ui.gongyong.ADOnClickListener;
import com.app.meiyuan.util.CommonProgressDialog;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.util.RecycleViewUtil;
import com.app.meiyuan.util.RequestAdDataUtils;
import com.app.meiyuan.widgets.AutoScrollViewPager;
import com.app.meiyuan.widgets.viewpager.CirclePageIndicator;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WorkListFragment extends BaseFragment implements View.OnClickListener {

    private XRecyclerView lv_correct_work;
    private WorkListAdapter mAdapter;
    /**
     * Holds the tid of the last item after any non-empty page; updateView uses it only to decide
     * whether an empty page also shows a toast, and a refresh does not clear it.
     */
    private String lastid;
    private ArrayList<WorksListHotObject.Works> worksList = new ArrayList<>();
    /**
     * Written by every sendListRequest and read when a reply reaches updateView; if two requests
     * overlap, both replies are handled with the flag from the later call.
     */
    private boolean isOld;
    private ImageView iv_scroll_top;

    /**
     * 广告部分
     */
    private View headerView;
    private RelativeLayout rl_vp_ad;
    private PublicViewPagerAdapter viewPagerAdapter;
    /**
     * Carousel image views; updateHeader clears and refills this same list, and the pager adapter
     * is created on it.
     */
    private ArrayList<ImageView> pagers;
    private AutoScrollViewPager mViewPager;
    /**
     * Read once when the fragment is constructed; the banner height is derived from it in
     * initView.
     */
    private int ScreenWidth = (int) Constants.getScreenWidth();
    private CirclePageIndicator mIndicator;
    private LinearLayout fragment_fix_list_crunchies;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pagers = new ArrayList<ImageView>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // view is the inherited field that the list handlers check for null before touching any
        // widget.
        view = inflater.inflate(R.layout.fragment_correct_work, null);
        EventBus.getDefault().register(this);
        initView(view);
        // Only listhotHttpHandler dismisses this dialog; the ad request never touches it.
        showProgressDialog();
        sendHeaderImageRequest();
        // With isOld false, the empty last_id and utime are never sent.
        sendListRequest(false, "", "");

        return view;
    }

    @Subscribe
    public void onEvent(AccountObtainEvent event) {
        // Only redraws rows with the current data; no request is made.
        mAdapter.notifyDataSetChanged();
    }

    //用户退出登录成功时刷新页面
    @Subscribe
    public void onEvent(LoginOutEvent event) {
        mAdapter.notifyDataSetChanged();
    }

    //刷新事件
    @Subscribe
    public void onEvent(RefreshEvent event) {
        // Same effect as a pull-to-refresh: the first page replaces the list and the ads are
        // reloaded.
        sendListRequest(false, "", "");
        sendHeaderImageRequest();
    }

    private void initView(View view) {
        // The header is not in the fragment layout; it is inflated without a parent and handed to
        // the recycler as its header view.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_adv_pager, null);
        rl_vp_ad = (RelativeLayout) headerView.findViewById(R.id.rl_vp_ad);
        fragment_fix_list_crunchies = (LinearLayout) headerView.findViewById(R.id.fragment_fix_list_crunchies);
        fragment_fix_list_crunchies.setVisibility(View.GONE);
        mViewPager = (AutoScrollViewPager) headerView.findViewById(R.id.vp_adv);
        mIndicator = (CirclePageIndicator) headerView.findViewById(R.id.mindicator);
        // Pages advance every 5000 ms.
        mViewPager.setInterval(5000);
        mViewPager.startAutoScroll();
        // The banner spans the screen width, and its height is 0.312 of ScreenWidth: a 1080 px
        // width gives (int) 336.96 = 336 px.
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(Constants.getScreenWidth(), (int) (ScreenWidth * 0.312f));
        mViewPager.setLayoutParams(layoutparams);
        mIndicator.setCentered(true);
        mIndicator.setStrokeColor(getResources().getColor(R.color.white));
        mIndicator.setFillColor(getResources().getColor(R.color.color_ffca00));
        mIndicator.setPageColor(getResources().getColor(R.color.white));
        mIndicator.setRadius(getResources().getDimension(R.dimen.indicator_radius));
        mIndicator.setPadding(getResources().getDimension(R.dimen.indicator_padding));
        iv_scroll_top = (ImageView) view.findViewById(R.id.iv_scroll_top);
        iv_scroll_top.setOnClickListener(this);
        //列表xrecyclerview部分
        lv_correct_work = (XRecyclerView) view.findViewById(R.id.lv_correct_work);
        // A staggered grid with a span count of 1 lays the items out as one vertical column.
        StaggeredGridLayoutManager se = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        lv_correct_work.setLayoutManager(se);
        lv_correct_work.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        lv_correct_work.setRefreshProgressStyle(ProgressStyle.BallBeat);
        // The adapter wraps worksList, so updateView changes that list in place and then notifies.
        mAdapter = new WorkListAdapter(getActivity(), worksList, 0);
        lv_correct_work.addHeaderView(headerView);
        lv_correct_work.setPullRefreshEnabled(true);
        lv_correct_work.setLoadingMoreEnabled(true);
        lv_correct_work.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new WorkListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, WorksListHotObject.Works data) {
                NavigateUtil.gotoWorkDetailActivity(getActivity(), data.uid, data.tid, "1");
            }
        });
        lv_correct_work.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                sendHeaderImageRequest();                // 更新头部广告
                sendListRequest(false, "", "");
            }

            @Override
            public void onLoadMore() {
                // Paging cursor: the tid and utime of the last item currently in worksList are
                // sent as last_id and utime.
                sendListRequest(true, worksList.get(worksList.size() - 1).tid, worksList.get(worksList.size() - 1).utime);
            }
        });
        RecycleViewUtil.GotoTop(iv_scroll_top,lv_correct_work);

    }

    //列表内容加载
    private void sendListRequest(boolean isOld, String last_id, String utime) {
        this.isOld = isOld;
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        // Two endpoints: tweetgetold takes the paging cursor, and tweetgetnew takes none and
        // returns the first page.
        if (isOld) {
            param.path = "/v2_0_1/thread/tweetgetold";
            param.addPostParameter("last_id", last_id);
            param.addPostParameter("utime", utime);
        } else {
            param.path = "/v2_0_1/thread/tweetgetnew";
        }
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        // Both paths send the session token and rn as 10.
        param.addPostParameter("rn", "10");
        HttpUtil.post(param, listhotHttpHandler);
    }

    private AsyncHttpResponseHandler listhotHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String text, Throwable throwable) {
            // When the inherited view field is null, the reply is dropped without touching any
            // widget.
            if (view == null) {
                return;
            }
            LToast.showToast("获取数据失败");
            // Both indicators are stopped because the handler cannot tell whether a refresh or a
            // load-more started the request.
            lv_correct_work.refreshComplete();
            lv_correct_work.loadMoreComplete();
            dismissProgressDialog();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String response) {
            if (view == null) {
                return;
            }
            // An empty body leaves the list as it is and only dismisses the dialog.
            if (!TextUtils.isEmpty(response)) {
                WorksListHotObject info = null;
                try {
                    // Parse errors are swallowed, so a malformed body reaches the null check
                    // below.
                    info = JSONObject.parseObject(response, WorksListHotObject.class);
                } catch (JSONException e) {
                }
                if (info == null) {
                    LToast.showToast("数据解析失败");
                    return;
                }
                // A nonzero errno is shown in the toast, and the list stays unchanged.
                if (info.errno == 0 && info != null) {
                    updateView(info);
                } else {
                    LToast.showToast("获取数据失败 errno=" + info.errno);
                }
            }
            dismissProgressDialog();
        }
    };

    private void updateView(WorksListHotObject worksInfo) {
        // A refresh replaces the list and a load-more appends to it: with 10 rows loaded, a
        // 10-item load-more page gives 20 rows, while a 10-item refresh page gives 10.
        if (!isOld) {
            worksList.clear();
        }
        // A null data field, a null content field and an empty content list are all treated as the
        // end of the feed.
        if (worksInfo.data != null && worksInfo.data.content != null && worksInfo.data.content.size() > 0) {
            worksList.addAll(worksInfo.data.content);
            lastid = worksList.get(worksList.size() - 1).tid;
        } else {
            // Both branches turn on no-more; the toast appears only if a page has been loaded
            // before.
            if (lastid == null || "".equals(lastid)) {
                lv_correct_work.setNoMore(true);
            } else {
                lv_correct_work.setNoMore(true);
                LToast.showToast("没有更多");
            }
        }
        // The redraw comes first, then both the refresh and load-more indicators are stopped.
        mAdapter.notifyDataSetChanged();
        lv_correct_work.refreshComplete();
        lv_correct_work.loadMoreComplete();
    }


    /**
     * 顶部广告请求
     */

    private void sendHeaderImageRequest() {
        RequestAdDataUtils.requestData("1", "2", "106", "", new RequestAdDataUtils.ResultCallBack() {
            @Override
            public void resultSuccess(List<HeadAdList.Content> list) {
                // The reply can arrive after the fragment is detached, when getActivity() is null.
                if (!isAdded()) {
                    return;
                }
                // A null or empty ad list hides the whole banner container; otherwise the
                // container is shown and the carousel is rebuilt.
                if (list == null || list.size() == 0) {
                    rl_vp_ad.setVisibility(View.GONE);
                } else {
                    rl_vp_ad.setVisibility(View.VISIBLE);
                    updateHeader(list);
                }
            }

            @Override
            public void resultFailure(String result) {
            }
        });
    }

    private void updateHeader(List<HeadAdList.Content> headerList) {
        // Each call rebuilds the pages from scratch.
        pagers.clear();
        if (headerList.size() != 0) {
            for (int i = 0; i < headerList.size(); i++) {
                // Each ad inflates item_adv, but only its ImageView is kept as a page.
                View layout = LayoutInflater.from(getActivity()).inflate(R.layout.item_adv, null);
                ImageView img = (ImageView) layout.findViewById(R.id.iv_adv);
                // While the fragment is not visible, the page is still added, but with no image
                // loaded into it.
                if (isVisible()) {
                    Glide.with(getActivity()).load(headerList.get(i).topimage1).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).centerCrop().into(img);
                }
                pagers.add(img);
                String type = headerList.get(i).typeid;
                String param1 = headerList.get(i).param1;
                String param2 = headerList.get(i).param2;
                String param3 = headerList.get(i).param3;
                String param4 = headerList.get(i).param4;
                String param5 = headerList.get(i).param5;

                // Each page's click handler receives that ad's typeid and its five params.
                img.setOnClickListener(new ADOnClickListener(getActivity(), type, param1, param2, param3, param4, param5));
            }
            // The dot indicator is shown only when there are at least two pages.
            if (headerList.size() > 1) {
                mIndicator.setVisibility(View.VISIBLE);
            } else {
                mIndicator.setVisibility(View.GONE);
            }
        } else {
            headerView.setVisibility(View.GONE);
        }
        // The first call creates the adapter and binds the indicator to the pager; later calls
        // just notify, since the adapter was created on the same pagers list.
        if (viewPagerAdapter == null) {
            viewPagerAdapter = new PublicViewPagerAdapter(pagers);
            mViewPager.removeAllViews();
            mViewPager.setAdapter(viewPagerAdapter);
            mIndicator.setViewPager(mViewPager);
            viewPagerAdapter.notifyDataSetChanged();
            mIndicator.notifyDataSetChanged();
        } else {
            viewPagerAdapter.notifyDataSetChanged();
            mIndicator.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_scroll_top://置顶
                // Scrolls the recycler back to position 0.
                RecycleViewUtil.MoveToPosition(new LinearLayoutManager(getActivity()), lv_correct_work, 0);
                // The button is hidden as soon as the jump is requested.
                iv_scroll_top.setVisibility(View.INVISIBLE);//置顶到头时，隐藏置顶按钮
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        //反注册EventBus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    CommonProgressDialog progressDialog = null;

    /**
     * Any previous dialog is cancelled first, so only one dialog is tracked at a time.
     */
    public CommonProgressDialog showProgressDialog() {

        if (null != progressDialog) {
            progressDialog.cancel();
        }

        progressDialog = CommonProgressDialog.createDialog(getActivity());
        progressDialog.show();

        return progressDialog;
    }

    public void dismissProgressDialog() {

        // Does nothing when no dialog exists or the dialog is already hidden.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}

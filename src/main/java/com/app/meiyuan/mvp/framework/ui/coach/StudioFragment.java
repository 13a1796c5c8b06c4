/*
 * Builds the studio listing screen: a rotating ad banner, a contact strip with chat and phone
 * buttons, a list of region tags and a paged list of studio entries for the selected region.
 * onAfterSetView sets up the views and adapters first, then starts four independent network
 * requests whose results are handled on the main thread. When the tag request finishes, it loads
 * the first region's content. Later tag clicks and load-more scrolls go through getContentList,
 * which shares the lastId cursor and regionId fields, so each page either replaces the list (empty
 * cursor) or is appended to it. The two data lists are filled in place, and the adapters are told
 * to refresh after each change.
 */
package com.app.meiyuan.mvp.framework.ui.coach;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.PublicViewPagerAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.HeadAdList;
import com.app.meiyuan.bean.StudioADPhoneInfo;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.framework.adapter.StudioContentAdapter;
import com.app.meiyuan.mvp.framework.adapter.StudioTagAdapter;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.mvp.framework.bean.StudioContentData;
import com.app.meiyuan.mvp.framework.bean.StudioContentItemData;
import com.app.meiyuan.mvp.framework.bean.StudioTagData;
import com.app.meiyuan.mvp.framework.bean.StudioTagItemData;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.ui.gongyong.ADOnClickListener;
import com.app.meiyuan.ui.userhome.StudioHomeActivity;
import com.app.meiyuan.widgets.AutoScrollViewPager;
import com.app.meiyuan.widgets.viewpager.CirclePageIndicator;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class StudioFragment extends BaseFragment {

    /**
     * Region tags; initRecycler turns off both paging and pull-to-refresh for this list.
     */
    @BindView(R.id.studio_tag_list)
    XRecyclerView studio_tag_list;
    /**
     * Studio entries for the selected region; load-more is the only paging gesture enabled here.
     */
    @BindView(R.id.studio_list)
    XRecyclerView studio_list;
    @BindView(R.id.mindicator)
    CirclePageIndicator mIndicator;
    @BindView(R.id.rl_vp_ad)
    RelativeLayout rlVpAd;
    @BindView(R.id.vp_adv)
    AutoScrollViewPager mViewPager;
    /**
     * Banner container, hidden when the ad request returns an error code or no items.
     */
    @BindView(R.id.layout_adv)
    LinearLayout layoutViewPager;
    @BindView(R.id.empty_view)
    View emptyView;
    /**
     * Contact strip; only getStudioAD makes it visible, and only after a non-null payload arrives.
     */
    @BindView(R.id.layout_studio_adv)
    View layout_studio_adv;

    private PublicViewPagerAdapter viewPagerAdapter;
    StudioTagAdapter tagAdapter;
    /**
     * Contact payload; it stays null until getStudioAD succeeds, and the online button does
     * nothing while it, its mobile part or its wx part is null.
     */
    StudioADPhoneInfo.DataDTO dataDTO;
    StudioContentAdapter contentAdapter;
    /**
     * Number for the dial button; it stays empty until the contact response has a mobile entry,
     * and while empty a tap only shows a waiting toast.
     */
    private String studioADPhone = "";

    /**
     * Banner image views handed to the pager adapter; updateAd clears and refills this list on
     * each call.
     */
    private ArrayList<ImageView> pagers = new ArrayList<ImageView>();

    @Override
    protected int setContentLayout() {
        return R.layout.studio_fragment_layout;
    }

    @Override
    protected void onAfterSetView(View view) {
        // Views and adapters are prepared before any request starts, because every callback below
        // writes into them.
        initAdView();
        initRecycler();
        // No content request is made here; the tag request's completion asks for the first
        // region's first page.
        getTagList();
        getAdData();
        getStudioAD();
    }

    @OnClick({R.id.studio_ad_online_tv,R.id.studio_ad_phone_tv})
    void onStudioADClicks(View view) {
        switch (view.getId()) {
            case R.id.studio_ad_online_tv:
                if (dataDTO != null && dataDTO.getMobile() != null && dataDTO.getWx() != null) {
                    // show only commits the fragment transaction, so the dialog has not subscribed
                    // yet; a sticky post keeps the wx value so EventBus can deliver it once the
                    // dialog registers.
                    StudioADDialogFragment dialogFragment = new StudioADDialogFragment();
                    dialogFragment.show(getChildFragmentManager(), "popup");
                    //需要在FRG加载完，再发送数据
                    EventBus.getDefault().postSticky(dataDTO.getWx());
                }
                break;
            case R.id.studio_ad_phone_tv:
                // Empty means the contact request has not returned a number yet, or it failed.
                if (TextUtils.isEmpty(studioADPhone)) {
                    AppUtils.ToastUtil.showToast(getContext(), "电话信息获取中...");
                } else {
                    tellPhone(studioADPhone);
                }
                break;
        }
    }

    private void tellPhone(String studioADPhone) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves the call to the user,
        // so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + studioADPhone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void showStudioADView() {
        layout_studio_adv.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the contact payload. On success it stores the payload and the phone number, then
     * reveals the contact strip.
     */
    private void getStudioAD() {
        HttpManager.getInstance().apiService.getStudioADInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<StudioADPhoneInfo>() {
                    @Override
                    public void call(StudioADPhoneInfo data) {
                        if (null != data && null != data.getData()) {
                            dataDTO = data.getData();
                            //获取电话
                            if (data.getData().getMobile() != null) {
                                // Guarded because the payload can lack a mobile entry; in that
                                // case studioADPhone keeps its previous value.
                                studioADPhone = data.getData().getMobile().getNum();
                            }
                            //网络请求完成，显示口播广告
                            showStudioADView();
                        }
                    }
                }, new Action1<Throwable>() {
                    // Failures are swallowed: dataDTO and studioADPhone keep their values and the
                    // strip is not revealed by this method.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

    }

    /**
     * Requests banner ads for the province stored in the application data; the literal arguments
     * are passed through unchanged.
     */
    private void getAdData() {
        HttpManager.getInstance().apiService.getAdData("1", "6", "115", "", BaseApplication.getInstance().getData("province"))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HeadAdList>() {
                    @Override
                    public void call(HeadAdList list) {
                        // Only errno 0 with a non-null data list counts as success; anything else
                        // hides the banner.
                        if (list != null && list.errno == 0 && list.data != null) {
                            updateAd(list.data);
                        } else {
                            layoutViewPager.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Errors are ignored, so the banner keeps whatever visibility it had.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Rebuilds the banner pages from a list of ads. Each item becomes an image view with its own
     * click handler, and an empty or null list hides the banner.
     */
    private void updateAd(List<HeadAdList.Content> list) {
        // Cleared first so repeated responses replace the pages instead of stacking on top of the
        // old ones.
        pagers.clear();
        if (list == null || list.size() == 0) {
            layoutViewPager.setVisibility(View.GONE);
        } else {
            layoutViewPager.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_adv, null);
                ImageView imageView = view.findViewById(R.id.iv_adv);
                // The application context keeps the image load from being tied to this fragment's
                // lifecycle.
                Glide.with(getContext().getApplicationContext())
                        .load(list.get(i).topimage1)
                        .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                        .centerCrop()
                        .into(imageView);

                pagers.add(imageView);


                String typeid = list.get(i).typeid;
                String param1 = list.get(i).param1;
                String param2 = list.get(i).param2;
                String param3 = list.get(i).param3;
                String param4 = list.get(i).param4;
                String param5 = list.get(i).param5;
                // Each page gets its own listener carrying that ad's type id and five parameters,
                // so a tap acts on the ad it shows.
                imageView.setOnClickListener(new ADOnClickListener(getContext(), typeid, param1, param2, param3, param4, param5));
            }
            // Dots appear only with two or more pages; one page has nothing to page through.
            if (list.size() > 1) {
                mIndicator.setVisibility(View.VISIBLE);
            } else {
                mIndicator.setVisibility(View.GONE);
            }
        }

        // The adapter is rebuilt even when pagers is empty, so an empty response also drops the
        // old pages from the pager.
        viewPagerAdapter = new PublicViewPagerAdapter(pagers);
        mViewPager.removeAllViews();
        mViewPager.setAdapter(viewPagerAdapter);
        mIndicator.setViewPager(mViewPager);
    }

    public void initAdView() {
        // Pages advance every 5000 ms once auto-scroll starts.
        mViewPager.setInterval(5000L);
        mViewPager.startAutoScroll();
        // Height is 0.312 of the screen width, truncated; for a 1080 px wide screen that is 336
        // px. The width comes from Constants, the height from AppUtils.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                Constants.getScreenWidth(),
                (int) (AppUtils.ScreenUtil.getScreenWidth(getContext()) * 0.312F));
        mViewPager.setLayoutParams(params);
        mIndicator.setCentered(true);
        mIndicator.setStrokeColor(getResources().getColor(R.color.white));
        mIndicator.setFillColor(getResources().getColor(R.color.color_ffca00));
        mIndicator.setPageColor(getResources().getColor(R.color.white));

        mIndicator.setRadius(getResources().getDimension(R.dimen.indicator_radius));
        mIndicator.setPadding(getResources().getDimension(R.dimen.indicator_padding));
    }

    public void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        studio_tag_list.setLayoutManager(linearLayoutManager);
        studio_tag_list.setLoadingMoreEnabled(false);
        studio_tag_list.setPullRefreshEnabled(false);
        // onRefresh is empty because pull-to-refresh is disabled on this list. Load-more reuses
        // the stored regionId and the current lastId cursor.
        studio_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                getContentList(regionId);
            }
        });
        tagAdapter = new StudioTagAdapter(getContext(), tagList, R.layout.item_studio_tag_layout);
        studio_tag_list.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Tapping the tag that is already selected does nothing. A new tag resets lastId
                // so the response replaces the list instead of appending to it.
                if (tagAdapter.getSelectedPosition() != position) {
                    tagAdapter.setSelectedPosition(position);
                    lastId = "";
                    // The region id is turned into a string by concatenation before it is sent.
                    getContentList(tagList.get(position).getRegion_id()+"");
                }
            }
        });


        studio_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        studio_list.setLoadingMoreEnabled(true);
        studio_list.setPullRefreshEnabled(false);
        contentAdapter = new StudioContentAdapter(getContext(), contentList, R.layout.item_studio_content_layout);
        studio_list.setAdapter(contentAdapter);
        studio_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Downward scrolls (dy > 0) post false; every other case, including dy == 0, posts
                // true to whatever subscribers listen for a Boolean.
                if (dy > 0) {
                    Log.e("--scrollY", "+++++dy====" + String.valueOf(dy));
                    EventBus.getDefault().post(false);
                } else {
                    Log.e("--scrollY", "---dy====" + String.valueOf(dy));
                    EventBus.getDefault().post(true);
                }
            }
        });
        contentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Opening a studio requires a login; otherwise the user is sent to the login flow
                // and nothing opens.
                if (AccountManager.getInstance().isLogin()){
                    Intent intent = new Intent(getContext(), StudioHomeActivity.class);
                    // The clicked entry's uid is what identifies the studio to StudioHomeActivity.
                    intent.putExtra("uid",contentList.get(position).getUid());
                    startActivity(intent);
                }else {
                    AccountManager.getInstance().gotoLogin(getContext());
                }

            }
        });
    }

    /**
     * These lists are handed to the adapters at construction, then filled in place and followed by
     * notifyDataSetChanged.
     */
    List<StudioTagItemData> tagList = new ArrayList<>();
    List<StudioContentItemData> contentList = new ArrayList<>();
    /**
     * Paging cursor: an empty value means "first page, replace the list"; otherwise it holds the
     * lastid of the last loaded entry.
     */
    String lastId = "";
    /**
     * Region of the most recent content request, reused by load-more.
     */
    String regionId = "";

    /**
     * Fetches the region tags. onNext fills the list, and completion or failure then loads the
     * first tag's content.
     */
    private void getTagList() {
        HttpManager.getInstance().create(ApiService.class).getStudioTagList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StudioTagData>() {
                    @Override
                    public void onCompleted() {
                        // Runs after onNext, so tagList is already filled; with no tags, no
                        // content request is made.
                        if (tagList.size() > 0) {
                            lastId = "";
                            getContentList(tagList.get(0).getRegion_id()+"");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure falls through to the completion path, so any tags that did
                        // arrive still trigger the first content load.
                        onCompleted();
                    }

                    @Override
                    public void onNext(StudioTagData data) {
                        // Skips the update once the fragment's layout is gone.
                        if (getRootView() == null) {
                            return;
                        }
                        if (null != data && null != data.data) {
                            // Appends without clearing, so this method expects to run once per
                            // view.
                            tagList.addAll(data.data);
                            tagAdapter.notifyDataSetChanged();
                        } else {
                            // A null response shows the empty view and a no-data toast.
                            emptyView.setVisibility(View.VISIBLE);
                            AppUtils.ToastUtil.showToast(getContext(), "暂无数据");
                        }
                    }
                });
    }

    /**
     * Loads one page for a region using the current lastId. The response either replaces the list
     * or extends it, and then moves the cursor.
     */
    private void getContentList(String regionId) {
        // Stored so a later load-more asks for the same region.
        this.regionId = regionId;
        HttpManager.getInstance().create(ApiService.class).getStudioContentList(regionId, lastId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StudioContentData>() {

                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onCompleted() {
                        if (getRootView() == null) {
                            return;
                        }
                        // Both indicators are stopped because either a first load or a load-more
                        // may be pending.
                        studio_list.refreshComplete();
                        studio_list.loadMoreComplete();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // emptyView becomes null when the bindings are cleared, so this marks a
                        // torn-down view.
                        if (emptyView == null) {
                            return;
                        }
                        onCompleted();
                    }

                    @Override
                    public void onNext(StudioContentData data) {
                        if (emptyView == null) {
                            return;
                        }
                        // An empty cursor means a first load, so old entries, possibly from
                        // another region, are dropped before new ones are added.
                        if (TextUtils.isEmpty(lastId)) {
                            contentList.clear();
                        }

                        if (null != data && null != data.data && !data.data.isEmpty()) {
                            contentList.addAll(data.data);
                            emptyView.setVisibility(View.GONE);
                            // The cursor advances to the new last entry; with 10 entries loaded,
                            // the next load-more sends entry 10's lastid.
                            lastId = contentList.get(contentList.size() - 1).lastid;
                        } else {
                            // A null or empty page shows the empty view on a first load, and a
                            // "no more" toast when paging.
                            if (TextUtils.isEmpty(lastId)) {
                                emptyView.setVisibility(View.VISIBLE);
                                AppUtils.ToastUtil.showToast(getContext(), "暂无数据");
                            } else {
                                AppUtils.ToastUtil.showToast(getContext(), "没有更多了");
                            }
                        }
                        // Runs in both branches, so a cleared list is redrawn even when the first
                        // page comes back empty.
                        contentAdapter.notifyDataSetChanged();
                    }
                });
    }

}

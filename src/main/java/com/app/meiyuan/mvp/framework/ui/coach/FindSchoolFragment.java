/*
 * Builds a school-finder screen with an auto-scrolling ad banner above a vertical tab list, and
 * swaps a child content fragment below them when a tab is picked. On setup the banner is sized,
 * the tab adapter is created with tab 1 preselected, and the tabs are filled. The ad request then
 * runs on an IO thread, and its result is handled on the main thread. Each tab change goes through
 * getContentByPosition, which looks up or builds the child for that position and hides the current
 * one in a single transaction. currentFragment is the shared state that tells each switch which
 * child to hide.
 */
package com.app.meiyuan.mvp.framework.ui.coach;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.PublicViewPagerAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.HeadAdList;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.framework.adapter.StudioTagAdapter;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.mvp.framework.bean.StudioTagItemData;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.ui.gongyong.ADOnClickListener;
import com.app.meiyuan.widgets.AutoScrollViewPager;
import com.app.meiyuan.widgets.viewpager.CirclePageIndicator;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FindSchoolFragment extends BaseFragment {

    @BindView(R.id.studio_tag_list)
    XRecyclerView studio_tag_list;


    @BindView(R.id.mindicator)
    CirclePageIndicator mIndicator;
    @BindView(R.id.rl_vp_ad)
    RelativeLayout rlVpAd;
    @BindView(R.id.vp_adv)
    AutoScrollViewPager mViewPager;
    @BindView(R.id.layout_adv)
    LinearLayout layoutViewPager;


    /**
     * Child most recently shown by switchFragment; it is null until the first switch, so the first
     * transaction hides nothing.
     */
    private Fragment currentFragment;
    /**
     * Tab entries filled by getTagList; the list index equals the tab position, and positions 2
     * and up supply the tag_id argument for school content fragments.
     */
    ArrayList<StudioTagItemData> tagList = new ArrayList<>();
    /**
     * Banner image views built by updateAd; the list is cleared and refilled on each update, then
     * handed to a new pager adapter.
     */
    private ArrayList<ImageView> pagers = new ArrayList<>();
    private PublicViewPagerAdapter viewPagerAdapter;
    StudioTagAdapter tagAdapter;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_find_school_layout;
    }

    @Override
    protected void onAfterSetView(View view) {
        // Order matters: initRecycler creates the adapter over tagList before getTagList fills it.
        // The default child at position 1 is shown to match the tab that initRecycler preselects.
        initAdView();
        initRecycler();
        getTagList();
        // 加载广告栏
        getAdData();
        getContentByPosition(1);
    }


    private void getAdData() {
        HttpManager.getInstance().apiService
                .getAdData("1",
                        "6",
                        "115",
                        "",
                        BaseApplication.getInstance().getData("province"))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HeadAdList>() {
                    @Override
                    public void call(HeadAdList content) {
                        // A null response, a nonzero errno or null data hides the whole banner; an
                        // empty data list reaches updateAd and is hidden there.
                        if (content != null && content.errno == 0 && content.data != null) {
                            updateAd(content.data);
                        } else {
                            layoutViewPager.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }


    /**
     * Rebuilds the banner from scratch: one image view per ad, each loaded from topimage1 and
     * given a click handler built from typeid and param1 to param5. The adapter is replaced even
     * when the list is empty, so pages from an earlier update disappear.
     */
    private void updateAd(List<HeadAdList.Content> list) {

        pagers.clear();
        if (list == null || list.size() == 0) {
            layoutViewPager.setVisibility(View.GONE);
        } else {
            layoutViewPager.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_adv, null);
                ImageView iv = (ImageView) view.findViewById(R.id.iv_adv);
                // Loading through the application context ties the image request to the
                // application's lifetime rather than to this fragment's.
                Glide.with(getContext().getApplicationContext())
                        .load(list.get(i).topimage1)
                        .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                        .centerCrop()
                        .into(iv);
                pagers.add(iv);
                String param_leix = list.get(i).typeid;
                String price = list.get(i).param1;
                String actname = list.get(i).param2;
                String linkUrl = list.get(i).param3;
                String p4 = list.get(i).param4;
                String p5 = list.get(i).param5;
                iv.setOnClickListener(new ADOnClickListener(getContext(), param_leix, price, actname, linkUrl, p4, p5));
            }

            // The dot indicator appears only when there are two or more pages.
            if (list.size() > 1) {
                mIndicator.setVisibility(View.VISIBLE);
            } else {
                mIndicator.setVisibility(View.GONE);
            }
        }

        viewPagerAdapter = new PublicViewPagerAdapter(pagers);
        mViewPager.removeAllViews();
        mViewPager.setAdapter(viewPagerAdapter);
        mIndicator.setViewPager(mViewPager);
    }

    public void initAdView() {
        // Pages advance every 5000 ms, starting as soon as the view is set up, before any ads have
        // arrived.
        mViewPager.setInterval(5000);
        mViewPager.startAutoScroll();
        // Banner height is 0.312 of the screen width; for example, a 1080 px wide screen gives
        // (int) 336.96 = 336 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Constants.getScreenWidth(), (int) (AppUtils.ScreenUtil.getScreenWidth(getContext()) * 0.312f));
        mViewPager.setLayoutParams(params);
        mIndicator.setCentered(true);
        mIndicator.setStrokeColor(getResources().getColor(R.color.white));//设置描边颜色
        mIndicator.setFillColor(getResources().getColor(R.color.color_ffca00));//设置填充颜色
        mIndicator.setPageColor(getResources().getColor(R.color.white));// 设置页面颜色。
        mIndicator.setRadius(getResources().getDimension(R.dimen.indicator_radius));//设置半径
        mIndicator.setPadding(getResources().getDimension(R.dimen.indicator_padding));//设置内边距

    }


    public void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        studio_tag_list.setLayoutManager(manager);
        studio_tag_list.setLoadingMoreEnabled(false);
        studio_tag_list.setPullRefreshEnabled(false);
        tagAdapter = new StudioTagAdapter(getContext(), tagList, R.layout.item_studio_tag_layout);
        studio_tag_list.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Position 0 needs a signed-in user; otherwise the login screen opens and the
                // selection and content stay unchanged.
                if (position == 0 && !AccountManager.getInstance().isLogin()) {
                    AccountManager.getInstance().gotoLogin(getContext());
                    return;
                }
                // Clicking the already selected tab does nothing, so its child is not switched
                // again.
                if (tagAdapter.getSelectedPosition() != position) {
                    tagAdapter.setSelectedPosition(position);
                    getContentByPosition(position);
                }
            }
        });
        // 默认选择全国联考
        tagAdapter.setSelectedPosition(1);
    }

    private void getTagList() {
        tagList.clear();
        // Positions 0 and 1 carry -1 and have their own content fragments; positions 2 to 8 carry
        // 0 to 6 and reach the default branch of getFragmentByTagAndIdentity, which reads
        // getRegion_id from these entries.
        tagList.add(new StudioTagItemData(-1, "我的关注"));
        tagList.add(new StudioTagItemData(-1, "全国联考"));
        tagList.add(new StudioTagItemData(0, "全部院校"));
        tagList.add(new StudioTagItemData(1, "九大美院"));
        tagList.add(new StudioTagItemData(2, "30所独立"));
        tagList.add(new StudioTagItemData(3, "15所参照"));
        tagList.add(new StudioTagItemData(4, "985"));
        tagList.add(new StudioTagItemData(5, "211"));
        tagList.add(new StudioTagItemData(6, "双一流"));

    }

    private void getContentByPosition(int position) {
        // The tag embeds the position, so position 4 gives find_school_content_fragment_4 and each
        // tab's child is created once and found again by tag later. commitAllowingStateLoss lets
        // the switch commit even after state was saved, though such a change may not survive a
        // restore.
        String tag = "find_school_content_fragment_" + position;
        Fragment to = getFragmentByMenu(tag, position);
        switchFragment(to, tag).commitAllowingStateLoss();
    }

    /**
     * Hides the current child, then adds the target on first use or shows it if it was already
     * added; the caller must commit the returned transaction.
     */
    private FragmentTransaction switchFragment(Fragment to, String tag) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (!to.isAdded()) {
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            ft.add(R.id.find_school_fragment_content_view, to, tag);
        } else {
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            ft.show(to);
        }
        currentFragment = to;
        return ft;
    }

    public Fragment getFragmentByMenu(String tag, int position) {
        // Returns the fragment already registered under this tag and builds a new one only when
        // none exists.
        Fragment fragment = getFragmentManager().findFragmentByTag(tag);
        return fragment == null ? getFragmentByTagAndIdentity(position) : fragment;
    }

    /**
     * Positions 0 and 1 get their own fragment types. Every other position gets a school fragment
     * whose tag_id is the entry's region id as a string, so getTagList must have run first or
     * tagList.get throws IndexOutOfBoundsException.
     */
    private Fragment getFragmentByTagAndIdentity(int position) {
        switch (position) {
            case 0:
                return newInstance(FindSchoolContentByAboutFragment.class);
            case 1:
                return newInstance(FindSchoolContentByExamFragment.class);
            default:
                FindSchoolContentBySchoolFragment fragment = new FindSchoolContentBySchoolFragment();
                Bundle b = new Bundle();
                b.putString("tag_id", tagList.get(position).getRegion_id() + "");
                fragment.setArguments(b);
                return fragment;
        }
    }
}

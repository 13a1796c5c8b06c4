/*
 * Shows a correction badge series for a catalog pair. It reads two catalog ids from the intent and
 * fetches the user's badge list along with the user's correction count, then shows one ViewPager
 * page per badge. The last earned badge (status 1) becomes the starting page. Whenever a page is
 * selected, setBottomData refills the bottom panel with name, holder count, earned date and the
 * next-level hint. dataBean, initPosition, pagerWidth and contentWidth are set in onNext and
 * initViewPager before the adapter and setBottomData read them, so the pager is set up only after
 * a response with a non-empty badge list.
 */
package com.app.meiyuan.mvp.framework.ui.badge;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.mvp.framework.bean.BadgeCorrectDetailBean;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.utils.ZoomOutPageTransformer;
import com.app.meiyuan.social.ShareUtils;
import com.bumptech.glide.Glide;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CorrectBadgeDetailActivity extends BaseActivity {

    /**
     * Catalog ids from the intent; both are sent with the current user id to
     * getBadgeCorrectDetail.
     */
    private String f_catalog_id, s_catalog_id;

    @BindView(R.id.content_group_view)
    View contentGroupView;
    @BindView(R.id.badge_background_imv)
    ImageView badgeBackgroundImv;
    @BindView(R.id.badge_name_tv)
    TextView nameTv;
    @BindView(R.id.badge_date_tv)
    TextView dateTv;
    @BindView(R.id.badge_if_1_tv)
    TextView if1Tv;
    @BindView(R.id.badge_if_2_tv)
    TextView if2Tv;
    @BindView(R.id.badge_all_number_tv)
    TextView allNumberTv;


    @BindView(R.id.viewpager)
    ViewPager mGalleryViewPager;
    @BindView(R.id.viewPagerContainer)
    LinearLayout mViewPagerContainer;

    /**
     * Badge info from the last successful response; its badge list backs both the pager and the
     * bottom panel, which assume it is non-null and non-empty.
     */
    private BadgeCorrectDetailBean.DataBean.BadgeInfoBean dataBean;

    /**
     * Null until a response arrives, which makes the share button a no-op.
     */
    private BadgeCorrectDetailBean.DataBean.ShareInfoBean shareBean;

    /**
     * Index of the last badge with status 1, or -1 when none is earned; -1 is mapped to page 0
     * wherever it is used.
     */
    private int initPosition = -1;
    /**
     * Half the screen width; contentWidth below is a third. Both are set in initViewPager and read
     * by the adapter to size each page image.
     */
    private int pagerWidth = 0;
    private int contentWidth = 0;

    /**
     * The user's correction count, subtracted from the next badge's required count in the upgrade
     * hint.
     */
    private int userCorrectNumber = 0;

    @OnClick({R.id.app_bar_back_imv, R.id.app_bar_share_imv})
    void onClicks(View view) {
        switch (view.getId()) {
            case R.id.app_bar_back_imv:
                onKeyBack();
                break;
            case R.id.app_bar_share_imv:
                if (shareBean == null) {
                    break;
                }
                ShareUtils.getInstance().share(this, shareBean.getTitle(), shareBean.getDesc(), "", shareBean.getShare_url()
                        , shareBean.getImg(), false, new ShareUtils.ShareCommonResultListener() {
                            @Override
                            public void onShareListener(String shareType) {
                                AppUtils.ToastUtil.showToast(CorrectBadgeDetailActivity.this, "分享成功");

                            }
                        });
                break;
        }
    }


    @Override
    protected void startAction(Bundle savedInstanceState) {
        getIntentData();
        loadData();
    }

    private void loadData() {
        // Same scheduler pattern as the other badge screen: io for the call, main thread for
        // onNext, which touches views.
        HttpManager.getInstance().create(ApiService.class)
                .getBadgeCorrectDetail(f_catalog_id, s_catalog_id, AccountManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BadgeCorrectDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onCompleted();
                    }

                    @Override
                    public void onNext(BadgeCorrectDetailBean badgeCorrectDetailBean) {
                        if (badgeCorrectDetailBean.getErrno() == 0 && badgeCorrectDetailBean.getData() != null) {
                            dataBean = badgeCorrectDetailBean.getData().getBadge_info();
                            shareBean = badgeCorrectDetailBean.getData().getShare_info();
                            userCorrectNumber = badgeCorrectDetailBean.getData().getUser_correct_count();
                            if (dataBean.getBadge() != null && dataBean.getBadge().size() > 0) {
                                // The loop never breaks, so the last status-1 badge wins. Example:
                                // statuses [1,1,0] give initPosition 1, while [0,0] leave it -1.
                                for (int i = 0; i < dataBean.getBadge().size(); i++) {
                                    if (dataBean.getBadge().get(i).getStatus() == 1) {
                                        initPosition = i;
                                    }
                                }
                            }
                            // Skipping pager setup for a null or empty list keeps getCount and
                            // setBottomData from indexing into nothing.
                            if (dataBean.getBadge() != null && dataBean.getBadge().size() > 0) {
                                initViewPager();
                            }
                        }
                    }
                });
    }

    private void getIntentData() {
        f_catalog_id = getIntent().getStringExtra("f_catalog_id");
        s_catalog_id = getIntent().getStringExtra("s_catalog_id");
    }

    private void initViewPager() {
        // The content area and pager container are made square at screen width. Example: a
        // 1080-pixel screen gives contentWidth 360 and pagerWidth 540.
        contentGroupView.getLayoutParams().height = AppUtils.ScreenUtil.getScreenWidth(this);
        contentWidth = (int) (AppUtils.ScreenUtil.getScreenWidth(this) * 1.0F / 3.0F);
        pagerWidth = (int) (AppUtils.ScreenUtil.getScreenWidth(this) * 1.0F / 2.0F);

        mGalleryViewPager.measure(0, 0);
        mViewPagerContainer.getLayoutParams().height = AppUtils.ScreenUtil.getScreenWidth(this);
        //设置每个界面的大小
        ViewGroup.LayoutParams layoutParams = mGalleryViewPager.getLayoutParams();
        // The pager's own width becomes pagerWidth and its height the screen width; params are
        // created if the view has none.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(pagerWidth, AppUtils.ScreenUtil.getScreenWidth(this));
        } else {
            layoutParams.width = pagerWidth;
            layoutParams.height = AppUtils.ScreenUtil.getScreenWidth(this);
        }
        mGalleryViewPager.setLayoutParams(layoutParams);

        // An offscreen limit equal to the badge count keeps every page created while swiping.
        mGalleryViewPager.setOffscreenPageLimit(dataBean.getBadge().size());
        mGalleryViewPager.setPageMargin(2);
        mGalleryViewPager.setAdapter(new MyPagerAdapter());
        mGalleryViewPager.setPageTransformer(true, new ZoomOutPageTransformer());

        // This listener and the one added below are separate: the first invalidates the container
        // on each scroll step, the second refreshes the bottom panel when a page is selected.
        mGalleryViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (mViewPagerContainer != null) {
                    mViewPagerContainer.invalidate();
                }
            }
        });

        mGalleryViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setBottomData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        // Starts on the last earned badge, or on page 0 when none is earned; the panel is then
        // filled directly rather than relying on onPageSelected for the first page.
        mGalleryViewPager.setCurrentItem(initPosition == -1 ? 0 : initPosition);

        setBottomData(initPosition == -1 ? 0 : initPosition);

    }

    /**
     * Refills the bottom panel for the badge at position, which must be a valid index into the
     * badge list.
     */
    private void setBottomData(int position) {
        nameTv.setText(dataBean.getBadge().get(position).getName());
        allNumberTv.setText(dataBean.getBadge().get(position).getUser_count() + "人已获得该勋章");

        if (dataBean.getBadge().get(position).getStatus() == 1) {

            badgeBackgroundImv.setImageResource(R.mipmap.badge_detail_light_icon);

            dateTv.setVisibility(View.VISIBLE);
            // Only earned badges show the date, formatted as yyyy.MM.dd from user_badge ctime plus
            // the earned suffix.
            dateTv.setText(AppUtils.TimeUtil.timeStampFormat(dataBean.getBadge().get(position).getUser_badge().getCtime(), "yyyy.MM.dd") + "获得");

            // The hint shows only on the starting (last earned) badge, and only if a next badge
            // exists. Example: the next badge needs 20 corrections, the user has 12 and its level
            // is 3, so the hint reads 8 more, then L3.
            if (position == initPosition && initPosition + 1 < dataBean.getBadge().size()) {
                if1Tv.setVisibility(View.VISIBLE);
                if2Tv.setVisibility(View.VISIBLE);
                if1Tv.setText("再改画" +
                        (dataBean.getBadge().get(position + 1).getCorrect_count() - userCorrectNumber)
                        + "次，升级到 ");
                if2Tv.setText("L" +
                        dataBean.getBadge().get(position + 1).getLevel());
            } else {
                // INVISIBLE keeps the hint rows' space reserved, so the panel does not shift
                // between pages.
                if1Tv.setVisibility(View.INVISIBLE);
                if2Tv.setVisibility(View.INVISIBLE);
            }
        } else {
            if1Tv.setVisibility(View.INVISIBLE);
            if2Tv.setVisibility(View.INVISIBLE);
            // Unlike the other badge screen, the date row is hidden with INVISIBLE here, so it
            // keeps its space.
            dateTv.setVisibility(View.INVISIBLE);
            badgeBackgroundImv.setImageResource(R.mipmap.badge_detail_dark_icon);
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_correct_badge_detail;
    }


    /**
     * One page per badge; each page inflates its own layout and is removed again in destroyItem.
     */
    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return dataBean.getBadge().size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View badge_item_pager_view = LayoutInflater.from(CorrectBadgeDetailActivity.this).inflate(R.layout.badge_item_pager_layout, null);
            ImageView contentImage = (ImageView) badge_item_pager_view.findViewById(R.id.content_imv);

            // The image is a contentWidth square centred by margins. Example: a 1080-pixel screen
            // gives side margins of (540-360)/2 = 90 and top and bottom margins of (1080-360)/2 =
            // 360.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(contentWidth, contentWidth);
            linearParams.setMargins((pagerWidth - contentWidth) / 2,
                    (AppUtils.ScreenUtil.getScreenWidth(CorrectBadgeDetailActivity.this) - contentWidth) / 2,
                    (pagerWidth - contentWidth) / 2,
                    (AppUtils.ScreenUtil.getScreenWidth(CorrectBadgeDetailActivity.this) - contentWidth) / 2);

            contentImage.setLayoutParams(linearParams);

            contentImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Earned badges load the light image; all others load the dark one.
            if (dataBean.getBadge().get(position).getStatus() == 1) {
                Glide.with(CorrectBadgeDetailActivity.this).load(dataBean.getBadge().get(position).getImg_light()).into(contentImage);
            } else {
                Glide.with(CorrectBadgeDetailActivity.this).load(dataBean.getBadge().get(position).getImg_dark()).into(contentImage);
            }

            // The page is added to the container here, and the same view is returned as its key.
            container.addView(badge_item_pager_view);
            return badge_item_pager_view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

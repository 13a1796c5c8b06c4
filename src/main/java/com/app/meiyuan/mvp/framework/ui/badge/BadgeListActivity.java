/*
 * Shows the signed-in user's badge summary with a four-tab header over a ViewPager of badge pages,
 * and lets the user share the badge page. startAction reads the starting tab index, highlights
 * that tab and requests the badge list; when a successful response arrives, onNext fills the
 * header, stores the share and per-category badge beans, and only then builds the pages and the
 * pager adapter. Tab taps and page swipes both go through respondTypeMenuClick, so the header
 * highlight and the visible page stay in step. The pending request is held in badgeSubscription
 * and cancelled in onDestroy.
 */
package com.app.meiyuan.mvp.framework.ui.badge;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.mvp.framework.adapter.CommonFragmentPagerAdapter;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.mvp.framework.bean.BadgeListBean;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.social.ShareUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 勋章列表
 */
public class BadgeListActivity extends BaseActivity {
    @BindView(R.id.top_status_view)
    View topStatusView;
    /**
     * Each tab has a text view and an underline view; the selected tab shows its underline and
     * 17sp text, the others hide it and use 16sp.
     */
    @BindView(R.id.plan_type_menu_correct_tv)
    TextView planTypeMenuCorrectTv;
    @BindView(R.id.plan_type_menu_correct_bottom_line)
    View planTypeMenuCorrectLine;
    @BindView(R.id.plan_type_menu_lesson_tv)
    TextView planTypeMenuLessonTv;
    @BindView(R.id.plan_type_menu_lesson_bottom_line)
    View planTypeMenuLessonLine;
    @BindView(R.id.plan_type_menu_face_tv)
    TextView planTypeMenuFaceTv;
    @BindView(R.id.plan_type_menu_face_bottom_line)
    View planTypeMenuFaceLine;
    /**
     * Both stay null until a successful response reaches createFragment, so the pager has no
     * adapter while loading or after a failed load.
     */
    CommonFragmentPagerAdapter planItemAdapter;
    List<Fragment> planItemFragments;
    @BindView(R.id.plan_content_vp)
    ViewPager planContentViewPager;
    /**
     * Null until a successful load; the share button does nothing while it is null.
     */
    BadgeListBean.DataBeanX.ShareInfoBean shareBean;
    /**
     * One bean per category, each handed to exactly one page as its "badge_data" argument.
     */
    private BadgeListBean.DataBeanX.CorrectBadgeBean correctBadge;
    private BadgeListBean.DataBeanX.CourseBadgeBean lessonBadge;
    private BadgeListBean.DataBeanX.LiveBadgeBean bigClassBadge;
    private BadgeListBean.DataBeanX.CoachBadgeBean faceBadge;
    @BindView(R.id.iv_mine_photo)
    ImageView photoImv;
    @BindView(R.id.get_badge_number_tv)
    TextView badgeNumberTv;
    /**
     * Tab index 0 to 3: correct, lesson, face, big class; also used as the pager's page index.
     */
    private int position;
    private Subscription badgeSubscription;
    @BindView(R.id.plan_type_menu_big_class_tv)
    TextView planTypeMenuBigClassTv;
    @BindView(R.id.plan_type_menu_big_class_bottom_line)
    View planTypeMenuBigClassBottomLine;

    @Override
    protected void startAction(Bundle bundle) {
        // Defaults to the first tab (0) when the caller sends no "badge_data" index extra under
        // "badge_index".
        position = getIntent().getIntExtra("badge_index", 0);
        // Highlights the requested tab before any data arrives, so the header is already right
        // while the list loads.
        initPlanTypeMenu();
        getListData();
    }

    private void getListData(){
        // The request runs on the io scheduler and delivers to the main thread, so onNext can
        // touch views directly.
        badgeSubscription = HttpManager.getInstance().create(ApiService.class)
                .getBadgeList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BadgeListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onCompleted is empty, so a failed request leaves the header text, avatar
                        // and pager as they were, and shareBean stays null.
                        this.onCompleted();
                    }

                    @Override
                    public void onNext(BadgeListBean beans) {
                        // A non-zero errno or a missing data block is ignored the same way as a
                        // network error.
                        if(beans.getErrno()==0){
                            if(null!=beans.getData()){
                                if(null!=beans.getData().getUser_info()) {
                                    // For example, a badge_count of 5 shows "共获得了5个勋章".
                                    badgeNumberTv.setText("共获得了" + beans.getData().getUser_info().badge_count + "个勋章");
                                    // The avatar is cut to a circle, with one image shown while
                                    // loading and another if loading fails.
                                    Glide.with(BadgeListActivity.this).load(beans.getData().getUser_info().avatar)
                                            .placeholder(R.drawable.user_default)
                                            .error(R.mipmap.default_user_photo_icon)
                                            .transform(new GlideCircleTransform(BadgeListActivity.this)).into(photoImv);
                                }
                                shareBean=beans.getData().getShare_info();
                                correctBadge=beans.getData().getCorrect_badge();
                                lessonBadge=beans.getData().getCourse_badge();
                                faceBadge=beans.getData().getCoach_badge();
                                bigClassBadge=beans.getData().getLive_badge();
                                // Pages are built only here, after the beans above are assigned,
                                // so each page receives the data from this response.
                                createFragment();
                            }
                        }
                    }
                });
    }

    private void createFragment(){
        initPlanItemContent();
    }

    /**
     * Builds the four pages in the same order as the tab indices (correct, lesson, face, big
     * class), which is what lets setCurrentItem(i) and getPlanItemIdByPosition(i) refer to the
     * same tab; a null bean is still put into its Bundle.
     */
    private void initPlanItemContent() {
        planItemFragments = new ArrayList<>();
        Fragment correctItemFragment = BaseFragment.newInstance(FragmentBadgeItemCorrect.class);
        Bundle correctData=new Bundle();
        correctData.putSerializable("badge_data",correctBadge);
        correctItemFragment.setArguments(correctData);
        planItemFragments.add(correctItemFragment);

        Fragment lessonItemFragment = BaseFragment.newInstance(FragmentBadgeItemLesson.class);
        Bundle lessonData=new Bundle();
        lessonData.putSerializable("badge_data",lessonBadge);
        lessonItemFragment.setArguments(lessonData);
        planItemFragments.add(lessonItemFragment);

        Fragment faceItemFragment = BaseFragment.newInstance(FragmentBadgeItemFace.class);
        Bundle faceData=new Bundle();
        faceData.putSerializable("badge_data",faceBadge);
        faceItemFragment.setArguments(faceData);
        planItemFragments.add(faceItemFragment);

        Fragment bigClassItemFragment = BaseFragment.newInstance(FragmentBadgeItemBigClass.class);
        Bundle bigClassData=new Bundle();
        bigClassData.putSerializable("badge_data",bigClassBadge);
        bigClassItemFragment.setArguments(bigClassData);
        planItemFragments.add(bigClassItemFragment);

        planItemAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), planItemFragments);
        // With four pages, a limit of 4 keeps every page alive instead of recreating them when the
        // user moves two tabs away.
        planContentViewPager.setOffscreenPageLimit(4);
        planContentViewPager.setAdapter(planItemAdapter);
        planContentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping between pages updates the header highlight through the same path as a
                // tab tap.
                respondTypeMenuClick(getPlanItemIdByPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens the page chosen by the caller; an index outside 0 to 3 maps to no tab in the
        // header.
        planContentViewPager.setCurrentItem(position);
    }


    @OnClick({R.id.plan_type_menu_correct_view, R.id.plan_type_menu_lesson_view, R.id.plan_type_menu_face_view
              ,R.id.plan_type_menu_big_class_view})
    void onPlanTypeMenuClicks(View v) {
        switch (v.getId()) {
            case R.id.plan_type_menu_correct_view:
                planContentViewPager.setCurrentItem(0);
                break;
            case R.id.plan_type_menu_lesson_view:
                planContentViewPager.setCurrentItem(1);
                break;
            case R.id.plan_type_menu_face_view:
                planContentViewPager.setCurrentItem(2);
                break;
            case R.id.plan_type_menu_big_class_view:
                planContentViewPager.setCurrentItem(3);
                break;
        }
        // Calling this directly as well keeps the header right when the pager reports no page
        // change, e.g. a tap on the tab already shown or a tap before the adapter exists;
        // repeating it after onPageSelected only re-applies the same state.
        respondTypeMenuClick(v.getId());
    }
    /**
     * 切换菜单选中状态
     */
    public void respondTypeMenuClick(int id) {
        // Selects the tab for the given view id and resets the other three; an unknown id such as
        // -1 changes nothing.
        switch (id) {
            case R.id.plan_type_menu_correct_view:
                setPlanTypeMenuSelected(0);
                setPlanTypeMenuDefault(1);
                setPlanTypeMenuDefault(2);
                setPlanTypeMenuDefault(3);
                break;
            case R.id.plan_type_menu_lesson_view:
                setPlanTypeMenuSelected(1);
                setPlanTypeMenuDefault(0);
                setPlanTypeMenuDefault(3);
                setPlanTypeMenuDefault(2);
                break;
            case R.id.plan_type_menu_face_view:
                setPlanTypeMenuSelected(2);
                setPlanTypeMenuDefault(0);
                setPlanTypeMenuDefault(1);
                setPlanTypeMenuDefault(3);
                break;
            case R.id.plan_type_menu_big_class_view:
                setPlanTypeMenuSelected(3);
                setPlanTypeMenuDefault(2);
                setPlanTypeMenuDefault(0);
                setPlanTypeMenuDefault(1);
                break;
            default:
                break;
        }
    }

    /**
     * Puts one tab back to its unselected look; indices outside 0 to 3 are ignored.
     */
    private void setPlanTypeMenuDefault(int position) {
        if (position == 0) {
            planTypeMenuCorrectLine.setVisibility(View.GONE);
            planTypeMenuCorrectTv.setSelected(false);
            planTypeMenuCorrectTv.setTextSize(16);
        } else if (position == 1) {
            planTypeMenuLessonLine.setVisibility(View.GONE);
            planTypeMenuLessonTv.setSelected(false);
            planTypeMenuLessonTv.setTextSize(16);
        } else if (position == 2) {
            planTypeMenuFaceLine.setVisibility(View.GONE);
            planTypeMenuFaceTv.setSelected(false);
            planTypeMenuFaceTv.setTextSize(16);
        }
        else if (position == 3) {
            planTypeMenuBigClassBottomLine.setVisibility(View.GONE);
            planTypeMenuBigClassTv.setSelected(false);
            planTypeMenuBigClassTv.setTextSize(16);
        }
    }

    /**
     * Marks one tab as selected; it does not reset the others, so callers must reset them
     * separately.
     */
    private void setPlanTypeMenuSelected(int position) {
        if (position == 0) {
            planTypeMenuCorrectLine.setVisibility(View.VISIBLE);
            planTypeMenuCorrectTv.setSelected(true);
            planTypeMenuCorrectTv.setTextSize(17);
        } else if (position == 1) {
            planTypeMenuLessonLine.setVisibility(View.VISIBLE);
            planTypeMenuLessonTv.setSelected(true);
            planTypeMenuLessonTv.setTextSize(17);
        } else if (position == 2) {
            planTypeMenuFaceLine.setVisibility(View.VISIBLE);
            planTypeMenuFaceTv.setSelected(true);
            planTypeMenuFaceTv.setTextSize(17);
        }
        else if (position == 3) {
            planTypeMenuBigClassBottomLine.setVisibility(View.VISIBLE);
            planTypeMenuBigClassTv.setSelected(true);
            planTypeMenuBigClassTv.setTextSize(17);
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_badge_list_layout;
    }


    private void initPlanTypeMenu() {
        respondTypeMenuClick(getPlanItemIdByPosition(position));
    }

    /**
     * Maps a page index to its tab view id, e.g. 2 gives the face tab; anything else returns -1,
     * which respondTypeMenuClick ignores.
     */
    private int getPlanItemIdByPosition(int position) {
        if (position == 0) {
            return R.id.plan_type_menu_correct_view;
        } else if (position == 1) {
            return R.id.plan_type_menu_lesson_view;
        } else if (position == 2) {
            return R.id.plan_type_menu_face_view;
        }

        else if (position == 3) {
            return R.id.plan_type_menu_big_class_view;
        }

        return -1;
    }
    @OnClick({R.id.app_bar_back_imv, R.id.app_bar_share_imv})
    void onClicks(View view) {
        switch (view.getId()) {
            case R.id.app_bar_back_imv:
                finish();
                break;
            // The share sheet uses the title, description, link and image from the last successful
            // load.
            case R.id.app_bar_share_imv:
                // share info only exists after the list has loaded
                if(null!=shareBean){
                    ShareUtils.getInstance().share(this,
                            shareBean.getTitle(),
                            shareBean.getDesc(), "",
                            shareBean.getShare_url(), shareBean.getImg(),false, new ShareUtils.ShareCommonResultListener() {
                                @Override
                                public void onShareListener(String platformName) {
                                    // The toast is shown only when the share callback fires.
                                    AppUtils.ToastUtil.showToast(BadgeListActivity.this, "分享成功");
                                }
                            });
                }
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the request here stops onNext from updating views after the activity is gone.
        if (badgeSubscription != null && !badgeSubscription.isUnsubscribed()) {
            badgeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

}

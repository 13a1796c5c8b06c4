/*
 * Drives a scrolling screen that shows correction counts, recommended teachers, a row of badges,
 * an ability spider chart and one of four switchable type sub-pages. onAfterSetView builds the
 * teacher list, selects the first type tab and shows its child fragment; onResume then calls
 * loadData, whose three requests fill the counts, teachers and badges on the main thread. The tab
 * clicks, the child-fragment helpers and the tag lookup all use the same index 0 to 3. Pending
 * requests sit in one CompositeSubscription that onDestroyView clears before the ButterKnife
 * bindings are released.
 */
package com.app.meiyuan.mvp.framework.ui.plan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.meiyuan.R;
import com.app.meiyuan.bean.AbilityModelObject;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.mvp.framework.adapter.PlanCorrectMeTeacherAdapter;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.mvp.framework.bean.BadgeCorrectItem;
import com.app.meiyuan.mvp.framework.bean.PlanBadgeCorrectBean;
import com.app.meiyuan.mvp.framework.bean.PlanCorrectNumber;
import com.app.meiyuan.mvp.framework.bean.RecommendTeacherBean;
import com.app.meiyuan.mvp.framework.bean.RecommendTeacherItem;
import com.app.meiyuan.mvp.framework.event.AbilityModeEvent;
import com.app.meiyuan.mvp.framework.ui.badge.BadgeListActivity;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.widgets.spiderwebscoreview.SpiderWebScoreView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PlanItemCorrectFragment extends BaseFragment {


    @BindView(R.id.plan_item_correct_me_teacher_rv)
    RecyclerView meTeacherRv;
    @BindView(R.id.item_type_sketch_tv)
    TextView itemTypeSketchTv;
    @BindView(R.id.item_type_color_tv)
    TextView itemTypeColorTv;
    @BindView(R.id.item_type_quickly_tv)
    TextView itemTypeQuicklyTv;
    @BindView(R.id.item_type_design_tv)
    TextView itemTypeDesignTv;
    @BindView(R.id.spider_score_view)
    LinearLayout spiderView;
    @BindView(R.id.spiderWeb)
    SpiderWebScoreView spiderWebScoreView;
    @BindView(R.id.plan_correct_occupy_view)
    View occupyView;
    @BindView(R.id.plan_item_correct_all_number_tv)
    TextView allNumberTv;
    @BindView(R.id.plan_item_correct_sketch_view)
    LinearLayout sketchView;
    @BindView(R.id.plan_item_correct_color_view)
    LinearLayout colorView;
    @BindView(R.id.plan_item_correct_quick_view)
    LinearLayout quickView;
    @BindView(R.id.plan_item_correct_design_view)
    LinearLayout designView;
    @BindView(R.id.me_teacher_view)
    View teacherView;
    @BindView(R.id.plan_badge_content_view)
    LinearLayout badgeContentView;
    @BindView(R.id.badge_number_tv)
    TextView badgeNumberTv;
    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollview;

    /**
     * Tags under which each type's child fragment is added, so getFragmentByMenu can find an
     * existing instance instead of building a new one.
     */
    private final String SKETCH_TAG = "sketch_tag";
    private final String COLOR_TAG = "color_tag";
    private final String QUICKLY_TAG = "quickly_tag";
    private final String DESIGN_TAG = "design_tag";

    PlanCorrectMeTeacherAdapter meTeacherAdapter;
    private List<RecommendTeacherItem> teacherList = new ArrayList<>();

    /**
     * Child fragment now on screen; it is null before the first switch, and switchFragment hides
     * it when another type is shown.
     */
    BaseFragment currentFragment = null;

    /**
     * Count rows in index order 0 to 3, which is the same order as the tabs; loadData fills row i
     * from entry i of the server list.
     */
    private List<LinearLayout> numberViews;

    Unbinder unbinder;
    /** Requests still running; released in onDestroyView, before their replies reach unbound views. */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_plan_item_correct_layout;
    }

    @Override
    protected void onAfterSetView(View view) {
        // The layout manager is set before the adapter, and numberViews is assigned here, before
        // onResume runs loadData, whose reply reads it.
        initTeacherRecyclerView();
        initTeacherData();
        setTeacherRecyclerView();
        initItemType();
        numberViews = Arrays.asList(sketchView, colorView, quickView, designView);
    }

    /**
     * 初始化动态添加view
     */
    private void setBadge(List<BadgeCorrectItem> badges) {
        // Old badges are removed first, so each reply replaces the row rather than appending to
        // it.
        badgeContentView.removeAllViews();
        // Each badge takes 42dp plus 3dp margin on each side, so 48dp, with 42dp of width
        // reserved; a 360dp-wide screen fits (360 - 42) / 48 = 6 badges, and later badges are
        // dropped.
        int count = (AppUtils.ScreenUtil.getScreenWidth(getContext()) - AppUtils.ScreenUtil.dp2px(42)) / AppUtils.ScreenUtil.dp2px(48);
        for (int i = 0; i < badges.size(); i++) {
            if (i >= count) break;
            // Status 1 shows the light image; any other status shows the dark one.
            if (badges.get(i).getCurrent_badge().getStatus() == 1) {
                badgeContentView.addView(createBadgeView(badges.get(i).getCurrent_badge().getImg_light()));
            } else {
                badgeContentView.addView(createBadgeView(badges.get(i).getCurrent_badge().getImg_dark()));
            }
        }

    }

    private ImageView createBadgeView(String imgLightUrl) {
        ImageView imageView = new ImageView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AppUtils.ScreenUtil.dp2px(42), AppUtils.ScreenUtil.dp2px(42));
        layoutParams.setMargins(AppUtils.ScreenUtil.dp2px(3), AppUtils.ScreenUtil.dp2px(3), AppUtils.ScreenUtil.dp2px(3), AppUtils.ScreenUtil.dp2px(3));
        imageView.setLayoutParams(layoutParams);
        // Glide loads the image asynchronously with a circular crop, and the default avatar is
        // shown while loading and on failure.
        Glide.with(getContext()).load(imgLightUrl)
                .placeholder(R.drawable.user_default)
                .error(R.drawable.user_default)
                .transform(new GlideCircleTransform(getContext()))
                .into(imageView);
        return imageView;
    }


    /**
     * 选中对Fragment切换处理
     */
    private void selectedMenuResult(int currentSelectedSchedule) {
        BaseFragment shownFragment = getFragmentByMenu(currentSelectedSchedule);
        // commitAllowingStateLoss lets the switch go through even after the state has been saved,
        // at the cost that the change may be missing after a restore.
        switchFragment(shownFragment, getFragmentTagByMenu(currentSelectedSchedule)).commitAllowingStateLoss();
    }

    /**
     * 获取对应item位置的Fragment
     */
    private BaseFragment getFragmentByTag(int currentSelectedScheduleIndex) {
        // Each index 0 to 3 builds a new type fragment whose "maintypeid" argument tells it which
        // type to show; any other index returns null.
        BaseFragment fragment = null;
        Bundle bundle = new Bundle();
        switch (currentSelectedScheduleIndex) {
            case 0:
                fragment = BaseFragment.newInstance(PlanItemCorrectTypeFragment.class);
                bundle.putString("maintypeid", "4");
                fragment.setArguments(bundle);
                break;

            case 1:
                fragment = BaseFragment.newInstance(PlanItemCorrectTypeFragment.class);
                bundle.putString("maintypeid", "1");
                fragment.setArguments(bundle);
                break;

            case 2:
                fragment = BaseFragment.newInstance(PlanItemCorrectTypeFragment.class);
                bundle.putString("maintypeid", "5");
                fragment.setArguments(bundle);
                break;

            case 3:
                fragment = BaseFragment.newInstance(PlanItemCorrectTypeFragment.class);
                bundle.putString("maintypeid", "2");
                fragment.setArguments(bundle);
                break;

        }
        return fragment;
    }

    /**
     * 获取Fragment
     */
    public BaseFragment getFragmentByMenu(int index) {
        String Tag = getFragmentTagByMenu(index);
        // Looking the fragment up by tag first means repeated taps, or a manager restored from
        // saved state, reuse the existing child and never add a second one.
        BaseFragment fragment = (BaseFragment) getChildFragmentManager().findFragmentByTag(Tag);
        if (fragment == null) fragment = getFragmentByTag(index);
        return fragment;
    }

    private FragmentTransaction switchFragment(BaseFragment shownFragment, String tag) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // A new fragment is added into the content container under its tag, while an added one is
        // only shown again; in both cases the previous one is hidden, so each page keeps its
        // state.
        if (!shownFragment.isAdded()) {
            if (currentFragment != null) transaction.hide(currentFragment);
            transaction.add(R.id.correct_type_content_layout, shownFragment, tag);
        } else {
            if (currentFragment != null) transaction.hide(currentFragment);
            transaction.show(shownFragment);
        }
        currentFragment = shownFragment;
        return transaction;
    }

    private FragmentTransaction switchFragment(BaseFragment shownFragment) {
        // Uses the class name as the tag, which does not match the menu tags that
        // getFragmentByMenu searches for.
        String tag = shownFragment.getClass().getName();
        return switchFragment(shownFragment, tag);
    }

    private void initItemType() {
        // Sets the spacer's height to 5/6 of the screen height.
        occupyView.getLayoutParams().height = AppUtils.ScreenUtil.getScreenHeight(getContext()) * 5 / 6;
        itemTypeSketchTv.setSelected(true);
        // Starts on the sketch type: index 0 matches the tab that has just been marked selected.
        selectedMenuResult(0);

        // Keeps the chart square at 257/375 of the screen width; a 1080px-wide screen gives 1080 *
        // 257 / 375 = 740px after truncation.
        int w = AppUtils.ScreenUtil.getScreenWidth(getContext()) * 257 / 375;
        spiderView.getLayoutParams().width = w;
        spiderView.getLayoutParams().height = w;

    }

    private void initTeacherData() {
    }

    private void setTeacherRecyclerView() {
        // The adapter is given teacherList, and loadData later refills that same list object in
        // place and then notifies the adapter.
        meTeacherAdapter = new PlanCorrectMeTeacherAdapter(getContext(), teacherList);
        meTeacherRv.setAdapter(meTeacherAdapter);
    }

    private void initTeacherRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        meTeacherRv.setLayoutManager(linearLayoutManager);

        // Scrolling down posts false, otherwise true
        nestedScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e("--scrollY",scrollY + "====" + oldScrollY);
                // An unchanged scrollY also takes the else branch and posts true.
                if (scrollY > oldScrollY) {
                    EventBus.getDefault().post(false);
                } else {
                    EventBus.getDefault().post(true);
                }

            }
        });

    }


    @OnClick({R.id.item_type_color_tv, R.id.item_type_design_tv, R.id.item_type_quickly_tv, R.id.item_type_sketch_tv})
    void onItemTypeClicks(View v) {
        // Each tab maps to the index that getFragmentByTag and getFragmentTagByMenu use: sketch 0,
        // color 1, quickly 2, design 3.
        switch (v.getId()) {
            case R.id.item_type_color_tv:
                selectedTypeView(v);
                selectedMenuResult(1);
                break;

            case R.id.item_type_design_tv:
                selectedTypeView(v);
                selectedMenuResult(3);
                break;

            case R.id.item_type_quickly_tv:
                selectedTypeView(v);
                selectedMenuResult(2);
                break;

            case R.id.item_type_sketch_tv:
                selectedTypeView(v);
                selectedMenuResult(0);
                break;
        }
    }

    private void selectedTypeView(View view) {
        // Clears all four tabs before selecting the clicked one, so only one tab is ever
        // highlighted.
        itemTypeSketchTv.setSelected(false);
        itemTypeColorTv.setSelected(false);
        itemTypeQuicklyTv.setSelected(false);
        itemTypeDesignTv.setSelected(false);
        view.setSelected(true);
    }


    public void setAbilityData(ArrayList<AbilityModelObject.AbilityScore> abilityScore) {
        // A null list hides the chart and leaves its previous contents untouched.
        if (abilityScore == null) {
            spiderView.setVisibility(View.GONE);
            return;
        }
        spiderView.setVisibility(View.VISIBLE);
        int[] scores = new int[abilityScore.size()];
        // The unsorted copy keeps the input order, so mapped value i still belongs to item name i
        // after scores is sorted.
        int[] originalScores = new int[abilityScore.size()];
        for (int i = 0, j = abilityScore.size(); i < j; i++) {
            scores[i] = abilityScore.get(i).score;
            originalScores[i] = abilityScore.get(i).score;
        }
        // Sort descending
        for (int i = 0; i < scores.length; ++i) {
            for (int j = i + 1; j < scores.length; ++j) {
                if (scores[i] < scores[j]) {
                    int t = scores[i];
                    scores[i] = scores[j];
                    scores[j] = t;
                }
            }
        }
        int lastScore = scores[scores.length - 1];
        int secondLastScore = scores[Math.max(scores.length - 2, 0)];
        int max = scores[0];
        int min = scores[scores.length - 1];
        int topScore = 80;
        // The top of the mapped range stays at 80 unless the best score is exactly 100.
        if (max == 100) {
            topScore = 100;
        }
        int[] mappedScores = new int[scores.length];

        // Map scores linearly onto 20..topScore
        if (max == min) {
            for (int i = 0, j = originalScores.length; i < j; i++) {
                mappedScores[i] = topScore;
            }
        } else {
            for (int i = 0, j = originalScores.length; i < j; i++) {
                // For scores 60, 75, 90: max is 90, so topScore is 80. Then 75 maps to 20 + (15 * 60)
                // / 30 = 50, 60 maps to 20, and 90 maps to 80. Integer division truncates.
                mappedScores[i] = 20 + (((originalScores[i] - min) * (topScore - 20)) / (max - min));
            }
        }
        // The chart is scaled to 100, while the labels keep the raw scores.
        spiderWebScoreView.setScores(100, mappedScores);
        String[] itemNames = new String[abilityScore.size()];
        String[] scoreTexts = new String[abilityScore.size()];
        for (int i = 0, j = abilityScore.size(); i < j; i++) {
            itemNames[i] = abilityScore.get(i).itemname + " ";
            scoreTexts[i] = abilityScore.get(i).score + "";
        }
        spiderWebScoreView.setTextContent(itemNames, scoreTexts);
    }

    @Subscribe
    public void loadAbilityModeEvent(AbilityModeEvent event) {
        // Called by EventBus with an AbilityModeEvent, and redraws the chart from the event's
        // scores.
        setAbilityData(event.getScoreArrayList());
    }

    /**
     * 请求数据
     */
    public void loadData() {
        // Each of the three requests runs on the io scheduler and delivers on the main thread, so
        // onNext can touch views directly; onResume calls this method, so every resume fetches
        // again.
        subscriptions.add(HttpManager.getInstance().create(ApiService.class).getCorrectNumber().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlanCorrectNumber>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onCompleted();
                    }

                    @Override
                    public void onNext(PlanCorrectNumber planCorrectNumber) {
                        // Only errno 0 updates the views; on any other errno, or on failure, the
                        // previous counts stay on screen.
                        if (planCorrectNumber != null && planCorrectNumber.getErrno() == 0) {
                            allNumberTv.setText(planCorrectNumber.getData().getTotal_num() + "");
                            for (int i = 0; i < planCorrectNumber.getData().getList().size(); i++) {
                                // The guard skips any entries beyond the four count rows; child 0
                                // of each row takes the number and child 1 takes the name.
                                if (numberViews.size() > i) {
                                    ((TextView) numberViews.get(i).getChildAt(0)).setText(planCorrectNumber.getData().getList().get(i).getNum());
                                    ((TextView) numberViews.get(i).getChildAt(1)).setText(planCorrectNumber.getData().getList().get(i).getName());
                                }
                            }
                        }
                    }
                }));
        subscriptions.add(HttpManager.getInstance().create(ApiService.class).getMeTeacherAtPlanCorrect().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RecommendTeacherBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        teacherView.setVisibility(View.GONE);
                        onCompleted();
                    }

                    @Override
                    public void onNext(RecommendTeacherBean recommendTeacherBean) {
                        // The teacher section is visible only when the reply succeeds with at
                        // least one teacher; an empty list, an error code or a failure hides it.
                        if (recommendTeacherBean != null && recommendTeacherBean.errno == 0 && recommendTeacherBean.getData() != null && recommendTeacherBean.getData().size() > 0) {
                            teacherView.setVisibility(View.VISIBLE);
                            // Clearing and refilling the list avoids duplicate teachers when a
                            // resume fetches again.
                            teacherList.clear();
                            teacherList.addAll(recommendTeacherBean.getData());
                            meTeacherAdapter.notifyDataSetChanged();
                        } else {
                            teacherView.setVisibility(View.GONE);
                        }
                    }
                }));

        subscriptions.add(HttpManager.getInstance().create(ApiService.class).getPlanCorrectBadge().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlanBadgeCorrectBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onCompleted();
                    }

                    @Override
                    public void onNext(PlanBadgeCorrectBean planBadgeCorrectBean) {
                        // Without a successful, non-empty badge list, the header text and the
                        // badge row are left as they are.
                        if (planBadgeCorrectBean != null && planBadgeCorrectBean.getErrno() == 0 && planBadgeCorrectBean.getData().getList() != null && planBadgeCorrectBean.getData().getList().size() > 0) {
                            // The header shows earned over total badges, for example "(3/10)" when
                            // the user has 3 of 10.
                            badgeNumberTv.setText("改画勋章(" + planBadgeCorrectBean.getData().getUser_badge_count() + "/" + planBadgeCorrectBean.getData().getTotal_badge_count() + ")");
                            setBadge(planBadgeCorrectBean.getData().getList());
                        }
                    }
                }));

    }

    @OnClick(R.id.plan_badge_content_view)
    void onBadgeClick() {
        Intent intent = new Intent(getContext(), BadgeListActivity.class);
        // Opens the badge list at index 0.
        intent.putExtra("badge_index", 0);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @SuppressLint("RestrictedApi")
    public  boolean isScrollTop() {

        // Returns false once the view is unbound, because unbinding sets nestedScrollview to null.
        return nestedScrollview!=null && nestedScrollview.computeVerticalScrollOffset()==0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after super has inflated the layout, and keeps the Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() cancels the pending requests but leaves the composite usable, so loadData can
        // add new ones when the view is created again; it runs before unbind so no reply reaches a
        // null field.
        subscriptions.clear();
        unbinder.unbind();
    }

    private String getFragmentTagByMenu(int selectMenu) {
        // An index outside 0 to 3 yields an empty tag.
        String tagStr = "";
        switch (selectMenu) {
            case 0:
                tagStr = SKETCH_TAG;
                break;

            case 1:
                tagStr = COLOR_TAG;
                break;

            case 2:
                tagStr = QUICKLY_TAG;
                break;

            case 3:
                tagStr = DESIGN_TAG;
                break;

        }
        return tagStr;
    }

}

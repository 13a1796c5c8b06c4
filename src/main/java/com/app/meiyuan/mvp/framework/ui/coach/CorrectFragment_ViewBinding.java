/*
 * Binds a CorrectFragment to the views of its inflated layout. Each view is looked up by resource
 * id under source, cast to the type of the fragment's field and stored on the fragment. Nine of
 * those views also get a debounced click listener that forwards to the fragment's single
 * onClick(View), so that method must tell views apart by the view it receives. Views that carry a
 * listener are also kept in this object's own fields, which lets unbind() detach every listener,
 * including the three that have no field on the fragment. unbind() clears all references once;
 * calling it again throws.
 */
package com.app.meiyuan.mvp.framework.ui.coach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.app.meiyuan.widgets.AutoScrollViewPager;
import com.app.meiyuan.widgets.GrapeGridView;
import com.app.meiyuan.widgets.viewpager.CirclePageIndicator;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CorrectFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind() sets it to null and uses that null as the marker that bindings
   * were already cleared.
   */
  private CorrectFragment target;

  /**
   * Each of the nine View fields below holds a view that received a click listener in the
   * constructor, kept only so unbind() can remove that listener and drop the reference.
   */
  private View homeCorrectTabRootView;

  private View selectedScoreTv;

  private View selectedTypeTv;

  private View ivScrollTop;

  private View correctCouponView;

  private View reloadIconImv;

  private View correctWorkLayout;

  private View homeToRankTv;

  private View teacherListChangeTv;

  /**
   * Must run after the fragment's layout has been inflated into source, because every lookup is
   * required: a missing id or a view of the wrong class throws IllegalStateException here, and the
   * binding is left incomplete.
   */
  @UiThread
  public CorrectFragment_ViewBinding(final CorrectFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so one found view can both be assigned to the fragment and
    // be kept for listener removal.
    View view;
    // The description string is only used in the exception message, so a missing id reports that
    // both the field and the onClick binding depend on it.
    view = Utils.findRequiredView(source, R.id.home_correct_tab_root_view, "field 'home_correct_tab_root_view' and method 'onClick'");
    // Stored uncast because the fragment's field is typed View; no class check is made for this
    // id.
    target.home_correct_tab_root_view = view;
    homeCorrectTabRootView = view;
    // A debouncing listener swallows repeat clicks that arrive before Butter Knife re-enables
    // clicks on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through unchanged; the captured final target parameter is what
        // ties the listener to this fragment.
        target.onClick(p0);
      }
    });
    // The view is found once as a plain View, then cast for the fragment's TextView field, while
    // the uncast reference is kept for the listener.
    view = Utils.findRequiredView(source, R.id.selected_score_tv, "field 'selected_score_tv' and method 'onClick'");
    target.selected_score_tv = Utils.castView(view, R.id.selected_score_tv, "field 'selected_score_tv'", TextView.class);
    selectedScoreTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selected_type_tv, "field 'selected_type_tv' and method 'onClick'");
    target.selected_type_tv = Utils.castView(view, R.id.selected_type_tv, "field 'selected_type_tv'", TextView.class);
    selectedTypeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines lookup and cast in one call; this view gets no listener, so
    // no copy is kept here.
    target.lvCorrectWork = Utils.findRequiredViewAsType(source, R.id.lv_correct_work, "field 'lvCorrectWork'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_scroll_top, "field 'ivScrollTop' and method 'onClick'");
    target.ivScrollTop = Utils.castView(view, R.id.iv_scroll_top, "field 'ivScrollTop'", ImageView.class);
    ivScrollTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views only need a fragment field, no listener. The field names need not
    // match the ids: for example lyMore below is bound to btn_more_zhibo and lyLeft to
    // big_class_1, so search by id when tracing a layout element.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", RelativeLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.ivFollEmpty = Utils.findRequiredViewAsType(source, R.id.iv_foll_empty, "field 'ivFollEmpty'", ImageView.class);
    target.tvFollEmpty = Utils.findRequiredViewAsType(source, R.id.tv_foll_empty, "field 'tvFollEmpty'", TextView.class);
    target.netEmptyLayout = Utils.findRequiredViewAsType(source, R.id.net_empty_layout, "field 'netEmptyLayout'", LinearLayout.class);
    target.levelAll = Utils.findRequiredViewAsType(source, R.id.level_all, "field 'levelAll'", TextView.class);
    target.levelCorrected = Utils.findRequiredViewAsType(source, R.id.level_corrected, "field 'levelCorrected'", TextView.class);
    target.levelPerfect = Utils.findRequiredViewAsType(source, R.id.level_perfect, "field 'levelPerfect'", TextView.class);
    target.levelGreat = Utils.findRequiredViewAsType(source, R.id.level_great, "field 'levelGreat'", TextView.class);
    target.levelGood = Utils.findRequiredViewAsType(source, R.id.level_good, "field 'levelGood'", TextView.class);
    // Second XRecyclerView on the screen; it and lvCorrectWork are separate ids and must not be
    // swapped in the layout.
    target.teacherListView = Utils.findRequiredViewAsType(source, R.id.teacher_list_view, "field 'teacherListView'", XRecyclerView.class);
    target.teacherLayout = Utils.findRequiredViewAsType(source, R.id.teacher_layout, "field 'teacherLayout'", LinearLayout.class);
    target.nestedScrollview = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollview'", NestedScrollView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    // Field lyMore comes from id btn_more_zhibo, a LinearLayout despite the button-like id, so the
    // layout element must stay a LinearLayout or the cast throws.
    target.lyMore = Utils.findRequiredViewAsType(source, R.id.btn_more_zhibo, "field 'lyMore'", LinearLayout.class);
    target.zhibo_img = Utils.findRequiredViewAsType(source, R.id.zhibo_img, "field 'zhibo_img'", ImageView.class);
    target.fufeiTag = Utils.findRequiredViewAsType(source, R.id.fufei_tag, "field 'fufeiTag'", ImageView.class);
    target.yifuTag1 = Utils.findRequiredViewAsType(source, R.id.yifu_tag1, "field 'yifuTag1'", ImageView.class);
    target.zhibo_state = Utils.findRequiredViewAsType(source, R.id.zhibo_state, "field 'zhibo_state'", ImageView.class);
    target.lyZhiboImg = Utils.findRequiredViewAsType(source, R.id.ly_zhibo_img, "field 'lyZhiboImg'", RelativeLayout.class);
    target.zhibo_name = Utils.findRequiredViewAsType(source, R.id.zhibo_name, "field 'zhibo_name'", TextView.class);
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    // Field teacher_name is bound to id tv_teacher_name, while its second-item counterpart
    // teacher_name2 uses id teacher_name2.
    target.teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'teacher_name'", TextView.class);
    target.nameLy = Utils.findRequiredViewAsType(source, R.id.name_ly, "field 'nameLy'", LinearLayout.class);
    // Price fields are named videoPriceTv and videoPrice2Tv but read ids live_price_tv and
    // live_price2_tv.
    target.videoPriceTv = Utils.findRequiredViewAsType(source, R.id.live_price_tv, "field 'videoPriceTv'", TextView.class);
    target.livePriceDeleteTv = Utils.findRequiredViewAsType(source, R.id.live_price_delete_tv, "field 'livePriceDeleteTv'", TextView.class);
    target.video_info = Utils.findRequiredViewAsType(source, R.id.video_info, "field 'video_info'", TextView.class);
    target.liveNewStatusLlt = Utils.findRequiredViewAsType(source, R.id.live_new_status_llt, "field 'liveNewStatusLlt'", LinearLayout.class);
    // The second item's views mirror the first item's set one to one, each with a 2 suffix on the
    // id; changing one side's layout type requires changing the matching field type too.
    target.zhibo_img2 = Utils.findRequiredViewAsType(source, R.id.zhibo_img2, "field 'zhibo_img2'", ImageView.class);
    target.fufei_tag2 = Utils.findRequiredViewAsType(source, R.id.fufei_tag2, "field 'fufei_tag2'", ImageView.class);
    target.yifu_tag2 = Utils.findRequiredViewAsType(source, R.id.yifu_tag2, "field 'yifu_tag2'", ImageView.class);
    target.zhibo_state2 = Utils.findRequiredViewAsType(source, R.id.zhibo_state2, "field 'zhibo_state2'", ImageView.class);
    target.ly_zhibo_img2 = Utils.findRequiredViewAsType(source, R.id.ly_zhibo_img2, "field 'ly_zhibo_img2'", RelativeLayout.class);
    target.zhibo_name2 = Utils.findRequiredViewAsType(source, R.id.zhibo_name2, "field 'zhibo_name2'", TextView.class);
    target.img_icon2 = Utils.findRequiredViewAsType(source, R.id.img_icon2, "field 'img_icon2'", ImageView.class);
    target.teacher_name2 = Utils.findRequiredViewAsType(source, R.id.teacher_name2, "field 'teacher_name2'", TextView.class);
    target.nameLy2 = Utils.findRequiredViewAsType(source, R.id.name_ly2, "field 'nameLy2'", LinearLayout.class);
    target.videoPrice2Tv = Utils.findRequiredViewAsType(source, R.id.live_price2_tv, "field 'videoPrice2Tv'", TextView.class);
    target.livePriceDelete2Tv = Utils.findRequiredViewAsType(source, R.id.live_price_delete2_tv, "field 'livePriceDelete2Tv'", TextView.class);
    target.video_info2 = Utils.findRequiredViewAsType(source, R.id.video_info2, "field 'video_info2'", TextView.class);
    target.liveNewStatus2Llt = Utils.findRequiredViewAsType(source, R.id.live_new_status2_llt, "field 'liveNewStatus2Llt'", LinearLayout.class);
    // The two item containers are bound from big_class_1 and big_class_2, both under
    // layout_big_class bound just below.
    target.lyLeft = Utils.findRequiredViewAsType(source, R.id.big_class_1, "field 'lyLeft'", LinearLayout.class);
    target.lyRight = Utils.findRequiredViewAsType(source, R.id.big_class_2, "field 'lyRight'", LinearLayout.class);
    target.bigClassLayout = Utils.findRequiredViewAsType(source, R.id.layout_big_class, "field 'bigClassLayout'", LinearLayout.class);
    target.livingTag1 = Utils.findRequiredViewAsType(source, R.id.living_tag1, "field 'livingTag1'", TextView.class);
    target.shareTag1 = Utils.findRequiredViewAsType(source, R.id.share_tag1, "field 'shareTag1'", TextView.class);
    target.classStatusTv1 = Utils.findRequiredViewAsType(source, R.id.class_status_tv1, "field 'classStatusTv1'", TextView.class);
    target.liveSignStatusTv1 = Utils.findRequiredViewAsType(source, R.id.live_sign_status_tv1, "field 'liveSignStatusTv1'", TextView.class);
    target.livingTag2 = Utils.findRequiredViewAsType(source, R.id.living_tag2, "field 'livingTag2'", TextView.class);
    target.shareTag2 = Utils.findRequiredViewAsType(source, R.id.share_tag2, "field 'shareTag2'", TextView.class);
    target.classStatusTv2 = Utils.findRequiredViewAsType(source, R.id.class_status_tv2, "field 'classStatusTv2'", TextView.class);
    target.liveSignStatusTv2 = Utils.findRequiredViewAsType(source, R.id.live_sign_status_tv2, "field 'liveSignStatusTv2'", TextView.class);
    target.livedTag1 = Utils.findRequiredViewAsType(source, R.id.lived_tag1, "field 'livedTag1'", TextView.class);
    target.livedTag2 = Utils.findRequiredViewAsType(source, R.id.lived_tag2, "field 'livedTag2'", TextView.class);
    // The indicator, the auto-scrolling pager and their container come from ids mindicator, vp_adv
    // and layout_adv; only the view types are checked here, and the pager is not linked to the
    // indicator.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mindicator, "field 'mIndicator'", CirclePageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_adv, "field 'mViewPager'", AutoScrollViewPager.class);
    target.layoutViewPager = Utils.findRequiredViewAsType(source, R.id.layout_adv, "field 'layoutViewPager'", LinearLayout.class);
    // Coupon view is clickable and typed View on the fragment, so it is stored without a cast like
    // the root view above.
    view = Utils.findRequiredView(source, R.id.correct_coupon_view, "field 'correct_coupon_view' and method 'onClick'");
    target.correct_coupon_view = view;
    correctCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.correct_coupon_tv = Utils.findRequiredViewAsType(source, R.id.correct_coupon_tv, "field 'correct_coupon_tv'", TextView.class);
    target.correct_coupon_arrow_imv = Utils.findRequiredViewAsType(source, R.id.correct_coupon_arrow_imv, "field 'correct_coupon_arrow_imv'", ImageView.class);
    // The suspension views are bound with findRequiredView when their fields are typed View, so
    // only their presence is checked, not their class.
    target.suspension_root_layout = Utils.findRequiredView(source, R.id.suspension_root_layout, "field 'suspension_root_layout'");
    target.suspension_content_layout = Utils.findRequiredView(source, R.id.suspension_content_layout, "field 'suspension_content_layout'");
    target.suspension_wrap_content_layout = Utils.findRequiredViewAsType(source, R.id.suspension_wrap_content_layout, "field 'suspension_wrap_content_layout'", LinearLayout.class);
    target.suspension_top_view = Utils.findRequiredView(source, R.id.suspension_top_view, "field 'suspension_top_view'");
    target.suspension_close_imv = Utils.findRequiredView(source, R.id.suspension_close_imv, "field 'suspension_close_imv'");
    target.suspension_main_imv = Utils.findRequiredViewAsType(source, R.id.suspension_main_imv, "field 'suspension_main_imv'", ImageView.class);
    target.home_live_ad_view = Utils.findRequiredViewAsType(source, R.id.home_live_ad_view, "field 'home_live_ad_view'", ImageView.class);
    target.home_live_info_view = Utils.findRequiredView(source, R.id.home_live_info_view, "field 'home_live_info_view'");
    target.live_info_title_tv = Utils.findRequiredViewAsType(source, R.id.live_info_title_tv, "field 'live_info_title_tv'", TextView.class);
    target.live_info_time_tv = Utils.findRequiredViewAsType(source, R.id.live_info_time_tv, "field 'live_info_time_tv'", TextView.class);
    target.number_tv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'number_tv'", TextView.class);
    target.live_pic_imv = Utils.findRequiredViewAsType(source, R.id.live_pic_imv, "field 'live_pic_imv'", ImageView.class);
    target.live_action_tv = Utils.findRequiredViewAsType(source, R.id.live_action_tv, "field 'live_action_tv'", TextView.class);
    target.item_paying_gif_imv = Utils.findRequiredViewAsType(source, R.id.item_paying_gif_imv, "field 'item_paying_gif_imv'", ImageView.class);
    target.live_status_tv = Utils.findRequiredViewAsType(source, R.id.live_status_tv, "field 'live_status_tv'", TextView.class);
    target.live_look_imv = Utils.findRequiredViewAsType(source, R.id.live_look_imv, "field 'live_look_imv'", ImageView.class);
    // GrapeGridView is a custom widget class; the cast fails if the layout declares a different
    // class for classify_gridview.
    target.classify_gridview = Utils.findRequiredViewAsType(source, R.id.classify_gridview, "field 'classify_gridview'", GrapeGridView.class);
    // Reload icon takes clicks and is also exposed to the fragment as a plain View.
    view = Utils.findRequiredView(source, R.id.reload_icon_imv, "field 'reload_icon_imv' and method 'onClick'");
    target.reload_icon_imv = view;
    reloadIconImv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names only the method: this layout view has no fragment field, so the
    // reference kept here is the only one, used in unbind() to remove its listener.
    view = Utils.findRequiredView(source, R.id.correct_work_layout, "method 'onClick'");
    correctWorkLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as above: the view is only clickable and has no field on the fragment.
    view = Utils.findRequiredView(source, R.id.home_to_rank_tv, "method 'onClick'");
    homeToRankTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last click binding; its listener, like all nine, calls the same target.onClick.
    view = Utils.findRequiredView(source, R.id.teacher_list_change_tv, "method 'onClick'");
    teacherListChangeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so this.target can be cleared before the field assignments below still use
    // the fragment.
    CorrectFragment target = this.target;
    // A second call, or a call after a failed release, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later call hits the check above even if something below throws.
    this.target = null;

    // Setting every bound field back to null lets the fragment outlive its view hierarchy without
    // keeping old views alive; code in the fragment that runs after unbind must expect these
    // fields to be null.
    target.home_correct_tab_root_view = null;
    target.selected_score_tv = null;
    target.selected_type_tv = null;
    target.lvCorrectWork = null;
    target.ivScrollTop = null;
    target.loadingView = null;
    target.rlContent = null;
    target.ivFollEmpty = null;
    target.tvFollEmpty = null;
    target.netEmptyLayout = null;
    target.levelAll = null;
    target.levelCorrected = null;
    target.levelPerfect = null;
    target.levelGreat = null;
    target.levelGood = null;
    target.teacherListView = null;
    target.teacherLayout = null;
    target.nestedScrollview = null;
    target.tv_more = null;
    target.lyMore = null;
    target.zhibo_img = null;
    target.fufeiTag = null;
    target.yifuTag1 = null;
    target.zhibo_state = null;
    target.lyZhiboImg = null;
    target.zhibo_name = null;
    target.img_icon = null;
    target.teacher_name = null;
    target.nameLy = null;
    target.videoPriceTv = null;
    target.livePriceDeleteTv = null;
    target.video_info = null;
    target.liveNewStatusLlt = null;
    target.zhibo_img2 = null;
    target.fufei_tag2 = null;
    target.yifu_tag2 = null;
    target.zhibo_state2 = null;
    target.ly_zhibo_img2 = null;
    target.zhibo_name2 = null;
    target.img_icon2 = null;
    target.teacher_name2 = null;
    target.nameLy2 = null;
    target.videoPrice2Tv = null;
    target.livePriceDelete2Tv = null;
    target.video_info2 = null;
    target.liveNewStatus2Llt = null;
    target.lyLeft = null;
    target.lyRight = null;
    target.bigClassLayout = null;
    target.livingTag1 = null;
    target.shareTag1 = null;
    target.classStatusTv1 = null;
    target.liveSignStatusTv1 = null;
    target.livingTag2 = null;
    target.shareTag2 = null;
    target.classStatusTv2 = null;
    target.liveSignStatusTv2 = null;
    target.livedTag1 = null;
    target.livedTag2 = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.layoutViewPager = null;
    // The coupon, reload and other clickable views are nulled here on the fragment and again
    // through this object's own fields below, since they are held in both places.
    target.correct_coupon_view = null;
    target.correct_coupon_tv = null;
    target.correct_coupon_arrow_imv = null;
    target.suspension_root_layout = null;
    target.suspension_content_layout = null;
    target.suspension_wrap_content_layout = null;
    target.suspension_top_view = null;
    target.suspension_close_imv = null;
    target.suspension_main_imv = null;
    target.home_live_ad_view = null;
    target.home_live_info_view = null;
    target.live_info_title_tv = null;
    target.live_info_time_tv = null;
    target.number_tv = null;
    target.live_pic_imv = null;
    target.live_action_tv = null;
    target.item_paying_gif_imv = null;
    target.live_status_tv = null;
    target.live_look_imv = null;
    target.classify_gridview = null;
    target.reload_icon_imv = null;

    // Each listener holds the captured target, so removing it stops the views from keeping the
    // fragment reachable; each view field is then cleared so this object releases them too.
    homeCorrectTabRootView.setOnClickListener(null);
    homeCorrectTabRootView = null;
    selectedScoreTv.setOnClickListener(null);
    selectedScoreTv = null;
    selectedTypeTv.setOnClickListener(null);
    selectedTypeTv = null;
    ivScrollTop.setOnClickListener(null);
    ivScrollTop = null;
    correctCouponView.setOnClickListener(null);
    correctCouponView = null;
    reloadIconImv.setOnClickListener(null);
    reloadIconImv = null;
    // These three views were never assigned to the fragment, so this is the only place their
    // listeners are removed.
    correctWorkLayout.setOnClickListener(null);
    correctWorkLayout = null;
    homeToRankTv.setOnClickListener(null);
    homeToRankTv = null;
    // Last release; afterwards this object holds no views and no fragment, and only the exception
    // from the null check is left for a repeat call.
    teacherListChangeTv.setOnClickListener(null);
    teacherListChangeTv = null;
  }
}

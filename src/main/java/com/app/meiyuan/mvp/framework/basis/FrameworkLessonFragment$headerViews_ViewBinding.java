/*
 * Binds the header views of the lesson fragment to the fields of a
 * FrameworkLessonFragment.headerViews holder, and later releases them. The constructor looks up
 * each view by resource id under the given source view and stores it in the matching holder field.
 * unbind sets every one of those fields back to null. Each instance serves exactly one holder, and
 * the constructor must run before unbind, which may run only once because a second call throws.
 * Every lookup goes through Butter Knife's Utils, so a missing id or a view of the wrong class
 * stops the constructor with an exception.
 */
package com.app.meiyuan.mvp.framework.basis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.app.meiyuan.widgets.AutoScrollViewPager;
import com.app.meiyuan.widgets.GrapeGridView;
import com.app.meiyuan.widgets.viewpager.CirclePageIndicator;

/**
 * Implements Butter Knife's Unbinder, so whoever holds this object can release the holder's views
 * without knowing its fields.
 */
public class FrameworkLessonFragment$headerViews_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is kept so that unbind can reach it, and unbind sets it to null to
   * mark that the bindings are gone.
   */
  private FrameworkLessonFragment.headerViews target;

  /**
   * Must be called on the UI thread. The source is the root of the inflated header layout, and
   * every id looked up below must exist somewhere under it. The quoted description passed with
   * each lookup names the field in the error message, so a layout without vp_adv fails with a
   * message that names field 'mViewPager'.
   */
  @UiThread
  public FrameworkLessonFragment$headerViews_ViewBinding(FrameworkLessonFragment.headerViews target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // an instance of the given class. Fields assigned before such a failure keep their values, and
    // the ones after it stay unset.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_adv, "field 'mViewPager'", AutoScrollViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mindicator, "field 'mIndicator'", CirclePageIndicator.class);
    target.rlVpAd = Utils.findRequiredViewAsType(source, R.id.rl_vp_ad, "field 'rlVpAd'", RelativeLayout.class);
    target.layoutViewPager = Utils.findRequiredViewAsType(source, R.id.layout_ability_adv, "field 'layoutViewPager'", LinearLayout.class);
    target.classify_gridview = Utils.findRequiredViewAsType(source, R.id.classify_gridview, "field 'classify_gridview'", GrapeGridView.class);
    // bottomLine is typed as a plain View, so this lookup checks only that the view exists, not
    // its class.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.itemFreeLessonName = Utils.findRequiredViewAsType(source, R.id.item_free_lesson_name, "field 'itemFreeLessonName'", TextView.class);
    target.itemFreeLessonMore = Utils.findRequiredViewAsType(source, R.id.item_free_lesson_more, "field 'itemFreeLessonMore'", TextView.class);
    target.freeLessonMore = Utils.findRequiredViewAsType(source, R.id.free_lesson_more, "field 'freeLessonMore'", RelativeLayout.class);
    target.freeLessonRecycleView = Utils.findRequiredViewAsType(source, R.id.free_lesson_recycle, "field 'freeLessonRecycleView'", RecyclerView.class);
    target.llFreeLesson = Utils.findRequiredViewAsType(source, R.id.ll_free_lesson, "field 'llFreeLesson'", LinearLayout.class);
    target.itemYizhaoLessonName = Utils.findRequiredViewAsType(source, R.id.item_yizhao_lesson_name, "field 'itemYizhaoLessonName'", TextView.class);
    target.itemYizhaoLessonMore = Utils.findRequiredViewAsType(source, R.id.item_yizhao_lesson_more, "field 'itemYizhaoLessonMore'", TextView.class);
    target.yizhaoLessonMore = Utils.findRequiredViewAsType(source, R.id.yizhao_lesson_more, "field 'yizhaoLessonMore'", RelativeLayout.class);
    target.yizhaoLessonRecycle = Utils.findRequiredViewAsType(source, R.id.yizhao_lesson_recycle, "field 'yizhaoLessonRecycle'", RecyclerView.class);
    target.llYizhaoLesson = Utils.findRequiredViewAsType(source, R.id.ll_yizhao_lesson, "field 'llYizhaoLesson'", LinearLayout.class);
    target.itemUncleLessonName = Utils.findRequiredViewAsType(source, R.id.item_uncle_lesson_name, "field 'itemUncleLessonName'", TextView.class);
    target.itemUncleLessonMore = Utils.findRequiredViewAsType(source, R.id.item_uncle_lesson_more, "field 'itemUncleLessonMore'", TextView.class);
    target.uncleLessonMore = Utils.findRequiredViewAsType(source, R.id.uncle_lesson_more, "field 'uncleLessonMore'", RelativeLayout.class);
    target.uncleLessonRecycle = Utils.findRequiredViewAsType(source, R.id.uncle_lesson_recycle, "field 'uncleLessonRecycle'", RecyclerView.class);
    target.llUncleLesson = Utils.findRequiredViewAsType(source, R.id.ll_uncle_lesson, "field 'llUncleLesson'", LinearLayout.class);
    target.liveRecommendTitleTv = Utils.findRequiredViewAsType(source, R.id.live_recommend_title_tv, "field 'liveRecommendTitleTv'", TextView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    // Field names and ids need not match: lyMore is bound to btn_more_zhibo, and lyLeft and
    // lyRight further down are bound to tuijian_zhibo_1 and tuijian_zhibo_2.
    target.lyMore = Utils.findRequiredViewAsType(source, R.id.btn_more_zhibo, "field 'lyMore'", LinearLayout.class);
    target.zhibo_img = Utils.findRequiredViewAsType(source, R.id.zhibo_img, "field 'zhibo_img'", ImageView.class);
    target.fufeiTag = Utils.findRequiredViewAsType(source, R.id.fufei_tag, "field 'fufeiTag'", ImageView.class);
    target.yifuTag1 = Utils.findRequiredViewAsType(source, R.id.yifu_tag1, "field 'yifuTag1'", ImageView.class);
    target.zhibo_state = Utils.findRequiredViewAsType(source, R.id.zhibo_state, "field 'zhibo_state'", ImageView.class);
    target.lyZhiboImg = Utils.findRequiredViewAsType(source, R.id.ly_zhibo_img, "field 'lyZhiboImg'", RelativeLayout.class);
    target.zhibo_name = Utils.findRequiredViewAsType(source, R.id.zhibo_name, "field 'zhibo_name'", TextView.class);
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    // teacher_name is bound to the id tv_teacher_name, while its counterpart teacher_name2 below
    // uses the id teacher_name2 without the tv_ prefix.
    target.teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'teacher_name'", TextView.class);
    target.nameLy = Utils.findRequiredViewAsType(source, R.id.name_ly, "field 'nameLy'", LinearLayout.class);
    target.videoPriceTv = Utils.findRequiredViewAsType(source, R.id.live_price_tv, "field 'videoPriceTv'", TextView.class);
    target.livePriceDeleteTv = Utils.findRequiredViewAsType(source, R.id.live_price_delete_tv, "field 'livePriceDeleteTv'", TextView.class);
    target.video_info = Utils.findRequiredViewAsType(source, R.id.video_info, "field 'video_info'", TextView.class);
    target.liveNewStatusLlt = Utils.findRequiredViewAsType(source, R.id.live_new_status_llt, "field 'liveNewStatusLlt'", LinearLayout.class);
    // The lookups from zhibo_img2 through liveNewStatus2Llt repeat the group above them, one for
    // one, using ids that carry a 2.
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
    target.lyZhiBo = Utils.findRequiredViewAsType(source, R.id.layout_zhibo, "field 'lyZhiBo'", LinearLayout.class);
    // A second auto-scrolling pager, separate from mViewPager above. The fragment sizes it and
    // starts its scrolling once binding is done.
    target.vp_zhiboing = Utils.findRequiredViewAsType(source, R.id.vp_zhiboing, "field 'vp_zhiboing'", AutoScrollViewPager.class);
    target.rl_vp_zhiboing = Utils.findRequiredViewAsType(source, R.id.rl_vp_zhiboing, "field 'rl_vp_zhiboing'", RelativeLayout.class);
    target.lyLeft = Utils.findRequiredViewAsType(source, R.id.tuijian_zhibo_1, "field 'lyLeft'", LinearLayout.class);
    target.lyRight = Utils.findRequiredViewAsType(source, R.id.tuijian_zhibo_2, "field 'lyRight'", LinearLayout.class);
    // vipLayout and go_vip_tv are the last two fields bound. The fragment shows or hides vipLayout
    // depending on the user's VIP status.
    target.vipLayout = Utils.findRequiredViewAsType(source, R.id.vip_layout, "field 'vipLayout'", RelativeLayout.class);
    target.go_vip_tv = Utils.findRequiredViewAsType(source, R.id.go_vip_tv, "field 'go_vip_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameworkLessonFragment.headerViews target = this.target;
    // A repeated unbind, or one made after the target was already cleared, fails here before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null means the holder no longer keeps the header's views reachable
    // through these references, even though the holder object itself may live on.
    target.mViewPager = null;
    target.mIndicator = null;
    target.rlVpAd = null;
    target.layoutViewPager = null;
    target.classify_gridview = null;
    target.bottomLine = null;
    target.itemFreeLessonName = null;
    target.itemFreeLessonMore = null;
    target.freeLessonMore = null;
    target.freeLessonRecycleView = null;
    target.llFreeLesson = null;
    target.itemYizhaoLessonName = null;
    target.itemYizhaoLessonMore = null;
    target.yizhaoLessonMore = null;
    target.yizhaoLessonRecycle = null;
    target.llYizhaoLesson = null;
    target.itemUncleLessonName = null;
    target.itemUncleLessonMore = null;
    target.uncleLessonMore = null;
    target.uncleLessonRecycle = null;
    target.llUncleLesson = null;
    target.liveRecommendTitleTv = null;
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
    target.lyZhiBo = null;
    target.vp_zhiboing = null;
    target.rl_vp_zhiboing = null;
    target.lyLeft = null;
    target.lyRight = null;
    target.vipLayout = null;
    // The fields cleared here match the fields assigned in the constructor one for one. A field
    // added to one list must also be added to the other, or it stays bound after unbind.
    target.go_vip_tv = null;
  }
}

/*
 * Binds thirty views in TeacherServiceFragment's layout to fields on that fragment. There are no
 * click handlers here, so only target is kept, and unbind has no listeners to remove. Every lookup
 * is required: if an id is missing from the layout, or its view has a different class,
 * construction throws. unbind nulls each field in the same set and may run only once.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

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
import com.app.meiyuan.mvp.widgets.rating.RatingStarView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.nex3z.flowlayout.FlowLayout;

public class TeacherServiceFragment_ViewBinding implements Unbinder {
  private TeacherServiceFragment target;

  /**
   * Lookups run in order, and the first failing one throws. Fields bound before that failure stay
   * set on target.
   */
  @UiThread
  public TeacherServiceFragment_ViewBinding(TeacherServiceFragment target, View source) {
    // Stored so that unbind can reach the same fragment later.
    this.target = target;

    // findRequiredViewAsType both finds the view and checks its class, and the message names the
    // field that failed.
    target.waitNumTv = Utils.findRequiredViewAsType(source, R.id.wait_num_tv, "field 'waitNumTv'", TextView.class);
    target.correctPriceTv = Utils.findRequiredViewAsType(source, R.id.correct_price_tv, "field 'correctPriceTv'", TextView.class);
    target.correctPriceUnitTv = Utils.findRequiredViewAsType(source, R.id.correct_price_unit_tv, "field 'correctPriceUnitTv'", TextView.class);
    target.correctDescTv = Utils.findRequiredViewAsType(source, R.id.correct_desc_tv, "field 'correctDescTv'", TextView.class);
    target.correctTvDraw = Utils.findRequiredViewAsType(source, R.id.correct_tv_draw, "field 'correctTvDraw'", TextView.class);
    target.correctTvColor = Utils.findRequiredViewAsType(source, R.id.correct_tv_color, "field 'correctTvColor'", TextView.class);
    target.correctTvWrite = Utils.findRequiredViewAsType(source, R.id.correct_tv_write, "field 'correctTvWrite'", TextView.class);
    target.correctTvDesign = Utils.findRequiredViewAsType(source, R.id.correct_tv_design, "field 'correctTvDesign'", TextView.class);
    target.correctTvTag = Utils.findRequiredViewAsType(source, R.id.correct_tv_tag, "field 'correctTvTag'", LinearLayout.class);
    target.goCorrectTv = Utils.findRequiredViewAsType(source, R.id.go_correct_tv, "field 'goCorrectTv'", TextView.class);
    target.correctInfoTv = Utils.findRequiredViewAsType(source, R.id.correct_info_tv, "field 'correctInfoTv'", TextView.class);
    // correctLayout, bigClassLayout and videoLayout are bound as LinearLayout, so the layout must
    // declare those ids with that type.
    target.correctLayout = Utils.findRequiredViewAsType(source, R.id.correct_layout, "field 'correctLayout'", LinearLayout.class);
    target.bigClassRecycle = Utils.findRequiredViewAsType(source, R.id.big_class_recycle, "field 'bigClassRecycle'", RecyclerView.class);
    target.bigClassMore = Utils.findRequiredViewAsType(source, R.id.big_class_more, "field 'bigClassMore'", TextView.class);
    target.videoLessonRecycle = Utils.findRequiredViewAsType(source, R.id.video_lesson_recycle, "field 'videoLessonRecycle'", RecyclerView.class);
    target.videoLessonMore = Utils.findRequiredViewAsType(source, R.id.video_lesson_more, "field 'videoLessonMore'", TextView.class);
    target.bigClassLayout = Utils.findRequiredViewAsType(source, R.id.big_class_layout, "field 'bigClassLayout'", LinearLayout.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", LinearLayout.class);
    target.productRecycle = Utils.findRequiredViewAsType(source, R.id.product_recycle, "field 'productRecycle'", RecyclerView.class);
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.more_iv, "field 'moreIv'", ImageView.class);
    // Bound as a plain View without a cast, so any view class under product_view is accepted.
    target.product_view = Utils.findRequiredView(source, R.id.product_view, "field 'product_view'");
    // In this layout empty_view must be an ImageView, unlike the LinearLayout with the same id in
    // TeacherLessonFragment's binding.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ImageView.class);
    target.correctCommentLayout = Utils.findRequiredViewAsType(source, R.id.correct_comment_layout, "field 'correctCommentLayout'", LinearLayout.class);
    target.correctCommentNum = Utils.findRequiredViewAsType(source, R.id.correct_comment_num, "field 'correctCommentNum'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", RatingStarView.class);
    // The field tvScore is bound from id tv_fenshu. Renaming either one means changing this line
    // too.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_fenshu, "field 'tvScore'", TextView.class);
    // comment_flow_layout must be a FlowLayout from com.nex3z.flowlayout.
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_flow_layout, "field 'commentLayout'", FlowLayout.class);
    target.correctEmpty = Utils.findRequiredViewAsType(source, R.id.correct_empty, "field 'correctEmpty'", RelativeLayout.class);
    // This one is an XRecyclerView, while the other three lists are bound as plain RecyclerView.
    target.correctRecyclerView = Utils.findRequiredViewAsType(source, R.id.correct_recycler_view, "field 'correctRecyclerView'", XRecyclerView.class);
    target.correctCommentMore = Utils.findRequiredViewAsType(source, R.id.correct_comment_more, "field 'correctCommentMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherServiceFragment target = this.target;
    // Prevents a second unbind from running.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the views, so they can be
    // garbage-collected once the view hierarchy is gone.
    target.waitNumTv = null;
    target.correctPriceTv = null;
    target.correctPriceUnitTv = null;
    target.correctDescTv = null;
    target.correctTvDraw = null;
    target.correctTvColor = null;
    target.correctTvWrite = null;
    target.correctTvDesign = null;
    target.correctTvTag = null;
    target.goCorrectTv = null;
    target.correctInfoTv = null;
    target.correctLayout = null;
    target.bigClassRecycle = null;
    target.bigClassMore = null;
    target.videoLessonRecycle = null;
    target.videoLessonMore = null;
    target.bigClassLayout = null;
    target.videoLayout = null;
    target.productRecycle = null;
    target.moreIv = null;
    target.product_view = null;
    target.emptyView = null;
    target.correctCommentLayout = null;
    target.correctCommentNum = null;
    target.star = null;
    target.tvScore = null;
    target.commentLayout = null;
    target.correctEmpty = null;
    target.correctRecyclerView = null;
    target.correctCommentMore = null;
  }
}

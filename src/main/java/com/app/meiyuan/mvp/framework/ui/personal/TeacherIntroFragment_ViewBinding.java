/*
 * Binds TeacherIntroFragment's nine @BindView fields to views in a source view and clears them
 * again. The constructor looks up each field by id with Utils.findRequiredViewAsType, which fails
 * with the field's name when the view is missing or has the wrong type. unbind nulls every field
 * and the stored target, so a binding can be released only once.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TeacherIntroFragment_ViewBinding implements Unbinder {
  private TeacherIntroFragment target;

  @UiThread
  public TeacherIntroFragment_ViewBinding(TeacherIntroFragment target, View source) {
    this.target = target;

    target.lvCorrectWork = Utils.findRequiredViewAsType(source, R.id.lv_correct_work, "field 'lvCorrectWork'", XRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", RelativeLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.ivFollEmpty = Utils.findRequiredViewAsType(source, R.id.iv_foll_empty, "field 'ivFollEmpty'", ImageView.class);
    target.tvFollEmpty = Utils.findRequiredViewAsType(source, R.id.tv_foll_empty, "field 'tvFollEmpty'", TextView.class);
    target.netEmptyLayout = Utils.findRequiredViewAsType(source, R.id.net_empty_layout, "field 'netEmptyLayout'", LinearLayout.class);
    target.introWeb = Utils.findRequiredViewAsType(source, R.id.intro_web, "field 'introWeb'", WebView.class);
    target.introMoreTv = Utils.findRequiredViewAsType(source, R.id.intro_more_tv, "field 'introMoreTv'", TextView.class);
    target.correctMore = Utils.findRequiredViewAsType(source, R.id.correct_more, "field 'correctMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherIntroFragment target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCorrectWork = null;
    target.loadingView = null;
    target.rlContent = null;
    target.ivFollEmpty = null;
    target.tvFollEmpty = null;
    target.netEmptyLayout = null;
    target.introWeb = null;
    target.introMoreTv = null;
    target.correctMore = null;
  }
}

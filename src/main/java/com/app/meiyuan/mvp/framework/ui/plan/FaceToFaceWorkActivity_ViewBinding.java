/*
 * Connects FaceToFaceWorkActivity's fields to views found under a root view and routes four
 * clickable views to one handler. The back button, the upload-again text, the title-bar right text
 * and the category chooser all call onClicks(View). That method must therefore tell them apart by
 * the view passed in. Missing views or wrong types fail in the constructor. unbind clears the
 * fields and the four listeners, and throws if it is called a second time.
 */
package com.app.meiyuan.mvp.framework.ui.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.app.meiyuan.widgets.flowlayout.FlowLayout;

public class FaceToFaceWorkActivity_ViewBinding implements Unbinder {
  private FaceToFaceWorkActivity target;

  /**
   * These four fields hold the clickable views so unbind can detach their listeners. The chooser
   * has no field on the activity, so these fields are its only reference here.
   */
  private View view2131297546;

  private View view2131298959;

  private View view2131298893;

  private View view2131297901;

  @UiThread
  public FaceToFaceWorkActivity_ViewBinding(FaceToFaceWorkActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceToFaceWorkActivity_ViewBinding(final FaceToFaceWorkActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names both the field and the method and appears in the exception message
    // when the lookup fails.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'backImg' and method 'onClicks'");
    target.backImg = Utils.castView(view, R.id.iv_titlebar_back, "field 'backImg'", ImageView.class);
    view2131297546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'title'", TextView.class);
    // picIntro must be an EditText in the layout, otherwise the cast fails at bind time.
    target.picIntro = Utils.findRequiredViewAsType(source, R.id.pic_intro, "field 'picIntro'", EditText.class);
    view = Utils.findRequiredView(source, R.id.upload_again_tv, "field 'uploadAgainTv' and method 'onClicks'");
    target.uploadAgainTv = Utils.castView(view, R.id.upload_again_tv, "field 'uploadAgainTv'", TextView.class);
    view2131298959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.uploadOkLayout = Utils.findRequiredViewAsType(source, R.id.upload_ok_layout, "field 'uploadOkLayout'", LinearLayout.class);
    target.workGridView = Utils.findRequiredViewAsType(source, R.id.work_grid_view, "field 'workGridView'", RecyclerView.class);
    // The title-bar right text is both a field and a click source for onClicks.
    view = Utils.findRequiredView(source, R.id.tv_titlebar_right, "field 'rightTv' and method 'onClicks'");
    target.rightTv = Utils.castView(view, R.id.tv_titlebar_right, "field 'rightTv'", TextView.class);
    view2131298893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // pictureFlw is the app's own FlowLayout, so the layout must declare that exact class.
    target.pictureFlw = Utils.findRequiredViewAsType(source, R.id.pub_picture_add, "field 'pictureFlw'", FlowLayout.class);
    target.homeworkDesc = Utils.findRequiredViewAsType(source, R.id.homework_desc, "field 'homeworkDesc'", TextView.class);
    target.fenlei1 = Utils.findRequiredViewAsType(source, R.id.fenlei_1, "field 'fenlei1'", TextView.class);
    // The category chooser is bound only for its click and is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.ly_chose_fenlei, "method 'onClicks'");
    view2131297901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceToFaceWorkActivity target = this.target;
    // Guards against a second unbind, because the target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.title = null;
    target.picIntro = null;
    target.uploadAgainTv = null;
    target.uploadOkLayout = null;
    target.workGridView = null;
    target.rightTv = null;
    target.pictureFlw = null;
    target.homeworkDesc = null;
    target.fenlei1 = null;

    // Listeners are removed from the stored views after the activity's fields are nulled, so the
    // held views can be released.
    view2131297546.setOnClickListener(null);
    view2131297546 = null;
    view2131298959.setOnClickListener(null);
    view2131298959 = null;
    view2131298893.setOnClickListener(null);
    view2131298893 = null;
    view2131297901.setOnClickListener(null);
    view2131297901 = null;
  }
}

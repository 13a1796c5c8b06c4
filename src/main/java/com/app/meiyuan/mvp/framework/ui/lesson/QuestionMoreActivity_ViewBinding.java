/*
 * Binds QuestionMoreActivity's title, back button and list fields by id, either from the
 * activity's window decor view or from a given root view. unbind clears the same three fields and
 * can run only once.
 */
package com.app.meiyuan.mvp.framework.ui.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class QuestionMoreActivity_ViewBinding implements Unbinder {
  private QuestionMoreActivity target;

  @UiThread
  public QuestionMoreActivity_ViewBinding(QuestionMoreActivity target) {
    // The one-argument form searches the whole window, so it must run after the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionMoreActivity_ViewBinding(QuestionMoreActivity target, View source) {
    this.target = target;

    target.ivTitlebarBack = Utils.findRequiredViewAsType(source, R.id.iv_titlebar_back, "field 'ivTitlebarBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'title'", TextView.class);
    target.questionRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'questionRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionMoreActivity target = this.target;
    // A second call throws, since target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitlebarBack = null;
    target.title = null;
    target.questionRecyclerView = null;
  }
}

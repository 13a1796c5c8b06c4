/*
 * Puts views from AnswerReplyActionActivity's layout into its fields and sends clicks on the right
 * and back menu items to its onClicks method. The constructor finds each view by id under a source
 * view and stops with an error if one is missing. The two clickable views are also kept here, so
 * unbind can take their listeners off. unbind clears every field, and calling it a second time
 * throws.
 */
package com.app.meiyuan.mvp.framework.ui.answers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.app.meiyuan.widgets.TalkBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class AnswerReplyActionActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  private AnswerReplyActionActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View rightMenuView;

  private View backMenuView;

  @UiThread
  public AnswerReplyActionActivity_ViewBinding(AnswerReplyActionActivity target) {
    // The window's decor view is the search root, so every id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerReplyActionActivity_ViewBinding(final AnswerReplyActionActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.app_bar_menu_title, "field 'titleTv'", TextView.class);
    // The description string appears in the error if the id is missing. This one view both fills
    // rightTv and takes a click listener.
    view = Utils.findRequiredView(source, R.id.app_bar_menu_right, "field 'rightTv' and method 'onClicks'");
    target.rightTv = Utils.castView(view, R.id.app_bar_menu_right, "field 'rightTv'", TextView.class);
    rightMenuView = view;
    // The debouncing listener ignores a second click that comes in while the first is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicks(clickedView);
      }
    });
    target.replyTopTv = Utils.findRequiredViewAsType(source, R.id.reply_top_tv, "field 'replyTopTv'", TextView.class);
    target.answerTitleTv = Utils.findRequiredViewAsType(source, R.id.answers_header_title_tv, "field 'answerTitleTv'", TextView.class);
    target.answerNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'answerNameTv'", TextView.class);
    target.answerTimeTv = Utils.findRequiredViewAsType(source, R.id.answer_reply_time_tv, "field 'answerTimeTv'", TextView.class);
    target.replyContentView = Utils.findRequiredViewAsType(source, R.id.reply_content_llt, "field 'replyContentView'", LinearLayout.class);
    target.iconImv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iconImv'", RoundedImageView.class);
    target.talk_bar = Utils.findRequiredViewAsType(source, R.id.talk_bar, "field 'talk_bar'", TalkBarLayout.class);
    // The back item has no field, only the click route, so this binding holds the only reference
    // to it.
    view = Utils.findRequiredView(source, R.id.app_bar_menu_back, "method 'onClicks'");
    backMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicks(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerReplyActionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call fails at the check above.
    this.target = null;

    target.titleTv = null;
    target.rightTv = null;
    target.replyTopTv = null;
    target.answerTitleTv = null;
    target.answerNameTv = null;
    target.answerTimeTv = null;
    target.replyContentView = null;
    target.iconImv = null;
    target.talk_bar = null;

    // Removing the listeners drops their reference to the activity, so views that outlive the
    // binding do not keep it alive.
    rightMenuView.setOnClickListener(null);
    rightMenuView = null;
    backMenuView.setOnClickListener(null);
    backMenuView = null;
  }
}

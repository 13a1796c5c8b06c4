/*
 * Finds the views of a LivePlayerActivity layout, stores them in the activity's fields, and sends
 * clicks on many of those views to the activity's single onClicks method. The constructor looks up
 * each id under a source view and casts it where the target field has a narrower type. For each
 * clickable view it also keeps a reference here, so unbind can remove that view's listener later.
 * unbind clears the target fields and the listeners; after one call, target is null and any later
 * call throws.
 */
package com.app.meiyuan.mvp.framework.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.app.meiyuan.widgets.FloatEffectView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class LivePlayerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here is how unbind tells that
   * bindings were already cleared.
   */
  private LivePlayerActivity target;

  /**
   * These private view fields exist only so unbind can remove each click listener. Some of them
   * duplicate a target field, and the last six have no target field at all.
   */
  private View liveplayerRlRootView;

  private View bottomTimeView;

  private View liveTeacherPhotoImv;

  private View addTeacherImv;

  private View addCorrectImv;

  private View liveGoodsImv;

  private View livePraiseImv;

  private View itemShowGoodsView;

  private View shareLiveImv;

  private View emptyView;

  private View replyConnectTv;

  private View switchOrientationImv;

  private View bottomControllerView;

  private View timePauseView;

  private View closeLiveImv;

  private View closeItemGoodsImv;

  private View chatInputEdt;

  private View liveCommentInputSendBtn;

  @UiThread
  public LivePlayerActivity_ViewBinding(LivePlayerActivity target) {
    // Searches from the window's decor view, so every required id may sit anywhere in the
    // activity's whole window tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePlayerActivity_ViewBinding(final LivePlayerActivity target, View source) {
    // Each lookup below uses Utils.findRequiredView, which fails if the id is absent under source
    // and reports the description string. Every id listed must therefore exist in the layout, or
    // binding stops at the first missing one.
    this.target = target;

    // One scratch variable is reused for every clickable lookup. Each step must copy it into its
    // own field before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.liveplayer_rl_root, "field 'liveplayer_rl_root' and method 'onClicks'");
    // castView checks the found view against ViewGroup before assigning it. The click listener is
    // still attached to the uncast view.
    target.liveplayer_rl_root = Utils.castView(view, R.id.liveplayer_rl_root, "field 'liveplayer_rl_root'", ViewGroup.class);
    liveplayerRlRootView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances.
    // After one click, further clicks on any of these views are dropped until the main thread runs
    // the posted re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClicks and passes the clicked view. That method
        // has to tell the sources apart from the view it receives.
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_time_view, "field 'bottom_time_view' and method 'onClicks'");
    // The target declares this field as a plain View, so no cast is needed here, unlike the
    // ImageView and ViewGroup fields.
    target.bottom_time_view = view;
    bottomTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // Display-only views get no listener. findRequiredViewAsType does the lookup and the type
    // check in one call.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.superplayer_tv_current = Utils.findRequiredViewAsType(source, R.id.superplayer_tv_current, "field 'superplayer_tv_current'", TextView.class);
    target.superplayer_tv_duration = Utils.findRequiredViewAsType(source, R.id.superplayer_tv_duration, "field 'superplayer_tv_duration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.live_teacher_photo_imv, "field 'live_teacher_photo_imv' and method 'onClicks'");
    target.live_teacher_photo_imv = Utils.castView(view, R.id.live_teacher_photo_imv, "field 'live_teacher_photo_imv'", ImageView.class);
    liveTeacherPhotoImv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.live_teacher_name_tv = Utils.findRequiredViewAsType(source, R.id.live_teacher_name_tv, "field 'live_teacher_name_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_teacher_imv, "field 'add_teacher_imv' and method 'onClicks'");
    target.add_teacher_imv = view;
    addTeacherImv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_correct_imv, "field 'add_correct_imv' and method 'onClicks'");
    target.add_correct_imv = Utils.castView(view, R.id.add_correct_imv, "field 'add_correct_imv'", ImageView.class);
    addCorrectImv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_goods_imv, "field 'live_goods_imv' and method 'onClicks'");
    target.live_goods_imv = view;
    liveGoodsImv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_praise_imv, "field 'live_praise_imv' and method 'onClicks'");
    target.live_praise_imv = Utils.castView(view, R.id.live_praise_imv, "field 'live_praise_imv'", ImageView.class);
    livePraiseImv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_show_goods_view, "field 'item_show_goods_view' and method 'onClicks'");
    target.item_show_goods_view = view;
    itemShowGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.item_goods_icon_imv = Utils.findRequiredViewAsType(source, R.id.item_goods_icon_imv, "field 'item_goods_icon_imv'", ImageView.class);
    target.item_goods_title_tv = Utils.findRequiredViewAsType(source, R.id.item_goods_title_tv, "field 'item_goods_title_tv'", TextView.class);
    target.item_goods_price_tv = Utils.findRequiredViewAsType(source, R.id.item_goods_price_tv, "field 'item_goods_price_tv'", TextView.class);
    target.live_theme_tv = Utils.findRequiredViewAsType(source, R.id.live_theme_tv, "field 'live_theme_tv'", TextView.class);
    // The field name and the id differ here: commentListView is bound from live_comment_list_view.
    target.commentListView = Utils.findRequiredViewAsType(source, R.id.live_comment_list_view, "field 'commentListView'", XRecyclerView.class);
    // No type is given, so the input container is stored as a plain View.
    target.live_comment_input_view = Utils.findRequiredView(source, R.id.live_comment_input_view, "field 'live_comment_input_view'");
    target.live_comment_input_edt = Utils.findRequiredViewAsType(source, R.id.live_comment_input_edt, "field 'live_comment_input_edt'", EditText.class);
    target.player_or_pause_imv = Utils.findRequiredViewAsType(source, R.id.player_or_pause_imv, "field 'player_or_pause_imv'", ImageView.class);
    target.live_pager_info_view = Utils.findRequiredView(source, R.id.live_pager_info_view, "field 'live_pager_info_view'");
    view = Utils.findRequiredView(source, R.id.share_live_imv, "field 'share_live_imv' and method 'onClicks'");
    target.share_live_imv = view;
    shareLiveImv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view' and method 'onClicks'");
    target.empty_view = view;
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reply_connect_tv, "field 'reply_connect_tv' and method 'onClicks'");
    target.reply_connect_tv = view;
    replyConnectTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.effect_view = Utils.findRequiredViewAsType(source, R.id.effect_view, "field 'effect_view'", FloatEffectView.class);
    target.live_praise_tv = Utils.findRequiredViewAsType(source, R.id.live_praise_tv, "field 'live_praise_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_orientation_imv, "field 'switch_orientation_imv' and method 'onClicks'");
    // The orientation toggle is cast to ImageView, and its listener goes on the same view
    // instance.
    target.switch_orientation_imv = Utils.castView(view, R.id.switch_orientation_imv, "field 'switch_orientation_imv'", ImageView.class);
    switchOrientationImv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // From here on, views only receive a click listener and are never stored on the target. This
    // class's private fields are the only place that keeps them for unbind.
    view = Utils.findRequiredView(source, R.id._bottom_controller_view, "method 'onClicks'");
    bottomControllerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_pause_view, "method 'onClicks'");
    timePauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_live_imv, "method 'onClicks'");
    closeLiveImv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_item_goods_imv, "method 'onClicks'");
    closeItemGoodsImv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // The chat input field is bound only for clicks here. Its text is not read through this
    // binding.
    view = Utils.findRequiredView(source, R.id.chat_input_edt, "method 'onClicks'");
    chatInputEdt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_comment_input_send_btn, "method 'onClicks'");
    liveCommentInputSendBtn = view;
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
    LivePlayerActivity target = this.target;
    // A second call finds target already null and throws, instead of dereferencing view fields
    // that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the guard above trips on every later call.
    this.target = null;

    // Every target field the constructor set is set back to null, so the activity no longer points
    // into its old view tree.
    target.liveplayer_rl_root = null;
    target.bottom_time_view = null;
    target.seekBar = null;
    target.superplayer_tv_current = null;
    target.superplayer_tv_duration = null;
    target.live_teacher_photo_imv = null;
    target.live_teacher_name_tv = null;
    target.add_teacher_imv = null;
    target.add_correct_imv = null;
    target.live_goods_imv = null;
    target.live_praise_imv = null;
    target.item_show_goods_view = null;
    target.item_goods_icon_imv = null;
    target.item_goods_title_tv = null;
    target.item_goods_price_tv = null;
    target.live_theme_tv = null;
    target.commentListView = null;
    target.live_comment_input_view = null;
    target.live_comment_input_edt = null;
    target.player_or_pause_imv = null;
    target.live_pager_info_view = null;
    target.share_live_imv = null;
    target.empty_view = null;
    target.reply_connect_tv = null;
    target.effect_view = null;
    target.live_praise_tv = null;
    target.switch_orientation_imv = null;

    // Each listener is removed before the reference is dropped. The anonymous listeners capture
    // target, so leaving them attached would keep the activity reachable from those views.
    liveplayerRlRootView.setOnClickListener(null);
    liveplayerRlRootView = null;
    bottomTimeView.setOnClickListener(null);
    bottomTimeView = null;
    liveTeacherPhotoImv.setOnClickListener(null);
    liveTeacherPhotoImv = null;
    addTeacherImv.setOnClickListener(null);
    addTeacherImv = null;
    addCorrectImv.setOnClickListener(null);
    addCorrectImv = null;
    liveGoodsImv.setOnClickListener(null);
    liveGoodsImv = null;
    livePraiseImv.setOnClickListener(null);
    livePraiseImv = null;
    itemShowGoodsView.setOnClickListener(null);
    itemShowGoodsView = null;
    shareLiveImv.setOnClickListener(null);
    shareLiveImv = null;
    emptyView.setOnClickListener(null);
    emptyView = null;
    replyConnectTv.setOnClickListener(null);
    replyConnectTv = null;
    switchOrientationImv.setOnClickListener(null);
    switchOrientationImv = null;
    bottomControllerView.setOnClickListener(null);
    bottomControllerView = null;
    timePauseView.setOnClickListener(null);
    timePauseView = null;
    closeLiveImv.setOnClickListener(null);
    closeLiveImv = null;
    closeItemGoodsImv.setOnClickListener(null);
    closeItemGoodsImv = null;
    chatInputEdt.setOnClickListener(null);
    chatInputEdt = null;
    liveCommentInputSendBtn.setOnClickListener(null);
    liveCommentInputSendBtn = null;
  }
}

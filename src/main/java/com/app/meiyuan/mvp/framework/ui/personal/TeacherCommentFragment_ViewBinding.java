/*
 * Looks up each view of a teacher-comment layout in a given root view and stores it in the
 * matching field of a TeacherCommentFragment, then later clears those fields again. The
 * constructor does every lookup at once, so each listed id must exist in the inflated layout
 * before it runs. Unbind reverses that work and may run only once per binding. The fragment's view
 * fields are filled only between these two calls.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class TeacherCommentFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private TeacherCommentFragment target;

  @UiThread
  public TeacherCommentFragment_ViewBinding(TeacherCommentFragment target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from source or the view is not of the given
    // class, Utils throws an IllegalStateException whose message carries the quoted field
    // description. The layout and these types must therefore stay in step. Field names need not
    // match ids, for example tvScore comes from R.id.tv_fenshu.
    target.ivFollEmpty = Utils.findRequiredViewAsType(source, R.id.iv_foll_empty, "field 'ivFollEmpty'", ImageView.class);
    target.tvFollEmpty = Utils.findRequiredViewAsType(source, R.id.tv_foll_empty, "field 'tvFollEmpty'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", RatingStarView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_fenshu, "field 'tvScore'", TextView.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_flow_layout, "field 'commentLayout'", FlowLayout.class);
    target.correctCommentNum = Utils.findRequiredViewAsType(source, R.id.correct_comment_num, "field 'correctCommentNum'", TextView.class);
    target.correctRecyclerView = Utils.findRequiredViewAsType(source, R.id.correct_recycler_view, "field 'correctRecyclerView'", XRecyclerView.class);
    target.correctCommentMore = Utils.findRequiredViewAsType(source, R.id.correct_comment_more, "field 'correctCommentMore'", TextView.class);
    target.coachStar = Utils.findRequiredViewAsType(source, R.id.coach_star, "field 'coachStar'", RatingStarView.class);
    target.coachScore = Utils.findRequiredViewAsType(source, R.id.coach_score, "field 'coachScore'", TextView.class);
    target.coachCommentFlowLayout = Utils.findRequiredViewAsType(source, R.id.coach_comment_flow_layout, "field 'coachCommentFlowLayout'", FlowLayout.class);
    target.coachCommentNum = Utils.findRequiredViewAsType(source, R.id.coach_comment_num, "field 'coachCommentNum'", TextView.class);
    target.coachRecyclerView = Utils.findRequiredViewAsType(source, R.id.coach_recycler_view, "field 'coachRecyclerView'", XRecyclerView.class);
    target.coachCommentMore = Utils.findRequiredViewAsType(source, R.id.coach_comment_more, "field 'coachCommentMore'", TextView.class);
    target.correctCommentLayout = Utils.findRequiredViewAsType(source, R.id.correct_comment_layout, "field 'correctCommentLayout'", LinearLayout.class);
    target.coachCommentLayout = Utils.findRequiredViewAsType(source, R.id.coach_comment_layout, "field 'coachCommentLayout'", LinearLayout.class);
    target.correctEmpty = Utils.findRequiredViewAsType(source, R.id.correct_empty, "field 'correctEmpty'", RelativeLayout.class);
    target.coachEmpty = Utils.findRequiredViewAsType(source, R.id.coach_empty, "field 'coachEmpty'", RelativeLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherCommentFragment target = this.target;
    // A second call finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field means the fragment keeps no references to a discarded view tree.
    // Any field added to the constructor needs a matching line here.
    target.ivFollEmpty = null;
    target.tvFollEmpty = null;
    target.star = null;
    target.tvScore = null;
    target.commentLayout = null;
    target.correctCommentNum = null;
    target.correctRecyclerView = null;
    target.correctCommentMore = null;
    target.coachStar = null;
    target.coachScore = null;
    target.coachCommentFlowLayout = null;
    target.coachCommentNum = null;
    target.coachRecyclerView = null;
    target.coachCommentMore = null;
    target.correctCommentLayout = null;
    target.coachCommentLayout = null;
    target.correctEmpty = null;
    target.coachEmpty = null;
    target.empty = null;
  }
}

/*
 * Shows two review sections for one teacher, correction reviews and one-on-one reviews, each with
 * a star score, praise tags and a short list. initView reads the teacher uid, builds both lists
 * and asks the presenter for each section. The presenter answers through getCorrectDataSuccess and
 * getCoachDataSuccess in either order. Each success sets its own completion flag and fills its
 * section, and once both flags are set it decides the shared empty view from the two lists.
 * Tapping a section or its "more" link opens CommentActivity with the uid and a type of "0" or
 * "1", and tapping a praise tag posts sticky EventBus search events.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.app.meiyuan.R;
import com.app.meiyuan.account.GetSearchKWEvent;
import com.app.meiyuan.account.SearchCCEvent;
import com.app.meiyuan.mvp.framework.adapter.TeacherCommentListAdapter;
import com.app.meiyuan.mvp.framework.base.BaseMVPFragment;
import com.app.meiyuan.mvp.framework.contract.TeacherCommentContract;
import com.app.meiyuan.mvp.framework.model.TeacherCommentModel;
import com.app.meiyuan.mvp.framework.presenter.TeacherCommentPresenter;
import com.app.meiyuan.mvp.pojo.TutoringTeacherPinglunEntity;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.widgets.rating.RatingStarView;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TeacherCommentFragment extends BaseMVPFragment<TeacherCommentPresenter, TeacherCommentModel> implements TeacherCommentContract.View {

    @BindView(R.id.correct_recycler_view)
    XRecyclerView correctRecyclerView;
    @BindView(R.id.star)
    RatingStarView star;
    @BindView(R.id.tv_fenshu)
    TextView tvScore;

    @BindView(R.id.coach_recycler_view)
    XRecyclerView coachRecyclerView;
    @BindView(R.id.coach_star)
    RatingStarView coachStar;
    @BindView(R.id.coach_score)
    TextView coachScore;
    @BindView(R.id.correct_comment_layout)
    LinearLayout correctCommentLayout;
    @BindView(R.id.coach_comment_layout)
    LinearLayout coachCommentLayout;
    @BindView(R.id.iv_foll_empty)
    ImageView ivFollEmpty;
    @BindView(R.id.tv_foll_empty)
    TextView tvFollEmpty;
    @BindView(R.id.correct_empty)
    RelativeLayout correctEmpty;
    @BindView(R.id.coach_empty)
    RelativeLayout coachEmpty;
    @BindView(R.id.empty)
    RelativeLayout empty;


    @BindView(R.id.correct_comment_more)
    TextView correctCommentMore;
    @BindView(R.id.coach_comment_more)
    TextView coachCommentMore;
    @BindView(R.id.correct_comment_num)
    TextView correctCommentNum;
    @BindView(R.id.coach_comment_num)
    TextView coachCommentNum;

    private TeacherCommentListAdapter correctAdapter;
    private TeacherCommentListAdapter coachAdapter;
    /**
     * Backing lists for the two adapters. The success callbacks append to them, and their sizes
     * decide the shared empty view.
     */
    private List<TutoringTeacherPinglunEntity.DataBean.ContentBean> correctListData = new ArrayList<>();
    private List<TutoringTeacherPinglunEntity.DataBean.ContentBean> coachListData = new ArrayList<>();
    private String uid;

    private String lastId = "";
    Unbinder unbinder;

    @BindView(R.id.comment_flow_layout)
    FlowLayout commentLayout;
    @BindView(R.id.coach_comment_flow_layout)
    FlowLayout coachCommentFlowLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_teacher_comment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Bundle data = getArguments();
        if (data != null) {
            // Without arguments, uid stays null and is still passed to the presenter and to
            // CommentActivity.
            uid = data.getString("uid");
        }

        initCorrectData();
        initCoachData();
        // Both requests start together with "3" as the last argument, and their results may arrive
        // in either order.
        mPresenter.loadCoachData(uid, "", "3");
        mPresenter.loadCorrectData(uid, "", "3");
    }

    /**
     * Builds the correction list with refresh and load-more both off, so it shows only what the
     * first response returns. It also wires the correction "more" link, the correction section and
     * the one-on-one section to CommentActivity, sending type "0" for correction and "1" for
     * one-on-one.
     */
    private void initCorrectData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        correctRecyclerView.setLayoutManager(linearLayoutManager);

        correctRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat); //列表加载更多样式
        correctRecyclerView.setRefreshProgressStyle(ProgressStyle.BallBeat); //列表刷新样式

        correctRecyclerView.setPullRefreshEnabled(false);
        correctRecyclerView.setLoadingMoreEnabled(false);
        correctAdapter = new TeacherCommentListAdapter(getActivity(), correctListData);
        correctRecyclerView.setAdapter(correctAdapter);

        correctCommentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CommentActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("type", "0");
                startActivity(intent);
            }
        });

        correctCommentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CommentActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("type", "0");
                startActivity(intent);

            }
        });

        coachCommentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CommentActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });
    }

    /**
     * Same list setup for the one-on-one section. Only its "more" link is wired here; the tap on
     * the section itself is set in initCorrectData.
     */
    public void initCoachData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        coachRecyclerView.setLayoutManager(linearLayoutManager);
        coachRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat); //列表加载更多样式
        coachRecyclerView.setRefreshProgressStyle(ProgressStyle.BallBeat); //列表刷新样式
        coachRecyclerView.setPullRefreshEnabled(false);
        coachRecyclerView.setLoadingMoreEnabled(false);
        coachAdapter = new TeacherCommentListAdapter(getActivity(), coachListData);
        coachRecyclerView.setAdapter(coachAdapter);

        coachCommentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CommentActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });
    }

    @Override
    public void hideDialog() {
    }

    @Override
    public void showDialog() {
    }

    /**
     * Messages from the presenter are shown as a toast through AppUtils.
     */
    @Override
    public void showHintToast(String msg) {
        AppUtils.ToastUtil.showToast(getActivity(), msg);
    }

    /**
     * Fills the correction section from a response. It returns early when getRootView() is null,
     * and in that case the completion flag also stays unset.
     */
    @Override
    public void getCorrectDataSuccess(TutoringTeacherPinglunEntity tutoringTeacherPinglunEntity) {
        if (getRootView() == null) {
            return;
        }
        isCorrectDataComplete = true;
        // A null entity, null data or empty content hides the section but still counts as complete
        // for the empty-view check.
        if (tutoringTeacherPinglunEntity != null
                && tutoringTeacherPinglunEntity.getData() != null
                && tutoringTeacherPinglunEntity.getData().getContent() != null
                && tutoringTeacherPinglunEntity.getData().getContent().size() > 0) {
            correctCommentLayout.setVisibility(View.VISIBLE);
            // The title shows the total count from the response, so a total of 12 gives "改画评价
            // (12)" whatever the number of listed items.
            correctCommentNum.setText("改画评价 (" + tutoringTeacherPinglunEntity.getData().getTeacher_comment_total() + ")");
            // The score string must parse as a float; parseFloat throws on null or non-numeric
            // text. The same string is shown unparsed next to the stars.
            star.setRating(Float.parseFloat(tutoringTeacherPinglunEntity.getData().getComment_evaluation_score()));
            tvScore.setText((tutoringTeacherPinglunEntity.getData().getComment_evaluation_score()));
            if (tutoringTeacherPinglunEntity.getData().getTag_praise_num() != null
                    && tutoringTeacherPinglunEntity.getData().getTag_praise_num().size() > 0) {
                commentLayout.setVisibility(View.VISIBLE);
                // Old tags are removed first so that a repeated response does not duplicate them.
                commentLayout.removeAllViews();
                for (int i = 0; i < tutoringTeacherPinglunEntity.getData().getTag_praise_num().size(); i++) {
                    TextView tagView = buildLabel(tutoringTeacherPinglunEntity.getData().getTag_praise_num().get(i).getTag_name().trim());
                    commentLayout.addView(tagView);

                }
            } else {
                commentLayout.setVisibility(View.GONE);
            }
            // Appends without clearing, so each call adds its items after any already shown.
            correctListData.addAll(tutoringTeacherPinglunEntity.getData().getContent());
            correctAdapter.notifyDataSetChanged();
        } else {
            correctCommentLayout.setVisibility(View.GONE);
        }

        // the empty view is decided only once both lists have loaded
        if (isCoachDataComplete && isCorrectDataComplete) {
            // Example: correction arrives first with 0 items, and no decision is made yet because
            // the coach flag is false. Coach then arrives with 2 items. Both flags are now set and
            // coachListData has 2 entries, so the empty view is hidden.
            if (correctListData.size() == 0 && coachListData.size() == 0) {
                empty.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Set only by the success callbacks. The fail callbacks leave them false, so after a failure
     * this code does not decide the shared empty view.
     */
    boolean isCorrectDataComplete = false;
    boolean isCoachDataComplete = false;

    /**
     * Works like getCorrectDataSuccess for the one-on-one section, using the coach views, coach
     * list and coach flag.
     */
    @Override
    public void getCoachDataSuccess(TutoringTeacherPinglunEntity tutoringTeacherPinglunEntity) {
        if (getRootView() == null) {
            return;
        }
        isCoachDataComplete = true;
        if (tutoringTeacherPinglunEntity != null && tutoringTeacherPinglunEntity.getData() != null
                && tutoringTeacherPinglunEntity.getData().getContent() != null
                && tutoringTeacherPinglunEntity.getData().getContent().size() > 0) {
            coachCommentLayout.setVisibility(View.VISIBLE);
            coachCommentNum.setText("1对1评价 (" + tutoringTeacherPinglunEntity.getData().getTeacher_comment_total() + ")");
            coachStar.setRating(Float.parseFloat(tutoringTeacherPinglunEntity.getData().getComment_evaluation_score()));
            coachScore.setText((tutoringTeacherPinglunEntity.getData().getComment_evaluation_score()));
            if (tutoringTeacherPinglunEntity.getData().getTag_praise_num() != null
                    && tutoringTeacherPinglunEntity.getData().getTag_praise_num().size() > 0) {
                coachCommentFlowLayout.setVisibility(View.VISIBLE);
                coachCommentFlowLayout.removeAllViews();
                for (int i = 0; i < tutoringTeacherPinglunEntity.getData().getTag_praise_num().size(); i++) {
                    TextView tagView = buildLabel(tutoringTeacherPinglunEntity.getData().getTag_praise_num().get(i).getTag_name().trim());
                    coachCommentFlowLayout.addView(tagView);

                }
            } else {
                coachCommentFlowLayout.setVisibility(View.GONE);
            }
            coachListData.addAll(tutoringTeacherPinglunEntity.getData().getContent());
            coachAdapter.notifyDataSetChanged();
        } else {
            coachCommentLayout.setVisibility(View.GONE);
        }
        // Either callback may be the second to arrive, so both repeat this check, and the one that
        // sets the last flag makes the decision.
        if (isCoachDataComplete && isCorrectDataComplete) {
            if (correctListData.size() == 0 && coachListData.size() == 0) {
                empty.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void loadCoachDataComplete() {
    }

    @Override
    public void loadCorrectDataComplete() {
    }

    /**
     * Shows only this section's own empty view. The completion flag and the shared empty view are
     * left untouched.
     */
    @Override
    public void getCorrectDataFail(String msg) {
        correctEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void getCoachDataFail(String msg) {
        coachEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * The load-more callbacks leave the view unchanged; both lists are set up with load-more
     * disabled.
     */
    @Override
    public void loadCoachMoreSuccess(boolean dataComplete, List<TutoringTeacherPinglunEntity.DataBean.ContentBean> dataBeans) {
    }

    @Override
    public void loadCorrectMoreSuccess(boolean dataComplete, List<TutoringTeacherPinglunEntity.DataBean.ContentBean> dataBeans) {
    }

    @Override
    public void loadCoachMoreFail(String msg) {

    }

    @Override
    public void loadCorrectMoreFail(String msg) {

    }

    @Override
    public void noCorrectMoreLoad(String msg) {
    }

    @Override
    public void noCoachMoreLoad(String msg) {
    }

    /**
     * 创建通用的定制标签(创建了一个添加了边距的TextView)
     *
     * @param text 展示的文本
     * @return 标签TextView
     */
    private TextView buildLabel(final String text) {
        TextView tagView = new TextView(getContext());
        tagView.setText(text);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        tagView.setTextColor(Color.parseColor("#ff666666"));
        // Horizontal padding of 15dp and vertical padding of 5dp are converted to pixels and
        // truncated to int.
        tagView.setPadding((int) dpToPx(15), (int) dpToPx(5), (int) dpToPx(15), (int) dpToPx(5));
        tagView.setBackgroundResource(R.drawable.label_bg);
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both events carry the same tag text. Because they are sticky, the latest event
                // of each type also reaches subscribers that register after the post.
                EventBus.getDefault().postSticky(new GetSearchKWEvent(text));
                EventBus.getDefault().postSticky(new SearchCCEvent(text));

            }
        });
        return tagView;
    }

    /**
     * dp值转换为px值
     *
     * @param dp dp值
     * @return px值
     */
    private float dpToPx(float dp) {
        // Scales by the display density, so at a density of 2.0 dpToPx(15) returns 30.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}

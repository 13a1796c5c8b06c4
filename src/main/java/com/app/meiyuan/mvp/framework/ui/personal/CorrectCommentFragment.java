/*
 * Shows one teacher's comment list of one kind, chosen by the "type" argument: "0" uses the
 * correct-data calls and list, anything else the coach ones. Above the list are a star score, a
 * total count and clickable praise tags. initView reads uid and type, sets up the XRecyclerView
 * and asks the presenter for a first page of 10. Pull-to-refresh repeats that request with an
 * empty last id, and load-more passes the last id seen. The presenter answers through the
 * TeacherCommentContract.View callbacks here. They fill the list behind the adapter, update the
 * header, show the empty view or a toast, and stop the list's loading indicators.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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

/**
 * 批改老师 或者 辅导老师的评论列表
 */
public class CorrectCommentFragment extends BaseMVPFragment<TeacherCommentPresenter, TeacherCommentModel> implements TeacherCommentContract.View {

    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;

    @BindView(R.id.iv_foll_empty)
    ImageView ivFollEmpty;

    @BindView(R.id.tv_foll_empty)
    TextView tvFollEmpty;

    @BindView(R.id.empty)
    RelativeLayout empty;//空视图

    @BindView(R.id.star)
    RatingStarView star;

    @BindView(R.id.tv_fenshu)
    TextView tvScore;

    @BindView(R.id.comment_flow_layout)
    FlowLayout commentLayout;

    private String uid;
    private String type;
    @BindView(R.id.correct_comment_num)
    TextView commentNum;
    @BindView(R.id.star_layout)
    LinearLayout starLayout;

    /**
     * The adapter holds one of these two lists by reference, picked by type, so changes to it
     * appear after notifyDataSetChanged.
     */
    private List<TutoringTeacherPinglunEntity.DataBean.ContentBean> correctListData = new ArrayList<>();
    private List<TutoringTeacherPinglunEntity.DataBean.ContentBean> coachListData = new ArrayList<>();
    private TeacherCommentListAdapter adapter;
    /**
     * Load-more cursors: the id of the last item received, empty until a page arrives. Refresh and
     * the first load pass "" instead of these.
     */
    private String correctLastId = "";
    private String coachLastId = "";

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments uid and type stay null, and a null type takes the coach branch because
        // TextUtils.equals(null, "0") is false.
        if (bundle != null) {
            uid = bundle.getString("uid");
            type = bundle.getString("type");
        }
        // The adapter must exist before the request below, since the success callbacks call
        // adapter.notifyDataSetChanged.
        initView();
        if (TextUtils.equals(type, "0")) {
            mPresenter.loadCorrectData(uid,"","10");
        } else {
            mPresenter.loadCoachData(uid,"","10");
        }
    }


    @Override
    public void showDialog() { showProgressDialog();}

    @Override
    public void hideDialog() { dismissProgressDialog(); }

    @Override
    public void showHintToast(String message) { AppUtils.ToastUtil.showToast(getActivity(), message); }

    @Override
    public void loadCorrectMoreSuccess(boolean clearData, List<TutoringTeacherPinglunEntity.DataBean.ContentBean> listData) {
        // When clearData is true the new page replaces the old list; otherwise it is appended
        // after it.
        if (clearData) {
            correctListData.clear();
        }
        // listData must hold at least one item, since get(size()-1) on an empty list throws. For
        // example, a page ending with cid "57" makes the next load-more ask after "57".
        correctLastId = listData.get(listData.size()-1).getCid();
        correctListData.addAll(listData);
        adapter.notifyDataSetChanged();
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void loadCoachMoreSuccess(boolean clearData, List<TutoringTeacherPinglunEntity.DataBean.ContentBean> listData) {
        if (clearData) {
            coachListData.clear();
        }

        // Coach pages use getCoachid as the cursor, not getCid.
        coachLastId = listData.get(listData.size()-1).getCoachid();
        coachListData.addAll(listData);
        adapter.notifyDataSetChanged();
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void loadCorrectDataComplete() {
    }

    @Override
    public void loadCoachDataComplete() {
    }

    /**
     * Fills the header only; the list rows arrive separately through loadCorrectMoreSuccess.
     */
    @Override
    public void getCorrectDataSuccess(TutoringTeacherPinglunEntity entity) {
        empty.setVisibility(View.GONE);
        if(entity != null && entity.getData() != null) {
            // The score string must parse as a float: null throws NullPointerException and
            // non-numeric text throws NumberFormatException. For example, "4.5" gives 4.5 stars
            // and the same text in tvScore.
            star.setRating(Float.parseFloat(entity.getData().getComment_evaluation_score()));
            tvScore.setText(entity.getData().getComment_evaluation_score());
            commentNum.setText("共"+entity.getData().getTeacher_comment_total()+"条评论");
            if(entity.getData().getTag_praise_num() != null && entity.getData().getTag_praise_num().size()>0) {
                commentLayout.setVisibility(View.VISIBLE);
                // Old tags are removed first so a refresh does not stack a second set of labels.
                commentLayout.removeAllViews();
                for (int i = 0; i < entity.getData().getTag_praise_num().size(); i++) {
                    // Each tag name is trimmed before it becomes a label; a null name throws here.
                    TextView textView = buildLabel(entity.getData().getTag_praise_num().get(i).getTag_name().trim());
                    commentLayout.addView(textView);
                }
            } else {
                commentLayout.setVisibility(View.GONE);
            }
        }
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void getCoachDataSuccess(TutoringTeacherPinglunEntity entity) {
        empty.setVisibility(View.GONE);
        if(entity != null && entity.getData() != null) {
            star.setRating(Float.parseFloat(entity.getData().getComment_evaluation_score()));
            tvScore.setText(entity.getData().getComment_evaluation_score());
            commentNum.setText("共"+entity.getData().getTeacher_comment_total()+"条评论");
            if(entity.getData().getTag_praise_num() != null && entity.getData().getTag_praise_num().size()>0) {
                commentLayout.setVisibility(View.VISIBLE);
                commentLayout.removeAllViews();
                for (int i = 0; i < entity.getData().getTag_praise_num().size(); i++) {
                    TextView textView = buildLabel(entity.getData().getTag_praise_num().get(i).getTag_name().trim());
                    commentLayout.addView(textView);
                }
            } else {
                commentLayout.setVisibility(View.GONE);
            }
        }
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void getCorrectDataFail(String message) {
        // A failed header load shows the empty view; the message itself is not displayed.
        empty.setVisibility(View.VISIBLE);
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void getCoachDataFail(String message) {
        empty.setVisibility(View.VISIBLE);
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void noCorrectMoreLoad(String message) {
        showHintToast(message);
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void noCoachMoreLoad(String message) {
        showHintToast(message);
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void loadCorrectMoreFail(String message) {
        // Only the load-more indicator is ended here; the refresh indicator is left as it is.
        mRecyclerView.loadMoreComplete();
        showHintToast(message);
    }

    @Override
    public void loadCoachMoreFail(String message) {
        mRecyclerView.loadMoreComplete();
        showHintToast(message);
    }

    /**
     * Sets up a vertical list with both pull-to-refresh and load-more on, and picks the backing
     * list from type.
     */
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        if (TextUtils.equals(type, "0")) {
            adapter = new TeacherCommentListAdapter(getActivity(), correctListData);
        } else {
            adapter = new TeacherCommentListAdapter(getActivity(), coachListData);
        }
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh passes an empty last id, the same request as the first load.
                if (TextUtils.equals(type, "0")) {
                    mPresenter.loadCorrectData(uid,"","10");
                } else {
                    mPresenter.loadCoachData(uid,"","10");
                }
            }
            @Override
            public void onLoadMore() {
                // Load-more continues from the stored cursor of the list this fragment shows.
                if (TextUtils.equals(type, "0")) {
                    mPresenter.loadCorrectData(uid,correctLastId,"10");
                } else {
                    mPresenter.loadCoachData(uid,coachLastId,"10");
                }
            }
        });
    }

    /**
     * Builds one tag chip: 13sp grey text with 15dp horizontal and 5dp vertical padding on the
     * label_bg drawable.
     */
    private TextView buildLabel(final String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(Color.parseColor("#ff666666"));
        textView.setPadding((int) dpToPx(15f), (int) dpToPx(5f)
                , (int) dpToPx(15f), (int) dpToPx(5f));
        textView.setBackgroundResource(R.drawable.label_bg);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts two sticky events carrying the tag text; EventBus keeps the latest sticky
                // event of each type, so subscribers that register later still get them.
                EventBus.getDefault().postSticky(new GetSearchKWEvent(text));
                EventBus.getDefault().postSticky(new SearchCCEvent(text));
            }
        });
        return textView;
    }

    /**
     * Scales dp by the screen density; for example, 15dp becomes 45px at density 3.0.
     */
    private float dpToPx(float dp) {
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        return px;
    }

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view the superclass inflated.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, so callbacks must not touch them after this point.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_correct_comment;
    }
}

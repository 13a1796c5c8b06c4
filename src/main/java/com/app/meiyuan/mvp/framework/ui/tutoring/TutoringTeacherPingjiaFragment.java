/*
 * Shows a teacher's reviews: a header with the average score as stars and text plus praise tags,
 * and below it a paged list of comments. initView reads the teacher uid from the arguments, builds
 * the header and the list, then asks the presenter for the first page with an empty id. The
 * presenter replies through onSuccess for the header and loadMoreSuccess for comment pages, or
 * otherwise through loadMoreFail, noMoreLoad or onFail. lastId, the coachid of the last comment
 * received, is sent back with each load-more.
 */
package com.app.meiyuan.mvp.framework.ui.tutoring;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.adapter.TutoringTeacherPinglunListAdapter;
import com.app.meiyuan.mvp.framework.base.BaseMVPFragment;
import com.app.meiyuan.mvp.framework.contract.TutoringTeacherPingjiaContract;
import com.app.meiyuan.mvp.framework.model.TutoringTeacherPingjiaModel;
import com.app.meiyuan.mvp.framework.presenter.TutoringTeacherPingjiaPresenter;
import com.app.meiyuan.mvp.pojo.TutoringTeacherPinglunEntity;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.widgets.rating.RatingStarView;
import com.app.meiyuan.widgets.TagLayout;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TutoringTeacherPingjiaFragment extends BaseMVPFragment<TutoringTeacherPingjiaPresenter,TutoringTeacherPingjiaModel>
        implements TutoringTeacherPingjiaContract.View{

    /**
     * Teacher uid from the "uid" argument. It is null when the fragment has no arguments, and is
     * passed unchanged to every request.
     */
    private String uid;
    /**
     * Starts empty, so a load-more before any page arrives asks for the first page.
     */
    private String lastId = "";

    private TutoringTeacherPinglunListAdapter adapter;

    private View headerView;
    TextView tv_fenshu;
    RatingStarView star;
    TagLayout ll_pingjia;

    @BindView(R.id.pinglun_recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.empty)
    View emptyView;

    /**
     * The adapter shares this list by reference, so it is only cleared and appended to.
     */
    private List<TutoringTeacherPinglunEntity.DataBean.ContentBean> listData = new ArrayList<>();


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_teacher_pingjia;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Bundle  bundle = getArguments();
        if(bundle != null){
            uid = bundle.getString("uid");
        }
        // The header and list must exist before the first load, because its callbacks write into
        // them.
        initView();
        mPresenter.loadData(uid,"");
    }

    private void initView(){
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.tutoring_teacher_pingjia_header,null);
        star = (RatingStarView) headerView.findViewById(R.id.star);
        tv_fenshu = (TextView) headerView.findViewById(R.id.tv_fenshu);
        ll_pingjia = (TagLayout) headerView.findViewById(R.id.ll_pingjia);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.addHeaderView(headerView);
        adapter = new TutoringTeacherPinglunListAdapter(getActivity(),listData);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh passes an empty id to restart from the first page.
                mPresenter.loadData(uid,"");
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadData(uid,lastId);
            }
        });
    }

    @Override
    public void showHintToast(String msg) {
        AppUtils.ToastUtil.showToast(getActivity(), msg);
    }

    @Override
    public void loadMoreSuccess(boolean isRefresh, List<TutoringTeacherPinglunEntity.DataBean.ContentBean> contentBeanList) {
            // On refresh the old rows are dropped before the page is added; otherwise the page is
            // appended. For example, 10 rows plus a page of 10 gives 20.
            if(isRefresh){
                listData.clear();
            }
            // The last comment's coachid becomes the cursor for the next load-more.
            lastId = contentBeanList.get(contentBeanList.size()-1).getCoachid();
            listData.addAll(contentBeanList);
            adapter.notifyDataSetChanged();
            mRecyclerView.refreshComplete();
            mRecyclerView.loadMoreComplete();
    }

    @Override
    public void loadMoreFail(String msg) {
        // Stops only the load-more footer; rows already shown stay.
        mRecyclerView.loadMoreComplete();
        showHintToast(msg);
    }

    @Override
    public void noMoreLoad(String msg) {
        showHintToast(msg);
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void onSuccess(TutoringTeacherPinglunEntity pinglunEntity) {
        // Hides the empty view first, even when the entity carries no data.
        emptyView.setVisibility(View.GONE);
        if (pinglunEntity != null && pinglunEntity.getData() != null) {
            // One score string drives both the stars and the label. For example, "4.5" gives a 4.5
            // rating and the text 4.5.
            star.setRating(Float.parseFloat(pinglunEntity.getData().getComment_evaluation_score()));
            tv_fenshu.setText(pinglunEntity.getData().getComment_evaluation_score());
            if (pinglunEntity.getData().getTag_praise_num() != null && pinglunEntity.getData().getTag_praise_num().size() > 0) {
                ll_pingjia.setVisibility(View.VISIBLE);
                // Old tags are removed before new ones are added, so repeated successes do not
                // stack duplicates.
                ll_pingjia.removeAllViews();
                for (int i = 0; i < pinglunEntity.getData().getTag_praise_num().size(); i++) {
                    // Each tag name is trimmed of surrounding whitespace before it becomes a tag
                    // view.
                    View view = initTag(pinglunEntity.getData()
                            .getTag_praise_num().get(i).getTag_name().trim());
                    ll_pingjia.addView(view);
                }
            } else {
                ll_pingjia.setVisibility(View.GONE);
            }
        }
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void onFail(String msg) {
        // Shows the empty view but leaves the spinners running.
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }


    /**
     * 初始化tag
     */
    private View initTag(String content) {
        // Inflated without a parent; the caller adds it to the tag layout.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_pingjia_tag, null);
        TextView tag = (TextView) view.findViewById(R.id.tv_pingjia_tag);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels, 10 on each side of the label.
        params.setMargins(10, 10, 10, 10);
        // The params go on the inner label, not on the returned root view.
        tag.setLayoutParams(params);
        tag.setText(content);
        return view;
    }
}

/*
 * Shows a two-column staggered list of correction works for one teacher and catalog, paged by the
 * correctid of the last loaded work. onAfterSetView reads the arguments, builds the list in
 * initGreatCoach, then asks GreatCoachPresenter for a first page of "10" with an empty cursor. The
 * presenter answers through the contract callbacks, chiefly updateView, which appends the page and
 * moves lastId. Pull-to-refresh resets lastId to empty so the next updateView clears the list,
 * while load-more sends the current lastId. A long press opens bubble actions that request a
 * correction, share, collect or like the pressed work, going through the presenter, ShareUtils or
 * CollectionDialogUtils.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.NewCorrectListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.GetTeacherInfoObject;
import com.app.meiyuan.bean.WorksListHotObject;
import com.app.meiyuan.http.network.NetworkUtils;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.mvp.utils.collection.CollectionDialogUtils;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.ui.correct.contract.GreatCoachContract;
import com.app.meiyuan.ui.correct.presenter.GreatCoachPresenter;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.util.RecycleViewUtil;
import com.app.meiyuan.widgets.bubbleactions.BubbleActions;
import com.app.meiyuan.widgets.bubbleactions.Callback;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * 优质老师
 *
 */

public class GreatCoachFragment extends BaseFragment implements GreatCoachContract.View {
    /**
     * Catalog id from the "f_catalog_id" argument, sent unchanged with every list request.
     */
    private String f_catalog_id;
    /**
     * Backing list shared with mAdapter; updateView clears and appends to it in place, and the
     * adapter shows the change after notifyDataSetChanged.
     */
    private ArrayList<WorksListHotObject.Works> worksList = new ArrayList<>();
    private GreatCoachPresenter mCorrectListPresenter;
    private NewCorrectListAdapter mAdapter;
    @BindView(R.id.lv_correct_work)
    XRecyclerView xRecycleView;
    @BindView(R.id.loading_view)
    RelativeLayout loadingView;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.iv_foll_empty)
    ImageView ivFollEmpty;
    @BindView(R.id.tv_foll_empty)
    TextView tvFollEmpty;
    @BindView(R.id.net_empty_layout)
    LinearLayout netEmptyLayout;
    @BindView(R.id.iv_scroll_top)
    ImageView ivScrollTop;
    @BindView(R.id.empty)
    RelativeLayout empty;
    Unbinder unbinder;
    /**
     * Teacher uid from the "uid" argument, sent with every page request.
     */
    private String teacherUid;
    /**
     * Paging cursor: empty means the next updateView treats its data as a first page and clears
     * worksList; otherwise it holds the correctid of the last loaded work.
     */
    private String lastId = "";

    @Override
    protected void onAfterSetView(View view) {
        super.onAfterSetView(view);
        // getArguments returns null when no arguments were set, so the fragment must be created
        // with a Bundle holding "f_catalog_id" and "uid".
        Bundle bundle = getArguments();
        f_catalog_id = bundle.getString("f_catalog_id");
        teacherUid = bundle.getString("uid");
        mCorrectListPresenter = new GreatCoachPresenter(this);
        // The list and adapter are set up before the first request because updateView relies on
        // mAdapter and xRecycleView.
        initGreatCoach();
        mCorrectListPresenter.loadCoachList("", teacherUid, f_catalog_id, "10");
    }

    /**
     * Configures the recycler, adapter, item click, long press, paging and scroll-to-top
     * listeners; onAfterSetView calls it once before the first load.
     */
    public void initGreatCoach() {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        xRecycleView.setLayoutManager(staggeredGridLayoutManager);
        xRecycleView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        xRecycleView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        xRecycleView.setPullRefreshEnabled(true);
        xRecycleView.setLoadingMoreEnabled(true);
        // The adapter's prepared listener drives the loading overlay through showLoadView and
        // hideLoadView.
        mAdapter = new NewCorrectListAdapter(getContext(), worksList, new NewCorrectListAdapter.PreparedListener() {
            @Override
            public void onPrepares() {
                showLoadView();

            }

            @Override
            public void onCompletions() {
                hideLoadView();
            }
        });
        xRecycleView.setAdapter(mAdapter);
        mAdapter.setOnLongClickListener(new NewCorrectListAdapter.OnRecyclerViewLongClickListener() {

            @Override
            public void onLongClick(View view, final WorksListHotObject.Works object, int position) {

                // The adapter position is shifted back by two before indexing worksList, so
                // position 2 maps to index 0. A position outside the list returns without showing
                // any bubble.
                final int currentPosition = position - 2;
                if (currentPosition < 0 || currentPosition >= worksList.size()) {
                    return;
                }
                int HeartImageId; //点赞icon显示
                int CollectIconId; //收藏icon显示
                // HeartImageId follows correct.fav (0 gives bubble_collection) and CollectIconId
                // follows praise.flag. Each icon goes with the action whose label reads the same
                // field.
                HeartImageId = worksList.get(currentPosition).correct.fav == 0 ?
                        R.drawable.bubble_collection : R.drawable.popup_item_collection_normal;
                CollectIconId = !worksList.get(currentPosition).praise.flag ?
                        R.drawable.bubble_star : R.drawable.popup_item_star_normal;

                BubbleActions.on(view).addAction("求改画", R.drawable.bubble_correct, new Callback() {
                    @Override
                    public void doAction() {
                        if (!AccountManager.getInstance().isLogin()) {
                            AccountManager.getInstance().gotoLogin(getContext());
                        } else {
                            // A correction request needs a logged-in user with user data,
                            // role_type other than 2, ukind 0 and the lowest featureflag bit
                            // clear. Any other user only gets a toast.
                            if (AccountManager.getInstance().getUserData() != null
                                    && AccountManager.getInstance().getUserData().role_type != 2
                                    && AccountManager.getInstance().getUserData().ukind == 0
                                    && (AccountManager.getInstance().getUserData().featureflag & 0x1) == 0) {

                                // The work's teacher must have the lowest featureflag bit set. The
                                // presenter then fetches that teacher's info for this position,
                                // and the result arrives in updateTeacherInfo.
                                if ((worksList.get(currentPosition).correct.teacher_info.featureflag & 0x1) == 1) {
                                    mCorrectListPresenter.sendTeacherInfoRequest(worksList.get(currentPosition).correct.teacher_info.uid, currentPosition);
                                } else {
                                    LToast.showToast("老师休息中");
                                }
                            } else {
                                LToast.showToast("当前身份不支持此功能");
                            }
                        }
                    }
                }).addAction("分享", R.drawable.bubble_share, new Callback() {
                    @Override
                    public void doAction() {
                        // Shares the pressed work's title, content, teacher sname, share_url and
                        // the image url under correct_pic.img.l, together with its correctid.
                        ShareUtils.getInstance().share(getContext(), worksList.get(currentPosition).correct.title,
                                worksList.get(currentPosition).correct.content,
                                worksList.get(currentPosition).correct.teacher_info.sname,
                                worksList.get(currentPosition).correct.share_url, worksList.get(currentPosition).correct.correct_pic.img.l.url, true,
                                worksList.get(currentPosition).correct.correctid,
                                "0");
                    }
                }).addAction(!worksList.get(currentPosition).praise.flag ? "收藏" : "取消收藏", CollectIconId, new Callback() {
                    @Override
                    public void doAction() {
                        // Collection state follows praise.flag. When it is set, the presenter is
                        // asked to remove the collection by correct.tid. Otherwise an add dialog
                        // opens, and only its success callback reports back through updateFav.
                        // Users who are not logged in are sent to login.
                        if (AccountManager.getInstance().isLogin()) {
                            if (worksList.get(currentPosition).praise.flag) {
                                mCorrectListPresenter.sendFavRequest(worksList.get(currentPosition).correct.tid, 0, currentPosition, false);
                            } else {
                                CollectionDialogUtils collectionDialogUtils = new CollectionDialogUtils(getContext(), null);
                                collectionDialogUtils.showAddDialog(worksList.get(currentPosition).correct.tid, "0", new CollectionDialogUtils.CollectionActionStateListener() {
                                    @Override
                                    public void startAction() {

                                    }

                                    @Override
                                    public void successAction() {
                                        updateFav(true, currentPosition, "收藏成功");
                                    }

                                    @Override
                                    public void failAction() {

                                    }

                                    @Override
                                    public void endAction() {

                                    }
                                });
                            }
                        } else {
                            AccountManager.getInstance().gotoLogin(getContext());
                        }
                    }
                }).addAction(worksList.get(currentPosition).correct.fav == 0 ? "点赞" : "取消点赞", HeartImageId, new Callback() {
                    @Override
                    public void doAction() {
                        if (AccountManager.getInstance().isLogin()) {
                            // Like toggles on correct.fav: a value of 1 sends false (unlike), and
                            // any other value sends true (like), keyed by the work's own tid.
                            if (worksList.get(currentPosition).correct.fav == 1) {
                                mCorrectListPresenter.sendLikeRequest(worksList.get(currentPosition).tid, currentPosition, false);
                            } else {
                                mCorrectListPresenter.sendLikeRequest(worksList.get(currentPosition).tid, currentPosition, true);
                            }
                        } else {
                            AccountManager.getInstance().gotoLogin(getContext());
                        }

                    }
                }).show();
            }
        });

        mAdapter.setOnItemClickListener(new NewCorrectListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, WorksListHotObject.Works object) {
                // Tapping a work opens its detail screen by correctid.
                NavigateUtil.gotoCorrectWorkDetailActivity(getContext(), object.correctid);
            }
        });
        xRecycleView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing the cursor makes the refreshed page replace the list instead of
                // appending to it.
                lastId = "";
                mCorrectListPresenter.loadCoachList("", teacherUid, f_catalog_id, "10");
            }

            @Override
            public void onLoadMore() {
                // Load-more sends a request only when works are already shown. With an empty list
                // it ends the spinner and shows a toast.
                if (worksList.size() > 0) {
                    mCorrectListPresenter.loadCoachList(lastId, teacherUid, f_catalog_id, "10");
                } else {
                    xRecycleView.loadMoreComplete();
                    LToast.showToast("没有更多");
                }

            }
        });
        ivScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls back to the first item through RecycleViewUtil, then hides the button.
                RecycleViewUtil.MoveToPosition(new LinearLayoutManager(getActivity()), xRecycleView, 0);
                ivScrollTop.setVisibility(View.INVISIBLE);
            }
        });
        RecycleViewUtil.GotoTop(ivScrollTop, xRecycleView);
    }

    /**
     * The overlay is shown only when BaseApplication.netType is not NETWORK_UNKNOWN.
     */
    protected void showLoadView() {
        if (BaseApplication.netType != NetworkUtils.NetType.NETWORK_UNKNOWN) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏加载等待框
     */
    protected void hideLoadView() {

        // loadingView becomes null once the view binding's unbind clears it, so a late adapter
        // callback must not touch it.
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_coach_layout;
    }

    /**
     * The page type is decided by lastId, not isMore. Example: lastId is empty and 10 works
     * arrive, so the list is cleared, filled and lastId set to the tenth correctid. A later empty
     * page hides the empty icon and text, sets no-more and shows a toast. An empty first page
     * shows the empty view instead.
     */
    @Override
    public void updateView(WorksListHotObject object, boolean isMore) {
        // Returns early once the root view is gone, so a response arriving after the view is
        // destroyed touches no widgets.
        if (getRootView() == null) {
            return;
        }
        if (TextUtils.isEmpty(lastId)) {
            worksList.clear();
        }
        if (object.data != null && object.data.content != null && object.data.content.size() > 0) { //非最后一页
            empty.setVisibility(View.GONE);
            worksList.addAll(object.data.content);
            lastId = worksList.get(worksList.size() - 1).correctid;

        } else {
            //最后一页
            if (TextUtils.isEmpty(lastId)) {
                empty.setVisibility(View.VISIBLE);
                xRecycleView.setNoMore(true);
            } else {
                ivFollEmpty.setVisibility(View.GONE);
                tvFollEmpty.setVisibility(View.GONE);
                xRecycleView.setNoMore(true);
                LToast.showToast("没有更多");
            }

        }
        // Both spinners are ended because the same callback serves refresh and load-more.
        mAdapter.notifyDataSetChanged();
        xRecycleView.refreshComplete();
        xRecycleView.loadMoreComplete();
    }

    @Override
    public void onComplete() {
        if (getRootView() == null) {
            return;
        }

        dismissProgressDialog();
        if (xRecycleView != null) {
            xRecycleView.refreshComplete();
            xRecycleView.loadMoreComplete();
        }

        hideLoadView();
    }

    @Override
    public void showDialog() {
        showProgressDialog();
    }

    @Override
    public void showListView() {
        // Reveals the list unless the root view or the bound recycler is already gone.
        if (getRootView() == null) {
            return;
        }
        if (xRecycleView != null) {
            xRecycleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismissDialog() {
        dismissProgressDialog();
    }

    @Override
    public void updateUnLike(boolean isUnLike, int position, String msg) {

    }

    @Override
    public void updateLike(boolean isLike, int position, String msg) {

    }

    @Override
    public void updateFav(boolean isFav, int position, String msg) {

    }

    @Override
    public void updateUnFav(boolean isUnFav, int position, String msg) {

    }

    /**
     * 通过uid获取老师信息
     */
    @Override
    public void updateTeacherInfo(GetTeacherInfoObject object, final int position) {

    }

    @Override
    public void hideMoreLoading() {

    }
}

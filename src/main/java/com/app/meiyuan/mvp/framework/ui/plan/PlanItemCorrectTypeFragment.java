/*
 * Shows a two-column staggered list of a student's corrected works for one main type, fetched from
 * the network with the id passed in the arguments under "maintypeid". Each successful response
 * refills the shared works list and switches between the list and an empty view. It also posts an
 * AbilityModeEvent built from the first capacity model, and that event is cached and posted again
 * whenever the fragment is shown. A RefreshEvent runs the request again, and tapping an item opens
 * its detail screen with the whole list.
 */
package com.app.meiyuan.mvp.framework.ui.plan;

import android.content.Intent;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.account.RefreshEvent;
import com.app.meiyuan.adapter.AbilityCorrectListAdapter;
import com.app.meiyuan.bean.AbilityObject;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.mvp.framework.event.AbilityModeEvent;
import com.app.meiyuan.mvp.framework.ui.coach.CoachActivity;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.ui.personal.student_my_correct_list.StudentCorrectDetailActivity;
import com.app.meiyuan.util.LToast;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlanItemCorrectTypeFragment extends BaseFragment {

    @BindView(R.id.lv_correct_work)
    XRecyclerView correctListView;

    @BindView(R.id.empty)
    View emptyView;

    private String mainTypeId;

    AbilityCorrectListAdapter mAdapter;

    /**
     * Owned by this fragment and shared by reference with the adapter and the detail screen. It is
     * cleared and refilled in place so the adapter keeps seeing the same instance.
     */
    ArrayList<AbilityObject.DataBean.CorrectObject> worksList = new ArrayList<>();

    /**
     * Last event built from a successful response. It stays null until one arrives, which is why
     * onHiddenChanged checks it.
     */
    AbilityModeEvent abilityModeEvent;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_plan_correct_ability_layout;
    }

    @Override
    protected void onAfterSetView(View rootView) {
        // The dialog is dismissed in the subscriber's onCompleted, which the error path also
        // reaches.
        showProgressDialog();
        // Must be read before sendRequest, which sends this id.
        mainTypeId = getArguments().getString("maintypeid");
        initView();
        sendRequest();
    }

    private void initView() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        correctListView.setNestedScrollingEnabled(false);
        correctListView.setHasFixedSize(true);
        correctListView.setFocusable(false);

        correctListView.setLayoutManager(layoutManager);
        mAdapter = new AbilityCorrectListAdapter(getContext(), worksList);
        // Pull-to-refresh and paging are both off, so the list changes only when sendRequest
        // delivers new data.
        correctListView.setPullRefreshEnabled(false);
        correctListView.setLoadingMoreEnabled(false);
        correctListView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new AbilityCorrectListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, AbilityObject.DataBean.CorrectObject data, int position) {
                // The position indexes into worksList, which is passed along whole so the detail
                // screen gets the same item at that position.
                StudentCorrectDetailActivity.startActivity(getContext(), data.correctid, position, worksList);
            }
        });
    }

    private void sendRequest() {
        // The call runs on the io scheduler and results arrive on the main thread, so the view
        // changes in onNext happen there.
        HttpManager.getInstance().create(ApiService.class)
                .getMeCorrectData(mainTypeId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AbilityObject>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LToast.showToast("获取数据失败");
                        // RxJava does not call onCompleted after onError, so it is called by hand
                        // here to dismiss the progress dialog.
                        onCompleted();
                    }

                    @Override
                    public void onNext(AbilityObject abilityObject) {
                        if (abilityObject != null && abilityObject.errno == 0) {
                            if (abilityObject.data.capacitymodels != null && abilityObject.data.capacitymodels.size() > 0) {
                                // With three capacity models, only the first one's capacity goes
                                // into the event, flagged true. With none, the no-argument event
                                // is posted instead.
                                abilityModeEvent = new AbilityModeEvent(true, abilityObject.data.capacitymodels.get(0).capacity);
                            } else {
                                abilityModeEvent = new AbilityModeEvent();
                            }
                            EventBus.getDefault().post(abilityModeEvent);

                            // Cleared before refilling so that old items never mix with the new
                            // ones. An empty correct_list shows the empty view and hides the list.
                            worksList.clear();
                            if (abilityObject.data.correct_list.size() > 0) {
                                emptyView.setVisibility(View.GONE);
                                correctListView.setVisibility(View.VISIBLE);
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                                correctListView.setVisibility(View.GONE);
                            }
                            worksList.addAll(abilityObject.data.correct_list);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // A null response or a nonzero errno leaves the list and the cached
                            // event unchanged. The errno is added to the toast when a response
                            // exists.
                            LToast.showToast("获取数据失败" + (abilityObject != null ? " errno=" + abilityObject.errno : ""));
                        }
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Posting the cached event again lets subscribers restore this fragment's ability mode
        // after it was hidden and becomes visible again.
        if (!hidden && abilityModeEvent != null) {
            EventBus.getDefault().post(abilityModeEvent);
        }
    }

    @OnClick(R.id.empty_to_correct_tv)
    void onToCorrectClick() {
        Intent intent = new Intent(getActivity(), CoachActivity.class);
        intent.putExtra("type", "TYPE_CORRECT");
        startActivity(intent);
    }

    /**
     * Fetches the whole list again for the same mainTypeId, replacing what is shown.
     */
    @Subscribe
    public void onEvent(RefreshEvent event) {
        sendRequest();
    }

}

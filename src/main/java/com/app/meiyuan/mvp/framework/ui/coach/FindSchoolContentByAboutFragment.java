/*
 * Shows the schools the user follows as a paged list, where each page is requested with a cursor
 * taken from the ranknum of the last loaded item. initRecycler connects pull-to-refresh and
 * load-more to getContentAbout, which fetches on an IO thread and merges the result on the main
 * thread into contentList, the list the adapter also reads. An empty lastId means "first page",
 * and a refresh keeps the old cursor in lastIdBeforeRefresh so a failed refresh can restore it.
 * Unfollowing a row removes it at once and calls postDelAbout, and a delivered
 * FindSchoolAboutEvent with isAbout set reloads from the first page.
 */
package com.app.meiyuan.mvp.framework.ui.coach;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.mvp.framework.adapter.FindSchoolContentAdapter;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.mvp.framework.bean.FindSchoolContentData;
import com.app.meiyuan.mvp.framework.bean.FindSchoolContentItemData;
import com.app.meiyuan.mvp.framework.event.FindSchoolAboutEvent;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.ui.activitys.ActivityWebViewActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FindSchoolContentByAboutFragment extends BaseFragment {


    @BindView(R.id.studio_list)
    XRecyclerView studio_list;

    @BindView(R.id.empty_view)
    View emptyView;

    FindSchoolContentAdapter contentAdapter;

    /**
     * The adapter holds this same instance, so the screen changes only by mutating it and
     * notifying the adapter; assigning a new list here would leave the adapter showing the old
     * one.
     */
    List<FindSchoolContentItemData> contentList = new ArrayList<>();
    /**
     * Paging cursor: the empty string asks for the first page and makes onNext clear the list;
     * otherwise it is the ranknum of the last item loaded.
     */
    String lastId = "";
    /**
     * Non-null only while a refresh is in flight. Example: lastId is "40", a refresh stores "40"
     * here and empties lastId, the request fails, and onError puts "40" back so load-more
     * continues after the rows still on screen.
     */
    String lastIdBeforeRefresh = null;


    @Override
    protected void onAfterSetView(View view) {

        // Must run before the first fetch, because onNext notifies contentAdapter, which is
        // created here.
        initRecycler();
        getContentAbout();
    }

    public void initRecycler() {
        studio_list.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        studio_list.setLoadingMoreEnabled(true);
        studio_list.setPullRefreshEnabled(true);
        contentAdapter = new FindSchoolContentAdapter(getContext(),
                contentList, R.layout.item_find_school_content_layout);
        contentAdapter.setMeAboutData(true);
        studio_list.setAdapter(contentAdapter);
        studio_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy posts false on the default EventBus; zero or negative dy posts
                // true, so any Boolean subscriber gets one event per scroll callback.
                if (dy > 0) {
                    Log.e("--scrollY", "+++++dy====" + dy);
                    EventBus.getDefault().post(false);
                } else {
                    Log.e("--scrollY", "---dy====" + dy);
                    EventBus.getDefault().post(true);
                }
            }
        });

        studio_list.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // The old cursor is kept because the list is not cleared until a response arrives;
                // if the request fails, the rows on screen still end at this cursor.
                lastIdBeforeRefresh = lastId;
                lastId = "";
                getContentAbout();
            }

            @Override
            public void onLoadMore() {
                // Uses lastId unchanged; after an empty page the cursor does not move, so the next
                // load-more sends the same request again.
                getContentAbout();
            }
        });
        contentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                Intent intent = new Intent(getActivity(), ActivityWebViewActivity.class);
                intent.putExtra("url", URLDefine.BASE_URL_ALL + "/exam/school/index?exam_school_id="
                        + contentList.get(position).getExam_school_id());
                startActivity(intent);

            }
        });
        contentAdapter.setOnAboutListener((flag, position) -> {
            // The id is read before the removal, since afterwards the same position names the next
            // row. The row goes away without waiting for the server's answer.
            postDelAbout(contentList.get(position).getExam_school_id());
            contentList.remove(position);
            contentAdapter.notifyDataSetChanged();
            // The empty view follows the rows that remain locally, so removing the last row shows
            // it at once.
            if (contentList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }else {
                emptyView.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Requests one page for the current lastId. onNext either replaces the list (empty cursor) or
     * appends to it, and then advances the cursor; onError restores a cursor saved by onRefresh.
     */
    private void getContentAbout() {
        HttpManager.getInstance().create(ApiService.class).
                getFindSchoolContentByAbout(lastId).
                subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<FindSchoolContentData>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        // getRootView() returning null means the fragment's view is gone, so the
                        // list widget is not touched.
                        if (getRootView() == null) return;
                        // Both indicators are stopped, because this method serves refresh and
                        // load-more alike and does not know which one started the request.
                        studio_list.refreshComplete();
                        studio_list.loadMoreComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs before the view check so the cursor is restored even when the view
                        // has already been unbound.
                        if (lastIdBeforeRefresh != null) {
                            lastId = lastIdBeforeRefresh;
                            lastIdBeforeRefresh = null;
                        }
                        // The binding's unbind sets emptyView to null, so this detects a response
                        // that arrives after the view was torn down.
                        if (emptyView == null) return;
                        // RxJava does not call onCompleted after onError, so it is called here
                        // directly to stop the spinners.
                        onCompleted();

                    }

                    @Override
                    public void onNext(FindSchoolContentData obj) {
                        // A refresh that got a response no longer needs its saved cursor, whether
                        // or not the view still exists.
                        lastIdBeforeRefresh = null;
                        if (emptyView == null) return;

                        // Checked before lastId is updated below, so only a first-page request
                        // replaces the existing rows.
                        if (TextUtils.isEmpty(lastId)) {
                            contentList.clear();
                        }
                        if (obj != null && obj.data != null && !obj.data.isEmpty()) {
                            contentList.addAll(obj.data);
                            emptyView.setVisibility(View.GONE);
                            // The cursor comes from the whole list, not the page alone. Example:
                            // 10 rows ending at ranknum "10" plus a page ending at "20" gives
                            // lastId "20".
                            lastId = contentList.get(contentList.size() - 1).getRanknum();
                        } else {
                            // An empty first page shows the empty view and one toast; an empty
                            // later page shows another toast and leaves the rows and the cursor as
                            // they are.
                            if (TextUtils.isEmpty(lastId)) {
                                emptyView.setVisibility(View.VISIBLE);
                                AppUtils.ToastUtil.showToast(getContext(), "暂无数据");

                            } else {
                                AppUtils.ToastUtil.showToast(getContext(), "没有更多了");

                            }
                        }
                        contentAdapter.notifyDataSetChanged();

                    }
                }
        );
    }

    /**
     * Sends the unfollow request for one school id; onCompleted and onNext do nothing because the
     * row was already removed by the caller.
     */
    private void postDelAbout(String publicId) {

        HttpManager.getInstance().create(ApiService.class).
                findSchoolToDelAbout(publicId).
                subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<Object>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        // The row was already removed locally, so the list is reloaded from the
                        // first page to show what the server still holds.
                        if (emptyView == null) return;
                        AppUtils.ToastUtil.showToast(getContext(), "取消关注失败");
                        lastId = "";
                        getContentAbout();
                    }

                    @Override
                    public void onNext(Object obj) {

                    }
                }
        );
    }
    @Subscribe
    public void refreshEvent(FindSchoolAboutEvent event){
        if (event.isAbout){
            lastId = "";
            getContentAbout();
        }
    }

    @Override
    protected int setContentLayout() {
        // Uses the same layout as the exam fragment; both bind studio_list and empty_view from it.
        return R.layout.fragment_find_school_content_by_exam;
    }
}

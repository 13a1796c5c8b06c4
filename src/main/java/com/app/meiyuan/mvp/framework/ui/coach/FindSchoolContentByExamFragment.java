/*
 * Shows exam-province entries as a paged list, where each page is requested with the ranknum of
 * the last loaded item. initRecycler wires refresh and load-more to getContentExam, which fetches
 * on an IO thread and updates contentList, the list the adapter also reads, on the main thread. An
 * empty lastId selects the first page, and lastIdBeforeRefresh keeps the prior cursor so a failed
 * refresh does not lose it. Tapping a row opens the province page in a web view, and scroll
 * direction is posted as a Boolean on the default EventBus.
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
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.ui.activitys.ActivityWebViewActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FindSchoolContentByExamFragment extends BaseFragment {


    @BindView(R.id.studio_list)
    XRecyclerView studio_list;

    @BindView(R.id.empty_view)
    View emptyView;

    FindSchoolContentAdapter contentAdapter;

    /**
     * Shared with the adapter by reference; changes must be made in place and followed by a notify
     * call.
     */
    List<FindSchoolContentItemData> contentList = new ArrayList<>();
    /**
     * An empty value means the next request is for page one and its response replaces all rows.
     */
    String lastId = "";
    /**
     * Set only by onRefresh and cleared by either callback, so it is non-null just while a refresh
     * request is pending.
     */
    String lastIdBeforeRefresh = null;


    @Override
    protected void onAfterSetView(View view) {

        initRecycler();
        // initRecycler has to come first because the response handler notifies contentAdapter.
        getContentExam();
    }

    public void initRecycler() {
        studio_list.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        studio_list.setLoadingMoreEnabled(true);
        studio_list.setPullRefreshEnabled(true);
        contentAdapter = new FindSchoolContentAdapter(getContext(),
                contentList, R.layout.item_find_school_exam_content_layout);
        studio_list.setAdapter(contentAdapter);
        studio_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any positive dy posts false; zero or negative dy posts true.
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
                // The rows stay on screen until the response arrives, so their cursor is saved in
                // case the refresh fails.
                lastIdBeforeRefresh = lastId;
                lastId = "";
                getContentExam();
            }

            @Override
            public void onLoadMore() {
                getContentExam();
            }
        });
        contentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                Intent intent = new Intent(getActivity(), ActivityWebViewActivity.class);
                // The page is picked by the row's exam_province_id, appended to the base URL.
                intent.putExtra("url", URLDefine.BASE_URL_ALL + "/exam/province/index?exam_province_id=" + contentList.get(position).getExam_province_id());
                startActivity(intent);
            }
        });
    }


    /**
     * Loads one page for the current cursor. A first page replaces the rows and a later page is
     * appended; the cursor then moves to the last row's ranknum.
     */
    private void getContentExam() {
        HttpManager.getInstance().create(ApiService.class).
                getFindSchoolContentByExam(lastId).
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
                        // Skips the widget calls when the fragment's root view is already gone.
                        if (getRootView() == null) return;
                        studio_list.refreshComplete();
                        studio_list.loadMoreComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Puts back the cursor from before the refresh, so a later load-more asks
                        // for rows after those still displayed.
                        if (lastIdBeforeRefresh != null) {
                            lastId = lastIdBeforeRefresh;
                            lastIdBeforeRefresh = null;
                        }
                        if (emptyView == null) return;
                        // Error paths get no onCompleted from RxJava, so it is called here to end
                        // the refresh or load-more animation.
                        onCompleted();

                    }

                    @Override
                    public void onNext(FindSchoolContentData obj) {
                        // Any successful response ends the refresh, so the saved cursor is dropped
                        // even if the view is gone.
                        lastIdBeforeRefresh = null;
                        if (emptyView == null) return;

                        // Read before lastId changes, so the clear happens only for first-page
                        // requests.
                        if (TextUtils.isEmpty(lastId)) {
                            contentList.clear();
                        }
                        if (obj != null && obj.data != null && !obj.data.isEmpty()) {
                            contentList.addAll(obj.data);
                            emptyView.setVisibility(View.GONE);
                            // Example: 20 rows ending at ranknum "20" after an append makes the
                            // next request send "20".
                            lastId = contentList.get(contentList.size() - 1).getRanknum();
                        } else {
                            // Page one being empty shows the empty view and a toast; an empty
                            // later page only shows a different toast, and the cursor stays put.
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


    @Override
    protected int setContentLayout() {
        // Both coach list fragments use this layout, which supplies studio_list and empty_view.
        return R.layout.fragment_find_school_content_by_exam;
    }
}

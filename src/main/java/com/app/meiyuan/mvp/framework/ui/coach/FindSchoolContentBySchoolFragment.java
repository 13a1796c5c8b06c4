/*
 * Shows a paged, filterable list of schools for one tag. On setup it builds three filter lists and
 * requests the first page: provinces come from the city.json asset, while school nature and school
 * type come from the server. Each getContentList call sends tagId, the three chosen filter ids and
 * lastId as a paging cursor; an empty lastId clears contentList and a non-empty one appends.
 * Pull-to-refresh, load-more and a pick in any of the three drop-down pop-ups all lead to
 * getContentList after setting lastId. Follow toggles change the row at once and are rolled back
 * by restoreFollow if the request fails.
 */
package com.app.meiyuan.mvp.framework.ui.coach;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.City;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.mvp.framework.adapter.FindSchoolContentAdapter;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.mvp.framework.bean.FindSchoolChooseData;
import com.app.meiyuan.mvp.framework.bean.FindSchoolChooseItemData;
import com.app.meiyuan.mvp.framework.bean.FindSchoolContentData;
import com.app.meiyuan.mvp.framework.bean.FindSchoolContentItemData;
import com.app.meiyuan.mvp.framework.event.FindSchoolAboutEvent;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.ui.activitys.ActivityWebViewActivity;
import com.app.meiyuan.util.StringUtils;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Needs a "tag_id" string in its arguments, read in onAfterSetView.
 */
public class FindSchoolContentBySchoolFragment extends BaseFragment {
    @BindView(R.id._top_choose_view)
    View _top_choose_view;
    @BindView(R.id.studio_list)
    XRecyclerView studio_list;
    @BindView(R.id.tv_material_change_1)
    TextView tv_change_1;
    @BindView(R.id.tv_material_change_2)
    TextView tv_change_2;
    @BindView(R.id.tv_material_change_3)
    TextView tv_change_3;
    @BindView(R.id.iv_arrow_1)
    ImageView iv_arrow1;
    @BindView(R.id.iv_arrow_2)
    ImageView iv_arrow2;
    @BindView(R.id.iv_arrow_3)
    ImageView iv_arrow3;
    @BindView(R.id.empty_view)
    View emptyView;
    FindSchoolContentAdapter contentAdapter;
    /**
     * Server tag filter; overwritten by the "tag_id" argument in onAfterSetView, so the "0"
     * default only holds before that.
     */
    private String tagId = "0";
    /**
     * Rows shown by contentAdapter; changed in place by clear, addAll and setIsfollow, each
     * followed by notifyDataSetChanged.
     */
    List<FindSchoolContentItemData> contentList = new ArrayList<>();
    /**
     * Paging cursor: the ranknum of the last loaded row, or empty to ask for the first page.
     * Refresh and every filter pick reset it to empty.
     */
    String lastId = "";
    /**
     * Cursor saved by onRefresh; null means no refresh is pending. onError puts it back so that
     * after a failed refresh lastId is not left empty, which would make the next load-more fetch
     * page one and wipe the list. onNext discards it.
     */
    String lastIdBeforeRefresh = null;
    /**
     * Filter ids sent with each list request: 1 is province, 2 is school nature and 3 is school
     * type. Each stays empty until the user picks from the matching pop-up.
     */
    String chooseId1 = "";
    String chooseId2 = "";
    String chooseId3 = "";
    /**
     * The open filter pop-ups; each is set to null by its own dismiss listener.
     */
    FindSchoolTypePopWindow mpop1,mpop2,mpop3;
    /**
     * Pop-up choices. chooseList1 is filled from the asset; chooseList2 and chooseList3 stay null
     * until the server answers, and onClick ignores a filter whose list is null or empty.
     */
    ArrayList<FindSchoolChooseItemData> chooseList1,chooseList2,chooseList3;
    @Override
    protected int setContentLayout() {
        return R.layout.fragment_find_school_content_by_school;
    }

    @Override
    protected void onAfterSetView(View rootView) {
        initRecycler();
        // Must run before getContentList, which sends tagId.
        tagId = getArguments().getString("tag_id");
        // Fills chooseList1 at once and the other two lists later; the first content request does
        // not wait, so it goes out with all three filter ids empty.
        loadChooseData();
        getContentList();

    }

    /**
     * Builds the province list synchronously, then fetches nature and type options. Each option
     * becomes an (id, name) item, and the bar label shows the first item's name. Errors are
     * ignored, leaving chooseList2 and chooseList3 null.
     */
    private void loadChooseData() {
        chooseList1 = getCityData();
        HttpManager.getInstance().create(ApiService.class).findSchoolChooseData()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FindSchoolChooseData>() {
                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(FindSchoolChooseData response) {
                        // A null bound view means the views were unbound before the response
                        // arrived, so nothing is touched.
                        if (tv_change_2 == null) return;
                        if (response!=null&&response.getData()!=null){
                            if (response.getData().getSchoolnature()!=null){
                                chooseList2 = new ArrayList<>();
                                for (int i = 0; i <response.getData().getSchoolnature().size() ; i++) {
                                    // Concatenating with "" turns the id into its string form,
                                    // e.g. 3 becomes "3", to match the string ids used by the
                                    // filters.
                                    chooseList2.add(new FindSchoolChooseItemData(""+response.getData()
                                            .getSchoolnature().get(i).getNatureid(),response.getData()
                                            .getSchoolnature().get(i).getNaturename()));
                                }
                                // Only the label changes; chooseId2 stays empty until the user
                                // picks.
                                tv_change_2.setText(chooseList2.get(0).getChooseName());
                            }
                            if (response.getData().getSchooltype()!=null){
                                chooseList3 = new ArrayList<>();
                                for (int i = 0; i <response.getData().getSchooltype().size() ; i++) {
                                    chooseList3.add(new FindSchoolChooseItemData(""+response.getData()
                                            .getSchooltype().get(i).getLevelid(),response.getData()
                                            .getSchooltype().get(i).getLevelname()));
                                }
                                tv_change_3.setText(chooseList3.get(0).getChooseName());
                            }
                        }

                    }
                });

    }
    /**
     * Parses the city.json asset with Gson and puts a catch-all entry with id "0" first, so N
     * provinces yield N+1 items. Also sets the first bar's label to that catch-all name.
     */
    private ArrayList<FindSchoolChooseItemData> getCityData() {
        Gson gson = new Gson();
        City bean = gson.fromJson(StringUtils.readAssetsJson(getContext(), "city.json"), City.class);
        ArrayList<FindSchoolChooseItemData> list = new ArrayList<>();
        list.add(new FindSchoolChooseItemData("0","全部地区"));
        tv_change_1.setText("全部地区");
        for (int i = 0; i < bean.data.size(); i++) {
            list.add(new FindSchoolChooseItemData(bean.data.get(i).provinceid,bean.data.get(i).provincename));
        }
        return list;

    }
    public void initRecycler() {
        studio_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        //设置是否可以显示加载更多
        studio_list.setLoadingMoreEnabled(true);
        studio_list.setPullRefreshEnabled(true);

        contentAdapter = new FindSchoolContentAdapter(getContext(), contentList, R.layout.item_find_school_content_layout);
        studio_list.setAdapter(contentAdapter);
        // Posts scroll direction on the default EventBus as a bare Boolean: false for positive dy,
        // true otherwise, including dy == 0.
        studio_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy>0){
                    Log.e("--scrollY","+++++dy===="+dy);
                    EventBus.getDefault().post(false);


                }else {
                    Log.e("--scrollY","---dy===="+dy);
                    EventBus.getDefault().post(true);
                }
            }
        });
        studio_list.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Save the cursor so onError can restore it. The empty lastId makes the response
                // replace contentList rather than append to it.
                lastIdBeforeRefresh = lastId;
                lastId = "";
                getContentList();

            }

            @Override
            public void onLoadMore() {

                // Keeps the current lastId, so the response is appended after the last loaded row.
                getContentList();
            }
        });

        contentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                Intent intent = new Intent(getActivity(), ActivityWebViewActivity.class);
                // The detail page URL is the base URL plus the clicked row's exam_school_id as a
                // query parameter.
                intent.putExtra("url", URLDefine.BASE_URL_ALL+"/exam/school/index"
                        +"?exam_school_id="+contentList.get(position).getExam_school_id());
                startActivity(intent);
            }
        });
        // Optimistic toggle: flips isfollow (1 followed, 0 not) and redraws before the request is
        // sent. A logged-out user is sent to login and nothing changes.
        contentAdapter.setOnAboutListener((isFollowed, position) -> {
            if (AccountManager.getInstance().isLogin()) {
                if (isFollowed) {
                    contentList.get(position).setIsfollow(0);

                    postDelAbout(contentList.get(position).getExam_school_id());

                } else {
                    contentList.get(position).setIsfollow(1);

                    postAbout(contentList.get(position).getExam_school_id());

                }
                contentAdapter.notifyDataSetChanged();
            } else {
                AccountManager.getInstance().gotoLogin(getContext());
            }
        });


    }

    /**
     * Unfollows school mid. On failure restoreFollow sets isfollow back to 1. On success a toast
     * shows, and after completion FindSchoolAboutEvent(true) is posted.
     */
    private void postDelAbout(String mid) {

        HttpManager.getInstance().create(ApiService.class).findSchoolToDelAbout(mid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onCompleted() {
                        EventBus.getDefault().post(new FindSchoolAboutEvent(true));
                    }

                    @Override
                    public void onError(Throwable e) {
                        restoreFollow(mid, 1);
                    }

                    @Override
                    public void onNext(Object response) {
                        AppUtils.ToastUtil.showToast(getContext(), "取消关注成功");

                    }
                });

    }

    /**
     * Counterpart of postDelAbout for following; a failure sets isfollow back to 0.
     */
    private void postAbout(String mid) {
        HttpManager.getInstance().create(ApiService.class).findSchoolToAbout(mid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onCompleted() {
                        EventBus.getDefault().post(new FindSchoolAboutEvent(true));
                    }

                    @Override
                    public void onError(Throwable e) {
                        restoreFollow(mid, 0);
                    }

                    @Override
                    public void onNext(Object response) {
                        AppUtils.ToastUtil.showToast(getContext(), "关注成功");

                    }
                });

    }

    /**
     * Matches by school id rather than position, because a reload may have replaced the list while
     * the request ran. Every row with that id is reset; if none is loaded, only a redraw happens.
     */
    private void restoreFollow(String mid, int isfollow) {
        for (FindSchoolContentItemData item : contentList) {
            if (TextUtils.equals(mid, item.getExam_school_id())) {
                item.setIsfollow(isfollow);
            }
        }
        contentAdapter.notifyDataSetChanged();
    }

    /**
     * Requests one page for tagId, the three filters and lastId. onNext clears contentList when
     * lastId is empty, appends any rows, then sets lastId to the last row's ranknum. For example,
     * if that ranknum is "20", the next load-more sends "20".
     */
    private void getContentList() {
        HttpManager.getInstance().create(ApiService.class).
                getFindSchoolContentByContentList(tagId, chooseId1,chooseId2,chooseId3, lastId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FindSchoolContentData>() {
                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onCompleted() {
                        // Stops both the refresh and the load-more indicators, whichever one was
                        // running. Skipped once the root view is gone.
                        if (getRootView() == null) return;

                        studio_list.refreshComplete();
                        studio_list.loadMoreComplete();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The cursor is restored before the view check, so paging state stays
                        // right even if the views are already unbound.
                        if (lastIdBeforeRefresh != null) {
                            lastId = lastIdBeforeRefresh;
                            lastIdBeforeRefresh = null;
                        }
                        if (emptyView == null) return;
                        // Reuses onCompleted to stop the indicators, since Rx ends a stream with
                        // either onError or onCompleted, not both.
                        onCompleted();
                    }

                    @Override
                    public void onNext(FindSchoolContentData response) {
                        // A response arrived, so the saved cursor is no longer needed.
                        lastIdBeforeRefresh = null;
                        if (emptyView == null) return;
                        // An empty cursor marks a first page (initial load, refresh or filter
                        // pick), so old rows are dropped.
                        if (TextUtils.isEmpty(lastId)) {
                            contentList.clear();
                        }
                        if (response != null && response.data != null && !response.data.isEmpty()) {

                            contentList.addAll(response.data);
                            emptyView.setVisibility(View.GONE);
                            lastId = contentList.get(contentList.size()-1).getRanknum();
                        } else {
                            // No rows came back. With an empty cursor the list is now empty, so
                            // the empty view shows. Otherwise earlier pages stay and only an
                            // end-of-list toast appears.
                            if (TextUtils.isEmpty(lastId)) {
                                emptyView.setVisibility(View.VISIBLE);
                                AppUtils.ToastUtil.showToast(getContext(), "暂无数据");
                            } else {
                                AppUtils.ToastUtil.showToast(getContext(), "没有更多了");
                            }
                        }
                        contentAdapter.notifyDataSetChanged();

                    }
                });
    }

    /**
     * Each bar closes any open pop-up and opens a new one under _top_choose_view with its own
     * list. Its arrow points up until that pop-up is dismissed. A pick stores the id, shows the
     * name and reloads from page one.
     */
    @OnClick({R.id.ly_choose_1, R.id.ly_choose_2, R.id.ly_choose_3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_choose_1:
                // No options yet, for example before the list has loaded, so the tap is ignored.
                if (chooseList1 == null || chooseList1.size() <= 0) return;

                if (mpop1!=null){
                    mpop1.dismiss();
                }
                if (mpop2!=null){
                    mpop2.dismiss();
                }
                if (mpop3!=null){
                    mpop3.dismiss();
                }
                mpop1 = new FindSchoolTypePopWindow(getActivity(),chooseList1);
                mpop1.showAsDropDown(_top_choose_view);
                mpop1.setOnItemTypeListener(new FindSchoolTypePopWindow.OnItemTypeListener() {
                    @Override
                    public void onItem(FindSchoolChooseItemData chooseShopItemData) {
                        // Resetting lastId makes getContentList replace the list under the new
                        // filter instead of appending to pages from the old one.
                        chooseId1 = chooseShopItemData.getChooseId()+"";
                        tv_change_1.setText(chooseShopItemData.getChooseName());

                        lastId = "";
                        getContentList();


                    }
                });
                // The arrow points up while the pop-up is open; the dismiss listener below turns
                // it back down.
                iv_arrow1.setImageDrawable(getResources().getDrawable(R.drawable.tab_menu_up_icon));
                mpop1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                        // Runs on any dismissal of this pop-up, including the dismiss calls in
                        // onClick.
                        iv_arrow1.setImageDrawable(getResources().getDrawable(R.drawable.tab_menu_down_icon));
                        mpop1 = null;
                    }
                });


                break;

            case R.id.ly_choose_2:
                // chooseList2 stays null if the options request failed, so this bar then does
                // nothing.
                if (chooseList2 == null || chooseList2.size() <= 0) return;

                if (mpop1!=null){
                    mpop1.dismiss();
                }
                if (mpop2!=null){
                    mpop2.dismiss();
                }
                if (mpop3!=null){
                    mpop3.dismiss();
                }
                mpop2 = new FindSchoolTypePopWindow(getActivity(),chooseList2);
                mpop2.showAsDropDown(_top_choose_view);
                mpop2.setOnItemTypeListener(new FindSchoolTypePopWindow.OnItemTypeListener() {
                    @Override
                    public void onItem(FindSchoolChooseItemData chooseShopItemData) {
                        // Same flow as the province bar: store the id, show the name, reload from
                        // page one.
                        chooseId2 = chooseShopItemData.getChooseId()+"";
                        tv_change_2.setText(chooseShopItemData.getChooseName());

                        lastId = "";
                        getContentList();


                    }
                });
                iv_arrow2.setImageDrawable(getResources().getDrawable(R.drawable.tab_menu_up_icon));
                mpop2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                        iv_arrow2.setImageDrawable(getResources().getDrawable(R.drawable.tab_menu_down_icon));
                        mpop2 = null;
                    }
                });
                break;

            case R.id.ly_choose_3:
                // chooseList3 stays null if the options request failed, so this bar then does
                // nothing.
                if (chooseList3 == null || chooseList3.size() <= 0) return;

                if (mpop1!=null){
                    mpop1.dismiss();
                }
                if (mpop2!=null){
                    mpop2.dismiss();
                }
                if (mpop3!=null){
                    mpop3.dismiss();
                }
                mpop3 = new FindSchoolTypePopWindow(getActivity(),chooseList3);
                mpop3.showAsDropDown(_top_choose_view);
                mpop3.setOnItemTypeListener(new FindSchoolTypePopWindow.OnItemTypeListener() {
                    @Override
                    public void onItem(FindSchoolChooseItemData chooseShopItemData) {
                        // Same flow as the province bar, for school type.
                        chooseId3 = chooseShopItemData.getChooseId()+"";
                        tv_change_3.setText(chooseShopItemData.getChooseName());

                        lastId = "";
                        getContentList();


                    }
                });
                iv_arrow3.setImageDrawable(getResources().getDrawable(R.drawable.tab_menu_up_icon));
                mpop3.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                        iv_arrow3.setImageDrawable(getResources().getDrawable(R.drawable.tab_menu_down_icon));
                        mpop3 = null;
                    }
                });
                break;
        }
    }


}

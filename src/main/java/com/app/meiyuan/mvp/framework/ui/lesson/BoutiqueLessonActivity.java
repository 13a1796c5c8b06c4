/*
 * Shows a course catalogue screen with an auto-scrolling ad banner, a horizontal top-level menu,
 * an expandable left menu of second- and third-level categories, and a paged course list.
 * startAction sets up the views and then starts the ad request and the top-menu request. The menu
 * response selects the first top item, which fills the left menu and reloads the list. Every
 * course request sends the three level-id fields plus mLastId, so the menus steer the list only
 * through that shared state. Paging continues from the sort_num of the last loaded course, and an
 * empty last id means a fresh first page.
 */
package com.app.meiyuan.mvp.framework.ui.lesson;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.PublicViewPagerAdapter;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.HeadAdList;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.framework.adapter.BoutiqueContentAdapter;
import com.app.meiyuan.mvp.framework.adapter.BoutiqueExpandableAdapter;
import com.app.meiyuan.mvp.framework.adapter.BoutiqueMenuAdapter;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.mvp.framework.bean.BoutiqueContentBean;
import com.app.meiyuan.mvp.framework.bean.BoutiqueLessonTypeListBean;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.ui.gongyong.ADOnClickListener;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
import com.app.meiyuan.widgets.AutoScrollViewPager;
import com.app.meiyuan.widgets.viewpager.CirclePageIndicator;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 精品课程activity
 */
public class BoutiqueLessonActivity extends BaseActivity {

    @BindView(R.id.tv_titlebar_title)        TextView                titleTv;
    @BindView(R.id.mindicator)               CirclePageIndicator     mIndicator;
    @BindView(R.id.vp_adv)                   AutoScrollViewPager     mViewPager;
    @BindView(R.id.layout_adv)               LinearLayout            layoutViewPager;
    @BindView(R.id.top_recycler_view)        RecyclerView            top_recycler_view;
    @BindView(R.id.left_list_view)           ExpandableListView      left_list_view;
    @BindView(R.id.boutique_content_recycler_view) XRecyclerView     boutique_content_recycler_view;
    @BindView(R.id.empty_view)               View                    empty_view;

    /**
     * Recomputed in initAdView just before the banner height is derived from it.
     */
    private int ScreenWidth = Constants.getScreenWidth();
    /**
     * Banner pages, cleared and refilled on each updateAd and then handed to a new
     * PublicViewPagerAdapter.
     */
    private ArrayList<ImageView> pagers = new ArrayList<ImageView>();
    private PublicViewPagerAdapter viewPagerAdapter;
    BoutiqueMenuAdapter topAdapter;//顶级菜单
    BoutiqueContentAdapter contentAdapter;//课程列表
    /**
     * Each adapter was built with one of these list instances, so both lists are cleared and
     * refilled in place rather than replaced.
     */
    List<BoutiqueLessonTypeListBean.DataDTO> topList = new ArrayList<>();
    List<BoutiqueContentBean.DataDTO> contentList = new ArrayList<>();

    /**
     * Filters sent with every course-list request. s_level_id and t_level_id go back to ""
     * whenever a top item is loaded, so a new top level never keeps the old
     * left-menu choice.
     */
    String f_level_id = ""; //一级id
    String s_level_id = ""; //二级id
    String t_level_id = ""; //三级id

    /**
     * Holds the sort_num of the last course loaded. reloadContentList resets it to "" so the next
     * response starts over.
     */
    String mLastId = "";  //分页的最后一个ID
    @Override
    protected int setContentLayout() {
        return R.layout.activity_boutique_lesson_layout;
    }

    @Override
    protected void startAction(Bundle savedInstanceState) {
        titleTv.setText("美院帮体系课");
        // Views and adapters are set up before the requests start, because both responses write
        // into them.
        initAdView();
        initRecycler();
        getAdData();
        getMenuData();

    }

    //初始化recycler
    private void initRecycler() {
        topAdapter = new BoutiqueMenuAdapter(this, topList, R.layout.item_boutique_top_layout);
        top_recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        top_recycler_view.setAdapter(topAdapter);
        // Marks the tapped item as selected, then rebuilds the left menu from that item's
        // children.
        topAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                topAdapter.selectedId = position;
                topAdapter.notifyDataSetChanged();
                // f_level_id must be set before loadLeftMenuView, because that method reloads the
                // course list using it.
                f_level_id = topList.get(position).getType_id();
                loadLeftMenuView(topList.get(position).getChildren());
            }
        });
        left_list_view.setGroupIndicator(null);
        left_list_view.setDivider(null);
        boutique_content_recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        boutique_content_recycler_view.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        boutique_content_recycler_view.setRefreshProgressStyle(ProgressStyle.BallBeat);
        // Pull-to-refresh is off, so onRefresh below stays empty and only load-more at the bottom
        // fetches further pages.
        boutique_content_recycler_view.setPullRefreshEnabled(false);
        boutique_content_recycler_view.setLoadingMoreEnabled(true);
        contentAdapter = new BoutiqueContentAdapter(this, contentList, R.layout.item_boutique_content_layout);
        boutique_content_recycler_view.setAdapter(contentAdapter);
        contentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                Intent intent = new Intent(BoutiqueLessonActivity.this, LessonDetailsActivity.class);
                // The detail screen gets the course id under the extra key "LESSON_ID".
                intent.putExtra("LESSON_ID", contentList.get(position).getCourseid());
                startActivity(intent);
            }
        });
        boutique_content_recycler_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Asks for the page after mLastId. getContentListData calls loadMoreComplete on
                // both success and error, so the footer doesn't keep spinning.
                getContentListData(mLastId);
            }
        });
    }

    public void initAdView() {
        // The banner advances every 5000 ms.
        mViewPager.setInterval(5000);
        mViewPager.startAutoScroll();
        //设置轮播图高度
        ScreenWidth = Constants.getScreenWidth() ;
        // The banner height is 0.312 of the screen width, so a 1080 px wide screen gives
        // (int)(1080 * 0.312f) = 336 px. The pager and its container get the same size.
        mViewPager.setLayoutParams(new RelativeLayout.LayoutParams(Constants.getScreenWidth(),(int) (ScreenWidth * 0.312f )));
        layoutViewPager.setLayoutParams(new LinearLayout.LayoutParams(Constants.getScreenWidth(), (int) (ScreenWidth * 0.312f )));

        mIndicator.setCentered(true);
        mIndicator.setStrokeColor(getResources().getColor(R.color.white));
        mIndicator.setFillColor(getResources().getColor(R.color.color_ffca00));
        mIndicator.setPageColor(getResources().getColor(R.color.white));
        mIndicator.setRadius(getResources().getDimension(R.dimen.indicator_radius));
        mIndicator.setPadding(getResources().getDimension(R.dimen.indicator_padding));
    }


    private void updateAd(List<HeadAdList.Content> adList) {
        // Returns when the response arrives after unbind has nulled the bound views.
        if (layoutViewPager == null)
            return;
        // Old pages are dropped first, so an empty reply leaves the new adapter with no pages and
        // the banner hidden.
        pagers.clear();
        if (adList == null || adList.size() == 0) {
            layoutViewPager.setVisibility(View.GONE);
        } else {
            layoutViewPager.setVisibility(View.VISIBLE);
            for (int i = 0; i < adList.size(); i++) {
                ImageView imageView = (ImageView) LayoutInflater.from(this).inflate(R.layout.item_adv, null)
                        .findViewById(R.id.iv_adv);
                // Each page loads topimage1 center-cropped, with the shared default drawable shown
                // until it arrives.
                Glide.with(this).load(adList.get(i).topimage1)
                        .placeholder(MyPlaceDrawable
                                .getinstens()
                                .getDefultDrawableId())
                        .centerCrop()
                        .into(imageView);
                pagers.add(imageView);
                // The ad's typeid and param1 to param5 go to ADOnClickListener, which handles the
                // tap.
                String mTypeid = adList.get(i).typeid;
                String param1 = adList.get(i).param1;
                String param2 = adList.get(i).param2;
                String param3 = adList.get(i).param3;
                String no = adList.get(i).param4;
                String param5 = adList.get(i).param5;
                imageView.setOnClickListener(new ADOnClickListener(this, mTypeid, param1, param2, param3, no, param5));
            }
            // The page dots are shown only when there are two or more pages.
            if (adList.size() > 1){
                mIndicator.setVisibility(View.VISIBLE);
            }else {
                mIndicator.setVisibility(View.GONE);
            }

        }
        // A fresh adapter replaces the old one after the pager's child views are removed. The
        // indicator is then reattached so it follows the new page count.
        viewPagerAdapter = new PublicViewPagerAdapter(pagers);
        mViewPager.removeAllViews();
        mViewPager.setAdapter(viewPagerAdapter);
        mIndicator.setViewPager(mViewPager);
    }

    //获取顶级菜单接口
    private void getMenuData() {
        // The dialog is dismissed in both the success callback and the error callback below.
        showProgressDialog();
        HttpManager.getInstance().apiService.getBoutiqueTypeList().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BoutiqueLessonTypeListBean>() {
                    @Override
                    public void call(BoutiqueLessonTypeListBean bean) {
                        loadMenuView(bean.getData());
                        dismissProgressDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissProgressDialog();
                    }
                });
    }

    //加载顶级菜单内容
    private void loadMenuView(List<BoutiqueLessonTypeListBean.DataDTO> menuList) {
        // A null or empty menu keeps the previous top list and loads no courses.
        if (menuList != null && menuList.size() > 0) {
            topList.clear();
            topList.addAll(menuList);
            topAdapter.notifyDataSetChanged();
            // The first top item is the default, so its id becomes f_level_id before the left menu
            // triggers the course request.
            f_level_id = topList.get(0).getType_id();
            loadLeftMenuView(topList.get(0).getChildren());
        }
    }

    //加载左侧菜单内容
    private void loadLeftMenuView(List<BoutiqueLessonTypeListBean.DataDTO.ChildrenDTO> menuList) {
        // With no children, the ids are reset, the left menu is cleared and the course list is
        // reloaded.
        if (menuList != null && menuList.size() > 0) {
            s_level_id = "";
            t_level_id = "";
            // The list reloads before the menu is built, filtered only by f_level_id until a child
            // is tapped.
            reloadContentList();

            // A new adapter is made for each top item, so the selection marks from the previous
            // left menu are dropped.
            final BoutiqueExpandableAdapter adapter = new BoutiqueExpandableAdapter(this, menuList);
            left_list_view.setAdapter(adapter);
            left_list_view.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                    // Returning false leaves group taps to the list's default handling, so groups
                    // still expand and collapse.
                    return false;
                }
            });
            left_list_view.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                    // The group and child positions address menuList directly.
                    adapter.groupSelectedId = menuList.get(groupPosition).getType_id();
                    adapter.childSelectedId = menuList.get(groupPosition).getChildren().get(childPosition).getType_id();
                    adapter.notifyDataSetChanged();
                    // Concatenating with "" turns the selected ids into the strings the course
                    // request takes.
                    s_level_id = adapter.groupSelectedId + "";
                    t_level_id = adapter.childSelectedId + "";
                    reloadContentList();
                    return false;
                }
            });

            // Every group starts expanded, so all third-level items are visible without a tap.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                left_list_view.expandGroup(i);
            }
        } else {
            s_level_id = "";
            t_level_id = "";
            // The cast picks the ExpandableListAdapter overload of setAdapter, and passing null
            // empties the left menu.
            left_list_view.setAdapter((ExpandableListAdapter) null);
            reloadContentList();
        }
    }

    //重新加载列表
    private void reloadContentList() {
        // An empty last id makes the response replace the list instead of appending to it.
        mLastId = "";
        getContentListData(mLastId);
    }

    //获取课程的列表数据
    private void getContentListData(String lastId) {
        // The callback checks the lastId argument, not the field, to tell a first page from a
        // later one.
        HttpManager.getInstance().apiService.getBoutiqueContentList(f_level_id, s_level_id, t_level_id, lastId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BoutiqueContentBean>() {
                    @Override
                    public void call(BoutiqueContentBean bean) {
                        // Runs first in both callbacks so the load-more footer stops whatever the
                        // outcome.
                        boutique_content_recycler_view.loadMoreComplete();
                        if (TextUtils.isEmpty(lastId)) {
                            contentList.clear();
                            contentAdapter.notifyDataSetChanged();
                        }
                        // For a non-empty page, the rows are appended and the next cursor is taken
                        // from the page's last item. For example, if that item's sort_num is "57",
                        // the next load-more sends "57".
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            empty_view.setVisibility(View.GONE);
                            contentList.addAll(bean.getData());
                            contentAdapter.notifyDataSetChanged();
                            mLastId = bean.getData().get(bean.getData().size()-1).getSort_num();
                        } else {
                            // When a reply has no rows, a first page shows the empty view, while a
                            // later page only shows a toast.
                            if (TextUtils.isEmpty(lastId)) {
                                empty_view.setVisibility(View.VISIBLE);
                            } else {
                                AppUtils.ToastUtil.showToast(BoutiqueLessonActivity.this, "没有更多了");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        boutique_content_recycler_view.loadMoreComplete();
                    }
                });
    }


    /**
     * 获取广告
     */
    private void getAdData() {
        showProgressDialog();
        // Requests the banner ads for the province stored in BaseApplication.
        HttpManager.getInstance().apiService
                .getAdData("1", "4", "109", "", BaseApplication.getInstance().getData("province"))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HeadAdList>() {
                    @Override
                    public void call(HeadAdList list) {
                        // Only errno 0 with non-null data updates the banner; any other reply
                        // hides it. Errors are ignored, which leaves the banner as laid out.
                        if (list != null && list.errno == 0 && list.data != null) {
                            updateAd(list.data);
                        } else {
                            if (layoutViewPager != null)
                                layoutViewPager.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @OnClick({R.id.iv_titlebar_back})
    void onClicks(View v) {
        switch (v.getId()) {
            case R.id.iv_titlebar_back:
                // The back button goes through BaseActivity's onKeyBack.
                onKeyBack();
                break;

        }
    }
}

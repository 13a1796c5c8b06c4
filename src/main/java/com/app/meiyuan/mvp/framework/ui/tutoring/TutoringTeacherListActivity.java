/*
 * Lists tutoring teachers under an ad carousel, and opens a teacher's detail screen on tap.
 * startAction builds the header pager and the XRecyclerView, then asks the presenter for the first
 * page with an empty id. The presenter answers through onSuccess for a full reload of ads and
 * teachers, onLoadMore for an appended page, or onLoadMoreComplete or onFail; each of these ends
 * the list's refresh and load-more spinners. Pagination is keyed by lastid, the uid of the last
 * teacher shown, which every load-more request sends back. A VideoPayEvent whose tag matches this
 * screen shows an appointment-success dialog after a 500 ms delay.
 */
package com.app.meiyuan.mvp.framework.ui.tutoring;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.meiyuan.R;
import com.app.meiyuan.account.VideoPayEvent;
import com.app.meiyuan.adapter.PublicViewPagerAdapter;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.framework.adapter.TutoringTeacherListAdapter;
import com.app.meiyuan.mvp.framework.base.BaseMVPActivity;
import com.app.meiyuan.mvp.framework.contract.TutoringTeacherListContract;
import com.app.meiyuan.mvp.framework.model.TutoringTeacherListModel;
import com.app.meiyuan.mvp.framework.presenter.TutoringTeacherListPresenter;
import com.app.meiyuan.mvp.pojo.TutoringTeacherAdEntity;
import com.app.meiyuan.mvp.pojo.TutoringTeacherListObject;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.ui.gongyong.ADOnClickListener;
import com.app.meiyuan.util.ApponintmentSuccessDialog;
import com.app.meiyuan.util.CommonProgressDialog;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.widgets.AutoScrollViewPager;
import com.app.meiyuan.widgets.viewpager.CirclePageIndicator;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TutoringTeacherListActivity extends BaseMVPActivity<TutoringTeacherListPresenter,TutoringTeacherListModel>
    implements TutoringTeacherListContract.View{

    @BindView(R.id.tutoring_teacher_list)
    XRecyclerView tutoring_teacher_list;
    @BindView(R.id.app_bar_menu_title)
    TextView app_bar_menu_title;

    public static final String TAG = "TutoringTeacherListActivity";
    private TutoringTeacherListAdapter tutoringTeacherListAdapter;

    private View headerView;
    private AutoScrollViewPager mViewPager;  //自动轮播控件
    private CirclePageIndicator mIndicator; //ViewPager 的指示器
    private RelativeLayout rl_vp_ad;

    /**
     * Uid of the last teacher in teacher_list. It stays null until a non-empty page arrives, so a
     * load-more before that sends null to the presenter.
     */
    private String lastid;

    /**
     * The adapter shares this list by reference, so it is changed in place and never reassigned.
     */
    private ArrayList<TutoringTeacherListObject.DataBean> teacher_list = new ArrayList<>();

    //设置 viewpager 容器
    private PublicViewPagerAdapter viewPagerAdapter;
    /**
     * This same list object is given to PublicViewPagerAdapter once, so reloads clear and refill
     * it instead of replacing it.
     */
    private ArrayList<ImageView> pagers = new ArrayList<ImageView>();

    private int ScreenWidth = Constants.getScreenWidth();   //屏幕宽度

    /**
     * Ad entries from the latest onSuccess; entry i matches image i in pagers.
     */
    private ArrayList<TutoringTeacherAdEntity.DataBean> list = new ArrayList<>();

    // 知道私教老师约课成功
    private ApponintmentSuccessDialog apponintmentSuccessDialog;
    private FragmentManager fragmentManager;

    /**
     * Only the most recently created dialog is kept, because showProgressDialog cancels the
     * previous one first.
     */
    CommonProgressDialog progressDialog = null;

    @Override
    protected int setContentLayout() {
        return R.layout.layout_tutoring_teacher_list;
    }

    @Override
    protected void startAction(Bundle savedInstanceState) {
        // Created once and reused for every matching payment event on this screen.
        apponintmentSuccessDialog = new ApponintmentSuccessDialog();
        fragmentManager = getSupportFragmentManager();
        UMEventActionUtils.uMEventAction(TutoringTeacherListActivity.this,"browse_tutoring_teacher_list");
        intiView();
        // An empty id asks for the first page; onRefresh sends the same value.
        mPresenter.loadData("");
    }

    @Override
    public void onSuccess(TutoringTeacherListObject object,TutoringTeacherAdEntity adEntity) {
        tutoring_teacher_list.refreshComplete();
        tutoring_teacher_list.loadMoreComplete();
        // Ads and their images are rebuilt from scratch on every success.
        list.clear();
        list.addAll(adEntity.getData());
        pagers.clear();
        if(list.size() != 0){
            headerView.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_adv, null);
                ImageView img = (ImageView) view.findViewById(R.id.iv_adv);
                Glide.with(this).load(list.get(i).getImg())
                        .placeholder(MyPlaceDrawable.getinstens()
                                .getDefultDrawableId()).centerCrop().into(img);
                pagers.add(img);
                img.setOnClickListener(new ADOnClickListener(this, "1",list.get(i).getUrl(),null,null,null,null));
            }
            // A single ad needs no page dots, so the indicator shows only for two or more images.
            // For example, three ads show three dots and one ad shows none.
            if (list.size() > 1) {
                mIndicator.setVisibility(View.VISIBLE);
            } else {
                mIndicator.setVisibility(View.GONE);
            }
        }else{
            headerView.setVisibility(View.GONE);
        }
        // The adapter and indicator are wired to the pager only on the first success. Later calls
        // just notify, which works because the adapter still holds the same pagers list.
        if(viewPagerAdapter == null){
            //初始化viewpager
            viewPagerAdapter = new PublicViewPagerAdapter(pagers);
            mViewPager.removeAllViews();
            mViewPager.setAdapter(viewPagerAdapter);
            mIndicator.setViewPager(mViewPager);
            viewPagerAdapter.notifyDataSetChanged();
            mIndicator.notifyDataSetChanged();
        }else{
            viewPagerAdapter.notifyDataSetChanged();
            mIndicator.notifyDataSetChanged();
        }
        // A null teacher object leaves the previous teacher list in place, though the adapter is
        // still notified below.
        if(object != null){
            teacher_list.clear();
            teacher_list.addAll(object.getData());
            if(!teacher_list.isEmpty()){
                // Remembers the last uid. For example, teachers with uids a, b, c leave lastid as
                // c for the next load-more.
                lastid = teacher_list.get(teacher_list.size()-1).getUid();
            }
        }
        tutoringTeacherListAdapter.notifyDataSetChanged();
    }


    private void intiView(){
        app_bar_menu_title.setText("偷师");
        findViewById(R.id.app_bar_menu_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headerView = LayoutInflater.from(this).inflate(R.layout.teacher_list_adv_pager,null);
        rl_vp_ad = (RelativeLayout) headerView.findViewById(R.id.rl_vp_ad);
        mViewPager = (AutoScrollViewPager)headerView.findViewById(R.id.vp_adv);
        mIndicator = (CirclePageIndicator)headerView.findViewById(R.id.mindicator);
        // Cycling starts at once, before any adapter exists; images appear once onSuccess sets the
        // adapter.
        mViewPager.setInterval(5000);
        mViewPager.startAutoScroll();
        // The height is the width times 0.53333336, so a width of 1080 gives a height of 576.
        mViewPager.setLayoutParams(new RelativeLayout.LayoutParams(Constants.getScreenWidth(), (int) (ScreenWidth * 0.53333336f)));
        mIndicator.setCentered(true);
        mIndicator.setStrokeColor(getResources().getColor(R.color.white));
        mIndicator.setFillColor(getResources().getColor(R.color.color_ffca00));
        mIndicator.setPageColor(getResources().getColor(R.color.white));
        mIndicator.setRadius(getResources().getDimension(R.dimen.indicator_radius));
        mIndicator.setPadding(getResources().getDimension(R.dimen.indicator_padding));
        tutoring_teacher_list.setPullRefreshEnabled(true);
        tutoring_teacher_list.setLoadingMoreEnabled(true);
        tutoring_teacher_list.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        tutoring_teacher_list.setRefreshProgressStyle(ProgressStyle.BallBeat);
        tutoring_teacher_list.setLayoutManager(new LinearLayoutManager(this));
        tutoring_teacher_list.addHeaderView(headerView);
        tutoringTeacherListAdapter = new TutoringTeacherListAdapter(this,teacher_list);
        tutoringTeacherListAdapter.setOnItemClickListener(new TutoringTeacherListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, TutoringTeacherListObject.DataBean data) {
                Intent intent = new Intent(TutoringTeacherListActivity.this,TutoringTeacherDetailActivity.class);
                // The detail screen receives the teacher uid under the "teacheruid" key.
                intent.putExtra("teacheruid",data.getUid());
                startActivity(intent);
            }
        });
        tutoring_teacher_list.setAdapter(tutoringTeacherListAdapter);
        tutoring_teacher_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadData("");
            }

            @Override
            public void onLoadMore() {
                // Continues from the last loaded teacher.
                mPresenter.loadData(lastid);
            }
        });
    }

    @Override
    public void onFail(String msg) {
        LToast.showToast(msg);
        tutoring_teacher_list.refreshComplete();
        tutoring_teacher_list.loadMoreComplete();
    }

    @Override
    public void onLoadMore(TutoringTeacherListObject object) {
        // Appends rather than replaces, then moves lastid to the new last teacher.
        teacher_list.addAll(object.getData());
        lastid = teacher_list.get(teacher_list.size()-1).getUid();
        tutoringTeacherListAdapter.notifyDataSetChanged();
        tutoring_teacher_list.refreshComplete();
        tutoring_teacher_list.loadMoreComplete();
    }

    @Override
    public void onLoadMoreComplete() {
        // Only stops the spinners; lastid and the list stay as they were.
        tutoring_teacher_list.refreshComplete();
        tutoring_teacher_list.loadMoreComplete();
    }

    @Override
    public void showDialog() {
        showProgressDialog();
    }

    @Override
    public void hideDialog() {
        dismissProgressDialog();
    }

    @Override
    public void showHintToast(String msg) {

    }

    /**
     * 支付成功回调
     * @param event
     */
    @Subscribe
    public void onPayEvent(final VideoPayEvent event) {
        if (event == null) {
            return ;
        }
        // EventBus delivers the event to every subscriber, so besides isBuy the tag must equal
        // this screen's name before the dialog shows.
        if (event.isBuy()) {
            // Waits 500 ms; the tag check runs only after the delay ends.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(TextUtils.equals(event.getTag(),"TutoringTeacherListActivity")){
                        apponintmentSuccessDialog.show(fragmentManager,"ApponintmentSuccessDialog");
                    }
                }
            }, 500);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering further payment events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public CommonProgressDialog showProgressDialog() {
        // Cancelling first keeps an earlier dialog from staying on screen with no reference left
        // to dismiss it.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = CommonProgressDialog.createDialog(this);
        progressDialog.show();
        return progressDialog;
    }

    @Override
    public void dismissProgressDialog() {
        // Does nothing when no dialog exists or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}

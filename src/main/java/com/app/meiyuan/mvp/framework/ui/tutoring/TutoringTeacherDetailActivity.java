/*
 * Shows a tutoring teacher's profile. The teacher id comes from a deep-link query or an intent
 * extra, the presenter fetches the details, and onSuccess fills the header, price, booking button,
 * tags and two tabs from the returned entity. That entity is kept in a field so the share menu,
 * the booking and service buttons and initFragment can read it later; until it arrives, share does
 * nothing. Booking opens AppointmentTimeActivity with this class's TAG as from_tag, and a later
 * VideoPayEvent carrying the same tag shows a success dialog after a short delay. Back navigation
 * differs for deep-link launches.
 */
package com.app.meiyuan.mvp.framework.ui.tutoring;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.meiyuan.R;
import com.app.meiyuan.account.VideoPayEvent;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.mvp.framework.base.BaseMVPActivity;
import com.app.meiyuan.mvp.framework.contract.TutoringTeacherDetailContract;
import com.app.meiyuan.mvp.framework.model.TutoringTeacherDetailModel;
import com.app.meiyuan.mvp.framework.presenter.TutoringTeacherDetailPresenter;
import com.app.meiyuan.mvp.framework.ui.personal.CorrectCommentFragment;
import com.app.meiyuan.mvp.pojo.TutoringTeacherDetailEntity;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.utils.OtherUtils;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.ui.study.AppointmentTimeActivity;
import com.app.meiyuan.util.ApponintmentSuccessDialog;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.util.SchemeOpenPager;
import com.app.meiyuan.widgets.HackyViewPager;
import com.app.meiyuan.widgets.TagLayout;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 辅导老师详情页面
 */
public class TutoringTeacherDetailActivity extends BaseMVPActivity<TutoringTeacherDetailPresenter, TutoringTeacherDetailModel> implements TutoringTeacherDetailContract.View {

    /**
     * Compared with VideoPayEvent tags and also sent as from_tag, so a payment event with another
     * tag shows no dialog here.
     */
    public static final String TAG = "TutoringTeacherDetailActivity";
    /**
     * Created in startAction and shown from onPayEvent through fragmentManager.
     */
    private ApponintmentSuccessDialog apponintmentSuccessDialog;
    private FragmentManager fragmentManager;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.iv)
    ImageView iv;//顶部背景
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_nick)
    TextView tv_nick;
    @BindView(R.id.teach_type)
    TextView teach_type;
    @BindView(R.id.tutoring_num)
    TextView tutoring_num;
    @BindView(R.id.btn_yuyue)
    TextView btn_yuyue;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_yuanjia)
    TextView tv_yuanjia;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_yuanjia)
    LinearLayout ll_yuanjia;
    @BindView(R.id.btn_kefu)
    TextView btn_kefu;
    @BindView(R.id.lesson_tab_layout)
    SlidingTabLayout teacherTopTabView;
    @BindView(R.id.lesson_content_view_pager)
    HackyViewPager teacherContentViewPager;
    @BindView(R.id.ll_pingjia)
    TagLayout ll_pingjia;
    /**
     * Taken from the deep-link query or the "teacheruid" extra and passed to the presenter as is.
     */
    private String teacheruid;//辅导老师ID
    /**
     * Null until onSuccess. The share action checks for null; the click listeners that read it are
     * only attached inside onSuccess.
     */
    private TutoringTeacherDetailEntity teacherDetailEntity;
    private ArrayList<Fragment> tabContentFragments = new ArrayList<>();
    /**
     * True when launched from a URI; onBackPressed then hands over to SchemeOpenPager instead of
     * simply finishing.
     */
    private boolean isScheme = false;

    @Override
    protected void startAction(Bundle savedInstanceState) {
        // A data URI means a deep link, so the id is read from its query parameter instead of an
        // extra.
        if (getIntent().getData() != null) {
            teacheruid = getIntent().getData().getQueryParameter("teacheruid");
            isScheme = true;
        } else {
            teacheruid = getIntent().getStringExtra("teacheruid");
        }
        apponintmentSuccessDialog = new ApponintmentSuccessDialog();
        fragmentManager = getSupportFragmentManager();
        UMEventActionUtils.uMEventAction(this, "browse_tutoring_teacher_detail_page");
        // The toolbar is set up before the request, so the back icon and menu are ready while the
        // data loads.
        initView();
        mPresenter.getTeacherDetail(teacheruid);
    }

    private void initView() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.follow_draw_detail_back);
        // Both title colors are transparent, so the collapsing layout shows no title in either
        // state.
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.TRANSPARENT);
        collapsingToolbarLayout.setExpandedTitleColor(Color.TRANSPARENT);
        // Menu items go to onMenuItemClick, while the navigation icon reaches
        // onOptionsItemSelected as android.R.id.home.
        toolbar.setOnMenuItemClickListener(onMenuItemClick);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The navigation icon closes the screen directly, without the deep-link handling done
            // in onBackPressed.
            case android.R.id.home:
                finish();
                return true;
            default:
                break;
        }
        // Unhandled items return false so other handlers can still act on them.
        return false;
    }

    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_share:
                    // Share needs the loaded entity for title, description, url and image; tapping
                    // before onSuccess does nothing.
                    if (null != teacherDetailEntity) {
                        ShareUtils.getInstance().share(TutoringTeacherDetailActivity.this, teacherDetailEntity.getData().getShare_title(), teacherDetailEntity.getData().getShare_desc(), "", teacherDetailEntity.getData().getShare_url(),
                                teacherDetailEntity.getData().getShare_img(), true, new ShareUtils.ShareCommonResultListener() {
                                    @Override
                                    public void onShareListener(String result) {

                                    }
                                });
                    }

                    break;
            }
            // Returns true for every item, so any menu click counts as handled.
            return true;
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_actions2, menu);
        // Inflates the menu holding the share action that onMenuItemClick handles.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected int setContentLayout() {

        return R.layout.layout_tutoring_teacher_detail;
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void showHintToast(String errorStr) {

    }

    @Override
    public void onSuccess(final TutoringTeacherDetailEntity teacherDetailEntity) {
        // A null result leaves the screen unchanged and creates no tab fragments.
        if (null != teacherDetailEntity) {
            this.teacherDetailEntity = teacherDetailEntity;
            //头部背景
            Glide.with(BaseApplication.getInstance().getApplicationContext()).load(teacherDetailEntity.getData().getTop_img()).into(iv);
            //头像
            Glide.with(BaseApplication.getInstance().getApplicationContext()).load(teacherDetailEntity.getData().getAvatar())
                    .transform(new GlideCircleTransform(this)).placeholder(R.drawable.user_default).into(iv_avatar);
            iv_avatar.setVisibility(View.VISIBLE);
            // The avatar opens the teacher's profile only for a logged-in user; others are sent to
            // login.
            iv_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AccountManager.getInstance().isLogin()) {
                        NavigateUtil.gotoUserInfo(TutoringTeacherDetailActivity.this, teacherDetailEntity.getData().getUid(), false);
                    } else {
                        AccountManager.getInstance().gotoLogin(TutoringTeacherDetailActivity.this);
                    }
                }
            });
            //昵称
            if (null != teacherDetailEntity.getData().getSname()) {
                tv_nick.setText(teacherDetailEntity.getData().getSname());
            }
            //标签1---色彩
            List<String> teachTypeList = new ArrayList<>();
            // Each subject flag equal to "1" adds one label, always in the order color, sketch,
            // drawing, design.
            if (teacherDetailEntity.getData().getIscolor().equals("1")) {
                teachTypeList.add("色彩");
            }
            //素描
            if (teacherDetailEntity.getData().getIssketch().equals("1")) {
                teachTypeList.add("素描");
            }
            //速写
            if (teacherDetailEntity.getData().getIsdrawing().equals("1")) {
                teachTypeList.add("速写");
            }
            //设计
            if (teacherDetailEntity.getData().getIsdesign().equals("1")) {
                teachTypeList.add("设计");
            }
            // Labels are joined with "·" only between items: color and drawing flags give "色彩·速写",
            // and no flags give empty text.
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < teachTypeList.size(); i++) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append("·");
                }
                stringBuilder.append(teachTypeList.get(i));
            }
            teach_type.setText(stringBuilder.toString());
            //辅导次数
            tutoring_num.setText("辅导次数:" + teacherDetailEntity.getData().getCoach_count_show());
            //立即预约
            if ("0".equals(teacherDetailEntity.getData().getStatus())) {//状态正常
                btn_yuyue.setVisibility(View.VISIBLE);
                btn_yuyue.setText("立即预约");
                btn_yuyue.setBackgroundResource(R.color.square_textcolor_selected);
                btn_yuyue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logged-out users go to login; logged-in users are still stopped with a
                        // toast when the teacher uid is empty.
                        if (AccountManager.getInstance().isLogin()) {
                            //老师ID为空时给出提示
                            if (TextUtils.isEmpty(teacherDetailEntity.getData().getUid())) {
                                LToast.showToast("老师ID不存在");
                                return;
                            }
                            Intent intent = new Intent(TutoringTeacherDetailActivity.this, AppointmentTimeActivity.class);
                            intent.putExtra("teacheruid", teacherDetailEntity.getData().getUid());
                            intent.putExtra("teachername", teacherDetailEntity.getData().getSname());
                            intent.putExtra("teachericon", teacherDetailEntity.getData().getAvatar());
                            // This TAG is the value onPayEvent compares with the event tag.
                            intent.putExtra("from_tag", TAG);
                            startActivity(intent);
                        } else {
                            AccountManager.getInstance().gotoLogin(TutoringTeacherDetailActivity.this);
                        }
                    }
                });

            } else {//已约满
                btn_yuyue.setVisibility(View.VISIBLE);
                btn_yuyue.setText("约满");
                // A grey background and no clicks mark the teacher as fully booked.
                btn_yuyue.setBackgroundColor(Color.parseColor("#d2d2d2"));
                btn_yuyue.setClickable(false);
            }
            //套餐价格
            tv_price.setText(teacherDetailEntity.getData().getCoach_fee());
            //分钟
            if (null != teacherDetailEntity.getData().getDuration() && !TextUtils.isEmpty(teacherDetailEntity.getData().getDuration())) {
                // Runs only for a non-empty duration, giving for example "/45分钟"; otherwise
                // tv_time keeps its layout text.
                tv_time.setText("/" + teacherDetailEntity.getData().getDuration() + "分钟");
            }
            //原价
            if (null == teacherDetailEntity.getData().getCoach_source_fee() || TextUtils.isEmpty(teacherDetailEntity.getData().getCoach_source_fee())) {
                // A missing or empty original price hides the whole original-price row.
                ll_yuanjia.setVisibility(View.GONE);
            } else {
                ll_yuanjia.setVisibility(View.VISIBLE);
                // setFlags replaces all paint flags, so anti-aliasing has to be switched on again
                // on the next line.
                tv_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //加上删除线
                tv_yuanjia.getPaint().setAntiAlias(true);//抗锯齿
                tv_yuanjia.setText("¥" + teacherDetailEntity.getData().getCoach_source_fee());
            }
            //客服
            btn_kefu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Contact goes through QQ only when its client package is installed; otherwise
                    // a toast is shown.
                    if (AppUtils.AppInfoUtils.isClientAvailable(TutoringTeacherDetailActivity.this, "com.tencent.mobileqq")) {
                        OtherUtils.startQQ(TutoringTeacherDetailActivity.this, 1, teacherDetailEntity.getData().getCustomer_service_qq());
                    } else {
                        AppUtils.ToastUtil.showToast(TutoringTeacherDetailActivity.this, "未安装QQ客户端");
                    }
                }
            });
            //老师标签
            if (null != teacherDetailEntity.getData().getTag_arr() && teacherDetailEntity.getData().getTag_arr().size() > 0) {
                ll_pingjia.setVisibility(View.VISIBLE);
                // Old tags are removed first, so a repeated onSuccess does not add them twice.
                ll_pingjia.removeAllViews();
                for (int i = 0; i < teacherDetailEntity.getData().getTag_arr().size(); i++) {
                    // Tags are trimmed and blank ones skipped; a list of only blank tags leaves
                    // the row visible but empty.
                    if (!TextUtils.isEmpty(teacherDetailEntity.getData().getTag_arr().get(i).trim())) {
                        View view = initTag(teacherDetailEntity.getData().getTag_arr().get(i).trim());
                        ll_pingjia.addView(view);
                    }
                }
            } else {
                ll_pingjia.setVisibility(View.GONE);
            }
            //fragment
            initFragment();
        }
    }

    private void initFragment() {
        // A new list each time, with the detail tab at index 0 and the comment tab at index 1; the
        // titles in tabTitles follow the same order.
        tabContentFragments = new ArrayList<>();
        //详情
        TutoringTeacherProFragment fragmentPro = new TutoringTeacherProFragment();
        Bundle bundle = new Bundle();
        // The detail fragment receives the entity's content under the key "URL".
        bundle.putString("URL", teacherDetailEntity.getData().getContent());
        fragmentPro.setArguments(bundle);
        tabContentFragments.add(fragmentPro);
        //评价
        CorrectCommentFragment fragmentComment = new CorrectCommentFragment();
        Bundle bundle2 = new Bundle();
        // The comment fragment receives the teacher uid under the key "uid".
        bundle2.putString("uid", teacherDetailEntity.getData().getUid());
        fragmentComment.setArguments(bundle2);
        tabContentFragments.add(fragmentComment);
        tabTitles = new String[]{"详情", "评价"};
        setTab();
    }

    /**
     * Set in initFragment just before setTab and kept index-aligned with tabContentFragments.
     */
    private String[] tabTitles;

    //设置tab
    private void setTab() {
        // A limit of 3 exceeds the two pages, so both tab fragments stay alive once created.
        teacherContentViewPager.setOffscreenPageLimit(3);
        // Binds titles and fragments to the pager by index, so both must have the same length and
        // order.
        teacherTopTabView.setViewPager(teacherContentViewPager, tabTitles, this, tabContentFragments);
        teacherTopTabView.setTextSelectColor(getResources().getColor(R.color.color_black_333333));
        // Selected and unselected colors are the same, so only the indicator marks the current
        // tab.
        teacherTopTabView.setTextUnselectColor(getResources().getColor(R.color.color_black_333333));
        teacherTopTabView.setTextsize(16);
        teacherTopTabView.setIndicatorHeight(3);
        teacherTopTabView.setIndicatorWidth(60);
        teacherTopTabView.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                teacherTopTabView.setCurrentTab(position);
                // Position 1 is the comment tab, so the event is logged only when it is opened, on
                // both select and reselect.
                if (position == 1) {
                    UMEventActionUtils.uMEventAction(TutoringTeacherDetailActivity.this, "browse_tutoring_teacher_detail_evaluate");
                }
            }

            @Override
            public void onTabReselect(int position) {
                teacherTopTabView.setCurrentTab(position);
                if (position == 1) {
                    UMEventActionUtils.uMEventAction(TutoringTeacherDetailActivity.this, "browse_tutoring_teacher_detail_evaluate");
                }
            }
        });
    }

    /**
     * Inflates one tag view with no parent, sets its text and returns it for TagLayout to add.
     */
    private View initTag(String text) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_tutoring_teacher_pingjia_tag, null);
        TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
        LinearLayout.LayoutParams _layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, not dp, and apply to the inner TextView.
        _layoutParams.setMargins(10, 10, 10, 10);
        tv_tag.setLayoutParams(_layoutParams);
        tv_tag.setText(text);
        return view;
    }
    

    @Override
    public void onFail(String error) {
        // Any failure only shows a toast; the screen keeps whatever it already shows.
        LToast.showToast("辅导老师详情获取失败");
    }

    @Override
    public void onBackPressed() {

        // For deep-link launches SchemeOpenPager decides where back leads; otherwise the screen
        // just finishes.
        if (isScheme) {
            SchemeOpenPager.checkPager(this, isScheme);//scheme跳转处理
        } else {
            finish();
        }
    }

    //支付成功跳转预约成功弹窗
    @Subscribe
    public void onPayEvent(final VideoPayEvent event) {
        // Only purchase events are handled; anything else is ignored at once.
        if (event != null && event.isBuy()) {
            // The dialog appears 500 ms later and only when the event tag equals TAG, so payments
            // started from other screens do not open it here.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.equals(event.getTag(), TAG)) {
                        apponintmentSuccessDialog.show(fragmentManager, "ApponintmentSuccessDialog");
                    }
                }
            }, 500);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the default EventBus so onPayEvent receives no events after the
        // activity is destroyed.
        super.onDestroy();
        //EventBus注销
        EventBus.getDefault().unregister(this);
    }

}

/*
 * Shows an answers detail screen: a collapsing header with a rich-text WebView, title,
 * description, hit count and creation time, and a ViewPager of answer fragments below it.
 * startAction sizes the header and pager, reads newsId from the intent, sets up the WebView and
 * toolbar, and then calls mPresenter.loadData. The View callbacks then fill the header, share
 * data, favourite state, teacher flag and tabs. loadTab reads isTeacher and the share fields, so
 * it builds teacher tabs only if loadIdentity ran before it, and it passes share data only if
 * loadShareData ran before it. EventBus messages reload the data on "Answer_flush" and close the
 * screen on any login state change.
 */
package com.app.meiyuan.mvp.framework.ui.answers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.mvp.framework.base.BaseMVPActivity;
import com.app.meiyuan.mvp.framework.contract.AnswersContract;
import com.app.meiyuan.mvp.framework.event.LoginStateActionEvent;
import com.app.meiyuan.mvp.framework.model.AnswersModel;
import com.app.meiyuan.mvp.framework.presenter.AnswersPresenter;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.utils.collection.CollectionControllerUtils;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.util.SchemeOpenPager;
import com.app.meiyuan.widgets.AppBarStateChangeListener;
import com.app.meiyuan.widgets.HackyViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类说明：答疑详情
 */

public class AnswersDetailMvpActivity extends BaseMVPActivity<AnswersPresenter,AnswersModel> implements AnswersContract.View{


    /**
     * Shown only to teachers; loadTab hides it for everyone else.
     */
    @BindView(R.id.answers_tab_layout)
    SlidingTabLayout answersTopTabView;
    @BindView(R.id.answers_content_view_pager)
    HackyViewPager answersContentViewPager;
    @BindView(R.id.answers_header_title_tv)
    TextView titleTv;
    @BindView(R.id.answers_header_desc_tv)
    TextView descTv;
    @BindView(R.id.answers_header_look_tv)
    TextView hitTv;
    @BindView(R.id.answers_header_item_view)
    View topHeaderView;
    @BindView(R.id.answers_top_line_view)
    View topLineView;
    @BindView(R.id.answers_header_web)
    WebView answersTopWeb;//顶部富文本展示
    @BindView(R.id.answers_header_time_tv)
    TextView creatTimeTv;//答疑提问时间
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.answer_menu_view)
    View menuTopView;
    @BindView(R.id.answer_menu_back_imv)
    ImageButton menuBackImv;
    @BindView(R.id.answer_menu_fav_imv)
    ImageButton menuFavImv;
    @BindView(R.id.answer_menu_share_imv)
    ImageButton menuShareImv;

    @BindView(R.id.answer_action_imb)
    View answerActionView;//提问按钮

    /**
     * Filled only by loadTab. It holds either two teacher fragments (not answered at index 0,
     * answered at index 1) or one student fragment at index 0. The share callback casts each entry
     * to AnswerBaseFragment.
     */
    private ArrayList<Fragment> tabContentFragments = new ArrayList<>();//导航fragment
    private String[] tabTitles;//Tab标题
    private String shareContent;//分享内容
    private String shareTitle;//分享标题
    private String shareUrl;//分享链接
    private String shareImage;//分享图片链接
    private String newsId;//答疑Id
    /**
     * Set only by loadIdentity and read by loadTab to choose the tab set.
     */
    private boolean isTeacher=false;//判断是否是老师
    /**
     * True when the screen was opened from a URI. The back button then goes through
     * SchemeOpenPager instead of onKeyBack.
     */
    private boolean isScheme;

    /**
     * The latest favourite state. Each new CollectionControllerUtils starts from it and writes
     * changes back through its listener, so controllers rebuilt on app bar changes show the
     * current state.
     */
    private int thisFav;
    private int screenWidth=0;//宽度
    /**
     * The header WebView height is screenWidth * scale. For example, 1080 px gives 676.8, which
     * the int cast truncates to 676 px.
     */
    private float scale = 0.62666667f;//占比

    @Override
    protected void onBeforeSetView() {
        // requestFeature must run before the content view is set, so it is done in this hook.
        super.onBeforeSetView();
        //去除标题栏
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // setStatusBarColor and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exist only from API 21, so older
        // devices keep the default window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//清除透明状态栏,透明导航栏的flag
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);//布局延伸到状态栏和导航栏之下
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//添加状态栏透明flag
            window.setStatusBarColor(Color.TRANSPARENT);//设置状态栏颜色
            WindowManager.LayoutParams attributes = window.getAttributes();//隐藏导航栏
            // This replaces the window's own systemUiVisibility attribute; it is separate from the
            // decor view flags set above.
            attributes.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
            window.setAttributes(attributes);
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_answers_detail_mvp;
    }

    @Override
    protected void startAction(Bundle bundle) {
        screenWidth= AppUtils.ScreenUtil.getScreenWidth(this);
        //WebView强制高度
        answersTopWeb.getLayoutParams().height= (int) (screenWidth*scale);
        //文字view偏移动态赋值
        CollapsingToolbarLayout.LayoutParams params= (CollapsingToolbarLayout.LayoutParams) topHeaderView.getLayoutParams();
        // A top margin equal to the WebView height places the text header directly under the web
        // content inside the collapsing layout.
        params.setMargins(0,answersTopWeb.getLayoutParams().height,0,0);
        //动态赋值的ViewPager高度
        answersContentViewPager.getLayoutParams().height= AppUtils.ScreenUtil.getScreenHeight(this)- AppUtils.ScreenUtil.getAppBarAndStatusBarHeight(this);
        // Stays disabled until isOnLine reports that the answer session is not offline.
        answerActionView.setEnabled(false);//默认禁用提问按钮

        MobclickAgent.onEvent(this,"into_articleDetail");
        // Must run before loadData, because newsId is its argument. The toolbar listener also
        // reads newsId later.
        getIntentData();
        initWebView();
        initToolbar();
        mPresenter.loadData(newsId);
    }

    /*
    * 初始化导航栏
    * */
    private void initToolbar(){
        toolbar.setTitle("");
        // On API 21+ the layout extends under the status bar (see onBeforeSetView), so a spacer of
        // status bar height keeps the menu buttons below it. Older versions need no spacer.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){ //如果 API level 是大于等于 21(Android 5.0) 时
            ((LinearLayout.LayoutParams)menuTopView.getLayoutParams()).height= AppUtils.ScreenUtil.getStatusBarHeight(true, this);
        }else {
            ((LinearLayout.LayoutParams)menuTopView.getLayoutParams()).height=0;
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Each state change swaps all three icons and builds a new CollectionControllerUtils on
        // menuFavImv. It uses the same newsId, "4" and current thisFav as loadShareData, but with
        // favourite icons that match the new look.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The expanded and in-between states use the same icon set; only the collapsed
                // state uses the other set.
                if(state == State.EXPANDED) {//展开状态
                    menuBackImv.setImageResource(R.drawable.follow_draw_detail_back);
                    menuShareImv.setImageResource(R.drawable.follow_draw_detail_share);
                    menuFavImv.setImageResource(R.drawable.follow_draw_deatil_collect);
                    new CollectionControllerUtils(AnswersDetailMvpActivity.this, menuFavImv).addStatusIcon(R.drawable.follow_draw_detail_collect_select, R.drawable.follow_draw_deatil_collect).bind(newsId, "4", thisFav, new CollectionControllerUtils.OnStatusChangeListener() {
                        @Override
                        public void onStatusChange(int isFav) {
                            thisFav = isFav;
                        }
                    });
                }else if(state == State.COLLAPSED) {//折叠状态
                    menuBackImv.setImageResource(R.drawable.back);
                    menuShareImv.setImageResource(R.drawable.ic_zp_fenxiang_n);
                    menuFavImv.setImageResource(R.drawable.ic_zp_shoucang_n);
                    new CollectionControllerUtils(AnswersDetailMvpActivity.this, menuFavImv).addStatusIcon(R.drawable.ic_zp_shoucang_h, R.drawable.ic_zp_shoucang_n).bind(newsId,"4", thisFav, new CollectionControllerUtils.OnStatusChangeListener() {
                        @Override
                        public void onStatusChange(int isFav)
                        {
                            thisFav = isFav;
                        }});
                }else{//中间状态
                    menuBackImv.setImageResource(R.drawable.follow_draw_detail_back);
                    menuShareImv.setImageResource(R.drawable.follow_draw_detail_share);
                    menuFavImv.setImageResource(R.drawable.follow_draw_deatil_collect);
                    new CollectionControllerUtils(AnswersDetailMvpActivity.this, menuFavImv).addStatusIcon(R.drawable.follow_draw_detail_collect_select, R.drawable.follow_draw_deatil_collect).bind(newsId, "4", thisFav, new CollectionControllerUtils.OnStatusChangeListener() {
                        @Override
                        public void onStatusChange(int isFav)
                        {
                            thisFav = isFav;
                        }
                    });
                }
            }
        });
    }


    /*
    * 获取页面传递过来的值
    * */
    private void getIntentData() {
        // URI data takes precedence over the extra. A URI without a "newsid" query parameter
        // leaves newsId null.
        if (getIntent().getData() != null) {
            newsId=getIntent().getData().getQueryParameter("newsid");
            isScheme = true;
        } else {
            newsId = getIntent().getStringExtra("newsid");
        }
    }

    @Override
    public void showDialog() {
        showProgressDialog(false);
    }

    @Override
    public void hideDialog() {
        dismissProgressDialog();
    }

    @Override
    public void showHintToast(String msg) {

    }

    @Override
    public void onFail(String msg) {

    }

    @Override
    public void loadBaseDataSuccess(String html, String title, String desc, String hits, String creat) {
        // Loads the HTML as a string with "about:blank" as the base URL and no history URL.
        answersTopWeb.loadDataWithBaseURL("about:blank",html,"text/html","UTF-8",null);
        titleTv.setText(title);
        descTv.setText(desc);
        hitTv.setText(hits);
        creatTimeTv.setText(creat);
    }

    @Override
    public void loadShareData(String announcerContent, String announcerTitle, String announcerUrl, String announcerImage
    , final int isFav) {
        shareContent=announcerContent;
        shareTitle=announcerTitle;
        shareUrl=announcerUrl;
        shareImage=announcerImage;
        thisFav=isFav;

        // Uses the favourite flag from the loaded data as the starting state of the favourite
        // button.
        new CollectionControllerUtils(AnswersDetailMvpActivity.this, menuFavImv).addStatusIcon(R.drawable.follow_draw_detail_collect_select, R.drawable.follow_draw_deatil_collect).bind(newsId, "4", isFav, new CollectionControllerUtils.OnStatusChangeListener() {
            @Override
            public void onStatusChange(int isFav) {
                thisFav = isFav;
            }
        });

    }

    @Override
    public void loadIdentity(String[] teacherIds) {
        // A user counts as a teacher only when logged in and their uid equals one of teacherIds. A
        // match hides the ask button. An empty array or a logged-out user leaves isTeacher false.
        if (AccountManager.getInstance().isLogin()){
            String userId=AccountManager.getInstance().getUserData().uid;
            for (String item:teacherIds){
                if (item.equals(userId)){
                    isTeacher=true;
                    answerActionView.setVisibility(View.GONE);
                    break;
                }
            }
        }
    }

    @Override
    public void isOnLine(boolean offline) {
        // An offline session disables the ask button; an online one enables it.
        answerActionView.setEnabled(!offline);//答疑状态是否是下线
    }

    @Override
    public void loadFlushTab(int yetCount,int noCount) {
        // Index 0 is the not-answered tab and index 1 the answered tab, the same order loadTab
        // uses for teachers.
        answersTopTabView.getTabTitleView(0).setText("未回答("+noCount+")");
        answersTopTabView.getTabTitleView(1).setText("已回答("+yetCount+")");
    }

    @Override
    public void loadTab(int yetCount,int noCount) {
        if (isTeacher){
            // Example: noCount 3 and yetCount 5 give "未回答(3)" and "已回答(5)". The not-answered count
            // always comes first.
            tabTitles=new String[]{"未回答("+noCount+")","已回答("+yetCount+")"};
            answersTopTabView.setVisibility(View.VISIBLE);
            topLineView.setVisibility(View.VISIBLE);
            tabContentFragments.add(new AnswersDetailsTeacherNotFragment());
            tabContentFragments.add(new AnswersDetailsTeacherYetFragment());
            // Both teacher fragments receive this same Bundle instance.
            Bundle bundle=new Bundle();
            bundle.putString("news_id",newsId);
            tabContentFragments.get(0).setArguments(bundle);
            tabContentFragments.get(1).setArguments(bundle);
        }else {
            answersTopTabView.setVisibility(View.GONE);
            topLineView.setVisibility(View.GONE);
            tabTitles=new String[]{"学生"};
            tabContentFragments.add(new AnswersDetailsStudentFragment());
            Bundle bundle=new Bundle();
            bundle.putString("news_id",newsId);
            // The share fields are read as they are right now, so they are null if loadShareData
            // has not run yet.
            bundle.putString("share_title",shareTitle);
            bundle.putString("share_content",shareContent);
            bundle.putString("share_url",shareUrl);
            bundle.putString("share_image",shareImage);
            tabContentFragments.get(0).setArguments(bundle);
        }
        drawTabContent();
    }

    /*
    * 绘制内容控件
    * */
    private void drawTabContent() {
        // With a limit of 2, every page of the one- or two-tab layout stays alive when the user
        // switches tabs.
        answersContentViewPager.setOffscreenPageLimit(2);
        answersTopTabView.setViewPager(answersContentViewPager,tabTitles,AnswersDetailMvpActivity.this,tabContentFragments);
        // Selected and unselected tabs share one text colour, so only the indicator shows which
        // tab is selected.
        answersTopTabView.setTextSelectColor(getResources().getColor(R.color.color_black_333333));
        answersTopTabView.setTextUnselectColor(getResources().getColor(R.color.color_black_333333));
        answersTopTabView.setTextsize(15);
        answersTopTabView.setIndicatorHeight(3);
        // Selecting and reselecting both just move to the tab at that position.
        answersTopTabView.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                answersTopTabView.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {
                answersTopTabView.setCurrentTab(position);
            }
        });
    }

    /*
    * 初始化WebView
    * */
    private void initWebView() {
        // The colour and the background alpha are both set to transparent, so the WebView has no
        // visible background behind the web content.
        answersTopWeb.setBackgroundColor(Color.TRANSPARENT); // 首先把颜色设置为透明色
        // 设置背景色为背景资源的透明度
        answersTopWeb.getBackground().setAlpha(0);
        answersTopWeb.getSettings().setDefaultTextEncodingName("utf-8");
        answersTopWeb.getSettings().setJavaScriptEnabled(true);
        answersTopWeb.getSettings().setDomStorageEnabled(true);
        answersTopWeb.getSettings().setBlockNetworkImage(false);
        // Every link is loaded inside this same WebView, and returning true stops the system from
        // handling it elsewhere.
        answersTopWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onFlush(String msg) {
        // Only the exact message "Answer_flush" reloads; any other string is ignored.
        if (TextUtils.equals("Answer_flush", msg)) {
            mPresenter.loadData(newsId,true);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginStateAction(LoginStateActionEvent e) {
        // Any login state change closes this screen.
        finish();
    }

    @OnClick({R.id.answer_action_imb,R.id.answer_menu_back_imv,R.id.answer_menu_share_imv})
    void onClicks(View view){
        switch (view.getId()){
            case R.id.answer_action_imb:
                // A logged-out user is sent to login instead of the answer action screen.
                if (AccountManager.getInstance().isLogin()){
                    Intent intent=new Intent(this,AnswerActionActivity.class);
                    intent.putExtra("news_id",newsId);
                    startActivity(intent);
                }else {
                    AccountManager.getInstance().gotoLogin(this);
                }
                break;
            case R.id.answer_menu_back_imv://返回
                if (isScheme){
                    SchemeOpenPager.checkPager(this,isScheme);
                }else {
                    onKeyBack();
                }
                break;
            case R.id.answer_menu_share_imv://分享
                // The share uses the fields filled by loadShareData. After a share, every loaded
                // tab fragment runs shareAction. If no tabs are loaded yet, the loop does nothing.
                ShareUtils.getInstance().share(this, shareTitle,  shareContent,"",shareUrl,shareImage,true, new ShareUtils.ShareCommonResultListener() {
                    @Override
                    public void onShareListener(String flag) {
                        for (int i = 0; i < tabContentFragments.size(); i++) {
                            ((AnswerBaseFragment) tabContentFragments.get(i)).shareAction();
                        }
                    }
                },"8");
                break;
        }
    }
}

/*
 * Shows the detail screen of one live lesson. On start it reads the live and teacher ids from the
 * launching Intent and asks the presenter to load data. The presenter answers through
 * loadLiveInfoData and loadSectionData, which fill the header, price, buy bar, tip banner and play
 * button. Two fragments, a catalog and an intro, get the same ids and sit in a ViewPager whose tab
 * highlight follows both swipes and tab clicks. Sharing, the share password, orders, joining the
 * study plan and coin rewards each send their own request; a successful share report, a successful
 * password check or a purchase event calls mPresenter.loadData again so the screen re-renders from
 * fresh data.
 */
package com.app.meiyuan.mvp.framework.ui.lesson;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.VideoPayEvent;
import com.app.meiyuan.adapter.FragmentTabAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.BaseObject;
import com.app.meiyuan.bean.OrderObject;
import com.app.meiyuan.bean.ShareObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.http.network.NetworkUtils;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.framework.base.BaseMVPActivity;
import com.app.meiyuan.mvp.framework.bean.BigClassDetailBean;
import com.app.meiyuan.mvp.framework.contract.BigClassDetailContract;
import com.app.meiyuan.mvp.framework.model.BigClassDetailModel;
import com.app.meiyuan.mvp.framework.presenter.BigClassDetailPresenter;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.pojo.AddCoinEntity;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.ui.lesson.live.LiveWithPlaybackActivity;
import com.app.meiyuan.ui.pay.PayActivity;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.widgets.AppBarStateChangeListener;
import com.app.meiyuan.widgets.ShareTipDialog;
import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BigClassDetailActivity extends BaseMVPActivity<BigClassDetailPresenter, BigClassDetailModel> implements BigClassDetailContract.View {


    @BindView(R.id.video_img)
    ImageView videoImg;
    @BindView(R.id.play_img)
    ImageView playImg;
    @BindView(R.id.video_title)
    TextView videoTitle;
    @BindView(R.id.video_price)
    TextView videoPrice;

    @BindView(R.id.buy_layout)
    LinearLayout buyLayout;
    /**
     * Password and share dialog built once in initSharePop; completePswHttpHandler dismisses it,
     * so it must exist before any password request is sent, which startAction ensures.
     */
    ShareTipDialog dialog;

    @BindView(R.id.iv1)
    View iv1;
    @BindView(R.id.iv2)
    View iv2;
    @BindView(R.id.viewpager)
    ViewPager tabContentVp;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tool_bar_content)
    LinearLayout toolBarContent;
    @BindView(R.id.app_bar_status_height_view)
    View statusHeightView;

    /**
     * Both tab fragments are created once by createdFragment; their order matches tabTextView, so
     * the catalog is tab 0 and the intro is tab 1.
     */
    LiveCatalogFragment catalogFragment;
    LiveIntroFragment introFragment;

    @BindView(R.id.class_end_time)
    TextView classEndTime;
    @BindView(R.id.class_section_num)
    TextView classSectionNum;
    @BindView(R.id.class_start_time)
    TextView classStartTime;
    @BindView(R.id.class_status_tv)
    TextView classStatusTv;
    @BindView(R.id.lesson_title_tv)
    TextView lessonTitleTv;
    @BindView(R.id.join_num)
    TextView joinNum;

    /**
     * Copied from the info bean in loadLiveInfoData; only the exact string "1" counts as the
     * share-to-unlock mode in goShare, initTipLayout and the buy-bar rule.
     */
    String is_share_free;
    /**
     * A non-empty value makes goShare open the password dialog instead of sharing directly.
     */
    String live_password;
    @BindView(R.id.join_study_tv)
    TextView joinStudyTv;
    /**
     * Replaced in startAction by the Intent extras, so these can become null if an extra is
     * absent.
     */
    String liveId = "";
    String teacherId = "";
    String titleStr = "";
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.layout2)
    LinearLayout layout2;
    @BindView(R.id.layout_menu)
    LinearLayout layoutMenu;
    @BindView(R.id.video_pre_price)
    TextView videoPrePrice;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.lesson_button_pay)
    Button lessonButtonPay;
    @BindView(R.id.tip_content)
    TextView tipContent;
    @BindView(R.id.vip_tip_layout)
    LinearLayout vipTipLayout;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    /**
     * Stays null until the first loadLiveInfoData call; goShare checks it to refuse sharing before
     * data has loaded.
     */
    private BigClassDetailBean.DataBean.LiveInfoBean lessonData = null;
    String teacherName = "";
    /**
     * Holds the recording price when live status is 3 and the live price otherwise; every check in
     * this class treats a value of zero or less as a free lesson.
     */
    double livePrice = 0.00;
    private List<Fragment> fragmentArrayList = new ArrayList<>();
    /**
     * Static, so one value is shared by every instance of this activity and outlives it;
     * loadLiveInfoData sets it true only for a paid lesson that is neither bought nor unlocked by
     * sharing.
     */
    public static boolean isPay = false;
    /**
     * Holds share_can_see; a value of 1 together with is_share_free "1" hides the buy bar as if
     * the lesson were bought.
     */
    int isCanSee;
    /**
     * Section the play button opens, chosen by loadSectionData; it stays empty when no section
     * qualifies and is never cleared between reloads.
     */
    public String currentSectionId="";
    /**
     * Handles the report sent after a share that unlocks the lesson; on errno 0 it reloads the
     * lesson so the unlocked state shows, and a network failure is ignored.
     */
    private AsyncHttpResponseHandler completeCorrectHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, String s) {
            if (!TextUtils.isEmpty(s)) {
                ShareObject bean = null;
                try {
                    // A parse error is caught and logged, leaving bean null so the next check
                    // shows the failure toast.
                    bean = JSONObject.parseObject(s, ShareObject.class);
                } catch (JSONException e) {
                    Log.e("--e", e.toString());
                }
                if (bean == null) {
                    LToast.showToast("分享失败");
                    return;
                }
                if (bean.getErrno() == 0 && bean != null) {
                    LToast.showToast("分享成功!");
                    mPresenter.loadData(teacherId,liveId);
                } else {
                    LToast.showToast("分享失败 errno=" + bean.getErrno());
                }
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
        }
    };

    /**
     * Handles the share password check; both callbacks dismiss the progress dialog that
     * sendPswRequest opened.
     */
    private AsyncHttpResponseHandler completePswHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, String s) {
            dismissProgressDialog();
            if (!TextUtils.isEmpty(s)) {
                ShareObject bean = null;
                try {
                    bean = JSONObject.parseObject(s, ShareObject.class);
                } catch (JSONException e) {
                    Log.e("--e", e.toString());
                }
                if (bean == null) {
                    LToast.showToast("密码验证失败");
                    return;
                }
                if (bean.getErrno() == 0 && bean != null) {
                    // With errno 0, a non-empty server message is shown and the method returns
                    // early, so the data is not reloaded and the dialog stays open for another
                    // try.
                    if(bean.getData()!=null&&!TextUtils.isEmpty(bean.getData().getMessage())){
                        LToast.showToast(bean.getData().getMessage());
                        return;
                    }
                    LToast.showToast("密码验证成功,可免费观看");
                    // Reloading lets loadLiveInfoData recompute the buy bar and price from the
                    // server's new state.
                    mPresenter.loadData(teacherId,liveId);
                    dialog.dismiss();
                } else {
                    LToast.showToast("密码验证失败 errno=" + bean.getErrno());
                }
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
            LToast.showToast("密码验证失败");
            dismissProgressDialog();
        }
    };

    @Override
    protected int setContentLayout() {
        return R.layout.activity_big_class_detail_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the views of this activity.
        ButterKnife.bind(this);
    }

    @Override
    protected void startAction(Bundle savedInstanceState) {
        // Sizes the spacer view to the status bar height so the toolbar content sits below the
        // status bar.
        statusHeightView.getLayoutParams().height = AppUtils.ScreenUtil.getStatusBarHeight(true,this);
        Intent intent =getIntent();
        // The teacher id is read from the extra "teacherUid" but passed on to fragments under the
        // key "teacherId".
        liveId =intent.getStringExtra("liveId");
        teacherId =intent.getStringExtra("teacherUid");
        // When offline, only a toast is shown and nothing loads, so lessonData stays null and
        // goShare keeps refusing with the same toast.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            LToast.showToast("网络不给力");
        } else {
            mPresenter.loadData(teacherId,liveId);
        }
        setupToolbar();
        // These two arrays are index-aligned with the ViewPager pages, and setTabSelect and
        // onPageSelected rely on that order.
        tabImageView = new View[]{iv1, iv2};
        tabTextView = new TextView[]{tv1,tv2};
        initSharePop();
        viewPagerConfig();
        tabContentVp.setCurrentItem(0);
        // Highlights the first tab directly so the tab bar is correct before any page change is
        // reported.
        setTabSelect(tabTextView[0]);
    }


    /**
     * Both fragments get the same Bundle instance with the live and teacher ids.
     */
    private void createdFragment() {
        catalogFragment = new LiveCatalogFragment();
        introFragment = new LiveIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putString("liveId",liveId);
        bundle.putString("teacherId",teacherId);
        catalogFragment.setArguments(bundle);
        introFragment.setArguments(bundle);
        fragmentArrayList.add(catalogFragment);
        fragmentArrayList.add(introFragment);
    }


    private void viewPagerConfig() {
        createdFragment();
        // A limit of 2 covers both pages, so neither fragment is destroyed when the user switches
        // tabs.
        tabContentVp.setOffscreenPageLimit(2);
        tabContentVp.setAdapter(new FragmentTabAdapter(fragmentArrayList, getSupportFragmentManager()));
        tabContentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page position indexes tabTextView, so the number of pages must not exceed
                // the two tabs.
                setTabSelect(tabTextView[position]);
                tabContentVp.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Installs the toolbar and swaps its look with the app bar state: expanded shows white icons
     * and no title, collapsed shows the lesson title and dark icons, and in between only the title
     * is cleared, so the icons keep their last state.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // The empty action bar title leaves the custom title TextView as the only visible title.
        getSupportActionBar().setTitle("");
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.e("STATE", state.name());
                if (state == State.EXPANDED) {
                    title.setText("");
                    toolbar.setNavigationIcon(getResources().getDrawable(R.mipmap.back_white_img));
                    shareImg.setImageDrawable(getResources().getDrawable(R.mipmap.share_white_img));
                } else if (state == State.COLLAPSED) {
                    title.setText(titleStr);
                    shareImg.setImageDrawable(getResources().getDrawable(R.mipmap.title_share_img));
                    toolbar.setNavigationIcon(getResources().getDrawable(R.mipmap.plan_top_arrow_left_icon));
                } else {
                    title.setText("");
                }
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private TextView tabTextView[];
    private View tabImageView[];

    /**
     * Matches tabs by view id, so any view carrying a tab's id selects it; the matching tab and
     * its indicator are selected and bolded, all others are cleared, and an unknown id clears
     * every tab.
     */
    private void setTabSelect(View id) {
        for (int i = 0; i < tabTextView.length; i++) {
            if (id.getId() == tabTextView[i].getId()) {
                tabTextView[i].setSelected(true);
                tabImageView[i].setSelected(true);
                tabTextView[i].getPaint().setFakeBoldText(true);
            } else {
                tabTextView[i].setSelected(false);
                tabImageView[i].setSelected(false);
                tabTextView[i].getPaint().setFakeBoldText(false);
            }
        }
    }

    /**
     * Buying and the direct-message action require login before they run; share_img goes to
     * goShare, which checks login itself; play_img opens playback with no check here, because
     * loadSectionData shows it only when the buy bar is hidden.
     */
    @OnClick({R.id.share_img, R.id.vip_tip_layout, R.id.join_study_tv, R.id.layout1,R.id.layout2, R.id.lesson_advice_tv, 2131297666, R.id.lesson_button_pay,R.id.play_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout1:
                tabContentVp.setCurrentItem(0);
                setTabSelect(tv1);
                break;
            case R.id.layout2:
                tabContentVp.setCurrentItem(1);
                setTabSelect(tv2);
                break;
            case R.id.lesson_button_pay:
                if (AccountManager.getInstance().isLogin()) {
                    createOrder();
                } else {
                    AccountManager.getInstance().gotoLogin(BigClassDetailActivity.this);
                }
                break;
            case R.id.lesson_advice_tv:
                // 私信
                if (AccountManager.getInstance().isLogin()) {
                    // Opens the private-message chat with the lesson's teacher; teacherName keeps
                    // its initial empty value in this class.
                    NavigateUtil.gotoLetterTalkActivity(this, teacherId, teacherName);
                } else {
                    AccountManager.getInstance().gotoLogin(BigClassDetailActivity.this);
                }
                break;
            case R.id.vip_tip_layout:
                if (AccountManager.getInstance().isLogin()) {
                    goShare();
                }else{
                    AccountManager.getInstance().gotoLogin(BigClassDetailActivity.this);
                }
                break;
            case R.id.share_img:
                goShare();
                break;
            case R.id.play_img:
                // currentSectionId may still be empty here when no section matched in
                // loadSectionData.
                Intent intent =new Intent(this, LiveWithPlaybackActivity.class);
                intent.putExtra("live_id",liveId);
                intent.putExtra("live_section_id",currentSectionId);
                startActivity(intent);
                break;
            case R.id.join_study_tv:
                // The join action checks the network first and the login second; addPlan checks
                // login again.
                if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                    LToast.showToast("网络不给力");
                    return;
                }
                if (AccountManager.getInstance().isLogin()) {
                    addPlan(liveId);
                } else {
                    AccountManager.getInstance().gotoLogin(BigClassDetailActivity.this);
                }
                break;
        }
    }


    /**
     * Builds the share dialog: confirm needs a non-empty password and sends it for checking; each
     * share button closes the dialog and adds a from tag to the live URL, using "&" when the URL
     * already has "?" and "?" otherwise, so "a?b=1" becomes "a?b=1&from=qq" and "a" becomes
     * "a?from=qq"; QZone uses the same "qq" tag as QQ.
     */
    public void initSharePop() {
        dialog = new ShareTipDialog(BigClassDetailActivity.this, new ShareTipDialog.ShareDialogInterface() {
            @Override
            public void onConfirmListener() {
                if (TextUtils.isEmpty(dialog.getPsw())) {
                    LToast.showToast("请输入密码");
                    return;
                }
                sendPswRequest(liveId, dialog.getPsw());
            }

            @Override
            public void onQQShareListener() {
                dialog.dismiss();
                ShareUtils.getInstance().shareQQ(BigClassDetailActivity.this, lessonData.getShare_title(),
                        lessonData.getShare_desc(), lessonData.getLive_url() + ((lessonData.getLive_url().contains("?") ? "&" : "?") + "from=qq"), lessonData.getShare_img());
            }


            @Override
            public void onWeiChatShareListener() {
                dialog.dismiss();
                ShareUtils.getInstance().shareWeixin(BigClassDetailActivity.this, lessonData.getShare_title(),
                        lessonData.getShare_desc(), lessonData.getLive_url() + ((lessonData.getLive_url().contains("?") ? "&" : "?") + "from=weixin"), lessonData.getShare_img());
            }

            @Override
            public void onFriendsShareListener() {
                dialog.dismiss();
                ShareUtils.getInstance().shareCircle(BigClassDetailActivity.this, lessonData.getShare_title(),
                        lessonData.getShare_desc(), lessonData.getLive_url() + ((lessonData.getLive_url().contains("?") ? "&" : "?") + "from=ciclre"), lessonData.getShare_img());
            }

            @Override
            public void onQzoneShareListener() {
                dialog.dismiss();
                ShareUtils.getInstance().shareQZone(BigClassDetailActivity.this, lessonData.getShare_title(),
                        lessonData.getShare_desc(), lessonData.getLive_url() + ((lessonData.getLive_url().contains("?") ? "&" : "?") + "from=qq"), lessonData.getShare_img());
            }
        });

    }

    /**
     * Chooses how to share from the price and share settings: a free lesson is shared with nothing
     * sent back; a paid lesson with is_share_free "1" and no password is shared and then reported
     * to unlock it; if a password is set, the dialog opens instead; any other paid lesson is
     * shared with no report.
     */
    public void goShare() {
        //分享
        if (!AccountManager.getInstance().isLogin()) {
            //登录
            AccountManager.getInstance().gotoLogin(BigClassDetailActivity.this);
            return;
        }
        // The null check blocks sharing until loadLiveInfoData has delivered the share title,
        // text, URL and image.
        if (lessonData == null) {
            LToast.showToast("网络不给力");
            return;
        }
        //非付费内容
        if (livePrice <= 0) {
            // 直接分享
            ShareUtils.getInstance().share(BigClassDetailActivity.this, lessonData.getShare_title(),
                    lessonData.getShare_desc(), "", lessonData.getLive_url(), lessonData.getShare_img(),true,new ShareUtils.ShareCommonResultListener() {
                        @Override
                        public void onShareListener(String platfrom) {
                        }
                    },"10");
            return;
        }
        // 付费内容  且可分享
        if (TextUtils.equals(is_share_free, "1")) {
            // 直接分享
            if (TextUtils.isEmpty(live_password)) {
                ShareUtils.getInstance().share(BigClassDetailActivity.this, lessonData.getShare_title(),
                        lessonData.getShare_desc(), "", lessonData.getLive_url(), lessonData.getShare_img(),true, new ShareUtils.ShareCommonResultListener() {
                            @Override
                            public void onShareListener(String platfrom) {
                                // Runs once the share callback fires, sending the report that
                                // completeCorrectHttpHandler handles to reload the lesson.
                                sendCompleteRequest(liveId);
                            }
                        },"10");
            } else {
                // 需输入密码
                dialog.show();
            }
        } else {
            // 分享后不可免费观看
            ShareUtils.getInstance().share(BigClassDetailActivity.this, lessonData.getShare_title(),
                    lessonData.getShare_desc(), "", lessonData.getLive_url(), lessonData.getShare_img(),true,new ShareUtils.ShareCommonResultListener() {
                        @Override
                        public void onShareListener(String platfrom) {
                        }
                    },"10");
        }
    }

    //创建订单
    private void createOrder() {
        // Creates an order for this lesson with subjecttype "1" and empty teacher and
        // recommendation fields; on errno 0 with no message it opens the pay screen with the new
        // order id, a non-empty message is shown instead, and any other result or a network
        // failure shows an order failure toast.
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3/order/create";
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        param.addGetParameter("subjecttype", "1");
        param.addGetParameter("teacheruid", "");
        param.addGetParameter("subjectid", liveId);
        param.addGetParameter("recommend_from", "");
        HttpUtil.get(param, new BaseTextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String s) {
                OrderObject response = JSONObject.parseObject(s, OrderObject.class);
                if (response != null && response.errno == 0) {
                    if (TextUtils.isEmpty(response.getData().getMessage())) {
                        PayActivity.startActivity(BigClassDetailActivity.this, null, response.getData().getOrderid() + "", null, 1, "");
                    } else {
                        LToast.showToast(response.getData().getMessage());
                    }
                } else {
                    LToast.showToast("生成订单失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                LToast.showToast("生成订单失败");
            }
        });
    }

    /**
     * Shows the share-to-unlock banner only for a paid lesson whose is_share_free is "1"; the only
     * effect of login is the text, which asks a logged-out user to log in first, so it must run
     * after livePrice and is_share_free are updated.
     */
    public void initTipLayout() {
        if (AccountManager.getInstance().isLogin()) {
            // 已登录
            if (livePrice <= 0) {
                vipTipLayout.setVisibility(View.GONE);
            } else {
                if (TextUtils.equals(is_share_free, "1")) {
                    vipTipLayout.setVisibility(View.VISIBLE);
                    tipContent.setText("分享该课程可免费观看");
                } else {
                    vipTipLayout.setVisibility(View.GONE);
                }
            }
        } else {
            if (livePrice <= 0) {
                vipTipLayout.setVisibility(View.GONE);
            } else {
                if (TextUtils.equals(is_share_free, "1")) {
                    vipTipLayout.setVisibility(View.VISIBLE);
                    tipContent.setText("登录后，分享该课程可免费观看");
                } else {
                    vipTipLayout.setVisibility(View.GONE);
                }
            }
        }


    }

    /**
     * Presenter success and failure messages are both shown as plain toasts.
     */
    @Override
    public void onSuccess(String message) {
        LToast.showToast(message);
    }

    @Override
    public void onFail(String message) {
        LToast.showToast(message);
    }

    @Override
    public void showHintToast(String message) {

    }

    /**
     * Renders lesson info; a null bean leaves the whole screen unchanged. Price text is set in
     * layers: first the price, then "free" when livePrice is zero or less, then "bought" when
     * buy_status is 2, which wins. For example, price 99, buy_status 1, is_share_free "1" and
     * share_can_see 0 shows the buy bar and sets isPay true, while share_can_see 1 hides it.
     */
    @Override
    public void loadLiveInfoData(BigClassDetailBean.DataBean.LiveInfoBean infoBean) {
        if (infoBean != null) {
            is_share_free = infoBean.getIs_share_free();
            live_password = infoBean.getLive_password();
            isCanSee=infoBean.getShare_can_see();
            // A live_own_status of 2 means the user has already joined, so the join button is
            // disabled and shows the joined text.
            if(infoBean.getLive_own_status()==2){
                joinStudyTv.setEnabled(false);
                joinStudyTv.setText("已加入");
            }else {
                joinStudyTv.setEnabled(true);
                joinStudyTv.setText("加入学习");
            }
            // Stored for goShare and the share dialog, which read the share fields from it.
            lessonData = infoBean;
            Glide.with(BaseApplication.getInstance().getApplicationContext())
                    .load(infoBean.getLive_thumb_url())
                    .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                    .skipMemoryCache(true)
                    .into(videoImg);
            videoTitle.setText(infoBean.getLive_title());
            lessonTitleTv.setText(infoBean.getLive_title());
            titleStr = infoBean.getLive_title();
            // Sets only the strike-through style; this method does not set the text of the old
            // price.
            videoPrePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

            // Live status 3 uses the recording price; for example, a recording price of "0" gives
            // livePrice 0, so the price shows as free and the buy bar is hidden.
            if (infoBean.getLive_status() == 3) {
                videoPrice.setText("￥" + infoBean.getRecording_price());
                livePrice = Float.valueOf(infoBean.getRecording_price());
                lessonButtonPay.setText("￥" + infoBean.getRecording_price() +"元购买");
            } else {
                videoPrice.setText("￥" + infoBean.getLive_price());
                livePrice = Float.valueOf(infoBean.getLive_price());
                lessonButtonPay.setText("￥" + infoBean.getLive_price() + "元购买");
            }
            if (livePrice <= 0.00) {
                videoPrice.setText("免费");
            }
            if (infoBean.getBuy_status() == 2) {
                videoPrice.setText("已购买");
                // The bought label uses a smaller text size, and every other state resets it to 16
                // so a reload does not keep the small size.
                videoPrice.setTextSize(12);
            } else {
                videoPrice.setTextSize(16);
            }
            classStartTime.setText(AppUtils.TimeUtil.timeStampFormat(infoBean.getStart_time(), "M月dd日"));
            classEndTime.setText(AppUtils.TimeUtil.timeStampFormat(infoBean.getEnd_time(), "M月dd日"));
            classSectionNum.setText("" + infoBean.getSection_num());
            joinNum.setText(infoBean.getLive_sign_count());
            // The buy bar is hidden when the lesson is free, already bought (buy_status 2), or
            // unlocked by sharing (is_share_free "1" and share_can_see 1), and shown otherwise.
            if (livePrice > 0) {
                if (infoBean.getBuy_status() == 2) {
                    isPay = false;
                    buyLayout.setVisibility(View.GONE);
                } else if (TextUtils.equals(is_share_free, "1") && isCanSee==1) {
                    isPay = false;
                    buyLayout.setVisibility(View.GONE);
                }else {
                    isPay = true;
                    buyLayout.setVisibility(View.VISIBLE);
                }
            }else {
                isPay = false;
                buyLayout.setVisibility(View.GONE);
            }
            // Runs last so the banner uses the price and share flag just set above.
            initTipLayout();
        }
    }

    @Override
    public void loadQuestionData(List<BigClassDetailBean.DataBean.FaqBean> datas) {
    }

    /**
     * Picks the playable section: first the first section with status 2; only if none is found,
     * and no id is left from an earlier load, the first status 3 section with a non-empty video
     * id. For example, statuses [3 with video, 2, 3] pick the second section, and [1, 3 without
     * video, 3 with video] pick the third.
     */
    @Override
    public void loadSectionData(List<BigClassDetailBean.DataBean.SectionListBean> datas) {
        if(datas!=null&&datas.size()>0){
            for (int i=0;i<datas.size();i++){
                if(datas.get(i).getLive_section_status()==2){
                    currentSectionId=datas.get(i).getLive_sectionid();
                    break;
                }
            }
            if(TextUtils.isEmpty(currentSectionId)) {
                if (datas != null && datas.size() > 0) {
                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i).getLive_section_status() == 3) {
                            if(!TextUtils.isEmpty(datas.get(i).getVideoid())){
                                currentSectionId=datas.get(i).getLive_sectionid();
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Reads the buy bar visibility that loadLiveInfoData set, so the play button shows only
        // when the lesson needs no purchase, with the active icon when a section was found and the
        // inactive icon otherwise.
        if(buyLayout.getVisibility()==View.GONE){
            playImg.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(currentSectionId)){
                playImg.setImageDrawable(getResources().getDrawable(R.drawable.live_play_btn));
            }else {
                playImg.setImageDrawable(getResources().getDrawable(R.drawable.live_no_play_btn));
            }
        }else {
            playImg.setVisibility(View.GONE);
        }

    }

    /**
     * The presenter drives the progress dialog through these two callbacks.
     */
    @Override
    public void showDialog() {
        showProgressDialog();
    }

    @Override
    public void hideDialog() {
        dismissProgressDialog();
    }


    //加入计划
    private void addPlan(String liveId) {
        // Adds the lesson to the user's study plan on an IO thread and handles the result on the
        // main thread; only errno 0 marks the button as joined, a non-zero errno shows nothing,
        // and an error shows a failure toast and re-enables the button.
        if (AccountManager.getInstance().isLogin()) {
            HttpManager.getInstance().create(ApiService.class)
                    .addBigClassToPlan(liveId)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseObject>() {

                        @Override
                        public void onError(Throwable e) {
                            AppUtils.ToastUtil.showToast(BigClassDetailActivity.this, "加入失败");
                            onCompleted();
                            joinStudyTv.setEnabled(true);
                            joinStudyTv.setText("加入学习");
                        }

                        @Override
                        public void onNext(BaseObject response) {
                            if (response.errno == 0) {
                                AppUtils.ToastUtil.showToast(BigClassDetailActivity.this, "加入成功");
                                joinStudyTv.setEnabled(false);
                                joinStudyTv.setText("已加入");
                            }
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });
        } else {
            AccountManager.getInstance().gotoLogin(BigClassDetailActivity.this);
        }
    }


    /**
     * Reports a finished share for this lesson with subject_type "2"; completeCorrectHttpHandler
     * reloads the lesson on success.
     */
    private void sendCompleteRequest(String liveId) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v4/user/add_share_info";
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        param.addGetParameter("subjectid", liveId);
        param.addGetParameter("subject_type", "2");
        HttpUtil.get(param, completeCorrectHttpHandler);
    }

    /**
     * Sends the entered share password with subject_type "2"; completePswHttpHandler reads the
     * reply.
     */
    private void sendPswRequest(String liveId,String password) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v4/user/check_share_pass";
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        param.addGetParameter("subjectid", liveId);
        param.addGetParameter("password",password);
        param.addGetParameter("subject_type", "2");
        HttpUtil.get(param, completePswHttpHandler);
        // The progress dialog opens after the request is sent, and completePswHttpHandler closes
        // it on both success and failure.
        showProgressDialog();
    }

    /**
     * Called on the main thread for a VideoPayEvent posted to EventBus; a completed purchase
     * claims the coin reward for the order and reloads the lesson so the buy bar and price update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayChanger(VideoPayEvent event) {
        if (event != null && event.isBuy()) {
            addCoin(event.getOrderId());
            mPresenter.loadData(teacherId,liveId);
        }
    }

    /**
     * Claims the coin reward for a paid order; a coin toast shows only when the returned count is
     * above zero, and errors are ignored.
     */
    public void addCoin(String orderc) {
        HttpManager.getInstance().create(ApiService.class)
                .postAddCoin(orderc)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddCoinEntity>() {

                               @Override
                               public void onStart() {
                                   super.onStart();
                               }

                               @Override
                               public void onNext(AddCoinEntity addCoin) {
                                   if (addCoin.getData() != null && addCoin.getData().getCointask() != null && addCoin.getData().getCointask().getCointcount() > 0) {
                                       AppUtils.ToastUtil.showCoinToast(BigClassDetailActivity.this, "购买课程", "+" + addCoin.getData().getCointask().getCointcount());
                                   }

                               }

                               @Override
                               public void onCompleted() {
                               }

                               @Override
                               public void onError(Throwable e) {
                               }
                           }
                );

    }
}

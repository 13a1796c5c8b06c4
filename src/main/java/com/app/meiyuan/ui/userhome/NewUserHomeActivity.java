/*
 * Shows a user's home page. It reads the uid from a deep-link URI or an intent extra, fetches the
 * user's info through an RxJava call, then picks a layout by account kind. Role type 3 and teacher
 * accounts are forwarded to their own activities and this one finishes. Other users get a
 * PublisherController or StudentController plus a shared header filled here: name, tags, identity
 * badges, gender, blurred and round avatars, intro, and follow and fan counts. userInfoObject, set
 * in loadUserView, is later read by the share menu, the teacher-info handler and setNameTvWidth,
 * so those paths rely on the user request having delivered first.
 */
package com.app.meiyuan.ui.userhome;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseAppCompatActivity;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.GetTeacherInfoObject;
import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.image.BlurTransformation;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.mvp.framework.ui.personal.TeacherInformationActivity;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.ui.gongyong.FollowButtonController;
import com.app.meiyuan.ui.gongyong.IdentityController;
import com.app.meiyuan.ui.personal.MyFansActivity;
import com.app.meiyuan.ui.personal.MyFollowActivity;
import com.app.meiyuan.ui.publish.FufeiWorkSubmitActivity;
import com.app.meiyuan.ui.publish.WorkSubmitActivity;
import com.app.meiyuan.ui.userhome.controller.PublisherController;
import com.app.meiyuan.ui.userhome.controller.StudentController;
import com.app.meiyuan.ui.userhome.controller.UserStateController;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.SchemeOpenPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewUserHomeActivity extends BaseAppCompatActivity {


    private CollapsingToolbarLayout collapsingToolbarLayout;
    private ImageView backdrop, circleimageview_icon_head, iv_guanfang;
    private TextView new_about_tv;
    /**
     * Last user info delivered by the request; it stays null until onNext runs, so anything
     * reading it must check for null or run after that.
     */
    private UserInfoObject userInfoObject;
    public UserStateController userStateController; //用户类型切换器
    private View topBackgroundView;
    private ImageView topBackground, iv_v, iv_sex, iv_redpan, iv_book;
    private View topVacantView;
    /**
     * Id of the user whose page is shown; it is compared with the logged-in user's id to decide
     * whether the follow button appears.
     */
    private String uid;

    private CoordinatorLayout coordinatorLayout;
    /**
     * True when the activity was opened from a URI; both the up button and back press pass it to
     * SchemeOpenPager.
     */
    private boolean isScheme = false;
    private TextView tv_username;
    private TextView tv_inpro;

    private TextView tv_mine_follow_num;
    private TextView tv_mine_fans_num;
    private LinearLayout ll_user_tag;
    /**
     * Kept so onDestroy can cancel the pending user-info request.
     */
    private Subscription userInfoSubscription;

    /**
     * Handles the correction-teacher info response. A parsed object with errno 0 and non-null data
     * leads to a submit screen, and a non-zero errno goes to ErrorResponseHandler. An empty body,
     * unparseable JSON or null data does nothing.
     */
    private AsyncHttpResponseHandler httpTeacherInfoHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, String content) {

            if (!TextUtils.isEmpty(content)) {
                Log.e("------------->", content);
                GetTeacherInfoObject getTeacherInfoObject = null;
                try {
                    getTeacherInfoObject = JSONObject.parseObject(content, GetTeacherInfoObject.class);
                } catch (JSONException e) {

                }
                if (getTeacherInfoObject != null) {
                    if (getTeacherInfoObject.errno != 0) {
                        ErrorResponseHandler.handleError(getTeacherInfoObject.errno, getTeacherInfoObject.msg);
                    } else {
                        if (getTeacherInfoObject.data != null) {

                            // Status "2" and "3" only show a toast and stop here; any other
                            // status, including null, falls through to the fee check.
                            if ("2".equals(getTeacherInfoObject.data.status)) {
                                LToast.showToast("老师休息中");
                            } else if ("3".equals(getTeacherInfoObject.data.status)) {
                                LToast.showToast("老师繁忙中");
                            } else if (userInfoObject.data.correct_fee > 0) {
                                Intent intent = new Intent(NewUserHomeActivity.this, FufeiWorkSubmitActivity.class);
                                Bundle bundle = new Bundle();


                                // Teacher identity fields come from the loaded user info, while
                                // the four subject flags come from this response.
                                intent.putExtra("teacher_id", userInfoObject.data.uid);
                                intent.putExtra("teacher_name", userInfoObject.data.sname);
                                intent.putExtra("teacher_v", userInfoObject.data.ukind);
                                intent.putExtra("teacher_red", userInfoObject.data.featureflag);
                                intent.putExtra("teacher_avater", userInfoObject.data.avatar);
                                intent.putExtra("correct_fee", userInfoObject.data.correct_fee);
                                intent.putExtra("issketch", getTeacherInfoObject.data.issketch);
                                intent.putExtra("isdrawing", getTeacherInfoObject.data.isdrawing);
                                intent.putExtra("iscolor", getTeacherInfoObject.data.iscolor);
                                intent.putExtra("isdesign", getTeacherInfoObject.data.isdesign);
                                intent.putExtra("fromwhere", 5);
                                intent.putExtras(bundle);
                                startActivity(intent);

                            } else {
                                Intent intent = new Intent(NewUserHomeActivity.this, WorkSubmitActivity.class);
                                Bundle bundle = new Bundle();

                                intent.putExtra("teacher_id", userInfoObject.data.uid);
                                intent.putExtra("teacher_name", userInfoObject.data.sname);
                                intent.putExtra("teacher_v", userInfoObject.data.ukind);
                                intent.putExtra("teacher_red", userInfoObject.data.featureflag);
                                intent.putExtra("teacher_avater", userInfoObject.data.avatar);


                                intent.putExtra("issketch", getTeacherInfoObject.data.issketch);
                                intent.putExtra("isdrawing", getTeacherInfoObject.data.isdrawing);
                                intent.putExtra("iscolor", getTeacherInfoObject.data.iscolor);
                                intent.putExtra("isdesign", getTeacherInfoObject.data.isdesign);
                                intent.putExtra("fromwhere", 5);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    }
                }
            }

        }

        // Network failures are ignored here: no toast and no retry.
        @Override
        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        }
    };
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView below, since Android throws if a window
        // feature is requested after content is added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
        // From Lollipop on, the layout extends under the status and navigation bars and the status
        // bar is made transparent, so the header image shows behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            window.setAttributes(attrs);
        }
        setContentView(R.layout.activity_new_userhome);
        // A URI means the page was opened from a link: the uid comes from its uid query parameter
        // and isScheme is set. Otherwise the uid comes from the uid extra.
        if (getIntent().getData() != null) {
            Uri data = getIntent().getData();
            uid = data.getQueryParameter("uid");
            Log.e("Host", data.getHost());
            Log.e("path", data.getPath());
            isScheme = true;
        } else {
            uid = getIntent().getStringExtra("uid");
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // 显示返回按钮
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // 显示默认图标
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // 去掉默认的标题
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setOnMenuItemClickListener(onMenuItemClick);

        // Views must be bound before the request starts, because loadUserView writes into them.
        initView();


        sendUserInfoRequest(uid);
    }

    private void initView() {
        new_about_tv = (TextView) findViewById(R.id.new_about_tv);
        backdrop = (ImageView) findViewById(R.id.backdrop);
        topBackgroundView = findViewById(R.id.user_home_background_view);
        topBackground = (ImageView) findViewById(R.id.user_top_background_imv);
        topVacantView = findViewById(R.id.top_vacant_view);
        circleimageview_icon_head = (ImageView) findViewById(R.id.circleimageview_icon_head);
        iv_v = (ImageView) findViewById(R.id.iv_v);
        iv_sex = (ImageView) findViewById(R.id.iv_six);
        iv_redpan = (ImageView) findViewById(R.id.iv_redpan);
        iv_guanfang = (ImageView) findViewById(R.id.iv_guanfang);
        iv_book = (ImageView) findViewById(R.id.iv_book);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorlayout);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);

        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_inpro = (TextView) findViewById(R.id.tv_inpro);

        tv_mine_follow_num = (TextView) findViewById(R.id.tv_mine_follow_num);
        tv_mine_fans_num = (TextView) findViewById(R.id.tv_mine_fans_num);
        ll_user_tag = (LinearLayout) findViewById(R.id.ll_user_tag);
    }

    /**
     * 获取用户信息
     */
    private void sendUserInfoRequest(String uid) {
        // The request runs on an IO thread and delivers onNext on the main thread, where
        // loadUserView touches views. onError is empty, so a failed load leaves the page unfilled
        // and userInfoObject null.
        userInfoSubscription = HttpManager.getInstance().create(ApiService.class).createUserInfo(uid)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .unsubscribeOn(Schedulers.io())//取消请求里开辟的线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new Subscriber<UserInfoObject>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(UserInfoObject userInfoObject) {
                        loadUserView(userInfoObject);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    public void loadUserView(UserInfoObject userInfoObject) {

        this.userInfoObject = userInfoObject;

        // Role type 2 uses the publisher layout, and PublisherController also receives the app
        // version name.
        if (userInfoObject.data.role_type == 2) {
            userStateController = new PublisherController(this, findViewById(R.id.coordinatorlayout), getVersionName());
            // The follow button shows only on someone else's page; getUserId is dereferenced here,
            // so the logged-in id must be non-null.
            if (!AccountManager.getInstance().getUserId().equals(uid)) {
                new_about_tv.setVisibility(View.VISIBLE);
            } else {
                new_about_tv.setVisibility(View.GONE);
            }
            userStateController.loadView();
            userStateController.loadData(userInfoObject, uid);

        } else if (userInfoObject.data.role_type == 3) {
            //画室账号
            Intent intent = new Intent(NewUserHomeActivity.this, StudioHomeActivity.class);
            // The studio page receives the same uid, and this activity finishes so it does not
            // stay in the back stack.
            intent.putExtra("uid", uid);
            startActivity(intent);
            finish();
            // Zero enter and exit animations make the hand-off to the other page look instant.
            overridePendingTransition(0, 0);
        } else if (userInfoObject.data.ukind == 1 || userInfoObject.data.ukind_verify == 1 || TextUtils.equals(userInfoObject.data.identity_flag, "2")) {
            //老师
            //用户为老师账号
            Intent intent = new Intent(NewUserHomeActivity.this, TeacherInformationActivity.class);
            // A teacher is any account with ukind 1, ukind_verify 1 or identity_flag "2". This is
            // checked only after role types 2 and 3, so those take precedence.
            intent.putExtra("teacherUid", uid);
            startActivity(intent);
            // finish does not return from this method; the header block below still runs for
            // teacher accounts, because only role type 3 is excluded there.
            finish();
            overridePendingTransition(0, 0);
        } else {
            // Every remaining account that is neither role type 2 nor 3 nor a teacher gets the
            // student layout.
            userStateController = new StudentController(this, findViewById(R.id.coordinatorlayout));
            if (!AccountManager.getInstance().getUserId().equals(uid)) {
                new_about_tv.setVisibility(View.VISIBLE);
                if (AccountManager.getInstance().getUserData().ukind != 1 &&
                        AccountManager.getInstance().getUserData().ukind_verify != 1 &&
                        (AccountManager.getInstance().getUserData().featureflag & 0x01) != 1 &&
                        userInfoObject.data.ukind != 1 &&
                        userInfoObject.data.ukind_verify != 1 &&
                        ((userInfoObject.data.featureflag & 0x01) != 1)) {
                    int roleType = userInfoObject.data.role_type;
                }
            } else {
                new_about_tv.setVisibility(View.GONE);
            }
            userStateController.loadView();
            userStateController.loadData(userInfoObject, uid);
        }


        // Header filling is shared by every path except role type 3, which only hides the toolbar.
        if (userInfoObject.data.role_type != 3) {


            topBackgroundView.setVisibility(View.GONE);

            // On another user's page, FollowButtonController drives the follow button and writes
            // each new follow state back into userInfoObject, so later reads see the current
            // value.
            if (!AccountManager.getInstance().getUserId().equals(uid)) {
                new_about_tv.setVisibility(View.VISIBLE);
                FollowButtonController.bind(NewUserHomeActivity.this, new_about_tv, uid, userInfoObject.data.follow_type, new FollowButtonController.OnFollowChangeListener() {
                    @Override
                    public void onFollowChange(int newState) {
                        userInfoObject.data.follow_type = newState;
                    }
                }, false);
            } else {
                new_about_tv.setVisibility(View.GONE);
            }

            collapsingToolbarLayout.setTitle(userInfoObject.data.sname);
            // The expanded title is fully transparent, so the name shows only in tv_username until
            // the toolbar collapses, when the title turns black.
            collapsingToolbarLayout.setExpandedTitleColor(Color.parseColor("#00000000"));
            collapsingToolbarLayout.setCollapsedTitleTextColor(Color.parseColor("#000000"));


            tv_username.setText(userInfoObject.data.sname);


            // Cleared first so that a repeated call does not stack duplicate tags.
            ll_user_tag.removeAllViews();


            // The province tag is skipped when empty or equal to the literal string "false"; the
            // profession tag is skipped only when empty.
            if (!TextUtils.isEmpty(userInfoObject.data.province) && !"false".equals(userInfoObject.data.province)) {

                View tagTv1 = initTag(userInfoObject.data.province);

                ll_user_tag.addView(tagTv1);
            }

            if (!TextUtils.isEmpty(userInfoObject.data.profession)) {
                View tagTv2 = initTag(userInfoObject.data.profession);
                ll_user_tag.addView(tagTv2);
            }
            // setIdentityImage returns how many badge images it handled, and that count feeds the
            // name's maximum width.
            int imageCount = IdentityController.setIdentityImage(iv_v, iv_redpan, iv_book, userInfoObject.data.ukind, userInfoObject.data.ukind_verify, userInfoObject.data.featureflag, userInfoObject.data.role_type);
            setNameTvWidth(imageCount);
            // Gender "0" shows the man icon and any other non-empty value the woman icon; a
            // missing value falls back to the man icon, so the icon is always visible.
            if (!TextUtils.isEmpty(userInfoObject.data.genderid)) {
                if (TextUtils.equals(userInfoObject.data.genderid, "0")) {
                    iv_sex.setVisibility(View.VISIBLE);
                    iv_sex.setImageResource(R.mipmap.user_six_man_icon);
                } else {
                    iv_sex.setVisibility(View.VISIBLE);
                    iv_sex.setImageResource(R.mipmap.user_six_woman_icon);
                }
            } else {
                iv_sex.setVisibility(View.VISIBLE);
                iv_sex.setImageResource(R.mipmap.user_six_man_icon);
            }


            // The same avatar is loaded twice: blurred into the top background using the
            // application context, and circle-cropped into the head view. The head view skips the
            // memory cache but caches on disk, and shows user_default while loading or on error.
            Glide.with(getApplicationContext()).load(userInfoObject.data.avatar)
                    .asBitmap()
                    .transform(new BlurTransformation(BaseApplication.getInstance()))
                    .into(topBackground);


            Glide.with(this).load(userInfoObject.data.avatar).centerCrop().skipMemoryCache(true)
                    .placeholder(R.drawable.user_default).error(R.drawable.user_default)
                    .transform(new GlideCircleTransform(this)).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(circleimageview_icon_head);

            // Only the exact empty string hides the intro; a null intro fails this check and stays
            // visible.
            if (!"".equals(userInfoObject.data.intro)) {
                tv_inpro.setVisibility(View.VISIBLE);
                tv_inpro.setText(userInfoObject.data.intro);
            } else {
                tv_inpro.setVisibility(View.GONE);
            }

            // Counts are shown as received, after the follow and fans labels.
            tv_mine_follow_num.setText("关注 " + userInfoObject.data.followee_num);
            tv_mine_fans_num.setText("粉丝 " + userInfoObject.data.follower_num);


            // Both count views open their list screens for this page's uid, not for the logged-in
            // user.
            tv_mine_fans_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(NewUserHomeActivity.this, MyFansActivity.class);
                    intent.putExtra("uid", uid);
                    startActivity(intent);
                }
            });
            tv_mine_follow_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(NewUserHomeActivity.this, MyFollowActivity.class);
                    intent.putExtra("uid", uid);
                    startActivity(intent);
                }
            });
        } else {
            toolbar.setVisibility(View.GONE);
        }

    }

    /**
     * Inflates one white-text tag view with no parent; the caller adds it to ll_user_tag.
     */
    private View initTag(String text) {
        View tagTv1 = LayoutInflater.from(this).inflate(R.layout.userhome_user_tag, null);
        TextView tv_tag = (TextView) tagTv1.findViewById(R.id.tv_tag);
        tv_tag.setTextColor(Color.parseColor("#ffffffff"));
        tv_tag.setText(text);
        return tagTv1;
    }

    /**
     * POSTs the uid and session token; the reply is handled by httpTeacherInfoHandler.
     */
    private void sendTeacherInfoRequest(String teacherUid) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v1_2/correct/get_correct_teacher_info";
        param.addPostParameter("uid", teacherUid);
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(param, httpTeacherInfoHandler);
    }

    /**
     * 菜单、返回键响应
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        // The up arrow goes through SchemeOpenPager when the page was opened from a link, and
        // otherwise just finishes. Other items return false so default handling continues.
        if (itemId == android.R.id.home) {
            if (isScheme) {
                SchemeOpenPager.checkPager(this, isScheme);
            } else {
                finish();
            }
            return true;
        }
        return false;
    }

    /**
     * 菜单创建
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolbar_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            int id = item.getItemId();
            // Sharing works only once user info has loaded; it uses the title, description, link
            // and image from the server's share data.
            if (id == R.id.action_share) {
                if (userInfoObject != null) {
                    ShareUtils instance = ShareUtils.getInstance();
                    instance.share(NewUserHomeActivity.this, userInfoObject.data.share.title,
                            userInfoObject.data.share.desc,
                            "", userInfoObject.data.share.url,
                            userInfoObject.data.share.img, true, new ShareUtils.ShareCommonResultListener() {
                                @Override
                                public void onShareListener(String platform) {

                                }
                            });
                }
            }
            // Every menu click is reported as consumed, including items other than share.
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        // Unsubscribing stops a late response from reaching loadUserView after the activity is
        // destroyed.
        if (userInfoSubscription != null && !userInfoSubscription.isUnsubscribed()) {
            userInfoSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back always goes through SchemeOpenPager with the isScheme flag instead of the default
        // finish.
        SchemeOpenPager.checkPager(this, isScheme);
    }

    private void setNameTvWidth(int imageCount) {
        // Worked example: with two badge images and setGuanfangImage returning 1, the reserved
        // width is 148 + 42 + 37 = 227 dp. That is converted to pixels and subtracted from the
        // screen width to give the name's maximum width.
        int screenWidth = AppUtils.ScreenUtil.getScreenWidth(this);

        int maxWidth = screenWidth -
                AppUtils.ScreenUtil.dp2px(this, 148 + (21 * imageCount) +
                        (37 *
                                IdentityController.setGuanfangImage(iv_guanfang, userInfoObject.data.is_official_icon)));
        tv_username.setMaxWidth(maxWidth);
    }
}

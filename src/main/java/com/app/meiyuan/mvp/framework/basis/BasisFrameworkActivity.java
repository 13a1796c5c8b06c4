package com.app.meiyuan.mvp.framework.basis;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.annotation.ColorInt;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.app.meiyuan.R;
import com.app.meiyuan.account.RefreshCoachEvent;
import com.app.meiyuan.account.RefreshHomeEvent;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.BaseObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.mvp.framework.bean.CheckNewBadgeBean;
import com.app.meiyuan.mvp.framework.event.FrameworkCheckEvent;
import com.app.meiyuan.mvp.framework.event.LoginStateActionEvent;
import com.app.meiyuan.mvp.framework.ui.coach.CoachActivity;
import com.app.meiyuan.mvp.framework.widgets.MenuExpandLayout;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.network.api.schedulers.RxSchedulers;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.ui.login.LoginActivity;
import com.app.meiyuan.ui.welcome.HomeActivity;
import com.app.meiyuan.util.CheckVersionUtil;
import com.app.meiyuan.widgets.bottomdialog.AlertDialog;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Main screen that hosts four tab fragments under a bottom menu. The MENU_SELECTED_* values are
 * the tab positions stored in fragmentIndex, saved in the state bundle, and carried by
 * FrameworkCheckEvent.
 */
public class BasisFrameworkActivity extends BaseActivity {
    public static final int MENU_SELECTED_COACH = 0;
    public static final int MENU_SELECTED_LESSON = 1;
    public static final int MENU_SELECTED_PLAN = 2;
    public static final int MENU_SELECTED_PERSONAL = 3;
    @BindView(R.id.root_view)
    View rootView;
    @BindView(R.id.menu_control_view)
    MenuExpandLayout menuControlView;
    @BindView(R.id.menu_coach_view)
    LinearLayout menuCoachView;
    @BindView(R.id.menu_lesson_view)
    LinearLayout menuLessonView;
    @BindView(R.id.menu_plan_view)
    LinearLayout menuPlanView;
    @BindView(R.id.menu_me_view)
    LinearLayout menuPersonalView;


    PopupWindowProtocol popupWindowProtocol;
    private int fragmentIndex;
    Fragment currentFragment = null;
    long tempTime = 0;
    /**
     * This flag is static, so it follows the newest instance. startAction sets it to true and
     * onDestroy sets it to false.
     */
    public static boolean isOpen =false;
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar(getStatusBarColor());
    }
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setStatusBar(getStatusBarColor());
    }
    protected void setStatusBarText(@ColorInt int statusBarColor) {

        // Status bar icons turn dark on light backgrounds (luminance of 0.5 or more), for example
        // on the default white, whose luminance is 1.0. setSystemUiVisibility replaces every flag
        // on the decor view, not only this one.
        if (isLightColor(statusBarColor)) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }

    }
    protected  void setStatusBar(@ColorInt int color){
        // Below API 23 (M) the status bar is left unchanged, because the light-status-bar flag
        // only exists from M.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setStatusBarColor only takes effect when system bar backgrounds are drawn and
            // translucent status is cleared.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(color);
            setStatusBarText(color);
        }
    }

    /**
     * Subclasses override this to change the bar colour; the icon colour follows from its
     * luminance.
     */
    @ColorInt
    protected  int getStatusBarColor(){
        return Color.WHITE;
    }
    private boolean isLightColor(@ColorInt int color) {
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }
    @Override
    protected int setContentLayout() {
        return R.layout.activity_basis_framework;
    }
    @Override
    protected void startAction(Bundle savedInstanceState) {
        // Menu state is set before a tab is selected. fragmentIndex is 0 (coach) on a first start,
        // or the value restartFragment restored.
        isOpen = true;
        initMenuView();
        showMenuViewByIdentity(AccountManager.getInstance().getUserIdentity());
        selectedMenuResult(fragmentIndex);
        // The version check waits until the main queue is idle so it does not hold up the first
        // frame. Returning false removes the handler after one run.
        Looper.myQueue().addIdleHandler(() -> {

            CheckVersionUtil.updateVersion(this);
            return false;
        });

        BaseApplication.getInstance().initThirdPartySDK();
    }

    private void initMenuView() {

    }

    @OnClick(R.id.menu_add_view)
    void menuAddClick(View view) {
        Intent intent  = new Intent(this,CoachActivity.class);
        intent.putExtra("type","TYPE_CORRECT");
        startActivity(intent);
    }


    private boolean isAllowReSelectedMenu(int viewId) {
        return false;
    }

    @OnClick({R.id.menu_coach_view, R.id.menu_lesson_view,
            R.id.menu_plan_view,R.id.menu_me_view})
    void menuSelected(View view) {

        // Tapping the tab that is already selected does nothing while isAllowReSelectedMenu
        // returns false.
        if (view.isSelected()) {
            /*是否允许重置界面*/
            if (!isAllowReSelectedMenu(view.getId())) {
                return;
            }
            reSelectedMenuListener(view.getId());
        }
        // This check runs before the switch. A logged-out tap on the personal tab goes to login
        // and leaves the current tab and fragment as they are.
        if (isInterrupt(view.getId())) {
            /*允许中断菜单选择*/
            interruptListener(view.getId());
            return;
        }
        switch (view.getId()) {
            case R.id.menu_coach_view:
                selectedMenuResult(MENU_SELECTED_COACH);
                break;
            case R.id.menu_lesson_view:
                selectedMenuResult(MENU_SELECTED_LESSON);
                break;
            case R.id.menu_plan_view:
                selectedMenuResult(MENU_SELECTED_PLAN);
                break;
            case R.id.menu_me_view:
                selectedMenuResult(MENU_SELECTED_PERSONAL);
                break;

        }
    }

    private void reSelectedMenuListener(int viewId) {
    }

    /**
     * Only the personal tab is intercepted, and only when no user is logged in.
     */
    private boolean isInterrupt(int viewId) {
        boolean isInterrupt = false;
        if (viewId == R.id.menu_me_view) {
            isInterrupt = !AccountManager.getInstance().isLogin();
        }

        return isInterrupt;
    }

    private void interruptListener(int viewId) {
        if (viewId == R.id.menu_me_view) {
            if (!AccountManager.getInstance().isLogin()) {
                AccountManager.getInstance().gotoLogin(this);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // restartFragment receives this "position" value back into fragmentIndex, so the same tab
        // reopens.
        outState.putInt("position", this.fragmentIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void restartFragment(int position) {
        this.fragmentIndex = position;
    }

    /**
     * The order is index, then highlight, then side effects, then the fragment.
     * commitAllowingStateLoss lets switches caused by events after onSaveInstanceState go through
     * without throwing; such a change may be lost on restore.
     */
    public void selectedMenuResult(int position) {
        this.fragmentIndex = position;
        switchMenuView(position);
        switchMenuListener(position);

        switchFragment(getFragmentByMenu(position))
                .commitAllowingStateLoss();
    }

    /** Selects the tab of an old HomeActivity tab index (HomeActivity.toMenu). */
    public void checkTab(int index) {
        selectedMenuResult(HomeActivity.toMenu(index));
    }

    /**
     * Asks for the contacts permission; with it, and when upload is true, sends the phone numbers
     * of the address book to the server.
     */
    public void getAddressBookPermission(final HomeActivity.OnUploadTelephoneBookListener listener, boolean upload) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
            return;
        }
        if (!upload) {
            return;
        }
        List<String> numbers = new ArrayList<>();
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                numbers.add(cursor.getString(0));
            }
            cursor.close();
        }
        HttpManager.getInstance().apiService.uploadTelephoneBook(JSON.toJSONString(numbers))
                .compose(RxSchedulers.<BaseObject>switchThread())
                .subscribe(new Subscriber<BaseObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onNext(BaseObject result) {
                        if (result != null && result.errno == 0) {
                            listener.onSuccess();
                        } else {
                            listener.onFailure();
                        }
                    }
                });
    }

    /**
     * The coach tab posts RefreshCoachEvent on every selection, and the plan tab asks the server
     * for new badges. Other tabs trigger nothing.
     */
    private void switchMenuListener(int position) {
        switch (position) {
            case MENU_SELECTED_COACH:
                EventBus.getDefault().post(new RefreshCoachEvent());
                break;
            case MENU_SELECTED_PLAN:
                checkBadge();
                break;

        }
    }

    private void checkBadge() {
        HttpManager.getInstance().create(ApiService.class)
                .checkNewBadge()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckNewBadgeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onCompleted();
                    }

                    @Override
                    public void onNext(CheckNewBadgeBean checkNewBadgeBean) {
                        // Badges appear only for errno 0 with a non-empty list.
                        if (checkNewBadgeBean.errno==0&&checkNewBadgeBean.getData()!=null &&checkNewBadgeBean.getData().size()>0){
                        showNewBadge(checkNewBadgeBean.getData());
                        }
                    }
        });
    }

    /**
     * 勋章弹窗
     */
    private void showNewBadge(List<CheckNewBadgeBean.DataBean> data) {
        // Shows one badge per dialog. The first item is shown and then removed, and closing the
        // dialog calls this again with the rest. Badges therefore appear one after another until
        // the list is empty. The caller's list is modified.
        if (data==null||data.size()==0){
            return;
        }

        // Each dialog appears 800 ms after the previous step and is built on the main thread.
        Observable.timer(800, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                onCompleted();
            }

            @Override
            public void onNext(Long aLong) {
                int width = AppUtils.ScreenUtil.getScreenWidth(BasisFrameworkActivity.this);  //屏幕宽
                final Dialog mDialog = new Dialog(BasisFrameworkActivity.this, R.style.DialogAnonymousHint);
                View view = LayoutInflater.from(BasisFrameworkActivity.this).inflate(R.layout.dialog_badge_new_layout, null);
                view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showNewBadge(data);
                        mDialog.dismiss();
                    }
                });
                mDialog.setContentView(view);
                Window mWindow = mDialog.getWindow();
                WindowManager.LayoutParams lp = mWindow.getAttributes();

                lp.width = Constants.getScreenWidth();  //宽高可设置具体大小
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                View ll_badge_top = view.findViewById(R.id.badge_top_layout);
                TextView tv_badge_name = (TextView) view.findViewById(R.id.badge_name_tv);
                ImageView iv_badge_content = (ImageView) view.findViewById(R.id.badge_content_imv);
                // The badge area is a square 96% of the screen width, and the image inside it is
                // 3/7 of that. For example, a 1080 px screen gives 1080*96/100 = 1036 px and an
                // image of 1036*3/7 = 444 px (integer division).
                ll_badge_top.getLayoutParams().width = width*96/100;
                ll_badge_top.getLayoutParams().height = ll_badge_top.getLayoutParams().width;
                iv_badge_content.getLayoutParams().width= ll_badge_top.getLayoutParams().width*3/7;
                iv_badge_content.getLayoutParams().height= ll_badge_top.getLayoutParams().height*3/7;
                // Only one badge kind is used, in the order correct, course, coach, live. If all
                // are null, the name and image keep their layout defaults.
                if (data.get(0).getCorrect_badge()!=null){
                    tv_badge_name.setText(data.get(0).getCorrect_badge().getCurrent_badge().getName());
                    String imgUrl = data.get(0).getCorrect_badge().getCurrent_badge().getImg();
                    Glide.with(BasisFrameworkActivity.this).load(data.get(0).getCorrect_badge().getCurrent_badge().getImg_light()).into(iv_badge_content);
                }else if (data.get(0).getCourse_badge()!=null){
                    tv_badge_name.setText(data.get(0).getCourse_badge().getName());
                    Glide.with(BasisFrameworkActivity.this).load(data.get(0).getCourse_badge().getImg_light()).into(iv_badge_content);
                }else if (data.get(0).getCoach_badge()!=null){
                    tv_badge_name.setText(data.get(0).getCoach_badge().getName());
                    Glide.with(BasisFrameworkActivity.this).load(data.get(0).getCoach_badge().getImg_light()).into(iv_badge_content);
                }else if (data.get(0).getLive_badge()!=null){
                    tv_badge_name.setText(data.get(0).getLive_badge().getName());
                    Glide.with(BasisFrameworkActivity.this).load(data.get(0).getLive_badge().getImg_light()).into(iv_badge_content);
                }
                // The item is removed before the dialog is shown, so the close handler sees only
                // the remaining badges.
                data.remove(0);
                mWindow.setAttributes(lp);
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }
        });

    }

    /**
     * Each fragment is added once, tagged with its class name, and afterwards only hidden or
     * shown, so its view and state survive tab switches. The caller must commit the returned
     * transaction.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (!targetFragment.isAdded()) {
            if (null != currentFragment) {
                fragmentTransaction.hide(currentFragment);
            }
            fragmentTransaction.add(R.id.framework_content_view, targetFragment,
                    targetFragment.getClass().getName());

        } else {

            if (null != currentFragment) {
                fragmentTransaction.hide(currentFragment);
            }
            fragmentTransaction
                    .show(targetFragment);
        }
        currentFragment = targetFragment;
        return fragmentTransaction;
    }

    /**
     * Each menu layout must have at least two children. Both children take the selected state.
     */
    private void setMenuViewSelected(LinearLayout linearLayout, boolean isSelected) {
        linearLayout.getChildAt(0).setSelected(isSelected);
        linearLayout.getChildAt(1).setSelected(isSelected);
    }

    /**
     * All tabs are cleared first and then one is highlighted. An unknown position leaves none
     * highlighted.
     */
    private void switchMenuView(int position) {
        setMenuViewSelected(menuCoachView, false);
        setMenuViewSelected(menuLessonView, false);
        setMenuViewSelected(menuPlanView, false);
        setMenuViewSelected(menuPersonalView, false);

        switch (position) {
            case MENU_SELECTED_COACH:
                setMenuViewSelected(menuCoachView, true);
                break;
            case MENU_SELECTED_LESSON:
                setMenuViewSelected(menuLessonView, true);
                break;
            case MENU_SELECTED_PLAN:
                setMenuViewSelected(menuPlanView, true);
                break;
            case MENU_SELECTED_PERSONAL:
                setMenuViewSelected(menuPersonalView, true);
                break;
        }

    }

    /**
     * A fragment the FragmentManager already holds under the tag, such as one restored after
     * recreation, is reused before a new one is created.
     */
    public Fragment getFragmentByMenu(int position) {
        String tag = getFragmentTagByIdentity(position);
        Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragmentByTag == null) {
            fragmentByTag = getFragmentByTagAndIdentity(position);
        }
        return fragmentByTag;
    }

    public View getMenuViewByPosition(int position) {
        switch (position) {
            case MENU_SELECTED_COACH:
                return menuCoachView;
            case MENU_SELECTED_LESSON:
                return menuLessonView;
            case MENU_SELECTED_PLAN:
                return menuPlanView;
            case MENU_SELECTED_PERSONAL:
                return menuPersonalView;
            default:
                return null;
        }
    }

    /**
     * Returns the lookup tag for a tab. Identity 2 maps the personal tab to
     * FrameworkTeacherPersonalFragment. Unknown positions give an empty string.
     */
    private String getFragmentTagByIdentity(int position) {

        switch (position) {
            case MENU_SELECTED_COACH:
                if (AccountManager.getInstance().getUserIdentity() == 0) {
                    return FrameworkCoachFragment.class.getName();
                } else if (AccountManager.getInstance().getUserIdentity() == 1) {
                    return FrameworkCoachFragment.class.getName();

                } else if (AccountManager.getInstance().getUserIdentity() == 3) {
                    return FrameworkCoachFragment.class.getName();
                }else if (AccountManager.getInstance().getUserIdentity() == 2) {
                    return FrameworkCoachFragment.class.getName();
                }
                return FrameworkCoachFragment.class.getName();
            case MENU_SELECTED_LESSON:
                return FrameworkLessonFragment.class.getName();

            case MENU_SELECTED_PLAN:
                return FrameworkPlanFragment.class.getName();

            case MENU_SELECTED_PERSONAL:
                if (AccountManager.getInstance().getUserIdentity() == 0) {
                    return FrameworkPersonalFragment.class.getName();
                } else if (AccountManager.getInstance().getUserIdentity() == 1) {
                    return FrameworkPersonalFragment.class.getName();
                } else if (AccountManager.getInstance().getUserIdentity() == 3) {
                    return FrameworkPersonalFragment.class.getName();
                }else if (AccountManager.getInstance().getUserIdentity() == 2) {
                    return FrameworkTeacherPersonalFragment.class.getName();
                }
                return FrameworkPersonalFragment.class.getName();
        }
        return "";
    }

    /**
     * Unknown positions return null, so only the four MENU_SELECTED_* values may be passed.
     */
    private Fragment getFragmentByTagAndIdentity(int position) {
        switch (position) {
            case MENU_SELECTED_COACH:
                if (AccountManager.getInstance().getUserIdentity() == 0) {
                    return BaseFragment.newInstance(FrameworkCoachFragment.class);
                } else if (AccountManager.getInstance().getUserIdentity() == 1) {
                    return BaseFragment.newInstance(FrameworkCoachFragment.class);
                } else if (AccountManager.getInstance().getUserIdentity() == 3) {
                    return BaseFragment.newInstance(FrameworkCoachFragment.class);
                }else if (AccountManager.getInstance().getUserIdentity() == 2) {
                    return BaseFragment.newInstance(FrameworkCoachFragment.class);
                }
                return BaseFragment.newInstance(FrameworkCoachFragment.class);
            case MENU_SELECTED_LESSON:
                return new FrameworkLessonFragment();
            case MENU_SELECTED_PLAN:
                return BaseFragment.newInstance(FrameworkPlanFragment.class);

            case MENU_SELECTED_PERSONAL:
                return BaseFragment.newInstance(FrameworkOldPersonalFragment.class);
        }
        return null;
    }

    @Override
    protected void onKeyBack() {
        exit();
    }

    /**
     * Two back presses within 800 ms end the process through System.exit(0). Presses at 1000 ms
     * and 1500 ms exit; presses at 1000 ms and 1900 ms only show the toast again.
     */
    public void exit() {
        long time = AppUtils.TimeUtil.currentTimeMS();
        if (time - tempTime < 800) {
            System.exit(0);
        } else {
            AppUtils.ToastUtil.showToast(this, "再次点击退出软件");
            tempTime = time;
        }
    }

    /**
     * userIdentity is not read here; the plan tab is always visible.
     */
    private void showMenuViewByIdentity(int userIdentity) {

        menuPlanView.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void CheckMenuEvent(FrameworkCheckEvent checkEvent) {
        // Routes through menuSelected, so the login check and re-select rule apply as for a tap.
        // The position must be 0 to 3, since other values map to no view.
        menuSelected(getMenuViewByPosition(checkEvent.getPosition()));
    }

    @Subscribe
    public void loginEvent(LoginStateActionEvent loginStateActionEvent) {

        // For state 0, a user with identity 2 on the plan tab is moved to coach. Any other state
        // always returns to coach, which does nothing if coach is already selected.
        if (loginStateActionEvent.getLoginState() == 0) {
            showMenuViewByIdentity(AccountManager.getInstance().getUserIdentity());

            if (AccountManager.getInstance().getUserIdentity() == 2 && fragmentIndex == MENU_SELECTED_PLAN) {
                menuSelected(getMenuViewByPosition(MENU_SELECTED_COACH));
            }
        } else {

            showMenuViewByIdentity(AccountManager.getInstance().getUserIdentity());
            menuSelected(getMenuViewByPosition(MENU_SELECTED_COACH));
        }
    }

    @Subscribe
    public void onEvent(String s) {
        // The "overtime" event times the account out and shows a dialog that cannot be cancelled.
        // Both buttons post a sticky RefreshHomeEvent(true), and the positive button also opens
        // LoginActivity.
        if (TextUtils.equals(s, "overtime")) {
            AccountManager.getInstance().timeOut(this);
            new AlertDialog(this).builder()
                    .setCancelable(false)
                    .setMsg("您的帐号已在其他设备上登录，如非本人操作建议重置密码。")
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().postSticky(new RefreshHomeEvent(true));
                        }
                    })

                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent1 = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent1);
                            EventBus.getDefault().postSticky(new RefreshHomeEvent(true));
                        }
                    }).show();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isOpen = false;
    }

    /**
     * Pending re-expand timer. It is kept so that each shrink restarts the 1500 ms countdown and
     * an expand can cancel it.
     */
    Subscription subscribeExpand;

    @Subscribe
    public void onEvent(Boolean isMain) {
        if (isMain) {
            // A pending timer is cancelled only when startExtend reports that it expanded.
            if(menuControlView.startExtend()) {
                if (subscribeExpand != null && !subscribeExpand.isUnsubscribed()) {
                    subscribeExpand.unsubscribe();
                }
            }
        } else {
            menuControlView.startShrink();
            if (subscribeExpand != null && !subscribeExpand.isUnsubscribed()) {
                Log.e("subscribeExpand", "取消重新订阅");
                subscribeExpand.unsubscribe();
            }
            // After 1500 ms with no further false event, the menu expands again. The result is
            // handled on the main thread.
            subscribeExpand = Observable.timer(1500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            Log.e("subscribeExpand", aLong + "----" + subscribeExpand.toString());
                            menuControlView.startExtend();
                        }
                    });
        }
    }
}

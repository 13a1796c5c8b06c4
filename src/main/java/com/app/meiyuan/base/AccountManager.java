/*
 * Keeps the signed-in account as one process-wide instance holding the login flag, session token,
 * user id and a cached user-info object. `init` restores the session and uid from the "the_pref"
 * preferences, and the user info is stored there as a Java-serialized, Base64-encoded string.
 * `login` starts a user-info request, and on success the session and uid are persisted. A
 * teacher-status request then sets the feature flag, and `setUserData` caches, stores and
 * broadcasts the result over EventBus. `logout` and `timeOut` clear both memory and preferences,
 * and the getters return empty values while logged out.
 */
package com.app.meiyuan.base;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.account.AccountObtainEvent;
import com.app.meiyuan.account.LoginOutEvent;
import com.app.meiyuan.account.RefreshHomeEvent;
import com.app.meiyuan.account.clearCookiesEvent;
import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.framework.base.VipInfoManager;
import com.app.meiyuan.mvp.framework.event.LoginStateActionEvent;
import com.app.meiyuan.push.PushManager;
import com.app.meiyuan.push.PushRedDotObject;
import com.app.meiyuan.ui.login.LoginActivity;
import com.app.meiyuan.util.LToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

public class AccountManager {

    /**
     * Preference keys, all under the "the_pref" file that every read and write in this class uses.
     */
    private static final String SESSION = "session";//保存的session
    private static final String UID = "uid";//保存的uid
    private static final String USERDATA = "userdata";
    /**
     * This flag gates `getUserId`, `getSession` and `getUserData`, so their fields are not
     * returned while it is false.
     */
    private boolean isLogin=false;
    private String session=null;
    private String userid="";
    private UserInfoObject.UserInfoContent userdata=null;
    /**
     * Lazy holder idiom: `Holder` is initialised on the first call, and JVM class initialisation
     * creates exactly one instance.
     */
    public static AccountManager getInstance(){
        return Holder.inst;
    }
    private AccountManager() {
    }

    //获取用户id
    public String getUserId(){
        // While logged out this returns "" rather than the field, which `logout` sets to null.
        if(isLogin){
            return this.userid;
        }
        return "";
    }

    // 保存用户信息
    public void setUserData(UserInfoObject.UserInfoContent userdata){
        // A null argument clears the in-memory copy but leaves any stored preference entry
        // untouched, and the event below is still posted.
        this.userdata = userdata;
        ObjectOutputStream out = null;

        if(this.userdata != null){
            ByteArrayOutputStream dest = null;
            try {
                dest = new ByteArrayOutputStream();
                out = new ObjectOutputStream(dest);
                out.writeObject(this.userdata);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Preferences hold only strings, so the serialized bytes are Base64-encoded; `commit`
            // writes synchronously on the calling thread.
            if(out != null){
                SharedPreferences settings = BaseApplication.getInstance().getSharedPreferences(
                        "the_pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString(USERDATA, Base64.encodeToString(dest.toByteArray(), Base64.DEFAULT));
                editor.commit();
            }
        }
      EventBus.getDefault().post(new AccountObtainEvent(userdata));//发送获取用户信息事件
    }

    public UserInfoObject.UserInfoContent getUserData(){
        if(isLogin){
            // Lookup order is memory, then preferences, then the network.
            if(this.userdata == null){
                readUserDataFromPref();
            }
            UserInfoObject.UserInfoContent _userdata = this.userdata;
            if(_userdata != null){
                return _userdata;
            }else{
                // 更新
                updateUserInfo(this.session, this.userid);
            }
        }
        return null;
    }

    private void readUserDataFromPref(){
        SharedPreferences settings = BaseApplication.getInstance().getSharedPreferences(
                "the_pref", Context.MODE_PRIVATE);
        // Null when nothing is stored; decode or deserialization errors are printed and leave the
        // field unchanged.
        String byteString = settings.getString(USERDATA, null);
        Object userdata = null;
        if(byteString != null){
            ObjectInputStream in;
            try {
                byte[] bytes = Base64.decode(byteString, Base64.DEFAULT);
                ByteArrayInputStream dest = new ByteArrayInputStream(bytes);
                in = new ObjectInputStream(dest);
                userdata = in.readObject();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if(userdata != null){
            // The type check keeps a stored object of another class from replacing the field.
            if(userdata instanceof UserInfoObject.UserInfoContent){
                this.userdata = (UserInfoObject.UserInfoContent)userdata;
            }
        }
    }
    //获取session
    public String getSession(){
        if(isLogin){
            return this.session;
        }
        return "";
    }
    /**
     * Login is restored only when both saved values are non-empty; user info is not read here but
     * loaded lazily by `getUserData`.
     */
    public void init(Context context){
        SharedPreferences settings = context.getSharedPreferences("the_pref", Context.MODE_PRIVATE);
        String session = settings.getString(SESSION, "");
        String uid = settings.getString(UID, "");
        if(!TextUtils.isEmpty(session) && !TextUtils.isEmpty(uid)){
            this.session = session;
            this.userid = uid;
            isLogin= true;
        }
    }
    //登陆
    public void login(Context context, String session, String userid){
        // Session and uid are kept only in memory here; they reach preferences only when the
        // user-info response succeeds with data, so a failed request leaves nothing for `init` to
        // restore.
        isLogin=true;
        this.session = session;
        this.userid = userid;
        // The push binding, user-info and VIP requests are started one after another without
        // waiting for each other.
        PushManager.getInstance().sendBindRequest(session, this.userid);

        updateUserInfo(session, this.userid);
        // 更新vip信息
        VipInfoManager.getInstance().updateVipInfo();
    }

    //是否登陆
    public boolean isLogin(){
        return isLogin;
    }

    //退出登录
    public void logout(Context context){
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        // Runs before the fields are cleared because it reads the cached user info and the login
        // flag.
        logOutAction();
        isLogin = false;
        session = null;
        userid = null;
        this.userdata = null;

        SharedPreferences settings = context.getSharedPreferences("the_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(SESSION);
        editor.remove(UID);
        editor.remove(USERDATA);
        editor.apply();
        //退出登录通知登出事件
        EventBus.getDefault().postSticky(new LoginOutEvent());
        EventBus.getDefault().postSticky(new clearCookiesEvent("clear"));
        EventBus.getDefault().postSticky(new RefreshHomeEvent(true));
        // 发送通知
        LoginStateActionEvent actionEvent = new LoginStateActionEvent();
        actionEvent.setLoginState(1);
        EventBus.getDefault().post(actionEvent);
        // 更新vip信息
        VipInfoManager.getInstance().updateVipInfo();
    }

    /**
     * Clears the same memory and preference state as `logout` but posts none of its events and
     * does not refresh VIP info.
     */
    public void timeOut(Context context){

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        logOutAction();
        isLogin = false;
        session = null;
        userid = null;
        this.userdata = null;
        SharedPreferences settings = context.getSharedPreferences("the_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(SESSION);
        editor.remove(UID);
        editor.remove(USERDATA);
        editor.apply();
    }

    public void logOutAction() {

        // If no user info is cached in memory or preferences, the red-dot state is left as is.
        if (isLogin && this.userdata == null) {
            readUserDataFromPref();
        }
        if (this.userdata != null && AccountManager.getInstance().getUserData() != null) {
            if (((AccountManager.getInstance().getUserData().featureflag & 1) != 1 || AccountManager.getInstance().getUserData().role_type == 2)
                    && AccountManager.getInstance().getUserData().role_type != 2 && AccountManager.getInstance().getUserData().ukind != 1) {
                int ukindVerify = AccountManager.getInstance().getUserData().ukind_verify;
            }

            // Dropping the stored counter and posting the event clears the push red-dot state.
            BaseApplication.getInstance().setData("pushRedNumObject", null);
            EventBus.getDefault().post(new PushRedDotObject(true));
        }

    }

    public void gotoLogin(Context context) {
        Intent login = new Intent(context, LoginActivity.class);
        // `FLAG_ACTIVITY_NEW_TASK` lets the activity start from a non-Activity context such as the
        // application.
        login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(login);
    }

    public void updateUserInfo(String session, String userid){

        sendUserInfoRequest(session, this.userid);
    }

    //网络请求获取userid下的info内容
    private void sendUserInfoRequest(String session, String userid){
        // The query carries the user id as both `uid` and `se_id`, and the session as `token`.
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v2_3_7/user/get_info";
        param.addGetParameter("uid", userid);
        param.addGetParameter("se_id", userid);
        param.addGetParameter("token", session);
        HttpUtil.get(param, userInfoHttpHandler);
    }

    /**
     * Only a parsable, non-empty body with errno 0 and non-null data moves on. A parse failure or
     * empty body returns silently, a non-zero errno goes to `ErrorResponseHandler`, and transport
     * failures are ignored, so `getUserData` stays null until it is called again.
     */
    private AsyncHttpResponseHandler userInfoHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // 返回的信息
            if(!TextUtils.isEmpty(responseString)){
                UserInfoObject userObject = null;
                try{
                    userObject = JSONObject.parseObject(responseString, UserInfoObject.class);
                }catch(JSONException e){

                }
                if(userObject == null){
                    return ;
                }
                if(userObject.errno != 0){
                    ErrorResponseHandler.handleError(userObject.errno, userObject.msg);
                }else{
                    if(userObject.data != null){

                        SharedPreferences settings = BaseApplication.getInstance().getSharedPreferences("the_pref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        // Persisting here is what lets `init` restore the login on the next start.
                        editor.putString(SESSION, AccountManager.this.session);
                        editor.putString(UID, AccountManager.this.userid);
                        editor.apply();
                        // The whole raw response is kept in application data under
                        // "correct_count".
                        BaseApplication.getInstance().setData("correct_count", responseString);
                        // The user data is not cached yet; `setUserData` is called from every
                        // outcome of the teacher-status request.
                        requestTeacherStatus(userObject.data);
                    }else{
                        LToast.showDebugToast("获取用户信息失败。");
                    }
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

        }
    };

    public void requestTeacherStatus(final UserInfoObject.UserInfoContent data){
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v2_3_3/dk/is_teacher";
        // Uses `getSession`, which yields "" if the user logged out before this runs.
        param.addGetParameter("token", AccountManager.getInstance().getSession());

        //老师权限判断
        HttpUtil.get(param, new BaseTextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                JSONObject json_Teacher = null;
                try {
                    json_Teacher = JSONObject.parseObject(responseString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // errno is compared as text, so both {"errno":0} and {"errno":"0"} match. A match
                // replaces the whole flag with 1, so a featureflag of 6 becomes 1.
                if(json_Teacher != null && json_Teacher.get("errno") != null && json_Teacher.get("errno").toString().equals("0"))
                {
                    UserInfoObject.UserInfoContent t1 = new UserInfoObject.UserInfoContent();
                    t1.featureflag = 1;
                    data.featureflag = 1;
                    AccountManager.getInstance().setUserData(data);
                } else {
                    AccountManager.getInstance().setUserData(data);

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On network failure the data is still cached, with its featureflag unchanged.
                AccountManager.getInstance().setUserData(data);
            }
        });
    }
    /**
     * Identity codes returned by `getUserIdentity`.
     */
    public static final int USER_IDENTITY_NO_LOGIN = 0;
    public static final int USER_IDENTITY_STUDENT = 1;
    public static final int USER_IDENTITY_RED_TEACHER = 2;
    public static final int USER_IDENTITY_OTHER_TEACHER = 3;

    /**
     * 获取身份，没有登录返回0
     * 返回 USER_IDENTITY_* 类型
     */
    public int getUserIdentity(){
        // `getUserData` may start a fetch and return null, so a logged-in user can read as 0 until
        // the info arrives.
        if (!AccountManager.getInstance().isLogin() || AccountManager.getInstance().getUserData() == null) {
            return USER_IDENTITY_NO_LOGIN;
        }else {
            // Only bit 0 of featureflag is tested. For example, flag 0, ukind 0, role_type 1 gives
            // STUDENT; flag 3, role_type 1 gives RED_TEACHER; role_type 2 gives OTHER_TEACHER
            // whatever the flag. Every case that misses the first two branches ends in
            // OTHER_TEACHER.
            if ((AccountManager.getInstance().getUserData().featureflag & 1) == 0 && AccountManager.getInstance().getUserData().ukind == 0 && AccountManager.getInstance().getUserData().role_type != 2) {
                return USER_IDENTITY_STUDENT;
            } else if ((AccountManager.getInstance().getUserData().featureflag & 1) == 1 && AccountManager.getInstance().getUserData().role_type != 2) {

                return USER_IDENTITY_RED_TEACHER;
            } else if (AccountManager.getInstance().getUserData().role_type == 2) {
                return USER_IDENTITY_OTHER_TEACHER;

            } else if (AccountManager.getInstance().getUserData().role_type == 3) {
                return USER_IDENTITY_OTHER_TEACHER;

            } else if (AccountManager.getInstance().getUserData().ukind == 1 ) {
                return USER_IDENTITY_OTHER_TEACHER;

            } else if (AccountManager.getInstance().getUserData().ukind_verify == 1){
                return  USER_IDENTITY_OTHER_TEACHER;
            }else{
                return USER_IDENTITY_OTHER_TEACHER;
            }
        }
    }

    /**
     * Holds the single instance so that it is created only when `getInstance` is first called.
     */
    private static class  Holder{
        public static final AccountManager inst = new AccountManager();
    }
}

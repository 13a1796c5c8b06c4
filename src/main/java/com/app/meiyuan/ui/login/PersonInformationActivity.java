/*
 * Profile-completion screen shown after registration. The user enters a nickname, gender and
 * intro, can choose an avatar, and then submits them. onCreate reads the uid, avatar, phone and
 * name extras, builds the views and restores the photo path list. The list is handed to
 * PhotoHandler through getPhotos, and PhotoHandler drives picking in onClick and onActivityResult.
 * Each onResume either uploads the first pending photo or redraws the avatar. The uploaded photo
 * data is then sent with the profile request, and success closes UniteLoginActivity and this
 * screen.
 */
package com.app.meiyuan.ui.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.AppManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.InformationObject;
import com.app.meiyuan.bean.ProfessionObject;
import com.app.meiyuan.bean.SexObject;
import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.bean.UserPhotoObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.http.ParsedHttpResponseHandler;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.ui.welcome.HomeActivity;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.PhotoHandler;
import com.app.meiyuan.util.StringCheckUtil;
import com.app.meiyuan.util.UIUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 修改的用户信息Activity
 */
public class PersonInformationActivity extends BaseActivity  implements PhotoHandler.SupportPhotos,View.OnClickListener{
    private TextView etInputIntro;
    private TextView right_btn;
    private TextView title;
    private TextView goto_home;
    private EditText et_input_nick_name;
    private ImageView left_btn;
    private ImageView ivHead;
    private ProgressDialog progressDialog = null;
    private ArrayList<SexObject.Data> genderList = SexObject.getinstence(); //性别
    private ArrayList<ProfessionObject.Data> prolist = ProfessionObject.getinstence(); //职业
    /**
     * Holds the response from the last successful avatar upload. Null means the current photos
     * have not been uploaded yet, which is the test onResume uses to choose between uploading and
     * redrawing.
     */
    private UserPhotoObject userPhotoObject = null;
    private boolean hasCheckPhoto = false;
    /**
     * Local file paths of the chosen avatar. Only index 0 is ever uploaded or shown.
     */
    private ArrayList<String> photos = new ArrayList<>();
    private PhotoHandler photoHandler = null;
    private Long uid;
    private String professionid;
    private String gender;
    private String avater;
    private String phone;
    private String sname;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and setContentView, so the keyboard stays hidden when the
        // screen first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_person);
        getIntentData();
        initView();
        UMEventActionUtils.uMEventAction(this,"browse_register_finish_page");
        // Runs after initView. The restored photo list may be null if the key is absent; onClick
        // and onResume both handle a null list.
        if (savedInstanceState != null) {
            photos = (ArrayList<String>) savedInstanceState.getSerializable("photo");
            hasCheckPhoto = savedInstanceState.getBoolean("has_check_photo");
        }

        photoHandler = new PhotoHandler(this);
    }
    //加载intent数据
    private void getIntentData() {
        // Defaults to 0 when the extra is absent. This uid is the one sent in the profile request.
        uid = getIntent().getLongExtra("uid",0);
        avater = getIntent().getStringExtra("avater");
        phone = getIntent().getStringExtra("phone");
        sname = getIntent().getStringExtra("sname");
    }
    //初始化界面
    private void initView(){
        title = (TextView) findViewById(R.id.tv_titlebar_title);
        title.setText("个人信息");
        left_btn = (ImageView) findViewById(R.id.iv_titlebar_back);
        left_btn.setVisibility(View.GONE);
        ivHead = (ImageView) findViewById(R.id.iv_head);
        ivHead.setOnClickListener(this);
        etInputIntro = (TextView) findViewById(R.id.et_input_intro);
        user_gender_men = (TextView) findViewById(R.id.user_gender_men);
        user_gender_women = (TextView) findViewById(R.id.user_gender_women);
        user_gender_men.setOnClickListener(this);
        user_gender_women.setOnClickListener(this);
        et_input_nick_name = (EditText) findViewById(R.id.et_input_nick_name);
        AppUtils.InputFilterUtils.setEditTextInhibitInputSpace(et_input_nick_name);
        //将光标移到文字末尾
        Editable etext = et_input_nick_name.getText();
        Selection.setSelection(etext, etext.length());
        // Chooses the default nickname in order: the passed-in name, then a masked phone number,
        // then only a hint.
        if(!TextUtils.isEmpty(sname)){
            et_input_nick_name.setText(sname);
        } else if(!TextUtils.isEmpty(phone)){
            // Keeps the first three digits, replaces the next four with stars, and keeps the rest.
            // For example, "13812345678" becomes "138" + "****" + "5678" = "138****5678". The
            // phone needs at least seven characters.
            String preName = phone.substring(0, phone.length() - phone.substring(3).length()) + "****";
            String lastName = phone.substring(7);
            String nickName =  preName + lastName;
            et_input_nick_name.setText(nickName);
        }else {
            et_input_nick_name.setHint("请输入姓名");
        }
        goto_home = (TextView) findViewById(R.id.goto_home);
        goto_home.setOnClickListener(this);
        // Starts with "1" (women) selected, so "1" is submitted unless the user taps the other
        // option.
        gender = "1";
        selectGender(gender);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_head:
                // Starting a new pick empties the list and clears the upload result. That way the
                // onResume that follows the picker uploads the new photo instead of keeping the
                // old one.
                if (photos == null) {
                    photos = new ArrayList<>();
                } else {
                    photos.clear();
                }
                userPhotoObject = null;
                photoHandler.showCaptureImageDialog(0);//弹窗
                break;
            case R.id.user_gender_men:
                gender = "0";
                selectGender(gender);
                break;
            case R.id.user_gender_women:
                gender = "1";
                selectGender(gender);
                break;
            case R.id.goto_home: //进入主界面
                UMEventActionUtils.uMEventAction(this,"click_register_finish_action");
                onModifyUserInfoClick();
                break;

            default:
                break;
        }
    }
    TextView user_gender_men;
    TextView user_gender_women;
    /**
     * 设置选择的性别
     */
    private void selectGender(String gen) {
        // "0" marks men as selected and "1" marks women. Any other value draws the same state as
        // "0", but the gender field keeps its value.
        if ("0".equals(gen)) { //选择的是男
            user_gender_men.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.select_gender), null, null, null);
            user_gender_women.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.unselect_gender), null, null, null);
        } else if ("1".equals(gen)) {//选择的是女
            user_gender_men.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.unselect_gender), null, null, null);
            user_gender_women.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.select_gender), null, null, null);
        }else {//未选择
            user_gender_men.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.select_gender), null, null, null);
            user_gender_women.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.unselect_gender), null, null, null);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();

        // Uploads only when a photo is waiting and has no upload result yet. After a successful
        // upload userPhotoObject is set, so later resumes only redraw and never upload the same
        // photo again.
        boolean doUpload = photos != null && photos.size() > 0 && userPhotoObject == null;
        if (doUpload) {
            uploadPhoto(new File(photos.get(0)));
        } else {
            refreshPhotos();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that may still be showing, so it is not left attached to the
        // destroyed window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("photo", photos);
        outState.putBoolean("has_check_photo", hasCheckPhoto);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoHandler.processActivityResult(requestCode, resultCode, data, true);

        // 从相册或者从相机返回，重置头像检查标记
        hasCheckPhoto = false;
    }
    @Override
    public List<String> getPhotos() {
        return photos;
    }

    /**
     * 刷新头像显示
     */
    @Override
    public boolean refreshPhotos() {
        // Picks the image to show in order: the uploaded local file, then the account's stored
        // avatar, then the avatar extra, then the default drawable. Every path returns true.
        if (photos != null && photos.size() != 0 && userPhotoObject != null) {
            Glide.with(getApplicationContext()).load(Uri.parse("file://" + photos.get(0)))
                    .transform(new GlideCircleTransform(this))
                    .into(ivHead);
            return true;
        }else {
            UserInfoObject.UserInfoContent userData = AccountManager.getInstance().getUserData();
            if (userData != null && !TextUtils.isEmpty(userData.avatar)) {
                Glide.with(getApplicationContext()).load(userData.avatar)
                        .transform(new GlideCircleTransform(this))
                        .into(ivHead);
                return true;
            } else if (!TextUtils.isEmpty(avater)) {
                Glide.with(getApplicationContext()).load(avater)
                        .transform(new GlideCircleTransform(this))
                        .into(ivHead);
                return true;
            }
        }
        ivHead.setImageResource(R.drawable.user_default);
        return true;
    }
    /**
     * 上传图片
     */
    private void uploadPhoto(File file) {
        // Closes any earlier dialog before replacing the reference, so only one spinner is on
        // screen.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在上传头像，请稍候...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        // 上传图片
        sendUploadPhotoRequest(file);
    }
    /**
     * 上传图片
     */
    private void sendUploadPhotoRequest(File file) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/upload/user_pic";

        // Sends the uid and token in the query string and the file as a post parameter. This uid
        // comes from AccountManager, not from the intent extra.
        param.addGetParameter("uid", AccountManager.getInstance().getUserId());
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        param.addPostParameter("file", file);

        HttpUtil.post(param, new ParsedHttpResponseHandler<UserPhotoObject>() {

            @Override
            public void success(UserPhotoObject responseObject) {
                // The dialog is closed on both success and failure, so the spinner never stays up.
                progressDialog.dismiss();

                // 上传成功，保存返回的头像数据
                userPhotoObject = responseObject;

                // Now that userPhotoObject is set, refreshPhotos shows the local file.
                refreshPhotos();
            }

            @Override
            public void failed(UserPhotoObject responseObject, String errno, String msg) {
                progressDialog.dismiss();
                LToast.showToast("上传头像失败，请重试");
                // After the upload-specific toast, the request still falls through to the
                // handler's default failure handling.
                super.failed(responseObject, errno, msg);
            }
        });
    }
    private void onModifyUserInfoClick() {
        String strNickName = et_input_nick_name.getText().toString().trim();

        // If the check fails, nothing is sent and only the 16-character limit message is shown.
        if (StringCheckUtil.validateStrByLength(strNickName, 16)) {
            sendModifyUserInfoRequest(uid, strNickName, professionid, gender);
        } else {
            LToast.showToast("昵称不要超过16个字符");
        }
    }

    /**
     * 提交修改的用户信息
     */
    private void sendModifyUserInfoRequest(final long userId, String nickName, String proid, String sex) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v2_3_2/user/modify_user_info";

        // Uses the uid from the intent extra, and always sends "type" as "1".
        param.addPostParameter("uid", userId + "");
        param.addPostParameter("bw_token", AccountManager.getInstance().getSession());
        param.addPostParameter("intro", etInputIntro.getText().toString().trim());
        param.addPostParameter("sname", nickName);
        param.addPostParameter("type", 1 + "");
        param.addPostParameter("professionid", proid);
        param.addPostParameter("genderid", sex);
        // The avatar is sent only after a successful upload, as the JSON form of the upload
        // response's data.
        if (userPhotoObject != null) {
            param.addPostParameter("avatar", JSONObject.toJSONString(userPhotoObject.data));
        }

        HttpUtil.post(param, new ParsedHttpResponseHandler<InformationObject>() {

            @Override
            public void success(InformationObject responseObject) {
                // 更新本地缓存的用户信息
                AccountManager.getInstance().updateUserInfo(AccountManager.getInstance().getSession(),AccountManager.getInstance().getUserId());

                // Shows the success toast only when data is present and either there is no coin
                // task or its count is 0 or less. For example, a cointcount of "5" means no toast.
                // parseInt throws on a count that is not a number.
                if (responseObject.data != null && (responseObject.data.cointask == null
                        || Integer.parseInt(responseObject.data.cointask.cointcount) <= 0)) {
                    LToast.showToast("完善用户资料成功");
                }
                // Closes the login screen and this one, then selects home tab 0.
                AppManager.getInstance().killActivity(UniteLoginActivity.class);
                PersonInformationActivity.this.finish();
                HomeActivity.setChecked(0);
            }

            @Override
            public void failed(InformationObject responseObject, String errno, String msg) {
                // 805 is the error shown to the user as "nickname already exists". Every other
                // failure goes to the default handling.
                if (responseObject != null && responseObject.errno == 805) {
                    LToast.showToast("昵称已存在，请修改昵称后重试");
                } else {
                    super.failed(responseObject, errno, msg);
                }
            }
        });
    }
}

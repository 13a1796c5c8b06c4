/*
 * Lets a user view and edit their profile (nickname, avatar, region, profession, school, intro and
 * gender) and submits the edits in one POST. Account data from AccountManager fills the form;
 * region, profession, school and intro come back from child screens through onActivityResult. A
 * new avatar goes through the image selector (request 4) and the cropper (request 0x5), which
 * leaves a local path in photos, and onResume then uploads it. The upload result is kept in
 * userPhotoObject and sent as the avatar on submit. The save button runs SubmitClick, which checks
 * the region and school, sends the request, and on success refreshes the account, posts a sticky
 * RefreshHomeEvent and closes the screen.
 */
package com.app.meiyuan.ui.personal;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.ModifySuccessEvent;
import com.app.meiyuan.account.RefreshHomeEvent;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.InformationObject;
import com.app.meiyuan.bean.ProfessionObject;
import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.bean.UserPhotoObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.http.ParsedHttpResponseHandler;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.multi_image_selector.MultiImageSelector;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.ui.login.ExChangeActivity;
import com.app.meiyuan.ui.publish.PictureCorpActivity;
import com.app.meiyuan.ui.study.IdentityActivity;
import com.app.meiyuan.ui.study.LocationActivity;
import com.app.meiyuan.ui.study.SchoolActivity;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.PhotoHandler;
import com.app.meiyuan.util.StringCheckUtil;
import com.app.meiyuan.util.UIUtils;
import com.bumptech.glide.Glide;
import com.mylhyl.acp3.Acp;
import com.mylhyl.acp3.AcpListener;
import com.mylhyl.acp3.PermissionRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts both as the photo source for PhotoHandler.SupportPhotos (getPhotos and refreshPhotos) and
 * as the click listener for most rows on the form.
 */
public class ModifyUserInfoActivity extends BaseActivity implements PhotoHandler.SupportPhotos, View.OnClickListener {


    /**
     * Comes from the "uid" extra and defaults to 0. SubmitClick sends the logged-in account id
     * instead whenever one exists.
     */
    long uid = 0;
    ImageView ivHead;
    EditText etInputNickName;
    TextView etInputCity;
    TextView etInputSchool;
    TextView etInputIntro;
    TextView et_input_phone;
    RelativeLayout rl_user_gender;
    RelativeLayout rl_input_school;
    TextView tv_user_gender;
    TextView et_input_ide;
    TextView user_gender_men;
    TextView user_gender_women;
    /**
     * Null means the path in photos has not been uploaded yet. A successful upload sets it, and a
     * new pick or crop clears it. SubmitClick adds an avatar parameter only when it is non-null.
     */
    UserPhotoObject userPhotoObject = null;
    String phone;
    String professionid;//专业id
    String provinceid;//省id
    String provinceId;
    String areaId;//区id
    String cityId;//市id
    String gender;//性别
    String intro;//简介
    String schoolId;//上次选的学校id
    String schoolName;//上次选的学校名字
    /**
     * Request codes for the child screens: 130, 140, 150 and 160. They must stay different from
     * each other and from the literal 4 and 0x5 used by the image picker and cropper, because
     * onActivityResult routes results by code alone.
     */
    public static int CITY_REQUESTCODE = 130;
    public static int PRO_REQUESTCODE = 140;
    public static int SCHOOL_REQUESTCODE = 160;
    public static int INTRO_REQUESTCODE = 150;
    ProgressDialog progressDialog = null;
    /**
     * Saved and restored across recreation, and reset on every activity result.
     */
    boolean hasCheckPhoto = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the keyboard stays hidden when the form opens, even though
        // the nickname field is an EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifyuserinfo);
        // Registration pairs with the unregister in onDestroy. Without it, the ModifySuccessEvent
        // subscriber below never fires.
        EventBus.getDefault().register(this);
        gender = "0";// 默认为男
        // "0" (male) is a default only. showUserInfo overwrites it from account data when that
        // exists.
        uid = getIntent().getLongExtra("uid", 0);
        phone = getIntent().getStringExtra("phone");
        initView();
        showUserInfo();


        // onResume runs after this, so a restored photos list whose upload had not finished is
        // uploaded again, because userPhotoObject is always null in a new instance.
        if (savedInstanceState != null) {
            photos = (ArrayList<String>) savedInstanceState.getSerializable("photo");
            hasCheckPhoto = savedInstanceState.getBoolean("has_check_photo");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The pair of what onCreate restores.
        outState.putSerializable("photo", photos);
        outState.putBoolean("has_check_photo", hasCheckPhoto);
    }

    /**
     * Local image paths. Only index 0 is ever shown or uploaded, since the selector is limited to
     * one image.
     */
    ArrayList<String> photos = new ArrayList<String>();

    @Override
    protected void onResume() {
        super.onResume();
        // A picked photo with no upload result starts the upload. Otherwise the avatar view is
        // refreshed from whatever is known. Returning from the cropper therefore triggers the
        // upload, because the 0x5 result clears userPhotoObject.
        boolean flag = photos != null && photos.size() > 0 && userPhotoObject == null;
        if (flag) {
            uploadPhoto(new File(photos.get(0)));
        } else {
            refreshPhotos();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so a spinner from an upload or submit does not outlive the window.
        if (null != progressDialog)
            progressDialog.dismiss();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Keeps the phone label in step with any ModifySuccessEvent posted while this activity is
     * registered, between onCreate and onDestroy.
     */
    @Subscribe
    public void onEvent(ModifySuccessEvent event) {
        et_input_phone.setText(event.Phone);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Code 4 is the picker started in pickImage. With RESULT_OK, data
        // is assumed to be non-null.
        if (requestCode == 4) {//  选择头像文件返回
            if (resultCode == RESULT_OK) {
                // The selector returns its picks under "select_result". They are passed on to the
                // cropper as "caeraList", in single one-to-one mode.
                ArrayList<String> select_results = data.getStringArrayListExtra("select_result");

                Bundle bundle = new Bundle();
                bundle.putStringArrayList("caeraList", select_results);
                bundle.putBoolean("is_single_1v1", true);
                Intent intent = new Intent(ModifyUserInfoActivity.this, PictureCorpActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0x5);
            }
        }
        // On a non-empty crop result, the cropped paths replace photos and userPhotoObject is
        // cleared, so the next onResume uploads the new file. An empty list leaves the previous
        // photo untouched.
        if (requestCode == 0x5) { //   图片裁切返回
            if (resultCode == RESULT_OK) {
                ArrayList<String> caeraList = data.getStringArrayListExtra("caeraList");
                if (caeraList != null && caeraList.size() > 0) {
                    photos.clear();
                    photos.addAll(caeraList);
                    userPhotoObject = null;
                } else {
                    AppUtils.ToastUtil.showToast(ModifyUserInfoActivity.this, "图片选择失败");
                }
            }
        }
        // Runs for every request code, not only the photo ones.
        hasCheckPhoto = false;

        // The region, profession and school branches ignore resultCode and act only on a non-null
        // Intent. The intro branch also needs result 167.
        if (requestCode == CITY_REQUESTCODE) {
            if (data != null) {
                // All three ids must be present. A partial pick leaves both the label and the
                // stored ids unchanged.
                if (!TextUtils.isEmpty(data.getStringExtra("provinceid")) && !TextUtils.isEmpty(data.getStringExtra("city_id")) && !TextUtils.isEmpty(data.getStringExtra("area_id"))) {

                    etInputCity.setText(data.getStringExtra("provincename") + "/" + data.getStringExtra("city_name") + "/" + data.getStringExtra("area_name"));
                    provinceid = data.getStringExtra("provinceid");
                    areaId = data.getStringExtra("area_id");
                    cityId = data.getStringExtra("city_id");
                    // A new region invalidates any earlier school, so both school fields are
                    // emptied. The label then shows either the optional placeholder or the red
                    // required hint. For example, a user with no optional flags and profession "3"
                    // sees "*必填".
                    schoolId = "";
                    schoolName="";
                    // The school is optional if feature bit 0 is set, if role_type is 2 or 3, or
                    // if ukind or ukind_verify is 1. The first two terms reduce to (featureflag &
                    // 1) == 1 || role_type == 2. The same test appears in the PRO result,
                    // showUserInfo and SubmitClick, and all copies must agree. Without account
                    // data none of them holds.
                    if (AccountManager.getInstance().getUserData() != null && (((AccountManager.getInstance().getUserData().featureflag & 1) == 1 && AccountManager.getInstance().getUserData().role_type != 2)||AccountManager.getInstance().getUserData().role_type == 2||AccountManager.getInstance().getUserData().ukind == 1||AccountManager.getInstance().getUserData().ukind_verify == 1||AccountManager.getInstance().getUserData().role_type == 3)) {
                        etInputSchool.setText("请选择学校");
                        etInputSchool.setTextColor(getResources().getColor(R.color.text_999999));
                    } else if (professionid.equals("7") || professionid.equals("6") || professionid.equals("5")) {
                        etInputSchool.setText("请选择学校");
                        etInputSchool.setTextColor(getResources().getColor(R.color.text_999999));
                    } else {
                        etInputSchool.setText("*必填");
                        etInputSchool.setTextColor(getResources().getColor(R.color.correct_grade_0_color));
                    }

                }

            }


        }

        // Same pattern as the region result: both the id and the name must be present, and the
        // school is reset because its validity depends on profession.
        if (requestCode == PRO_REQUESTCODE) {


            if (data != null) {
                if (!TextUtils.isEmpty(data.getStringExtra("professionid")) && !TextUtils.isEmpty(data.getStringExtra("professionname"))) {
                    et_input_ide.setText(data.getStringExtra("professionname"));
                    professionid = data.getStringExtra("professionid");
                    schoolId = "";
                    schoolName="";
                    if (AccountManager.getInstance().getUserData() != null && (((AccountManager.getInstance().getUserData().featureflag & 1) == 1 && AccountManager.getInstance().getUserData().role_type != 2)||AccountManager.getInstance().getUserData().role_type == 2||AccountManager.getInstance().getUserData().ukind == 1||AccountManager.getInstance().getUserData().ukind_verify == 1||AccountManager.getInstance().getUserData().role_type == 3)) {
                        etInputSchool.setText("请选择学校");
                        etInputSchool.setTextColor(getResources().getColor(R.color.text_999999));
                    } else if (professionid.equals("7") || professionid.equals("6") || professionid.equals("5")) {
                        etInputSchool.setText("请选择学校");
                        etInputSchool.setTextColor(getResources().getColor(R.color.text_999999));
                    } else {
                        etInputSchool.setText("*必填");
                        etInputSchool.setTextColor(getResources().getColor(R.color.correct_grade_0_color));
                    }
                }
            }
        }
        // Stores both the chosen school id and its name. SubmitClick treats either one as enough
        // to pass the school check.
        if (requestCode == SCHOOL_REQUESTCODE) {
            if (data != null) {
                schoolId = data.getStringExtra("school_id");
                schoolName = data.getStringExtra("school");
                etInputSchool.setText(data.getStringExtra("school"));
                etInputSchool.setTextColor(getResources().getColor(R.color.text_999999));
            }
        }
        // Result code 167 is what this screen expects from IntroActivity. Any other code leaves
        // the intro text as it was.
        if (requestCode == INTRO_REQUESTCODE && resultCode == 167 && data != null) {
            etInputIntro.setText(data.getStringExtra(IntroActivity.INTRO_INFO));
        }
    }

    @Override
    public List<String> getPhotos() {
        return photos;
    }

    /**
     * Picks the avatar source in order: the local path once its upload has finished, then the
     * account's avatar URL, then the bundled default image. Every path returns true.
     */
    @Override
    public boolean refreshPhotos() {
        // A path that is still uploading (userPhotoObject null) is not shown, so the view keeps
        // the old avatar until the upload succeeds.
        if (null != photos && photos.size() != 0 && userPhotoObject != null) {
            Glide.with(this.getApplicationContext()).load(photos.get(0)).
                    transform(new GlideCircleTransform(ModifyUserInfoActivity.this)).into(ivHead);
            return true;
        }
        UserInfoObject.UserInfoContent userData = AccountManager.getInstance().getUserData();
        if (userData != null && !TextUtils.isEmpty(userData.avatar)) {

            Glide.with(this.getApplicationContext()).load(userData.avatar).
                    transform(new GlideCircleTransform(ModifyUserInfoActivity.this)).into(ivHead);
            return true;
        } else {
            ivHead.setImageResource(R.drawable.user_default);
        }
        return true;
    }

    /**
     * The order matches the dialog's item indexes: 0 maps to gender "0" and 1 maps to "1".
     */
    private static String[] genderList = new String[]{"男", "女"};

    private AlertDialog genderDialog;

    private RelativeLayout rl_phone;

    private RelativeLayout ly_icon;
    /**
     * Builds the gender dialog, then wires the title bar, the rows and the avatar views to their
     * handlers and looks up the form fields.
     */
    private void initView() {

        // Each choice stores the gender code and updates tv_user_gender, then cancels the dialog.
        genderDialog = new AlertDialog.Builder(ModifyUserInfoActivity.this).setItems(genderList, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0://第一个选项
                        gender = "0";
                        tv_user_gender.setText("男");
                        break;
                    case 1://第二个选项
                        gender = "1";
                        tv_user_gender.setText("女");
                        break;
                }
                dialog.cancel();
            }
        }).create();
        // The right title-bar text becomes the yellow save button. Its id, tv_actionbar_right,
        // routes it to SubmitClick in onClick.
        TextView tvTitle = (TextView) findViewById(R.id.tv_titlebar_title);
        TextView tvRight = (TextView)findViewById(R.id.tv_actionbar_right);
        tvRight.setOnClickListener(this);
        tvRight.setText("保存");
        tvRight.setPadding(30,15,30,15);
        tvRight.setBackgroundResource(R.drawable.yuanjiao_shape_yellow);
        tvRight.setVisibility(View.VISIBLE);

        tvTitle.setText("个人信息");
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.rl_input_city).setOnClickListener(this);
        findViewById(R.id.rl_input_ide).setOnClickListener(this);
        findViewById(R.id.rl_input_intro).setOnClickListener(this);
        rl_input_school=(RelativeLayout)findViewById(R.id.rl_input_school);
        rl_input_school.setOnClickListener(this);

        rl_phone = (RelativeLayout) findViewById(R.id.rl_phone);
        rl_phone.setOnClickListener(this);

        ly_icon = (RelativeLayout) findViewById(R.id.ly_icon);
        // Opens the picker with the current photos passed in as its origin list.
        ly_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pickImage();
            }
        });
        ivHead = (ImageView) findViewById(R.id.iv_head);
        // Unlike the row above, a tap on the head image first empties photos and forgets the
        // uploaded result, so the picker starts with nothing preselected.
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == photos) {
                    photos = new ArrayList<String>();
                } else {
                    photos.clear();
                }
                userPhotoObject = null;
                pickImage();
            }
        });
        etInputNickName = (EditText) findViewById(R.id.et_input_nick_name);
        etInputCity = (TextView) findViewById(R.id.et_input_city);
        etInputSchool = (TextView) findViewById(R.id.tv_input_school);
        etInputIntro = (TextView) findViewById(R.id.et_input_intro);
        et_input_ide = (TextView) findViewById(R.id.et_input_ide);
        et_input_phone = (TextView) findViewById(R.id.et_input_phone);
        rl_user_gender = (RelativeLayout) findViewById(R.id.rl_user_gender);
        tv_user_gender = (TextView) findViewById(R.id.tv_user_gender);
        user_gender_men = (TextView) findViewById(R.id.user_gender_men);
        user_gender_women = (TextView) findViewById(R.id.user_gender_women);
        user_gender_men.setOnClickListener(this);
        user_gender_women.setOnClickListener(this);

    }

    /**
     * Opens the single-image selector only after storage and camera permissions are granted. Its
     * result arrives under request code 4.
     */
    private void pickImage() {
        Acp.execute(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"},
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // Single mode with a count of 1 and the camera on. The activity receives
                        // the selection in onActivityResult.
                        MultiImageSelector multiImageSelector = MultiImageSelector.create(ModifyUserInfoActivity.this);
                        multiImageSelector.showCamera(true);
                        multiImageSelector.count(1);
                        multiImageSelector.single();
                        multiImageSelector.origin(photos);
                        multiImageSelector.start(ModifyUserInfoActivity.this, 4);
                    }

                    @Override
                    public void onStart(final PermissionRequest request) {
                        // For each permission that Acp.getPermissions() reports, a stored -1 in
                        // BaseApplication marks an earlier refusal. One such mark is enough to
                        // send the user to the settings prompt instead of the plain explanation.
                        boolean isDenied = false;
                        // 之前拒绝过任一权限时引导去设置页
                        for (String i : Acp.getPermissions()) {

                            if (BaseApplication.getInstance().getIntData(i) == -1) {
                                isDenied = true;
                                break;
                            }
                        }
                        if (isDenied) {

                            new android.support.v7.app.AlertDialog.Builder(ModifyUserInfoActivity.this)
                                    .setMessage("照片选择和拍照需要文件访问权限和拍照权限，该权限拒绝后该功能暂时无法使用，您可以去设置中打开对应权限")
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            dialog.dismiss();

                                        }
                                    })
                                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            // Opens the app's system settings page. Nothing is
                                            // retried on return, so the user must tap the avatar
                                            // again.
                                            Acp.startSetting(ModifyUserInfoActivity.this);

                                            dialog.dismiss();
                                        }
                                    })
                                    .show();

                        } else {

                            new android.support.v7.app.AlertDialog.Builder(ModifyUserInfoActivity.this)
                                    .setMessage("照片选择和拍照需要访问文件或者进行拍摄，需要获取文件存储权限和拍照权限")
                                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Refusing here records -1 for each permission, so the
                                            // next attempt goes straight to the settings prompt.
                                            for (String i : Acp.getPermissions()) {
                                                BaseApplication.getInstance().setData(i, -1);
                                            }
                                            dialog.dismiss();

                                        }
                                    })
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            // Only this button continues into the actual
                                            // permission request. Cancelling the dialog any other
                                            // way leaves no request and no -1 mark.
                                            request.onExecute();
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }


                    }

                    @Override
                    public void onShowRational(PermissionRequest request) {
                        // Both the rationale and the denied callbacks mark every permission -1,
                        // the same as refusing in the explanation dialog.
                        for (String i : Acp.getPermissions()) {
                            BaseApplication.getInstance().setData(i, -1);
                        }
                    }

                    @Override
                    public void onDenied(List<String> list) {
                        for (String i : Acp.getPermissions()) {
                            BaseApplication.getInstance().setData(i, -1);
                        }
                    }
                });


    }

    /**
     * Fills the form from the logged-in account and seeds the fields that SubmitClick sends. When
     * there is no account, it shows only the phone from the intent.
     */
    private void showUserInfo() {
        UserInfoObject.UserInfoContent userData = AccountManager.getInstance().getUserData();
        if (null != userData) {
            etInputNickName.setHint(userData.sname);
            // The region label grows with the data present: province alone, then province/city,
            // then province/city/area. Without a province id it shows the choose-region
            // placeholder.
            if (!TextUtils.isEmpty(userData.provinceid)) {//判断省是否为空显示地区信息
                if (TextUtils.isEmpty(userData.city)) {
                    etInputCity.setText(userData.province);

                } else {
                    if (TextUtils.isEmpty(userData.area_name)) {
                        etInputCity.setText(userData.province + "/" + userData.city);
                    } else {
                        etInputCity.setText(userData.province + "/" + userData.city + "/" + userData.area_name);
                    }

                }
            } else {
                etInputCity.setText("请选择地区");
            }
            etInputIntro.setText(userData.intro);
            et_input_phone.setText(TextUtils.isEmpty(userData.umobile) ? "" : userData.umobile);  //获取手机号显示在手机标签
            // Normalised to "" so the later professionid.equals calls in this class never see
            // null.
            professionid = TextUtils.isEmpty(userData.professionid) ? "" : userData.professionid;
            provinceid = userData.provinceid;
            // userData is known non-null inside this branch, so the repeated getUserData calls
            // here skip the null guard that the other copies of this test use.
            if (((AccountManager.getInstance().getUserData().featureflag & 1) == 1 && AccountManager.getInstance().getUserData().role_type != 2)||AccountManager.getInstance().getUserData().role_type == 2||AccountManager.getInstance().getUserData().ukind == 1||AccountManager.getInstance().getUserData().ukind_verify == 1||AccountManager.getInstance().getUserData().role_type == 3) {
                // Uses school, then school_name, then the placeholder. In this branch and the
                // next, the text is grey whichever path is taken.
                etInputSchool.setText(TextUtils.isEmpty(userData.school) ? TextUtils.isEmpty(userData.school_name)?"请选择学校":userData.school_name : userData.school);
                if(etInputSchool.getText().equals("请选择学校")){
                    etInputSchool.setTextColor(getResources().getColor(R.color.text_999999));  //学校没有填写时显示请选择学校
                }else {
                    etInputSchool.setTextColor(getResources().getColor(R.color.text_999999));  //已经选择学校
                }
            } else if (professionid.equals("7") || professionid.equals("6") || professionid.equals("5")) {
                etInputSchool.setText(TextUtils.isEmpty(userData.school) ? TextUtils.isEmpty(userData.school_name)?"请选择学校":userData.school_name : userData.school);
                if(etInputSchool.getText().equals("请选择学校")){
                    etInputSchool.setTextColor(getResources().getColor(R.color.text_999999));  //学校没有填写时显示请选择学校
                }else {
                    etInputSchool.setTextColor(getResources().getColor(R.color.text_999999));  //已经选择学校
                }
            } else {
                // Required case: only the "*必填" placeholder gets the correct_grade_0_color
                // highlight, while a school name is shown in grey.
                etInputSchool.setText(TextUtils.isEmpty(userData.school) ? TextUtils.isEmpty(userData.school_name)?"*必填":userData.school_name : userData.school);
                if(etInputSchool.getText().equals("*必填")){
                 etInputSchool.setTextColor(getResources().getColor(R.color.correct_grade_0_color));  //学校没有填写时显示必填提示
                }else {
                    etInputSchool.setTextColor(getResources().getColor(R.color.text_999999));  //已经选择学校
                }
            }
            areaId = userData.area_id;
            cityId = userData.city_id;
            // Mirrors the label fallback (school, then school_name), so a school known only by
            // name still passes the school check in SubmitClick.
            schoolName= TextUtils.isEmpty(userData.school) ? userData.school_name : userData.school;
            schoolId = userData.school_id;
            // Only "1" means female. "0", null or any other value shows and stores male.
            if ("0".equals(userData.genderid)) {
                tv_user_gender.setText("男");
                gender = "0";
                selectGender(gender);
            } else if ("1".equals(userData.genderid)) {
                tv_user_gender.setText("女");
                gender = "1";
                selectGender(gender);
            } else {
                tv_user_gender.setText("男");
                gender = "0";
                selectGender(gender);
            }
            // Looks up the profession name by id. If several entries match, the last one wins. If
            // none match, the label keeps its layout text.
            ArrayList<ProfessionObject.Data> list = ProfessionObject.getinstence();//获取专业信息并显示
            for (int i = 0; i < list.size(); i++) {
                if(list.get(i).professionid.equals(professionid)){
                    et_input_ide.setText(list.get(i).professionname);
                }
            }
        }else {
            // Without account data, professionid is "" and the region ids stay null, so
            // SubmitClick stops at the region check.
            et_input_phone.setText(TextUtils.isEmpty(phone) ? "" : phone);  //如果用户没有登陆，显示传入的手机号
            professionid = "";
        }
    }

    /*选择性别*/
    private void selectGender(String gender) {
        // Swaps the selected and unselected radio drawables. Any code other than "1" marks the
        // male option.
        if ("0".equals(gender)) {
            user_gender_men.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.select_gender), null, null, null);
            user_gender_women.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.unselect_gender), null, null, null);
        } else if ("1".equals(gender)) {
            user_gender_men.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.unselect_gender), null, null, null);
            user_gender_women.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.select_gender), null, null, null);
        } else {
            user_gender_men.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.select_gender), null, null, null);
            user_gender_women.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.unselect_gender), null, null, null);
        }
    }

    /**
     * Validates the form, shows a spinner and sends the update. It returns early with a toast on a
     * bad nickname, a missing region or a required school that is missing.
     */
    private void SubmitClick() {
        String nickname = etInputNickName.getText().toString().trim();
        // The limit of 16 comes from the toast. How characters are counted is decided by
        // StringCheckUtil.
        if (!StringCheckUtil.validateStrByLength(nickname, 16)) {
            LToast.showToast("昵称不要超过16个字符");
            return;
        }

        String gender = this.gender;
        String province = provinceid;
        // All three region ids must be non-empty. A region that loaded with only a province from
        // account data, and was never re-picked, fails here.
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(areaId) || TextUtils.isEmpty(cityId)) {
            LToast.showToast("请选择地区");
            return;
        }
        // When none of the optional tests hold, a school still passes if either a school id or a
        // school name is set. For example, role_type 1, featureflag 0, profession "3", and empty
        // id and name show "请选择学校" and return.
        if (AccountManager.getInstance().getUserData() != null && (((AccountManager.getInstance().getUserData().featureflag & 1) == 1 && AccountManager.getInstance().getUserData().role_type != 2)||AccountManager.getInstance().getUserData().role_type == 2||AccountManager.getInstance().getUserData().ukind == 1||AccountManager.getInstance().getUserData().ukind_verify == 1||AccountManager.getInstance().getUserData().role_type == 3)) {
            // 学校非必填
        } else if (professionid.equals("7") || professionid.equals("6") || professionid.equals("5") || !TextUtils.isEmpty(schoolId) || !TextUtils.isEmpty(schoolName))  {
            // 学校非必填或已选择
        } else {
            LToast.showToast("请选择学校");
            return;
        }


        // Replaces any earlier spinner. The new one is also passed to the request so its callbacks
        // dismiss this exact instance.
        if(null!=progressDialog)
        progressDialog.dismiss();
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("请稍候...");
        progressDialog.show();
        // The account's id, parsed as a decimal long, takes precedence over the id from the
        // intent.
        long uid = this.uid;
        String user=AccountManager.getInstance().getUserId();
        if (!TextUtils.isEmpty(user)) {
            uid = Long.parseLong(user);
        }
        sendModifyUserInfoRequest(uid, nickname, etInputIntro.getText().toString().trim(), professionid, province, gender, userPhotoObject, progressDialog);
    }

    /**
     * Posts every form field to the modify_user_info endpoint with the session token. Region and
     * school values come from the activity's fields rather than from the parameters.
     */
    private void sendModifyUserInfoRequest(long uid, final String nickname, String intro,
                                           String professionid, String provinceid, final String gender, UserPhotoObject userPhotoObject, final ProgressDialog progress) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v2_3_2/user/modify_user_info";
        param.addPostParameter("uid", uid + "");
        param.addPostParameter("bw_token", AccountManager.getInstance().getSession());

        // The nickname field holds the current name only as a hint, so an empty field sends no
        // sname and the server name is left as it is.
        if (!TextUtils.isEmpty(nickname)) {
            param.addPostParameter("sname", nickname);
        }
        param.addPostParameter("intro", intro);
        param.addPostParameter("professionid", professionid);
        param.addPostParameter("provinceid", provinceid);
        param.addPostParameter("genderid", gender);
        param.addPostParameter("area_id", areaId);
        param.addPostParameter("city_id", cityId);
        // A picked school sends its id and name. Otherwise the free-text name goes as "school",
        // and the id and name are sent empty.
        if(!TextUtils.isEmpty(schoolId)){
            param.addPostParameter("school_id", schoolId);
            param.addPostParameter("school_name", schoolName);
        }else {
            param.addPostParameter("school",schoolName);
            param.addPostParameter("school_id", "");
            param.addPostParameter("school_name", "");
        }
        // The avatar is sent as the JSON form of the upload response's data, and only after an
        // upload has succeeded for the current photo.
        if (userPhotoObject != null) {
            String record = JSONObject.toJSONString(userPhotoObject.data);
            param.addPostParameter("avatar", record);
        }
        HttpUtil.post(param, new ParsedHttpResponseHandler<InformationObject>() {
                    @Override
                    public void success(InformationObject response) {
                        // Re-fetches the account so that AccountManager's user data reflects the
                        // saved values for the screens that read it.
                        AccountManager.getInstance().updateUserInfo(AccountManager.getInstance().getSession(),AccountManager.getInstance().getUserId());
                        InformationObject.Data userInfo = response.data;
                            // Waits one second before closing the spinner, posting the sticky
                            // home-refresh event and finishing.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    progress.dismiss();
                                    EventBus.getDefault().postSticky(new RefreshHomeEvent(true));
                                    finish();
                                }
                            }, 1000);

                    }

                    @Override
                    public void failed(InformationObject response, String failString, String failReasonType) {
                        progress.dismiss();
                        // Error 805 is the duplicate-nickname case and gets its own toast. Every
                        // other failure goes to the base handler.
                        if (null != response && response.errno == 805) {
                            LToast.showToast("昵称已存在，请修改昵称后重试");
                        } else
                            super.failed(response, failString, failReasonType);

                    }
                }
        );
    }

    /**
     * 上传头像到服务器
     */
    private void uploadPhoto(File selectedFile) {
        // Dismissed first so that only one spinner is ever tracked in progressDialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在上传头像，请稍候...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        sendUploadPhotoRequest(selectedFile);
    }

    /**
     * The uid and token travel as query parameters and the image as a multipart POST field to the
     * user_pic upload path.
     */
    private void sendUploadPhotoRequest(File selectedFile) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/upload/user_pic";
        param.addGetParameter("uid", AccountManager.getInstance().getUserId());
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        param.addPostParameter("file", selectedFile);
        HttpUtil.post(param, new ParsedHttpResponseHandler<UserPhotoObject>() {
                    @Override
                    public void success(UserPhotoObject response) {
                        // Storing the response marks the photo as uploaded, so refreshPhotos now
                        // shows the local file and SubmitClick will send it.
                        progressDialog.dismiss();
                        userPhotoObject = response;
                        refreshPhotos();
                    }

                    @Override
                    public void failed(UserPhotoObject basicresponse, String failString, String failReasonType) {
                        // userPhotoObject stays null while photos still holds the path, so the
                        // next onResume tries the upload again.
                        progressDialog.dismiss();
                        LToast.showToast("上传头像失败，请重试");
                        super.failed(basicresponse, failString, failReasonType);
                    }
                }

        );
    }

    /**
     * Routes each row's tap by view id: child screens for region, profession, intro, school and
     * phone, direct gender selection, and the save button.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_input_city:
                startActivityForResult(new Intent(ModifyUserInfoActivity.this, LocationActivity.class), CITY_REQUESTCODE);
                break;
            case R.id.rl_input_ide:
                startActivityForResult(new Intent(ModifyUserInfoActivity.this, IdentityActivity.class), PRO_REQUESTCODE);
                break;
            case R.id.rl_input_intro:
                Intent intent = new Intent(ModifyUserInfoActivity.this,IntroActivity.class);
                intent.putExtra("intro",etInputIntro.getText().toString().trim());
                startActivityForResult(intent, INTRO_REQUESTCODE);
                break;
            case R.id.rl_input_school:
                Intent intent1 = new Intent(ModifyUserInfoActivity.this, SchoolActivity.class);
                // The school picker receives the current region and profession ids, which may
                // still be null when no account data was loaded.
                intent1.putExtra("provinceid",provinceid);
                intent1.putExtra("area_id",areaId);
                intent1.putExtra("city_id",cityId);
                intent1.putExtra("professionid",professionid);
                startActivityForResult(intent1, SCHOOL_REQUESTCODE);
                break;
            case R.id.user_gender_men:
                gender = "0";
                selectGender(gender);
                break;
            case R.id.user_gender_women:
                gender = "1";
                selectGender(gender);
                break;
            // The save button from initView is the only caller of SubmitClick.
            case R.id.tv_actionbar_right:

                SubmitClick();
                break;

            // Started without a result code. Any phone change comes back through the
            // ModifySuccessEvent subscriber instead.
            case R.id.rl_phone:
                startActivity(new Intent(this,ExChangeActivity.class));
                break;
        }
    }

    /**
     * Plain back navigation. Nothing is submitted, so unsaved edits are dropped.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}

/*
 * Runs the screen where a student picks one artwork photo, writes a description, chooses a
 * category and a teacher, and submits a free or paid correction request, with an optional coupon.
 * The draft lives in the static ActivityStatus plus the parallel results path list. The image
 * picker and the crop screen return paths through onActivityResult, which compresses them on a
 * worker thread into status.photos. Submitting validates the draft and uploads each photo through
 * PhotoUploadResponseHandler, while a worker thread polls until all photos are uploaded or 15
 * seconds pass. The request is then posted and, depending on the price label and the chosen
 * coupon, the screen finishes, creates an order for PayActivity, or redeems the coupon; completion
 * comes back as an EventBus VideoPayEvent, so the register in onCreate must stay paired with the
 * unregister in onDestroy.
 */
package com.app.meiyuan.ui.publish;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.RefreshEvent;
import com.app.meiyuan.account.VideoPayEvent;
import com.app.meiyuan.adapter.RecommendTeacherListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.CorrectCatalogObject;
import com.app.meiyuan.bean.CorrectCouponData;
import com.app.meiyuan.bean.CouponPriceInfo;
import com.app.meiyuan.bean.OrderObject;
import com.app.meiyuan.bean.PubTweetObject;
import com.app.meiyuan.bean.TuijianTeacherObject;
import com.app.meiyuan.bean.UploadPhotoObject;
import com.app.meiyuan.bean.WebPhotoObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.ImageUtil;
import com.app.meiyuan.multi_image_selector.MultiImageSelector;
import com.app.meiyuan.mvp.framework.ui.coupon.AwardActivity;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.tag.CorrectCatalog;
import com.app.meiyuan.ui.pay.CouponActivity;
import com.app.meiyuan.ui.pay.PayActivity;
import com.app.meiyuan.ui.personal.MyCoupionActivity;
import com.app.meiyuan.ui.welcome.HomeActivity;
import com.app.meiyuan.util.LLog;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.StringCheckUtil;
import com.app.meiyuan.util.StringUtils;
import com.app.meiyuan.util.UIUtils;
import com.app.meiyuan.widgets.flowlayout.FlowLayout;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mylhyl.acp3.Acp;
import com.mylhyl.acp3.AcpListener;
import com.mylhyl.acp3.PermissionRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements OnClickListener only for the category and teacher rows; every other view gets its own
 * anonymous listener in initView or addPictureFile. Fields left package-visible are read and
 * written directly by the recommended-teacher listener and response handler classes in this
 * package.
 */
public class FufeiWorkSubmitActivity extends BaseActivity implements OnClickListener {
    private RelativeLayout ly_chose_teacher;
    private RelativeLayout ly_chose_fenlei;

    private EditText pic_intro;
    private ImageView btn_delete_pic;
    /**
     * Spinner shown while picked photos are read and compressed; processPhotosAsync replaces it on
     * each call and onDestroy dismisses it.
     */
    ProgressDialog progressDialog = null;
    private FlowLayout pictureFlw;
    private LayoutInflater inflater;

    /**
     * Draft state for one submission: the chosen photos with their upload states, and the
     * two-level category.
     */
    static class ActivityStatus {
        public ArrayList<PhotoObject> photos = new ArrayList<PhotoObject>();
        /**
         * Keyed by PhotoObject, which does not override equals or hashCode, so a lookup matches
         * only the same instance stored in photos. Every photo needs an entry here before upload
         * code runs, because checkIsAllPhotoUploaded, uploadPhotos and sendUploadPhotoRequest
         * dereference get(po) without a null check; appendPhoto and processPhotos add one for each
         * photo.
         */
        public HashMap<PhotoObject, PhotoUploadResult> photoResults = new HashMap<PhotoObject, PhotoUploadResult>();

        /**
         * An empty string means not chosen. onPublishClick rejects the draft only when both levels
         * are empty, and refreshCatalog shows the label only when topCategory is set.
         */
        public String topCategory = "";
        public String secondCategory = "";
        public ArrayList<String> tags = new ArrayList<String>();
    }

    /**
     * filePath points at the compressed copy made by compressPhoto; the picked original stays in
     * results.
     */
    static class PhotoObject {
        public String fileName = "";
        public String filePath = "";
    }

    /**
     * Upload state of one photo: result takes the PHOTO_STATUS_ values, and normal holds the image
     * descriptor from the upload reply, reset to null whenever an upload fails.
     */
    static class PhotoUploadResult {
        public int result = 0;
        public WebPhotoObject normal = null;

        /**
         * Builds {"n": {"url", "w", "h"}} from normal, so it may only be called after a successful
         * upload has filled normal; with normal null the first put throws a NullPointerException.
         */
        public JSONObject toJson() {
            JSONObject obj = new JSONObject();
            JSONObject descW = new JSONObject();
            descW.put("url", normal.url);
            descW.put("w", normal.w);
            descW.put("h", normal.h);
            obj.put("n", descW);
            return obj;
        }

    }

    /**
     * Upload life cycle of a photo: NONE when it is added, UPLOADING once its request is sent,
     * then UPLOADED or FAILED from PhotoUploadResponseHandler. uploadPhotos resends only NONE and
     * FAILED photos.
     */
    public static final int PHOTO_STATUS_NONE = 0;
    public static final int PHOTO_STATUS_UPLOADING = 1;
    public static final int PHOTO_STATUS_UPLOADED = 2;
    public static final int PHOTO_STATUS_FAILED = 3;
    public static final int ACTION_CHOOSE_CATALOG = 103;
    public static final int TEACHER_STATUS_DETAIL = 4;
    public static final int TEACHER_STATUS_CORRECT = 5;
    public static final int TEACHER_STATUS_HOME = 6;
    /**
     * Set by the compression callback in compressPhoto and cleared when the image picker returns;
     * while it is non-null, onPublishClick shows the reselect dialog instead of uploading.
     */
    private String fName;

    /**
     * One instance is shared by every FufeiWorkSubmitActivity. dataClear resets it in onCreate, so
     * a new screen never starts with an earlier draft's photos or category.
     */
    public static ActivityStatus status = new ActivityStatus();

    /**
     * Catalog tree from the catalog reply; when present it is put into the chooser intent, so
     * ChooseCorrectCatalogActivity receives the data this screen already fetched.
     */
    private CorrectCatalogObject correctCatalogObject;
    private String teacher_avater;
    private int teacher_red;
    /**
     * teacher_v of exactly 1 shows the verified badge. teacher_red is tested on bit 0 only, so 3
     * shows the red badge and 2 hides it.
     */
    private int teacher_v;

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //友盟统计-进入学员发布批改请求数
        MobclickAgent.onEvent(this, "into_publishBegCorrect");

        EventBus.getDefault().register(this);
        // status is static, so the previous screen's photos and category must be wiped before the
        // layout and intent data are used.
        dataClear();

        setContentView(R.layout.activity_fufei_work_submit);
        // Must run before initView, which reads teachername, correct_fee, the avatar and the badge
        // values to fill the teacher row and the price label.
        getIntentData();
        // initFlw assigns inflater, which the dialogs built later and every addPictureFile call
        // use.
        initFlw();
        initView();
        contentChangeToButtonStatus();
        // Both requests reply asynchronously: the catalog reply fills correctCatalogObject, and
        // the coupon reply sets up the coupon row through initDefaultCouponView.
        requestCatalogInfo();
        getCorrectCouponListData();
    }

    private int fromwhere;
    String teacheruid;
    private String teachername;
    private int correct_fee;
    /**
     * Each holds the category label when the current teacher accepts that category, and null
     * otherwise; rereshUserInfo compares them with the chosen top category to decide whether the
     * teacher still fits.
     */
    String issketch, isdrawing, iscolor, isdesign;


    /**
     * Missing extras leave teacheruid and teachername null and the int values at 0, the default of
     * Bundle.getInt. The screen then starts with the placeholder teacher row and the free label.
     */
    private void getIntentData() {


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            teacheruid = extras.getString("teacher_id");
            teachername = extras.getString("teacher_name");
            teacher_avater = extras.getString("teacher_avater");
            teacher_red = extras.getInt("teacher_red");
            teacher_v = extras.getInt("teacher_v");
            fromwhere = extras.getInt("fromwhere");
            correct_fee = extras.getInt("correct_fee");
            String _issketch = extras.getString("issketch");
            String _isdrawing = extras.getString("isdrawing");
            String _iscolor = extras.getString("iscolor");
            String _isdesign = extras.getString("isdesign");
            // A flag other than "1" leaves the field untouched, which on a new instance means
            // null.
            if (_issketch != null && _issketch.equals("1")) {
                issketch = "速写";
            }
            if (_isdrawing != null && _isdrawing.equals("1")) {
                isdrawing = "素描";
            }
            if (_iscolor != null && _iscolor.equals("1")) {
                iscolor = "色彩";
            }
            if (_isdesign != null && _isdesign.equals("1")) {
                isdesign = "设计";
            }


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android delivers onActivityResult before onResume, so a category just picked in the
        // chooser is shown here and checked against the current teacher.
        refreshCatalog();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Dismissing first keeps the spinner from outliving the window. The unregister matches the
        // register in onCreate, so EventBus stops holding this instance.
        if (progressDialog != null) progressDialog.dismiss();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Returns the draft to its empty state. Empty strings, not null, mean no category, which
     * matches the equals and isEmpty checks elsewhere.
     */
    private void dataClear() {
        //作品图片
        status.photoResults.clear();
        status.photos.clear();
        //作品分类
        status.secondCategory = "";
        status.tags.clear();
        status.topCategory = "";
    }

    @SuppressLint("InflateParams")
    private void initFlw() {
        // Adds the initial add-photo tile. addPictureFile later rebuilds the whole layout and
        // recreates this tile whenever no photo remains.
        inflater = LayoutInflater.from(this);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        pictureFlw = (FlowLayout) findViewById(R.id.pub_picture_add);
        View pictureView = inflater.inflate(R.layout.item_picture_layout, null);
        pictureView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ImageView imgView = (ImageView) pictureView.findViewById(R.id.item_picture_imv);
        TextView picNum = (TextView) pictureView.findViewById(R.id.item_picture_num);
        picNum.setVisibility(View.GONE);
        imgView.setImageResource(R.drawable.tianjiazhaopian);
        imgView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                gotoAppendPhoto();
            }
        });
        pictureFlw.addView(pictureView);
    }

    private ImageView right_arrow;
    private TextView fenlei_1;

    /**
     * 初始化优惠卷view
     */
    private void initDefaultCouponView() {
        // couponNumber stays null until the coupon reply reports a positive count, so isEmpty
        // covers both a missing reply and zero coupons. The selected state doubles as the
        // has-coupons flag that the coupon row click reads. The chosen coupon id and price are
        // dropped, but the price label is left as it is.
        if (TextUtils.isEmpty(couponNumber)) {
            coupon_tv.setText("免费获取");
            coupon_tv.setSelected(false);
        } else {
            coupon_tv.setSelected(true);
            coupon_tv.setText("您有（" + couponNumber + "）张改画券");
        }
        mUserCouponId = null;
        mCouponPrice = "";
    }

    private void initView() {
        coupon_tv = (TextView) findViewById(R.id.coupon_tv);
        // With coupons, the row opens the coupon chooser for the current teacher with the chosen
        // coupon id, and the answer returns under COUPON_CODE; without coupons, it opens
        // AwardActivity and expects no result.
        findViewById(R.id.coupon_content_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (coupon_tv.isSelected()) {
                    CouponActivity.startActivity(FufeiWorkSubmitActivity.this, null, teacheruid, mUserCouponId, COUPON_CODE);
                } else {
                    Intent actionIntent = new Intent(FufeiWorkSubmitActivity.this, AwardActivity.class);
                    startActivity(actionIntent);
                }
            }
        });


        ivTitlebarLeft = (ImageView) findViewById(R.id.iv_titlebar_back);
        ivTitlebarLeft.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Leaves at once only when the trimmed description is empty and results holds no
                // picked path; otherwise a confirmation dialog asks first.
                if (TextUtils.isEmpty(pic_intro.getText().toString().trim()) && results.size() <= 0) {
                    finish();
                } else {
                    @SuppressLint("InflateParams")
                    final View view_del = inflater.inflate(R.layout.iscorrect_dialog_layout, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(FufeiWorkSubmitActivity.this);
                    builder.setView(view_del);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();

                        }
                    });
                    // The negative button only closes the dialog, which AlertDialog does on any
                    // button press.
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    builder.show();
                }
            }
        });

        tvTitle = (TextView) findViewById(R.id.tv_titlebar_title);
        tvTitle.setText("求改画");

        tvTitlebarRight = (TextView) findViewById(R.id.tv_titlebar_right);
        tvTitlebarRight.setVisibility(View.VISIBLE);
        tvTitlebarRight.setText("免费提交");
        tvTitlebarRight.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before any validation toast appears. peekDecorView
                // returns null when the window has no decor yet, hence the check.
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Disabled so a second tap cannot start a parallel submission. Each validation
                // failure in onPublishClick and each onFailure callback later re-enables it.
                tvTitlebarRight.setEnabled(false);
                onPublishClick();
            }
        });
        btn_delete_pic = (ImageView) findViewById(R.id.btn_delete_pic);

        ly_chose_teacher = (RelativeLayout) findViewById(R.id.ly_chose_teacher);
        ly_chose_teacher.setOnClickListener(this);
        ly_chose_fenlei = (RelativeLayout) findViewById(R.id.ly_chose_fenlei);
        ly_chose_fenlei.setOnClickListener(this);
        fenlei_1 = (TextView) findViewById(R.id.fenlei_1);

        pic_intro = (EditText) findViewById(R.id.pic_intro);
        pic_intro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                contentChangeToButtonStatus();
            }
        });
        tv_name = (TextView) findViewById(R.id.teacher_name);
        right_arrow = (ImageView) findViewById(R.id.right_arrow);
        // No teacher name, or a negative fee, shows the placeholder text; rereshUserInfo compares
        // against that text to tell that no teacher is displayed. Both branches keep the row
        // enabled and the arrow visible, so the teacher can always be changed.
        if ("".equals(teachername) || teachername == null || correct_fee < 0) {
            tv_name.setText("更多老师");
            ly_chose_teacher.setEnabled(true);
            right_arrow.setVisibility(View.VISIBLE);
        } else {
            tv_name.setText(teachername);
            ly_chose_teacher.setEnabled(true);
            right_arrow.setVisibility(View.VISIBLE);
            // compareTo returns 1 only when the fee is above zero. A fee of 25 gives the label
            // ¥25提交, and 0 keeps the free label, whose exact text publishHttpHandler later
            // compares to decide whether an order is needed.
            BigDecimal bigDecimal = new BigDecimal("" + correct_fee);
            if (bigDecimal.compareTo(BigDecimal.ZERO) == 1) {
                tvTitlebarRight.setText("¥" + bigDecimal.intValue() + "提交");
            } else {
                tvTitlebarRight.setText("免费提交");
            }

        }

        ic_avater = (ImageView) findViewById(R.id.teacher_avatar);

        // The avatar is cropped to a circle, and the placeholder shows until the image loads.
        Glide.with(getApplicationContext())
                .load(teacher_avater)
                .placeholder(R.drawable.user_default)
                .transform(new GlideCircleTransform(this))
                .into(ic_avater);
        ic_v = (ImageView) findViewById(R.id.teacher_v);
        if (teacher_v == 1) {
            ic_v.setVisibility(View.VISIBLE);
        } else {
            ic_v.setVisibility(View.GONE);
        }
        ic_red = (ImageView) findViewById(R.id.teacher_red);
        if ((teacher_red & 1) == 1) {
            ic_red.setVisibility(View.VISIBLE);
        } else {
            ic_red.setVisibility(View.GONE);

        }
        ly_tuijian_teacher = (LinearLayout) findViewById(R.id.ly_tuijian_teacher);
        teacher_grid = (GridView) findViewById(R.id.teacher_grid);
        teacherListView = (XRecyclerView) findViewById(R.id.teacher_list_view);
        // The recommended-teacher list is a plain vertical list with pull-to-refresh and load-more
        // both off, so no gesture reloads it; its content comes from the response handler filling
        // mList.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        teacherListView.setLayoutManager(layoutManager);
        teacherListView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        teacherListView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        teacherListView.setPullRefreshEnabled(false);
        teacherListView.setLoadingMoreEnabled(false);

        couponTipCloseImg = (ImageView) findViewById(R.id.coupon_tip_close_img);
        couponContentTv = (TextView) findViewById(R.id.correct_remind_tip_tv);
        couponCheckTv = (TextView) findViewById(R.id.coupon_check_tv);
        correct_remind_view = (LinearLayout) findViewById(R.id.correct_remind_view);
        // Closing the reminder only hides it on this screen; nothing is stored.
        couponTipCloseImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                correct_remind_view.setVisibility(View.GONE);
            }
        });
        couponCheckTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent().setClass(FufeiWorkSubmitActivity.this, MyCoupionActivity.class));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The category row opens the catalog chooser with the current selection under request code
        // 111. The teacher row opens the teacher chooser. Both answers come back through
        // onActivityResult.
        switch (v.getId()) {
            case R.id.ly_chose_fenlei:
                Intent intent = new Intent(this, ChooseCorrectCatalogActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("top_catalog", status.topCategory);
                bundle.putString("second_catalog", status.secondCategory);
                bundle.putBoolean("choose_multi", false);
                if (correctCatalogObject != null) {
                    bundle.putSerializable("correctCatalogObject", correctCatalogObject);
                }
                bundle.putInt("tishiyu", 1);
                intent.putExtras(bundle);
                startActivityForResult(intent, 111);
                break;
            case R.id.ly_chose_teacher:
                Intent intent1 = new Intent(this, ChoseFufeiCorrectTeacherActivity.class);
                // mainType stays null until rereshUserInfo maps a category, so "0" is sent before
                // any category is chosen.
                intent1.putExtra("type", mainType == null ? "0" : mainType);
                startActivityForResult(intent1, ChoseFufeiCorrectTeacherActivity.CHOOSE_TEACHER);
                break;
            default:
                break;
        }

    }

    TextView tv_name;
    ImageView ic_avater;
    ImageView ic_v;
    ImageView ic_red;
    LinearLayout ly_tuijian_teacher;
    GridView teacher_grid;

    private void sendGetTeacherRequest(boolean isauto, String mainType) {
    }

    TuijianTeacherObject teainfoObject;
    XRecyclerView teacherListView;
    RecommendTeacherListAdapter tadapter;
    private boolean isrefresh = false;
    private boolean isSelect = false;
    ArrayList<TuijianTeacherObject.TeacherData> mList = new ArrayList<>();

    /**
     * Reply to requestCatalogInfo. On success the parsed tree goes into the shared CorrectCatalog
     * cache and into correctCatalogObject for the chooser intent. A non-zero errno goes to
     * ErrorResponseHandler, and a parse failure only toasts.
     */
    private AsyncHttpResponseHandler httpzanListHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            Toast.makeText(FufeiWorkSubmitActivity.this, "获取分类数据失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                CorrectCatalogObject pubTweetObject = null;
                try {
                    // A malformed body is swallowed here and leaves pubTweetObject null, which the
                    // next check reports.
                    pubTweetObject = JSONObject.parseObject(responseString, CorrectCatalogObject.class);
                } catch (com.alibaba.fastjson.JSONException e) {
                }
                if (pubTweetObject == null) {
                    LToast.showToast("获取分类数据失败");
                } else {
                    if (pubTweetObject.errno != 0) {
                        ErrorResponseHandler.handleError(pubTweetObject.errno, pubTweetObject.msg);
                    } else {
                        if (pubTweetObject.data != null) {
                            CorrectCatalog catalog = CorrectCatalog.getInstance();
                            catalog.setObject(pubTweetObject);
                            catalog.flush();
                            catalog.loadFromCache();
                            correctCatalogObject = pubTweetObject;
                        }
                    }
                }
            }

        }
    };

    /**
     * Rebuilds the picture strip from scratch on each call, so it must run again on the UI thread
     * after any change to photos; processPhotos posts it with runOnUiThread for that reason. Each
     * photo gets a tile with a delete button and a preview tap.
     */
    public void addPictureFile(final ActivityStatus _status) {

        pictureFlw.removeAllViews();

        // The same pixel size is used for width and height, which gives square, center-cropped
        // thumbnails.
        int screenWidth = this.getResources().getDimensionPixelSize(R.dimen.pub_work_image_size);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        for (int i = 0; i < _status.photos.size(); i++) {
            View pictureView = inflater.inflate(R.layout.item_picture_layout, null);
            LayoutParams lParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            TextView picNum = (TextView) pictureView.findViewById(R.id.item_picture_num);
            picNum.setVisibility(View.GONE);
            pictureView.setLayoutParams(lParams);

            {
                btn_delete_pic = (ImageView) pictureView.findViewById(R.id.btn_delete_pic);

                if (i < _status.photos.size()) {

                    final PhotoObject photoObject = _status.photos.get(i);
                    btn_delete_pic.setVisibility(View.VISIBLE);
                    // Each tile captures its own index. The index stays correct because every
                    // delete rebuilds all tiles with fresh indexes.
                    final int picptoIndex = i;

                    btn_delete_pic.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Removes the photo, its upload entry and the path at the same index
                            // in results, so photos and results stay index-aligned, then redraws
                            // the strip.
                            PhotoObject po = _status.photos.remove(picptoIndex);
                            _status.photoResults.remove(po);
                            results.remove(picptoIndex);
                            addPictureFile(_status);
                        }
                    });
                    final ImageView imgView = (ImageView) pictureView.findViewById(R.id.item_picture_imv);
                    imgView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // Opens the crop screen in preview mode on this image. When it returns
                            // RESULT_OK under REQUEST_CORP, onActivityResult replaces the whole
                            // selection with its list.
                            Intent intent = new Intent();
                            intent.setClass(FufeiWorkSubmitActivity.this, PictureCorpActivity.class);
                            intent.putExtra("from_where", 0);
                            intent.putExtra("picIndex", picptoIndex);
                            intent.putExtra("isPreview", 1);
                            intent.putStringArrayListExtra("caeraList", results);
                            startActivityForResult(intent, PictureCorpActivity.REQUEST_CORP);
                        }
                    });
                    // A tile is added only when the photo has a path; a photo with a null path
                    // gets no tile.
                    if (photoObject.filePath != null) {
                        Glide.with(this.getApplicationContext())
                                .load(photoObject.filePath)
                                .asBitmap()
                                .centerCrop()
                                .override(screenWidth, screenWidth)
                                .into(imgView);

                        pictureFlw.addView(pictureView);
                    }
                }
            }
        }
        // appendPhoto keeps at most one photo, so one chosen image hides the add tile, and
        // deleting it brings the tile back.
        if (_status.photos.size() < 1) {
            //放一张加号图片
            View pictureView = inflater.inflate(R.layout.item_picture_layout, null);
            ImageView imgView = (ImageView) pictureView.findViewById(R.id.item_picture_imv);
            TextView picNum = (TextView) pictureView.findViewById(R.id.item_picture_num);
            picNum.setVisibility(View.GONE);
            pictureView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            imgView.setImageResource(R.drawable.tianjiazhaopian);

            imgView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    gotoAppendPhoto();
                }
            });

            pictureFlw.addView(pictureView);
        }
    }

    private void gotoAppendPhoto() {
        pickImage();

    }

    /**
     * Resource id from the latest successful upload reply, sent as source_pic_rid by
     * sendPublishRequest; with at most one photo, it belongs to that photo.
     */
    private String pic_rid;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /*优惠券*/
        if(requestCode==COUPON_CODE){
            // A chosen coupon lowers the label price. Fee 30 with coupon_price "10" gives 30 - 10
            // = 20 and the label ¥20提交; fee 5 with price "10" gives -5 and the free label.
            // coupon_price must be a decimal string for BigDecimal to parse it.
            if(resultCode==RESULT_CODE && data != null){
                mCouponPrice = data.getStringExtra("coupon_price");
                coupon_tv.setText("-¥"+mCouponPrice);
                BigDecimal payBigDecimal = (new BigDecimal(""+correct_fee)).subtract(new BigDecimal(mCouponPrice));
                if (payBigDecimal.compareTo(BigDecimal.ZERO)==1) {
                    tvTitlebarRight.setText("¥"+payBigDecimal.intValue()+"提交");
                }else{
                    tvTitlebarRight.setText("免费提交");
                }
                mUserCouponId = data.getStringExtra("usercouponid");
            }else{
                coupon_tv.setText("您有（"+couponNumber+"）张改画券");
                mUserCouponId = null;
                mCouponPrice = "";
                BigDecimal payBigDecimal = (new BigDecimal(""+correct_fee));
                if (payBigDecimal.compareTo(BigDecimal.ZERO)==1) {
                    tvTitlebarRight.setText("¥"+payBigDecimal.intValue()+"提交");
                }else{
                    tvTitlebarRight.setText("免费提交");
                }
            }
        }


        // The teacher chooser answers with result code 234. Everything below overwrites the
        // current teacher, and each flag extra must be present because equals is called on it.
        if (requestCode == ChoseFufeiCorrectTeacherActivity.CHOOSE_TEACHER && resultCode == 234 && data != null) {
            if (teainfoObject != null) {
                // When opened with fromwhere 6, the value of TEACHER_STATUS_HOME, the matching
                // entry of the recommended list is marked selected and the others cleared, so the
                // list shows the same choice.
                if (teainfoObject.data != null && fromwhere == 6) {
                    for (int i = 0; i < teainfoObject.data.size(); i++) {
                        if(data.getStringExtra("teacherid").equals(teainfoObject.data.get(i).uid)){
                            teainfoObject.data.get(i).isSelected = true;
                        }else {
                            teainfoObject.data.get(i).isSelected = false;
                        }
                    }
                    tadapter.notifyDataSetChanged();
                }
            }
            teacheruid = data.getStringExtra("teacherid");
            tv_name.setText(data.getStringExtra("teachername"));
            // correct_fee arrives as a decimal string, and intValue drops any fraction, so "29.90"
            // becomes 29 for both the stored fee and the label.
            BigDecimal bigDecimal = new BigDecimal(data.getStringExtra("correct_fee"));
            correct_fee=bigDecimal.intValue();
            if (bigDecimal.compareTo(BigDecimal.ZERO)==1) {
                tvTitlebarRight.setText("¥"+bigDecimal.intValue()+" 提交");
            }else{
                tvTitlebarRight.setText("免费提交");
            }

            //更换老师后重置优惠券
            initDefaultCouponView();

            contentChangeToButtonStatus();

            if (data.getStringExtra("issketch").equals("1")) {
                issketch = "速写";
            } else {
                issketch = null;
            }

            if (data.getStringExtra("isdrawing").equals("1")) {
                isdrawing = "素描";
            } else {
                isdrawing = null;
            }

            if (data.getStringExtra("iscolor").equals("1")) {
                iscolor = "色彩";
            } else {
                iscolor = null;
            }

            if (data.getStringExtra("isdesign").equals("1")) {
                isdesign = "设计";
            } else {
                isdesign = null;
            }


            Glide.with(getApplicationContext())
                    .load(data.getStringExtra("teacher_avater"))
                    .placeholder(R.drawable.user_default)
                    .transform(new GlideCircleTransform(this ))
                    .into(ic_avater);

            // The badges follow the same rules as in initView: the verified badge shows at exactly
            // 1, the red badge on bit 0, and each value defaults to 0 when absent.
            if (data.getIntExtra("teacher_v", 0) == 1) {
                ic_v.setVisibility(View.VISIBLE);
            } else {
                ic_v.setVisibility(View.GONE);
            }
            if ((data.getIntExtra("teacher_red", 0) & 1) == 1) {
                ic_red.setVisibility(View.VISIBLE);
            } else {
                ic_red.setVisibility(View.GONE);

            }

        }
        // Only a changed selection is stored; onResume then calls refreshCatalog, which shows it
        // and checks it against the teacher. data is read without a null check, so a RESULT_OK
        // answer must carry an intent.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            String catalog1 = data.getStringExtra("top_catalog");
            final String catalog2 = data.getStringExtra("second_catalog");
            if (!status.topCategory.equals(catalog1) || !status.secondCategory.equals(catalog2)) {
                status.topCategory = catalog1;
                status.secondCategory = catalog2;
                contentChangeToButtonStatus();
            }
        }

        // Request code 4 comes from the image selector started in pickImage. The new paths replace
        // the whole draft and clear fName, and the crop screen opens next; until the crop result
        // arrives, the strip shows only the add tile.
        if (requestCode == 4 && resultCode == RESULT_OK) {
            fName = null;
            mSelectPath = data.getStringArrayListExtra("select_result");
            status.photoResults.clear();
            status.photos.clear();
            results.clear();
            results.addAll(mSelectPath);
            addPictureFile(status);
            Bundle bd = new Bundle();
            bd.putStringArrayList("caeraList", results);
            Intent intent = new Intent(this, PictureCorpActivity.class);
            intent.putExtras(bd);
            startActivityForResult(intent, PictureCorpActivity.REQUEST_CORP);
        }

        // The crop result again replaces the selection, and compression then runs on a worker
        // thread; photos stays empty until processPhotos finishes.
        if (requestCode == PictureCorpActivity.REQUEST_CORP && resultCode == RESULT_OK) {
            mSelectPath = data.getStringArrayListExtra("caeraList");
            status.photoResults.clear();
            status.photos.clear();
            results.clear();
            results.addAll(mSelectPath);
            processPhotosAsync(results, -1);
            contentChangeToButtonStatus();
        }
    }

    /**
     * Picked image paths, uncompressed, as returned by the selector or the crop screen, kept
     * index-aligned with status.photos. The list also seeds the selector's preselection and the
     * preview intent, and the back-button check reads whether it is empty.
     */
    private ArrayList<String> results = new ArrayList<>();
    private ArrayList<String> mSelectPath;

    /**
     * resIndex -1 appends every path; any other value replaces the photo at that index with the
     * first path. One spinner covers the whole batch and is dismissed on the UI thread when the
     * worker ends.
     */
    private void processPhotosAsync(final ArrayList<String> photoPaths, final int resIndex) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在读取图片");
        progressDialog.show();
        // Compression reads and writes files, so it runs on a plain thread, and every view update
        // is posted back with runOnUiThread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                processPhotos(photoPaths, resIndex);

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });
            }
        }).start();
    }

    /**
     * Any exception stops the batch and shows a retry toast. Photos appended before the failure
     * stay in the draft, but the strip is not redrawn.
     */
    private void processPhotos(ArrayList<String> photoPaths, int resIndex) {
        try {
            if (resIndex == -1) {
                for (String candidate : photoPaths) {
                    appendPhoto(compressPhoto(candidate));
                }
            } else {
                // Replacement path: compresses only photoPaths.get(0) and gives the existing
                // PhotoObject a new upload entry in state NONE, so the photo will be uploaded
                // again.
                String path = compressPhoto(photoPaths.get(0));
                PhotoObject photoObj = status.photos.get(resIndex);
                photoObj.fileName = new File(path).getName();
                photoObj.filePath = path;
                status.photoResults.put(photoObj, new PhotoUploadResult());
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addPictureFile(status);
                }
            });
        } catch (final Exception ex) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LToast.showToast("加载图片时遇到错误，请重试...");
                }
            });
        }
    }

    /**
     * Caps the draft at one photo: once one is stored, any later path is ignored. The new photo
     * gets an upload entry in state NONE so the upload code finds it.
     */
    private void appendPhoto(final String path) {
        if (status.photos.size() >= 1)
            return;
        PhotoObject obj = new PhotoObject();
        obj.fileName = new File(path).getName();
        obj.filePath = path;
        status.photos.add(obj);
        status.photoResults.put(obj, new PhotoUploadResult());
    }

    /**
     * Writes the compressed copy into the app's external files directory "photo" under the source
     * file name, so two picks with the same name share one target file. The returned path is
     * always the target file; the callback only records fName.
     */
    private String compressPhoto(final String path) {
        //压缩图片
        File f = new File(path);
        String photoName = f.getName();
        File photoPath = getExternalFilesDir("photo");
        photoPath.mkdirs();
        File newFile = new File(photoPath, photoName);
        ImageUtil.compressImageFile(f, newFile, ImageUtil.readRotateDegree(f), new WorkSubmitActivity.resultFile() {
            @Override
            public void onResult(String filePath) {
                fName = filePath;
            }
        });
        return newFile.getAbsolutePath();
    }

    /**
     * Checks run in this order: a photo, the description length, a non-empty description, a
     * category, a teacher, then the compression flag. Each failure toasts and re-enables the
     * submit button.
     */
    private void onPublishClick() {
        if (status.photos.size() == 0) {
            LToast.showToast("请选择图片");
            tvTitlebarRight.setEnabled(true);
            return;
        }
        final String text = pic_intro.getText().toString().trim();
        if (!(StringCheckUtil.validateStrByLength(text, 240))) {
            LToast.showToast("描述不能超过120个字");
            tvTitlebarRight.setEnabled(true);
            return;
        }
        if (TextUtils.isEmpty(text)) {
            LToast.showToast("作品描述不能为空");
            tvTitlebarRight.setEnabled(true);
            return;
        }
        // At least one of the two category levels must be set.
        if (TextUtils.isEmpty(status.topCategory) && TextUtils.isEmpty(status.secondCategory)) {
            LToast.showToast("请选择分类");
            tvTitlebarRight.setEnabled(true);
            return;
        }
        if (TextUtils.isEmpty(teacheruid)) {
            LToast.showToast("请选择批改老师");
            tvTitlebarRight.setEnabled(true);
            return;
        }
        // A null fName means the compression callback has not fired since the last selection, so
        // uploading starts; otherwise a dialog asks for another image.
        if (fName == null) {
            tvTitlebarRight.setEnabled(false);
            sendPublishRequestAsync();
        } else {
            tvTitlebarRight.setEnabled(true);
            @SuppressLint("InflateParams")
            View view1 = inflater.inflate(R.layout.iscorrect_dialog_layout, null);
            TextView tview = (TextView) view1.findViewById(R.id.lv_dialog);
            AlertDialog.Builder builder = new AlertDialog.Builder(FufeiWorkSubmitActivity.this);
            builder.setView(view1);
            // Confirming removes the first photo, its upload entry and its path, which brings the
            // add tile back; fName stays set until a new selection returns from the picker.
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (status.photos.size() > 0) {
                        PhotoObject photoObject = status.photos.remove(0);
                        status.photoResults.remove(photoObject);
                        results.remove(0);
                        addPictureFile(status);
                    }

                }
            });
            // The message depends on whether a photo is still in the draft when the dialog is
            // built.
            if (status.photos.size() > 0) {
                tview.setText("作品图片不符合批改要求，请重新选择");
            } else {
                tview.setText("请添加作品图片");
            }

            builder.show();
        }
    }

    /**
     * Runs publishRequest on a worker thread because it blocks while polling. This dialog is
     * separate from progressDialog and closes when the worker ends; the submit request then shows
     * its own progress through showProgressDialog.
     */
    private void sendPublishRequestAsync() {

        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("正在上传图片...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                publishRequest();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                });
            }
        }).start();
    }

    /**
     * True only when every photo is UPLOADED, and also true for an empty list. publishRequest
     * calls it through UIUtils.askOnMainThread, so the upload states are read on the main thread.
     */
    private boolean checkIsAllPhotoUploaded() {
        boolean result = true;
        for (PhotoObject po : status.photos) {
            if (status.photoResults.get(po).result != PHOTO_STATUS_UPLOADED)
                result = false;
        }
        return result;
    }

    /**
     * Starts the uploads on the UI thread, polls from this worker thread until every photo is
     * uploaded or 15 s pass, then hands the outcome back to the UI thread.
     */
    private void publishRequest() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                uploadPhotos();
            }
        });
        long t0 = System.currentTimeMillis();
        boolean allUploaded = false;
        // Exits when all photos are uploaded or when t1 - t0 exceeds 15 * 1000 = 15000 ms. A
        // FAILED upload is not resent inside this loop, so a single failure keeps the loop running
        // until the limit.
        while (true) {
            boolean uploaded = UIUtils.askOnMainThread(() -> checkIsAllPhotoUploaded());
            long t1 = System.currentTimeMillis();
            if (uploaded || (t1 - t0 > 15 * 1000)) {
                allUploaded = uploaded;
                break;
            }
        }

        if (allUploaded) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sendPublishRequest();
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LToast.showToast("提交照片失败，请重试");
                    tvTitlebarRight.setEnabled(true);
                }
            });
        }
    }

    /**
     * Skips photos that are UPLOADING or UPLOADED, so a repeated submit resends only photos that
     * never uploaded or that failed.
     */
    private void uploadPhotos() {

        for (PhotoObject po : status.photos) {
            PhotoUploadResult ur = status.photoResults.get(po);
            if (ur.result == PHOTO_STATUS_NONE || ur.result == PHOTO_STATUS_FAILED)
                sendUploadPhotoRequest(po);
        }
    }

    private void sendUploadPhotoRequest(PhotoObject po) {
        // Marked UPLOADING before the request is sent, so a second uploadPhotos pass does not send
        // this photo twice.
        status.photoResults.get(po).result = PHOTO_STATUS_UPLOADING;
        HttpRequestParam httpRequestParam = new HttpRequestParam();
        httpRequestParam.scheme = URLDefine.SCHEME;
        httpRequestParam.host = URLDefine.HOST;
        httpRequestParam.path = "/v1_2/correct/upload_pic";
        httpRequestParam.addPostParameter("token", AccountManager.getInstance().getSession());
        httpRequestParam.addPostParameter("img_file", new File(po.filePath));
        HttpUtil.post(httpRequestParam, new PhotoUploadResponseHandler(po));
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Sends the trimmed description, the teacher id, the uploaded image's pic_rid and both
     * category levels; publishHttpHandler handles the reply.
     */
    private void sendPublishRequest() {
        showProgressDialog();
        final String text = pic_intro.getText().toString().trim();
        HttpRequestParam httpRequestParam = new HttpRequestParam();
        httpRequestParam.scheme = URLDefine.SCHEME;
        httpRequestParam.host = URLDefine.HOST;
        httpRequestParam.path = "/v4/correct/submit";
        String token = AccountManager.getInstance().getSession();
        httpRequestParam.addPostParameter("token", token);
        httpRequestParam.addPostParameter("content", text);
        httpRequestParam.addPostParameter("teacheruid", teacheruid);
        httpRequestParam.addPostParameter("source_pic_rid", pic_rid);
        httpRequestParam.addPostParameter("f_catalog", status.topCategory);
        httpRequestParam.addPostParameter("s_catalog", status.secondCategory);
        HttpUtil.post(httpRequestParam, publishHttpHandler);
    }

    /**
     * Handles the submit reply and picks the next step from three things: the reply, the current
     * price label and the chosen coupon.
     */
    private AsyncHttpResponseHandler publishHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            tvTitlebarRight.setEnabled(true);
            dismissProgressDialog();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                PubTweetObject pubTweetObject = null;
                try {
                    pubTweetObject = JSONObject.parseObject(responseString, PubTweetObject.class);
                } catch (JSONException e) {
                    dismissProgressDialog();
                }
                // Covers both an unparsable body and a non-zero error code.
                if (pubTweetObject == null || pubTweetObject.errno != 0) {
                    LToast.showToast("批改请求提交失败");
                    tvTitlebarRight.setEnabled(true);
                } else {
                    // The flow continues only with a missing data object or an empty message; any
                    // other message is shown to the user and the button is re-enabled.
                    if (pubTweetObject.data == null || "".equals(pubTweetObject.data.message)) {
                        // needOrder is true when the label shows a price, or when the fee is
                        // positive and a coupon is chosen. Example: fee 30 with a coupon priced 30
                        // gives the free label but a coupon id, so needOrder is true. A missing
                        // data object then counts as failure; otherwise the coupon branch below
                        // runs.
                        boolean needOrder = !TextUtils.equals("免费提交",tvTitlebarRight.getText().toString()) || (correct_fee>0&&!TextUtils.isEmpty(mUserCouponId));
                        if (needOrder && pubTweetObject.data == null) {
                            dismissProgressDialog();
                            LToast.showToast("批改请求提交失败");
                            tvTitlebarRight.setEnabled(true);
                        } else if (TextUtils.equals("免费提交",tvTitlebarRight.getText().toString())) {
                            // A free label with a coupon means the coupon covers the fee, so an
                            // order is created and redeemed with it. Without a coupon the request
                            // is complete: the refresh event goes out and the notification prompt
                            // follows.
                            if (correct_fee>0&&!TextUtils.isEmpty(mUserCouponId)) {
                                createOrder(pubTweetObject.data.correctid,mUserCouponId);
                            }else{
                                dismissProgressDialog();
                                LToast.showToast("提交成功");
                                EventBus.getDefault().post(new RefreshEvent());
                                showOpenNotifyDialog();
                            }
                        }else {
                            // A priced label creates a plain order, and success opens PayActivity;
                            // no coupon id is sent on this path.
                            createOrder(pubTweetObject.data.correctid);
                        }
                    } else {
                        dismissProgressDialog();
                        LToast.showToast(pubTweetObject.data.message);
                        tvTitlebarRight.setEnabled(true);
                    }
                }
            }
        }
    };




    /**
     * Fetches the catalog tree, with the session token as a GET parameter; httpzanListHandler
     * handles the reply.
     */
    public void requestCatalogInfo() {
        HttpRequestParam httpRequestParam = new HttpRequestParam();
        httpRequestParam.scheme = URLDefine.SCHEME;
        httpRequestParam.host = URLDefine.HOST;
        httpRequestParam.path = "/v2_0_1/correct/catalogget";
        String token = AccountManager.getInstance().getSession();
        httpRequestParam.addGetParameter("token", token);
        HttpUtil.get(httpRequestParam, httpzanListHandler);
    }


    /**
     * With a top category, shows both levels separated by spaces and checks the teacher against
     * the category; otherwise hides the label.
     */
    private void refreshCatalog() {
        if (!TextUtils.isEmpty(status.topCategory)) {
            fenlei_1.setVisibility(View.VISIBLE);
            fenlei_1.setText(status.topCategory + "   " + status.secondCategory);
            rereshUserInfo(status.topCategory);
            return;
        } else {
            fenlei_1.setVisibility(View.GONE);
        }
    }

    // 根据所选分类设置mainType，与当前老师不匹配时提示重新选择老师
    private void rereshUserInfo(String data) {
        // Maps the top category label to an index. A label outside the four leaves val at -1, so
        // no case below runs and mainType keeps its old value.
        int val = -1;
        switch (data) {
            case "素描":
                val = 0;
                break;
            case "速写":
                val = 1;
                break;
            case "色彩":
                val = 2;
                break;
            case "设计":
                val = 3;
                break;
        }
        switch (val) {
            case 0:
                mainType = "4";//老师端4表示素描，5表示速写，1表示色彩，2表示设计
                // The mismatch dialog appears only when a teacher is displayed (the name is not
                // the placeholder) and that teacher's flag for this category is not set; each case
                // below follows the same rule.
                if (isdrawing == null || !this.isdrawing.equals("素描")) {
                    if (!tv_name.getText().equals("更多老师")) {
                        initTeacherView();
                    }
                }
                break;
            case 1:
                mainType = "5";//老师端5表示速写，4表示素描，1表示色彩，2表示设计
                if (issketch == null || !issketch.equals("速写")) {
                    if (!tv_name.getText().equals("更多老师")) {
                        initTeacherView();
                    }
                }
                break;
            case 2:
                mainType = "1";//老师端1表示色彩，5表示速写，4表示素描，2表示设计
                if (iscolor == null || !iscolor.equals("色彩")) {
                    if (!tv_name.getText().equals("更多老师")) {
                        initTeacherView();
                    }
                }
                break;
            case 3:
                mainType = "2";//老师端2表示设计，5表示速写，4表示素描，1表示色彩
                if (isdesign == null || !isdesign.equals("设计")) {
                    if (!tv_name.getText().equals("更多老师")) {
                        initTeacherView();
                    }

                }
                break;
        }
    }

    /**
     * Teacher type code for the chosen category, sent as the "type" extra to the teacher chooser;
     * null until rereshUserInfo maps a category.
     */
    private String mainType;

    /**
     * Shows a mismatch dialog with a confirm button only. Confirming resets the teacher row to the
     * placeholder and clears the avatar, both badges and all four category flags, so the next
     * rereshUserInfo check shows no dialog.
     */
    private void initTeacherView() {
        @SuppressLint("InflateParams")
        View view1 = inflater.inflate(R.layout.iscorrect_dialog_layout, null);
        TextView tview = (TextView) view1.findViewById(R.id.lv_dialog);
        tview.setText("所选类型与老师不匹配，请重新选择老师");
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setView(view1);
        builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                teacher_avater = "";
                Glide.with(getApplicationContext())
                        .load(teacher_avater)
                        .placeholder(R.drawable.user_default)
                        .transform(new GlideCircleTransform(FufeiWorkSubmitActivity.this))
                        .into(ic_avater);
                tv_name.setText("更多老师");
                issketch = null;
                isdrawing = null;
                iscolor = null;
                isdesign = null;
                ly_chose_teacher.setEnabled(true);
                ic_v.setVisibility(View.GONE);
                ic_red.setVisibility(View.GONE);
            }
        });

        builder1.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key finishes at once, without the draft dialog that the title-bar back
        // button shows, and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void pickImage() {
        // Asks for storage read and write access through Acp before opening the selector. Each
        // refusal is recorded as -1 per permission in BaseApplication data, and onStart reads
        // those marks to choose which dialog to show.
        Acp.execute(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new AcpListener() {
            @Override
            public void onGranted() {
                MultiImageSelector selector = MultiImageSelector.create(FufeiWorkSubmitActivity.this);
                // Shows a camera tile, allows one image in single mode, and preselects the paths
                // in results; the answer returns under request code 4.
                selector.showCamera(true);
                selector.count(1);
                selector.single();
                selector.origin(results);
                selector.start(FufeiWorkSubmitActivity.this, 4);
            }

            @Override
            public void onDenied(List<String> permissions) {
                for (String permission : Acp.getPermissions()) {
                    BaseApplication.getInstance().setData(permission, -1);
                }
            }

            @Override
            public void onShowRational(final PermissionRequest request) {
                for (String permission : Acp.getPermissions()) {
                    BaseApplication.getInstance().setData(permission, -1);
                }
            }

            // If any permission was refused before, points the user to system settings and returns
            // without requesting. Otherwise it explains the need first and requests only after
            // confirmation, through request.onExecute.
            @Override
            public void onStart(final PermissionRequest request) {
                List<String> permission = Acp.getPermissions();

                for (String perm : permission) {
                    if (BaseApplication.getInstance().getIntData(perm) == -1) {
                        new android.support.v7.app.AlertDialog.Builder(FufeiWorkSubmitActivity.this)
                                .setMessage("权限被拒绝，图片选择功能需要读取手机存储权限，此功能将不能正常使用，您可以去设置中打开对应权限")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Acp.startSetting(FufeiWorkSubmitActivity.this);
                                dialogInterface.dismiss();
                            }
                        }).show();
                        return;
                    }
                }
                new android.support.v7.app.AlertDialog.Builder(FufeiWorkSubmitActivity.this)
                        .setMessage("图片选择功能需要读取手机存储权限，如果您拒绝权限申请，此功能将不能正常使用")
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                for (String per : Acp.getPermissions()) {
                                    BaseApplication.getInstance().setData(per, -1);
                                }
                                dialogInterface.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        request.onExecute();
                        dialogInterface.dismiss();
                    }
                }).show();
            }
        });

    }


    public static final int COUPON_CODE = 200;//优惠券code
    public static final int RESULT_CODE = 201;//优惠券result_code
    private String couponNumber;//优惠卷数量
    private TextView couponContentTv,couponCheckTv;
    private ImageView couponTipCloseImg;
    private TextView coupon_tv;
    private LinearLayout correct_remind_view;//优惠券Layout view
    TextView tvTitlebarRight;
    private TextView tvTitle;
    private ImageView ivTitlebarLeft;
    /**
     * mUserCouponId is null while no coupon is chosen; mCouponPrice holds the chosen coupon's
     * price as a decimal string, or empty.
     */
    private String mUserCouponId,mCouponPrice;

    /*创建订单*/
    private void createOrder(String correctId){
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3/order/create";
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        param.addPostParameter("subjecttype", "5");
        param.addPostParameter("subjectid", correctId);
        HttpUtil.post(param, new BaseTextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                dismissProgressDialog();
                OrderObject object = JSONObject.parseObject(responseString, OrderObject.class);
                if (object != null && object.errno == 0 && TextUtils.isEmpty(object.getData().getMessage())) {
                    PayActivity.startActivity(FufeiWorkSubmitActivity.this, null, "" + object.getData().getOrderid(), null, 1, "");
                } else {
                    AppUtils.ToastUtil.showToast(FufeiWorkSubmitActivity.this,"订单创建失败");
                    tvTitlebarRight.setEnabled(true);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dismissProgressDialog();
                AppUtils.ToastUtil.showToast(FufeiWorkSubmitActivity.this,"订单创建失败");
                tvTitlebarRight.setEnabled(true);

            }
        });
    }

    /*创建订单*/
    private void createOrder(String correctId,String usercouponid){
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3/order/create";
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        param.addPostParameter("subjecttype", "5");
        param.addPostParameter("subjectid", correctId);
        HttpUtil.post(param, new BaseTextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                dismissProgressDialog();
                OrderObject object = JSONObject.parseObject(responseString, OrderObject.class);
                if (object != null && object.errno == 0 && TextUtils.isEmpty(object.getData().getMessage())) {
                    String orderid = object.getData().getOrderid();
                    toSubmitCoupon(orderid,usercouponid);
                } else {
                    AppUtils.ToastUtil.showToast(FufeiWorkSubmitActivity.this,"订单创建失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dismissProgressDialog();
                AppUtils.ToastUtil.showToast(FufeiWorkSubmitActivity.this,"订单创建失败");
                tvTitlebarRight.setEnabled(true);

            }
        });
    }

    @Subscribe
    public void onCorrectPay(final VideoPayEvent _event) {
        if(_event.isBuy()){
            LToast.showToast("提交成功");
            EventBus.getDefault().post(new RefreshEvent());
            showOpenNotifyDialog();
        }else{
            LToast.showToast("支付失败");
            tvTitlebarRight.setEnabled(true);
        }
    }

    /*打开通知*/
    public void showOpenNotifyDialog() {
        if(StringUtils.isNotificationEnabled( this)){
            finish();
            HomeActivity.setChecked(1);
        }else{
            String time_str = BaseApplication.getInstance().getData("open_notify_time");
            // 15 days is 15 * 24 * 60 * 60 * 1000 = 1,296,000,000 ms. The stored value is the
            // millisecond time written by the dialog button and is parsed back with
            // Long.parseLong.
            if (!TextUtils.isEmpty(time_str) && (System.currentTimeMillis() - Long.parseLong(time_str) <= 15 * 24 * 60 * 60 * 1000L)) {
                finish();
                HomeActivity.setChecked(1);
            } else {
                final Dialog dialog = new Dialog(this, R.style.DialogOpenNotifyTip);

                View view = LayoutInflater.from( this).inflate(R.layout.dialog_open_notify_layout, null);
                view.findViewById(R.id.open_notify_know_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Storing the current time keeps the dialog hidden for the next 15 days.
                        BaseApplication.getInstance().setData("open_notify_time", "" + System.currentTimeMillis());
                        dialog.dismiss();
                        finish();
                        HomeActivity.setChecked(1);
                    }
                });

                dialog.setContentView(view);

                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                // The dialog width is 75% of the screen, e.g. 810 px on a 1080 px wide screen.
                lp.width = (int) (Constants.getScreenWidth() * 0.75);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(lp);
                // A touch outside closes the dialog without storing the time or finishing the
                // screen.
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        }
    }

    /*使用优惠券支付订单*/
    private void toSubmitCoupon(final String orderId,String usercouponid){
        HttpRequestParam requestParam = new HttpRequestParam();
        requestParam.scheme = URLDefine.SCHEME;
        requestParam.host = URLDefine.HOST;
        requestParam.path = "/v3_1_1/order/submit_coupon";
        requestParam.addPostParameter("token", AccountManager.getInstance().getSession());
        requestParam.addPostParameter("orderid", orderId);
        requestParam.addPostParameter("usercouponid", usercouponid);
        HttpUtil.post(requestParam, new BaseTextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                CouponPriceInfo obj = JSONObject.parseObject(responseString, CouponPriceInfo.class);
                if (obj != null && obj.getData() != null){
                    if (obj.getData().orderinfo != null) {
                        LToast.showToast("支付成功");
                        // After 100 ms a bought VideoPayEvent is posted, which onCorrectPay in
                        // this screen receives to finish the flow.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                VideoPayEvent event = new VideoPayEvent();
                                event.setOrderId(orderId);
                                event.setBuy(true);
                                EventBus.getDefault().post(event);
                            }
                        }, 100);
                    } else {
                        LToast.showToast("支付失败");
                        tvTitlebarRight.setEnabled(true);
                    }
                } else {
                    LToast.showToast("支付失败");
                    tvTitlebarRight.setEnabled(true);
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LToast.showToast("支付失败");
                tvTitlebarRight.setEnabled(true);

            }
        });
    }


    /*优惠券*/
    private void getCorrectCouponListData(){
        // Loads the coupon count on an IO thread and observes on the main thread, so the callbacks
        // may touch views.
        HttpManager.getInstance()
                .create(ApiService.class)
                .getCorrectCouponList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CorrectCouponData>() {
                    @Override
                    public void onCompleted() {
                        initDefaultCouponView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load still sets up the coupon row; couponNumber keeps whatever
                        // it held, which is null on a new screen.
                        onCompleted();
                    }

                    @Override
                    public void onNext(CorrectCouponData correctCouponData) {
                        //优惠卷数量
                        if(correctCouponData != null && correctCouponData.getData() != null && correctCouponData.getData().getNum() > 0){
                            couponNumber = correctCouponData.getData().getNum() +"";
                        }
                    }
                });
    }

    private void contentChangeToButtonStatus(){
    }

    /**
     * Reply to the upload of one photo; the constructor binds the PhotoObject whose entry a
     * successful reply updates.
     */
    private class PhotoUploadResponseHandler extends BaseTextHttpResponseHandler {
        PhotoObject photoObject = null;

        public PhotoUploadResponseHandler(PhotoObject photoObject) {
            this.photoObject = photoObject;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // A transport failure marks every photo FAILED and drops its descriptor, not only the
            // bound photo, so uploadPhotos resends all of them on the next submit.
            tvTitlebarRight.setEnabled(true);
            for (PhotoObject po : status.photoResults.keySet()) {
                status.photoResults.get(po).result = PHOTO_STATUS_FAILED;
                status.photoResults.get(po).normal = null;
            }
            LLog.d("commit pic failed: " + responseString);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // The submit button is re-enabled on every upload reply, even while publishRequest is
            // still polling.
            tvTitlebarRight.setEnabled(true);
            boolean success = false;
            if (!TextUtils.isEmpty(responseString)) {
                UploadPhotoObject uploadObject = null;
                try {
                    uploadObject = JSONObject.parseObject(responseString, UploadPhotoObject.class);
                    // success means only that parsing did not throw.
                    success = true;
                } catch (JSONException e) {
                }
                if (success) {
                    PhotoUploadResult ur = status.photoResults.get(photoObject);
                    ur.result = PHOTO_STATUS_UPLOADED;
                    if (uploadObject != null && uploadObject.data.img != null && uploadObject.data.img.n != null) {
                        ur.normal = uploadObject.data.img.n;
                    }
                    // The reply's rid is kept in pic_rid, which sendPublishRequest sends as the
                    // source picture.
                    pic_rid = uploadObject.data.rid;
                }
            }
            // An empty or unparsable reply marks this photo FAILED, so the polling loop never sees
            // all photos uploaded.
            if (!success) {
                PhotoUploadResult ur = status.photoResults.get(photoObject);
                ur.result = PHOTO_STATUS_FAILED;
                ur.normal = null;
            }
        }
    }

}

/*
 * Runs a screen for asking a teacher to correct one artwork: the user picks a photo, a category
 * pair and a teacher, writes a description, and submits. The static `status` object holds the
 * picked photos, their upload results keyed by `PhotoObject`, and the chosen top and second
 * categories; `onCreate` clears it first. Photos go from the image selector (request
 * `TEACHER_STATUS_DETAIL`) to `PictureCorpActivity` (`REQUEST_CORP`), are compressed on a worker
 * thread, and are then drawn into the flow layout by `addPictureFile`. On submit, the inputs are
 * checked and the photo is uploaded from the main thread while a background thread polls for up to
 * 15 seconds; then the submission is posted with the returned rid. Server-side remaining-count
 * data turns the submit button on or off, and a payment event asks for those counts again.
 */
package com.app.meiyuan.ui.publish;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.app.meiyuan.mvp.framework.ui.personal.MeCoinActivity;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.pojo.CorrectRemainNumEntity;
import com.app.meiyuan.mvp.utils.AppEvaluationDialog;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.tag.CorrectCatalog;
import com.app.meiyuan.ui.gongyong.IdentityController;
import com.app.meiyuan.ui.personal.BuyCorrectCardActivity;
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
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Deprecated
public class WorkSubmitActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Values of `PhotoUploadResult.result`. A new result starts as NONE, becomes UPLOADING when
     * its request is sent, and ends as UPLOADED on a parsed reply or FAILED otherwise;
     * `uploadPhotos` only sends photos in NONE or FAILED.
     */
    public final static int PHOTO_STATUS_NONE = 0;
    public final static int PHOTO_STATUS_UPLOADING = 1;
    public final static int PHOTO_STATUS_UPLOADED = 2;
    public final static int PHOTO_STATUS_FAILED = 3;

    /**
     * Static, so it outlives a single screen instance; `dataClear` resets it at the top of
     * `onCreate` so a new submission does not inherit photos or categories from an earlier one.
     */
    public static ActivityStatus status = new ActivityStatus();
    private LayoutInflater inflater;
    private FlowLayout pictureFlw;
    private GridView teacher_grid;
    private RelativeLayout ly_chose_teacher, ly_chose_fenlei;
    private ImageView btn_delete_pic, right_arrow, ic_avater, ic_v, ic_red;
    private TextView fenlei_1, tv_name, tvTitle, tvTitlebarRight;
    private EditText pic_intro;
    private LinearLayout ly_tuijian_teacher;
    /**
     * Last parsed recommended-teacher response; `onActivityResult` walks its data list to mark the
     * recommended entry that matches a teacher picked on the chooser screen.
     */
    private TuijianTeacherObject teainfoObject;
    private XRecyclerView teacherListView;
    private ImageView ivTitlebarLeft;
    //速写，素描，色彩，设计 老师
    private String issketch, isdrawing, iscolor, isdesign, mainType, fName;
    private CorrectCatalogObject correctCatalogObject;
    private RecommendTeacherListAdapter tadapter;
    /**
     * Backing list of the recommended-teacher adapter; each successful response appends to it, and
     * only a refresh request clears it first.
     */
    private ArrayList<TuijianTeacherObject.TeacherData> mList = new ArrayList<>();
    /**
     * Spinner shown while photos are read and compressed; it is replaced on each
     * `processPhotosAsync` call and dismissed in `onDestroy`.
     */
    ProgressDialog progressDialog = null;
    /**
     * Paths of the picked images, kept index-aligned with `status.photos`: deleting a tile removes
     * the same position from both, and the list is passed to the selector as its preselection and
     * to the crop and preview screens.
     */
    private ArrayList<String> results = new ArrayList<>();
    private boolean isrefresh = false;
    /**
     * Resource id returned by the latest successful photo upload, sent as source_pic_rid; with at
     * most one photo it belongs to that photo.
     */
    private String pic_rid;
    private boolean isSelect = false;
    private String teacheruid;
    private String teachername;
    private String teacher_avater;
    /**
     * Bit 0 controls the red badge, for example 3 shows it and 2 hides it.
     */
    private int teacher_red;
    private int teacher_v;
    /**
     * Entry point code; only `TEACHER_STATUS_HOME` makes the screen fetch and show recommended
     * teachers.
     */
    private int fromwhere;
    /**
     * Last verdict from `getCorrectStatus`. The submit click disables the button at once, and
     * every failure path calls `updateSubmitButtonStatus()` to restore this value rather than
     * simply re-enabling the button.
     */
    private boolean isEnableSubmitButton;
    private View remainNumHintView;
    private TextView correct_remind_top_tv;
    private TextView correct_remind_bottom_tv;
    private View remindToBuy;
    public resultFile mresultFile;
    //选择分类
    public static final int ACTION_CHOOSE_CATALOG = 103;

    /**
     * `TEACHER_STATUS_DETAIL` doubles as the request code for the image selector and
     * `TEACHER_STATUS_CORRECT` for the photo preview, while `TEACHER_STATUS_HOME` is compared with
     * the fromwhere extra.
     */
    public static final int TEACHER_STATUS_DETAIL = 4;
    public static final int TEACHER_STATUS_CORRECT = 5;
    public static final int TEACHER_STATUS_HOME = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onEvent(this,"into_publishBegCorrect");
        // Must run before any photo or category is shown, because `status` is static and may still
        // hold the previous submission.
        dataClear();
        setContentView(R.layout.activity_work_submit);
        initView();

        // Registration is paired with the unregister in `onDestroy` and lets `onCorrectPay`
        // receive payment results.
        EventBus.getDefault().register(this);
        getIntentData();
        initFlw();
        // Loads the category tree in the background; the chooser screen receives it once it has
        // arrived.
        requestCatalogInfo();
        if (fromwhere == TEACHER_STATUS_HOME) {
            // The first recommend request has no category filter; `refreshCatalog` later reloads
            // the list filtered by the chosen category.
            sendGetTeacherRequest(false, "");
        }
        getCorrectStatus();
    }

    /**
     * Fetches remaining correction counts on an io thread and handles them on the main thread.
     * Errors are ignored, which leaves the button as `initView` set it, that is, disabled. A null
     * data payload also changes nothing.
     */
    private void getCorrectStatus() {
        HttpManager.getInstance().create(ApiService.class)
                .correctRemainNum()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CorrectRemainNumEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CorrectRemainNumEntity entity) {
                        if (entity.getData() != null) {
                            // Submit is blocked only when both the daily free quota and the paid
                            // card count are used up. For example, day_free_remain_num 0 and
                            // remain_num "0" disables it, while remain_num "2" enables it and
                            // hides the hint.
                            if (0 >= entity.getData().getDay_free_remain_num()&& Integer.parseInt(entity.getData().getRemain_num())<=0) {
                                isEnableSubmitButton = false;
                                // With a daily free quota, the hint has two lines: the quota, for
                                // example 3 per day, and the fact that today's free uses and the
                                // card are both at zero. Without a quota, only the zero-card line
                                // shows.
                                if (entity.getData().getDay_free_num() > 0) {
                                    String tip = "每天可免费改画<font color='#FF0000'>" + entity.getData().getDay_free_num() + "</font>次";
                                    correct_remind_top_tv.setText(Html.fromHtml(tip));
                                    correct_remind_bottom_tv.setText(Html.fromHtml("今天的免费次数已用完，改画卡剩余<font color='#FF0000'>0</font>次"));
                                } else {
                                    correct_remind_top_tv.setText(Html.fromHtml("改画卡剩余<font color='#FF0000'>0</font>次"));
                                    correct_remind_bottom_tv.setVisibility(View.GONE);
                                }
                                remainNumHintView.setVisibility(View.VISIBLE);
                            } else {
                                remainNumHintView.setVisibility(View.GONE);
                                isEnableSubmitButton = true;
                            }
                            // Applies the new verdict to the title-bar submit text view.
                            updateSubmitButtonStatus();
                        }
                    }
                });
    }


    private void updateSubmitButtonStatus() {
        updateSubmitButtonStatus(isEnableSubmitButton);
    }

    /**
     * The title-bar right text view acts as the submit button; its selector background shows the
     * enabled and disabled looks.
     */
    private void updateSubmitButtonStatus(boolean enable) {
        tvTitlebarRight.setEnabled(enable);
    }


    /**
     * Copies the preselected teacher from the launch extras and turns each "1" subject flag into
     * its Chinese category label. With no extras, everything stays null or 0, so fromwhere is 0
     * and no recommendations are fetched.
     */
    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            teacheruid = bundle.getString("teacher_id");
            teachername = bundle.getString("teacher_name");
            teacher_avater = bundle.getString("teacher_avater");
            teacher_red = bundle.getInt("teacher_red");
            teacher_v = bundle.getInt("teacher_v");
            fromwhere = bundle.getInt("fromwhere");

            String issketchget = bundle.getString("issketch");
            String isdrawingget = bundle.getString("isdrawing");
            String iscolorget = bundle.getString("iscolor");
            String isdesignget = bundle.getString("isdesign");
            if (issketchget != null && issketchget.equals("1")) {
                issketch = "速写";
            }
            if (isdrawingget != null && isdrawingget.equals("1")) {
                isdrawing = "素描";
            }
            if (iscolorget != null && iscolorget.equals("1")) {
                iscolor = "色彩";
            }
            if (isdesignget != null && isdesignget.equals("1")) {
                isdesign = "设计";
            }
        }
    }

    @Override
    protected void onStart() {
        // The app-evaluation prompt check runs on every start, before the superclass start.
        AppEvaluationDialog.appEvaluation(WorkSubmitActivity.this);
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume. This covers the return from the category chooser, because
        // `onActivityResult` stores the new category before `onResume` is called.
        refreshCatalog();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Closes the photo-reading spinner so its window does not outlive the activity.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Resets every field of the shared static status, including tags, which this screen never
     * fills.
     */
    private void dataClear() {
        status.photoResults.clear();
        status.photos.clear();
        status.secondCategory = "";
        status.tags.clear();
        status.topCategory = "";
    }

    /**
     * Puts the single "add photo" tile into the flow layout; `addPictureFile` rebuilds the layout
     * once photos exist.
     */
    private void initFlw() {
        inflater = LayoutInflater.from(this);
        WindowManager vmgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        pictureFlw = (FlowLayout) this.findViewById(R.id.pub_picture_add);
        View vwItem = inflater.inflate(R.layout.item_picture_layout, null);
        vwItem.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView imgView = (ImageView) vwItem.findViewById(R.id.item_picture_imv);
        TextView itemNum = (TextView) vwItem.findViewById(R.id.item_picture_num);
        itemNum.setVisibility(View.GONE);
        imgView.setImageResource(R.drawable.tianjiazhaopian);
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAppendPhoto();
            }
        });
        pictureFlw.addView(vwItem);
    }

    private void initView() {
        // The remaining-count hint and its buy link start hidden or shown according to the layout,
        // until `getCorrectStatus` decides.
        remainNumHintView = findViewById(R.id.correct_remind_view);
        correct_remind_top_tv = (TextView) findViewById(R.id.correct_remind_top_tv);
        correct_remind_bottom_tv = (TextView) findViewById(R.id.correct_remind_bottom_tv);
        remindToBuy = findViewById(R.id.correct_remind_to_buy);
        remindToBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WorkSubmitActivity.this, BuyCorrectCardActivity.class));
            }
        });

        ivTitlebarLeft = (ImageView) findViewById(R.id.iv_titlebar_back);
        ivTitlebarLeft.setImageResource(R.drawable.pigai_guanbi);
        ivTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation only when there is a description or a picked image;
                // otherwise it closes at once. The positive button closes the screen, and the
                // negative one only dismisses the dialog.
                if (!TextUtils.isEmpty(pic_intro.getText().toString().trim()) || results.size() > 0) {
                    View view = inflater.inflate(R.layout.iscorrect_dialog_layout, null);
                    AlertDialog.Builder add = new AlertDialog.Builder(WorkSubmitActivity.this);
                    add.setView(view);
                    add.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    });
                    add.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                    add.show();
                } else {
                    finish();
                }
            }
        });
        tvTitle = (TextView) findViewById(R.id.tv_titlebar_title);
        tvTitle.setText("求改画");


        tvTitlebarRight = (TextView) findViewById(R.id.tv_titlebar_right);
        // Disabled until `getCorrectStatus` reports that a correction is still available.
        updateSubmitButtonStatus(false);
        tvTitlebarRight.setVisibility(View.VISIBLE);
        tvTitlebarRight.setBackground(getResources().getDrawable(R.drawable.yellow_button_and_enable_selector));
        tvTitlebarRight.setTextColor(getResources().getColor(R.color.color_black_333333));
        tvTitlebarRight.setText("提交");
        tvTitlebarRight.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled first so a second tap cannot start a second submission, and the soft
                // keyboard is hidden before validation toasts or dialogs appear.
                updateSubmitButtonStatus(false);
                View v = WorkSubmitActivity.this.getWindow().peekDecorView();
                if (v != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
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

        tv_name = (TextView) findViewById(R.id.teacher_name);
        right_arrow = (ImageView) findViewById(R.id.right_arrow);
        // A non-empty name from the extras locks the teacher row; otherwise the row shows the
        // "more teachers" placeholder, which `rereshUserInfo` also treats as "no teacher chosen".
        if (!"".equals(teachername)&& null!=teachername) {
            tv_name.setText(teachername);
            //已指定老师时不可再选择
            ly_chose_teacher.setClickable(false);
            right_arrow.setVisibility(View.GONE);
        } else {
            ly_chose_teacher.setClickable(true);
            tv_name.setText("更多老师");
            right_arrow.setVisibility(View.VISIBLE);
        }

        ic_avater = (ImageView) findViewById(R.id.teacher_avatar);
        Glide.with(getApplicationContext()).
                load(teacher_avater).
                placeholder(R.drawable.user_default)
                .transform(new GlideCircleTransform(this))
                .into(ic_avater);

        ic_v = (ImageView) findViewById(R.id.teacher_v);
        if (teacher_v == 1) {
            ic_v.setVisibility(View.VISIBLE);
        } else {
            ic_v.setVisibility(View.GONE);
        }

        ic_red = (ImageView) findViewById(R.id.teacher_red);
        // Only bit 0 matters, so a value of 1 or 3 shows the badge.
        if ((teacher_red & 0x01) == 1) {
            ic_red.setVisibility(View.VISIBLE);
        } else {
            ic_red.setVisibility(View.GONE);
        }

        ly_tuijian_teacher = (LinearLayout) findViewById(R.id.ly_tuijian_teacher);
        teacher_grid = (GridView) findViewById(R.id.teacher_grid);
        teacherListView = (XRecyclerView) findViewById(R.id.teacher_list_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        teacherListView.setLayoutManager(linearLayoutManager);
        teacherListView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        teacherListView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        // Pull-to-refresh and load-more are off; the list is filled only by
        // `sendGetTeacherRequest`.
        teacherListView.setPullRefreshEnabled(false);
        teacherListView.setLoadingMoreEnabled(false);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_chose_fenlei://选择分类
                // Passes the current selection and, once loaded, the cached catalog object; the
                // result comes back with request code 111.
                Intent intent = new Intent(this, ChooseCorrectCatalogActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("top_catalog", status.topCategory);
                bundle.putString("second_catalog", status.secondCategory);
                bundle.putBoolean("choose_multi", false);
                if (correctCatalogObject != null) {
                    bundle.putSerializable("correctCatalogObject", correctCatalogObject);
                }
                intent.putExtras(bundle);
                startActivityForResult(intent, 111);
                break;
            case R.id.ly_chose_teacher://选择老师
                Intent intent1 = new Intent(this, ChoseCorrectTeacherActivity.class);
                // Lets the chooser filter teachers by the chosen category; "0" is sent while no
                // category has been picked.
                intent1.putExtra("type",mainType==null?"0":mainType);
                startActivityForResult(intent1, ChoseCorrectTeacherActivity.CHOOSE_TEACHER);
                break;
        }
    }

    /**
     * Rebuilds the flow layout from `sta.photos`: one tile per photo with delete and preview
     * actions, and then the add tile only when the list is empty. Since `appendPhoto` keeps at
     * most one photo, the layout shows either one photo or the add tile.
     */
    public void addPictureFile(ActivityStatus sta) {
        pictureFlw.removeAllViews();
        int photo_width = getResources().getDimensionPixelSize(R.dimen.pub_work_image_size);
        WindowManager vmgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        for (int i = 0; i < sta.photos.size(); i++) {
            View vwItem = inflater.inflate(R.layout.item_picture_layout, null);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView itemNum = (TextView) vwItem.findViewById(R.id.item_picture_num);
            itemNum.setVisibility(View.GONE);
            vwItem.setLayoutParams(lp);
            btn_delete_pic = (ImageView) vwItem.findViewById(R.id.btn_delete_pic);

            // Every rebuild creates fresh listeners, so the captured position matches the list as
            // it is after the last change.
            final int position = i;

            if (i < sta.photos.size()) {
                PhotoObject pa = sta.photos.get(i);
                btn_delete_pic.setVisibility(View.VISIBLE);
                btn_delete_pic.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the photo, its upload result and its path at the same index so
                        // the three collections stay aligned, and then redraws.
                        PhotoObject removePhoto = sta.photos.remove(position);
                        sta.photoResults.remove(removePhoto);
                        results.remove(position);
                        addPictureFile(sta);
                    }
                });
                ImageView imgView = (ImageView) vwItem.findViewById(R.id.item_picture_imv);
                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent();
                        it.setClass(WorkSubmitActivity.this, PictureCorpActivity.class);
                        it.putExtra("from_where", 0);
                        it.putExtra("picIndex", position);
                        it.putExtra("isPreview", 1);
                        // The preview opens at this index within the current path list and reports
                        // back with `TEACHER_STATUS_CORRECT`.
                        it.putStringArrayListExtra("caeraList", results);
                        startActivityForResult(it, TEACHER_STATUS_CORRECT);
                    }
                });
                // A photo without a file path gets no tile at all.
                if (pa.filePath != null) {
                    Glide.with(getApplicationContext()).
                            load(pa.filePath).
                            asBitmap().
                            centerCrop().
                            override(photo_width, photo_width).
                            into(imgView);
                    pictureFlw.addView(vwItem);
                }
            }
        }


        // The add tile is shown only when there is no photo, so a second image cannot be added
        // alongside the first.
        if (sta.photos.size() < 1) {
            View vwItem = inflater.inflate(R.layout.item_picture_layout, null);
            ImageView imgView = (ImageView) vwItem.findViewById(R.id.item_picture_imv);
            TextView itemNum = (TextView) vwItem.findViewById(R.id.item_picture_num);
            itemNum.setVisibility(View.GONE);
            vwItem.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imgView.setImageResource(R.drawable.tianjiazhaopian);
            imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoAppendPhoto();
                }
            });
            pictureFlw.addView(vwItem);
        }
    }

    //+号按钮
    private void gotoAppendPhoto() {
        pickImage();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles a teacher picked on the chooser (result code 234). When the recommended list is
        // loaded and the screen came from home, only the entry whose uid equals the returned id is
        // marked selected.
        if (requestCode == ChoseCorrectTeacherActivity.CHOOSE_TEACHER && resultCode == 234 && null != data) {
            if (teainfoObject != null && teainfoObject.data != null) {
                if (fromwhere == TEACHER_STATUS_HOME) {
                    for (int i = 0; i < teainfoObject.data.size(); i++) {
                        if (!data.getStringExtra("teacherid").equals(teainfoObject.data.get(i).uid)) {
                            teainfoObject.data.get(i).isSelected = false;
                        } else {
                            teainfoObject.data.get(i).isSelected = true;
                        }
                    }
                    if (tadapter != null) {
                        tadapter.notifyDataSetChanged();
                    }
                }
            }

            teacheruid = data.getStringExtra("teacherid");
            tv_name.setText(data.getStringExtra("teachername"));

            // Each flag extra must be present, or equals throws on null. Flags are reset here and
            // set again from the chosen teacher; initTeacherView also clears them.
            issketch = isdrawing = iscolor = isdesign = null;
            if (data.getStringExtra("issketch").equals("1")) {
                issketch = "速写";
            }
            if (data.getStringExtra("isdrawing").equals("1")) {
                isdrawing = "素描";
            }
            if (data.getStringExtra("iscolor").equals("1")) {
                iscolor = "色彩";
            }
            if (data.getStringExtra("isdesign").equals("1")) {
                isdesign = "设计";
            }

            Glide.with(getApplicationContext()).
                    load(data.getStringExtra("teacher_avater")).
                    placeholder(R.drawable.user_default)
                    .transform(new GlideCircleTransform(this))
                    .into(ic_avater);
            if (data.getIntExtra("teacher_v", 0) == 1) {
                ic_v.setVisibility(View.VISIBLE);
            } else {
                ic_v.setVisibility(View.GONE);
            }

            if ((data.getIntExtra("teacher_red", 0) & 0x01) == 1) {
                ic_red.setVisibility(View.VISIBLE);
            } else {
                ic_red.setVisibility(View.GONE);
            }
        }

        // The catalog chooser's result is stored only when either level changed; the label and
        // teacher check are applied in `onResume` through `refreshCatalog`.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            String topCatalogName = data.getStringExtra("top_catalog");
            String secondCatalog = data.getStringExtra("second_catalog");
            if (!(status.topCategory.equals(topCatalogName) && status.secondCategory.equals(secondCatalog))) {
                status.topCategory = topCatalogName;
                status.secondCategory = secondCatalog;
            }
        }

        //拍照的预览
        if (requestCode == TEACHER_STATUS_DETAIL && resultCode == RESULT_OK) {
            // A new selection replaces the previous one. Clearing `fName` drops the old
            // compression verdict, and the photo lists are emptied so the add tile shows until
            // cropping returns; the selected paths then go to the crop screen.
            fName = null;
            mSelectPath = data.getStringArrayListExtra("select_result");
            status.photoResults.clear();
            status.photos.clear();
            results.clear();
            results.addAll(mSelectPath);
            addPictureFile(status);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("caeraList", results);
            Intent intent = new Intent(WorkSubmitActivity.this, PictureCorpActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, PictureCorpActivity.REQUEST_CORP);
        }

        // The cropped paths replace the current list and are compressed in the background; index
        // -1 means append every path.
        if (requestCode == PictureCorpActivity.REQUEST_CORP && resultCode == RESULT_OK) {
            mSelectPath = data.getStringArrayListExtra("caeraList");
            status.photoResults.clear();
            status.photos.clear();
            results.clear();
            results.addAll(mSelectPath);
            processPhotosAsync(results, -1);
        }
    }

    private ArrayList<String> mSelectPath;

    private void pickImage() {
        // Camera allowed, single selection with a limit of one, preselecting the current paths;
        // the result returns with `TEACHER_STATUS_DETAIL`.
        MultiImageSelector.create(this).showCamera(true).count(1).single().origin(results).start(this, TEACHER_STATUS_DETAIL);
    }

    /**
     * Shows a spinner, then compresses on a new thread. `processPhotos` posts its redraw to the UI
     * thread before the dismissal is posted, so the tiles are updated before the spinner closes.
     */
    private void processPhotosAsync(final ArrayList<String> photoPaths, final int index) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Dismiss if showing
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }

        this.progressDialog = new ProgressDialog(WorkSubmitActivity.this);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setMessage("正在读取图片");
        this.progressDialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                processPhotos(photoPaths, index);
                WorkSubmitActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WorkSubmitActivity.this.progressDialog.dismiss();
                    }
                });
            }
        }).start();
    }

    /**
     * Index -1 compresses each path and appends it (`appendPhoto` keeps only the first). Any other
     * index compresses the first path into the existing photo at that index. Any exception shows a
     * retry toast and skips the redraw.
     */
    private void processPhotos(final ArrayList<String> photoPaths, final int index) {
        try {
            if (index == -1) {
                for (String file : photoPaths) {
                    String file_new = compressPhoto(file);
                    appendPhoto(file_new);
                }
            } else {
                String file_new = compressPhoto(photoPaths.get(0));
                PhotoObject obj = status.photos.get(index);
                File f = new File(file_new);
                obj.fileName = f.getName();
                obj.filePath = file_new;

                PhotoUploadResult result = new PhotoUploadResult();
                // Putting a new result under the same key replaces the old one, so the photo goes
                // back to NONE and is uploaded again.
                status.photoResults.put(obj, result);
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addPictureFile(status);
                }
            });
        } catch (Exception e) {
            WorkSubmitActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LToast.showToast("加载图片时遇到错误，请重试...");
                }
            });
        }
    }

    private void appendPhoto(String filename) {
        // Caps the submission at one photo; later paths are silently dropped.
        if (status.photos.size() >= 1) {
            return;
        }

        PhotoObject obj = new PhotoObject();
        File f = new File(filename);
        obj.fileName = f.getName();
        obj.filePath = filename;

        status.photos.add(obj);

        PhotoUploadResult result = new PhotoUploadResult();
        // Each photo gets a NONE result right away; `uploadPhotos` and `checkIsAllPhotoUploaded`
        // both look up this entry for every photo.
        status.photoResults.put(obj, result);
    }

    /**
     * Writes a compressed copy under the same file name into the app's external "photo" folder,
     * passing the EXIF rotation so `ImageUtil` can straighten it. The destination path is returned
     * whether or not the callback fires; the callback only records its result string in `fName`.
     */
    private String compressPhoto(String filename) {
        File f = new File(filename);
        String fileNameStr = f.getName();
        String newFileName = fileNameStr;
        File file = getExternalFilesDir("photo");
        file.mkdirs();
        File newFile = new File(file, newFileName);
        int angle = ImageUtil.readRotateDegree(f);
        ImageUtil.compressImageFile(f, newFile, angle, new resultFile() {

            @Override
            public void onResult(String result) {
                fName = result;
            }
        });
        return newFile.getAbsolutePath();
    }

    /**
     * Callback type passed to `ImageUtil.compressImageFile`; its one method receives the string
     * that `compressPhoto` stores in `fName`.
     */
    public interface resultFile {
        void onResult(String result);

    }

    /**
     * Checks are made in this order: photo present, description length, description not empty,
     * category chosen, teacher chosen. Each failure shows a toast and restores the server-derived
     * button state.
     */
    private void onPublishClick() {
        if (status.photos.size() == 0) {
            LToast.showToast("请选择图片");
            updateSubmitButtonStatus();
            return;
        }
        String pic_introduce = pic_intro.getText().toString().trim();
        if (!StringCheckUtil.validateStrByLength(pic_introduce, 240)) {
            LToast.showToast("描述不能超过120个字");
            updateSubmitButtonStatus();
            return;
        }

        if(TextUtils.isEmpty(pic_introduce)){
            LToast.showToast("作品描述不能为空");
            updateSubmitButtonStatus();
            return;
        }

        // Only blocks when both category levels are empty, so a top category alone is enough.
        if (TextUtils.isEmpty(status.topCategory) && TextUtils.isEmpty(status.secondCategory)) {
            LToast.showToast("请选择分类");
            updateSubmitButtonStatus();
            return;
        }

        if (TextUtils.isEmpty(teacheruid)) {
            LToast.showToast("请选择批改老师");
            updateSubmitButtonStatus();
            return;
        }
        //压缩回调返回了结果时提示图片不符合要求
        if(null==fName) {
            sendPublishRequestAsync();
        }else {
            updateSubmitButtonStatus();
            View view = inflater.inflate(R.layout.iscorrect_dialog_layout, null);
            TextView lv_dialog = (TextView) view.findViewById(R.id.lv_dialog);
            AlertDialog.Builder add = new AlertDialog.Builder(this);
            add.setView(view);
            add.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Removes the rejected photo (index 0, the only one) from all three
                    // collections and redraws, so the user can pick a new image; `fName` is
                    // cleared when the next selection returns.
                    if (status.photos.size()>0) {
                        PhotoObject removePhoto = status.photos.remove(0);
                        status.photoResults.remove(removePhoto);
                        results.remove(0);
                        addPictureFile(status);
                    }
                }
            });
            // The message depends on whether a photo is still present.
            if(status.photos.size()>0){
                lv_dialog.setText("作品图片不符合批改要求，请重新选择");
            }else{
                lv_dialog.setText("请添加作品图片");
            }
            add.show();
        }
    }

    /**
     * Uses its own local spinner, separate from the photo-reading one. It closes when
     * `publishRequest` returns, that is, when polling ends and the submit request has been posted,
     * not when the submit response arrives.
     */
    private void sendPublishRequestAsync() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在上传图片...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                publishRequest();
                WorkSubmitActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });
            }
        }).start();
    }

    /**
     * True only when every photo's result is UPLOADED. An empty list also yields true, but
     * `onPublishClick` rejects that case earlier.
     */
    private boolean checkIsAllPhotoUploaded() {
        boolean allUploaded = true;
        for (PhotoObject obj : status.photos) {
            PhotoUploadResult result = status.photoResults.get(obj);
            if (result.result != PHOTO_STATUS_UPLOADED) {
                allUploaded = false;
            }
        }
        return allUploaded;
    }

    /**
     * Runs on the worker thread. Uploads start on the main thread, then the loop re-checks upload
     * state through `UIUtils.askOnMainThread` until all are uploaded or 15 seconds pass. For
     * example, an upload that finishes after 3 seconds leads to `sendPublishRequest`, while one
     * still pending at 15 seconds gives the failure toast and restores the button.
     */
    private void publishRequest() {
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                uploadPhotos();
            }
        });
        long requestTime = System.currentTimeMillis();
        boolean allUploaded = false;
        long checkTime = requestTime;
        //最多等待15秒上传完成
        do {
            allUploaded = UIUtils.askOnMainThread(() -> checkIsAllPhotoUploaded());
            checkTime = System.currentTimeMillis();
        } while (!allUploaded && checkTime - requestTime <= 1000 * 15);

        if (allUploaded) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sendPublishRequest();
                }
            });

        } else {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LToast.showToast("提交照片失败，请重试");
                    updateSubmitButtonStatus();
                }
            });
        }
    }

    /**
     * Skips UPLOADING and UPLOADED entries, so a retry after a failure resends only the failed
     * photo and never duplicates one that already succeeded.
     */
    private void uploadPhotos() {
        for (PhotoObject photoObject : status.photos) {
            final PhotoUploadResult result = status.photoResults.get(photoObject);
            if (result.result == WorkSubmitActivity.PHOTO_STATUS_NONE || result.result == WorkSubmitActivity.PHOTO_STATUS_FAILED) {
                sendUploadPhotoRequest(photoObject);
            }
        }
    }

    private void sendUploadPhotoRequest(PhotoObject photo) {
        PhotoUploadResult photoResult = status.photoResults.get(photo);
        // Marked UPLOADING before the request, so overlapping `uploadPhotos` calls do not resend
        // it; the multipart post carries the session token and the compressed file.
        photoResult.result = WorkSubmitActivity.PHOTO_STATUS_UPLOADING;
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v1_2/correct/upload_pic";

        param.addPostParameter("token", AccountManager.getInstance().getSession());
        param.addPostParameter("img_file", new File(photo.filePath));
        HttpUtil.post(param, new PhotoUploadResponseHandler(photo));
    }

    /**
     * `toJson` builds {"n":{"url","w","h"}} from `normal`, so it needs a successful upload that
     * returned image data.
     */
    static class PhotoUploadResult {
        public int result = WorkSubmitActivity.PHOTO_STATUS_NONE;
        public WebPhotoObject normal = null;

        public JSONObject toJson() {
            JSONObject obj = new JSONObject();
            JSONObject normalPhoto = new JSONObject();
            normalPhoto.put("url", normal.url);
            normalPhoto.put("w", normal.w);
            normalPhoto.put("h", normal.h);
            obj.put("n", normalPhoto);
            return obj;
        }
    }

    /**
     * `PhotoObject` does not override equals or hashCode, so map lookups in `photoResults` succeed
     * only with the very instance held in `photos`.
     */
    static class PhotoObject {
        public String fileName = "";
        public String filePath = "";
    }

    /**
     * Shape of the shared static state; photos and photoResults must hold the same `PhotoObject`
     * instances.
     */
    static class ActivityStatus {
        public ArrayList<PhotoObject> photos = new ArrayList<>();
        public HashMap<PhotoObject, PhotoUploadResult> photoResults = new HashMap<>();
        public String topCategory = "";
        public String secondCategory = "";
        public ArrayList<String> tags = new ArrayList<>();
    }

    /**
     * One handler per upload, tied to the photo it sends, so a success updates only that photo's
     * result.
     */
    private class PhotoUploadResponseHandler extends BaseTextHttpResponseHandler {

        PhotoObject photoObject = null;

        public PhotoUploadResponseHandler(PhotoObject photoObject) {
            this.photoObject = photoObject;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // A transport failure marks every photo in the map as FAILED and clears its image
            // data. Because polling does not retry, the submission then ends with the failure
            // toast once the 15 seconds pass.
            updateSubmitButtonStatus();
            for (PhotoObject photoObject : status.photoResults.keySet()) {
                status.photoResults.get(photoObject).result = WorkSubmitActivity.PHOTO_STATUS_FAILED;
                status.photoResults.get(photoObject).normal = null;
            }
            LLog.d("commit pic failed: " + responseString);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            boolean success = false;

            // Any non-null parse counts as success: the photo becomes UPLOADED and its rid is kept
            // for the submit request. An empty body or a JSON error marks only this photo FAILED.
            if (!TextUtils.isEmpty(responseString)) {
                try {
                    UploadPhotoObject obj = JSONObject.parseObject(responseString,UploadPhotoObject.class);
                    if (obj != null) {
                        success = true;
                        WorkSubmitActivity.PhotoUploadResult photoResult = status.photoResults.get(photoObject);
                        photoResult.result = WorkSubmitActivity.PHOTO_STATUS_UPLOADED;
                        // Image data is stored only when the img and n parts are both present;
                        // otherwise `normal` keeps its earlier value.
                        if (obj != null && obj.data.img != null && obj.data.img.n != null) {
                            photoResult.normal = obj.data.img.n;
                        }
                        pic_rid = obj.data.rid;
                    }
                } catch (JSONException e) {
                }
            }

            if (!success) {
                WorkSubmitActivity.PhotoUploadResult photoResult = status.photoResults.get(photoObject);
                photoResult.result = WorkSubmitActivity.PHOTO_STATUS_FAILED;
                photoResult.normal = null;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * An errno 0 reply with no data or an empty message is a success: it shows a coin toast when a
     * coin task is present, otherwise a plain toast, then broadcasts `RefreshEvent` and moves on
     * to the notification prompt, which closes the screen. A non-empty message is a refusal: "1"
     * in coinless opens the coin dialog, anything else is shown as a toast, and the button is
     * restored.
     */
    private AsyncHttpResponseHandler publishHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String
                responseString, Throwable throwable) {
            updateSubmitButtonStatus();
            dismissProgressDialog();
        }

        @Override
        public void onSuccess(int success, Header[] headers, String responseStr) {

            if (!TextUtils.isEmpty(responseStr)) {
                PubTweetObject obj = null;
                try {
                    obj = JSONObject.parseObject(responseStr, PubTweetObject.class);
                } catch (JSONException e) {

                }
                // Unparseable replies and non-zero errno get the generic failure toast; an empty
                // body skips every branch and only dismisses the dialog.
                if (obj == null || obj.errno != 0) {
                    LToast.showToast("批改请求提交失败");
                    updateSubmitButtonStatus();
                } else {
                    if (obj.data == null || "".equals(obj.data.message)){
                        if (obj.data != null && obj.data.cointask !=null){
                            AppUtils.ToastUtil.showCoinToast(WorkSubmitActivity.this,"提交改画", obj.data.cointask.cointcount);
                        }else{
                            LToast.showToast("提交成功");
                        }
                        EventBus.getDefault().post(new RefreshEvent());
                        showOpenNotifyDialog();
                    }
                    else {
                        if (obj.data.coinless != null && "1".equals(obj.data.coinless)){
                            showCoinLessDialog();
                        }else{
                            LToast.showToast(obj.data.message);
                        }
                        updateSubmitButtonStatus();
                    }

                }
            }
            dismissProgressDialog();
        }
    };

    /**
     * Submits the trimmed description, chosen teacher, uploaded image rid and both category levels
     * with the session token.
     */
    private void sendPublishRequest() {
        String pic_introduce = pic_intro.getText().toString().trim();
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v4/correct/submit";

        param.addPostParameter("token", AccountManager.getInstance().getSession());
        param.addPostParameter("content", pic_introduce);
        param.addPostParameter("teacheruid", teacheruid);
        param.addPostParameter("source_pic_rid", pic_rid);
        param.addPostParameter("f_catalog", status.topCategory);
        param.addPostParameter("s_catalog", status.secondCategory);

        HttpUtil.post(param, publishHttpHandler);
    }

    /**
     * Fetches the category tree with the session token; `httpzanListHandler` caches the result.
     */
    public void requestCatalogInfo() {
        HttpRequestParam httpRequestParam = new HttpRequestParam();
        httpRequestParam.scheme = URLDefine.SCHEME;
        httpRequestParam.host = URLDefine.HOST;
        httpRequestParam.path = "/v2_0_1/correct/catalogget";
        httpRequestParam.addGetParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.get(httpRequestParam, httpzanListHandler);
    }

    private AsyncHttpResponseHandler httpzanListHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            Toast.makeText(WorkSubmitActivity.this, "获取分类数据失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(final int statusCode, Header[] headers, String responseString) {

            if (!TextUtils.isEmpty(responseString)) {
                CorrectCatalogObject lout = null;
                try {
                    lout = JSONObject.parseObject(responseString, CorrectCatalogObject.class);
                } catch (JSONException e) {
                }
                if (lout == null) {
                    LToast.showToast("获取分类数据失败");
                } else if (lout.errno != 0) {
                    ErrorResponseHandler.handleError(lout.errno, lout.msg);
                } else {
                    if (lout.data != null) {
                        // The new catalog is set, flushed and then reloaded from the cache, in
                        // that order, so the shared `CorrectCatalog` instance reflects what was
                        // just stored; the object is also kept for the chooser screen.
                        CorrectCatalog temp = CorrectCatalog.getInstance();
                        temp.setObject(lout);
                        temp.flush();
                        temp.loadFromCache();
                        correctCatalogObject = lout;
                    }
                }
            }
        }
    };

    //改画分类
    private void refreshCatalog() {
        // Runs only once a top category is set. It shows "top   second" and checks the current
        // teacher against that category; for a home entry it then reloads the recommended list
        // filtered by the category.
        if (!TextUtils.isEmpty(status.topCategory)) {
            fenlei_1.setVisibility(View.VISIBLE);
            fenlei_1.setText(status.topCategory + "   " + status.secondCategory);
            // Must come before the reload because it sets `mainType`, which the reload sends as
            // maintype.
            rereshUserInfo(status.topCategory);
            if (fromwhere == TEACHER_STATUS_HOME) {
                sendGetTeacherRequest(true, mainType);
            }
        } else {
            fenlei_1.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the category label to a maintype code: sketch 5, drawing 4, colour 1, design 2. Any
     * other label leaves `mainType` unchanged. For example, a teacher flagged only for colour,
     * with drawing chosen, leaves isdrawing null and raises the mismatch dialog.
     */
    private void rereshUserInfo(String catalog) {
        switch (catalog) {
            case "速写":
                mainType = "5";
                // The "more teachers" placeholder means no teacher is chosen, so there is nothing
                // to mismatch.
                if ((issketch == null || !issketch.equals("速写")) && !tv_name.getText().equals("更多老师")) {
                    initTeacherView();
                }
                break;
            case "素描":
                mainType = "4";
                if ((isdrawing == null || !isdrawing.equals("素描")) && !tv_name.getText().equals("更多老师")) {
                    initTeacherView();
                }
                break;
            case "色彩":
                mainType = "1";
                if ((iscolor == null || !iscolor.equals("色彩")) && !tv_name.getText().equals("更多老师")) {
                    initTeacherView();
                }
                break;
            case "设计":
                mainType = "2";
                if ((isdesign == null || !isdesign.equals("设计")) && !tv_name.getText().equals("更多老师")) {
                    initTeacherView();
                }
                break;

        }
    }

    /**
     * Warns that the category and the teacher do not match. Pressing OK resets the avatar, name,
     * badges and subject flags and unlocks the teacher row; dismissing the dialog any other way
     * keeps the teacher.
     */
    private void initTeacherView() {
        View view = inflater.inflate(R.layout.iscorrect_dialog_layout, null);
        TextView lv_dialog = (TextView) view.findViewById(R.id.lv_dialog);
        lv_dialog.setText("所选类型与老师不匹配，请重新选择老师");
        AlertDialog.Builder add = new AlertDialog.Builder(this);
        add.setView(view);
        add.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // An empty URL makes the load fall back to the default avatar placeholder.
                teacher_avater = "";
                Glide.with(getApplicationContext()).
                        load(teacher_avater).
                        placeholder(R.drawable.user_default)
                        .transform(new GlideCircleTransform(WorkSubmitActivity.this))
                        .into(ic_avater);

                tv_name.setText("更多老师");

                issketch = null;
                isdrawing = null;
                iscolor = null;
                isdesign = null;
                ly_chose_teacher.setClickable(true);

                ic_v.setVisibility(View.GONE);
                ic_red.setVisibility(View.GONE);
            }
        });
        add.show();
    }


    /**
     * Requests four recommended teachers; the parameters shadow the fields of the same names, and
     * the category filter is sent only on refresh. The item click listener is set again after
     * every successful response.
     */
    private void sendGetTeacherRequest(final boolean isrefresh, final String mainType) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v2_0_1/correct/teacherrecommend";
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        param.addPostParameter("num", "4");
        if (isrefresh) {
            param.addPostParameter("maintype", mainType);
        }
        HttpUtil.post(param, new BaseTextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LToast.showToast("获取推荐老师数据失败");
            }

            @Override
            public void onSuccess(final int statusCode, Header[] headers, String responseString) {

                if (!TextUtils.isEmpty(responseString)) {
                    try {
                        Log.e("s:", "" + mainType + "----" + responseString);
                        // Stored in the field so that `onActivityResult` can match a teacher
                        // chosen elsewhere against the latest list.
                        teainfoObject = JSONObject.parseObject(responseString, TuijianTeacherObject.class);
                    } catch (JSONException e) {
                    }
                    if (teainfoObject == null) {
                        LToast.showToast("获取推荐老师数据失败");
                    } else if (teainfoObject.errno != 0) {
                        ErrorResponseHandler.handleError(teainfoObject.errno, teainfoObject.msg);
                    } else {
                        if (teainfoObject.data != null) {
                            if (isrefresh) {
                                mList.clear();
                            }
                            mList.addAll(teainfoObject.data);
                            // The recommendation section is shown only when the list has entries;
                            // the adapter is created on first use and afterwards just notified.
                            if (mList.size() > 0) {
                                ly_tuijian_teacher.setVisibility(View.VISIBLE);

                                if (tadapter == null) {
                                    tadapter = new RecommendTeacherListAdapter(WorkSubmitActivity.this, mList);
                                    teacherListView.setAdapter(tadapter);
                                } else {
                                    tadapter.notifyDataSetChanged();
                                }

                                // Picking a recommended teacher records an analytics event, then
                                // takes over the uid, name, avatar and badges, and rebuilds the
                                // subject flags from that teacher's data.
                                tadapter.setOnItemClickListener(new RecommendTeacherListAdapter.OnRecyclerViewItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, TuijianTeacherObject.TeacherData data) {
                                        UMEventActionUtils.uMEventAction(
                                                WorkSubmitActivity.this, "click_submit_remark_weiwotuijian");
                                        tadapter.notifyDataSetChanged();
                                        teacheruid = data.uid;
                                        tv_name.setText(data.sname);

                                        if (data.avatar != null) {
                                            Glide.with(getApplicationContext()).load(data.avatar).placeholder(R.drawable.user_default)
                                                    .transform(new GlideCircleTransform(WorkSubmitActivity.this))
                                                    .into(ic_avater);
                                        }
                                        IdentityController.setIdentityImage(ic_v,ic_red,null,AccountManager.getInstance().getUserData().ukind,data.ukind_verify,data.featureflag, 1);
                                        // Flags are reset on a pick and set again from the
                                        // chosen teacher.
                                        issketch = isdrawing = iscolor = isdesign = null;
                                        if (TextUtils.equals(data.issketch, "1")) {
                                            issketch = "速写";
                                        }
                                        if (TextUtils.equals(data.isdrawing, "1")) {
                                            isdrawing = "素描";
                                        }
                                        if (TextUtils.equals(data.iscolor, "1")) {
                                            iscolor = "色彩";
                                        }
                                        if (TextUtils.equals(data.isdesign, "1")) {
                                            isdesign = "设计";
                                        }
                                    }
                                });
                            } else {
                                ly_tuijian_teacher.setVisibility(View.GONE);
                            }
                        }
                    }

                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes at once, without the unsaved-work confirmation used by the close icon.
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    //判断是否已经开启了通知推送,未开启并且过去十五天没有提示过则弹窗
    public void showOpenNotifyDialog() {
        if (!StringUtils.isNotificationEnabled(this)) {
            // The stored value is a millisecond timestamp; within 15 days, 1000*60*60*24*15 =
            // 1,296,000,000 ms (which fits in an int), the prompt is skipped and the screen simply
            // closes and switches the home screen to tab 1.
            if (!TextUtils.isEmpty(BaseApplication.getInstance().getData("open_notify_time")) && System.currentTimeMillis() - Long.parseLong(BaseApplication.getInstance().getData("open_notify_time")) <= 1000 * 60 * 60 * 24 * 15) {
                finish();
                HomeActivity.setChecked(1);
                return;
            }

            final Dialog dialog = new Dialog(this, R.style.DialogOpenNotifyTip);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_open_notify_layout, null);
            dialogView.findViewById(R.id.open_notify_know_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Recording the time here suppresses the prompt for the next 15 days; closing
                    // the dialog by touching outside records nothing and leaves the screen open.
                    BaseApplication.getInstance().setData("open_notify_time", System.currentTimeMillis() + "");
                    dialog.dismiss();
                    finish();
                    HomeActivity.setChecked(1);
                }
            });
            dialog.setContentView(dialogView);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // Dialog width is 75% of the screen, for example 810 px on a 1080 px screen.
            lp.width = (int) (Constants.getScreenWidth() * 0.75);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

        } else {
            finish();
            HomeActivity.setChecked(1);
        }
    }

    //张话币不足弹框
    public void showCoinLessDialog(){
        // Both buttons close the submission screen; one of them opens the coin page first.
        // Touching outside only dismisses the dialog.
        final Dialog dialog = new Dialog(this, R.style.DialogOpenNotifyTip);
        View  dialogView = LayoutInflater.from(this).inflate(R.layout.activity_coinless_dialog, null);
        dialogView.findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WorkSubmitActivity.this.finish();
            }
        });
        dialogView.findViewById(R.id.btn_gocoin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent coinIntent = new Intent(WorkSubmitActivity.this, MeCoinActivity.class);
                startActivity(coinIntent);
                WorkSubmitActivity.this.finish();
            }
        });
        dialog.setContentView(dialogView);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (Constants.getScreenWidth() * 0.75);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Subscribe
    public void onCorrectPay(VideoPayEvent payEvent){
        // A successful purchase asks for the counts again so the submit button can be re-enabled;
        // a failed one only shows a toast.
        if (payEvent.isBuy()){
            getCorrectStatus();
        }else {
            LToast.showToast("支付失败");
        }
    }
}

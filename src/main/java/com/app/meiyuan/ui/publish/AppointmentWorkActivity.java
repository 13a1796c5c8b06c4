/*
 * Runs the screen where a student books a tutoring session with a chosen teacher: they write a
 * description, attach up to nine photos, confirm the time slot and submit. Photos go from the
 * permission check to the multi-image picker (request 4), then to the crop screen (REQUEST_CORP),
 * then through background compression into the shared static status, and the grid is redrawn from
 * that status after each change. Pressing Next validates the form, then on a worker thread starts
 * every pending upload and polls until all are uploaded or 15 seconds pass. After that it posts
 * the photo rids with the text, teacher uid and coach time id. The activity finishes on success,
 * when it receives a paid VideoPayEvent, or when the back key is pressed.
 */
package com.app.meiyuan.ui.publish;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.VideoPayEvent;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.AppointmentObject;
import com.app.meiyuan.bean.AppointmentTimeObject;
import com.app.meiyuan.bean.CatalogObject;
import com.app.meiyuan.bean.OrderObject;
import com.app.meiyuan.bean.UploadPhotoObject;
import com.app.meiyuan.bean.WebPhotoObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.ImageUtil;
import com.app.meiyuan.multi_image_selector.MultiImageSelector;
import com.app.meiyuan.mvp.framework.event.OrderCoachSuccessEvent;
import com.app.meiyuan.mvp.framework.ui.coach.OrderTeacherSuccessActivity;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.ui.pay.PayActivity;
import com.app.meiyuan.ui.study.AppointmentTimeActivity;
import com.app.meiyuan.util.LLog;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.StringCheckUtil;
import com.app.meiyuan.util.TimeUtils;
import com.app.meiyuan.util.UIUtils;
import com.app.meiyuan.widgets.flowlayout.FlowLayout;
import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mylhyl.acp3.Acp;
import com.mylhyl.acp3.AcpListener;
import com.mylhyl.acp3.PermissionRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The photo list lives in the static status field, not in instance fields, and onCreate empties
 * it, so each new instance starts with no photos.
 */
public class AppointmentWorkActivity extends BaseActivity {

    private EditText et_publish_content;
    /**
     * Holds the paths of the selected source images and stays index-aligned with status.photos:
     * the delete button and the removal dialog remove the same index from both. The picker
     * receives it to preselect the current choice, and the crop screen receives it as its list.
     */
    private ArrayList<String> results = new ArrayList<>();
    /**
     * Holds the list last returned by the picker or the crop screen; its entries are copied into
     * results at once.
     */
    private ArrayList<String> mSelectPath;
    private RelativeLayout llPubCategory;
    private LayoutInflater inflater;
    private int height;
    /**
     * Screen width in pixels; every grid tile is width/4 wide and width/3 tall, so on a 1080 px
     * wide display a tile is 270 by 360.
     */
    private int width;
    private FlowLayout pictureFlw;
    private ProgressDialog progressDialog = null;
    private ImageView btn_delete_pic;
    private String fName;
    private ImageView ivTitlebarLeft;
    private TextView tvTitlebarRight, tvTitle, tv_titlebar_name;
    private ImageView iv_titlebar_user;
    /**
     * Holds the chosen day and its slot list; the checked slot drives both the time label and the
     * coachtimeid sent on submit. It is replaced when the time picker returns.
     */
    private AppointmentTimeObject.DataBean timesBean;
    /**
     * Rebuilt from the upload results on every sendPublishRequest call, then joined by getRids.
     */
    private List<String> picRids = new ArrayList<>();
    private String pic_rid;
    private TextView appointment_time;
    private String mTeacherUid;
    private String mTeacherName;
    private String mTeacherIcon;
    private CatalogObject catalogObject;
    /**
     * Only read in createOrder, where it is forwarded to PayActivity.
     */
    private String mFromTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册EventBus
        EventBus.getDefault().register(this);
        // status is static, so without these resets the photos and upload results of an earlier
        // instance would appear in this grid and be submitted again.
        status.photoResults.clear();
        status.photos.clear();
        status.secondCategory = "";
        status.tags.clear();
        status.topCategory = "";
        setContentView(R.layout.activity_apponitment_work);
        // initView reads timesBean.day and timesBean.times without a null check, so the launching
        // intent must carry a "TimesBean" extra.
        timesBean = (AppointmentTimeObject.DataBean) getIntent().getSerializableExtra("TimesBean");
        mTeacherUid = getIntent().getStringExtra("teacheruid");
        mTeacherName = getIntent().getStringExtra("teachername");
        mTeacherIcon = getIntent().getStringExtra("teachericon");
        mFromTag = getIntent().getStringExtra("from_tag");
        UMEventActionUtils.uMEventAction(this, "browse_tutoring_teacher_material_page");
        // initFlw must run first because it sets inflater, which the back-arrow dialog and
        // addPictureFile both use.
        initFlw();
        initView();


    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshView();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the read-progress dialog if one is still showing, so it does not outlive the
        // activity window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        //反注册EventBus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Shows only the add-photo tile, because no photos exist yet; the first addPictureFile call
     * clears and replaces this content.
     */
    private void initFlw() {
        inflater = LayoutInflater.from(this);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        pictureFlw = (FlowLayout) findViewById(R.id.pub_picture_add);
        View view = inflater.inflate(R.layout.item_picture_layout, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(width / 4, width / 3));
        ImageView iv = (ImageView) view.findViewById(R.id.item_picture_imv);
        iv.setImageResource(R.drawable.tianjiazhaopian);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoAppendPhoto();
            }
        });
        pictureFlw.addView(view);
    }

    private void initView() {
        iv_titlebar_user = (ImageView) findViewById(R.id.iv_titlebar_user);
        tv_titlebar_name = (TextView) findViewById(R.id.tv_titlebar_name);
        tv_titlebar_name.setText(mTeacherName);
        ivTitlebarLeft = (ImageView) findViewById(R.id.iv_titlebar_back);
        ivTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With empty trimmed text and no selected photos the screen closes at once. If
                // either is present, a dialog asks first: 确定 closes the screen and 取消 does
                // nothing.
                if (TextUtils.isEmpty(et_publish_content.getText().toString().trim())) {
                    if (results.size() > 0) {
                        View view1;
                        view1 = inflater.inflate(R.layout.ispublich_dialog_layout, null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(AppointmentWorkActivity.this);
                        builder.setView(view1);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                AppointmentWorkActivity.this.finish();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        });
                        builder.show();
                    } else {
                        AppointmentWorkActivity.this.finish();
                    }
                } else {
                    View view1;
                    view1 = inflater.inflate(R.layout.ispublich_dialog_layout, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(AppointmentWorkActivity.this);
                    builder.setView(view1);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            AppointmentWorkActivity.this.finish();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    builder.show();

                }
            }
        });
        appointment_time = (TextView) findViewById(R.id.appointment_time);
        // Label format is date, the weekday with prefix 周, then the checked slot range from
        // getTime, each separated by three spaces.
        appointment_time.setText(TimeUtils.timeY(TimeUtils.dataOne(timesBean.day)) + "   " + TimeUtils.getWeek(timesBean.day, "周") + "   " + getTime(timesBean));
        appointment_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the slot picker with the current bean. The result comes back under request
                // code 100, which onActivityResult handles whenever data is non-null, whatever the
                // result code.
                Intent intent = new Intent(AppointmentWorkActivity.this, AppointmentTimeActivity.class);
                intent.putExtra("isResult", true);
                intent.putExtra("teacheruid", mTeacherUid);
                intent.putExtra("TimesBean", timesBean);
                startActivityForResult(intent, 100);
            }
        });

        Glide.with(getApplicationContext()).load(mTeacherIcon)
                .transform(new GlideCircleTransform(this)).into(iv_titlebar_user);
        tvTitlebarRight = (TextView) findViewById(R.id.tv_titlebar_right);
        tvTitlebarRight.setVisibility(View.VISIBLE);
        tvTitlebarRight.setTextColor(getResources().getColor(R.color.black));
        tvTitlebarRight.setText("下一步");
        tvTitlebarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disables Next so a second tap cannot start a parallel submission; each early
                // return in onPublishClick and each response handler turns it back on.
                tvTitlebarRight.setClickable(false);
                onPublishClick();

            }
        });
        et_publish_content = (EditText) findViewById(R.id.et_publish_content);
        et_publish_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only warns once the text passes 500 characters; it does not cut the text, so the
                // check in onPublishClick is what actually blocks submission.
                if (charSequence.length() > 500) {
                    LToast.showToast("作品简介不能超过500个字");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        llPubCategory = (RelativeLayout) findViewById(R.id.ll_pub_category);
        llPubCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Returns "start-end" for the first slot whose isCheck is set, formatted by TimeUtils.timet,
     * or null if no slot is checked.
     */
    private String getTime(AppointmentTimeObject.DataBean dataBean) {
        String s = null;
        for (int i = 0; i < dataBean.times.size(); i++) {
            if (dataBean.times.get(i).isCheck) {
                s = TimeUtils.timet(dataBean.times.get(i).stime) + "-" + TimeUtils.timet(dataBean.times.get(i).etime);
                return s;

            }

        }
        return s;
    }

    /**
     * Rebuilds the whole grid from sta.photos each time it is called. Every tile's click handlers
     * capture the index the tile had when it was built, so each change to the list must call this
     * again to keep those indexes current. With 3 photos the grid shows 3 tiles plus the add tile;
     * with 9 photos there is no add tile.
     */
    public void addPictureFile(final ActivityStatus sta) {
        pictureFlw.removeAllViews();
        int iconSize = getResources().getDimensionPixelSize(R.dimen.pub_work_image_size);
        View view;
        ImageView iv;
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        for (int i = 0; i < sta.photos.size(); i++) {
            view = inflater.inflate(R.layout.item_picture_layout, null);
            view.setLayoutParams(new RelativeLayout.LayoutParams(width / 4, width / 3));
            btn_delete_pic = (ImageView) view.findViewById(R.id.btn_delete_pic);
            if (i < sta.photos.size()) {
                final PhotoObject photo = sta.photos.get(i);
                btn_delete_pic.setVisibility(View.VISIBLE);
                final int photoIndex = i;
                btn_delete_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes by the captured index from photos, then removes that photo's
                        // result entry, then removes the same index from results. This works only
                        // while results and photos stay the same length and order. The grid is
                        // rebuilt so later tiles get new indexes.
                        PhotoObject ph = sta.photos.remove(photoIndex);
                        sta.photoResults.remove(ph);
                        results.remove(photoIndex);
                        addPictureFile(sta);
                    }
                });
                iv = (ImageView) view.findViewById(R.id.item_picture_imv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(AppointmentWorkActivity.this, PictureCorpActivity.class);
                        intent.putExtra("from_where", 1);
                        // Preview reopens the crop screen with the whole results list, starting at
                        // this tile. Its REQUEST_CORP result reprocesses every path, not just this
                        // one.
                        intent.putExtra("caeraList", results);
                        intent.putExtra("picIndex", photoIndex);
                        intent.putExtra("isPreview", 1);
                        startActivityForResult(intent, PictureCorpActivity.REQUEST_CORP);
                    }
                });
                if (photo.filePath != null) {
                    Glide.with(getApplicationContext())
                            .load(photo.filePath)
                            .asBitmap()
                            .centerCrop()
                            .override(iconSize, iconSize)
                            .into(iv);
                    TextView tv = (TextView) view.findViewById(R.id.item_picture_num);
                    // Tile numbers start at 1, so the photo at index 0 is labelled "图 1".
                    tv.setText("图 " + (i + 1));
                    pictureFlw.addView(view);
                }

            }
        }
        // The limit of nine matches the cap in appendPhoto and the picker's count(9).
        if (sta.photos.size() < 9) {
            view = inflater.inflate(R.layout.item_picture_layout, null);
            iv = (ImageView) view.findViewById(R.id.item_picture_imv);
            view.setLayoutParams(new RelativeLayout.LayoutParams(width / 4, width / 3));
            iv.setImageResource(R.drawable.tianjiazhaopian);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoAppendPhoto();
                }
            });
            pictureFlw.addView(view);
        }
    }

    private void gotoAppendPhoto() {
        pickImage();
    }

    /**
     * Handles four request codes: 112 for category, 4 for the picker, REQUEST_CORP for the crop
     * screen, and 100 for the time picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 112 && resultCode == RESULT_OK) {
            String topCategory = data.getStringExtra("top_catalog");
            String secondCategory = data.getStringExtra("second_catalog");
            if (!status.topCategory.equals(topCategory) || !status.secondCategory.equals(secondCategory)) {
                status.topCategory = topCategory;
                status.secondCategory = secondCategory;
            }
        }

        if (requestCode == 4 && resultCode == RESULT_OK) {
            // A picker result replaces the whole selection. The grid is redrawn from the now empty
            // status, showing only the add tile, and photos reappear only after the crop screen
            // returns with RESULT_OK.
            mSelectPath = data.getStringArrayListExtra("select_result");
            status.photoResults.clear();
            status.photos.clear();
            results.clear();
            results.addAll(mSelectPath);
            addPictureFile(status);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("caeraList", results);
            Intent in2 = new Intent(this, PictureCorpActivity.class);
            in2.putExtras(bundle);
            startActivityForResult(in2, PictureCorpActivity.REQUEST_CORP);

        }
        //裁剪页面完成
        if (requestCode == PictureCorpActivity.REQUEST_CORP && resultCode == RESULT_OK) {
            // A crop result replaces the selection again. fName is cleared so a report from an
            // earlier compression run does not block the new set, and index -1 makes processPhotos
            // compress every path.
            mSelectPath = data.getStringArrayListExtra("caeraList");
            status.photoResults.clear();
            status.photos.clear();
            results.clear();
            results.addAll(mSelectPath);
            fName = null;
            processPhotosAsync(results, -1);
        }
        if (requestCode == 100 && data != null) {
            if (data.getSerializableExtra("TimesBean") != null) {
                // Keeps the returned bean so getCoachTimeId at submit time uses the newly checked
                // slot, and rewrites the label in the same format as initView.
                timesBean = (AppointmentTimeObject.DataBean) data.getSerializableExtra("TimesBean");
                appointment_time.setText(TimeUtils.timeY(TimeUtils.dataOne(((AppointmentTimeObject.DataBean) data.getSerializableExtra("TimesBean")).day))
                        + "   " + TimeUtils.getWeek(((AppointmentTimeObject.DataBean) data.getSerializableExtra("TimesBean")).day, "周") + "   "
                        + getTime(((AppointmentTimeObject.DataBean) data.getSerializableExtra("TimesBean"))));
            }
        }
    }

    /**
     * orderIndex -1 means compress and append every path; any other value recompresses only that
     * path and replaces the photo at that index.
     */
    private void processPhotosAsync(final ArrayList<String> filePaths, final int orderIndex) {
        // 已有对话框，防止重复弹出
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Assigned to the field, so onDestroy can dismiss it if the activity closes while
        // compression is still running.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在读取图片");
        progressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                processPhotos(filePaths, orderIndex);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // runOnUiThread from this worker thread posts to the main queue, so this
                        // dismissal runs after the grid redraw that processPhotos posted earlier.
                        progressDialog.dismiss();
                    }
                });
            }
        }).start();
    }

    /**
     * Runs on the worker thread and writes to status.photos and status.photoResults from there. If
     * any exception occurs, the loop stops, a toast is shown and no grid redraw is posted.
     * Example: with 12 paths, all 12 are compressed, but appendPhoto keeps only the first 9.
     */
    private void processPhotos(ArrayList<String> filePaths, final int orderIndex) {
        try {
            if (orderIndex == -1) {
                // 新添加图片
                for (String str : filePaths) {
                    String compressedFile = compressPhoto(str);
                    appendPhoto(compressedFile);
                }
            } else {
                // 重置的图片
                String photoFile = compressPhoto(filePaths.get(orderIndex));
                // Updates the existing PhotoObject in place and gives it a fresh result object
                // with status NONE, so the next upload pass sends the new file.
                PhotoObject photo = status.photos.get(orderIndex);
                photo.fileName = new File(photoFile).getName();
                photo.filePath = photoFile;
                status.photoResults.put(photo, new PhotoUploadResult());
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addPictureFile(status);
                }
            });
        } catch (Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LToast.showToast("加载图片时遇到错误，请重试...");
                }
            });
        }
    }

    /**
     * Silently drops a photo once nine exist. Each photo it adds gets a fresh result object with
     * status NONE, so uploadPhotos will send it.
     */
    private void appendPhoto(String photoFile) {
        if (status.photos.size() >= 9) {
            return;
        }
        PhotoObject photo = new PhotoObject();
        photo.fileName = new File(photoFile).getName();
        photo.filePath = photoFile;
        status.photos.add(photo);
        status.photoResults.put(photo, new PhotoUploadResult());
    }

    /**
     * Writes a compressed copy into the app's external "photo" directory. The copy is named after
     * a hash of the source path plus the source file name, so sources sharing a name get separate
     * target files.
     */
    private String compressPhoto(String photoFile) {
        File originFile = new File(photoFile);
        String fileName = originFile.getName();
        File targetDir = getExternalFilesDir("photo");
        targetDir.mkdirs();
        File targetFile = new File(targetDir, Integer.toHexString(originFile.getAbsolutePath().hashCode()) + "_" + fileName);
        // The rotation read from the source file is passed to the compressor along with the source
        // and target files.
        int readRotateDegree = ImageUtil.readRotateDegree(originFile);
        // fName is set only through this callback and is cleared when a new selection is cropped.
        // Once it is set, onPublishClick refuses to submit and offers to remove the matching photo.
        ImageUtil.compressImageFile(originFile, targetFile, readRotateDegree, new WorkSubmitActivity.resultFile() {
            @Override
            public void onResult(String filename) {
                fName = filename;
            }
        });
        // Returns the target path whether or not the callback fired, so that path becomes the
        // photo's filePath and the file that gets uploaded.
        return targetFile.getAbsolutePath();
    }

    /**
     * Checks run in order: at least one photo, then non-empty trimmed text, then the length check,
     * then fName. Uploading starts only when fName is null.
     */
    private void onPublishClick() {
        if (status.photos.size() == 0) {
            LToast.showToast("必须添加至少一张照片");
            tvTitlebarRight.setClickable(true);
            return;
        }
        String content = et_publish_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            LToast.showToast("请填写作品简介");
            tvTitlebarRight.setClickable(true);
            return;
        }

        // Passes 1000 as the limit to StringCheckUtil.validateStrByLength, which decides how the
        // length is counted.
        if (!StringCheckUtil.validateStrByLength(content, 1000)) {
            LToast.showToast("作品简介不能超过500个字");
            tvTitlebarRight.setClickable(true);
            return;
        }

        UMEventActionUtils.uMEventAction(this, "click_tutoring_teacher_material_next");
        if (fName == null) {
            sendPublishRequestAsync();
        } else {
            tvTitlebarRight.setClickable(true);

            View view1;
            view1 = inflater.inflate(R.layout.iscorrect_dialog_layout, null);
            TextView tv_dialog = (TextView) view1.findViewById(R.id.lv_dialog);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(view1);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Removes the photo named by fName from photos, photoResults and results
                    // together so the parallel lists stay aligned. Then the grid is rebuilt.
                    int badIndex = -1;
                    for (int k = 0; k < status.photos.size(); k++) {
                        // The loop bound comes from status.photos but the comparison reads
                        // results, so it relies on the two lists staying aligned. If no entry
                        // matches, nothing is removed and only fName is cleared.
                        if (fName.equals(results.get(k))) {
                            badIndex = k;
                            break;
                        }
                    }
                    if (badIndex >= 0) {
                        PhotoObject photoObj = status.photos.remove(badIndex);
                        status.photoResults.remove(photoObj);
                        results.remove(badIndex);
                        addPictureFile(status);
                    }
                    fName = null;
                }
            });
            //可能出现的不能编辑照片 ， 拍摄照片不符合要求的情况，
            if (status.photos.size() > 0) {
                tv_dialog.setText("作品图片不符合要求，请重新选择");
            } else {
                tv_dialog.setText("请添加作品图片");
            }
            builder.show();

        }

    }

    /**
     * publishRequest can block for up to 15 seconds, so it runs on its own thread. A touch outside
     * this dialog does not close it, and the dismissal is posted after publishRequest's own posts.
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
     * Returns true only when every photo's result is UPLOADED; for an empty list it returns true
     * because the loop never runs. It expects each photo to have a map entry, which appendPhoto
     * guarantees.
     */
    private boolean checkIsAllPhotoUploaded() {
        boolean allUploaded = true;
        for (PhotoObject photo : status.photos) {
            if ((status.photoResults.get(photo).result != PHOTO_STATUS_UPLOADED)) {
                allUploaded = false;
            }
        }
        return allUploaded;
    }

    private void publishRequest() {
        // Uploads are started on the main thread, where the response handlers also update status.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                uploadPhotos();
            }
        });
        long beginTime = System.currentTimeMillis();
        boolean isAllPhotoUploaded;
        long currentTime;
        // Has no sleep of its own; each pass re-evaluates checkIsAllPhotoUploaded through
        // UIUtils.askOnMainThread. Example: if uploads finish at 3 s, the loop breaks and the form
        // is sent; if not all are done after 15000 ms, the failure toast is shown. A photo that
        // becomes FAILED is not re-sent during this wait, so one failure runs the loop to the
        // limit.
        while (true) {
            isAllPhotoUploaded = UIUtils.askOnMainThread(() -> checkIsAllPhotoUploaded());
            currentTime = System.currentTimeMillis();
            if (isAllPhotoUploaded || (currentTime - beginTime) > 15000) {
                break;
            }
        }
        if (isAllPhotoUploaded) {
            // 全部上传完成，开始提交作品数据
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sendPublishRequest();
                }
            });
        } else {
            // 15秒内没有上传成功
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LToast.showToast("提交照片失败，请重试");
                    tvTitlebarRight.setClickable(true);

                }
            });
        }
    }

    /**
     * Sends only photos whose result is NONE or FAILED, so pressing Next again retries those and
     * skips UPLOADING and UPLOADED ones.
     */
    private void uploadPhotos() {
        for (PhotoObject photo : status.photos) {
            PhotoUploadResult photoResult = status.photoResults.get(photo);
            if (photoResult.result == PHOTO_STATUS_NONE || photoResult.result == PHOTO_STATUS_FAILED) {
                sendUploadPhotoRequest(photo);
            }
        }
    }

    private void sendUploadPhotoRequest(PhotoObject photo) {
        // Marks the photo UPLOADING before posting, so another uploadPhotos pass will not send it
        // twice; the handler is bound to this photo.
        status.photoResults.get(photo).result = PHOTO_STATUS_UPLOADING;
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "/v3_2_5/coach/upload_pic";
        params.addPostParameter("token", AccountManager.getInstance().getSession());
        params.addPostParameter("img_file", new File(photo.filePath));
        HttpUtil.post(params, new PhotoUploadResponseHandler(photo));

    }

    /**
     * A successful booking needs errno 0, non-null data and a null data.msg. It then posts
     * OrderCoachSuccessEvent, which this activity also receives in OnOrderCoachSuccessEvent, and
     * starts the success page. An empty body or a parse error leaves only Next re-enabled.
     */
    private AsyncHttpResponseHandler publishHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            tvTitlebarRight.setClickable(true);
            Toast.makeText(AppointmentWorkActivity.this, "作品发布失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            tvTitlebarRight.setClickable(true);
            AppointmentObject appointmentObject = null;
            if (!TextUtils.isEmpty(responseString)) {
                try {
                    appointmentObject = JSONObject.parseObject(responseString, AppointmentObject.class);
                } catch (JSONException e) {

                }
                if (appointmentObject != null && appointmentObject.errno == 0 && appointmentObject.data != null && appointmentObject.data.msg == null) {
                    EventBus.getDefault().post(new OrderCoachSuccessEvent());
                    goOrderSuccessPage();
                } else {
                    if (appointmentObject != null && appointmentObject.data != null) {
                        // Shows the server message when one came back. If the response could not
                        // be parsed, no message is shown.
                        LToast.showToast(appointmentObject.data.msg);
                    }
                    tvTitlebarRight.setClickable(true);
                }
            }
        }

    };

    /**
     * Sends nothing unless at least one photo rid came back from the upload responses. The rids
     * are taken from the current photos, in grid order.
     */
    private void sendPublishRequest() {
        picRids.clear();
        for (PhotoObject photo : status.photos) {
            PhotoUploadResult photoResult = status.photoResults.get(photo);
            if (photoResult != null && photoResult.rid != null) {
                picRids.add(photoResult.rid);
            }
        }
        if (picRids.size() <= 0) {
            LToast.showToast("请选择上传作品");
            return;
        }
        String content = et_publish_content.getText().toString().trim();
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "/v4/coach/orderteacher";
        params.addPostParameter("token", AccountManager.getInstance().getSession());
        params.addPostParameter("content", content);
        params.addPostParameter("source_img_rids", getRids());
        params.addPostParameter("teacheruid", mTeacherUid);
        // Sends the id of the checked slot in timesBean, which reflects any change made in the
        // time picker.
        params.addPostParameter("coachtimeid", getCoachTimeId(timesBean));

        HttpUtil.post(params, publishHttpHandler);

    }

    /**
     * Joins the rids with commas in grid order: none gives "", one gives "r1", and three give
     * "r1,r2,r3".
     */
    private String getRids() {
        String names = "";
        if (picRids.size() > 1) {
            for (int j = 0; j < picRids.size(); j++) {
                if (j == 0) {
                    names = picRids.get(j);
                    continue;
                }
                names = names + "," + picRids.get(j);
            }
        } else {
            if (picRids.size() == 1) {
                names = picRids.get(0);
            }
        }
        return names;
    }

    /**
     * Keeps the coachtimeid of the last checked entry, or "" when none is checked.
     */
    private String getCoachTimeId(AppointmentTimeObject.DataBean dataBean) {
        String ids = "";
        for (int i = 0; i < dataBean.times.size(); i++) {
            if (dataBean.times.get(i).isCheck) {
                ids = dataBean.times.get(i).coachtimeid;
            }

        }
        return ids;
    }

    private void goOrderSuccessPage() {
        Intent intent = new Intent(this, OrderTeacherSuccessActivity.class);
        // Passes the label text exactly as shown, in the date, weekday and range format.
        intent.putExtra("orderTime", appointment_time.getText().toString());
        startActivity(intent);
    }

    /**
     * Posts subjecttype "6" with the given id. On errno 0 with an empty data message it opens
     * PayActivity with the order id and mFromTag; a failure with errno 10040 shows the slot-taken
     * toast.
     */
    private void createOrder(int orderTeacherId) {
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "/v3/order/create";
        params.addPostParameter("token", AccountManager.getInstance().getSession());
        params.addPostParameter("subjecttype", "6");
        params.addPostParameter("subjectid", "" + orderTeacherId);
        HttpUtil.post(params, new BaseTextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                tvTitlebarRight.setClickable(true);
                OrderObject orderObject = JSONObject.parseObject(responseString, OrderObject.class);
                if (orderObject != null && orderObject.errno == 10040) {
                    LToast.showToast("该时间段正在被其他用户预约，请选择其它时间段");
                }

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                tvTitlebarRight.setClickable(true);
                OrderObject orderObject = JSONObject.parseObject(responseString, OrderObject.class);
                if (orderObject != null && orderObject.errno == 0 && TextUtils.isEmpty(orderObject.getData().getMessage())) {
                    PayActivity.startActivity(
                            AppointmentWorkActivity.this,
                            null,
                            orderObject.getData().getOrderid() + "",
                            null,
                            1,
                            AppointmentWorkActivity.this.mFromTag);
                }

            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Remembers a refusal by storing -1 under each permission name in BaseApplication, which
     * changes which dialog onStart shows next time. Once granted, it opens the picker with camera,
     * multi-select, at most 9 images and the current results preselected, under request code 4.
     */
    private void pickImage() {
        Acp.execute(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                new AcpListener() {
                    @Override
                    public void onStart(PermissionRequest request) {
                        String permission_error = null;
                        for (String s : Acp.getPermissions()) {
                            // If any of the permissions was refused before, the app sends the user
                            // to system settings instead of asking again.
                            if (BaseApplication.getInstance().getIntData(s) == -1) {
                                permission_error = "权限被拒绝，图片选择功能需要读取手机存储权限，此功能将不能正常使用，您可以去设置中打开对应权限";
                                break;
                            }
                        }
                        if (permission_error == null) {
                            new android.support.v7.app.AlertDialog.Builder(AppointmentWorkActivity.this).setMessage("图片选择功能需要读取手机存储权限，如果您拒绝权限申请，此功能将不能正常使用")
                                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Stores -1 for each permission, so the next attempt
                                            // shows the settings dialog.
                                            for (String s : Acp.getPermissions()) {
                                                BaseApplication.getInstance().setData(s, -1);
                                            }
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Only after the user agrees does the request go on to
                                            // the system permission prompt.
                                            request.onExecute();
                                            dialog.dismiss();
                                        }
                                    }).show();
                        } else {
                            new android.support.v7.app.AlertDialog.Builder(AppointmentWorkActivity.this).setMessage(permission_error)
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Acp.startSetting(AppointmentWorkActivity.this);
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }
                    }

                    @Override
                    public void onShowRational(PermissionRequest request) {
                        // A rationale request is recorded the same way as a refusal, so the next
                        // attempt shows the settings dialog.
                        for (String s : Acp.getPermissions()) {
                            BaseApplication.getInstance().setData(s, -1);
                        }
                    }

                    @Override
                    public void onGranted() {
                        MultiImageSelector selector = MultiImageSelector.create(AppointmentWorkActivity.this);
                        selector.showCamera(true);
                        selector.count(9);
                        selector.multi();
                        // Because the picker result replaces the whole list, deselecting an image
                        // here removes it from the screen.
                        selector.origin(results);
                        selector.start(AppointmentWorkActivity.this, 4);

                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // A refusal is recorded per permission, so the next attempt shows the
                        // settings dialog.
                        for (String s : Acp.getPermissions()) {
                            BaseApplication.getInstance().setData(s, -1);
                        }
                    }
                });
    }

    @Subscribe
    public void onPayEvent(VideoPayEvent mEvent) {

        if (mEvent == null) return;

        // Only a purchase event closes the screen; any other VideoPayEvent is ignored.
        if (mEvent.isBuy()) {
            finish();
            return;
        }

    }

    @Subscribe
    public void OnOrderCoachSuccessEvent(OrderCoachSuccessEvent mEvent) {

        if (mEvent == null) return;
        // Also fires for the event that publishHttpHandler posts, so this screen closes once the
        // success page has been started.
        finish();

    }

    private void refreshView() {

    }


    /*------------------------------- 图片上传部分 ---------------------------------*/

    public static final int PHOTO_STATUS_NONE = 0;
    /**
     * Each photo moves from NONE to UPLOADING to either UPLOADED or FAILED; uploadPhotos re-sends
     * photos that are NONE or FAILED.
     */
    public static final int PHOTO_STATUS_UPLOADING = 1;
    public static final int PHOTO_STATUS_UPLOADED = 2;
    public static final int PHOTO_STATUS_FAILED = 3;

    // 用来保留页面状态
    public static ActivityStatus status = new ActivityStatus();

    /**
     * photos is in grid order. photoResults is keyed by the PhotoObject instance, since
     * PhotoObject does not override equals or hashCode. topCategory and secondCategory are set
     * only by request 112 and reset in onCreate.
     */
    static class ActivityStatus {
        public ArrayList<PhotoObject> photos = new ArrayList<>();
        public HashMap<PhotoObject, PhotoUploadResult> photoResults = new HashMap<>();
        public String topCategory = "";
        public String secondCategory = "";
        public ArrayList<String> tags = new ArrayList<>();
    }

    /**
     * filePath is the compressed copy that gets uploaded, and fileName is that copy's last path
     * segment.
     */
    static class PhotoObject {
        public String fileName = "";
        public String filePath = "";
    }

    /**
     * Holds one photo's upload state; rid is what gets submitted with the booking, and normal
     * holds the server's image info.
     */
    static class PhotoUploadResult {
        public int result = PHOTO_STATUS_NONE;
        public String rid = null;
        public WebPhotoObject normal = null;
        public WebPhotoObject small = null;
        public WebPhotoObject thumb = null;

        /**
         * normal must be non-null here; its entry always goes under "n", while "s" and "t" appear
         * only when small and thumb are set.
         */
        public JSONObject toJson() {
            JSONObject photo = new JSONObject();
            JSONObject normal = new JSONObject();
            normal.put("url", this.normal.url);
            normal.put("w", this.normal.w);
            normal.put("h", this.normal.h);
            photo.put("n", normal);
            if (this.small != null) {
                JSONObject small = new JSONObject();
                small.put("url", this.small.url);
                small.put("w", this.small.w);
                small.put("h", this.small.h);
                photo.put("s", small);
            }
            if (this.thumb != null) {
                JSONObject thumb = new JSONObject();
                thumb.put("url", this.thumb.url);
                thumb.put("w", this.thumb.w);
                thumb.put("h", this.thumb.h);
                photo.put("t", thumb);
            }
            return photo;
        }
    }

    /**
     * One handler is created per upload request, so each response updates the photo it was made
     * for.
     */
    private class PhotoUploadResponseHandler extends BaseTextHttpResponseHandler {

        PhotoObject photoObject = null;

        public PhotoUploadResponseHandler(PhotoObject photoObject) {
            this.photoObject = photoObject;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            tvTitlebarRight.setClickable(true);
            for (PhotoObject photo : status.photoResults.keySet()) {
                status.photoResults.get(photo).result = PHOTO_STATUS_FAILED;
                status.photoResults.get(photo).normal = null;
            }
            LLog.d("commit pic failed: " + responseString);
            Toast.makeText(AppointmentWorkActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
        }

        /**
         * The rid is stored with this photo's result, and source_img_rids is rebuilt from the
         * photos in grid order. An empty body, or a parse error in the outer block, marks this
         * photo FAILED.
         */
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            tvTitlebarRight.setClickable(true);
            boolean success = false;
            if (!TextUtils.isEmpty(responseString)) {
                try {
                    UploadPhotoObject uploadPhotoObject = JSONObject.parseObject(responseString, UploadPhotoObject.class);
                    try {
                        PhotoUploadResult photoResult = status.photoResults.get(photoObject);
                        photoResult.result = PHOTO_STATUS_UPLOADED;
                        // normal is set only when the response includes data.img.n; the rid is
                        // read from data even when img is missing.
                        if (uploadPhotoObject != null && uploadPhotoObject.data.img != null) {
                            if (uploadPhotoObject.data.img.n != null) {
                                photoResult.normal = uploadPhotoObject.data.img.n;
                            }
                        }
                        photoResult.rid = uploadPhotoObject.data.rid;
                        Log.e("rid-------", uploadPhotoObject.data.rid);
                        success = true;
                    } catch (JSONException e) {
                        success = true;
                    }
                } catch (JSONException e) {

                }

            }
            if (!success) {
                PhotoUploadResult photoResult = status.photoResults.get(photoObject);
                photoResult.result = PHOTO_STATUS_FAILED;
                photoResult.normal = null;
            }
        }

    }


}

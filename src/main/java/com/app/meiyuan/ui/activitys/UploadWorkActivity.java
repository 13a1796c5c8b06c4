/*
 * Lets the user pick one picture for each of three categories, labelled "素描", "色彩" and "速写", add
 * personal info, and submit them. Each add tile sets pictureFlw_index and opens the image
 * selector. The pick then goes through the crop screen, is compressed on a background thread into
 * the app's photo directory, and is drawn by the matching addPictureFile method. On submit,
 * onPublishClick runs its checks and the first cropped path of each category is copied into
 * all_status. Uploads start on the main thread while a worker thread polls for up to 60 seconds,
 * and the returned image ids are sent with the form.
 */
package com.app.meiyuan.ui.activitys;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.PubTweetObject;
import com.app.meiyuan.bean.UploadExamPicObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.image.ImageUtil;
import com.app.meiyuan.multi_image_selector.MultiImageSelector;
import com.app.meiyuan.ui.publish.PictureCorpActivity;
import com.app.meiyuan.ui.publish.WorkSubmitActivity;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.StringCheckUtil;
import com.app.meiyuan.util.UIUtils;
import com.app.meiyuan.widgets.flowlayout.FlowLayout;
import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;

@Deprecated
public class UploadWorkActivity extends BaseActivity {

    //ui
    private ImageView ivTitlebarLeft;
    private TextView tvTitle;
    private EditText et_publish_content;
    /**
     * One row per category: pictureFlw_index values 0, 1 and 2 map to pictureFlw, pictureFlw2 and
     * pictureFlw3.
     */
    private FlowLayout pictureFlw, pictureFlw2, pictureFlw3;
    private TextView tv_submit, tv_user_info;
    private LinearLayout ll_chose_info;

    //data
    /**
     * 素描
     */
    private ArrayList<String> results = new ArrayList<String>();
    /**
     * 色彩
     */
    private ArrayList<String> results2 = new ArrayList<String>();
    /**
     * 速写
     */
    private ArrayList<String> results3 = new ArrayList<String>();
    private ArrayList<String> go_results = new ArrayList<String>();

    /**
     * Upload lifecycle of one PhotoUploadResult: NONE when created, UPLOADING once its request is
     * posted, then UPLOADED or FAILED from the response handler. uploadPhotos sends only entries
     * in NONE or FAILED.
     */
    public static final int PHOTO_STATUS_NONE = 0;
    public static final int PHOTO_STATUS_UPLOADING = 1;
    public static final int PHOTO_STATUS_UPLOADED = 2;
    public static final int PHOTO_STATUS_FAILED = 3;

    private ProgressDialog progressDialog = null;
    /**
     * Category that the current pick, crop and compression apply to: 0, 1 or 2. The add tiles set
     * it. onActivityResult reads it later, and so does processPhotos on a worker thread, so it
     * must not change between opening the selector and the end of processing.
     */
    private int pictureFlw_index;

    /**
     * Photos of one category and their upload state, keyed by the same PhotoObject instances.
     * PhotoObject keeps Object's equals and hashCode, so a lookup only matches the exact instance
     * that was put.
     */
    static class ActivityStatus {
        public ArrayList<PhotoObject> photos = new ArrayList<PhotoObject>();
        public HashMap<PhotoObject, PhotoUploadResult> photoResults = new HashMap<PhotoObject, PhotoUploadResult>();
    }

    /**
     * These are static, so they outlive a single activity instance. onCreate clears status,
     * status2 and status3, while all_status is only cleared at the start of each submit.
     */
    public static ActivityStatus status = new ActivityStatus();
    public static ActivityStatus status2 = new ActivityStatus();
    public static ActivityStatus status3 = new ActivityStatus();
    public static ActivityStatus all_status = new ActivityStatus();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onEvent(this, "into_publishWork");
        // The per-category state is reset here because, being static, it would otherwise still
        // hold photos from an earlier visit to this screen.
        status.photoResults.clear();
        status.photos.clear();

        status2.photoResults.clear();
        status2.photos.clear();

        status3.photoResults.clear();
        status3.photos.clear();

        setContentView(R.layout.activity_upload_work);
        // lkid comes from the launching intent and is only forwarded as a GET parameter in
        // sendPublishRequest.
        lkid = getIntent().getStringExtra("lkid");
        // initFlw runs first because it sets inflater and width, which the close dialog and every
        // later tile rebuild depend on.
        initFlw();
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Only the photo-reading dialog held in the field is dismissed here; the submit dialog is
        // a local in sendPublishRequestAsync.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Wires the title-bar close button, the info row and the submit button. et_publish_content is
     * looked up here and read both by the close check and on submit.
     */
    private void initView() {

        ivTitlebarLeft = (ImageView) findViewById(R.id.iv_titlebar_back);
        ivTitlebarLeft.setImageResource(R.drawable.pigai_guanbi);
        ivTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without asking only when the description is blank after trim and none of
                // the three results lists holds a path. Anything entered or picked brings up the
                // confirm dialog instead.
                if (TextUtils.isEmpty(et_publish_content.getText().toString().trim()) && results.size() <= 0 && results2.size() <= 0 && results3.size() <= 0) {
                    finish();
                    return;
                }
                // In the confirm dialog, the positive button finishes the activity and discards
                // the input; the negative one only closes the dialog.
                View layout = inflater.inflate(R.layout.ispublich_dialog_layout, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(UploadWorkActivity.this);
                builder.setView(layout);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
            }
        });

        tvTitle = (TextView) findViewById(R.id.tv_titlebar_title);
        tvTitle.setText("上传作品");

        findViewById(R.id.tv_titlebar_right).setVisibility(View.GONE);

        et_publish_content = (EditText) findViewById(R.id.et_publish_content);


        tv_user_info = (TextView) findViewById(R.id.tv_user_info);
        ll_chose_info = (LinearLayout) findViewById(R.id.ll_chose_info);
        // Opens the info screen for a result, putting into the bundle only the fields that are
        // already non-empty, so null or blank values are never passed.
        ll_chose_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UploadWorkActivity.this, UploadWorkInfoActivity.class);
                Bundle data = new Bundle();
                if (!TextUtils.isEmpty(name)) {
                    data.putString("name", name);
                }
                if (!TextUtils.isEmpty(school)) {
                    data.putString("school", school);
                }
                if (!TextUtils.isEmpty(grade)) {
                    data.putString("grade", grade);
                }
                intent.putExtras(data);
                startActivityForResult(intent, UploadWorkInfoActivity.REQUEST_INFO);
            }
        });


        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so a second tap cannot start a parallel submit. The checks in
                // onPublishClick, the upload timeout and the response handlers turn it back on.
                tv_submit.setClickable(false);
                // fName is set only from compressPhoto's callback, which reports a picture that
                // could not be compressed (too small); then the else branch asks for another.
                if (fName == null) {
                    onPublishClick();
                } else {
                    LToast.showToast("作品" + fName + "太小,请重新选择");
                    tv_submit.setClickable(true);
                }
            }
        });
    }

    private LayoutInflater inflater;
    private ImageView btn_delete_pic;
    /**
     * Screen width in pixels, read once here; every thumbnail and initial add tile is sized from
     * it.
     */
    private int width;
    private int height;

    /**
     * Builds the starting state of the three rows. Each row gets a single add tile labelled with
     * its category, and tapping it records the category index before opening the selector.
     */
    private void initFlw() {
        inflater = LayoutInflater.from(this);

        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();

        pictureFlw = (FlowLayout) findViewById(R.id.pub_picture_add);
        pictureFlw2 = (FlowLayout) findViewById(R.id.pub_picture_add2);
        pictureFlw3 = (FlowLayout) findViewById(R.id.pub_picture_add3);

        View view = inflater.inflate(R.layout.item_picture_layout, null);
        View view2 = inflater.inflate(R.layout.item_picture_layout, null);
        View view3 = inflater.inflate(R.layout.item_picture_layout, null);
        // Tiles are width/4 wide and width/3 tall, so a 1080-pixel-wide screen gives 270 by 360
        // pixels. The same params object is shared by all three views.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width / 4, width / 3);
        view.setLayoutParams(params);
        view2.setLayoutParams(params);
        view3.setLayoutParams(params);

        ImageView iv = (ImageView) view.findViewById(R.id.item_picture_imv);
        iv.setImageResource(R.drawable.tianjiazhaopian);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pictureFlw_index = 0;
                gotoAppendPhoto();
            }
        });
        TextView tv = (TextView) view.findViewById(R.id.item_picture_num);
        tv.setText("素描");

        ImageView iv2 = (ImageView) view2.findViewById(R.id.item_picture_imv);
        iv2.setImageResource(R.drawable.tianjiazhaopian);
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pictureFlw_index = 1;
                gotoAppendPhoto();
            }
        });
        TextView tv2 = (TextView) view2.findViewById(R.id.item_picture_num);
        tv2.setText("色彩");

        ImageView iv3 = (ImageView) view3.findViewById(R.id.item_picture_imv);
        iv3.setImageResource(R.drawable.tianjiazhaopian);
        iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pictureFlw_index = 2;
                gotoAppendPhoto();
            }
        });
        TextView tv3 = (TextView) view3.findViewById(R.id.item_picture_num);
        tv3.setText("速写");
        pictureFlw.addView(view);
        pictureFlw2.addView(view2);
        pictureFlw3.addView(view3);
    }

    private void gotoAppendPhoto() {
        pickImage();
    }

    private void pickImage() {
        // Opens the selector in single mode with a limit of one picture and the camera option,
        // passing the current category's list as origin. Index 0 maps to results, 1 to results2,
        // and any other value to results3. Request code 4 is the one onActivityResult matches.
        MultiImageSelector.create(this).showCamera(true).count(1).single().origin(pictureFlw_index == 0 ? results : pictureFlw_index == 1 ? results2 : results3).start(this, 4);
    }


    private String name;
    private String school;
    private String grade;
    private String lkid;
    private String professionid;//year:[0=高三，1=高二，2=高一]

    /**
     * 带图选择
     */
    private ArrayList<String> mSelectPath;

    /**
     * Handles three results. The selector (code 4) empties the category and forwards the pick to
     * the crop screen. The crop screen's reply replaces the category's paths and starts
     * compression. The info screen's reply stores the user's details.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4 && resultCode == RESULT_OK) {
            // A new pick clears the too-small marker left by an earlier compression, so submitting
            // works again unless the new compression sets it.
            fName = null;
            mSelectPath = data.getStringArrayListExtra("select_result");

            if (pictureFlw_index == 0) {
                // The category is emptied before the crop screen opens, so addPictureFile shows
                // only the add tile meanwhile. If the crop is cancelled, status.photos stays empty
                // and submit will ask for this category again, even though results still holds the
                // pick.
                status.photoResults.clear();
                status.photos.clear();
                results.clear();
                results.addAll(mSelectPath);
                addPictureFile(status);

                Bundle bundle = new Bundle();
                // The crop screen receives the list and returns it under the same "caeraList" key.
                bundle.putStringArrayList("caeraList", results);
                Intent intent = new Intent(UploadWorkActivity.this, PictureCorpActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, PictureCorpActivity.REQUEST_CORP);
            }
            if (pictureFlw_index == 1) {
                status2.photoResults.clear();
                status2.photos.clear();
                results2.clear();
                results2.addAll(mSelectPath);
                addPictureFile2(status2);

                Bundle bundle = new Bundle();
                bundle.putStringArrayList("caeraList", results2);
                Intent intent = new Intent(UploadWorkActivity.this, PictureCorpActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, PictureCorpActivity.REQUEST_CORP);
            }
            if (pictureFlw_index == 2) {
                status3.photoResults.clear();
                status3.photos.clear();
                results3.clear();
                results3.addAll(mSelectPath);
                addPictureFile3(status3);

                Bundle bundle = new Bundle();
                bundle.putStringArrayList("caeraList", results3);
                Intent intent = new Intent(UploadWorkActivity.this, PictureCorpActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, PictureCorpActivity.REQUEST_CORP);
            }
        }

        if (requestCode == PictureCorpActivity.REQUEST_CORP && resultCode == RESULT_OK) {
            mSelectPath = data.getStringArrayListExtra("caeraList");

            if (pictureFlw_index == 0) {
                status.photoResults.clear();
                status.photos.clear();
                results.clear();
                results.addAll(mSelectPath);
                // The -1 tells processPhotos to compress and append every path rather than replace
                // one photo; every call in this class passes -1.
                processPhotosAsync(results, -1);
            }
            if (pictureFlw_index == 1) {
                status2.photoResults.clear();
                status2.photos.clear();
                results2.clear();
                results2.addAll(mSelectPath);
                processPhotosAsync(results2, -1);
            }
            if (pictureFlw_index == 2) {
                status3.photoResults.clear();
                status3.photos.clear();
                results3.clear();
                results3.addAll(mSelectPath);
                processPhotosAsync(results3, -1);
            }
        }


        if (requestCode == UploadWorkInfoActivity.REQUEST_INFO && resultCode == RESULT_OK) {
            name = data.getStringExtra("name");
            school = data.getStringExtra("school");
            grade = data.getStringExtra("grade");
            // Only these three grade labels set professionid. Any other grade keeps whatever value
            // professionid held before, which is null if none was set.
            if ("高三".equals(grade)) {
                professionid = "0";
            }
            if ("高二".equals(grade)) {
                professionid = "1";
            }
            if ("高一".equals(grade)) {
                professionid = "2";
            }
            // Only the name is shown; school and grade are kept for the publish request.
            tv_user_info.setText(name);
        }

    }


    /**
     * Shows a spinner, then runs processPhotos on a new thread so the file work stays off the main
     * thread. The spinner is dismissed on the main thread once processPhotos returns, whether it
     * succeeded or posted an error toast.
     */
    private void processPhotosAsync(final ArrayList<String> photoPaths,
                                    final int replaceIndex) {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }

        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setMessage("正在读取图片");
        this.progressDialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                processPhotos(photoPaths, replaceIndex);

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
     * Runs on the worker thread. With replaceIndex -1, each path is compressed and then offered to
     * appendPhoto. Otherwise only the photo at replaceIndex in the current category gets the
     * compressed path and a fresh NONE result. The row is then rebuilt on the main thread, and any
     * exception becomes a toast instead of ending the thread.
     */
    private void processPhotos(ArrayList<String> photoPaths,
                               final int replaceIndex) {
        try {

            if (replaceIndex == -1) {
                for (String pathName : photoPaths) {
                    // Every path is compressed, even though appendPhoto keeps only one per
                    // category. With two paths, both are compressed and the second is dropped.
                    pathName = compressPhoto(pathName);
                    appendPhoto(pathName);
                }
            } else {
                String pathName = compressPhoto(photoPaths.get(replaceIndex));
                if (pictureFlw_index == 0) {
                    PhotoObject photo = status.photos.get(replaceIndex);
                    photo.fileName = new File(pathName).getName();
                    photo.filePath = pathName;
                    // A new result object replaces the old map entry for the same PhotoObject,
                    // resetting it to NONE.
                    status.photoResults.put(photo, new PhotoUploadResult());
                }
                if (pictureFlw_index == 1) {
                    PhotoObject photo = status2.photos.get(replaceIndex);
                    photo.fileName = new File(pathName).getName();
                    photo.filePath = pathName;
                    status2.photoResults.put(photo, new PhotoUploadResult());
                }
                if (pictureFlw_index == 2) {
                    PhotoObject photo = status3.photos.get(replaceIndex);
                    photo.fileName = new File(pathName).getName();
                    photo.filePath = pathName;
                    status3.photoResults.put(photo, new PhotoUploadResult());
                }
            }
            // The rebuild touches views, so it is posted to the main thread; pictureFlw_index is
            // read again at that moment to choose the row.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (pictureFlw_index == 0) {
                        addPictureFile(status);
                    }
                    if (pictureFlw_index == 1) {
                        addPictureFile2(status2);
                    }
                    if (pictureFlw_index == 2) {
                        addPictureFile3(status3);
                    }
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
     * Adds at most one photo per category: once the category's list holds an entry, later paths
     * return early. The new photo's result starts as NONE.
     */
    private void appendPhoto(String pathName) {
        if (pictureFlw_index == 0) {
            if (status.photos.size() >= 1) {
                return;
            }
            PhotoObject photo = new PhotoObject();
            photo.fileName = new File(pathName).getName();
            photo.filePath = pathName;

            status.photos.add(photo);
            status.photoResults.put(photo, new PhotoUploadResult());
        }
        if (pictureFlw_index == 1) {
            if (status2.photos.size() >= 1) {
                return;
            }
            PhotoObject photo = new PhotoObject();
            photo.fileName = new File(pathName).getName();
            photo.filePath = pathName;

            status2.photos.add(photo);
            status2.photoResults.put(photo, new PhotoUploadResult());
        }
        if (pictureFlw_index == 2) {
            if (status3.photos.size() >= 1) {
                return;
            }
            PhotoObject photo = new PhotoObject();
            photo.fileName = new File(pathName).getName();
            photo.filePath = pathName;

            status3.photos.add(photo);
            status3.photoResults.put(photo, new PhotoUploadResult());
        }


    }

    private String fName;

    private String compressPhoto(String sourceFilePath) {
        File sourceFile = new File(sourceFilePath);
        String filename = sourceFile.getName();

        // The compressed copy is named after a hash of the source path plus the source file name
        // inside the app's "photo" directory, so sources sharing a name get separate targets.
        File photoDir = getExternalFilesDir("photo");
        photoDir.mkdirs();

        // Integer.toHexString prints a negative hash as its 32-bit two's complement, so a hash of
        // -1 gives the prefix "ffffffff" and a hash of 255 gives "ff".
        File targetFile = new File(photoDir, Integer.toHexString(sourceFile.getAbsolutePath().hashCode()) + "_" + filename);

        // The rotation read from the source is handed to compressImageFile together with the
        // target file.
        int degree = ImageUtil.readRotateDegree(sourceFile);

        ImageUtil.compressImageFile(sourceFile, targetFile, degree, new WorkSubmitActivity.resultFile() {
            @Override
            public void onResult(String fileSize) {
                // fName receives whatever compressImageFile reports. The submit button refuses to
                // publish while it is set, and each new selection under requestCode 4 resets it
                // to null.
                fName = fileSize;
            }
        });

        // The target path is returned as soon as compressImageFile returns, and the caller stores
        // it as the photo's filePath.
        return targetFile.getAbsolutePath();
    }

    /**
     * Rebuilds the first row from sta, which is always status here. It draws one thumbnail tile
     * per photo with a delete button and tap-to-preview, plus an add tile when the category is
     * empty. The delete and preview handlers use results, so sta.photos and results must keep the
     * same order.
     */
    public void addPictureFile(final ActivityStatus sta) {
        pictureFlw.removeAllViews();
        int image_size = getResources().getDimensionPixelSize(
                R.dimen.pub_work_image_size);
        for (int i = 0; i < sta.photos.size(); i++) {
            View view = inflater.inflate(R.layout.item_picture_layout, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width / 4, width / 3);
            view.setLayoutParams(params);
            TextView tv = (TextView) view.findViewById(R.id.item_picture_num);
            tv.setText("素描");
            btn_delete_pic = (ImageView) view.findViewById(R.id.btn_delete_pic);
            if (i < sta.photos.size()) {
                final PhotoObject obj = sta.photos.get(i);

                btn_delete_pic.setVisibility(View.VISIBLE);
                final int index = i;
                btn_delete_pic.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Removes the same index from the photo list, its result entry and
                        // results, then redraws. With the one-photo cap in appendPhoto, the index
                        // is always 0.
                        PhotoObject photo = sta.photos.remove(index);
                        sta.photoResults.remove(photo);
                        results.remove(index);
                        addPictureFile(sta);
                    }
                });

                final ImageView iv = (ImageView) view
                        .findViewById(R.id.item_picture_imv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent();
                        intent.setClass(UploadWorkActivity.this,
                                PictureCorpActivity.class);
                        // Opened with startActivity rather than for a result, so nothing from the
                        // preview is read back here; picIndex carries the tapped tile's index.
                        intent.putExtra("from_where", 1);
                        intent.putExtra("caeraList", results);
                        intent.putExtra("picIndex", index);
                        intent.putExtra("isPreview", 1);
                        startActivity(intent);
                    }
                });

                // A tile is added only when the photo has a path. Glide center-crops the
                // compressed file to the pub_work_image_size dimension in both directions.
                if (obj.filePath != null) {
                    Glide.with(getApplicationContext()).load(obj.filePath).asBitmap().centerCrop().override(image_size, image_size).into(iv);
                    pictureFlw.addView(view);
                }
            }
        }

        // This empty-state add tile uses wrap-content sizing, unlike the width/4 by width/3 tile
        // built in initFlw. It sets index 0 again before opening the selector.
        if (sta.photos.size() < 1) {
            View view2 = inflater.inflate(R.layout.item_picture_layout, null);
            ImageView iv = (ImageView) view2
                    .findViewById(R.id.item_picture_imv);
            TextView tv = (TextView) view2.findViewById(R.id.item_picture_num);
            tv.setText("素描");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            view2.setLayoutParams(params);
            iv.setImageResource(R.drawable.tianjiazhaopian);
            iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    pictureFlw_index = 0;
                    gotoAppendPhoto();
                }
            });
            pictureFlw.addView(view2);
        }
    }

    /**
     * Same logic as addPictureFile for the second row: the caller passes status2, and delete and
     * preview use results2.
     */
    public void addPictureFile2(final ActivityStatus sta) {
        pictureFlw2.removeAllViews();
        int image_size = getResources().getDimensionPixelSize(
                R.dimen.pub_work_image_size);
        for (int i = 0; i < sta.photos.size(); i++) {
            View view = inflater.inflate(R.layout.item_picture_layout, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width / 4, width / 3);
            view.setLayoutParams(params);
            TextView tv = (TextView) view.findViewById(R.id.item_picture_num);
            tv.setText("色彩");
            btn_delete_pic = (ImageView) view.findViewById(R.id.btn_delete_pic);
            if (i < sta.photos.size()) {
                final PhotoObject obj = sta.photos.get(i);

                btn_delete_pic.setVisibility(View.VISIBLE);
                final int index = i;
                btn_delete_pic.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        PhotoObject photo = sta.photos.remove(index);
                        sta.photoResults.remove(photo);
                        results2.remove(index);
                        addPictureFile2(sta);
                    }
                });

                final ImageView iv = (ImageView) view
                        .findViewById(R.id.item_picture_imv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent();
                        intent.setClass(UploadWorkActivity.this,
                                PictureCorpActivity.class);
                        intent.putExtra("from_where", 1);
                        intent.putExtra("caeraList",
                                results2);
                        intent.putExtra("picIndex", index);
                        intent.putExtra("isPreview", 1);
                        startActivity(intent);
                    }
                });

                if (obj.filePath != null) {
                    Glide.with(getApplicationContext()).load(obj.filePath).asBitmap().centerCrop().override(image_size, image_size).into(iv);
                    pictureFlw2.addView(view);
                }
            }
        }

        if (sta.photos.size() < 1) {
            View view2 = inflater.inflate(R.layout.item_picture_layout, null);
            ImageView iv = (ImageView) view2
                    .findViewById(R.id.item_picture_imv);
            TextView tv = (TextView) view2.findViewById(R.id.item_picture_num);
            tv.setText("色彩");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            view2.setLayoutParams(params);
            iv.setImageResource(R.drawable.tianjiazhaopian);
            iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    pictureFlw_index = 1;
                    gotoAppendPhoto();
                }
            });
            pictureFlw2.addView(view2);
        }
    }

    /**
     * Same logic as addPictureFile for the third row: the caller passes status3, and delete and
     * preview use results3.
     */
    public void addPictureFile3(final ActivityStatus sta) {
        pictureFlw3.removeAllViews();
        int image_size = getResources().getDimensionPixelSize(
                R.dimen.pub_work_image_size);
        for (int i = 0; i < sta.photos.size(); i++) {
            View view = inflater.inflate(R.layout.item_picture_layout, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width / 4, width / 3);
            view.setLayoutParams(params);
            TextView tv = (TextView) view.findViewById(R.id.item_picture_num);
            tv.setText("速写");
            btn_delete_pic = (ImageView) view.findViewById(R.id.btn_delete_pic);
            if (i < sta.photos.size()) {
                final PhotoObject obj = sta.photos.get(i);

                btn_delete_pic.setVisibility(View.VISIBLE);
                final int index = i;
                btn_delete_pic.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        PhotoObject photo = sta.photos.remove(index);
                        sta.photoResults.remove(photo);
                        results3.remove(index);
                        addPictureFile3(sta);
                    }
                });

                final ImageView iv = (ImageView) view
                        .findViewById(R.id.item_picture_imv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent();
                        intent.setClass(UploadWorkActivity.this,
                                PictureCorpActivity.class);
                        intent.putExtra("from_where", 1);
                        intent.putExtra("caeraList",
                                results3);
                        intent.putExtra("picIndex", index);
                        intent.putExtra("isPreview", 1);
                        startActivity(intent);
                    }
                });

                if (obj.filePath != null) {
                    Glide.with(getApplicationContext()).load(obj.filePath).asBitmap().centerCrop().override(image_size, image_size).into(iv);
                    pictureFlw3.addView(view);
                }
            }
        }

        if (sta.photos.size() < 1) {
            View view2 = inflater.inflate(R.layout.item_picture_layout, null);
            ImageView iv = (ImageView) view2
                    .findViewById(R.id.item_picture_imv);
            TextView tv = (TextView) view2.findViewById(R.id.item_picture_num);
            tv.setText("速写");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            view2.setLayoutParams(params);
            iv.setImageResource(R.drawable.tianjiazhaopian);
            iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    pictureFlw_index = 2;
                    gotoAppendPhoto();
                }
            });
            pictureFlw3.addView(view2);
        }
    }

    /***********************************************************************发布作品*************************************************************************************************/


    private void onPublishClick() {
        // The checks run in a fixed order, and each one that fails re-enables submit and stops.
        // They require one photo per category, then a non-empty name, then a description that
        // passes validateStrByLength with the limit 240.
        if (status.photos.size() == 0) {
            LToast.showToast("请添加素描作品");
            tv_submit.setClickable(true);
            return;
        }
        if (status2.photos.size() == 0) {
            LToast.showToast("请添加色彩作品");
            tv_submit.setClickable(true);
            return;
        }
        if (status3.photos.size() == 0) {
            LToast.showToast("请添加速写作品");
            tv_submit.setClickable(true);
            return;
        }

        if (TextUtils.isEmpty(name)) {
            LToast.showToast("请填写个人信息");
            tv_submit.setClickable(true);
            return;
        }

        if (!StringCheckUtil.validateStrByLength(et_publish_content.getText().toString().trim(), 240)) {
            LToast.showToast("作品简介不能超过120个字");
            tv_submit.setClickable(true);
            return;
        }


        sendPublishRequestAsync();
    }

    /**
     * Builds all_status from scratch for this attempt, then hands the waiting to a worker thread.
     * The dialog is local and is dismissed when that thread finishes, whatever the outcome.
     */
    private void sendPublishRequestAsync() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在上传图片...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        all_status.photos.clear();
        all_status.photoResults.clear();

        // Each category sends the first path of its results list, which is the crop screen's
        // output, not the compressed copy stored in status.photos. The type strings "4", "1" and
        // "5" pair with the first, second and third category, and the upload and check code
        // branches on them.
        addstatus(results.get(0), "4");
        addstatus(results2.get(0), "1");
        addstatus(results3.get(0), "5");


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
     * Runs on the worker thread. Uploads are started on the main thread, then the loop asks
     * checkIsAllPhotoUploaded through UIUtils.askOnMainThread until it reports true or more than
     * 60 * 1000 = 60000 ms have passed since start.
     */
    private void publishRequest() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                uploadPhotos();
            }
        });

        // wait up to 60 seconds for all uploads to finish
        long start = System.currentTimeMillis();
        boolean isAllUploaded;
        while (true) {
            isAllUploaded = UIUtils.askOnMainThread(() -> checkIsAllPhotoUploaded());
            long current = System.currentTimeMillis();
            if (isAllUploaded || current - start > 60 * 1000) {
                break;
            }
        }

        // The publish request goes out only when every photo has reported an id. After a timeout,
        // submit is re-enabled so the user can try again, and that retry rebuilds all_status and
        // uploads everything anew.
        if (isAllUploaded) {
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
                    tv_submit.setClickable(true);
                }
            });
        }
    }

    /**
     * These hold the photo and result that addstatus creates for type "4" (p, r), "1" (p1, r1) and
     * "5" (p2, r2). The response handler and checkIsAllPhotoUploaded also reuse r, r1 and r2 as
     * scratch variables while holding the activity lock.
     */
    PhotoObject p;
    PhotoUploadResult r;

    PhotoObject p1;
    PhotoUploadResult r1;

    PhotoObject p2;
    PhotoUploadResult r2;
    /**
     * For each photo, looks up the result of the field p, p1 or p2 for that photo's type. Since
     * addstatus makes exactly one photo per type per submit, that is the loop's own photo. Each
     * UPLOADED result's img is copied into sumiaoimg, secaiimg or suxieimg, so the ids are ready
     * before sendPublishRequest reads them. Returns true only when every photo's result is
     * UPLOADED.
     */
    private synchronized boolean checkIsAllPhotoUploaded() {
        boolean isAllUploaded = true;
        for (PhotoObject photo : all_status.photos) {
            if ("4".equals(photo.imgtype)) {
                r = all_status.photoResults.get(p);
                if (r == null) {
                    isAllUploaded = false;
                }
                if (r.result != PHOTO_STATUS_UPLOADED) {
                    isAllUploaded = false;
                } else {
                    sumiaoimg = r.img;
                }
            }
            if ("1".equals(photo.imgtype)) {
                r1 = all_status.photoResults.get(p1);
                if (r1 == null) {
                    isAllUploaded = false;
                }
                if (r1.result != PHOTO_STATUS_UPLOADED) {
                    isAllUploaded = false;
                } else {
                    secaiimg = r1.img;
                }
            }
            if ("5".equals(photo.imgtype)) {
                r2 = all_status.photoResults.get(p2);
                if (r2 == null) {
                    isAllUploaded = false;
                }
                if (r2.result != PHOTO_STATUS_UPLOADED) {
                    isAllUploaded = false;
                } else {
                    suxieimg = r2.img;
                }
            }
        }
        return isAllUploaded;
    }

    /**
     * Called on the main thread once per submit. Since sendPublishRequestAsync has just rebuilt
     * all_status with fresh NONE results, every photo is sent on each submit.
     */
    private synchronized void uploadPhotos() {
        for (PhotoObject photo : all_status.photos) {
            PhotoUploadResult pur = all_status.photoResults.get(photo);
            if (PHOTO_STATUS_NONE == pur.result
                    || PHOTO_STATUS_FAILED == pur.result) {
                sendUploadPhotoRequest(photo, photo.imgtype);
            }
        }
    }

    /**
     * Adds one photo of the given type to all_status, up to three in total; types other than "4",
     * "1" and "5" add nothing. The new objects are also kept in p/r, p1/r1 or p2/r2, so later code
     * can reach a type's entry directly.
     */
    public void addstatus(final String pathName, String imgtype) {
        if (all_status.photos.size() >= 3) {
            return;
        }
        if ("4".equals(imgtype)) {
            p = new PhotoObject();
            p.fileName = new File(pathName).getName();
            p.filePath = pathName;
            p.imgtype = imgtype;
            all_status.photos.add(p);
            r = new PhotoUploadResult();
            all_status.photoResults.put(p, r);
        }
        if ("1".equals(imgtype)) {
            p1 = new PhotoObject();
            p1.fileName = new File(pathName).getName();
            p1.filePath = pathName;
            p1.imgtype = imgtype;
            all_status.photos.add(p1);
            r1 = new PhotoUploadResult();
            all_status.photoResults.put(p1, r1);
        }
        if ("5".equals(imgtype)) {
            p2 = new PhotoObject();
            p2.fileName = new File(pathName).getName();
            p2.filePath = pathName;
            p2.imgtype = imgtype;
            all_status.photos.add(p2);
            r2 = new PhotoUploadResult();
            all_status.photoResults.put(p2, r2);
        }

    }

    private void sendUploadPhotoRequest(PhotoObject photo, String imgtype) {
        // Marked UPLOADING before the request is posted, so another uploadPhotos pass would skip
        // it while it is in flight. PhotoUploadResponseHandler keeps the photo so the reply can be
        // matched to its entry.
        all_status.photoResults.get(photo).result = PHOTO_STATUS_UPLOADING;
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v2_3_5/lk/upload_pic";
        param.addPostParameter("img_file", (new File(photo.filePath)));
        param.addPostParameter("img_type", imgtype);
        HttpUtil.post(param, new PhotoUploadResponseHandler(photo));
    }


    /**
     * 素描
     */
    private String sumiaoimg = "1";
    /**
     * 色彩
     */
    private String secaiimg = "1";
    /**
     * 速写
     */
    private String suxieimg = "1";

    /**
     * Only token and content are added as POST parameters; the three image ids, school, name, lkid
     * and professionid go as GET parameters. The ids start as "1" and hold a server value only
     * after checkIsAllPhotoUploaded has copied one in. professionid stays null if no recognised
     * grade was chosen.
     */
    private void sendPublishRequest() {
        String content = et_publish_content.getText().toString().trim();
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v2_3_5/lk/submit_paper";
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        param.addPostParameter("content", content);
        param.addGetParameter("sumiao", sumiaoimg);
        param.addGetParameter("secai", secaiimg);
        param.addGetParameter("suxie", suxieimg);
        param.addGetParameter("studio_name", school);
        param.addGetParameter("user_name", name);
        param.addGetParameter("lkid", lkid);
        param.addGetParameter("professionid", professionid);
        HttpUtil.post(param, publishHttpHandler);
    }

    /**
     * A parseable reply with errno 0 finishes the screen, unless data carries a message other than
     * the empty string, which is shown instead and keeps the screen open. A parse failure or any
     * other errno shows the failure toast and re-enables submit. An empty body does nothing.
     */
    private AsyncHttpResponseHandler publishHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String content) {
            if (!TextUtils.isEmpty(content)) {
                PubTweetObject ptobj = null;
                try {
                    // A JSONException leaves ptobj null, which falls into the failure branch
                    // below.
                    ptobj = JSONObject.parseObject(content,
                            PubTweetObject.class);
                } catch (JSONException e) {
                }
                if (ptobj != null && ptobj.errno == 0) {
                    if (ptobj.data != null
                            && !"".equals(ptobj.data.message)) {
                        LToast.showToast(ptobj.data.message);
                        return;
                    }
                    LToast.showToast("发布成功");
                    finish();
                } else {
                    LToast.showToast("作品发布失败");
                    tv_submit.setClickable(true);
                    return;
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              String errorResponse, Throwable throwable) {
            tv_submit.setClickable(true);
            Toast.makeText(UploadWorkActivity.this, "作品发布失败",
                    Toast.LENGTH_SHORT).show();
        }

    };

    /**
     * Path and type of one picture. It keeps Object's identity equals and hashCode, which the
     * photoResults maps rely on. imgtype is set only for all_status entries built by addstatus.
     */
    static class PhotoObject {
        public String fileName = "";
        public String filePath = "";
        public String imgtype;
    }

    /**
     * Upload state of one photo. result starts at NONE; img and imgtype are filled from the server
     * reply on success and cleared on failure.
     */
    static class PhotoUploadResult {
        public int result = PHOTO_STATUS_NONE;
        public String img;
        public String imgtype;
    }

    /**
     * Response handler bound to one photo of all_status. It updates results while locking the
     * activity, the same monitor the synchronized check and upload methods use.
     */
    private class PhotoUploadResponseHandler extends
            BaseTextHttpResponseHandler {

        PhotoObject photoObject = null;

        public PhotoUploadResponseHandler(PhotoObject obj) {
            this.photoObject = obj;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              String errorResponse, Throwable throwable) {
            // A failed request marks every entry FAILED, not only this photo's, though a later
            // success for another photo can still set its own entry back to UPLOADED. Any entry
            // left FAILED keeps checkIsAllPhotoUploaded false until the 60-second wait ends.
            tv_submit.setClickable(true);
            synchronized (UploadWorkActivity.this) {
                for (PhotoObject obj : all_status.photoResults.keySet()) {
                    all_status.photoResults.get(obj).result = PHOTO_STATUS_FAILED;
                    all_status.photoResults.get(obj).img = null;
                    all_status.photoResults.get(obj).imgtype = null;

                }
            }

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String content) {
            // Submit is re-enabled on each reply, even while other uploads may still be pending.
            tv_submit.setClickable(true);
            if (!TextUtils.isEmpty(content)) synchronized (UploadWorkActivity.this) {
                UploadExamPicObject rspObj = null;
                boolean is_json = true;
                try {
                    rspObj = JSONObject.parseObject(content, UploadExamPicObject.class);
                } catch (JSONException e) {
                    is_json = false;
                }

                if (is_json) {
                    try {
                        // The reply only counts when its img_type matches the photo's type;
                        // otherwise the entry stays UPLOADING. For example, a type "1" photo
                        // answered with img_type "1" becomes UPLOADED with the returned img, which
                        // checkIsAllPhotoUploaded then copies into secaiimg.
                        if (photoObject.imgtype.equals(rspObj.data.img_type)) {
                            if ("4".equals(rspObj.data.img_type)) {
                                r = all_status.photoResults.get(photoObject);
                                if (r != null) {
                                    r.result = PHOTO_STATUS_UPLOADED;
                                    r.img = rspObj.data.img;
                                    r.imgtype = rspObj.data.img_type;
                                }
                            }
                            if ("1".equals(rspObj.data.img_type)) {
                                r1 = all_status.photoResults.get(photoObject);
                                if (r1 != null) {
                                    r1.result = PHOTO_STATUS_UPLOADED;
                                    r1.img = rspObj.data.img;
                                    r1.imgtype = rspObj.data.img_type;
                                }
                            }
                            if ("5".equals(rspObj.data.img_type)) {
                                r2 = all_status.photoResults.get(photoObject);
                                if (r2 != null) {
                                    r2.result = PHOTO_STATUS_UPLOADED;
                                    r2.img = rspObj.data.img;
                                    r2.imgtype = rspObj.data.img_type;
                                }
                            }
                        }


                    } catch (JSONException e) {
                    }
                }

                // A body that is not JSON marks only this photo's entry FAILED and clears its img
                // and imgtype.
                if (!is_json) {
                    if ("4".equals(photoObject.imgtype)) {
                        r = all_status.photoResults.get(photoObject);
                        if (r != null) {
                            r.result = PHOTO_STATUS_FAILED;
                            r.img = null;
                            r.imgtype = null;

                        }
                    }
                    if ("1".equals(photoObject.imgtype)) {
                        r1 = all_status.photoResults.get(photoObject);
                        if (r1 != null) {
                            r1.result = PHOTO_STATUS_FAILED;
                            r1.img = null;
                            r1.imgtype = null;

                        }
                    }
                    if ("5".equals(photoObject.imgtype)) {
                        r2 = all_status.photoResults.get(photoObject);
                        if (r2 != null) {
                            r2.result = PHOTO_STATUS_FAILED;
                            r2.img = null;
                            r2.imgtype = null;
                        }
                    }
                }
            }
        }
    }

    /**
     * Back finishes at once, without the confirmation that the title-bar close button shows, and
     * returns false instead of passing the event on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}

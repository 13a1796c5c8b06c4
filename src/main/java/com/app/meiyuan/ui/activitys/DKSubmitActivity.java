/*
 * Runs a one-photo submission screen: the user picks an image, adds a description and a category,
 * and the code uploads the photo and then sends the submission. Photo selection goes through the
 * image selector (request 4) and then the crop screen (REQUEST_CORP). The chosen paths are
 * compressed on a background thread into the shared static status and drawn into the flow layout
 * by addPictureFile. Submitting validates the form, uploads each pending photo, polls on a worker
 * thread until all are marked uploaded, and then sends the submit request carrying the rid from
 * the upload. The catalog list is fetched once in onCreate and handed to the category chooser.
 */
package com.app.meiyuan.ui.activitys;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.TuijianTeacherAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.CorrectCatalogObject;
import com.app.meiyuan.bean.PubTweetObject;
import com.app.meiyuan.bean.TuijianTeacherObject;
import com.app.meiyuan.bean.UploadPhotoObject;
import com.app.meiyuan.bean.WebPhotoObject;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.image.ImageUtil;
import com.app.meiyuan.ui.publish.ChooseCorrectCatalogActivity;
import com.app.meiyuan.ui.publish.PictureCorpActivity;
import com.app.meiyuan.ui.publish.WorkSubmitActivity;
import com.app.meiyuan.util.LLog;
import com.app.meiyuan.multi_image_selector.MultiImageSelector;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.StringCheckUtil;
import com.app.meiyuan.util.UIUtils;
import com.app.meiyuan.widgets.flowlayout.FlowLayout;
import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;

/**
 * Keeps all photo and category state in the static status object rather than in instance fields,
 * so onCreate must clear it before anything else reads it; a photo and its upload result are
 * tracked through that shared object.
 */
@Deprecated
public class DKSubmitActivity extends BaseActivity implements View.OnClickListener {
    public static final int ACTION_CHOOSE_CATALOG = 103;
    private ImageView ivTitlebarLeft;
    private TextView tvTitle;
    private TextView tvTitlebarRight;
    private ImageView btn_delete_pic;
    private RelativeLayout ly_chose_fenlei;
    private LayoutInflater inflater;
    /**
     * Upload lifecycle of one photo: a new result starts at NONE, sendUploadPhotoRequest sets
     * UPLOADING, and the response handler sets UPLOADED or FAILED; uploadPhotos resends anything
     * that is neither UPLOADED nor UPLOADING.
     */
    public static final int PHOTO_STATUS_NONE = 0;
    public static final int PHOTO_STATUS_UPLOADING = 1;
    public static final int PHOTO_STATUS_UPLOADED = 2;
    public static final int PHOTO_STATUS_FAILED = 3;
    /**
     * Static, so it outlives a single instance of this screen; dataClear in onCreate resets it so
     * a new screen does not inherit photos or categories from an earlier one.
     */
    public static ActivityStatus status = new ActivityStatus();
    private EditText pic_intro;
    private String teacheruid;
    private CorrectCatalogObject correctCatalogObject;
    private TextView fenlei_1;
    private TuijianTeacherAdapter tadapter;
    private TuijianTeacherObject teainfoObject;
    private TextView tv_name;
    private int teacher_v;
    private int teacher_red;
    private int grideindex;
    private FlowLayout pictureFlw;
    private ArrayList<String> mSelectPath;
    ProgressDialog progressDialog = null;
    /**
     * Paths of the currently selected images; it is passed back to the selector as the
     * preselection, to the crop screen as its list, and it decides whether closing needs a
     * confirmation.
     */
    private ArrayList<String> results = new ArrayList<String>();
    private String activityid;
    /**
     * The rid from the most recent successful upload; sendPublishRequest sends it as
     * source_pic_rid, so it must be set before submitting.
     */
    private String pic_rid;
    /**
     * Set by the compression callback in compressPhoto and reset to null when a new selection
     * returns; while it is non-null, the submit button shows a toast naming this value and does
     * not submit.
     */
    private String fName;

    /**
     * Holds the selected photos, their upload results keyed by photo, and the chosen top and
     * second category; both photo collections are always cleared and filled together.
     */
    static class ActivityStatus {
        public ArrayList<PhotoObject> photos = new ArrayList<DKSubmitActivity.PhotoObject>();
        public HashMap<PhotoObject, PhotoUploadResult> photoResults = new HashMap<PhotoObject, PhotoUploadResult>();
        public String topCategory = "";
        public String secondCategory = "";
        public ArrayList<String> tags = new ArrayList<String>();
    }

    /**
     * Has no equals or hashCode, so as a HashMap key in photoResults it is matched by identity: a
     * result is found only with the same PhotoObject instance that was put.
     */
    static class PhotoObject {
        public String fileName = "";
        public String filePath = "";
    }

    /**
     * Upload outcome for one photo; normal is filled with the server's image info only on a
     * successful upload and is reset to null on failure.
     */
    static class PhotoUploadResult {
        public int result = PHOTO_STATUS_NONE;
        public WebPhotoObject normal = null;

        /**
         * Builds {"n":{"url","w","h"}} from normal, so it can only be called once normal is set,
         * that is after a successful upload.
         */
        public JSONObject toJson() {
            JSONObject photoJson = new JSONObject();
            JSONObject photoNormalJson = new JSONObject();
            photoNormalJson.put("url", normal.url);
            photoNormalJson.put("w", normal.w);
            photoNormalJson.put("h", normal.h);
            photoJson.put("n", photoNormalJson);
            return photoJson;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the static status before the views are built, because otherwise the values from
        // an earlier screen would still be in it.
        dataClear();
        setContentView(R.layout.activity_dk_work_submit);
        getBrowsableInTent();
        initFlw();
        initView();
        // Starts the catalog fetch now so correctCatalogObject is usually ready by the time the
        // user opens the category chooser; if it is not, the chooser is opened without it.
        requestCatalogInfo();
    }

    /**
     * Reads the activity id and teacher uid that sendPublishRequest later sends; either may be
     * null if the caller did not supply it.
     */
    private void getBrowsableInTent() {
        Intent intent = getIntent();
        activityid = intent.getStringExtra("activityid");
        teacheruid = intent.getStringExtra("teacheruid");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onActivityResult, so a category just returned from the chooser is shown here
        // without any other refresh call.
        refreshCatalog();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the photo-reading dialog so it is not left attached to a finished activity.
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onDestroy();
    }

    private void dataClear() {
        status.photoResults.clear();
        status.photos.clear();
        status.secondCategory = "";
        status.tags.clear();
        status.topCategory = "";
    }


    /**
     * Puts the single add-photo tile into the flow layout before any photo exists; addPictureFile
     * later rebuilds the layout and adds this tile again when the photo list is empty.
     */
    private void initFlw() {
        inflater = LayoutInflater.from(this);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        pictureFlw = (FlowLayout) findViewById(R.id.pub_picture_add);
        View view = inflater.inflate(R.layout.item_picture_layout, null);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params2);
        ImageView pictureImv = (ImageView) view.findViewById(R.id.item_picture_imv);
        TextView picturenum = (TextView) view.findViewById(R.id.item_picture_num);
        picturenum.setVisibility(View.GONE);
        pictureImv.setImageResource(R.drawable.tianjiazhaopian);
        pictureImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAppendPhoto();
            }
        });
        pictureFlw.addView(view);
    }

    private void initView() {
        ivTitlebarLeft = (ImageView) findViewById(R.id.iv_titlebar_back);
        ivTitlebarLeft.setImageResource(R.drawable.pigai_guanbi);
        ivTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes at once only when both the description and the selection are empty;
                // otherwise it asks for confirmation, where the positive button finishes and the
                // negative one just dismisses the dialog.
                if (TextUtils.isEmpty(pic_intro.getText().toString().trim()) && results.size() <= 0) {
                    finish();
                } else {
                    View textEntryView = inflater.inflate(R.layout.iscorrect_dialog_layout, null);
                    AlertDialog.Builder alert = new AlertDialog.Builder(DKSubmitActivity.this);
                    alert.setView(textEntryView);
                    alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            finish();
                        }
                    });
                    alert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });
                    alert.show();
                }
            }
        });
        tvTitle = (TextView) findViewById(R.id.tv_titlebar_title);
        tvTitle.setText("求改画");
        tvTitlebarRight = (TextView) findViewById(R.id.tv_titlebar_right);
        tvTitlebarRight.setVisibility(View.VISIBLE);
        tvTitlebarRight.setTextColor(getResources().getColor(R.color.color_black_333333));
        tvTitlebarRight.setText("提交");
        tvTitlebarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once to block repeated taps; every path that does not lead to a
                // successful submit sets it clickable again.
                tvTitlebarRight.setClickable(false);
                // A non-null fName means compression reported a result for the last selection,
                // which blocks the submit until a new selection resets it.
                if (fName == null) {
                    onPublishClick();
                } else {
                    tvTitlebarRight.setClickable(true);
                    LToast.showToast("作品" + fName + "太小,请重新选择");
                }
            }
        });
        btn_delete_pic = (ImageView) findViewById(R.id.btn_delete_pic);
        ly_chose_fenlei = (RelativeLayout) findViewById(R.id.ly_chose_fenlei);
        ly_chose_fenlei.setOnClickListener(this);
        fenlei_1 = (TextView) findViewById(R.id.fenlei_1);
        pic_intro = (EditText) findViewById(R.id.pic_intro);
        tv_name = (TextView) findViewById(R.id.teacher_name);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_chose_fenlei:
                // Passes the current categories so the chooser can show them as selected, with
                // single choice, and includes the catalog data only when the fetch has already
                // succeeded.
                Intent chooseCatalogIntent = new Intent(DKSubmitActivity.this, ChooseCorrectCatalogActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("top_catalog", status.topCategory);
                bundle.putString("second_catalog", status.secondCategory);
                bundle.putBoolean("choose_multi", false);
                if(correctCatalogObject!=null){
                    bundle.putSerializable("correctCatalogObject",correctCatalogObject);
                }
                chooseCatalogIntent.putExtras(bundle);
                // Request code 111 is the one onActivityResult checks to read top_catalog and
                // second_catalog back.
                startActivityForResult(chooseCatalogIntent, 111);
                break;
        }

    }

    /**
     * Rebuilds the flow layout from scratch on each call: one tile per photo with a delete button
     * and a preview tap, plus the add tile only when there are no photos.
     */
    public void addPictureFile(final ActivityStatus sta) {
        pictureFlw.removeAllViews();
        int dimensionSize = getResources().getDimensionPixelSize(R.dimen.pub_work_image_size);
        WindowManager wm = (WindowManager) this.getSystemService(
                Context.WINDOW_SERVICE);
        View view = null;
        for (int i = 0; i < sta.photos.size(); i++) {
            view = inflater.inflate(R.layout.item_picture_layout, null);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView picturenum = (TextView) view
                    .findViewById(R.id.item_picture_num);
            picturenum.setVisibility(View.GONE);
            view.setLayoutParams(params2);
            btn_delete_pic = (ImageView) view.findViewById(R.id.btn_delete_pic);
            if (!(i >= sta.photos.size())) {
                // The loop index is captured per tile so the delete and preview handlers act on
                // the photo that tile shows.
                final int x = i;
                PhotoObject object = sta.photos.get(i);
                btn_delete_pic.setVisibility(View.VISIBLE);
                btn_delete_pic
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Removes the photo at the same index from photos, photoResults
                                // and results, then redraws so the captured indexes of the
                                // remaining tiles match their positions again.
                                PhotoObject obj = sta.photos.remove(x);
                                sta.photoResults.remove(obj);
                                results.remove(x);
                                addPictureFile(sta);
                            }
                        });
                final ImageView pictureImv = (ImageView) view
                        .findViewById(R.id.item_picture_imv);
                pictureImv
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(DKSubmitActivity.this, PictureCorpActivity.class);
                                intent.putExtra("from_where", 0);
                                intent.putExtra("picIndex", x); // 修改的是哪张图片
                                intent.putExtra("isPreview", 1);
                                // The preview opens the crop screen with the whole path list and
                                // the tapped index, without asking for a result back.
                                intent.putStringArrayListExtra("caeraList", results);
                                startActivity(intent);
                            }
                        });
                // 此处加载图片
                if (object.filePath != null) {
                    // Loads the file as a bitmap center-cropped to a square of the
                    // pub_work_image_size dimension; a tile is added to the layout only when its
                    // path is non-null.
                    Glide.with(getApplicationContext())
                            .load(object.filePath)
                            .asBitmap()
                            .centerCrop()
                            .override(dimensionSize, dimensionSize)
                            .into(pictureImv);
                    pictureFlw.addView(view);
                }
            }
        }
        // The add tile appears only for an empty list, which matches appendPhoto keeping at most
        // one photo.
        if (sta.photos.size() < 1) {
            View button = inflater.inflate(R.layout.item_picture_layout, null);
            ImageView pictureImv = (ImageView) button.findViewById(R.id.item_picture_imv);
            TextView picturenum = (TextView) button.findViewById(R.id.item_picture_num);
            picturenum.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            button.setLayoutParams(params);
            pictureImv.setImageResource(R.drawable.tianjiazhaopian);
            pictureImv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoAppendPhoto();
                }
            });
            pictureFlw.addView(button);
        }
    }

    private void gotoAppendPhoto() {
        pickImage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 234 from request 5 carries the chosen teacher's id and name; teacheruid is
        // replaced, so the submit uses the new teacher.
        if (requestCode == 5) {
            if (resultCode == 234) {
                if (data != null) {
                    // Unselects the previously selected teacher in the adapter list only when the
                    // list, its data and the adapter all exist.
                    if (teainfoObject != null && teainfoObject.data != null && tadapter != null) {
                        teainfoObject.data.get(grideindex).isSelected = false;
                        tadapter.notifyDataSetChanged();
                    }
                    teacheruid = data.getStringExtra("teacherid");
                    tv_name.setText(data.getStringExtra("teachername"));
                }
            }
        }
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                String topCatalog = data.getStringExtra("top_catalog");
                String secondCatalog = data.getStringExtra("second_catalog");
                // Stores the returned categories only when either one differs; refreshCatalog in
                // onResume then shows them.
                if (!status.topCategory.equals(topCatalog) || !status.secondCategory.equals(secondCatalog)) {
                    status.topCategory = topCatalog;
                    status.secondCategory = secondCatalog;
                }
            }
        }
        if (requestCode == 4) {
            // Any return from the selector clears the compression flag, so a cancelled selection
            // also unblocks the submit button.
            fName = null;
            if (resultCode == RESULT_OK) {
                mSelectPath = data.getStringArrayListExtra("select_result");
                status.photoResults.clear();
                status.photos.clear();
                results.clear();
                // Copies the selected paths, clears the old photos and results, and redraws the
                // now empty layout before the crop screen opens.
                results.addAll(mSelectPath);
                addPictureFile(status);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("caeraList", results);
                Intent intent = new Intent(this, PictureCorpActivity.class);
                intent.putExtras(bundle);
                // The crop screen receives the paths under caeraList and returns the edited list
                // under the same key, handled by the REQUEST_CORP branch below.
                startActivityForResult(intent, PictureCorpActivity.REQUEST_CORP);
            }
        }
        // The cropped paths replace the whole selection, and processPhotosAsync with -1 appends
        // them instead of replacing one photo.
        if (requestCode == PictureCorpActivity.REQUEST_CORP && resultCode == RESULT_OK) {
            mSelectPath = data.getStringArrayListExtra("caeraList");
            status.photoResults.clear();
            status.photos.clear();
            results.clear();
            results.addAll(mSelectPath);
            // The status was just cleared, so with the one-photo limit only the first path ends up
            // as a photo; for example, three returned paths give one photo, while results keeps
            // all three.
            processPhotosAsync(results, -1);
        }
    }

    /**
     * Shows a spinner while processPhotos compresses the files off the UI thread, then dismisses
     * it on the UI thread after processPhotos returns, whether or not it succeeded.
     */
    private void processPhotosAsync(final ArrayList<String> files, final int replaceIndex) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The field is replaced each call, so the dismiss in the worker and the one in onDestroy
        // act on the most recent dialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在读取图片");
        progressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                processPhotos(files, replaceIndex);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });
            }
        }).start();
    }

    @SuppressWarnings("unused")
    private void processPhotos(ArrayList<String> files, int replaceIndex) {
        try {
            // -1 means add every file as a new photo; any other value replaces the photo at that
            // index with the first file and gives it a new result with status NONE so it is
            // uploaded again.
            if (replaceIndex == -1) {
                for (String fileStr : files) {
                    String filePath = compressPhoto(fileStr);
                    this.appendPhoto(filePath);
                }
            } else {
                String filePath = compressPhoto(files.get(0));
                PhotoObject object = status.photos.get(replaceIndex);
                object.fileName = new File(filePath).getName();
                object.filePath = filePath;
                status.photoResults.put(object, new PhotoUploadResult());
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addPictureFile(status);
                }
            });
        } catch (Exception e) {
            // Any exception during compression or list updates skips the redraw and shows a toast;
            // the status keeps whatever photos were added before the failure.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LToast.showToast("加载图片时遇到错误，请重试...");
                }
            });
        }
    }


    /**
     * Adds a photo together with a new NONE result so every photo in the list always has an entry
     * in photoResults.
     */
    private void appendPhoto(String filePath) {
        // Keeps at most one photo: once one is present, later paths in the same batch are dropped.
        if (status.photos.size() >= 1) {
            return;
        }
        PhotoObject object = new PhotoObject();
        object.fileName = new File(filePath).getName();
        object.filePath = filePath;
        status.photos.add(object);
        status.photoResults.put(object, new PhotoUploadResult());
    }

    /**
     * Writes the compressed copy, with the same file name, into the app's external photo folder
     * and returns that copy's path, which is the one later uploaded.
     */
    private String compressPhoto(String filePath) {
        File file = new File(filePath);
        String fileName = file.getName();
        // Creates the folder first so the output file can be written when the folder does not
        // exist yet.
        File tmpdir = getExternalFilesDir("photo");
        tmpdir.mkdirs();
        File outputFile = new File(tmpdir, fileName);
        // The rotation read from the source file is passed along; the callback result is kept in
        // fName, which blocks submitting.
        ImageUtil.compressImageFile(file, outputFile, ImageUtil.readRotateDegree(file), new WorkSubmitActivity.resultFile() {
            @Override
            public void onResult(String result) {
                fName = result;
            }
        });
        return outputFile.getAbsolutePath();
    }

    private void onPublishClick() {
        // Checks run in this order: a photo is present, the description passes the 240 length
        // check, it is not empty, and at least one category is set; each failure re-enables the
        // button.
        if (status.photos.size() == 0) {
            LToast.showToast("请选择图片");
            tvTitlebarRight.setClickable(true);
            return;
        }
        String content = pic_intro.getText().toString().trim();
        // The length limit is handed to StringCheckUtil as 240, while the toast text gives its own
        // count.
        if (!StringCheckUtil.validateStrByLength(content, 240)) {
            LToast.showToast("描述不能超过120个字");
            tvTitlebarRight.setClickable(true);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            LToast.showToast("作品描述不能为空");
            tvTitlebarRight.setClickable(true);
            return;
        }
        // Passes when either the top or the second category is set; it fails only when both are
        // empty.
        if (TextUtils.isEmpty(status.topCategory) && TextUtils.isEmpty(status.secondCategory)) {
            LToast.showToast("请选择分类");
            tvTitlebarRight.setClickable(true);
            return;
        }
        sendPublishRequestAsync();
    }

    private void sendPublishRequestAsync() {
        // A local dialog for the upload phase; it is dismissed when publishRequest returns, that
        // is after the upload poll ends, while the publish response handler then calls
        // dismissProgressDialog on its own.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在上传图片...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                publishRequest();
                // Only the dialog is closed here; the submit result or the retry toast has already
                // been posted to the UI thread by publishRequest.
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
     * Returns true only when every photo's result is UPLOADED; with an empty list it is vacuously
     * true, but onPublishClick never starts an upload without a photo.
     */
    private boolean checkIsAllPhotoUploaded() {
        boolean flag = true;
        for (PhotoObject object : status.photos) {
            // Relies on each photo having a result entry, which appendPhoto and the replace branch
            // both ensure.
            if (status.photoResults.get(object).result != PHOTO_STATUS_UPLOADED) {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * Runs on a worker thread: it posts the uploads to the UI thread, then waits up to 15 seconds
     * for all photos to be uploaded and posts either the submit or a retry toast.
     */
    private void publishRequest() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                uploadPhotos();
            }
        });

        // Poll the upload state for up to 15 seconds
        long startTime = System.currentTimeMillis();
        boolean isPhotoUploadDone = false;
        while (!isPhotoUploadDone && System.currentTimeMillis() - startTime <= 15 * 1000) {
            // Each check runs on the main thread, where the response handlers also change the
            // results; the loop ends early only when all photos are UPLOADED, so a FAILED upload
            // keeps it polling until the 15 seconds pass.
            isPhotoUploadDone = UIUtils.askOnMainThread(() -> checkIsAllPhotoUploaded());
        }
        // The submit is sent only after every upload has succeeded, because pic_rid is filled in
        // by the upload response.
        if (isPhotoUploadDone) {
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
                    tvTitlebarRight.setClickable(true);
                    LToast.showToast("提交照片失败，请重试");
                }
            });
        }
    }

    /**
     * Skips photos that are already uploaded or in flight, so pressing submit again after a
     * failure only resends the ones that failed or were never sent.
     */
    private void uploadPhotos() {
        for (PhotoObject object : status.photos) {
            PhotoUploadResult result = status.photoResults.get(object);
            if (result.result != PHOTO_STATUS_UPLOADED && result.result != PHOTO_STATUS_UPLOADING) {
                sendUploadPhotoRequest(object);
            }
        }
    }

    /**
     * Marks the photo as UPLOADING before posting so a second uploadPhotos call does not send it
     * twice; the file and session token go as multipart post parameters.
     */
    private void sendUploadPhotoRequest(PhotoObject object) {
        PhotoUploadResult result = status.photoResults.get(object);
        result.result = PHOTO_STATUS_UPLOADING;
        HttpRequestParam requestParam = new HttpRequestParam();
        requestParam.scheme = URLDefine.SCHEME;
        requestParam.host = URLDefine.HOST;
        requestParam.path = "/v1_2/correct/upload_pic";
        requestParam.addPostParameter("token", AccountManager.getInstance().getSession());
        requestParam.addPostParameter("img_file", new File(object.filePath));
        HttpUtil.post(requestParam, new PhotoUploadResponseHandler(object));
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Each handler keeps the photo it was created for, so a successful response updates only that
     * photo's result.
     */
    private class PhotoUploadResponseHandler extends BaseTextHttpResponseHandler {
        PhotoObject photoObject = null;

        public PhotoUploadResponseHandler(PhotoObject object) {
            photoObject = object;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
            // A failed request marks every tracked photo as FAILED and clears its image info, not
            // just the photo this handler belongs to.
            for (PhotoObject object : status.photoResults.keySet()) {
                status.photoResults.get(object).result = PHOTO_STATUS_FAILED;
                status.photoResults.get(object).normal = null;
            }
            LLog.d("commit pic failed: " + content);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String content) {
            boolean uploadPhotoSuccess = false;
            if (!TextUtils.isEmpty(content)) {
                try {
                    // A body that parses and carries data with an image counts as success.
                    UploadPhotoObject object = JSONObject.parseObject(content, UploadPhotoObject.class);
                    if (object != null && object.data != null && object.data.img != null) {
                        uploadPhotoSuccess = true;
                        PhotoUploadResult result = status.photoResults.get(photoObject);
                        result.result = PHOTO_STATUS_UPLOADED;
                        result.normal = object.data.img.n;
                        // The rid from this response replaces any earlier one and is sent as
                        // source_pic_rid in the submit.
                        pic_rid = object.data.rid;
                    }
                } catch (JSONException e) {
                }
            }

            // Any response that is empty, does not parse, or lacks data.img marks this photo as
            // FAILED, which makes the poll in publishRequest run out and ask the user to retry.
            if (!uploadPhotoSuccess) {
                PhotoUploadResult result = status.photoResults.get(photoObject);
                result.result = PHOTO_STATUS_FAILED;
                result.normal = null;
            }
        }
    }

    /**
     * Sends the submission as GET parameters: description, teacher, activity, the uploaded
     * picture's rid and both categories; null values are handed to addGetParameter as they are.
     */
    private void sendPublishRequest() {
        String content = pic_intro.getText().toString().trim();
        HttpRequestParam requestParam = new HttpRequestParam();
        requestParam.scheme = URLDefine.SCHEME;
        requestParam.host = URLDefine.HOST;
        requestParam.path = "/v2_3_3/dk/submit";
        requestParam.addGetParameter("token", AccountManager.getInstance().getSession());
        requestParam.addGetParameter("content", content);
        requestParam.addGetParameter("teacheruid", teacheruid);
        requestParam.addGetParameter("activityid", activityid);
        requestParam.addGetParameter("source_pic_rid", pic_rid);
        requestParam.addGetParameter("f_catalog", status.topCategory);
        requestParam.addGetParameter("s_catalog", status.secondCategory);
        HttpUtil.get(requestParam, publishHttpHandler);
    }

    private AsyncHttpResponseHandler publishHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers,
                              String content, Throwable error) {
            // Re-enables submitting so the user can try again after a network failure.
            tvTitlebarRight.setClickable(true);
            dismissProgressDialog();
            Toast.makeText(DKSubmitActivity.this, "批改作品提交失败", Toast.LENGTH_SHORT)
                    .show();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              String content) {
            dismissProgressDialog();
            if (!TextUtils.isEmpty(content)) {
                PubTweetObject object = null;
                try {
                    object = JSONObject.parseObject(content, PubTweetObject.class);
                } catch (JSONException e) {
                }
                // A reply that does not parse, carries a non-zero errno, or carries data (the
                // server's refusal in data.message) shows a message and keeps the screen open with
                // the button enabled. errno 0 with no data opens the success page and closes this
                // screen. An empty body does neither.
                if (object == null || object.errno != 0 || object.data != null) {
                    Toast.makeText(DKSubmitActivity.this, object != null && object.data != null ? object.data.message : "批改作品提交失败", Toast.LENGTH_SHORT)
                            .show();
                    tvTitlebarRight.setClickable(true);
                } else {
                    // On success opens a web page at the HOST_M success path with the activity id
                    // and the current user's id in its query, titled as submitted, then closes
                    // this screen so Back does not return to the filled form.
                    Intent intent = new Intent(DKSubmitActivity.this, ActivityWebViewActivity.class);
                    String url = String.format("https://" + URLDefine.HOST_M + "/mactivity/dk/submit_success?activityid=%s&submituid=%s", activityid, AccountManager.getInstance().getUserId());
                    intent.putExtra("url", url);
                    intent.putExtra("title", "提交成功");
                    intent.putExtra("activityid", activityid);
                    Log.e("url", url);
                    startActivity(intent);
                    finish();
                }
            }
        }
    };


    /**
     * Fetches the catalog with the session token; the handler keeps the result only when errno is
     * 0 and data is present.
     */
    public void requestCatalogInfo() {
        HttpRequestParam requestParam = new HttpRequestParam();
        requestParam.scheme = URLDefine.SCHEME;
        requestParam.host = URLDefine.HOST;
        requestParam.path = "/v2_0_1/correct/catalogget";
        requestParam.addGetParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.get(requestParam, httpzanListHandler);
    }


    private AsyncHttpResponseHandler httpzanListHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers,
                              String content, Throwable error) {
            Toast.makeText(DKSubmitActivity.this, "获取分类数据失败", Toast.LENGTH_SHORT)
                    .show();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              String content) {
            if (TextUtils.isEmpty(content)) {
            } else {
                CorrectCatalogObject nearbyobj = null;
                try {
                    nearbyobj = JSONObject.parseObject(content, CorrectCatalogObject.class);
                } catch (JSONException e) {
                }
                // A body that does not parse shows a toast; a non-zero errno is passed with the
                // server's msg to ErrorResponseHandler, and an empty body is ignored.
                if (nearbyobj == null) {
                    LToast.showToast("获取分类数据失败");
                } else {
                    if (nearbyobj.errno != 0) {
                        ErrorResponseHandler.handleError(nearbyobj.errno, nearbyobj.msg);
                    } else {
                        if(nearbyobj.data!=null){
                            correctCatalogObject = nearbyobj;
                        }
                    }
                }
            }
        }
    };
    /**
     * Shows "top   second" when a top category is set and hides the label otherwise, even if only
     * a second category exists.
     */
    private void refreshCatalog() {
        if (!TextUtils.isEmpty(status.topCategory)) {
            fenlei_1.setVisibility(View.VISIBLE);
            fenlei_1.setText(status.topCategory + "   " + status.secondCategory);
        } else {
            fenlei_1.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes at once, without the confirmation the title-bar close button shows for
        // unsaved input.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens the selector for one image with a camera option, preselecting the current results; the
     * answer arrives as request code 4 in onActivityResult.
     */
    private void pickImage() {
        MultiImageSelector.create(this).showCamera(true).count(1).single().origin(results).start(this, 4);
    }

}

/*
 * Screen where a student submits one photo of their work for a homework task that a teacher will
 * correct. It loads the homework details (description, teacher and submitter ids, reference images
 * for a two-column grid) and the correction category tree. It then lets the user hold at most one
 * compressed photo. On confirm it checks the inputs and uploads the photo. It waits up to 15
 * seconds for the upload, posts a correction request with the returned resource id, then posts a
 * homework submission that links the new correction id to the homework. The static `status` holds
 * the shared state (photos, upload states and categories), and the title-bar confirm button stays
 * unclickable while a submission is in flight.
 */
package com.app.meiyuan.mvp.framework.ui.plan;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.bean.CorrectCatalogObject;
import com.app.meiyuan.bean.PubTweetObject;
import com.app.meiyuan.bean.UploadPhotoObject;
import com.app.meiyuan.bean.WebPhotoObject;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.image.ImageUtil;
import com.app.meiyuan.mvp.framework.adapter.HomeworkAdapter;
import com.app.meiyuan.mvp.framework.adapter.manage.FullyGridLayoutManager;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.mvp.framework.bean.HomeWorkDetailBean;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.tag.CorrectCatalog;
import com.app.meiyuan.ui.publish.ChooseCorrectCatalogActivity;
import com.app.meiyuan.ui.publish.PictureCorpActivity;
import com.app.meiyuan.ui.publish.WorkSubmitActivity;
import com.app.meiyuan.util.LLog;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.StringCheckUtil;
import com.app.meiyuan.util.UIUtils;
import com.app.meiyuan.widgets.flowlayout.FlowLayout;
import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 面对面批改学生作品界面,发布作品
 */
@Deprecated
public class FaceToFaceWorkActivity extends BaseActivity {

    /**
     * Upload states kept in PhotoUploadResult.result: uploadPhotos resends only NONE and FAILED
     * entries, and only UPLOADED lets checkIsAllPhotoUploaded report success.
     */
    public static final int PHOTO_STATUS_NONE = 0;
    public static final int PHOTO_STATUS_UPLOADING = 1;
    public static final int PHOTO_STATUS_UPLOADED = 2;
    public static final int PHOTO_STATUS_FAILED = 3;

    /**
     * Static; reset when the screen is freshly created, and each new selection clears them
     * explicitly.
     */
    public static ActivityStatus status = new ActivityStatus();
    /**
     * Set only when the catalog reply has errno 0 and a data block; handed to the category chooser
     * only when non-null.
     */
    private CorrectCatalogObject correctCatalogObject;

    @BindView(R.id.iv_titlebar_back)
    ImageView backImg;
    @BindView(R.id.tv_titlebar_right)
    TextView rightTv;
    @BindView(R.id.tv_titlebar_title)
    TextView title;
    @BindView(R.id.pic_intro)
    EditText picIntro;
    @BindView(R.id.pub_picture_add)
    FlowLayout pictureFlw;
    @BindView(R.id.fenlei_1)
    TextView fenlei1;
    @BindView(R.id.upload_ok_layout)
    LinearLayout uploadOkLayout;
    @BindView(R.id.upload_again_tv)
    TextView uploadAgainTv;
    @BindView(R.id.homework_desc)
    TextView homeworkDesc;

    @BindView(R.id.work_grid_view)
    RecyclerView workGridView;
    /**
     * Built over the same resourceList instance, so getData appends into that list and calls
     * notifyDataSetChanged instead of swapping in a new list.
     */
    private HomeworkAdapter homeworkAdapter;


    private LayoutInflater inflater;
    /**
     * Read from the launching intent; used both to load the homework details and as
     * coach_homeworkid in the final submit_homework request.
     */
    private String homeworkId;

    /**
     * Both are filled by getData's onNext. Until that reply arrives teacherId is empty, so a
     * confirm tap stops at the "请选择批改老师" check.
     */
    private String teacherId, submitId;
    /**
     * Resource id from the latest successful upload reply, sent as source_pic_rid in the
     * correction request.
     */
    private String pic_rid;
    /**
     * Photo paths kept in step with status.photos by index; every removal by index must hit both
     * lists. The list is passed to PictureCorpActivity as "caeraList".
     */
    private ArrayList<String> results = new ArrayList<String>();
    /**
     * Spinner for photo reading only; sendPublishRequestAsync uses its own local dialog instead.
     */
    ProgressDialog progressDialog = null;
    private List<HomeWorkDetailBean.DataBean.ResourceBean> resourceList = new ArrayList<>();


    /**
     * Catalog reply handler. A parse error is swallowed and leaves dataObj null, which shows the
     * failure toast. A non-zero errno goes to ErrorResponseHandler. Only errno 0 with data updates
     * the CorrectCatalog singleton and correctCatalogObject.
     */
    private AsyncHttpResponseHandler httpzanListHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
            Toast.makeText(FaceToFaceWorkActivity.this, "获取分类数据失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String s) {
            CorrectCatalogObject dataObj = null;
            if (!TextUtils.isEmpty(s)) {
                try {
                    dataObj = JSONObject.parseObject(s, CorrectCatalogObject.class);
                } catch (JSONException e) {
                }

                if (dataObj == null) {
                    LToast.showToast("获取分类数据失败");

                } else if (dataObj.errno != 0) {
                    ErrorResponseHandler.handleError(dataObj.errno, dataObj.msg);
                } else {
                    if (dataObj.data != null) {
                        // The singleton gets the new object, is flushed and is then reloaded from
                        // its cache, in that order, before the object is also kept locally.
                        CorrectCatalog tmp = CorrectCatalog.getInstance();
                        tmp.setObject(dataObj);
                        tmp.flush();
                        tmp.loadFromCache();
                        correctCatalogObject = dataObj;
                    }
                }
            }
        }
    };

    /**
     * Sets up the title bar and reads homeworkId. It then builds the add-picture tile and the
     * reference grid (which starts the detail load), and requests the catalog.
     */
    @Override
    protected void startAction(Bundle savedInstanceState) {
        title.setText("作业");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("确定");
        rightTv.setTextColor(Color.parseColor("#ffffca00"));
        homeworkId = getIntent().getStringExtra("homeworkId");
        // The static status is replaced only on a fresh create. A recreated screen with saved
        // state keeps the previous photos and categories.
        if (savedInstanceState == null) {
            status = new ActivityStatus();
        }
        initFlw();
        initGridView(homeworkId);
        requestCatalogInfo();
    }
    public WorkSubmitActivity.resultFile mresultFile;



    /**
     * ButterKnife binds four ids, but upload_again_tv has no case here. addPictureFile later calls
     * setOnClickListener on that view, which replaces this binding.
     */
    @OnClick({
            R.id.iv_titlebar_back,
            R.id.ly_chose_fenlei,
            R.id.tv_titlebar_right,
            R.id.upload_again_tv
    })
    void onClicks(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            // Opens the single-choice category chooser with the current categories preselected;
            // its answer comes back under request code 111.
            case R.id.ly_chose_fenlei:
                Intent intent3 = new Intent(FaceToFaceWorkActivity.this, ChooseCorrectCatalogActivity.class);
                Bundle bun = new Bundle();
                bun.putString("top_catalog", status.topCategory);
                bun.putString("second_catalog", status.secondCategory);
                bun.putBoolean("choose_multi", false);
                if (correctCatalogObject != null) {
                    bun.putSerializable("correctCatalogObject", correctCatalogObject);
                }
                bun.putInt("tishiyu", 1);
                intent3.putExtras(bun);
                startActivityForResult(intent3, 111);
                break;

            // Hides the keyboard, then makes the button unclickable before validation so repeated
            // taps cannot start two submissions. Each path that stops early re-enables it.
            case R.id.tv_titlebar_right:
                if (getWindow().peekDecorView() != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                rightTv.setClickable(false);
                onPublishClick();
                break;

        }
    }

    public void initGridView(String homeworkId) {
        // Two columns of reference images.
        FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(this, 2);
        workGridView.setLayoutManager(fullyGridLayoutManager);
        homeworkAdapter = new HomeworkAdapter(this, resourceList);
        workGridView.setAdapter(homeworkAdapter);
        getData(homeworkId);
    }

    /**
     * GET with the session token; the reply is handled by httpzanListHandler.
     */
    public void requestCatalogInfo() {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v2_0_1/correct/catalogget";
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.get(param, httpzanListHandler);
    }


    /**
     * Adds the placeholder tile whose tap calls pickImage. addPictureFile rebuilds the same tile
     * whenever no photo is held.
     */
    private void initFlw() {
        inflater = LayoutInflater.from(this);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        View view = inflater.inflate(R.layout.item_add_picture_layout, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        ImageView imgv = (ImageView) view.findViewById(R.id.item_picture_imv);
        imgv.setImageResource(R.mipmap.upload_work_bg);
        imgv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pickImage();
            }
        });
        pictureFlw.addView(view);
    }

    private void pickImage() {
    }


    /**
     * Checks run in this order: a photo is held, the description passes the length check, the
     * description is not empty, a category is chosen, a teacher id is known. Each failure shows a
     * toast, restores the button and returns.
     */
    private void onPublishClick() {
        if (status.photos.size() == 0) {
            LToast.showToast("请选择图片");
            rightTv.setClickable(true);
            return;
        }
        String content = picIntro.getText().toString().trim();
        // The limit passed to the helper is 240 (120 * 2). The length check runs before the
        // emptiness check.
        if (!StringCheckUtil.validateStrByLength(content, 120 * 2)) {
            LToast.showToast("描述不能超过120个字");
            rightTv.setClickable(true);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            LToast.showToast("作品描述不能为空");
            rightTv.setClickable(true);
            return;
        }
        // Passes when either the top or the second category is set.
        if (TextUtils.isEmpty(status.topCategory) && TextUtils.isEmpty(status.secondCategory)) {
            LToast.showToast("请选择分类");
            rightTv.setClickable(true);
            return;
        }
        if (TextUtils.isEmpty(teacherId)) {
            LToast.showToast("请选择批改老师");
            rightTv.setClickable(true);
            return;
        }
        // fName is set by the compress callback in compressPhoto. Null lets the upload start;
        // otherwise a dialog blocks publishing and the button is restored, since no request
        // starts.
        if (fName == null) {
            rightTv.setClickable(false);
            sendPublishRequestAsync();
        } else {
            rightTv.setClickable(true);
            View v = inflater.inflate(R.layout.iscorrect_dialog_layout, null);
            TextView lvDialog = (TextView) v.findViewById(R.id.lv_dialog);
            AlertDialog.Builder normalDialog = new AlertDialog.Builder(FaceToFaceWorkActivity.this);
            normalDialog.setView(v);
            normalDialog.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (status.photos.size() > 0) {
                                PhotoObject photo = status.photos.remove(0);
                                status.photoResults.remove(photo);
                                results.remove(0);
                                addPictureFile(status);
                            }
                        }
                    });
            // The message depends on whether a photo is still held when the dialog opens.
            if (status.photos.size() > 0) {
                lvDialog.setText("作品图片不符合批改要求，请重新选择");
            } else {

                lvDialog.setText("请添加作品图片");
            }
            normalDialog.show();
        }

    }

    /**
     * Shows a spinner that cannot be dismissed by an outside touch. publishRequest then runs on a
     * worker thread, which may block for about 15 seconds, and the dismissal is posted back to the
     * UI thread.
     */
    private void sendPublishRequestAsync() {
        final ProgressDialog progressDialog = new ProgressDialog(this);//创建一个ProgressDialog对象
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//设置风格为圆形进度条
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
     * Runs on the worker thread. Uploads are started on the UI thread, and the upload states are
     * read through UIUtils.askOnMainThread, the same thread the upload handlers write them from.
     */
    private void publishRequest() {
        // upload photoes
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                uploadPhotos();
            }
        });
        // wait up to 15 seconds for all uploads to finish
        long ts0 = System.currentTimeMillis();
        boolean uploadReady = false;
        // Polls with no pause until every photo is UPLOADED or more than 15000 ms have passed.
        // Example: a reply at 3 s ends the loop and the correction request is posted. A FAILED
        // entry is not resent inside the loop, so it runs to 15 s and shows the retry toast.
        while (!uploadReady) {
            uploadReady = UIUtils.askOnMainThread(() -> checkIsAllPhotoUploaded());
            long ts1 = System.currentTimeMillis();
            if (uploadReady) {
                break;
            } else if (ts1 - ts0 > 15000) {
                break;
            }
        }
        // Only a full upload leads to sendPublishRequest; a timeout restores the button and asks
        // the user to retry.
        if (uploadReady) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sendPublishRequest();
                }
            });
        } else {
            // toast failed
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rightTv.setClickable(true);
                    LToast.showToast("提交照片失败，请重试");
                }
            });
        }

    }

    /**
     * Skips UPLOADING and UPLOADED entries, so a second confirm does not resend a photo already in
     * flight or done. It relies on each photo having a photoResults entry, which appendPhoto and
     * processPhotos both create.
     */
    private void uploadPhotos() {
        for (PhotoObject photo : status.photos) {
            PhotoUploadResult result = status.photoResults.get(photo);
            if (result.result == PHOTO_STATUS_NONE || result.result == PHOTO_STATUS_FAILED) {
                sendUploadPhotoRequest(photo);
            }
        }
    }

    /**
     * Returns true for an empty list, but onPublishClick rejects the no-photo case before any
     * upload starts.
     */
    private boolean checkIsAllPhotoUploaded() {
        boolean isAllPhotoUploaded = true;
        for (PhotoObject photo : status.photos) {
            PhotoUploadResult result = status.photoResults.get(photo);
            if (result.result != PHOTO_STATUS_UPLOADED) {
                isAllPhotoUploaded = false;
            }
        }
        return isAllPhotoUploaded;

    }

    private ArrayList<String> mSelectPath;

    /**
     * Handles three request codes. Code 4 is a fresh selection that goes on to
     * PictureCorpActivity. Code 5 is that screen's edited list, which is compressed and appended.
     * Code 111 is the category chooser.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4 && resultCode == RESULT_OK) {
            // Clears the mark from an earlier compress callback so a new selection is not blocked
            // by the old one.
            fName = null;
            mSelectPath = data.getStringArrayListExtra("select_result");
            // State is reset in both branches so the new list fully replaces the old photos, their
            // upload states and the path list.
            status.photoResults.clear();
            status.photos.clear();
            results.clear();
            results.addAll(mSelectPath);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("caeraList", results);
            Intent intent = new Intent(FaceToFaceWorkActivity.this, PictureCorpActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 5);
        }
        if (requestCode == 5 && resultCode == RESULT_OK) {
            mSelectPath = data.getStringArrayListExtra("caeraList");
            status.photoResults.clear();
            status.photos.clear();
            results.clear();
            results.addAll(mSelectPath);
            // Index -1 selects append mode in processPhotos.
            processPhotosAsync(results, -1);
        }
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                String top_catalog = data.getStringExtra("top_catalog");
                String second_catalog = data.getStringExtra("second_catalog");
                // Categories change only if either differs. onResume runs after this callback and
                // redraws them through refreshCatalog.
                if (!status.topCategory.equals(top_catalog)
                        || !status.secondCategory.equals(second_catalog)) {
                    status.topCategory = top_catalog;
                    status.secondCategory = second_catalog;
                }
            }
        }
    }

    /**
     * Dismisses any earlier reading spinner and shows a new one. processPhotos then runs on a
     * worker thread, and the dismissal is posted to the UI thread. An index of -1 appends every
     * file; any other index replaces that photo with files.get(0).
     */
    private void processPhotosAsync(final ArrayList<String> files, final int index) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(FaceToFaceWorkActivity.this);//创建一个ProgressDialog对象
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//设置风格为圆形进度条
        progressDialog.setMessage("正在读取图片");
        progressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                processPhotos(files, index);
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
     * Runs off the UI thread; views are only touched through runOnUiThread. Any exception shows
     * the retry toast and skips the redraw.
     */
    private void processPhotos(ArrayList<String> files, int index) {
        try {
            if (index == -1) {
                // Every path is compressed, but appendPhoto keeps only the first. Example: three
                // paths give three compressed files and one held photo.
                for (String file : files) {
                    String outFile = compressPhoto(file);
                    appendPhoto(outFile);
                }
            } else {
                String file = files.get(0);
                String outFile = compressPhoto(file);
                // The existing PhotoObject is updated in place and given a fresh NONE result, so
                // the new file is uploaded again. It stays a valid map key because PhotoObject
                // uses identity hashing.
                PhotoObject photo = status.photos.get(index);
                photo.fileName = new File(outFile).getName();
                photo.filePath = outFile;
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
     * Rebuilds the flow layout from status. Each photo with a path gets a Glide centre-crop
     * preview tile, and tapping it opens PictureCorpActivity in preview mode under request code 5.
     * With no photos, the placeholder tile is added instead.
     */
    public void addPictureFile(final ActivityStatus status) {
        pictureFlw.removeAllViews();
        this.getResources().getDimensionPixelSize(R.dimen.pub_work_image_size);
        this.getResources().getDimensionPixelSize(R.dimen.pub_work_image_size);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        for (int i = 0; i < status.photos.size(); i++) {
            View view = inflater.inflate(R.layout.item_add_picture_layout, null);
            view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            if (status.photos.size() > i) {
                final int index = i;
                final PhotoObject photo = status.photos.get(i);
                // Shows the upload-done row and wires "upload again" to remove the photo at this
                // index, its entry and its path, then redraw.
                uploadOkLayout.setVisibility(View.VISIBLE);
                // The listener is replaced on each pass, so the last photo's index wins;
                // appendPhoto keeps the count at one in append mode, making it index 0.
                uploadAgainTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PhotoObject photo = status.photos.remove(index);
                        status.photoResults.remove(photo);
                        results.remove(index);
                        addPictureFile(status);
                    }
                });
                ImageView imgv = (ImageView) view.findViewById(R.id.item_picture_imv);
                imgv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(FaceToFaceWorkActivity.this, PictureCorpActivity.class);
                        intent.putExtra("from_where", 0);
                        intent.putExtra("picIndex", index);
                        intent.putExtra("isPreview", 1);
                        intent.putStringArrayListExtra("caeraList", results);
                        startActivityForResult(intent, 5);
                    }
                });
                // A photo with a null path gets no tile.
                if (photo.filePath != null) {
                    Glide.with(getApplicationContext())
                            .load(photo.filePath)
                            .asBitmap()
                            .centerCrop()
                            .into(imgv);
                    pictureFlw.addView(view);
                }
            }
        }
        if (status.photos.size() < 1) {
            View view = inflater.inflate(R.layout.item_add_picture_layout, null);
            ImageView imgv = (ImageView) view.findViewById(R.id.item_picture_imv);
            view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            imgv.setImageResource(R.mipmap.upload_work_bg);
            imgv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    pickImage();
                }
            });
            pictureFlw.addView(view);
        }
    }


    /**
     * Caps the held photos at one; later calls return without adding anything. Each added photo
     * gets a NONE upload entry.
     */
    private void appendPhoto(String file) {
        if (status.photos.size() >= 1) {
            return;
        }
        PhotoObject photo = new PhotoObject();
        photo.fileName = new File(file).getName();
        photo.filePath = file;
        status.photos.add(photo);
        status.photoResults.put(photo, new PhotoUploadResult());
    }

    /**
     * Writes the output under the app's external "photo" directory with the source file's name and
     * passes the rotation read from the source. The output path is returned once compressImageFile
     * returns. Any call of the callback sets fName, which blocks publishing in onPublishClick.
     */
    private String compressPhoto(String filePath) {
        File file = new File(filePath);
        String name = file.getName();
        File dir = this.getExternalFilesDir("photo");
        dir.mkdirs();
        File outFile = new File(dir, name);
        int rotateValue = ImageUtil.readRotateDegree(file);
        ImageUtil.compressImageFile(file, outFile, rotateValue, new resultFile() {
            @Override
            public void onResult(String result) {
                fName = result;
            }
        });
        return outFile.getAbsolutePath();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }



    /**
     * Marks the photo UPLOADING before posting, so uploadPhotos will not send it again. Posts the
     * token and the file to upload_pic with a handler that remembers which photo it belongs to.
     */
    private void sendUploadPhotoRequest(final PhotoObject photo) {
        status.photoResults.get(photo).result = PHOTO_STATUS_UPLOADING;
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v1_2/correct/upload_pic";
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        param.addPostParameter("img_file", new File(photo.filePath));
        HttpUtil.post(param, new PhotoUploadResponseHandler(photo));
    }

    private class PhotoUploadResponseHandler extends BaseTextHttpResponseHandler {

        PhotoObject photo = null;

        public PhotoUploadResponseHandler(PhotoObject photo) {
            this.photo = photo;
        }

        /**
         * Marks every entry FAILED and clears its image, not only this handler's photo, and
         * restores the button. The polling loop then runs until its 15-second limit.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
            rightTv.setClickable(true);
            for (PhotoObject photoObject : status.photoResults.keySet()) {
                status.photoResults.get(photoObject).result = PHOTO_STATUS_FAILED;
                status.photoResults.get(photoObject).normal = null;
            }
            LLog.d("commit pic failed: " + s);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String s) {
            boolean res = false;
            if (!TextUtils.isEmpty(s)) {
                try {
                    UploadPhotoObject obj = JSONObject.parseObject(s, UploadPhotoObject.class);
                    // An entry is marked UPLOADED once the reply parses with a data block, before
                    // its other fields are checked. An empty body, a JSON error or a missing data
                    // block falls through to FAILED below.
                    if (obj == null || obj.data == null) {
                        throw new JSONException("no data");
                    }
                    PhotoUploadResult photoResult = status.photoResults.get(photo);
                    photoResult.result = PHOTO_STATUS_UPLOADED;
                    // The image is kept only when the reply carries an "n" entry; otherwise normal
                    // stays null while the state is UPLOADED.
                    if (obj != null && obj.data.img != null && obj.data.img.n != null) {
                        photoResult.normal = obj.data.img.n;
                    }
                    pic_rid = obj.data.rid;
                    res = true;
                } catch (JSONException e) {
                    res = false;
                }
            }
            // An empty body or a parse failure marks only this photo FAILED and restores the
            // button.
            if (!res) {
                rightTv.setClickable(true);
                PhotoUploadResult photoResult = status.photoResults.get(photo);
                photoResult.result = PHOTO_STATUS_FAILED;
                photoResult.normal = null;
            }

        }
    }

    /**
     * Reads the description again at send time. Posts the session token, teacher and submitter
     * ids, from_flag "2", the uploaded resource id and both categories.
     */
    private void sendPublishRequest() {
        String content = picIntro.getText().toString().trim();
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v4/correct/flagsubmit";
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        param.addPostParameter("content", content);
        param.addPostParameter("teacheruid", teacherId);
        param.addPostParameter("submituid", submitId);
        param.addPostParameter("from_flag", "2");
        param.addPostParameter("source_pic_rid", pic_rid);
        param.addPostParameter("f_catalog", status.topCategory);
        param.addPostParameter("s_catalog", status.secondCategory);
        HttpUtil.post(param, publishHttpHandler);
    }

    /**
     * Correction-request reply. Errno 0 with data chains the homework submission using the
     * returned correctid and homeworkId. A parse error or non-zero errno shows a toast and
     * restores the button.
     */
    private AsyncHttpResponseHandler publishHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
            rightTv.setClickable(true);
            dismissProgressDialog();
            LToast.showToast("批改作品提交失败");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String s) {
            dismissProgressDialog();
            if (!TextUtils.isEmpty(s)) {
                PubTweetObject result = null;
                try {
                    result = JSONObject.parseObject(s, PubTweetObject.class);
                } catch (JSONException e) {
                }
                if (result == null || result.errno != 0) {
                    LToast.showToast("批改请求提交失败");
                    rightTv.setClickable(true);
                } else if (result.data != null && result.data != null) {
                    sendHomeWorkRequest(result.data.correctid, homeworkId);
                    rightTv.setClickable(true);
                }
            }
        }
    };

    /**
     * Links the new correction to the homework with the session token; the reply goes to
     * mHttpHandler.
     */
    private void sendHomeWorkRequest(String correctId, String coachHomeworkId) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v4/user/submit_homework";
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        param.addPostParameter("correctid", correctId);
        param.addPostParameter("coach_homeworkid", coachHomeworkId);
        HttpUtil.post(param, mHttpHandler);
    }

    /**
     * Homework-submission reply. Errno 0 shows a success toast and closes the screen; a failure or
     * non-zero errno restores the button so the user can retry.
     */
    private AsyncHttpResponseHandler mHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
            rightTv.setClickable(true);
            dismissProgressDialog();
            LToast.showToast("批改作品提交失败");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String s) {
            dismissProgressDialog();
            if (!TextUtils.isEmpty(s)) {
                PubTweetObject result = null;
                try {
                    result = JSONObject.parseObject(s, PubTweetObject.class);
                } catch (JSONException e) {
                }
                if (result == null || result.errno != 0) {
                    LToast.showToast("批改请求提交失败");
                    rightTv.setClickable(true);
                } else {
                    LToast.showToast("提交成功");
                    finish();
                }
            }
        }
    };

    /**
     * Set through the compress callback. It is cleared only when a new selection arrives under
     * code 4, and any non-null value stops publishing.
     */
    private String fName;

    /**
     * Callback type handed to ImageUtil.compressImageFile; compressPhoto stores the value it
     * receives in fName.
     */
    public interface resultFile {
        void onResult(String s);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_work_layout;
    }

    /**
     * Uses identity equality and hashing, so photoResults lookups need the same instance that was
     * added to photos.
     */
    class PhotoObject {
        public String fileName;
        public String filePath;

        public PhotoObject() {
            fileName = "";
            filePath = "";
        }
    }

    /**
     * Shared screen state behind the static field. photos and photoResults must stay in step:
     * every photo needs a result entry, or uploadPhotos and checkIsAllPhotoUploaded dereference
     * null.
     */
    static class ActivityStatus {
        public ArrayList<PhotoObject> photos;
        public HashMap<PhotoObject, PhotoUploadResult> photoResults;
        public String topCategory = "";
        public String secondCategory = "";
        public ArrayList<String> tags;

        public ActivityStatus() {
            super();
            photos = new ArrayList();
            photoResults = new HashMap();
            topCategory = "";
            secondCategory = "";
            tags = new ArrayList();
        }
    }

    /**
     * Per-photo upload state plus the image info returned by upload_pic. It starts as NONE with no
     * image.
     */
    class PhotoUploadResult {


        public int result = PHOTO_STATUS_NONE;
        public WebPhotoObject normal = null;
        public PhotoUploadResult() {
            super();
            result = PHOTO_STATUS_NONE;
            normal = null;
        }

        /**
         * Builds {"n":{"url","w","h"}} from normal. This needs normal to be non-null, which
         * happens only after an upload reply that carried an "n" entry.
         */
        public JSONObject toJson() {
            JSONObject root = new JSONObject();
            JSONObject nObj = new JSONObject();
            nObj.put("url", normal.url);
            nObj.put("w", normal.w);
            nObj.put("h", normal.h);
            root.put("n", nObj);

            return root;
        }
    }

    /**
     * Shows "top   second" (three spaces) when a top category is set; for example "A" and "B" show
     * as "A   B". Otherwise the label is hidden.
     */
    private void refreshCatalog() {
        if (!TextUtils.isEmpty(status.topCategory)) {
            fenlei1.setVisibility(View.VISIBLE);
            fenlei1.setText(status.topCategory + "   " + status.secondCategory);
        } else {
            fenlei1.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshCatalog();
    }

    /**
     * Loads the homework detail on the io scheduler and delivers it on the main thread. The base
     * progress dialog is shown at start and dismissed on completion or error.
     */
    private void getData(String id) {
        HttpManager.getInstance()
                .create(ApiService.class)
                .getHomeWorkDetail(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeWorkDetailBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only dismisses the dialog; no message is shown.
                        onCompleted();

                    }

                    @Override
                    public void onNext(HomeWorkDetailBean bean) {
                        // Errno 0 fills the description and the teacher and submitter ids and
                        // appends any reference images. Any other reply shows "加载失败" and leaves
                        // teacherId empty.
                        if (bean != null && bean.getErrno() == 0) {
                            homeworkDesc.setText(bean.getData().getDesc());
                            teacherId = bean.getData().getTeacheruid();
                            submitId = bean.getData().getUid();
                            if (bean.getData().getResource() != null) {
                                resourceList.addAll(bean.getData().getResource());
                                homeworkAdapter.notifyDataSetChanged();
                            }
                        } else {
                            LToast.showToast("加载失败");
                        }
                    }
                });
    }
}

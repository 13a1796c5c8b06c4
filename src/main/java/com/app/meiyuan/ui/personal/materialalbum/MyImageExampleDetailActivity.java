/*
 * Lists the example images in one teacher folder in a two-column staggered grid, ten per page,
 * with the last item's utime as the paging cursor. Manage mode puts an empty placeholder item at
 * the head of the list, which opens the picker when tapped, and lets items be marked; the marked
 * rids go to the delete endpoint as a comma-joined string. Adding runs a permission check, then a
 * multi-image picker, then a catalog chooser. Each picked image is compressed on its own thread
 * and uploaded, and once the collected upload rids reach the expected count they go to the add
 * endpoint with the chosen folder and catalog ids. A non-empty add or delete response reloads the
 * first page, and the catalog tree fetched at start maps chosen catalog names to ids.
 */
package com.app.meiyuan.ui.personal.materialalbum;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.MyImageExmpleAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.AddOrDelPhotoObject;
import com.app.meiyuan.bean.CommenUsePhotoObject;
import com.app.meiyuan.bean.CorrectCatalogObject;
import com.app.meiyuan.bean.TeacherFolderObject;
import com.app.meiyuan.bean.UploadPicObject;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.image.ImageUtil;
import com.app.meiyuan.multi_image_selector.MultiImageSelector;
import com.app.meiyuan.tag.CorrectCatalog;
import com.app.meiyuan.ui.publish.ChooseCorrectCatalogActivity;
import com.app.meiyuan.ui.publish.WorkSubmitActivity;
import com.app.meiyuan.util.LToast;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mylhyl.acp3.Acp;
import com.mylhyl.acp3.AcpListener;
import com.mylhyl.acp3.PermissionRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 常用范例图片详情界面
 */
public class MyImageExampleDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Comma-joined rids of this batch's uploads, built once every upload has reported; reset to
     * null when a new pick result arrives.
     */
    private String ridss;
    /**
     * Created by processPhotosAsync and dismissed by addOrDelHttpHandler; its non-null check also
     * decides whether a successful add or delete leaves manage mode.
     */
    private ProgressDialog progressDialog = null;
    private RelativeLayout rl_exphoto_del;
    private XRecyclerView grid_view;
    /**
     * Shared by reference with mAdapter, so each change here is followed by notifyDataSetChanged;
     * in manage mode index 0 holds the placeholder Content whose img is null.
     */
    private ArrayList<CommenUsePhotoObject.Content> dataList;
    private MyImageExmpleAdapter mAdapter;
    /**
     * Remembered from the last sendListRequest so updataView knows whether to append a page (true)
     * or replace the list (false).
     */
    private boolean isOld;
    private boolean isRefresh = true;
    /**
     * True from sendListRequest until either callback of listHttpHandler runs.
     */
    private boolean isLoading;
    private boolean hasLoadedAllData;
    private ImageView add_images;     // 选择图片提示
    private TextView title, ritleTitle;
    private String tname;
    /**
     * True while manage mode is on; it decides whether a tap on the imageless placeholder opens
     * the picker and whether appended pages show markers.
     */
    private boolean isCheck = false;
    /**
     * Supplied by the launching intent; its foldername values are matched against the chosen top
     * catalog to find folderid_new.
     */
    private ArrayList<TeacherFolderObject.Data> folderlist = new ArrayList<>();
    private CorrectCatalogObject correctCatalogObject;
    /**
     * The folder whose images are listed, read from the intent; folderid_new, below it, is the
     * folder sent with add and delete requests.
     */
    private String folderid;
    private String folderid_new;
    /**
     * Rids returned by successful uploads of the current batch, in arrival order.
     */
    private ArrayList<String> ridsList;
    /**
     * Number of uploads still expected to count toward the batch: set to the picked count and
     * lowered by one on each failed upload, so the batch is complete when ridsList.size() equals
     * it.
     */
    private int rids_num;
    /**
     * Set to 1 only after a successful add, so the next successful list load shows the upload
     * toast; the initial load and load-more set it to 0.
     */
    private int is_tishi;

    public static final int ACTION_CHOOSE_CATALOG = 0x67;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // tname must be read before initView sets the title, and both lists must exist before the
        // adapter is built over dataList; the list and catalog requests then run concurrently.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageexample_detail);
        ridsList = new ArrayList<>();
        dataList = new ArrayList<>();
        getIntentData();
        initView();
        initEvent();
        is_tishi = 0;
        sendListRequest(false, "");
        requestCatalogInfo();
    }

    /**
     * Needs initView to have run first, since it uses add_images, ritleTitle, rl_exphoto_del and
     * mAdapter.
     */
    private void initEvent() {

        findViewById(R.id.iv_titlebar_back).setOnClickListener(this);
        add_images.setOnClickListener(this);
        ritleTitle.setOnClickListener(this);
        rl_exphoto_del.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new MyImageExmpleAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, CommenUsePhotoObject.Content data, int position) {
                // Only the manage-mode placeholder has a null img, so this branch starts the add
                // flow.
                if (isCheck && data.img == null) {//是编辑并且是添加
                    pickImage();
                } else {
                    // Both branches flip is_select the same way, so any other tap toggles that
                    // item's selection whether or not markers are shown.
                    if (dataList.get(0).isVisib) {
                        if (dataList.get(position).is_select) {
                            dataList.get(position).is_select = false;
                        } else {
                            dataList.get(position).is_select = true;
                        }
                    } else {
                        if (dataList.get(position).is_select) {
                            dataList.get(position).is_select = false;
                        } else {
                            dataList.get(position).is_select = true;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }


    private void initView() {

        add_images = findViewById(R.id.add_images);
        title = findViewById(R.id.tv_titlebar_title);
        rl_exphoto_del = findViewById(R.id.rl_exphoto_del);
        ritleTitle = findViewById(R.id.tv_titlebar_right);

        // tname comes from getIntentData, which onCreate calls first.
        title.setText("常用" + tname);
        ritleTitle.setText("管理");
        // Stays hidden until updataView receives a non-empty page.
        ritleTitle.setVisibility(View.GONE);

        grid_view = findViewById(R.id.grid_view);
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        grid_view.setLayoutManager(mLayoutManager);
        grid_view.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        // Pull-to-refresh is off; paging happens only through onLoadMore.
        grid_view.setPullRefreshEnabled(false);
        grid_view.setLoadingMoreEnabled(true);
        grid_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                is_tishi = 0;
                // The cursor is the utime of the last row; the placeholder sits at index 0, so
                // this is a loaded item, and load-more is reachable only when the grid is visible
                // with data.
                sendListRequest(true, dataList.get(dataList.size() - 1).utime);

            }
        });
        mAdapter = new MyImageExmpleAdapter(this, dataList);
        grid_view.setAdapter(mAdapter);
    }

    @SuppressWarnings("unchecked")
    private void getIntentData() {
        // The cast assumes the extras bundle is present and folderid and tname were put as
        // strings.
        folderid = (String) getIntent().getExtras().get("folderid");
        tname = (String) getIntent().getExtras().get("tname");
        folderlist = (ArrayList<TeacherFolderObject.Data>) getIntent().getSerializableExtra("folderlist");

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.tv_titlebar_right:
                // Manage mode cannot be entered or left while nothing is loaded.
                if (dataList.size() <= 0) {
                    return;
                }
                if (isCheck) {
                    ritleTitle.setText("管理");
                    rl_exphoto_del.setVisibility(View.GONE);
                    //编辑完成后要删除这次多添加的一条数据
                    dataList.remove(0);
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).isVisib = false;
                    }
                    mAdapter.notifyDataSetChanged();
                    isCheck = false;
                } else {
                    // Entering manage mode prepends an empty Content as the add tile and shows the
                    // markers on every row.
                    ritleTitle.setText("完成");
                    rl_exphoto_del.setVisibility(View.VISIBLE);
                    CommenUsePhotoObject.Content object = new CommenUsePhotoObject.Content();
                    dataList.add(0, object);
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).isVisib = true;
                    }
                    mAdapter.notifyDataSetChanged();
                    isCheck = true;
                }
                break;
            case R.id.rl_exphoto_del:
                String del_rids = "";
                // Joins the rids of selected rows with commas, e.g. selected rids "a" and "c" give
                // "a,c"; the placeholder is never toggled, since its tap opens the picker.
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).is_select) {
                        if (del_rids.length() > 0) {
                            del_rids = del_rids + "," + dataList.get(i).rid;
                        } else {
                            del_rids = dataList.get(i).rid;
                        }
                    }
                }
                // The dialog is shown first so addOrDelHttpHandler has one to dismiss when the
                // response arrives.
                processPhotosAsync();
                addOrDelRequest(PHOTO_DEL, del_rids);
                break;
            case R.id.add_images:
                pickImage();
                break;
        }
    }

    /**
     * Add and delete share one request builder and one response handler; the path alone tells them
     * apart.
     */
    private final static String PHOTO_ADD = "/v2_3_3/correct/add_teacher_pic";
    private final static String PHOTO_DEL = "/v2_3_3/correct/del_teacher_pic";
    /**
     * Subids from the catalog tree matching the chosen top and second catalog names; sent with add
     * and delete requests.
     */
    public String topCategory_id = "";
    public String secondCategory_id = "";
    /**
     * Set by addOrDelRequest so the shared handler knows whether to arm the upload toast.
     */
    private boolean isPhotoAdd;

    private void addOrDelRequest(String tyep, String rids) {

        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = tyep;
        // Compared by value, so any path other than PHOTO_ADD counts as a delete.
        isPhotoAdd = PHOTO_ADD.equals(tyep);

        // The session token goes in the query string, and the folder, rids and catalog ids go in
        // the POST body.
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        param.addPostParameter("folderid", folderid_new);
        param.addPostParameter("rids", rids);
        param.addPostParameter("f_catalog_id", topCategory_id);
        param.addPostParameter("s_catalog_id", secondCategory_id);
        HttpUtil.post(param, addOrDelHttpHandler);
    }

    private AsyncHttpResponseHandler addOrDelHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // A dialog exists only after processPhotosAsync has run.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            LToast.showToast("操作失败");
        }

        // Closes the progress dialog, leaves manage mode and reloads the first page. After an add,
        // is_tishi is set to 1 so that reload shows the upload toast.
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                AddOrDelPhotoObject object = JSONObject.parseObject(responseString, AddOrDelPhotoObject.class);
                Log.e("upLoad", responseString);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    isCheck = false;
                    rl_exphoto_del.setVisibility(View.GONE);
                    ritleTitle.setText("管理");
                }
                is_tishi = isPhotoAdd ? 1 : 0;
                sendListRequest(false, "");
            }
        }
    };

    private void sendListRequest(boolean isOld, String utime) {

        // Stored so updataView, which runs later in the callback, can tell paging from a
        // first-page load.
        this.isOld = isOld;
        isLoading = true;

        HttpRequestParam param = new HttpRequestParam();

        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v2_3_3/correct/get_teacher_pic";

        // A first-page request sends no utime cursor.
        if (this.isOld) {
            param.addPostParameter("utime", utime);
        }

        // rn is the page size: ten items per request.
        param.addPostParameter("rn", "10");
        param.addPostParameter("folderid", folderid);
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(param, listHttpHandler);
    }

    private AsyncHttpResponseHandler listHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // Clears the loading flag so another request can be tracked.
            isLoading = false;
            Log.e("err", String.valueOf(responseString));
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            isLoading = false;
            Log.e("listHttpHandler", responseString);
            if (!TextUtils.isEmpty(responseString)) {
                CommenUsePhotoObject object = null;
                // A parse failure leaves object null, which falls through to the failure toast.
                try {
                    object = JSONObject.parseObject(responseString, CommenUsePhotoObject.class);
                } catch (JSONException e) {

                }

                // errno 0 marks success; any other value or an unparsable body shows the failure
                // toast.
                if (object != null && object.errno == 0) {
                    updataView(object);
                    // is_tishi is 1 only after an add request has succeeded; the initial
                    // load and paging reset it to 0.
                    if (is_tishi == 1) {
                        LToast.showToast("范例图已成功上传至" + topCategory + "分类下");
                    }
                } else {
                    LToast.showToast("获取数据失败");
                }
            }
        }
    };

    private void updataView(CommenUsePhotoObject object) {
        // An empty page stops paging. During load-more it finishes the footer and shows the
        // no-more-data toast; on a first-page load it hides the grid and manage controls and shows
        // the add_images prompt instead.
        if (object.data.content.size() == 0) {
            hasLoadedAllData = true;
            if (isOld) {
                isRefresh = false;
                grid_view.loadMoreComplete();
                Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
            } else {
                grid_view.setVisibility(View.GONE);
                add_images.setVisibility(View.VISIBLE);
                ritleTitle.setVisibility(View.GONE);
                rl_exphoto_del.setVisibility(View.GONE);
            }
            return;
        } else {
            // A non-empty page brings the grid and manage button back and hides the empty-state
            // prompt.
            hasLoadedAllData = false;
            grid_view.setVisibility(View.VISIBLE);
            ritleTitle.setVisibility(View.VISIBLE);
            add_images.setVisibility(View.GONE);
        }
        if (isOld) {
            // New rows take the current mode's marker visibility so they match rows already shown.
            if (isCheck) {//是删除刷新时需要加上显示
                for (int i = 0; i < object.data.content.size(); i++) {
                    object.data.content.get(i).isVisib = true;
                }
            } else {//是刷新时需要隐藏
                for (int i = 0; i < object.data.content.size(); i++) {
                    object.data.content.get(i).isVisib = false;
                }
            }
            dataList.addAll(object.data.content);
            mAdapter.notifyDataSetChanged();
            // Ends the load-more footer animation only on the paging path.
            grid_view.loadMoreComplete();
        } else {
            // A first-page load replaces everything, including any manage-mode placeholder, and
            // hides markers.
            dataList.clear();
            for (int i = 0; i < object.data.content.size(); i++) {
                object.data.content.get(i).isVisib = false;
            }
            dataList.addAll(object.data.content);
        }
        // Covers the replace branch, which does not notify on its own.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 选择图片
     */
    private void pickImage() {

        // Asks for storage and camera permissions. onStart explains the request before the system
        // prompt, and a stored value of -1 for any permission marks an earlier refusal.
        Acp.execute(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"}, new AcpListener() {
            @Override
            public void onStart(final PermissionRequest request) {
                //有权限曾被拒绝时，提示去设置页面授权
                for (String permission : Acp.getPermissions()) {
                    // After an earlier refusal it only offers the settings screen and returns;
                    // request.onExecute is not called on this path, so no system prompt appears.
                    if (BaseApplication.getInstance().getIntData(permission) == -1) {
                        new AlertDialog.Builder(MyImageExampleDetailActivity.this)
                                .setMessage("图片选择和拍摄功能需要读取手机存储权限和拍照权限，如果您拒绝权限申请，此功能将不能正常使用，您可以去设置页面重新授权")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Acp.startSetting(MyImageExampleDetailActivity.this);
                                dialog.dismiss();
                            }
                        }).show();
                        return;
                    }
                }
                // First-time path: confirming calls request.onExecute to show the system prompt,
                // and refusing records -1 for every permission.
                new AlertDialog.Builder(MyImageExampleDetailActivity.this)
                        .setMessage("图片选择和拍摄功能需要读取手机存储权限和拍照权限，如果您拒绝权限申请，此功能将不能正常使用")
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                for (String permission : Acp.getPermissions()) {//点击拒绝，记录拒绝状态
                                    BaseApplication.getInstance().setData(permission, -1);
                                }
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.onExecute();
                        dialog.dismiss();
                    }
                }).show();
            }

            @Override
            public void onShowRational(PermissionRequest request) {
                // Both the rationale and denial callbacks record -1 for all permissions, so the
                // next attempt goes to the settings dialog.
                for (String permission : Acp.getPermissions()) {
                    BaseApplication.getInstance().setData(permission, -1);//记录拒绝状态
                }
            }

            @Override
            public void onGranted() {
                // The picker shows a camera tile, allows up to 20 images in multi-select mode, and
                // returns under request code 4.
                MultiImageSelector selector = MultiImageSelector.create(MyImageExampleDetailActivity.this);
                selector.showCamera(true);
                selector.count(20);
                selector.multi();
                selector.start(MyImageExampleDetailActivity.this, 4);
            }

            @Override
            public void onDenied(List<String> permissions) {
                for (String permission : Acp.getPermissions()) {//记录拒绝状态
                    BaseApplication.getInstance().setData(permission, -1);
                }
            }
        });
    }

    /**
     * Paths returned by the picker under code 4; read again when the catalog chooser returns under
     * code 111.
     */
    private ArrayList<String> urls = new ArrayList<>();
    /**
     * Last name reported by ImageUtil's callback during compression.
     */
    private String fName;
    private List<String> filePath;
    /**
     * Names of the last chosen catalogs. They are passed to the chooser as the current choice,
     * compared with its result to skip the id lookup when unchanged, and shown in the upload
     * toast.
     */
    public String topCategory = "";
    public String secondCategory = "";

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Recreated on every result.
        filePath = new ArrayList<String>();
        Log.e("onActivityResult", "onActivityResult");
        if (requestCode == 4) {
            // A new pick starts a fresh batch: collected rids and the joined string are cleared,
            // and the expected count becomes the number of picked images.
            ridsList.clear();
            ridss = null;
            if (data != null) {
                urls = (ArrayList<String>) data.getSerializableExtra("select_result");
                rids_num = urls.size();
                if (resultCode == RESULT_OK) {
                    // A confirmed pick goes on to the catalog chooser in single-choice mode, with
                    // the catalog tree when it has loaded; its answer returns under code 111.
                    Intent intent = new Intent(MyImageExampleDetailActivity.this, ChooseCorrectCatalogActivity.class);
                    Bundle b = new Bundle();
                    b.putString("top_catalog", topCategory);
                    b.putInt("tishiyu", 1);
                    b.putString("second_catalog", secondCategory);
                    b.putBoolean("choose_multi", false);
                    if (correctCatalogObject != null) {
                        b.putSerializable("correctCatalogObject", correctCatalogObject);
                    }
                    intent.putExtras(b);
                    startActivityForResult(intent, 111);
                }
            }
        }

        if (requestCode == 111) {//返回选择的分类
            if (data != null && resultCode == RESULT_OK) {
                String firstCatalog = data.getStringExtra("top_catalog");
                String secondCatalog = data.getStringExtra("second_catalog");
                // Names and ids are recomputed only when the choice changed; otherwise the ids
                // from the previous choice stay in use.
                if (!topCategory.equals(firstCatalog) || !secondCategory.equals(secondCatalog)) {//重新选择了分类
                    topCategory = firstCatalog;
                    secondCategory = secondCatalog;

                    // Looks up the folder by top catalog name; the last match wins, and with no
                    // match folderid_new keeps its previous value.
                    for (int j = 0; j < folderlist.size(); j++) {
                        if (folderlist.get(j).foldername.equals(topCategory)) {
                            folderid_new = folderlist.get(j).folderid;
                        }
                    }
                    // The null check in the loop condition skips the lookup while the catalog tree
                    // has not arrived, so the ids keep their previous values.
                    for (int i = 0; correctCatalogObject != null && i < correctCatalogObject.data.length; i++) {
                        if (firstCatalog.equals(correctCatalogObject.data[i].name)) {
                            topCategory_id = correctCatalogObject.data[i].subid;
                            for (int j = 0; j < correctCatalogObject.data[i].catalog.length; j++) {
                                if (secondCatalog.equals(correctCatalogObject.data[i].catalog[j].name)) {
                                    secondCategory_id = correctCatalogObject.data[i].catalog[j].subid;
                                }
                            }
                        }
                    }
                }
                // One worker thread per picked image compresses the file and posts its path to
                // handler, which uploads it on the main thread; e.g. three images give three
                // threads, three messages and three uploads, counted in
                // PhotoUploadResponseHandler.
                if (urls.size() > 0) {
                    processPhotosAsync();
                    ritleTitle.setVisibility(View.VISIBLE);
                    List<String> compressPaths = new ArrayList<>();
                    filePath.clear();
                    for (final String url : urls) {
                        compressPaths.add(url);
                        // Compression reads and writes image files, so it runs off the main
                        // thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                String path = compressPhoto(url);
                                // Message.obtain takes a message from the shared pool instead of
                                // allocating one.
                                Message message = Message.obtain();
                                Bundle bundle = new Bundle();
                                bundle.putString("rids", path);
                                message.setData(bundle);
                                handler.sendMessage(message);
                            }
                        }).start();
                    }
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("onRestart", "onRestart");
    }

    /**
     * Constructed with the activity on the main thread, so handleMessage, and the upload it
     * starts, runs on the main thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String rids = bundle.getString("rids");
            // Messages without a path are ignored.
            if (rids != null) {
                sendCorrectPicRequest(rids, null);
            }
        }
    };

    private void processPhotosAsync() {
        // Only creates and shows a modal spinner; each call replaces the stored reference, and the
        // add/delete handler dismisses the latest one.
        progressDialog = new ProgressDialog(MyImageExampleDetailActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在添加图片");
        progressDialog.show();
    }

    /**
     * Runs on a worker thread and returns the target file's path as soon as compressImageFile
     * returns.
     */
    private String compressPhoto(String path) {
// 压缩照片
        String localPath = "";
        File realFile = new File(path);
        String name = realFile.getName();
        // Compressed copies go to the app's external "photo" directory under the source file name
        // prefixed with the id of the compressing thread, so each source writes to its own target.
        File dirFile = getExternalFilesDir("photo");// 指定存放目录
        dirFile.mkdirs();
        File compressFile = new File(dirFile, Thread.currentThread().getId() + "_" + name);
        // Passes the source's rotation degree, read by ImageUtil, along with the source and target
        // files.
        ImageUtil.compressImageFile(realFile, compressFile,
                ImageUtil.readRotateDegree(realFile), new WorkSubmitActivity.resultFile() {
                    @Override
                    public void onResult(String name) {
                        fName = name;
                    }
                });
        localPath = compressFile.getAbsolutePath();
        return localPath;
    }

    /**
     * Sends the file as a multipart field; the description is added only when non-empty, and
     * handler always passes null. Each upload gets its own response handler, but all of them share
     * ridsList, rids_num and ridss.
     */
    public void sendCorrectPicRequest(String filePath, String desc) {

        HttpRequestParam param = new HttpRequestParam();

        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v1_2/correct/upload_pic";

        param.addPostParameter("img_file", new File(filePath));
        if (!TextUtils.isEmpty(desc)) {
            param.addPostParameter("description", desc);
        }
        param.addPostParameter("token", AccountManager.getInstance().getSession());

        HttpUtil.post(param, new PhotoUploadResponseHandler());
    }

    /**
     * Both callbacks test whether the batch is complete; whichever one finds ridsList.size() equal
     * to rids_num joins the rids and sends the add request.
     */
    private class PhotoUploadResponseHandler extends BaseTextHttpResponseHandler {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            if (TextUtils.isEmpty(responseString)) {
                LToast.showToast(responseString);
            }
            // A failure lowers the expected count, so the batch can still finish. E.g. three
            // picked: a success (size 1, count 3), then a failure (count 2), then a success (size
            // 2 equals 2) sends add with two rids.
            if (rids_num > 0) {
                rids_num = rids_num - 1;
            }
            if (ridsList.size() == rids_num) {
                // ridss starts null, so the first rid has no leading comma.
                for (int i = 0; i < ridsList.size(); i++) {
                    if (ridss != null) {
                        ridss = ridss + "," + ridsList.get(i);
                    } else {
                        ridss = ridsList.get(i);
                    }
                }
                addOrDelRequest(PHOTO_ADD, ridss);
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                try {
                    UploadPicObject object = JSONObject.parseObject(responseString, UploadPicObject.class);
                    if (ridsList != null) {
                        // Records the rid the server assigned to this uploaded file.
                        ridsList.add(object.data.rid);
                    }
                    if (ridsList.size() == rids_num) {
                        for (int i = 0; i < ridsList.size(); i++) {
                            if (ridss != null) {
                                ridss = ridss + "," + ridsList.get(i);
                            } else {
                                ridss = ridsList.get(i);
                            }
                        }
                        addOrDelRequest(PHOTO_ADD, ridss);
                    }
                } catch (JSONException e) {

                }
            }
        }
    }


    /**
     * Fetches the catalog tree with the token in the query string; the result feeds the chooser
     * and the name-to-id lookup.
     */
    public void requestCatalogInfo() {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v2_0_1/correct/catalogget";
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.get(param, httpzanListHandler);
    }

    private AsyncHttpResponseHandler httpzanListHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                CorrectCatalogObject object = null;
                try {
                    object = JSONObject.parseObject(responseString, CorrectCatalogObject.class);
                } catch (JSONException e) {

                }
                if (object == null) {
                    LToast.showToast("获取分类数据失败");
                } else {
                    // On errno 0 with data, the tree is stored in the CorrectCatalog singleton,
                    // flushed and reloaded from cache, then kept here for the chooser and id
                    // lookup.
                    if (0 == object.errno) {
                        if (object.data != null) {
                            CorrectCatalog instance = CorrectCatalog.getInstance();
                            instance.setObject(object);
                            instance.flush();
                            instance.loadFromCache();
                            correctCatalogObject = object;
                        }
                    } else {
                        // A non-zero errno goes to the shared error handler with the server
                        // message.
                        ErrorResponseHandler.handleError(object.errno, object.msg);
                    }
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // A network failure only shows a toast, and correctCatalogObject keeps its earlier
            // value.
            Toast.makeText(MyImageExampleDetailActivity.this, "获取分类数据失败", Toast.LENGTH_SHORT).show();
        }
    };

}

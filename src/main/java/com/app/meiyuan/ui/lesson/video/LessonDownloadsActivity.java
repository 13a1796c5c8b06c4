package com.app.meiyuan.ui.lesson.video;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ExpandableListViewAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseAppCompatActivity;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.LessonDetailObject;
import com.app.meiyuan.bean.OrderObject;
import com.app.meiyuan.bean.VideoInfo;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.dowload.DownloadManager;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.ui.pay.PayActivity;
import com.app.meiyuan.ui.personal.download.MyDownloadActivity;
import com.app.meiyuan.util.DBHelper;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NetworkUtils;
import com.app.meiyuan.util.UIUtils;
import com.mylhyl.acp3.Acp;
import com.mylhyl.acp3.AcpListener;
import com.mylhyl.acp3.PermissionRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.Subscribe;

/**
 * 课程下载 选择集数
 */

public class LessonDownloadsActivity extends BaseAppCompatActivity implements View.OnClickListener, ExpandableListViewAdapter.onCallback {
    /**
     * Bottom bar views: mLeftSelect is the select-all toggle, whose label text is also its state;
     * mLeftNum shows the price total; mRightDownload is the download or buy action. tv_num and
     * tv_right show the count of unfinished local downloads.
     */
    private TextView mLeftSelect, mLeftNum, mRightDownload, tv_num, tv_right;
    private ExpandableListViewAdapter expandableListViewaAdapter;
    private LinearLayout mLayout;
    /**
     * Number of locally stored videos not yet in the downloaded state, recounted in getLocalData
     * on every resume.
     */
    private int mDownloadNum;
    private ExpandableListView mExpandableListView;
    /**
     * getNetworkData clears and refills these lists in place rather than replacing them, because
     * the adapter was given these same list objects in initView.
     */
    private ArrayList<LessonDetailObject.DataEntity.SectioinEntity> mGroupList = new ArrayList<>(); // 数据列表
    private ArrayList<LessonDetailObject.DataEntity.SectioinEntity.VideosEntity> mVideoInfo = new ArrayList<>(); //选中videinfo列表
    /**
     * One video list per section, in the same order as mGroupList; all selection loops and the
     * price sum walk this list, indexed by section and then by video.
     */
    private ArrayList<List<LessonDetailObject.DataEntity.SectioinEntity.VideosEntity>> mItemList = new ArrayList<>();
    /**
     * Set by calculatedAmount and click(View) when at least one video is selected; when it ends
     * false, the select-all toggle is reset.
     */
    public boolean isSelectNum = false; //是否有选中的
    private RelativeLayout con_comment;
    /**
     * Course purchase info from the response. buyType "2" makes addInfo copy the course price onto
     * each video and makes the bar show buyPrice as the total. buyStatus "2" hides that total and
     * labels the action as download.
     */
    private String buyType, buyStatus, buyPrice, lessonId, courseId, coursevideoid, recommendFrom;
    private int videoid;  //视频id 当点击从视频播放界面过来,需要自动打开当前观看的章节Id
    /**
     * Comma-joined coursevideoid values built in getOrderId from selected videos whose buy status
     * is not 2 and whose sale price is above zero; null when none qualify.
     */
    private String subjectIds = null; //选中的课程视频Id
    private BigDecimal calculatedAmount = BigDecimal.valueOf(0); //计算的金额
    private String mType;
    private String teacherUid;
    private int from_type = -1;
    /**
     * Section and video index of a video to preselect, -1 when not given; getOrderId resets both
     * to -1.
     */
    int groupPosition, childPosition;
    private int index;

    /**
     * from_type value for download mode, which keeps the header's unfinished-download counter that
     * BUY_PAGER hides.
     */
    public static final int DOWNLOAD_PAGER = 0;
    public static final int BUY_PAGER = 1;
    /**
     * Value of mType that shows the bottom selection bar; onCreate sets it before initView checks
     * it.
     */
    public static final String SELECT_LAYOUT = "2";
    /**
     * Used both as the request code for the payment screen and as the result code that makes
     * onActivityResult close this screen.
     */
    public static final int RESULT = 200;
    private List<VideoInfo> id = new ArrayList<>();

    /**
     * Opens this screen with a course id plus a teacher uid and a recommendation source, which
     * createOrder later sends as teacheruid and recommend_from.
     */
    public static void startActivity(Context context, int type, String lessonId, String mTeachId, String recommend_from) {
        Intent intent = new Intent(context, LessonDownloadsActivity.class);
        intent.putExtra("from_type", type);
        intent.putExtra("lessonid", lessonId);
        intent.putExtra("TEACHERUID", mTeachId);
        intent.putExtra("RECOMMEND_FROM", recommend_from);
        context.startActivity(intent);
    }

    /**
     * Opens this screen with only a mode and a course id; nothing is preselected because the
     * position and videoid extras fall back to -1.
     */
    public static void startActivity(Context context, int type, String lessonId) {
        Intent intent = new Intent(context, LessonDownloadsActivity.class);
        intent.putExtra("from_type", type);
        intent.putExtra("lessonid", lessonId);
        context.startActivity(intent);
    }

    /**
     * Passes a coursevideoid; addInfo ticks the matching video only when the mode is BUY_PAGER.
     */
    public static void startActivity(Context context, int type, String lessonId, String coursevideoid) {
        Intent intent = new Intent(context, LessonDownloadsActivity.class);
        intent.putExtra("from_type", type);
        intent.putExtra("lessonid", lessonId);
        intent.putExtra("coursevideoid", coursevideoid);
        context.startActivity(intent);
    }

    /**
     * Passes the section and video index of a video to preselect; addInfo compares them against
     * its loop positions, so they must match the response order.
     */
    public static void startActivity(Context context, int type, int groupPosition, int childPosition, String lessonId) {
        Intent intent = new Intent(context, LessonDownloadsActivity.class);
        intent.putExtra("from_type", type);
        intent.putExtra("groupPosition", groupPosition);
        intent.putExtra("childPosition", childPosition);
        intent.putExtra("lessonid", lessonId);

        context.startActivity(intent);
    }

    /**
     * Passes a video id that addInfo matches as text against each video's getVideoid(); this
     * overload sets no lessonid extra.
     */
    public static void startActivity(Context context, int type, int videoId) {
        Intent intent = new Intent(context, LessonDownloadsActivity.class);
        intent.putExtra("from_type", type);
        intent.putExtra("videoid", videoId);
        context.startActivity(intent);
    }

    /**
     * Starts PayActivity for a result with the order id, the selected video entities and the mode;
     * the request code RESULT is the one onActivityResult checks.
     */
    public static void startForResultActivity(Activity activity, BigDecimal amount, String orderId, ArrayList<LessonDetailObject.DataEntity.SectioinEntity.VideosEntity> videoInfo, int type) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("mVideoInfo", videoInfo);
        intent.putExtra("result", "1");
        intent.putExtra("from_type", type);
        activity.startActivityForResult(intent, RESULT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloadorbuy_layout);
        // Must be set before initView, which shows the bottom bar only for SELECT_LAYOUT, and
        // before addInfo runs its selection branch.
        mType = SELECT_LAYOUT;
        // Missing int extras fall back to -1, which addInfo reads as no preselection.
        from_type = getIntent().getIntExtra("from_type", -1);
        groupPosition = getIntent().getIntExtra("groupPosition", -1);
        childPosition = getIntent().getIntExtra("childPosition", -1);
        videoid = getIntent().getIntExtra("videoid", -1);
        coursevideoid = getIntent().getStringExtra("coursevideoid");
        lessonId = getIntent().getStringExtra("lessonid");
        teacherUid = getIntent().getStringExtra("TEACHERUID");
        recommendFrom = getIntent().getStringExtra("RECOMMEND_FROM");
        // initView builds the adapter with from_type and videoid, so those extras are read first.
        initView();

        //可选择点击过来的
        Bundle bundle = new Bundle();
        bundle.putString("type", SELECT_LAYOUT);
        bundle.putInt("from_type", from_type);
        bundle.putInt("groupPosition", groupPosition);
        bundle.putInt("childPosition", childPosition);
        bundle.putInt("videoid", videoid);
        bundle.putString("coursevideoid", coursevideoid);
        bundle.putString("TEACHERUID", teacherUid);
        bundle.putString("RECOMMEND_FROM", recommendFrom);

        // Starts the course-info request; list contents, prices and preselection all appear only
        // once it succeeds.
        getNetworkData();
    }


    /**
     * Binds the views, sets the mode-specific title and labels, and wires the back, action and
     * select-all clicks. It then attaches the adapter to the shared list objects, which stay empty
     * until getNetworkData fills them.
     */
    private void initView() {
        ImageView mBack = (ImageView) findViewById(R.id.iv_back);
        TextView title = (TextView) findViewById(R.id.tv_title);
        con_comment = (RelativeLayout) findViewById(R.id.con_comment);
        con_comment.setOnClickListener(this);
        tv_right = ((TextView) findViewById(R.id.tv_down_right));
        tv_num = (TextView) findViewById(R.id.con_comnum);
        // Buy mode hides the header's unfinished-download counter and its click area.
        if (from_type == DOWNLOAD_PAGER) {
            title.setText(R.string.more_download);
        } else if (from_type == BUY_PAGER) {
            title.setText(R.string.video_buy);
            tv_num.setVisibility(View.GONE);
            tv_right.setVisibility(View.GONE);
            con_comment.setVisibility(View.GONE);

        }
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBack.setImageResource(R.drawable.download_back);
        mLayout = (LinearLayout) findViewById(R.id.ll_bottom_layout);
        mLeftSelect = (TextView) findViewById(R.id.tv_left_check);
        mLeftNum = (TextView) findViewById(R.id.tv_left_num);
        mRightDownload = (TextView) findViewById(R.id.tv_right_delet);
        mLeftSelect.setText(R.string.check_all);
        // Buy mode labels the action as buy; other modes start with download until
        // calculatedAmount relabels it.
        if (from_type == BUY_PAGER) {
            mRightDownload.setText(R.string.video_buy);
        } else {
            mRightDownload.setText(R.string.app_state_download);

        }

        //确认下载 和一键购买逻辑都是统一这里处理
        mRightDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the user is not logged in, this opens login and returns before the button
                // is disabled, so it stays tappable.
                if (!AccountManager.getInstance().isLogin()) {
                    AccountManager.getInstance().gotoLogin(LessonDownloadsActivity.this);
                    return;
                }
                mRightDownload.setClickable(false);
                toDownOrPay();
            }
        });
        mLeftSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text is the toggle state: if it reads check_all, this tap selects all;
                // otherwise it clears all.
                if (mLeftSelect.getText().toString().equals(getResources().getString(R.string.check_all))) {
                    mLeftSelect.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.select_image), null, null, null);
                    mLeftSelect.setText(R.string.check_all_cancel);
                    allSelect(true);
                    // For buyType "2" the total is the course price rather than a per-video sum,
                    // so calculatedAmount is skipped and buyPrice is shown directly.
                    if (buyType != null && buyType.equals("2")) {
                        mLeftNum.setText("共¥" + buyPrice);
                        if (buyStatus != null && buyStatus.equals("2") && buyStatus.equals("2")) {
                            mRightDownload.setText(R.string.app_state_download);
                        } else {
                            mRightDownload.setText(R.string.buy_and_download);
                        }
                        if (buyStatus != null && buyStatus.equals("2")) {
                            mLeftNum.setVisibility(View.GONE);
                        } else {
                            mLeftNum.setVisibility(View.VISIBLE);
                        }

                    } else {
                        calculatedAmount();
                    }
                } else {
                    mLeftSelect.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.no_select), null, null, null);
                    mLeftSelect.setText(R.string.check_all);
                    allSelect(false);
                    // Clearing all in buyType "2" mode hides the total and resets the label to
                    // download.
                    if (buyType != null && buyType.equals("2")) {
                        mLeftNum.setVisibility(View.GONE);
                        mRightDownload.setText(R.string.app_state_download);
                    } else {
                        calculatedAmount();
                    }

                }
                expandableListViewaAdapter.notifyDataSetChanged();

            }
        });
        if (mType != null && mType.equals(SELECT_LAYOUT)) {
            mLayout.setVisibility(View.VISIBLE);
        } else {
            mLayout.setVisibility(View.GONE);
        }
         /*
         初始化数据
          */

        mExpandableListView = (ExpandableListView) findViewById(R.id.courses_listviews);
        mExpandableListView.setGroupIndicator(null);
        mExpandableListView.setVisibility(View.VISIBLE);
        // The adapter gets this activity as its onCallback, whose click methods this class
        // implements; it also receives from_type and videoid.
        expandableListViewaAdapter = new ExpandableListViewAdapter(LessonDownloadsActivity.this, mGroupList, mItemList, LessonDownloadsActivity.this, from_type, videoid);
        mExpandableListView.setAdapter(expandableListViewaAdapter);

        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        final int groupPosition, final long id) {
                // Only outside download and buy modes, the group's i field is set to 0 when the
                // group was collapsed at tap time and to 1 when it was expanded, and then the list
                // is redrawn.
                if (from_type != DOWNLOAD_PAGER && from_type != BUY_PAGER) {
                    if (!parent.isGroupExpanded(groupPosition)) {
                        // Posted through a Handler so the change runs after this click returns,
                        // once the list has handled the tap.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {

                                // The group id is cast to an int and used as an index into
                                // mGroupList.
                                mGroupList.get((int) id).i = 0;
                                expandableListViewaAdapter.notifyDataSetChanged();
                            }
                        });

                    } else {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {

                                mGroupList.get((int) id).i = 1;
                                expandableListViewaAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                }
                // Returning false leaves expand and collapse to ExpandableListView itself.
                return false;

            }

        });
    }

    @Override
    public void click(int groupPosition, int childPostion, LessonDetailObject.DataEntity.SectioinEntity.VideosEntity mInfo) {
    }

    /**
     * Reloads course info. It clears the three lists in place, posts the token, the course id and
     * notbrowse "1" to /v3/course/get_info, and refills the lists from a successful reply.
     */
    private void getNetworkData() {
        mVideoInfo.clear();
        mGroupList.clear();
        mItemList.clear();

        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3/course/get_info";
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        param.addPostParameter("courseid", lessonId);
        param.addPostParameter("notbrowse", "1");

        HttpUtil.post(param, new BaseTextHttpResponseHandler() {


            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On failure the lists stay empty from the clear above, and only the progress
                // dialog is dismissed.
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.e("LESSON_DETAILS_DATA", responseString);
                // fastjson maps the response text into LessonDetailObject. errno 0 with a data
                // object counts as success; anything else leaves the screen empty.
                LessonDetailObject object = JSONObject.parseObject(responseString, LessonDetailObject.class);
                dismissProgressDialog();

                if (object != null && object.errno == 0 && object.getData() != null) {

                    buyType = object.getData().buy_type;
                    buyStatus = object.getData().buy_status;
                    buyPrice = object.getData().course_price;
                    courseId = object.getData().getCourseid();
                    // Sections must be in mGroupList before addInfo, which walks it to build
                    // mItemList and apply preselection; calculatedAmount then prices that
                    // preselection.
                    mGroupList.addAll(object.getData().getSectioin());
                    addInfo(object.getData());
                    calculatedAmount();
                    // The adapter receives buyType before it redraws with the new data.
                    expandableListViewaAdapter.setBuyType(buyType);
                    expandableListViewaAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 统计本地未完成的下载数量
     */
    private void getLocalData() {

        // Reset before counting so that repeated resumes do not add up. Example: three stored
        // videos with one in STATE_DOWNLOADED give 2, shown in tv_num with both counter views
        // visible; a count of 0 hides them.
        mDownloadNum = 0;

        // Reads every stored VideoInfo row through the DAO query builder; a null or empty result
        // leaves the count at zero.
        List<VideoInfo> list = DBHelper.getDBHelper().getVideoDao().queryBuilder().list();
        if (null != list && list.size() > 0) {
            for (VideoInfo info : list) {
                if (info.getDownloadState() != DownloadManager.STATE_DOWNLOADED) {
                    mDownloadNum++;
                }
            }

        }
        tv_num.setText("" + mDownloadNum);
        if (mDownloadNum > 0) {
            tv_right.setVisibility(View.VISIBLE);
            tv_num.setVisibility(View.VISIBLE);

        } else {
            tv_right.setVisibility(View.GONE);
            tv_num.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Recounting on each resume keeps the counter current whenever the screen returns to the
        // foreground.
        getLocalData();
    }


    @Override
    public void onClick(View v) {
        // con_comment is the only view registered to this listener; it opens the download list
        // with no video list passed.
        MyDownloadActivity.startActivity(LessonDownloadsActivity.this, null, 1);
    }


    /**
     * EventBus handler: a posted String event equal to "finish" closes this screen, and other
     * strings are ignored.
     */
    @Subscribe
    public void onEvent(String value) {
        if (value.equals("finish")) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Closes only when both the request code and the result code equal RESULT (200); other
        // results keep the screen open.
        if (requestCode == RESULT) {
            Log.d("resultCode", "" + resultCode);
            if (resultCode == RESULT) {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);


    }


    /**
     * 判断是去下载还是去支付
     */
    private void toDownOrPay() {

        // Rebuilds mVideoInfo from the current isSelect flags, section by section, so the list
        // matches what is ticked at tap time.
        mVideoInfo.clear();
        for (int i = 0; i < mItemList.size(); i++) {
            for (int j = 0; j < mItemList.get(i).size(); j++) {
                if (mItemList.get(i).get(j).isSelect) {
                    mVideoInfo.add(mItemList.get(i).get(j));
                }
            }


        }
        // The order flow is chosen in buy mode, when the selected chargeable total is above zero,
        // or when buyType is "2" with buyStatus "1"; otherwise the selection is downloaded
        // directly. Example: in download mode, two selected videos that both have buy status 2
        // give an amount of 0 and lead to the download branch.
        if (from_type == BUY_PAGER) {
            getOrderId();
        } else {

            // compareTo is used rather than equals, so that amounts such as 0.00 and 0 both count
            // as zero.
            if (calculatedAmount.compareTo(new BigDecimal("0")) > 0) {
                getOrderId();
            } else {
                if (buyType != null && buyType.equals("2") && buyStatus.equals("1")) {
                    getOrderId();
                } else {
                    // Off Wi-Fi with a connection, the user is warned about mobile data before
                    // downloading. With no connection at all, "continue" only shows a toast.
                    if (!NetworkUtils.isWifi(LessonDownloadsActivity.this)) {
                        if (NetworkUtils.isNetworkAvailable(LessonDownloadsActivity.this)) {
                            new com.app.meiyuan.widgets.bottomdialog.AlertDialog(LessonDownloadsActivity.this)
                                    .builder()
                                    .setMsg("正在使用使用移动网络,下载将产生流量费用")
                                    .setPositiveButton("继续下载", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // An empty selection stops here with a toast and
                                            // re-enables the button.
                                            if (mVideoInfo.size() > 0) {
                                                // Storage permission flow. onStart shows a settings
                                                // prompt if a permission was earlier marked -1;
                                                // otherwise it explains the need and continues the
                                                // request through onExecute only when the user
                                                // confirms. Refusal paths mark each permission from
                                                // Acp.getPermissions() as -1, and onGranted opens
                                                // the download list with the selected videos.
                                                Acp.execute(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new AcpListener() {
                                                    @Override
                                                    public void onStart(final PermissionRequest permissions) {
                                                        for (String permission : Acp.getPermissions()) {
                                                            // A -1 stored under the permission name records an
                                                            // earlier refusal; the user is then pointed to
                                                            // settings instead of being asked again.
                                                            if (BaseApplication.getInstance().getIntData(permission) == -1) {
                                                                new AlertDialog.Builder(LessonDownloadsActivity.this).setMessage("没有本地存储权限将无法下载视频文件，该下载视频功能暂时无法使用，您可以去设置中打开对应权限")
                                                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(DialogInterface dialog, int which) {
                                                                                dialog.dismiss();
                                                                            }
                                                                        })
                                                                        .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(DialogInterface dialog, int which) {
                                                                                Acp.startSetting(LessonDownloadsActivity.this);
                                                                                dialog.dismiss();
                                                                            }
                                                                        }).show();
                                                                mRightDownload.setClickable(true);
                                                                return;
                                                            }
                                                        }
                                                        new AlertDialog.Builder(LessonDownloadsActivity.this).setMessage("下载视频需要将视频文件存储本地，需要获取本地文件存储权限")
                                                                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        for (String permission : Acp.getPermissions()) {
                                                                            // Refusing here marks each permission, so the next
                                                                            // attempt goes straight to the settings prompt.
                                                                            BaseApplication.getInstance().setData(permission, -1);
                                                                        }
                                                                        dialog.dismiss();
                                                                        mRightDownload.setClickable(true);
                                                                    }
                                                                })
                                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        permissions.onExecute();
                                                                        dialog.dismiss();
                                                                    }
                                                                }).show();
                                                    }

                                                    @Override
                                                    public void onShowRational(PermissionRequest permissions) {
                                                        for (String permission : Acp.getPermissions()) {
                                                            BaseApplication.getInstance().setData(permission, -1);
                                                        }
                                                        mRightDownload.setClickable(true);
                                                    }

                                                    @Override
                                                    public void onGranted() {
                                                        // mVideoInfo is read when permission is granted, not
                                                        // when the dialog was built; since it is rebuilt on
                                                        // each tap, it matches the latest selection.
                                                        MyDownloadActivity.startActivity(LessonDownloadsActivity.this, mVideoInfo, 1);
                                                        mRightDownload.setClickable(true);
                                                    }

                                                    @Override
                                                    public void onDenied(List<String> permissions) {
                                                        for (String permission : Acp.getPermissions()) {
                                                            BaseApplication.getInstance().setData(permission, -1);
                                                        }
                                                        mRightDownload.setClickable(true);
                                                    }
                                                });

                                            } else {
                                                LToast.showToast("请选择下载的章节");
                                                mRightDownload.setClickable(true);
                                            }
                                        }
                                    }).setNegativeButton("设置网络", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the system settings and re-enables the button, since
                                    // no download starts from this choice.
                                    startActivity(new Intent("android.settings.SETTINGS"));
                                    mRightDownload.setClickable(true);

                                }
                            }).show();

                        } else {
                            new com.app.meiyuan.widgets.bottomdialog.AlertDialog(LessonDownloadsActivity.this)
                                    .builder()
                                    .setMsg("正在使用使用移动网络,下载将产生流量费用")
                                    .setPositiveButton("继续下载", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            LToast.showToast("请先设置网络");
                                            mRightDownload.setClickable(true);
                                        }
                                    }).setNegativeButton("设置网络", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent("android.settings.SETTINGS"));
                                    mRightDownload.setClickable(true);
                                }
                            }).show();
                        }


                    } else {
                        // On Wi-Fi there is no mobile-data warning; the same permission flow runs
                        // directly.
                        if (mVideoInfo.size() > 0) {
                            Acp.execute(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new AcpListener() {
                                @Override
                                public void onStart(final PermissionRequest permissions) {
                                    for (String permission : Acp.getPermissions()) {
                                        if (BaseApplication.getInstance().getIntData(permission) == -1) {
                                            new AlertDialog.Builder(LessonDownloadsActivity.this).setMessage("没有本地存储权限将无法下载视频文件，该下载视频功能暂时无法使用，您可以去设置中打开对应权限")
                                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    })
                                                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            Acp.startSetting(LessonDownloadsActivity.this);
                                                            dialog.dismiss();
                                                        }
                                                    }).show();
                                            mRightDownload.setClickable(true);
                                            return;
                                        }
                                    }
                                    new AlertDialog.Builder(LessonDownloadsActivity.this).setMessage("下载视频需要将视频文件存储本地，需要获取本地文件存储权限")
                                            .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    for (String permission : Acp.getPermissions()) {
                                                        BaseApplication.getInstance().setData(permission, -1);
                                                    }
                                                    dialog.dismiss();
                                                    mRightDownload.setClickable(true);
                                                }
                                            })
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    permissions.onExecute();
                                                    dialog.dismiss();
                                                }
                                            }).show();
                                }

                                @Override
                                public void onShowRational(PermissionRequest permissions) {
                                    for (String permission : Acp.getPermissions()) {
                                        BaseApplication.getInstance().setData(permission, -1);
                                    }
                                    mRightDownload.setClickable(true);
                                }

                                @Override
                                public void onGranted() {
                                    MyDownloadActivity.startActivity(LessonDownloadsActivity.this, mVideoInfo, 1);
                                    mRightDownload.setClickable(true);
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    for (String permission : Acp.getPermissions()) {
                                        BaseApplication.getInstance().setData(permission, -1);
                                    }
                                    mRightDownload.setClickable(true);
                                }
                            });
                        } else {
                            LToast.showToast("请选择下载的章节");
                            mRightDownload.setClickable(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds subjectIds from the selected videos and calls createOrder, leaving out videos with
     * buy status 2 or a sale price of 0 or less. Example: selected videos with ids 11 (price 10),
     * 12 (status 2) and 15 (price 3) give "11,15". For buyType "2" an empty subject id is sent
     * instead; when nothing is chargeable, the user is asked to pick chapters.
     */
    private void getOrderId() {
        subjectIds = null;
        if (mVideoInfo != null && mVideoInfo.size() > 0) {
            for (int i = 0; i < mVideoInfo.size(); i++) {
                // Each selected video's sale price must parse as a float for this check.
                float asFloat = Float.parseFloat(mVideoInfo.get(i).getSale_price());
                if (mVideoInfo.get(i).getBuy_status() != 2 && asFloat > 0) {
                    if (subjectIds == null) {

                        subjectIds = mVideoInfo.get(i).getCoursevideoid();
                    } else {
                        subjectIds = subjectIds + "," + mVideoInfo.get(i).getCoursevideoid();
                    }
                }
            }
            // Whole-course orders send an empty subject id, even when no video qualified above.
            if (buyType != null && buyType.equals("2")) {
                createOrder("", mVideoInfo);
            } else {
                if (subjectIds != null) {
                    createOrder(subjectIds, mVideoInfo);
                } else {
                    LToast.showToast("请选择要购买的章节");
                    mRightDownload.setClickable(true);
                }

            }
        } else {
            LToast.showToast("请选择要购买的章节");
            mRightDownload.setClickable(true);
        }
        // Cleared after each order attempt, so addInfo would not preselect the launch video again
        // if it ran.
        childPosition = -1;
        groupPosition = -1;


    }


    /**
     * Sums the sale prices of selected videos whose buy status is not 2 into calculatedAmount and
     * sets isSelectNum if anything is selected, then updates the bar. Example: selected prices
     * "9.9" and "5" plus a selected status-2 video give 14.9, shown as 共¥14.9 with the buy label.
     * No selection gives 0, hides the total and resets select-all.
     */
    public void calculatedAmount() {
        isSelectNum = false;
        calculatedAmount = new BigDecimal(0);
        for (int i = 0; i < mItemList.size(); i++) {
            BigDecimal bigDecimal = new BigDecimal(0);
            for (int j = 0; j < mItemList.get(i).size(); j++) {
                // Prices are built as BigDecimal from the string so that decimal amounts add
                // exactly; each sale price must be a decimal string, or the constructor throws.
                if (mItemList.get(i).get(j).isSelect && mItemList.get(i).get(j).getBuy_status() != 2) {
                    bigDecimal = new BigDecimal(mItemList.get(i).get(j).getSale_price()).add(bigDecimal);
                }
                if (mItemList.get(i).get(j).isSelect) {
                    isSelectNum = true;
                }
            }
            // The per-section subtotal is added into the running total.
            calculatedAmount = bigDecimal.add(calculatedAmount);
        }
        // The UI update is posted through UIUtils.post; it reads calculatedAmount and isSelectNum
        // as computed above.
        UIUtils.post(new Runnable() {
            @Override
            public void run() {

                mLeftNum.setText("共¥" + String.valueOf(calculatedAmount));
                if (calculatedAmount.compareTo(new BigDecimal("0")) > 0) {
                    // Buy mode keeps the buy label whatever the total.
                    if (from_type == BUY_PAGER) {
                        mRightDownload.setText(R.string.video_buy);
                    } else {
                        mRightDownload.setText(getResources().getString(R.string.buy_and_download));
                    }
                    mLeftNum.setVisibility(View.VISIBLE);
                } else {
                    if (from_type == BUY_PAGER) {
                        mRightDownload.setText(R.string.video_buy);
                    } else {
                        mRightDownload.setText(R.string.app_state_download);
                    }
                    mLeftNum.setVisibility(View.GONE);
                }
                // With nothing selected, the select-all toggle returns to its unticked state and
                // all flags are cleared.
                if (!isSelectNum) {
                    mLeftSelect.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.no_select), null, null, null);
                    mLeftSelect.setText(R.string.check_all);
                    allSelect(false);
                }
                Log.e("isSelectNum", "" + isSelectNum);
            }
        });

    }

    /**
     * Sets isSelect on every video in mItemList and redraws the list; the price text is not
     * touched here, so callers recompute it.
     */
    public void allSelect(boolean checked) {
        for (int i = 0; i < mItemList.size(); i++) {
            for (int j = 0; j < mItemList.get(i).size(); j++) {

                mItemList.get(i).get(j).isSelect = checked;

            }
        }
        expandableListViewaAdapter.notifyDataSetChanged();
    }

    /**
     * Posts an order for courseId with subjecttype "2"; the orderId argument is sent as subjectid
     * and holds the comma-joined video ids from getOrderId or an empty string. A reply with errno
     * 0 and an empty data message counts as success and leads through the storage permission flow
     * to the payment step; any other reply shows the server message as a toast.
     */
    private void createOrder(String orderId, final ArrayList<LessonDetailObject.DataEntity.SectioinEntity.VideosEntity> videosEntities) {

        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3/order/create";

        param.addPostParameter("token", AccountManager.getInstance().getSession());
        param.addPostParameter("subjecttype", "2");
        param.addPostParameter("subjectid", orderId);
        param.addPostParameter("teacheruid", teacherUid);
        param.addPostParameter("courseid", courseId);
        param.addPostParameter("recommend_from", recommendFrom);

        HttpUtil.post(param, new BaseTextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                Log.e("ORDER_CREATE", s);
                final OrderObject mObject = JSONObject.parseObject(s, OrderObject.class);
                // Success requires an empty message string; a non-empty one is the error text
                // shown in the else branch.
                if (mObject != null && mObject.errno == 0 && mObject.getData().getMessage().equals("")) {

                    final ArrayList<LessonDetailObject.DataEntity.SectioinEntity.VideosEntity> finalVideosEntities = videosEntities;
                    Acp.execute(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new AcpListener() {
                        @Override
                        public void onStart(final PermissionRequest permissions) {
                            for (String permission : Acp.getPermissions()) {
                                if (BaseApplication.getInstance().getIntData(permission) == -1) {
                                    new AlertDialog.Builder(LessonDownloadsActivity.this).setMessage("没有本地存储权限将无法下载视频文件，该下载视频功能暂时无法使用，您可以去设置中打开对应权限")
                                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Acp.startSetting(LessonDownloadsActivity.this);
                                                    dialog.dismiss();
                                                }
                                            }).show();
                                    mRightDownload.setClickable(true);
                                    return;
                                }
                            }
                            new AlertDialog.Builder(LessonDownloadsActivity.this).setMessage("下载视频需要将视频文件存储本地，需要获取本地文件存储权限")
                                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            for (String permission : Acp.getPermissions()) {
                                                BaseApplication.getInstance().setData(permission, -1);
                                            }
                                            dialog.dismiss();
                                            mRightDownload.setClickable(true);
                                        }
                                    })
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            permissions.onExecute();
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }

                        @Override
                        public void onShowRational(PermissionRequest permissions) {
                            for (String permission : Acp.getPermissions()) {
                                BaseApplication.getInstance().setData(permission, -1);
                            }
                            mRightDownload.setClickable(true);
                        }

                        @Override
                        public void onGranted() {
                            // Passes the current calculatedAmount, the order id from the reply as
                            // text, the selected videos and the mode to the payment step.
                            LessonDownloadActivity.startForResultActivity(LessonDownloadsActivity.this, calculatedAmount, mObject.getData().getOrderid() + "", finalVideosEntities, from_type);
                            mRightDownload.setClickable(true);
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            for (String permission : Acp.getPermissions()) {
                                BaseApplication.getInstance().setData(permission, -1);
                            }
                            mRightDownload.setClickable(true);
                        }
                    });
                } else {
                    LToast.showToast(mObject.getData().getMessage());
                    mRightDownload.setClickable(true);
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // A failed request only re-enables the button, so the user can retry.
                mRightDownload.setClickable(true);
            }


        });

    }

    /**
     * 初始化数据
     */
    private void addInfo(LessonDetailObject.DataEntity data) {

        //所有数据
        for (int i = 0; i < mGroupList.size(); i++) {

            // The section number becomes the prefix of each video's edit title.
            String mTitle = mGroupList.get(i).getSection_num();
            if (mType != null) {
                //设置所有详细数据的课程信息

                for (int j = 0; j < mGroupList.get(i).getVideos().size(); j++) {
                    // Launch positions tick the video at that section and index, so they work only
                    // if they match the response order.
                    if (groupPosition != -1 && childPosition != -1) {
                        if (groupPosition == i && childPosition == j) {

                            mGroupList.get(i).getVideos().get(j).isSelect = true;
                        }
                    }
                    // videoid is compared as text against getVideoid(); -1 means no id was passed.
                    if (videoid != -1) {
                        if (mGroupList.get(i).getVideos().get(j).getVideoid().equals(videoid + "")) {
                            mGroupList.get(i).getVideos().get(j).isSelect = true;
                        }
                    }
                    // Every video is marked shown and gets the course title, id and thumbnail plus
                    // the teacher's name and avatar, so each entity holds its own course details.
                    mGroupList.get(i).getVideos().get(j).isShow = true;
                    mGroupList.get(i).getVideos().get(j).setTeacherName(data.getUserinfo().getSname());
                    mGroupList.get(i).getVideos().get(j).setLessontitle(data.getTitle());
                    mGroupList.get(i).getVideos().get(j).setLessonid(data.getCourseid());
                    mGroupList.get(i).getVideos().get(j).setIconLessonUrl(data.getThumb_url());
                    mGroupList.get(i).getVideos().get(j).setTeachericon(data.getUserinfo().getAvatar());
                    mGroupList.get(i).getVideos().get(j).setLessonid(data.getCourseid());
                    // Example: section number "1", section video number "2" and title "Intro" give
                    // the edit title "1-2Intro".
                    mGroupList.get(i).getVideos().get(j).setEditTitle(mTitle + "-" + mGroupList.get(i).getVideos().get(j).getSection_video_num() + mGroupList.get(i).getVideos().get(j).getTitle());
                    // In whole-course mode each video takes the course price and the course sale
                    // price, so per-video sums use course values.
                    if (buyType != null && buyType.equals("2")) {
                        mGroupList.get(i).getVideos().get(j).setPrice(data.course_price);
                        mGroupList.get(i).getVideos().get(j).setSale_price(data.course_sale_price);
                    }


                }
            } else {
                for (int j = 0; j < mGroupList.get(i).getVideos().size(); j++) {

                    mGroupList.get(i).getVideos().get(j).setTeacherName(data.getUserinfo().getSname());
                    mGroupList.get(i).getVideos().get(j).setLessontitle(data.getTitle());
                    mGroupList.get(i).getVideos().get(j).setLessonid(data.getCourseid());
                    mGroupList.get(i).getVideos().get(j).setIconLessonUrl(data.getThumb_url());
                    mGroupList.get(i).getVideos().get(j).setTeachericon(data.getUserinfo().getAvatar());
                    mGroupList.get(i).getVideos().get(j).setLessonid(data.getCourseid());
                    mGroupList.get(i).getVideos().get(j).setEditTitle(mTitle + "-" + mGroupList.get(i).getVideos().get(j).getSection_video_num() + mGroupList.get(i).getVideos().get(j).getTitle());

                }
            }

            // mItemList gets the section's video list at the same position as the section, keeping
            // its indices aligned with mGroupList.
            mItemList.add(mGroupList.get(i).getVideos());

        }

        // In buy mode with a coursevideoid, every video carrying that id is ticked, after all
        // sections are in mItemList.
        if (from_type == BUY_PAGER) {
            if (coursevideoid != null) {
                for (int k = 0; k < mItemList.size(); k++) {

                    for (int j = 0; j < mItemList.get(k).size(); j++) {

                        if (coursevideoid.equals(mItemList.get(k).get(j).getCoursevideoid())) {
                            mItemList.get(k).get(j).isSelect = true;
                        }

                    }

                }

            }
        }

    }

    /**
     * Adapter callback after a selection change. In whole-course mode it shows buyPrice instead of
     * a sum and picks the label from buyStatus; other modes fall back to calculatedAmount.
     * Example: buyPrice "99" in download mode with buyStatus "1" gives 共¥99 with the
     * buy-and-download label; if no video is ticked, the toggle resets and the label becomes
     * download.
     */
    @Override
    public void click(View view) {

        if (buyType != null && buyType.equals("2")) {
            // Without a course price, nothing is updated.
            if (buyPrice != null) {
                isSelectNum = false;
                UIUtils.post(new Runnable() {
                    @Override
                    public void run() {


                        mLeftNum.setText("共¥" + buyPrice);
                        // buyPrice must be a decimal string for this comparison.
                        if (new BigDecimal(buyPrice).compareTo(new BigDecimal("0")) > 0) {
                            if (from_type == BUY_PAGER) {
                                mRightDownload.setText(R.string.video_buy);
                            } else {
                                if (buyStatus != null && buyStatus.equals("2")) {
                                    mRightDownload.setText(R.string.app_state_download);
                                } else {
                                    mRightDownload.setText(getResources().getString(R.string.buy_and_download));
                                }
                            }
                        } else {
                            if (from_type == BUY_PAGER) {
                                mRightDownload.setText(R.string.video_buy);
                            } else {
                                mRightDownload.setText(R.string.app_state_download);
                            }
                        }
                        for (int i = 0; i < mItemList.size(); i++) {
                            for (int j = 0; j < mItemList.get(i).size(); j++) {
                                if (mItemList.get(i).get(j).isSelect) {
                                    isSelectNum = true;
                                }
                            }
                        }
                        if (!isSelectNum) {
                            mLeftSelect.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.no_select), null, null, null);
                            mLeftSelect.setText(R.string.check_all);
                            allSelect(false);
                            mRightDownload.setText(R.string.app_state_download);
                        }
                        // buyStatus "2" hides the total even though its text was set above.
                        if (buyStatus != null && buyStatus.equals("2")) {
                            mLeftNum.setVisibility(View.GONE);
                        } else {
                            mLeftNum.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } else {
            calculatedAmount();
        }


    }

}

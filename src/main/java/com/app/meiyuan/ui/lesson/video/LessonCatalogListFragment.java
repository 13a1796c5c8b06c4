/*
 * Shows a lesson's sections and videos in an expandable list, lets the user pick videos to buy or
 * download, and plays a video when its row is tapped. Each onResume waits 200 ms, removes the old
 * sections and calls getData, which copies the section list from the hosting
 * LessonDetailsActivity. addInfo then fills each video with lesson-level fields and builds
 * mItemList in section order before the sections are handed to ExpandableLayoutHelper. The bottom
 * button gathers the selected videos into mVideoInfo. It then either creates an order on the
 * server and opens LessonDownloadActivity, or runs network and storage-permission checks and opens
 * MyDownloadActivity. Playing a paid downloaded file decrypts it and records it in `id`, so that
 * it can be encrypted again before the next paid file is played or when the fragment is destroyed.
 */
package com.app.meiyuan.ui.lesson.video;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.bean.LessonDetailObject;
import com.app.meiyuan.bean.OrderObject;
import com.app.meiyuan.bean.VideoInfo;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.ui.personal.download.MyDownloadActivity;
import com.app.meiyuan.util.DBHelper;
import com.app.meiyuan.util.FileUtils;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NetworkUtils;
import com.app.meiyuan.util.StringUtils;
import com.app.meiyuan.widgets.ExpandableList.ExpandableLayoutHelper;
import com.app.meiyuan.widgets.ExpandableList.ItemClickListener;
import com.app.meiyuan.widgets.ExpandableList.Section;
import com.mylhyl.acp3.Acp;
import com.mylhyl.acp3.AcpListener;
import com.mylhyl.acp3.PermissionRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * The lint check is suppressed because of the four-argument constructor. When the framework
 * re-creates a fragment it calls the empty constructor, so lessonId, teacherUid, courseId and
 * recommendFrom are set only when the four-argument constructor was used.
 */
@SuppressLint("ValidFragment")
public class LessonCatalogListFragment extends BaseFragment implements ItemClickListener {
    private RecyclerView recycler_view;
    /**
     * Built in initView with this fragment as its click listener. getData adds one section per
     * lesson section, keyed by section_num. onResume removes the sections by their displayed title
     * before they are added again.
     */
    private ExpandableLayoutHelper expandableLayoutHelper;
    /**
     * Comma-separated coursevideoid values of the selected videos that still need buying, built by
     * getOrderId; null means none qualified.
     */
    private String courseVideoIds = null;
    /**
     * Read from the "type" argument. The value "2" shows the bottom action bar. Any non-null value
     * makes addInfo pre-select videos and set isShow.
     */
    private String mType;
    private LinearLayout mLayout;
    private TextView mLeftSelect, mLeftNum, mRightDownload;
    /**
     * Reset to 0 in onCreateView and filled once, on the first scroll event, with the last visible
     * adapter position.
     */
    private int lastItemPosition;
    /**
     * Stays -1 only when the fragment has no arguments, because Bundle.getInt returns 0 for a
     * missing key. The value 1 labels the button as buy and sends every tap to order creation.
     */
    private int from_type = -1;
    /*按照章节id，跳转到固定页面展开收缩*/
    int childPosition, groupPosition;
    /**
     * Compared with zero on each download tap, where a positive amount sends the tap to order
     * creation. It is also passed to LessonDownloadActivity with the order.
     */
    private BigDecimal calculatedAmount = BigDecimal.valueOf(0);

    /**
     * Sections copied from the activity's lesson data; cleared and refilled on every getData.
     */
    private ArrayList<LessonDetailObject.DataEntity.SectioinEntity> mGroupList = new ArrayList<>();

    /**
     * Selected videos, rebuilt from the isSelect flags on each bottom-button tap. It is the list
     * given to MyDownloadActivity or to createOrder.
     */
    private ArrayList<LessonDetailObject.DataEntity.SectioinEntity.VideosEntity> mVideoInfo = new ArrayList<>();

    /**
     * One video list per section, in the same order as mGroupList, so index i of both refers to
     * the same section. These are the same list objects passed to addSection, so the selection
     * flags on their entries are what the bottom button reads.
     */
    private ArrayList<ArrayList<LessonDetailObject.DataEntity.SectioinEntity.VideosEntity>> mItemList = new ArrayList<>();
    private int itemIndex;

    /**
     * Copied from the lesson data in getData and forwarded to the list helper.
     */
    private String buy_type;
    private String lessonId;
    private String teacherUid;
    private String courseId;
    private String recommendFrom;
    /**
     * Read from the "videoid" argument. When it is not -1, addInfo pre-selects the video whose id
     * string equals it. If the arguments lack the key, it is 0, so each video id is compared with
     * "0".
     */
    private int videoid;//视频id

    /**
     * Stores the teacher, course and recommendation values that createOrder sends with every order
     * request.
     */
    public LessonCatalogListFragment(String lessonId, String teacherUid, String courseId, String recommendFrom) {
        this.lessonId = lessonId;
        this.teacherUid = teacherUid;
        this.courseId = courseId;
        this.recommendFrom = recommendFrom;
    }

    public LessonCatalogListFragment() {
    }

    /**
     * Arguments are read before initView because initView uses from_type and mType to pick the
     * button label and the bottom bar's visibility.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_courses_list, null);

        // With a Bundle present, any missing int key reads as 0. A missing childPosition and
        // groupPosition therefore both become 0, and addInfo then pre-selects the first video of
        // the first section.
        if (getArguments() != null) {
            mType = getArguments().getString("type");
            from_type = getArguments().getInt("from_type");
            childPosition = getArguments().getInt("childPosition");
            groupPosition = getArguments().getInt("groupPosition");
            videoid = getArguments().getInt("videoid");
        }
        // Cleared so the scroll listener records the last visible position again for this view.
        lastItemPosition = 0;
        initView(view);

        return view;
    }

    /**
     * 初始化 view
     *
     * @param view
     */
    private void initView(View view) {
        recycler_view = view.findViewById(R.id.recycler_view);

        // The fragment itself is passed as the listener, so section and row clicks come back to
        // itemClicked and itemCallback.
        expandableLayoutHelper = new ExpandableLayoutHelper(getActivity(), recycler_view, this, 3);

        mLayout = view.findViewById(R.id.ll_bottom_layout);
        mLeftSelect = view.findViewById(R.id.tv_left_check);
        mLeftNum = view.findViewById(R.id.tv_left_num);
        mRightDownload = view.findViewById(R.id.tv_right_delet);
        mLeftSelect.setText(R.string.check_all);
        if (from_type == 1) {
            mRightDownload.setText(R.string.video_buy);
        } else {
            mRightDownload.setText(R.string.app_state_download);
        }
        // The listener only records values; lastItemPosition is captured once and totalDy keeps a
        // running total.
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int totalDy = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The cast needs the RecyclerView's layout manager to be a LinearLayoutManager or
                // a subclass; any other type throws ClassCastException here.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                //第一次进行赋值
                if (lastItemPosition == 0) {
                    //获取可见的最后一个视图
                    lastItemPosition = layoutManager.findLastVisibleItemPosition();
                    Log.e("lastItemPosition",lastItemPosition+"");
                }
                // Holds the negative of the total vertical scroll: scrolling down by 30 and then
                // by 20 pixels leaves -50.
                totalDy -= dy;
                Log.e("totalDy",totalDy+"");
            }
        });
        mRightDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so that repeat taps cannot start a second flow while dialogs,
                // permission requests or the order request are pending. The branches that end the
                // flow enable it again.
                mRightDownload.setClickable(false);
                // Rebuilt from scratch on each tap by walking every section and keeping the
                // entries with isSelect set, in section order.
                mVideoInfo.clear();
                for (int i = 0; i < mItemList.size(); i++) {
                    for (int j = 0; j < mItemList.get(i).size(); j++) {
                        if (mItemList.get(i).get(j).isSelect == true) {
                            mVideoInfo.add(mItemList.get(i).get(j));
                        }
                    }
                }

                // In buy mode the tap goes to order creation, whatever the amount.
                if (from_type == 1) {
                    getOrderId();
                } else {
                    // A positive amount also goes to order creation. Zero, the starting value,
                    // continues to the download checks below.
                    if (calculatedAmount.compareTo(new BigDecimal("0")) > 0) {
                        getOrderId();
                    } else {
                        // Wi-Fi goes straight to the permission request. Another available network
                        // first shows a data-charge warning. With no network the warning's
                        // continue button only shows a toast.
                        if (NetworkUtils.isWifi(getActivity())) {
                            if (mVideoInfo.size() > 0) {
                                // Requests both storage permissions. The listener decides whether
                                // to explain, to send the user to settings or to start the
                                // download.
                                Acp.execute(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new AcpListener() {
                                    @Override
                                    public void onStart(PermissionRequest permissionRequest) {
                                        for (String permission : Acp.getPermissions()) {
                                            if (BaseApplication.getInstance().getIntData(permission) == -1) { //上次申请失败，提示用户权限被拒绝
                                                //权限未被授予，提示判断
                                                new AlertDialog.Builder(getContext()).setMessage("没有本地存储权限将无法下载视频文件，该下载视频功能暂时无法使用，您可以去设置中打开对应权限")
                                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                            }
                                                        }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Acp.startSetting(getContext());
                                                        dialog.dismiss();
                                                    }
                                                }).show();
                                                mRightDownload.setClickable(true);
                                                return;
                                            }
                                        }
                                        // Shown only when neither permission carries the refusal
                                        // mark.
                                        new AlertDialog.Builder(getContext()).setMessage("下载视频需要将视频文件存储本地，需要获取本地文件存储权限")
                                                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        for (String permission : Acp.getPermissions()) {
                                                            // Refusing here marks both permissions -1, so the
                                                            // next tap goes straight to the settings dialog.
                                                            BaseApplication.getInstance().setData(permission, -1);
                                                        }
                                                        dialog.dismiss();
                                                        mRightDownload.setClickable(true);
                                                    }
                                                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Starts the actual system permission request; its
                                                // result arrives in onGranted or onDenied.
                                                permissionRequest.onExecute();
                                                dialog.dismiss();
                                            }
                                        }).show();
                                    }

                                    @Override
                                    public void onShowRational(PermissionRequest permissionRequest) {
                                        for (String permission : Acp.getPermissions()) {
                                            BaseApplication.getInstance().setData(permission, -1);
                                        }
                                    }

                                    @Override
                                    public void onGranted() {
                                        // Passes the selected videos to the download screen with
                                        // mode 1.
                                        MyDownloadActivity.startActivity(getActivity(), mVideoInfo, 1);
                                        mRightDownload.setClickable(true);
                                    }

                                    @Override
                                    public void onDenied(List<String> list) {
                                        // A system denial is recorded the same way as a refusal in
                                        // the explanation dialog.
                                        for (String permission : Acp.getPermissions()) {
                                            BaseApplication.getInstance().setData(permission, -1);
                                        }
                                        mRightDownload.setClickable(true);
                                    }
                                });
                            } else {
                                // Nothing was selected, so nothing is requested.
                                LToast.showToast("请选择下载的章节");
                                mRightDownload.setClickable(true);
                            }
                        } else if (NetworkUtils.isNetworkAvailable(getActivity())) {
                            // Uses the app's own bottom dialog class, written out in full because
                            // the imported AlertDialog name refers to the support-library dialog.
                            new com.app.meiyuan.widgets.bottomdialog.AlertDialog(getActivity()).builder()
                                    .setMsg("正在使用使用移动网络,下载将产生流量费用")
                                    .setPositiveButton("继续下载", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The selection is checked when "continue" is tapped,
                                            // using the list built at the start of this button
                                            // tap.
                                            if (mVideoInfo.size() > 0) {
                                                // Same permission handling as the Wi-Fi branch,
                                                // including the -1 refusal marks.
                                                Acp.execute(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new AcpListener() {
                                                    @Override
                                                    public void onStart(PermissionRequest permissionRequest) {
                                                        for (String permission : Acp.getPermissions()) {
                                                            if (BaseApplication.getInstance().getIntData(permission) == -1) { //上次申请失败，提示用户权限被拒绝
                                                                //权限未被授予，提示判断
                                                                new AlertDialog.Builder(getContext()).setMessage("没有本地存储权限将无法下载视频文件，该下载视频功能暂时无法使用，您可以去设置中打开对应权限")
                                                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(DialogInterface dialog, int which) {
                                                                                dialog.dismiss();
                                                                            }
                                                                        }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        Acp.startSetting(getContext());
                                                                        dialog.dismiss();
                                                                    }
                                                                }).show();
                                                                mRightDownload.setClickable(true);
                                                                return;
                                                            }
                                                        }
                                                        new AlertDialog.Builder(getContext()).setMessage("下载视频需要将视频文件存储本地，需要获取本地文件存储权限")
                                                                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        for (String permission : Acp.getPermissions()) {
                                                                            BaseApplication.getInstance().setData(permission, -1);
                                                                        }
                                                                        dialog.dismiss();
                                                                        mRightDownload.setClickable(true);
                                                                    }
                                                                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                permissionRequest.onExecute();
                                                                dialog.dismiss();
                                                            }
                                                        }).show();
                                                    }

                                                    @Override
                                                    public void onShowRational(PermissionRequest permissionRequest) {
                                                        for (String permission : Acp.getPermissions()) {
                                                            BaseApplication.getInstance().setData(permission, -1);
                                                        }
                                                    }

                                                    @Override
                                                    public void onGranted() {
                                                        MyDownloadActivity.startActivity(getActivity(), mVideoInfo, 1);
                                                        mRightDownload.setClickable(true);
                                                    }

                                                    @Override
                                                    public void onDenied(List<String> list) {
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
                                    // Opens the system settings screen so the user can change the
                                    // network.
                                    getActivity().startActivity(new Intent(Settings.ACTION_SETTINGS));
                                    mRightDownload.setClickable(true);
                                }
                            }).show();
                        } else {
                            // No network at all: the same warning dialog appears, but "continue"
                            // only asks the user to set up a network.
                            new com.app.meiyuan.widgets.bottomdialog.AlertDialog(getActivity()).builder()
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
                                    getActivity().startActivity(new Intent(Settings.ACTION_SETTINGS));
                                    mRightDownload.setClickable(true);
                                }
                            }).show();
                        }
                    }
                }
            }
        });

        // The bottom bar appears only for type "2"; a null or any other value hides it.
        if (null != mType && mType.equals("2")) {
            mLayout.setVisibility(View.VISIBLE);
        } else {
            mLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 选择需要下载的课程，订单生成
     */
    private void getOrderId() {
        // Reset first so that ids from an earlier tap are never reused.
        courseVideoIds = null;
        if (null != mVideoInfo && mVideoInfo.size() > 0) {
            for (int i = 0; i < mVideoInfo.size(); i++) {
                // sale_price must be a number string; null, empty or non-numeric text makes
                // parseFloat throw NumberFormatException.
                float price = Float.parseFloat(mVideoInfo.get(i).getSale_price());
                // Skips videos with buy_status 2 and free videos. For example, selected videos
                // with ids 11 (9.90), 12 (0.00) and 14 (5.00) give "11,14".
                if (mVideoInfo.get(i).getBuy_status() != 2 && price > 0) {
                    if (courseVideoIds == null) {
                        courseVideoIds = mVideoInfo.get(i).getCoursevideoid();
                    } else {
                        courseVideoIds = courseVideoIds + "," + mVideoInfo.get(i).getCoursevideoid();
                    }
                }
            }

            // Null here means every selected video was free or had buy_status 2, so no order is
            // created.
            if (courseVideoIds != null) {
                createOrder(courseVideoIds, mVideoInfo);
            } else {
                LToast.showToast("请选择要购买的章节");
                mRightDownload.setClickable(true);
            }
        } else {
            LToast.showToast("请选择要购买的章节");
            mRightDownload.setClickable(true);
        }
        // Cleared after every attempt so that addInfo does not pre-select the argument position
        // again when data is reloaded.
        childPosition = -1;
        groupPosition = -1;
    }

    private void createOrder(String courseVideoIds, final ArrayList<LessonDetailObject.DataEntity.SectioinEntity.VideosEntity> mVideoInfo) {
        // Posts to /v3/order/create with the session token, subjecttype 2 and the comma list as
        // subjectid.
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3/order/create";
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        param.addPostParameter("subjecttype", "2");
        param.addPostParameter("subjectid", courseVideoIds);
        param.addPostParameter("teacheruid", teacherUid);
        param.addPostParameter("courseid", courseId);
        param.addPostParameter("recommend_from", recommendFrom);

        HttpUtil.post(param, new BaseTextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.e("ORDER_CREATE", responseString);
                OrderObject obj = JSONObject.parseObject(responseString, OrderObject.class);
                // Success needs errno 0 and an empty message; getData and getMessage must not
                // return null, or this line throws. The full selection list goes on, including the
                // free or already-bought entries left out of the id list.
                if (null != obj && obj.errno == 0 && obj.getData().getMessage().equals("")) {
                    LessonDownloadActivity.startForResultActivity(getActivity(), calculatedAmount, "" + obj.getData().getOrderid(), mVideoInfo, from_type);
                    mRightDownload.setClickable(true);
                } else {
                    if (null != obj) {
                        // On a server-side failure the server's own message is shown as a toast.
                        LToast.showToast(obj.getData().getMessage());
                    }
                    mRightDownload.setClickable(true);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A transport failure only enables the button again; no toast is shown.
                mRightDownload.setClickable(true);
            }
        });
    }

    /**
     * 组装课程列表数据格式
     */
    private void addInfo(LessonDetailObject.DataEntity mInfo) {
        // For each section, copies lesson-level fields onto its videos and appends the section's
        // video list to mItemList. getData clears mItemList first, so index i matches section i.
        for (int i = 0; i < mGroupList.size(); i++) {
            String sectionNum = mGroupList.get(i).getSection_num();
            // A non-null mType also pre-selects videos and sets isShow. Otherwise the other branch
            // sets isShowline as well as showLine.
            if (mType != null) {
                for (int j = 0; j < mGroupList.get(i).getVideos().size(); j++) {
                    // Both indexes must be set (not -1) and must match this exact section and
                    // video for the argument-based pre-selection.
                    if (groupPosition != -1 && childPosition != -1) {
                        if (groupPosition == i && childPosition == j) {
                            mGroupList.get(i).getVideos().get(j).isSelect = true;
                        }
                    }
                    if (videoid != -1) {
                        // getVideoid must not return null; ids are compared as strings, so videoid
                        // 57 matches "57".
                        if (mGroupList.get(i).getVideos().get(j).getVideoid().equals("" + videoid)) {
                            mGroupList.get(i).getVideos().get(j).isSelect = true;
                        }
                    }
                    mGroupList.get(i).getVideos().get(j).isShow = true;
                    mGroupList.get(i).getVideos().get(j).setTeacherName(mInfo.getUserinfo().getSname());
                    mGroupList.get(i).getVideos().get(j).setLessontitle(mInfo.getTitle());
                    mGroupList.get(i).getVideos().get(j).setLessonid(mInfo.getCourseid());
                    mGroupList.get(i).getVideos().get(j).setIconLessonUrl(mInfo.getThumb_url());
                    mGroupList.get(i).getVideos().get(j).setTeachericon(mInfo.getUserinfo().getAvatar());
                    mGroupList.get(i).getVideos().get(j).setLessonid(mInfo.getCourseid());
                    // Example: section_num "2", section_video_num "3" and title "Shading" give
                    // "2-3  Shading".
                    mGroupList.get(i).getVideos().get(j).setEditTitle(sectionNum + "-" + mGroupList.get(i).getVideos().get(j).getSection_video_num() + "  " + mGroupList.get(i).getVideos().get(j).getTitle());
                    // Only the last video in a section gets showLine set.
                    if (j == mGroupList.get(i).getVideos().size() - 1) {
                        mGroupList.get(i).getVideos().get(j).showLine = true;
                    } else {
                        mGroupList.get(i).getVideos().get(j).showLine = false;
                    }
                }
            } else {
                for (int j = 0; j < mGroupList.get(i).getVideos().size(); j++) {
                    mGroupList.get(i).getVideos().get(j).setTeacherName(mInfo.getUserinfo().getSname());
                    mGroupList.get(i).getVideos().get(j).setLessontitle(mInfo.getTitle());
                    mGroupList.get(i).getVideos().get(j).setLessonid(mInfo.getCourseid());
                    mGroupList.get(i).getVideos().get(j).setIconLessonUrl(mInfo.getThumb_url());
                    mGroupList.get(i).getVideos().get(j).setTeachericon(mInfo.getUserinfo().getAvatar());
                    mGroupList.get(i).getVideos().get(j).setLessonid(mInfo.getCourseid());
                    mGroupList.get(i).getVideos().get(j).setEditTitle(sectionNum + "-" + mGroupList.get(i).getVideos().get(j).getSection_video_num() + "  " + mGroupList.get(i).getVideos().get(j).getTitle());
                    /*分割线处理*/
                    if (mGroupList.get(i).getVideos().size() - 1 == j) {
                        mGroupList.get(i).getVideos().get(j).isShowline = true;
                        mGroupList.get(i).getVideos().get(j).showLine = true;
                    } else {
                        mGroupList.get(i).getVideos().get(j).isShowline = false;
                        mGroupList.get(i).getVideos().get(j).showLine = false;
                    }
                }
            }
            mItemList.add(mGroupList.get(i).getVideos());
            // itemIndex is never changed in this class, so the log always reports the first entry
            // of the first section's list.
            Log.e("--------------->", mItemList.get(itemIndex).isEmpty() ? "" : mItemList.get(itemIndex).get(0).isSelect + "");
        }
    }


    /**
     * 回填数据时自动选中切换课程
     */
    public void selectPlayVideo(String c_id) {
        // Guards calls that arrive before initView has created the helper.
        if (expandableLayoutHelper != null) {
            expandableLayoutHelper.setSelect(c_id);
            expandableLayoutHelper.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Waits 200 ms on the main thread. It then removes each section using the same title
        // string that getData builds, and reloads the data from the activity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                courseVideoIds = null;
                if (null != mGroupList && mGroupList.size() > 0) {
                    for (int i = 0; i < mGroupList.size(); i++) {
                        // The title must equal the one passed to addSection, for example "第" +
                        // convert(3) + "节  " + title for section_num "3". Integer.parseInt needs
                        // section_num to be numeric.
                        expandableLayoutHelper.removeSection("第" + StringUtils.convert(Integer.parseInt(mGroupList.get(i).getSection_num())) + "节  " + mGroupList.get(i).getTitle());
                    }
                }
                getData();
            }
        }, 200);
    }

    /**
     * Loads data only while attached to a LessonDetailsActivity. The cast throws if the fragment
     * is hosted by another activity type.
     */
    public void getData() {
        LessonDetailsActivity act = (LessonDetailsActivity) getActivity();
        if (act == null) return;
        LessonDetailObject.DataEntity data = act.getData();
        // getSectioin must not return null. An empty section list leaves the current state
        // unchanged.
        if (data != null && data.getSectioin().size() > 0) {
            buy_type = data.buy_type;
            //清空保存的集合 存放选中的集合
            mGroupList.clear();
            mItemList.clear();
            mGroupList.addAll(data.getSectioin());
            //组装数据格式
            addInfo(data);
            // mItemList.get(i) works because addInfo added exactly one list per section in this
            // same order.
            for (int i = 0; i < mGroupList.size(); i++) {
                expandableLayoutHelper.addSection(
                        mGroupList.get(i).getSection_num(),
                        "第" + StringUtils.convert(Integer.parseInt(mGroupList.get(i).getSection_num())) + "节  " + mGroupList.get(i).getTitle(),
                        mItemList.get(i));
            }
            expandableLayoutHelper.setBuyType(buy_type);
            expandableLayoutHelper.notifyDataSetChanged();
        }
    }


    /**
     * Paid downloaded videos decrypted for playback, in play order. Only the last entry can still
     * be decrypted, since each new playback first encrypts the previous last entry.
     */
    private List<VideoInfo> id = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Encrypts the last decrypted file again when the fragment is destroyed.
        if (id.size() > 0) {
            FileUtils.encrypt(id.get(id.size() - 1).getId(), id.get(id.size() - 1).getPath());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * A tap on a section header flips its expanded flag and redraws the list.
     */
    @Override
    public void itemClicked(Section section) {
        if (section.isExpanded) {
            section.isExpanded = false;
        } else {
            section.isExpanded = true;
        }
        expandableLayoutHelper.notifyDataSetChanged();
    }


    @Override
    public void itemClicked(LessonDetailObject.DataEntity.SectioinEntity.VideosEntity data) {


    }

    /**
     * 课程列表点击监听 普通点击事件
     *
     * @param data
     * @param pos
     */
    @Override
    public void itemCallback(final LessonDetailObject.DataEntity.SectioinEntity.VideosEntity data, int pos) {
        // The cast needs the host to be LessonDetailsActivity. A user who must log in is sent to
        // login and nothing plays.
        final LessonDetailsActivity act = (LessonDetailsActivity) getActivity();
        if (act.isToLogin()) {
            AccountManager.getInstance().gotoLogin(getActivity());
            return;
        }
        // Rows after position 7 scroll to their own position, and earlier rows scroll two
        // positions up: 10 stays 10, and 5 becomes 3.
        if (pos > 7) {
            recycler_view.scrollToPosition(pos);
        } else {
            recycler_view.scrollToPosition(pos - 2);
        }
        // Looks up the local download record by coursevideoid, which must parse as a long; null
        // means no record exists.
        VideoInfo infos = DBHelper.getDBHelper().getVideoDao().load(Long.parseLong(data.getCoursevideoid()));
        // Encrypted files the activity has collected are re-encrypted before another video starts.
        act.encryptAgain();
        // 4：已下载完成的视频
        if (infos != null && infos.downloadState == 4) {
            // A paid, fully downloaded file is stored encrypted. The previously decrypted file is
            // encrypted again, this one is decrypted and recorded, and playback starts from the
            // local path 200 ms later.
            if (!TextUtils.isEmpty(infos.getSale_price()) && !infos.getSale_price().equals("0.00")) {
                if (id.size() > 0) {
                    FileUtils.encrypt(id.get(id.size() - 1).getId(), id.get(id.size() - 1).getPath());
                }
                FileUtils.decrypt(infos);
                id.add(infos);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        act.startPlayer(infos.getPath());
                    }
                }, 200);
            } else {
                // A free downloaded file is played straight from its local path.
                act.startPlayer(infos.getPath());
            }
        } else {
            // Without a completed download, the video is streamed from its m3u8 URL.
            act.startPlayer(data.getVideo_info().getM3u8url());
        }
    }
}

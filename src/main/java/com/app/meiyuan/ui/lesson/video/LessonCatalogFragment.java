/*
 * Shows a course's sections and videos in an expandable list, lets the user tick videos and then
 * buy or download them, and plays a tapped video. On each onResume, getData reads the course from
 * the host LessonDetailsActivity, and addInfo copies course-level fields onto every video while
 * filling mGroupList and mItemList. calculatedAmount sums the sale prices of ticked, unbought
 * videos; that total sets the price label and the bottom button's text and decides which path the
 * button takes. The button gathers ticked videos into mVideoInfo, then either creates an order
 * through getOrderId and createOrder or, when nothing is payable, checks the network and storage
 * permissions before opening MyDownloadActivity. Downloaded paid videos are decrypted before
 * playback, and the last one decrypted is encrypted again when another is played or when the
 * fragment is destroyed.
 */
package com.app.meiyuan.ui.lesson.video;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.CatalogListViewaAdapter;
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
import com.app.meiyuan.util.CommonProgressDialog;
import com.app.meiyuan.util.DBHelper;
import com.app.meiyuan.util.FileUtils;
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

/**
 * Registered with the adapter as its callback, so tick changes reach calculatedAmount and video
 * taps reach playback; as the child click listener it returns false and leaves child clicks to the
 * list's default handling.
 */
public class LessonCatalogFragment extends BaseFragment implements CatalogListViewaAdapter.onCallback, ExpandableListView.OnChildClickListener {
    private TextView mLeftNum;
    private TextView mLeftSelect;//左下角全选
    private TextView mRightDownload;
    /**
     * Stays null until getData finds at least one section; allSelect and selectPlayVideo check for
     * null, while initData's success callback expects it to exist already.
     */
    private CatalogListViewaAdapter expandableListViewaAdapter;
    private ExpandableListView mExpandableListView;
    /**
     * Set only by the one-argument constructor and sent as courseid by initData; a fragment built
     * with the no-argument constructor keeps it null.
     */
    private String lessonId = null;//课程id
    /**
     * Comma-joined coursevideoid values of the payable selected videos, rebuilt from null by
     * getOrderId and cleared again in onResume.
     */
    private String subjectIds=null;//要生成的下单id
    /**
     * Besides toggling the bottom bar, any non-null value makes addInfo mark videos as shown and
     * apply the preselection from the arguments.
     */
    private String mType;//类型，为"2"时显示底部栏
    private LinearLayout mLayout;
    /**
     * When it is 1, the button always reads as buy and always goes through getOrderId; any other
     * value downloads directly when the total is zero. It stays -1 without an arguments bundle,
     * but getInt gives 0 if the bundle lacks the key.
     */
    private int from_type=-1;//来自哪里的跳转
    /**
     * 计算要购买的商品以及小计
     */
    private BigDecimal calculatedAmount = BigDecimal.valueOf(0);
    /**
     * 第一层数据源
     */
    private ArrayList<LessonDetailObject.DataEntity.SectioinEntity> mGroupList = new ArrayList<>();
    /**
     * 选中的视频
     */
    private ArrayList<LessonDetailObject.DataEntity.SectioinEntity.VideosEntity> mVideoInfo = new ArrayList<>();
    /**
     * 二层数据源
     */
    private ArrayList<List<LessonDetailObject.DataEntity.SectioinEntity.VideosEntity>> mItemList = new ArrayList<>();
    private int i;
    /**
     * Videos decrypted for playback, in play order; only the last entry is encrypted again by
     * click and onDestroy.
     */
    private List<VideoInfo> id  = new ArrayList<>();
    /**
     * Created by showProgressDialog and closed by dismissProgressDialog from initData's callbacks.
     */
    CommonProgressDialog progressDialog = null;
    /**
     * groupPosition and childPosition come from the arguments and let addInfo pretick one video by
     * position; getOrderId sets both to -1, so later reloads stop pretickng it.
     */
    int groupPosition;
    int childPosition;
    /**
     * Matched against each video's videoid string in addInfo; -1 turns the match off, and without
     * arguments it keeps the int default 0.
     */
    private int videoid;
    /**
     * The framework needs this constructor to recreate the fragment; lessonId stays null in that
     * case.
     */
    public LessonCatalogFragment(){}
    /**
     * The lint check is suppressed for the argument constructor; lessonId passed here is not kept
     * in the arguments bundle, so recreation through the empty constructor loses it.
     */
    @SuppressLint("ValidFragment")
    public LessonCatalogFragment(String lessonId){
        this.lessonId=lessonId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so layout parameters on the XML root are not
        // applied.
        view = inflater.inflate(R.layout.activity_courses_list, null);
        // With no arguments every field keeps its default, so mType is null and the bottom bar
        // stays hidden.
        if (getArguments() == null) {
        } else {
            mType = getArguments().getString("type");
            from_type = getArguments().getInt("from_type");
            childPosition= getArguments().getInt("childPosition");
            groupPosition= getArguments().getInt("groupPosition");
            videoid= getArguments().getInt("videoid");
        }
        initView(view);
        // Each new view keeps only the record of the latest decrypted file.
        if (id.size() > 1) {
            id.subList(0, id.size() - 1).clear();
        }
        return view;
    }

    private void initView(View view) {
        mLayout = (LinearLayout) view.findViewById(R.id.ll_bottom_layout);
        mLeftSelect = (TextView) view.findViewById(R.id.tv_left_check);
        mLeftNum = (TextView) view.findViewById(R.id.tv_left_num);
        mRightDownload = (TextView) view.findViewById(R.id.tv_right_delet);
        mLeftSelect.setText(R.string.check_all);
        // This is only the starting label; calculatedAmount rewrites it once a total is known.
        if (from_type==1){
            mRightDownload.setText(R.string.video_buy);
        }else {
            mRightDownload.setText(R.string.app_state_download);
        }
        mRightDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled until a dialog, request or permission result ends the
                // press, which blocks repeated taps.
                mRightDownload.setClickable(false);
                // mVideoInfo is rebuilt from the isSelect flags in section order, so it reflects
                // the list as it is at the moment of the tap.
                mVideoInfo.clear();
                for (int i = 0; i < mItemList.size(); i++) {
                    for (int j = 0; j < mItemList.get(i).size(); j++) {
                        if (mItemList.get(i).get(j).isSelect == true) {
                            mVideoInfo.add(mItemList.get(i).get(j));
                        }
                    }
                }
                // Buy mode skips the network checks and the zero-total test; getOrderId itself
                // drops free and already-bought videos.
                if (from_type==1){
                    LessonCatalogFragment.this.getOrderId();//生成下单id
                }else {
                    // In download mode any positive total means some ticked video is still unpaid,
                    // so an order is made first instead of downloading.
                    if (calculatedAmount.compareTo(new BigDecimal("0")) > 0) {
                        LessonCatalogFragment.this.getOrderId();//生成下单id
                    } else {
                        // On Wi-Fi the permission flow starts at once. On mobile data a cost
                        // warning comes first. With no network the same warning is shown, but
                        // continuing only shows a toast.
                        if (NetworkUtils.isWifi(getActivity())) {
                            if (mVideoInfo.size() > 0) {
                                // Acp requests both storage permissions; onStart runs before any
                                // system prompt and decides whether to show one.
                                Acp.execute(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new AcpListener() {
                                    @Override
                                    public void onStart(PermissionRequest request) {
                                        // A permission stored as -1 in BaseApplication means it
                                        // was refused before. The settings dialog is shown instead
                                        // and the method returns without request.onExecute, so no
                                        // system prompt appears.
                                        for(String permission:Acp.getPermissions()){
                                            if (BaseApplication.getInstance().getIntData(permission)==-1){
                                                new AlertDialog.Builder(getContext()).setMessage("下载文件需要本地文件存储权限，权限拒绝了该功能暂时无法使用，您可以去设置中打开对应权限")
                                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                mRightDownload.setClickable(true);
                                                                dialog.dismiss();
                                                            }
                                                        }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Acp.startSetting(getContext());
                                                        dialog.dismiss();
                                                    }
                                                }).show();
                                                return;
                                            }
                                        }
                                        // Otherwise an explanation dialog is shown first:
                                        // confirming calls request.onExecute to go on to the
                                        // system prompt, and refusing records -1 for both
                                        // permissions and re-enables the button.
                                        new AlertDialog.Builder(getContext()).setMessage("下载文件需要将文件存储到本地，需要获取本地文件存储权限")
                                                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        for(String permission:Acp.getPermissions()){
                                                            BaseApplication.getInstance().setData(permission,-1);
                                                        }
                                                        mRightDownload.setClickable(true);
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
                                    public void onGranted() {
                                        // Hands the selected list to MyDownloadActivity with mode
                                        // 1; the list is the fragment's own mVideoInfo, which the
                                        // next button press clears.
                                        MyDownloadActivity.startActivity(getActivity(), mVideoInfo, 1);
                                        mRightDownload.setClickable(true);
                                    }

                                    @Override
                                    public void onDenied(List<String> list) {
                                        // Recording -1 here makes the next onStart go straight to
                                        // the settings dialog.
                                        for(String permission:Acp.getPermissions()){
                                            BaseApplication.getInstance().setData(permission,-1);
                                        }
                                        mRightDownload.setClickable(true);
                                    }

                                    @Override
                                    public void onShowRational(PermissionRequest rationalRequest) {
                                        // A rationale request is also recorded as a refusal, with
                                        // the same -1 flag.
                                        for(String permission:Acp.getPermissions()){
                                            BaseApplication.getInstance().setData(permission,-1);
                                        }
                                    }
                                });
                            } else {
                                LToast.showToast("请选择下载的章节");
                                mRightDownload.setClickable(true);
                            }

                        } else if(NetworkUtils.isNetworkAvailable(getActivity())){
                            // Mobile-data path: the custom bottom dialog warns about cost, and
                            // "continue" repeats the permission flow used on Wi-Fi.
                            new com.app.meiyuan.widgets.bottomdialog.AlertDialog(getActivity()).builder().setMsg("正在使用使用移动网络,下载将产生流量费用")
                                    .setPositiveButton("继续下载", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The selection is checked only after the user accepts
                                            // the cost warning, so an empty selection still shows
                                            // the warning first.
                                            if (mVideoInfo.size() > 0) {
                                                Acp.execute(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new AcpListener() {
                                                    @Override
                                                    public void onStart(PermissionRequest request) {
                                                        // Same refusal check as the Wi-Fi branch: a stored
                                                        // -1 shows the settings dialog and skips the system
                                                        // prompt.
                                                        for(String permission:Acp.getPermissions()){
                                                            if (BaseApplication.getInstance().getIntData(permission)==-1){
                                                                new AlertDialog.Builder(getContext()).setMessage("下载文件需要本地文件存储权限，权限拒绝了该功能暂时无法使用，您可以去设置中打开对应权限")
                                                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(DialogInterface dialog, int which) {
                                                                                mRightDownload.setClickable(true);
                                                                                dialog.dismiss();
                                                                            }
                                                                        }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        Acp.startSetting(getContext());
                                                                        dialog.dismiss();
                                                                    }
                                                                }).show();
                                                                return;
                                                            }
                                                        }
                                                        // Same explanation dialog as the Wi-Fi branch;
                                                        // "refuse" stores -1 for both permissions.
                                                        new AlertDialog.Builder(getContext()).setMessage("下载文件需要将文件存储到本地，需要获取本地文件存储权限")
                                                                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        for(String permission:Acp.getPermissions()){
                                                                            BaseApplication.getInstance().setData(permission,-1);
                                                                        }
                                                                        mRightDownload.setClickable(true);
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
                                                    public void onGranted() {
                                                        // Download starts with the same list and mode as the
                                                        // Wi-Fi branch.
                                                        MyDownloadActivity.startActivity(getActivity(), mVideoInfo, 1);
                                                        mRightDownload.setClickable(true);
                                                    }

                                                    @Override
                                                    public void onDenied(List<String> list) {
                                                        // Stores the refusal so later attempts go straight
                                                        // to the settings dialog.
                                                        for(String permission:Acp.getPermissions()){
                                                            BaseApplication.getInstance().setData(permission,-1);
                                                        }
                                                        mRightDownload.setClickable(true);
                                                    }

                                                    @Override
                                                    public void onShowRational(PermissionRequest rationalRequest) {
                                                        // As in the Wi-Fi branch, a rationale request is
                                                        // stored as a refusal.
                                                        for(String permission:Acp.getPermissions()){
                                                            BaseApplication.getInstance().setData(permission,-1);
                                                        }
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
                                    // Opens the general system settings screen by its action
                                    // string, then lets the button be pressed again.
                                    getActivity().startActivity(new Intent("android.settings.SETTINGS"));
                                    mRightDownload.setClickable(true);
                                }
                            }).show();

                        }else {
                            // No-network path: it reuses the mobile-data dialog text, but
                            // "continue" only asks the user to set up a network.
                            new com.app.meiyuan.widgets.bottomdialog.AlertDialog(getActivity()).builder().setMsg("正在使用使用移动网络,下载将产生流量费用")
                                    .setPositiveButton("继续下载", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            LToast.showToast("请先设置网络");
                                            mRightDownload.setClickable(true);
                                        }
                                    }).setNegativeButton("设置网络", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Same settings shortcut as the mobile-data dialog.
                                    getActivity().startActivity(new Intent("android.settings.SETTINGS"));
                                    mRightDownload.setClickable(true);
                                }
                            }).show();
                        }
                    }

                }
            }
        });
        //左下角全选监听
        mLeftSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The label text doubles as the select-all state, so the check depends on
                // check_all matching the string resource exactly.
                if (mLeftSelect.getText().toString().equals(getActivity().getResources().getString(R.string.check_all))) {
                    mLeftSelect.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.select_image), null, null, null);
                    mLeftSelect.setText(R.string.check_all_cancel);
                    allSelect(true);
                    // allSelect does not recompute the total, so calculatedAmount has to follow
                    // it.
                    calculatedAmount();
                } else {
                    mLeftSelect.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.no_select), null, null, null);
                    mLeftSelect.setText(R.string.check_all);
                    allSelect(false);
                    calculatedAmount();
                }
                expandableListViewaAdapter.notifyDataSetChanged();
            }
        });

        // The bottom bar shows only when mType is exactly "2"; null or any other value hides it.
        if (mType != null) {
            if (mType.equals("2")) {
                mLayout.setVisibility(View.VISIBLE);
            } else {
                mLayout.setVisibility(View.GONE);
            }
        } else {
            mLayout.setVisibility(View.GONE);
        }

        mExpandableListView = (ExpandableListView) view.findViewById(R.id.courses_listviews);
        mExpandableListView.setOnChildClickListener(this);
        // The group indicator is removed so the list draws no default expand arrow.
        mExpandableListView.setGroupIndicator(null);
        mExpandableListView.setVisibility(View.VISIBLE);

        // The flag is set on the next main-loop turn, after the list has handled the click. It
        // stores 1 when the group was expanded at click time, which means it is now collapsing,
        // and 0 otherwise, using the group id l as the index. Returning false lets the list expand
        // or collapse the group itself.
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView listView, View view, int i, long l) {
                if (listView.isGroupExpanded(i)) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            mGroupList.get((int) l).i = 1;
                            expandableListViewaAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            mGroupList.get((int) l).i = 0;
                            expandableListViewaAdapter.notifyDataSetChanged();
                        }
                    });

                }
                return false;
            }
        });
    }

    /**
     * 计算购买商品下列表
     */
    private void getOrderId() {
        // Reset so ids from an earlier press are not appended to.
        subjectIds = null;

        if (mVideoInfo != null && mVideoInfo.size() > 0) {
            for (int i = 0; i < mVideoInfo.size(); i++) {
                // Only selected videos with buy_status other than 2 and a price above zero are
                // billed. For example, a "0.00" video, a "9.90" video with status 1 and a "5.00"
                // video with status 2 give just the second video's id.
                float price = Float.parseFloat(mVideoInfo.get(i).getSale_price());
                if (mVideoInfo.get(i).getBuy_status() != 2 && price > 0) {
                    if (subjectIds == null) {
                        subjectIds = mVideoInfo.get(i).getCoursevideoid();
                    } else {
                        subjectIds = subjectIds + "," + mVideoInfo.get(i).getCoursevideoid();
                    }
                }
            }
            // If no selected video is payable, a toast is shown and the button is released, and no
            // request is sent.
            if (subjectIds != null) {
                //调用创建商品下单借口
                createOrder(subjectIds,mVideoInfo);
            } else {
                LToast.showToast("请选择要购买的章节");
                mRightDownload.setClickable(true);
            }

        } else {
            LToast.showToast("请选择要购买的章节");
            mRightDownload.setClickable(true);
        }
        // After the first purchase attempt, reloads no longer pretick the video chosen by
        // position.
        childPosition=-1;
        groupPosition=-1;
    }

    /**
     * 计算金额
     */
    public void calculatedAmount() {
        // Prices are summed per section, then across sections. For example, ticked "9.90" and
        // "5.00" in one section plus a ticked "3.00" with buy_status 2 in another give 14.90;
        // building each amount from its string keeps two decimals, so the label reads 共¥14.90.
        calculatedAmount = new BigDecimal(0);
        BigDecimal totalchild;
        for (int i = 0; i < mItemList.size(); i++) {
            totalchild = new BigDecimal(0);
            for (int j = 0; j < mItemList.get(i).size(); j++) {
                if (mItemList.get(i).get(j).isSelect == true && mItemList.get(i).get(j).getBuy_status() != 2) {
                    totalchild = new BigDecimal(mItemList.get(i).get(j).getSale_price()).add(totalchild);
                }
            }
            calculatedAmount = totalchild.add(calculatedAmount);
        }
        // The label and button are updated on the UI thread through UIUtils.post, with the total
        // as it stands when the runnable runs.
        UIUtils.post(new Runnable() {
            @Override
            public void run() {


                mLeftNum.setText("共¥" + String.valueOf(calculatedAmount));
                // A positive total turns the download label into buy-and-download, buy mode always
                // shows the buy label, and a zero total hides the amount.
                if (calculatedAmount.compareTo(new BigDecimal("0")) > 0) {
                    if (from_type==1){
                        mRightDownload.setText(R.string.video_buy);
                    }else {
                        mRightDownload.setText(getActivity().getResources().getString(R.string.buy_and_download));
                    }

                    mLeftNum.setVisibility(View.VISIBLE);
                } else {
                    if (from_type==1){
                        mRightDownload.setText(R.string.video_buy);
                    }else {
                        mRightDownload.setText(R.string.app_state_download);
                    }
                    mLeftNum.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Also refreshes the adapter once getData has created one.
     */
    public void allSelect(boolean bool) {
        // Each video in every section gets the same flag, including bought and free ones; the
        // total is not recomputed here.
        for (int i = 0; i < mItemList.size(); i++) {
            for (int j = 0; j < mItemList.get(i).size(); j++) {
                mItemList.get(i).get(j).isSelect = bool;
            }
        }
        if (null != expandableListViewaAdapter) {
            expandableListViewaAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Clears all three lists, then reloads the course from the server by lessonId; the lists stay
     * empty if the request fails or errno is not 0.
     */
    private void initData() {
        mVideoInfo.clear();
        mGroupList.clear();
        mItemList.clear();
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "/v3/course/get_info";
        // The session token identifies the user, so the reply can carry purchase state per video.
        params.addPostParameter("token", AccountManager.getInstance().getSession());
        params.addPostParameter("courseid", lessonId);
        params.addPostParameter("notbrowse", "1");
        HttpUtil.post(params, new BaseTextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.e("LESSON_DETAILS_DATA", responseString);
                LessonDetailObject data = JSONObject.parseObject(responseString, LessonDetailObject.class);
                dismissProgressDialog();
                // Data is used only when it parses, errno is 0 and the data part is present;
                // otherwise the cleared lists stay empty.
                if (null != data && data.errno == 0 && null != data.getData()) {
                    mGroupList.addAll(data.getData().getSectioin());
                    addInfo(data.getData());
                    expandableListViewaAdapter.notifyDataSetChanged();
                    calculatedAmount();
                }
            }
        });
    }

    /**
     * 创建商品订单
     */
    private void createOrder(final String subject, final ArrayList<LessonDetailObject.DataEntity.SectioinEntity.VideosEntity> mVideoInfo) {
        // Sends subjecttype "2" with the comma-joined ids from getOrderId. On failure only the
        // button is released.
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "/v3/order/create";
        params.addPostParameter("token", AccountManager.getInstance().getSession());
        params.addPostParameter("subjecttype", "2");
        params.addPostParameter("subjectid", subject);
        HttpUtil.post(params, new BaseTextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                mRightDownload.setClickable(true);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.e("ORDER_CREATE", responseString);
                OrderObject order = JSONObject.parseObject(responseString, OrderObject.class);
                // The order counts as created only when errno is 0 and the message is empty.
                // LessonDownloadActivity then receives the total, the order id as a string, the
                // whole selected list including free or bought videos, and from_type.
                if (null != order && order.errno == 0 && order.getData().getMessage().equals("")) {
                    LessonDownloadActivity.startForResultActivity(
                            getActivity(), calculatedAmount,
                            order.getData().getOrderid() + "", mVideoInfo, from_type);
                    mRightDownload.setClickable(true);
                } else {
                    if (null != order) {
                        // Any other reply with a body shows the server's message as a toast.
                        LToast.showToast(order.getData().getMessage());
                    }
                    mRightDownload.setClickable(true);
                }
            }
        });

    }

    /**
     * Adds every section's video list itself to mItemList, so the same video objects back both
     * lists and an isSelect change shows through either. The edit title joins section number, a
     * dash, the video number and the title; for example, "2", "3" and "Intro" give "2-3Intro".
     */
    private void addInfo(final LessonDetailObject.DataEntity data) {

        for (int j = 0; j < mGroupList.size(); j++) {
            String sectionNum = mGroupList.get(j).getSection_num();
            if (mType != null) {
                for (int i = 0; i < mGroupList.get(j).getVideos().size(); i++) {
                    // Pretick by position applies only while both positions are set, and matches
                    // only the single video at that section and index.
                    if(groupPosition!=-1 && childPosition!=-1){
                        if (groupPosition==j && childPosition ==i){
                            mGroupList.get(j).getVideos().get(i).isSelect=true;
                        }
                    }

                    // videoid is compared as text; for example, 57 becomes "57" and is matched
                    // against getVideoid().
                    if(videoid!=-1){
                        if (mGroupList.get(j).getVideos().get(i).getVideoid().equals(videoid+"")){
                            mGroupList.get(j).getVideos().get(i).isSelect=true;
                        }
                    }

                    // Course-level fields are copied onto each video so it carries what later
                    // screens need on its own.
                    mGroupList.get(j).getVideos().get(i).isShow = true;
                    mGroupList.get(j).getVideos().get(i).setTeacherName(data.getUserinfo().getSname());
                    mGroupList.get(j).getVideos().get(i).setLessontitle(data.getTitle());
                    mGroupList.get(j).getVideos().get(i).setLessonid(data.getCourseid());
                    mGroupList.get(j).getVideos().get(i).setIconLessonUrl(data.getThumb_url());
                    mGroupList.get(j).getVideos().get(i).setTeachericon(data.getUserinfo().getAvatar());
                    mGroupList.get(j).getVideos().get(i).setLessonid(data.getCourseid());
                    mGroupList.get(j).getVideos().get(i).setEditTitle(sectionNum + "-" + mGroupList.get(j).getVideos().get(i).getSection_video_num() + "" + mGroupList.get(j).getVideos().get(i).getTitle());
                }
            } else {

                // Without mType, videos are filled in the same way but are not marked as shown or
                // pretickd.
                for (int i = 0; i < mGroupList.get(j).getVideos().size(); i++) {
                    mGroupList.get(j).getVideos().get(i).setTeacherName(data.getUserinfo().getSname());
                    mGroupList.get(j).getVideos().get(i).setLessontitle(data.getTitle());
                    mGroupList.get(j).getVideos().get(i).setLessonid(data.getCourseid());
                    mGroupList.get(j).getVideos().get(i).setIconLessonUrl(data.getThumb_url());
                    mGroupList.get(j).getVideos().get(i).setTeachericon(data.getUserinfo().getAvatar());
                    mGroupList.get(j).getVideos().get(i).setLessonid(data.getCourseid());
                    mGroupList.get(j).getVideos().get(i).setEditTitle(sectionNum + "-" + mGroupList.get(j).getVideos().get(i).getSection_video_num() + "" + mGroupList.get(j).getVideos().get(i).getTitle());
                }
            }
            mItemList.add(mGroupList.get(j).getVideos());
        }
    }


    @Override
    public void click(View v) {
        // Called by the adapter when a tick changes; the total, label and button text follow from
        // it.
        calculatedAmount();
    }

    @Override
    public void click(int parent, int child, LessonDetailObject.DataEntity.SectioinEntity.VideosEntity videos) {
        // Looks up the local download record, keyed by coursevideoid parsed as a long.
        VideoInfo videoInfo = DBHelper.getDBHelper().getVideoDao().load(Long.parseLong(videos.getCoursevideoid()));
        final LessonDetailsActivity act = ((LessonDetailsActivity) LessonCatalogFragment.this.getActivity());
        // A record in downloadState 4 plays from its local path; any other case streams the
        // video's m3u8 url.
        if (null != videoInfo && videoInfo.downloadState == 4) {
            // A price that is empty or exactly "0.00" plays the file directly; any other price
            // goes through decryption.
            if (TextUtils.isEmpty(videoInfo.getSale_price()) || videoInfo.getSale_price().equals("0.00")) {
                act.startPlayer(videoInfo.getPath());
            } else {
                // The previously decrypted file is encrypted again before this one is decrypted,
                // so the id list's last entry is the only plain file it tracks.
                if (id.size() > 0) {
                    FileUtils.encrypt(id.get(id.size() - 1).getId(), id.get(id.size() - 1).getPath());
                }
                final VideoInfo info = videoInfo;
                FileUtils.decrypt(info);
                id.add(info);
                // Playback starts 200 ms after decryption rather than in the same call.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        act.startPlayer(info.getPath());
                    }
                }, 200);
            }
        } else {
            act.startPlayer(videos.getVideo_info().getM3u8url());
        }
    }

    /**
     * Passes the playing video's id to the adapter for highlighting; nothing happens before the
     * adapter exists.
     */
    public void selectPlayVideo(String coursevideoid) {
        if (null != expandableListViewaAdapter) {
            expandableListViewaAdapter.setSelect(coursevideoid);
            expandableListViewaAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each time the fragment returns, select-all is reset, then the data is reloaded from the host
     * activity and the total and button state are rebuilt.
     */
    @Override
    public void onResume() {
        super.onResume();
        subjectIds=null;
        mLeftSelect.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.no_select), null, null, null);
        mLeftSelect.setText(R.string.check_all);
        allSelect(false);
        // getData rebuilds the lists and adapter, and addInfo may tick preselected videos again
        // after the allSelect(false) above.
        getData();
        calculatedAmount();
        // Releases the button in case a press left it disabled before leaving the screen.
        mRightDownload.setClickable(true);

    }

    public CommonProgressDialog showProgressDialog() {
        // Any existing dialog is cancelled first, so only one progress dialog is held at a time.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = CommonProgressDialog.createDialog(getActivity());
        progressDialog.show();
        return progressDialog;
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    public void getData() {
        // Requires the host to be LessonDetailsActivity. With null data or zero sections, the
        // lists and the adapter are left as they were.
        LessonDetailObject.DataEntity data = ((LessonDetailsActivity) getActivity()).getData();

        if (data != null  && data.getSectioin().size() > 0) {
            mGroupList.clear();
            mItemList.clear();
            mGroupList.addAll(data.getSectioin());
            addInfo(data);
            // A new adapter is built on each reload and given from_type and videoid.
            expandableListViewaAdapter= new CatalogListViewaAdapter(getActivity(), mGroupList, mItemList, LessonCatalogFragment.this, from_type, videoid);
            mExpandableListView.setAdapter(expandableListViewaAdapter);
            expandableListViewaAdapter.notifyDataSetChanged();
            calculatedAmount();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Encrypts again the last file decrypted for playback when the fragment goes away.
        if (id.size() > 0) {
            FileUtils.encrypt(id.get(id.size() - 1).getId(), id.get(id.size() - 1).getPath());
        }
    }


    /**
     * listview按照定所要求显示高度
     * @param listView
     */
    public static void setListViewHeight(ExpandableListView listView) {
        //获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter the height is left unchanged.
        if (listAdapter == null) {
            return;
        }
        // The height is the sum of every item's measured height plus a divider between each pair;
        // for example, three 100 px items with 2 px dividers give 304.
        int totalHeight = 0; //初始化ListView的高度
        int count = listAdapter.getCount();
        //Listview的高度是ListView中的所有Item的高度总和
        for (int i = 0; i < count; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            //以像素为单位获得一个项目的长度
            listItem.measure(0, 0);
            //获取子项的高度
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        //为列表项之间的预留空间
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * 设置可展开ListView显示高度
     * @param listView  对应的ExpandableListView控件
     * @param group   当前点击的一级菜单位置
     */
    private void setListViewHeight(ExpandableListView listView, int group) {
        // Used for group clicks: it predicts the list's height after the clicked group toggles.
        ExpandableListAdapter listAdapter = listView.getExpandableListAdapter();
        int totalHeight = 0;
        // Width is capped at the list's width, while the height spec of 0 leaves each row
        // unconstrained vertically.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        //测量每一个一级菜单
        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            View groupItem = listAdapter.getGroupView(i, false, null, listView);
            groupItem.measure(widthSpec, 0);
            //累加一级菜单显示的高度
            totalHeight += groupItem.getMeasuredHeight();
            //第i个一级菜单展开并且不是自己点击的菜单项
            if ((listView.isGroupExpanded(i) && i != group)
                    //自己点击的菜单项并且处于非展开状态
                    || (!listView.isGroupExpanded(i) && i == group)) {
                //如果是展开状态累加每一个二级菜单的高度
                for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                    View listItem = listAdapter.getChildView(i, j, false, null, listView);
                    listItem.measure(widthSpec, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }
            }
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));
        // With no groups, the divider term is negative, the total falls below 10 and the height is
        // set to 200.
        if (height < 10) {
            height = 200;//随便定的大小。。。
        }
        params.height = height;
        listView.setLayoutParams(params);
        // Layout is requested so the new height is applied right away.
        listView.requestLayout();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return false;
    }
}

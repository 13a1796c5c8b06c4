package com.app.meiyuan.ui.lesson.video;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.RefreshDownEvent;
import com.app.meiyuan.adapter.ExpandableListViewAdapter;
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
import com.app.meiyuan.mvp.framework.base.VipInfoManager;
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
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the adapter's callback for both child selection and child playback, and as the list's
 * child-click listener; all state lives in the fields below and is shared with the adapter through
 * the list objects passed to it.
 */
public class LessonDetailsCatalogFragment extends BaseFragment implements ExpandableListViewAdapter.onCallback, ExpandableListView.OnChildClickListener {
    private ExpandableListViewAdapter expandableListViewaAdapter;
    private ExpandableListView mExpandableListView;
    private LinearLayout mLayout;
    private TextView mLeftSelect, mLeftNum, mRightDownload;
    /**
     * buyType "2" selects whole-course pricing, where the bar shows buyPrice and addInfo
     * overwrites every video's price; buyStatus "2" is read as already bought, which hides the
     * amount and shows the plain download label.
     */
    private String buyType, buyPrice, buyStatus, recommendFrom;//课程购买类型,用于区分课程章节购买
    /**
     * str collects the comma-joined coursevideoid values in getOrderId; mType "2" shows the bottom
     * bar, and any non-null mType turns on preselection in addInfo; teacherUid, courseId and
     * recommendFrom are sent with each order.
     */
    private String str = null, mType, teacherUid, courseId;
    private int from_type = -1, videoid;
    private String coursevideoid;//视频Id
    /**
     * Recomputed by calculatedAmount and by click(View); true when at least one video in mItemList
     * has isSelect set.
     */
    public boolean isSelectNum = false;
    private String lessonId;
    private BigDecimal calculatedAmount = BigDecimal.valueOf(0);
    /**
     * mGroupList and mItemList are handed to the adapter once in initView, so they are cleared and
     * refilled in place rather than replaced; each entry of mItemList is the same list object as a
     * section's getVideos(), so flags set through one are seen through the other.
     */
    private ArrayList<LessonDetailObject.DataEntity.SectioinEntity> mGroupList = new ArrayList<>();
    private ArrayList<LessonDetailObject.DataEntity.SectioinEntity.VideosEntity> mVideoInfo = new ArrayList<>();
    private ArrayList<List<LessonDetailObject.DataEntity.SectioinEntity.VideosEntity>> mItemList = new ArrayList<>();
    private int i;
    /**
     * VideoInfo records decrypted for playback, in play order; only the last entry is still
     * decrypted, since each new play re-encrypts the previous tail.
     */
    private List<VideoInfo> id = new ArrayList<>();
    /**
     * Only one dialog is tracked at a time; showProgressDialog cancels the previous one before
     * replacing it.
     */
    CommonProgressDialog progressDialog = null;
    /**
     * isShowVip is only a gate: the real check in isShowVip() also asks VipInfoManager. The amount
     * is waived only when isShareFree and isCanSee are both true.
     */
    private boolean isShowVip ; //vip
    private boolean isShareFree ;//分享减免
    private boolean isCanSee;

    /**
     * No-argument constructor; with it lessonId stays null and is posted as null courseid by
     * initData.
     */
    public LessonDetailsCatalogFragment() {
    }

    /**
     * lessonId is kept only in the field, not in the arguments Bundle, so it is absent whenever
     * the fragment is built through the no-argument constructor.
     */
    @SuppressLint("ValidFragment")
    public LessonDetailsCatalogFragment(String lessonId) {
        this.lessonId = lessonId;
    }

    /**
     * Order matters: arguments are read before initView because the adapter is built with
     * from_type and videoid, and initView must run before initData because the response handler
     * uses the adapter. allSelect and calculatedAmount here run on the just-cleared lists; the
     * response calls calculatedAmount again once data arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_catalog_courses_list, null);
        // The view can be created more than once while the fragment lives, and EventBus rejects a
        // second registration of the same subscriber, so the check keeps this from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (getArguments() != null) {
            mType = getArguments().getString("type");
            // Bundle.getInt returns 0 for a missing key, so from_type and videoid keep -1 only
            // when there are no arguments at all; with arguments but no "videoid", addInfo
            // compares against "0".
            from_type = getArguments().getInt("from_type");
            childPosition = getArguments().getInt("childPosition");
            groupPosition = getArguments().getInt("groupPosition");
            videoid = getArguments().getInt("videoid");
            coursevideoid = getArguments().getString("coursevideoid");
            teacherUid = getArguments().getString("TEACHERUID");
            recommendFrom = getArguments().getString("RECOMMEND_FROM");
            isShowVip = getArguments().getBoolean("is_vip_show");//设置全局变量值
            isShareFree = getArguments().getBoolean("is_share_free");
            isCanSee = getArguments().getBoolean("is_share_can_see");
        }

        initView(view);
        // Clears the decryption history and order string so a rebuilt view starts fresh, before
        // the reload below.
        id.clear();
        str = null;
        initData();
        // Resets the select-all control to its unselected state, which is also the state the click
        // handler below tests for.
        mLeftSelect.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.no_select), null, null, null);
        mLeftSelect.setText(R.string.check_all);
        allSelect(false);
        calculatedAmount();
        mRightDownload.setClickable(true);//设置下载按钮是否可点击
        return view;
    }

    /**
     * Binds the bottom bar, sets the button label by mode, wires the download and select-all
     * clicks, and builds the adapter over the shared lists.
     */
    private void initView(View view) {
        mLayout = (LinearLayout) view.findViewById(R.id.ll_bottom_layout);
        //选择
        mLeftSelect = (TextView) view.findViewById(R.id.tv_left_check);
        //金额
        mLeftNum = (TextView) view.findViewById(R.id.tv_left_num);
        //点击购买
        mRightDownload = (TextView) view.findViewById(R.id.tv_right_delet);

        mLeftSelect.setText(R.string.check_all);
        if (from_type == 1) {
            mRightDownload.setText(R.string.video_buy);
        } else {
            mRightDownload.setText(R.string.app_state_download);
        }

        mRightDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountManager.getInstance().isLogin()) {
                    AccountManager.getInstance().gotoLogin(getActivity());
                } else {
                    //防止重复点击setClickable
                    mRightDownload.setClickable(false);
                    toDownOrPay();//下载支付
                }
            }
        });
        //全选
        mLeftSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle keeps no flag: its state is read back from the label text, so the
                // label must be set to check_all or check_all_cancel every time selection changes.
                if (mLeftSelect.getText().toString().equals(getActivity().getResources().getString(R.string.check_all))) {
                    mLeftSelect.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.select_image), null, null, null);
                    mLeftSelect.setText(R.string.check_all_cancel);
                    /**
                     * true 全选 ,false取消全选
                     */
                    allSelect(true);
                    // In whole-course mode the bar shows the course price, not a sum. The second
                    // if/else sets the final text: blank under VIP or when both share flags are
                    // true, otherwise the price, e.g. buyPrice "99" gives "共¥99".
                    if (buyType != null && buyType.equals("2")) {
                        if (isShowVip()) {
                            mLeftNum.setText("");
                        } else {
                            mLeftNum.setText("共¥" + buyPrice);
                        }

                        if (isShowVip() || (isShareFree && isCanSee)){
                            mLeftNum.setText("");
                        }else{
                            mLeftNum.setText("共¥" + buyPrice);
                        }

                        // Already-bought courses get the plain download label and no amount;
                        // otherwise the buy-and-download label with the amount shown.
                        if (buyStatus != null && buyStatus.equals("2")) {
                            mRightDownload.setText(R.string.app_state_download);
                            mLeftNum.setVisibility(View.GONE);
                        } else {
                            mRightDownload.setText(R.string.buy_and_download);
                            mLeftNum.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Per-video pricing: the total depends on which videos are unbought, so it
                        // is recomputed rather than set here.
                        calculatedAmount();
                    }
                } else {
                    mLeftSelect.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.no_select), null, null, null);
                    mLeftSelect.setText(R.string.check_all);
                    allSelect(false);
                    // Deselecting everything in whole-course mode hides the amount and restores
                    // the download label.
                    if (buyType != null && buyType.equals("2")) {
                        mLeftNum.setVisibility(View.GONE);
                        mRightDownload.setText(R.string.app_state_download);
                    } else {
                        calculatedAmount();
                    }
                }
                // allSelect already redraws; this second redraw follows the label and amount
                // changes.
                expandableListViewaAdapter.notifyDataSetChanged();

            }
        });
        // The bottom bar with select-all, amount and the button appears only when the type
        // argument is "2".
        if (mType != null && mType.equals("2")) {
            mLayout.setVisibility(View.VISIBLE);
        } else {
            mLayout.setVisibility(View.GONE);
        }
        mExpandableListView = (ExpandableListView) view.findViewById(R.id.courses_listviews);
        mExpandableListView.setOnChildClickListener(this);
        mExpandableListView.setGroupIndicator(null);
        mExpandableListView.setVisibility(View.VISIBLE);
        // The adapter holds these exact list objects, which is why initData and addInfo mutate
        // them in place; from_type and videoid are fixed at construction time.
        expandableListViewaAdapter = new ExpandableListViewAdapter(getActivity(), mGroupList, mItemList, this, from_type, videoid);
        mExpandableListView.setAdapter(expandableListViewaAdapter);
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, final long id) {
                // In modes 0 and 1 returning false at once lets the list expand or collapse with
                // no marker update.
                if (from_type == 0 || from_type == 1) {
                    return false;
                }
                // This runs before the list toggles the group, so an expanded group is about to
                // collapse. The posted runnable runs after the toggle, writes 1 (collapsing) or 0
                // (expanding) into the i field of the section at the group id used as index, and
                // redraws.
                if (parent.isGroupExpanded(groupPosition)) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            mGroupList.get((int) id).i = 1;
                            expandableListViewaAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            mGroupList.get((int) id).i = 0;
                            expandableListViewaAdapter.notifyDataSetChanged();
                        }
                    });
                }
                return false;
            }
        });
    }


    /**
     * Collects every selected video into mVideoInfo, then chooses between ordering and
     * downloading. Example with per-video pricing: selected unbought videos at 5.00 and 3.00 give
     * calculatedAmount 8.00, so an order is made; if all selected were bought the amount is 0 and
     * the flow downloads.
     */
    private void toDownOrPay() {
        mVideoInfo.clear();
        for (int i = 0; i < mItemList.size(); i++) {
            for (int j = 0; j < mItemList.get(i).size(); j++) {
                if (mItemList.get(i).get(j).isSelect) {
                    mVideoInfo.add(mItemList.get(i).get(j));
                }
            }
        }
        // Buy mode always goes to ordering, even at a zero amount; getOrderId then rejects
        // selections with nothing payable.
        if (from_type == 1) {
            getOrderId();
        } else {
            if (calculatedAmount.compareTo(new BigDecimal("0")) > 0) {
                getOrderId();
            } else if (buyType != null && buyType.equals("2") && buyStatus.equals("1") && !isShowVip()) {
                if (buyPrice != null && !TextUtils.isEmpty(buyPrice) && Double.valueOf(buyPrice) > 0) {
                    //判断是否购买
                    if (buyStatus.equals("1") && !isShowVip && (!isShareFree || !isCanSee)) {
                        getOrderId();
                    } else {
                        downLoad();
                    }
                } else {
                    downLoad();
                }
            } else {
                downLoad();
            }
        }

    }

    /**
     * Three routes: on mobile data a confirm dialog comes first; with no network the same dialog's
     * continue button only shows a toast; on Wi-Fi it goes straight to the permission request.
     * Each route ends by opening MyDownloadActivity with mVideoInfo or by re-enabling the button.
     */
    private void downLoad() {
        //使用移动网络
        if (!NetworkUtils.isWifi(getActivity())) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                new com.app.meiyuan.widgets.bottomdialog.AlertDialog(getActivity()).builder().setMsg("正在使用使用移动网络,下载将产生流量费用")
                        .setPositiveButton("继续下载", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty selection stops here with a toast; the permission
                                // request is made only for a non-empty list.
                                if (mVideoInfo.size() > 0) {
                                    // Acp drives the permission flow through four callbacks:
                                    // onStart before the system request, then onGranted,
                                    // onShowRational or onDenied.
                                    Acp.execute(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, new AcpListener() {


                                        @Override
                                        public void onGranted() {
                                            // Opens the download list with the selected videos;
                                            // the button is set clickable again afterwards.
                                            MyDownloadActivity.startActivity(getActivity(), mVideoInfo, 1);
                                            /**
                                             * 用于防止重复点击
                                             */
                                            mRightDownload.setClickable(true);
                                        }

                                        @Override
                                        public void onStart(PermissionRequest permissionRequest) {

                                            // A -1 stored under a permission name records an
                                            // earlier refusal; if any permission has it, the user
                                            // is sent to settings and no system request is made,
                                            // so the prompt is not repeated.
                                            for (String per : Acp.getPermissions()) {
                                                if (BaseApplication.getInstance().getIntData(per) == -1) {
                                                    new AlertDialog.Builder(getContext())
                                                            .setMessage("下载文件需要使用文件存储权限，权限被拒绝无法使用该功能，您可以去设置中打开对应权限").setNegativeButton("取消", new DialogInterface.OnClickListener() {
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

                                            // First time: explain why storage is needed before
                                            // asking; only the confirm button lets the real
                                            // request go ahead.
                                            new AlertDialog.Builder(getContext())
                                                    .setMessage("下载文件功能需要将文件存储到本地，需要获取本地文件存储权限").setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    for (String per : Acp.getPermissions()) {
                                                        // Declining here records -1 for both permissions, so
                                                        // the next attempt takes the settings route in
                                                        // onStart.
                                                        BaseApplication.getInstance().setData(per, -1);
                                                    }
                                                    dialog.dismiss();
                                                    mRightDownload.setClickable(true);
                                                }
                                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Continues the Acp request; the button stays
                                                    // disabled here and is re-enabled by whichever
                                                    // result callback runs.
                                                    permissionRequest.onExecute();
                                                    dialog.dismiss();
                                                }
                                            }).show();
                                        }

                                        @Override
                                        public void onShowRational(PermissionRequest permissionRequest) {
                                            // A rationale request counts as a refusal: it records
                                            // -1 and does not ask again.
                                            for (String per : Acp.getPermissions()) {
                                                BaseApplication.getInstance().setData(per, -1);
                                            }
                                            mRightDownload.setClickable(true);
                                        }

                                        @Override
                                        public void onDenied(List<String> list) {
                                            // Denial also records -1, so later taps go to the
                                            // settings dialog instead of the system prompt.
                                            for (String per : Acp.getPermissions()) {
                                                BaseApplication.getInstance().setData(per, -1);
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
                        // Opens the system settings screen so the user can switch networks; the
                        // download is not started.
                        getActivity().startActivity(new Intent(Settings.ACTION_SETTINGS));
                        mRightDownload.setClickable(true);
                    }
                }).show();
            } else {
                // With no network at all, continuing only shows a toast.
                new com.app.meiyuan.widgets.bottomdialog.AlertDialog(getActivity()).builder().setMsg("正在使用使用移动网络,下载将产生流量费用")
                        .setPositiveButton("继续下载", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With no network, continuing never downloads; the user is told to
                                // set up the network first.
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
        } else {
            //跳转到下载页面
            if (mVideoInfo.size() > 0) {
                // Wi-Fi path: same permission flow as on mobile data, without the data-cost
                // dialog.
                Acp.execute(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, new AcpListener() {


                    @Override
                    public void onGranted() {
                        MyDownloadActivity.startActivity(getActivity(), mVideoInfo, 1);
                        mRightDownload.setClickable(true);
                    }

                    @Override
                    public void onStart(PermissionRequest permissionRequest) {


                        for (String per : Acp.getPermissions()) {
                            // Same stored -1 check as on mobile data: a remembered refusal goes
                            // straight to the settings dialog.
                            if (BaseApplication.getInstance().getIntData(per) == -1) {
                                new AlertDialog.Builder(getContext())
                                        .setMessage("下载文件需要本地文件存储权限，权限拒绝了该功能暂时无法使用，您可以去设置中打开对应权限").setNegativeButton("取消", new DialogInterface.OnClickListener() {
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

                        new AlertDialog.Builder(getContext())
                                .setMessage("下载文件需要将文件存储到本地，需要获取本地文件存储权限").setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                for (String per : Acp.getPermissions()) {
                                    // Records the refusal for both permissions so the system
                                    // prompt is not shown again.
                                    BaseApplication.getInstance().setData(per, -1);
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

                        for (String per : Acp.getPermissions()) {
                            BaseApplication.getInstance().setData(per, -1);
                        }
                        mRightDownload.setClickable(true);

                    }

                    @Override
                    public void onDenied(List<String> list) {
                        for (String per : Acp.getPermissions()) {
                            BaseApplication.getInstance().setData(per, -1);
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

    /**
     * Builds str from selected videos that are unbought and priced above zero, e.g. selected ids
     * 11 (5.00, unbought), 12 (bought) and 13 (0.00) give "11". Every selected sale_price must
     * parse as a number. Whole-course mode orders with an empty id string; per-video mode needs at
     * least one payable id.
     */
    private void getOrderId() {
        str = null;
        if (mVideoInfo != null && mVideoInfo.size() > 0) {
            for (int i = 0; i < mVideoInfo.size(); i++) {
                float f1 = Float.parseFloat(mVideoInfo.get(i).getSale_price());
                if (mVideoInfo.get(i).getBuy_status() != 2 && f1 > 0) {
                    if (str == null) {
                        str = mVideoInfo.get(i).getCoursevideoid();
                    } else {
                        str = str + "," + mVideoInfo.get(i).getCoursevideoid();
                    }
                }
            }
            // In whole-course mode the order covers the course, so no video ids are sent and the
            // str check is skipped.
            if (buyType != null && buyType.equals("2")) {
                createOrder("", mVideoInfo);
            } else {
                if (str != null) {
                    createOrder(str, mVideoInfo);
                } else {
                    LToast.showToast("请选择要购买的章节");
                    mRightDownload.setClickable(true);
                }
            }
        } else {
            LToast.showToast("请选择要购买的章节");
            mRightDownload.setClickable(true);
        }
        // Clearing the argument positions stops a later reload through addInfo from selecting the
        // same video again.
        childPosition = -1;
        groupPosition = -1;
    }

    /**
     * Sums per section, then across sections. Example: section one has selected A 5.00 unbought
     * and selected B 3.00 bought, section two has selected C 2.50 unbought; the total is 7.50 and
     * isSelectNum is true. BigDecimal built from the price strings keeps the two decimals exact.
     */
    public void calculatedAmount() {
        isSelectNum = false;
        calculatedAmount = new BigDecimal(0);
        for (int i = 0; i < mItemList.size(); i++) {
            BigDecimal b1 = new BigDecimal(0);
            for (int j = 0; j < mItemList.get(i).size(); j++) {
                // Bought videos count toward isSelectNum but not toward the price, so a selection
                // of only bought videos gives a total of 0 and the download label.
                if (mItemList.get(i).get(j).isSelect && mItemList.get(i).get(j).getBuy_status() != 2) {
                    b1 = new BigDecimal(mItemList.get(i).get(j).getSale_price()).add(b1);
                }
                if (mItemList.get(i).get(j).isSelect) {
                    isSelectNum = true;
                }
            }
            calculatedAmount = b1.add(calculatedAmount);
        }

        //vip 0
        if (isShowVip()) {
            calculatedAmount = new BigDecimal(0);
        }

        //分享减免 0
        if (isShareFree && isCanSee) {
            calculatedAmount = new BigDecimal(0);
        }

        //刷新金额与按钮显示
        UIUtils.post(new Runnable() {
            @Override
            public void run() {
                if (isShowVip()) {
                    mLeftNum.setText("");
                } else {
                    // BigDecimal keeps the scale of the summed strings, so 5.00 plus 2.50 shows as
                    // "共¥7.50".
                    mLeftNum.setText("共¥" + String.valueOf(calculatedAmount));
                }
                // The label depends only on whether anything is payable: buy mode keeps video_buy,
                // otherwise buy-and-download or plain download.
                if (calculatedAmount.compareTo(new BigDecimal("0")) > 0) {
                    if (from_type == 1) {
                        mRightDownload.setText(R.string.video_buy);
                    } else {
                        mRightDownload.setText(getActivity().getResources().getString(R.string.buy_and_download));
                    }
                    mLeftNum.setVisibility(View.VISIBLE);
                } else {
                    if (from_type == 1) {
                        mRightDownload.setText(R.string.video_buy);
                    } else {
                        mRightDownload.setText(R.string.app_state_download);
                    }
                    mLeftNum.setVisibility(View.GONE);
                }

                // Deselecting the last video returns the select-all toggle to its unselected
                // label, which the toggle's click handler reads as its state.
                if (isSelectNum == false) {
                    mLeftSelect.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.no_select), null, null, null);
                    mLeftSelect.setText(R.string.check_all);
                    allSelect(false);
                }
                Log.e("isSelectNum", isSelectNum + "");
            }
        });
    }

    /**
     * 全选
     *
     * @param b true 全选 ,false取消全选
     */
    public void allSelect(boolean b) {
        // Writes isSelect on each video through mItemList; the same objects sit in mGroupList, so
        // the adapter shows the change after the redraw below.
        for (int i = 0; i < mItemList.size(); i++) {
            for (int j = 0; j < mItemList.get(i).size(); j++) {
                mItemList.get(i).get(j).isSelect = b;
            }
        }
        expandableListViewaAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The lists are cleared at once and stay empty until a successful response; on failure or
        // a non-zero errno they stay empty.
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
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.e("LESSON_DETAILS_DATA", responseString);
                LessonDetailObject lessonDetailObject = JSONObject.parseObject(responseString, LessonDetailObject.class);
                dismissProgressDialog();
                // Data is filled only for a parsed response with errno 0 and a non-null data
                // block.
                if (lessonDetailObject != null) {
                    if (lessonDetailObject.errno == 0) {
                        if (lessonDetailObject.getData() != null) {
                            // buyType is stored before addInfo, which uses it to overwrite prices;
                            // calculatedAmount runs after addInfo so it sums the final prices; the
                            // adapter is then told the buy type and redrawn.
                            buyType = lessonDetailObject.getData().buy_type;
                            buyStatus = lessonDetailObject.getData().buy_status;
                            buyPrice = lessonDetailObject.getData().course_sale_price;
                            courseId = lessonDetailObject.getData().getCourseid();
                            mGroupList.addAll(lessonDetailObject.getData().getSectioin());
                            addInfo(lessonDetailObject.getData());
                            calculatedAmount();
                            expandableListViewaAdapter.setBuyType(buyType);
                            expandableListViewaAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * 下单
     */
    private void createOrder(String coursevideoidStr, final ArrayList<LessonDetailObject.DataEntity.SectioinEntity.VideosEntity> mVideoInfo) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3/order/create";
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        // The subject id is empty in whole-course mode and the comma-joined coursevideoid values
        // otherwise.
        param.addPostParameter("subjecttype", "2");
        param.addPostParameter("subjectid", coursevideoidStr);
        param.addPostParameter("teacheruid", teacherUid);
        param.addPostParameter("courseid", courseId);
        param.addPostParameter("recommend_from", recommendFrom);
        HttpUtil.post(param, new BaseTextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.e("ORDER_CREATE", responseString);
                final OrderObject obj = JSONObject.parseObject(responseString, OrderObject.class);
                if (obj != null && obj.errno == 0 && TextUtils.isEmpty(obj.getData().getMessage())) {

                    Acp.execute(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, new AcpListener() {


                        @Override
                        public void onGranted() {
                            // Passes the current calculatedAmount, the server's order id as text,
                            // the selected videos and the mode to the payment and download screen.
                            LessonDownloadActivity.startForResultActivity(getActivity(), calculatedAmount, obj.getData().getOrderid() + "", mVideoInfo, from_type);
                            mRightDownload.setClickable(true);
                        }

                        @Override
                        public void onStart(PermissionRequest permissionRequest) {
                            for (String per : Acp.getPermissions()) {
                                // A remembered refusal sends the user to settings; the order
                                // already exists but its screen is not opened.
                                if (BaseApplication.getInstance().getIntData(per) == -1) {
                                    new AlertDialog.Builder(getContext())
                                            .setMessage("下载文件需要本地文件存储权限，权限拒绝了该功能暂时无法使用，您可以去设置中打开对应权限").setNegativeButton("取消", new DialogInterface.OnClickListener() {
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

                            new AlertDialog.Builder(getContext())
                                    .setMessage("下载文件需要将文件存储到本地，需要获取本地文件存储权限").setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Refusal is remembered the same way as in downLoad, so the
                                    // next order goes to the settings dialog.
                                    for (String per : Acp.getPermissions()) {
                                        BaseApplication.getInstance().setData(per, -1);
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

                            for (String per : Acp.getPermissions()) {
                                BaseApplication.getInstance().setData(per, -1);
                            }
                            mRightDownload.setClickable(true);
                        }

                        @Override
                        public void onDenied(List<String> list) {
                            for (String per : Acp.getPermissions()) {
                                BaseApplication.getInstance().setData(per, -1);
                            }
                            mRightDownload.setClickable(true);
                        }
                    });

                } else {
                    // The server's message is shown only when the data block is present; the
                    // button is re-enabled in either case.
                    if (obj != null && obj.getData() != null) {
                        LToast.showToast(obj.getData().getMessage());
                    }
                    mRightDownload.setClickable(true);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Any transport failure re-enables the button so the user can retry.
                LToast.showToast("网络异常，请稍后重试");
                mRightDownload.setClickable(true);

            }
        });
    }

    /**
     * For each section, fills every video with course-level display data and an edit title of
     * section_num, "-", section_video_num and title, e.g. "2", "3", "Shading" give "2-3Shading".
     * When mType is non-null it also preselects and marks videos; then it appends the section's
     * own video list to mItemList.
     */
    private void addInfo(LessonDetailObject.DataEntity data) {
        for (int i = 0; i < mGroupList.size(); i++) {
            LessonDetailObject.DataEntity.SectioinEntity sectioiEnt = mGroupList.get(i);
            String section_num = sectioiEnt.getSection_num();
            if (mType != null) {//两种显示形式
                for (int j = 0; j < sectioiEnt.getVideos().size(); j++) {
                    // Preselects the video at the argument group and child position; after
                    // getOrderId sets both to -1 this is skipped.
                    if (groupPosition != -1 && childPosition != -1) {
                        if (groupPosition == i) {
                            if (childPosition == j) {
                                mGroupList.get(i).getVideos().get(j).isSelect = true;
                            }
                        }
                    }
                    // The numeric videoid is compared as text with each video's id; -1 disables
                    // the match.
                    if (videoid != -1 && mGroupList.get(i).getVideos().get(j).getVideoid().equals(videoid + "")) {
                        mGroupList.get(i).getVideos().get(j).isSelect = true;
                    }
                    // Set only in the mType branch; the adapter is the only other holder of these
                    // objects.
                    mGroupList.get(i).getVideos().get(j).isShow = true;

                    mGroupList.get(i).getVideos().get(j).setTeacherName(data.getUserinfo().getSname());
                    mGroupList.get(i).getVideos().get(j).setLessontitle(data.getTitle());
                    mGroupList.get(i).getVideos().get(j).setLessonid(data.getCourseid());
                    mGroupList.get(i).getVideos().get(j).setIconLessonUrl(data.getThumb_url());
                    mGroupList.get(i).getVideos().get(j).setTeachericon(data.getUserinfo().getAvatar());
                    mGroupList.get(i).getVideos().get(j).setLessonid(data.getCourseid());
                    mGroupList.get(i).getVideos().get(j).setEditTitle(section_num + "-" + mGroupList.get(i).getVideos().get(j).getSection_video_num() + mGroupList.get(i).getVideos().get(j).getTitle());

                    //如果是精品课则需要保持价格
                    if (buyType != null && buyType.equals("2")) {
                        // Each video then carries the whole course price, so in this mode
                        // calculatedAmount counts the course sale price once per selected unbought
                        // video.
                        mGroupList.get(i).getVideos().get(j).setPrice(data.course_price);
                        mGroupList.get(i).getVideos().get(j).setSale_price(data.course_sale_price);
                    }
                }
            } else {
                for (int j = 0; j < sectioiEnt.getVideos().size(); j++) {
                    mGroupList.get(i).getVideos().get(j).setTeacherName(data.getUserinfo().getSname());
                    mGroupList.get(i).getVideos().get(j).setLessontitle(data.getTitle());
                    mGroupList.get(i).getVideos().get(j).setLessonid(data.getCourseid());
                    mGroupList.get(i).getVideos().get(j).setIconLessonUrl(data.getThumb_url());
                    mGroupList.get(i).getVideos().get(j).setTeachericon(data.getUserinfo().getAvatar());
                    mGroupList.get(i).getVideos().get(j).setLessonid(data.getCourseid());
                    mGroupList.get(i).getVideos().get(j).setEditTitle(section_num + "-" + mGroupList.get(i).getVideos().get(j).getSection_video_num() + mGroupList.get(i).getVideos().get(j).getTitle());
                }
            }
            // Adds the section's own list object, not a copy, which keeps mItemList and mGroupList
            // in step.
            mItemList.add(mGroupList.get(i).getVideos());
        }
        // Buy mode also preselects the video whose coursevideoid came in the arguments.
        if (from_type == 1) {
            if (coursevideoid != null) {
                for (int i = 0; i < mItemList.size(); i++) {
                    for (int j = 0; j < mItemList.get(i).size(); j++) {
                        if (coursevideoid.equals(mItemList.get(i).get(j).getCoursevideoid())) {
                            mItemList.get(i).get(j).isSelect = true;
                        }
                    }
                }
            }
        }

    }

    /**
     * 子教程选中回调的方法
     */
    @Override
    public void click(View view) {
        if (buyType != null && buyType.equals("2")) {
            //设置精品课的内容
            if (buyPrice != null) {
                isSelectNum = false;
                UIUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowVip()) {
                            mLeftNum.setText("");
                        } else {
                            mLeftNum.setText("共¥" + buyPrice);
                        }

                        // A missing or zero course price is treated as free, giving the download
                        // label outside buy mode.
                        if (!TextUtils.isEmpty(buyPrice) && (new BigDecimal(buyPrice).compareTo(new BigDecimal("0")) > 0)) {
                            if (from_type == 1) {
                                mRightDownload.setText(R.string.video_buy);
                            } else {
                                if (buyStatus != null && buyStatus.equals("2")) {
                                    mRightDownload.setText(R.string.app_state_download);
                                } else {
                                    if (isShowVip()) {
                                        mRightDownload.setText(R.string.app_state_download);
                                    } else {
                                        mRightDownload.setText(getActivity().getResources().getString(R.string.buy_and_download));
                                    }
                                }
                            }
                        } else {
                            if (from_type == 1) {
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
                        // With nothing selected the toggle and label fall back to their unselected
                        // state even in buy mode.
                        if (isSelectNum == false) {
                            mLeftSelect.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.no_select), null, null, null);
                            mLeftSelect.setText(R.string.check_all);
                            allSelect(false);
                            mRightDownload.setText(R.string.app_state_download);
                        }
                        // Bought courses hide the amount; otherwise it stays visible even when the
                        // text was blanked for VIP.
                        if (buyStatus != null && buyStatus.equals("2")) {
                            mLeftNum.setVisibility(View.GONE);
                        } else {
                            mLeftNum.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } else {
            //设置普通子项金额
            calculatedAmount();
        }
    }


    /**
     * Returning false leaves the click unconsumed; selection and playback reach this class through
     * the adapter callbacks.
     */
    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
        return false;
    }

    /**
     * Argument positions of the video to preselect in addInfo; getOrderId sets both to -1.
     */
    int childPosition;
    int groupPosition;

    /**
     * 跳转播放
     */
    @Override
    public void click(int g, int chil, LessonDetailObject.DataEntity.SectioinEntity.VideosEntity videosEntity) {

        final VideoInfo items = DBHelper.getDBHelper().getVideoDao().load(Long.parseLong(videosEntity.getCoursevideoid()));
        final LessonDetailsActivity acitvity = (LessonDetailsActivity) getActivity();
        if (items != null && items.downloadState == 4) {
            // Local files with a price other than empty or "0.00" are kept encrypted. Example:
            // playing paid A then paid B decrypts A, then re-encrypts A and decrypts B, leaving id
            // as [A, B].
            if (!TextUtils.isEmpty(items.getSale_price()) && !items.getSale_price().equals("0.00")) {
                // 重新加密上一个解密播放的文件，再解密当前文件
                if (id.size() > 0) {
                    FileUtils.encrypt(id.get(id.size() - 1).getId(), id.get(id.size() - 1).getPath());
                }
                FileUtils.decrypt(items);
                id.add(items);
                // The player is started 200 ms after the decrypt call, not at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        acitvity.startPlayer(items.getPath());
                    }
                }, 200);
            } else {
                // Free downloads are not encrypted and play straight from their path.
                acitvity.startPlayer(items.getPath());
            }
        } else {
            acitvity.startPlayer(videosEntity.getVideo_info().getM3u8url());
        }
    }


    /**
     * Public hook to mark the playing video; the null check covers calls made before onCreateView
     * has built the adapter.
     */
    public void selectPlayVideo(String playVideoId) {
        if (expandableListViewaAdapter != null) {
            expandableListViewaAdapter.setSelect(playVideoId);
            expandableListViewaAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Under EventBus's default thread mode this runs on the posting thread and touches views
     * directly. A refresh repeats the reset and reload done in onCreateView.
     */
    @Subscribe
    public void onEvent(RefreshDownEvent refreshDownEvent) {
        Log.e("RefreshDownEvent", "RefreshDownEvent");
        if (refreshDownEvent.isRefresh()) {
            str = null;
            initData();
            mLeftSelect.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.no_select), null, null, null);
            mLeftSelect.setText(R.string.check_all);
            allSelect(false);
            calculatedAmount();
            mRightDownload.setClickable(true);//设置下载按钮是否可点击
        }
    }

    /**
     * Redraws rows from the current lists when the fragment returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        expandableListViewaAdapter.notifyDataSetChanged();
    }

    /**
     * Cancels any tracked dialog before creating a new one, so at most one is held.
     */
    public CommonProgressDialog showProgressDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = CommonProgressDialog.createDialog(getActivity());
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Safe to call when nothing is showing; initData calls it on both success and failure.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Unregisters from EventBus and re-encrypts the last decrypted file; earlier entries were
     * re-encrypted when the next video was played.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解绑事件总线
        if (id.size() > 0) {
            FileUtils.encrypt(id.get(id.size() - 1).getId(), id.get(id.size() - 1).getPath());
        }
    }

    /**
     * True only when the isShowVip argument flag is set and VipInfoManager reports VIP; with the
     * flag off it is false whatever the membership.
     */
    public boolean isShowVip(){
        boolean isShow = false;
        if (isShowVip){
            isShow = VipInfoManager.getInstance().isVip();
        }
        return isShow;
    }
}

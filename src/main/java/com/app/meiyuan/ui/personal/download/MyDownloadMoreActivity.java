/*
 * Shows the downloaded videos of one lesson, found from a video id passed in the intent, and lets
 * the user play, bulk-select and delete them. onCreate registers with EventBus, builds the views
 * and click handlers in initView, then fills mData from the local video table in initData. The
 * adapter is handed the mData list itself, so each change to the list or its rows is followed by
 * notifyDataSetChanged. Edit mode, select-all and deletion all work by writing "1" or "0" string
 * flags on the VideoInfo rows. Paid videos are decrypted before playback and the previously played
 * one is encrypted again, with played ids kept in videoid.
 */
package com.app.meiyuan.ui.personal.download;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.DownloadMoreBaseAdapter;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.VideoInfo;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.dowload.DownloadManager;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.mvp.framework.base.VipInfoManager;
import com.app.meiyuan.mvp.framework.ui.personal.vip.BuyVipActivity;
import com.app.meiyuan.player.PlayerActivity;
import com.app.meiyuan.ui.lesson.video.LessonDownloadActivity;
import com.app.meiyuan.util.DBHelper;
import com.app.meiyuan.util.FileUtils;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.RecycleDecoration;
import com.app.meiyuan.util.UIUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的下载 列表界面
 */

public class MyDownloadMoreActivity extends BaseActivity implements DownloadMoreBaseAdapter.onSelectCallback{

    private TextView mTvTitle;
    private TextView mTvTitleRight;
    private ImageView mIvBack;
    private RecyclerView mListView;
    // RecyclerView适配器
    private DownloadMoreBaseAdapter mAdapter;
    //RecyclerView 数据
    private ArrayList<VideoInfo> mData = new ArrayList<>();
    private ArrayList<selectInfo> mSelect = new ArrayList<>();
    /**
     * Ids of paid videos decrypted for playback from this screen, in play order; the last entry is
     * the one encrypted again before the next paid play.
     */
    private List<Long> videoid = new ArrayList<>();
    /**
     * id is the video row id read from the intent; lessonId is parsed from that row and used both
     * to pick the lesson's other rows and to open the lesson's download page.
     */
    private Long lessonId, id;
    private LinearLayout mBottomLayout;
    private ScrollView mScrollView;
    private TextView mLeftCheck, mRightDelete, mEmptyImage;
    private TextView tv_title, tv_name;
    private ImageView img_icon;
    private TextView mBtnMore;
    private ImageView mUserIcon;

    /**
     * The id travels as a long extra under VIDEO_INFO, which initView reads back into the id
     * field.
     */
    public static void startActivity(Context context, Long id) {
        Intent intent = new Intent(context, MyDownloadMoreActivity.class);
        intent.putExtra("VIDEO_INFO", id);
        context.startActivity(intent);
    }

    /**
     * Recomputed in click(): true when at least one row is flagged selected.
     */
    boolean isSelectAll = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_more);
        // Registered here and unregistered in onDestroy, so the subscription lasts as long as this
        // activity.
        EventBus.getDefault().register(this);
        // initView has to run first, because initData writes into the header views and notifies
        // mAdapter, both of which initView creates.
        initView();
        initData(false);
    }

    //首次初始化Recycleview的数据列表
    private void initData(boolean isSendUpdate) {
        mData.clear();
        mSelect.clear();
        VideoInfo videoInfo = DBHelper.getDBHelper().getVideoDao().load(id);
        if (videoInfo != null) {
            // Example: a row whose lesson id is "42" gives lessonId 42, and the loop below keeps
            // rows whose lesson id string equals "42".
            lessonId = Long.parseLong(videoInfo.getLessonid());
            List<VideoInfo> list = DBHelper.getDBHelper().getVideoDao().loadAll();
            Glide.with(this.getApplicationContext())
                    .load(videoInfo.getIconLessonUrl())
                    .into(img_icon);
            // The teacher avatar is cropped to a circle; loading through the application context
            // ties the Glide request to the application rather than to this activity.
            Glide.with(getApplicationContext()).load(videoInfo.getTeachericon()).transform(new GlideCircleTransform(BaseApplication.getInstance())).into(mUserIcon);
            tv_title.setText(videoInfo.getLessontitle());
            tv_name.setText(videoInfo.getTeacherName());
            for (int i = 0; i < list.size(); i++) {
                if ((list.get(i).getLessonid()).equals("" + lessonId)) {
                    if (list.get(i).getDownloadState() == DownloadManager.STATE_DOWNLOADED) {
                        mData.add(list.get(i));
                    }
                }
                // One zeroed selectInfo is appended per stored video, whether or not that video
                // matched.
                selectInfo info = new selectInfo(Long.parseLong("0"), Long.parseLong("0"));
                mSelect.add(info);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            if (isSendUpdate) {
                EventBus.getDefault().postSticky("Download");
            }
            mScrollView.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);
            mEmptyImage.setVisibility(View.VISIBLE);
            finish();
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // A missing extra yields -1.
        id = getIntent().getLongExtra("VIDEO_INFO", -1);
        mScrollView = (ScrollView) findViewById(R.id.scrollView_layout);
        mBottomLayout = (LinearLayout) findViewById(R.id.ll_bottom_layout);
        mTvTitleRight = (TextView) findViewById(R.id.tv_titlebar_right);
        // Outside edit mode the right title button shows only the delete icon; its click handler
        // tells the two modes apart by whether the text reads "取消".
        mTvTitleRight.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.icon_delet), null, null, null);
        mTvTitleRight.setText("");
        mTvTitleRight.setVisibility(View.VISIBLE);
        mTvTitle = (TextView) findViewById(R.id.tv_titlebar_title);
        mTvTitle.setText("我的下载");
        tv_name = (TextView) findViewById(R.id.tv_name);
        mBtnMore = (TextView) findViewById(R.id.btn_more);
        mEmptyImage = (TextView) findViewById(R.id.emty_image);
        mLeftCheck = (TextView) findViewById(R.id.left_check);
        mRightDelete = (TextView) findViewById(R.id.tv_right_delet);
        mLeftCheck.setText(R.string.check_all);
        mIvBack = (ImageView) findViewById(R.id.iv_titlebar_back);
        mUserIcon = (ImageView) findViewById(R.id.user_icon);
        tv_title = (TextView) findViewById(R.id.tv_title);
        img_icon = (ImageView) findViewById(R.id.img_icon);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mListView = (RecyclerView) findViewById(R.id.listview);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mListView.setLayoutManager(manager);
        mListView.addItemDecoration(new RecycleDecoration(this, 1));

        mAdapter = new DownloadMoreBaseAdapter(this, mData, this);
        mAdapter.setOnItemClickListener(new DownloadMoreBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, VideoInfo data) {
                Intent intent = new Intent(MyDownloadMoreActivity.this, PlayerActivity.class);
                String sale_price = data.getSale_price();
                // A price that is empty or exactly "0.00" counts as free; free videos skip the VIP
                // check and decryption and are played straight from their path.
                if (!TextUtils.isEmpty(sale_price) && !sale_price.equals("0.00")) {
                    // 付费视频：非会员需购买，播放前先重新加密上一个视频再解密当前视频
                    boolean needBuy = data.isNeedBuy();
                    // Playback is blocked only when the user is not a VIP and the row is marked as
                    // needing purchase.
                    if (!VipInfoManager.getInstance().isVip() && needBuy) {
                        showVipExpireDialog();
                        return;
                    }
                    // Before decrypting this video, the most recently played paid video is looked
                    // up in mData by id and encrypted again; if that row is no longer in mData,
                    // nothing is encrypted.
                    if (videoid.size() > 0) {
                        Long lastId = videoid.get(videoid.size() - 1);
                        for (VideoInfo last : mData) {
                            if (lastId.equals(last.getId())) {
                                FileUtils.encrypt(last.getId(), last.getPath());
                                break;
                            }
                        }
                    }
                    // If decryption fails the player is not started and the id is not recorded.
                    boolean isDec = FileUtils.decrypt(data);
                    if (!isDec) {
                        LToast.showToast("打开文件失败，稍后尝试！");
                        return;
                    }
                    videoid.add(data.getId());
                    // Paid videos additionally pass their id and path to the player, besides the
                    // title and file that every video passes.
                    intent.putExtra("videoinfoid", data.getId());
                    intent.putExtra("videoinfopath", data.getPath());
                }
                String file = data.getPath();
                intent.putExtra("title", data.getEdittitle());
                intent.putExtra("file", file);
                startActivity(intent);
            }
        });
        mListView.setAdapter(mAdapter);
        mTvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering edit mode sets every row's isShow flag to "1", shows the bottom
                // select/delete bar and hides the more button; leaving it restores the icon, hides
                // the bar and sets the flags back to "0".
                if (!mTvTitleRight.getText().toString().equals("取消")) {
                    mTvTitleRight.setText("取消");
                    for (int i = 0; i < mData.size(); i++) {
                        mData.get(i).setIsShow("1");
                    }
                    mTvTitleRight.setCompoundDrawables(null, null, null, null);
                    mBottomLayout.setVisibility(View.VISIBLE);
                    mBtnMore.setVisibility(View.GONE);
                } else {
                    mTvTitleRight.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.icon_delet), null, null, null);
                    mTvTitleRight.setText("");
                    mBottomLayout.setVisibility(View.GONE);
                    mBtnMore.setVisibility(View.VISIBLE);
                    for (int i = 0; i < mData.size(); i++) {
                        mData.get(i).setIsShow("0");
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        mBtnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the download page for this lesson, passing 0 as the second argument and
                // lessonId as a string.
                LessonDownloadActivity.startActivity(MyDownloadMoreActivity.this, 0, "" + String.valueOf(lessonId));
            }

        });
        mLeftCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text decides the direction: while it reads check_all, every row is
                // flagged selected and the label turns to check_all_cancel; otherwise every flag
                // is cleared and the label reverts.
                if (mLeftCheck.getText().toString().equals(getResources().getString(R.string.check_all))) {
                    mLeftCheck.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.select_image), null, null, null);
                    mLeftCheck.setText(R.string.check_all_cancel);
                    for (int i = 0; i < mData.size(); i++) {
                        mData.get(i).setIsSelect("1");
                    }
                } else {
                    mLeftCheck.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.no_select_image), null, null, null);
                    mLeftCheck.setText(R.string.check_all);
                    for (int i = 0; i < mData.size(); i++) {
                        mData.get(i).setIsSelect("0");
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        mRightDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works in two passes: first each selected row's file is deleted from disk and its
                // database row removed, then an iterator drops the same rows from mData, since
                // removing by index inside the first loop would shift the rows after it.
                boolean isExist = false;
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).getIsSelect().equals("1")) {
                        String path = mData.get(i).getPath();
                        File mFileUri = new File(path);
                        mFileUri.delete();
                        DBHelper.getDBHelper().getVideoDao().delete(mData.get(i));
                        isExist = true;
                    }
                }
                Iterator<VideoInfo> iter = mData.iterator();
                while (iter.hasNext()) {
                    VideoInfo videoInfo = iter.next();
                    if (videoInfo.getIsSelect().equals("1")) {
                        iter.remove();
                    }
                }
                // Nothing visible happens when no row was selected. Example: with three rows and
                // two selected, one row remains and the list redraws; with all three selected the
                // list empties, the sticky Download event is posted and the activity closes.
                if (isExist) {
                    LToast.showToast("删除成功");
                    if (mData.size() == 0) {
                        if (isExist) {
                            EventBus.getDefault().postSticky("Download");
                        }
                        finish();
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void click(View view) {
        isSelectAll = false;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getIsSelect().equals("1")) {
                isSelectAll = true;
            }
        }
        if (!isSelectAll) {
            mLeftCheck.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.no_select_image), null, null, null);
            mLeftCheck.setText(R.string.check_all);
            for (int i = 0; i < mData.size(); i++) {
                mData.get(i).setIsSelect("0");
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the activity comes back after being stopped, so the next paid play here starts
        // with no earlier entry to encrypt again.
        videoid.clear();
    }

    /**
     * 销毁页面时注销EventBus
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Builds a dialog offering VIP: the close button only dismisses it, the action button opens
     * BuyVipActivity and then dismisses; touches outside do not cancel it.
     */
    private void showVipExpireDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogAnonymousHint);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_vip_expire_layout, null);
        view.findViewById(R.id.close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.vip_to_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDownloadMoreActivity.this.startActivity(new Intent(MyDownloadMoreActivity.this, BuyVipActivity.class));
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Two thirds of the screen width, e.g. 720 px on a 1080 px screen, with integer division
        // dropping any remainder.
        lp.width = Constants.getScreenWidth() * 2 / 3;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Holder of two Long values; initData fills mSelect with instances set to 0 and 0.
     */
    public class selectInfo {
        public Long select;
        public Long show;

        public selectInfo(Long select, Long show) {
            this.select = select;
            this.show = show;

        }
    }

    @Subscribe
    public void onEvent(Object event){

    }
}

/*
 * Lists unfinished video downloads, merging unfinished rows of the local video table with lesson
 * videos that have no row yet, and lets the user pause or resume all, select and delete entries,
 * and see storage use. onCreateView reads storage sizes, builds the views and adapter in initView,
 * then fills the shared mData list in initData; the adapter holds that same list, so each rebuild
 * ends with notifyDataSetChanged. The adapter reports back through two callbacks: one rebuilds the
 * list from the table, the other recomputes the pause/resume button from stored states. isPause
 * keeps the button label and adapter mode in step.
 */
package com.app.meiyuan.ui.personal.download;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.DownloadAdapter;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.bean.LessonDetailObject;
import com.app.meiyuan.bean.VideoInfo;
import com.app.meiyuan.dowload.DownloadManager;
import com.app.meiyuan.util.DBHelper;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.SDCardPressUtils;
import com.app.meiyuan.util.UIUtils;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 正在下载
 */
public class MyDownloadingFragment extends BaseFragment {
    private ListView mListView;
    private DownloadAdapter mAdapter;
    /**
     * Backing list handed to DownloadAdapter by reference; it is cleared and refilled in place
     * rather than replaced, so the adapter keeps seeing the current entries.
     */
    private ArrayList<VideoInfo> mData = new ArrayList<>();
    /**
     * Lesson videos passed in under the VIDEO_INFO argument or by a later event; entries that have
     * no table row are shown as pending downloads.
     */
    private ArrayList<LessonDetailObject.DataEntity.SectioinEntity.VideosEntity> mVideoInfo;
    private LinearLayout mBottomLayout, mContentLayout;
    private TextView mLeftSelect, mRightDelete, tv_use, tv_count, tv_start, tv_pause, mEmptyImage;
    private ProgressBar mProgressbar;
    private RelativeLayout mProgressbarLayout;
    /**
     * Size strings from SDCardPressUtils; getProgress expects total to start with a number before
     * "G" and availableSize with a number before "G" or "M".
     */
    private String total, availableSize;
    private File[] files;
    private File currentFile;
    private ArrayList<LessonDetailObject.DataEntity.SectioinEntity.VideosEntity.VideoInfoEntity> mloadurl = new ArrayList<>();
    private ArrayList<File> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so onEvent can only run while the
        // views it updates exist.
        EventBus.getDefault().register(this);
        view = inflater.inflate(R.layout.fragment_download_list, null);
        total = SDCardPressUtils.getTotalSize(getActivity());
        availableSize = SDCardPressUtils.getAvailableSize(getActivity());
        // initView must run before initData, which uses mAdapter, mEmptyImage and mContentLayout
        // created there.
        initView(view);
        mVideoInfo = (ArrayList<LessonDetailObject.DataEntity.SectioinEntity.VideosEntity>) getArguments().getSerializable("VIDEO_INFO");
        mData.clear();
        initData();
        return view;
    }

    /**
     * Rebuilds mData from two sources: table rows not yet downloaded that have a download URL,
     * then lesson videos whose coursevideoid has no table row and whose source URL is non-empty.
     * Videos that already have a row are skipped in the second pass, so a video never appears
     * twice. Each added entry starts unselected with its checkbox hidden.
     */
    private void initData() {
        mData.clear();
        ArrayList<VideoInfo> videoInfo = (ArrayList<VideoInfo>) DBHelper.getDBHelper().getVideoDao().loadAll();
        if (videoInfo != null) {
            for (VideoInfo info : videoInfo) {
                if (info.downloadState == DownloadManager.STATE_DOWNLOADED) {
                    continue;
                } else {
                    if (!TextUtils.isEmpty(info.getDownloadUrl())) {
                        info.setIsSelect("0");
                        info.setIsShow("0");
                        mData.add(info);
                    }
                }
            }
        }

        if (mVideoInfo != null && mVideoInfo.size() > 0) {
            for (int i = 0; i < mVideoInfo.size(); i++) {
                // Long.parseLong throws NumberFormatException if coursevideoid is not numeric; a
                // null result means nothing has been stored for this video yet.
                VideoInfo mInfo = DBHelper.getDBHelper().getVideoDao().load(Long.parseLong(mVideoInfo.get(i).getCoursevideoid()));
                if (mInfo == null) {
                    if (mVideoInfo.get(i).getVideo_info().getSourceurl() == null ||
                            mVideoInfo.get(i).getVideo_info().getSourceurl().equals("")) {
                    } else {
                        VideoInfo info = new VideoInfo();
                        info.setDownloadUrl(mVideoInfo.get(i).getVideo_info().getSourceurl());
                        info.setMuUrl(mVideoInfo.get(i).getVideo_info().getM3u8url());
                        info.setId(Long.parseLong(mVideoInfo.get(i).getCoursevideoid()));
                        info.setName(mVideoInfo.get(i).getVideo_info().getFilename());
                        info.setIconLessonUrl(mVideoInfo.get(i).getIconLessonUrl());
                        info.setLessonid(mVideoInfo.get(i).getLessonid());
                        info.setLessontitle(mVideoInfo.get(i).getLessontitle());
                        info.setTeacherName(mVideoInfo.get(i).getTeacherName());
                        info.setTeachericon(mVideoInfo.get(i).getTeachericon());
                        info.setEdittitle(mVideoInfo.get(i).getEditTitle());
                        info.setPrice(mVideoInfo.get(i).getPrice());
                        info.setUid(mVideoInfo.get(i).getTeacherUid());
                        info.setSale_price(mVideoInfo.get(i).getSale_price());
                        info.setMsize(mVideoInfo.get(i).getVideo_info().getVideo_size());
                        info.setDate(mVideoInfo.get(i).getVideo_info().getVideo_length());
                        info.setIsSelect("0");
                        info.setIsShow("0");
                        // Two purchase fields are used: with buy type "2" the string buy status
                        // "1" sets needBuy, otherwise the integer buy_status 1 does; for example
                        // type "1" with buy_status 0 gives needBuy false.
                        if (TextUtils.equals("2", mVideoInfo.get(i).getBuyType())) {
                            if (TextUtils.equals("1", mVideoInfo.get(i).getBuyStatus())) {
                                info.setNeedBuy(true);
                            } else {
                                info.setNeedBuy(false);
                            }
                        } else {
                            if (mVideoInfo.get(i).getBuy_status() == 1) {
                                info.setNeedBuy(true);
                            } else {
                                info.setNeedBuy(false);
                            }
                        }
                        mData.add(info);
                    }

                }
            }
        }
        // An empty list shows the empty message in place of the content layout.
        if (mData.size() == 0) {
            mEmptyImage.setVisibility(View.VISIBLE);
            mContentLayout.setVisibility(View.GONE);
        } else {
            mEmptyImage.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.VISIBLE);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void initView(View view) {
        mContentLayout = (LinearLayout) view.findViewById(R.id.rl_layout);
        mProgressbarLayout = (RelativeLayout) view.findViewById(R.id.rl_pb);
        mProgressbarLayout.setVisibility(View.VISIBLE);
        tv_pause = (TextView) view.findViewById(R.id.tv_pause);
        tv_start = (TextView) view.findViewById(R.id.tv_start);
        mEmptyImage = (TextView) view.findViewById(R.id.emty_image);
        tv_start.setVisibility(View.VISIBLE);
        tv_count = (TextView) view.findViewById(R.id.tv_count);
        // Every "B" is stripped, so an available size of "8.00GB" shows as "剩余:8.00G".
        tv_count.setText("剩余:" + availableSize.replace("B", ""));
        mProgressbar = (ProgressBar) view.findViewById(R.id.progressbar);
        mProgressbar.setMax(100);
        currentFile = SDCardPressUtils.getSdFile();

        initFile(currentFile);
        mBottomLayout = (LinearLayout) view.findViewById(R.id.ll_bottom_layout);
        mLeftSelect = (TextView) view.findViewById(R.id.tv_left_select);
        mRightDelete = (TextView) view.findViewById(R.id.tv_right_delet);
        mListView = (ListView) view.findViewById(R.id.courses_listview);
        // The adapter gets mData itself plus the update and stop callbacks declared further down.
        mAdapter = new DownloadAdapter(mData, getActivity(), mOnUpdataCallback, mOnStopCallback);
        mAdapter.startObserver();
        mListView.setAdapter(mAdapter);
        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isPause true means the label reads 全部开启, so a tap resumes and the adapter gets
                // mode 1; otherwise the manager pauses everything and the adapter gets mode 2.
                if (isPause) {
                    tv_start.setText("全部暂停");
                    isPause = false;
                    mAdapter.startAllDownload(1);
                    mAdapter.notifyDataSetChanged();
                    Drawable drawable = UIUtils.getDrawableLeft(R.drawable.icon_down);
                    tv_start.setCompoundDrawables(drawable, null, null, null);
                } else {
                    /*    全部暂停  */
                    DownloadManager.getInstance().pasueAllDownload();

                    tv_start.setText("全部开启");
                    isPause = true;
                    mAdapter.startAllDownload(2);
                    Drawable drawable2 = UIUtils.getDrawableLeft(R.drawable.pause_image);
                    tv_start.setCompoundDrawables(drawable2, null, null, null);
                }
            }
        });
        tv_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mRightDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First pass cancels each selected download, deletes its table row, and deletes
                // its file when a path is set; removal from mData waits for the iterator pass
                // below, because removing inside this index loop would shift later entries and
                // skip them.
                int size = mData.size();
                boolean hasDelete = false;
                for (int i = 0; i < size; i++) {
                    if (mData.get(i).getIsSelect().equals("1")) {
                        DownloadManager.getInstance().cancel(mData.get(i));
                        DBHelper.getDBHelper().getVideoDao().deleteByKey(mData.get(i).getId());
                        if (!TextUtils.isEmpty(mData.get(i).getPath())) {
                            CommonUtil.deleteFile(mData.get(i).getPath());
                        }
                        hasDelete = true;
                    }
                }
                Iterator<VideoInfo> iterator = mData.iterator();
                while (iterator.hasNext()) {
                    VideoInfo info = iterator.next();
                    if (info.getIsSelect().equals("1")) {
                        iterator.remove();
                    }
                }
                // The sticky "delete" event is posted only when at least one entry was removed; a
                // tap with nothing selected posts nothing.
                if (hasDelete) {
                    LToast.showToast("删除成功");
                    EventBus.getDefault().postSticky("delete");
                }
                mAdapter.notifyDataSetChanged();
                // When the list ends empty, the content and storage bar are hidden and the host
                // refreshes its delete icon; the host must be MyDownloadActivity or the cast
                // throws ClassCastException.
                if (mData.size() > 0) {
                } else {
                    mEmptyImage.setVisibility(View.VISIBLE);
                    mContentLayout.setVisibility(View.GONE);
                    mProgressbarLayout.setVisibility(View.GONE);
                    ((MyDownloadActivity) getActivity()).updateDeleteIcon();
                }
            }
        });
        mLeftSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label doubles as state: 全选 means a tap selects all, any other text clears
                // the selection.
                if (mLeftSelect.getText().equals("全选")) {
                    Drawable drawable = UIUtils.getDrawableLeft(R.drawable.select_image);
                    mLeftSelect.setCompoundDrawables(drawable, null, null, null);
                    mLeftSelect.setText("取消全选");
                    getAllSelect(true);

                } else {
                    Drawable drawable = UIUtils.getDrawableLeft(R.drawable.no_select);
                    mLeftSelect.setCompoundDrawables(drawable, null, null, null);
                    mLeftSelect.setText("全选");
                    getAllSelect(false);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Collects every child of the SD directory, directories and plain files alike, into list, then
     * computes the usage percentage on a new thread and puts it on the progress bar.
     */
    private void initFile(File file) {
        if (file != null) {
            files = file.listFiles();//得到SD路径下的文件
            if (list != null) {
                list.clear();
            }
            if (files != null) {
                for (File dir : files) {//循环遍历文件
                    if (dir.isDirectory()) {//目录则加到list列表里
                        list.add(dir);
                    } else { //文件也加到list列表里
                        list.add(dir);
                    }
                }
            }
        }
        new Thread(new Runnable() {

            @Override
            public void run() {
                mProgressbar.setProgress(getProgress(total, availableSize));
            }
        }).start();

    }

    /**
     * Returns used space as a whole percentage, 100 minus the truncated free share. Example: total
     * "32.00GB" and free "8.00GB" give 8/32*100 = 25 and return 75; free "512.00MB" becomes 0.5
     * GB, 1.5625 truncates to 1, returning 99. A free string with neither "G" nor "M" leaves free
     * at 0 and returns 100; a total with no number before "G" makes parseDouble throw.
     */
    private int getProgress(String total, String availableSize) {
        String[] split = total.split("G");
        double free = 0;
        if (availableSize.contains("G")) {
            String[] data = availableSize.split("G");
            free = Double.parseDouble(data[0]);
        } else if (availableSize.contains("M")) {
            String[] data = availableSize.split("M");
            free = Double.parseDouble(data[0]);
            free = free / 1024;
        }
        Double totalSize = Double.parseDouble(split[0]);
        double use = free / totalSize * 100;
        return 100 - (int) use;
    }

    /*
 显示删除
 */
    public void showDelete(boolean flag) {
        // Entering delete mode shows the bottom bar, marks every row to show its checkbox and
        // pauses all downloads; leaving it hides them and resumes all, the same steps as the start
        // button. With no rows only the bottom bar is toggled and download state is left alone.
        if (mData != null && mData.size() > 0) {
            for (int z = 0; z < mData.size(); z++) {
                if (flag) {
                    mBottomLayout.setVisibility(View.VISIBLE);
                    mData.get(z).setIsShow("1");
                } else {
                    mBottomLayout.setVisibility(View.GONE);
                    mData.get(z).setIsShow("0");
                }
            }
            if (flag) {
                /*    全部暂停  */
                DownloadManager.getInstance().pasueAllDownload();

                tv_start.setText("全部开启");
                isPause = true;
                mAdapter.startAllDownload(2);
                Drawable drawable2 = UIUtils.getDrawableLeft(R.drawable.pause_image);
                tv_start.setCompoundDrawables(drawable2, null, null, null);
            } else {
                tv_start.setText("全部暂停");
                isPause = false;
                mAdapter.startAllDownload(1);
                mAdapter.notifyDataSetChanged();
                Drawable drawable = UIUtils.getDrawableLeft(R.drawable.icon_down);
                tv_start.setCompoundDrawables(drawable, null, null, null);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            if (flag) {
                mBottomLayout.setVisibility(View.VISIBLE);
            } else {
                mBottomLayout.setVisibility(View.GONE);
            }
        }
    }

    /*
    设置全选
     */
    private void getAllSelect(boolean flag) {
        // Sets every row's selected flag to "1" or "0"; does nothing on an empty list.
        if (mData != null && mData.size() > 0) {
            for (int z = 0; z < mData.size(); z++) {
                if (flag) {
                    mData.get(z).setIsSelect("1");
                } else {
                    mData.get(z).setIsSelect("0");
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shared by the start button, showDelete and getAllDownState: true while the button offers to
     * resume.
     */
    boolean isPause = false;

    public DownloadAdapter.onStopCallback mOnStopCallback = new DownloadAdapter.onStopCallback() {
        @Override
        public void Stop(final VideoInfo info) {
            // The stopped item is not used; the button state is recomputed from the whole table.
            getAllDownState();
        }
    };

    /**
     * Sets the button to resume only when at least one unfinished row exists and none is in
     * another state; the loop breaks at the first unfinished row that is not paused. If every row
     * is downloaded or the table is empty, allComp stays false and the button offers to pause all.
     * Unlike the start button it does not call the adapter.
     */
    public void getAllDownState() {
        ArrayList<VideoInfo> videoInfo = (ArrayList<VideoInfo>) DBHelper.getDBHelper().getVideoDao().loadAll();
        if (videoInfo != null) {
            // every entry not yet complete (state 4) must be in state 3
            boolean allComp = false;
            for (VideoInfo info : videoInfo) {
                if (info.downloadState == DownloadManager.STATE_DOWNLOADED) {
                    continue;
                }
                if (info.downloadState != DownloadManager.STATE_PAUSED) {
                    allComp = false;
                    break;
                } else {
                    allComp = true;
                }
            }
            if (allComp) {
                tv_start.setText("全部开启");
                isPause = true;
                Drawable drawable2 = UIUtils.getDrawableLeft(R.drawable.pause_image);
                tv_start.setCompoundDrawables(drawable2, null, null, null);
            } else {
                tv_start.setText("全部暂停");
                isPause = false;
                Drawable drawable = UIUtils.getDrawableLeft(R.drawable.icon_down);
                tv_start.setCompoundDrawables(drawable, null, null, null);
            }
        }
    }

    @Subscribe
    public void onEvent(ArrayList<LessonDetailObject.DataEntity.SectioinEntity.VideosEntity> event) {
        // A new lesson list replaces the old one and the whole list is rebuilt, table rows
        // included.
        mVideoInfo = event;
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onCreateView; without it the bus would keep delivering to a
        // fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    public DownloadAdapter.onUpdataCallback mOnUpdataCallback = new DownloadAdapter.onUpdataCallback() {
        @Override
        public void Updata(VideoInfo info) {
            // Rebuilds mData from the table only: downloaded rows and rows with a null or empty
            // URL are dropped, and lesson videos without a row are not re-added as initData does.
            // Rows are added as loaded, without resetting their select and show flags.
            mData.clear();
            ArrayList<VideoInfo> videoInfo = (ArrayList<VideoInfo>) DBHelper.getDBHelper().getVideoDao().loadAll();
            if (videoInfo != null) {
                for (VideoInfo videoInfo1 : videoInfo) {
                    if (videoInfo1.downloadState == DownloadManager.STATE_DOWNLOADED || videoInfo1.getDownloadUrl() == null
                            || videoInfo1.getDownloadUrl().equals("")) {
                        continue;
                    } else {
                        mData.add(videoInfo1);
                    }
                }
            }
            if (mData.size() == 0) {
                mEmptyImage.setVisibility(View.VISIBLE);
                mContentLayout.setVisibility(View.GONE);
                // getActivity can be null once the fragment is detached, so the icon refresh is
                // skipped then.
                MyDownloadActivity activity = (MyDownloadActivity) getActivity();
                if (activity != null) {
                    activity.updateDeleteIcon();
                }
            }
            mAdapter.notifyDataSetChanged();
            // A plain "Download" event is posted after every rebuild, even when the list did not
            // change.
            EventBus.getDefault().post("Download");
        }
    };
}

/*
 * Lists downloaded videos, one card per lesson, and lets the user select lessons and delete them.
 * initData reads every VideoInfo from the database, keeps those in STATE_DOWNLOADED keyed by
 * lesson id, and copies one per lesson into mData, which DownloadCompleteBaseAdapter displays. The
 * hosting MyDownloadActivity switches edit mode through showDelete. The select-all and delete
 * buttons work through each item's isSelect flag, and delete also removes the matching database
 * rows and files. EventBus strings "Download" and "delete" reload the list unless the activity's
 * isUpdate is set. The fragment registers in onCreateView and unregisters in onDestroyView.
 */
package com.app.meiyuan.ui.personal.download;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.DownloadCompleteBaseAdapter;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.bean.LessonDetailObject;
import com.app.meiyuan.bean.VideoInfo;
import com.app.meiyuan.dowload.DownloadManager;
import com.app.meiyuan.util.CommonProgressDialog;
import com.app.meiyuan.util.DBHelper;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.RecycleDecoration;
import com.app.meiyuan.util.UIUtils;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DownloadCpmpleteFragment extends BaseFragment {

    /**
     * These are the event strings that onEvent compares against, so posters must send exactly
     * these values.
     */
    public static final String TEG_DOWNLOAD = "Download";
    public static final String TEG_DELETE = "delete";
    private XRecyclerView courses_listview;

    private DownloadCompleteBaseAdapter adapter;
    private ArrayList<String> lessonList = new ArrayList<>();

    /**
     * Because the map is keyed by lesson id, a later downloaded video of the same lesson replaces
     * an earlier one, and each lesson appears once in mData.
     */
    private Map<String, VideoInfo> courseMap = new HashMap<>();
    private ArrayList<VideoInfo> mData = new ArrayList<>();
    private ArrayList<LessonDetailObject.DataEntity.SectioinEntity.VideosEntity> mVideoInfo;
    private LinearLayout rl_layout;
    private LinearLayout ll_bottom_layout;
    private TextView emty_image;
    private TextView tv_left_select;
    private TextView tv_right_delet;
    private ArrayList<LessonDetailObject.DataEntity.SectioinEntity.VideosEntity.VideoInfoEntity> mloadurl = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_download_complete,null);
        // This registration pairs with the unregister in onDestroyView, so events arrive only
        // while the view exists.
        EventBus.getDefault().register(this);

        // initView must run before initData, because initData touches emty_image and rl_layout,
        // and the adapter it relies on is created in initView.
        initView(view);

        initData(false);

        adapter.notifyDataSetChanged();
        return view;
    }

    /**
     * isClear is true only for pull-to-refresh. In that case refreshComplete is posted one second
     * later to end the refresh indicator.
     */
    private void initData(boolean isClear) {
        mData.clear();
        courseMap.clear();

        //从数据库中读取已下载完成的视频，按课程归类
        List<VideoInfo> response = DBHelper.getDBHelper().getVideoDao().loadAll();
        if(response!=null) {
            for (VideoInfo lesson : response) {
                if (lesson.getDownloadState()==DownloadManager.STATE_DOWNLOADED) {
                    courseMap.put(lesson.getLessonid(), lesson);
                }
            }
        }
        // Each item's select and show flags are reset to "0", so a reload clears any selection and
        // leaves edit mode. The order of mData follows HashMap key order, not database order.
        for (String lessonid : courseMap.keySet()) {
            VideoInfo course = courseMap.get(lessonid);
            course.setIsSelect("0");
            course.setIsShow("0");
            mData.add(course);
        }
        // An empty result swaps the list area for the empty view, and a non-empty one swaps it
        // back.
        if (mData.size() == 0) {
            emty_image.setVisibility(View.VISIBLE);
            rl_layout.setVisibility(View.GONE);
        }else {
            emty_image.setVisibility(View.GONE);
            rl_layout.setVisibility(View.VISIBLE);
        }
        if (isClear){
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    courses_listview.refreshComplete();

                }
            }, 1000);
        }

    }

    private void initView(View view) {
        courses_listview = (XRecyclerView) view.findViewById(R.id.courses_listview);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        courses_listview.setLayoutManager(manager);
        courses_listview.addItemDecoration(new RecycleDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        courses_listview.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        courses_listview.setRefreshProgressStyle(ProgressStyle.BallBeat);
        courses_listview.setPullRefreshEnabled(true);
        courses_listview.setLoadingMoreEnabled(false);
        rl_layout = (LinearLayout) view.findViewById(R.id.rl_layout);
        ll_bottom_layout = (LinearLayout) view.findViewById(R.id.ll_bottom_layout);
        emty_image = (TextView) view.findViewById(R.id.emty_image);
        tv_left_select = (TextView) view.findViewById(R.id.tv_left_select);
        tv_right_delet = (TextView) view.findViewById(R.id.tv_right_delet);
        courses_listview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the data, asks the activity to refresh its delete icon and hides
                // the bottom bar. getActivity is cast to MyDownloadActivity, so this fragment
                // expects that host.
                initData(true);
                adapter.notifyDataSetChanged();
                ((MyDownloadActivity)getActivity()).updateDeleteIcon();
                ll_bottom_layout.setVisibility(View.GONE);
            }

            @Override
            public void onLoadMore() {

            }
        });

        adapter = new DownloadCompleteBaseAdapter(getActivity(), mData);
        adapter.setOnItemClickListener(new DownloadCompleteBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, VideoInfo data) {
                // Opens MyDownloadMoreActivity for the tapped card, identified by the card video's
                // id.
                MyDownloadMoreActivity.startActivity(getActivity(),Long.valueOf(data.getId()));
            }
        });
        courses_listview.setAdapter(adapter);

        tv_right_delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isDel叩ete = false;
                // For each selected card, every database row with that lesson id in
                // STATE_DOWNLOADED is deleted, together with its file at getPath. For example,
                // with three downloaded videos of one lesson and its single card selected, all
                // three rows and files are removed, not only the one shown.
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).getIsSelect().equals("1")){
                        String lessonid = mData.get(i).getLessonid();
                        isDel叩ete = true;
                        lessonList.add(lessonid);

                        final List<VideoInfo> response = DBHelper.getDBHelper().getVideoDao().loadAll();
                        for(VideoInfo data:response){
                            if(data.getLessonid().equals(lessonid)&&data.getDownloadState()==DownloadManager.STATE_DOWNLOADED){//删除一个已经下载完成的视频
                                DBHelper.getDBHelper().getVideoDao().delete(data);
                                File file = new File(data.getPath());
                                file.delete();
                            }
                        }
                    }
                }
                // The iterator removes selected items in place. Removing by index inside the loop
                // above would shift later items and skip some.
                Iterator<VideoInfo> it = mData.iterator();
                while (it.hasNext()) {
                    VideoInfo course = it.next();
                    if (course.getIsSelect().equals("1")){
                        it.remove();
                    }
                }
                // The flag becomes true only if at least one item was selected, so pressing delete
                // with nothing selected changes nothing on screen.
                if (isDel叩ete){
                    adapter.notifyDataSetChanged();
                    LToast.showToast("删除成功");
                    if (mData.size() == 0) {
                        emty_image.setVisibility(View.VISIBLE);
                        rl_layout.setVisibility(View.GONE);
                        ((MyDownloadActivity)getActivity()).updateDeleteIcon();
                    }
                }
            }
        });

        tv_left_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's own label decides the direction. The label and icon switch first,
                // then getAllSelect updates every item to match.
                if (tv_left_select.getText().equals("全选")){
                    tv_left_select.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.select_image),null,null,null);
                    tv_left_select.setText("取消全选");
                    getAllSelect(true);
                }else {
                    tv_left_select.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.no_select_image),null,null,null);
                    tv_left_select.setText("全选");
                    getAllSelect(false);
                }
            }
        });
    }

    /**
     * Sets isSelect to "1" or "0" on every item, then redraws once.
     */
    private void getAllSelect(boolean isSelect) {
        for (int i = 0; i < mData.size(); i++) {
            if (isSelect){
                mData.get(i).setIsSelect("1");
            }else {
                mData.get(i).setIsSelect("0");
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The bottom bar is toggled inside the loop, so when mData is empty it keeps its current
     * visibility.
     */
    public void showDelete(boolean isDelete) {
        for (int i = 0; i < mData.size(); i++) {
            if (isDelete){
                ll_bottom_layout.setVisibility(View.VISIBLE);
                mData.get(i).setIsShow("1");
            }else {
                ll_bottom_layout.setVisibility(View.GONE);
                mData.get(i).setIsShow("0");
            }
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 显示加载对话框
     */
    CommonProgressDialog progressDialog = null;

    public CommonProgressDialog showProgressDialog() {
        // Any earlier dialog is cancelled first, so the field holds only the newest one.
        if (progressDialog != null)
            progressDialog.cancel();
        progressDialog = CommonProgressDialog.createDialog(getActivity());
        progressDialog.show();
        return progressDialog;
    }
    /**
     * 消毁加载对话框
     */
    public void dismissProgressDialog() {
        // Does nothing when no dialog was created or the current one is already hidden.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Subscribe
    public void onEvent(String content) {
        // A null activity means the fragment is detached, so the event is ignored. Both event
        // strings trigger the same reload, which is skipped while the activity's isUpdate is true.
        MyDownloadActivity activity = (MyDownloadActivity) getActivity();
        if (activity==null){
            return;
        }
        if ((content.equals(TEG_DELETE))){
            if (activity.isUpdate){
                return;
            }
            initData(false);
            adapter.notifyDataSetChanged();
        }

        if ((content.equals(TEG_DOWNLOAD))){
            if (activity.isUpdate){
                return;
            }
            initData(false);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}

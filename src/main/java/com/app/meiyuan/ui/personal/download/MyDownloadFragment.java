/*
 * Lists one row per lesson that has at least one finished video whose file exists, with
 * pull-to-refresh, select all and batch delete. initData rebuilds the rows from the video table
 * into mData, which is the same list the adapter holds. Row state is kept as "0"/"1" strings in
 * isSelect, which marks a row as chosen, and isShow, which shows its checkbox. The host activity
 * switches delete mode through showDelete. The fragment resets the host with updateDeleteIcon and
 * reads the host's isUpdate. String events on EventBus trigger a reload, and registration lasts
 * from onCreateView until onDestroyView.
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
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 下载完成界面
 *  
 */
public class MyDownloadFragment extends BaseFragment {

	/**
	 * Compared against the posted String events in onEvent; either value causes a reload.
	 */
	public final  static String TEG_DELETE="delete";
	public final  static String TEG_DOWNLOAD="Download";
	private XRecyclerView mListView;
	private DownloadCompleteBaseAdapter mAdapter;
	private ArrayList<VideoInfo> mData=new ArrayList<>();


	private TextView mEmptyImage;//空布局
	private LinearLayout mContentLayout;//内容布局
	//底部删除布局
	private LinearLayout mBottomLayout;
	private TextView mLeftSelect;
	private TextView mRightDelete;
	private ArrayList<String> lessonList=new ArrayList<>();
	/**
	 * Maps lesson id to the last finished video loaded for it. Duplicates overwrite, so a lesson
	 * with three finished videos produces one row holding whichever of them was loaded last.
	 */
	private Map<String, VideoInfo> courseMap=new HashMap<>();
	private ArrayList<LessonDetailObject.DataEntity.SectioinEntity.VideosEntity> mVideoInfo;
	private ArrayList<LessonDetailObject.DataEntity.SectioinEntity.VideosEntity.VideoInfoEntity> mloadurl = new ArrayList<>();
	CommonProgressDialog progressDialog = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_download_complete, null);
		// Registered once per created view and balanced by the unregister in onDestroyView.
		EventBus.getDefault().register(this);
		initView(view);
		// Must follow initView, which creates mAdapter and the empty and content layouts that
		// initData toggles.
		initData(false);
		mAdapter.notifyDataSetChanged();
		return view;
	}

	private void initData(boolean isRerushFlag) {
		// Both are cleared so a reload replaces rows instead of appending. mData is emptied in
		// place and never reassigned, because the adapter holds this same list.
		mData.clear();
		courseMap.clear();
		ArrayList<VideoInfo> downloadedList =(ArrayList<VideoInfo>) DBHelper.getDBHelper().getVideoDao().loadAll();
		if (downloadedList != null) {
	        for (VideoInfo videoInfo : downloadedList) {
	            // A row counts only if it is marked finished and its file still exists on disk.
	            if (videoInfo.downloadState==DownloadManager.STATE_DOWNLOADED&&new File(videoInfo.getPath()).exists()) {
	            	String key=videoInfo.getLessonid();
	            	courseMap.put(key, videoInfo);
				}
	        }
      }
		// Rows follow HashMap key order, so their order can change between reloads.
		Set<String> keys = courseMap.keySet();
		for (String object : keys) {
			VideoInfo mInfo=courseMap.get(object);
			// Every reload clears selection and hides the checkboxes, which leaves row-level
			// delete mode.
			mInfo.setIsSelect("0");
			mInfo.setIsShow("0");
			mData.add(mInfo);
		}
		/**
		 * 空数据处理
		 */
		if (mData.size()==0) {
			mEmptyImage.setVisibility(View.VISIBLE);
			mContentLayout.setVisibility(View.GONE);
		}else{
			mEmptyImage.setVisibility(View.GONE);
			mContentLayout.setVisibility(View.VISIBLE);
		}
		// Only a pull refresh passes true; the spinner then stops after 1000 ms.
		if (isRerushFlag) {
			new Handler().postDelayed(new Runnable(){
		            public void run() {
		            	mListView.refreshComplete();
		            }
		        }, 1000);
		}
	}

	private void initView(View views) {
		mListView = (XRecyclerView) views.findViewById(R.id.courses_listview);
		LinearLayoutManager mLayoutManager=new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
		mListView.setLayoutManager(mLayoutManager);
		mListView.addItemDecoration(new RecycleDecoration(getActivity(),LinearLayoutManager.VERTICAL));
		mListView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
		mListView.setRefreshProgressStyle(ProgressStyle.BallBeat);
		mListView.setPullRefreshEnabled(true);
		mListView.setLoadingMoreEnabled(false);
		mContentLayout=(LinearLayout) views.findViewById(R.id.rl_layout);
		mBottomLayout=(LinearLayout) views.findViewById(R.id.ll_bottom_layout);
		mEmptyImage=(TextView) views.findViewById(R.id.emty_image);
		mLeftSelect=(TextView) views.findViewById(R.id.tv_left_select);
		mRightDelete=(TextView) views.findViewById(R.id.tv_right_delet);
		mListView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				// The reload resets every row's isShow to "0", so the host's button and the bottom
				// bar are reset to match.
				initData(true);
				mAdapter.notifyDataSetChanged();
				MyDownloadActivity myDownloadActivity= (MyDownloadActivity) getActivity();
				myDownloadActivity.updateDeleteIcon();
				mBottomLayout.setVisibility(View.GONE);
				
			}

			@Override
			public void onLoadMore() {
			}
		});
		mAdapter = new DownloadCompleteBaseAdapter(getActivity(), mData);
		mAdapter.setOnItemClickListener(new DownloadCompleteBaseAdapter.OnRecyclerViewItemClickListener() {
			@Override
			public void onItemClick(View view,VideoInfo info) {
		        MyDownloadMoreActivity.startActivity(getActivity(),info.getId());

			}
		});
		mListView.setAdapter(mAdapter);
		mRightDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// For each selected row, the whole table is reloaded and every finished video of
				// that lesson is deleted, row and file, not only the video the row shows. For
				// example, if lesson A has two finished videos and is selected, both rows and both
				// files go. The database row is deleted even when File.delete fails.
				boolean anySelected=false;
				for (int i = 0; i < mData.size(); i++) {
					if (mData.get(i).getIsSelect().equals("1")) {
						String key = mData.get(i).getLessonid();
						lessonList.add(key);
						List<VideoInfo> list = DBHelper.getDBHelper().getVideoDao().loadAll();
						for (VideoInfo videoInfo : list) {
							if (videoInfo.getLessonid().equals(key)&&videoInfo.getDownloadState()==DownloadManager.STATE_DOWNLOADED ) {
								DBHelper.getDBHelper().getVideoDao().delete(videoInfo);
								File file=new File(videoInfo.getPath());
								file.delete();
							}
						}
						anySelected=true;
					}
				}
				// Rows are removed in a second pass with an Iterator, because removing by index
				// inside the loop above would skip the row after each one removed.
				Iterator<VideoInfo> it = mData.iterator();
				while (it.hasNext()) {
					if (it.next().getIsSelect().equals("1")) {
						it.remove();
					}
				}
				// If nothing was selected, nothing is refreshed or shown. If the list is now
				// empty, the empty layout replaces the content and the host's button is reset.
				if (anySelected) {
					mAdapter.notifyDataSetChanged();
					LToast.showToast("删除成功");
					if(mData.size()==0)
					{
						mEmptyImage.setVisibility(View.VISIBLE);
						mContentLayout.setVisibility(View.GONE);
						MyDownloadActivity myDownloadActivity= (MyDownloadActivity) getActivity();
						myDownloadActivity.updateDeleteIcon();
					}
				}
			}
		});

		

		mLeftSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The label's text itself holds the select-all state.
				if(mLeftSelect.getText().equals("全选"))
				{
					mLeftSelect.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.select_image), null, null, null);
					mLeftSelect.setText("取消全选");
					getAllSelect(true);

				}else
				{
					mLeftSelect.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.no_select_image), null, null, null);
					mLeftSelect.setText("全选");
					getAllSelect(false);

				}
			}
		});
		
	}
	private void getAllSelect(boolean isSelect) {
		for (int i = 0; i < mData.size(); i++) {
			if(isSelect)
			{
				mData.get(i).setIsSelect("1");
			}else
			{
				mData.get(i).setIsSelect("0");
			}
		}
		mAdapter.notifyDataSetChanged();
	}


	/**
	 * The bottom bar's visibility is set inside the loop, so with no rows it stays as it was.
	 */
	public void showDelete(boolean isShow) {
		for (int i = 0; i < mData.size(); i++) {
			if (isShow) {
				mBottomLayout.setVisibility(View.VISIBLE);
				mData.get(i).setIsShow("1");
			} else {
				mBottomLayout.setVisibility(View.GONE);
				mData.get(i).setIsShow("0");
			}

		}
		mAdapter.notifyDataSetChanged();
	}

	
	@Override
	public void onResume() {
		super.onResume();
	}
	public CommonProgressDialog showProgressDialog() {
		// Cancels any earlier dialog so the field only ever refers to the one now on screen.
		if (progressDialog != null) {
			progressDialog.cancel();
		}
		progressDialog = CommonProgressDialog.createDialog(getActivity());
		progressDialog.show();
		return progressDialog;
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	 @Subscribe
     public void onEvent(String event) {
		// getActivity() is null once the fragment is detached, so late events are ignored.
		MyDownloadActivity myDownloadActivity= (MyDownloadActivity) getActivity();
		if(myDownloadActivity==null)
		   return;

		 if (event.equals(TEG_DELETE)) {
			 // While the host is in delete mode, the reload is skipped, because it would clear the
			 // user's current selection.
			 if(!myDownloadActivity.isUpdate)
			 {
				 initData(false);
				 mAdapter.notifyDataSetChanged();
			 }

		} else if(event.equals(TEG_DOWNLOAD)){
			 if(!myDownloadActivity.isUpdate)
			 {
				 initData(false);
				 mAdapter.notifyDataSetChanged();
			 }
				
		}
		
	}
	

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Matches the register call in onCreateView, so a destroyed view stops receiving events.
		EventBus.getDefault().unregister(this);
	}
}

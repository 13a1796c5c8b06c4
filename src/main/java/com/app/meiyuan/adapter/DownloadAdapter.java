/*
 * Lists VideoInfo downloads and keeps each visible row in step with DownloadManager callbacks.
 * getView binds a ViewHolder. The holder loads saved state and progress from the video DAO, asks
 * the manager to download the item with the adapter's shared id list and type, and is recorded in
 * a synchronized list of displayed holders. After startObserver registers the adapter, state and
 * progress callbacks find holders with a matching id and post a UI refresh; stopObserver
 * unregisters it. Row taps pause or resume through the manager and report through the stop
 * callback, and a finished download goes out through the update callback and an EventBus event.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.account.VideoDownloadEvent;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.VideoInfo;
import com.app.meiyuan.dowload.DownloadManager;
import com.app.meiyuan.util.DBHelper;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NetworkUtils;
import com.app.meiyuan.util.StringUtils;
import com.app.meiyuan.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DownloadAdapter extends BaseAdapter implements DownloadManager.DownloadObserver{
	/**
	 * Every getView appends its holder here; refreshHolder scans it to find rows showing a given
	 * video. Both sides synchronize on the list itself.
	 */
	private List<ViewHolder> mDisplayedHolders;
	/**
	 * Fetched in setData on the first bind; the row tap handler uses it, so it is set once any row
	 * has been bound.
	 */
	private DownloadManager mDownloadManager;
	ArrayList<VideoInfo> les;
	Context context;
	public onStopCallback mOnStopCallback;
	public onUpdataCallback mOnUpdataCallback;
	private int position;
	/**
	 * Passed with ids to every download call made in setData; startAllDownload sets it.
	 */
	private int TYPE = 0;
	/**
	 * Gains a video's id whenever a tap pauses that row, and is handed to the manager on each
	 * later bind; startAllDownload empties it.
	 */
	private List<Long> ids;
	private long start = 0;
	private long currt = 0;
	private boolean isStart = true;
	public LayoutInflater inflater;
	public List<VideoInfo> mListInfo = new ArrayList<VideoInfo>();

	public interface onUpdataCallback{
		public void Updata(VideoInfo info);
	}

	public interface onStopCallback{
		public void Stop(VideoInfo info);
	}

	public DownloadAdapter(ArrayList<VideoInfo>videoList, Context context,onUpdataCallback onUpdata,onStopCallback onStop){
		this.les=videoList;
		this.context=context;
		mDisplayedHolders = new ArrayList<ViewHolder>();
		ids = new ArrayList<Long>();
		this.mOnUpdataCallback = onUpdata;
		this.mOnStopCallback = onStop;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	// 开始全部下载
	public void startAllDownload(int type) {
		// Only stores the type and clears paused ids; downloads with them start as rows are next
		// bound.
		TYPE = type;
		ids.clear();
	}

	public List<VideoInfo> getmListInfo() {
		return mListInfo;
	}

	public void setmListInfo(List<VideoInfo> mListInfo) {
		this.mListInfo = mListInfo;
	}
	public void startObserver(){
		// Without this registration, the state and progress callbacks below never fire; pair it
		// with stopObserver.
		DownloadManager.getInstance().registerObserver(this);
	}
	public void stopObserver(){
		DownloadManager.getInstance().unRegisterObserver(this);
	}

	@Override
	public int getCount() {
		return les.size();
	}

	@Override
	public Object getItem(int position) {
		return les.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		this.position = position;
		ViewHolder holder = null;
		if (convertView == null) {
			// A new holder inflates its own view and tags it with itself, which is how a reused
			// view yields its holder here.
			holder = new ViewHolder(context);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		// Binding also starts the download request for the item, so it runs each time the row is
		// shown.
		holder.setData(les.get(position));
		synchronized (mDisplayedHolders) {
			mDisplayedHolders.add(holder);
		}
		return holder.getRootView();
	}
	/**
	 * 下载状态改变
	 */
	@Override
	public void onDownloadStateChanged(VideoInfo info) {
		// A state change carries no speed, so 0 is passed.
		this.refreshHolder(info,0);
	}
	/**
	 * 下载进度改变
	 */
	@Override
	public void onDownloadProgressed(VideoInfo info, int speed) {
		this.refreshHolder(info,speed);
	}

	/**
	 * 得到已显示的holder集合
	 */
	public List<ViewHolder> getDisplayedHolders() {
		synchronized (mDisplayedHolders) {
			// Returns a copy so the caller can loop without holding the lock while getView keeps
			// adding.
			return new ArrayList<ViewHolder>(mDisplayedHolders);
		}
	}
	/**
	 * 根据info找到当前正在展示的holder，刷新对应holder的进度和状态
	 * @param info
	 */
	public void refreshHolder(final VideoInfo info,final int speed) {
		List<ViewHolder> displayHolders = this.getDisplayedHolders();
		for (int i = 0; i < displayHolders.size(); i++) {
			final ViewHolder holder = displayHolders.get(i);
			VideoInfo data = holder.getData();
			// Holders are matched by video id. The holder's data gets the new state at once on the
			// calling thread, and the view update is posted.
			if (null != data && data.getId() == info.getId()) {
				data.setDownloadState(info.getDownloadState());
				UIUtils.post(new Runnable() {
					@Override
					public void run() {
						// State and progress are read from info when the posted task runs, not
						// when it was queued.
						holder.refreshState(info, info.getDownloadState(), info.getProgress(),speed);// 刷新状态
					}
				});
			}
		}
	}

	public class ViewHolder {
		protected View mRootView ;
		/**
		 * Last known download state; the row tap reads it to choose between resume and pause.
		 */
		private int mState;
		private VideoInfo mData;
		private float mProgress;
		private Context context;

		private LinearLayout ll_download_item;
		private TextView tv_catalog_title;
		private LinearLayout select_layout;
		private ImageView check_lesson;
		private TextView action_txt;
		private TextView tv_catalog_size;
		private  ProgressBar progressbar;
		private RelativeLayout item_action;
		private TextView tv_catalog_download_size;
		private TextView tv_catalog_state;
		private TextView tv_catalog_time;

		public ViewHolder(Context context) {
			// initView uses the adapter's inflater, so it can run before this holder's context is
			// assigned.
			mRootView = this.initView();
			mRootView.setTag(this);
			this.context = context;
		}
		public View initView() {
			View view = inflater.inflate(R.layout.item_download,null);
			ll_download_item = (LinearLayout)view.findViewById(R.id.ll_download_item);
			ll_download_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					boolean connected = NetworkUtils.isNetworkAvailable(BaseApplication.getInstance().getApplicationContext());
					// With no network only a toast is shown and the state stays as it was.
					if (connected) {
						// A paused row resumes with no id list and type 0. A waiting or
						// downloading row is paused and its id added to ids. In other states a tap
						// does nothing.
						if (mState == DownloadManager.STATE_PAUSED) {// 暂停状态可以开启下载
							mDownloadManager.download(getData(),null,0);
							mOnStopCallback.Stop(getData());
						} else if (mState == DownloadManager.STATE_WAITING || mState == DownloadManager.STATE_DOWNLOADING) {
							mDownloadManager.pause(getData());
							ids.add(mData.getId());
							mOnStopCallback.Stop(getData());
						}
					}else{
						LToast.showToast("网络不给力");
					}
				}
			});
			tv_catalog_title = (TextView)view.findViewById(R.id.tv_catalog_title);
			check_lesson= (ImageView) view.findViewById(R.id.check_lesson);
			select_layout= (LinearLayout) view.findViewById(R.id.select_layout);
			tv_catalog_size= (TextView) view.findViewById(R.id.tv_catalog_size);
			tv_catalog_download_size= (TextView) view.findViewById(R.id.tv_catalog_download_size);
			tv_catalog_state= (TextView) view.findViewById(R.id.tv_catalog_state);
			progressbar= (ProgressBar) view.findViewById(R.id.progressbars);
			progressbar. setMax(100);
			return view;
		}
		public View getRootView() {
			return mRootView;
		}
		public VideoInfo getData() {
			return mData;
		}
		public void setData(VideoInfo data) {
			if(null == mDownloadManager){
				mDownloadManager = DownloadManager.getInstance();
			}
			// Saved state and progress come from the DAO record with this id; with no record the
			// row starts as waiting at progress 0.
			VideoInfo info =  DBHelper.getDBHelper().getVideoDao().load(data.getId());
			if(info != null){
				mState = info.getDownloadState();// 状态初始化
				mProgress = info.getProgress();// 下载进度初始化
			}else{
				mState = DownloadManager.STATE_WAITING;
				mProgress = 0;
			}
			mData = data;
			// Progress is a fraction, so for example 0.42 becomes 42 on the bar whose max is 100.
			progressbar.setProgress((int)(mProgress*100));
			tv_catalog_title.setText(mData.getEdittitle());
			tv_catalog_size.setText("/ "+mData.getMsize()+"M");
			// Starts at 0M downloaded; refreshState replaces it once the item reports a nonzero
			// current size.
			tv_catalog_download_size.setText("0M  /  "+mData.getMsize()+"M");
			// Only isShow "1" shows the select control; null or any other value hides it.
			if (mData.getIsShow()!=null&&mData.getIsShow().equals("1")){
				select_layout.setVisibility(View.VISIBLE);
			}else{
				select_layout.setVisibility(View.GONE);
			}
			// Toggles isSelect between "1" and "0". A null value counts as unselected, so the
			// first tap gives "1". Every row is then rebound to redraw the check image.
			select_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mData.getIsSelect()!=null&&mData.getIsSelect().equals("1")){
						mData.setIsSelect("0");
					}else{
						mData.setIsSelect("1");
					}
					notifyDataSetChanged();
				}
			});
			if ("1".equals(mData.getIsSelect())){
				check_lesson.setImageResource(R.drawable.select_image);
			}else{
				check_lesson.setImageResource(R.drawable.no_select);
			}
			// Hands the item to the manager with the shared paused ids and TYPE, then paints the
			// saved state through refreshState.
			mDownloadManager.download(mData,ids,TYPE);
			refreshState(mData,mState, mProgress,0);
		}
		public void refreshState(VideoInfo info,int state, float progress,int speed) {
			mState = state;
			mProgress = progress;
			// A zero current size leaves the size text from setData; otherwise the formatted size
			// has "MB" shortened to "M".
			if (info.getCurrentSize()!=0){
				tv_catalog_download_size.setText(StringUtils.formatFileSize(info.getCurrentSize()).replace("MB","M")+"  /  "+mData.getMsize()+"M");
			}
			switch(mState){
				// STATE_NONE and STATE_PAUSED show the same paused label, and waiting shows its
				// own label.
				case DownloadManager.STATE_NONE :
					tv_catalog_state.setText("暂停");
					break;
				case DownloadManager.STATE_WAITING :
					tv_catalog_state.setText("等待");
					break;
				case DownloadManager.STATE_DOWNLOADING :
					// Only the downloading state moves the bar, and it shows the speed passed in,
					// formatted per second.
					int percent1 = (int)(mProgress*100);
					progressbar.setProgress(percent1);
					tv_catalog_state.setText(StringUtils.formatFileSize(speed)+"/s");
					break;
				case DownloadManager.STATE_PAUSED :
					tv_catalog_state.setText("暂停");
					break;
				// Runs whenever a row is refreshed in the downloaded state, including from setData
				// on each bind. It notifies the update callback and posts an event carrying the
				// file path and both URLs.
				case DownloadManager.STATE_DOWNLOADED :
					if (info==null){
						return;
					}
					mOnUpdataCallback.Updata(info);
					VideoDownloadEvent videoDownloadEvent=new VideoDownloadEvent();
					videoDownloadEvent.setDownload(true);
					videoDownloadEvent.setVideoFilePath(info.getPath());
					videoDownloadEvent.setVideoMp4Url(info.getDownloadUrl());
					videoDownloadEvent.setVideoM3U8Url(info.getMuUrl());
					EventBus.getDefault().post(videoDownloadEvent);
					break;
				default:
					break;
			}
		}
	}

}

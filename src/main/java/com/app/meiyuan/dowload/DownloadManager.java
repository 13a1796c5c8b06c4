/*
 * Queues video downloads on a pool, saves each video's state and byte progress through the video
 * DAO, and reports state and speed changes to registered observers. download() inserts or reloads
 * a VideoInfo, marks it waiting, keeps a DownloadTask for it in mTaskMap by id and hands the task
 * to the pool. pause, cancel and the stop methods cancel those tasks and mark videos paused.
 * DownloadTask.run compares the local file length with the stored current and total sizes to
 * choose a byte range. It appends the response to the file and saves progress after each buffer. A
 * shared Timer, reset on each run, reports speed once per second while bytes arrive.
 */
package com.app.meiyuan.dowload;

import android.text.TextUtils;
import android.util.Log;

import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.DownloadInfo;
import com.app.meiyuan.bean.VideoInfo;
import com.app.meiyuan.util.DBHelper;
import com.app.meiyuan.util.FileUtils;
import com.app.meiyuan.util.LogUtils;
import com.app.meiyuan.util.NetworkUtils;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager {
	/**
	 * States are stored on each VideoInfo and sent to observers; a task moves a video from WAITING
	 * to DOWNLOADING, then to DOWNLOADED, PAUSED or back to WAITING.
	 */
	public static final int STATE_NONE = 0;

	public static final int STATE_WAITING = 1;

	/** 正在下载 */
	public static final int STATE_DOWNLOADING = 2;

	/** 暂停下载 */
	public static final int STATE_PAUSED = 3;

	/** 下载完成 */
	public static final int STATE_DOWNLOADED = 4;

	public static final int STATE_ERROR = 5;

	/** 单件 */
	private static DownloadManager instance;

	/** 下载列表 */
	private Map<Long, DownloadInfo> mDownloadMap = new ConcurrentHashMap<Long, DownloadInfo>();
	/**
	 * Guarded by locking on the list itself; callbacks run on the calling thread, which can be a
	 * download or timer thread, while the lock is held.
	 */
	private List<DownloadObserver> mObservers = new ArrayList<DownloadObserver>();

	/**
	 * Running or queued tasks by video id; an entry is removed by stopDownload and again at the
	 * end of the task's run.
	 */
	private Map<Long, DownloadTask> mTaskMap = new ConcurrentHashMap<Long, DownloadTask>();
	public static Timer timer;

	/**
	 * Lazily created under the class lock; the constructor is public, so callers can still build
	 * separate managers with their own observers and task maps.
	 */
	public static synchronized DownloadManager getInstance() {
		if (instance == null) {
			instance = new DownloadManager();
		}
		return instance;
	}

	public DownloadManager() {
	}

	/**
	 * Registering the same observer twice is ignored, so each observer gets one callback per
	 * event.
	 */
	public void registerObserver(DownloadObserver observer) {
		synchronized (mObservers) {
			if (!mObservers.contains(observer)) {
				mObservers.add(observer);
			}
		}
	}

	public void unRegisterObserver(DownloadObserver observer) {
		synchronized (mObservers) {
			if (mObservers.contains(observer)) {
				mObservers.remove(observer);
			}
		}
	}

	/**
	 * The loop holds the lock and walks the live list, so a callback that registers or unregisters
	 * an observer changes the list mid-iteration and throws ConcurrentModificationException.
	 */
	public void notifyDownloadStateChanged(VideoInfo info) {
		synchronized (mObservers) {
			for (DownloadObserver observer : mObservers) {
				observer.onDownloadStateChanged(info);
			}
		}
	}

	public void notifyDownloadProgressed(VideoInfo info, int speed) {
		synchronized (mObservers) {
			for (DownloadObserver observer : mObservers) {
				observer.onDownloadProgressed(info, speed);
			}
		}
	}

	/**
	 * Shared by every DownloadTask of this manager; each run stops whatever timer is active before
	 * scheduling its own, because a cancelled Timer cannot be scheduled again.
	 */
	Timer mTimer;
	TimerTask mTimerTask;

	/**
	 * A video not yet stored is inserted as WAITING and queued. A stored video is queued again
	 * only when it is PAUSED, ids is null or empty, and isSupport is not 2. In every other case,
	 * such as waiting, downloading, downloaded, or a non-empty ids list, nothing is queued.
	 */
	public synchronized void download(VideoInfo info, List<Long> ids, int isSupport) {
		// The id lookup decides between a first download and a resume.
		VideoInfo down = DBHelper.getDBHelper().getVideoDao().load(info.getId());
		//用户没有下载
		if (down == null) {
			info.setDownloadState(STATE_WAITING);
			DBHelper.getDBHelper().getVideoDao().insert(info);
			// Reloaded by id, so the task works on the record as read back from the DAO.
			VideoInfo downloadinfo = DBHelper.getDBHelper().getVideoDao().load(info.getId());
			notifyDownloadStateChanged(downloadinfo);
			DownloadTask task = new DownloadTask(downloadinfo);
			mTaskMap.put(downloadinfo.getId(), task);
			// The state stays WAITING until the pool starts run.
			ThreadManager.getSinglePool().execute(task);
		} else {
			Log.e("i-----", isSupport + "");
			if (down.getDownloadState() == STATE_PAUSED) {
				// 全选下载
				if(null!=ids && ids.size()>0)
				{
					for (Long id : ids) {
						if(down.getId() == id)
						{
						
						}
					}
				}
				// 单选下载
				else
				{
					if (isSupport != 2) {
						// Set in memory and sent to observers only; the task's own updates save it
						// later.
						down.setDownloadState(STATE_WAITING);
						notifyDownloadStateChanged(down);
						DownloadTask task = new DownloadTask(down);
						mTaskMap.put(down.getId(), task);
						ThreadManager.getSinglePool().execute(task);
					}
				}
			
			}
		}

	}

	/**
	 * Removes and cancels the task first, then saves PAUSED on a freshly loaded record; nothing
	 * happens to the record if the id is not stored.
	 */
	public synchronized void pause(VideoInfo info) {

		stopDownload(info);
		VideoInfo download = DBHelper.getDBHelper().getVideoDao().load(info.getId());
		if (download != null) {
			download.setDownloadState(STATE_PAUSED);
			notifyDownloadStateChanged(download);
			DBHelper.getDBHelper().getVideoDao().update(download);
		}
	}

	/**
	 * Does exactly what pause does: the record stays with state PAUSED and the partial file is
	 * kept.
	 */
	public synchronized void cancel(VideoInfo info) {

		stopDownload(info);
		VideoInfo download = DBHelper.getDBHelper().getVideoDao().load(info.getId());
		if (download != null) {
			download.setDownloadState(STATE_PAUSED);
			notifyDownloadStateChanged(download);
			DBHelper.getDBHelper().getVideoDao().update(download);
		}
	}

	public synchronized void open(VideoInfo info) {
	}

	/**
	 * The entry is removed before cancelling, so a later download() creates a new task; with no
	 * task for the id nothing happens.
	 */
	private void stopDownload(VideoInfo info) {
		DownloadTask task = mTaskMap.remove(info.getId());
		if (task != null) {
			ThreadManager.getSinglePool().cancel(task);
		}
	}

	/**
	 * Cancels every task but leaves them in mTaskMap. It marks every stored video PAUSED,
	 * downloaded ones included, and notifies, but does not save the new state.
	 */
	public void stopAllDownload() {

		// ConcurrentHashMap allows this loop to run while finishing tasks remove their own
		// entries.
		for (Long id : mTaskMap.keySet()) {
			DownloadTask downloadTask = mTaskMap.get(id);
			ThreadManager.getSinglePool().cancel(downloadTask);
		}

		List<VideoInfo> infos = DBHelper.getDBHelper().getVideoDao().loadAll();
		for (int i = 0; i < infos.size(); i++) {
			infos.get(i).setDownloadState(STATE_PAUSED);
			notifyDownloadStateChanged(infos.get(i));
		}
	}
	
	/**
	 * Only cancels tasks; no state is changed, saved or notified, and the entries stay in the map.
	 */
	public void remAllDownload()
	{
		for (Long id : mTaskMap.keySet()) {
			DownloadTask downloadTask = mTaskMap.get(id);
			ThreadManager.getSinglePool().cancel(downloadTask);
		}
	}
	
	/**
	 * Unlike stopAllDownload, this skips downloaded videos and saves the PAUSED state of the
	 * others.
	 */
	public void pasueAllDownload() {

		for (Long id : mTaskMap.keySet()) {
			DownloadTask downloadTask = mTaskMap.get(id);
			ThreadManager.getSinglePool().cancel(downloadTask);
		}

		List<VideoInfo> infos = DBHelper.getDBHelper().getVideoDao().loadAll();
		for (int i = 0; i < infos.size(); i++) {
			if(infos.get(i).getDownloadState() != STATE_DOWNLOADED)
			{
				infos.get(i).setDownloadState(STATE_PAUSED);
				notifyDownloadStateChanged(infos.get(i));
				DBHelper.getDBHelper().getVideoDao().update(infos.get(i));
			}
		}
	}

	/**
	 * Reads straight from the DAO, not from the task map.
	 */
	public synchronized VideoInfo getDownloadInfo(long id) {
		return DBHelper.getDBHelper().getVideoDao().load(id);
	}

	/**
	 * Downloads one video on a pool thread, changing and saving the VideoInfo it was given.
	 */
	public class DownloadTask implements Runnable {
		private VideoInfo info;

		public DownloadTask(VideoInfo info) {
			this.info = info;
		}

		@Override
		public void run() {
			// Offline, the video is marked paused, saved and dropped from the task map without any
			// request.
			boolean isNet = com.app.meiyuan.util.NetworkUtils
					.isNetworkAvailable(BaseApplication
							.getInstance().getApplicationContext());
			if (isNet) {
				// 开始下载
				info.setDownloadState(STATE_DOWNLOADING);
				notifyDownloadStateChanged(info);
				// The path is rebuilt on every run from lesson id and name and saved on the
				// record.
				String localPath = FileUtils.getDownloadDir(info.getLessonid()) + info.getName() + ".mp4";
				info.setPath(localPath);
				File localFile = new File(localPath);
				HttpHelper.HttpResult result = null;
				// A full first download happens only when no file exists and no total is known. If
				// the file is longer than the stored count but shorter than the total, the file
				// length is used. If it equals the stored count, that count is used. Otherwise the
				// download restarts. E.g. stored 300 of 1000 with a 300-byte file requests bytes
				// 300-999.
				if (!localFile.exists() && info.getVideoSize() == 0) {
					// 第一次下载
					info.setCurrentSize(0);
					result = HttpHelper.download(info.getDownloadUrl());
					// getContentLength is negative when the length is unknown, and then the total
					// stays unchanged.
					if (result != null && result.getFileLength() > 0) {
						info.setVideoSize(result.getFileLength());
					}
				} else if (localFile.length() > info.getCurrentSize() && localFile.length() < info.getVideoSize()) {
					// 断点续传
					result = HttpHelper.download(info.getDownloadUrl(), localFile.length(), info.getVideoSize() - 1);
					// The count is raised to the file length to match the Range start: stored 300,
					// file 500, total 1000 requests bytes 500-999 and writing resumes at offset
					// 500.
					info.setCurrentSize(localFile.length());
				} else if (localFile.length() == info.getCurrentSize() && localFile.length() < info.getVideoSize()) {
					// 继续下载
					result = HttpHelper.download(info.getDownloadUrl(), info.getCurrentSize(), info.getVideoSize() - 1);
				} else {
					// 重新下载
					info.setCurrentSize(0);
					// Reached when the file is shorter than the stored count, or at least as long
					// as the total; e.g. a file of 1000 bytes with total 1000 is deleted and
					// fetched again from 0.
					localFile.delete();
					result = HttpHelper.download(info.getDownloadUrl());
					if (result != null && result.getFileLength() > 0) {
						info.setVideoSize(result.getFileLength());
					}
				}

				// A null result means execute found no network or gave up retrying; the video is
				// marked paused.
				if (result != null) {

					InputStream input = result.getInputStream();

					// The stream is null for status codes of 300 or more, or when the content
					// cannot be opened; both count as a pause.
					if (input != null) {
						RandomAccessFile outputStream = null;
						try {
							outputStream = new RandomAccessFile(new File(localPath), "rw");
							// Mode "rw" creates a missing file without truncating an existing one,
							// and writing starts at the stored count.
							outputStream.seek(info.getCurrentSize());

							// Bytes present before this run, subtracted so the speed counts only
							// this run's bytes.
							final long lastSize = info.getCurrentSize();
							byte[] buffer = new byte[1024 * 4];
							int length = -1;

							final long startTime = System.currentTimeMillis();
							final int[] downloadSpeed = new int[1];
							// The timer starts only if the state is still DOWNLOADING here.
							if (info.getDownloadState() == STATE_DOWNLOADING) {
								stopTimer();
								if (mTimer == null) {
									mTimer = new Timer();
								}
								if (mTimerTask == null) {
									mTimerTask = new TimerTask() {

										@Override
										public void run() {
											long betweenTime = System.currentTimeMillis() - startTime;
											int second = (int) (betweenTime / 1000);
											if (second == 0) {
												second = 1;
											}
											// Bytes since start divided by whole seconds, at least
											// 1: 204800 bytes after 2.5 s gives 204800 / 2 =
											// 102400 per second.
											downloadSpeed[0] = ((int) info.getCurrentSize() - (int) lastSize) / second;
											notifyDownloadProgressed(info, downloadSpeed[0]);
										}
									};

								}
								if (mTimer != null && mTimerTask != null) {
									// The first report fires at once, then every 1000 ms, on the
									// Timer's own thread.
									mTimer.schedule(mTimerTask, 0, 1000);
								}
							} else {
								stopTimer();
							}

							// Each 4 KB buffer is written, counted and saved. The loop stops early
							// when this task's VideoInfo leaves DOWNLOADING.
							while ((length = input.read(buffer)) != -1) {
								if (info.getDownloadState() == STATE_DOWNLOADING) {
									outputStream.write(buffer, 0, length);
									info.setCurrentSize(info.getCurrentSize() + length);
									DBHelper.getDBHelper().getVideoDao().update(info);
								} else {
									break;
								}
							}

						} catch (Exception e) {
							// After any failure the check below notifies observers again and the
							// final update saves PAUSED.
							LogUtils.e(e);
							//网络问题下载失败
							info.setDownloadState(STATE_PAUSED);
							notifyDownloadStateChanged(info);
						} finally {
							// Stopped on every exit, so speed reports end with the transfer.
							stopTimer();
							try {
								if (outputStream != null) {
									outputStream.close();
								}
							} catch (Exception e) {
								LogUtils.e(e);
							}
							try {
								input.close();
							} catch (Exception e) {
								LogUtils.e(e);
							}
						}

						// With total 1000 and count 1000 the video is marked DOWNLOADED. A short
						// read, such as count 800, falls to the else branch and is reported as
						// WAITING unless the video was paused.
						if (info.getCurrentSize() == info.getVideoSize()) {
							//下载完成
							info.setDownloadState(STATE_DOWNLOADED);
							//通知界面下载完成
							notifyDownloadStateChanged(info);
							// Observers already see DOWNLOADED before encryption runs. Encryption
							// runs only when the sale price is neither empty nor "0.00".
							if(!TextUtils.isEmpty(info.getSale_price())&&!  info.getSale_price().equals("0.00"))
							/* 加密 */
							FileUtils.encrypt(info.getId(), info.getPath());
							
						} else {
							
							if (info.getDownloadState() == STATE_PAUSED) {
								//网络问题下载失败
								notifyDownloadStateChanged(info);
							} else {
								//未下载,重新下载
								info.setDownloadState(STATE_WAITING);
								notifyDownloadStateChanged(info);
							}
						}

						// Saves the final state and count.
						DBHelper.getDBHelper().getVideoDao().update(info);
					} else {
						// Here and below the paused state is notified but not saved.
						info.setDownloadState(STATE_PAUSED);
						notifyDownloadStateChanged(info);
					}

				} else {
					info.setDownloadState(STATE_PAUSED);
					notifyDownloadStateChanged(info);
				}
				
				// Drops this task's entry, so the id can be queued again.
				mTaskMap.remove(info.getId());
			} else {
				info.setDownloadState(STATE_PAUSED);
				notifyDownloadStateChanged(info);
				DBHelper.getDBHelper().getVideoDao().update(info);
				mTaskMap.remove(info.getId());
			}
		}
	}

	/**
	 * Timer.cancel ends the timer thread; both fields are cleared so the next run creates new
	 * ones.
	 */
	private void stopTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		if (mTimerTask != null) {
			mTimerTask.cancel();
			mTimerTask = null;
		}
	}

	/**
	 * Callbacks arrive on the pool, timer or caller thread; speed is in bytes per second.
	 */
	public interface DownloadObserver {
		public void onDownloadStateChanged(VideoInfo info);

		public void onDownloadProgressed(VideoInfo info, int speed);
	}
}

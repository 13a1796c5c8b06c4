/*
 * Shows the user's videos on two tabbed pages, finished and in progress, and a title-bar button
 * that switches the current page's fragment in and out of delete mode. On creation it removes
 * database rows for finished downloads whose file no longer exists. It then reuses any page
 * fragments the FragmentManager restored, passes the intent's video list to the in-progress page,
 * and opens the page the intent asks for. isUpdate records delete mode on the finished page, and
 * MyDownloadFragment reads it to hold back reloads. Pressing Back posts a sticky refresh event.
 */
package com.app.meiyuan.ui.personal.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.account.RefreshDownEvent;
import com.app.meiyuan.base.AppManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.bean.LessonDetailObject;
import com.app.meiyuan.bean.VideoInfo;
import com.app.meiyuan.dowload.DownloadManager;
import com.app.meiyuan.util.DBHelper;
import com.app.meiyuan.util.UIUtils;
import com.flyco.tablayout.SlidingSubTabLayout;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyDownloadActivity extends BaseActivity{
	private ImageView mIvBack;
	private TextView mTvTitle;
	private TextView mTvRightTitle;
	private SlidingSubTabLayout mTabLayout;
	private ViewPager mViewPager;
	/**
	 * Indexed by pager position, so its order and length must match mFragments.
	 */
	private String[] titleName = new String[] { "已下载", "正在下载"};
	
	private MyPagerAdapter mAdapter;
	private ArrayList<BaseFragment> mFragments=new ArrayList<>();
	
	/**
	 * Set true only while the finished page is in delete mode; the in-progress branch of the
	 * button never changes it.
	 */
	boolean isUpdate=false;
	
	/**
	 * The list is cast to Serializable for the intent extra. viewpagerCount picks the opening
	 * page: 0 for finished, 1 for in progress.
	 */
	public static void startActivity(Context mContext,List<LessonDetailObject.DataEntity.SectioinEntity.VideosEntity> mInfo,int viewpagerCount) {
	        Intent intent=new Intent(mContext,MyDownloadActivity.class);
	        intent.putExtra("VIDEO_INFO", (Serializable) mInfo);
	        intent.putExtra("VIEWPAGER_COUNT", viewpagerCount);
	        mContext.startActivity(intent);
	    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_courses);
		AppManager.getInstance().addActivity(this);
		// initView must run first because initData uses mViewPager and mTabLayout.
		initView();
		initData();
	}
	
	private void initData() {
		List<VideoInfo> list = DBHelper.getDBHelper().getVideoDao().loadAll();
		if(list!=null&&list.size()>0)
		{
			for (VideoInfo videoInfo : list) {

				// Only finished rows are checked. A row whose file is gone is deleted, so the
				// finished page never lists a video it cannot play.
				if(videoInfo.getDownloadState()==DownloadManager.STATE_DOWNLOADED)
				{
					File file=new File(videoInfo.getPath());
					if(!file.exists())
					{
						DBHelper.getDBHelper().getVideoDao().delete(videoInfo);
					}
				}
			}
		}
		// After the process is recreated, the FragmentManager already holds the pages under
		// FragmentPagerAdapter's "android:switcher:<viewId>:<position>" tags. Building new
		// fragments here would leave mFragments pointing at instances that are not on screen, so
		// showDelete would reach the wrong ones.
		Fragment restoredComplete=getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
		MyDownloadFragment mDownloadComplete=restoredComplete instanceof MyDownloadFragment ? (MyDownloadFragment) restoredComplete : new MyDownloadFragment();
		mFragments.add(mDownloadComplete);
		
		Fragment restoredDownloading=getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
		MyDownloadingFragment mDownloadingFragment=restoredDownloading instanceof MyDownloadingFragment ? (MyDownloadingFragment) restoredDownloading : new MyDownloadingFragment();
		Bundle argoments=new Bundle();

		argoments.putSerializable("VIDEO_INFO", getIntent().getSerializableExtra("VIDEO_INFO"));
		// Only a newly built fragment gets the intent's list; a restored one keeps the arguments
		// it was saved with.
		if(mDownloadingFragment.getArguments()==null)
			mDownloadingFragment.setArguments(argoments);
		mFragments.add(mDownloadingFragment);


		mAdapter=new MyPagerAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mAdapter);
		mTabLayout.setViewPager(mViewPager);
        // With no extra, the default 0 opens the finished page.
        int viewpagerCount = getIntent().getIntExtra("VIEWPAGER_COUNT", 0);
        mViewPager.setCurrentItem(viewpagerCount);
	}
	  /**
	   * Page count and pages come straight from mFragments, and titles from titleName.
	   */
	  private class MyPagerAdapter extends FragmentPagerAdapter {
	        public MyPagerAdapter(FragmentManager fm) {
	            super(fm);
	        }

	        @Override
	        public int getCount() {
	            return mFragments.size();
	        }

	        @Override
	        public CharSequence getPageTitle(int position) {
	            return titleName[position];
	        }

	        @Override
	        public Fragment getItem(int position) {
	            return mFragments.get(position);
	        }
	    }
	  
	  
	private void initView() {
		mTabLayout=(SlidingSubTabLayout) findViewById(R.id.tab_layout);
		mViewPager=(ViewPager) findViewById(R.id.viewpager);
		mIvBack=(ImageView) findViewById(R.id.iv_titlebar_back);
		mIvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		mTvTitle=(TextView) findViewById(R.id.tv_titlebar_title);
		mTvTitle.setText("我的下载");
		mTvRightTitle=(TextView) findViewById(R.id.tv_titlebar_right);
		mTvRightTitle.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.icon_delet), null, null, null);
		mTvRightTitle.setText("");
		mTvRightTitle.setVisibility(View.VISIBLE);
		mTvRightTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The label is the only mode flag: "取消" means delete mode is on, and empty text
				// with the delete icon means it is off. Both pages share this one label, so the
				// page showing at the moment of the tap decides which fragment gets toggled.
				int index = mViewPager.getCurrentItem();
				if(index==0)
				{
					if(mTvRightTitle.getText().toString().equals("取消"))
					{
						isUpdate=false;
						mTvRightTitle.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.icon_delet), null, null, null);
						mTvRightTitle.setText("");
						MyDownloadFragment mFragment=(MyDownloadFragment) mFragments.get(0);
						mFragment.showDelete(false);

					}else
					{
						mTvRightTitle.setText("取消");
						isUpdate=true;
						mTvRightTitle.setCompoundDrawables(null, null, null, null);
						MyDownloadFragment mFragment=(MyDownloadFragment) mFragments.get(0);
						mFragment.showDelete(true);

					}
				}else if(index==1)
				{

					// Same toggle for the in-progress page, but isUpdate is left alone here.
					if(!mTvRightTitle.getText().toString().equals("取消"))
					{
						mTvRightTitle.setText("取消");
						mTvRightTitle.setCompoundDrawables(null, null, null, null);
						MyDownloadingFragment mFragment=(MyDownloadingFragment) mFragments.get(1);
						mFragment.showDelete(true);
					}else
					{
						mTvRightTitle.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.icon_delet), null, null, null);
						mTvRightTitle.setText("");
						MyDownloadingFragment mFragment=(MyDownloadingFragment) mFragments.get(1);
						mFragment.showDelete(false);
					}
				}
			}
		});
	}

	//重置清楚按钮状态
	public void  updateDeleteIcon(){
		// MyDownloadFragment calls this after a pull refresh or after deleting its last row. It
		// resets only the button and isUpdate, because the fragment has already cleared its own
		// row flags.
		isUpdate=false;
		mTvRightTitle.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.icon_delet), null, null, null);
		mTvRightTitle.setText("");
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Posted as sticky, so a subscriber that registers after this activity finishes still
		// receives the refresh request.
		RefreshDownEvent event=new RefreshDownEvent();
		event.setRefresh(true);
		EventBus.getDefault().postSticky(event);
	}
}

/*
 * Shows one published work with its images, author, tags, likes, favourites, comments, ads and
 * recommendations. It reads uid and tid from a deep-link URI or from intent extras, then sends
 * separate requests for the work detail, the first two comments and a page of recommended works.
 * The detail response fills most of the screen, starts the ad banner request and, for role_type
 * "2", a publishing-books request. All sections except the recommendations sit in one inflated
 * header view, added as the header of an XRecyclerView whose items are the recommendations;
 * further pages load by passing the last tid. When from_tag is 1, the gesture callbacks close the
 * page or open the first recommendation, and a touch-up on the image pager makes the next gesture
 * callback be ignored.
 */
package com.app.meiyuan.ui.study;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.PublicViewPagerAdapter;
import com.app.meiyuan.adapter.TuijianMaterialListAdapter;
import com.app.meiyuan.adapter.TuijianMaterialListAdapter.OnRecyclerViewItemClickListener;
import com.app.meiyuan.adapter.WorkDetaiComlListAdapter;
import com.app.meiyuan.audio.AudioPlayer;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.AppManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseGestureDetectorActivity;
import com.app.meiyuan.bean.CommentObject;
import com.app.meiyuan.bean.FollowResultObject;
import com.app.meiyuan.bean.HeadAdList.Content;
import com.app.meiyuan.bean.MaterialTuijianObject;
import com.app.meiyuan.bean.MaterialTuijianObject.DataBean.ContentBean;
import com.app.meiyuan.bean.PubTweetObject;
import com.app.meiyuan.bean.PublishDetailBooksObject;
import com.app.meiyuan.bean.WorksDetailObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.pojo.UserInfoData;
import com.app.meiyuan.mvp.utils.collection.CollectionControllerUtils;
import com.app.meiyuan.mvp.utils.collection.CollectionItemUtils;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.ui.gongyong.ADOnClickListener;
import com.app.meiyuan.ui.gongyong.FindImagePagerActivity;
import com.app.meiyuan.ui.gongyong.FollowButtonController;
import com.app.meiyuan.ui.gongyong.WithVoiceCommentActivity;
import com.app.meiyuan.ui.gongyong.ZanButtonController;
import com.app.meiyuan.ui.gongyong.ZanButtonController.OnStatusChangeListener;
import com.app.meiyuan.ui.lesson.followdraw.DrawDetailActivity;
import com.app.meiyuan.ui.lesson.material.MaterialSearchActivity;
import com.app.meiyuan.ui.personal.ZanActivity;
import com.app.meiyuan.ui.welcome.SplashActivity;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.util.RequestAdDataUtils;
import com.app.meiyuan.util.RequestAdDataUtils.ResultCallBack;
import com.app.meiyuan.util.SchemeOpenPager;
import com.app.meiyuan.util.TimeUtils;
import com.app.meiyuan.widgets.AutoLinefeedLayout;
import com.app.meiyuan.widgets.AutoScrollViewPager;
import com.app.meiyuan.widgets.ListViewForScrollView;
import com.app.meiyuan.widgets.TopCropImageView;
import com.app.meiyuan.widgets.meiyuanuiemoji.EmojiParser;
import com.app.meiyuan.widgets.meiyuanuiemoji.ParseEmojiMsgUtil;
import com.app.meiyuan.widgets.viewpager.CirclePageIndicator;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView.LoadingListener;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 作品详情
 *
 */
@SuppressLint("NewApi")
public class WorkDetailActivity extends BaseGestureDetectorActivity implements OnClickListener,
		OnItemClickListener {

	/**
	 * Value of from_tag that turns on the gesture handling in finishCourrentPager and toNextPager;
	 * any other value leaves both callbacks doing nothing.
	 */
	public static final int FROM_TAG = 1;

	/**
	 * Holds the whole header view as its header and the recommended works as items in a two-column
	 * staggered grid.
	 */
	private XRecyclerView tuijian_list;
	/**
	 * Shared by reference with mAdapter, so DelHandler2 changes this list in place and then calls
	 * notifyDataSetChanged instead of handing over a new list.
	 */
	private ArrayList<ContentBean> tuijianData = new ArrayList<>();// 列表数据
	private TuijianMaterialListAdapter mAdapter;
	/**
	 * Tid of the last recommended item after the last non-empty page; it only decides whether an
	 * empty page also shows the "no more" toast.
	 */
	private String lasttid;

	/**
	 * Packs the keys that getIntentData reads. "isFromPush" and "is_student" are not set here, so
	 * through this entry point they are read as null and false.
	 */
	public static void startActivity(Context context, String uid, String tid, String isFromSquare, int from_tag) {
		Intent intent = new Intent();
		intent.setClass(context, WorkDetailActivity.class);
		intent.putExtra("uid", uid);
		intent.putExtra("tid", tid);
		intent.putExtra("from_square_activity", isFromSquare);
		intent.putExtra("from_tag", from_tag);
		context.startActivity(intent);
	}
	private LinearLayout layout_zan_user;
	private TextView tv_zaned_num;
	private TextView tv_time, tv_name, tv_work_detail, tv_pic_num;
	private ImageView ic_v, ic_redpen, ic_press;
	//分享
	private ImageView iv_zan, iv_comment, iv_share;
	// 底部栏
	private TextView tv_follow_draw;

	/**
	 * Pager for the work's own images; its height is recomputed in updataView from the first
	 * image's aspect ratio.
	 */
	private ViewPager vp_work;
	private ImgAdapter vpAdapter;;
	/**
	 * Comment list nested inside the header view, fed from mData by listAdapter.
	 */
	private ListViewForScrollView pull_lv_detail;
	private ViewGroup headerView;
	private WorkDetaiComlListAdapter listAdapter;

	private TextView btn_more_comment;
	private CirclePageIndicator mIndicator;
	private AutoScrollViewPager mViewPager;
	private PublicViewPagerAdapter viewPagerAdapter;
	// 广告数据
	private ArrayList<ImageView> pagers;

	private TextView collectionNumberTv;
	private LinearLayout ll_work_tag, ll_user_tag;
	private LinearLayout collectionGroup;
	private LinearLayout ad_layout;

	/**
	 * Comments appended by commentListHttpHandler; the same list instance is given to listAdapter
	 * in setCmtAdapter.
	 */
	private ArrayList<CommentObject.CommentContent> mData = new ArrayList<CommentObject.CommentContent>();

	private ImageView iv_icon;
	private ImageView iv_follow, iv_letter;
	private ImageView btn_zan;

	/**
	 * Starts as an empty object so the share and follow-draw handlers can test data for null
	 * before the detail response arrives; it is then replaced by the parsed response.
	 */
	private WorksDetailObject mWorksDetail;
	/**
	 * Both come from the intent; uid is overwritten with the author's uid once the detail loads,
	 * so later clicks use the author from the response.
	 */
	private String uid, tid;

	private TextView book_name_1, book_name_2, book_name_3, book_press_1,
			book_press_2, book_press_3;
	private TopCropImageView book_1, book_2, book_3;
	/**
	 * One image view per work image, built in updataView; ImgAdapter reads this list both through
	 * its constructor argument and directly.
	 */
	private ArrayList<TopCropImageView> imglist;
	/**
	 * mUrl, mTitle, mName and layouts are index-aligned: slot i in each list belongs to the same
	 * book card, filled by setPublishingBooksData.
	 */
	private List<ImageView> mUrl = new ArrayList<ImageView>();
	private List<TextView> mTitle = new ArrayList<TextView>();
	private List<TextView> mName = new ArrayList<TextView>();
	private RelativeLayout btn_more_book;
	private LinearLayout tuijian_book_layout;
	private LinearLayout book_ly_1, book_ly_2, book_ly_3;
	private ArrayList<LinearLayout> layouts = new ArrayList<LinearLayout>();
	private LinearLayout tuijian_header_text;
	/**
	 * Read once, when the field is initialised; used for the ad banner height.
	 */
	private int ScreenWidth = (int) Constants.getScreenWidth();
	/**
	 * Set from the "isFromPush" extra; the value "push" makes goback open the splash screen when
	 * no home activity exists.
	 */
	private String fromWhere; //是否是从push页面启动的
	/**
	 * Set from the "from_square_activity" extra; "1" clears reply_uid in getIntentData.
	 */
	private String from_where;
	/**
	 * Stays 0 unless the extras carry "from_tag"; only 1 turns on gesture navigation.
	 */
	private int from_tag=0;


	/**
	 * Order matters: getIntentData must set tid before any request is built, and initview must
	 * resolve vp_work and the list views before setadapter and the gesture listener use them.
	 * mWorksDetail, imglist and pagers are created before initview so no callback sees them null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_work_detail);

		// Registers this page in the application's detail stack; onDestroy removes it again and
		// the title-bar close button closes the stack.
		BaseApplication.getInstance().addDetailActivity(this);

		// The dialog is dismissed in worksDetailHttpHandler, on failure and on a successful parse
		// with errno 0.
		showProgressDialog();
		getIntentData();

		mWorksDetail = new WorksDetailObject();
		imglist = new ArrayList<>();
		pagers = new ArrayList<>();

		initview();
		sendMaterialRecommend(false,"");
		setadapter();

		sendCommentListRequest("new","");
		sendWorksDetailRequest();
		// The comment adapter is created after the comment request has been sent; the response
		// handler calls listAdapter.notifyDataSetChanged, so it relies on the callback arriving
		// after this method returns.
		setCmtAdapter();

		if(from_tag == 1){
			// On ACTION_UP, posts a message with what = 1 so the handler sets tag to 1. Returning
			// false lets the pager still handle the touch and page as usual.
			vp_work.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					Message message = new Message();
					message.what = 1;
					if(event.getAction()==MotionEvent.ACTION_UP){
						handler.sendMessage(message);
					}
					return false;
				}
			});

		}


	}

	/**
	 * With from_tag 1: if a touch-up on the image pager set tag to 1, this call only resets tag to
	 * 0; otherwise the page finishes. With any other from_tag nothing happens.
	 */
	@Override
	protected void finishCourrentPager() {
		if(from_tag == 1){
			if(tag == 1){
				tag = 0;
			}else{
				finish();
			}
		}
	}

	/**
	 * With from_tag 1 and no pending tag, opens the first recommended work, passing "1" so the new
	 * page clears reply_uid. A pending tag of 1 is only reset, and an empty recommendation list
	 * does nothing.
	 */
	@Override
	public void toNextPager() {
		if(from_tag == 1){
			if(tag == 1){
				tag = 0;
			}else{
				if(tuijianData!=null && tuijianData.size()>0){
					NavigateUtil.gotoWorkDetailActivity(this,tuijianData.get(0).getUid(),tuijianData.get(0).getTid(),"1");
				}
			}
		}
	}
	/**
	 * Copies msg.what into tag. The message is posted, not handled inline, so tag changes on a
	 * later pass of the main loop and not inside onTouch.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			tag = msg.what;
		}
	};

	private int tag = 0;

	/**
	 * Reads from one of two sources. A deep-link URI supplies only uid and tid as query parameters
	 * and sets isScheme. Otherwise the extras supply uid, tid, the origin flags, from_tag and
	 * is_student.
	 */
	private void getIntentData() {
		if(getIntent().getData() != null){
			Uri uri = getIntent().getData();
			uid = uri.getQueryParameter("uid");
			tid = uri.getQueryParameter("tid");
			Log.e("Host",uri.getHost()); //不固定
			Log.e("path",uri.getPath());//不一定
			// Makes the title-bar back button and onBackPressed route through SchemeOpenPager.
			isScheme = true;
		}else{
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				uid = extras.getString("uid");
				tid = extras.getString("tid");
				// 是否是从发布作品、点赞，评论进入查看其它的作品
				from_where = extras.getString("from_square_activity");
				fromWhere = extras.getString("isFromPush");
				from_tag = extras.getInt("from_tag");
				isStudent = extras.getBoolean("is_student");
			}
			// When opened from another work or from the square ("1"), clears the reply target.
			if ("1".equals(from_where)) {
				reply_uid = null;
			}

			// An empty or missing tid shows a toast and calls goback, which finishes the page.
			if (TextUtils.isEmpty(tid)) {
				LToast.showToast("作品不存在 tid=" + tid);
				goback();
			}
		}
	}

	/**
	 * pid and sid are the work's first- and second-level catalog ids. The callback rebuilds pagers
	 * in place; the banner is hidden when no ads come back. The indicator is shown only when there
	 * is more than one page.
	 */
	private void sendAdRequest(String pid,String sid){

		RequestAdDataUtils.requestData("2", "1", pid, sid, new ResultCallBack() {
			@Override
			public void resultSuccess(List<Content> data) {
				pagers.clear(); //清理历史数据
				if (data != null && data.size() > 0) { //有广告数据
					ad_layout.setVisibility(View.VISIBLE);
					//往闲置的广告页面填充数据
					for (int i = 0; i < data.size(); i++) {
						// Each ad gets a newly inflated item_adv view, and only its ImageView is
						// kept as the pager page.
						ImageView contentView = (ImageView) LayoutInflater.from(WorkDetailActivity.this).inflate(R.layout.item_adv, null)
								.findViewById(R.id.iv_adv);
						// Both branches load the image; the first one also records the url on the
						// view's tag.
						String imgurl = data.get(i).topimage2;
						if (!imgurl.equals(contentView.getTag(R.id.viewpager_icon_id))) {
							Glide.with(WorkDetailActivity.this.getApplicationContext()).load(imgurl).into(contentView);
							contentView.setTag(R.id.viewpager_icon_id, imgurl);
						} else {
							Glide.with(WorkDetailActivity.this.getApplicationContext()).load(imgurl).into(contentView);
						}
						pagers.add(contentView);

						// The ad's typeid and param1–param5 are passed to ADOnClickListener, which
						// decides what a tap opens.
						String type = data.get(i).typeid;
						String param1 = data.get(i).param1;
						String param2 = data.get(i).param2;
						String title = data.get(i).param3;
						String url = data.get(i).param4;
						String idx = data.get(i).param5;
						contentView.setOnClickListener(new ADOnClickListener(
								WorkDetailActivity.this, type, param1, param2, title, url, idx));
					}
					if (pagers.size() > 1) {
						mIndicator.setVisibility(View.VISIBLE);
					} else {
						mIndicator.setVisibility(View.GONE);
					}
					
				}else{
					ad_layout.setVisibility(View.GONE); //只显示余下数据
				}
				// The first successful callback creates the adapter over pagers and attaches the
				// indicator. Later callbacks only notify, because the adapter already holds the
				// same pagers list, which was refilled above.
				if (viewPagerAdapter == null) {
					viewPagerAdapter = new PublicViewPagerAdapter(pagers);
					mViewPager.removeAllViews();
					mViewPager.setAdapter(viewPagerAdapter);
					mIndicator.setViewPager(mViewPager);
					viewPagerAdapter.notifyDataSetChanged();
					mIndicator.notifyDataSetChanged();
				} else {
					viewPagerAdapter.notifyDataSetChanged();
					mIndicator.notifyDataSetChanged();
				}
			}

			@Override
			public void resultFailure(String info) {
				
			}
		});
	}


	/**
	 * Resolves the views. Most of them live in headerView (work_detail_header), which is added as
	 * the recycler header, so the detail, comments and recommendations scroll as one list.
	 */
	private void initview() {
		reply_uid = null;
		View titlebarButton = findViewById(R.id.iv_titlebar_back);
		((TextView) findViewById(R.id.tv_titlebar_title)).setText("");
		// A deep-link launch hands back navigation to SchemeOpenPager. A normal launch stops any
		// playing audio and then finishes.
		titlebarButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isScheme){
					SchemeOpenPager.checkPager(WorkDetailActivity.this,isScheme);
				}else{
					AudioPlayer.mediaOnstop();
					finish();
				}
			}
		});
		collectionNumberTv = (TextView) findViewById(R.id.collection_number_tv);
		iv_collect = (ImageView) findViewById(R.id.iv_collect);
		iv_share = (ImageView) findViewById(R.id.iv_share);
		iv_share.setOnClickListener(this);
		iv_zan = (ImageView) findViewById(R.id.iv_zan);
		iv_zan.setVisibility(View.VISIBLE);
		iv_zan.setOnClickListener(this);
		iv_comment = (ImageView) findViewById(R.id.iv_comment);
		closeView = findViewById(R.id.iv_titlebar_close);
		// The close button is shown only when the detail stack is reported as shown.
		if(BaseApplication.getInstance().isDetailStackShow()) //确保栈中存在
			closeView.setVisibility(View.VISIBLE);
		else
			closeView.setVisibility(View.GONE);

		closeView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				BaseApplication.getInstance().closeDetailActivity();
			}
		});
		iv_comment.setOnClickListener(this);
		iv_collect = (ImageView) findViewById(R.id.iv_collect);
		headerView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.work_detail_header, null);
		collectionGroup = (LinearLayout) headerView.findViewById(R.id.collection_item_content_group);

		ad_layout = (LinearLayout) headerView.findViewById(R.id.ad_layout);

		mViewPager = (AutoScrollViewPager) headerView.findViewById(R.id.vp_adv);
		mIndicator = (CirclePageIndicator) headerView.findViewById(R.id.mindicator);

		// Banner height is a fixed fraction of the screen width; for a 1080 px screen, 1080 ×
		// 0.21008404 ≈ 226.89, truncated to 226 px.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Constants.getScreenWidth(), (int) (ScreenWidth*0.21008404F));

		mViewPager.setLayoutParams(params);

		mIndicator.setCentered(true);
		mIndicator.setStrokeColor(this.getResources().getColor(R.color.white));
		mIndicator.setFillColor(this.getResources().getColor(R.color.color_ffca00));
		mIndicator.setPageColor(this.getResources().getColor(R.color.white));
		mIndicator.setRadius(this.getResources().getDimension(R.dimen.indicator_radius));
		mIndicator.setPadding(this.getResources().getDimension(R.dimen.indicator_padding));

		pull_lv_detail = (ListViewForScrollView) headerView.findViewById(R.id.pull_lv_detail);
		// Any comment row opens the full comment screen through onItemClick.
		pull_lv_detail.setOnItemClickListener(this);

		btn_more_comment = (TextView) headerView.findViewById(R.id.btn_more_comment);
		btn_more_comment.setOnClickListener(this);
		iv_icon = (ImageView) headerView.findViewById(R.id.iv_header_pic);
		ic_v = (ImageView) headerView.findViewById(R.id.ic_v);
		ic_redpen = (ImageView) headerView.findViewById(R.id.ic_redpen);
		ic_press = (ImageView) headerView.findViewById(R.id.ic_press);
		tv_name = (TextView) headerView.findViewById(R.id.tv_name);
		ll_user_tag = (LinearLayout) headerView.findViewById(R.id.ll_user_tag);
		tv_time = (TextView) headerView.findViewById(R.id.tv_time);
		vp_work = (ViewPager) headerView.findViewById(R.id.show_imgs_vp);
		tv_pic_num = (TextView) headerView.findViewById(R.id.tv_pic_num);
		tv_work_detail = (TextView) headerView.findViewById(R.id.tv_work_info);
		ll_work_tag = (LinearLayout) headerView.findViewById(R.id.ll_work_tag);

		iv_follow = (ImageView) headerView.findViewById(R.id.iv_attention);
		iv_letter = (ImageView) headerView.findViewById(R.id.iv_letter);
		tv_follow_draw = (TextView) headerView.findViewById(R.id.tv_follow_draw);
		tv_follow_draw.setOnClickListener(this);

		/** 点赞效果开始 */
		tv_zaned_num = (TextView) headerView.findViewById(R.id.tv_zaned_num);
		btn_zan = (ImageView) headerView.findViewById(R.id.btn_zan);

		/** 出版作品推荐 */
		tuijian_book_layout = (LinearLayout) headerView.findViewById(R.id.tuijian_book_layout);
		btn_more_book = (RelativeLayout) headerView.findViewById(R.id.btn_more_book);
		btn_more_book.setOnClickListener(this);

		book_1 = (TopCropImageView) headerView.findViewById(R.id.book_1);
		book_2 = (TopCropImageView) headerView.findViewById(R.id.book_2);
		book_3 = (TopCropImageView) headerView.findViewById(R.id.book_3);
		book_name_1 = (TextView) headerView.findViewById(R.id.book_name_1);
		book_press_1 = (TextView) headerView.findViewById(R.id.book_press_1);
		book_name_2 = (TextView) headerView.findViewById(R.id.book_name_2);
		book_press_2 = (TextView) headerView.findViewById(R.id.book_press_2);
		book_name_3 = (TextView) headerView.findViewById(R.id.book_name_3);
		book_press_3 = (TextView) headerView.findViewById(R.id.book_press_3);

		book_ly_1 = (LinearLayout) headerView.findViewById(R.id.book_ly_1);
		book_ly_2 = (LinearLayout) headerView.findViewById(R.id.book_ly_2);
		book_ly_3 = (LinearLayout) headerView.findViewById(R.id.book_ly_3);

		mUrl.add(book_1);
		mUrl.add(book_2);
		mUrl.add(book_3);
		mTitle.add(book_name_1);
		mTitle.add(book_name_2);
		mTitle.add(book_name_3);
		mName.add(book_press_1);
		mName.add(book_press_2);
		mName.add(book_press_3);
		layouts.add(book_ly_1);
		layouts.add(book_ly_2);
		layouts.add(book_ly_3);

		/** 点赞效果 */
		layout_zan_user = (LinearLayout) headerView.findViewById(R.id.layout_zan_user);
		tuijian_header_text = (LinearLayout) headerView.findViewById(R.id.tuijian_header_text);

		// 查看作者信息
		iv_icon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (AccountManager.getInstance().isLogin()) {
					NavigateUtil.gotoUserInfo(WorkDetailActivity.this, uid, isStudent);
				} else {
					AccountManager.getInstance().gotoLogin(WorkDetailActivity.this);
				}
			}
		});

		/** 推荐列表 */

		tuijian_list = (XRecyclerView) findViewById(R.id.tuijian_list);
		StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		tuijian_list.setLayoutManager(layoutManager);

		tuijian_list.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
		mAdapter = new TuijianMaterialListAdapter(this, tuijianData);
		// Pull-to-refresh is off, so onRefresh is not driven by a pull; only load-more paging is
		// active.
		tuijian_list.setPullRefreshEnabled(false);
		tuijian_list.setLoadingMoreEnabled(true);
		tuijian_list.addHeaderView(headerView);
		tuijian_list.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
			@Override
			public void onItemClick(View view, ContentBean data) {
				// Opens another detail page; the "1" flag makes that page clear its reply target.
				NavigateUtil.gotoWorkDetailActivity(WorkDetailActivity.this,data.getUid(),data.getTid(),"1");
			}
		});
		tuijian_list.setLoadingListener(new LoadingListener() {
			@Override
			public void onRefresh() {
				sendMaterialRecommend(false,"");
			}

			// Uses the tid of the last loaded item as the paging cursor. With an empty list the
			// cursor is "", so no lastid is sent, but isold is still true and the result is
			// appended.
			@Override
			public void onLoadMore() {
				String last_cid = "";
				if(tuijianData!=null && tuijianData.size()>0){
					last_cid = tuijianData.get(tuijianData.size()-1).getTid();
				}
				sendMaterialRecommend(true,last_cid);
			}
		});

	}
	/**
	 * Wraps imglist, which is still empty here; updataView later adds one view per image and
	 * notifies this adapter.
	 */
	private void setadapter(){
		vpAdapter = new ImgAdapter(imglist);
		vp_work.setAdapter(vpAdapter);
	}
	@Override
	public void onClick(View v) {
		// btn_more_comment and iv_comment do the same thing: a logged-in user opens the comment
		// screen for this tid with the author as teacheruid, and a guest is sent to login.
		switch (v.getId()) {
			case R.id.btn_more_book: //更多出版物
				Intent intent = new Intent(this, PressMoreBooksActivity.class);
				intent.putExtra("uid", uid);
				startActivity(intent);
				break;
			case R.id.btn_more_comment:
				if (AccountManager.getInstance().isLogin()) {
					Intent intent1 = new Intent(this, WithVoiceCommentActivity.class);
					intent1.putExtra("tid", tid);
					intent1.putExtra("teacheruid", uid);
					startActivity(intent1);
				} else {
					AccountManager.getInstance().gotoLogin(this);
				}
				break;
			case R.id.iv_comment:
				if (AccountManager.getInstance().isLogin()) {
					Intent intent2 = new Intent(this, WithVoiceCommentActivity.class);
					intent2.putExtra("tid", tid);
					intent2.putExtra("teacheruid", uid);
					startActivity(intent2);
				} else {
					AccountManager.getInstance().gotoLogin(this);
				}
				break;
			case R.id.iv_share:
				// Before the detail has loaded, taps are ignored.
				if (mWorksDetail.data == null) {
					break;
				}
				// Shares the title, text and author name, the share url, and the t-size url of the
				// first image.
				ShareUtils.getInstance().share(WorkDetailActivity.this,
						mWorksDetail.data.content.title,
						mWorksDetail.data.content.content, mWorksDetail.data.content.sname,
						mWorksDetail.data.content.share.url,
						mWorksDetail.data.content.imgs.get(0).t.url, true,tid);
				break;
			case R.id.tv_follow_draw:
				// Opens the follow-draw lesson; lessonid is turned into a string by concatenation.
				// The button is hidden in updataView when lessonid is 0.
				if (mWorksDetail != null) {
					if (mWorksDetail.data != null) {
						if (mWorksDetail.data.content != null) {
							DrawDetailActivity.startActivity(this, mWorksDetail.data.content.lessonid + "");
						}
					}
				}
				break;
			default:
				break;
		}

	}

	/**
	 * Every comment row, whatever its position, opens the full comment screen; unlike the buttons,
	 * there is no login check here.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent2 = new Intent(this, WithVoiceCommentActivity.class);
		intent2.putExtra("tid", tid);
		intent2.putExtra("teacheruid", uid);
		startActivity(intent2);
	}

	/**
	 * Parse errors are swallowed and leave obj null, which leads to the failure toast. An empty
	 * body does nothing. Comments are appended to mData and never cleared here.
	 */
	private AsyncHttpResponseHandler commentListHttpHandler = new BaseTextHttpResponseHandler() {
		@Override
		public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
			LToast.showToast("评论列表数据获取失败");
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, String responseString) {
			if (!TextUtils.isEmpty(responseString)) {
				CommentObject obj = null;
				try {
					obj = JSONObject.parseObject(responseString, CommentObject.class);
				} catch (JSONException e) {
				}
				if (obj != null && obj.errno == 0) {
					// The placeholder text set here competes with updataView, which sets the
					// button text from comment.num; whichever response arrives last decides the
					// text.
					if(obj.data==null || obj.data.content==null || obj.data.content.size()==0){
						btn_more_comment.setText("暂无评论，快来说两句");
					}
					if(obj.data!=null && obj.data.content!=null){
						mData.addAll(obj.data.content);
						listAdapter.notifyDataSetChanged();
					}
				} else {
					LToast.showToast("评论列表数据获取失败 errno=" + (obj == null ? "" : obj.errno));
				}
			}
		}
	};

	/* 发送获取评论列表的数据请求 */
	private void sendCommentListRequest(String type,String last_cmtid) {
		HttpRequestParam params = new HttpRequestParam();
		params.scheme = URLDefine.SCHEME;
		params.host = URLDefine.HOST;
		params.path = "/v1_3/comment/tweetcmt";
		params.addGetParameter("tid", tid);
		params.addGetParameter("rn", "2");
		params.addGetParameter("type", type);
		if(!TextUtils.isEmpty(last_cmtid)){
			params.addGetParameter("last_cid", last_cmtid);
		}
		HttpUtil.get(params, commentListHttpHandler);
	}

	/**
	 * The uid parameter is the logged-in viewer's id, not the author's; version comes from
	 * getAppInfo.
	 */
	private void sendWorksDetailRequest() {
		HttpRequestParam params = new HttpRequestParam();
		params.scheme = URLDefine.SCHEME;
		params.host = URLDefine.HOST;
		params.path = "/tweet/detail";
		params.addGetParameter("tid", tid);
		params.addGetParameter("version", getAppInfo());
		params.addGetParameter("uid", AccountManager.getInstance().getUserId());
		HttpUtil.get(params, worksDetailHttpHandler);
	}

	/**
	 * Both callbacks return early once isDestroy is set, so a late response does not touch a
	 * destroyed page. A network failure shows a toast, dismisses the dialog and closes the page.
	 */
	private AsyncHttpResponseHandler worksDetailHttpHandler = new BaseTextHttpResponseHandler() {
		@Override
		public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
			if (isDestroy){
				return;
			}
			LToast.showToast("作品详情数据获取失败");
			dismissProgressDialog();
			WorkDetailActivity.this.finish();
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, String responseString) {
			if (isDestroy){
				return;
			}
			if (!TextUtils.isEmpty(responseString)) {
				WorksDetailObject obj = null;
				try {
					obj = JSONObject.parseObject(responseString, WorksDetailObject.class);
				} catch (JSONException e) {
				}
				if (obj != null && obj.errno == 0) {
					// Assigned before updataView because ImgAdapter.instantiateItem and several
					// click handlers read mWorksDetail rather than obj.
					mWorksDetail = obj;
					sendAdRequest(obj.data.content.f_catalog_id,obj.data.content.s_catalog_id);
					updataView(obj);
					// Publisher accounts (role_type "2") get the book section and a request for
					// their books, with the first-level catalog id as the ad type.
					if ("2".equals(obj.data.content.role_type)) {
						tuijian_book_layout.setVisibility(View.VISIBLE);
						sendRequestPublishingBooksData(obj.data.content.uid, obj.data.content.f_catalog_id);
					} else {
						tuijian_book_layout.setVisibility(View.GONE);
					}
					dismissProgressDialog();
				}
			} 
		}
	};

	/**
	 * Tags picked in the tag dialog; cleared each time the dialog opens and capped at five.
	 */
	List<String> selectTagList = new ArrayList<>();
	private int SWIDTH = Constants.getScreenWidth();

	/**
	 * 加载UI
	 *
	 * @param obj
	 */
	private void updataView(final WorksDetailObject obj) {
		// Collects the n- and s-size urls of each image for the full-screen viewer; both lists are
		// appended to, not replaced.
		for (int i = 0; i < obj.data.content.imgs.size(); i++) {
			imgNList.add(obj.data.content.imgs.get(i).n.url);
			imgSList.add(obj.data.content.imgs.get(i).s.url);
		}
		uid = obj.data.content.uid;
		Glide.with(this.getApplicationContext()).load(obj.data.content.avatar).transform(new GlideCircleTransform(this)).into(iv_icon);
		// 解析发布者姓名中的emoji表情符号
		SpannableString ss = ParseEmojiMsgUtil.getExpressionString(this,
				EmojiParser.getInstance(this).parseEmoji(obj.data.content.sname));
		tv_name.setText(ss);
		// 处理角色
		if ((obj.data.content.ukind & 1) == 1) {
			ic_v.setVisibility(View.VISIBLE);
		}

		if ((obj.data.content.featureflag & 1) == 1) {
			ic_redpen.setVisibility(View.VISIBLE);
		}

		if ("2".equals(obj.data.content.role_type)) {
			ic_press.setVisibility(View.VISIBLE);
		}

		// 处理标签
		ll_user_tag.removeAllViews();
		// The literal string "false" is treated like an empty value, so no tag is shown for it.
		if (!TextUtils.isEmpty(obj.data.content.province) && !"false".equals(obj.data.content.province)) {
			View tagLy = initTag(obj.data.content.province);
			ll_user_tag.addView(tagLy);
		}

		if (!TextUtils.isEmpty(obj.data.content.profession) && !"false".equals(obj.data.content.profession)) {
			View tagLy = initTag(obj.data.content.profession);
			ll_user_tag.addView(tagLy);
		}

		tv_time.setText(TimeUtils.getStandardDate(obj.data.content.utime));
		// 加V、认证或红笔用户自行处理关注与私信按钮
		if ((AccountManager.getInstance().getUserData() != null)
				&& (AccountManager.getInstance().getUserData().ukind == 1
				|| AccountManager.getInstance().getUserData().ukind_verify == 1
				|| (AccountManager.getInstance().getUserData().featureflag & 1) == 1)
				) {
			// 处理关注
			if (obj.data.content.follow_type == 0) {
				iv_letter.setVisibility(View.GONE);
				iv_follow.setVisibility(View.VISIBLE);
			} else {
				iv_letter.setVisibility(View.VISIBLE);
				iv_follow.setVisibility(View.GONE);
			}

			iv_follow.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					sendAttentionRequest(uid);
				}
			});
			iv_letter.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					NavigateUtil.gotoLetterTalkActivity(WorkDetailActivity.this, uid, mWorksDetail.data.content.sname);
				}
			});
		} else {
			FollowButtonController.bind(this, iv_follow, null, obj.data.content.uid, obj.data.content.follow_type, new FollowButtonController.OnFollowChangeListener() {
				@Override
				public void onFollowChange(int new_type) {
					obj.data.content.follow_type = new_type;
				}
			}, true);
		}

		// Runs after both branches, so on the viewer's own work the follow button stays hidden
		// whatever the branches set.
		if (AccountManager.getInstance().isLogin()
				&& AccountManager.getInstance().getUserId().equals(obj.data.content.uid)) {
			iv_follow.setVisibility(View.GONE);
		}

		// 处理图片
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Constants.getScreenWidth(),
				(Constants.getScreenWidth()*obj.data.content.imgs.get(0).n.h)/obj.data.content.imgs.get(0).n.w);
		vp_work.setLayoutParams(params);
		ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(Constants.getScreenWidth(),
				(Constants.getScreenWidth()*obj.data.content.imgs.get(0).n.h)/obj.data.content.imgs.get(0).n.w);
		// The image views are created here, but their content is loaded only when ImgAdapter
		// instantiates each page.
		for (int i = 0; i < obj.data.content.imgs.size(); i++) {
			TopCropImageView imvepc = new TopCropImageView(WorkDetailActivity.this);
			imvepc.setLayoutParams(params2);
			imvepc.setScaleType(ImageView.ScaleType.MATRIX);
			imglist.add(imvepc);
		}
		vpAdapter.notifyDataSetChanged();
		// The "current/total" counter is hidden for a single image and starts at "1/N" otherwise.
		if(imglist.size() == 1){
			tv_pic_num.setVisibility(View.GONE);
		}else{
			tv_pic_num.setVisibility(View.VISIBLE);
			tv_pic_num.setText("1/"+imglist.size());
		}
		// Updated while scrolling from the left-hand page of the drag; swiping from the first to
		// the second of 3 images shows "1/3" during the drag and "2/3" once settled.
		vp_work.addOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				tv_pic_num.setText((position + 1)+"/"+imglist.size());
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
            public void onPageSelected(int position) {

            }
        });
		// 处理作品描述中的emoji表情符号
		SpannableString emojiSs = ParseEmojiMsgUtil.getExpressionString(this,
				EmojiParser.getInstance(this).parseEmoji(obj.data.content.content));
		tv_work_detail.setText(emojiSs);
		// 处理标签
		if(obj.data.content.tags.size() <= 0){
			ll_work_tag.setVisibility(View.GONE);
		}else{
			ll_work_tag.setVisibility(View.VISIBLE);
		}
		// Builds the "more" chip with a drawable on its right. It is given a null tag, so tapping
		// it opens the dialog with nothing preselected.
		TextView more = createdText();
		Drawable drawable_r = getResources().getDrawable(R.drawable.tag_more_circle);
		// 调整图片的大小
		drawable_r.setBounds(0, 0, drawable_r.getMinimumWidth(), drawable_r.getMinimumHeight());
		// 在文本框的右边设置图片
		more.setCompoundDrawables(null, null, drawable_r, null);
		setTagListener(more,null,null,null);

		int width=0;
		int widthMore = 0;
		// 获取修改后的更多控件的宽高
		int specWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int specHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		more.measure(specWidth, specHeight);

		// 因为是单行  所以不需要排版
		ll_work_tag.removeAllViews();
		// Available width is the row's last measured width minus its horizontal padding. If the
		// row has not been measured yet, this is 0 or less, so the first tag already fails the fit
		// test.
		widthMore = ll_work_tag.getMeasuredWidth()-ll_work_tag.getPaddingLeft()-ll_work_tag.getPaddingRight();
		// Reserves room for the "more" chip plus one margin, so it always fits after the last tag
		// that is shown.
		int padding = more.getMeasuredWidth()+getResources().getDimensionPixelSize(R.dimen.small_margin_size);


		List<String> tagList = obj.data.content.tags;
		// Fills one line greedily, each tag counting its width plus its right margin. Example: 600
		// px available and padding 90: tags of 200 px give 210 + 90 = 300 and 420 + 90 = 510, so
		// both are added; the third gives 630 + 90 ≥ 600, so "more" is added instead and the loop
		// stops. If all tags fit, no "more" chip appears.
		for (final String tag:tagList){
			final TextView textView = createdText();

			textView.setText(tag);
			// 获得宽高
			textView.measure(specWidth, specHeight);
			width+=textView.getMeasuredWidth() + getResources().getDimensionPixelSize(R.dimen.small_margin_size);
			if(width + padding >= widthMore){
				ll_work_tag.addView(more);
				break;
			}
			ll_work_tag.addView(textView);
			setTagListener(textView,tag,obj.data.content.f_catalog,obj.data.content.s_catalog);
		}


		// 处理底部栏
		if(obj.data.content.lessonid == 0){
			tv_follow_draw.setVisibility(View.GONE);
		}

		// 点赞
		SetZanList(obj);
		// Binds the like button to this tid with the server's current praise flag; the status
		// callback does nothing.
		ZanButtonController.bind(this, iv_zan, iv_zan, null, tid, 0,
				obj.data.content.praise.flag, new OnStatusChangeListener() {
					@Override
					public void onStatusChange(boolean isZan, int zanCount) {
					}
				}, false, false,true);

		// 收藏
		CollectionControllerUtils collectionControllerUtils = new CollectionControllerUtils(
				this, iv_collect);
        // The callback writes the new favourite status into obj. The count and avatar row below
        // use the values from the response, not from later changes.
        collectionControllerUtils.bind(tid, "0", obj.data.content.fav, new CollectionControllerUtils.OnStatusChangeListener() {
            @Override
            public void onStatusChange(int status) {
                obj.data.content.fav = status;
            }
        });
		setCollectNumber(obj.data.content.fav_count);
		setCollectItemData(this, obj.data.content.fav_users,obj.data.content.fav_count, "0", tid, obj.data.content.fav);

		//设置评论按钮
		if(obj.data.content.comment.num > 0){
			btn_more_comment.setText("更多评论");
		}else{
			btn_more_comment.setText("暂无评论，快来说两句");
		}
	}

	/* 创建textview */
	private TextView createdText(){
		TextView textView = new TextView(this);
		textView.setBackgroundResource(R.drawable.yuanjiao_shape_tag);
		textView.setTextColor(getResources().getColor(R.color.color_text_939393));
		textView.setTextSize(12f);
		textView.setPadding(getResources().getDimensionPixelSize(R.dimen.indicator_right_padding2),
				getResources().getDimensionPixelSize(R.dimen.indicator_right_padding2),
				getResources().getDimensionPixelSize(R.dimen.indicator_right_padding2),
				getResources().getDimensionPixelSize(R.dimen.indicator_right_padding2));
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0,0,getResources().getDimensionPixelSize(R.dimen.small_margin_size),0);
		textView.setLayoutParams(layoutParams);
		return textView;
	}

	/**
	 * Larger chip for the dialog, with margins on every side for the wrapping AutoLinefeedLayout.
	 */
	private TextView createdDialogText(){
		TextView textView = new TextView(this);
		textView.setBackgroundResource(R.drawable.yuanjiao_shape_tag);
		textView.setTextColor(getResources().getColor(R.color.color_text_666666));
		textView.setTextSize(14f);
		textView.setPadding(getResources().getDimensionPixelSize(R.dimen.space_8),
				getResources().getDimensionPixelSize(R.dimen.space_8),
				getResources().getDimensionPixelSize(R.dimen.space_8),
				getResources().getDimensionPixelSize(R.dimen.space_8));
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.tag_margin_size),
				getResources().getDimensionPixelSize(R.dimen.tag_margin_size),
				getResources().getDimensionPixelSize(R.dimen.tag_margin_size),
				getResources().getDimensionPixelSize(R.dimen.tag_margin_size));
		textView.setLayoutParams(layoutParams);
		return textView;
	}

	/**
	 * Opens material search with both catalog ids taken from mWorksDetail, the two level names,
	 * and the selected tags as one string.
	 */
	private void tagClicks(String selectTags,String mLevelName,String sLevelName){
		Intent intent = new Intent(this,MaterialSearchActivity.class);
		intent.putExtra("mLevelID",mWorksDetail.data.content.f_catalog_id);
		intent.putExtra("mLevelName",mLevelName);
		intent.putExtra("sLevelName",sLevelName);
		intent.putExtra("sLevelID",mWorksDetail.data.content.s_catalog_id);
		intent.putExtra("selectTags",selectTags);
		startActivity(intent);
	}

	/**
	 * A null or empty tag marks the "more" chip, which opens the dialog with nothing preselected;
	 * a real tag opens it with that tag selected. The level-name parameters are not used here.
	 */
	private void setTagListener(View view,final String tag, final String mLevelName , final String sLevelName){
		if(TextUtils.isEmpty(tag)){
			/*查看更多按钮*/
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					showTagsDialog("");
				}
			});
		}else{
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showTagsDialog(tag);
				}
			});
		}
	}

	Dialog tagDialog;
	/* 以弹窗方式显示标签 */
	private void showTagsDialog(String tag){
		selectTagList.clear();
		tagDialog = new Dialog(this, R.style.DialogTagWorkDetail);
		View view = LayoutInflater.from(this).inflate(R.layout.work_tags_dialog_layout,null);
		final AutoLinefeedLayout contentTagView = (AutoLinefeedLayout) view.findViewById(R.id.tag_content_llt);
		for(final String tagS:mWorksDetail.data.content.tags){
			TextView textView = createdDialogText();
			textView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					TextView textView1 = (TextView) view;
					String tag = textView1.getText().toString();
					// A selected chip is removed from the list. An unselected one is added unless
					// five are already chosen; in that case a toast shows and the method returns
					// before the selection state changes, so a sixth tap changes nothing.
					if(view.isSelected()){
						selectTagList.remove(tag);
					}else{
						if(selectTagList.size() >= 5){
							LToast.showToast("最多选择5个标签");
							return;
						}
						selectTagList.add(tag);
					}
					view.setSelected(!view.isSelected());
					// Recolours by text match, so chips with the same text are recoloured
					// together.
					setChangColors(contentTagView,tag);
					Log.e("select_tag",selectTagList.toString());
				}
			});
			textView.setText(tagS);
			contentTagView.addView(textView);
			// 获取已选标签
			if(!TextUtils.isEmpty(tag)) {
				if (TextUtils.equals(tag, tagS)) {
					selectTagList.add(tag);
					textView.setSelected(true);
					setChangColors(contentTagView, tag);
				}
			}
		}
		view.findViewById(R.id.tag_close_imv).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				tagDialog.dismiss();
			}
		});
		view.findViewById(R.id.tag_search_tv).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Joins the selection with a space after each tag, for example ["a", "b"] gives "a
				// b ". With nothing selected the dialog just closes without searching.
				if(selectTagList.size() != 0){
					String tags_str = "";
					for(String tag:selectTagList){
						tags_str+=tag+" ";
					}
					tagClicks(tags_str,mWorksDetail.data.content.f_catalog,mWorksDetail.data.content.s_catalog);
				}
				tagDialog.dismiss();
			}
		});
		tagDialog.setContentView(view);
		Window dialogWindow = tagDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Full-width sheet pinned to the bottom of the screen, sliding in with the bottom
		// animation; a tap outside closes it.
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.BOTTOM;
		tagDialog.getWindow().setWindowAnimations(R.style.dialog_animation_bottom);
		tagDialog.getWindow().setAttributes(lp);
		tagDialog.setCanceledOnTouchOutside(true);
		tagDialog.show();
	}

    /**
     * Casts every child to TextView, so the layout must hold only chips. It recolours the chips
     * whose text equals tag, according to their selected state.
     */
    private void setChangColors(ViewGroup linearLayout,String tag) {
        for (int i=0;i<linearLayout.getChildCount();i++){
            TextView temp = (TextView) linearLayout.getChildAt(i);
            if (TextUtils.equals(tag,temp.getText().toString())){
                if (temp.isSelected()){
                    temp.setBackgroundResource(R.drawable.work_tag_selected_bg_shape);
                    temp.setTextColor(getResources().getColor(R.color.work_tag_selected_text_color));
                }else{
                    temp.setBackgroundResource(R.drawable.yuanjiao_shape_tag);
                    temp.setTextColor(getResources().getColor(R.color.color_text_666666));
                }
            }
        }
    }

	private void setCmtAdapter() {
		// Receives uid as it stands in onCreate, that is, the intent's uid, before the detail
		// response replaces the field.
		listAdapter = new WorkDetaiComlListAdapter(uid,mData, this);
		pull_lv_detail.setAdapter(listAdapter);
		listAdapter.notifyDataSetChanged();
	}

	int MaxWIDTH;
	int avater_num;
	int HWIDTH;

	/**
	 * Shows as many like avatars as fit: (SWIDTH − zan_list_width) / zan_avater_width. For
	 * example, (1080 − 200) / 100 = 8. If more than that have liked the work, the row is filled
	 * and a count linking to ZanActivity is shown; otherwise one slot per like is drawn and the
	 * count is hidden.
	 */
	private void SetZanList(final WorksDetailObject obj) {
		layout_zan_user.removeAllViews();
		MaxWIDTH = SWIDTH - getResources().getDimensionPixelSize(R.dimen.zan_list_width);
		HWIDTH = getResources().getDimensionPixelSize(R.dimen.zan_avater_width);
		avater_num = MaxWIDTH / HWIDTH;
		final int n = obj.data.content.praise.num;
		// Equality falls into the else branch, because then every like fits in the row.
		if (avater_num < n) {// 小于可见列表的总数
			layout_zan_user.setVisibility(View.VISIBLE);
			for (int i = 0; i < avater_num; i++) {
				View v = LayoutInflater.from(this).inflate(R.layout.item_zan_avater, null);
				RelativeLayout rl = (RelativeLayout) v.findViewById(R.id.rl_item_avater);
				ImageView iv_pic = (ImageView) v.findViewById(R.id.iv_item_zan_avater);
				// Slots beyond the returned userinfo list stay without an image, and their click
				// handler returns at once.
				if (i < obj.data.content.praise.userinfo.size()) {
					Glide.with(this.getApplicationContext()).load(obj.data.content.praise.userinfo.get(i).avatar).transform(new GlideCircleTransform(this)).into(iv_pic);
				}
				layout_zan_user.addView(rl);
				final int x = i;
				iv_pic.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						if (x >= obj.data.content.praise.userinfo.size()) {
							return;
						}
						if (AccountManager.getInstance().isLogin()) {
							NavigateUtil.gotoUserInfo(WorkDetailActivity.this, obj.data.content.praise.userinfo.get(x).uid, true);
						} else {
							AccountManager.getInstance().gotoLogin(WorkDetailActivity.this);
						}

					}
				});
			}
			tv_zaned_num.setVisibility(View.VISIBLE);
			tv_zaned_num.setText("" + obj.data.content.praise.num);
			tv_zaned_num.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(WorkDetailActivity.this, ZanActivity.class);
					intent.putExtra("tid", tid);
					startActivity(intent);

				}
			});

		} else {
			layout_zan_user.setVisibility(View.VISIBLE);
			for (int i = 0; i < n; i++) {
				View v = LayoutInflater.from(this).inflate(R.layout.item_zan_avater, null);
				RelativeLayout rl = (RelativeLayout) v.findViewById(R.id.rl_item_avater);
				ImageView iv_pic = (ImageView) v.findViewById(R.id.iv_item_zan_avater);

				// Activity.isDestroyed needs API 17, which is why the class suppresses the NewApi
				// lint check.
				if(!isDestroyed()){
					if (i < obj.data.content.praise.userinfo.size()) {
						Glide.with(this.getApplicationContext()).load(obj.data.content.praise.userinfo.get(i).avatar).transform(new GlideCircleTransform(this)).into(iv_pic);
					}
				}
				layout_zan_user.addView(rl);
				final int x = i;
				iv_pic.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						if (x >= obj.data.content.praise.userinfo.size()) {
							return;
						}
						if (AccountManager.getInstance().isLogin()) {
							NavigateUtil.gotoUserInfo(WorkDetailActivity.this, obj.data.content.praise.userinfo.get(x).uid, true);
						} else {
							AccountManager.getInstance().gotoLogin(WorkDetailActivity.this);
						}
					}
				});
			}
			tv_zaned_num.setVisibility(View.GONE);
		}
	}

	/**
	 * Set on every request and read by DelHandler2 when a response comes back, so two overlapping
	 * requests share one flag.
	 */
	private boolean isold;

	/**
	 * POSTs for six recommended works related to tid, with lastid as the cursor when one is given.
	 * isold false replaces the list and true appends to it.
	 */
	public void sendMaterialRecommend(boolean isold, String last_cid) {
		this.isold = isold;

		HttpRequestParam params = new HttpRequestParam();
		params.scheme = URLDefine.SCHEME;
		params.host = URLDefine.HOST;
		params.path = "/v2_4_2/tweet/materialrecommend";
		params.addPostParameter("tid", tid);
		params.addPostParameter("rn", "6");
		if(!TextUtils.isEmpty(last_cid)){
			params.addPostParameter("lastid", last_cid);
		}
		params.addPostParameter("token",AccountManager.getInstance().getSession());

		HttpUtil.post(params, new DelHandler2());
	}

	private void sendRequestPublishingBooksData(String uid, String sid) {
		HttpRequestParam params = new HttpRequestParam();
		params.scheme = URLDefine.SCHEME;
		params.host = URLDefine.HOST;
		params.path = "/v2_3_7/publishing/publishing_books_adv";
		params.addGetParameter("uid", uid);
		// The catalog id passed in as sid is sent as adv_type; parameters are added as GET
		// parameters but the request goes through HttpUtil.post.
		params.addGetParameter("adv_type", sid);
		params.addGetParameter("token", AccountManager.getInstance().getSession());
		HttpUtil.post(params, new BaseTextHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				PublishDetailBooksObject obj = JSONObject.parseObject(
						responseString, PublishDetailBooksObject.class);
				if (obj.errno == 0) {
					// An errno of 0 with no data hides the book section; a non-zero errno only
					// shows a toast.
					if (obj.getData() != null) { //请求不到数据则隐藏
						tuijian_book_layout.setVisibility(View.VISIBLE);
						setPublishingBooksData(obj);
					} else {
						tuijian_book_layout.setVisibility(View.GONE);
					}
				} else {
					LToast.showToast("获取数据失败 errno=" + obj.errno);
				}
			}
		});
	}

	private int booknum;

	// 填充数据

	private void setPublishingBooksData(final PublishDetailBooksObject obj) {
		// Three cards share the screen width less 50 px, at 1.3 times that height; for a 1080 px
		// screen, 1030 / 3 ≈ 343 px wide and 445 px high.
		int with = (int) ((Constants.getScreenWidth() - 50) / 3f);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(with, (int) (with * 1.3));
		// booknum becomes the smaller of the list size and 3. An empty list leaves booknum
		// unchanged; it starts at 0, so a first empty result fills no cards.
		if (obj.getData().size() > 0
				&& obj.getData().size() >= 3) {
			booknum = 3;
		} else if (obj.getData().size() > 0
				&& obj.getData().size() < 3) {
			booknum = obj.getData().size();
		}
		// Fills slot i in every index-aligned list; each card opens BookDetailActivity with its
		// bookid.
		for (int i = 0; i < booknum; i++) {
			mUrl.get(i).setLayoutParams(params);
			Glide.with(getApplicationContext()).load(obj.getData().get(i).getImg().getL().getUrl()).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).into(mUrl.get(i));
			mTitle.get(i).setText(obj.getData().get(i).getTitle());
			mName.get(i).setText(obj.getData().get(i).getPublishing_name());
			final int g = i;
			layouts.get(i).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(WorkDetailActivity.this, BookDetailActivity.class);
					intent.putExtra("bookid", obj.getData().get(g).getBookid());
					startActivity(intent);
				}
			});
		}
	}

	/**
	 * Image urls in work order, filled in updataView and passed to FindImagePagerActivity as
	 * serializable extras.
	 */
	private ArrayList<String> imgNList = new ArrayList<String>();
	private ArrayList<String> imgSList = new ArrayList<String>();

	/**
	 * Pages are the prebuilt views in imglist, and each view is also its own page key, so
	 * isViewFromObject compares identity. Pages are added to and removed from the container as the
	 * pager needs them.
	 */
	private class ImgAdapter extends PagerAdapter {
		private ArrayList<TopCropImageView> workList;
		public ImgAdapter(ArrayList<TopCropImageView> workList) {
			this.workList = workList;
		}

		@Override
		public int getCount() {
			return workList.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(imglist.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Loads the s-size url for this position into its prebuilt view, with the default
			// placeholder; this reads mWorksDetail, so the detail must be assigned before the
			// adapter is notified.
			Glide.with(WorkDetailActivity.this.getApplicationContext()).load(mWorksDetail.data.content.imgs.get(position).s.url).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).into(imglist.get(position));
			imglist.get(position).setScaleType(ImageView.ScaleType.MATRIX);

			container.addView(imglist.get(position));
			imglist.get(position).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("data_n_image",
							imgNList);
					bundle.putSerializable("data_s_image",
							imgSList);
					// The tapped position opens the full-screen viewer on that image.
					bundle.putInt("index_image", position);
					Intent intent = new Intent(WorkDetailActivity.this, FindImagePagerActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
			return imglist.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

	private ImageView iv_collect;

	/**
	 * Failure only ends the loading state. On success with errno 0, a non-empty page replaces or
	 * appends according to isold and updates lasttid, while an empty page marks the list as having
	 * no more items. loadMoreComplete runs only on these two paths.
	 */
	private class DelHandler2 extends BaseTextHttpResponseHandler {

		@Override
		public void onFailure(int statusCode, Header[] headers,
							  String responseString, Throwable throwable) {
			if (TextUtils.isEmpty(responseString)) {
			}
			tuijian_list.loadMoreComplete();
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, String responseString) {
			if (!TextUtils.isEmpty(responseString)) {
				MaterialTuijianObject dmObj = null;
				try {
					dmObj = JSONObject.parseObject(responseString,MaterialTuijianObject.class);
				} catch (JSONException e) {
				}
				if (dmObj != null && dmObj.getErrno()==0) {
					if(dmObj.getData()!=null && dmObj.getData().getContent()!=null && dmObj.getData().getContent().size()>0){
						if (!isold) {
							tuijianData.clear();
						}
						tuijianData.addAll(dmObj.getData().getContent());
						mAdapter.notifyDataSetChanged();
						if (tuijianData.size() <= 0) {
							tuijian_header_text.setVisibility(View.GONE);
						}else{
							tuijian_header_text.setVisibility(View.VISIBLE);
							lasttid = tuijianData.get(tuijianData.size() - 1).getTid();
						}
					}else{
						// The "no more" toast appears only after at least one non-empty page has
						// set lasttid; an empty first page just stops paging silently.
						if(lasttid!=null && !"".equals(lasttid)){
							tuijian_list.setNoMore(true);
							LToast.showToast("没有更多");
						}else{
							tuijian_list.setNoMore(true);
						}
					}
					tuijian_list.loadMoreComplete();
				}
			}
		}
	}

	/* 发送关注信息 */
	private void sendAttentionRequest(String followee_uid) {
		HttpRequestParam params = new HttpRequestParam();
		params.scheme = URLDefine.SCHEME;
		params.host = URLDefine.HOST;
		params.path = "/relation/follow";
		params.addGetParameter("followee_uid", followee_uid);
		params.addGetParameter("follower_uid", AccountManager.getInstance().getUserId());
		params.addGetParameter("token", AccountManager.getInstance().getSession());
		HttpUtil.get(params, attentionHttpHandler);
	}

	private AsyncHttpResponseHandler attentionHttpHandler = new BaseTextHttpResponseHandler() {
		@Override
		public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
			LToast.showToast("关注失败");
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, String responseString) {
			if (!TextUtils.isEmpty(responseString)) {
				FollowResultObject obj = null;
				try {
					obj = JSONObject.parseObject(responseString, FollowResultObject.class);
				} catch (JSONException e) {
				}
				if (obj != null && obj.errno == 0) {
					FollowSuccess();
				} else {
					LToast.showToast("关注失败");
				}
			}
		}
	};

	/**
	 * POSTs the session token to the coin-task endpoint; completeHttpHandler then swaps the follow
	 * button for the letter button.
	 */
	private void FollowSuccess() {
		HttpRequestParam params = new HttpRequestParam();
		params.scheme = URLDefine.SCHEME;
		params.host = URLDefine.HOST;
		params.path = "/v2_3_2/relation/cointask";
		params.addPostParameter("token", AccountManager.getInstance().getSession());
		HttpUtil.post(params, completeHttpHandler);
	}

	private AsyncHttpResponseHandler completeHttpHandler = new BaseTextHttpResponseHandler() {
		@Override
		public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, String responseString) {
			if (!TextUtils.isEmpty(responseString)) {
				PubTweetObject obj = null;
				try {
					obj = JSONObject.parseObject(responseString, PubTweetObject.class);
				} catch (JSONException e) {
				}
				if (obj != null && obj.errno == 0) {
					iv_letter.setVisibility(View.VISIBLE);
					iv_follow.setVisibility(View.GONE);
					// The "followed" toast shows only when the response carries no data.
					if (obj.data == null) {
						LToast.showToast("关注成功");
					}
				}
			}

		}
	};

	/*
	 * 显示角色标签
	 */
	private View initTag(String tag) {
		View vRole = LayoutInflater.from(this).inflate(R.layout.item_user_tag, null);
		TextView tv = (TextView) vRole.findViewById(R.id.tv_tag);
		tv.setText(tag);
		return vRole;
	}


	/**
	 * When opened from a push and no home activity exists, opens the splash screen before
	 * finishing, so the app has a screen to return to.
	 */
	public void goback() {
		if ("push".equals(fromWhere)) {// 来自推送
			if (AppManager.getInstance().getHomeActivity() == null) {// 主页面并未开启
				openActivity(SplashActivity.class);
			}
		}
		finish();
	}
	private View closeView;
	private boolean isDestroy = false;
	@Override
	protected void onDestroy() {
		// Set before super.onDestroy so detail responses arriving later return early; the page is
		// then removed from the detail stack.
		isDestroy = true;
		super.onDestroy();
		BaseApplication.getInstance().closeThisDetailActivity(this);
	}
	@Override
	public void onBackPressed() {
		// Back is handed to SchemeOpenPager together with isScheme; super.onBackPressed is not
		// called.
		SchemeOpenPager.checkPager(this,isScheme);
	}

	private boolean isScheme = false;
	/**
	 * Replaces whatever the favourites group held with a newly built view for the given users,
	 * total and status.
	 */
	private void setCollectItemData(Context context, List<UserInfoData> contentList,
									String totalNumber, String itemType,String itemTid, int isCollected){
		View view = new CollectionItemUtils(context).loadView(contentList, totalNumber, itemType, itemTid, isCollected);
		collectionGroup.removeAllViews();
		collectionGroup.addView(view);
	}

	private boolean isStudent;
	/**
	 * Empty shows nothing; above 99 shows "99+" (for example "150" gives "99+"); 1 to 99 shows the
	 * number as given; 0 or a negative number shows nothing. A non-numeric string throws
	 * NumberFormatException.
	 */
	private void setCollectNumber (String number){
		if(TextUtils.isEmpty(number)){
			collectionNumberTv.setText("");
		}else{
			int collectNumber = Integer.parseInt(number);
			if(collectNumber>99) {
				collectionNumberTv.setText("99+");
			}else if(collectNumber>0){
				collectionNumberTv.setText(number);
			}else{
				collectionNumberTv.setText("");
			}
		}
	}
}

/*
 * Shows a paged comment list for one subject and lets the user post a top-level comment or a
 * reply. onCreate reads from_where, subjecttype and subjectid from the extras, and when from_where
 * is 1 it shows the input bar and loads the first page. Pull-to-refresh and load-more both go
 * through sendCommentListRequest, whose shared handler passes parsed pages to updataCommentView.
 * updataCommentView replaces or appends mData and keeps the last cid as the paging cursor. Tapping
 * a row stores a reply target that the send button passes to sendCommentRequest. After a post, the
 * list reloads, or, when actdata was supplied, an activity prompt dialog may be shown instead.
 */
package com.app.meiyuan.ui.gongyong;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.RecyclerItemClickListener;
import com.app.meiyuan.adapter.WithoutVoiceComListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.ActiveTestObject;
import com.app.meiyuan.bean.CommentDetailObject;
import com.app.meiyuan.bean.TweenNewObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.ui.study.ActivityDetialActivity;
import com.app.meiyuan.util.Dialogs;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.MyPreferences;
import com.app.meiyuan.util.SoftKeyboardStateHelper;
import com.app.meiyuan.util.StringCheckUtil;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;

public class WithoutVoiceCommentActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Number of list positions that come before the first comment row; click positions are shifted
	 * by it to index mData, so position 1 maps to mData[0].
	 */
	private static final int HEADER_VIEW_COUNT = 1;

	private TextView tvCommentBtn, titleText;
	private EditText editComment;

	private String subjectid;
	/**
	 * cid of the last comment loaded, sent as last_cid by load-more; a non-empty value also makes
	 * an empty page show the "没有更多" toast.
	 */
	private String lastid;
	private WithoutVoiceComListAdapter mAdapter;
	private XRecyclerView mPullToRefreshListView;
	private ArrayList<CommentDetailObject.CommentContent> mData = new ArrayList<CommentDetailObject.CommentContent>();

	/**
	 * Reply target for the next post; both null means a top-level comment. A row tap sets them,
	 * and opening with from_where 1 clears them.
	 */
	private String reply_cid, reply_uid;
	private int from_where, subjecttype;
	/**
	 * subjecttype kept as a string because it is only ever sent as a query parameter; each list
	 * request overwrites it.
	 */
	private String requestType;
	private LinearLayout my_content_view, layoutSendComment;

	private Dialog promptDialog;
	private String dialogtitle;
	private String activityurl, activityid;
	private ActiveTestObject actdata;
	private String tid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		initView();

		// 读取传入参数
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			from_where = bundle.getInt("from_where");
			// Bundle.getInt returns 0 for a missing key, so an absent subjecttype becomes "0".
			requestType = bundle.getInt("subjecttype") + "";
			subjectid = bundle.getString("subjectid");
		}
		// Only subject type 4 carries actdata, and a non-null actdata is what sends a successful
		// top-level post into the activity-prompt path.
		if (requestType.equals("4")) {
			this.actdata = (ActiveTestObject) intent.getSerializableExtra("actdata");
		}
		// 评论详情
		if (from_where == 1) {
			// Starts in top-level mode; the progress dialog shown next is dismissed by
			// commentListHttpHandler on success or failure.
			reply_cid = null;
			reply_uid = null;
			editComment.setHint("输入内容");
			showCommentView(true);
			showProgressDialog();
			sendCommentListRequest(false, requestType, null);
		}

		// The keyboard is requested after a 200 ms delay; see openInputMethod.
		openInputMethod(editComment);
	}

	protected void initView() {
		my_content_view = (LinearLayout) this.findViewById(R.id.my_content_view);
		my_content_view.setOnClickListener(this);

		titleText = (TextView) this.findViewById(R.id.tv_titlebar_title);
		titleText.setText("评论");

		((ImageView) this.findViewById(R.id.iv_titlebar_back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WithoutVoiceCommentActivity.this.finish();
			}
		});

		layoutSendComment = (LinearLayout) this.findViewById(R.id.layout_send_comment);

		layoutSendComment.requestFocus();

		editComment = (EditText) this.findViewById(R.id.ed_comment);

		tvCommentBtn = (TextView) this.findViewById(R.id.tv_comment_btn);
		tvCommentBtn.setOnClickListener(this);

		mPullToRefreshListView = (XRecyclerView) findViewById(R.id.comment_listview);

		LinearLayoutManager ms = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		mPullToRefreshListView.setLayoutManager(ms);

		mPullToRefreshListView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
		mPullToRefreshListView.setRefreshProgressStyle(ProgressStyle.BallBeat);

		mAdapter = new WithoutVoiceComListAdapter(this, mData);

		mPullToRefreshListView.setPullRefreshEnabled(true);
		mPullToRefreshListView.setLoadingMoreEnabled(true);
		mPullToRefreshListView.setAdapter(mAdapter);

		// Refresh reloads the first page without a cursor, while load-more asks for the page after
		// lastid and appends to it.
		mPullToRefreshListView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				sendCommentListRequest(false, requestType, null);
			}

			@Override
			public void onLoadMore() {
				sendCommentListRequest(true, requestType, lastid);
			}
		});

		mPullToRefreshListView
				.addOnItemTouchListener(new RecyclerItemClickListener(this, mPullToRefreshListView, new RecyclerItemClickListener.OnItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						// Position 0 is the header and positions past the data, such as the
						// footer, fail the bounds check. Both are ignored, so only real comment
						// rows set a reply target.
						int pos = position - HEADER_VIEW_COUNT;
						if (pos < 0 || pos >= mData.size()) {
							return;
						}
						String hint = "回复 " + mData.get(pos).sname;
						// The reply target is kept until another row is tapped, so every later
						// post from this screen replies to the same comment.
						reply_cid = mData.get(pos).cid;
						reply_uid = mData.get(pos).uid;
						showCommentView(true);
						editComment.setHint(hint);
					}

					@Override
					public void onItemLongClick(View view, int position) {
					}
				}));
	}

	/**
	 * Created once by setWindowMode; the null check there stops repeated list updates from adding
	 * more keyboard listeners.
	 */
	private SoftKeyboardStateHelper softKeyboardStateHelper;

	/**
	 * Used only when the list is long enough to switch the window to pan mode. While the keyboard
	 * is open, the input bar gets a 20 px bottom margin, and the margin is removed when the
	 * keyboard closes.
	 */
	private void setWindowMode() {
		if (softKeyboardStateHelper != null) {
			return;
		}
		softKeyboardStateHelper = new SoftKeyboardStateHelper(editComment);
		softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
			@Override
			public void onSoftKeyboardOpened(int keyboardHeightInPx) {
				LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) layoutSendComment.getLayoutParams();
				params2.setMargins(0, 0, 0, 20);// 设置输入框层的外边距
				layoutSendComment.setLayoutParams(params2);
			}

			@Override
			public void onSoftKeyboardClosed() {
				LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) layoutSendComment.getLayoutParams();
				params2.setMargins(0, 0, 0, 0);
				layoutSendComment.setLayoutParams(params2);
			}

		});
	}

	private void showCommentView(boolean flag) {
		if (flag) {
			layoutSendComment.setVisibility(View.VISIBLE);
		} else {
			layoutSendComment.setVisibility(View.GONE);
		}
	}

	/**
	 * Shared between the request and the response: it holds the mode of the most recent list
	 * request, and updataCommentView reads it to decide between replace and append.
	 */
	private boolean isOld = false;

	/**
	 * Sends a GET for a page of 20 comments. last_cid is added only when non-empty, so null or ""
	 * asks for the first page.
	 */
	private void sendCommentListRequest(boolean isOld, String type, String last) {
		this.isOld = isOld;
		this.requestType = type;

		HttpRequestParam httpRequestParam = new HttpRequestParam();
		httpRequestParam.scheme = URLDefine.SCHEME;
		httpRequestParam.host = URLDefine.HOST;
		httpRequestParam.path = "/v1_3/cmt/get";

		httpRequestParam.addGetParameter("subjectid", subjectid);
		httpRequestParam.addGetParameter("subjecttype", type);
		httpRequestParam.addGetParameter("rn", "20");
		if (!TextUtils.isEmpty(last)) {
			httpRequestParam.addGetParameter("last_cid", last);
		}

		HttpUtil.get(httpRequestParam, commentListHttpHandler);
	}

	/**
	 * Shared by refresh and load-more. It stops both spinners and the progress dialog before
	 * parsing, whichever one started the request. Parse errors leave object null, which the toast
	 * reports as "errno=null". An empty body changes nothing and shows no toast.
	 */
	private AsyncHttpResponseHandler commentListHttpHandler = new BaseTextHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, String content) {
			dismissProgressDialog();
			mPullToRefreshListView.refreshComplete();
			mPullToRefreshListView.loadMoreComplete();
			if (!TextUtils.isEmpty(content)) {
				CommentDetailObject object = null;
				try {
					object = JSONObject.parseObject(content, CommentDetailObject.class);
				} catch (JSONException e) {
				}

				if (object != null && object.errno == 0) {
					updataCommentView(object);
				} else {
					LToast.showToast("评论列表数据获取失败 errno="
							+ (object == null ? "null" : String.valueOf(object.errno)));
				}
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, String content, Throwable throwable) {
			// A network failure only stops the indicators, and the current list stays as it was.
			mPullToRefreshListView.refreshComplete();
			mPullToRefreshListView.loadMoreComplete();
			dismissProgressDialog();
		}
	};

	/**
	 * Worked example: a refresh returning 20 comments clears mData, adds all 20 and sets lastid to
	 * the 20th cid. A following load-more that returns none appends nothing and shows "没有更多",
	 * because lastid is non-empty.
	 */
	private void updataCommentView(CommentDetailObject object) {
		if (!isOld) {
			mData.clear();
		}

		if (object.data != null && object.data.content != null && object.data.content.size() > 0) {
			mData.addAll(object.data.content);
			lastid = object.data.content.get(object.data.content.size() - 1).cid;
		} else if (lastid != null && !"".equals(lastid)) {
			LToast.showToast("没有更多");
		}

		// With more than five comments, the window pans instead of resizing when the keyboard
		// opens, and the margin listener is installed. With five or fewer, the window resizes
		// around the keyboard.
		if (mData.size() > 5) {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			setWindowMode();
		} else {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}
		mAdapter.notifyDataSetChanged();
		mPullToRefreshListView.refreshComplete();
		mPullToRefreshListView.loadMoreComplete();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_content_view:
			// Tapping the content area dismisses the keyboard.
			hideInputManager(this);
			break;
		case R.id.tv_comment_btn:
			String paramComment = editComment.getText().toString().trim();
			// The trimmed text is checked against the limit 280 through StringCheckUtil, and the
			// toast words that limit as 140 Chinese characters.
			if (TextUtils.isEmpty(paramComment)) {
				LToast.showToast("请输入评论内容");
				return;
			} else if (!StringCheckUtil.validateStrByLength(paramComment, 280)) {
				LToast.showToast("输入评论内容不能超过140个汉字");
				return;
			} else {
				// The send button stays disabled while a post is in flight, to block duplicate
				// posts. It is re-enabled in the not-logged-in branch and by
				// sendCommentHttpHandler.
				tvCommentBtn.setClickable(false);
				sendCommentRequest(paramComment, reply_cid, reply_uid);
				hideSoftKeyboard(editComment);
				return;

			}
		}
	}

	/**
	 * Reply parameters are sent only when both cid and uid are non-empty, otherwise the post is
	 * top-level. subjecttype comes from requestType as last set by a list request.
	 */
	private void sendCommentRequest(final String content, String reply_cid, String reply_uid) {
		if (AccountManager.getInstance().isLogin()) {
			HttpRequestParam httpRequestParam = new HttpRequestParam();
			httpRequestParam.scheme = URLDefine.SCHEME;
			httpRequestParam.host = URLDefine.HOST;
			httpRequestParam.path = "v1_3/cmt/newcmt";

			httpRequestParam.addGetParameter("uid", AccountManager.getInstance().getUserId());
			if (!TextUtils.isEmpty(reply_cid) && !TextUtils.isEmpty(reply_uid)) {
				httpRequestParam.addGetParameter("reply_cid", reply_cid);
				httpRequestParam.addGetParameter("reply_uid", reply_uid);
			}
			httpRequestParam.addGetParameter("content", content);
			// 评论类型
			httpRequestParam.addGetParameter("subjecttype", requestType);
			httpRequestParam.addGetParameter("subjectid", subjectid);

			HttpUtil.get(httpRequestParam, sendCommentHttpHandler);
		} else {
			// Without a login nothing is sent: the typed text stays in the box, the button is
			// re-enabled and the login screen opens.
			LToast.showToast("请登录您的账号");
			tvCommentBtn.setClickable(true);
			AccountManager.getInstance().gotoLogin(WithoutVoiceCommentActivity.this);
		}
	}

	private AsyncHttpResponseHandler sendCommentHttpHandler = new BaseTextHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, String content) {
			if (!TextUtils.isEmpty(content)) {
				TweenNewObject object = null;
				try {
					object = JSONObject.parseObject(content, TweenNewObject.class);
				} catch (JSONException e) {
				}
				if (object != null && object.errno == 0) {

					// The activity path is taken only for top-level posts when actdata exists. In
					// this path the input is not cleared and the list is not reloaded.
					if ((actdata != null) && TextUtils.isEmpty(reply_cid)) {
						// 活动提示框已显示过则不再显示
						if ((actdata.data.isavailable == 0)
								&& MyPreferences.showDialog(WithoutVoiceCommentActivity.this,
										WithoutVoiceCommentActivity.this.getClass().getName())) {
							// The early return re-enables the button and shows no dialog.
							tvCommentBtn.setClickable(true);
							return;
						}

						dialogtitle = actdata.data.sucprompt;
						activityid = actdata.data.activityid;
						activityurl = actdata.data.activityurl;

						// Only the dialog_Y button reacts: it records the shown state under this
						// class name, then opens ActivityDetialActivity with the activity id and
						// URL.
						promptDialog = Dialogs.showDialog(WithoutVoiceCommentActivity.this, new android.view.View.OnClickListener() {
							@Override
							public void onClick(View v) {
								switch (v.getId()) {
								case R.id.dialog_Y:
									promptDialog.dismiss();
									MyPreferences.setIsShow(WithoutVoiceCommentActivity.this,
											WithoutVoiceCommentActivity.this.getClass().getName());
									Intent i = new Intent(WithoutVoiceCommentActivity.this,
											ActivityDetialActivity.class);
									i.putExtra("newsid", activityid);
									i.putExtra("weburl", activityurl);
									startActivity(i);
								}

							}
						}, dialogtitle);
					} else {
						if (object.data != null) {
							// cointcount is a string parsed with Integer.parseInt. A missing
							// cointask or a count of 0 or less gives the plain success toast, and
							// a positive count gives the coin toast.
							if (object.data.cointask == null || Integer.parseInt(object.data.cointask.cointcount) <= 0) {
								LToast.showToast(("评论成功"));
							} else {
								AppUtils.ToastUtil.showCoinToast(WithoutVoiceCommentActivity.this, "每日评论", "+" + object.data.cointask.cointcount);
							}
							editComment.setText((""));
							// 更新评论列表
						}
						editComment.setText((""));
						// Reloads the first page so the new comment appears; isOld becomes false
						// and the list is replaced.
						sendCommentListRequest(false, requestType, null);
					}
				} else {
					LToast.showToast("评论失败 errno=" + (object == null ? "null" : String.valueOf(object.errno)));
				}
				// Re-enables the button after both a successful post and an errno failure.
				tvCommentBtn.setClickable(true);
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, String content, Throwable throwable) {
			// A network failure shows no message and only re-enables the button.
			tvCommentBtn.setClickable(true);
		}

	};

	/**
	 * The context must be an Activity with a focused view. Any exception, such as no current
	 * focus, is swallowed, so the tap then does nothing.
	 */
	public void hideInputManager(Context context) {
		try {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
	}

	/**
	 * 打开输入法键盘
	 */
	public void openInputMethod(final EditText editText) {
		// The 200 ms delay gives the window time to appear before the keyboard is requested. run
		// executes on the Timer's own thread and cancels the timer, so that thread ends after this
		// single run.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				timer.cancel();
				InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(editText, 0);
			}
		}, 200);
	}

}

/*
 * Keeps a like button's liked state and count in step with the server, updating the screen before
 * the request returns. bind keeps one controller in the layout's tag, copies in the caller's
 * state, redraws, and sets the click listener. A click flips the state and count, redraws and
 * notifies the listener, then sends an add or cancel request. The response handlers undo the
 * change on error and, when needNetCallback is set, notify the listener again.
 */
package com.app.meiyuan.ui.gongyong;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.bean.BaseObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.util.LToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * One controller is kept per button layout in the view tag. Rebinding a recycled view to the same tid
 * updates that controller; rebinding it to another tid detaches the old one and creates another.
 */
public class ZanButtonController {

    /**
     * Static, so each call of the first bind overload replaces this value for every controller.
     */
    private static String zanFroma;
	private Context context;
	protected String tid;
	/**
	 * flag is the liked state and zanNum the displayed count; clicks change both together by one.
	 */
	protected boolean flag = false;
	protected int zanNum;

	protected View layout;
	protected ImageView icon;
	protected ImageView tab_zan;
	protected TextView text;
	protected boolean detailIcon;
	private boolean isCorrectDetail;// 为true时使用详情页的点赞图标

	/** 网络请求返回后是否再次通知监听者 */
	protected boolean needNetCallback;

	protected OnStatusChangeListener followChangeListener;

	/**
	 * Records zanFroma, then binds with the defaults of the next overload.
	 */
	public static void bind(Context context,String zanFroma, View layout,
			ImageView icon, TextView text, String tid, int zanNum,
			boolean flag, OnStatusChangeListener followChangeListener) {
		ZanButtonController.zanFroma = zanFroma;
		bind(context, layout, icon, text, tid, zanNum, flag,
				followChangeListener, false);
	}

	/**
	 * @param icon
	 *            null就不设置icon的图标
	 * @param tid
	 *            设置时一定要设置
	 * @param detailIcon
	 *            未使用，始终按false处理
	 */
	public static void bind(Context context, View layout, ImageView icon, TextView text, String tid, int zanNum, boolean flag, OnStatusChangeListener followChangeListener, boolean detailIcon) {
		// Through this overload, network results are reported back to the listener and the
		// non-detail icon set is used.
		bind(context, layout, icon, text, tid, zanNum, flag, followChangeListener, false, true, false);
	}
	
	public static void bind(Context context, View layout, ImageView icon, TextView text, String tid, int zanNum,
			boolean flag, OnStatusChangeListener followChangeListener, boolean detailIcon, boolean needNetCallback,boolean isCorrectDetail) {
		// Worked example: a recycled row tagged with the controller for tid "A" and rebound to "A"
		// keeps that controller. Rebound to "B", it detaches the "A" controller and tags a new
		// one.
		Object object = layout.getTag();
		ZanButtonController zanButtonController;
		if (object != null && object instanceof ZanButtonController
				&& TextUtils.equals(((ZanButtonController) object).tid, tid)) {
			zanButtonController = (ZanButtonController) object;
		} else {
			// Detaching clears the old controller's views and listener, so a late response for the
			// old tid cannot redraw this row or notify the new owner.
			if (object instanceof ZanButtonController) {
				((ZanButtonController) object).detach();
			}
			zanButtonController = new ZanButtonController();
			layout.setTag(zanButtonController);
		}

		// Every field is overwritten on each bind, so a reused controller always shows the
		// caller's latest state.
		zanButtonController.context = context;
		zanButtonController.needNetCallback = needNetCallback;

		zanButtonController.flag = flag;
		zanButtonController.zanNum = zanNum;

		zanButtonController.layout = layout;
		zanButtonController.icon = icon;
		zanButtonController.text = text;
		zanButtonController.tid = tid;
		zanButtonController.detailIcon = detailIcon;
		zanButtonController.isCorrectDetail = isCorrectDetail;

		zanButtonController.followChangeListener = followChangeListener;

		zanButtonController.updateUI();
		// The listener looks up its controller from the clicked view's tag rather than from the
		// controller that registered it.
		layout.setOnClickListener(zanButtonController.onClickListener);
	}

	private void detach() {
		this.icon = null;
		this.text = null;
		this.followChangeListener = null;
	}


	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 如果未登录则让去登录
			if (!AccountManager.getInstance().isLogin()) {
				AccountManager.getInstance().gotoLogin(context);
				return;
			}

			Object object = v.getTag();
			if (object != null && object instanceof ZanButtonController) {
				((ZanButtonController) object).sendRequest();
			}
		}
	};

	/**
	 * isCorrectDetail takes precedence over detailIcon in picking the icon pair. A null icon or
	 * text is skipped, which is the case after detach.
	 */
	public void updateUI() {
		if (this.icon != null) {
			if (flag) {
			    if(isCorrectDetail){
                    icon.setImageResource(R.drawable.xq_yidianzan);
                }else {
                    icon.setImageResource(detailIcon?R.drawable.works_detail_zan_selected:R.drawable.bt_zan_h);
                }
			} else {
                if(isCorrectDetail){
                    icon.setImageResource(R.drawable.xq_dianzan);
                }else {
                    icon.setImageResource(detailIcon?R.drawable.icon_square_list_zan:R.drawable.bt_zan_n);
                }
			}
		}

		if (this.text != null) {
			this.text.setText(Integer.toString(this.zanNum));
		}

	}

	/** 更新点赞状态 */
	private void sendRequest() {
		// Worked example: unliked with 7 becomes liked with 8, and that is drawn and reported
		// before the request is sent. The handler later reverts it to 7 if the request fails.
		if (flag) {
			countDownZanStatus();
			updateUI();
			notifyListener();
			sendUnLikeRequest(tid);
		} else {
			countUpZanStatus();
			updateUI();
			notifyListener();
			sendLikeRequest(tid);
		}
	}

	private void countUpZanStatus() {
		flag = true;
		zanNum++;
	}

	private void countDownZanStatus() {
		flag = false;
		zanNum--;
	}

	/**
	 * The request carries the user id, the tid and the current session token.
	 */
	public void sendLikeRequest(String tid) {
	    HttpRequestParam httpRequestParam = new HttpRequestParam();
        httpRequestParam.scheme = URLDefine.SCHEME;
        httpRequestParam.host = URLDefine.HOST;
        httpRequestParam.path = "/zan/add";

        httpRequestParam.addGetParameter("uid", AccountManager.getInstance().getUserId());
        httpRequestParam.addGetParameter("tid", tid);
        httpRequestParam.addGetParameter("token", AccountManager.getInstance().getSession());

		HttpUtil.get(httpRequestParam, zanHttpHandler);
	}

	public void sendUnLikeRequest(String tid) {
	    HttpRequestParam httpRequestParam = new HttpRequestParam();
        httpRequestParam.scheme = URLDefine.SCHEME;
        httpRequestParam.host = URLDefine.HOST;
        httpRequestParam.path = "/zan/cancel";

        httpRequestParam.addGetParameter("uid", AccountManager.getInstance().getUserId());
        httpRequestParam.addGetParameter("tid", tid);
        httpRequestParam.addGetParameter("token", AccountManager.getInstance().getSession());

        HttpUtil.get(httpRequestParam, zancancelHttpHandler);
	}

	private void notifyListener() {
		if (this.followChangeListener != null) {
			this.followChangeListener.onStatusChange(this.flag, this.zanNum);
		}
	}

	// 点赞
	private AsyncHttpResponseHandler zanHttpHandler = new BaseTextHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, String content) {
			if (!TextUtils.isEmpty(content)) {
				BaseObject object = null;
				try {
					object = JSONObject.parseObject(content, BaseObject.class);
				} catch (JSONException e) {
				}
				
				// An errno other than 0, or a body that fails to parse, reverts to unliked and
				// decrements the count. An empty body keeps the optimistic state.
				if (object == null || object.errno != 0) {
					countDownZanStatus();
				}
				updateUI();
				
				if (needNetCallback) {
					notifyListener();
				}
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, String content, Throwable throwable) {
			LToast.showToast("点赞失败");
			// The add is reverted only while the button is still marked liked.
			if (flag) {
				countDownZanStatus();
			}
			updateUI();
			if (needNetCallback) {
				notifyListener();
			}
		}
	};

	/** 取消点赞 */
	private AsyncHttpResponseHandler zancancelHttpHandler = new BaseTextHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, String content) {

			if (!TextUtils.isEmpty(content)) {
				BaseObject object = null;
				try {
					object = JSONObject.parseObject(content, BaseObject.class);
				} catch (JSONException e) {
				}

				// Only errno 0 keeps the unliked state; anything else restores liked and adds one
				// back.
				if (object != null && object.errno == 0) {
				} else {
					countUpZanStatus();
				}
				updateUI();

				if (needNetCallback) {
					notifyListener();
				}
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, String content, Throwable throwable) {
			LToast.showToast("取消失败");
			// Unlike the add failure path, this revert has no state check and always runs.
			countUpZanStatus();
			updateUI();
			if (needNetCallback) {
				notifyListener();
			}
		}
	};

	/**
	 * Receives the liked state and count, once right after a click and once more after the
	 * response when needNetCallback is set.
	 */
	public interface OnStatusChangeListener {
		void onStatusChange(boolean isDone, int point);
	}
}

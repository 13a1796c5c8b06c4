/*
 * Shows a dialog with a picture code loaded from the server for a phone number, lets the user type
 * it, and hands it to an OnDialogListener. Cancel and close only call onDismiss, so closing the
 * dialog is left to the listener. Confirm sends a four-character entry in lower case through
 * onResult. The constructor with arguments must be used for a working dialog, since the buttons
 * call the listener.
 */
package com.app.meiyuan.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;

/***
 *
 *
 * 自定义带图片验证码验证
 *
 */
@SuppressLint("ValidFragment")
public class ImageCodeDialog extends DialogFragment{
	private TextView									mTitle;
	private EditText									mContent;
	private ImageView mCodeIcon,cloes_back;
	private TextView refreshCodeIcon;
	OnDialogListener listener;
	private TextView                                comfirmAction;
	/**
	 * Sent as the umobile query parameter of the code image request.
	 */
	private String phoneNum;

	private TextView                                resultHint;
	public ImageCodeDialog(String phoneNum,OnDialogListener listener){
		this.phoneNum = phoneNum;
		this.listener = listener;
	}

	/**
	 * The system re-creates the dialog through this one when its activity is re-created; the
	 * listener is gone then.
	 */
	public ImageCodeDialog(){
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Re-created without a listener, nothing would take the code: the dialog closes, and the
		// user asks for a code again.
		if (listener == null) {
			dismiss();
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// A window feature has to be requested before the content view is added, so this comes
		// before inflating.
		getDialog().requestWindowFeature(STYLE_NO_TITLE);
		View view = inflater.inflate(R.layout.check_code_dialog, container);
		mTitle = (TextView) view.findViewById(R.id.tv_title);
		mCodeIcon = (ImageView) view.findViewById(R.id.code_icon);
		cloes_back = (ImageView) view.findViewById(R.id.cloes_back);
		comfirmAction = (TextView) view.findViewById(R.id.tv_created_action);
		refreshCodeIcon = (TextView) view.findViewById(R.id.refresh_code_icon);
		mContent = (EditText) view.findViewById(R.id.tv_content);
		refreshCodeIcon.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		view.findViewById(R.id.tv_cancel_action).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onDismiss();
			}
		});
		AppUtils.InputFilterUtils.setEditTextInhibitInputSpace(mContent);
		// The same URL is reused by the refresh link, so each refresh asks for a new code for the
		// same phone number.
		String url = URLDefine.SCHEME + "://" + URLDefine.HOST + "/v3_2_5/code/index?umobile=" + phoneNum;
		// A time-based signature gives each load a new cache key, so Glide fetches a fresh image
		// instead of reusing a cached one.
		Glide.with(getActivity()).load(url).signature(new StringSignature(TimeUtils.getTimeLong() + "")).into(mCodeIcon);
		cloes_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onDismiss();
			}
		});
		refreshCodeIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Glide.with(getActivity()).load(url).signature(new StringSignature(TimeUtils.getTimeLong() + "")).into(mCodeIcon);
			}
		});

		comfirmAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Emptiness is checked on the trimmed text, while the length check below uses the
				// untrimmed text.
				if(TextUtils.isEmpty(mContent.getText().toString().trim())){
					LToast.showToast("验证码不能为空");
					return;
				}else if(mContent.getText().length() <= 4 && mContent.getText().length() >= 4){
					comfirmAction.setEnabled(false);
					listener.onResult(mContent.getText().toString().trim().toLowerCase());
				}else{
					LToast.showToast("验证码不正确");
				}
			}
		});
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		//调整dialog的大小，我这里是宽度为屏幕的3/4,高度自适应
		Dialog dialog = getDialog();

		if (dialog != null) {
			DisplayMetrics dm = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
			Window window = dialog.getWindow();
			// Width is three quarters of the screen width, with the height left to the content; a
			// 1080-pixel screen gives 810.
			int width = (int) (dm.widthPixels * 0.75);
			window.setLayout(width,WindowManager.LayoutParams.WRAP_CONTENT);
		}
	}


	/**
	 * onResult receives the trimmed lower-case code; onDismiss is called by the cancel and close
	 * buttons.
	 */
	public interface OnDialogListener {
		void onResult(String result);

		void onDismiss();
	}

}

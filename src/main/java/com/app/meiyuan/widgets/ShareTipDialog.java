/*
 * A share dialog, centred and four fifths of the screen wide. It has a text field, a confirm
 * button, four share targets and a close image. Every edit of the field is copied into psw, so
 * callers can read it with getPsw from inside the callbacks. Clicks on confirm and on the share
 * targets go to the ShareDialogInterface, and the close image dismisses the dialog. The caller can
 * also store an int position on the dialog.
 */
package com.app.meiyuan.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;

public class ShareTipDialog extends Dialog {
    protected TextView confirmTv;
    ImageView closeImg;
    EditText pswEt;
    LinearLayout qqLayot;
    LinearLayout weiChatLayout;
    LinearLayout friendsLayout;
    LinearLayout qzoneLayout;
    Context context;

    /**
     * Holds the field's text after every edit and stays empty until the user types, so getPsw
     * never has to touch the view.
     */
    String psw = "";

    /**
     * Receives every button click and is called without a null check, so it must be non-null
     * before the dialog is shown.
     */
    ShareDialogInterface dialogInterface;

    public interface ShareDialogInterface {
        void onConfirmListener();

        void onQQShareListener();

        void onWeiChatShareListener();

        void onFriendsShareListener();

        void onQzoneShareListener();
    }

    public String getPsw() {
        return psw;
    }

    /**
     * The context must be an Activity, because onCreate casts it to read the display size.
     */
    public ShareTipDialog(@NonNull Context context, ShareDialogInterface dialogInterface) {
        super(context, R.style.EditDialog);
        this.context = context;
        this.dialogInterface = dialogInterface;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_screet_dialog);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Touches outside do not close the dialog, but the back key still cancels it.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高

        WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值

        // Integer division rounds down, for example a 1080-pixel-wide display gives 1080 * 4 / 5 =
        // 864.
        p.width = display.getWidth() * 4 / 5; //宽度设置为屏幕宽度的4/5

        getWindow().setAttributes(p);
        // Runs after setContentView, since it looks up views in the share_screet_dialog layout.
        initView();
    }

    private void initView() {
        confirmTv = (TextView) findViewById(R.id.confirm_tv);
        qqLayot = (LinearLayout) findViewById(R.id.qq_layout);
        weiChatLayout = (LinearLayout) findViewById(R.id.wei_chat_layout);
        friendsLayout = (LinearLayout) findViewById(R.id.wei_friends_layout);
        qzoneLayout = (LinearLayout) findViewById(R.id.zone_layout);
        pswEt = (EditText) findViewById(R.id.psw_et);
        closeImg = (ImageView) findViewById(R.id.close_img);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only dismisses the dialog and calls none of the callbacks.
                dismiss();
            }
        });
        pswEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                psw = s.toString();
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm leaves the dialog open; the callback decides whether to dismiss, and can
                // read getPsw.
                dialogInterface.onConfirmListener();
            }
        });
        qzoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInterface.onQzoneShareListener();
            }
        });
        qqLayot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInterface.onQQShareListener();
            }
        });
        friendsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInterface.onFriendsShareListener();
            }
        });
        weiChatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInterface.onWeiChatShareListener();
            }
        });

    }

    /**
     * A value the dialog never reads itself; setData and setPosition both store it and getPosition
     * returns it.
     */
    int position;

    public void setData(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

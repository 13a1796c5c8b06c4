/*
 * Transparent loading dialog, centered on the screen, whose image background animation starts when
 * the window focus changes. createDialog builds a themed instance, sets its layout, centers it and
 * records it in the static field. setMessage writes into that recorded instance's text view, and
 * setTitile simply returns it.
 */
package com.app.meiyuan.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;

public class CommonProgressDialog extends Dialog {

    /**
     * Only the one-argument constructor assigns this. The themed constructor that createDialog
     * uses leaves it null.
     */
    private Context context = null;
    /**
     * This static field holds only the most recently created dialog. setTitile and setMessage
     * act on that instance, not on this.
     */
    private static CommonProgressDialog customProgressDialog = null;

    public CommonProgressDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CommonProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static CommonProgressDialog createDialog(final Context context) {
        customProgressDialog = new CommonProgressDialog(context, R.style.TransparentProgressDialog);
        customProgressDialog.setContentView(R.layout.customprogressdialog);
        // Changes the window attributes object directly to center the dialog. The gravity is set
        // before the dialog is shown.
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return customProgressDialog;
    }

    /**
     * Called on both focus gain and focus loss, so the animation is started in either case.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ImageView imageView = findViewById(R.id.loadingImageView);
        // Returns early when the current layout has no loading image, for example for an instance
        // whose content was not set by createDialog.
        if (imageView == null) {
            return;
        }

        // The cast needs the image's background in the layout to be an AnimationDrawable, that is,
        // a frame animation.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
    }

    /**
     * 不设置标题，直接返回当前弹窗
     */
    public CommonProgressDialog setTitile(String strTitle) {
        // The title argument is ignored.
        return customProgressDialog;
    }

    /**
     * 设置提示内容
     */
    @Deprecated
    public CommonProgressDialog setMessage(String strMessage) {
        TextView tvMsg = customProgressDialog.findViewById(R.id.id_tv_loadingmsg);

        // When the layout has no message view, the text is skipped and the dialog is still
        // returned.
        if (tvMsg != null) {
            tvMsg.setText(strMessage);
        }

        return customProgressDialog;
    }
}

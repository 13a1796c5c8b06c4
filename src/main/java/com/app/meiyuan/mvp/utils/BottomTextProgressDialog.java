/*
 * A loading dialog with an animated image and a line of text beneath it. createDialog builds it
 * from a fixed style and layout and records it in a static field. When the window's focus changes,
 * the image's frame animation is started, and setHint can replace the text afterwards.
 */
package com.app.meiyuan.mvp.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;

public class BottomTextProgressDialog extends Dialog {

    private Context context = null;
    /**
     * Holds the most recently created dialog. onWindowFocusChanged and setHint act on the
     * object they are called on.
     */
    private static BottomTextProgressDialog customProgressDialog = null;

    public BottomTextProgressDialog(Context context){
        super(context);
        this.context = context;
    }

    public BottomTextProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static BottomTextProgressDialog createDialog(Context context){
        return createDialog(context,"");
    }

    /**
     * Each call replaces the static reference with the new dialog; the caller still has to show
     * it.
     */
    public static BottomTextProgressDialog createDialog(Context context,String textString){
        customProgressDialog = new BottomTextProgressDialog(context,R.style.CustomProgressDialog);
        customProgressDialog.setContentView(R.layout.progress_dialog_bottom_text);
        TextView textView = (TextView)customProgressDialog.findViewById(R.id.loading_bottom_text_tv);
        textView.setText(textString);
        //得到对话框窗口
        Window window = customProgressDialog.getWindow();
        //设置布局位置
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;

        return customProgressDialog;

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        // Returns early until createDialog has run at least once. After that it starts the
        // animation on this dialog's own image, whose background must be an AnimationDrawable for
        // the cast to succeed.
        if (customProgressDialog == null){
            return;
        }
        //得到加载动画的ImageView
        ImageView imageView = (ImageView)findViewById(R.id.loading_animation_imv);
        //得到AnimationDrawable动画对象
        AnimationDrawable animationDrawable = (AnimationDrawable)imageView.getBackground();
        animationDrawable.start();
    }

    /**
     * 设置提示文字
     * @param hint
     * @return
     *
     */
    public BottomTextProgressDialog setHint(String hint){
        // Returns this so calls can be chained, and leaves the text alone if the view is not
        // found, for example when no content view was set.
        TextView tvHint = (TextView)findViewById(R.id.loading_bottom_text_tv);
        if (tvHint != null){
            tvHint.setText(hint);
        }
        return this;
    }


}

/*
 * Shows a tip dialog 60% of the screen wide, with a title and one button, and returns it. The
 * button's click goes straight to the caller's listener and does not close the dialog. The caller
 * therefore dismisses the returned Dialog, although outside taps also close it.
 */
package com.app.meiyuan.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.config.Constants;

/**
 * 描述：提示弹窗
 */
public class Dialogs {
    /**
     * 显示提示弹窗
     */
    public static Dialog showDialog(final Context context, final View.OnClickListener onClickListener, String title) {
        final Dialog mdTip = new Dialog(context, R.style.DialogLoginTip);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog, null);
        // The listener receives the clicked view, not the dialog, so it needs the returned Dialog
        // to close it.
        view.findViewById(R.id.dialog_Y).setOnClickListener(onClickListener);
        ((TextView) view.findViewById(R.id.dialog_T)).setText(title);
        mdTip.setContentView(view);
        WindowManager.LayoutParams wl = mdTip.getWindow().getAttributes();
        // A 1080 px screen gives a dialog 648 px wide, and its height wraps the content.
        wl.width = (int) (0.6 * (Constants.getScreenWidth()));
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mdTip.getWindow().setAttributes(wl);
        mdTip.show();
        // Set after show. Outside taps close this tip, unlike the other popups in this package.
        mdTip.setCanceledOnTouchOutside(true);
        return mdTip;
    }
}

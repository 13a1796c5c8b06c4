package com.app.meiyuan.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

/**
 * A dialog asking for one line of text; the listener gets the dialog and the trimmed text and
 * closes the dialog itself.
 */
public class InputDialogUtils {
    private final Context context;

    public interface OnDialogListener {
        void onResult(Dialog dialog, String text);
    }

    public InputDialogUtils(Context context) {
        this.context = context;
    }

    public void showDialog(final OnDialogListener listener) {
        final EditText editText = new EditText(context);
        editText.setSingleLine(true);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    LToast.showToast("请输入内容");
                    return;
                }
                listener.onResult(dialog, text);
            }
        });
    }
}

/*
 * Shows a modal dialog with the title, description and confirm label given to the constructor, and
 * hands that dialog to a listener when confirm is tapped. showDialog inflates the layout, fills
 * the texts, wires cancel to dismiss and confirm to the listener, then sizes the window and shows
 * it.
 */
package com.app.meiyuan.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.config.Constants;

public class PermissionDialogUtils {
    private Context context;
    private String title;
    private String desc;
    private String confirm;
    TextView mTitle, createdAction, mContent, resultHint;
    Dialog createdDialog;

    public PermissionDialogUtils(Context context,
                                 String title,
                                 String desc,
                                 String confirm) {
        this.context = context;
        this.title = title;
        this.desc = desc;
        this.confirm = confirm;
    }


    public interface OnDialogListener {
        void onResult(Dialog dialog);
    }

    /**
     * Each call builds a new dialog and overwrites createdDialog and the view fields. listener
     * must not be null, because confirm calls it directly.
     */
    public Dialog showDialog(final OnDialogListener listener) {
        final Dialog dialog = new Dialog(context, R.style.DialogLoginTip);
        createdDialog = dialog;
        View view = LayoutInflater.from(context).inflate(R.layout.permission_dialog, null);
        mTitle = (TextView) view.findViewById(R.id.tv_title);
        createdAction = (TextView) view.findViewById(R.id.tv_created_action);
        mContent = (TextView) view.findViewById(R.id.tv_content);
        view.findViewById(R.id.tv_cancel_action).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //取消
                        dialog.dismiss();
                    }
                });

        mTitle.setText(title);
        mContent.setText(desc);
        createdAction.setText(confirm);

        createdAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling confirm first makes repeat taps do nothing. This path does not
                // dismiss, so closing the dialog is left to the listener.
                v.setEnabled(false);
                listener.onResult(dialog);
            }
        });

        createdDialog.setContentView(view);
        WindowManager.LayoutParams params = createdDialog.getWindow().getAttributes();
        // Width is 80% of the screen width, so 1080 px gives 864. Height wraps the content.
        params.width = (int) (Constants.getScreenWidth() * 0.80);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        createdDialog.getWindow().setAttributes(params);
        // Touches outside the dialog no longer close it, but cancel and the back key still do.
        createdDialog.setCanceledOnTouchOutside(false);
        createdDialog.show();

        return createdDialog;

    }


}

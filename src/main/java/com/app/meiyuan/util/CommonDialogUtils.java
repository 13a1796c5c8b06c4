/*
 * Shows a modal dialog with the title, message and confirm-button text given at construction, plus
 * a cancel button. Neither button closes the dialog itself. Confirm calls onResult and cancel
 * calls onDismiss on the listener, and both pass the same dialog so the listener can close it.
 * showDialog inflates the layout, fills the texts, wires the buttons, sets the window to 80% of
 * the screen width with wrapped height, and shows it. The dialog and its views are stored in
 * fields and replaced on every showDialog call.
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

public class CommonDialogUtils {
    private Context context;
    /**
     * Set by the most recent showDialog call and null before the first one.
     */
    TextView mTitle, createdAction, mContent;
    Dialog createdDialog;
    TextView resultHint;

    private String title;
    private String desc;
    private String confirm;

    public CommonDialogUtils(Context context, String title, String desc, String confirm) {
        this.context = context;
        this.title = title;
        this.desc = desc;
        this.confirm = confirm;
    }

    /**
     * 展示弹窗
     */
    public Dialog showDialog(final OnDialogListener listener) {
        createdDialog = new Dialog(context, R.style.DialogLoginTip);
        View createDialogView = LayoutInflater.from(context).inflate(R.layout.address_book_dialog, null);
        mTitle = createDialogView.findViewById(R.id.tv_title);
        createdAction = createDialogView.findViewById(R.id.tv_created_action);
        mContent = createDialogView.findViewById(R.id.tv_content);
        TextView mCancelAction = createDialogView.findViewById(R.id.tv_cancel_action);
        mCancelAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the dialog instead of dismissing it, so it stays open until the listener
                // closes it.
                listener.onDismiss(createdDialog);
            }
        });
        mTitle.setText(title);
        mContent.setText(desc);
        createdAction.setText(confirm);
        createdAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onResult(createdDialog);
            }
        });
        createdDialog.setContentView(createDialogView);
        WindowManager.LayoutParams layoutParams = createdDialog.getWindow().getAttributes();
        // A 1080 px screen gives a dialog 864 px wide.
        layoutParams.width = (int) (0.8 * (Constants.getScreenWidth()));
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        createdDialog.getWindow().setAttributes(layoutParams);
        // Outside taps do nothing. The back key still cancels the Dialog by default, and that path
        // calls neither listener method.
        createdDialog.setCanceledOnTouchOutside(false);
        createdDialog.show();
        return createdDialog;
    }

    /**
     * 结果提交回调
     */
    public interface OnDialogListener {
        void onResult(Dialog dialog);

        void onDismiss(Dialog dialog);
    }
}

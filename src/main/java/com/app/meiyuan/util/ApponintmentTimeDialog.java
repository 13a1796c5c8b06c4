/*
 * Dialog fragment without a title bar that shows a fixed tip. Its single button only dismisses it.
 * onStart sets the window to 75% of the display width, with the height wrapping the content.
 */
package com.app.meiyuan.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.app.meiyuan.R;

/**
 * 获取预约的上课时间提示弹窗
 */
@SuppressLint("ValidFragment")
public class ApponintmentTimeDialog extends DialogFragment {
    private TextView comfirmAction;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must happen before content is added to the dialog window, which is why it comes before
        // the inflate.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = inflater.inflate(R.layout.check_time_dialog, container);
        comfirmAction = root.findViewById(R.id.tv_created_action);
        comfirmAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        return root;
    }
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // getDialog is null when the fragment is not shown as a dialog, so sizing is skipped
            // then. A 720 px wide display gives a 540 px dialog.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}

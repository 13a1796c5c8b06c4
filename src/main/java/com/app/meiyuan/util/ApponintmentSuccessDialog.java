/*
 * Dialog fragment without a title bar, 75% of the display wide, showing two time strings and one
 * action button. onCreateView inflates the view and wires the button. onStart sizes the window.
 * onResume fills the labels from values the application holds under TIME_WEEK and TIME_DAY, so
 * those values must be stored before the fragment is shown. Pressing the button posts the string
 * "MeCurriculumActivity" on the default EventBus and then dismisses the dialog.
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
import com.app.meiyuan.base.BaseApplication;

import org.greenrobot.eventbus.EventBus;

/*
预约成功
 */
@SuppressLint("ValidFragment")
public class ApponintmentSuccessDialog extends DialogFragment {
    private TextView comfirmAction;
    private TextView mTimeWeek;
    private TextView mTimeDay;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before the inflated view is returned, because a window feature must be requested
        // before content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = inflater.inflate(R.layout.check_success_dialog, container);
        mTimeWeek = root.findViewById(R.id.tv_time_week);
        mTimeDay = root.findViewById(R.id.tv_time_day);
        comfirmAction = root.findViewById(R.id.tv_created_action);
        comfirmAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any EventBus subscriber for String events receives this value. It is posted
                // before the dismiss call.
                EventBus.getDefault().post("MeCurriculumActivity");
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
            // On a 1080 px wide display the dialog is 810 px wide, and its height wraps the
            // content.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so values stored while the fragment was hidden appear when
        // it returns.
        String week = BaseApplication.getInstance().getData("TIME_WEEK");
        String day = BaseApplication.getInstance().getData("TIME_DAY");
        mTimeWeek.setText(week);
        mTimeDay.setText(day);
    }
}

/*
 * Shows a payment-success screen for a teacher and leads on to booking a time with that teacher.
 * startAction reads the teacher id, name and avatar URL from the launching intent into fields and
 * fills the title, avatar and name views. onClick later reuses the same fields to launch
 * AppointmentTimeActivity.
 */
package com.app.meiyuan.mvp.framework.ui.coach;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.ui.study.AppointmentTimeActivity;
import com.bumptech.glide.Glide;

public class PayHourSuccessActivity extends BaseActivity {

    @BindView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;
    @BindView(R.id.tv_titlebar_title)
    TextView title;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.go_correct_tv)
    TextView goCorrectTv;
    /**
     * These are kept from startAction so the booking intent can pass the same values on.
     */
    String teacherId;
    String teacherName;
    String teacherIcon;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_pay_success_layout;
    }


    @Override
    protected void startAction(Bundle bundle) {
        Intent intent = getIntent();
        // These extra keys must match what the caller puts in, and the same keys are reused when
        // forwarding to the booking screen.
        teacherId = intent.getStringExtra("teacheruid");
        teacherName = intent.getStringExtra("teachername");
        teacherIcon = intent.getStringExtra("teachericon");

        title.setText("支付成功");
        // Loads the avatar through Glide with the application context, cropped by
        // GlideCircleTransform, and shows user_default until the image arrives.
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(teacherIcon).transform(new GlideCircleTransform(this.getBaseContext())).placeholder(R.drawable.user_default).into(ivAvatar);
        tvTeacherName.setText(teacherName);
    }


    @OnClick({R.id.iv_titlebar_back, R.id.go_correct_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.go_correct_tv:
                Intent intent = new Intent(PayHourSuccessActivity.this, AppointmentTimeActivity.class);
                intent.putExtra("teacheruid", teacherId);
                intent.putExtra("teachername", teacherName);
                intent.putExtra("teachericon", teacherIcon);
                // Forwards the teacher extras unchanged and adds a from_tag for the booking
                // screen.
                intent.putExtra("from_tag", "TutoringTeacherListActivity");
                startActivity(intent);
                // Finishing here removes the success screen, so going back from booking does not
                // return to it.
                finish();
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("--count", "000");
    }
}

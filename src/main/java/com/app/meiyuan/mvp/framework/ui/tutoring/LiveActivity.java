package com.app.meiyuan.mvp.framework.ui.tutoring;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.mvp.pojo.UserInfoData;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.bumptech.glide.Glide;

/**
 * Stand-in for the one-to-one live classroom, whose live-class service can't be had: it shows
 * the room its starters pass ("live_room_id", "live_title", "live_start_time", "live_teacher",
 * "live_student") and says the classroom is not available.
 */
public class LiveActivity extends BaseActivity {

    @Override
    protected int setContentLayout() {
        return R.layout.activity_tutoring_live;
    }

    @Override
    protected void startAction(Bundle savedInstanceState) {
        findViewById(R.id.iv_titlebar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText(getIntent().getStringExtra("live_title"));
        String startTime = getIntent().getStringExtra("live_start_time");
        ((TextView) findViewById(R.id.live_info_tv)).setText("房间号：" + getIntent().getStringExtra("live_room_id")
                + "\n开课时间：" + AppUtils.TimeUtil.timeStampFormat(startTime, "MM月dd日 HH:mm")
                + "\n\n暂时无法进入教室");
        showUser((UserInfoData) getIntent().getSerializableExtra("live_teacher"), R.id.live_teacher_imv, R.id.live_teacher_tv, "老师");
        showUser((UserInfoData) getIntent().getSerializableExtra("live_student"), R.id.live_student_imv, R.id.live_student_tv, "学生");
    }

    private void showUser(UserInfoData user, int iconId, int nameId, String role) {
        if (user == null) {
            return;
        }
        ((TextView) findViewById(nameId)).setText(role + "：" + user.getSname());
        Glide.with(this).load(user.getAvatar()).placeholder(R.drawable.user_default)
                .transform(new GlideCircleTransform(this)).into((ImageView) findViewById(iconId));
    }
}

package com.app.meiyuan.mvp.framework.ui.tutoring;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Replay of a one-to-one lesson: "curriculum_main_url" is the teacher's audio/video stream,
 * "curriculum_aux_url" the whiteboard stream; one plays at a time and the switch swaps them.
 */
public class CurriculumBackPlayActivity extends BaseActivity {

    private StandardGSYVideoPlayer videoPlayer;
    private TextView switchTv;
    private String mainUrl, auxUrl;
    private boolean playingAux;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_curriculum_back_play;
    }

    @Override
    protected void startAction(Bundle savedInstanceState) {
        mainUrl = getIntent().getStringExtra("curriculum_main_url");
        auxUrl = getIntent().getStringExtra("curriculum_aux_url");
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText("课程回放");
        findViewById(R.id.iv_titlebar_back).setOnClickListener(v -> finish());
        videoPlayer = (StandardGSYVideoPlayer) findViewById(R.id.curriculum_video_player);
        switchTv = (TextView) findViewById(R.id.curriculum_switch_tv);
        switchTv.setVisibility(TextUtils.isEmpty(auxUrl) ? View.GONE : View.VISIBLE);
        switchTv.setOnClickListener(v -> play(!playingAux));
        play(false);
    }

    private void play(boolean aux) {
        playingAux = aux;
        switchTv.setText(aux ? "切换到老师画面" : "切换到白板");
        videoPlayer.setUp(aux ? auxUrl : mainUrl, false, aux ? "白板" : "老师画面");
        videoPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        GSYVideoPlayer.releaseAllVideos();
        super.onDestroy();
    }
}

package com.app.meiyuan.player;

import android.os.Bundle;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.util.FileUtils;
import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Plays a downloaded video file (MyDownloadMoreActivity). A paid video arrives decrypted, with
 * "videoinfoid"/"videoinfopath"; it is encrypted again when the player closes.
 */
public class PlayerActivity extends BaseActivity {

    private StandardGSYVideoPlayer videoPlayer;
    private long videoInfoId;
    private String videoInfoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        videoInfoId = getIntent().getLongExtra("videoinfoid", 0);
        videoInfoPath = getIntent().getStringExtra("videoinfopath");
        findViewById(R.id.iv_titlebar_back).setOnClickListener(v -> finish());
        videoPlayer = (StandardGSYVideoPlayer) findViewById(R.id.player_video);
        videoPlayer.setUp(getIntent().getStringExtra("file"), false, getIntent().getStringExtra("title"));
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
        if (videoInfoPath != null) {
            FileUtils.encrypt(videoInfoId, videoInfoPath);
        }
        super.onDestroy();
    }
}

package com.app.meiyuan.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * @Description: 音频播放工具类
 */
public class AudioPlayer {
    public static MediaPlayer media;

    /**
     * Lazily creates the shared player on the music stream. mediaOnstop releases it and clears the
     * field, so the next call here builds a fresh one.
     */
    public static MediaPlayer getMedia(){
        if (media==null){
            media=new MediaPlayer();
            media.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        return media;
    }

    public static void mediaOnstop(){
        if (media!=null){
            try {
                media.stop();
            } catch (IllegalStateException e) {
                // not prepared or in error state; reset and release below still apply
            }
            media.reset();
            media.release();
            media=null;
        }
    }

    /**
     * Streams url without blocking: onPrepared runs once the player is ready, onError (the error
     * consumed) if it reports an error instead. setDataSource's exceptions reach the caller.
     */
    public static void prepareAsync(String url, final Runnable onPrepared, final Runnable onError) throws IOException {
        MediaPlayer player = getMedia();
        player.setDataSource(url);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                onPrepared.run();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                onError.run();
                return true;
            }
        });
        player.prepareAsync();
    }

    public static boolean isPlaying(){
        return media!=null&&media.isPlaying();
    }

}

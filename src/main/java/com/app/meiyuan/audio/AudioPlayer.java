package com.app.meiyuan.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;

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

    public static boolean isPlaying(){
        return media!=null&&media.isPlaying();
    }

}

/*
 * Drives the animation shown while an audio clip plays, through a lazily created shared instance
 * whose static fields remember the last animation drawable, container and indicator image. Each
 * start call first runs stopAudioAnim on whatever was recorded before, so of the animations
 * started here only the latest keeps running. Stopping rewinds the drawable to its first frame,
 * hides the recorded container and switches the recorded image back to the dot animation.
 */
package com.app.meiyuan.audio;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.meiyuan.R;

/**
 * @Description: 播放音频动画的辅助类
 */
public class AudioAnimationConfig {

    /**
     * Created on the first getinstance call and reused afterwards.
     */
    private static AudioAnimationConfig mAnimationConfig;                 //单例

    /**
     * Static, so every caller shares the same recorded drawable and views no matter which instance
     * it holds.
     */
    private static AnimationDrawable mAnimationDrawable;                  //语音播放时的连帧动画

    private static ViewGroup mViewGroup;

    private static ImageView mImageView;

    public static AudioAnimationConfig getinstance(){
        if (mAnimationConfig==null){
            mAnimationConfig=new AudioAnimationConfig();
        }
        return mAnimationConfig;
    }

    /*
    将需要开始播放的语音角标传递过来，并且播放动画
     */
    public  AnimationDrawable startAudioAnim(AnimationDrawable animationDrawable) {
        // Stopping first rewinds the previous drawable and restores its views before the new one
        // is recorded.
        stopAudioAnim();
        mAnimationDrawable=animationDrawable;
        if (mAnimationDrawable!=null){
            mAnimationDrawable.start();
        }
        return mAnimationDrawable;
    }

    /**
     * Also records the container and image, so the next stopAudioAnim hides that container and
     * restarts the dot animation in that image.
     */
    public  AnimationDrawable startAudioAnim(AnimationDrawable animationDrawable,ViewGroup viewGroup,ImageView imageView) {
        stopAudioAnim();
        mAnimationDrawable=animationDrawable;
        mViewGroup=viewGroup;
        mImageView=imageView;
        if (mAnimationDrawable!=null){
            mAnimationDrawable.start();
        }
        if (mViewGroup!=null){
            mViewGroup.setVisibility(View.VISIBLE);
        }
        if (imageView!=null){
            // While playing, the indicator shows the static tag_off drawable; stopAudioAnim later
            // replaces it.
            imageView.setImageResource(R.drawable.tag_off);
        }
        return mAnimationDrawable;
    }

    /*
    停止动画的方法
     */
    public AnimationDrawable stopAudioAnim(){
        // The one-argument start never clears mViewGroup or mImageView, so stopping after it still
        // acts on views recorded by an earlier three-argument start.
        if (mAnimationDrawable!=null){
            mAnimationDrawable.stop();
            // Selecting frame 0 after stop leaves the drawable on its first frame, so the next
            // start begins from there.
            mAnimationDrawable.selectDrawable(0);
        }

        if (mViewGroup!=null){
            mViewGroup.setVisibility(View.INVISIBLE);
        }

        if (mImageView!=null){
            mImageView.setImageResource(R.drawable.audio_dot_anim);
            ((AnimationDrawable)mImageView.getDrawable()).start();
        }
        return mAnimationDrawable;
    }
}

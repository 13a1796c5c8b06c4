/*
 * Downloads the audio of a talk or a lesson once and caches it under FileUtils.getAudioPath(),
 * named by its id plus an extension; a later request for the same id reports the cached path with
 * no network call. downloadFile fetches the bytes through HttpUtil's shared client, accepting only
 * the listed content types. It chooses the extension from the URL, overwrites the file and reports
 * through OnAudioDownloadListener. When a download is needed, the callback arrives after saveAudio
 * has returned.
 */
package com.app.meiyuan.audio;

import android.util.Log;

import com.app.meiyuan.bean.FollowDrawDetailObject;
import com.app.meiyuan.bean.Pointcmt;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.util.FileUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.Header;

/**
 * desc   : 下载音频文件的工具
 */
public class AudioDownloadHandler {

    /**
     * 作品的音频文件
     * @param data
     * @param listener
     */
    public static void saveAudio(Pointcmt.Data data,OnAudioDownloadListener listener) throws Exception{
        // The cache key is talkid plus .amr; talkid 42 maps to the audio path followed by 42.amr.
        File fileAudio = new File(FileUtils.getAudioPath()+data.talkid+".amr");

        if(!fileAudio.exists()){
            // downloadFile picks the extension from the URL, so a later call finds this cached
            // file only if the URL contained .amr.
            downloadFile(data.url.toString(),data.talkid,listener);
        }else  if(listener != null){
            listener.onSuccess(FileUtils.getAudioPath()+data.talkid+".amr");
        }
    }

    /**
     * 跟我画的音频文件
     * @param lessonDesc
     * @param listener
     */
    public static void saveAudio(FollowDrawDetailObject.DataBean.LessonDesc lessonDesc, OnAudioDownloadListener listener) throws Exception{
        // Same cache check as the talk overload, keyed by the sound id with .mp3.
        File fileAudio = new File(FileUtils.getAudioPath()+lessonDesc.sound.getSoundid()+".mp3");
        if (!fileAudio.exists()){
            downloadFile(lessonDesc.sound.getSourceurl().toString(),lessonDesc.sound.getSoundid(),listener);
        }else  if(listener != null){
            listener.onSuccess(FileUtils.getAudioPath()+lessonDesc.sound.getSoundid()+".mp3");
        }

    }


    /**
     * Saves to audioId with .amr or .mp3, whichever the URL contains, and reports the saved path
     * or any error to listener; a null listener is allowed.
     */
    public static void downloadFile(final String url, final String audioId, final OnAudioDownloadListener listener) throws Exception{
        Log.e("url",url);
        AsyncHttpClient httpClient=new AsyncHttpClient();
        // Content types the response handler accepts; a response of any other type is routed to
        // onFailure instead of onSuccess.
        String[] allowedTypes = new String[]{"audio/amr","audio/wav","audio/mp1", "audio/mp3", "audio/mpeg", "image/png", "image/jpeg"};
        HttpUtil.getClient().get(url, new BinaryHttpResponseHandler(allowedTypes) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                // 初始化输出流
                String path=null;
                // .amr is tested before .mp3, so a URL containing both is saved as .amr, and a URL
                // with neither leaves path null.
                if (url.contains(".amr")){
                    path=FileUtils.getAudioPath()+audioId+".amr";

                }else if (url.contains(".mp3")){
                    path=FileUtils.getAudioPath()+audioId+".mp3";

                }
                // With no known extension, nothing is written and the caller gets an IOException
                // through onFailure.
                if (path == null) {
                    if (listener != null) {
                        listener.onFailure(statusCode, headers, bytes, new IOException("unsupported audio url: " + url));
                    }
                    return;
                }
                File file=new File(path);

                try {
                    // Deleting and recreating the file makes the new bytes replace any older
                    // content rather than mixing with it.
                    if (file.exists()){
                        file.delete();
                    }
                    file.createNewFile();
                    OutputStream fos = new FileOutputStream(file);
                    try {
                        // 保存数据
                        fos.write(bytes);
                    } finally {
                        // Closing in finally releases the stream even when write throws; that
                        // IOException then reaches the catch below.
                        fos.close();
                    }
                    if (listener != null) {
                        listener.onSuccess(path);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Local write errors reuse the HTTP status and bytes of the successful
                    // response, so statusCode alone does not show the cause.
                    if (listener != null) {
                        listener.onFailure(statusCode, headers, bytes, e);
                    }
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                // 请求失败，通知监听器
                Log.e("onFailure","onFailure"+throwable.getMessage());
                // Network or content-type failures are passed on unchanged.
                if (listener != null) {
                    listener.onFailure(statusCode,headers,bytes,throwable);
                }
            }
        });

    }

    /**
     * onSuccess receives the full path of the cached file, and onFailure receives the HTTP details
     * plus the cause of the failure.
     */
    public interface OnAudioDownloadListener{
        void onFailure(final int statusCode, final Header[] headers, final byte[] bytes, final Throwable throwable);
        void onSuccess(String filePath);
    }

}

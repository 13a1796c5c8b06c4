package com.app.meiyuan.audio;

import android.media.MediaRecorder;

import com.app.meiyuan.util.FileUtils;

import java.io.File;

/** Records the microphone to an AMR file under FileUtils.getAudioPath(). */
public class AudioRecorder implements RecordImp {
    private MediaRecorder recorder;
    private File currentAudio;
    private boolean recording;

    @Override
    public void ready() {
        currentAudio = new File(FileUtils.getAudioPath(), System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(currentAudio.getAbsolutePath());
    }

    @Override
    public void start() {
        if (recorder == null || recording) {
            return;
        }
        try {
            recorder.prepare();
            recorder.start();
            recording = true;
        } catch (Exception e) {
            e.printStackTrace();
            release();
        }
    }

    @Override
    public void stop() {
        if (recorder == null) {
            return;
        }
        if (recording) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop() right after start() leaves no valid file
                e.printStackTrace();
            }
        }
        release();
    }

    private void release() {
        recorder.release();
        recorder = null;
        recording = false;
    }

    @Override
    public void deleteOldFile() {
        if (currentAudio != null && currentAudio.exists()) {
            currentAudio.delete();
        }
    }

    @Override
    public double getAmplitude() {
        return recording ? recorder.getMaxAmplitude() : 0;
    }

    @Override
    public void setCurrentAudioPath(String path) {
        currentAudio = new File(path);
    }

    @Override
    public File getCurrentAudio() {
        return currentAudio;
    }
}

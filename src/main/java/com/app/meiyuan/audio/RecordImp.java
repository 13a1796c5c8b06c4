package com.app.meiyuan.audio;

import java.io.File;

/** A voice recorder the record buttons drive: ready() picks a new file, start()/stop() record into it. */
public interface RecordImp {
    void ready();

    void start();

    void stop();

    void deleteOldFile();

    /** The loudest level since the last call, 0..32767. */
    double getAmplitude();

    void setCurrentAudioPath(String path);

    File getCurrentAudio();
}

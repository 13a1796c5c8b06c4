package com.app.meiyuan.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.HashMap;

public class CorrectElementStatus {

    public static class AudioStatus {
        public List<Pointcmt> audios = new ArrayList<>();
        public Map<Pointcmt, AudioUploadResult> audioResults = new HashMap<>();
    }
}

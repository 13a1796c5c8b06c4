package com.app.meiyuan.mvp.framework.bean.upload;

public class VoiceObj extends UploadFileObj {
    private String voiceType;
    public String duration;
    private String tagX;
    private String tagY;
    private String totalH;
    private String totalW;
    private String uploadUrl;

    public String getVoiceType() {
        return voiceType;
    }

    public void setVoiceType(String voiceType) {
        this.voiceType = voiceType;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTagX() {
        return tagX;
    }

    public void setTagX(String tagX) {
        this.tagX = tagX;
    }

    public String getTagY() {
        return tagY;
    }

    public void setTagY(String tagY) {
        this.tagY = tagY;
    }

    public String getTotalH() {
        return totalH;
    }

    public void setTotalH(String totalH) {
        this.totalH = totalH;
    }

    public String getTotalW() {
        return totalW;
    }

    public void setTotalW(String totalW) {
        this.totalW = totalW;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }
}

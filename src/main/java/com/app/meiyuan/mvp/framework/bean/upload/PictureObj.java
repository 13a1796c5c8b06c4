package com.app.meiyuan.mvp.framework.bean.upload;

public class PictureObj extends UploadFileObj {
    private String pictureType;
    private String uploadUrl;

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }
}

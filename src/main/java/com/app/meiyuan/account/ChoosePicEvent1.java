package com.app.meiyuan.account;

import com.app.meiyuan.bean.CommenUsePhotoObject;

public class ChoosePicEvent1 {//选中图片
    private CommenUsePhotoObject.Content samplePic;

    public ChoosePicEvent1(CommenUsePhotoObject.Content samplePic) {
        this.samplePic = samplePic;
    }

    public CommenUsePhotoObject.Content getSamplePic() {
        return samplePic;
    }
}

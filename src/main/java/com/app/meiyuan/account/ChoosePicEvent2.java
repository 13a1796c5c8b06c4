package com.app.meiyuan.account;

import com.app.meiyuan.bean.CommenUsePhotoObject;

public class ChoosePicEvent2 {//取消选中图片
    private CommenUsePhotoObject.Content samplePic;

    public ChoosePicEvent2(CommenUsePhotoObject.Content samplePic) {
        this.samplePic = samplePic;
    }

    public CommenUsePhotoObject.Content getSamplePic() {
        return samplePic;
    }
}

package com.app.meiyuan.bean;

import java.io.Serializable;

public class SendCorrectObjict extends BaseObject {
    public SendData data;

    public static class SendData implements Serializable {
        public String correctid;
    }
}

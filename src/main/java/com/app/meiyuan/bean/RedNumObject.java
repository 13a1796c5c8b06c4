package com.app.meiyuan.bean;

import java.io.Serializable;

public class RedNumObject implements Serializable {
    public RedData data;

    public static class RedData implements Serializable {
        public MsgNum coupon_msg;
        public MsgNum groupbuy_msg;
        public MsgNum answer_msg;
        public MsgNum sys_msg;
        public CorrectMsg correct_msg;
    }

    public static class MsgNum implements Serializable {
        public int num;
    }

    public static class CorrectMsg implements Serializable {
        public int num;
        public int num_1;
        public int num_2;
        public int num_4;
        public int num_5;
    }
}

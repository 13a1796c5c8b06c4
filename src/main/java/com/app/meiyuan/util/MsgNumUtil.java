package com.app.meiyuan.util;

import com.app.meiyuan.bean.RedNumObject;

public class MsgNumUtil {
    /** All unread messages: coupons, group buys, answers, system and the correction kinds. */
    public static int getMsgCount(RedNumObject object) {
        if (object == null || object.data == null) {
            return 0;
        }
        RedNumObject.RedData d = object.data;
        int sum = num(d.coupon_msg) + num(d.groupbuy_msg) + num(d.answer_msg) + num(d.sys_msg);
        if (d.correct_msg != null) {
            sum += d.correct_msg.num_1 + d.correct_msg.num_2 + d.correct_msg.num_4 + d.correct_msg.num_5;
        }
        return sum;
    }

    private static int num(RedNumObject.MsgNum msg) {
        return msg == null ? 0 : msg.num;
    }
}

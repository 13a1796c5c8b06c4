package com.app.meiyuan.stubserver;

import com.alibaba.fastjson.JSONObject;

/** The Me tab: red dots, menu switches, VIP state. */
class MeApi {

    private static JSONObject count(int n) {
        JSONObject o = new JSONObject(true);
        o.put("num", n);
        return o;
    }

    /**
     * Unread counts: correct_msg.num = my corrected works not yet read, num_1 = works waiting for me
     * (teachers); coupon_msg = unused coupons; sys_msg = unread system messages.
     */
    static Object redDots(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        int unread = 0, waiting = 0, coupons = 0, sys = 0, answers = 0;
        for (Object o : req.store.list("corrections")) {
            JSONObject c = (JSONObject) o;
            if (me.equals(c.getString("submituid")) && "1".equals(c.getString("status")) && !c.getBooleanValue("read")) unread++;
            if (me.equals(c.getString("teacheruid")) && "0".equals(c.getString("status"))) waiting++;
        }
        for (Object o : req.store.list("user_coupons")) {
            JSONObject c = (JSONObject) o;
            if (me.equals(c.getString("uid")) && "0".equals(c.getString("status"))) coupons++;
        }
        for (Object o : req.store.list("messages")) {
            JSONObject m = (JSONObject) o;
            if (!me.equals(m.getString("uid")) || m.getBooleanValue("read")) continue;
            if ("3".equals(m.getString("infotype"))) answers++; else sys++;
        }
        JSONObject correct = count(unread);
        correct.put("num_1", waiting);
        correct.put("num_2", 0);
        correct.put("num_4", 0);
        correct.put("num_5", 0);
        JSONObject data = new JSONObject(true);
        data.put("correct_msg", correct);
        data.put("coupon_msg", count(coupons));
        data.put("groupbuy_msg", count(0));
        data.put("sys_msg", count(sys));
        data.put("answer_msg", count(answers));
        return Req.ok(data);
    }

    static Object isCoachDisplay(Req req) {
        JSONObject data = new JSONObject(true);
        data.put("is_coach_display", req.store.obj("config").getString("one_on_one_display"));
        return Req.ok(data);
    }

    /** The live entrance shows for a user who hosts a show-live (or for teacher_id when given). */
    static Object isLiveTeacher(Req req) {
        String uid = req.p("teacher_id", req.uid());
        JSONObject data = new JSONObject(true);
        data.put("is_entrance", req.store.find("showlives", "uid", uid) != null ? "1" : "0");
        return Req.ok(data);
    }

    /** VIP state: nobody is VIP unless a paid VIP order is in the data. */
    static Object vipInfo(Req req) {
        String me = req.uid();
        boolean vip = false;
        for (Object o : req.store.list("orders")) {
            JSONObject order = (JSONObject) o;
            vip |= me.equals(order.getString("uid")) && "vip".equals(order.getString("type")) && "paid".equals(order.getString("status"));
        }
        JSONObject data = new JSONObject(true);
        data.putAll(req.store.obj("config").getJSONObject("vip"));
        data.put("is_vip", vip ? "1" : "0");
        return Req.ok(data);
    }

    static Object behaviour(Req req) {
        return Req.ok(null);
    }
}

package com.app.meiyuan.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Orders, coupons at checkout, shipping addresses, VIP, my coupons, bought items and coins.
 * Orders are made unpaid and stay so: nothing here marks one paid (only seed data holds paid
 * orders), and the pay sign handed to the payment SDKs is a plain unsigned string.
 */
class MoneyApi {

    static String money(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.2f", v);
    }

    /**
     * ORDER_CREATE: VIP items (subjecttype 8) here; every other kind is LiveApi's / CorrectApi's.
     * All orders share one shape {orderid, uid, subjecttype, subjectid, teacheruid, title, fee, status, ctime}.
     */
    static Object createOrder(Req req) {
        if (!"8".equals(req.p("subjecttype"))) return LiveApi.orderCreate(req);
        JSONObject me = req.user();
        if (me == null) return Req.needLogin();
        JSONObject item = req.store.find("vip_items", "itemid", req.p("subjectid"));
        if (item == null) return Req.error(1, "会员套餐不存在");
        JSONObject o = new JSONObject(true);
        o.put("orderid", req.store.nextId());
        o.put("uid", me.getString("uid"));
        o.put("type", "vip");
        o.put("subjecttype", "8");
        o.put("subjectid", item.getString("itemid"));
        o.put("teacheruid", "");
        o.put("title", "会员" + item.getString("monthcount") + "个月");
        o.put("fee", item.getString("sale_price"));
        o.put("status", "unpaid");
        o.put("ctime", String.valueOf(HomeApi.now()));
        req.store.list("orders").add(o);
        JSONObject data = new JSONObject(true);
        data.put("orderid", o.getString("orderid"));
        data.put("message", "");
        return Req.ok(data);
    }

    /** An order's price before any coupon. */
    private static double price(JSONObject o) {
        return number(o.containsKey("price") ? o.getString("price") : o.getString("fee"));
    }

    private static JSONObject myOrder(Req req) {
        JSONObject o = req.store.find("orders", "orderid", req.p("orderid"));
        return o != null && o.getString("uid").equals(req.uid()) ? o : null;
    }

    /** ORDER_GET_INFO */
    static Object orderInfo(Req req) {
        if (req.uid().isEmpty()) return Req.needLogin();
        JSONObject o = myOrder(req);
        if (o == null) return Req.error(1, "订单不存在");
        JSONObject data = new JSONObject(true);
        for (String k : new String[]{"fee", "subjecttype"}) data.put(k, o.getString(k));
        data.put("ordertitle", o.getString("title"));
        data.put("coupon_price", o.getString("coupon_price") == null ? "0" : o.getString("coupon_price"));
        data.put("usercouponid", o.getString("usercouponid") == null ? "" : o.getString("usercouponid"));
        data.put("groupbuyid", "");
        JSONArray goods = new JSONArray(); // a course order's videos
        JSONObject course = "2".equals(o.getString("subjecttype")) ? req.store.find("courses", "courseid", o.getString("courseid")) : null;
        for (JSONObject s : course == null ? new ArrayList<JSONObject>() : LessonApi.chosen(course, o.getString("subjectid"))) {
            JSONObject g = new JSONObject(true);
            g.put("title", s.getString("title"));
            g.put("sale_price", money(course.getDoubleValue("video_price")));
            g.put("section_num", String.valueOf(course.getJSONArray("sections").indexOf(s) + 1));
            g.put("section_video_num", "1");
            goods.add(g);
        }
        data.put("goods", goods);
        return Req.ok(data);
    }

    /** GET_ORDER_PAY_SIGN: the unsigned order string (paytype 1 WeChat, else Alipay); paid orders refuse. */
    static Object paySign(Req req) {
        if (req.uid().isEmpty()) return Req.needLogin();
        JSONObject o = myOrder(req);
        if (o == null) return Req.error(1, "订单不存在");
        if (!"unpaid".equals(o.getString("status"))) return Req.error(1, "订单已支付");
        JSONObject pay = req.store.obj("pay_config");
        JSONObject data = new JSONObject(true);
        if ("1".equals(req.p("paytype"))) {
            JSONObject wx = new JSONObject(true);
            wx.put("appid", pay.getString("wx_appid"));
            wx.put("partnerid", pay.getString("wx_partnerid"));
            wx.put("prepayid", "prepay_" + o.getString("orderid"));
            wx.put("packageValue", "Sign=WXPay");
            wx.put("noncestr", o.getString("orderid"));
            wx.put("timestamp", String.valueOf(HomeApi.now()));
            wx.put("sign", "");
            data.put("wxsign", wx);
        } else {
            data.put("alisign", "app_id=" + pay.getString("ali_appid") + "&method=alipay.trade.app.pay&charset=utf-8"
                    + "&out_trade_no=" + o.getString("orderid") + "&total_amount=" + o.getString("fee") + "&subject=" + o.getString("title"));
        }
        return Req.ok(data);
    }

    /** The coupon kind an order takes besides the all-purpose type 3: 5 corrections, 1 video courses, 2 big classes, 6 VIP. */
    private static boolean fits(JSONObject coupon, JSONObject order) {
        String type = coupon.getString("coupon_type"), subject = order.getString("subjecttype");
        return "3".equals(type) || "5".equals(type) && "5".equals(subject) || "1".equals(type) && "2".equals(subject)
                || "2".equals(type) && "1".equals(subject) || "6".equals(type) && "8".equals(subject);
    }

    static double number(String s) {
        try {
            return Double.parseDouble(s == null ? "0" : s.replaceAll("[^0-9.]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A user coupon in the CouponInfo.DataBean shape; btime from days_ago, etime after "day" days.
     * min_price/max_price bound the order's price (max 1000000 = no bound); discount is what it takes off.
     */
    static JSONObject coupon(JSONObject uc, JSONObject c) {
        long btime = Long.parseLong(HomeApi.daysAgo(uc));
        JSONObject out = new JSONObject(true);
        out.putAll(c);
        out.put("usercouponid", uc.getString("user_couponid"));
        out.put("btime", String.valueOf(btime));
        out.put("etime", String.valueOf(btime + 86400L * c.getIntValue("day")));
        out.put("min_price", c.getString("min_price") == null ? "0" : c.getString("min_price"));
        out.put("max_price", c.getString("max_price") == null ? "1000000" : c.getString("max_price"));
        out.put("status", uc.getString("status"));
        return out;
    }

    /** The caller's coupons with their coupon data; status 1 unused, 2 used, 4 (MyCoupionActivity's third tab) or 3 expired, else all. */
    private static List<JSONObject> myCoupons(Req req, String status) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject uc : WorkApi.rows(req, "user_coupons", "uid", req.uid())) {
            JSONObject c = req.store.find("coupons", "couponid", uc.getString("couponid"));
            if (c == null) continue;
            JSONObject shown = coupon(uc, c);
            boolean expired = shown.getLongValue("etime") < HomeApi.now(), used = !"0".equals(uc.getString("status"));
            if ("1".equals(status) && (used || expired) || "2".equals(status) && !used || ("3".equals(status) || "4".equals(status)) && (used || !expired)) continue;
            out.add(shown);
        }
        out.sort(Comparator.comparingLong((JSONObject c) -> -c.getLongValue("usercouponid")));
        return out;
    }

    /** COUPON_LIST: my unused coupons that fit the order. */
    static Object orderCoupons(Req req) {
        if (req.uid().isEmpty()) return Req.needLogin();
        JSONObject o = myOrder(req);
        if (o == null) return Req.error(1, "订单不存在");
        JSONArray out = new JSONArray();
        for (JSONObject c : myCoupons(req, "1")) {
            if (fits(c, o) && inRange(c, price(o))) out.add(c);
        }
        return Req.ok(out);
    }

    /** COUPON_PRICE: what the order would cost with usercouponid; the order stays as it is. */
    static Object couponPrice(Req req) {
        return withCoupon(req, false);
    }

    /** SUBMIT_COUPON: the order takes usercouponid and is answered as COUPON_PRICE answers; it stays unpaid. */
    static Object submitCoupon(Req req) {
        return withCoupon(req, true);
    }

    private static Object withCoupon(Req req, boolean keep) {
        if (req.uid().isEmpty()) return Req.needLogin();
        JSONObject o = myOrder(req);
        if (o == null) return Req.error(1, "订单不存在");
        JSONObject priced = keep ? o : (JSONObject) o.clone();
        Object err = applyCoupon(req, priced);
        if (err != null) return err;
        JSONObject info = new JSONObject(true);
        info.put("usercouponid", priced.getString("usercouponid"));
        info.put("coupon_price", priced.getString("coupon_price"));
        info.put("fee", priced.getDoubleValue("fee"));
        JSONObject data = new JSONObject(true);
        data.put("orderinfo", info);
        return Req.ok(data);
    }

    /** Puts usercouponid (empty: none) on the order, recomputing its fee; an error answer, or null. */
    private static Object applyCoupon(Req req, JSONObject o) {
        if (!"unpaid".equals(o.getString("status"))) return Req.error(1, "订单已支付");
        double price = price(o), off = 0;
        String id = req.p("usercouponid");
        if (!id.isEmpty()) {
            JSONObject found = null;
            for (JSONObject c : myCoupons(req, "1")) if (id.equals(c.getString("usercouponid"))) found = c;
            if (found == null || !fits(found, o) || !inRange(found, price)) return Req.error(1, "优惠券不可用");
            off = Math.min(price, number(found.getString("discount")));
        }
        o.put("price", money(price));
        o.put("usercouponid", id);
        o.put("coupon_price", money(off));
        o.put("fee", money(price - off));
        return null;
    }

    private static boolean inRange(JSONObject coupon, double price) {
        return price >= number(coupon.getString("min_price")) && price <= number(coupon.getString("max_price"));
    }

    /** USER_COUPON_LIST: my coupons by status (1 unused, 2 used, 4 expired), paging by lastid. */
    static Object userCoupons(Req req) {
        if (req.uid().isEmpty()) return Req.needLogin();
        List<JSONObject> all = myCoupons(req, req.p("status", "1"));
        return Req.ok(new JSONArray(new ArrayList<>(WorkApi.page(all, "usercouponid", req.p("lastid"), req.pInt("rn", 10)))));
    }

    /** LESSON_COUPON_MESSAGE (getvalidlist): my unused coupons for buying subjecttype/subjectid. */
    static Object validCoupons(Req req) {
        if (req.uid().isEmpty()) return Req.needLogin();
        JSONObject order = new JSONObject();
        order.put("subjecttype", req.p("subjecttype"));
        JSONArray out = new JSONArray();
        for (JSONObject c : myCoupons(req, "1")) if (fits(c, order)) out.add(c);
        return Req.ok(out);
    }

    /** GET_ACTIVITY_COUPON_LIST: the coupon campaigns (data: coupon_activities). */
    static Object couponActivities(Req req) {
        return Req.ok(req.store.list("coupon_activities"));
    }

    /** BUY_VIDEO_LIST: my paid orders, newest first, with what each bought; paging by lastid. */
    static Object boughtList(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject o : WorkApi.rows(req, "orders", "uid", me)) {
            if (!"paid".equals(o.getString("status"))) continue;
            JSONObject out = new JSONObject(true);
            for (String k : new String[]{"orderid", "subjecttype", "fee"}) out.put(k, o.getString(k));
            out.put("ordertitle", o.getString("title"));
            out.put("coupon_price", o.getString("coupon_price") == null ? "0" : o.getString("coupon_price"));
            out.put("usercouponid", o.getString("usercouponid") == null ? "" : o.getString("usercouponid"));
            out.put("ctime", String.valueOf(WorkApi.time(o)));
            out.put("groupbuyid", "");
            JSONObject course = req.store.find("courses", "courseid", o.getString("courseid"));
            if (course != null) out.put("course_info", LessonApi.course(req, course));
            JSONObject live = "1".equals(o.getString("subjecttype")) ? req.store.find("lives", "liveid", o.getString("subjectid")) : null;
            if (live != null) out.put("live_info", live);
            if ("vip".equals(o.getString("type"))) out.put("vip_info", req.store.obj("vip").getJSONObject("cover"));
            JSONObject goods = o.getString("showliveid") == null ? null : req.store.find("live_goods", "goodsid", o.getString("subjectid"));
            if (goods != null) out.put("show_goods_info", goods);
            JSONObject tutor = "6".equals(o.getString("subjecttype")) ? req.store.find("tutors", "uid", o.getString("teacheruid")) : null;
            if (tutor != null) out.put("coach_info", new JSONObject().fluentPut("top_img", tutor.getString("top_img")));
            all.add(out);
        }
        all.sort(Comparator.comparingLong((JSONObject o) -> -o.getLongValue("ctime")));
        return Req.ok(new JSONArray(new ArrayList<>(WorkApi.page(all, "orderid", req.p("lastid"), req.pInt("rn", 10)))));
    }

    /** api.getPersonalAddressList (data: addresses); the default (address_type 1) first. */
    static Object addresses(Req req) {
        if (req.uid().isEmpty()) return Req.needLogin();
        List<JSONObject> all = WorkApi.rows(req, "addresses", "uid", req.uid());
        all.sort(Comparator.comparing((JSONObject a) -> a.getString("address_type")));
        JSONArray out = new JSONArray();
        for (JSONObject a : all) {
            JSONObject item = new JSONObject(true);
            for (String k : new String[]{"addressid", "sname", "umobile", "address_type"}) item.put(k, a.getString(k));
            item.put("address_detail", a.getString("province_name") + a.getString("city_name") + a.getString("county_name") + a.getString("detail"));
            out.add(item);
        }
        return Req.ok(out);
    }

    /** api.getPersonalAddressDetail */
    static Object address(Req req) {
        if (req.uid().isEmpty()) return Req.needLogin();
        JSONObject a = req.store.find("addresses", "addressid", req.p("addressid"));
        if (a == null || !a.getString("uid").equals(req.uid())) return Req.error(1, "地址不存在");
        JSONObject out = new JSONObject(true);
        out.putAll(a);
        out.remove("uid");
        return Req.ok(out);
    }

    /** api.edtPersonalAddress: adds (empty addressid) or changes an address; type 1 makes it the only default. */
    static Object editAddress(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        for (String k : new String[]{"sname", "umobile", "provinceid", "city_id", "countyid", "address_detail"}) {
            if (req.p(k).isEmpty()) return Req.error(1, "请填写完整的收货信息");
        }
        if (!req.p("umobile").matches("1\\d{10}")) return Req.error(1, "手机号格式不正确");
        JSONObject a;
        if (req.p("addressid").isEmpty()) {
            a = new JSONObject(true);
            a.put("addressid", req.store.nextId());
            a.put("uid", me);
            req.store.list("addresses").add(a);
        } else {
            a = req.store.find("addresses", "addressid", req.p("addressid"));
            if (a == null || !a.getString("uid").equals(me)) return Req.error(1, "地址不存在");
        }
        String type = "1".equals(req.p("address_type")) || WorkApi.rows(req, "addresses", "uid", me).size() == 1 ? "1" : "2";
        if ("1".equals(type)) for (JSONObject other : WorkApi.rows(req, "addresses", "uid", me)) other.put("address_type", "2");
        a.put("sname", req.p("sname"));
        a.put("umobile", req.p("umobile"));
        a.put("detail", req.p("address_detail"));
        a.put("address_type", type);
        a.put("provinceid", req.p("provinceid"));
        a.put("city_id", req.p("city_id"));
        a.put("countyid", req.p("countyid"));
        String[] names = {"", "", ""};
        JSONObject prov = req.store.find("regions", "provinceid", req.p("provinceid"));
        if (prov != null) {
            names[0] = prov.getString("provincename");
            for (Object c : prov.getJSONArray("cities")) {
                JSONObject city = (JSONObject) c;
                if (!city.getString("city_id").equals(req.p("city_id"))) continue;
                names[1] = city.getString("city_name");
                for (Object x : city.getJSONArray("areas")) {
                    if (((JSONObject) x).getString("area_id").equals(req.p("countyid"))) names[2] = ((JSONObject) x).getString("area_name");
                }
            }
        }
        a.put("province_name", names[0]);
        a.put("city_name", names[1]);
        a.put("county_name", names[2]);
        return Req.ok(null);
    }

    /** vip_add_weixin_info: the VIP adviser's WeChat (data: vip.wx). */
    static Object vipWeixin(Req req) {
        JSONObject data = new JSONObject(true);
        data.put("wx", req.store.obj("vip").getJSONObject("wx"));
        return Req.ok(data);
    }

    /** BUY_VIP_MESSAGE: MeApi's VIP state plus the items on sale and the time left from paid VIP orders. */
    static Object vipInfo(Req req) {
        JSONObject answer = (JSONObject) MeApi.vipInfo(req);
        JSONObject data = answer.getJSONObject("data");
        LocalDate end = null;
        List<JSONObject> paid = new ArrayList<>();
        for (JSONObject o : WorkApi.rows(req, "orders", "uid", req.uid())) {
            if ("vip".equals(o.getString("type")) && "paid".equals(o.getString("status"))) paid.add(o);
        }
        paid.sort(Comparator.comparingLong(WorkApi::time));
        for (JSONObject o : paid) {
            JSONObject item = req.store.find("vip_items", "itemid", o.getString("subjectid"));
            LocalDate start = PlanApi.dayOfSeconds(String.valueOf(WorkApi.time(o)));
            if (end != null && end.isAfter(start)) start = end;
            end = start.plusMonths(item == null ? 12 : item.getIntValue("monthcount"));
        }
        boolean vip = end != null && end.isAfter(LocalDate.now());
        data.put("is_vip", vip ? "1" : "0");
        if (vip) {
            JSONObject info = new JSONObject(true);
            info.put("remain_days", String.valueOf(end.toEpochDay() - LocalDate.now().toEpochDay()));
            info.put("expired_date", String.valueOf(end.atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond()));
            data.put("user_vipinfo", info);
        }
        data.put("vip_buyitemlist", req.store.list("vip_items"));
        return answer;
    }

    /**
     * Pays a coin task once per day and kind (data: coin_tasks, each {type, kind, title, desc,
     * coin_num}); ref "" means once a day, else once per ref. Logged in coin_log. Returns the coins.
     */
    static int earn(Req req, JSONObject u, String kind, String ref) {
        JSONObject task = req.store.find("coin_tasks", "kind", kind);
        if (task == null) return 0;
        String today = LocalDate.now().toString();
        for (JSONObject log : WorkApi.rows(req, "coin_log", "uid", u.getString("uid"))) {
            if (kind.equals(log.getString("kind")) && (ref.isEmpty() ? today.equals(log.getString("day")) : ref.equals(log.getString("ref")))) return 0;
        }
        int n = task.getIntValue("coin_num");
        JSONObject log = new JSONObject(true);
        log.put("uid", u.getString("uid"));
        log.put("kind", kind);
        log.put("ref", ref);
        log.put("day", today);
        log.put("coins", n);
        req.store.list("coin_log").add(log);
        u.put("coin", u.getIntValue("coin") + n);
        return n;
    }

    /** ME_COIN_LIST: my coins and the coin tasks with what each paid today. */
    static Object coins(Req req) {
        JSONObject u = req.user();
        if (u == null) return Req.needLogin();
        String today = LocalDate.now().toString();
        JSONArray list = new JSONArray();
        for (JSONObject task : WorkApi.rows(req, "coin_tasks", null, null)) {
            String kind = task.getString("kind");
            int gained = 0;
            if ("login".equals(kind) && today.equals(u.getString("last_login_day"))) gained = req.store.obj("config").getIntValue("daily_login_coins");
            else if ("share".equals(kind) && today.equals(u.getString("last_share_day"))) gained = req.store.obj("config").getIntValue("daily_share_coins");
            for (JSONObject log : WorkApi.rows(req, "coin_log", "uid", u.getString("uid"))) {
                if (kind.equals(log.getString("kind")) && today.equals(log.getString("day"))) gained += log.getIntValue("coins");
            }
            JSONObject row = new JSONObject(true);
            row.put("type", task.getIntValue("type"));
            row.put("title", task.getString("title"));
            row.put("desc", task.getString("desc"));
            row.put("day_coin_gains", gained);
            row.put("coin_num", task.getIntValue("coin_num"));
            list.add(row);
        }
        JSONObject data = new JSONObject(true);
        data.put("total_coin", u.getIntValue("coin"));
        data.put("coin_list", list);
        return Req.ok(data);
    }

    /** ADD_COIN_POST: the purchase coins of one of my orders, paid once and only for a paid order. */
    static Object addCoin(Req req) {
        JSONObject u = req.user();
        if (u == null) return Req.needLogin();
        JSONObject o = myOrder(req);
        if (o == null) return Req.error(1, "订单不存在");
        int n = "paid".equals(o.getString("status")) ? earn(req, u, "buy", o.getString("orderid")) : 0;
        JSONObject task = new JSONObject(true);
        task.put("cointcount", n);
        JSONObject data = new JSONObject(true);
        data.put("cointask", task);
        return Req.ok(data);
    }
}

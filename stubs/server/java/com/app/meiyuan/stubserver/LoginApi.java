package com.app.meiyuan.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.security.SecureRandom;
import java.util.Random;

/**
 * Login and registration by SMS code (with the picture code before a registration code), one-tap
 * carrier login, third-party login and phone binding, forgotten password, changing the phone.
 * Codes are random; the server keeps the last one per phone.
 */
class LoginApi {
    private static final Random RANDOM = new SecureRandom();

    static boolean validPhone(String phone) {
        return phone.matches("\\d{11}");
    }

    private static Object sendCode(Req req, String phone) {
        req.store.smsCodes.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
        return Req.ok(null);
    }

    private static boolean codeOk(Req req, String phone, String code) {
        String sent = req.store.smsCodes.get(phone);
        return sent != null && sent.equals(code);
    }

    /** CODE_INDEX: a new 4-digit picture code for the phone. */
    static Object imageCode(Req req) {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        req.store.imageCodes.put(req.p("umobile"), code);
        try {
            return Pictures.code(code);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** SMS_SEND (type reg): a registration code, only after the picture code shown for this phone. */
    static Object smsSend(Req req) {
        String phone = req.p("umobile");
        if (!validPhone(phone)) return Req.error(10020, "手机号码格式错误");
        if (req.store.find("users", "umobile", phone) != null) return Req.error(803, "该手机号已注册");
        String shown = req.store.imageCodes.remove(phone);
        if (shown == null || !shown.equalsIgnoreCase(req.p("img_code"))) return Req.error(10030, "图片验证码错误");
        return sendCode(req, phone);
    }

    /** SMS_FORGET_SEND: a code for a registered phone (SMS login, forgotten password); 806 otherwise. */
    static Object smsGetBack(Req req) {
        String phone = req.p("umobile");
        if (!validPhone(phone)) return Req.error(10020, "手机号码格式错误");
        if (req.store.find("users", "umobile", phone) == null) return Req.error(806, "该手机号未注册");
        return sendCode(req, phone);
    }

    /** SMS_MODIFY_SEND: a code to the new phone of a logged-in user. */
    static Object smsModifyPhone(Req req) {
        if (req.user() == null) return Req.needLogin();
        String phone = req.p("umobile");
        if (!validPhone(phone)) return Req.error(10020, "手机号码格式错误");
        if (req.store.find("users", "umobile", phone) != null) return Req.error(803, "该手机号已注册");
        return sendCode(req, phone);
    }

    /** LOGIN_SMS_URL: phone + SMS code. An unknown phone answers 806, and the app then registers it. */
    static Object smsLogin(Req req) {
        String phone = req.p("umobile");
        if (!codeOk(req, phone, req.p("captcha"))) return Req.error(10013, "验证码错误");
        JSONObject u = req.store.find("users", "umobile", phone);
        if (u == null) return Req.error(806, "用户不存在");
        req.store.smsCodes.remove(phone);
        return Req.ok(AccountApi.loginData(req, u));
    }

    /** USER_REGISTER: phone + SMS code make a new user, logged in. */
    static Object register(Req req) {
        String phone = req.p("umobile");
        if (!validPhone(phone)) return Req.error(10020, "手机号码格式错误");
        if (req.store.find("users", "umobile", phone) != null) return Req.error(803, "该手机号已注册");
        if (!codeOk(req, phone, req.p("captcha"))) return Req.error(10013, "验证码错误");
        req.store.smsCodes.remove(phone);
        JSONObject data = AccountApi.loginData(req, newUser(req, phone, "", ""));
        data.put("is_login", 0);
        return Req.ok(data);
    }

    /** A new user from config.new_user; the name defaults to one made from the phone's last digits. */
    static JSONObject newUser(Req req, String phone, String sname, String avatar) {
        JSONObject u = new JSONObject(true);
        u.put("uid", req.store.nextId());
        u.put("umobile", phone);
        u.putAll(req.store.obj("config").getJSONObject("new_user"));
        u.put("sname", sname.isEmpty() ? "美术生" + phone.substring(phone.length() - 4) : sname);
        if (!avatar.isEmpty()) u.put("avatar", avatar);
        req.store.list("users").add(u);
        return u;
    }

    /** USER_ONE_LOGIN: the carrier's login token names the phone (table carrier_tokens). */
    static Object oneLogin(Req req) {
        JSONObject t = req.store.find("carrier_tokens", "logintoken", req.p("logintoken"));
        if (t == null) return Req.error(1, "本机号码认证失败，请使用其他方式登录");
        return phoneLogin(req, t.getString("umobile"));
    }

    /**
     * UNITE_BIND_LOGIN: a phone from a carrier token or from umobile + SMS code, with the
     * third-party identity (oauth_type, oauth_key) that LoginActivity got refused with 809.
     */
    static Object bindMobile(Req req) {
        String phone;
        if (!req.p("logintoken").isEmpty()) {
            JSONObject t = req.store.find("carrier_tokens", "logintoken", req.p("logintoken"));
            if (t == null) return Req.error(1, "本机号码认证失败");
            phone = t.getString("umobile");
        } else {
            phone = req.p("umobile");
            if (!codeOk(req, phone, req.p("captcha"))) return Req.error(1, "验证码错误");
            req.store.smsCodes.remove(phone);
        }
        return phoneLogin(req, phone);
    }

    /** Logs the phone's user in (is_login 1) or registers it (is_login 0); binds a third-party identity if sent. */
    private static Object phoneLogin(Req req, String phone) {
        JSONObject u = req.store.find("users", "umobile", phone);
        boolean isNew = u == null;
        if (isNew) u = newUser(req, phone, req.p("sname"), req.p("avatar"));
        if (!req.p("oauth_key").isEmpty()) {
            JSONArray oauth = u.getJSONArray("oauth");
            if (oauth == null) u.put("oauth", oauth = new JSONArray());
            String id = req.p("oauth_type") + ":" + req.p("oauth_key");
            if (!oauth.contains(id)) oauth.add(id);
        }
        JSONObject data = AccountApi.loginData(req, u);
        data.put("is_login", isNew ? 0 : 1);
        return Req.ok(data);
    }

    /** THIRD_LOGIN_PATH: logs in the user bound to the identity; 809 asks the app to bind a phone. */
    static Object thirdLogin(Req req) {
        String id = req.p("oauth_type") + ":" + req.p("oauth_key");
        for (Object o : req.store.list("users")) {
            JSONObject u = (JSONObject) o;
            JSONArray oauth = u.getJSONArray("oauth");
            if (!req.p("oauth_key").isEmpty() && oauth != null && oauth.contains(id)) return Req.ok(AccountApi.loginData(req, u));
        }
        return Req.error(809, "请绑定手机号");
    }

    /** USER_REWRITE_PASS: phone + SMS code set a new password (sent as MD5). */
    static Object rewritePass(Req req) {
        String phone = req.p("umobile");
        JSONObject u = req.store.find("users", "umobile", phone);
        if (u == null) return Req.error(807, "该手机号未注册");
        if (!codeOk(req, phone, req.p("captcha"))) return Req.error(10013, "验证码错误");
        if (req.p("password").isEmpty()) return Req.error(1, "密码不能为空");
        req.store.smsCodes.remove(phone);
        u.put("password", req.p("password"));
        return Req.ok(null);
    }

    /** CHANGE_MOBILE: with only the password it checks it; with umobile + captcha it changes the phone. */
    static Object changeMobile(Req req) {
        JSONObject u = req.user();
        if (u == null) return Req.needLogin();
        if (!AccountApi.passwordOk(u, req.p("password"))) return Req.error(802, "密码错误");
        String phone = req.p("umobile");
        if (!phone.isEmpty()) {
            if (req.store.find("users", "umobile", phone) != null) return Req.error(803, "该手机号已注册");
            if (!codeOk(req, phone, req.p("captcha"))) return Req.error(10013, "验证码错误");
            req.store.smsCodes.remove(phone);
            u.put("umobile", phone);
        }
        JSONObject data = AccountApi.publicUser(u);
        data.put("umobile", u.getString("umobile"));
        return Req.ok(data);
    }
}

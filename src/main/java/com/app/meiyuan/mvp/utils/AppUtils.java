/*
 * Groups static helpers in nested classes; the only state kept is ToastUtil's cached Toast
 * objects. AppInfoUtils and ScoreUtils query the PackageManager for the app's version and for
 * installed app markets, which AppEvaluationDialog uses to decide on and open a store rating page.
 * InputFilterUtils checks passwords and installs EditText input filters, and TimeUtil converts
 * between timestamps, date strings and video durations. ScreenUtil and ViewUtil do size and unit
 * arithmetic, and ToastUtil reuses Toast instances so that repeated messages replace one another.
 */
package com.app.meiyuan.mvp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.meiyuan.R;
import com.app.meiyuan.util.UIUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    /**
     * 包相关
     */
    public static class AppInfoUtils {
        public static final String WEIX_PACKAGE = "com.tencent.mm";
        public static final String QQ_PACKAGE = "com.tencent.mobileqq";


        /**
         * 获取应用程序版本名称信息
         *
         * @param context
         * @return 当前应用的版本名称
         */
        public static String getVersionName(final Context context) {
            // Looks up this app's own package. If the lookup fails, the exception is swallowed and
            // "" is returned.
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;
            try {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
            return packageInfo != null ? packageInfo.versionName : "";
        }

        /**
         * 判断是否安装包
         * @param context
         * @param pack
         * @return 是否安装
         */
        public static boolean isClientAvailable(final Context context, final String pack) {
            // Scans the installed packages in order, returning true at the first exact name match.
            // A null pack never matches, so it gives false.
            final List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
            if (packageInfos != null) {
                for (int i = 0; i < packageInfos.size(); i++) {
                    final String packageName = packageInfos.get(i).packageName;
                    if (packageName.equals(pack)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }



    /**
     * 价格相关
     */
    public static class PriceUtils{

        /**
         * 仅显示整数部分
         * @param price
         */
        public static String showIntPrice(String price){
            if(TextUtils.isEmpty(price)){
                return "";
            }else{
                // Everything before the last '.' is kept, e.g. "12.50" gives "12" and "1.2.30"
                // gives "1.2"; a price without '.' is returned as it is.
                int dot = price.lastIndexOf(".");
                return dot < 0 ? price : price.substring(0, dot);
            }
        }

    }



    /**
     * 输入过虑
     */
    public static class InputFilterUtils {
        /**
         * Each pattern is wrapped in .* because String.matches must match the whole input; the
         * wrapper turns it into "contains at least one".
         */
        public static final String REG_NUMBER = ".*\\d+.*";
        public static final String REG_UPPERCASE = ".*[A-Z]+.*";
        public static final String REG_LOWERCASE = ".*[a-z]+.*";
        /**
         * Only the listed symbols count, so characters such as '-', '=', '`', backslash and space
         * match none of the four patterns.
         */
        public static final String REG_SYMBOL = ".*[~!@#$%^&*()_+|<>,.?/:;'\\[\\]{}\"]+.*";

        /**
         * 校验密码不少于8位，且数字、小写字母、大写字母、符号中至少包含3种
         *
         * @param password
         * @return boolean
         */
        public static boolean checkPasswordRule(String password, String rule) {
            // Null or fewer than 8 characters fails at once. Otherwise each of the four classes
            // adds one: "abcdEFGH" scores 2 and fails, while "abcdEFG1" scores 3 and passes.
            // Letters outside A-Z and a-z count in no class.
            if (password == null || password.length() < 8) {
                return false;
            }
            int ruleNum = 0;
            if (password.matches(REG_NUMBER)) {
                ruleNum++;
            }
            if (password.matches(REG_LOWERCASE)) {
                ruleNum++;
            }
            if (password.matches(REG_UPPERCASE)) {
                ruleNum++;
            }
            if (password.matches(REG_SYMBOL)) {
                ruleNum++;
            }
            return ruleNum >= 3;
        }

        /**
         * 禁止输入空格
         *
         * @param editText
         */
        public static void setEditTextInhibitInputSpace(EditText editText) {
            // The filter drops an insertion only when it is exactly one space. Returning null
            // keeps the source unchanged, so a pasted "a b" is kept whole.
            InputFilter filter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    if (source.equals(" ")) {
                        return "";
                    } else {
                        return null;
                    }
                }
            };
            // setFilters replaces every filter already on the EditText, a length limit included.
            editText.setFilters(new InputFilter[]{filter});
        }


        /**
         * 禁止输入特殊字符
         *
         * @param editText
         */
        public static void setEditTextInhibitInputSpeChat(EditText editText) {
            InputFilter filter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                    String regex = "[`~!@#$%^&*()+=|{}':;',.<>/?~！@#￥%……&*（）——+|{}【】‘；：”“'。，、？]";
                    Pattern p = Pattern.compile(regex);
                    Matcher m = p.matcher(source.toString());
                    // find() rejects the whole inserted chunk if any one of its characters is in
                    // the class, so pasting "ab,c" inserts nothing. Full-width punctuation is
                    // listed too.
                    if (m.find()) {
                        return "";
                    } else {
                        return null;
                    }
                }
            };
            // As above, this replaces any filters the EditText already had.
            editText.setFilters(new InputFilter[]{filter});
        }

    }

    /**
     * 时间
     */
    public static class TimeUtil {

        /**
         * hh gives the 12-hour clock with no AM/PM marker, and HH gives the 24-hour clock.
         */
        public static final String TIME_FORMAT_ONE = "yyyy-MM-dd hh:mm";
        public static final String TIME_FORMAT_TWO = "yyyy-MM-dd HH:mm";

        /**
         * 格式化时间戳，无法解析时返回空串
         *
         * @param timeStamp 时间戳(s)
         * @param pattern
         */
        public static String timeStampFormat(String timeStamp, String pattern) {
            long time;
            try {
                // Converts seconds to milliseconds, so "1500" becomes 1,500,000. Null or non-digit
                // text throws NumberFormatException, which yields "".
                time = Long.parseLong(timeStamp) * 1000L;
            } catch (Exception e) {
                return "";
            }
            return timeFormat(time, pattern);
        }

        /**
         * 格式化时间戳
         *
         * @param timeStamp 时间戳(s)
         * @param pattern
         */
        public static String timeStampFormat(Long timeStamp, String pattern) {
            // Unboxes timeStamp, then converts seconds to milliseconds as the String overload
            // does.
            long time = timeStamp * 1000;
            return timeFormat(time, pattern);
        }

        /**
         * 格式化毫秒时间，无法解析时返回空串
         *
         * @param time
         * @param pattern
         */
        public static String timeFormat(String time, String pattern) {
            long millis;
            try {
                // time is already in milliseconds here. Null or non-digit text yields "" instead
                // of an exception.
                millis = Long.parseLong(time);
            } catch (Exception e) {
                return "";
            }
            return timeFormat(millis, pattern);
        }

        /**
         * 按指定格式格式化毫秒时间
         *
         * @param time
         * @param pattern
         */
        public static String timeFormat(long time, String pattern) {
            // A new formatter per call means no SimpleDateFormat is shared between threads. The
            // device's default time zone is used, and Locale.CHINA only affects localized names.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            return format.format(new Date(time));
        }

        /**
         * 格式化毫秒时间，格式:yyyy-MM-dd
         *
         * @param time
         */
        public static String timeFormat(long time) {
            // Delegates with a date-only pattern, so hours and minutes are dropped.
            return timeFormat(time, "yyyy-MM-dd");
        }

        /**
         * 视频的播放时间（如播放长07:30）
         *
         * @param time
         */
        public static String videoTimeFormat(int time) {
            return videoTimeFormat(time, true);
        }

        /**
         * 视频的播放时间
         *
         * @param time
         */
        public static String videoTimeFormat(String time) {
            // Non-numeric or null text yields "" instead of an exception.
            try {
                int videoTime = Integer.parseInt(time);
                return videoTimeFormat(videoTime, true);
            } catch (Exception e) {
                return "";
            }
        }

        /**
         * 视频的播放时间
         *
         * @param time
         * @param hasZero 是否显示 00:
         */
        public static String videoTimeFormat(String time, boolean hasZero) {
            try {
                int videoTime = Integer.parseInt(time);
                return videoTimeFormat(videoTime, hasZero);
            } catch (Exception e) {
                return "";
            }
        }

        /**
         * 视频的播放时间
         *
         * @param time
         * @param hasZero 是否显示 00:
         */
        public static String videoTimeFormat(int time, boolean hasZero) {
            // time is in seconds. 450 gives second 30, minute 7 and hours 0, so "00:07:30" with
            // hasZero and "07:30" without.
            int second = time % 60;
            int minute = time / 60 % 60;
            // Hours are not wrapped: 36000 gives "10:00:00" and 360000 gives "100:00:00".
            int hours = time / 3600;
            String result = "";

            // Hours appear only when non-zero, unless hasZero asks for a "00:" prefix. Values 1 to
            // 9 get a leading zero and 10 or more are printed as they are.
            if (hours == 0) {
                result = result + (hasZero ? "00:" : "");
            } else if (hours < 10) {
                result = result + "0" + hours + ":";
            } else {
                result = result + hours + ":";
            }

            if (minute == 0) {
                result = result + "00:";
            } else if (minute < 10) {
                result = result + "0" + minute + ":";
            } else {
                result = result + minute + ":";
            }

            if (second == 0) {
                result = result + "00";
            } else if (second < 10) {
                result = result + "0" + second;
            } else {
                result = result + second;
            }

            return result;
        }

        /**
         * 字符串的日期格式的计算  yyyy-MM-dd HH:mm:ss
         */
        public static long dateToTime(String time) {
            return dateToTime(time, "yyyy-MM-dd HH:mm:ss");
        }

        /**
         * 按指定格式计算字符串日期的毫秒时间
         */
        public static long dateToTime(String time, String pattern) {
            // Parses with the default locale and time zone. parse reads from the start and ignores
            // trailing text, and the default lenient mode rolls out-of-range fields over into the
            // next unit. On failure it prints the stack trace and returns 0.
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            Date date = null;
            try {
                date = format.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return date != null ? date.getTime() : 0L;
        }

        public static long currentTimeMS(){
            return System.currentTimeMillis();
        }
    }

    /**
     * 屏幕相关
     */
    public static class ScreenUtil {

        public static int[] getViewWidthAndHeight(View view){
            // UNSPECIFIED specs let the view take its natural size regardless of any parent limit,
            // so this works before layout. The call replaces the view's stored measured size.
            int dummyWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int dummyHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(dummyWidthSpec,dummyHeightSpec);
            int height = view.getMeasuredHeight();
            return new int[]{view.getMeasuredWidth(),height};
        }

        /**
         * 获取屏幕宽度
         *
         * @param context
         */
        public static int getScreenWidth(Context context) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return dm.widthPixels;
        }

        /**
         * 获取屏幕的高度
         *
         * @param context
         */
        public static int getScreenHeight(Context context) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return dm.heightPixels;
        }

        /**
         * 获取状态栏高度
         * @param activity
         */
        public static int getStatusBarHeight(Activity activity){
            Rect rect = new Rect();
            // The top of the visible window frame equals the status bar height when the window is
            // drawn below the status bar.
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int statusBarHeight = rect.top;
            return statusBarHeight;
        }

        /**
         * 通过反射系统资源获取状态栏高度，失败时返回0
         *
         * @param isStatusReflect 未使用
         * @param context
         */
        public static int getStatusBarHeight(boolean isStatusReflect, Context context) {
            int sbar = 0;
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                int x = Integer.parseInt(c.getField("status_bar_height").get(obj).toString());
                // The reflected field holds a resource id, which getDimensionPixelSize turns into
                // pixels for this device.
                sbar = context.getResources().getDimensionPixelSize(x);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return sbar;
        }

        /**
         * 获取标题栏高度
         *
         * @param activity
         */
        public static int getAppBarHeight(Activity activity) {
            // Subtracts the status bar part from the content view's top offset.
            return getAppBarAndStatusBarHeight(activity) - getStatusBarHeight(activity);
        }

        /**
         * 获取标题栏+状态栏高度
         *
         * @param activity
         */
        public static int getAppBarAndStatusBarHeight(Activity activity) {
            return activity.getWindow().findViewById(android.R.id.content).getTop();
        }

        /**
         * dp 转 px
         *
         * @param context
         * @param dp
         * @return px值
         */
        public static int dp2px(Context context, float dp) {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the cast rounds to nearest for positive input: 10.2 dp at density
            // 3 gives 30.6 + 0.5 = 31.1, so 31.
            return (int) (dp * scale + 0.5f);
        }

        /**
         * px 转 sp
         *
         * @param context
         * @param px
         * @return sp值
         */
        public static int px2sp(Context context, float px) {
            final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
            // Divides by scaledDensity and rounds the same way, so 45 px at 3.0 gives 15.
            return (int) (px / fontScale + 0.5f);
        }

        /**
         * sp 转 px
         *
         * @param context
         * @param sp
         * @return px值
         */
        public static int sp2px(Context context, float sp) {
            // scaledDensity includes the user's font size setting, so results grow with it.
            final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
            return (int) (sp * fontScale + 0.5f);
        }

        //按系统显示参数将 dp 转为 px
        public static int dp2px(int value) {
            // Unlike the Context overload, this truncates. 3 dp at density 2.625 is 7.875, giving
            // 7 here but 8 from dp2px(Context, float).
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    UIUtils.getResources().getDisplayMetrics());
            return px;
        }

        public static int sp2px(int value) {
            // Truncates like dp2px(int), scaling by the font-aware density that TypedValue uses
            // for sp.
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                    UIUtils.getResources().getDisplayMetrics());
            return px;
        }

        public static boolean isShowOnScreen(Activity activity,View view){
            Point size = new Point();
            Rect rec = new Rect(0,0,0,0);
            activity.getWindowManager().getDefaultDisplay().getSize(size);
            rec.right = size.x;
            rec.bottom = size.y;
            /**用于装载view的XY坐标的数组*/
            int[] viewXy = new int[2];
            /**获取View显示的XY坐标信息*/
            view.getLocationInWindow(viewXy);
            // The result is that of getLocalVisibleRect: true when any part of the view is
            // unclipped, and the visible part is written into rec.
            if(view.getLocalVisibleRect(rec)){
                //是否在屏幕内
                return true;
            }else{
                //是否在屏幕内
                return false;
            }
        }
    }

    public static class ScoreUtils {
        /**
         * AppEvaluationDialog compares these exactly against Build.BRAND, so each casing needs its
         * own constant.
         */
        public static final String PHONE_HUAWEI1 = "Huawei";
        public static final String PHONE_HUAWEI2 = "HUAWEI";
        public static final String PHONE_HUAWEI3 = "HONOR";

        public static ArrayList<String> getInstallAppMarkets(final Context context) {
            // List order is the preference order, since callers take the first installed entry.
            final ArrayList<String> markets = new ArrayList<String>();
            markets.add("com.xiaomi.market");
            markets.add("com.baidu.appsearch");
            markets.add("com.qihoo.appstore");
            markets.add("com.tencent.android.qqdownloader");
            markets.add("com.bbk.appstore");
            markets.add("com.oppo.market");
            markets.add("com.meizu.mstore");
            markets.add("com.huawei.appmarket");
            markets.add("com.lenovo.leos.appstore");
            markets.add("com.sogou.androidtool");
            markets.add("com.wandoujia.phoenix2");
            markets.add("com.pp.assistant");
            markets.add("cn.goapk.market");
            markets.add("com.letv.app.appstore");
            markets.add("com.gionee.aora.market");
            return markets;
        }


        public static ArrayList<String> getFilterInstallMarkets(final Context context, final ArrayList<String> markets) {
            final ArrayList<String> filterInstallMarkets = new ArrayList<String>();
            // Null or empty input gives an empty list, never null.
            if (context == null || markets == null || markets.size() == 0)
                return filterInstallMarkets;
            final PackageManager pm = context.getPackageManager();
            final List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
            final int size = packageInfos.size();
            final int marketSize = markets.size();
            // The outer loop over markets keeps their order in the result, and the break stops the
            // scan once the current market is found. A name listed twice would be added twice.
            // Cost is markets times installed packages. If only entries 4 and 8 are installed, the
            // result holds them in that order.
            for (int i = 0; i < marketSize; i++) {
                for (int j = 0; j < size; j++) {
                    String userPackage = "";
                    final String market = markets.get(i);
                    final PackageInfo pinfo = packageInfos.get(j);
                    try {
                        userPackage = pinfo.packageName;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.isEmpty(userPackage))
                        continue;
                    if (userPackage.equals(market)) {
                        filterInstallMarkets.add(userPackage);
                        break;
                    }
                }
            }
            return filterInstallMarkets;
        }

        public static void launchAppDetail(final Context context, final String myPack, final String marketPck) {
            try {
                if (TextUtils.isEmpty(myPack))
                    return;
                // Builds a market details URI for myPack, the app being rated; an empty myPack
                // returns before this.
                final Uri uri = Uri.parse("market://details?id=" + myPack);
                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (!TextUtils.isEmpty(marketPck)) {
                    // setPackage limits the intent to that market app. Without it, the system
                    // resolves the URI to any app that handles it.
                    intent.setPackage(marketPck);
                }
                // NEW_TASK is needed for startActivity when context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If no app handles the intent, startActivity throws ActivityNotFoundException.
                // The catch below prints it, so nothing opens.
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * View相关
     */
    public static class ViewUtil {

        /**
         * 获取指定文本的显示所需要的宽度
         *
         * @param paint
         * @param str
         * @return 当前文本显示所需要的宽度
         */
        public static int getTextWidth(Paint paint, String str) {
            // Each character's width is rounded up before summing, so two widths of 10.2 give 22
            // rather than 20.4. Null or empty text gives 0.
            int iRet = 0;
            if (str != null && str.length() > 0) {
                int len = str.length();
                float[] widths = new float[len];
                paint.getTextWidths(str, widths);
                for (int j = 0; j < len; j++) {
                    iRet += (int) Math.ceil(widths[j]);
                }
            }
            return iRet;
        }

    }


    /**
     * Toast相关
     */
    public static class ToastUtil {
        /**
         * One reused Toast per kind, built with the application context of the first call; later calls only
         * change its content, so rapid calls replace text instead of queueing.
         */
        private static Toast toast = null;
        private static Toast customToast = null;
        private static Toast customCoinToast = null;

        /**
         * context is used only when this call creates the Toast; later calls ignore it.
         */
        public static void showToast(Context context, String charSequence) {
            if (toast == null) {
                toast = Toast.makeText(context.getApplicationContext(), charSequence, Toast.LENGTH_SHORT);
            } else {
                toast.setText(charSequence);
            }
            toast.show();
        }

        /**
         * 自定义toast
         *
         * @param context
         * @param charSequence
         * @param rid
         */
        public static void showToast(Context context, String charSequence, int rid) {
            // Gravity CENTER is set only when this call creates customToast. If the View overload
            // created it, that call's gravity stays.
            if (customToast == null) {
                customToast = Toast.makeText(context.getApplicationContext(), charSequence, Toast.LENGTH_SHORT);
                customToast.setGravity(Gravity.CENTER, 0, 0);
                View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.collection_action_success_toast_layout, null);
                TextView content = (TextView) view.findViewById(R.id.toast_content_tv);
                content.setText(charSequence);
                ImageView top_img = (ImageView) view.findViewById(R.id.toast_top_imv);
                top_img.setImageResource(rid);
                customToast.setView(view);
            } else {
                // customToast is shared with the showToast(View) overload, so the view found here
                // may lack these ids; in that case this layout is inflated and set again.
                TextView content = (TextView) customToast.getView().findViewById(R.id.toast_content_tv);
                ImageView top_img = (ImageView) customToast.getView().findViewById(R.id.toast_top_imv);
                if (content == null || top_img == null) {
                    View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.collection_action_success_toast_layout, null);
                    content = (TextView) view.findViewById(R.id.toast_content_tv);
                    top_img = (ImageView) view.findViewById(R.id.toast_top_imv);
                    customToast.setView(view);
                }
                content.setText(charSequence);
                top_img.setImageResource(rid);
            }
            customToast.show();
        }

        public static void showCoinToast(Context context, String charSequence, String number) {
            // Has its own cached Toast, so it never disturbs the view held by customToast.
            if (customCoinToast == null) {
                customCoinToast = Toast.makeText(context.getApplicationContext(), charSequence, Toast.LENGTH_SHORT);
                customCoinToast.setGravity(Gravity.CENTER, 0, 0);
                View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.coin_change_toast_layout, null);
                TextView content = (TextView) view.findViewById(R.id.toast_content_tv);
                content.setText(charSequence);
                TextView numberText = (TextView) view.findViewById(R.id.toast_number_tv);
                numberText.setText(number);
                customCoinToast.setView(view);
            } else {
                // Reuses the text views inflated on the first call.
                TextView content = (TextView) customCoinToast.getView().findViewById(R.id.toast_content_tv);
                content.setText(charSequence);
                TextView numberText = (TextView) customCoinToast.getView().findViewById(R.id.toast_number_tv);
                numberText.setText(number);
                if (content != null) {
                    content.setText(charSequence);
                }
                if (numberText != null) {
                    numberText.setText(number);
                }
            }
            customCoinToast.show();
        }

        /**
         * 自定义toast
         *
         * @param context
         * @param charSequence content(文本内容)
         * @param v viewImgLy(自定义view内容)
         * @param gravity 位置
         */
        public static void showToast(Context context, String charSequence, View v, int gravity) {
            // gravity applies only when this call creates customToast, and later calls only swap
            // the view. After this replaces the view, the rid overload finds its ids missing and
            // inflates its layout again.
            if (customToast == null) {
                customToast = Toast.makeText(context.getApplicationContext(), charSequence, Toast.LENGTH_SHORT);
                customToast.setGravity(gravity, 0, 0);
                customToast.setView(v);
            } else {
                customToast.setView(v);
            }
            customToast.show();
        }
    }

}

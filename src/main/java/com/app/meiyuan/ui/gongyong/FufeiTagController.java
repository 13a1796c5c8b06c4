/*
 * Static helpers that fill a course item's price, paid/free and countdown views from string flags.
 * When a GroupBugObject is given, the group tag and a remaining-time text are shown instead of the
 * single-course state. Otherwise is_lock and is_pay, or a numeric price for live items, choose
 * between the price, "已付", "免费" or the matching icons. Price comparisons parse the strings with
 * Double.parseDouble, so those arguments must be numeric text. Nothing is stored; each call sets
 * the views' visibility and text directly.
 */
package com.app.meiyuan.ui.gongyong;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.bean.GroupBugObject;

public class FufeiTagController {
    public static void setVideoPriceTag(LinearLayout ll_feibao_tag, TextView fufei, TextView fufei_price, TextView fufei_ori_price,
                                        GroupBugObject group, String course_fee, String original_course_fee, String is_lock, String is_pay) {
        // Hidden up front so the struck-through original price shows only when a branch below
        // turns it back on.
        fufei_ori_price.setVisibility(View.GONE);
        if (null != group) {//服务费包
            ll_feibao_tag.setVisibility(View.VISIBLE);
            // The divisions below treat this difference as seconds and truncate, e.g. t = 90000
            // gives hour 25, day 1 and m 1500, so the text is 仅剩1天.
            long t = group.getEnd_time() - group.getCurrent_time();

            long hour = t / (60 * 60);//计算剩余小时数
            int day = (int) (hour / 24);//计算剩余天数
            // hours is the total hour count, not what is left after whole days, but it is only
            // reached when day is 0, i.e. under 24 hours; t = 7200 gives 仅剩2小时.
            int hours = (int) (hour);//计算剩余小时数
            int m = (int) (t / 60);//计算剩余分钟数

            if (day > 0) {//剩余天数
                fufei.setText("仅剩" + day + "天");
            } else {//剩余小时数
                if (hours > 0) {//剩余小时数
                    fufei.setText("仅剩" + hours + "小时");
                } else {//剩余分钟数
                    if (m > 0) {//剩余分钟数
                        fufei.setText("仅剩" + m + "分钟");
                    } else {
                        // Reached when less than a minute remains or the end time is not after the
                        // current time, e.g. t = 59 or any negative t.
                        fufei.setText("仅剩1分种");
                    }
                }
            }
            fufei_price.setText("¥" + group.getCourse_group_fee());

            if (!TextUtils.isEmpty(original_course_fee)) {
                // The original price is struck through only when it is strictly higher than the
                // group price; equal values leave it hidden.
                if (Double.parseDouble(original_course_fee) > Double.parseDouble(group.getCourse_group_fee())) {
                    fufei_ori_price.setVisibility(View.VISIBLE);
                    fufei_ori_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    fufei_ori_price.setText("¥" + original_course_fee);
                }
            }

        } else {
            ll_feibao_tag.setVisibility(View.GONE);
            fufei_ori_price.setVisibility(View.GONE);
            if ("1".equals(is_lock)) {//视频是否加密（付费）1：加密（付费） 0：未加密（免费）
                // Any is_pay other than "1", null included, falls to the paid text below.
                if (TextUtils.equals(is_pay, "1")) {//视频是否支付 1 未付  0 已付
                    fufei_price.setText("¥" + course_fee);
                    if (TextUtils.isEmpty(original_course_fee)) {

                    } else {
                        if (Double.parseDouble(original_course_fee) > Double.parseDouble(course_fee)) {
                            fufei_ori_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            fufei_ori_price.setVisibility(View.VISIBLE);
                            fufei_ori_price.setText("¥" + original_course_fee);
                        }
                    }
                } else {
                    fufei_price.setText("已付");
                }
            } else {
                fufei_price.setText("免费");
            }
        }
    }

    /**
     * Icon version of setVideoPriceTag with the same countdown rules; iv_free_tag is only touched
     * when iv_fufei_tag is non-null, so callers pass both image views or neither.
     */
    public static void setFufeiTag(LinearLayout ll_feibao_tag, TextView fufei, ImageView iv_fufei_tag, ImageView iv_free_tag, GroupBugObject group, String is_lock, String is_pay) {
        if (null != group) {//服务费包
            ll_feibao_tag.setVisibility(View.VISIBLE);
            if (null != iv_fufei_tag) {
                iv_fufei_tag.setVisibility(View.GONE);
                iv_free_tag.setVisibility(View.GONE);
            }
            long t = group.getEnd_time() - group.getCurrent_time();

            long hour = t / (60 * 60);//计算剩余小时数
            int day = (int) (hour / 24);//计算剩余天数
            int hours = (int) (hour);//计算剩余小时数
            int m = (int) (t / 60);//计算剩余分钟数

            if (day > 0) {//剩余天数
                fufei.setText("仅剩" + day + "天");
            } else {//剩余小时数
                if (hours > 0) {//剩余小时数
                    fufei.setText("仅剩" + hours + "小时");
                } else {//剩余分钟数
                    if (m > 0) {//剩余分钟数
                        fufei.setText("仅剩" + m + "分钟");
                    } else {
                        fufei.setText("仅剩1分种");
                    }
                }
            }

        } else {
            ll_feibao_tag.setVisibility(View.GONE);
            if (null != iv_fufei_tag) {
                if ("1".equals(is_lock)) {//视频是否加密（付费）1：加密（付费） 0：未加密（免费）
                    // An unpaid locked course shows the paid-course icon; a locked course already
                    // paid shows the free icon instead.
                    if ("1".equals(is_pay)) {//视频是否支付 1 未付  0 已付
                        iv_fufei_tag.setVisibility(View.VISIBLE);
                        iv_free_tag.setVisibility(View.GONE);
                    } else {
                        iv_fufei_tag.setVisibility(View.GONE);
                        iv_free_tag.setVisibility(View.VISIBLE);
                    }
                } else {
                    iv_fufei_tag.setVisibility(View.GONE);
                    iv_free_tag.setVisibility(View.GONE);
                }
            }
        }
    }

    public static void setLivePriceTag(TextView tv_listview_item_fufei_tag, String course_fee, String is_pay) {
        if (null != tv_listview_item_fufei_tag) {
            // course_fee must be numeric text; "0" or a negative value gives 免费 whatever is_pay
            // says.
            if (Double.parseDouble(course_fee) > 0) {//价格大于0为付费课程
                if ("1".equals(is_pay)) {//视频是否支付 1 未付  0 已付
                    tv_listview_item_fufei_tag.setText("¥" + course_fee);
                } else {
                    tv_listview_item_fufei_tag.setText("已付");
                }
            } else {
                tv_listview_item_fufei_tag.setText("免费");
            }
        }
    }

    public static void setLiveFufeiTag(ImageView fufeiTag, ImageView freeTag, String price, String is_pay) {
        if (null != fufeiTag) {
            // Unlike setLivePriceTag, a null price counts as free and hides both icons; freeTag is
            // expected to be non-null whenever fufeiTag is.
            if (null != price && Double.parseDouble(price) > 0) {//价格大于0为付费课程
                if ("1".equals(is_pay)) {//视频是否支付 1 未付  0 已付
                    fufeiTag.setVisibility(View.VISIBLE);
                    freeTag.setVisibility(View.GONE);
                } else {
                    fufeiTag.setVisibility(View.GONE);
                    freeTag.setVisibility(View.VISIBLE);
                }
            } else {
                fufeiTag.setVisibility(View.GONE);
                freeTag.setVisibility(View.GONE);
            }
        }
    }
}

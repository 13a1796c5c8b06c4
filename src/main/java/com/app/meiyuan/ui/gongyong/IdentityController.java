/*
 * Toggles identity badge images on a user row and returns how many were shown. The VIP badge reads
 * the shared VipInfoManager instance, while the other badges take plain int flags. A null
 * ImageView is skipped and never counted.
 */
package com.app.meiyuan.ui.gongyong;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.base.VipInfoManager;
import com.app.meiyuan.mvp.pojo.BuyVipEntity;

public class IdentityController {
    public static void setIdentityVipImage(ImageView iv_identity_vip) {
        // Hidden when there is no VIP info at all; with info present the badge is gray when the
        // remaining days text is empty or exactly "0" and light for any other text.
        BuyVipEntity vip_info = VipInfoManager.getInstance().getVipInfo();
        if (null != vip_info && null != vip_info.getUser_vipinfo()) {
            iv_identity_vip.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(vip_info.getUser_vipinfo().getRemain_days())) {
                String sta = vip_info.getUser_vipinfo().getRemain_days();
                if (TextUtils.equals(sta, "0")) {
                    iv_identity_vip.setImageResource(R.mipmap.vip_icon_gray_icon);
                } else {
                    iv_identity_vip.setImageResource(R.mipmap.vip_icon_light_icon);
                }
            } else {
                iv_identity_vip.setImageResource(R.mipmap.vip_icon_gray_icon);
            }
        } else {
            iv_identity_vip.setVisibility(View.GONE);
        }
    }

    /**
     * 设置会V画家身份或老师身份或者备课者角色身份
     *
     * @return  没有身份为0，有身份为1，有两种以上身份为2，三种以上为三， 四种身份记为4
     */
    public static int setIdentityImage(ImageView iv_identity_daren, ImageView iv_identity_v,
                                       ImageView iv_zhubokol, int v, int is_coach, int isPrepareLesson, int isGuanfang) {
        // Delegates with no seed view and a seed flag of 0, so this overload counts at most three
        // badges.
        return setIdentityImage(iv_identity_daren, iv_identity_v, iv_zhubokol, null,
                v, is_coach, isPrepareLesson, isGuanfang, 0);
    }

    /**
     * 设置会V画家身份或老师身份或者备课者角色身份
     *
     * @return 没有身份为0，有身份为1，有两种以上身份为2，三种以上为三， 四种身份记为4
     */
    public static int setIdentityImage(ImageView iv_identity_daren, ImageView iv_identity_v,
                                       ImageView iv_zhubokol, ImageView iv_seeds_v,
                                       int v, int is_coach, int isPrepareLesson, int isGuanfang, int showMeiyuanSeed) {
        // Each badge adds one only when its view is non-null and shown; with all four views and v
        // = 1, isPrepareLesson = 1, isGuanfang = 2, showMeiyuanSeed = 1 the result is 4.
        int count = 0;
        if (null != iv_identity_daren) {
            if ((1 == v) || (1 == is_coach)) {
                iv_identity_daren.setVisibility(View.VISIBLE);
                count++;
            } else {
                iv_identity_daren.setVisibility(View.GONE);
            }
        }
        if (null != iv_identity_v) {
            // Only the lowest bit is tested: 3 shows the badge, 2 hides it.
            if ((isPrepareLesson & 1) == 1) {
                iv_identity_v.setVisibility(View.VISIBLE);
                count++;
            } else {
                iv_identity_v.setVisibility(View.GONE);
            }

        }
        if (null != iv_zhubokol) {
            // Only the value 2 shows this badge; 1 and 0 both hide it.
            if (isGuanfang == 2) {//是否是美缘官方帐号(美缘官方:2,官方工会:1,普通用户:0)
                count++;
                iv_zhubokol.setVisibility(View.VISIBLE);
            } else {
                iv_zhubokol.setVisibility(View.GONE);
            }
        }
        if (null != iv_seeds_v) {
            if (showMeiyuanSeed == 1) {//是否显示美元种子成为带货王 1是
                count++;
                iv_seeds_v.setVisibility(View.VISIBLE);
            } else if (showMeiyuanSeed == 0) {
                iv_seeds_v.setVisibility(View.GONE);
            } else {
                iv_seeds_v.setVisibility(View.GONE);
            }
        }
        return count;
    }

    /**
     * 0：否，1：是
     */
    public static int setGuanfangImage(ImageView iv_guanfang, int isGuanfang) {
        // Returns 1 only when the view exists and isGuanfang is 1; a null view yields 0 and
        // changes nothing.
        int state = 0;
        if (null != iv_guanfang) {
            if (isGuanfang == 1) {
                state = 1;
                iv_guanfang.setVisibility(View.VISIBLE);
            } else if (isGuanfang == 0) {
                iv_guanfang.setVisibility(View.GONE);
            } else {
                iv_guanfang.setVisibility(View.GONE);
            }
        }
        return state;
    }
}

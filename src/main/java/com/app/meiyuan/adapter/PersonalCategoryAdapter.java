/*
 * Builds personal category tiles, each labelled with a name and a count, with a background and an
 * unread badge chosen by subject id. Badge counts come from JSON that BaseApplication holds under
 * "pushRedNumObject", parsed again on each convert call.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseCommomAdapter;
import com.app.meiyuan.bean.RedNumObject;
import com.app.meiyuan.bean.UserInfoObject;

import java.util.List;

public class PersonalCategoryAdapter extends BaseCommomAdapter<UserInfoObject.CorrectCount> {


    public PersonalCategoryAdapter(Context context, List<UserInfoObject.CorrectCount> data, int layoutId) {
        super(context, data, R.layout.personal_catelog_item);
    }

    @Override
    public void convert(BaseCommomAdapter.ViewHolder holder, UserInfoObject.CorrectCount item, int position) {
        // It is re-read on every bind, so each tile reflects the latest stored counts. When
        // parsing yields null, badge visibility is not changed.
        RedNumObject correctcount = JSONObject.parseObject(BaseApplication.getInstance().getData("pushRedNumObject"), RedNumObject.class);

        // Name X with count 3 shows X(3).
        holder.setText(R.id.tv_sumiao, item.getName() + "(" + item.getCount() + ")");
        // getSubid() must be non-null. Ids "4", "1", "5" and "2" each map to their own background
        // and to num_4, num_1, num_5 and num_2, and the badge shows when that count is above zero.
        // Any other id only gets the label.
        if (item.getSubid().equals("4")) {
            holder.findViewById(R.id.rl_sumiao).setBackgroundResource(R.drawable.wo_sumiao);
            if (correctcount != null && correctcount.data != null) {
                // correct_msg must be non-null whenever data is present.
                if (correctcount.data.correct_msg.num_4 > 0) {
                    holder.findViewById(R.id.iv_msg_sumiao_icon).setVisibility(View.VISIBLE);
                } else {
                    holder.findViewById(R.id.iv_msg_sumiao_icon).setVisibility(View.GONE);
                }
            }
        } else if (item.getSubid().equals("1")) {
            holder.findViewById(R.id.rl_sumiao).setBackgroundResource(R.drawable.wo_secai);
            if (correctcount != null && correctcount.data != null) {
                if (correctcount.data.correct_msg.num_1 > 0) {
                    holder.findViewById(R.id.iv_msg_sumiao_icon).setVisibility(View.VISIBLE);
                } else {
                    holder.findViewById(R.id.iv_msg_sumiao_icon).setVisibility(View.GONE);
                }
            }
        } else if (item.getSubid().equals("5")) {
            holder.findViewById(R.id.rl_sumiao).setBackgroundResource(R.drawable.wo_suxie);
            if (correctcount != null && correctcount.data != null) {
                if (correctcount.data.correct_msg.num_5 > 0) {
                    holder.findViewById(R.id.iv_msg_sumiao_icon).setVisibility(View.VISIBLE);
                } else {
                    holder.findViewById(R.id.iv_msg_sumiao_icon).setVisibility(View.GONE);
                }
            }
        } else if (item.getSubid().equals("2")) {
            holder.findViewById(R.id.rl_sumiao).setBackgroundResource(R.drawable.wo_sheji);
            if (correctcount != null && correctcount.data != null) {
                if (correctcount.data.correct_msg.num_2 > 0) {
                    holder.findViewById(R.id.iv_msg_sumiao_icon).setVisibility(View.VISIBLE);
                } else {
                    holder.findViewById(R.id.iv_msg_sumiao_icon).setVisibility(View.GONE);
                }
            }
        }
    }
}

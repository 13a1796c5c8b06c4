/*
 * Shows recommended teachers as rows with a round avatar, name, subject tags, queue length and a
 * correction button that opens FufeiWorkSubmitActivity with that teacher's data. convert looks up
 * every view by id from the holder, fills it from one RecommendTeacherItem, and sets the button's
 * label and enabled state from the teacher's status. A subject tag is shown only when its flag
 * equals "1"; null or any other value hides it.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.mvp.framework.bean.RecommendTeacherItem;
import com.app.meiyuan.ui.publish.FufeiWorkSubmitActivity;
import com.bumptech.glide.Glide;

import java.util.List;

public class PlanCorrectMeTeacherAdapter extends BaseRecyclerAdapter<RecommendTeacherItem>{
    public PlanCorrectMeTeacherAdapter(Context context, List<RecommendTeacherItem> datas) {
        // Uses the default row layout; a layout passed to the three-argument constructor must
        // contain the same view ids, since convert looks each one up.
        this(context,datas,R.layout.item_plan_correct_me_teacher_layout);
    }

    public PlanCorrectMeTeacherAdapter(Context context, @Nullable List<RecommendTeacherItem> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RecommendTeacherItem dataBean, int position, List<Object> payloads) {
        // The avatar is loaded with a circular transform and falls back to the default user image
        // while loading or on error.
        final ImageView item_me_teacher_icon_imv = (ImageView) helper.getView(R.id.item_me_teacher_icon_imv);
        final TextView item_me_teacher_name_tv = (TextView) helper.getView(R.id.item_me_teacher_name_tv);
        final TextView item_sketch_tag_tv = (TextView) helper.getView(R.id.item_sketch_tag_tv);
        final TextView item_color_tag_tv = (TextView) helper.getView(R.id.item_color_tag_tv);
        final TextView item_quickly_tag_tv = (TextView) helper.getView(R.id.item_quickly_tag_tv);
        final TextView item_design_tag_tv = (TextView) helper.getView(R.id.item_design_tag_tv);

        final TextView action_correct_btn = (TextView) helper.getView(R.id.action_correct_btn);
        // Queue text is cleared when the count is empty or "0"; otherwise the count is followed by
        // the queue suffix, so "3" shows 3人排队中.
        final TextView wait_number = (TextView) helper.getView(R.id.wait_number);
        //装载图片
        Glide.with(getContext()).load(dataBean.getAvatar())
                .placeholder(R.drawable.user_default)
                .error(R.drawable.user_default)
                .transform(new GlideCircleTransform(getContext())).into(item_me_teacher_icon_imv);
        //设置名字
        item_me_teacher_name_tv.setText(dataBean.getSname());

        //根据是否是素描标志，决定素描标识是否显示
        if (TextUtils.equals(dataBean.getIssketch(), "1"))
            item_sketch_tag_tv.setVisibility(View.VISIBLE);
        else item_sketch_tag_tv.setVisibility(View.GONE);
        //根据是否是色彩标志，决定色彩标识是否显示
        if (TextUtils.equals(dataBean.getIscolor(), "1"))
            item_color_tag_tv.setVisibility(View.VISIBLE);
        else item_color_tag_tv.setVisibility(View.GONE);
        //根据是否是速写标志，决定速写标识是否显示
        if (TextUtils.equals(dataBean.getIsdrawing(), "1"))
            item_quickly_tag_tv.setVisibility(View.VISIBLE);
        else item_quickly_tag_tv.setVisibility(View.GONE);
        //根据是否是设计标志，决定设计标识是否显示
        if (TextUtils.equals(dataBean.getIsdesign(), "1"))
            item_design_tag_tv.setVisibility(View.VISIBLE);
        else item_design_tag_tv.setVisibility(View.GONE);

        //点击立即改画
        action_correct_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on each bind, so the intent is built from the bean the
                // row currently shows.
                Intent intent = new Intent(getContext(), FufeiWorkSubmitActivity.class);
                Bundle bundle = new Bundle();
                // The teacher's id, name, ukind, featureflag and avatar go into the intent under
                // these string keys, followed by correct_fee and the four subject flags.
                intent.putExtra("teacher_id", dataBean.getUid());
                intent.putExtra("teacher_name", dataBean.getSname());
                intent.putExtra("teacher_v", dataBean.getUkind());
                intent.putExtra("teacher_red", dataBean.getFeatureflag());
                intent.putExtra("teacher_avater", dataBean.getAvatar());
                // correct_fee is sent as a whole number, so "12.5" sends 12. Null or non-numeric
                // text throws inside the click.
                intent.putExtra("correct_fee", Double.valueOf(dataBean.getCorrect_fee()).intValue());
                intent.putExtra("issketch", dataBean.getIssketch());
                intent.putExtra("isdrawing", dataBean.getIsdrawing());
                intent.putExtra("iscolor", dataBean.getIscolor());
                intent.putExtra("isdesign",dataBean.getIsdesign());
                intent.putExtra("fromwhere",5);

                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });
        //显示多少人排队
        if (TextUtils.isEmpty(dataBean.getQueuenum()) || TextUtils.equals(dataBean.getQueuenum(), "0"))
            wait_number.setText("");
        else wait_number.setText(dataBean.getQueuenum() + "人排队中");
        //判断可不可点击
        if (TextUtils.equals(dataBean.getStatus(), "0")) {
            // Only status "0" enables the button; null or any other value shows the busy label and
            // disables it, so the click listener set above does not fire.
            action_correct_btn.setText("立即改画");
            action_correct_btn.setEnabled(true);
        } else {
            action_correct_btn.setText("忙碌中");
            action_correct_btn.setEnabled(false);
        }
    }
}

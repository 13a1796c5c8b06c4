/*
 * Binds teacher cards through BaseRecyclerAdapter, whose convert hook receives each
 * RecommendTeacherItem with its holder. Each card shows a circular avatar, the name, up to four
 * subject tags switched on by "1" flags, and an action button whose label and enabled state come
 * from the item's status. Tapping the button checks that the teacher uid is present, then opens
 * either the hour-purchase screen or the appointment-time screen, chosen by has_or_not.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.app.meiyuan.mvp.framework.ui.coach.BuyHourActivity;
import com.app.meiyuan.ui.study.AppointmentTimeActivity;
import com.app.meiyuan.util.LToast;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 本次功能 :Face规划-我的老师适配器
 */

public class PlanFaceMeTeacherAdapter extends BaseRecyclerAdapter<RecommendTeacherItem> {


    /**
     * Uses the default card layout; the raw List parameter lets elements reach the typed
     * constructor without a compile-time check.
     */
    public PlanFaceMeTeacherAdapter(Context context, List list) {
        this(context, list, R.layout.item_plan_face_me_teacher_layout);
    }

    public PlanFaceMeTeacherAdapter(Context context, @Nullable List<RecommendTeacherItem> strings, int layoutId) {
        super(context, strings, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, final RecommendTeacherItem dataBean, final int position, List<Object> payloads) {

        final ImageView iconImv = (ImageView) holder.getView(R.id.item_me_teacher_icon_imv);
        TextView nameTv = (TextView) holder.getView(R.id.item_me_teacher_name_tv);
        TextView sketchTagTv = (TextView) holder.getView(R.id.item_sketch_tag_tv);
        TextView colorTagTv = (TextView) holder.getView(R.id.item_color_tag_tv);
        TextView quicklyTagTv = (TextView) holder.getView(R.id.item_quickly_tag_tv);
        TextView designTagTv = (TextView) holder.getView(R.id.item_design_tag_tv);
        final TextView actionBtn = (TextView) holder.getView(R.id.action_face_btn);
        // The same default avatar shows while loading and on failure, and GlideCircleTransform
        // crops the image to a circle.
        Glide.with(getContext())
                .load(dataBean.getAvatar())
                .placeholder(R.drawable.user_default)
                .error(R.drawable.user_default)
                .transform(new GlideCircleTransform(getContext())).into(iconImv);
        nameTv.setText(dataBean.getSname());

        // Each tag shows only when its flag is exactly "1", and TextUtils.equals gives false for
        // null, so a missing flag hides the tag; both branches set visibility because views are
        // recycled.
        if (TextUtils.equals(dataBean.getIssketch(), "1")) {
            sketchTagTv.setVisibility(View.VISIBLE);
        } else {
            sketchTagTv.setVisibility(View.GONE);
        }

        if (TextUtils.equals(dataBean.getIscolor(), "1")) {
            colorTagTv.setVisibility(View.VISIBLE);
        } else {
            colorTagTv.setVisibility(View.GONE);
        }

        if (TextUtils.equals(dataBean.getIsdrawing(), "1")) {
            quicklyTagTv.setVisibility(View.VISIBLE);
        } else {
            quicklyTagTv.setVisibility(View.GONE);
        }

        if (TextUtils.equals(dataBean.getIsdesign(), "1")) {
            designTagTv.setVisibility(View.VISIBLE);
        } else {
            designTagTv.setVisibility(View.GONE);
        }

        actionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty uid shows a toast and stops, since both target screens receive
                // it as their key.
                if (TextUtils.isEmpty(dataBean.getUid())) {
                    LToast.showToast("老师ID不存在");
                    return;
                }
                // has_or_not 0 opens hour purchase with the teacherId extra; any other value opens
                // appointment booking with uid, name, avatar and a from_tag naming the source
                // screen.
                if (dataBean.getHas_or_not() == 0) {
                    Intent buyHour = new Intent(getContext(), BuyHourActivity.class);
                    buyHour.putExtra("teacherId", dataBean.getUid());
                    getContext().startActivity(buyHour);
                } else {
                    Intent intent = new Intent(getContext(), AppointmentTimeActivity.class);
                    intent.putExtra("teacheruid", dataBean.getUid());
                    intent.putExtra("teachername", dataBean.getSname());
                    intent.putExtra("teachericon", dataBean.getAvatar());
                    intent.putExtra("from_tag", "TutoringTeacherListActivity");
                    getContext().startActivity(intent);
                }
            }
        });
        // Only status "0" gives the bookable label and an enabled button; any other value, null
        // included, shows 已约满 (fully booked) and disables the button, so taps never reach the
        // listener above.
        if (TextUtils.equals(dataBean.getStatus(), "0")) {
            actionBtn.setText("立即预约");
            actionBtn.setEnabled(true);
        } else {
            actionBtn.setText("已约满");
            actionBtn.setEnabled(false);
        }
    }
}

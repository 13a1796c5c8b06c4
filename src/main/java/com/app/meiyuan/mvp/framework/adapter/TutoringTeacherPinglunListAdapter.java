/*
 * Binds tutoring-teacher reviews to recycler rows in the same way as TeacherCommentListAdapter.
 * convert parses the grade for the star widget and its label, formats the creation time, hides
 * empty review text, loads a circular avatar and opens the reviewer's profile on tap. This adapter
 * differs in its default row layout and in getRatingText, which gives satisfaction words instead
 * of numeric grades.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.mvp.pojo.TutoringTeacherPinglunEntity;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.widgets.rating.RatingStarView;
import com.app.meiyuan.util.NavigateUtil;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 辅导老师评论列表
 */

public class TutoringTeacherPinglunListAdapter extends BaseRecyclerAdapter<TutoringTeacherPinglunEntity.DataBean.ContentBean> {
    Context context;
    public TutoringTeacherPinglunListAdapter(Context context, @Nullable List<TutoringTeacherPinglunEntity.DataBean.ContentBean> data) {
        // Delegates with the review-item layout, so callers need not pass a layout.
        this(context,data, R.layout.item_tutoring_teacher_pingjia);
    }

    public TutoringTeacherPinglunListAdapter(Context context, @Nullable List<TutoringTeacherPinglunEntity.DataBean.ContentBean> data, int layoutResId) {
        super(context, data, layoutResId);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TutoringTeacherPinglunEntity.DataBean.ContentBean item, int position, List<Object> payloads) {
        final TutoringTeacherPinglunEntity.DataBean.ContentBean listBean = item;
        ImageView ivHeader = (ImageView) helper.getView(R.id.iv_icon);
        TextView tvName=(TextView)helper.getView(R.id.tv_name);
        RatingStarView ratingStarView = (RatingStarView) helper.getView(R.id.pingjia_star);
        TextView tvPingjia = (TextView) helper.getView(R.id.tv_pingjia);
        TextView tvTime = (TextView) helper.getView(R.id.tv_time);
        TextView tv_pingjia_content = (TextView) helper.getView(R.id.tv_pingjia_content);
        // grade_status must parse as an integer, or Integer.parseInt throws. It is parsed twice,
        // once for the stars and once for the label.
        ratingStarView.setRating(Integer.parseInt(listBean.getGrade_status()));
        tvPingjia.setText(getRatingText(Integer.parseInt(listBean.getGrade_status())));
        // HH is 24-hour, so no AM/PM marker is needed.
        tvTime.setText(AppUtils.TimeUtil.timeStampFormat(listBean.getCtime(),"yyyy-MM-dd HH:mm"));

        // Null or empty content hides the view. Both branches set visibility because rows are
        // reused.
        if (!TextUtils.isEmpty(listBean.getContent())) {
            tv_pingjia_content.setVisibility(View.VISIBLE);
            tv_pingjia_content.setText(listBean.getContent());
        } else {
            tv_pingjia_content.setVisibility(View.GONE);
        }
        // The reviewer's user info must be non-null, because its avatar, uid and name are read
        // without checks.
        Glide.with(context).
                load(listBean.getUser_info().getAvatar()).
                transform(new GlideCircleTransform(context)).
                into(ivHeader);
        // The listener is set again on each bind with this item captured, so a reused row links to
        // the reviewer it currently shows.
        ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateUtil.gotoUserInfo(context,listBean.getUser_info().getUid(),true);
            }
        });
        tvName.setText(listBean.getUser_info().getSname());
    }

    /**
     * Grade 1 maps to 很不满意, rising to 非常满意 at 5. Any value outside 1 to 5 gives 未知等级.
     */
    private String getRatingText(int ratingCount) {
        String ratingText = "";
        switch (ratingCount) {
            case 1:
                ratingText = "很不满意";
                break;
            case 2:
                ratingText = "不满意";
                break;
            case 3:
                ratingText = "一般";
                break;
            case 4:
                ratingText = "满意";
                break;
            case 5:
                ratingText = "非常满意";
                break;
            default:
                ratingText = "未知等级";
                break;
        }
        return ratingText;
    }
}

/*
 * Binds teacher review entries to recycler rows. For each review, convert parses the grade string
 * for the star widget and again for a numeric label, formats the creation timestamp, and shows or
 * hides the review text. It also loads the reviewer's avatar cropped to a circle, and tapping the
 * avatar opens that reviewer's profile. The two-argument constructor supplies the default row
 * layout and delegates to the three-argument one, which keeps the context for Glide and
 * navigation.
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
 * 老师的评论列表
 */

public class TeacherCommentListAdapter extends BaseRecyclerAdapter<TutoringTeacherPinglunEntity.DataBean.ContentBean> {
    Context context;
    public TeacherCommentListAdapter(Context context, @Nullable List<TutoringTeacherPinglunEntity.DataBean.ContentBean> data) {
        this(context,data, R.layout.item_teacher_comment);
    }

    public TeacherCommentListAdapter(Context context, @Nullable List<TutoringTeacherPinglunEntity.DataBean.ContentBean> data, int layoutResId) {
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
        // grade_status must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException. A value of "4" fills four stars and is labelled 4.0.
        ratingStarView.setRating(Integer.parseInt(listBean.getGrade_status()));
        tvPingjia.setText(getRatingText(Integer.parseInt(listBean.getGrade_status())));
        // Uppercase HH is a 24-hour clock.
        tvTime.setText(AppUtils.TimeUtil.timeStampFormat(listBean.getCtime(),"yyyy-MM-dd HH:mm"));

        // Null or empty content hides the text view entirely. Visibility is set in both branches
        // because rows are reused.
        if (!TextUtils.isEmpty(listBean.getContent())) {
            tv_pingjia_content.setVisibility(View.VISIBLE);
            tv_pingjia_content.setText(listBean.getContent());
        } else {
            tv_pingjia_content.setVisibility(View.GONE);
        }
        // getUser_info() must return non-null here and in the listener below, because its getters
        // are called without a check.
        Glide.with(context).
                load(listBean.getUser_info().getAvatar()).
                transform(new GlideCircleTransform(context)).
                into(ivHeader);
        // A new listener replaces the old one on every bind and captures this item, so a reused
        // row opens the profile of the review it now shows.
        ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateUtil.gotoUserInfo(context,listBean.getUser_info().getUid(),true);
            }
        });
        tvName.setText(listBean.getUser_info().getSname());
    }

    /**
     * Maps grades 1 to 5 to the labels 1.0 through 5.0. Any other value, such as 0 or 6, gives
     * 未知等级.
     */
    private String getRatingText(int ratingCount) {
        String ratingText = "";
        switch (ratingCount) {
            case 1:
                ratingText = "1.0";
                break;
            case 2:
                ratingText = "2.0";
                break;
            case 3:
                ratingText = "3.0";
                break;
            case 4:
                ratingText = "4.0";
                break;
            case 5:
                ratingText = "5.0";
                break;
            default:
                ratingText = "未知等级";
                break;
        }
        return ratingText;
    }
}

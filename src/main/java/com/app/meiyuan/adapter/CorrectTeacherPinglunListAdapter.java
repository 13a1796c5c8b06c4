/*
 * Renders the reviews left for a correction teacher through the BaseRecyclerAdapter convert hook,
 * one review per row. Every row shows a star rating with its text label, the review time and the
 * review text. Only reviews whose is_anonymity is "0" also show the reviewer's avatar and name,
 * the score in a hand-drawn number font, and a thumbnail that opens the correction detail. Any
 * other value shows an anonymous avatar and name, hides the thumbnail and clears the avatar click.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.CorrectTeacherPingjiaObject;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.widgets.rating.RatingStarView;
import com.app.meiyuan.util.NavigateUtil;
import com.bumptech.glide.Glide;
import com.etsy.android.grid.util.DynamicHeightImageView;

import java.util.List;

public class CorrectTeacherPinglunListAdapter extends BaseRecyclerAdapter<CorrectTeacherPingjiaObject.DataBean.ContentBean> {
    Context context;
    public CorrectTeacherPinglunListAdapter(Context context, @Nullable List<CorrectTeacherPingjiaObject.DataBean.ContentBean> data) {
        // Uses the default review item layout.
        this(context, data, R.layout.item_correct_teacher_pingjia);
    }
    public CorrectTeacherPinglunListAdapter(Context context, @Nullable List<CorrectTeacherPingjiaObject.DataBean.ContentBean> data, int layoutResId) {
        super(context, data, layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final CorrectTeacherPingjiaObject.DataBean.ContentBean listBean, int i, List<Object> payloads) {
        ImageView iv_head = (ImageView) baseViewHolder.getView(R.id.iv_icon);
        TextView tv_name = (TextView) baseViewHolder.getView(R.id.tv_name);
        RatingStarView pingjia_star = (RatingStarView) baseViewHolder.getView(R.id.pingjia_star);
        TextView tv_pingjia = (TextView) baseViewHolder.getView(R.id.tv_pingjia);
        TextView tv_time = (TextView) baseViewHolder.getView(R.id.tv_time);
        TextView tv_pingjia_content = (TextView) baseViewHolder.getView(R.id.tv_pingjia_content);
        RelativeLayout img_layout= (RelativeLayout) baseViewHolder.getView(R.id.img_layout);
        TextView scoreView = (TextView) baseViewHolder.getView(R.id.scoreView);
        DynamicHeightImageView img_correct= (DynamicHeightImageView) baseViewHolder.getView(R.id.img_correct);
        // grade_status must be a decimal integer string, or parseInt throws; values outside 1 to 5
        // still set the stars, but the label falls back to the unknown text.
        pingjia_star.setRating(Integer.parseInt(listBean.getGrade_status()));
        tv_pingjia.setText(getRatingText(Integer.parseInt(listBean.getGrade_status())));
        // The creation time is formatted to minute precision, such as 2020-01-05 14:30.
        tv_time.setText(AppUtils.TimeUtil.timeStampFormat(listBean.getComment_info().getCtime(), "yyyy-MM-dd HH:mm"));
        tv_pingjia_content.setText(listBean.getComment_info().getContent());

        // Only "0" counts as a named review; a null or any other value takes the anonymous branch.
        if("0".equals(listBean.getIs_anonymity())){
            Glide.with(context).load(listBean.getSubmit_info().getAvatar()).transform(new GlideCircleTransform(context)).into(iv_head);
            iv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转用户主页
                    NavigateUtil.gotoUserInfo(context, listBean.getSubmituid(), false);
                }
            });
            // The font is read from the app's assets on every bind of a named review.
            scoreView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/MYB-Number-Hand-Normal.otf"));
            // A null score, "" or "0" hides it.
            if (listBean.getScore() != null) {
                if (listBean.getScore().equals("") || listBean.getScore().equals("0")) {
                    scoreView.setVisibility(View.GONE);
                } else {
                    scoreView.setVisibility(View.VISIBLE);
                    scoreView.setText(listBean.getScore());
                }
            } else {
                scoreView.setVisibility(View.GONE);
            }

            img_layout.setVisibility(View.VISIBLE);
            // One third of the screen width after 47dp is removed twice; on a 1080 px screen at
            // density 3, dp2px(47) is 141, giving (1080 - 282) / 3 = 266 px.
            int mReleaseItemWidth = (AppUtils.ScreenUtil.getScreenWidth(context) - AppUtils.ScreenUtil.dp2px(47) * 2) / 3;
            String url;
            // The corrected image is preferred, and the source image is used when it is absent.
            // The float cast keeps the height-to-width ratio from being truncated by integer
            // division; an image 300 wide and 400 high gives 266 × 1.333 ≈ 354 px of height.
            if(listBean.getCorrect_pic().getImg()!=null){
                url=listBean.getCorrect_pic().getImg().getS().getUrl();
                float aspectRatio = (float) listBean.getCorrect_pic().getImg().getS().getH() / listBean.getCorrect_pic().getImg().getS().getW();
                img_layout.getLayoutParams().width = mReleaseItemWidth;
                img_layout.getLayoutParams().height = (int) (mReleaseItemWidth * aspectRatio);
            }else{
                url=listBean.getSource_pic().getImg().getS().getUrl();
                float aspectRatio = (float) listBean.getSource_pic().getImg().getS().getH() / listBean.getSource_pic().getImg().getS().getW();
                img_layout.getLayoutParams().width = mReleaseItemWidth;
                img_layout.getLayoutParams().height = (int) (mReleaseItemWidth * aspectRatio);
            }
            // Tapping the thumbnail opens the correction detail for this review's correction id.
            img_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigateUtil.gotoCorrectWorkDetailActivity(context, listBean.getCorrectid());
                }
            });
            Glide.with(context).load(url).placeholder(MyPlaceDrawable.getinstens().
                    getDefultDrawableId()).into(img_correct);
            tv_name.setText(listBean.getSubmit_info().getSname());
        }else{
            Glide.with(context).load(R.drawable.nimingtouxiang).transform(new GlideCircleTransform(context)).into(iv_head);
            // Removes any profile-opening listener left on the avatar by a named review bound
            // earlier to this recycled row.
            iv_head.setOnClickListener(null);
            img_layout.setVisibility(View.GONE);
            tv_name.setText("匿名");

        }
    }
    /**
     * Maps satisfaction levels 1 to 5 to their labels, from very dissatisfied up to very
     * satisfied; any other number returns the unknown-level label.
     */
    private String getRatingText(int status) {
        String ratingText="";
        switch (status) {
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

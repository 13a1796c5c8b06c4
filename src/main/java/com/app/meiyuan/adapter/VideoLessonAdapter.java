/*
 * Binds the course entries of a daily plan into a two-column video grid through
 * BaseRecyclerAdapter's convert callback. It sizes the cover to half the screen width, loads cover
 * and circle-cropped avatar, and fills title, teacher, view count and length. A tap on the avatar
 * goes either to the teacher screen or to the general user page, depending on the user's identity
 * flag. Purchase and display prices are worked out here and handed to FufeiTagController together
 * with the group-buy and buy-status data.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.OneDayPlanBean;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.framework.ui.personal.TeacherInformationActivity;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.ui.gongyong.FufeiTagController;
import com.app.meiyuan.util.NavigateUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class VideoLessonAdapter extends BaseRecyclerAdapter<OneDayPlanBean.DataBean.CourseDataBean> {
    /**
     * The screen width minus 10dp, halved, and computed once per adapter. For example, 720 px at
     * density 2 gives (720 - 20) / 2 = 350 px.
     */
    private int commonwidth = (int) ((Constants.getScreenWidth() - (10 * Constants.getScreenDensity())) / 2);

    public VideoLessonAdapter(Context context, @Nullable List<OneDayPlanBean.DataBean.CourseDataBean> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OneDayPlanBean.DataBean.CourseDataBean item, int pisition, List<Object> payloads) {
        ImageView videoImg = helper.getView(R.id.video_img);
        ImageView teacherIcon = helper.getView(R.id.teacher_icon);
        TextView video_price_tv = helper.getView(R.id.video_price_tv);
        TextView video_price_delete_tv = helper.getView(R.id.video_price_delete_tv);
        TextView video_time = helper.getView(R.id.video_time);
        TextView tvShengyuTime = helper.getView(R.id.tv_shengyu_time);
        LinearLayout tuanggouTagLy = helper.getView(R.id.tuanggou_tag_ly);
        TextView videoLooknum = helper.getView(R.id.video_looknum);
        TextView videoTitle = helper.getView(R.id.video_title);
        TextView teacherName = helper.getView(R.id.teacher_name);
        LinearLayout llt = helper.getView(R.id.video_new_status_llt);
        llt.setVisibility(View.VISIBLE);

        // The cover height is 0.56 of the width, so 350 px wide gives 196 px tall.
        videoImg.setLayoutParams(new RelativeLayout.LayoutParams(commonwidth, (int) (commonwidth * 0.56)));
        videoImg.setScaleType(ImageView.ScaleType.FIT_XY);

        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(item.getThumb_url())
                .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).skipMemoryCache(true).into(videoImg);

        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(item.getUserinfo().getAvatar()).transform(new GlideCircleTransform(getContext())).into(teacherIcon);

        teacherIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Identity flag "2" opens TeacherInformationActivity with the uid and name as
                // extras. Any other flag, null included, goes through NavigateUtil.
                if (TextUtils.equals(item.getUserinfo().getIdentity_flag(), "2")) {
                    Intent intent = new Intent(getContext(), TeacherInformationActivity.class);
                    intent.putExtra("teacherUid", item.getUserinfo().getUid());
                    intent.putExtra("teacherName", item.getUserinfo().getSname());
                    getContext().startActivity(intent);
                } else {
                    NavigateUtil.gotoUserInfo(getContext(), item.getUserinfo().getUid(),true);
                }
            }
        });

        teacherName.setText(item.getUserinfo().getSname());
        videoTitle.setText(item.getTitle());

        videoLooknum.setText(item.getHits() + "人看过");
        video_time.setText(AppUtils.TimeUtil.videoTimeFormat(item.getVideo_legth(), false));
        // The course price is written first, before FufeiTagController gets this same view along
        // with the prices below.
        video_price_tv.setText(item.getCourse_price());
        // Unlike the class list, the price for buy_type other than "1" comes from
        // course_sale_price. With buy_type "2", buyPrice is course_sale_price, and showPrice is
        // course_sale_price when a group-buy exists and course_price otherwise.
        String buyPrice = TextUtils.equals(item.getBuy_type(), "1") ? item.getVideo_price() : item.getCourse_sale_price(); //买的价格,有折扣的
        String showPrice = item.groupbuy != null ? buyPrice : item.getCourse_price();                    //显示给用户看的价格
        //付费标签类型控制
        FufeiTagController.setVideoPriceTag(tuanggouTagLy, tvShengyuTime, video_price_tv, video_price_delete_tv,
                item.groupbuy, buyPrice, showPrice,
                item.getIs_free(), "" + item.getBuy_status());
    }
}

/*
 * Fills each paid-course card in a grid from a GreatCourseBean.DataBean with a thumbnail sized to
 * half the screen, the teacher's avatar and name, title, view count, length and a price. convert
 * works out the selling price from the buy type and the original price from whether a group buy
 * exists. It then hands both, with the group-buy, free and purchase fields, to FufeiTagController
 * to set the price tag views. BaseRecyclerAdapter supplies the holder and calls convert for each
 * item.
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
import com.app.meiyuan.bean.GreatCourseBean;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.framework.ui.personal.TeacherInformationActivity;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.ui.gongyong.FufeiTagController;
import com.app.meiyuan.util.NavigateUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class GreatCourseListAdapter extends BaseRecyclerAdapter<GreatCourseBean.DataBean> {
    /**
     * (screen width - 10 dp) / 2; a 1080 px screen at density 3 gives 525 px.
     */
    private int commonwidth = (int) ((Constants.getScreenWidth() - 10 * Constants.getScreenDensity()) / 2);

    public GreatCourseListAdapter(Context context, @Nullable List<GreatCourseBean.DataBean> list, int multipleItemLayout) {
        super(context, list, multipleItemLayout);
    }

    @Override
    protected void convert(BaseViewHolder holder, final GreatCourseBean.DataBean courseListBean, final int position, List<Object> payloads) {
        ImageView video_img = holder.getView(R.id.video_img);
//                视频高宽比9：16
        ImageView teacher_icon = holder.getView(R.id.teacher_icon);
        TextView video_price_tv = holder.getView(R.id.video_price_tv);
        TextView video_price_delete_tv = holder.getView(R.id.video_price_delete_tv);
        TextView video_time = holder.getView(R.id.video_time);
        TextView tv_shengyu_time = holder.getView(R.id.tv_shengyu_time);
        LinearLayout tuanggou_tag_ly = holder.getView(R.id.tuanggou_tag_ly);
        TextView video_looknum = holder.getView(R.id.video_looknum);
        TextView video_title = holder.getView(R.id.video_title);
        TextView teacher_name = holder.getView(R.id.teacher_name);
        LinearLayout video_new_status_llt = holder.getView(R.id.video_new_status_llt);
        video_new_status_llt.setVisibility(View.VISIBLE);
//                              控制列表布局的宽高
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(commonwidth, (int) (commonwidth * 0.56));
        video_img.setLayoutParams(layoutParams);
        video_img.setScaleType(ImageView.ScaleType.FIT_XY);

        Glide.with(BaseApplication.getInstance().getApplicationContext())
                .load(courseListBean.getThumb_url())
                .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                .skipMemoryCache(true)
                .into(video_img);
//                装配老师头像
        Glide.with(BaseApplication.getInstance().getApplicationContext())
                .load(courseListBean.getUserinfo().getAvatar())
                .transform(new GlideCircleTransform(getContext()))
                .into(teacher_icon);
        teacher_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A teacher whose identity_flag is "2" opens the teacher information screen with
                // uid and name as extras; anyone else opens the general user page.
                if (TextUtils.equals(courseListBean.getUserinfo().getIdentity_flag(),"2")){
                    Intent intent = new Intent(getContext(), TeacherInformationActivity.class);
                    intent.putExtra("teacherUid",courseListBean.getUserinfo().getUid());
                    intent.putExtra("teacherName",courseListBean.getUserinfo().getSname());
                    getContext().startActivity(intent);
                }else {
                    NavigateUtil.gotoUserInfo(getContext(),courseListBean.getUserinfo().getUid(),true);
                }
            }
        });

        teacher_name.setText(courseListBean.getUserinfo().getSname());
        video_title.setText(courseListBean.getTitle());
        video_looknum.setText(courseListBean.getHits() + "人看过");
        video_time.setText(AppUtils.TimeUtil.videoTimeFormat(courseListBean.getVideo_legth(), false));

        // realPrice stays "0" unless the chosen price parses to a positive number; buy_type "1"
        // with video_price "19.9" gives realPrice "19.9" and the label ￥19.9, while "0" or empty
        // gives 免费.
        String realPrice = "0";
        if (TextUtils.equals(courseListBean.getBuy_type(), "1")) {
            //单次购买
            if (courseListBean.getVideo_price() != null && !TextUtils.isEmpty(courseListBean.getVideo_price()) && Double.valueOf(courseListBean.getVideo_price()) > 0) {
                //设置价格
                realPrice = courseListBean.getVideo_price();
                video_price_tv.setText("￥" + courseListBean.getVideo_price());
            } else {
                video_price_tv.setText("免费");

            }
        } else if (TextUtils.equals(courseListBean.getBuy_type(), "2")) {
            //系列购买
            if (courseListBean.getCourse_sale_price() != null && !TextUtils.isEmpty(courseListBean.getCourse_sale_price()) && Double.valueOf(courseListBean.getCourse_sale_price()) > 0) {
                realPrice = courseListBean.getCourse_sale_price();
                video_price_tv.setText("￥" + courseListBean.getCourse_sale_price());
            } else {
                video_price_tv.setText("免费");
            }
        } else {
            // A buy_type other than "1" or "2" shows as free and leaves realPrice at "0".
            video_price_tv.setText("免费");
        }

        String originPrice = "0";
        // With a series price of 99 and a course_price of 199, no group buy passes 99 and 199, and
        // a group buy passes 99 and 99.
        if (courseListBean.groupbuy != null) {
            //团购时原价取实际售价
            originPrice = realPrice;
        } else {
            //非团购时原价取课程原价
            originPrice = courseListBean.getCourse_price();
        }
        FufeiTagController.setVideoPriceTag(tuanggou_tag_ly, tv_shengyu_time, video_price_tv, video_price_delete_tv, courseListBean.groupbuy,
                realPrice, originPrice, courseListBean.getIs_free(), courseListBean.buy_status);
    }

}

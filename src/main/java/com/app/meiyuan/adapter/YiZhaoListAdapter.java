/*
 * Binds Yizhao course beans to rows through a BaseViewHolder. For each row, convert sizes the
 * thumbnail to half the usable width and loads it and a circular teacher avatar with Glide. It
 * makes the avatar open the teacher's profile and fills the title, view count, duration and price.
 * The item width is computed once when the adapter is created, and every row uses it.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.framework.bean.LessonBean;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.util.NavigateUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class YiZhaoListAdapter extends BaseRecyclerAdapter<LessonBean.DataBean.CourseYizhaoBean> {
    /**
     * Takes the width, subtracts ten density units and halves the result. With width 1080 and
     * density 3 this gives (1080 - 30) / 2 = 525, and the image below becomes 525 by 294.
     */
    private int commonwidth = (int) ((Constants.getScreenWidth() - Constants.getScreenDensity() * 10.0F) / 2.0F);

    public YiZhaoListAdapter(Context context, @Nullable List<LessonBean.DataBean.CourseYizhaoBean> data, int viewType) {
        super(context, data, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LessonBean.DataBean.CourseYizhaoBean courseListBean, int position, List<Object> payloads) {
        final ImageView video_img = helper.getView(R.id.video_img);
        final ImageView teacher_icon = helper.getView(R.id.teacher_icon);

        TextView video_price_tv = helper.getView(R.id.video_price_tv);
        TextView video_price_delete_tv = helper.getView(R.id.video_price_delete_tv);
        TextView video_time = helper.getView(R.id.video_time);
        TextView tv_shengyu_time = helper.getView(R.id.tv_shengyu_time);
        LinearLayout tuanggou_tag_ly = helper.getView(R.id.tuanggou_tag_ly);

        TextView video_looknuem = helper.getView(R.id.video_looknum);
        TextView video_title = helper.getView(R.id.video_title);
        TextView teacher_name = helper.getView(R.id.teacher_name);
        LinearLayout video_new_status_llt = helper.getView(R.id.video_new_status_llt);

        // Shown on every bind so a reused row does not keep an earlier visibility.
        video_new_status_llt.setVisibility(View.VISIBLE);

        // The height is 0.56 of the width, truncated to an int. These are RelativeLayout params,
        // which assumes the image sits inside a RelativeLayout; FIT_XY then stretches the picture
        // to exactly this box.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(commonwidth, (int) (commonwidth * 0.56));
        video_img.setLayoutParams(lp);
        video_img.setScaleType(ImageView.ScaleType.FIT_XY);
        // Loads the thumbnail with the default placeholder and skips the memory cache. The
        // application context ties the request to the application rather than to an activity.
        Glide.with(BaseApplication.getInstance().getApplicationContext()).
                load(courseListBean.getThumb_url()).
                placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).
                skipMemoryCache(true).
                into(video_img);

        // Assumes getUserinfo() is non-null; a null there throws NullPointerException here and in
        // the lines below that read it.
        Glide.with(BaseApplication.getInstance().getApplicationContext()).
                load(courseListBean.getUserinfo().getAvatar()).
                transform(new GlideCircleTransform(getContext())).
                into(teacher_icon);
        // The listener is replaced on each bind and captures the current bean, so a recycled row
        // opens the profile of the item it now shows.
        teacher_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateUtil.gotoUserInfo(getContext(), courseListBean.getUserinfo().getUid(), false);
            }
        });

        teacher_name.setText(courseListBean.getUserinfo().getSname());
        video_title.setText(courseListBean.getTitle());
        // Appends a viewer-count suffix to the hit number.
        video_looknuem.setText(courseListBean.getHits() + "人看过");
        video_time.setText(AppUtils.TimeUtil.videoTimeFormat(courseListBean.getVideo_legth(), false));
        video_price_tv.setText(courseListBean.getVideo_price());
    }
}

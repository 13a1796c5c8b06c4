package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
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

/**
 * The lesson page's 帮叔 courses, one per item_home_video cell, bound like YiZhaoListAdapter's:
 * thumbnail, teacher avatar and name, title, views, length and price.
 */
public class UncleLessonAdapter extends BaseRecyclerAdapter<LessonBean.DataBean.CourseBangshuBean> {
    private int commonwidth = (int) ((Constants.getScreenWidth() - Constants.getScreenDensity() * 10.0F) / 2.0F);

    public UncleLessonAdapter(Context context, @Nullable List<LessonBean.DataBean.CourseBangshuBean> data, int viewType) {
        super(context, data, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LessonBean.DataBean.CourseBangshuBean course, int position, List<Object> payloads) {
        ImageView video_img = helper.getView(R.id.video_img);
        ImageView teacher_icon = helper.getView(R.id.teacher_icon);
        TextView video_price_tv = helper.getView(R.id.video_price_tv);
        TextView video_time = helper.getView(R.id.video_time);
        TextView video_looknum = helper.getView(R.id.video_looknum);
        TextView video_title = helper.getView(R.id.video_title);
        TextView teacher_name = helper.getView(R.id.teacher_name);
        helper.getView(R.id.video_new_status_llt).setVisibility(View.VISIBLE);

        video_img.setLayoutParams(new RelativeLayout.LayoutParams(commonwidth, (int) (commonwidth * 0.56)));
        video_img.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(course.getThumb_url())
                .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).skipMemoryCache(true).into(video_img);
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(course.getUserinfo().getAvatar())
                .transform(new GlideCircleTransform(getContext())).into(teacher_icon);
        teacher_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateUtil.gotoUserInfo(getContext(), course.getUserinfo().getUid(), false);
            }
        });
        teacher_name.setText(course.getUserinfo().getSname());
        video_title.setText(course.getTitle());
        video_looknum.setText(course.getHits() + "人看过");
        video_time.setText(AppUtils.TimeUtil.videoTimeFormat(course.getVideo_legth(), false));
        video_price_tv.setText(course.getVideo_price());
    }
}

/*
 * Fills each free-course card in a grid with a thumbnail sized to half the screen width, the
 * teacher's round avatar, name, title, view count, video length and a fixed free label.
 * BaseRecyclerAdapter supplies the holder and calls convert for each bound item, so this class
 * only maps one CourseFreeBean onto the card's views. Tapping the avatar opens that teacher's user
 * page.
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

public class FreeLessonAdapter extends BaseRecyclerAdapter<LessonBean.DataBean.CourseFreeBean> {
    /**
     * Half the screen width after taking off 10 density-independent pixels; a 1080 px screen at
     * density 3 gives (1080 - 30) / 2 = 525 px.
     */
    private int commonwidth = (int) ((Constants.getScreenWidth() - 10 * Constants.getScreenDensity()) / 2);

    public FreeLessonAdapter(Context context, @Nullable List<LessonBean.DataBean.CourseFreeBean> list, int multipleItemLayout) {
        super(context, list, multipleItemLayout);
    }

    @Override
    protected void convert(BaseViewHolder holder, final LessonBean.DataBean.CourseFreeBean courseListBean, final int position, List<Object> payloads) {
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
        // The thumbnail is loaded with the application context and bypasses Glide's memory cache,
        // so each bind decodes it again from the disk cache or the network.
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
                // The listener is rebuilt on each bind around this bind's courseListBean, so a
                // recycled card opens the teacher of the item it now shows.
                NavigateUtil.gotoUserInfo(getContext(), courseListBean.getUserinfo().getUid(), false);
            }
        });

        teacher_name.setText(courseListBean.getUserinfo().getSname());
        video_title.setText(courseListBean.getTitle());
        video_looknum.setText(courseListBean.getHits() + "人看过");
        video_time.setText(AppUtils.TimeUtil.videoTimeFormat(courseListBean.getVideo_legth(), false));
        // Every card in this list shows 免费 (free) as its price.
        video_price_tv.setText("免费");
    }

}

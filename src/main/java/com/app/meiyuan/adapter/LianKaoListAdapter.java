/*
 * Fills rows for a list of course beans through BaseRecyclerAdapter's convert hook, using the
 * layout resource the caller passes in. Each bind looks up the row's views through the helper,
 * sizes the cover to half the screen width minus spacing, and loads the cover and a circular
 * teacher avatar with Glide. It also sets the title, view count, duration and price texts, and
 * wires the avatar to open the teacher's profile.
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

/**
 * 课程列表
 */
public class LianKaoListAdapter extends BaseRecyclerAdapter<LessonBean.DataBean.CourseLiankaoBean> {

    /**
     * Computed as (screen width − 10 × density) / 2, so two columns share 10dp of spacing. For
     * example, a 1080px screen at density 3 gives (1080 − 30) / 2 = 525px, and the cover height
     * becomes 525 × 0.56 = 294px.
     */
    private int commonwidth = (int) ((Constants.getScreenWidth() - 10 * Constants
            .getScreenDensity()) / 2);//视屏图片宽度

    public LianKaoListAdapter(Context context, @Nullable List<LessonBean.DataBean.CourseLiankaoBean>
            data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LessonBean.DataBean.CourseLiankaoBean
            courseListBean, int position, List<Object> payloads) {
        ImageView videoImg = helper.getView(R.id.video_img);
        ImageView teacherIcon = helper.getView(R.id.teacher_icon);
        TextView videoPriceTv = helper.getView(R.id.video_price_tv);
        TextView videoPriceDeleteTv = helper.getView(R.id.video_price_delete_tv);
        TextView videoTime = helper.getView(R.id.video_time);
        TextView tvShengyuTime = helper.getView(R.id.tv_shengyu_time);
        LinearLayout tuanggouTagLy = helper.getView(R.id.tuanggou_tag_ly);
        TextView videoLooknum = helper.getView(R.id.video_looknum);
        TextView videoTitle = helper.getView(R.id.video_title);
        TextView teacherName = helper.getView(R.id.teacher_name);
        LinearLayout video_new_status_llt = helper.getView(R.id.video_new_status_llt);

        // Set to visible on every bind so a recycled row cannot stay hidden.
        video_new_status_llt.setVisibility(View.VISIBLE);

        //加载课程封面
        videoImg.setLayoutParams(new RelativeLayout.LayoutParams(commonwidth, (int) (commonwidth *
                0.56)));
        // FIT_XY stretches the image to fill the fixed box, ignoring its own aspect ratio.
        videoImg.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(BaseApplication.getInstance().getApplicationContext())
                .load(courseListBean.getThumb_url())
                .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                .skipMemoryCache(true)
                .into(videoImg);
        //加载老师头像
        Glide.with(BaseApplication.getInstance().getApplicationContext())
                .load(courseListBean.getUserinfo().getAvatar())
                .transform(new GlideCircleTransform(getContext())).into(teacherIcon);
        //跳转到老师首页的点击事件
        teacherIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateUtil.gotoUserInfo(getContext(), courseListBean.getUserinfo().getUid(),
                        false);
            }
        });

        teacherName.setText(courseListBean.getUserinfo().getSname());
        videoTitle.setText(courseListBean.getTitle());
        videoLooknum.setText(courseListBean.getHits() + "人看过");
        videoTime.setText(AppUtils.TimeUtil.videoTimeFormat
                (courseListBean.getVideo_legth(), false));
        // The raw price string is shown with no currency sign and no free-text fallback.
        videoPriceTv.setText(courseListBean.getVideo_price());
    }
}

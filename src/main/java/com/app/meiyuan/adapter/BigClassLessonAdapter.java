/*
 * Binds free course entries from LessonBean into cards sized for a two-column layout. The
 * constructor computes one card width from the screen metrics, and convert applies it to each
 * item's thumbnail. convert also loads the thumbnail and the teacher's circular avatar with Glide,
 * and fills in the title, view count, duration and a fixed free-price label. Tapping the avatar
 * opens that teacher's user page.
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

public class BigClassLessonAdapter extends BaseRecyclerAdapter<LessonBean.DataBean.CourseFreeBean> {

    /**
     * Width in pixels of each thumbnail, computed once per adapter so every bound row gets the
     * same size.
     */
    private int commonwidth;


    public BigClassLessonAdapter(Context context, @Nullable List<LessonBean.DataBean.CourseFreeBean> data, int mLayoutResId) {
        super(context, data, mLayoutResId);

        // Takes the screen width minus a 10dp gap and halves it for two columns; a 1080px screen
        // at density 3 gives (1080 - 30) / 2 = 525px.
        commonwidth = (int) ((Constants.getScreenWidth() - Constants.getScreenDensity() * 10) / 2);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LessonBean.DataBean.CourseFreeBean item, int position, List<Object> payloads) {

        ImageView videoImage = (ImageView) helper.getView(R.id.video_img);
        ImageView teacherLogoImage = (ImageView) helper.getView(R.id.teacher_icon);
        TextView videoPriceTv = (TextView) helper.getView(R.id.video_price_tv);
        TextView videoPriceDeleteTv = (TextView) helper.getView(R.id.video_price_delete_tv);
        TextView videoTimeTv = (TextView) helper.getView(R.id.video_time);
        TextView tvShengyuTime = (TextView) helper.getView(R.id.tv_shengyu_time);
        LinearLayout tuanggouTagLy = (LinearLayout) helper.getView(R.id.tuanggou_tag_ly);
        TextView videoLookNum = (TextView) helper.getView(R.id.video_looknum);
        TextView videoDesc = (TextView) helper.getView(R.id.video_title);
        TextView teacherTv = (TextView) helper.getView(R.id.teacher_name);

        LinearLayout videoStatus = (LinearLayout) helper.getView(R.id.video_new_status_llt);
        videoStatus.setVisibility(View.VISIBLE);

        // Height is 56 percent of the width, so a 525px wide thumbnail becomes 294px tall after
        // the int cast.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(commonwidth, (int) (commonwidth * 0.56));
        videoImage.setLayoutParams(layoutParams);
        videoImage.setScaleType(ImageView.ScaleType.FIT_XY);


        // With skipMemoryCache the thumbnail is neither kept in nor read from Glide's memory
        // cache, so each rebind loads it again.
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(item.getThumb_url()).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).skipMemoryCache(true).into(videoImage);
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(item.getUserinfo().getAvatar()).transform(new GlideCircleTransform(getContext())).into(teacherLogoImage);
        teacherLogoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigateUtil.gotoUserInfo(getContext(), item.getUserinfo().getUid(),false);

            }
        });

        teacherTv.setText(item.getUserinfo().getSname());

        videoDesc.setText(item.getTitle());
        // The hit count is shown with a fixed Chinese "people have watched" suffix.
        videoLookNum.setText(item.getHits() + "人看过");
        videoTimeTv.setText(AppUtils.TimeUtil.videoTimeFormat(item.getVideo_legth(), false));
        // Every item in this adapter is labelled free, whatever price fields the bean may carry.
        videoPriceTv.setText("免费");
    }
}

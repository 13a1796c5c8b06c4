/*
 * Binds video-course items into a two-column grid through BaseRecyclerAdapter's convert callback.
 * For each row it sizes the cover to half the screen width, loads the cover and a circle-cropped
 * teacher avatar, fills title, teacher, view count and length, and wires the avatar to open that
 * user's page. It then works out a purchase price and a display price and passes them, with the
 * group-buy and buy-status data, to FufeiTagController to set the price and tag views.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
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
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.framework.bean.VideoLessonBean;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.ui.gongyong.FufeiTagController;
import com.app.meiyuan.util.NavigateUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class VideoClassAdapter extends BaseRecyclerAdapter<VideoLessonBean.DataBean.ListBean> {
    /**
     * Computed once, when the adapter is built. It is the screen width minus 10dp, halved: 1080 px
     * at density 3 gives (1080 - 30) / 2 = 525 px.
     */
    private int commonwidth = (int) ((Constants.getScreenWidth() - (10 * Constants.getScreenDensity())) / 2);

    public VideoClassAdapter(Context context, @Nullable List<VideoLessonBean.DataBean.ListBean> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoLessonBean.DataBean.ListBean item, int pisition, List<Object> payloads) {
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
        TextView classStatusTv = helper.getView(R.id.class_status_tv);
        TextView liveSignStatusTv = helper.getView(R.id.live_sign_status_tv);
        TextView shareTag = helper.getView(R.id.share_tag);
        TextView livingTag = helper.getView(R.id.living_tag);
        LinearLayout llt = helper.getView(R.id.video_new_status_llt);
        // Forced visible on every bind, so a recycled row never keeps a hidden state.
        llt.setVisibility(View.VISIBLE);

        // The height is 0.56 of the width, close to 16:9, so 525 px wide gives 294 px tall. The
        // params are RelativeLayout's, which matches the cover's parent in this layout.
        videoImg.setLayoutParams(new RelativeLayout.LayoutParams(commonwidth, (int) (commonwidth * 0.56)));
        videoImg.setScaleType(ImageView.ScaleType.FIT_XY);

        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(item.thumb_url)
                .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).skipMemoryCache(true).into(videoImg);

        // The avatar is cropped to a circle by GlideCircleTransform.
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(item.userinfo.avatar).transform(new GlideCircleTransform(getContext())).into(teacherIcon);

        teacherIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The uid is read from the item captured when this row was bound.
                NavigateUtil.gotoUserInfo(getContext(), item.userinfo.uid, false);
            }
        });

        teacherName.setText(item.userinfo.sname);
        videoTitle.setText(item.title);

        videoLooknum.setText(item.hits + "人看过");
        video_time.setText(AppUtils.TimeUtil.videoTimeFormat(item.video_legth, false));
        // is_free "1" shows the video price; anything else shows the word for free. The same text
        // view is then passed to FufeiTagController.
        if (TextUtils.equals(item.is_free, "1")) {//付费
            video_price_tv.setText("￥" + item.video_price);
        } else {
            video_price_tv.setText("免费");
        }

        // buy_type "1" buys at the video price; any other value buys at the course price. When a
        // group-buy exists, the display price equals this purchase price; otherwise it is
        // course_price. For example, buy_type "1" with no group-buy gives buyPrice = video_price
        // and showPrice = course_price.
        String buyPrice = TextUtils.equals(item.buy_type, "1") ? item.video_price : item.course_price; //买的价格,有折扣的
        String showPrice = item.groupbuy != null ? buyPrice : item.course_price;                    //显示给用户看的价格
        //付费标签类型控制
        FufeiTagController.setVideoPriceTag(tuanggouTagLy, tvShengyuTime,
                video_price_tv, video_price_delete_tv, item.groupbuy, buyPrice, showPrice,
                item.is_free, "" + item.buy_status);

    }
}

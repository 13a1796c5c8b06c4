/*
 * Binds course entries into video rows. Each row gets a cover image sized to a two-column width, a
 * round teacher avatar that opens the teacher's profile, title, view count and duration text, and
 * a price tag. The current and old prices are chosen from the item's purchase-type and group-buy
 * fields, then handed to FufeiTagController along with the tag views. The column width is worked
 * out once in the constructor and reused for every row.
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
import com.app.meiyuan.bean.LessonRemObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.ui.gongyong.FufeiTagController;
import com.app.meiyuan.util.NavigateUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class HomeLessonAdapter extends BaseRecyclerAdapter<LessonRemObject.CourseListBean> {
    private int commonwidth;

    public HomeLessonAdapter(Context context, @Nullable List<LessonRemObject.CourseListBean> data, int type) {
        super(context, data, R.layout.item_home_video);
        // This is half the screen width after subtracting 10 dp. For example, a 1080 px screen at
        // density 3 gives (1080 - 30) / 2 = 525 px, and the cover height then becomes (int)(525 *
        // 0.56) = 294 px.
        commonwidth = (int) ((Constants.getScreenWidth() - Constants.getScreenDensity() * 10) / 2);
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonRemObject.CourseListBean item, int position, List<Object> payloads) {
        ImageView video_img = helper.getView(R.id.video_img);
        ImageView teacher_icon = helper.getView(R.id.teacher_icon);
        TextView video_price_tv = helper.getView(R.id.video_price_tv);
        TextView video_price_delete_tv = helper.getView(R.id.video_price_delete_tv);
        TextView video_time = helper.getView(R.id.video_time);
        TextView tv_shengyu_time = helper.getView(R.id.tv_shengyu_time);
        LinearLayout tuanggou_tag_ly = helper.getView(R.id.tuanggou_tag_ly);
        TextView video_looknum = helper.getView(R.id.video_looknum);
        TextView video_title = helper.getView(R.id.video_title);
        TextView teacher_name = helper.getView(R.id.teacher_name);
        LinearLayout video_new_status_llt = helper.getView(R.id.video_new_status_llt);

        // The status layout is made visible on every bind, so recycled rows always show it.
        video_new_status_llt.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(commonwidth, (int) (commonwidth * 0.56));
        video_img.setLayoutParams(layoutParams);
        video_img.setScaleType(ImageView.ScaleType.FIT_XY);
        // The cover skips Glide's memory cache, but no disk strategy is set, so the default disk
        // caching applies.
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(item.thumb_url)
                .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                .skipMemoryCache(true)
                .into(video_img);

        // Both the avatar load and the click below dereference item.userinfo, so each item must
        // carry userinfo.
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(item.userinfo.avatar).transform(new GlideCircleTransform(getContext())).into(teacher_icon);

        teacher_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateUtil.gotoUserInfo(getContext(),item.userinfo.uid,false);
            }
        });

        teacher_name.setText(item.userinfo.sname);
        video_title.setText(item.title);
        // The hit count is concatenated directly before the "人看过" suffix.
        video_looknum.setText(item.hits + "人看过");
        video_time.setText(AppUtils.TimeUtil.videoTimeFormat(item.video_legth,false));

        //处理标签
        String videoTagPrice = "";
        // TextUtils.equals treats null safely. Any buy_type other than "1", including null, falls
        // to course_sale_price.
        if (TextUtils.equals(item.buy_type, "1")) {//购买单节课,取video_price
            videoTagPrice = item.video_price;
        } else {//购买全集
            videoTagPrice = item.course_sale_price;
        }
        String videoTagOldPrice = "";
        // For a group buy, the old price is set equal to the current price. Otherwise it is the
        // item's course_price.
        if (item.groupbuy != null) {//拼团
            videoTagOldPrice = videoTagPrice;
        } else {//普通
            videoTagOldPrice = item.course_price;
        }
        // The tag views, the group-buy object, both prices and the free and bought flags are all
        // passed to FufeiTagController, which decides what the tag shows.
        FufeiTagController.setVideoPriceTag(tuanggou_tag_ly,tv_shengyu_time,video_price_tv,video_price_delete_tv,item.groupbuy,videoTagPrice,videoTagOldPrice,item.is_free,item.buy_status);

    }
}

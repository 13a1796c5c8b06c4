/*
 * Binds course cards for a two-column grid: a thumbnail sized to half the screen, a round teacher
 * avatar that opens the teacher's profile, the title, the view count and the sign-up count.
 * live_status decides which price is used (recording_price for 3, live_price otherwise), the
 * status text and colour, and whether the live or finished tags show. The chosen price is then
 * passed to FufeiTagController for the price and group-buy views. The same price decides whether
 * the share-free tag shows, which also hides the finished tag.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.app.meiyuan.mvp.framework.bean.BigClassBean;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.ui.gongyong.FufeiTagController;
import com.app.meiyuan.util.NavigateUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class BigClassAdapter extends BaseRecyclerAdapter<BigClassBean.DataBean> {

    /**
     * Half of the screen width after a 10 dp total gap; for example, 1080 px at density 3 gives
     * (1080 - 30) / 2 = 525 px.
     */
    private int commonwidth = (int) ((Constants.getScreenWidth() - (10 * Constants.getScreenDensity())) / 2f);

    public BigClassAdapter(Context context, @Nullable List<BigClassBean.DataBean> data, int viewType) {
        super(context, data, viewType);
    }

    @Override
    protected void convert(BaseViewHolder holder, final BigClassBean.DataBean courseListBean, int i, List<Object> payloads) {
        ImageView videoImg = holder.getView(R.id.video_img);
        ImageView teacherIcon = holder.getView(R.id.teacher_icon);

        TextView videoPrice = holder.getView(R.id.video_price_tv);
        TextView videoPriceDelete = holder.getView(R.id.video_price_delete_tv);
        TextView videoTime = holder.getView(R.id.video_time);
        TextView tvShenyuTime = holder.getView(R.id.tv_shengyu_time);
        LinearLayout tuanggouTag = holder.getView(R.id.tuanggou_tag_ly);
        TextView videoLooknum = holder.getView(R.id.video_looknum);
        TextView videoTitle = holder.getView(R.id.video_title);
        TextView teacherName = holder.getView(R.id.teacher_name);
        TextView classStatus = holder.getView(R.id.class_status_tv);
        TextView liveSignStatus = holder.getView(R.id.live_sign_status_tv);
        TextView shareTag = holder.getView(R.id.share_tag);
        TextView livingTag = holder.getView(R.id.living_tag);
        TextView livedTag = holder.getView(R.id.lived_tag);
        LinearLayout liveNewStatusLlt = holder.getView(R.id.video_new_status_llt);
        liveNewStatusLlt.setVisibility(View.VISIBLE);//明星大课默认显示状态
        // The thumbnail is stretched to commonwidth by 0.56 of it, e.g. 525 × 294 px.
        videoImg.setLayoutParams(new RelativeLayout.LayoutParams(commonwidth, (int) (commonwidth * 0.56)));
        videoImg.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(courseListBean.live_thumb_url)
                .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                .skipMemoryCache(true).into(videoImg);
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(courseListBean.userinfo.avatar).transform(new GlideCircleTransform(getContext())).into(teacherIcon);
        teacherIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The profile opened is that of the course's teacher uid.
                NavigateUtil.gotoUserInfo(getContext(), courseListBean.userinfo.uid, false);
            }
        });
        teacherName.setText(courseListBean.userinfo.sname);
        videoTitle.setText(courseListBean.live_title);
        videoLooknum.setText(courseListBean.hits + "人看过");

        // The sign-up count shows only when non-empty and not "0". Otherwise the text is
        // cleared.
        if (!TextUtils.isEmpty(courseListBean.live_sign_count) && !TextUtils.equals(courseListBean.live_sign_count, "0"))
            liveSignStatus.setText(courseListBean.live_sign_count + "已报名");
        else liveSignStatus.setText("");
        int classStatusValue = courseListBean.live_status;//开课并未结课的展示开课时间
        // The price defaults to "0". u_type "2" is passed to the price controller only when the
        // price is not positive.
        String livePrice = "0";
        String u_type = "2";
        // Status 1 shows the start date as "MM月dd日" in orange and hides both live tags.
        if (classStatusValue == 1) {
            videoPrice.setText("￥" + courseListBean.live_price);
            livePrice = courseListBean.live_price;
            livingTag.setVisibility(View.GONE);
            livedTag.setVisibility(View.GONE);
            classStatus.setText("开课时间：" + AppUtils.TimeUtil.timeStampFormat(courseListBean.start_time, "MM月dd日"));
            classStatus.setTextColor(Color.parseColor("#FFF5A623"));
            classStatus.setVisibility(View.VISIBLE);
        } else if (classStatusValue == 2) {
            videoPrice.setText("￥" +  courseListBean.live_price);
            livePrice =  courseListBean.live_price;
            if (TextUtils.equals(courseListBean.live_status_icon, "2")) {
                livingTag.setVisibility(View.VISIBLE);
                livedTag.setVisibility(View.GONE);
            } else if (TextUtils.equals(courseListBean.live_status_icon, "3")) {
                livedTag.setVisibility(View.VISIBLE);
                livingTag.setVisibility(View.GONE);
            } else {
                livingTag.setVisibility(View.GONE);
                livedTag.setVisibility(View.GONE);
            }
            classStatus.setText("已开课");
            classStatus.setTextColor(Color.parseColor("#FF999999"));
            classStatus.setVisibility(View.VISIBLE);
            shareTag.setVisibility(View.GONE);
        } else if (classStatusValue == 3) {
            videoPrice.setText("￥" + courseListBean.recording_price);
            livePrice= courseListBean.recording_price;
            livingTag.setVisibility(View.GONE);
            shareTag.setVisibility(View.GONE);
            classStatus.setText("已结课");
            classStatus.setTextColor(Color.parseColor("#FF999999"));
            classStatus.setVisibility(View.VISIBLE);
        } else {
            // Any other status uses the live price and hides the status text, leaving the tags
            // untouched.
            livePrice= courseListBean.live_price;
            videoPrice.setText("￥" +  courseListBean.live_price);
            classStatus.setVisibility(View.GONE);
        }
        // An empty price becomes "0" so that Double.valueOf below does not fail on it; a
        // non-numeric price still throws.
        livePrice = TextUtils.isEmpty(livePrice)?"0":livePrice;
        // A positive price passes "1" as the type, and anything else passes u_type; buy_status is
        // passed as a string.
        FufeiTagController.setVideoPriceTag(tuanggouTag,tvShenyuTime,videoPrice, videoPriceDelete,null, livePrice, livePrice,
                Double.valueOf(livePrice) > 0 ? "1" : u_type,courseListBean.buy_status+"");
        // The share-free tag shows only when is_share_free is "1", the living tag is hidden and
        // the price is above zero, and then it replaces the finished tag. For example, with price
        // "9.9", is_share_free "1" and icon "3", the finished tag is hidden and the share tag
        // shows.
        if (TextUtils.equals(courseListBean.getIs_share_free(), "1") && livingTag.getVisibility() == View.GONE)
            if (Double.valueOf( livePrice) > 0) {//不是免费
                if (livedTag.getVisibility() == View.VISIBLE) {
                    livedTag.setVisibility(View.GONE);
                }
                shareTag.setVisibility(View.VISIBLE);
            }else shareTag.setVisibility(View.GONE);
        else shareTag.setVisibility(View.GONE);
    }
}

/*
 * Fills a two-column card for one live class: cover, teacher avatar and name, title, price,
 * sign-up count and a status block chosen by live_status. convert receives a holder whose child
 * views are looked up by id and set from the LiveDataBean. The cover size comes from commonwidth,
 * which is computed once per adapter instance from the screen metrics.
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
import com.app.meiyuan.bean.OneDayPlanBean;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.util.NavigateUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class OneDayPlanBigClassAdapter  extends BaseRecyclerAdapter<OneDayPlanBean.DataBean.LiveDataBean> {


    /**
     * Half of the screen width after taking away 10 density units, which gives one of two columns.
     * With width 1080 and density 3: (1080 - 30) / 2 = 525.
     */
    private int commonwidth = (int) ((Constants.getScreenWidth() - 10 * Constants.getScreenDensity()) / 2);

    public OneDayPlanBigClassAdapter(Context context, @Nullable List<OneDayPlanBean.DataBean.LiveDataBean> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OneDayPlanBean.DataBean.LiveDataBean courseListBean, int i, List<Object> payloads) {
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
        TextView classStatusTv = helper.getView(R.id.class_status_tv);
        TextView liveSignStatusTv = helper.getView(R.id.live_sign_status_tv);
        TextView shareTag = helper.getView(R.id.share_tag);
        TextView livingTag = helper.getView(R.id.living_tag);
        LinearLayout videoNewStatusLlt = helper.getView(R.id.video_new_status_llt);

        videoNewStatusLlt.setVisibility(View.VISIBLE);

        // The height is 0.56 of the width, close to a 16:9 frame; with commonwidth 525 the cover
        // is 525 by 294.
        videoImg.setLayoutParams(new RelativeLayout.LayoutParams(commonwidth, (int) (commonwidth * 0.56)));
        videoImg.setScaleType(ImageView.ScaleType.FIT_XY);
        // skipMemoryCache(true) makes each bind load the cover without reusing Glide's in-memory
        // copy.
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(courseListBean.getLive_thumb_url())
                .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).skipMemoryCache(true).into(videoImg);
        // getUserinfo() must be non-null, since the avatar, the click listener and the name all
        // read it.
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(courseListBean.getUserinfo().getAvatar())
                .transform(new GlideCircleTransform(getContext())).into(teacherIcon);
        teacherIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigateUtil.gotoUserInfo(getContext(), courseListBean.getUserinfo().getUid(), false);
            }
        });
        teacherName.setText(courseListBean.getUserinfo().getSname());
        videoTitle.setText(courseListBean.getLive_title());


        // A missing or empty price shows free. Otherwise the string must parse as a number,
        // because Double.valueOf throws NumberFormatException on anything else. "0" shows free and
        // "9.9" shows ￥9.9.
        if (TextUtils.isEmpty(courseListBean.getLive_price()) || courseListBean.getLive_price() == null) {
            videoPriceTv.setText("免费");
        } else {
            if (Double.valueOf(courseListBean.getLive_price()) > 0) {
                videoPriceTv.setText("￥" + courseListBean.getLive_price());
            } else {
                videoPriceTv.setText("免费");
            }
        }

        // buy_status 2 replaces whatever price text was set above.
        if (courseListBean.buy_status == 2) {
            videoPriceTv.setText("已付");
        }

        // The sign-up count text is set when the count is non-empty, and cleared otherwise.
        if (!TextUtils.isEmpty(courseListBean.getLive_sign_count())) {
            liveSignStatusTv.setText(courseListBean.getLive_sign_count() + "已报名");
        } else {
            liveSignStatusTv.setText("");
        }

        // Status 1 is a preview: it shows the start date as month and day, in orange.
        if (courseListBean.getLive_status() == 1) {
            livingTag.setVisibility(View.VISIBLE);
            livingTag.setText("正在预告");
            classStatusTv.setText("开课时间：" + AppUtils.TimeUtil.timeStampFormat(courseListBean.getStart_time(), "MM月dd日"));
            classStatusTv.setTextColor(Color.parseColor("#FFF5A623"));
            classStatusTv.setVisibility(View.VISIBLE);
            shareTag.setVisibility(View.GONE);

        } else if (courseListBean.getLive_status() == 2) {
            livingTag.setVisibility(View.VISIBLE);
            livingTag.setText("正在直播");
            classStatusTv.setText("已开课");
            classStatusTv.setVisibility(View.VISIBLE);
            classStatusTv.setTextColor(Color.parseColor("#FF999999"));
            shareTag.setVisibility(View.GONE);

        } else if (courseListBean.getLive_status() == 3) {
            livingTag.setVisibility(View.GONE);
            shareTag.setVisibility(View.GONE);
            classStatusTv.setText("已结课");
            classStatusTv.setTextColor(Color.parseColor("#FF999999"));
            classStatusTv.setVisibility(View.VISIBLE);

        } else {
            livingTag.setVisibility(View.GONE);
            classStatusTv.setVisibility(View.GONE);
        }
    }

}

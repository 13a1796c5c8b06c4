/*
 * Binds live-lesson entries from the lesson data into RecyclerView rows. The base adapter hands
 * each row holder and item to convert. convert sizes the cover, loads the cover and a circular
 * teacher avatar with Glide, and links the avatar to the teacher's profile. It then fills the
 * title, viewer count and price texts. These values are set again on every bind, so a recycled row
 * does not keep them from an earlier item.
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
import com.app.meiyuan.util.NavigateUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class LiveOnLineListAdapter extends BaseRecyclerAdapter<LessonBean.DataBean.LiveOnlineBean>{

    /**
     * Half the screen width after subtracting ten density units; e.g. with 1080 and 3 from
     * Constants, (1080 - 30) / 2 = 525. It is computed once per adapter, so a later change in
     * screen size is not picked up.
     */
    private int commonwidth = (int) ((Constants.getScreenWidth() - Constants.getScreenDensity() * 10) / 2f);
    public LiveOnLineListAdapter(Context context, @Nullable List<LessonBean.DataBean.LiveOnlineBean> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LessonBean.DataBean.LiveOnlineBean item, int position, List payloads) {

        ImageView videoImg= (ImageView) helper.getView(R.id.video_img);
        ImageView teacherIcon= (ImageView) helper.getView(R.id.teacher_icon);
        TextView videoPriceTv= (TextView) helper.getView(R.id.video_price_tv);
        TextView videoPriceDeleteTv= (TextView) helper.getView(R.id.video_price_delete_tv);
        TextView videoTimeTv= (TextView) helper.getView(R.id.video_time);
        TextView tvShengyuTime= (TextView) helper.getView(R.id.tv_shengyu_time);
        LinearLayout tuang_tag_ly= (LinearLayout) helper.getView(R.id.tuanggou_tag_ly);
        TextView videoLookTv= (TextView) helper.getView(R.id.video_looknum);
        TextView videoTitle= (TextView) helper.getView(R.id.video_title);
        TextView teacherName= (TextView) helper.getView(R.id.teacher_name);
        LinearLayout videoStatuesTv= (LinearLayout) helper.getView(R.id.video_new_status_llt);

        videoStatuesTv.setVisibility(View.VISIBLE);


        // The cover keeps a 0.56 height-to-width ratio: for a width of 525 the height is
        // (int)(0.56 * 525) = 294, and FIT_XY stretches the image to exactly that box.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(commonwidth, (int) (0.56 * commonwidth));
        videoImg.setLayoutParams(params);
        videoImg.setScaleType(ImageView.ScaleType.FIT_XY);

        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(item.live_thumb_url).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                .skipMemoryCache(true).into(videoImg);

        // item.userinfo must be non-null here, in the click handler and for the teacher name
        // below, since its fields are read with no check; both loads go through the application
        // context.
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(item.userinfo.avatar)
                .transform(new GlideCircleTransform(BaseApplication.getInstance().getApplicationContext())).into(teacherIcon);

        teacherIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateUtil.gotoUserInfo(getContext(),item.userinfo.uid, false);
            }
        });

        teacherName.setText(item.userinfo.sname);
        videoTitle.setText(item.live_title);
        videoLookTv.setText(item.hits+"人看过");
        videoPriceTv.setText(item.recording_price);
    }
}

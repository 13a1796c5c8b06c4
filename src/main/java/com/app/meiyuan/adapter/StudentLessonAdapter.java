/*
 * Fills a list of course cards from course beans: thumbnail, round teacher avatar that opens the
 * teacher's profile, title, view count, video length and price tags. getView reuses a ViewHolder
 * kept in the view's tag and sizes the thumbnail from a width fixed when the adapter is built. It
 * then picks which price is current and which is shown as the old price. Both are passed, together
 * with the group-buy, free and bought flags, to FufeiTagController.
 */
package com.app.meiyuan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.LessonRemObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.ui.gongyong.FufeiTagController;
import com.app.meiyuan.util.NavigateUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class StudentLessonAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<LessonRemObject.CourseListBean> data;
    /**
     * This is half the screen width after removing 10 density-scaled pixels, and it is computed
     * once when the adapter is made. Example: 1080 px at density 3 gives (1080 − 30) / 2 = 525.
     */
    private int commonwidth = (int) ((Constants.getScreenWidth() - (5 + 5) * Constants.getScreenDensity()) / 2);

    public StudentLessonAdapter(Context context, List<LessonRemObject.CourseListBean> data) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data != null ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_video3, null);
            holder.video_img = (ImageView) convertView.findViewById(R.id.video_img);
            holder.teacher_icon = (ImageView) convertView.findViewById(R.id.teacher_icon);
            holder.fufei_tag = (ImageView) convertView.findViewById(R.id.fufei_tag);
            holder.yifu_tag = (ImageView) convertView.findViewById(R.id.yifu_tag);
            holder.status_llt = convertView.findViewById(R.id.video_new_status_llt);
            holder.video_time = (TextView) convertView.findViewById(R.id.video_time);
            holder.priceTv = (TextView) convertView.findViewById(R.id.video_price_tv);
            holder.priceDeleteTv = (TextView) convertView.findViewById(R.id.video_price_delete_tv);
            holder.tv_shengyu_time = (TextView) convertView.findViewById(R.id.tv_shengyu_time);
            holder.video_looknum = (TextView) convertView.findViewById(R.id.video_looknum);
            holder.video_title = (TextView) convertView.findViewById(R.id.video_title);
            holder.teacher_name = (TextView) convertView.findViewById(R.id.teacher_name);
            holder.ly_lesson = (LinearLayout) convertView.findViewById(R.id.ly_lesson);
            holder.tuanggou_tag_ly = (LinearLayout) convertView.findViewById(R.id.tuanggou_tag_ly);
            holder.img_ly = (RelativeLayout) convertView.findViewById(R.id.img_ly);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final LessonRemObject.CourseListBean item = (LessonRemObject.CourseListBean) getItem(position);
        holder.status_llt.setVisibility(View.VISIBLE);
        // The thumbnail is 0.56 of the shared width tall; with 525 px that is (int) 294.0 = 294.
        // FIT_XY then stretches the image to exactly that box.
        RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(commonwidth, (int) (commonwidth * 0.56));
        holder.video_img.setLayoutParams(mParams);
        holder.video_img.setScaleType(ImageView.ScaleType.FIT_XY);
        // Both image loads use the application context, so Glide ties these requests to the
        // application's lifetime rather than to an activity's.
        Glide.with(BaseApplication.getInstance().getApplicationContext())
                .load(item.thumb_url)
                .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                .skipMemoryCache(true)
                .into(holder.video_img);
        //老师头像
        Glide.with(BaseApplication.getInstance().getApplicationContext())
                .load(item.userinfo.avatar)
                .transform(new GlideCircleTransform(context))
                .into(holder.teacher_icon);
        //老师头像跳转
        holder.teacher_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateUtil.gotoUserInfo(context, item.userinfo.uid, false);
            }
        });
        //老师名字
        holder.teacher_name.setText(item.userinfo.sname);
        //课程标题
        holder.video_title.setText(item.title);
        holder.video_looknum.setText(item.hits + "人看过");
        //视频时长
        holder.video_time.setText(AppUtils.TimeUtil.videoTimeFormat(item.video_legth, false));

        String priceText = null;
        String priceOldText = null;
        // When buy_type is "1", video_price is the current price; any other value, null included,
        // uses course_sale_price. TextUtils.equals compares safely against null.
        if (TextUtils.equals(item.buy_type, "1")) {
            priceText = item.video_price;
        } else {
            priceText = item.course_sale_price;
        }

        // With a group buy, the old price is the same as the current price; without one,
        // course_price is the old price. Example: buy_type "2", course_sale_price "99",
        // course_price "199" and no group buy give current 99 and old 199.
        if (item.groupbuy != null) {
            priceOldText = priceText;
        } else {
            priceOldText = item.course_price;
        }
        FufeiTagController.setVideoPriceTag(holder.tuanggou_tag_ly, holder.tv_shengyu_time, holder.priceTv, holder.priceDeleteTv, item.groupbuy, priceText, priceOldText, item.is_free, item.buy_status);


        return convertView;
    }

    public class ViewHolder {
        ImageView fufei_tag, video_img, teacher_icon, yifu_tag;
        TextView priceDeleteTv, tv_shengyu_time, video_time, priceTv, video_looknum, video_title, teacher_name;
        View status_llt;
        LinearLayout ly_lesson, tuanggou_tag_ly;
        RelativeLayout img_ly;
    }

}

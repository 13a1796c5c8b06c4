/*
 * Shows recommended courses as a list of cards. Each card has a sized thumbnail, teacher avatar
 * and name, title, view count, duration and payment tags. getView recycles rows through a holder
 * kept in the view's tag and rebinds every field from the course at that position. Tapping the
 * avatar opens the teacher's profile, and tapping the card opens the course detail screen with the
 * course id as the LESSON_ID extra.
 */
package com.app.meiyuan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.app.meiyuan.ui.gongyong.FufeiTagController;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
import com.app.meiyuan.util.NavigateUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class LessonAdapter extends BaseAdapter {

    /**
     * Half the screen width after removing 10 dp, computed once when the adapter is built.
     * Example: a width of 1080 px and a density of 3 give (1080 - 30) / 2 = 525 px.
     */
    private int commonwidth =  (int) ((Constants.getScreenWidth() - Constants.getScreenDensity() * 10.0F) / 2.0F); // 公共宽度
    private LayoutInflater inflater;
    /**
     * May be null. In that case getCount returns 0 and getItem returns null, so the list shows no
     * rows.
     */
    private List<LessonRemObject.CourseListBean> data;
    private Context context;

    public LessonAdapter(Context context,List<LessonRemObject.CourseListBean> data) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (data != null) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are looked up once per inflated row, and recycled rows reach them again through
        // the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_video3, null);
            holder.video_img = (ImageView) convertView.findViewById(R.id.video_img);
            holder.teacher_icon = (ImageView) convertView.findViewById(R.id.teacher_icon);
            holder.fufei_tag=(ImageView)convertView.findViewById(R.id.fufei_tag);
            holder.yifu_tag=(ImageView)convertView.findViewById(R.id.yifu_tag);
            holder.video_time = (TextView) convertView.findViewById(R.id.video_time);
            holder.video_looknum = (TextView) convertView.findViewById(R.id.video_looknum);
            holder.video_title = (TextView) convertView.findViewById(R.id.video_title);
            holder.teacher_name = (TextView) convertView.findViewById(R.id.teacher_name);
            holder.ly_lesson = (LinearLayout) convertView.findViewById(R.id.ly_lesson);
            holder.img_ly = (RelativeLayout) convertView.findViewById(R.id.img_ly);
            holder.tuanggou_tag_ly = (LinearLayout) convertView.findViewById(R.id.tuanggou_tag_ly);
            holder.tv_shengyu_time = (TextView) convertView.findViewById(R.id.tv_shengyu_time);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final LessonRemObject.CourseListBean item = (LessonRemObject.CourseListBean) getItem(position);
        // Sizes the thumbnail to commonwidth by 56% of it. With 525 px that is 525 by (int) 294.0
        // = 294 px, and FIT_XY then stretches the image to exactly that box.
        RelativeLayout.LayoutParams imgll = new RelativeLayout.LayoutParams(commonwidth,(int)(commonwidth*0.56));
        holder.video_img.setLayoutParams(imgll);
        holder.video_img.setScaleType(ImageView.ScaleType.FIT_XY);
        // skipMemoryCache(true) keeps Glide from reusing a bitmap from its memory cache, so each
        // bind reloads the thumbnail.
        Glide.with(BaseApplication.getInstance().getApplicationContext())
                .load(item.thumb_url).placeholder(
                MyPlaceDrawable.getinstens().getDefultDrawableId()).skipMemoryCache(true)
                .into(holder.video_img);


        // The avatar is cropped to a circle by GlideCircleTransform and, unlike the thumbnail,
        // gets no placeholder.
        Glide.with(BaseApplication.getInstance().getApplicationContext())
                .load(item.userinfo.avatar).transform(new GlideCircleTransform(context)).into(holder.teacher_icon);

        // item is final, so this listener and the card's listener act on the course bound now and
        // not on an earlier course from a recycled row.
        holder.teacher_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigateUtil.gotoUserInfo(context,item.userinfo.uid, false);
            }
        });

        holder.teacher_name.setText(item.userinfo.sname);

        holder.video_title.setText(item.title);
        // Appending an empty string makes setText always receive a string. An int argument would
        // otherwise be treated as a resource id.
        holder.video_looknum.setText(item.hits + "");
        // video_legth is a count of seconds as a decimal string, and Long.valueOf throws on
        // anything else. Example: "125" gives 125 / 60 = 2 and 125 % 60 = 5, shown as 2分5秒. When
        // it is empty, video_time is cleared.
        if (item.video_legth != null && !TextUtils.isEmpty(item.video_legth)) {

            int f = (int) (Long.valueOf(item.video_legth) / 60);
            int m = (int) (Long.valueOf(item.video_legth) % 60);
            holder.video_time.setText(f + "分" + m + "秒");
        } else {
            holder.video_time.setText("");
        }



        holder.ly_lesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LessonDetailsActivity.class);
                intent.putExtra("LESSON_ID", item.courseid);
                context.startActivity(intent);
            }
        });
        // Hands FufeiTagController the group-buy layout, the remaining-time text and the two tag
        // images, along with the course's groupbuy, is_free and buy_status values.
        FufeiTagController.setFufeiTag(holder.tuanggou_tag_ly, holder.tv_shengyu_time, holder.fufei_tag, holder.yifu_tag, item.groupbuy, item.is_free, item.buy_status);

        return convertView;
    }

    /**
     * Per-row cache of the views that getView writes, filled once when a row is inflated.
     */
    public class ViewHolder {
        ImageView video_img;
        ImageView teacher_icon;


        TextView video_time;
        TextView video_looknum;
        TextView video_title;
        TextView teacher_name;
        ImageView fufei_tag;
        ImageView yifu_tag;
        LinearLayout ly_lesson;
        RelativeLayout img_ly;
        LinearLayout tuanggou_tag_ly;
        TextView tv_shengyu_time;
    }
}

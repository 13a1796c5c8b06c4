/*
 * Shows course cards from LessonRemObject course beans, sized for two per screen width. Each card
 * has a thumbnail, teacher avatar and name, title, view count, duration and price tags. Each touch
 * target leads somewhere different. The avatar opens the teacher's profile, and the lesson area
 * opens LessonDetailsActivity with the course id. The whole card reports to an optional listener
 * through the adapter's own onClick, which reads a bean that the bind step stores as the card's
 * tag.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.LessonViewHolder;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.LessonRemObject;
import com.app.meiyuan.bean.PublicLessonListObject;
import com.app.meiyuan.bean.TricksDetailBean;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.ui.gongyong.FufeiTagController;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
import com.app.meiyuan.util.NavigateUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class NewGridRcycleLessonAdapter extends RecyclerView.Adapter<LessonViewHolder> implements View.OnClickListener {
    private List<LessonRemObject.CourseListBean> list;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Half the screen width after an 8dp gap, in pixels. At 1080 px and density 3 this is (1080 -
     * 24) / 2 = 528. It is computed once, when the adapter is built.
     */
    private int commonwidth = (int) ((Constants.getScreenWidth() - 8.0F * Constants.getScreenDensity()) / 2.0F);
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public NewGridRcycleLessonAdapter(Context context, List<LessonRemObject.CourseListBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public LessonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_video, parent, false);
        LessonViewHolder holder = new LessonViewHolder(view);
        // The card's click is wired to this adapter once per holder. The data it needs comes from
        // the tag set in onBindViewHolder, so it follows whichever row the holder currently shows.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final LessonViewHolder holder, int position) {
        final LessonRemObject.CourseListBean item = list.get(position);

        // The thumbnail height is 0.56 of its width, truncated, so a width of 528 gives 295.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(commonwidth, (int) (commonwidth * 0.56));
        holder.video_img.setLayoutParams(params);
        holder.video_img.setScaleType(ImageView.ScaleType.FIT_XY);
        // The thumbnail skips Glide's memory cache, so each bind loads it from the disk cache or
        // its source.
        Glide.with(BaseApplication.getInstance().getApplicationContext())
                .load(item.thumb_url)
                .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                .skipMemoryCache(true)
                .into(holder.video_img);
        Glide.with(BaseApplication.getInstance().getApplicationContext())
                .load(item.userinfo.avatar)
                .transform(new GlideCircleTransform(context))
                .into(holder.teacher_icon);
        // A new listener is made on each bind so that it captures this row's item.
        holder.teacher_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateUtil.gotoUserInfo(context, item.userinfo.uid, false);
            }
        });
        holder.teacher_name.setText(item.userinfo.sname);
        holder.video_title.setText(item.title);
        holder.video_looknum.setText(item.hits + "人看过");
        holder.video_time.setText(AppUtils.TimeUtil.videoTimeFormat(item.video_legth, false));
        holder.status_llt.setVisibility(View.VISIBLE);
        // buy_type "1" shows the video price; any other value, null included, shows the course
        // sale price.
        String tvCopy = TextUtils.equals(item.buy_type, "1") ? item.video_price : item.course_sale_price;
        // 团购时原价显示当前售价，否则显示课程原价
        String originalPrice = item.groupbuy != null ? tvCopy : item.course_price;
        FufeiTagController.setVideoPriceTag(holder.tuanggou_tag_ly, holder.tv_shengyu_time, holder.priceTv, holder.priceDeleteTv,
                item.groupbuy, tvCopy, originalPrice, item.is_free, item.buy_status);

        holder.ly_lesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LessonDetailsActivity.class);
                // The course id is passed under the extra key LESSON_ID.
                intent.putExtra("LESSON_ID", item.courseid);
                context.startActivity(intent);
            }
        });
        // The listener takes a PublicLessonListObject.DataBean, so the row carries the course id in one.
        PublicLessonListObject.DataBean data = new PublicLessonListObject.DataBean();
        data.setCourseid(item.courseid);
        holder.itemView.setTag(data);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // A tag of the TricksDetailBean course type reports with null data. Any other tag is
            // cast to DataBean, which is what onBindViewHolder stores, and a null tag passes
            // through as null.
            if (v.getTag() instanceof TricksDetailBean.DataBean.CourseListBean) {
                mOnItemClickListener.onItemClick(v, null);
            } else {
                mOnItemClickListener.onItemClick(v, (PublicLessonListObject.DataBean) v.getTag());
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, PublicLessonListObject.DataBean data);
    }
}

/*
 * Binds recommended lesson entries into two-column video cards, with a thumbnail, a round teacher
 * avatar, a title, a view count, a duration and a price tag. The submitter uid and the recommended
 * course ids given to the constructor are kept only to decide whether the lesson-detail launch
 * carries the recommendation extras. Clicks are handled per row by listeners attached in
 * onBindViewHolder; the adapter-level click handler only forwards to a listener registered through
 * setOnItemClickListener.
 */
package com.app.meiyuan.adapter;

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
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.LessonRemObject;
import com.app.meiyuan.bean.PublicLessonListObject;
import com.app.meiyuan.bean.TricksDetailBean;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.ui.gongyong.FufeiTagController;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
import com.app.meiyuan.util.NavigateUtil;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Module指导老师课程列表适配器实现.
 */

public class CorrectRemLessonAdapter extends RecyclerView.Adapter<LessonViewHolder>  implements View.OnClickListener{
    private List<LessonRemObject.CourseListBean> list;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Half the screen width after 8dp of total spacing is removed, so two cards fit per row; for
     * example, a 1080 px screen at density 3 gives (1080 - 24) / 2 = 528 px.
     */
    private int commonwidth = (int) ((Constants.getScreenWidth() - Constants.getScreenDensity() * 8) / 2);
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * Callback for clicks on a whole row view; it is only invoked when one has been set.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, PublicLessonListObject.DataBean data);
    }

    /**
     * submit_uid and recommend_courseids are stored for the recommendation check made when a
     * lesson card is tapped.
     */
    public CorrectRemLessonAdapter(Context context, List<LessonRemObject.CourseListBean> objects,String submit_uid,String recommend_courseids) {
        this.context = context;
        this.list = objects;
        this.submit_uid=submit_uid;
        this.recommend_courseids=recommend_courseids;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public LessonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_video, parent, false);
        LessonViewHolder holder = new LessonViewHolder(view);
        // The adapter itself handles clicks on every inflated row, through onClick below.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(LessonViewHolder holder, int position) {
        final LessonRemObject.CourseListBean item = list.get(position);
        // Rebuilt on each bind so a recycled card always gets the 0.56 height ratio; 528 px wide
        // gives 295 px high.
        RelativeLayout.LayoutParams videoImageParams = new RelativeLayout.LayoutParams(commonwidth, (int) (commonwidth * 0.56));
        holder.video_img.setLayoutParams(videoImageParams);
        holder.video_img.setScaleType(ImageView.ScaleType.FIT_XY);

            // The thumbnail skips the memory cache, so each bind loads it again from disk or the
            // network.
            Glide.with(BaseApplication.getInstance().getApplicationContext()).load(item.thumb_url).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                    .skipMemoryCache(true).into(holder.video_img);

        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(item.userinfo.avatar).
                transform(new GlideCircleTransform(context)).into(holder.teacher_icon);
        holder.teacher_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigateUtil.gotoUserInfo(context, item.userinfo.uid, false);
            }
        });

        holder.teacher_name.setText(item.userinfo.sname);
        holder.video_title.setText(item.title);
        // Tapping the card logs an analytics event, then opens the lesson detail screen with the
        // course id.
        holder.ly_lesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UMEventActionUtils.uMEventAction(context,"click_remark_detail_lesson");
                Intent intent = new Intent(context, LessonDetailsActivity.class);
                intent.putExtra("LESSON_ID", item.courseid);
                // The teacher uid and RECOMMEND_FROM "1" are added only for a logged-in viewer
                // whose id equals submit_uid, and only when recommend_courseids is non-empty.
                // submit_uid must not be null at this point, because equals is called on it.
                if(AccountManager.getInstance().isLogin()&&submit_uid.equals(AccountManager.getInstance().getUserId())&&recommend_courseids!=null&&!("").equals(recommend_courseids)){
                    intent.putExtra("TEACHERUID",item.teacheruid);
                    intent.putExtra("RECOMMEND_FROM","1");
                }
                context.startActivity(intent);
            }
        });

        holder.video_looknum.setText(item.hits + "人看过");

        holder.video_time.setText(AppUtils.TimeUtil.videoTimeFormat(item.video_legth, false));
        //价格
        String price = null;
        // A buy_type of "1" shows the video price, and any other value shows the course sale
        // price.
        if (TextUtils.equals(item.buy_type, "1")) {
            price = item.video_price;
        } else {
            price = item.course_sale_price;
        }
        String disprice = null;
        // During a group buy the struck-through price is the same as the shown price; otherwise it
        // is the full course price.
        if (item.groupbuy != null) {
            disprice = price;
        } else {
            disprice = item.course_price;
        }
        holder.status_llt.setVisibility(View.VISIBLE);

        FufeiTagController.setVideoPriceTag(holder.tuanggou_tag_ly,holder.tv_shengyu_time,holder.priceTv,holder.priceDeleteTv,
                item.groupbuy,price,disprice,item.is_free,item.buy_status);

    }

    @Override
    public void onClick(View view) {
        // A click does nothing until a listener is registered. A tag of the trick-detail course
        // type is forwarded with null data.
        if (mOnItemClickListener != null) {
            if (view.getTag() instanceof TricksDetailBean.DataBean.CourseListBean) {
                mOnItemClickListener.onItemClick(view, null);
            } else {
                mOnItemClickListener.onItemClick(view, (PublicLessonListObject.DataBean) view.getTag());
            }
        }
    }
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty rather than throwing.
        return list != null ? list.size() : 0;
    }
    /**
     * Set only by the constructor and read in the lesson click handler.
     */
    private String submit_uid;
    private String recommend_courseids;
}

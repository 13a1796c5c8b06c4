/*
 * Lists lessons as half-width cards showing a cover, the teacher's avatar and name, a title, view
 * count, video length and a price tag. Each row is created with this adapter as click listener and
 * carries its bound item as tag, which onClick forwards to the listener from
 * setOnItemClickListener. Tapping the avatar opens that teacher's user page instead. The price tag
 * is built by FufeiTagController from a sale price and an original price, both chosen from the
 * item's buy type and group-buy state.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.LessonViewHolder;
import com.app.meiyuan.bean.PublicLessonListObject;
import com.app.meiyuan.bean.TricksDetailBean;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.ui.gongyong.FufeiTagController;
import com.app.meiyuan.util.NavigateUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class NewMoreLessonListAdapter extends RecyclerView.Adapter<LessonViewHolder> implements View.OnClickListener {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, PublicLessonListObject.DataBean data);
    }

    private Context context;
    private List<PublicLessonListObject.DataBean> list;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private LayoutInflater inflater;
    /**
     * Card width is half the screen width after an 8 density-unit gap, computed once when the
     * adapter is created.
     */
    private int commonwidth = (int) ((Constants.getScreenWidth() - Constants.getScreenDensity() * 8) / 2);


    public NewMoreLessonListAdapter(Context context, List<PublicLessonListObject.DataBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public LessonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_video, parent, false);
        LessonViewHolder holder = new LessonViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(LessonViewHolder holder, int position) {
        final PublicLessonListObject.DataBean item = list.get(position);

        // Cover height is 0.56 of the width, so a 528 px wide cover gets (int) 295.68 = 295 px.
        // FIT_XY then stretches the image to exactly that box.
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(commonwidth, (int) (commonwidth * 0.56));  //根据屏幕宽度动态设置视频封面图的大小
        holder.video_img.setLayoutParams(rp);
        holder.video_img.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context).load(item.getThumb_url()).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).skipMemoryCache(true).into(holder.video_img);

        // The avatar is drawn through GlideCircleTransform, and no placeholder is given for it.
        Glide.with(context).load(item.getUserinfo().getAvatar()).transform(new GlideCircleTransform(context)).into(holder.teacher_icon);
        // A new listener on each bind replaces the one left by the holder's previous item. It
        // captures the final item, so the tap opens the current row's user rather than the row's
        // own click.
        holder.teacher_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateUtil.gotoUserInfo(context, item.getUserinfo().getUid(), false);
            }
        });
        holder.teacher_name.setText(item.getUserinfo().getSname());
        holder.video_title.setText(item.getTitle());
        holder.video_looknum.setText(item.getHits() + "人看过");
        holder.video_time.setText(AppUtils.TimeUtil.videoTimeFormat(item.getVideo_legth(), false));
        holder.status_llt.setVisibility(View.VISIBLE);

        /*设置拼团课样式*/
        String sale_price = "";
        // A buy_type of "1" takes the video's own price. Any other value, null included since
        // TextUtils.equals is null-safe, takes the course sale price.
        if (TextUtils.equals(item.buy_type, "1")) {
            sale_price = item.video_price;
        } else {
            sale_price = item.course_sale_price;
        }

        // Without a group buy, the original price is the course list price. With one, it is the
        // same string as the sale price.
        String origin_price = item.groupbuy == null ? item.course_price : sale_price;
        FufeiTagController.setVideoPriceTag(holder.tuanggou_tag_ly, holder.tv_shengyu_time, holder.priceTv, holder.priceDeleteTv, item.groupbuy, sale_price, origin_price, item.is_free, item.buy_status);
        // onClick reads this tag back, so it must be written on every bind.
        holder.itemView.setTag(item);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (list == null) ? 0 : list.size();
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            if (view.getTag() instanceof TricksDetailBean.DataBean.CourseListBean) {
                mOnItemClickListener.onItemClick(view, null);
            } else {
                mOnItemClickListener.onItemClick(view, ((PublicLessonListObject.DataBean) view.getTag()));
            }
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}

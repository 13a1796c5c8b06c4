/*
 * Shows lesson cards from one of two data sources, picked by the constructor: a list of
 * PublicLessonListObject.DataBean (inputType 0) or a TricksDetailBean course list (inputType 1).
 * Both branches of onBindViewHolder fill the same layout the same way. They set a thumbnail sized
 * to the cell width, a circular teacher avatar, name, title, view count and duration. The price
 * display is handed to FufeiTagController. Every row's root view uses this adapter as its click
 * listener, and onClick gets the bound item back from the view tag. Avatar clicks navigate
 * straight to the teacher's or user's page.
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
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.PublicLessonListObject;
import com.app.meiyuan.bean.TricksDetailBean;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.framework.ui.personal.TeacherInformationActivity;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.ui.gongyong.FufeiTagController;
import com.app.meiyuan.util.NavigateUtil;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 最新课程
 */

public class NewLessonListAdapter extends RecyclerView.Adapter<LessonViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<PublicLessonListObject.DataBean> list;
    private LayoutInflater inflater;
    /**
     * Width of one cell: the screen width minus 8 density-scaled units, then halved. For example,
     * (1080 - 24) / 2 = 528 on a 1080 px, density-3 screen.
     */
    private int commonwidth = (int) ((Constants.getScreenWidth() - 1 * Constants.getScreenDensity() * 8) / 2.0f);
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private List<TricksDetailBean.DataBean.CourseListBean> tricksDetailList;
    /**
     * Stays 0 when the first constructor is used, since only the second one assigns it.
     */
    private int inputType; //0 代表最新课程 1代表详情热门课程列表

    /**
     * Used for the latest-lesson list. tricksDetailList stays null and inputType stays 0.
     */
    public NewLessonListAdapter(Context context, List<PublicLessonListObject.DataBean> list) {
        this.mContext = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Used for the course list of a detail page. list stays null, so type must be 1 for any rows
     * to show; any other value makes getItemCount return 0.
     */
    public NewLessonListAdapter(Context context, List<TricksDetailBean.DataBean.CourseListBean> tricksDetailList,int type) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        this.tricksDetailList = tricksDetailList;
        this.inputType = type;
    }

    @Override
    public LessonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_video2, parent, false);
        LessonViewHolder holder = new LessonViewHolder(view);
        // One listener, the adapter itself, serves every row. It depends on onBindViewHolder
        // tagging itemView with the bound item.
        view.setOnClickListener(this);
        return holder;

    }

    @Override
    public void onBindViewHolder(final LessonViewHolder holder, final int position) {


        if (inputType == 1) {
            final TricksDetailBean.DataBean.CourseListBean itemTricks = tricksDetailList.get(position);

            // Thumbnail height is 0.56 of the cell width. For a 528 px cell the height is (int)
            // 295.68 = 295.
            holder.video_img.setLayoutParams(new RelativeLayout.LayoutParams(commonwidth, (int) (commonwidth * 0.56)));
            holder.video_img.setScaleType(ImageView.ScaleType.FIT_XY);
            // Glide is tied to the application context, not the adapter's context, and skips the
            // memory cache for thumbnails.
            Glide.with(BaseApplication.getInstance().getApplicationContext())
                    .load(itemTricks.getThumb_url()).
                    placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).
                    skipMemoryCache(true)
                    .into(holder.video_img);
            // The avatar is cropped to a circle by GlideCircleTransform.
            Glide.with(BaseApplication.getInstance().getApplicationContext())
                    .load(itemTricks.getUserinfo().getAvatar()).transform(new GlideCircleTransform(mContext)).into(holder.teacher_icon);
            holder.teacher_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigateUtil.gotoUserInfo(mContext, itemTricks.getUserinfo().getUid(), false);
                }
            });
            holder.teacher_name.setText(itemTricks.getUserinfo().getSname());

            holder.video_title.setText(itemTricks.getTitle());
            // The view count is shown with the "人看过" suffix appended to the hit count.
            holder.video_looknum.setText(itemTricks.getHits() + "人看过");
            // The stored video length is formatted for display by
            // AppUtils.TimeUtil.videoTimeFormat.
            holder.video_time.setText(AppUtils.TimeUtil.videoTimeFormat(itemTricks.getVideo_legth(), false));


            holder.status_llt.setVisibility(View.VISIBLE);
            // With buy_type "1" the shown price is video_price; otherwise it is
            // course_sale_price.
            String salePrice = TextUtils.equals(itemTricks.buy_type, "1") ? itemTricks.video_price : itemTricks.course_sale_price;
            // During a group buy the original price equals the shown price. Otherwise it is
            // course_price.
            String originalPrice = itemTricks.groupbuy != null ? salePrice : itemTricks.course_price;

            // The price view gets the group-buy data, both computed prices, the free flag and the
            // purchase status, and decides which of its views to show.
            FufeiTagController.setVideoPriceTag(holder.tuanggou_tag_ly, holder.tv_shengyu_time, holder.priceTv, holder
                    .priceDeleteTv, itemTricks.groupbuy, salePrice, originalPrice, itemTricks.is_free, itemTricks.buy_status);
            // This tag is what onClick later inspects.
            holder.itemView.setTag(itemTricks);
        } else {
            final PublicLessonListObject.DataBean item = list.get(position);
            holder.video_img.setLayoutParams(new RelativeLayout.LayoutParams(commonwidth, (int) (commonwidth * 0.56)));
            holder.video_img.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(BaseApplication.getInstance().getApplicationContext())
                    .load(item.getThumb_url()).
                            placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).
                            skipMemoryCache(true)
                    .into(holder.video_img);
            Glide.with(BaseApplication.getInstance().getApplicationContext()).load(item.getUserinfo().getAvatar()).transform(new GlideCircleTransform(mContext)).into(holder.teacher_icon);
            holder.teacher_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //认证达人进入达人详情页面
                    if (TextUtils.equals(item.getUserinfo().getIdentity_flag(), "2")) {
                        // Users whose identity_flag is "2" open TeacherInformationActivity with
                        // their uid and name as extras. All other users go to the generic
                        // user-info page.
                        Intent intent = new Intent(mContext, TeacherInformationActivity.class);
                        intent.putExtra("teacherUid", item.getUserinfo().getUid());
                        intent.putExtra("teacherName", item.getUserinfo().getSname());
                        mContext.startActivity(intent);
                    } else {
                        NavigateUtil.gotoUserInfo(mContext, item.getUserinfo().getUid(), false);
                    }
                }
            });
            holder.teacher_name.setText(item.getUserinfo().getSname());

            holder.video_title.setText(item.getTitle());
            holder.video_looknum.setText(item.getHits() + "人看过");
            holder.video_time.setText(AppUtils.TimeUtil.videoTimeFormat(item.getVideo_legth(), false));


            holder.status_llt.setVisibility(View.VISIBLE);
            // Prices follow the same rules as the detail-list branch: the buy_type "1" price or
            // the sale price, and the original price only outside a group buy.
            String salePrice = TextUtils.equals(item.buy_type, "1") ? item.video_price : item.course_sale_price;
            String originalPrice = item.groupbuy != null ? salePrice : item.course_price;

            FufeiTagController.setVideoPriceTag(holder.tuanggou_tag_ly, holder.tv_shengyu_time, holder
                    .priceTv, holder
                    .priceDeleteTv, item.groupbuy, salePrice, originalPrice, item.is_free, item.buy_status);
            // This tag is what onClick casts back to DataBean.
            holder.itemView.setTag(item);
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Items from the detail list reach the listener with null data, so the listener must
            // handle a null second argument. Only DataBean items are passed through.
            if (v.getTag() instanceof  TricksDetailBean.DataBean.CourseListBean) {
                mOnItemClickListener.onItemClick(v,null);
            } else {
                mOnItemClickListener.onItemClick(v, (PublicLessonListObject.DataBean) v.getTag());
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, PublicLessonListObject.DataBean datas);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Counts whichever list inputType selects, and treats a null list as empty.
        if (inputType == 1) {
            return tricksDetailList == null ? 0 : tricksDetailList.size();
        } else {
            return list == null ? 0 : list.size();
        }
    }
}

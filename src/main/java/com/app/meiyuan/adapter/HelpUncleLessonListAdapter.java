/*
 * Lays out lesson cards for a RecyclerView, each with a fixed-ratio thumbnail, the teacher's round
 * avatar and name, title, view count, duration and a price tag. The adapter is the click listener
 * for every row: it reads the bound item back from the row's tag and hands it to the listener set
 * through setOnItemClickListener. The avatar gets its own handler, which opens a teacher page or a
 * general user page depending on the teacher's identity flag. Thumbnail size is computed once per
 * adapter from the screen width and density.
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
import com.app.meiyuan.bean.HelpUncleLessonListObject;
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

public class HelpUncleLessonListAdapter extends RecyclerView.Adapter<LessonViewHolder> implements View.OnClickListener {

    private List<HelpUncleLessonListObject.DataBean.ListBean> list;
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Half the screen width after subtracting 8 density-scaled pixels, for two columns; a 1080 px
     * screen at density 3 gives (1080 - 24) / 2 = 528 px.
     */
    private int commonwidth = (int) ((Constants.getScreenWidth() - 8 * Constants.getScreenDensity()) / 2);

    public HelpUncleLessonListAdapter(Context mContext, List<HelpUncleLessonListObject.DataBean.ListBean> list) {
        this.mContext = mContext;
        this.list = list;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public LessonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_video2, parent, false);
        LessonViewHolder holder = new LessonViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(LessonViewHolder holder, int position) {


        final HelpUncleLessonListObject.DataBean.ListBean item = list.get(position);

        // Height is 0.56 of the width, so 528 px wide gives (int) 295.68 = 295 px tall; FIT_XY
        // then stretches the thumbnail to fill exactly that box.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(commonwidth, (int) (commonwidth * .56));
        holder.video_img.setLayoutParams(layoutParams);
        holder.video_img.setScaleType(ImageView.ScaleType.FIT_XY);
        // skipMemoryCache makes each bind fetch the thumbnail again instead of reusing Glide's
        // memory cache; the placeholder shows until the image arrives.
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(item.getThumb_url())
                .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                .skipMemoryCache(true)
                .into(holder.video_img);

        Glide.with(BaseApplication.getInstance().getApplicationContext())
                .load(item.getUserinfo().getAvatar())
                .transform(new GlideCircleTransform(mContext))
                .into(holder.teacher_icon);

        // A fresh listener is set on each bind so it captures the current item, replacing the one
        // a recycled holder carried.
        holder.teacher_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Identity flag "2" opens TeacherInformationActivity with uid and name extras; any
                // other value, including null since TextUtils.equals accepts null, goes to the
                // general user page.
                if (TextUtils.equals(item.getUserinfo().getIdentity_flag(), "2")) {
                    Intent in1 = new Intent(mContext, TeacherInformationActivity.class);
                    in1.putExtra("teacherUid", item.getUserinfo().getUid());
                    in1.putExtra("teacherName", item.getUserinfo().getSname());
                    mContext.startActivity(in1);
                } else {
                    NavigateUtil.gotoUserInfo(mContext, item.getUserinfo().getUid(), false);
                }
            }
        });
        holder.teacher_name.setText(item.getUserinfo().getSname());


        holder.video_title.setText(item.getTitle());
        // The view count is joined with a fixed suffix into the label text.
        String num = item.getHits() + "人看过";
        holder.video_looknum.setText(num);
        holder.video_time.setText(AppUtils.TimeUtil.videoTimeFormat(item.getVideo_legth(), false));
        holder.status_llt.setVisibility(View.VISIBLE);
        String nowPrice;
        // Buy type "1" takes the video price as the current price, any other value takes the
        // course sale price; the course price is always passed as the original price.
        if (TextUtils.equals(item.getBuy_type(), "1")) {
            nowPrice = item.getVideo_price();
        } else {
            nowPrice = item.getCourse_sale_price();
        }
        String originalprice = item.getCourse_price();

        // The buy status is turned into a String by concatenation with an empty string before
        // being handed over with the prices and free flag.
        FufeiTagController.setVideoPriceTag(holder.tuanggou_tag_ly, holder.tv_shengyu_time, holder.priceTv, holder.priceDeleteTv, null, nowPrice, originalprice, item.getIs_free(), "" + item.getBuy_status());

        holder.itemView.setTag(item);
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // A tag of the TricksDetailBean course type sends null to the listener instead of a
            // failed cast; every other tag is cast to this adapter's item type.
            if (view.getTag() instanceof TricksDetailBean.DataBean.CourseListBean) {
                mOnItemClickListener.onItemClick(view, null);
            } else {
                mOnItemClickListener.onItemClick(view, (HelpUncleLessonListObject.DataBean.ListBean) view.getTag());
            }
        }
    }

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private int inputType;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, HelpUncleLessonListObject.DataBean.ListBean listBean);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return list != null ? list.size() : 0;
    }
}

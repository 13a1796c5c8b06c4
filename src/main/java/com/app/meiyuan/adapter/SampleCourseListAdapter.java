/*
 * Binds a list of lesson beans into course cards sized from the screen width. Each card shows a
 * thumbnail, title, hit count and duration, plus an optional price and commission row and an
 * optional recommendation count. onBindViewHolder fills a card from list.get(position) and stores
 * that bean as the tag on both the card and its check_course view. A card tap goes to the listener
 * from setOnItemClickListener, and a check_course tap to the one from setOnItemClickListener2,
 * each with the tagged bean and the bound position.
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
import com.app.meiyuan.adapter.ViewHolder.ChooseCourseViewHolder;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.PublicLessonListObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.util.List;

public class SampleCourseListAdapter extends RecyclerView.Adapter<ChooseCourseViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    //课程集合
    private List<PublicLessonListObject.DataBean> list;

    /**
     * Card width in pixels is half the screen width left after subtracting 20 dp. For example, a
     * 1080 px screen at density 3 gives (1080 - 60) / 2 = 510. It is computed once, when the
     * adapter is built.
     */
    private int commonwidth = (int) ((Constants.getScreenWidth() - 20.0F * Constants.getScreenDensity()) / 2.0F);//图片宽度

    /**
     * 构造器 传递数据
     *
     * @param context
     * @param list
     */
    public SampleCourseListAdapter(Context context, List<PublicLessonListObject.DataBean> list) {
        this.mContext = context;
        this.list = list;
        this.inflater = LayoutInflater.from(mContext);

    }

    @Override
    public ChooseCourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_choose_course_pop, parent, false);
        ChooseCourseViewHolder viewHolder = new ChooseCourseViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ChooseCourseViewHolder holder, final int position) {
        PublicLessonListObject.DataBean data_bean = list.get(position);

        //图片高度为宽度的0.56倍
        RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(commonwidth, (int) (commonwidth * 0.56));
        // With a 510 px width the height is (int)(510 × 0.56) = 285 px; these params replace
        // whatever the layout file gave course_layout.
        holder.course_layout.setLayoutParams(linearLayoutParams);

        holder.video_img.setScaleType(ImageView.ScaleType.FIT_XY);
        // The load is bound to the application context rather than the hosting screen and skips
        // Glide's memory cache; the placeholder shows until the thumbnail arrives.
        Glide.with(BaseApplication.getInstance().getApplicationContext())
                .load(data_bean.getThumb_url()).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).skipMemoryCache(true).into(holder.video_img);
        holder.video_title.setText(data_bean.getTitle());
        holder.video_looknum.setText(data_bean.getHits());

        // Cleared first because holders are recycled; a bean with no length would otherwise keep
        // the previous item's duration.
        holder.video_time.setText("");
        // The length is whole seconds and must parse as a long. For example, "125" gives 125 / 60
        // = 2 and 125 % 60 = 5, shown as 2分5秒. Minutes are not capped, so "3700" shows 61分40秒.
        if (data_bean.getVideo_legth() != null && !TextUtils.isEmpty(data_bean.getVideo_legth())) {
            String minute_video = ((int) (Long.valueOf(data_bean.getVideo_legth()) / 60)) + "";
            String second_video = ((int) (Long.valueOf(data_bean.getVideo_legth()) % 60)) + "";
            holder.video_time.setText(minute_video + "分" + second_video + "秒");
        }

        // The price row appears only when is_free is exactly "1". Both texts are reset so a
        // recycled card shows no old price, and a buy_type other than "1" or "2" leaves them
        // empty.
        if ("1".equals(data_bean.getIs_free())) {
            holder.price_layout.setVisibility(View.VISIBLE);
            holder.course_price.setText("");
            holder.bounty_fee.setText("");
            //视频
            if ("1".equals(data_bean.getBuy_type())) {
                holder.course_price.setText("￥" + data_bean.getVideo_price());

                // Commission shows only when both amounts are present. BigDecimal compares them by
                // value and returns 1 only when the Android figure is strictly larger. On a tie
                // such as "3.50" against "3.5", the iOS string is shown as stored.
                if (!TextUtils.isEmpty(data_bean.getTotal_bounty_fee()) && !TextUtils.isEmpty(data_bean.getTotal_bounty_fee_ios())) {
                    BigDecimal bounty_fee_android = new BigDecimal(data_bean.getTotal_bounty_fee());
                    BigDecimal bounty_fee_ios = new BigDecimal(data_bean.getTotal_bounty_fee_ios());

                    if (bounty_fee_android.compareTo(bounty_fee_ios) == 1) {//安卓大于苹果
                        holder.bounty_fee.setText("提成￥" + data_bean.getTotal_bounty_fee());
                    } else {
                        holder.bounty_fee.setText("提成￥" + data_bean.getTotal_bounty_fee_ios());
                    }
                }
            }
            //课程
            if ("2".equals(data_bean.getBuy_type())) {
                holder.course_price.setText("￥" + data_bean.getCourse_sale_price());

                // Same larger-of-two rule as the video branch, using the course commission fields.
                if (!TextUtils.isEmpty(data_bean.getCourse_bounty_fee()) && !TextUtils.isEmpty(data_bean.getCourse_bounty_fee_ios())) {
                    BigDecimal bounty_fee_android = new BigDecimal(data_bean.getCourse_bounty_fee());
                    BigDecimal bounty_fee_ios = new BigDecimal(data_bean.getCourse_bounty_fee_ios());

                    if (bounty_fee_android.compareTo(bounty_fee_ios) == 1) {//安卓大于苹果
                        holder.bounty_fee.setText("提成￥" + data_bean.getCourse_bounty_fee());
                    } else {
                        holder.bounty_fee.setText("提成￥" + data_bean.getCourse_bounty_fee_ios());
                    }
                }
            }
        } else {
            holder.price_layout.setVisibility(View.GONE);
        }
        //课程已推荐次数
        if (!"0".equals(data_bean.getCourse_recommend_num())) {
            holder.recommend_num.setVisibility(View.VISIBLE);
            holder.recommend_num.setText("已推荐给该学生" + data_bean.getCourse_recommend_num() + "次");
        } else {
            holder.recommend_num.setVisibility(View.GONE);
        }

        // The bean rides on the views as tags so the click handlers can pass it on without
        // indexing the list again.
        holder.itemView.setTag(data_bean);
        holder.check_course.setTag(data_bean);
        //设置条目
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, (PublicLessonListObject.DataBean) v.getTag(), position);
            }
        });

        //选择课程
        holder.check_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener2.onItemClick2(v, (PublicLessonListObject.DataBean) v.getTag(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so nothing is bound.
        return list != null ? list.size() : 0;
    }

    /**
     * 自定义条目点击接口
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, PublicLessonListObject.DataBean bean, int position);
    }

    /**
     * 设置监听
     *
     * @param listener 监听
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * 自定义条目点击接口
     */
    public interface OnRecyclerViewItemClickListener2 {
        void onItemClick2(View view, PublicLessonListObject.DataBean bean, int position);
    }

    /**
     * 设置监听
     *
     * @param listener 监听
     */
    public void setOnItemClickListener2(OnRecyclerViewItemClickListener2 listener) {
        this.mOnItemClickListener2 = listener;
    }

    private OnRecyclerViewItemClickListener2 mOnItemClickListener2 = null;
}

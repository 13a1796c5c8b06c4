/*
 * Shows course cards for choosing lessons. Each card has a thumbnail sized from the screen width,
 * a title, view count and duration, and a price and commission block shown only when is_free is
 * "1". The figures in that block are chosen by buy_type. Whether a card is marked as chosen is
 * recomputed on every bind from the optional selectedList by course id, and the result is written
 * back into the bean's is_select. Two separate listeners receive taps, one for the whole card and
 * one for the check icon.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.graphics.Color;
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

public class ChooseCourseListAdapter extends RecyclerView.Adapter<ChooseCourseViewHolder>
{


    private Context mContext;
    private LayoutInflater inflater;
    private List<PublicLessonListObject.DataBean> list, selectedList;
    /**
     * Example: a 1080 px wide screen at density 3 gives (1080 - 60) / 2 = 510 px. The thumbnail is
     * then 510 x 285, since 510 * 0.56 = 285.6 is truncated.
     */
    private int commonwidth = (int)((Constants.getScreenWidth() - 20 * Constants.getScreenDensity()) / 2);
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private OnRecyclerViewItemClickListener2 mOnItemClickListener2 = null;




    public ChooseCourseListAdapter(Context mContext, List<PublicLessonListObject.DataBean> list)
    {
        this.mContext = mContext;
        this.list = list;
        inflater = LayoutInflater.from(mContext);
    }


    /**
     * selectedList is read again on every bind, so changes made to it show up after the adapter is
     * notified.
     */
    public ChooseCourseListAdapter(Context mContext, List<PublicLessonListObject.DataBean> list, List<PublicLessonListObject.DataBean> selectedList)
    {
        this(mContext,list);
        this.selectedList = selectedList;

    }


    @Override
    public ChooseCourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = inflater.inflate(R.layout.item_choose_course, parent, false);
        ChooseCourseViewHolder pvh = new ChooseCourseViewHolder(v);
        return pvh;
    }

    @Override
    public void onBindViewHolder(final ChooseCourseViewHolder holder, final int position)
    {

        final PublicLessonListObject.DataBean info = list.get(position);


        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(commonwidth, (int)(commonwidth * 0.56));
        holder.video_img.setLayoutParams(linearParams);
        holder.video_img.setScaleType(ImageView.ScaleType.FIT_XY);

        // Glide is given the application context, so the request follows the application's
        // lifecycle rather than any activity's.
        Glide.with(BaseApplication.getInstance().getApplicationContext())
                .load(info.getThumb_url())
                .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                .skipMemoryCache(true)
                .into(holder.video_img);

        holder.video_title.setText(info.getTitle());

        holder.video_looknum.setText(info.getHits());
        // The length is a count of seconds, so "125" becomes 2分5秒. A non-numeric string makes
        // Long.valueOf throw NumberFormatException.
        if (info.getVideo_legth() != null && !TextUtils.isEmpty(info.getVideo_legth()))
        {
            int m = (int)(Long.valueOf(info.getVideo_legth()) / 60);
            int s = (int)(Long.valueOf(info.getVideo_legth()) % 60);
            holder.video_time.setText(m + "分" + s + "秒");

        }
        else
        {
            holder.video_time.setText("");
        }


        // Comparing against the literal "1" is null-safe, and a null is_free hides the price
        // block.
        if ("1".equals(info.getIs_free()))
        {
            holder.price_layout.setVisibility(View.VISIBLE);
            if ("1".equals(info.getBuy_type()))
            {
                holder.course_price.setText("￥" + info.getVideo_price());

                // Commission is shown only when both fee strings are non-empty, and the larger of
                // the two is displayed. compareTo returns 1 only for strictly greater, so when the
                // values are equal, for example "10.0" and "10", the iOS string is shown. "12.5"
                // against "10" shows 12.5.
                if (!TextUtils.isEmpty(info.getTotal_bounty_fee()) && !TextUtils.isEmpty(info.getTotal_bounty_fee_ios()))
                {
                    BigDecimal bigDecimal1 = new BigDecimal(info.getTotal_bounty_fee());
                    if (bigDecimal1.compareTo(new BigDecimal(info.getTotal_bounty_fee_ios())) == 1)
                    {
                        holder.bounty_fee.setText("提成￥" + info.getTotal_bounty_fee());
                    }
                    else
                    {
                        holder.bounty_fee.setText("提成￥" + info.getTotal_bounty_fee_ios());
                    }

                }
                else
                {
                    holder.bounty_fee.setText("");
                }

            }
            // Buy type "2" takes its price and both commission figures from the course-level
            // fields instead of the video-level ones.
            if ("2".equals(info.getBuy_type()))
            {
                holder.course_price.setText("￥" + info.getCourse_sale_price());

                if (!TextUtils.isEmpty(info.getCourse_bounty_fee()) && !TextUtils.isEmpty(info.getCourse_bounty_fee_ios()))
                {
                    BigDecimal bigDecimal1 = new BigDecimal(info.getCourse_bounty_fee());
                    if (bigDecimal1.compareTo(new BigDecimal(info.getCourse_bounty_fee_ios())) == 1)
                    {
                        holder.bounty_fee.setText("提成￥" + info.getCourse_bounty_fee());
                    }
                    else
                    {
                        holder.bounty_fee.setText("提成￥" + info.getCourse_bounty_fee_ios());
                    }

                }
                else
                {
                    holder.bounty_fee.setText("");
                }

            }

        }
        else
        {
            holder.price_layout.setVisibility(View.GONE);
        }

        // Any value other than the exact string "0" shows the line, and that includes null.
        if (!"0".equals(info.getCourse_recommend_num()))
        {
            holder.recommend_num.setVisibility(View.VISIBLE);
            holder.recommend_num.setText("已推荐给该学生" + info.getCourse_recommend_num() + "次");
        }
        else
        {
            holder.recommend_num.setVisibility(View.GONE);
        }


        // Selection is matched by course id, not by row position, so a chosen course stays marked
        // after scrolling or list changes. The bean's is_select is overwritten to match.
        if (isSelected(info.getCourseid()))
        {
            info.is_select = true;
            holder.check_course.setImageResource(R.drawable.ic_gouxuan);
            holder.item_choose_course_layout.setBackgroundColor(Color.parseColor("#f3f3f3"));
        }
        else
        {
            info.is_select = false;
            holder.check_course.setImageResource(R.drawable.ic_weigouxuan);
            holder.item_choose_course_layout.setBackgroundColor(Color.parseColor("#ffffff"));
        }


        // The same bean is tagged on both the card and the check icon, so each listener can read
        // it from the view it receives.
        holder.itemView.setTag(info);
        holder.check_course.setTag(info);

        // Both click listeners are invoked without null checks. setOnItemClickListener and
        // setOnItemClickListener2 must be called before the user can tap a card or its check icon.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

//                注意这里使用getTag方法获取数据
                mOnItemClickListener.onItemClick(v, (PublicLessonListObject.DataBean)v.getTag(), position);
            }
        });

        holder.check_course.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

//                注意这里使用getTag方法获取数据
                mOnItemClickListener2.onItemClick2(v, (PublicLessonListObject.DataBean)v.getTag(), position);

            }
        });

    }

    //注意这里使用一个setOnItemClickListener
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener)
    {

        this.mOnItemClickListener = listener;
    }

    //注意这里使用一个setOnItemClickListener
    public void setOnItemClickListener2(OnRecyclerViewItemClickListener2 listener)
    {

        this.mOnItemClickListener2 = listener;
    }

    @Override
    public int getItemCount()
    {

        return list != null ? list.size() : 0;
    }


    public static interface OnRecyclerViewItemClickListener
    {
        void onItemClick(View view, PublicLessonListObject.DataBean data, int position);
    }

    public static interface OnRecyclerViewItemClickListener2
    {
        void onItemClick2(View view, PublicLessonListObject.DataBean data, int position);
    }


    /**
     * A linear scan using TextUtils.equals, which treats two nulls as equal. Without a
     * selectedList, for example when the two-argument constructor was used, nothing is marked as
     * chosen.
     */
    private boolean isSelected(String courseid)
    {
        if (selectedList == null)
        {
            return false;
        }
        for (int i = 0; i < selectedList.size(); i++)
        {
            if (TextUtils.equals(selectedList.get(i).getCourseid(), courseid))
            {
                return true;
            }
        }
        return false;
    }
}

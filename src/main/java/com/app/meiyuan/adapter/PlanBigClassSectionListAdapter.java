/*
 * Shows course sections in a RecyclerView, with one item_catalog_layout row per section bean
 * showing its title, description and time range. The adapter itself is the click listener of every
 * row. Binding stores the row's bean in the item view's tag and onClick reads it back, so the
 * callback gets the bean currently bound to the clicked row. Clicks do nothing until
 * setOnItemClickListener supplies a listener.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.bean.FeatureBigClassSectionBean;
import com.app.meiyuan.mvp.framework.adapter.viewholder.SectionViewHolder;
import com.app.meiyuan.mvp.utils.AppUtils;

import java.util.List;

public class PlanBigClassSectionListAdapter extends RecyclerView.Adapter<SectionViewHolder> implements View.OnClickListener{
    private Context            context;
    private LayoutInflater     inflater;
    private List<FeatureBigClassSectionBean.DataBean> list;
    /**
     * Null until set, in which case onClick does nothing.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, FeatureBigClassSectionBean.DataBean data);
    }

    public PlanBigClassSectionListAdapter(Context context, List<FeatureBigClassSectionBean.DataBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so layout params come from the
        // parent and the RecyclerView adds the view itself.
        View v = inflater.inflate(R.layout.item_catalog_layout, parent, false);
        SectionViewHolder holder = new SectionViewHolder(v);
        // The listener is attached once per created view; the bean it reports comes from the tag
        // that each bind replaces.
        v.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        FeatureBigClassSectionBean.DataBean bean = list.get(position);

        // The handle area is hidden on every row this adapter binds.
        holder.handle_layout.setVisibility(View.GONE);
        holder.lesson_name_tv.setText(bean.getCourse_title());
        holder.lesson_desc_tv.setText(bean.getSection_desc());
        // The start shows month, day and weekday followed by its clock time. The end adds only its
        // clock time, giving the start text, a dash, then the end time, so the day shown always
        // comes from start_time.
        String start_time_str = AppUtils.TimeUtil.timeStampFormat(bean.getStart_time(), "MM月dd日 EEEE")+" "+ AppUtils.TimeUtil.timeStampFormat(bean.getStart_time(), "HH:mm");
        String end_time_str = AppUtils.TimeUtil.timeStampFormat(bean.getEnd_time(),"HH:mm");
        String time_str = start_time_str+"-"+end_time_str;
        holder.lesson_time_tv.setText(time_str);


        // onClick depends on this tag to know which section was tapped.
        holder.itemView.setTag(bean);
    }


    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, (FeatureBigClassSectionBean.DataBean) view.getTag());
        }

    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return list != null ? list.size() : 0;
    }
}

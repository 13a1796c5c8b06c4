/*
 * Binds a list of course-section beans into catalog rows. Each row shows a title, a date and time
 * range and an optional courseware count, plus an action button. The button's label, enabled state
 * and visibility depend on the section status, and a click on it opens LiveWithPlaybackActivity
 * with the live and section ids. Clicks on the row itself go to the adapter's own onClick. That
 * method reads back the bean stored as the row's tag during binding and passes it to the listener
 * registered through setOnItemClickListener.
 */
package com.app.meiyuan.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.adapter.viewholder.CatalogViewHolder;
import com.app.meiyuan.mvp.framework.bean.BigClassDetailBean;
import com.app.meiyuan.mvp.framework.ui.lesson.BigClassDetailActivity;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.ui.lesson.live.LiveWithPlaybackActivity;
import com.app.meiyuan.util.LToast;

import java.util.List;

public class CatalogsListAdapter extends RecyclerView.Adapter<CatalogViewHolder> implements View.OnClickListener {


    /**
     * Typed as the detail activity rather than a plain Context, because it is the owner that
     * starts LiveWithPlaybackActivity.
     */
    private BigClassDetailActivity context;
    private List<BigClassDetailBean.DataBean.SectionListBean> list;
    private LayoutInflater inflater;
    public CatalogsListAdapter(BigClassDetailActivity context, List<BigClassDetailBean.DataBean.SectionListBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public CatalogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_catalog_layout, parent, false);
        CatalogViewHolder pvh = new CatalogViewHolder(v);
        // The adapter itself is the click listener for every row. It is attached once when the
        // view is created, and onClick finds the current bean from the view's tag, so nothing
        // needs rebinding.
        v.setOnClickListener(this);

        return pvh;
    }

    @Override
    public void onBindViewHolder(CatalogViewHolder holder, int position) {

        final BigClassDetailBean.DataBean.SectionListBean info = list.get(position);
        holder.lesson_name_tv.setText(info.getLive_title());
        // Joins three formatted parts of the timestamps: the start date with weekday, the start
        // "HH:mm", and the end "HH:mm" after a dash. A section from 14:00 to 15:30 therefore reads
        // as "<date> <weekday> 14:00-15:30".
        String s = AppUtils.TimeUtil.timeStampFormat(info.getStart_time(),"MM月dd日 EEEE") +
                " "+AppUtils.TimeUtil.timeStampFormat(info.getStart_time(),"HH:mm")
                +"-"+AppUtils.TimeUtil.timeStampFormat(info.getEnd_time(),"HH:mm");
        holder.lesson_time_tv.setText(s);

        // With an empty or null count the label is hidden entirely, rather than showing the
        // "courseware count:" prefix with nothing after it.
        if (TextUtils.isEmpty(info.getCourseware_num())) {
            holder.course_num_tv.setVisibility(View.GONE);
        } else {
            holder.course_num_tv.setVisibility(View.VISIBLE);
            holder.course_num_tv.setText("课件数：" +info.getCourseware_num() );
        }
        // Holders are recycled, and status 1 hides the button. Without resetting it to visible
        // first, a row reused from a status-1 section would keep the button hidden.
        holder.goto_class_tv.setVisibility(View.VISIBLE);
        // Status 3 always shows the "live playback" label, but the button is enabled only when a
        // video id exists.
        if (info.getLive_section_status() == 3) {
            if (!TextUtils.isEmpty(info.getVideoid())) {
                holder.goto_class_tv.setText("直播回放");
                holder.goto_class_tv.setEnabled(true);
            } else {
                holder.goto_class_tv.setText("直播回放");
                holder.goto_class_tv.setEnabled(false);
            }

        } else if (info.getLive_section_status() == 2) {
            holder.goto_class_tv.setText("进入教室");
            holder.goto_class_tv.setEnabled(true);
        } else if (info.getLive_section_status() == 1) {

            holder.goto_class_tv.setVisibility(View.GONE);
        }

        holder.goto_class_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the activity's static isPay flag is true, every button click only shows
                // the "please buy this course first" toast and returns before any status check.
                if (BigClassDetailActivity.isPay) {
                    LToast.showToast("请先购买该课程");
                    return;
                }
                // The click repeats the bind-time status checks. Status 3 opens the activity only
                // when there is a video id, status 2 always opens it, and status 1 does nothing.
                if (info.getLive_section_status() == 3) {
                    if (!TextUtils.isEmpty(info.getVideoid())) {
                        Intent intent = new Intent(context, LiveWithPlaybackActivity.class);
                        intent.putExtra("live_id", info.getLiveid()); //大课id
                        intent.putExtra("live_section_id", info.getLive_sectionid());//小课id
                        context.startActivity(intent);
                    }

                } else if (info.getLive_section_status() == 2) {
                    Intent intent = new Intent(context, LiveWithPlaybackActivity.class);
                    intent.putExtra("live_id", info.getLiveid()); //大课id
                    intent.putExtra("live_section_id", info.getLive_sectionid());//小课id
                    context.startActivity(intent);

                } else if (info.getLive_section_status() == 1) {

                }
            }
        });

        // Stores the bean on the row view so that the shared onClick can recover which section was
        // tapped.
        holder.itemView.setTag(info);

    }

    @Override
    public void onClick(View v) {

        // Until a listener is set, row taps are silently ignored.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (BigClassDetailBean.DataBean.SectionListBean) v.getTag());
        }

    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows instead of throwing.
        return list != null ? list.size() : 0;
    }

    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, BigClassDetailBean.DataBean.SectionListBean data);
    }


    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}

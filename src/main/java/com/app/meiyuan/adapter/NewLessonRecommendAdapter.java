/*
 * Shows recommended-course sections. Each row has a "first/second catalog" heading, a two-column
 * grid of that section's courses, and two "more" controls. The grid is driven by a new
 * NewGridRcycleLessonAdapter built on every bind. Tapping a grid course opens
 * LessonDetailsActivity with its course id. Either "more" control opens MoreLessonActivity,
 * filtered by the row's catalog ids and names.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.LessonRecommendViewHolder;
import com.app.meiyuan.bean.LessonRemObject;
import com.app.meiyuan.bean.PublicLessonListObject;
import com.app.meiyuan.mvp.framework.adapter.NewGridRcycleLessonAdapter;
import com.app.meiyuan.mvp.framework.adapter.manage.FullyGridLayoutManager;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
import com.app.meiyuan.ui.lesson.video.MoreLessonActivity;

import java.util.List;

public class NewLessonRecommendAdapter extends RecyclerView.Adapter<LessonRecommendViewHolder> {
    private Context mContext;
    private List<LessonRemObject.CourseRecommendBean> list;
    private LayoutInflater inflater;
    private LessonAdapter lessonAdapter;

    public NewLessonRecommendAdapter(Context context, List<LessonRemObject.CourseRecommendBean> list) {
        this.mContext = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public LessonRecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_remmend_video, parent, false);
        LessonRecommendViewHolder holder = new LessonRecommendViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(LessonRecommendViewHolder holder, int position) {
        final LessonRemObject.CourseRecommendBean item = list.get(position);
        // Marks the holder as not recyclable, so the RecyclerView does not reuse it for another
        // position while this flag is set.
        holder.setIsRecyclable(false);

        // The heading joins the two catalog names with a slash, for example "A/B".
        holder.rem_video_name.setText(item.f_catalog + "/" + item.s_catalog);
        // A new two-span layout manager and a new inner adapter are created on each bind, so the
        // grid always reflects this row's course_list.
        FullyGridLayoutManager mLayoutManager = new FullyGridLayoutManager(mContext, 2);
        holder.video_gridview.setLayoutManager(mLayoutManager);
        NewGridRcycleLessonAdapter adapter = new NewGridRcycleLessonAdapter(mContext, item.course_list);
        holder.video_gridview.setAdapter(adapter);
        adapter.setOnItemClickListener(new NewGridRcycleLessonAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, PublicLessonListObject.DataBean datas) {
                Intent intent = new Intent(mContext, LessonDetailsActivity.class);
                // The lesson detail screen receives the course id under the "LESSON_ID" key.
                intent.putExtra("LESSON_ID", datas.getCourseid());
                mContext.startActivity(intent);
            }
        });

        //点击更多跳转事件
        holder.look_more_lesson_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes both catalog ids and names, so the more-lessons screen can filter to this
                // section.
                Intent intent = new Intent(mContext, MoreLessonActivity.class);
                intent.putExtra("f_catalog_id", item.f_catalog_id);
                intent.putExtra("f_catalog", item.f_catalog);
                intent.putExtra("s_catalog", item.s_catalog);
                intent.putExtra("s_catalog_id", item.s_catalog_id);
                mContext.startActivity(intent);
            }
        });
        // This second control starts the same screen with the same four extras as the button
        // above.
        holder.look_more_lesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MoreLessonActivity.class);
                intent.putExtra("f_catalog_id", item.f_catalog_id);
                intent.putExtra("f_catalog", item.f_catalog);
                intent.putExtra("s_catalog", item.s_catalog);
                intent.putExtra("s_catalog_id", item.s_catalog_id);
                mContext.startActivity(intent);
            }
        });
        // The row's item is kept as the view tag.
        holder.itemView.setTag(item);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }
}

/*
 * Binds big-class plan rows: thumbnail, title and a status line. The status line shows the start
 * date before class and sections attended over total once live_status is 2 or 3. A tap reports the
 * live id and a long press reports the owner id, both through one optional listener.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.PlanBigClassBean;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class MeBigClassAtPlanAdapter extends BaseRecyclerAdapter<PlanBigClassBean.DataBean> {

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public MeBigClassAtPlanAdapter(Context context, @Nullable List<PlanBigClassBean.DataBean> data, int layoutResId) {
        super(context, data, layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder viewHolder, final PlanBigClassBean.DataBean item, int position, List<Object> payloads) {

        ImageView ivThumUrl = (ImageView) viewHolder.getView(R.id.iv_lesson_img);

        // Glide is tied to the application context, so the load is not bound to any screen's
        // lifecycle.
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(item.getLive_thumb_url())
                .into(ivThumUrl);

        viewHolder.setText(R.id.tv_lesson_title, item.getLive_title());

        TextView tvDesc = (TextView) viewHolder.getView(R.id.tv_lesson_hits);
        // Any status other than 2 or 3 shows the start date in orange. For example, status 3 with
        // 4 of 10 sections shows "已上课4/10" in grey.
        if (item.live_status != 2 && item.live_status != 3) {
            tvDesc.setText("开课时间：" + AppUtils.TimeUtil.timeStampFormat(item.getStart_time(),"MM月dd日"));
            tvDesc.setTextColor(Color.parseColor("#ffF5A623"));
        } else {
            tvDesc.setText("已上课" + item.getHad_section_num() + "/" + item.getTotal_section_num());
            tvDesc.setTextColor(Color.parseColor("#ff999999"));

        }

        viewHolder.getView(R.id.item_plan_lesson_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The click reports getLiveid, while the long press below reports
                    // getLive_ownid.
                    mOnItemClickListener.onItemClick(v, item.getLiveid());
                }
            }
        });

        viewHolder.getView(R.id.item_plan_lesson_view).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onLongClick(v, item.getLive_ownid());
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });

    }


    public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * The shape parameter carries the id string chosen by each call: the live id for clicks and
     * the owner id for long presses.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View caller, String shape);

        void onLongClick(View caller, String shape);
    }
}

/*
 * Binds lesson rows in a plan list: thumbnail, title, paid or group-buy tags through
 * FufeiTagController, and a learned percentage. Each row's clickable view carries the course id as
 * its tag. The click and long-click handlers pass that id to the listener given to
 * setOnItemClickListener; with no listener set, clicks do nothing.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.mvp.framework.bean.MeLessonAtPlanItem;
import com.app.meiyuan.ui.gongyong.FufeiTagController;
import com.bumptech.glide.Glide;

import java.util.List;

public class MeLessonAtPlanAdapter extends BaseRecyclerAdapter<MeLessonAtPlanItem> {
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public MeLessonAtPlanAdapter(Context context, @Nullable List<MeLessonAtPlanItem> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MeLessonAtPlanItem item, int position, List<Object> payload) {
        // Loads with the application context rather than the adapter's context.
        Glide.with(BaseApplication.getInstance().getApplicationContext())
                .load(item.getThumb_url())
                .into((ImageView) helper.getView(R.id.iv_lesson_img));
        helper.setText(R.id.tv_lesson_title, item.getTitle());
        // The buy status is concatenated into a string before it goes to the tag controller.
        FufeiTagController
                .setFufeiTag((LinearLayout) helper.getView(R.id.tuanggou_tag_ly),
                        ((TextView) helper.getView(R.id.tv_shengyu_time)),
                        ((ImageView) helper.getView(R.id.fufei_tag)),
                        ((ImageView) (helper.getView(R.id.yifu_tag))),
                        item.groupbuy,
                        item.getIs_free(),
                        "" + item.getBuy_status()
                );

        helper.setText(R.id.tv_lesson_hits, "已学习" + item.getPercent());
        // The handlers below read the id back from this tag and cast it to String, so getCourseid
        // must yield a String or null.
        helper.getView(R.id.item_plan_lesson_view).setTag(item.getCourseid());
        // The listener field is read at click time, so a listener set after binding still applies
        // to rows already shown.
        helper.getView(R.id.item_plan_lesson_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(v, (String) v.getTag());
            }
        });
        helper.getView(R.id.item_plan_lesson_view).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onLongClick(v, (String) v.getTag());
                // Returns true even without a listener, which consumes the long press so no click
                // follows it.
                return true;
            }
        });
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String data);

        void onLongClick(View view, String data);
    }
}

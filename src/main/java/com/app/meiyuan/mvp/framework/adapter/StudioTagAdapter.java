/*
 * Renders a list of region tags in which one row is drawn as selected. selectedPosition holds the
 * chosen index. setSelectedPosition stores a new index and rebinds every row. convert styles each
 * row by comparing its position with that index. Until a caller sets it, the index is 0, so the
 * first row starts out highlighted.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.mvp.framework.bean.StudioTagItemData;

import java.util.List;

/**
 * 左边tag
 *
 */

public class StudioTagAdapter extends BaseRecyclerAdapter<StudioTagItemData> {
    private int selectedPosition;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinding all rows is what clears the highlight from the row that was selected before,
        // because only convert changes the styling.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public StudioTagAdapter(Context context, @Nullable List<StudioTagItemData> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudioTagItemData item, int position, List<Object> payloads) {
        TextView tv = (TextView) helper.getView(R.id.item_tag_tv);
        tv.setText(item.getRegion_name());


        // Both branches set the same four properties because row views are reused. A reused row
        // must have each of them reset, not just the ones that differ.
        if(position==selectedPosition){
            tv.setTextColor(Color.parseColor("#FFB500"));
            tv.getPaint().setFakeBoldText(true);
            helper.getView(R.id.item_tag_left_line).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_tag_content_view).setBackgroundColor(Color.parseColor("#ffffff"));

        }else{

            tv.setTextColor(Color.parseColor("#333333"));
            tv.getPaint().setFakeBoldText(false);
            helper.getView(R.id.item_tag_left_line).setVisibility(View.GONE);
            helper.getView(R.id.item_tag_content_view).setBackgroundColor(Color.parseColor("#F7F7F7"));

        }

    }
}

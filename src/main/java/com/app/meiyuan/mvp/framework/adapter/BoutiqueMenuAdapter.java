/*
 * Binds top-level lesson type names into a recycler menu. The row whose adapter position equals
 * the public selectedId is drawn red, bold and 16sp, and every other row is grey, regular weight
 * and 15sp.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.mvp.framework.bean.BoutiqueLessonTypeListBean;

import java.util.List;

public class BoutiqueMenuAdapter extends BaseRecyclerAdapter<BoutiqueLessonTypeListBean.DataDTO> {
    /**
     * Holds an adapter position, not a type id; it defaults to 0, so the first row is highlighted
     * until a caller changes it.
     */
    public long selectedId;
    public BoutiqueMenuAdapter(Context context, @Nullable List<BoutiqueLessonTypeListBean.DataDTO> mData, int layoutResId) {
        super(context, mData, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, BoutiqueLessonTypeListBean.DataDTO item, int position, List<Object> payloads) {
        TextView typeNameTv = (TextView) holder.getView(R.id.type_name_tv);
        typeNameTv.setText(item.getType_name());
        // Compares the long field with the int position, e.g. selectedId 2 highlights the third
        // row. Both branches set color, weight and size, so a rebound row never keeps the previous
        // item's styling.
        if(selectedId == position){
            typeNameTv.setTextColor(Color.parseColor("#FF2C2D"));
            typeNameTv.getPaint().setFakeBoldText(true);
            typeNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP , 16);
        } else {
            typeNameTv.setTextColor(Color.parseColor("#333333"));
            typeNameTv.getPaint().setFakeBoldText(false);
            typeNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP , 15);
        }
    }
}

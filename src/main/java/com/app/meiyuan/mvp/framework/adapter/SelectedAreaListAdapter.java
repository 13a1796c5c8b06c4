/*
 * Lists find-school filter choices through BaseRecyclerAdapter with a layout the caller supplies,
 * writing each FindSchoolChooseItemData's choose name into the view with id text.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.content.Context;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.mvp.framework.bean.FindSchoolChooseItemData;

import java.util.List;

/**
 * 本次功能 :查找学校筛选条件适配器
 */

public class SelectedAreaListAdapter extends BaseRecyclerAdapter<FindSchoolChooseItemData> {



    public SelectedAreaListAdapter(Context context, List<FindSchoolChooseItemData> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, FindSchoolChooseItemData dataBean, int position, List<Object> payloads) {

        // The layout passed to the constructor must contain a TextView with id text.
        holder.setText(R.id.text,dataBean.getChooseName());

    }

}

/*
 * Binds each studio entry to a row of a recycler list. The base adapter supplies the row holder
 * and calls convert once per item; convert loads the avatar with Glide and fills in the name and
 * view-count labels.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.mvp.framework.bean.StudioContentItemData;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 画室
 */

public class StudioContentAdapter extends BaseRecyclerAdapter<StudioContentItemData> {
    public StudioContentAdapter(Context context, @Nullable List<StudioContentItemData> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudioContentItemData item, int position, List<Object> payloads) {
        // The avatar load starts only when every link from the item down to the URL holder is
        // non-null; otherwise no Glide request is made for this row.
        if(item.getAvatar()!=null&&item.getAvatar().getImg()!=null&&item.getAvatar().getImg().getN()!=null){
            Glide.with(getContext()).load(item.getAvatar().getImg().getN().getUrl()).into((ImageView) helper.getView(R.id.item_studio_avatar_imv));
        }
        helper.setText(R.id.item_studio_name_tv,item.getSname());
        // The count is read straight from the public field and joined to the label, so user_views
        // 120 shows as 浏览量：120.
        helper.setText(R.id.item_studio_look_tv,"浏览量："+item.user_views);

    }
}

/*
 * Binds course items into recycler rows showing the title, thumbnail, teacher avatar and name,
 * view count, video length and price. The price text is chosen from the sale price string: an
 * empty or zero value shows 免费 (free), and anything else is shown with a ¥ prefix.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.mvp.framework.bean.BoutiqueContentBean;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class BoutiqueContentAdapter extends BaseRecyclerAdapter<BoutiqueContentBean.DataDTO> {
    public BoutiqueContentAdapter(Context context, @Nullable List<BoutiqueContentBean.DataDTO> mData, int layoutResId) {
        super(context, mData, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, BoutiqueContentBean.DataDTO item, int position, List<Object> payloads) {
        TextView titleTv = (TextView) holder.getView(R.id.title_name_tv);
        ImageView thumbImv = (ImageView) holder.getView(R.id.thumb_imv);
        ImageView teacherIconImv = (ImageView) holder.getView(R.id.teacher_icon_imv);
        TextView teacherNameTv = (TextView) holder.getView(R.id.teacher_name_tv);
        TextView priceTv = (TextView) holder.getView(R.id.item_price_tv);
        TextView lookTv = (TextView) holder.getView(R.id.item_look_tv);
        TextView timeTv = (TextView) holder.getView(R.id.item_time_tv);
        titleTv.setText(item.getTitle());
        // Thumbnail and avatar load straight from their URLs, with no placeholder or error image
        // set here.
        Glide.with(getContext()).load(item.getThumb_url()).into(thumbImv);
        Glide.with(getContext()).load(item.getAvatar()).into(teacherIconImv);
        teacherNameTv.setText(item.getSname());
        // Appends 人看过 ("people have watched") to the hit count, e.g. 350 becomes "350人看过".
        lookTv.setText(item.getHits() + "人看过");
        timeTv.setText(AppUtils.TimeUtil.videoTimeFormat(item.getVideo_length(), false));
        // The empty check runs first so parseDouble never sees an empty string; numeric forms such
        // as "0" or "0.00" compare equal to zero and also show as free.
        if(TextUtils.isEmpty(item.getCourse_sale_price()) || Double.parseDouble(item.getCourse_sale_price()) == 0){
            priceTv.setText("免费");
        } else {
            // The price string is shown as received, e.g. "19.9" becomes "¥19.9".
            priceTv.setText("¥" + item.getCourse_sale_price());
        }
    }
}

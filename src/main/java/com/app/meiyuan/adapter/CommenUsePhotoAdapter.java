package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.CommenUsePhotoObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.bumptech.glide.Glide;
import com.etsy.android.grid.util.DynamicHeightImageView;

import java.util.List;

public class CommenUsePhotoAdapter extends BaseRecyclerAdapter<CommenUsePhotoObject.Content> {
    private int commonwidth = (int) ((Constants.getScreenWidth() - 8 * Constants.getScreenDensity()) / 2);


    public CommenUsePhotoAdapter(Context context, @Nullable List<CommenUsePhotoObject.Content> data, int checkNum) {
        super(context, data, R.layout.item_material_album);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommenUsePhotoObject.Content item, int pos, List payloads) {
        float hwradio = (float) (item.img.l.h) / (float) (item.img.l.w);
        DynamicHeightImageView iv_picture = (DynamicHeightImageView) holder.getView(R.id.iv_dynamic);
        ImageView check = (ImageView) holder.getView(R.id.check_album);
        check.setVisibility(View.VISIBLE);
        iv_picture.setHeight((int) (commonwidth * hwradio));

        // only reload when the url differs from the one already bound to this view
        if (TextUtils.isEmpty(item.img.l.url) == false && item.img.l.url.equals(iv_picture.getTag(R.id.material_id)) == false) {
            iv_picture.setTag(R.id.material_id, item.img.l.url);

            Glide.with(BaseApplication.getInstance().getApplicationContext())
                    .load(item.img.l.url)
                    .skipMemoryCache(true)
                    .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                    .override(commonwidth, (int) (hwradio * commonwidth))
                    .into(iv_picture);
        }

        if (item.is_select) {
            check.setImageResource(R.drawable.ic_gouxuan);
        } else {
            check.setImageResource(R.drawable.ic_weigouxuan);
        }
    }
}

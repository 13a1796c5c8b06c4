/*
 * Binds book entries to RecyclerView rows, each showing a title, a publisher, a price prefixed by
 * the currency sign and a cover image loaded by Glide.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.AbilityModelObject;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 更多书籍
 */

public class MoreBookAdapter extends BaseRecyclerAdapter<AbilityModelObject.BookAd> {
    /**
     * The layoutResId argument is not used; rows always inflate item_book_list.
     */
    public MoreBookAdapter(Context context, @Nullable List<AbilityModelObject.BookAd> data, int layoutResId) {
        super(context, data, R.layout.item_book_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AbilityModelObject.BookAd item, int position, List payloads) {
        helper.setText(R.id.book_name,item.title);
        helper.setText(R.id.press_name,item.publishing_name);
        helper.setText(R.id.price,"￥"+item.price);
        // item.img and item.img.l must be non-null, since the url is read through them with no
        // check.
        ImageView imageView= (ImageView) helper.getView(R.id.book_img);
        // The url is stored in the view's tag, so rebinding the same book does not reload the
        // cover. An empty url shows the placeholder.
        if(!TextUtils.isEmpty(item.img.l.url) && !item.img.l.url.equals(imageView.getTag(R.id.book_id))){
            imageView.setTag(R.id.book_id,item.img.l.url);
            Glide.with(BaseApplication.getInstance().getApplicationContext()).load(item.img.l.url).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                    .skipMemoryCache(true).into(imageView);
        } else if (TextUtils.isEmpty(item.img.l.url)) {
            // Clearing the pending Glide request and the tag before showing the placeholder stops
            // an older load from landing on a recycled view, and lets a later non-empty url load
            // again.
            Glide.clear(imageView);
            imageView.setTag(R.id.book_id, null);
            imageView.setImageResource(MyPlaceDrawable.getinstens().getDefultDrawableId());
        }

    }
}

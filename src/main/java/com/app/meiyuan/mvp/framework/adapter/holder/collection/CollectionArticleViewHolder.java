/*
 * Adds no views of its own, so an article row uses only the inherited lookups.
 */
package com.app.meiyuan.mvp.framework.adapter.holder.collection;

import android.view.View;

public class CollectionArticleViewHolder extends BaseCollectionDetailViewHolder {

    public CollectionArticleViewHolder(View itemView) {
        super(itemView);
    }

}

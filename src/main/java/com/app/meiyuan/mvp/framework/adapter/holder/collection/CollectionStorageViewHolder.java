/*
 * Uses the shared collection row views as they are and declares no extra lookups.
 */
package com.app.meiyuan.mvp.framework.adapter.holder.collection;

import android.view.View;

public class CollectionStorageViewHolder extends BaseCollectionDetailViewHolder {

    public CollectionStorageViewHolder(View itemView) {
        super(itemView);
    }

}

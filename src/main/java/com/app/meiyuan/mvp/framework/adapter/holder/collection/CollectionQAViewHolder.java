/*
 * Adds nothing to the shared collection row, so its binding code has only the inherited views to
 * work with.
 */
package com.app.meiyuan.mvp.framework.adapter.holder.collection;

import android.view.View;

public class CollectionQAViewHolder extends BaseCollectionDetailViewHolder {

    public CollectionQAViewHolder(View itemView) {
        super(itemView);
    }

}

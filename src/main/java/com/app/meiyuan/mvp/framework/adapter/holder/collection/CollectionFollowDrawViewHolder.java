/*
 * Extends the shared collection row with one extra view, found by id at construction and kept for
 * binding code.
 */
package com.app.meiyuan.mvp.framework.adapter.holder.collection;

import android.view.View;

import com.app.meiyuan.R;

public class CollectionFollowDrawViewHolder extends BaseCollectionDetailViewHolder {

    public View followView;

    public CollectionFollowDrawViewHolder(View itemView) {
        super(itemView);
        followView = itemView.findViewById(R.id.collection_follow_view);
    }

}

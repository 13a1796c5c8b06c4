/*
 * Extends the shared collection row with a live status image, looked up once in the constructor
 * and held for binding code to update.
 */
package com.app.meiyuan.mvp.framework.adapter.holder.collection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;

public class CollectionLiveViewHolder extends BaseCollectionDetailViewHolder {

    public ImageView liveStatusImv;
    public TextView timeTv;
    public TextView lookNumTv;

    public CollectionLiveViewHolder(View itemView) {
        super(itemView);
        liveStatusImv = (ImageView) itemView.findViewById(R.id.collection_detail_live_status_imv);
    }

}

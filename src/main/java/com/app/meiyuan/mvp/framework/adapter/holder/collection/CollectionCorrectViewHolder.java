/*
 * Extends the shared collection row with a score text view, which is looked up once when the
 * holder is built.
 */
package com.app.meiyuan.mvp.framework.adapter.holder.collection;

import android.view.View;
import android.widget.TextView;

import com.app.meiyuan.R;

public class CollectionCorrectViewHolder extends BaseCollectionDetailViewHolder {

    public TextView scoreView;

    public CollectionCorrectViewHolder(View itemView) {
        super(itemView);
        scoreView = (TextView) itemView.findViewById(R.id.collection_detail_score_tv);
    }

}

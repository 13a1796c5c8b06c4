/*
 * Extends the shared collection row with a bottom container and two text views for time and view
 * count. All three are found once in the constructor so binding code can set them directly.
 */
package com.app.meiyuan.mvp.framework.adapter.holder.collection;

import android.view.View;
import android.widget.TextView;

import com.app.meiyuan.R;

public class CollectionLessonViewHolder extends BaseCollectionDetailViewHolder {

    public View bottomView;
    public TextView timeTv;
    public TextView lookNumTv;

    public CollectionLessonViewHolder(View itemView) {
        super(itemView);
        bottomView = itemView.findViewById(R.id.collection_video_view);
        timeTv = (TextView) itemView.findViewById(R.id.collection_detail_video_time);
        lookNumTv = (TextView) itemView.findViewById(R.id.collection_detail_video_look_num);
    }

}

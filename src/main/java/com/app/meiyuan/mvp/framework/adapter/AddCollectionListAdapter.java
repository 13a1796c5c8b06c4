/*
 * Lists collection folders as titles in a RecyclerView. convert binds each folder's name, clears
 * any selected state left on a reused row, and on a click reports the position to the optional
 * listener before marking the tapped title as selected.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.mvp.pojo.CollectionFolderInfoData;

import java.util.List;

public class AddCollectionListAdapter extends BaseRecyclerAdapter<CollectionFolderInfoData> {
    Context context;
    private AddCollectionListAdapter.OnItemClickListener onItemClickListener;

    /**
     * Shortcut constructor that supplies the default row layout; the raw List is passed on
     * unchecked.
     */
    public AddCollectionListAdapter(Context context, List list) {

        this(context, list, R.layout.item_add_collection_list_layout);
    }


    public void setOnItemClickListener(AddCollectionListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public AddCollectionListAdapter(Context context, @Nullable List<CollectionFolderInfoData> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper,CollectionFolderInfoData item, int position, List<Object> payloads){

        TextView title = (TextView) helper.getView(R.id.collection_list_title);
        // Rows are reused, so selection left from an earlier bind is cleared before the new item
        // is shown.
        title.setSelected(false);
        title.setText(item.getName());
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; the title still turns selected without one, and only
                // after the callback has run.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
                v.setSelected(true);
            }
        });

    }

    /**
     * Callback receiving the tapped view and the position the row was bound at.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

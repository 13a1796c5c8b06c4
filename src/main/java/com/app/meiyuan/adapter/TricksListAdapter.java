/*
 * Lists trick items as full-width banner images in a RecyclerView. Each image is sized to the
 * screen and loaded by Glide. The adapter listens for clicks on every row, reads the position
 * stored in the row's tag at bind time, and passes the view and that position to an optional
 * OnItemClicks callback supplied at construction.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.TricksListViewHolder;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.TricksListObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.bumptech.glide.Glide;

import java.util.List;

public class TricksListAdapter extends RecyclerView.Adapter<TricksListViewHolder> implements View.OnClickListener {

    private Context mContext;
    private LayoutInflater inflater;

    private List<TricksListObject.DataBean> list;
    private OnItemClicks onItemClicks;

    public TricksListAdapter(Context context, List<TricksListObject.DataBean> list) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.list = list;
    }

    /**
     * Without this constructor onItemClicks stays null, and clicks are ignored.
     */
    public TricksListAdapter(Context context, List<TricksListObject.DataBean> list, OnItemClicks onItemClicks) {
        this(context, list);
        this.onItemClicks = onItemClicks;
    }

    @Override
    public TricksListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_tricks_list_layout, parent, false);
        TricksListViewHolder holder = new TricksListViewHolder(view);
        //将创建的View注册点击事件
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(TricksListViewHolder viewHolder, int position) {
        TricksListObject.DataBean dataBean = list.get(position);
        // Width is the screen width minus 24 dp of margins, and height is 0.39 of that. On a 1080
        // px screen at density 3, width is 1080 − 72 = 1008 and height is (int) 393.12 = 393.
        int width = (int) (Constants.getScreenWidth() - 24 * Constants.getScreenDensity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                (int) (0.39 * width));
        viewHolder.imageView.setLayoutParams(params);
        // Loads with the application context, so the request follows the app's lifetime rather
        // than an Activity's. Skipping the memory cache means each bind reloads from disk cache or
        // network.
        Glide.with(BaseApplication.getInstance().getApplicationContext())
                .load(dataBean.getSubject_pic())
                .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                .skipMemoryCache(true)
                .into(viewHolder.imageView);

        // The tag holds the position as of the last bind, and onClick casts it back to int.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // The tag is unboxed before the callback check, so every clicked row must have been bound
        // first.
        int position = (int) v.getTag();
        if (onItemClicks != null) {
            onItemClicks.onClicks(v, position);
        }

    }

    public interface OnItemClicks {
        void onClicks(View view, int position);
    }
}

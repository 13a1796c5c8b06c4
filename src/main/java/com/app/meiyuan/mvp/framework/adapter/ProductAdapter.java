/*
 * Shows one image per WorksListHotObject.Works entry in a RecyclerView, loaded with Glide from the
 * large-image URL nested under correct.correct_pic. Row taps go to the optional
 * onItemClickListener, which takes no arguments. The bound item is stored as the row view's tag,
 * so code holding the view can recover it.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.meiyuan.R;
import com.app.meiyuan.bean.WorksListHotObject;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.Holder> {
    /**
     * The caller's list, kept by reference; null gives zero rows.
     */
    private ArrayList<WorksListHotObject.Works> worklist;
    private Context context;
    private LayoutInflater inflater;
    onItemClickListener onItemClickListener;

    public ProductAdapter.onItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(ProductAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ProductAdapter(Context context, ArrayList<WorksListHotObject.Works> list) {
        this.worklist = list;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_teacher_correct_layout, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        WorksListHotObject.Works item = worklist.get(position);
        // The whole chain correct.correct_pic.img.l.url is dereferenced, so every entry needs a
        // complete correction picture; the MyPlaceDrawable placeholder shows until the image
        // loads.
        Glide.with(context).load(item.correct.correct_pic.img.l.url).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).into(holder.img_icon);
        // The listener field is read at tap time, so a listener set after binding still receives
        // taps.
        holder.itemView.setOnClickListener(view -> {
            if(onItemClickListener!=null){
                onItemClickListener.onItemClick();
            }
        });
        // The item is tagged on the row view because the click callback itself carries no data.
        holder.itemView.setTag(item);

    }

    @Override
    public int getItemCount() {
        return worklist != null ? worklist.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder {
        public ImageView img_icon;

        public Holder(View itemView) {
            super(itemView);
            // Looks the image view up once per holder so that binding does not repeat
            // findViewById.
            img_icon = (ImageView) itemView.findViewById(R.id.product_img);
        }
    }

    public interface onItemClickListener {
        void onItemClick();
    }
}

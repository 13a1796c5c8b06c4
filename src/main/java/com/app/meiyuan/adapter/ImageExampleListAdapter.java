/*
 * Lists a teacher's example-image folders as RecyclerView rows. Each row's background and icon are
 * picked from keywords in the folder name, and its title gives the name and picture count. Row
 * taps go to the one listener set through setOnItemClickListener, which receives the folder record
 * the row view holds as its tag. With no listener set, taps do nothing.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.ImageExampleViewHolder;
import com.app.meiyuan.bean.TeacherFolderObject;

import java.util.List;

public class ImageExampleListAdapter extends  RecyclerView.Adapter<ImageExampleViewHolder> implements View.OnClickListener {

    private LayoutInflater inflater;
    private List<TeacherFolderObject.Data> list;
    private Context context;

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public ImageExampleListAdapter(Context context, List<TeacherFolderObject.Data> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, TeacherFolderObject.Data data);
    }

    @Override
    public ImageExampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_teacher_folder, parent, false);
        ImageExampleViewHolder holder = new ImageExampleViewHolder(view);
        // The adapter handles clicks for every row view and finds the folder only through the tag
        // set in onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ImageExampleViewHolder holder, final int position) {
        final TeacherFolderObject.Data info = list.get(position);

        // Cleared first so a null folder name leaves no background, icon or title from whatever
        // the recycled holder showed.
        holder.rl_teacher_folder.setBackgroundResource(0);
        holder.iv_folder_icon.setImageDrawable(null);
        holder.tv_folder_name.setText("");
        if (info.foldername != null) {
            // The checks are independent and run in order, so a name matching several keywords
            // gets the last match's images. For example, one containing both "素描" and "设计" gets
            // the design look. A name matching none shows no images.
            if(info.foldername.contains("素描")){
                holder.rl_teacher_folder.setBackgroundResource(R.drawable.sumiaofanlitu);
                holder.iv_folder_icon.setImageResource(R.drawable.ic_sumiaofanlitu);
            }

            if(info.foldername.contains("写")){
                holder.rl_teacher_folder.setBackgroundResource(R.drawable.suxiefanlitu);
                holder.iv_folder_icon.setImageResource(R.drawable.ic_suxiefanlitu);
            }

            if(info.foldername.contains("色彩")){
                holder.rl_teacher_folder.setBackgroundResource(R.drawable.secaifanlitu);
                holder.iv_folder_icon.setImageResource(R.drawable.ic_secaifanlitu);
            }

            if(info.foldername.contains("设计")){
                holder.rl_teacher_folder.setBackgroundResource(R.drawable.desin_secaifanlitu);
                holder.iv_folder_icon.setImageResource(R.drawable.ic_desinfanlitu);
            }
            // For a folder named "素描" with pic_count 12, the title reads "素描范例图（12个）".
            holder.tv_folder_name.setText(info.foldername + "范例图（"+info.pic_count+"个）");
        }

        // Refreshed on every bind so a recycled row reports the folder it now shows, even when the
        // name was null.
        holder.itemView.setTag(info);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Passes the tapped row view and the folder record from its tag.
            mOnItemClickListener.onItemClick(v, (TeacherFolderObject.Data) v.getTag());
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are drawn.
        return list != null ? list.size() : 0;
    }


}

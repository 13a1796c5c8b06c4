/*
 * Binds a list of folder entries into cards whose background and icon depend on text found in each
 * folder name, and forwards row taps to one listener. onCreateViewHolder makes the adapter the
 * click listener of every inflated row. onBindViewHolder stores the bound entry as the row's tag,
 * and onClick reads that tag back to hand the entry to the listener set through
 * setOnItemClickListener.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.TeacherFolderViewHolder;
import com.app.meiyuan.bean.TeacherFolderObject;

import java.util.List;

public class NewTeacherFolderAdapter extends RecyclerView.Adapter<TeacherFolderViewHolder> implements View.OnClickListener {
    private Context context;
    private List<TeacherFolderObject.Data> list;
    private LayoutInflater inflater;

    public NewTeacherFolderAdapter(Context context, List<TeacherFolderObject.Data> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public TeacherFolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself, while the
        // parent still supplies the layout params.
        View v = inflater.inflate(R.layout.item_teacher_folder, parent, false);
        TeacherFolderViewHolder holder = new TeacherFolderViewHolder(v);
        v.setOnClickListener(this);
        return holder;

    }

    @Override
    public void onBindViewHolder(TeacherFolderViewHolder holder, final int position) {
        final TeacherFolderObject.Data item = list.get(position);
        if (item.foldername != null) {
            // Both are reset first because rows are recycled; otherwise a name matching none of
            // the checks below would keep the previous entry's art.
            holder.rl_teacher_folder.setBackgroundResource(0);
            holder.iv_folder_icon.setImageDrawable(null);
            // The checks are separate ifs, not else-ifs, so when a name holds more than one
            // keyword the last match wins. A name containing both "素描" and "设计" ends with the "设计"
            // drawables.
            if (item.foldername.contains("素描")) {
                holder.rl_teacher_folder.setBackgroundResource(R.drawable.sumiaofanlitu);

                holder.iv_folder_icon.setImageResource(R.drawable.ic_sumiaofanlitu);
            }
            if (item.foldername.contains("速写")) {
                holder.rl_teacher_folder.setBackgroundResource(R.drawable.suxiefanlitu);
                holder.iv_folder_icon.setImageResource(R.drawable.ic_suxiefanlitu);
            }
            if (item.foldername.contains("色彩")) {
                holder.rl_teacher_folder.setBackgroundResource(R.drawable.secaifanlitu);
                holder.iv_folder_icon.setImageResource(R.drawable.ic_secaifanlitu);
            }
            if (item.foldername.contains("设计")) {
                holder.rl_teacher_folder.setBackgroundResource(R.drawable.desin_secaifanlitu);
                holder.iv_folder_icon.setImageResource(R.drawable.ic_desinfanlitu);
            }
            // The label is the name, a fixed suffix and the picture count in full-width
            // parentheses. Name X with pic_count 12 gives X范例图（12个）.
            holder.tv_folder_name.setText(item.foldername + "范例图" + "（" + item.pic_count + "个）");
        }
        // The tag is set even when foldername is null, so onClick still receives the entry.
        holder.itemView.setTag(item);
    }


    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (TeacherFolderObject.Data) v.getTag());
        }
    }

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    //define interface
    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, TeacherFolderObject.Data data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return list != null ? list.size() : 0;
    }
}

/*
 * Binds a list of VideoInfo records to RecyclerView rows, loading a lesson image and a circular
 * teacher avatar with Glide and showing a selection area only when the record's show flag is "1".
 * The selection state lives in the records themselves: tapping the selection area flips the
 * record's select flag between "1" and "0" and redraws the list. In onBindViewHolder each row view
 * is tagged with its record. The adapter, registered as every row's click listener in
 * onCreateViewHolder, reads that tag and passes the click to the listener given to
 * setOnItemClickListener.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.VideoInfo;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.util.NavigateUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class DownloadCompleteBaseAdapter extends RecyclerView.Adapter<DownloadCompleteBaseAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference, not copied, so select flags changed here are seen by whoever passed the
     * list in.
     */
    private ArrayList<VideoInfo>mList;
    public DownloadCompleteBaseAdapter(Context context, ArrayList<VideoInfo> list) {
        this.context=context;
        this.mList=list;
        inflater=LayoutInflater.from(context);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        View v = inflater.inflate(R.layout.item_seerecords, parent,false);
        ViewHolder vh = new ViewHolder(v);
        //将创建的View注册点击事件
        v.setOnClickListener(this);
        return vh;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // Final so the click handlers below act on this record; they are set again on every bind,
        // so a recycled holder never keeps an earlier record.
        final VideoInfo temp = mList.get(i);
        Glide.with(context).load(temp.getIconLessonUrl()).into(holder.img_icon);
        Glide.with(context).load(temp.getTeachericon()).transform(new GlideCircleTransform(BaseApplication.getInstance())).into(holder.user_icon);
        holder.tv_title.setText(temp.getLessontitle());
        holder.tv_name.setText(temp.getTeacherName());
        // Flags are strings; a null flag or any value other than "1" hides the selection area.
        if (temp.getIsShow()!=null&&temp.getIsShow().equals("1")) {
            holder.rl_layout.setVisibility(View.VISIBLE);
        } else {
            holder.rl_layout.setVisibility(View.GONE);
        }
//是否被选择
        if (temp.getIsSelect()!=null&&temp.getIsSelect().equals("1")) {
            holder.imag_select.setImageResource(R.drawable.select_image);
        } else {
            holder.imag_select.setImageResource(R.drawable.no_select);
        }
        holder.rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the constant first, a null flag counts as unselected and becomes "1".
                if ("1".equals(temp.getIsSelect())) {
                    temp.setIsSelect("0");
                } else {
                    temp.setIsSelect("1");
                }
                // Rebinds every visible row, not just this position, so the new select image
                // shows.
                notifyDataSetChanged();
            }
        });
        holder.user_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the avatar only opens the user page when the record carries a uid.
                if (temp.getUid() != null) {
                    NavigateUtil.gotoUserInfo(context, temp.getUid(),true);
                }
            }
        });
        // Read back by onClick(View) below; it must be set on each bind because holders are reused
        // for other positions.
        holder.itemView.setTag(temp);
    }
    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return mList!=null?mList.size():0;
    }
    @Override
    public long getItemId(int i) {
        // The adapter position is returned as the item id.
        return i;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title,tv_name;
        TextView tv_left_select,tv_right_delet;
        ImageView img_icon,imag_select,user_icon;
        RelativeLayout rl_layout;
        public ViewHolder(View itemView) {
            super(itemView);
            img_icon= (ImageView) itemView.findViewById(R.id.img_icon);
            user_icon= (ImageView) itemView.findViewById(R.id.user_icon);
            imag_select= (ImageView) itemView.findViewById(R.id.imag_select);
            tv_title= (TextView) itemView.findViewById(R.id.tv_title);
            tv_left_select= (TextView) itemView.findViewById(R.id.tv_left_select);
            tv_right_delet= (TextView) itemView.findViewById(R.id.tv_right_delet);
            tv_name= (TextView) itemView.findViewById(R.id.tv_name);
            rl_layout= (RelativeLayout) itemView.findViewById(R.id.rl_layout);
        }
    }
    /**
     * RecyclerView的元素的点击事件，需要我们自己来监听
     * 所以我们定义接口OnRecyclerViewItemClickListener并提供设置方法setOnItemClickListener()
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, VideoInfo data);
    }
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * 将点击事件转到View的点击事件上
     */
    @Override
    public void onClick(View v) {
        // Without a listener, row clicks are ignored; the tag is the record bound to that row most
        // recently.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (VideoInfo) v.getTag() );
        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}

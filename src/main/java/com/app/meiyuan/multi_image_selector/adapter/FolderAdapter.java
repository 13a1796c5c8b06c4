/*
 * Feeds a list view with image folders, each row showing a folder's name, path and a cover
 * thumbnail. setData swaps or empties the backing list and notifies the view. getView inflates or
 * reuses a row and lets the ViewHolder bind one Folder into it, and Glide loads the cover. The
 * selected index is kept apart from the rows and refreshes the list only when it changes.
 */
package com.app.meiyuan.multi_image_selector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.multi_image_selector.bean.Folder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Starts as an empty list, so getCount returns 0 before setData is ever called.
     */
    private List<Folder> mFolders = new ArrayList<>();

    int mImageSize;

    int lastSelected = 0;   // 标志选择的 position

    public FolderAdapter(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mImageSize = mContext.getResources().getDimensionPixelOffset(R.dimen.mis_folder_cover_size);
    }

    /**
     * 设置数据集
     */
    public void setData(List<Folder> folders) {
        // A non-empty list replaces the reference as is, while null or an empty list empties the
        // list currently held; either way getCount then matches what was passed, with 0 for null.
        if (folders != null && folders.size()>0){
            mFolders = folders;
        }else{
            mFolders.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFolders.size();
    }

    @Override
    public Folder getItem(int i) {
        return mFolders.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, set in the ViewHolder
        // constructor, so a holder is built only for a newly inflated row.
        if (view == null) {
            view = mInflater.inflate(R.layout.mis_list_item_folder, viewGroup, false);
            holder = new ViewHolder(view);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (holder != null) {
            holder.bindData(getItem(i));
        }
        return view;
    }

    /**
     * 遍历所有图片
     */
    private int getTotalImageSize() {
        int result = 0;
        // Sums image counts across folders, e.g. two folders with 3 and 5 images give 8; each
        // folder's images list must be non-null here.
        if (mFolders != null && mFolders.size()>0){
            for (Folder f:mFolders){
                result +=f.images.size();
            }
        }
        return result;
    }


    public void setSelectIndex(int i) {
        // Selecting the index already selected returns early, so the list is not redrawn for
        // nothing.
        if (lastSelected == i)
            return;

        lastSelected = i;
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return lastSelected;
    }

    class ViewHolder {
        ImageView cover;
        TextView name;
        TextView path;

        ViewHolder(View view) {
            cover = (ImageView) view.findViewById(R.id.cover);
            name = (TextView) view.findViewById(R.id.name);
            path = (TextView) view.findViewById(R.id.path);
            // Storing the holder as the view's tag is what lets getView find it again when the row
            // is recycled.
            view.setTag(this);
        }

        void bindData(Folder data) {
            if (data == null) return;
            name.setText(data.name);
            path.setText(data.path);
            // Without a cover the default drawable is set directly, which also replaces a
            // thumbnail left from the folder this row showed before.
            if(data.cover !=null) {
                // Glide loads the cover at 70 by 70 pixels, center-cropped, showing the default
                // drawable until the image arrives.
                Glide.with(mContext)
                        .load(data.cover.path)
                        .placeholder(R.drawable.default_error)
                        .override(70,70)
                        .centerCrop()
                        .into(cover);
            }else {
                cover.setImageResource(R.drawable.default_error);
            }
        }
    }
}

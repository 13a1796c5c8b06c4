/*
 * Fills a grid of related material subjects from a list of beans handed in at construction, each
 * cell showing a cover image and a title. Cells are recycled through a holder stored in the view's
 * tag. The cover size is applied again on every getView call.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.bean.MaterialCollectionDetailBean;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.bumptech.glide.Glide;

import java.util.List;

public class MaterialRecommGridViewAdapter extends BaseAdapter {

    /**
     * Half the screen width after twelve density units; e.g. with 1080 and 3 from Constants, (1080
     * - 36) / 2 = 522.
     */
    int commonwidth = (int) ((Constants.getScreenWidth() - Constants.getScreenDensity() * 12) / 2f);
    private Context context;
    private List<MaterialCollectionDetailBean.DataBean.ContentBean.OtherSubjectListBean> list;

    public MaterialRecommGridViewAdapter(Context context, List<MaterialCollectionDetailBean.DataBean.ContentBean.OtherSubjectListBean> list) {
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        // A null list yields zero cells, so the grid shows nothing rather than failing.
        return list!=null?list.size():0;
    }

    @Override
    public Object getItem(int position) {
        return list!=null?list.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold holder=null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.material_grid_item, null);
            holder = new ViewHold();
            holder.imageView = (ImageView) convertView.findViewById(R.id.item_material_grid_view_imv);
            holder.titleTv= (TextView) convertView.findViewById(R.id.item_material_grid_view_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }
        // A new LinearLayout.LayoutParams at half the width, 522 by 261 in the example above, so
        // the image's parent in material_grid_item must be a LinearLayout. centerCrop on the Glide
        // request fills that box while keeping the picture's proportions.
        holder.imageView.setLayoutParams(new LinearLayout.LayoutParams(commonwidth, (int) (0.5 * commonwidth)));
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context).load(list.get(position).getPicurl()).centerCrop().placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).skipMemoryCache(true).into(holder.imageView);
        holder.titleTv.setText(list.get(position).getTitle());
        return convertView;
    }
    static class ViewHold{
        ImageView imageView;
        TextView titleTv;
    }
}

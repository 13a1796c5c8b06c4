/*
 * Binds SeeRecordsObject list beans into RecyclerView rows, filling each row from either the
 * item's live info or its course info depending on the subject type. Each row also carries a
 * selection overlay. The overlay shows when the item's isShow flag is set, and tapping it flips
 * isSelect, notifies the hide listener and rebinds the list. Whole-row taps go through the adapter
 * itself as the one shared click listener. It reads the bound item back from the row's tag and
 * hands it to the registered item click listener.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.SeeRecordsObject;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.ui.gongyong.FufeiTagController;
import com.app.meiyuan.ui.personal.MyLessonFragment;
import com.app.meiyuan.util.NavigateUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class CoursesListAdapter extends RecyclerView.Adapter<CoursesListAdapter.ViewHolder> implements View.OnClickListener{

    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept as passed in, so the isSelect flips made by overlay taps land on the same item objects
     * the caller holds.
     */
    private List<SeeRecordsObject.DataBean.ListBean> mList = null;
    /**
     * Stays null until setOnItemClickListener is called; whole-row taps do nothing until then.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Told after every selection toggle, once the item's isSelect has already been flipped, so it
     * sees the new state.
     */
    private MyLessonFragment.hideClickListener hidelistener;
    public CoursesListAdapter(Context context, List<SeeRecordsObject.DataBean.ListBean> mList,MyLessonFragment.hideClickListener hidelistener) {
        this.context = context;
        this.mList = mList;
        this.hidelistener= hidelistener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public CoursesListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_seerecords, parent, false);
        ViewHolder vh = new ViewHolder(itemView);
        // One listener serves every row: the tapped row's item is found through the tag set at the
        // end of onBindViewHolder.
        itemView.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final SeeRecordsObject.DataBean.ListBean item = mList.get(position);
        // Subject type "1" takes every field from the live info; any other value takes them from
        // the course info.
        if (item.getSubjecttype().equals("1")){
            holder.image_type.setVisibility(View.VISIBLE);
            // With null live user info, the avatar, name, thumbnail, badge, paid tags and title
            // are all left as they were on this row.
            if (item.getLive_info().getUserinfo() != null){
                if (item.getLive_info().getUserinfo().getAvatar() != null){
                    Glide.with(context).load(item.getLive_info().getUserinfo().getAvatar())
                            .transform(new GlideCircleTransform(BaseApplication.getInstance())).into(holder.user_icon);
                }else{
                    // Clearing cancels any pending load into the avatar view, so a reused row does
                    // not keep showing a previous item's avatar.
                    Glide.clear(holder.user_icon);
                }
                holder.tv_name.setText(item.getLive_info().getUserinfo().getSname());
                Glide.with(context).load(item.getLive_info().getLive_thumb_url()).placeholder(MyPlaceDrawable.getinstens()
                        .getDefultDrawableId()).into(holder.img_icon);
                // Live statuses 1, 2 and 3 each pick a badge drawable and set the paid tags.
                // Status 3 passes the recording price where the others pass the live price, and
                // any other status sets neither.
                if (item.getLive_info().getLive_status() == 1){
                    holder.image_type.setBackgroundResource(R.drawable.biaoqian_yugao);
                    FufeiTagController.setLiveFufeiTag(holder.fufei_tag,holder.yifu_tag,item.getLive_info().getLive_price(),item.getLive_info().getBuy_status());
                }else if (item.getLive_info().getLive_status() == 2){
                    holder.image_type.setBackgroundResource(R.drawable.biaoqian_zhibo);
                    FufeiTagController.setLiveFufeiTag(holder.fufei_tag,holder.yifu_tag,item.getLive_info().getLive_price(),item.getLive_info().getBuy_status());
                }else if (item.getLive_info().getLive_status() == 3){
                    holder.image_type.setBackgroundResource(R.drawable.biaoqian_huifang);
                    FufeiTagController.setLiveFufeiTag(holder.fufei_tag,holder.yifu_tag,item.getLive_info().getRecording_price(),item.getLive_info().getBuy_status());
                }
                holder.tv_title.setText(item.getLive_info().getLive_title());
            }

        }else{
            // Course rows hide the type badge; with null course user info nothing else in the row
            // is set.
            holder.image_type.setVisibility(View.GONE);
            if (item.getCourse_info().getUserinfo() != null){
                // The course paid tags also drive the group-buy layout and the remaining-time
                // text, from the groupbuy, is_free and buy_status fields.
                FufeiTagController.setFufeiTag(holder.tuanggou_tag_ly,holder.tv_shengyu_time,holder.fufei_tag,holder.yifu_tag,item.getCourse_info().groupbuy,item.getCourse_info().is_free,item.getCourse_info().buy_status);

                if (item.getCourse_info().getUserinfo().getAvatar() != null){
                    Glide.with(context).load(item.getCourse_info().getUserinfo().getAvatar())
                            .transform(new GlideCircleTransform(BaseApplication.getInstance())).into(holder.user_icon);
                }else{
                    Glide.clear(holder.user_icon);
                }
                holder.tv_name.setText(item.getCourse_info().getUserinfo().getSname());
                Glide.with(context).load(item.getCourse_info().getThumb_url()).placeholder(MyPlaceDrawable.getinstens()
                        .getDefultDrawableId()).into(holder.img_icon);
                holder.tv_title.setText(item.getCourse_info().getTitle());

            }
        }
        // Both flags are read again on every bind, so a notifyDataSetChanged after changing them
        // on the items redraws overlay visibility and selection images.
        if (item.isShow){
            holder.rl_layout.setVisibility(View.VISIBLE);
        }else{
            holder.rl_layout.setVisibility(View.GONE);
        }
        if (item.isSelect){
            holder.imag_select.setImageResource(R.drawable.select_image);
        }else{
            holder.imag_select.setImageResource(R.drawable.no_select);
        }
        // A new listener is made on each bind and captures this item. Flipping the flag before
        // notifying and rebinding lets the listener and the redrawn image see the new selection.
        holder.rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isSelect = !item.isSelect;
                hidelistener.onHideClick();
                notifyDataSetChanged();
            }
        });

        // Opens the profile of the uid from whichever info branch the item uses; with null user
        // info the tap does nothing.
        holder.user_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getSubjecttype().equals("1")){
                    if (item.getLive_info().getUserinfo() != null){
                        NavigateUtil.gotoUserInfo(context, item.getLive_info().getUserinfo().getUid(),false);
                    }
                }else{
                    if (item.getCourse_info().getUserinfo() != null){
                        NavigateUtil.gotoUserInfo(context, item.getCourse_info().getUserinfo().getUid(),false);
                    }
                }
            }
        });
        // 将数据保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(item);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // Taps before a listener is set are dropped.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v,(SeeRecordsObject.DataBean.ListBean)v.getTag());
        }
    }

    /**
     * Looks up every row view once when the holder is created, so binding does no view searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_icon,user_icon,image_type,imag_select,fufei_tag,yifu_tag;
        TextView tv_title,tv_name,tv_left_select,tv_right_delet,tv_shengyu_time;
        RelativeLayout rl_layout;
        LinearLayout tuanggou_tag_ly;
        public ViewHolder(View view) {
            super(view);
            img_icon = (ImageView) view.findViewById(R.id.img_icon);
            user_icon = (ImageView) view.findViewById(R.id.user_icon);
            image_type = (ImageView) view.findViewById(R.id.image_type);
            imag_select = (ImageView) view.findViewById(R.id.imag_select);
            fufei_tag = (ImageView) view.findViewById(R.id.fufei_tag);
            yifu_tag = (ImageView) view.findViewById(R.id.yifu_tag);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_left_select = (TextView) view.findViewById(R.id.tv_left_select);
            tv_right_delet = (TextView) view.findViewById(R.id.tv_right_delet);
            tv_shengyu_time = (TextView) view.findViewById(R.id.tv_shengyu_time);
            rl_layout = (RelativeLayout) view.findViewById(R.id.rl_layout);
            tuanggou_tag_ly = (LinearLayout) view.findViewById(R.id.tuanggou_tag_ly);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns whole-row taps off again.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, SeeRecordsObject.DataBean.ListBean listBean);
    }
}

/*
 * Binds a flat list that mixes Section headers and video entries into a RecyclerView course
 * catalog. getItemViewType checks whether an entry is a Section, and the type value it returns is
 * itself a layout resource, so ViewHolder looks up only the views of that layout. For a video row,
 * onBindViewHolder combines the entry's fields with its local download record, the adapter-wide
 * buy_type and the selected videoId to set duration, prices, buy button, download marker and
 * highlight. A row click updates the selection, rebinds every row and reports through
 * ItemClickListener.itemCallback; a header click passes its Section to itemClicked.
 */
package com.app.meiyuan.widgets.ExpandableList;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.bean.LessonDetailObject;
import com.app.meiyuan.bean.VideoInfo;
import com.app.meiyuan.dowload.DownloadManager;
import com.app.meiyuan.ui.lesson.video.LessonDownloadActivity;
import com.app.meiyuan.util.DBHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * RecycleView 的分组 Adapter
 */
public class ExpandableListAdapter extends RecyclerView.Adapter<ExpandableListAdapter.ViewHolder>{

    private final Context mContext;
    /**
     * Holds Section objects and video entries side by side; any entry that is not a Section is
     * cast to VideosEntity when bound, so another type would throw ClassCastException.
     */
    private ArrayList<Object> mDataArrayList;
    private final ItemClickListener mItemClickListener;
    /**
     * Id of the highlighted video, compared with each entry's course video id during binding; set
     * through setSelect, which a row click also calls.
     */
    private String videoId = "";
    /**
     * When this equals "2", every video row hides its buy button and both price views, whatever
     * the entry's own price.
     */
    private String buy_type;


    /**
     * Item type  如果是Section 则表现为标题，Item 则为普通的选项
     */
    private static final int VIEW_TYPE_ITEM = R.layout.lesson_catalog_content;
    /**
     * Layout resource ids double as view types, which lets onCreateViewHolder inflate viewType
     * directly without a mapping.
     */
    private static final int VIEW_TYPE_SECTION = R.layout.lesson_catalog_title;


    public ExpandableListAdapter(Context context, ArrayList<Object> arrayList, ItemClickListener itemClickListener) {
        mContext = context;
        mItemClickListener = itemClickListener;
        mDataArrayList = arrayList;
    }

    private boolean isSection(int position) {
        // Expects a position inside the list; get throws IndexOutOfBoundsException otherwise.
        return mDataArrayList.get(position) instanceof Section ;
    }

    public void setSelect(String id) {
        // Only stores the id; rows change only when rebound, which the row click forces with
        // notifyDataSetChanged.
        videoId = id;
    }

    public void setBuyType(String buy_type) {
        this.buy_type = buy_type;
    }

    @Override
    public ExpandableListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType, so it is both inflated and handed to the
        // holder to choose which views to look up.
        return new ExpandableListAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(viewType, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(ExpandableListAdapter.ViewHolder holder , final int position ) {

        // Branches on the type stored at creation, so a holder is only ever bound with data of the
        // layout it was inflated from.
        switch (holder.viewType){

            case VIEW_TYPE_ITEM:

                final LessonDetailObject.DataEntity.SectioinEntity.VideosEntity item = (LessonDetailObject.DataEntity.SectioinEntity.VideosEntity)mDataArrayList.get(position);
                VideoInfo videoInfo = null;
                if (item != null && !TextUtils.isEmpty(item.getCoursevideoid())) {
                    // Looks up the local download record by the numeric course video id; a
                    // non-numeric id makes parseLong throw NumberFormatException, and an empty id
                    // leaves videoInfo null.
                    videoInfo = DBHelper.getDBHelper().getVideoDao().load(Long.parseLong(item.getCoursevideoid()));
                }

                //设置视频时长
                String video_length = item.getVideo_info().getVideo_length();
                if(!TextUtils.isEmpty(video_length)) {
                    // Splits whole seconds into minutes and seconds, for example "125" gives 2 and
                    // 5 and shows 2分5秒; a non-numeric length throws NumberFormatException.
                    int minute = Integer.parseInt(video_length)  / 60;
                    int second = Integer.parseInt(video_length) % 60;
                    holder.tv_catalog_time.setText(minute+"分"+second+"秒");
                    holder.tv_catalog_time.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_catalog_time.setVisibility(View.GONE);
                }

                // An empty sale price leaves this at 0, so the entry takes the free branches
                // below.
                float sale_price = 0;
                if(!TextUtils.isEmpty(item.getSale_price())){
                    sale_price = Float.parseFloat(item.getSale_price());
                }
                // Status 2 shows the image_buy background; any other status shows
                // image_already_buy.
                if(item.getBuy_status() == 2){
                    holder.tv_catalog_buy.setBackgroundResource(R.drawable.image_buy);
                }else{
                    holder.tv_catalog_buy.setBackgroundResource(R.drawable.image_already_buy);
                }

                holder.tv_catalog_video.setVisibility(View.VISIBLE);

                // The download marker shows only when the record says downloaded and the file at
                // its path still exists; downloading, other states or no record all hide it.
                if (videoInfo==null) {
                    holder.tv_catalog_download.setVisibility(View.GONE);
                } else {
                    if (videoInfo.getDownloadState() == DownloadManager.STATE_DOWNLOADED && new File(videoInfo.getPath()).exists()) { //已下载
                        holder.tv_catalog_download.setVisibility(View.VISIBLE);
                    } else if (videoInfo.getDownloadState() == DownloadManager.STATE_DOWNLOADING) {
                        holder.tv_catalog_download.setVisibility(View.GONE);

                    } else {
                        holder.tv_catalog_download.setVisibility(View.GONE);

                    }
                }

                // INVISIBLE rather than GONE keeps the button's space, so row layout stays the
                // same whether or not it is shown.
                if(sale_price> 0) {
                    if(!TextUtils.isEmpty(buy_type) && buy_type.equals("2")){
                        holder.tv_catalog_buy.setVisibility(View.INVISIBLE);
                    }else{
                        holder.tv_catalog_buy.setVisibility(View.VISIBLE);
                    }

                } else {
                    //免费购买
                    holder.tv_catalog_buy.setVisibility(View.INVISIBLE);

                }

                // For a priced entry the text is the parsed float, so sale price "20" shows as
                // ¥20.0; the struck-through original price appears only when the two price strings
                // differ, so "20" and "20.0" count as different.
                if(sale_price >0){
                    if(!TextUtils.isEmpty(buy_type) && buy_type.equals("2")){
                        holder.tv_catalog_current_price.setVisibility(View.GONE);
                        holder.tv_catalog_original_price.setVisibility(View.GONE);
                    }else{
                        holder.tv_catalog_current_price.setText("¥"+sale_price);
                        if(item.getPrice().equals(item.getSale_price())) {
                            holder.tv_catalog_original_price.setVisibility(View.GONE);
                        } else{
                            holder.tv_catalog_original_price.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    if(!TextUtils.isEmpty(buy_type) && buy_type.equals("2")){
                        holder.tv_catalog_current_price.setVisibility(View.GONE);
                        holder.tv_catalog_original_price.setVisibility(View.GONE);
                    }else{
                        // Free entries show the catalog_free string instead of a number and never
                        // show the original price.
                        holder.tv_catalog_current_price.setText(mContext.getResources().getString(R.string.catalog_free));
                        holder.tv_catalog_original_price.setVisibility(View.GONE);
                    }

                }
                //设置视频大小  以M来增改
                holder.tv_catalog_size.setText(item.getVideo_info().getVideo_size()+"M");

                //设置视频标题
                holder.tv_catalog_title.setText(item.getEditTitle());

                // Set on every bind even when the view is hidden, so the text is ready if a later
                // bind makes it visible.
                holder.tv_catalog_original_price.setText("¥"+item.getPrice());
                //设置中间线
                holder.tv_catalog_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tv_catalog_original_price.getPaint().setAntiAlias(true);
                // A new listener is attached on each bind so it captures this row's entry and
                // position; it moves the selection, rebinds all rows so the old highlight clears,
                // then reports the click.
                holder.check_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        setSelect(item.getCoursevideoid());
                        notifyDataSetChanged();


                        mItemClickListener.itemCallback(item,position);
                    }
                });
                holder.tv_catalog_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //判断是否登录
                        if (!AccountManager.getInstance().isLogin()){
                            AccountManager.getInstance().gotoLogin(mContext);
                            return;
                        }

                        // Status 2 does nothing here; any other status opens
                        // LessonDownloadActivity with mode 1 and this entry's lesson and video
                        // ids.
                        if(item.getBuy_status() != 2){
                            String lessonId = item.getLessonid();
                            String videoId = item.getCoursevideoid();
                            LessonDownloadActivity.startActivity(mContext, 1, lessonId, videoId);
                        }

                    }
                });

                //更新选中状态
                if (TextUtils.equals(videoId,item.getCoursevideoid())) {
                    holder.tv_catalog_video.setBackgroundResource(R.drawable.play_select);
                    holder.tv_catalog_time.setTextColor(mContext.getResources().getColor(R.color.text_f97b23));
                    holder.tv_catalog_size.setTextColor(mContext.getResources().getColor(R.color.text_f97b23));
                    holder.tv_catalog_title.setTextColor(mContext.getResources().getColor(R.color.text_f97b23));
                    holder.tv_catalog_current_price.setTextColor(mContext.getResources().getColor(R.color.text_f97b23));
                    holder.tv_catalog_original_price.setTextColor(mContext.getResources().getColor(R.color.text_f97b23));
                } else {
                    holder.tv_catalog_video.setBackgroundResource(R.drawable.image_paly_video);
                    holder.tv_catalog_time.setTextColor(mContext.getResources().getColor(R.color.color_grey_999999));
                    holder.tv_catalog_size.setTextColor(mContext.getResources().getColor(R.color.color_grey_999999));
                    holder.tv_catalog_title.setTextColor(mContext.getResources().getColor(R.color.black_333333));
                    holder.tv_catalog_current_price.setTextColor(mContext.getResources().getColor(R.color.text_free));
                    holder.tv_catalog_original_price.setTextColor(mContext.getResources().getColor(R.color.gray));
                }

                //确认最后一条底部线是否隐藏
                if(item.isShowline) {
                    // isShowline true hides this bottom line with INVISIBLE, keeping its space;
                    // false shows it.
                    holder.bottom_line.setVisibility(View.INVISIBLE);
                } else {
                    holder.bottom_line.setVisibility(View.VISIBLE);
                }


                if(item.showLine) {
                    // showLine works the same way for the content line: true hides it, false shows
                    // it.
                    holder.tv_content_line.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_content_line.setVisibility(View.VISIBLE);
                }


                break;
            case VIEW_TYPE_SECTION:

                final Section section = (Section) mDataArrayList.get(position);
                holder.tv_catalog_group_title.setText(section.getName());

                // The header does not expand or collapse itself; it only forwards its Section to
                // itemClicked.
                holder.rl_group_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.itemClicked(section);
                    }
                });
                // isExpanded picks the group_shouqi or group_zhankai icon and shows the divider
                // under the header only while expanded.
                if(section.isExpanded) {
                    holder.group_line.setBackgroundResource(R.drawable.group_shouqi);
                    holder.tv_bottom_line.setVisibility(View.VISIBLE);
                } else {
                    holder.group_line.setBackgroundResource(R.drawable.group_zhankai);
                    holder.tv_bottom_line.setVisibility(View.GONE);
                }

                holder.group_dot.setText(section.getSectionNum());


                break;
        }

    }

    @Override
    public int getItemCount() {
        // Counts headers and video entries together, since both occupy positions in the same list.
        return mDataArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The instanceof check in isSection alone decides the type; there is no separate header
        // index.
        if (isSection(position)) {
            return VIEW_TYPE_SECTION;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    /**
     * Carries fields for both layouts; only the set matching viewType is filled in the constructor
     * and the other set stays null.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Read by onBindViewHolder to pick the binding branch, fixed for the life of the holder.
         */
        int viewType;
        View view;

        public TextView tv_catalog_title;
        public TextView tv_catalog_current_price;
        public TextView tv_catalog_size;
        public TextView tv_catalog_buy;
        public TextView tv_catalog_download;
        public TextView tv_catalog_video;
        public TextView tv_catalog_time;
        public TextView tv_catalog_original_price;
        public TextView tv_content_line;

        public RelativeLayout check_rl;
        public LinearLayout check_layout;
        public View bottom_line;

        public TextView tv_catalog_group_title;
        public TextView tv_bottom_line;
        public ImageView group_line;


        public RelativeLayout rl_group_layout;

        public TextView group_dot;

        public ImageView check_lesson;


        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            this.view = itemView;
            // Any type other than VIEW_TYPE_ITEM is looked up as a header layout.
            if (viewType == VIEW_TYPE_ITEM) {
                tv_catalog_title = ((TextView) itemView.findViewById(R.id.tv_catalog_title));
                tv_catalog_current_price = ((TextView) itemView.findViewById(R.id.tv_catalog_current_price));
                tv_catalog_size = ((TextView) itemView.findViewById(R.id.tv_catalog_size));
                tv_content_line = ((TextView) itemView.findViewById(R.id.tv_content_line));
                tv_catalog_buy = ((TextView) itemView.findViewById(R.id.tv_catalog_buy));
                check_lesson = ((ImageView) itemView.findViewById(R.id.check_lesson));
                tv_catalog_download = ((TextView) itemView.findViewById(R.id.tv_catalog_download));
                tv_catalog_video = ((TextView) itemView.findViewById(R.id.tv_catalog_video));
                tv_catalog_time = ((TextView) itemView.findViewById(R.id.tv_catalog_time));
                bottom_line = ((View)itemView.findViewById(R.id.bottom_line));
                tv_catalog_original_price = ((TextView) itemView.findViewById(R.id.tv_catalog_original_price));
                check_layout = ((LinearLayout)itemView.findViewById(R.id.check_layout));
                check_rl = ((RelativeLayout) itemView.findViewById(R.id.check_rl));
            } else {
                tv_catalog_group_title = ((TextView) itemView.findViewById(R.id.tv_catalog_group_title));
                tv_bottom_line = ((TextView) itemView.findViewById(R.id.tv_bottom_line));
                group_line = ((ImageView) itemView.findViewById(R.id.group_line));
                rl_group_layout = ((RelativeLayout) itemView.findViewById(R.id.rl_group_layout));
                group_dot = (TextView) itemView.findViewById(R.id.group_dot);
            }
        }

    }


    public interface onCallback {
        void click(LessonDetailObject.DataEntity.SectioinEntity.VideosEntity item);
    }
}

/*
 * Feeds an ExpandableListView with a lesson's catalog, where each group is a section and each
 * child is a video of that section. mGroupList and mItemList are parallel: the child list at index
 * n belongs to the section at index n. getChildView picks one of three row modes from mType and
 * mixes server data (price, purchase status) with the video's local download record from the
 * database. It also highlights the row whose id matches videoId. Row taps either toggle the
 * entity's isSelect flag or set the current video, then refresh the list and report back through
 * onCallback.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.bean.LessonDetailObject;
import com.app.meiyuan.bean.VideoInfo;
import com.app.meiyuan.dowload.DownloadManager;
import com.app.meiyuan.util.DBHelper;
import com.app.meiyuan.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CatalogListViewaAdapter extends BaseExpandableListAdapter {

    private Context context;
    private int videoid;
    private ArrayList<LessonDetailObject.DataEntity.SectioinEntity> mGroupList;
    /**
     * Must hold one child list per entry of mGroupList, in the same order, because
     * getChildrenCount and getChildView index it by group position.
     */
    private ArrayList<List<LessonDetailObject.DataEntity.SectioinEntity.VideosEntity>> mItemList;
    /**
     * Receives row taps only after the adapter has updated its own state and called
     * notifyDataSetChanged.
     */
    private onCallback mCallback;

    /**
     * Matches the purchase mode value 1 that getChildView tests mType against.
     */
    public static final int BUY_TYPE = 1;
    /**
     * Row mode: 0 and 1 show selection checkboxes and purchase buttons, while any other value
     * shows a play icon and reports taps as video choices.
     */
    private int mType;

    /**
     * click(View) follows a checkbox toggle in modes 0 and 1; click(group, child, entity) follows
     * choosing a video in the other modes.
     */
    public interface onCallback {
        public void click(View view);

        public void click(int groupPosition, int childPosition, LessonDetailObject.DataEntity.SectioinEntity.VideosEntity videosEntity);
    }

    public CatalogListViewaAdapter(Context context, ArrayList<LessonDetailObject.DataEntity.SectioinEntity> groupList, ArrayList<List<LessonDetailObject.DataEntity.SectioinEntity.VideosEntity>> itemList, onCallback callback, int type, int videoid) {
        this.context = context;
        this.mGroupList = groupList;
        this.mItemList = itemList;
        this.mCallback = callback;
        this.mType = type;
        this.videoid = videoid;
    }

    /**
     * Compared with each child's getCoursevideoid in getChildView to decide which row gets the
     * highlight colours.
     */
    private String videoId = ""; //当前视频ID

    /**
     * Only stores the id; the highlight repaints on the next notifyDataSetChanged, which the
     * check_rl handler calls right after.
     */
    public void setSelect(String videoId) {
        this.videoId = videoId;
    }




    @Override
    public int getGroupCount() {
        return mGroupList.size();
    }



    @Override
    public int getChildrenCount(int groupPosition) {
        return mItemList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mItemList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are just the position within the group, so different groups share ids, which
        // matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupHolder holder;
        // Inflates only when no recycled view is passed in; the holder kept as the tag saves
        // repeated findViewById calls on rebind.
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.lesson_catalog_title, null);

            holder.tv_catalog_group_title = (TextView) convertView
                    .findViewById(R.id.tv_catalog_group_title);
            holder.tv_bottom_line = (TextView) convertView.findViewById(R.id.tv_bottom_line);
            holder.group_line = (ImageView) convertView.findViewById(R.id.group_line);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // The section number string is parsed as an int and passed through StringUtils.convert
        // before being wrapped in the section label; a non-numeric section_num throws
        // NumberFormatException here.
        holder.tv_catalog_group_title.setText("第"+StringUtils.convert(Integer.parseInt(mGroupList.get(groupPosition).getSection_num()))+"节"+"  " +mGroupList.get(groupPosition).getTitle());
        // The section entity's i field drives expansion: 0 expands the group and shows its bottom
        // line, and any other value collapses it. Because expandGroup and collapseGroup are called
        // during binding, the list's expanded state follows this field on every redraw.
        if (mGroupList.get(groupPosition).i == 0) {
            ((ExpandableListView) parent).expandGroup(groupPosition);
            holder.group_line.setBackgroundResource(R.drawable.group_shouqi);
            holder.tv_bottom_line.setVisibility(View.VISIBLE);
        } else {
            ((ExpandableListView) parent).collapseGroup(groupPosition);
            holder.group_line.setBackgroundResource(R.drawable.group_zhankai);
            holder.tv_bottom_line.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {


        final ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.lesson_catalog_content, null);

            holder.tv_catalog_title = (TextView) convertView
                    .findViewById(R.id.tv_catalog_title);
            holder.tv_catalog_current_price = (TextView) convertView
                    .findViewById(R.id.tv_catalog_current_price);
            holder.tv_catalog_size = (TextView) convertView
                    .findViewById(R.id.tv_catalog_size);
            holder.tv_catalog_buy = (TextView) convertView
                    .findViewById(R.id.tv_catalog_buy);
            holder.check_lesson = (ImageView) convertView
                    .findViewById(R.id.check_lesson);
            holder.tv_catalog_download = (TextView) convertView
                    .findViewById(R.id.tv_catalog_download);
            holder.tv_catalog_video = (TextView) convertView.findViewById(R.id.tv_catalog_video);
            holder.tv_catalog_time = (TextView) convertView.findViewById(R.id.tv_catalog_time);
            holder.bottom_line = convertView.findViewById(R.id.bottom_line);
            holder.tv_catalog_original_price = (TextView) convertView.findViewById(R.id.tv_catalog_original_price);
            holder.check_layout = (LinearLayout) convertView.findViewById(R.id.check_layout);
            holder.check_rl = (RelativeLayout) convertView.findViewById(R.id.check_rl);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        String videosId = mItemList.get(groupPosition).get(childPosition).getCoursevideoid();
        // Looks up the local download record keyed by the course video id parsed as a long; null
        // means nothing is stored locally for this video.
        final VideoInfo videoInfo = DBHelper.getDBHelper().getVideoDao().load(Long.parseLong(videosId)); //查询本地数据
        String time = mItemList.get(groupPosition).get(childPosition).getVideo_info().getVideo_length();
        // Video length is in whole seconds; for "125", m = 2 and s = 5, shown as 2分5秒.
        int m = Integer.parseInt(time)/60;
        int s = Integer.parseInt(time)%60;
        holder.tv_catalog_time.setText(m+"分"+s+"秒");
        // Parsed once and reused for the buy button in the play mode and for the price labels
        // below; a non-numeric sale_price throws here.
        float salePrice = Float.parseFloat(mItemList.get(groupPosition).get(childPosition).getSale_price());
        // Buy status 2 gets the buy image and any other status the already-bought image; modes 0
        // and 1 may hide the button afterwards.
        if (mItemList.get(groupPosition).get(childPosition).getBuy_status() == 2){
            holder.tv_catalog_buy.setBackgroundResource(R.drawable.image_buy);
        }else {       //已购买
            holder.tv_catalog_buy.setBackgroundResource(R.drawable.image_already_buy);
        }
        // Mode 0: checkbox rows, where the local download state can override the check icon.
        if (mType == 0){
            holder.tv_catalog_buy.setVisibility(View.VISIBLE);
            holder.tv_catalog_video.setVisibility(View.GONE);
            if (mItemList.get(groupPosition).get(childPosition).isShow){
                holder.check_layout.setVisibility(View.VISIBLE);
                holder.check_lesson.setVisibility(View.VISIBLE);
                if (mItemList.get(groupPosition).get(childPosition).isSelect){
                    holder.check_lesson.setImageResource(R.drawable.select_image);
                }else {
                    holder.check_lesson.setImageResource(R.drawable.no_select);
                }
                // A bought video (status other than 2) hides the buy button with INVISIBLE, so its
                // space in the row stays.
                if (mItemList.get(groupPosition).get(childPosition).getBuy_status() == 2) {
                    holder.tv_catalog_buy.setBackgroundResource(R.drawable.image_buy);
                }else {
                  holder.tv_catalog_buy.setVisibility(View.INVISIBLE);
                }
                if (videoInfo != null) {
                    Log.d("videoInfo----",videoInfo.getDownloadState()+"");
                    // The downloaded branch also needs the file to exist on disk; a downloaded
                    // record whose file is gone falls to the last branch, which keeps the check
                    // icon set above and only hides the download badge.
                    if (videoInfo.getDownloadState() == DownloadManager.STATE_DOWNLOADED && new File(videoInfo.getPath()).exists()) {
                        holder.check_lesson.setImageResource(R.drawable.no_select_image);
                        holder.tv_catalog_download.setVisibility(View.VISIBLE);
                    } else if (videoInfo.getDownloadState() != DownloadManager.STATE_DOWNLOADED) {
                        holder.check_lesson.setImageResource(R.drawable.no_select_image);
                        holder.tv_catalog_download.setVisibility(View.GONE);
                    } else {
                        holder.tv_catalog_download.setVisibility(View.GONE);
                    }
                } else {
                    holder.tv_catalog_download.setVisibility(View.GONE);
                    if (mItemList.get(groupPosition).get(childPosition).isSelect){
                        holder.check_lesson.setImageResource(R.drawable.select_image);
                    }else {
                        holder.check_lesson.setImageResource(R.drawable.no_select);
                    }
                }
            }else {
                holder.check_layout.setVisibility(View.GONE);
                holder.check_lesson.setVisibility(View.GONE);
            }
        }else if (mType == 1){      //购买
            holder.tv_catalog_buy.setVisibility(View.VISIBLE);
            holder.tv_catalog_video.setVisibility(View.GONE);
            if (mItemList.get(groupPosition).get(childPosition).isShow){
                holder.check_layout.setVisibility(View.VISIBLE);
                holder.check_lesson.setVisibility(View.VISIBLE);
                if (mItemList.get(groupPosition).get(childPosition).isSelect){
                    holder.check_lesson.setImageResource(R.drawable.select_image);
                }else {
                    holder.check_lesson.setImageResource(R.drawable.no_select);
                }
                // For unpaid videos the check icon becomes no_select_image, overriding the
                // isSelect icon chosen just above.
                if (mItemList.get(groupPosition).get(childPosition).getBuy_status() == 2) {
                    holder.check_lesson.setImageResource(R.drawable.no_select_image);
                    holder.tv_catalog_buy.setBackgroundResource(R.drawable.image_buy);
                }else {
                    holder.tv_catalog_buy.setVisibility(View.INVISIBLE);
                }
            }else {
                holder.check_layout.setVisibility(View.GONE);
                holder.check_lesson.setVisibility(View.GONE);
            }
        }else {
            // Any other mode: rows act as a playlist, showing the play icon and no checkbox
            // handling.
            holder.tv_catalog_video.setVisibility(View.VISIBLE);
            if (mItemList.get(groupPosition).get(childPosition).getBuy_status() == 2) {
                holder.tv_catalog_buy.setBackgroundResource(R.drawable.image_buy);
            }else {       //已购买
                holder.tv_catalog_buy.setBackgroundResource(R.drawable.image_already_buy);
            }
            if (videoInfo != null) {
                // The badge appears only for a finished download whose file exists; downloading
                // and every other state hide it.
                if (videoInfo.getDownloadState() == DownloadManager.STATE_DOWNLOADED  && new File(videoInfo.getPath()).exists()) {
                    holder.tv_catalog_download.setVisibility(View.VISIBLE);
                } else if (videoInfo.getDownloadState() == DownloadManager.STATE_DOWNLOADING) {
                    holder.tv_catalog_download.setVisibility(View.GONE);
                } else {
                    holder.tv_catalog_download.setVisibility(View.GONE);
                }
            } else {
                holder.tv_catalog_download.setVisibility(View.GONE);
            }
            // Here the buy button's visibility follows the price: free videos keep its space but
            // hide it.
            if (salePrice>0){
               holder.tv_catalog_buy.setVisibility(View.VISIBLE);
            }else {
                holder.tv_catalog_buy.setVisibility(View.INVISIBLE);
            }
        }
        // The struck-through original price shows only when the raw price and sale price strings
        // differ; the comparison is textual, so "10" and "10.0" count as different.
        if (salePrice > 0) {
            holder.tv_catalog_current_price.setText("¥"+salePrice);
            if (mItemList.get(groupPosition).get(childPosition).getPrice().equals(mItemList.get(groupPosition).get(childPosition).getSale_price())) {
                holder.tv_catalog_original_price.setVisibility(View.GONE);
            }else {
                holder.tv_catalog_original_price.setVisibility(View.VISIBLE);
            }
        } else {
            // A zero or negative sale price shows the free label from resources and hides the
            // original price.
            holder.tv_catalog_current_price.setText(context.getResources().getString(R.string.catalog_free));
            holder.tv_catalog_original_price.setVisibility(View.GONE);
        }
        holder.tv_catalog_size.setText(mItemList.get(groupPosition).get(childPosition).getVideo_info().getVideo_size()+"M");
        // Title reads "section-video title"; section 2, video 3 gives "2-3 " followed by the video
        // title.
        holder.tv_catalog_title.setText(mGroupList.get(groupPosition).getSection_num()+"-" +mItemList.get(groupPosition).get(childPosition).getSection_video_num() + " " +mItemList.get(groupPosition).get(childPosition).getTitle());
        holder.tv_catalog_original_price.setText("¥" +mItemList.get(groupPosition).get(childPosition).getPrice());
        // setFlags replaces all paint flags with strike-through only, so anti-aliasing is turned
        // back on in the next line.
        holder.tv_catalog_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_catalog_original_price.getPaint().setAntiAlias(true);
       // Listeners are attached again on every bind so they capture this row's current positions
       // and holder.
       holder.check_layout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // Toggles the entity's isSelect flag, which is what rebinding reads;
               // notifyDataSetChanged then redraws every row from that flag before the callback
               // runs.
               if (mItemList.get(groupPosition).get(childPosition).isSelect){
                   holder.check_lesson.setImageResource(R.drawable.no_select);
                   mItemList.get(groupPosition).get(childPosition).isSelect = false;
               }else {
                   holder.check_lesson.setImageResource(R.drawable.select_image);
                   mItemList.get(groupPosition).get(childPosition).isSelect = true;
               }
               notifyDataSetChanged();
               mCallback.click(view);
           }
       });
        holder.check_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Modes 0 and 1 toggle selection like check_layout; other modes make this video
                // the highlighted one and report its positions and entity.
                if (mType == 0||mType == 1){
                    if (mItemList.get(groupPosition).get(childPosition).isSelect){
                        holder.check_lesson.setImageResource(R.drawable.no_select);
                        mItemList.get(groupPosition).get(childPosition).isSelect = false;
                    }else {
                        holder.check_lesson.setImageResource(R.drawable.select_image);
                        mItemList.get(groupPosition).get(childPosition).isSelect = true;
                    }
                    notifyDataSetChanged();
                    mCallback.click(view);
                }else {
                    setSelect(mItemList.get(groupPosition).get(childPosition).getCoursevideoid());
                    notifyDataSetChanged();
                    mCallback.click(groupPosition, childPosition, mItemList.get(groupPosition).get(childPosition));

                }

            }
        });
        holder.tv_catalog_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Purchase needs a logged-in account; without one the login screen opens and the
                // handler returns.
                if (!AccountManager.getInstance().isLogin()) {
                    AccountManager.getInstance().gotoLogin(context);
                    return;
                }
                if (mItemList.get(groupPosition).get(childPosition).getBuy_status() != 2) {

                    String lessonid = mItemList.get(groupPosition).get(childPosition).getLessonid();
                }
            }
        });
        // The matching row gets the orange colour on all labels and the selected play image; other
        // rows are reset to the default colours, which recycled views need.
        if (videoId.equals(mItemList.get(groupPosition).get(childPosition).getCoursevideoid())){
            holder.tv_catalog_video.setBackgroundResource(R.drawable.play_select);
            holder.tv_catalog_time.setTextColor(context.getResources().getColor(R.color.text_f97b23));
            holder.tv_catalog_size.setTextColor(context.getResources().getColor(R.color.text_f97b23));
            holder.tv_catalog_title.setTextColor(context.getResources().getColor(R.color.text_f97b23));
            holder.tv_catalog_current_price.setTextColor(context.getResources().getColor(R.color.text_f97b23));
            holder.tv_catalog_original_price.setTextColor(context.getResources().getColor(R.color.text_f97b23));
        }else {
            holder.tv_catalog_video.setBackgroundResource(R.drawable.image_paly_video);
            holder.tv_catalog_time.setTextColor(context.getResources().getColor(R.color.color_grey_999999));
            holder.tv_catalog_size.setTextColor(context.getResources().getColor(R.color.color_grey_999999));
            holder.tv_catalog_title.setTextColor(context.getResources().getColor(R.color.black_333333));
            holder.tv_catalog_current_price.setTextColor(context.getResources().getColor(R.color.text_free));
            holder.tv_catalog_original_price.setTextColor(context.getResources().getColor(R.color.gray));
        }
        // The divider is hidden under the last child of each section.
        if (mItemList.get(groupPosition).size()-1 == childPosition){
            holder.bottom_line.setVisibility(View.GONE);
        }else {
            holder.bottom_line.setVisibility(View.VISIBLE);

        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds the group row's views, looked up once at inflation.
     */
    class GroupHolder { 
        public TextView tv_catalog_group_title,tv_bottom_line;


        public ImageView group_line;
    }

    /**
     * Holds the child row's views, set once at inflation and reused across rebinds.
     */
    class ChildHolder {
        public RelativeLayout check_rl;
        public TextView tv_catalog_title, tv_catalog_current_price,
                tv_catalog_size, tv_catalog_buy, tv_catalog_download,tv_catalog_video,tv_catalog_time,tv_catalog_original_price;
        public ImageView check_lesson;
        public View bottom_line;
        public LinearLayout check_layout;
    }
}

/*
 * Adapts a course catalog into an ExpandableListView, where groups are sections and children are
 * the videos of each section. mItemList must stay parallel to mGroupList, so that one group
 * position picks both a section and its video list. mType chooses one of three child layouts: 0
 * for download selection, 1 for purchase selection, and any other value for normal playback. Each
 * child row combines its video entity with the local download record loaded by course video id.
 * Row taps either toggle the entity's isSelect flag and call the callback's View overload, or in
 * playback mode store the chosen video id and pass position and entity to the other overload.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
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

public class ExpandableListViewAdapter extends BaseExpandableListAdapter {
    /**
     * Section list; index g here must match index g in mItemList, because getGroupView and
     * getChildView use the same position for both lists.
     */
    private ArrayList<LessonDetailObject.DataEntity.SectioinEntity> mGroupList;
    /**
     * One video list per section; a missing entry for a group position makes getChildrenCount and
     * getChild throw IndexOutOfBoundsException.
     */
    private ArrayList<List<LessonDetailObject.DataEntity.SectioinEntity.VideosEntity>> mItemList;
    private onCallback mCallback;
    private Context context;
    /**
     * Equals the literal 1 used in getChildView's switch, so both switches treat the same mode as
     * purchase selection.
     */
    public static final int BUY_TYPE = 1;
    private int mType;
    /**
     * Starts as an empty string so the equals call in getChildView always has a receiver;
     * setSelect must not be given null.
     */
    private String videoId = "";

    /**
     * Stores the id of the video to highlight; rows only repaint after notifyDataSetChanged, which
     * the playback click path calls straight after this.
     */
    public void setSelect(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Only the exact value "2" is tested, and it hides both price labels; null or any other value
     * shows prices.
     */
    private String buyType;

    public void setBuyType(String buyType) {
        this.buyType = buyType;
    }
    /**
     * 0下载 1选课 2 正常播放
     */
    public ExpandableListViewAdapter(Context context, ArrayList<LessonDetailObject.DataEntity.SectioinEntity> mGroupList,
                                     ArrayList<List<LessonDetailObject.DataEntity.SectioinEntity.VideosEntity>> mItemList,
                                     onCallback mCallback, int mType,int videoid) {
        // The lists are kept by reference, so callers that change them must call
        // notifyDataSetChanged before the list redraws.
        this.context = context;
        this.mGroupList = mGroupList;
        this.mItemList = mItemList;
        this.mCallback = mCallback;
        this.mType = mType;
        this.videoid = videoid;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupList.get(groupPosition);
    }


    @Override
    public int getGroupCount() {
        return mGroupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    /**
     * Caches the header's views in the row tag so recycled headers skip findViewById.
     */
    class GroupHolder {
        public TextView tv_catalog_group_title;
        public ImageView group_line;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View contentView, ViewGroup parent) {
        GroupHolder groupHolder;
        if (contentView == null) {
            groupHolder = new GroupHolder();
            contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_lesson_catalog_title, null);
            groupHolder.tv_catalog_group_title = (TextView) contentView.findViewById(R.id.tv_catalog_group_title);
            groupHolder.group_line = (ImageView) contentView.findViewById(R.id.group_line);

            contentView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) contentView.getTag();
        }
        // Section_num must parse as an int, or Integer.parseInt throws NumberFormatException while
        // the header is being drawn.
        groupHolder.tv_catalog_group_title.setText("第" + StringUtils.convert(Integer.parseInt(mGroupList.get(groupPosition).getSection_num())) + "节" + "  " + mGroupList.get(groupPosition).getTitle());

        // The section's i field decides expansion on every header bind: 0 expands and shows
        // group_shouqi, any other value collapses and shows group_zhankai.
        if (mGroupList.get(groupPosition).i == 0) {
            ((ExpandableListView) parent).expandGroup(groupPosition);
            groupHolder.group_line.setBackgroundResource(R.drawable.group_shouqi);
        } else {
            ((ExpandableListView) parent).collapseGroup(groupPosition);
            groupHolder.group_line.setBackgroundResource(R.drawable.group_zhankai);
        }
        // The indicator is hidden in both selection modes (0 and BUY_TYPE) and shown only in
        // playback mode.
        if(mType==BUY_TYPE||mType==0){
            groupHolder.group_line.setVisibility(View.GONE);
        }else{
            groupHolder.group_line.setVisibility(View.VISIBLE);
        }
        return contentView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        return mItemList.get(groupPosition).size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return mItemList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which shift whenever the lists change, so they cannot be reported as
        // stable.
        return false;
    }

    class ChildHolder {
        public TextView tv_catalog_title;
        public TextView tv_catalog_buy;
        public TextView tv_catalog_video;
        public TextView tv_catalog_download;
        public TextView tv_catalog_size;
        public TextView tv_catalog_time;
        public TextView tv_catalog_current_price;
        public TextView tv_catalog_original_price;
        public ImageView check_lesson;
        public LinearLayout check_layout;
        public RelativeLayout check_rl;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View contentView, ViewGroup parent) {

        final ChildHolder holder;
        // Stays 0 unless a non-empty sale price parses, and 0 sends the row down the free-price
        // branches below.
        float current_price = 0f;
        if (contentView == null) {
            holder = new ChildHolder();
            contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_lesson_catalog_content, null);
            holder.tv_catalog_title = (TextView) contentView.findViewById(R.id.tv_catalog_title);
            /*已购买状态下的价格*/
            holder.tv_catalog_current_price = (TextView) contentView.findViewById(R.id.tv_catalog_current_price);
            holder.tv_catalog_size = (TextView) contentView.findViewById(R.id.tv_catalog_size);
            holder.tv_catalog_buy = (TextView) contentView.findViewById(R.id.tv_catalog_buy);
            holder.check_lesson = (ImageView) contentView.findViewById(R.id.check_lesson);
            /*下载*/
            holder.tv_catalog_download = (TextView) contentView.findViewById(R.id.tv_catalog_download);
            holder.tv_catalog_video = (TextView) contentView.findViewById(R.id.tv_catalog_video);
            holder.tv_catalog_time = (TextView) contentView.findViewById(R.id.tv_catalog_time);
            holder.tv_catalog_original_price = (TextView) contentView
                    .findViewById(R.id.tv_catalog_original_price);
            holder.check_layout = (LinearLayout) contentView
                    .findViewById(R.id.check_layout);
            holder.check_rl = (RelativeLayout) contentView.findViewById(R.id.check_rl);
            contentView.setTag(holder);

        } else {
            holder = (ChildHolder) contentView.getTag();
        }
        // Reads the local download record keyed by the course video id parsed as a long; a null
        // result means no local record, and each mode handles that case.
        DBHelper dbHelper = DBHelper.getDBHelper();
        VideoInfo videoInfo = dbHelper.getVideoDao().load(Long.parseLong(mItemList.get(groupPosition).get(childPosition).getCoursevideoid()));
        String video_time = mItemList.get(groupPosition).get(childPosition).getVideo_info().getVideo_length();

        if (!TextUtils.isEmpty(video_time)) {
            holder.tv_catalog_time.setVisibility(View.VISIBLE);
            // video_length is split into minutes and seconds; for example "125" gives 125/60 = 2
            // and 125%60 = 5, shown as 2分5秒.
            int fen = Integer.parseInt(video_time) / 60;
            int miao = Integer.parseInt(video_time) % 60;
            holder.tv_catalog_time.setText(fen + "分" + miao + "秒");

        } else {
            holder.tv_catalog_time.setVisibility(View.GONE);
        }
        // An empty sale price leaves current_price at 0; a non-numeric one makes Float.parseFloat
        // throw.
        if (!TextUtils.isEmpty(mItemList.get(groupPosition).get(childPosition).getSale_price())) {
            current_price = Float.parseFloat(mItemList.get(groupPosition).get(childPosition).getSale_price());
        }
        // Baseline buy background, where buy_status 2 shows image_buy and other values show
        // image_already_buy; each mode below may override it or hide the button.
        if (mItemList.get(groupPosition).get(childPosition).getBuy_status() == 2) {
            holder.tv_catalog_buy.setBackgroundResource(R.drawable.image_buy);
        } else {
            holder.tv_catalog_buy.setBackgroundResource(R.drawable.image_already_buy);
        }
        switch (mType) {
            case 1:
                holder.tv_catalog_buy.setVisibility(View.VISIBLE);
                holder.tv_catalog_video.setVisibility(View.GONE);
                // isShow controls whether the checkbox area appears at all; when it is false,
                // selection state is not drawn.
                if (mItemList.get(groupPosition).get(childPosition).isShow) {
                    holder.check_layout.setVisibility(View.VISIBLE);
                    holder.check_lesson.setVisibility(View.VISIBLE);
                    if (mItemList.get(groupPosition).get(childPosition).isSelect) {
                        holder.check_lesson.setImageResource(R.drawable.select_image);
                    } else {
                        holder.check_lesson.setImageResource(R.drawable.no_select);
                    }
                    // Rows with buy_status 2 override the isSelect icon with no_select_image;
                    // other rows get an INVISIBLE buy button, which keeps its layout space.
                    if(mItemList.get(groupPosition).get(childPosition).getBuy_status()==2){
                        holder.check_lesson.setImageResource(R.drawable.no_select_image);
                        holder.tv_catalog_buy.setBackgroundResource(R.drawable.image_buy);
                    }else{
                        holder.tv_catalog_buy.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.check_layout.setVisibility(View.GONE);
                    holder.check_lesson.setVisibility(View.GONE);
                }
                break;
            case 0:
                holder.tv_catalog_video.setVisibility(View.GONE);
                if (mItemList.get(groupPosition).get(childPosition).isShow) {
                    holder.check_layout.setVisibility(View.VISIBLE);
                    holder.check_lesson.setVisibility(View.VISIBLE);
                    if (mItemList.get(groupPosition).get(childPosition).isSelect) {
                        holder.check_lesson.setImageResource(R.drawable.select_image);
                    } else {
                        holder.check_lesson.setImageResource(R.drawable.no_select);
                    }
                    if(mItemList.get(groupPosition).get(childPosition).getBuy_status()==2){
                        holder.tv_catalog_buy.setVisibility(View.VISIBLE);
                        holder.tv_catalog_buy.setBackgroundResource(R.drawable.image_buy);
                    }else{
                        holder.tv_catalog_buy.setVisibility(View.INVISIBLE);
                    }
                    // With a local record, three cases apply: downloaded with the file present
                    // shows the download badge; any non-downloaded state shows no_select_image;
                    // downloaded with the file missing keeps the isSelect icon chosen above.
                    if (videoInfo != null) {
                        Log.d("videoInfo----", "" + videoInfo.getDownloadState());
                        /*已下载*/
                        if (videoInfo.getDownloadState() == DownloadManager.STATE_DOWNLOADED && new File(videoInfo.getPath()).exists()) {
                            holder.check_lesson.setImageResource(R.drawable.no_select_image);
                            holder.tv_catalog_download.setVisibility(View.VISIBLE);
                            /*下载中*/
                        } else if (videoInfo.getDownloadState() != DownloadManager.STATE_DOWNLOADED ) {
                            holder.check_lesson.setImageResource(R.drawable.no_select_image);
                            holder.tv_catalog_download.setVisibility(View.GONE);
                        } else {
                            holder.tv_catalog_download.setVisibility(View.GONE);
                        }
                    } else {
                        // With no local record there is no badge, and the icon follows isSelect
                        // again.
                        holder.tv_catalog_download.setVisibility(View.GONE);
                        if (mItemList.get(groupPosition).get(childPosition).isSelect) {
                            holder.check_lesson.setImageResource(R.drawable.select_image);
                        } else {
                            holder.check_lesson.setImageResource(R.drawable.no_select);
                        }
                    }
                } else {
                    holder.check_layout.setVisibility(View.GONE);
                    holder.check_lesson.setVisibility(View.GONE);
                }
                break;
            /*正常状态*/
            default:
                // Playback mode shows the play icon; the checkbox visibility is not touched here,
                // so it keeps whatever the inflated layout or a recycled row had.
                holder.tv_catalog_video.setVisibility(View.VISIBLE);
                if (mItemList.get(groupPosition).get(childPosition).getBuy_status() == 2) {
                    holder.tv_catalog_buy.setBackgroundResource(R.drawable.image_buy);
                } else {
                    holder.tv_catalog_buy.setBackgroundResource(R.drawable.image_already_buy);
                }
                // The badge appears only when the record says downloaded and the file still exists
                // at its path; every other state hides it.
                if (videoInfo != null) {
                    if (videoInfo.getDownloadState() == DownloadManager.STATE_DOWNLOADED && new File(videoInfo.getPath()).exists()) {
                        holder.tv_catalog_download.setVisibility(View.VISIBLE);
                    } else if(videoInfo.getDownloadState()==DownloadManager.STATE_DOWNLOADING){
                        holder.tv_catalog_download.setVisibility(View.GONE);
                    }else{
                        holder.tv_catalog_download.setVisibility(View.GONE);
                    }

                } else {
                    holder.tv_catalog_download.setVisibility(View.GONE);
                }
                // In playback mode the buy button is visible only for a positive sale price;
                // INVISIBLE keeps the column aligned for free videos.
                if (current_price > 0) {
                    holder.tv_catalog_buy.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_catalog_buy.setVisibility(View.INVISIBLE);
                }
                break;
        }
        // Price labels follow buyType and current_price. With buyType "2" both labels are hidden.
        // Otherwise the label shows "¥" plus the float, so "10" prints as ¥10.0. The struck price
        // appears only when the price and sale price strings differ exactly, so "10" against
        // "10.00" still shows it.
        if (current_price > 0) {
            if (buyType != null && buyType.equals("2")) {
                holder.tv_catalog_current_price.setVisibility(View.GONE);
                holder.tv_catalog_original_price.setVisibility(View.GONE);
            } else {
                holder.tv_catalog_current_price.setText("¥" + current_price);
                if (mItemList.get(groupPosition).get(childPosition).getPrice().equals(
                        mItemList.get(groupPosition).get(childPosition).getSale_price())) {
                    holder.tv_catalog_original_price.setVisibility(View.GONE);
                } else {
                    holder.tv_catalog_original_price.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A zero or missing sale price shows the catalog_free string and never the struck
            // original price.
            if (buyType != null && buyType.equals("2")) {
                holder.tv_catalog_current_price.setVisibility(View.GONE);
                holder.tv_catalog_original_price.setVisibility(View.GONE);
            } else {
                holder.tv_catalog_current_price.setText(context.getResources().getString(R.string.catalog_free));
                holder.tv_catalog_original_price.setVisibility(View.GONE);
            }

        }
        // Video size is printed as stored, with "M" appended and no conversion.
        holder.tv_catalog_size.setText(mItemList.get(groupPosition).get(childPosition).getVideo_info().getVideo_size() + "M");
        // Built as section number, dash, video number, then title; for example section "3", video
        // "2" and title "Intro" give "3-2 Intro".
        holder.tv_catalog_title.setText(mGroupList.get(groupPosition).getSection_num() + "-" + mItemList.get(groupPosition).get(childPosition).getSection_video_num() + " " + mItemList.get(groupPosition).get(childPosition).getTitle());

        // setFlags replaces every paint flag with the strike-through flag, so anti-aliasing has to
        // be switched back on after it.
        holder.tv_catalog_original_price.setText("¥" + mItemList.get(groupPosition).get(childPosition).getPrice());
        // 中划线
        holder.tv_catalog_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        /*抗锯齿*/
        holder.tv_catalog_original_price.getPaint().setAntiAlias(true);
        // Listeners are set again on every bind so the captured positions always match the row now
        // shown in the recycled view. Tapping toggles the entity's isSelect, redraws all rows from
        // the flags, then reports the tapped view.
        holder.check_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mItemList.get(groupPosition).get(childPosition).isSelect){
                    holder.check_lesson.setImageResource(R.drawable.no_select);
                    mItemList.get(groupPosition).get(childPosition).isSelect=false;
                }else{
                    holder.check_lesson.setImageResource(R.drawable.select_image);
                    mItemList.get(groupPosition).get(childPosition).isSelect=true;
                }

                notifyDataSetChanged();
                mCallback.click(view);
            }
        });
        // In modes 1 and 0 a tap on the row toggles isSelect, just like the checkbox. In any other
        // mode it records the video as selected, redraws so the highlight moves, then passes
        // positions and entity to the callback.
        holder.check_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (mType) {
                    case BUY_TYPE:

                        if(mItemList.get(groupPosition).get(childPosition).isSelect){
                            holder.check_lesson.setImageResource(R.drawable.no_select);
                            mItemList.get(groupPosition).get(childPosition).isSelect=false;
                        }else{
                            holder.check_lesson.setImageResource(R.drawable.select_image);
                            mItemList.get(groupPosition).get(childPosition).isSelect=true;
                        }
                        notifyDataSetChanged();
                        mCallback.click(v);
                        break;
                    case 0:
                        if(mItemList.get(groupPosition).get(childPosition).isSelect){
                            holder.check_lesson.setImageResource(R.drawable.no_select);
                            mItemList.get(groupPosition).get(childPosition).isSelect=false;
                        }else{
                            holder.check_lesson.setImageResource(R.drawable.select_image);
                            mItemList.get(groupPosition).get(childPosition).isSelect=true;
                        }
                        notifyDataSetChanged();
                        mCallback.click(v);
                        break;

                    default:
                        setSelect(mItemList.get(groupPosition).get(childPosition).getCoursevideoid());
                        notifyDataSetChanged();
                        mCallback.click(groupPosition, childPosition, mItemList.get(groupPosition).get(childPosition));
                        break;
                }

            }
        });

        /*未登录时跳转到登录页面*/
        holder.tv_catalog_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When no account is logged in, the tap opens the login flow; a logged-in tap does
                // nothing in this listener.
                if (!AccountManager.getInstance().isLogin()) {
                    AccountManager.getInstance().gotoLogin(context);

                }
            }
        });
        // Both branches set every colour, because a recycled row would otherwise keep the
        // highlight of the video it showed before.
        if(videoId.equals(mItemList.get(groupPosition).get(childPosition).getCoursevideoid())){
            holder.tv_catalog_video.setBackgroundResource(R.drawable.play_select);
            holder.tv_catalog_time.setTextColor(context.getResources().getColor(R.color.text_f97b23));
            holder.tv_catalog_size.setTextColor(context.getResources().getColor(R.color.text_f97b23));
            holder.tv_catalog_title.setTextColor(context.getResources().getColor(R.color.text_f97b23));
            holder.tv_catalog_current_price.setTextColor(context.getResources().getColor(R.color.text_f97b23));
            holder.tv_catalog_original_price.setTextColor(context.getResources().getColor(R.color.text_f97b23));
        }else{
            holder.tv_catalog_video.setBackgroundResource(R.drawable.image_paly_video);
            holder.tv_catalog_time.setTextColor(context.getResources().getColor(R.color.color_grey_999999));
            holder.tv_catalog_size.setTextColor(context.getResources().getColor(R.color.color_grey_999999));
            holder.tv_catalog_title.setTextColor(context.getResources().getColor(R.color.black_333333));
            holder.tv_catalog_current_price.setTextColor(context.getResources().getColor(R.color.text_free));
            holder.tv_catalog_original_price.setTextColor(context.getResources().getColor(R.color.gray));
        }

        return contentView;

    }

    private int videoid;

    /**
     * The View overload reports selection toggles; the positional overload reports a video picked
     * for playback.
     */
    public interface onCallback {
        void click(int groupPosition, int childPosition, LessonDetailObject.DataEntity.SectioinEntity.VideosEntity videosEntity);

        void click(View view);
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}

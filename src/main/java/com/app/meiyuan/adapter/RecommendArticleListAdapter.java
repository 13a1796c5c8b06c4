/*
 * Feeds a RecyclerView of article rows in three layouts, picked per row from the row's thumbtype.
 * getItemViewType maps thumbtype 1 and 2 to the first two layouts and every other value to the
 * three-image layout. onCreateViewHolder inflates the matching layout and makes the adapter the
 * row view's click listener. onBindViewHolder fills the holder and stores the row's bean as the
 * view tag, which onClick reads back and hands to the listener set through setOnItemClickListener.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.ArticleViewHolder;
import com.app.meiyuan.adapter.ViewHolder.ArticleViewHolder2;
import com.app.meiyuan.adapter.ViewHolder.ArticleViewHolder3;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.ArticleObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class RecommendArticleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this with the caller's list, so the adapter shows that same list
     * object; getItemCount treats a null list as empty.
     */
    private ArrayList<ArticleObject.DataBean.ListBean> worksData = new ArrayList<>();
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; they only
     * need to differ from each other.
     */
    private static final int TYPE_1 = 0;
    private static final int TYPE_2= 1;
    private static final int TYPE_3 = 2;

    public RecommendArticleListAdapter(Context context, ArrayList<ArticleObject.DataBean.ListBean> data) {
        mContext = context;
        this.worksData=data;
        inflater = LayoutInflater.from(context);

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // getItemViewType returns only these three codes, so the final null branch is not reached
        // by this adapter's own types. Each branch registers the adapter on the row view itself,
        // which is why onClick must find the bound bean in the view tag.
        if(viewType==TYPE_1){
            View v = inflater.inflate(R.layout.item_article_type1, viewGroup, false);
            ArticleViewHolder holder = new ArticleViewHolder(v);
            v.setOnClickListener(this);
            return holder;
        }else if(viewType==TYPE_2){
            View v = inflater.inflate(R.layout.item_article_type2, viewGroup, false);
            ArticleViewHolder2 holder = new ArticleViewHolder2(v);
            v.setOnClickListener(this);
            return holder;
        }else if(viewType==TYPE_3){
            View v = inflater.inflate(R.layout.item_article_type3, viewGroup, false);
            ArticleViewHolder3 holder = new ArticleViewHolder3(v);
            v.setOnClickListener(this);
            return holder;
        }else{
            return null;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Usable row width is the screen width less the margin dimension on both sides. With a
        // 1080 px screen and a 15 px margin this is 1080 - 30 = 1050, which the first layout
        // halves for its picture height and the third layout splits into three cells.
        int layoutWidth = (int) (Constants.getScreenWidth() - mContext
                .getResources().getDimensionPixelSize(R.dimen.concise_three_img_margin)
                * 2);
        // A null entry skips all of the binding in every branch below.
        ArticleObject.DataBean.ListBean info = worksData.get(position);

        if(viewHolder instanceof ArticleViewHolder){
            ArticleViewHolder holder=(ArticleViewHolder)viewHolder;
            if(info!=null){
                // The picture spans the row and takes half the usable width as its height, e.g.
                // 1050 / 2 = 525 px.
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,(int) (layoutWidth*0.5));
                holder.iv_pic.setLayoutParams(params1);
                // A load starts only when there is a first image with a non-empty url. Otherwise
                // any pending request is cancelled and the image is cleared, so a recycled holder
                // does not keep a picture from an earlier row.
                if(info.getImg()!=null && !info.getImg().isEmpty() && !TextUtils.isEmpty(info.getImg().get(0).getImg())){

                    // Here Glide is tied to the application context, so the request follows the
                    // application's lifecycle rather than the screen's; skipMemoryCache keeps the
                    // decoded bitmap out of Glide's memory cache.
                    Glide.with(BaseApplication.getInstance().getApplicationContext()).load(info.getImg().get(0).getImg()).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).skipMemoryCache(true).into(holder.iv_pic);
                }else{
                    Glide.clear(holder.iv_pic);
                    holder.iv_pic.setImageDrawable(null);
                }
                holder.tv_hits.setText(info.getHits());
                holder.tv_title.setText(info.getTitle());
                // stick_date is parsed as an integer and any positive value shows the pinned tag.
                // Null or empty hides the tag without parsing; other non-numeric text makes
                // Integer.valueOf throw NumberFormatException.
                if(info.getStick_date()!=null && !"".equals(info.getStick_date()) && Integer.valueOf( info.getStick_date())>0){
                    holder.tag_zhiding.setVisibility(View.VISIBLE);
                }else{
                    holder.tag_zhiding.setVisibility(View.GONE);
                }
                // Only a newstype of 2 shows the subject tag, behind the same null and empty
                // guards before parsing.
                if(info.getNewstype()!=null && !"".equals(info.getNewstype()) && Integer.valueOf(info.getNewstype())==2){
                    holder.tag_subject.setVisibility(View.VISIBLE);
                }else{
                    holder.tag_subject.setVisibility(View.GONE);
                }

                // Content type is compared as text: "2" and "3" each show their own badge
                // drawable, and any other value, null included, hides the badge.
                if("2".equals(info.getContent_type())){
                    holder.content_type.setVisibility(View.VISIBLE);
                    holder.content_type.setBackgroundResource(R.drawable.jingjiang_shipin_da);
                }else if("3".equals(info.getContent_type())){
                    holder.content_type.setVisibility(View.VISIBLE);
                    holder.content_type.setBackgroundResource(R.drawable.jingjiang_yinpin_da);
                }else {
                    holder.content_type.setVisibility(View.GONE);
                }



                // onClick passes this tag to the listener, so it has to be set on every bind.
                holder.itemView.setTag(info);
            }

        }
        else if(viewHolder instanceof ArticleViewHolder2){
            // Binds like the first layout, except that the picture keeps its size from XML, Glide
            // is tied to mContext and the badge uses a different pair of drawables.
            ArticleViewHolder2 holder=(ArticleViewHolder2)viewHolder;
            if(info!=null){
                if(info.getImg()!=null && !info.getImg().isEmpty() && !TextUtils.isEmpty(info.getImg().get(0).getImg())){


                    Glide.with(mContext).load(info.getImg().get(0).getImg()).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).skipMemoryCache(true).into(holder.iv_pic);
                }else{
                    Glide.clear(holder.iv_pic);
                    holder.iv_pic.setImageDrawable(null);
                }
                holder.tv_hits.setText(info.getHits());
                holder.tv_title.setText(info.getTitle());
                if(info.getStick_date()!=null && !"".equals(info.getStick_date()) && Integer.valueOf( info.getStick_date())>0){
                    holder.tag_zhiding.setVisibility(View.VISIBLE);
                }else{
                    holder.tag_zhiding.setVisibility(View.GONE);
                }
                if(info.getNewstype()!=null && !"".equals(info.getNewstype()) && Integer.valueOf( info.getNewstype())==2){
                    holder.tag_subject.setVisibility(View.VISIBLE);
                }else{
                    holder.tag_subject.setVisibility(View.GONE);
                }

                if("2".equals(info.getContent_type())){
                    holder.content_type.setVisibility(View.VISIBLE);
                    holder.content_type.setBackgroundResource(R.drawable.jingjiang_shipin_xiao);
                }else if("3".equals(info.getContent_type())){
                    holder.content_type.setVisibility(View.VISIBLE);
                    holder.content_type.setBackgroundResource(R.drawable.jingjiang_yinpin_xiao);
                }else {
                    holder.content_type.setVisibility(View.GONE);
                }

                holder.itemView.setTag(info);
            }

        }
        else if(viewHolder instanceof ArticleViewHolder3){
            // Lays out three equal cells instead of one wide picture; this layout has no content
            // type badge.
            ArticleViewHolder3 holder=(ArticleViewHolder3)viewHolder;

            if(info!=null){
                // Cell width is the usable width less two more margins, split three ways with
                // integer division. From 1050 and a 15 px margin, (1050 - 30) / 3 = 340 px.
                int picWidth = (int) (layoutWidth - mContext
                        .getResources().getDimensionPixelSize(R.dimen.concise_three_img_margin)
                        * 2) / 3;
                // The height repeats that sum in floating point and truncates it, which gives the
                // same 340, so each cell is square; all three pictures share this one params
                // object.
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(picWidth,(int) ((layoutWidth - mContext
                        .getResources().getDimensionPixelSize(R.dimen.concise_three_img_margin)
                        * 2)*1.0/3));
                holder.iv_pic.setLayoutParams(params1);
                holder.iv_pic2.setLayoutParams(params1);
                holder.iv_pic3.setLayoutParams(params1);
                Log.e("w",""+params1.width);
                Log.e("h",""+params1.height);
                // override decodes at the cell size rather than the source size. Unlike the other
                // layouts, this one reads the first image without checking its url. Each image loads
                // only when the list holds it, and its view is cleared otherwise.
                if(info.getImg()!=null && !info.getImg().isEmpty()){
                    Glide.with(mContext).load(info.getImg().get(0).getImg()).skipMemoryCache(true).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).override(params1.width, params1.height).into(holder.iv_pic);
                }else{
                    Glide.clear(holder.iv_pic);
                    holder.iv_pic.setImageDrawable(null);
                }
                if(info.getImg()!=null && info.getImg().size()>1){
                    Glide.with(mContext).load(info.getImg().get(1).getImg()).skipMemoryCache(true).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).override(params1.width, params1.height).into(holder.iv_pic2);
                }else{
                    Glide.clear(holder.iv_pic2);
                    holder.iv_pic2.setImageDrawable(null);
                }
                if(info.getImg()!=null && info.getImg().size()>2){
                    Glide.with(mContext).load(info.getImg().get(2).getImg()).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).skipMemoryCache(true).override(params1.width, params1.height).into(holder.iv_pic3);
                }else{
                    Glide.clear(holder.iv_pic3);
                    holder.iv_pic3.setImageDrawable(null);
                }
                holder.tv_hits.setText(info.getHits());
                holder.tv_title.setText(info.getTitle());
                if(info.getStick_date()!=null && !"".equals(info.getStick_date()) && Integer.valueOf( info.getStick_date())>0){
                    holder.tag_zhiding.setVisibility(View.VISIBLE);
                }else{
                    holder.tag_zhiding.setVisibility(View.GONE);
                }
                if(info.getNewstype()!=null && !"".equals(info.getNewstype()) && Integer.valueOf( info.getNewstype())==2){
                    holder.tag_subject.setVisibility(View.VISIBLE);
                }else{
                    holder.tag_subject.setVisibility(View.GONE);
                }
                holder.itemView.setTag(info);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return worksData != null ? worksData.size() : 0;
    }

    //返回每一项的类型，用于创建ViewHolder时判断要加载的布局
    @Override
    public int getItemViewType(int position) {

        // thumbtype must be an integer string, since Integer.valueOf throws NumberFormatException
        // on null or other text. For example, "1" picks the first layout, "2" the second, and "0"
        // or "5" the three-image layout.
        int msg_type =Integer.valueOf(worksData.get(position).getThumbtype());
        if (msg_type==1) {
            return TYPE_1;
        }
        else if (msg_type==2) {
            return TYPE_2;
        }
        else {

            return TYPE_3;
        }

    }


    @Override
    public void onClick(View v) {
        // Clicks before a listener is set are dropped; the cast relies on the tag set in
        // onBindViewHolder.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (ArticleObject.DataBean.ListBean) v.getTag());
        }
    }
    //单击事件监听
    public interface OnRecyclerViewItemClickListener {
        /**
         * Receives the clicked row view and the article bean that was bound into it.
         */
        void onItemClick(View view, ArticleObject.DataBean.ListBean listbean);
    }
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * Replaces any earlier listener; passing null stops click delivery.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}

/*
 * Shows an article list in a RecyclerView with three row layouts, picked from each item's
 * thumbtype: 1 gives a large single image, 2 a small single image, and any other value a strip of
 * three images. getItemViewType maps thumbtype to a TYPE constant, and onCreateViewHolder inflates
 * the matching layout and registers this adapter as the row's click listener. onBindViewHolder
 * fills the holder and stores the bean in the row's tag. onClick reads that tag back and hands it
 * to the registered listener. The list given to the constructor is the one read on every call, so
 * callers change it and then notify the adapter.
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

public class ArticleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Replaced by the constructor's argument, which may be null; getItemCount then reports zero
     * rows.
     */
    private ArrayList<ArticleObject.DataBean.ListBean> worksData = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Stays null until setOnItemClickListener is called; clicks before that are ignored.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * These are RecyclerView view type ids, not the server's thumbtype values (thumbtype 1 maps to
     * TYPE_1 = 0, and so on).
     */
    private static final int TYPE_1 = 0;
    private static final int TYPE_2 = 1;
    private static final int TYPE_3 = 2;

    public ArticleListAdapter(Context context, ArrayList<ArticleObject.DataBean.ListBean> data) {
        this.mContext = context;
        this.worksData = data;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch attaches this adapter as the row's click listener; onClick relies on the
        // bean stored in the row's tag during binding.
        if (viewType == TYPE_1) {
            View viewItem = inflater.inflate(R.layout.item_article_type1, parent, false);//解决布局高度MATCH_PARENT
            ArticleViewHolder holder = new ArticleViewHolder(viewItem);
            viewItem.setOnClickListener(this);
            return holder;
        }
        if (viewType == TYPE_2) {
            View viewItem = inflater.inflate(R.layout.item_article_type2, parent, false);//解决布局高度MATCH_PARENT
            ArticleViewHolder2 holder = new ArticleViewHolder2(viewItem);
            viewItem.setOnClickListener(this);
            return holder;
        }
        if (viewType == TYPE_3) {
            View viewItem = inflater.inflate(R.layout.item_article_type3, parent, false);//解决布局高度MATCH_PARENT
            ArticleViewHolder3 holder = new ArticleViewHolder3(viewItem);
            viewItem.setOnClickListener(this);
            return holder;
        }
        // Not reached in practice, because getItemViewType only returns the three types handled
        // above.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArticleObject.DataBean.ListBean bean = worksData.get(position);
        // Content width is the screen width minus a margin on each side; for example, a 1080 px
        // screen with a 30 px margin gives w = 1020.
        int w = Constants.getScreenWidth() - mContext.getResources().getDimensionPixelSize(R.dimen.concise_three_img_margin) * 2;
        if (holder instanceof ArticleViewHolder) {
            ArticleViewHolder myHolder = (ArticleViewHolder) holder;
            if (bean != null) {
                // The large image is full width and half as tall as w, e.g. 1020 / 2 = 510 px.
                RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (w * 0.5));
                myHolder.iv_pic.setLayoutParams(para);
                // An image load is started only when the bean has at least one image entry with a
                // non-empty URL.
                if (bean.getImg() != null && !bean.getImg().isEmpty() && !TextUtils.isEmpty(bean.getImg().get(0).getImg()))
                    Glide.with(BaseApplication.getInstance().getApplicationContext()).load(bean.getImg().get(0).getImg())
                            .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                            .skipMemoryCache(true)
                            .into(myHolder.iv_pic);
                myHolder.tv_hits.setText(bean.getHits());
                myHolder.tv_title.setText(bean.getTitle());
                // newstype "2" shows the subject tag; null or empty hides it, and a non-numeric
                // value makes Integer.valueOf throw NumberFormatException.
                if (bean.getNewstype() != null && !"".equals(bean.getNewstype()) && (Integer.valueOf(bean.getNewstype()) == 2)) {
                    myHolder.tag_subject.setVisibility(View.VISIBLE);
                } else {
                    myHolder.tag_subject.setVisibility(View.GONE);
                }
                // content_type "2" and "3" each show the badge with its own large drawable; any
                // other value hides the badge.
                if ("2".equals(bean.getContent_type())) {
                    myHolder.content_type.setVisibility(View.VISIBLE);
                    myHolder.content_type.setBackgroundResource(R.drawable.jingjiang_shipin_da);
                } else if ("3".equals(bean.getContent_type())) {
                    myHolder.content_type.setVisibility(View.VISIBLE);
                    myHolder.content_type.setBackgroundResource(R.drawable.jingjiang_yinpin_da);
                } else {
                    myHolder.content_type.setVisibility(View.GONE);
                }
                // The tag carries the bean to onClick, which casts it back to ListBean.
                myHolder.itemView.setTag(bean);
            }
        } else if (holder instanceof ArticleViewHolder2) {
            ArticleViewHolder2 myHolder2 = (ArticleViewHolder2) holder;
            if (bean != null) {

                // This layout keeps the image size defined in its XML; only the picture is loaded
                // here.
                if (bean.getImg() != null && !bean.getImg().isEmpty() && !TextUtils.isEmpty(bean.getImg().get(0).getImg()))
                    Glide.with(BaseApplication.getInstance().getApplicationContext()).load(bean.getImg().get(0).getImg())
                            .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                            .skipMemoryCache(true)
                            .into(myHolder2.iv_pic);
                myHolder2.tv_hits.setText(bean.getHits());
                myHolder2.tv_title.setText(bean.getTitle());
                if (bean.getNewstype() != null && !"".equals(bean.getNewstype()) && (Integer.valueOf(bean.getNewstype()) == 2)) {
                    myHolder2.tag_subject.setVisibility(View.VISIBLE);
                } else {
                    myHolder2.tag_subject.setVisibility(View.GONE);
                }
                // Same content_type rule as the large layout, but with the smaller _xiao
                // drawables.
                if ("2".equals(bean.getContent_type())) {
                    myHolder2.content_type.setVisibility(View.VISIBLE);
                    myHolder2.content_type.setBackgroundResource(R.drawable.jingjiang_shipin_xiao);
                } else if ("3".equals(bean.getContent_type())) {
                    myHolder2.content_type.setVisibility(View.VISIBLE);
                    myHolder2.content_type.setBackgroundResource(R.drawable.jingjiang_yinpin_xiao);
                } else {
                    myHolder2.content_type.setVisibility(View.GONE);
                }
                myHolder2.itemView.setTag(bean);
            }
        } else if (holder instanceof ArticleViewHolder3) {
            ArticleViewHolder3 myHolder3 = (ArticleViewHolder3) holder;

            if (bean != null) {
                // A second pair of margins is taken off w and the rest is split into three cells;
                // with w = 1020 and a 30 px margin, each cell is (1020 - 60) / 3 = 320 px wide.
                int eachWidth = (w - mContext.getResources().getDimensionPixelSize(R.dimen.concise_three_img_margin) * 2) / 3;
                int h = (w - mContext.getResources().getDimensionPixelSize(R.dimen.concise_three_img_margin) * 2);
                // The height is the same remaining width divided by three, so the cells come out
                // square (320 × 320 in the example). One params object is shared by all three
                // image views.
                LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(eachWidth, (int)(h * 1d/3d));
                myHolder3.iv_pic.setLayoutParams(para);
                myHolder3.iv_pic2.setLayoutParams(para);
                myHolder3.iv_pic3.setLayoutParams(para);
                Log.e("w",para.width+"");
                Log.e("h",para.height+"");
                // Each image is decoded at the cell size through override, and it loads only if
                // the image list has enough entries for its slot.
                if (bean.getImg() != null && !bean.getImg().isEmpty())
                    Glide.with(BaseApplication.getInstance().getApplicationContext()).load(bean.getImg().get(0).getImg())
                            .skipMemoryCache(true)
                            .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                            .override(para.width, para.height)
                            .into(myHolder3.iv_pic);
                if (bean.getImg() != null && bean.getImg().size() > 1) {
                    Glide.with(BaseApplication.getInstance().getApplicationContext()).load(bean.getImg().get(1).getImg())
                            .skipMemoryCache(true)
                            .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                            .override(para.width, para.height)
                            .into(myHolder3.iv_pic2);
                }
                if (bean.getImg() != null && bean.getImg().size() > 2)
                    Glide.with(BaseApplication.getInstance().getApplicationContext()).load(bean.getImg().get(2).getImg())
                            .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                            .skipMemoryCache(true)
                            .override(para.width, para.height)
                            .into(myHolder3.iv_pic3);
                // This layout sets no content_type badge; only hits, title and the subject tag are
                // bound.
                myHolder3.tv_hits.setText(bean.getHits());
                myHolder3.tv_title.setText(bean.getTitle());
                if (bean.getNewstype() != null && !"".equals(bean.getNewstype()) && (Integer.valueOf(bean.getNewstype()) == 2)) {
                    myHolder3.tag_subject.setVisibility(View.VISIBLE);
                } else {
                    myHolder3.tag_subject.setVisibility(View.GONE);
                }
                myHolder3.itemView.setTag(bean);
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than throwing.
        return worksData != null ? worksData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        int finalPosition = position;
        // thumbtype is parsed from a string, so null or non-numeric values throw here; 1 and 2
        // select the single-image layouts and every other number selects the three-image layout.
        int type = Integer.valueOf(worksData.get(finalPosition).getThumbtype());

        if (type == 1) {
            return TYPE_1;
        } else if (type == 2) {
            return TYPE_2;
        } else {
            return TYPE_3;
        }
    }


    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // The view is the row itself, whose tag holds the bean set in onBindViewHolder.
            mOnItemClickListener.onItemClick(view, (ArticleObject.DataBean.ListBean) view.getTag());
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Receives the clicked row view together with its article bean.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, ArticleObject.DataBean.ListBean data);
    }
}

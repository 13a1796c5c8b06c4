/*
 * Shows article entries in one of three row layouts, chosen by each item's thumbtype: one wide
 * image, one small image, or three images side by side. getView uses the same type to pick which
 * ViewHolder to create or to read from a recycled view's tag, and again to choose the binding
 * branch. All three branches set the title, hit count, pinned tag and subject tag, while only the
 * first two set a content-type badge.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.bean.ArticleSubjectObject.DataBean.TagListBean.LectureListBean;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class SubjectListAdapter extends BaseAdapter {

    ArrayList<LectureListBean> data;
    private Context context;
    private LayoutInflater inflater;

    public SubjectListAdapter(Context context, ArrayList<LectureListBean> data) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Android requires view type ids from 0 to getViewTypeCount() − 1, which is why these are 0, 1
     * and 2 rather than the thumbtype values.
     */
    final int TYPE_1 = 0, TYPE_2 = 1, TYPE_3 = 2;

    @Override
    public int getItemViewType(int position) {
        // thumbtype arrives as a string and is parsed to an int. A value of 1 or 2 selects its own
        // layout, and 3 or any other number falls to TYPE_3.
        int type = Integer.valueOf(data.get(position).getThumbtype());
        if (type == 1) {
            return TYPE_1;
        } else if (type == 2) {
            return TYPE_2;
        } else {
            return TYPE_3;
        }
    }

    @Override
    public int getViewTypeCount() {
        // This must match the three TYPE_ constants. ListView then keeps a separate recycle pool
        // for each layout, which is what lets the getTag() casts below hold.
        return 3;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data != null ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the holder for this row's type is filled; the other two stay null and are never
        // used in that row's branch.
        ViewHolder holder = null;
        ViewHolder2 holder2 = null;
        ViewHolder3 holder3 = null;
        // The type is computed once and used both to choose the holder and to bind, so the two
        // always agree.
        int type = getItemViewType(position);

        // A recycled convertView comes from the pool for this same view type, so its tag is always
        // the matching holder class.
        if (convertView == null) {
            if (type == TYPE_1) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_article_type1, null);
                holder.iv_pic = (ImageView) convertView.findViewById(R.id.con_list_img);
                holder.content_type = (ImageView) convertView.findViewById(R.id.content_type);
                holder.tv_title = (TextView) convertView.findViewById(R.id.con_list_title);
                holder.tv_hits = (TextView) convertView.findViewById(R.id.con_list_hits);
                holder.tag_zhiding = (TextView) convertView.findViewById(R.id.tag_zhiding);
                holder.tag_subject = (TextView) convertView.findViewById(R.id.tag_subject);
                convertView.setTag(holder);
            } else if (type == TYPE_2) {
                holder2 = new ViewHolder2();
                convertView = inflater.inflate(R.layout.item_article_type2, null);
                holder2.iv_pic = (ImageView) convertView.findViewById(R.id.con_list_img);
                holder2.content_type = (ImageView) convertView.findViewById(R.id.content_type);
                holder2.tv_title = (TextView) convertView.findViewById(R.id.con_list_title);
                holder2.tv_hits = (TextView) convertView.findViewById(R.id.con_list_hits);
                holder2.tag_zhiding = (TextView) convertView.findViewById(R.id.tag_zhiding);
                holder2.tag_subject = (TextView) convertView.findViewById(R.id.tag_subject);
                convertView.setTag(holder2);
            } else if (type == TYPE_3) {
                holder3 = new ViewHolder3();
                convertView = inflater.inflate(R.layout.item_article_type3, null);
                holder3.iv_pic = (ImageView) convertView.findViewById(R.id.con_list_img);
                holder3.iv_pic2 = (ImageView) convertView.findViewById(R.id.con_list_img2);
                holder3.iv_pic3 = (ImageView) convertView.findViewById(R.id.con_list_img3);
                holder3.tv_title = (TextView) convertView.findViewById(R.id.con_list_title);
                holder3.tv_hits = (TextView) convertView.findViewById(R.id.con_list_hits);
                holder3.tag_zhiding = (TextView) convertView.findViewById(R.id.tag_zhiding);
                holder3.tag_subject = (TextView) convertView.findViewById(R.id.tag_subject);
                convertView.setTag(holder3);
            }
        } else {
            if (type == TYPE_1) {
                holder = (ViewHolder) convertView.getTag();
            } else if (type == TYPE_2) {
                holder2 = (ViewHolder2) convertView.getTag();
            } else if (type == TYPE_3) {
                holder3 = (ViewHolder3) convertView.getTag();
            }
        }
        LectureListBean item = (LectureListBean) getItem(position);
        switch (type) {
            case TYPE_1:

                if (item != null) {
                    // The width is the screen width less the margin dimen on both sides, and the
                    // wide image fills its parent at half that width in height. Example: 1080 px
                    // with a 30 px margin gives 1020, so the image is 510 px tall.
                    int width = (int) (Constants.getScreenWidth() - context.getResources().getDimensionPixelSize(R.dimen.concise_three_layout_margin) * 2);
                    android.widget.RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (width * 0.5));
                    holder.iv_pic.setLayoutParams(layoutParams);
                    // Clearing first cancels any load still running for the view's previous item
                    // and blanks the view, so an item with no image does not keep the old picture.
                    Glide.clear(holder.iv_pic);
                    holder.iv_pic.setImageDrawable(null);
                    // Only the first image is shown; a null or empty image list leaves the view
                    // cleared.
                    if (item.getImg() != null && !item.getImg().isEmpty()) {
                        String image = item.getImg().get(0).getImg();
                        if (!TextUtils.isEmpty(image)) {
                            Glide.with(context).load(item.getImg().get(0).getImg()).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).skipMemoryCache(true).into(holder.iv_pic);
                        }
                    }
                    holder.tv_hits.setText(item.getHits());
                    holder.tv_title.setText(item.getTitle());
                    // stick_date is parsed as a number. Any value above zero shows the pinned tag,
                    // and zero or less hides it.
                    int zhiding = Integer.valueOf(item.getStick_date());
                    if (zhiding > 0) {
                        holder.tag_zhiding.setVisibility(View.VISIBLE);
                    } else {
                        holder.tag_zhiding.setVisibility(View.GONE);
                    }
                    // newstype 2 shows the subject tag, and every other value hides it.
                    if (Integer.valueOf(item.getNewstype()) == 2) {
                        holder.tag_subject.setVisibility(View.VISIBLE);
                    } else {
                        holder.tag_subject.setVisibility(View.GONE);
                    }
                    // 视频、音频内容显示对应角标
                    String ctype1 = item.getContent_type();
                    // content_type "2" and "3" each show their own badge drawable, using the _da
                    // variants in this layout. Any other value, null included, hides the badge.
                    if ("2".equals(ctype1)) {
                        holder.content_type.setVisibility(View.VISIBLE);
                        holder.content_type.setBackgroundResource(R.drawable.jingjiang_shipin_da);
                    } else if ("3".equals(ctype1)) {
                        holder.content_type.setVisibility(View.VISIBLE);
                        holder.content_type.setBackgroundResource(R.drawable.jingjiang_yinpin_da);
                    } else {
                        holder.content_type.setVisibility(View.GONE);
                    }

                }


                break;

            case TYPE_2:

                if (item != null) {

                    // This follows the same clear-then-load order as the first layout, but the
                    // image keeps whatever size the type-2 layout gives it.
                    Glide.clear(holder2.iv_pic);
                    holder2.iv_pic.setImageDrawable(null);
                    if (item.getImg() != null && !item.getImg().isEmpty()) {
                        String image = item.getImg().get(0).getImg();
                        if (!TextUtils.isEmpty(image)) {
                            Glide.with(context).load(item.getImg().get(0).getImg()).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).skipMemoryCache(true).into(holder2.iv_pic);
                        }
                    }
                    holder2.tv_hits.setText(item.getHits());
                    holder2.tv_title.setText(item.getTitle());
                    int zhiding2 = Integer.valueOf(item.getStick_date());
                    if (zhiding2 > 0) {
                        holder2.tag_zhiding.setVisibility(View.VISIBLE);
                    } else {
                        holder2.tag_zhiding.setVisibility(View.GONE);
                    }
                    if (Integer.valueOf(item.getNewstype()) == 2) {
                        holder2.tag_subject.setVisibility(View.VISIBLE);
                    } else {
                        holder2.tag_subject.setVisibility(View.GONE);
                    }
                    String ctype = item.getContent_type();
                    // The badge rule is the same as in the first layout, but with the _xiao
                    // drawables.
                    if ("2".equals(ctype)) {
                        holder2.content_type.setVisibility(View.VISIBLE);
                        holder2.content_type.setBackgroundResource(R.drawable.jingjiang_shipin_xiao);
                    } else if ("3".equals(ctype)) {
                        holder2.content_type.setVisibility(View.VISIBLE);
                        holder2.content_type.setBackgroundResource(R.drawable.jingjiang_yinpin_xiao);
                    } else {
                        holder2.content_type.setVisibility(View.GONE);
                    }
                }

                break;

            case TYPE_3:

                if (item != null) {

                    // The three images share the width left after both side margins and the image
                    // margin dimen. Each cell is a third of that width wide and 0.9 of that third
                    // tall. Example: 1080 − 2 × 30 − 12 = 1008 gives w = 336 and h = (int) 302.4 =
                    // 302.
                    int width = (int) (Constants.getScreenWidth() - context.getResources().getDimensionPixelSize(R.dimen.concise_three_layout_margin) * 2) - context.getResources().getDimensionPixelSize(R.dimen.concise_three_img_margin);

                    int w = width / 3;


                    int h = (int) (width * 0.9 / 3);
                    // One LayoutParams object is shared by all three image views, so the three
                    // cells always have the same size.
                    LinearLayout.LayoutParams params_img = new LinearLayout.LayoutParams(w, h);
                    holder3.iv_pic.setLayoutParams(params_img);
                    holder3.iv_pic2.setLayoutParams(params_img);
                    holder3.iv_pic3.setLayoutParams(params_img);

                    Log.e("w", params_img.width + "");
                    Log.e("h", params_img.height + "");

                    // override decodes each image at the cell size. Each image loads only when the
                    // list holds it, and its view is cleared otherwise.
                    if (item.getImg() != null && !item.getImg().isEmpty()) {
                        Glide.with(context).load(item.getImg().get(0).getImg()).skipMemoryCache(true).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).override(params_img.width, params_img.height).into(holder3.iv_pic);
                    } else {
                        Glide.clear(holder3.iv_pic);
                        holder3.iv_pic.setImageDrawable(null);
                    }
                    if (item.getImg() != null && item.getImg().size() > 1) {
                        Glide.with(context).load(item.getImg().get(1).getImg()).skipMemoryCache(true).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).override(params_img.width, params_img.height).into(holder3.iv_pic2);
                    } else {
                        Glide.clear(holder3.iv_pic2);
                        holder3.iv_pic2.setImageDrawable(null);
                    }
                    if (item.getImg() != null && item.getImg().size() > 2) {
                        Glide.with(context).load(item.getImg().get(2).getImg()).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).skipMemoryCache(true).override(params_img.width, params_img.height).into(holder3.iv_pic3);

                    } else {
                        Glide.clear(holder3.iv_pic3);
                        holder3.iv_pic3.setImageDrawable(null);
                    }
                    holder3.tv_hits.setText(item.getHits());
                    holder3.tv_title.setText(item.getTitle());
                    int zhiding3 = Integer.valueOf(item.getStick_date());
                    if (zhiding3 > 0) {
                        holder3.tag_zhiding.setVisibility(View.VISIBLE);
                    } else {
                        holder3.tag_zhiding.setVisibility(View.GONE);
                    }
                    if (Integer.valueOf(item.getNewstype()) == 2) {
                        holder3.tag_subject.setVisibility(View.VISIBLE);
                    } else {
                        holder3.tag_subject.setVisibility(View.GONE);
                    }
                }

                break;
        }

        return convertView;
    }

    /**
     * The holders for the first two layouts have identical fields. getView casts a tag to the
     * class that matches the row's type, so each layout's views carry their own holder class.
     */
    class ViewHolder {
        ImageView iv_pic;
        TextView tv_title, tag_subject, tag_zhiding, tv_hits;
        ImageView content_type;
    }

    class ViewHolder2 {
        ImageView iv_pic;
        TextView tv_title, tag_subject, tag_zhiding, tv_hits;
        ImageView content_type;
    }

    /**
     * This holder has no content_type view, because the three-image binding sets no badge.
     */
    class ViewHolder3 {
        ImageView iv_pic, iv_pic2, iv_pic3;
        TextView tv_title, tag_subject, tag_zhiding, tv_hits;
    }
}

/*
 * Adapter that shows a list of collected items as cells of a RecyclerView, each with an image
 * area, a title and a selection icon. getItemViewType turns each item's numeric type into a
 * view-type constant, onCreateViewHolder wraps one shared cell layout in the holder class for that
 * type, and onBindViewHolder fills the holder from the matching info object on the item. The image
 * area's width is half the screen minus margins, and its height comes from the picture's own size,
 * a fixed ratio or a fixed fallback. The item list passed to the constructor is the one read by
 * all three callbacks, and each bound cell stores its item as the itemView tag.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.adapter.holder.collection.BaseCollectionDetailViewHolder;
import com.app.meiyuan.mvp.framework.adapter.holder.collection.CollectionArticleViewHolder;
import com.app.meiyuan.mvp.framework.adapter.holder.collection.CollectionConciseSubViewHolder;
import com.app.meiyuan.mvp.framework.adapter.holder.collection.CollectionConciseViewHolder;
import com.app.meiyuan.mvp.framework.adapter.holder.collection.CollectionCorrectViewHolder;
import com.app.meiyuan.mvp.framework.adapter.holder.collection.CollectionFollowDrawViewHolder;
import com.app.meiyuan.mvp.framework.adapter.holder.collection.CollectionLessonViewHolder;
import com.app.meiyuan.mvp.framework.adapter.holder.collection.CollectionLiveViewHolder;
import com.app.meiyuan.mvp.framework.adapter.holder.collection.CollectionMaterialViewHolder;
import com.app.meiyuan.mvp.framework.adapter.holder.collection.CollectionQAViewHolder;
import com.app.meiyuan.mvp.framework.adapter.holder.collection.CollectionStorageViewHolder;
import com.app.meiyuan.mvp.pojo.ItemCollectionInfoData;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Binds one ItemCollectionInfoData per position, and the holder branch it uses is decided by the
 * item's type field.
 */
public class CollectionMoveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    /**
     * The constructor assigns the caller's list to this field in place of this empty one, so it
     * holds the same list object the caller keeps and sees that caller's later edits.
     */
    private ArrayList<ItemCollectionInfoData> worksData = new ArrayList<ItemCollectionInfoData>();
    private LayoutInflater inflater;
    /**
     * Each constant equals the raw item type it stands for, so getItemViewType maps types 0 to 9
     * onto the same numbers.
     */
    public static final int TYPE_TOPIC = 0;
    public static final int TYPE_SUBJECT = 1;
    public static final int TYPE_CONCISE = 2;
    public static final int TYPE_ARTICLE = 3;
    public static final int TYPE_QA = 4;
    public static final int TYPE_MATERIA = 5;
    public static final int TYPE_LIVE = 6;
    public static final int TYPE_LESSON = 7;
    public static final int TYPE_ARTICLE_SUBJECT = 8;
    public static final int TYPE_FOLLOWDRAW = 9;


    /**
     * The inflater is created once here from the given context and reused for every cell that
     * onCreateViewHolder builds.
     */
    public CollectionMoveListAdapter(Context context, ArrayList<ItemCollectionInfoData> worksData) {
        super();
        this.context = context;
        this.worksData = worksData;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every view type inflates the same layout; cells differ only in the holder class that
        // wraps the view and in the branch of onBindViewHolder that fills it.
        View view = inflater.inflate(R.layout.item_collection_detail_layout, viewGroup, false);
        //批改 0
        if (viewType == TYPE_TOPIC) {
            return new CollectionCorrectViewHolder(view);
        }
        //储备专辑 1
        if (viewType == TYPE_SUBJECT) {
            return new CollectionStorageViewHolder(view);
        }
        //讲堂简介 2
        if (viewType == TYPE_CONCISE) {
            return new CollectionConciseViewHolder(view);
        }
        //文章 3
        if (viewType == TYPE_ARTICLE) {
            return new CollectionArticleViewHolder(view);
        }
        //问答 4
        if (viewType == TYPE_QA) {
            return new CollectionQAViewHolder(view);
        }
        //素材 5
        if (viewType == TYPE_MATERIA) {
            return new CollectionMaterialViewHolder(view);
        }
        //直播录播 6
        if (viewType == TYPE_LIVE) {
            return new CollectionLiveViewHolder(view);
        }
        //课程 7
        if (viewType == TYPE_LESSON) {
            return new CollectionLessonViewHolder(view);
        }
        //讲堂专辑
        if (viewType == TYPE_ARTICLE_SUBJECT) {
            return new CollectionConciseSubViewHolder(view);
        }
        if (viewType == TYPE_FOLLOWDRAW) {
            return new CollectionFollowDrawViewHolder(view);
        }
        // An item whose type lies outside 0 to 9 gets -1 from getItemViewType, matches none of the
        // checks above and reaches this return.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // With an empty list nothing is read, so get(position) is never called on it.
        if (worksData.size() > 0) {
            ItemCollectionInfoData item = worksData.get(position);
            // The cast assumes that each holder created in onCreateViewHolder is a
            // BaseCollectionDetailViewHolder, whose contentView, contentImv and selectedImv every
            // branch below uses.
            BaseCollectionDetailViewHolder holder2 = (BaseCollectionDetailViewHolder) holder;
            // Width is the screen width minus five 8dp gaps, split into two columns; for example,
            // a 1080 px screen where dp2px(8) gives 24 yields (1080 - 120) / 2 = 480 px, which the
            // height rules below scale from.
            holder2.contentView.getLayoutParams().width = (AppUtils.ScreenUtil.getScreenWidth(context) - AppUtils.ScreenUtil.dp2px(8) * 5) / 2;
            // A recycled cell may still show the previous item's picture; branches without one only
            // set the default background.
            holder2.contentImv.setImageDrawable(null);

            // The selection icon is shown for every item, and isSelected only picks which of the
            // two icons it displays.
            holder2.selectedImv.setVisibility(View.VISIBLE);
            if(item.isSelected){
                holder2.selectedImv.setImageResource(R.mipmap.collection_selected_yes_icon);

            }else{
                holder2.selectedImv.setImageResource(R.mipmap.collection_selected_no_icon);
            }

            // The holder class follows from the view type chosen in getItemViewType, so this chain
            // picks the info object that belongs to the item's type.
            if (holder instanceof CollectionCorrectViewHolder) {
                if (item != null) {
                    CollectionCorrectViewHolder cHolder = (CollectionCorrectViewHolder) holder;
                    cHolder.tv_title.setText(item.tweet_info.content);
                    // The score view starts hidden on every bind so that a recycled cell drops the
                    // previous score; it is shown again only for type 4 with a correction picture
                    // and a non-empty score.
                    cHolder.scoreView.setVisibility(View.GONE);

                    // Tweet type 3 shows the source picture, type 4 the correction picture with an
                    // optional score, and any other type the tweet's own images.
                    if (item.tweet_info.type == 3) {
                        if (item.tweet_info.correct.source_pic != null) {
                            // Height keeps the picture's aspect ratio in integer math: a 480 px
                            // wide cell with an l image of w 800 and h 600 gets 480 * 600 / 800 =
                            // 360 px.
                            holder2.contentView.getLayoutParams().height = holder2.contentView.getLayoutParams().width * item.tweet_info.correct.source_pic.img.l.h / item.tweet_info.correct.source_pic.img.l.w;
                            Glide.with(context).load(item.tweet_info.correct.source_pic.img.l.url).into(cHolder.contentImv);
                        } else {
                            // Without a picture the cell falls back to a fixed 320 px height and
                            // the default background.
                            holder2.contentView.getLayoutParams().height = 320;
                            cHolder.contentImv.setBackgroundResource(R.drawable.collect_morentupian);
                        }
                    } else if (item.tweet_info.type == 4) {
                        if (item.tweet_info.correct.correct_pic != null) {

                            if(!TextUtils.isEmpty(item.tweet_info.correct.score)){

                                // The font is created from assets on each bind, only when a score
                                // is shown.
                                Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/MYB-Number-Hand-Normal.otf");
                                cHolder.scoreView.setTypeface(font);
                                cHolder.scoreView.setVisibility(View.VISIBLE);
                                cHolder.scoreView.setText(item.tweet_info.correct.score);
                            }
                            // Same aspect-ratio rule as above, using the correction picture's l
                            // size.
                            holder2.contentView.getLayoutParams().height = holder2.contentView.getLayoutParams().width * item.tweet_info.correct.correct_pic.img.l.h / item.tweet_info.correct.correct_pic.img.l.w;
                            Glide.with(context).load(item.tweet_info.correct.correct_pic.img.l.url).into(cHolder.contentImv);
                        } else {
                            holder2.contentView.getLayoutParams().height = 320;
                            cHolder.contentImv.setBackgroundResource(R.drawable.collect_morentupian);
                        }
                    } else {
                        if (item.tweet_info.imgs != null) {
                            holder2.contentView.getLayoutParams().height = holder2.contentView.getLayoutParams().width * item.tweet_info.imgs.l.h / item.tweet_info.imgs.l.w;
                            Glide.with(context).load(item.tweet_info.imgs.l.url).into(cHolder.contentImv);
                        } else {
                            holder2.contentView.getLayoutParams().height = 320;
                            cHolder.contentImv.setBackgroundResource(R.drawable.collect_morentupian);
                        }
                    }
                    // Storing the item as the tag lets code holding only the itemView get back the
                    // bound data.
                    cHolder.itemView.setTag(item);

                }
            } else if (holder instanceof CollectionStorageViewHolder) {
                if (item != null) {

                    CollectionStorageViewHolder cHolder = (CollectionStorageViewHolder) holder;
                    cHolder.tv_title.setText(item.material_info.title);
                    if (item.material_info.picurl != null) {
                        // Height follows the material picture's l size, as in the correction
                        // branch.
                        holder2.contentView.getLayoutParams().height = holder2.contentView.getLayoutParams().width * item.material_info.picurl.l.h / item.material_info.picurl.l.w;

                        Glide.with(context).load(item.material_info.picurl.l.url).into(cHolder.contentImv);
                    } else {
                        // This branch's fallback height is 380 px, while the correction branch
                        // uses 320.
                        holder2.contentView.getLayoutParams().height = 380;
                        cHolder.contentImv.setBackgroundResource(R.drawable.collect_morentupian);
                    }
                    cHolder.itemView.setTag(item);
                }
            } else if (holder instanceof CollectionConciseViewHolder) {
                if (item != null) {

                    CollectionConciseViewHolder cHolder = (CollectionConciseViewHolder) holder;
                    cHolder.tv_title.setText(item.lecture_info.title);
                    // Thumb type "1" gives a 2:1 cell, "2" a 140:85 cell and anything else,
                    // including null, a square; at width 480 these are 240, 480 * 85 / 140 = 291
                    // and 480 px.
                    if (TextUtils.equals(item.lecture_info.thumbtype, "1")) {
                        holder2.contentView.getLayoutParams().height = holder2.contentView.getLayoutParams().width / 2;
                    } else if (TextUtils.equals(item.lecture_info.thumbtype, "2")) {
                        holder2.contentView.getLayoutParams().height = holder2.contentView.getLayoutParams().width * 85 / 140;
                    } else {
                        holder2.contentView.getLayoutParams().height = holder2.contentView.getLayoutParams().width;
                    }

                    // Only the first image of the list is loaded; a null or empty list leaves the
                    // default background.
                    if (item.lecture_info.img != null && item.lecture_info.img.size() > 0) {
                        Glide.with(context).load(item.lecture_info.img.get(0).img).into(cHolder.contentImv);
                    } else {
                        cHolder.contentImv.setBackgroundResource(R.drawable.collect_morentupian);
                    }
                    cHolder.itemView.setTag(item);
                }
            } else if (holder instanceof CollectionArticleViewHolder) {
                if (item != null) {

                    CollectionArticleViewHolder cHolder = (CollectionArticleViewHolder) holder;
                    cHolder.tv_title.setText(item.activity_article_info.title);
                    // Articles always get a fixed 2:1 image area, whatever the picture's size.
                    holder2.contentView.getLayoutParams().height = holder2.contentView.getLayoutParams().width / 2;
                    if (item.activity_article_info.imgs != null && item.activity_article_info.imgs.size() > 0) {
                        Glide.with(context).load(item.activity_article_info.imgs.get(0).img).into(cHolder.contentImv);
                    } else {
                        cHolder.contentImv.setBackgroundResource(R.drawable.collect_morentupian);
                    }
                    cHolder.itemView.setTag(item);
                }
            } else if (holder instanceof CollectionQAViewHolder) {
                if (item != null) {

                    // Questions also use a fixed 2:1 image area, set before the image is chosen.
                    holder2.contentView.getLayoutParams().height = holder2.contentView.getLayoutParams().width / 2;
                    CollectionQAViewHolder cHolder = (CollectionQAViewHolder) holder;
                    cHolder.tv_title.setText(item.activity_qa_info.getTitle());

                    if (item.activity_qa_info.getImgs() != null && item.activity_qa_info.getImgs().size() > 0) {
                        Glide.with(context).load(item.activity_qa_info.getImgs().get(0).getImg()).into(cHolder.contentImv);
                    } else {
                        cHolder.contentImv.setBackgroundResource(R.drawable.collect_morentupian);
                    }

                    cHolder.itemView.setTag(item);
                }
            } else if (holder instanceof CollectionMaterialViewHolder) {
                if (item != null) {

                    CollectionMaterialViewHolder cHolder = (CollectionMaterialViewHolder) holder;
                    cHolder.tv_title.setText(item.capacity_material_info.content);

                    // Materials size and load from the t entry of imgs rather than the l entry
                    // used elsewhere.
                    if (item.capacity_material_info.imgs.t != null) {
                        holder2.contentView.getLayoutParams().height = holder2.contentView.getLayoutParams().width * item.capacity_material_info.imgs.t.h / item.capacity_material_info.imgs.t.w;

                        Glide.with(context).load(item.capacity_material_info.imgs.t.url).into(cHolder.contentImv);
                    } else {
                        holder2.contentView.getLayoutParams().height = 380;
                        cHolder.contentImv.setBackgroundResource(R.drawable.collect_morentupian);
                    }
                    cHolder.itemView.setTag(item);
                }

            } else if (holder instanceof CollectionLiveViewHolder) {
                if (item != null) {
                    // At a width of 480 this gives 480 * 99 / 175 = 271 px.
                    holder2.contentView.getLayoutParams().height = holder2.contentView.getLayoutParams().width * 99 / 175;  //16:9
                    CollectionLiveViewHolder cHolder = (CollectionLiveViewHolder) holder;
                    cHolder.tv_title.setText(item.live_info.live_title);
                    // The badge is made visible first because an earlier bind may have hidden it.
                    cHolder.liveStatusImv.setVisibility(View.VISIBLE);

                    if (item.live_info.live_status == 1) {
                        Glide.with(context).load(R.drawable.biaoqian_yugao).into(cHolder.liveStatusImv);
                    }
                    if (item.live_info.live_status == 2) {
                        Glide.with(context).load(R.drawable.biaoqian_zhibo).into(cHolder.liveStatusImv);
                    }
                    // Status 1, 2 and 3 each load their own badge; the else belongs only to the
                    // status-3 check, so it hides the badge just for values other than 1, 2 and 3.
                    if (item.live_info.live_status == 3) {
                        Glide.with(context).load(R.drawable.biaoqian_huifang).into(cHolder.liveStatusImv);
                    } else if (item.live_info.live_status != 1 && item.live_info.live_status != 2) {
                        cHolder.liveStatusImv.setVisibility(View.GONE);
                    }

                    // The live thumbnail is loaded into the fixed-ratio area set above, not sized
                    // from the picture.
                    if (item.live_info.live_thumb_url != null) {
                        Glide.with(context).load(item.live_info.live_thumb_url).into(cHolder.contentImv);
                    } else {
                        cHolder.contentImv.setBackgroundResource(R.drawable.collect_morentupian);
                    }
                    cHolder.itemView.setTag(item);
                }
            } else if (holder instanceof CollectionLessonViewHolder) {
                if (item != null) {
                    // Lessons use the same 175:99 area as live items.
                    holder2.contentView.getLayoutParams().height = holder2.contentView.getLayoutParams().width * 99 / 175;  //16:9
                    CollectionLessonViewHolder cHolder = (CollectionLessonViewHolder) holder;
                    cHolder.tv_title.setText(item.course_info.title);
                    // The bottom bar is forced visible on each bind so that a recycled cell shows
                    // the view count and duration.
                    cHolder.bottomView.setVisibility(View.VISIBLE);
                    cHolder.lookNumTv.setText(item.course_info.hits);
                    if (item.course_info.video_legth != null && !TextUtils.isEmpty(item.course_info.video_legth)) {
                        // The length is read as whole seconds and split into minutes and seconds:
                        // 125 becomes 2 and 5, shown as 2分5秒; text that is not a number makes
                        // Long.valueOf throw NumberFormatException.
                        int min = (int) (Long.valueOf(item.course_info.video_legth) / 60);
                        int sec = (int) (Long.valueOf(item.course_info.video_legth) % 60);
                        cHolder.timeTv.setText(min + "分" + sec + "秒");
                    } else {
                        // Clearing the text stops a recycled cell from showing the previous
                        // lesson's duration.
                        cHolder.timeTv.setText("");
                    }

                    if (item.course_info.thumb_url != null) {
                        Glide.with(context).load(item.course_info.thumb_url).into(cHolder.contentImv);
                    } else {
                        cHolder.contentImv.setBackgroundResource(R.drawable.collect_morentupian);
                    }
                    cHolder.itemView.setTag(item);
                }
            } else if (holder instanceof CollectionConciseSubViewHolder) {
                if (item != null) {
                    CollectionConciseSubViewHolder cHolder = (CollectionConciseSubViewHolder) holder;
                    cHolder.tv_title.setText(item.lecture_subject_info.getTitle());
                    // Uses the same thumb-type ratios as the lecture branch, read through getters.
                    if (TextUtils.equals(item.lecture_subject_info.getThumbtype(), "1")) {
                        holder2.contentView.getLayoutParams().height = holder2.contentView.getLayoutParams().width / 2;
                    } else if (TextUtils.equals(item.lecture_subject_info.getThumbtype(), "2")) {
                        holder2.contentView.getLayoutParams().height = holder2.contentView.getLayoutParams().width * 85 / 140;
                    } else {
                        holder2.contentView.getLayoutParams().height = holder2.contentView.getLayoutParams().width;
                    }

                    // As in the lecture branch, only the first image is loaded.
                    if (item.lecture_subject_info.getImg() != null && item.lecture_subject_info.getImg().size() > 0) {
                        Glide.with(context).load(item.lecture_subject_info.getImg().get(0).getImg()).into(cHolder.contentImv);
                    } else {
                        cHolder.contentImv.setBackgroundResource(R.drawable.collect_morentupian);
                    }
                    cHolder.itemView.setTag(item);
                }
            } else if (holder instanceof CollectionFollowDrawViewHolder) {
                if (item != null) {
                    CollectionFollowDrawViewHolder cHolder = (CollectionFollowDrawViewHolder) holder;
                    cHolder.tv_title.setText(item.lesson_info.getTitle());
                    // The follow marker is set visible on each bind in this branch.
                    cHolder.followView.setVisibility(View.VISIBLE);
                    if (item.lesson_info.getImgs() != null) {
                        // Height follows the l size of the lesson images with the same width * h /
                        // w rule.
                        holder2.contentView.getLayoutParams().height = holder2.contentView.getLayoutParams().width * item.lesson_info.getImgs().l.h / item.lesson_info.getImgs().l.w;
                        Glide.with(context).load(item.lesson_info.getImgs().l.url).into(cHolder.contentImv);
                    } else {
                        cHolder.contentImv.setBackgroundResource(R.drawable.collect_morentupian);
                    }
                    cHolder.itemView.setTag(item);
                }
            }


        }

    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so RecyclerView asks for no views.
        return worksData != null ? worksData.size() : 0;
    }


    @Override
    public int getItemViewType(int position) {
        // Maps the raw type of the item at this position onto the view-type constants; any value
        // outside 0 to 9 falls through to -1.
        int type = worksData.get(position).type;
        if (type == 0) {
            return TYPE_TOPIC;
        } else if (type == 1) {
            return TYPE_SUBJECT;
        } else if (type == 2) {
            return TYPE_CONCISE;
        } else if (type == 3) {
            return TYPE_ARTICLE;
        } else if (type == 4) {
            return TYPE_QA;
        } else if (type == 5) {
            return TYPE_MATERIA;
        } else if (type == 6) {
            return TYPE_LIVE;
        } else if (type == 7) {
            return TYPE_LESSON;
        } else if (type == 8) {
            return TYPE_ARTICLE_SUBJECT;
        }else if(type == 9){
            return TYPE_FOLLOWDRAW;
        }

        return -1;
    }


}

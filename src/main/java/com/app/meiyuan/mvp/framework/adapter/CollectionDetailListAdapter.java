/*
 * Shows a user's collected items as a RecyclerView grid in which each row's box is scaled to the
 * picture it shows. getItemViewType maps each item's numeric type field (0–9) onto one of ten
 * view-type constants, and onCreateViewHolder inflates the same row layout for every type,
 * wrapping it in the matching holder class. onBindViewHolder first sets a shared column width,
 * then uses the holder's class to pick the branch that fills the title, sets the box height and
 * loads the picture with Glide. Every branch stores the item on the row view as its tag.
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
import com.app.meiyuan.bean.ArticleSubjectObject;
import com.app.meiyuan.bean.QaDataObject;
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
 * The adapter holds no selection or paging state; the list reference given to the constructor is
 * the only data it reads.
 */
public class CollectionDetailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The initial empty list is replaced by the constructor, so the list the caller passed in is
     * the one being read.
     */
    private ArrayList<ItemCollectionInfoData> worksData = new ArrayList<ItemCollectionInfoData>();
    private LayoutInflater inflater;
    /**
     * The constants are the values getItemViewType returns and onCreateViewHolder switches on;
     * each equals the item type number it stands for.
     */
    public static final int TYPE_TOPIC = 0;     //画作
    public static final int TYPE_SUBJECT = 1;   //收纳盒
    public static final int TYPE_CONCISE = 2;
    public static final int TYPE_ARTICLE = 3;   //文章
    public static final int TYPE_QA = 4;        //问答
    public static final int TYPE_MATERIA = 5;   //素材
    public static final int TYPE_LIVE = 6;      //直播
    public static final int TYPE_LESSON = 7;    //视频课程
    public static final int TYPE_ARTICLE_SUBJECT = 8;//文章专题
    public static final int TYPE_FOLLOWDRAW = 9;//跟画

    /**
     * Keeps the caller's list rather than a copy, so the caller's later changes to that list
     * appear here once the adapter is notified.
     */
    public CollectionDetailListAdapter(Context context, ArrayList<ItemCollectionInfoData> worksData) {
        this.context = context;
        this.worksData = worksData;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Inflates one shared layout for all types and only the holder class differs, so every field a
     * branch in onBindViewHolder uses must exist in that layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type with no branch below leaves this null.
        RecyclerView.ViewHolder holder = null;

        // Passing parent with false gives the row layout params sized for the RecyclerView without
        // attaching it; the RecyclerView attaches it itself.
        View view = inflater.inflate(R.layout.item_collection_detail_layout, parent, false);
        if (viewType == TYPE_TOPIC) {
            CollectionCorrectViewHolder contentHolder = new CollectionCorrectViewHolder(view);
            holder = contentHolder;
        } else if (viewType == TYPE_SUBJECT) {
            CollectionStorageViewHolder contentHolder = new CollectionStorageViewHolder(view);
            holder = contentHolder;
        } else if (viewType == TYPE_CONCISE) {
            CollectionConciseViewHolder contentHolder = new CollectionConciseViewHolder(view);
            holder = contentHolder;
        } else if (viewType == TYPE_ARTICLE) {
            CollectionArticleViewHolder contentHolder = new CollectionArticleViewHolder(view);
            holder = contentHolder;
        } else if (viewType == TYPE_QA) {
            CollectionQAViewHolder viewHolder = new CollectionQAViewHolder(view);
            holder = viewHolder;
        } else if (viewType == TYPE_MATERIA) {
            CollectionMaterialViewHolder viewHolder = new CollectionMaterialViewHolder(view);
            holder = viewHolder;
        } else if (viewType == TYPE_LIVE) {
            CollectionLiveViewHolder viewHolder = new CollectionLiveViewHolder(view);
            holder = viewHolder;
        } else if (viewType == TYPE_LESSON) {
            CollectionLessonViewHolder viewHolder = new CollectionLessonViewHolder(view);
            holder = viewHolder;
        } else if (viewType == TYPE_ARTICLE_SUBJECT) {
            CollectionConciseSubViewHolder viewHolder = new CollectionConciseSubViewHolder(view);
            holder = viewHolder;
        } else if (viewType == TYPE_FOLLOWDRAW) {
            CollectionFollowDrawViewHolder viewHolder = new CollectionFollowDrawViewHolder(view);
            holder = viewHolder;
        }

        return holder;
    }

    /**
     * Binds in three steps: column width, clearing the old picture, then a per-type branch chosen
     * by the holder's class, which must line up with the class onCreateViewHolder made for that
     * view type.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Guards the get below; with an empty list getItemCount is zero, so a bind with no data
        // does nothing.
        if (worksData.size() > 0) {
            ItemCollectionInfoData itemData = worksData.get(position);
            // Every holder made in onCreateViewHolder is cast to this base type to reach
            // contentView and contentImv. The width then leaves five 8dp gaps and halves the rest:
            // on a 1080px screen where dp2px(8) is 24, (1080 − 120) / 2 = 480px.
            BaseCollectionDetailViewHolder baseHolder = (BaseCollectionDetailViewHolder) holder;
            // 定一个比例
            baseHolder.contentView.getLayoutParams().width = (AppUtils.ScreenUtil.getScreenWidth(context) - AppUtils.ScreenUtil.dp2px(8) * 5) / 2;
            // A recycled row may still show the previous item's picture; branches without one only
            // set the default background.
            baseHolder.contentImv.setImageDrawable(null);
            // The tweet branch picks its picture by tweet_info.type: 3 uses the source picture, 4
            // the corrected picture plus a score, anything else the imgs entry.
            if (holder instanceof CollectionCorrectViewHolder) {
                if (itemData != null) {
                    CollectionCorrectViewHolder contentHolder = (CollectionCorrectViewHolder) holder;
                    contentHolder.tv_title.setText(itemData.tweet_info.content);
                    // The score is hidden first so a recycled row never keeps an earlier item's
                    // score; only the type 4 path with a non-empty score shows it again.
                    contentHolder.scoreView.setVisibility(View.GONE);
                    if (itemData.tweet_info.type == 3) {
                        if (itemData.tweet_info.correct.source_pic != null) {
                            // Height is width × h / w of the l entry. Multiplying before dividing
                            // keeps integer precision: width 480 with h 1200 and w 800 gives
                            // 576000 / 800 = 720.
                            baseHolder.contentView.getLayoutParams().height = baseHolder.contentView.getLayoutParams().width * itemData.tweet_info.correct.source_pic.img.l.h / itemData.tweet_info.correct.source_pic.img.l.w;
                            Glide.with(context).load(itemData.tweet_info.correct.source_pic.img.l.url).into(contentHolder.contentImv);
                        } else {
                            // With no picture the box gets a fixed 320px height and a placeholder
                            // background instead of a loaded image.
                            baseHolder.contentView.getLayoutParams().height = 320;
                            contentHolder.contentImv.setBackgroundResource(R.drawable.collect_morentupian);
                        }
                    } else if (itemData.tweet_info.type == 4) { //work
                        // Only correct_pic is null-checked; correct itself is read without a check
                        // on this path.
                        if (itemData.tweet_info.correct.correct_pic != null) {
                            //   correct_pic  字段内信息 重新取值
                            if (!TextUtils.isEmpty(itemData.tweet_info.correct.score)) {
                                // The typeface is built from the app's assets on each bind where a
                                // score is present, and is applied before the score text is set.
                                Typeface mtypeface = Typeface.createFromAsset(context.getAssets(), "fonts/MYB-Number-Hand-Normal.otf");
                                contentHolder.scoreView.setTypeface(mtypeface);
                                contentHolder.scoreView.setVisibility(View.VISIBLE);
                                contentHolder.scoreView.setText(itemData.tweet_info.correct.score);
                            }
                            baseHolder.contentView.getLayoutParams().height = baseHolder.contentView.getLayoutParams().width * itemData.tweet_info.correct.correct_pic.img.l.h / itemData.tweet_info.correct.correct_pic.img.l.w;
                            Glide.with(context).load(itemData.tweet_info.correct.correct_pic.img.l.url).into(contentHolder.contentImv);
                        } else {
                            baseHolder.contentView.getLayoutParams().height = 320;
                            contentHolder.contentImv.setBackgroundResource(R.drawable.collect_morentupian);
                        }
                    } else {
                        // Any other tweet type uses the imgs entry, scaled by the same h / w rule
                        // as the other picture paths.
                        if (itemData.tweet_info.imgs != null) {
                            baseHolder.contentView.getLayoutParams().height = baseHolder.contentView.getLayoutParams().width * itemData.tweet_info.imgs.l.h / itemData.tweet_info.imgs.l.w;
                            Glide.with(context).load(itemData.tweet_info.imgs.l.url).into(contentHolder.contentImv);
                        } else {
                            baseHolder.contentView.getLayoutParams().height = 320;
                            contentHolder.contentImv.setBackgroundResource(R.drawable.collect_morentupian);
                        }
                    }
                    contentHolder.itemView.setTag(itemData);
                }
            } else if (holder instanceof CollectionStorageViewHolder) {
                if (itemData != null) {
                    CollectionStorageViewHolder contentHolder = (CollectionStorageViewHolder) holder;
                    contentHolder.tv_title.setText(itemData.material_info.title);
                    // Material info uses the l entry of picurl for both the height ratio and the
                    // URL, and falls back to a fixed 380px height.
                    if (itemData.material_info.picurl != null) {
                        baseHolder.contentView.getLayoutParams().height = baseHolder.contentView.getLayoutParams().width * itemData.material_info.picurl.l.h / itemData.material_info.picurl.l.w;
                        Glide.with(context).load(itemData.material_info.picurl.l.url).into(contentHolder.contentImv);
                    } else {
                        baseHolder.contentView.getLayoutParams().height = 380;
                        contentHolder.contentImv.setBackgroundResource(R.drawable.collect_morentupian);
                    }
                    contentHolder.itemView.setTag(itemData);
                }
            } else if (holder instanceof CollectionConciseViewHolder) {//教你画
                if (itemData != null) {
                    CollectionConciseViewHolder contentHolder = (CollectionConciseViewHolder) holder;
                    contentHolder.tv_title.setText(itemData.lecture_info.title);
                    // thumbtype chooses a fixed aspect instead of reading picture sizes: "1" gives
                    // half the width, "2" gives width × 85 / 140 (480 → 291 after integer
                    // truncation), and anything else, including null, gives a square.
                    if (TextUtils.equals(itemData.lecture_info.thumbtype, "1")) {
                        baseHolder.contentView.getLayoutParams().height = baseHolder.contentView.getLayoutParams().width / 2;
                    } else if (TextUtils.equals(itemData.lecture_info.thumbtype, "2")) {
                        baseHolder.contentView.getLayoutParams().height = baseHolder.contentView.getLayoutParams().width * 85 / 140;
                    } else {
                        baseHolder.contentView.getLayoutParams().height = baseHolder.contentView.getLayoutParams().width;
                    }

                    // Only the first image of the list is loaded; a null or empty list gets the
                    // placeholder, and the height chosen above stays either way.
                    if (itemData.lecture_info.img != null && itemData.lecture_info.img.size() > 0) {
                        Glide.with(context).load(itemData.lecture_info.img.get(0).img).into(contentHolder.contentImv);
                    } else {
                        contentHolder.contentImv.setBackgroundResource(R.drawable.collect_morentupian);
                    }
                    contentHolder.itemView.setTag(itemData);
                }
            } else if (holder instanceof CollectionArticleViewHolder) {
                if (itemData != null) {
                    CollectionArticleViewHolder contentHolder = (CollectionArticleViewHolder) holder;
                    contentHolder.tv_title.setText(itemData.activity_article_info.title);
                    // Articles always use a 2:1 box, so the height does not depend on whether an
                    // image exists.
                    baseHolder.contentView.getLayoutParams().height = baseHolder.contentView.getLayoutParams().width / 2;
                    if (itemData.activity_article_info.imgs != null && itemData.activity_article_info.imgs.size() > 0) {
                        Glide.with(context).load(itemData.activity_article_info.imgs.get(0).img).into(contentHolder.contentImv);
                    } else {
                        contentHolder.contentImv.setBackgroundResource(R.drawable.collect_morentupian);
                    }
                    contentHolder.itemView.setTag(itemData);
                }
            } else if (holder instanceof CollectionQAViewHolder) {
                if (itemData != null) {
                    // Questions also get a fixed 2:1 box; here the height is set before the holder
                    // cast, though the order does not matter.
                    baseHolder.contentView.getLayoutParams().height = baseHolder.contentView.getLayoutParams().width / 2;
                    CollectionQAViewHolder contentHolder = (CollectionQAViewHolder) holder;
                    contentHolder.tv_title.setText(itemData.activity_qa_info.getTitle());
                    if (itemData.activity_qa_info.getImgs() != null && itemData.activity_qa_info.getImgs().size() > 0) {
                        // The list element is cast to the question image bean, so entries of
                        // another type would throw ClassCastException here.
                        Glide.with(context).load(((QaDataObject.DataBean.ImgsBean) itemData.activity_qa_info.getImgs().get(0)).getImg()).into(contentHolder.contentImv);
                    } else {
                        contentHolder.contentImv.setBackgroundResource(R.drawable.collect_morentupian);
                    }
                    contentHolder.itemView.setTag(itemData);
                }
            } else if (holder instanceof CollectionMaterialViewHolder) {
                if (itemData != null) {
                    CollectionMaterialViewHolder contentHolder = (CollectionMaterialViewHolder) holder;
                    contentHolder.tv_title.setText(itemData.capacity_material_info.content);
                    // This path reads the t entry for both the height ratio and the URL, and
                    // dereferences imgs without a null check.
                    if (itemData.capacity_material_info.imgs.t != null) {
                        baseHolder.contentView.getLayoutParams().height = baseHolder.contentView.getLayoutParams().width * itemData.capacity_material_info.imgs.t.h / itemData.capacity_material_info.imgs.t.w;
                        Glide.with(context).load(itemData.capacity_material_info.imgs.t.url).into(contentHolder.contentImv);
                    } else {
                        baseHolder.contentView.getLayoutParams().height = 380;
                        contentHolder.contentImv.setBackgroundResource(R.drawable.collect_morentupian);
                    }
                    contentHolder.itemView.setTag(itemData);
                }
            } else if (holder instanceof CollectionLiveViewHolder) {
                if (itemData != null) {
                    // Live rows use a fixed width × 99 / 175 box: 480 gives 47520 / 175 = 271px.
                    baseHolder.contentView.getLayoutParams().height = baseHolder.contentView.getLayoutParams().width * 99 / 175;
                    CollectionLiveViewHolder contentHolder = (CollectionLiveViewHolder) holder;
                    contentHolder.tv_title.setText(itemData.live_info.live_title);
                    // The badge is made visible first because a recycled row may have had it
                    // hidden by an earlier item.
                    contentHolder.liveStatusImv.setVisibility(View.VISIBLE);
                    // Status 1 and 2 load their badges in the first two checks; the else-if on
                    // status 3 then hides the badge only when the status is none of 1, 2 or 3.
                    if (itemData.live_info.live_status == 1) {
                        Glide.with(context).load(R.drawable.biaoqian_yugao).into(contentHolder.liveStatusImv);
                    }
                    if (itemData.live_info.live_status == 2) {
                        Glide.with(context).load(R.drawable.biaoqian_zhibo).into(contentHolder.liveStatusImv);
                    }
                    if (itemData.live_info.live_status == 3) {
                        Glide.with(context).load(R.drawable.biaoqian_huifang).into(contentHolder.liveStatusImv);
                    } else if (itemData.live_info.live_status != 1 && itemData.live_info.live_status != 2) {
                        contentHolder.liveStatusImv.setVisibility(View.GONE);
                    }

                    // The live thumbnail URL is loaded as given; only null falls back to the
                    // placeholder.
                    if (itemData.live_info.live_thumb_url != null) {
                        Glide.with(context).load(itemData.live_info.live_thumb_url).into(contentHolder.contentImv);
                    } else {
                        contentHolder.contentImv.setBackgroundResource(R.drawable.collect_morentupian);
                    }
                    contentHolder.itemView.setTag(itemData);
                }
            } else if (holder instanceof CollectionLessonViewHolder) {
                if (itemData != null) {
                    // Lessons share the live rows' 99 / 175 box, so the height does not depend on
                    // the thumbnail.
                    baseHolder.contentView.getLayoutParams().height = baseHolder.contentView.getLayoutParams().width * 99 / 175;
                    CollectionLessonViewHolder contentHolder = (CollectionLessonViewHolder) holder;
                    contentHolder.tv_title.setText(itemData.course_info.title);
                    // Lessons are the only branch that touches bottomView, which holds the view
                    // count and duration.
                    contentHolder.bottomView.setVisibility(View.VISIBLE);
                    contentHolder.lookNumTv.setText(itemData.course_info.hits);

                    // The duration is a count of seconds split into minutes and seconds: "125"
                    // becomes 2分5秒. Text that is not a whole number makes Long.valueOf throw
                    // NumberFormatException.
                    if (itemData.course_info.video_legth != null && !TextUtils.isEmpty(itemData.course_info.video_legth)) {
                        int minutee = (int) (Long.valueOf(itemData.course_info.video_legth) / 60);
                        int second = (int) (Long.valueOf(itemData.course_info.video_legth) % 60);
                        contentHolder.timeTv.setText(minutee + "分" + second + "秒");
                    } else {
                        // An empty duration is cleared explicitly so a recycled row does not keep
                        // an earlier lesson's time.
                        contentHolder.timeTv.setText("");
                    }

                    if (itemData.course_info.thumb_url != null) {
                        Glide.with(context).load(itemData.course_info.thumb_url).into(contentHolder.contentImv);
                    } else {
                        contentHolder.contentImv.setBackgroundResource(R.drawable.collect_morentupian);
                    }
                    contentHolder.itemView.setTag(itemData);
                }
            } else if (holder instanceof CollectionConciseSubViewHolder) { //文章专题
                if (itemData != null) {
                    CollectionConciseSubViewHolder contentHolder = (CollectionConciseSubViewHolder) holder;
                    //    标题
                    contentHolder.tv_title.setText(itemData.lecture_subject_info.getTitle());
                    // Same thumbtype aspect rule as the concise branch, read through getters on
                    // the subject bean.
                    if (TextUtils.equals(itemData.lecture_subject_info.getThumbtype(), "1")) {//宽图
                        baseHolder.contentView.getLayoutParams().height = baseHolder.contentView.getLayoutParams().width / 2;
                    } else if (TextUtils.equals(itemData.lecture_subject_info.getThumbtype(), "2")) {//长图
                        baseHolder.contentView.getLayoutParams().height = baseHolder.contentView.getLayoutParams().width * 85 / 140;
                    } else {//方图
                        baseHolder.contentView.getLayoutParams().height = baseHolder.contentView.getLayoutParams().width;
                    }
                    if (itemData.lecture_subject_info.getImg() != null && itemData.lecture_subject_info.getImg().size() > 0) {
                        // The first image is cast to the subject image bean before its URL is
                        // read, so the list must hold that type.
                        Glide.with(context).load(((ArticleSubjectObject.DataBean.SubjectInfoBean.ImgBean) itemData.lecture_subject_info.getImg().get(0)).getImg()).into(contentHolder.contentImv);
                    } else {
                        contentHolder.contentImv.setBackgroundResource(R.drawable.collect_morentupian);
                    }
                    contentHolder.itemView.setTag(itemData);
                }
            } else if (holder instanceof CollectionFollowDrawViewHolder) { //跟画
                if (itemData != null) {
                    CollectionFollowDrawViewHolder contentHolder = (CollectionFollowDrawViewHolder) holder;
                    //    标题
                    contentHolder.tv_title.setText(itemData.lesson_info.getTitle());
                    // followView is turned on only in this branch; no other branch sets its
                    // visibility.
                    contentHolder.followView.setVisibility(View.VISIBLE);
                    // The height is set only when imgs is present; with no picture the row keeps
                    // whatever height its layout params already held.
                    if (itemData.lesson_info.getImgs() != null) {
                        baseHolder.contentView.getLayoutParams().height = baseHolder.contentView.getLayoutParams().width * itemData.lesson_info.getImgs().l.h / itemData.lesson_info.getImgs().l.w;
                        Glide.with(context).load(itemData.lesson_info.getImgs().l.url).into(contentHolder.contentImv);
                    } else {
                        contentHolder.contentImv.setBackgroundResource(R.drawable.collect_morentupian);
                    }

                    contentHolder.itemView.setTag(itemData);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows, so the RecyclerView never calls getItemViewType or
        // onBindViewHolder against it.
        return worksData != null ? worksData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (worksData.get(position).type == 0) {
            return TYPE_TOPIC;
        } else if (worksData.get(position).type == 1) {
            return TYPE_SUBJECT;
        } else if (worksData.get(position).type == 2) {
            return TYPE_CONCISE;
        } else if (worksData.get(position).type == 3) {
            return TYPE_ARTICLE;
        } else if (worksData.get(position).type == 4) {
            return TYPE_QA;
        } else if (worksData.get(position).type == 5) {
            return TYPE_MATERIA;
        } else if (worksData.get(position).type == 6) {
            return TYPE_LIVE;
        } else if (worksData.get(position).type == 7) {
            return TYPE_LESSON;
        } else if (worksData.get(position).type == 8) { //文章专题
            return TYPE_ARTICLE_SUBJECT;
        } else if (worksData.get(position).type == 9) { //跟画
            return TYPE_FOLLOWDRAW;
        }
        // Any type outside 0–9 gets -1, which matches none of the branches in onCreateViewHolder.
        return -1;
    }
}

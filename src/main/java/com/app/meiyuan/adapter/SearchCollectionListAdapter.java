/*
 * Shows a mixed list of items (works, critiques, articles, topics, live lessons, courses, article
 * topics and follow-along lessons) as rows that share one layout but use different holder classes.
 * getItemViewType maps each item's numeric type, and for type 0 also its tweet's type, to a TYPE_
 * constant, and onCreateViewHolder turns that constant into a holder. onBindViewHolder tests the
 * holder class to pick which nested info object fills the title, tag label, time and image. Clicks
 * and long clicks go, with the bound position, to an optional ItemListener.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.ArticleSubjectCollectionViewHolder;
import com.app.meiyuan.adapter.ViewHolder.ConciseCollectionViewHolder;
import com.app.meiyuan.adapter.ViewHolder.CorrectCollectionViewHolder;
import com.app.meiyuan.adapter.ViewHolder.FollowdrawCollectionViewHolder;
import com.app.meiyuan.adapter.ViewHolder.LessonCollectionViewHolder;
import com.app.meiyuan.adapter.ViewHolder.LiveCollectionViewHolder;
import com.app.meiyuan.adapter.ViewHolder.SubjectCollectionViewHolder;
import com.app.meiyuan.adapter.ViewHolder.WorkCollectionViewHolder;
import com.app.meiyuan.bean.ArticleSubjectObject;
import com.app.meiyuan.bean.MyCollectionObject;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.ui.gongyong.FufeiTagController;
import com.app.meiyuan.util.TimeUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * View-type values 0–3 and 6–8 equal the item type codes they stand for. TYPE_FOLLOWDRAW (9) is
 * returned for every other code, and there are no constants for 4 or 5.
 */
public class SearchCollectionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //作品
    public static final int TYPE_WORK = 0;
    //专辑素材
    public static final int TYPE_MATERIAL_SUBJECT = 1;
    //文章
    public static final int TYPE_CONCISE = 2;
    //批改
    public static final int TYPE_CORRECT = 3;
    //直播课
    public static final int TYPE_LIVE = 6;
    //课程
    public static final int TYPE_LESSON = 7;
    //文章专辑
    public static final int TYPE_ARTICLE_SUBJECT = 8;
    //跟着画
    public static final int TYPE_FOLLOWDRAW = 9;
    private Context context;
    private LayoutInflater inflater;

    /**
     * The constructor replaces this empty list with the caller's list, which is then read directly
     * for counts, types and binding.
     */
    private ArrayList<MyCollectionObject.CollectionItemObject> worksData = new ArrayList<>();


    public SearchCollectionListAdapter(Context context, ArrayList<MyCollectionObject.CollectionItemObject> worksData) {
        this.context = context;
        this.worksData = worksData;
        inflater = LayoutInflater.from(context);

    }

    /**
     * The handlers read this field at click time, so a listener set after binding still gets taps;
     * while it is null, taps do nothing.
     */
    private ItemListener itemListener;

    public void setItemListener(ItemListener listener) {
        this.itemListener = listener;
    }


    /**
     * 自定义条目点击接口
     */
    public interface ItemListener {
        /**
         * Receives the tapped row view and the position captured when that row was bound.
         */
        void onClicks(View view, int position);

        void onLongClicks(View view, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same item_collect_topic layout; only the holder class
        // wrapping it differs.
        View view = inflater.inflate(R.layout.item_collect_topic, parent, false);
        if (viewType == TYPE_CORRECT) {
            //批改作品
            return new CorrectCollectionViewHolder(view);
        } else if (viewType == TYPE_WORK) {
            //大作品
            return new WorkCollectionViewHolder(view);
        } else if (viewType == TYPE_CONCISE) {
            //文章
            return new ConciseCollectionViewHolder(view);
        } else if (viewType == TYPE_MATERIAL_SUBJECT) {
            //专辑
            return new SubjectCollectionViewHolder(view);
        } else if (viewType == TYPE_LIVE) {
            //直播
            return new LiveCollectionViewHolder(view);
        } else if (viewType == TYPE_LESSON) {
            //课程
            return new LessonCollectionViewHolder(view);
        } else if (viewType == TYPE_ARTICLE_SUBJECT) {
            //文章专辑
            return new ArticleSubjectCollectionViewHolder(view);
        } else if (viewType == TYPE_FOLLOWDRAW) {
            return new FollowdrawCollectionViewHolder(view);
        }
        // Reached only for a view type outside the constants, which getItemViewType never returns.
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        // Nothing is bound on an empty list. Otherwise click handlers are attached before the
        // content, so every bound row gets them.
        if (worksData.size() > 0) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onClicks(v, position);
                    }
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View v) {

                    if (itemListener != null) {
                        itemListener.onLongClicks(v,position);
                    }

                    // Returning true consumes the long press, so the ordinary click handler does
                    // not also fire.
                    return true;
                }
            });

            MyCollectionObject.CollectionItemObject model = worksData.get(position);

            // Critique rows are tested in their own if, apart from the else-if chain that starts
            // with works; the tag label is fixed text.
            if (holder instanceof CorrectCollectionViewHolder) {
                if (model != null) {
                    CorrectCollectionViewHolder viewHolder = (CorrectCollectionViewHolder) holder;
                    viewHolder.tv_topic_title.setText(model.tweet_info.content);
                    viewHolder.tv_topic_tag.setText("批改");
                    viewHolder.tv_topic_time.setText(TimeUtils.getStandardDate(model.ctime));

                    // When imgs is present, its large size (l) supplies the image.
                    if (model.tweet_info.imgs != null) {
                        Glide.with(context).load(model.tweet_info.imgs.l.url).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).centerCrop().into(viewHolder.iv_topic_img);
                    } else {
                        // With no image, Glide.clear cancels any load still pending from the
                        // holder's previous item and the drawable is emptied, so only the default
                        // background shows.
                        Glide.clear(viewHolder.iv_topic_img);
                        viewHolder.iv_topic_img.setImageDrawable(null);
                        viewHolder.iv_topic_img.setBackgroundResource(R.drawable.collect_morentupian);
                    }
                    // Every branch stores the model as the row's tag.
                    viewHolder.itemView.setTag(model);
                }
            }


            if (holder instanceof WorkCollectionViewHolder) {
                //大作品
                if (model != null) {
                    WorkCollectionViewHolder viewHolder = (WorkCollectionViewHolder) holder;
                    viewHolder.tv_topic_title.setText(model.tweet_info.content);
                    viewHolder.tv_topic_tag.setText("作品");
                    viewHolder.tv_topic_time.setText(TimeUtils.getStandardDate(model.ctime));

                    if (model.tweet_info.imgs != null) {
                        Glide.with(context).load(model.tweet_info.imgs.l.url).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).centerCrop().into(viewHolder.iv_topic_img);
                    } else {
                        viewHolder.iv_topic_img.setBackgroundResource(R.drawable.collect_morentupian);
                    }
                    viewHolder.itemView.setTag(model);
                }
            } else if (holder instanceof ConciseCollectionViewHolder) {
                //文章
                if (model != null) {
                    ConciseCollectionViewHolder viewHolder = (ConciseCollectionViewHolder) holder;
                    viewHolder.tv_concise_title.setText(model.lecture_info.title);
                    viewHolder.tv_concise_time.setText(TimeUtils.getStandardDate(model.ctime));
                    viewHolder.tv_concise_tag.setText("文章");

                    // Only the lecture's first image is shown; a null or empty list falls back to
                    // the default background.
                    if (model.lecture_info.img != null && model.lecture_info.img.size() > 0) {
                        Glide.with(context).load(model.lecture_info.img.get(0).img).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).centerCrop().into(viewHolder.iv_concise_img);
                    } else {
                        viewHolder.iv_concise_img.setBackgroundResource(R.drawable.collect_morentupian);
                    }
                    viewHolder.itemView.setTag(model);
                }
            } else if (holder instanceof SubjectCollectionViewHolder) {
                //专辑
                if (model != null) {
                    SubjectCollectionViewHolder viewHolder = (SubjectCollectionViewHolder) holder;
                    viewHolder.tv_subject_title.setText(model.material_info.title);
                    viewHolder.tv_subject_tag.setText("专题");
                    viewHolder.tv_subject_time.setText(TimeUtils.getStandardDate(model.ctime));

                    // The topic cover comes from picurl's large size (l).
                    if (model.material_info.picurl != null) {
                        Glide.with(context).load(model.material_info.picurl.l.url).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).centerCrop().into(viewHolder.iv_subject_img);
                    } else {
                        viewHolder.iv_subject_img.setBackgroundResource(R.drawable.collect_morentupian);
                    }
                    viewHolder.itemView.setTag(model);
                }
            } else if (holder instanceof LiveCollectionViewHolder) {
                //直播
                if (model != null) {
                    LiveCollectionViewHolder viewHolder = (LiveCollectionViewHolder) holder;
                    viewHolder.tv_live_title.setText(model.live_info.live_title);
                    viewHolder.tv_live_tag.setText("直播课");
                    viewHolder.tv_live_time.setText(TimeUtils.getStandardDate(model.ctime));
                    // The live thumbnail is used directly as a URL string; null falls back to the
                    // default background.
                    if (model.live_info.live_thumb_url != null) {
                        Glide.with(context).load(model.live_info.live_thumb_url).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).centerCrop().into(viewHolder.iv_live_img);
                    } else {
                        viewHolder.iv_live_img.setBackgroundResource(R.drawable.collect_morentupian);
                    }
                    // live_status picks the badge: 1 preview, 2 live, 3 replay. The first two pass
                    // live_price and buy_status to FufeiTagController; replay passes
                    // recording_price instead.
                    if (model.live_info.live_status == 1) {
                        // 预告
                        viewHolder.zhibo_state.setBackgroundResource(R.drawable.biaoqian_yugao);
                        FufeiTagController.setLiveFufeiTag(viewHolder.fufei_tag, viewHolder.yifu_tag, model.live_info.live_price, model.live_info.buy_status);
                    }
                    if (model.live_info.live_status == 2) {
                        // 直播
                        viewHolder.zhibo_state.setBackgroundResource(R.drawable.biaoqian_zhibo);
                        FufeiTagController.setLiveFufeiTag(viewHolder.fufei_tag, viewHolder.yifu_tag, model.live_info.live_price, model.live_info.buy_status);
                    }
                    if (model.live_info.live_status == 3) {
                        // 回放
                        viewHolder.zhibo_state.setBackgroundResource(R.drawable.biaoqian_huifang);
                        FufeiTagController.setLiveFufeiTag(viewHolder.fufei_tag, viewHolder.yifu_tag, model.live_info.recording_price, model.live_info.buy_status);
                        // Set after the controller call, so for replays fufei_tag ends visible
                        // whatever the controller did.
                        viewHolder.fufei_tag.setVisibility(View.VISIBLE);
                    }
                    viewHolder.itemView.setTag(model);
                }
            } else if (holder instanceof LessonCollectionViewHolder) {
                //课程
                if (model != null) {
                    LessonCollectionViewHolder viewHolder = (LessonCollectionViewHolder) holder;
                    viewHolder.tv_lesson_title.setText(model.course_info.title);
                    viewHolder.tv_lesson_tag.setText("课程");
                    viewHolder.tv_lesson_time.setText(TimeUtils.getStandardDate(model.ctime));
                    if (model.course_info.thumb_url != null) {
                        Glide.with(context).load(model.course_info.thumb_url).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).centerCrop().into(viewHolder.iv_lesson_img);
                    } else {
                        viewHolder.iv_lesson_img.setBackgroundResource(R.drawable.collect_morentupian);
                    }
                    // fufei_tag shows only when is_free is exactly "1"; any other value, null
                    // included, hides it.
                    if ("1".equals(model.course_info.is_free)) {
                        viewHolder.fufei_tag.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.fufei_tag.setVisibility(View.GONE);
                    }

                    viewHolder.itemView.setTag(model);
                }
            } else if (holder instanceof ArticleSubjectCollectionViewHolder) {
                //文章专辑
                if (model != null) {
                    ArticleSubjectCollectionViewHolder viewHolder = (ArticleSubjectCollectionViewHolder) holder;
                    viewHolder.tv_article_subject_title.setText(model.lecture_subject_info.getTitle());
                    viewHolder.tv_article_subject_tag.setText("精讲专题");
                    viewHolder.tv_article_subject_time.setText(TimeUtils.getStandardDate(model.ctime));

                    if (model.lecture_subject_info.getImg() != null && model.lecture_subject_info.getImg().size() > 0) {
                        // getImg() elements are cast to ImgBean, so the list must hold that type;
                        // the first one's getImg() gives the image address.
                        Glide.with(context).load(((ArticleSubjectObject.DataBean.SubjectInfoBean.ImgBean)model.lecture_subject_info.getImg().get(0)).getImg()).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).centerCrop().into(viewHolder.iv_article_subject_img);
                    } else {
                        viewHolder.iv_article_subject_img.setBackgroundResource(R.drawable.collect_morentupian);
                    }
                    viewHolder.itemView.setTag(model);
                }
            }else if (holder instanceof FollowdrawCollectionViewHolder){
                if (model != null) {
                    FollowdrawCollectionViewHolder viewHolder = (FollowdrawCollectionViewHolder) holder;
                    viewHolder.tv_follow_title.setText(model.lesson_info.getTitle());
                    viewHolder.tv_follow_tag.setText("跟着画");
                    viewHolder.tv_follow_time.setText(TimeUtils.getStandardDate(model.ctime));

                    // Both null and empty cover URLs fall back to the default background.
                    if(model.lesson_info.getCoverurl()!=null&&!"".equals(model.lesson_info.getCoverurl())){
                        Glide.with(context).load(model.lesson_info.getCoverurl()).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).centerCrop().into(viewHolder.iv_follow_img);
                    }else {
                        viewHolder.iv_follow_img.setBackgroundResource(R.drawable.collect_morentupian);
                    }

                    viewHolder.itemView.setTag(model);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so neither getItemViewType nor bind runs.
        return worksData != null ? worksData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Item type 3, and type 0 items whose tweet type is 3 or 4, become TYPE_CORRECT. Other
        // type 0 items become TYPE_WORK. For example, type 0 with tweet type 4 gives TYPE_CORRECT
        // (3), while type 5 reaches the final else and gives TYPE_FOLLOWDRAW (9).
        if (worksData.get(position).type == 3) {
            return TYPE_CORRECT;
        } else if (worksData.get(position).type == 0) {
            // tweet_info must be non-null for type 0 items, since it is read here before any
            // check.
            if (worksData.get(position).tweet_info.type == 3 ||
                    worksData.get(position).tweet_info.type == 4) {
                //批改作品
                return TYPE_CORRECT;
            }
            //大作品
            return TYPE_WORK;
        } else if (worksData.get(position).type == 2) {
            //简洁文章
            return TYPE_CONCISE;
        } else if (worksData.get(position).type == 1) {
            //专辑素材
            return TYPE_MATERIAL_SUBJECT;
        } else if (worksData.get(position).type == 6) {
            //直播
            return TYPE_LIVE;
        } else if (worksData.get(position).type == 7) {
            //课程
            return TYPE_LESSON;
        } else if (worksData.get(position).type == 8) {
            //文章专辑
            return TYPE_ARTICLE_SUBJECT;
        } else {
            //跟着画
            return TYPE_FOLLOWDRAW;
        }
    }

}

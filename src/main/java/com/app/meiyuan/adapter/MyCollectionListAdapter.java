/*
 * Shows the user's collected items in a RecyclerView, with one row kind per collection category.
 * getItemViewType maps each item's numeric type code to a view-type constant. onCreateViewHolder
 * inflates the same item_collect_topic layout for every view type and wraps it in the holder class
 * for that category. onBindViewHolder then picks a branch by the holder's class and fills the
 * title, tag text, time and image from the sub-object that belongs to that category, for example
 * tweet_info for type 0 or live_info for type 6. Each bound row stores its item as the tag of its
 * itemView, so code that handles clicks can read the item back from the view.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.ArticleCollectionViewHolder;
import com.app.meiyuan.adapter.ViewHolder.ArticleSubjectCollectionViewHolder;
import com.app.meiyuan.adapter.ViewHolder.ConciseCollectionViewHolder;
import com.app.meiyuan.adapter.ViewHolder.FollowdrawCollectionViewHolder;
import com.app.meiyuan.adapter.ViewHolder.LessonCollectionViewHolder;
import com.app.meiyuan.adapter.ViewHolder.LiveCollectionViewHolder;
import com.app.meiyuan.adapter.ViewHolder.MaterialCollectionViewHolder;
import com.app.meiyuan.adapter.ViewHolder.QaCollectionViewHolder;
import com.app.meiyuan.adapter.ViewHolder.SubjectCollectionViewHolder;
import com.app.meiyuan.adapter.ViewHolder.TopicCollectionViewHolder;
import com.app.meiyuan.bean.ArticleSubjectObject;
import com.app.meiyuan.bean.MyCollectionObject;
import com.app.meiyuan.bean.QaDataObject;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.ui.gongyong.FufeiTagController;
import com.app.meiyuan.util.TimeUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MyCollectionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder. Each one equals
     * the type code it is mapped from, so type 6 gives TYPE_LIVE (6). TYPE_FOLLOWDRAW also
     * receives every code outside 0 to 8.
     */
    public static final int TYPE_TOPIC = 0x00;
    public static final int TYPE_SUBJECT = 0x01;
    public static final int TYPE_CONCISE = 0x02;
    public static final int TYPE_ARTICLE = 0x03;
    public static final int TYPE_QA = 0x04;
    public static final int TYPE_MATERIA = 0x05;
    public static final int TYPE_LIVE = 0x06;
    public static final int TYPE_LESSON = 0x07;
    public static final int TYPE_ARTICLE_SUBJECT = 0x08;
    public static final int TYPE_FOLLOWDRAW = 0x09;
    private Context context;
    private LayoutInflater inflater;
    /**
     * The empty list built here is replaced in the constructor by the caller's list, so this
     * initial value is never used for binding.
     */
    private ArrayList<MyCollectionObject.CollectionItemObject> worksData = new ArrayList<>();

    /**
     * Keeps the caller's list by reference rather than copying it, so changes the caller makes to
     * that list show up in this adapter. The inflater is created once here and reused for every
     * row.
     */
    public MyCollectionListAdapter(final Context context, final ArrayList<MyCollectionObject.CollectionItemObject> worksData) {
        this.context = context;
        this.worksData = worksData;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Only the holder class differs between branches, because every category inflates
     * item_collect_topic; onBindViewHolder relies on that class to choose which fields to fill.
     * getItemViewType only returns values from 0 to 9, so this adapter's own types never reach the
     * final null return.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
                                                      final int viewType) {

        if (viewType == TYPE_TOPIC) {
            final View view = inflater.inflate(R.layout.item_collect_topic, parent, false);
            return new TopicCollectionViewHolder(view);
        } else if (viewType == TYPE_SUBJECT) {
            final View view = inflater.inflate(R.layout.item_collect_topic, parent, false);
            return new SubjectCollectionViewHolder(view);
        } else if (viewType == TYPE_CONCISE) {
            final View view = inflater.inflate(R.layout.item_collect_topic, parent, false);
            return new ConciseCollectionViewHolder(view);
        } else if (viewType == TYPE_ARTICLE) {
            final View view = inflater.inflate(R.layout.item_collect_topic, parent, false);
            return new ArticleCollectionViewHolder(view);
        } else if (viewType == TYPE_QA) {
            final View view = inflater.inflate(R.layout.item_collect_topic, parent, false);
            return new QaCollectionViewHolder(view);
        } else if (viewType == TYPE_MATERIA) {
            final View view = inflater.inflate(R.layout.item_collect_topic, parent, false);
            return new MaterialCollectionViewHolder(view);
        } else if (viewType == TYPE_LIVE) {
            final View view = inflater.inflate(R.layout.item_collect_topic, parent, false);
            return new LiveCollectionViewHolder(view);
        } else if (viewType == TYPE_LESSON) {
            final View view = inflater.inflate(R.layout.item_collect_topic, parent, false);
            return new LessonCollectionViewHolder(view);
        } else if (viewType == TYPE_ARTICLE_SUBJECT) {
            final View view = inflater.inflate(R.layout.item_collect_topic, parent, false);
            return new ArticleSubjectCollectionViewHolder(view);
        } else if (viewType == TYPE_FOLLOWDRAW) {
            final View view = inflater.inflate(R.layout.item_collect_topic, parent, false);
            return new FollowdrawCollectionViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // With an empty list nothing is read. Otherwise the position is used directly as an index
        // into the same list that getItemCount measures.
        if (worksData.size() > 0) {
            MyCollectionObject.CollectionItemObject itemData = worksData.get(position);
            // The holder class here comes from the item's type code through getItemViewType and
            // onCreateViewHolder. Each branch therefore reads only the sub-object that matches
            // that code and does not null-check it before using its fields.
            if (holder instanceof TopicCollectionViewHolder) {
                if (itemData != null) {
                    TopicCollectionViewHolder vh = (TopicCollectionViewHolder) holder;
                    vh.tv_topic_title.setText(itemData.tweet_info.content);
                    // A tweet whose own type is 3 or 4 gets the tag "批改" (grading). Every other
                    // value gets "作品" (work), so type 0 shows "作品" and type 4 shows "批改".
                    if (itemData.tweet_info.type == 3 || itemData.tweet_info.type == 4) {
                        vh.tv_topic_tag.setText("批改");
                    } else {
                        vh.tv_topic_tag.setText("作品");
                    }
                    vh.tv_topic_time.setText(TimeUtils.getStandardDate(itemData.ctime));
                    // When imgs is present, the "l" entry's URL is loaded with a placeholder and
                    // centerCrop. The else branch clears instead of loading.
                    if (itemData.tweet_info.imgs != null) {
                        Glide.with(context).load(itemData.tweet_info.imgs.l.url)
                                .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).centerCrop()
                                .into(vh.iv_topic_img);
                    } else {
                        // A recycled holder may still have a Glide request running for its
                        // previous item. Clearing it stops that older image from landing on this
                        // row after the fallback background is set.
                        Glide.clear(vh.iv_topic_img);
                        // Removing the drawable lets the fallback background underneath show
                        // through.
                        vh.iv_topic_img.setImageDrawable(null);
                        vh.iv_topic_img.setBackgroundResource(R.drawable.collect_morentupian);
                    }
                    // The whole item object is the tag, not just its id, so a click handler gets
                    // every category field.
                    vh.itemView.setTag(itemData);
                }

            } else if (holder instanceof SubjectCollectionViewHolder) {
                if (itemData != null) {
                    SubjectCollectionViewHolder vh = (SubjectCollectionViewHolder) holder;
                    vh.tv_subject_title.setText(itemData.material_info.title);
                    vh.tv_subject_tag.setText("专题");
                    vh.tv_subject_time.setText(TimeUtils.getStandardDate(itemData.ctime));
                    // Subject rows take their picture from the "l" entry of material_info.picurl,
                    // in the same way topic rows use tweet_info.imgs.
                    if (itemData.material_info.picurl != null) {
                        Glide.with(context).load(itemData.material_info.picurl.l.url)
                                .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).centerCrop()
                                .into(vh.iv_subject_img);
                    } else {
                        Glide.clear(vh.iv_subject_img);
                        vh.iv_subject_img.setImageDrawable(null);
                        vh.iv_subject_img.setBackgroundResource(R.drawable.collect_morentupian);
                    }
                    vh.itemView.setTag(itemData);
                }

            } else if (holder instanceof ConciseCollectionViewHolder) {
                if (itemData != null) {
                    ConciseCollectionViewHolder vh = (ConciseCollectionViewHolder) holder;

                    vh.tv_concise_title.setText(itemData.lecture_info.title);
                    vh.tv_concise_time.setText(TimeUtils.getStandardDate(itemData.ctime));
                    vh.tv_concise_tag.setText("文章");
                    // Only the first element of img is shown. A null list and an empty list both
                    // take the fallback path.
                    if (itemData.lecture_info.img != null && itemData.lecture_info.img.size() > 0) {
                        Glide.with(context).load(itemData.lecture_info.img.get(0).img)
                                .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).centerCrop()
                                .into(vh.iv_concise_img);
                    } else {
                        Glide.clear(vh.iv_concise_img);
                        vh.iv_concise_img.setImageDrawable(null);
                        vh.iv_concise_img.setBackgroundResource(R.drawable.collect_morentupian);
                    }
                    vh.itemView.setTag(itemData);
                }
            } else if (holder instanceof ArticleCollectionViewHolder) {
                if (itemData != null) {
                    ArticleCollectionViewHolder vh = (ArticleCollectionViewHolder) holder;
                    vh.tv_article_title.setText(itemData.activity_article_info.title);
                    vh.tv_article_tag.setText("活动");
                    vh.tv_article_time.setText(TimeUtils.getStandardDate(itemData.ctime));
                    // As with concise rows, only the first entry of imgs is loaded, and null and
                    // empty are treated the same.
                    if (itemData.activity_article_info.imgs != null && itemData.activity_article_info.imgs.size() > 0) {
                        Glide.with(context).load(itemData.activity_article_info.imgs.get(0).img)
                                .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).centerCrop()
                                .into(vh.iv_article_img);
                    } else {
                        Glide.clear(vh.iv_article_img);
                        vh.iv_article_img.setImageDrawable(null);
                        vh.iv_article_img.setBackgroundResource(R.drawable.collect_morentupian);
                    }
                    vh.itemView.setTag(itemData);
                }

            } else if (holder instanceof QaCollectionViewHolder) {
                if (itemData != null) {
                    QaCollectionViewHolder vh = (QaCollectionViewHolder) holder;
                    vh.tv_qa_title.setText(itemData.activity_qa_info.getTitle());
                    vh.tv_qa_time.setText(TimeUtils.getStandardDate(itemData.ctime));
                    vh.tv_qa_tag.setText("问答");
                    // The first image is cast to QaDataObject.DataBean.ImgsBean before its URL is
                    // read through getImg().
                    if (itemData.activity_qa_info.getImgs() != null && itemData.activity_qa_info.getImgs().size() > 0) {
                        Glide.with(context)
                                .load(((QaDataObject.DataBean.ImgsBean) itemData.activity_qa_info.getImgs().get(0)).getImg())
                                .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).centerCrop()
                                .into(vh.iv_qa_img);
                    } else {
                        Glide.clear(vh.iv_qa_img);
                        vh.iv_qa_img.setImageDrawable(null);
                        vh.iv_qa_img.setBackgroundResource(R.drawable.collect_morentupian);
                    }

                    vh.itemView.setTag(itemData);
                }

            } else if (holder instanceof MaterialCollectionViewHolder) {
                if (itemData != null) {
                    MaterialCollectionViewHolder vh = (MaterialCollectionViewHolder) holder;
                    vh.tv_material_title.setText(itemData.capacity_material_info.content);
                    // The tag is "弱点强化" (weakness training), the same text getItemViewType's
                    // comment gives for type 5.
                    vh.tv_material_tag.setText("弱点强化");
                    vh.tv_material_time.setText(TimeUtils.getStandardDate(itemData.ctime));
                    // Only the "t" entry is checked, and a thumbnail is loaded rather than the "l"
                    // size used elsewhere. capacity_material_info.imgs itself is read without a
                    // check, so this branch expects it to be present.
                    if (itemData.capacity_material_info.imgs.t != null) {
                        Glide.with(context).load(itemData.capacity_material_info.imgs.t.url)
                                .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).centerCrop()
                                .into(vh.iv_material_img);
                    } else {
                        Glide.clear(vh.iv_material_img);
                        vh.iv_material_img.setImageDrawable(null);
                        vh.iv_material_img.setBackgroundResource(R.drawable.collect_morentupian);
                    }
                    vh.itemView.setTag(itemData);
                }
            } else if (holder instanceof LiveCollectionViewHolder) {
                if (itemData != null) {
                    LiveCollectionViewHolder vh = (LiveCollectionViewHolder) holder;
                    vh.tv_live_title.setText(itemData.live_info.live_title);
                    vh.tv_live_tag.setText("直播课");
                    vh.tv_live_time.setText(TimeUtils.getStandardDate(itemData.ctime));
                    // Live rows load live_thumb_url directly as a string URL, with no size entries
                    // as in the topic and subject rows.
                    if (itemData.live_info.live_thumb_url != null) {
                        Glide.with(context).load(itemData.live_info
                                .live_thumb_url)
                                .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).centerCrop()
                                .into(vh.iv_live_img);
                    } else {
                        Glide.clear(vh.iv_live_img);
                        vh.iv_live_img.setImageDrawable(null);
                        vh.iv_live_img.setBackgroundResource(R.drawable.collect_morentupian);
                    }

                    // Each status picks its own badge background. Statuses 1 and 2 pass live_price
                    // to the paid-tag helper, while status 3 passes recording_price. No other
                    // status value changes zhibo_state or the paid tags in this method, so those
                    // views keep whatever the holder last showed.
                    if (itemData.live_info.live_status == 1) {  //未开始
                        vh.zhibo_state.setBackgroundResource(R.drawable.biaoqian_yugao);
                        FufeiTagController.setLiveFufeiTag(vh.fufei_tag, vh.yifu_tag,
                                itemData.live_info.live_price, itemData.live_info.buy_status);
                    }
                    if (itemData.live_info.live_status == 2) {  //直播中
                        vh.zhibo_state.setBackgroundResource(R.drawable.biaoqian_zhibo);
                        FufeiTagController.setLiveFufeiTag(vh.fufei_tag, vh.yifu_tag,
                                itemData.live_info.live_price, itemData.live_info.buy_status);
                    }
                    if (itemData.live_info.live_status == 3) {  //回放中
                        vh.zhibo_state.setBackgroundResource(R.drawable.biaoqian_huifang);
                        FufeiTagController.setLiveFufeiTag(vh.fufei_tag, vh.yifu_tag,
                                itemData.live_info.recording_price, itemData.live_info.buy_status);
                    }
                    vh.itemView.setTag(itemData);
                }
            } else if (holder instanceof LessonCollectionViewHolder) {
                if (itemData != null) {
                    LessonCollectionViewHolder vh = (LessonCollectionViewHolder) holder;
                    vh.tv_lesson_title.setText(itemData.course_info.title);
                    vh.tv_lesson_tag.setText("课程");
                    vh.tv_lesson_time.setText(TimeUtils.getStandardDate(itemData.ctime));
                    if (itemData.course_info.thumb_url != null) {
                        Glide.with(context).load(itemData.course_info.thumb_url)
                                .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).centerCrop()
                                .into(vh.iv_lesson_img);
                    } else {
                        Glide.clear(vh.iv_lesson_img);
                        vh.iv_lesson_img.setImageDrawable(null);
                        vh.iv_lesson_img.setBackgroundResource(R.drawable.collect_morentupian);
                    }
                    // The helper receives the group-buy layout, the remaining-time text and both
                    // paid tags. They are driven by the item's groupbuy data and by the course's
                    // is_free and buy_status flags.
                    FufeiTagController.setFufeiTag(vh.tuanggou_tag_ly, vh.tv_shengyu_time,
                            vh.fufei_tag, vh.yifu_tag, itemData.groupbuy,
                            itemData.course_info.is_free, itemData.course_info.buy_status);
                    vh.itemView.setTag(itemData);
                }
            } else if (holder instanceof ArticleSubjectCollectionViewHolder) {
                if (itemData != null) {
                    ArticleSubjectCollectionViewHolder vh = (ArticleSubjectCollectionViewHolder) holder;
                    vh.tv_article_subject_title.setText(itemData.lecture_subject_info.getTitle());
                    // This row uses the same "专题" tag text as type 1 subject rows, although its
                    // data comes from lecture_subject_info.
                    vh.tv_article_subject_tag.setText("专题");
                    vh.tv_article_subject_time.setText(TimeUtils.getStandardDate(itemData.ctime));
                    // The first image is cast to
                    // ArticleSubjectObject.DataBean.SubjectInfoBean.ImgBean before getImg() is
                    // read. A null list and an empty list both use the fallback.
                    if (itemData.lecture_subject_info.getImg() != null && itemData.lecture_subject_info.getImg().size() > 0) {
                        Glide.with(context)
                                .load(((ArticleSubjectObject.DataBean.SubjectInfoBean.ImgBean) itemData.lecture_subject_info.getImg()
                                        .get(0)).getImg())
                                .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).centerCrop()
                                .into(vh.iv_article_subject_img);
                    } else {
                        Glide.clear(vh.iv_article_subject_img);
                        vh.iv_article_subject_img.setImageDrawable(null);
                        vh.iv_article_subject_img.setBackgroundResource(R.drawable.collect_morentupian);
                    }
                    vh.itemView.setTag(itemData);
                }
            } else if (holder instanceof FollowdrawCollectionViewHolder) {
                if (itemData != null) {
                    FollowdrawCollectionViewHolder vh = (FollowdrawCollectionViewHolder) holder;
                    vh.tv_follow_title.setText(itemData.lesson_info.getTitle());
                    vh.tv_follow_tag.setText("跟着画");
                    vh.tv_follow_time.setText(TimeUtils.getStandardDate(itemData.ctime));
                    // Only getImgs() is checked before reading l.url, so the "l" entry is expected
                    // to be present whenever imgs is.
                    if (itemData.lesson_info.getImgs() != null) {
                        Glide.with(context).load(itemData.lesson_info.getImgs().l.url)
                                .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).centerCrop()
                                .into(vh.iv_follow_img);
                    } else {
                        Glide.clear(vh.iv_follow_img);
                        vh.iv_follow_img.setImageDrawable(null);
                        vh.iv_follow_img.setBackgroundResource(R.drawable.collect_morentupian);
                    }
                    vh.itemView.setTag(itemData);
                }

            }
        }

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return worksData != null ? worksData.size() : 0;
    }

    /**
     * Reads the type field of the item at this position. Codes 0 to 8 map to the constant with the
     * same value. Any other code falls through to TYPE_FOLLOWDRAW, so 9, 12 and -1 all give 9.
     */
    @Override
    public int getItemViewType(int position) {
        int type = worksData.get(position).type;
        if (type == 0) {  //动态
            return TYPE_TOPIC;
        } else if (type == 1) {  //专题
            return TYPE_SUBJECT;
        } else if (type == 2) {  //文章
            return TYPE_CONCISE;
        } else if (type == 3) { //活动
            return TYPE_ARTICLE;
        } else if (type == 4) { //问答
            return TYPE_QA;
        } else if (type == 5) { //弱点强化
            return TYPE_MATERIA;
        } else if (type == 6) {  //直播课
            return TYPE_LIVE;
        } else if (type == 7) {  //课程（视频课）
            return TYPE_LESSON;
        }else if (type == 8) {  //活动专题
            return TYPE_ARTICLE_SUBJECT;
        }
            return TYPE_FOLLOWDRAW;

    }


}

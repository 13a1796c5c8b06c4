/*
 * Shows a user's works in a RecyclerView with two row layouts: correction items (types 3 and 4)
 * and ordinary works. getItemViewType picks the layout, onCreateViewHolder inflates it, and
 * onBindViewHolder sizes each picture to a two-column width using the image's stored height/width
 * ratio. Each bound row is tagged with its whole Works object, and the adapter's single onClick
 * hands that object to the registered listener.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.UserCorrectViewHolder;
import com.app.meiyuan.adapter.ViewHolder.UserWorkViewHolder;
import com.app.meiyuan.bean.WorksListHotObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class UserWorkListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int TYPE_CORRECT = 0;
    private static final int TYPE_WORK = 1;

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with its argument, which may be null; getItemCount
     * treats null as zero rows.
     */
    private ArrayList<WorksListHotObject.Works> worksData = new ArrayList<>();
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;


    public UserWorkListAdapter(Context context, ArrayList<WorksListHotObject.Works> worksData) {
        this.mContext = context;
        this.worksData = worksData;
        inflater = LayoutInflater.from(mContext);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only ever returns TYPE_CORRECT or TYPE_WORK, so the trailing null is
        // reached only for some other viewType.
        if (viewType == TYPE_CORRECT) {
            View view = inflater.inflate(R.layout.item_userhome_correct, parent, false);
            UserCorrectViewHolder holder = new UserCorrectViewHolder(view);
            view.setOnClickListener(this);
            return holder;
        } else if (viewType == TYPE_WORK) {
            View view = inflater.inflate(R.layout.item_userhome_work, parent, false);
            UserWorkViewHolder holder = new UserWorkViewHolder(view);
            view.setOnClickListener(this);
            return holder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onClick casts this tag back to Works, so it must be set for both holder types.
        holder.itemView.setTag(worksData.get(position));
        //每一个pictureItem的宽度
        int PicWidth = (int) ((Constants.getScreenWidth() - (Constants.getScreenDensity() * 10f + Constants.getScreenDensity() * 10f)) / 2f);


        if (holder instanceof UserWorkViewHolder) {
            UserWorkViewHolder workViewHolder = (UserWorkViewHolder) holder;

            // Casting to float avoids integer division. A large image of 800x600 gives 1.333, so
            // the view is 680 px tall at a width of 510. The code needs imgs_list to hold at least
            // one entry.
            float heihtTimesWidth = (float) worksData.get(position).imgs_list.get(0).l.h / worksData.get(position).imgs_list.get(0).l.w;
            workViewHolder.iv_work_pic.setHeight((int) (heihtTimesWidth * PicWidth));

            Glide.with(mContext).load(worksData.get(position).imgs_list.get(0).l.url
            ).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).diskCacheStrategy(DiskCacheStrategy.ALL).into(workViewHolder.iv_work_pic);  //加载图片

            workViewHolder.tv_work_content.setText(worksData.get(position).content); // 加载内容

            workViewHolder.tv_work_time.setText(TimeUtils.getStandardDate(worksData.get(position).utime));  //加载用户时间

        } else if (holder instanceof UserCorrectViewHolder) {
            UserCorrectViewHolder correctViewHolder = (UserCorrectViewHolder) holder;
            // Status 1 means the work has been corrected; any other status takes the uncorrected
            // branch.
            if (worksData.get(position).correct.status == 1) { //0 未批改 1已批改 有成绩，显示正常批改图

                // With no correction picture, the uploaded source picture is shown instead. Its
                // height here is set before the URL is checked.
                if (worksData.get(position).correct.correct_pic.img == null) { //如果正确的图片为空 则显示上传的作品图片
                    float s1 = (float) worksData.get(position).correct.source_pic.img.l.h / worksData.get(position).correct.source_pic.img.l.w;
                    correctViewHolder.iv_correct_pic.setHeight((int) (s1 * PicWidth));
                    // The URL stored under correct_cor_id records what the recycled view already
                    // holds, so an unchanged image is not reloaded and does not flash the
                    // placeholder.
                    if (!TextUtils.isEmpty(worksData.get(position).correct.source_pic.img.s.url) && !worksData.get(position).correct.source_pic.img.s.url.equals(correctViewHolder.iv_correct_pic.getTag(R.id.correct_cor_id))) {
                        correctViewHolder.iv_correct_pic.setTag(R.id.correct_cor_id, worksData.get(position).correct.source_pic.img.s.url);
                        Glide.with(mContext).load(worksData.get(position).correct.source_pic.img.s.url).skipMemoryCache(true).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).diskCacheStrategy(DiskCacheStrategy.ALL).into(correctViewHolder.iv_correct_pic);
                    }
                } else { // 则加载正常批改图
                    // Here both height and image are skipped when the URL is empty, so the view
                    // keeps its previous size.
                    if (!TextUtils.isEmpty(worksData.get(position).correct.correct_pic.img.s.url)) {
                        float s1 = (float) worksData.get(position).correct.correct_pic.img.l.h / worksData.get(position).correct.correct_pic.img.l.w;
                        correctViewHolder.iv_correct_pic.setHeight((int) (s1 * PicWidth));
                        if (!worksData.get(position).correct.correct_pic.img.s.url.equals(correctViewHolder.iv_correct_pic.getTag(R.id.correct_cor_id))) {
                            correctViewHolder.iv_correct_pic.setTag(R.id.correct_cor_id, worksData.get(position).correct.correct_pic.img.s.url);
                            Glide.with(mContext).load(worksData.get(position).correct.correct_pic.img.s.url).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).diskCacheStrategy(DiskCacheStrategy.ALL).into(correctViewHolder.iv_correct_pic);
                        }
                    }
                }
                // The typeface is read from assets again on every bind of a corrected item.
                Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/MYB-Number-Hand-Normal.otf");
                correctViewHolder.scoreView.setTypeface(typeFace);
                // A null score leaves the score view's visibility as the previous bind left it.
                if (worksData.get(position).correct.score != null) {
                    if (worksData.get(position).correct.score.equals("") || worksData.get(position).correct.score.equals("0")) {   //如果获取的批改分数如果等于“”或者等于0 ，则隐藏分数
                        correctViewHolder.scoreView.setVisibility(View.GONE);
                    } else {  //否则显示分数
                        correctViewHolder.scoreView.setVisibility(View.VISIBLE);
                        correctViewHolder.scoreView.setText(worksData.get(position).correct.score);

                    }
                }
                // Corrected items hide the badge that the uncorrected branch shows.
                correctViewHolder.ic_pigai_img.setVisibility(View.GONE);
            } else {   //未批改  显示正常的图片
                // As in the corrected branch, an unchanged URL in the tag skips the reload.
                if (!TextUtils.isEmpty(worksData.get(position).correct.source_pic.img.s.url)) {
                    float s1 = (float) worksData.get(position).correct.source_pic.img.l.h / worksData.get(position).correct.source_pic.img.l.w;
                    correctViewHolder.iv_correct_pic.setHeight((int) (s1 * PicWidth));

                    if (!worksData.get(position).correct.source_pic.img.s.url.equals(correctViewHolder.iv_correct_pic.getTag(R.id.correct_cor_id))) {
                        correctViewHolder.iv_correct_pic.setTag(R.id.correct_cor_id, worksData.get(position).correct.source_pic.img.s.url);
                        Glide.with(mContext).load(worksData.get(position).correct.source_pic.img.s.url).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).diskCacheStrategy(DiskCacheStrategy.ALL).into(correctViewHolder.iv_correct_pic);
                    }
                }
                // The uncorrected badge is shown and set to the ic_weipigai drawable.
                correctViewHolder.ic_pigai_img.setVisibility(View.VISIBLE);
                correctViewHolder.ic_pigai_img.setBackgroundResource(R.drawable.ic_weipigai);
            }

            // Text and time are set for both correction states.
            correctViewHolder.tv_correct_content.setText(worksData.get(position).correct.content);
            correctViewHolder.tv_correct_time.setText(TimeUtils.getStandardDate(worksData.get(position).utime));
        }

    }


    @Override
    public int getItemCount() {
        return worksData != null ? worksData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Types 3 and 4 use the correction layout; every other type uses the work layout.
        if (getLoadType(position))
            return TYPE_CORRECT;
        return TYPE_WORK;
    }

    private boolean getLoadType(int position) {
        return (3 == worksData.get(position).type || 4 == worksData.get(position).type);
    }


//内部类

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, WorksListHotObject.Works works);
    }

    //接口对象
    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }


    @Override
    public void onClick(View v) {  //重写监听事件
        if (mOnItemClickListener != null) {
            // Receives the Works object stored as the tag in onBindViewHolder.
            mOnItemClickListener.onItemClick(v, (WorksListHotObject.Works) v.getTag());

        }
    }
}

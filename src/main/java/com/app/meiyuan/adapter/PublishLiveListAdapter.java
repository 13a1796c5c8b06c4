/*
 * Shows live sessions as RecyclerView rows, each with a cover image, title, view count, circular
 * host avatar, a status badge and paid tags. onCreateViewHolder inflates living_type2 and makes
 * the adapter itself the click listener of every row. onBindViewHolder fills the row and stores
 * its DataBean in the row's tag, and onClick reads that tag back to report the tapped item.
 * Callers may register two independent item listeners, and each one that is set is told about
 * every tap. A tap on the avatar is handled inside the bound row: it opens the host's profile or
 * starts login.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.LiveType2ViewHolder;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.LiveListObject;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.ui.gongyong.FufeiTagController;
import com.app.meiyuan.util.NavigateUtil;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * @函数功能描述 :直播适配器
 */

public class PublishLiveListAdapter extends RecyclerView.Adapter<LiveType2ViewHolder> implements View.OnClickListener {


    private Context mContext;
    /**
     * May be null; getItemCount then reports no rows and nothing is bound.
     */
    private List<LiveListObject.DataBean> list;
    private LayoutInflater inflater;

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private OnRecyclerViewItemClickListener2 mOnItemClickListener2 = null;

    public PublishLiveListAdapter(Context mContext, List<LiveListObject.DataBean> list) {
        this.mContext = mContext;
        this.list = list;
        inflater = LayoutInflater.from(mContext);

    }


    public PublishLiveListAdapter(Context mContext, List<LiveListObject.DataBean> list, String extra) {
        this.mContext = mContext;
        this.list = list;
        inflater = LayoutInflater.from(mContext);

    }


    /**
     * The tapped row's tag holds the DataBean stored by onBindViewHolder, so the cast matches;
     * when both listeners are set, the first runs before the second.
     */
    @Override
    public void onClick(View v) {
        //注意这里使用getTag方法获取数据
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (LiveListObject.DataBean) v.getTag());
        }
        if (mOnItemClickListener2 != null) {
            mOnItemClickListener2.onItemClick2(v, (LiveListObject.DataBean) v.getTag());
        }

    }

    public interface OnRecyclerViewItemClickListener {

        void onItemClick(View view, LiveListObject.DataBean dataBean);
    }

    public interface OnRecyclerViewItemClickListener2 {

        void onItemClick2(View view, LiveListObject.DataBean dataBean);
    }


    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemClickListener2(OnRecyclerViewItemClickListener2 listener) {
        mOnItemClickListener2 = listener;
    }


    @Override
    public LiveType2ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.living_type2, parent, false);

        LiveType2ViewHolder holder = new LiveType2ViewHolder(convertView);
        // One shared listener serves every row, so the tapped item is known only through the tag
        // set during binding.
        convertView.setOnClickListener(this);
        return holder;
    }


    @Override
    public void onBindViewHolder(LiveType2ViewHolder holder, int position) {

        final LiveListObject.DataBean entity = list.get(position);


        // Uses the application context and skips Glide's memory cache, so each bind fetches the
        // cover again from the disk cache or the network; the placeholder shows until it arrives.
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(entity.getLive_thumb_url()).
                centerCrop().placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).
                skipMemoryCache(true).into(holder.iv_live_img);

        holder.tv_live_title.setText(entity.getLive_title());
        // The count gets a fixed suffix; for example, hits 120 is shown as "120 人看过".
        holder.tv_live_hits.setText(entity.getHits() + " 人看过");

        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(entity.getUserinfo().getAvatar()).
                transform(new GlideCircleTransform(mContext)).
                skipMemoryCache(true).into(holder.iv_live_usericon);

        // A new listener is set on every bind, so a recycled holder's avatar always refers to the
        // entity bound last.
        holder.iv_live_usericon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Login is checked when the avatar is tapped, not when the row was bound, so a
                // user who logs in after the list appears goes straight to the profile.
                if (AccountManager.getInstance().isLogin()) {
                    NavigateUtil.gotoUserInfo(mContext, entity.getUserinfo().getUid(), true);
                } else {
                    AccountManager.getInstance().gotoLogin(mContext);
                }

            }
        });
        holder.tv_live_username.setText(entity.getUserinfo().getSname());




        /*预告*/
        if (entity.getLive_status() == 1) {

            // Only statuses 1, 2 and 3 set the badge and paid tags; any other value clears them.
            holder.zhibo_state.setBackgroundResource(R.drawable.biaoqian_yugao);
            FufeiTagController.setLiveFufeiTag(holder.fufei_tag, holder.yifu_tag, entity.getLive_price(), entity.getBuy_status());
        }
        /*直播*/
        if (entity.getLive_status() == 2) {
            holder.zhibo_state.setBackgroundResource(R.drawable.biaoqian_zhibo);
            FufeiTagController.setLiveFufeiTag(holder.fufei_tag, holder.yifu_tag, entity.getLive_price(), entity.getBuy_status());

        }
        //回放
        if (entity.getLive_status() == 3) {
            holder.zhibo_state.setBackgroundResource(R.drawable.biaoqian_huifang);
            // Replays pass the recording price instead of the live price when the paid tag is
            // chosen.
            FufeiTagController.setLiveFufeiTag(holder.fufei_tag, holder.yifu_tag, entity.getRecording_price(), entity.getBuy_status());

        }
        // Holders are recycled, so this branch undoes the badge and tags that an earlier row may
        // have left; for example, status 0 or 4 removes the badge background and hides both tags.
        if (entity.getLive_status() < 1 || entity.getLive_status() > 3) {
            holder.zhibo_state.setBackgroundResource(0);
            holder.fufei_tag.setVisibility(View.GONE);
            holder.yifu_tag.setVisibility(View.GONE);
        }


        // onClick reads this tag, so a recycled row reports the item bound last rather than an
        // earlier one.
        holder.itemView.setTag(entity);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (list != null)
            return list.size();
        else
            return 0;
    }
}

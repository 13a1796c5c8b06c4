/*
 * Binds a list of live-session beans into RecyclerView cards built from living_type1. Each card's
 * badge, time text, count and action button are chosen from the bean's live status.
 * onCreateViewHolder makes the adapter itself the click listener of every card. onBindViewHolder
 * stores the bound bean as the card's tag, so onClick can pass it to the listener registered
 * through setOnItemClickListener. The action button and the avatar get fresh click handlers on
 * each bind; they open the detail, playback or user page, and for upcoming sessions they send
 * signed-out users to login first.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.LiveType1ViewHolder;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.bean.LiveListObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.ui.gongyong.FufeiTagController;
import com.app.meiyuan.ui.lesson.live.LiveDetailActivity;
import com.app.meiyuan.ui.lesson.live.LiveWithPlaybackActivity;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.util.TimeUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class TuijianLiveListAdapter extends RecyclerView.Adapter<LiveType1ViewHolder> implements View.OnClickListener {

    /**
     * The caller's list is kept by reference and read on every bind. A null list gives zero items
     * in getItemCount.
     */
    private List<LiveListObject.DataBean> list;
    private TuijianLiveListAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private Context context;
    /**
     * Created once from the constructor's context and reused by every onCreateViewHolder call.
     */
    private LayoutInflater inflater;//批量生成view

    public TuijianLiveListAdapter(Context context, List<LiveListObject.DataBean> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public LiveType1ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.living_type1, parent, false);
        LiveType1ViewHolder holder = new LiveType1ViewHolder(view);
        // One listener instance serves every card. The card's tag, set in onBindViewHolder, tells
        // onClick which bean was tapped.
        view.setOnClickListener(this);
        return holder;

    }


    @Override
    public void onBindViewHolder(LiveType1ViewHolder holder, int position) {
        // A null bean skips all view setup below, but the tag is still set, to null, after this
        // block.
        final LiveListObject.DataBean dataBean = list.get(position);
        if (dataBean != null) {
            // The cover spans the screen minus a margin on each side, and its height is 0.5625 of
            // that width, a 16:9 frame. For example, a 1080 px screen with a 30 px margin gives
            // 1020 px, and 1020 × 0.5625 = 573.75, cast to 573.
            int width = (int) (Constants.getScreenWidth() -
                    context.getResources().getDimensionPixelSize(R.dimen.concise_three_layout_margin) * 2);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.
                    MATCH_PARENT, (int) (width * 0.5625));

            holder.zhibo_img.setLayoutParams(params);

            // TextUtils.isEmpty already treats null as empty, so the null test adds nothing. Any
            // non-empty URL is loaded centre-cropped, with the default placeholder shown while it
            // loads.
            if (dataBean.getLive_thumb_url() != null && !TextUtils.isEmpty(dataBean.getLive_thumb_url()))

                Glide.with(context)
                        .load(dataBean.getLive_thumb_url())
                        .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                        .centerCrop()
                        .skipMemoryCache(true)
                        .into(holder.zhibo_img);
            else {
                // Clearing cancels any request still bound to this recycled view, so an earlier
                // row's image cannot replace the placeholder set next.
                Glide.clear(holder.zhibo_img);
                holder.zhibo_img.setImageResource(MyPlaceDrawable.getinstens().getDefultDrawableId());
            }

            // Status 1 shows a start time, a sign-up count and a sign-up button. Status 2 shows a
            // viewer count and status 3 a watched count. A status other than 1, 2 or 3 updates
            // none of these views.
            if (dataBean.getLive_status() == 1) {
                holder.zhibo_state.setBackgroundResource(R.drawable.bq_yugao);
                // The start time is multiplied by 1000 before formatting as month, day, hour and
                // minute.
                holder.zhibo_time.setText(TimeUtils.getFormatTime(Long.valueOf(dataBean.getStart_time()) * 1000, "MM月dd日 HH:mm") + "开播");
                holder.zhibo_baoming_num.setText(dataBean.getLive_sign_count() + "人已报名");
                // Comparing from the literal side means a null sign status does not throw; null
                // falls to the signed-up branch.
                if ("0".equals(dataBean.getLive_sign_status())) {
                    holder.go_zhibo_detail.setBackgroundResource(R.drawable.yuanjiao_shape_yellow);
                    holder.go_zhibo_detail.setText("立即报名");
                } else {
                    holder.go_zhibo_detail.setBackgroundResource(R.drawable.yuanjiao_shape_white);
                    holder.go_zhibo_detail.setText("已报名");
                }
                // Statuses 1 and 2 pass the live price to the paid-tag helper.
                FufeiTagController.setLiveFufeiTag(holder.fufei_tag, holder.yifu_tag, dataBean.getLive_price(),dataBean.getBuy_status());
            }
            if (dataBean.getLive_status() == 2) {
                holder.zhibo_state.setBackgroundResource(R.drawable.bq_zhibo);
                holder.zhibo_time.setText("正在直播，快去围观");
                holder.zhibo_baoming_num.setText(dataBean.getHits() + "人在围观");
                holder.go_zhibo_detail.setBackgroundResource(R.drawable.yuanjiao_shape_yellow);
                holder.go_zhibo_detail.setText("进入直播");
                FufeiTagController.setLiveFufeiTag(holder.fufei_tag, holder.yifu_tag, dataBean.getLive_price(),dataBean.getBuy_status());
            }
            if (dataBean.getLive_status() == 3) {
                holder.zhibo_state.setBackgroundResource(R.drawable.bq_huifang);
                holder.zhibo_time.setText("已结束，去看看回放");
                holder.zhibo_baoming_num.setText(dataBean.getHits() + "人已看过");
                holder.go_zhibo_detail.setBackgroundResource(R.drawable.yuanjiao_shape_yellow);
                holder.go_zhibo_detail.setText("看回放");
                // Replays pass the recording price instead of the live price, together with the
                // same buy status.
                FufeiTagController.setLiveFufeiTag(holder.fufei_tag, holder.yifu_tag, dataBean.getRecording_price(),dataBean.getBuy_status());
            }

            holder.zhibo_title.setText(dataBean.getLive_title());


            // getUserinfo() must be non-null here and in the two uses below, since its fields are
            // read without a check.
            Glide.with(context).load(dataBean.getUserinfo().getAvatar()).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).
                    transform(new GlideCircleTransform(context)).skipMemoryCache(true).
                    into(holder.img_icon);

            // The handler is rebuilt on every bind and captures this row's bean, so a recycled
            // holder acts on its current row.
            holder.img_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NavigateUtil.gotoUserInfo(context, dataBean.getUserinfo().getUid(), false);
                }
            });


            //直播主持人 getUserinfo():getSname() 就是会员名称
            holder.zhibo_teacher_name.setText(dataBean.getUserinfo().getSname());

            holder.go_zhibo_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Only upcoming sessions go to the detail page. Every other status, including
                    // 2, opens the playback screen in the else branch.
                    if (dataBean.getLive_status() == 1) {
                        Intent intent = new Intent(context, LiveDetailActivity.class);
                        intent.putExtra("liveid", dataBean.getLiveid());
                        // A signed-in user who has not signed up gets the sign-up URL, and the
                        // button is relabelled as signed up before the page opens. Everyone else
                        // who is signed in gets the live URL.
                        if (AccountManager.getInstance().isLogin()) {
                            if ("0".equals(dataBean.getLive_sign_status())) {
                                intent.putExtra("url", dataBean.getLive_sign_url());
                                ((TextView)view).setBackgroundResource(R.drawable.yuanjiao_shape_white);
                                ((TextView)view).setText("已报名");
                            } else {
                                intent.putExtra("url", dataBean.getLive_url());
                            }
                            context.startActivity(intent);
                        } else {
                            // When signed out, only login is started and no detail page opens.
                            AccountManager.getInstance().gotoLogin(context);
                        }
                    } else {
                        //回放
                        Intent intent = new Intent(context, LiveWithPlaybackActivity.class);
                        // The extra key here is "live_id", while the detail path above uses
                        // "liveid".
                        intent.putExtra("live_id", dataBean.getLiveid());
                        context.startActivity(intent);
                    }

                }
            });
        }
        // The tag set here is what onClick reads and passes to the listener.
        holder.itemView.setTag(dataBean);
    }

    @Override
    public void onClick(View view) {
        // With no listener registered, card taps are ignored.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, (LiveListObject.DataBean) view.getTag());
        }
    }


    public void setOnItemClickListener(TuijianLiveListAdapter.OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    /**
     * Receives the tapped card's view and the bean from its tag, which is null if that row's bean
     * was null.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, LiveListObject.DataBean content);
    }

}

/*
 * Shows system messages in a RecyclerView, one row per message, from a list handed in at
 * construction. onBindViewHolder fills each row's sender name and round avatar, time, text,
 * optional digest and, for action type 18, a gift image and price. It then stores the bound
 * message as the row's tag. The adapter is the click listener for every row, and each ViewHolder
 * sets a long-click listener. Both read that tag and forward the message to the listener
 * registered through setOnItemClickListener or setOnLongClickListener.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.bean.NewMsgObject;
import com.app.meiyuan.image.GlideCircleTransform;
import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.util.List;

/**
 * Describe: 系统消息Adapter
 */

public class SysMsgAdapter extends RecyclerView.Adapter<SysMsgAdapter.ViewHolder> implements View.OnClickListener {

    private LayoutInflater inflater;
    private Context context;

    private List<NewMsgObject.DataBean.MsgListBean> data;


    /**
     * The list is kept by reference rather than copied, so the caller changes it and then notifies
     * the adapter. The inflater is built once from the same context that Glide later uses.
     */
    public SysMsgAdapter(Context context, List<NewMsgObject.DataBean.MsgListBean> data) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_sys_msg, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // One adapter instance serves as the click listener for every row; onClick tells rows
        // apart only by the tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry skips all field updates, so a recycled row keeps the previous message's
        // content, and its tag becomes null.
        NewMsgObject.DataBean.MsgListBean listBean = data.get(position);
        if (listBean != null) {
            // Without from_user the name is cleared and the default avatar is shown.
            if (listBean.getFrom_user() != null) {
                holder.nick.setText(listBean.getFrom_user().sname);
                if (!TextUtils.isEmpty(listBean.getFrom_user().avatar)) {
                    Glide.with(context)
                            .load(listBean.getFrom_user().avatar)
                            .transform(new GlideCircleTransform(context))
                            .placeholder(R.drawable.user_default)
                            .into(holder.photo);
                } else {
                    holder.photo.setImageResource(R.drawable.user_default);
                }
            } else {
                holder.nick.setText("");
                holder.photo.setImageResource(R.drawable.user_default);
            }
            // Time and action text are set on every non-null bind, so recycled rows never keep
            // stale values here.
            holder.crateTime.setText(listBean.getCtime());
            holder.text.setText(listBean.getAction_content());
            if (!TextUtils.isEmpty(listBean.getDigest())) {
                holder.digest.setVisibility(View.VISIBLE);
                holder.digest.setText(listBean.getDigest());
            } else {
                holder.digest.setVisibility(View.GONE);
            }
            // Only action type 18 shows the gift image and name; every other type hides both, so a
            // recycled gift row loses them.
            if (listBean.getAction_type() == 18) {
                holder.liwu_img.setVisibility(View.VISIBLE);
                holder.liwu_name.setVisibility(View.VISIBLE);
                Glide.with(context).load(listBean.gift_img_min).into(holder.liwu_img);
                // intValue drops the fraction, so a gift_pic of "12.80" shows as "￥12" after the
                // gift name.
                BigDecimal decimals = new BigDecimal(listBean.gift_pic);
                int price = decimals.intValue();
                holder.liwu_name.setText(listBean.gift_name + "￥" + price);
            } else {
                holder.liwu_img.setVisibility(View.GONE);
                holder.liwu_name.setVisibility(View.GONE);
            }
        }
        // The tag is written even when listBean is null, because onClick and the long-click
        // handler both read the message back from it.
        holder.itemView.setTag(listBean);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return data != null ? data.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView photo;
        ImageView liwu_img;
        TextView nick;
        TextView crateTime;
        TextView text;
        TextView digest;
        TextView liwu_name;

        public ViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.iv_sys_msg_item_header);
            liwu_img = itemView.findViewById(R.id.liwu_img);
            nick = itemView.findViewById(R.id.tv_sys_msg_item_name);
            crateTime = itemView.findViewById(R.id.tv_sys_msg_item_create_at);
            text = itemView.findViewById(R.id.tv_sys_msg_item_text);
            digest = itemView.findViewById(R.id.iv_sys_msg_digest);
            liwu_name = itemView.findViewById(R.id.liwu_name);
            // The long-click listener is attached once per holder and reads the tag at press time,
            // so it follows whatever message the holder is bound to now.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnLongClickListener != null) {
                        // getAdapterPosition gives the current adapter position, which can be
                        // RecyclerView.NO_POSITION (-1) when the item is no longer in the adapter.
                        mOnLongClickListener.onLongClick(v, (NewMsgObject.DataBean.MsgListBean) v.getTag(), getAdapterPosition());
                    }
                    // Returning true consumes the long press even with no listener set, so no
                    // click follows it.
                    return true;
                }
            });
        }
    }

    /**
     * 点击事件
     */
    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, NewMsgObject.DataBean.MsgListBean data);
    }

    /**
     * Public and null by default; onClick does nothing until a listener is set.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (NewMsgObject.DataBean.MsgListBean) v.getTag());
        }
    }

    public static interface OnRecyclerViewLongClickListener {
        void onLongClick(View view, NewMsgObject.DataBean.MsgListBean data, int postion);
    }

    /**
     * Read by every ViewHolder's long-click handler, so setting it after rows exist still takes
     * effect.
     */
    private OnRecyclerViewLongClickListener mOnLongClickListener = null;

    public void setOnLongClickListener(OnRecyclerViewLongClickListener listener) {
        this.mOnLongClickListener = listener;
    }

}

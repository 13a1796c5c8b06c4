/*
 * Lists answer messages, each showing the sender's avatar, nickname, time and text.
 * onBindViewHolder stores each row's AnswerListBean in the row's tag. The adapter's onClick and
 * the long-click listener installed in ViewHolder read that tag back to report the event, and a
 * long press also passes the holder's current adapter position. Either listener may be registered
 * at any time, and an event with no listener set is ignored.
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

import java.util.List;

public class QaMsgAdapter extends RecyclerView.Adapter<QaMsgAdapter.ViewHolder> implements View.OnClickListener {
    public OnRecyclerViewItemClickListener mOnItemClickListener = null;
    //长按监听
    private OnRecyclerViewLongClickListener mOnLongClickListener = null;
    private List<NewMsgObject.DataBean.AnswerListBean> data;
    private Context context;
    private LayoutInflater inflater;


    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        //注意这里使用getTag方法获取数据
        if (mOnItemClickListener != null) {
            // The tag is whatever onBindViewHolder stored, which is null for a null entry.
            mOnItemClickListener.onItemClick(v, (NewMsgObject.DataBean.AnswerListBean) v.getTag());
        }
    }

    //长按监听
    public void setOnLongClickListener(OnRecyclerViewLongClickListener mOnLongClickListener) {
        this.mOnLongClickListener = mOnLongClickListener;
    }

    public interface OnRecyclerViewItemClickListener {

        void onItemClick(View view, NewMsgObject.DataBean.AnswerListBean dataBean);
    }

    /**
     * 长按监听接口
     */
    public interface OnRecyclerViewLongClickListener {
        void onLongClick(View view, NewMsgObject.DataBean.AnswerListBean dataBean, int position);
    }


    public QaMsgAdapter(Context context, List<NewMsgObject.DataBean.AnswerListBean> data) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_qa_msg, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        // One shared click listener serves every row; the tapped message comes only from the tag.
        convertView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewMsgObject.DataBean.AnswerListBean msgBean = data.get(position);
        // A null entry leaves the row's views as they are but still gets its tag set below.
        if (msgBean != null) {
            if(msgBean.getFrom_user()!=null){
                holder.nick.setText(msgBean.getFrom_user().getSname());
                // An empty avatar URL sets the default drawable directly, so a recycled holder
                // does not keep the previous sender's picture.
                if(!TextUtils.isEmpty(msgBean.getFrom_user().getAvatar())){
                    Glide.with(context).load(msgBean.getFrom_user().getAvatar()).
                            transform(new GlideCircleTransform(context)).
                            placeholder(R.drawable.user_default).into(holder.photo);
                }else{
                    holder.photo.setImageResource(R.drawable.user_default);
                }
            }
            holder.crateTime.setText(msgBean.getCtime());
            holder.text.setText(msgBean.getAction_content());
        }
        // This happens even for a null entry, so click and long-click listeners may receive null.
        holder.itemView.setTag(msgBean);
    }


    @Override
    public int getItemCount() {
        if (data != null)
            return data.size();
        else
            return 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;
        TextView nick, crateTime,text;

        public ViewHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.iv_sys_msg_item_header);
            nick = (TextView) itemView.findViewById(R.id.tv_sys_msg_item_name);
            crateTime = (TextView) itemView.findViewById(R.id.tv_sys_msg_item_create_at);
            text = (TextView) itemView.findViewById(R.id.tv_sys_msg_item_text);
            // Installed once per holder rather than per bind; the position is looked up at press
            // time, and getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the
            // holder's position is not yet known.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnLongClickListener != null) {
                        //注意这里使用getTag方法获取数据
                        mOnLongClickListener.onLongClick(v, (NewMsgObject.DataBean.AnswerListBean)v.getTag(),getAdapterPosition());
                    }
                    // Returning true consumes the long press, so the row's click listener does not
                    // fire as well when the finger lifts.
                    return true;

                }
            });
        }
    }


}

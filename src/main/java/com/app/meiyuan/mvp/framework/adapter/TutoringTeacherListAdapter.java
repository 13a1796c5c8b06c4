/*
 * Binds tutoring teachers to a RecyclerView and routes two kinds of tap. Each bound item view
 * carries its teacher object as a tag. The adapter registers itself as every item view's click
 * listener in onCreateViewHolder, reads that tag back on a tap and forwards it to the listener set
 * through setOnItemClickListener. onBindViewHolder loads a circular avatar, joins the subjects the
 * teacher teaches, shows the tutoring count, wires the appointment button by availability and
 * rebuilds the row of review tags.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.mvp.framework.adapter.viewholder.TutoringTeacherViewHolder;
import com.app.meiyuan.mvp.pojo.TutoringTeacherListObject;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.ui.study.AppointmentTimeActivity;
import com.app.meiyuan.util.LToast;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 辅导老师列表适配器
 */

public class TutoringTeacherListAdapter extends RecyclerView.Adapter<TutoringTeacherViewHolder> implements View.OnClickListener {

    private LayoutInflater inflater;
    private Context context;
    private List<TutoringTeacherListObject.DataBean> list;
    private int index;
    /**
     * Stays null until setOnItemClickListener is called; taps on item views do nothing while it is
     * null.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;


    public TutoringTeacherListAdapter(Context context, List<TutoringTeacherListObject.DataBean> list) {
        this.context = context;
        this.list = list;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public TutoringTeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_tutoring_teacher, parent, false);
        TutoringTeacherViewHolder holder = new TutoringTeacherViewHolder(view);
        // One shared listener serves all rows. The row's data is found at click time from the view
        // tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(TutoringTeacherViewHolder holder, int position) {
        final TutoringTeacherListObject.DataBean info = list.get(position);
        // The request is tied to the application context rather than the row's activity, and a
        // default image shows until the avatar arrives.
        Glide.with(BaseApplication.getInstance().getApplicationContext())
                .load(info.getAvatar())
                .transform(new GlideCircleTransform(context))
                .placeholder(R.drawable.user_default)
                .into(holder.iv_avatar);
        holder.iv_avatar.setVisibility(View.VISIBLE);
        if (info.getSname() != null){
            holder.tv_nick.setText(info.getSname());
        } else {
            holder.tv_nick.setText("");
        }

        // Each flag must be non-null, because equals is called on it. Labels are collected in a
        // fixed order and joined with a middle dot. The separator is added only when the builder
        // already holds text, so flags 1, 0, 1, 1 give 色彩·速写·设计, and no set flags give an empty
        // string.
        List<String> teachtypes=new ArrayList<>();
        if (info.getIscolor().equals("1")){
            teachtypes.add("色彩");
        }
        if (info.getIssketch().equals("1")){
            teachtypes.add("素描");
        }
        if (info.getIsdrawing().equals("1")){
            teachtypes.add("速写");
        }
       if (info.getIsdesign().equals("1")){
           teachtypes.add("设计");
       }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i=0;i<teachtypes.size();i++){
            if(stringBuilder.length()>0)
            {
                stringBuilder.append("·");
            }
            stringBuilder.append(teachtypes.get(i));
        }
        holder.teach_type.setText(stringBuilder.toString());

        holder.tutoring_num.setText("辅导次数:"+info.getCoach_count_show());
        // Only status "0" makes the button bookable; any other value, including null, shows the
        // full state.
        if ("0".equals(info.getStatus())){
            holder.btn_yuyue.setText("预约");
            holder.btn_yuyue.setBackgroundResource(R.drawable.yuanjiao_shape_yellow);
            holder.btn_yuyue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-out users are sent to login instead. For a logged-in tap, an empty
                    // teacher uid stops at a toast before any event is recorded.
                    if (AccountManager.getInstance().isLogin()) {
                        if (TextUtils.isEmpty(info.getUid())) {
                            LToast.showToast("老师ID不存在");
                            return;
                        }
                        UMEventActionUtils.uMEventAction(context,"click_tutoring_teacher_appointment_action");
                        // The booking screen receives the teacher's uid, name and avatar, plus a
                        // from_tag naming the list it was opened from.
                        Intent intent = new Intent(context, AppointmentTimeActivity.class);
                        intent.putExtra("teacheruid", info.getUid());
                        intent.putExtra("teachername", info.getSname());
                        intent.putExtra("teachericon", info.getAvatar());
                        intent.putExtra("from_tag", "TutoringTeacherListActivity");
                        context.startActivity(intent);
                    } else {
                        AccountManager.getInstance().gotoLogin(context);
                    }

                }
            });
        }else {
            holder.btn_yuyue.setText("约满");
            holder.btn_yuyue.setBackgroundResource(R.drawable.yuanjiao_shape_gray_bg);
            holder.btn_yuyue.setClickable(false);
        }

        // Old tag views are removed first because the holder is reused. Entries that are blank
        // after trimming add no view, so ["a", " "] yields one tag.
        if (info.getTag_arr() != null && info.getTag_arr().size() > 0) {
            holder.ll_pingjia.setVisibility(View.VISIBLE);
            holder.ll_pingjia.removeAllViews();
            for (int i = 0; i < info.getTag_arr().size(); i++) {
                if (!TextUtils.isEmpty(info.getTag_arr().get(i).trim())) {
                    View view = initTag(info.getTag_arr().get(i).trim());
                    holder.ll_pingjia.addView(view);
                }

            }

        } else {
            holder.ll_pingjia.setVisibility(View.GONE);
        }
        // Set at the end of every bind, so a click on the item view forwards the teacher this row
        // currently shows.
        holder.itemView.setTag(info);
    }

    private View initTag(String tag) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tutoring_teacher_pingjia_tag, null);
        TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the gap of 10 on each side is not scaled by screen density.
        layoutParams.setMargins(10, 10, 10, 10);
        tv_tag.setLayoutParams(layoutParams);
        tv_tag.setText(tag);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            UMEventActionUtils.uMEventAction(context,"click_tutoring_teacher_icon_action");
            mOnItemClickListener.onItemClick(v, (TutoringTeacherListObject.DataBean) v.getTag());
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, TutoringTeacherListObject.DataBean data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is not asked for any row.
        return list != null ? list.size() : 0;
    }

}

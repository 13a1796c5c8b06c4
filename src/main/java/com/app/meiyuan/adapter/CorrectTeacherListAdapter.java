/*
 * Fills the teacher-choice list for correction requests with each teacher's avatar, name, queue
 * status, identity badges, subject tags, intro, correction count, average score and fee per
 * session. onBindViewHolder stores the bound TeacherObject as the row's tag, and onClick reads it
 * back and passes it to the listener registered through setOnItemClickListener, so a row click
 * delivers the teacher data without a position lookup.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.CorrectTeacherViewHolder;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.RedTeacherObject;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.ui.gongyong.IdentityController;
import com.app.meiyuan.util.NavigateUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class CorrectTeacherListAdapter extends RecyclerView.Adapter<CorrectTeacherViewHolder> implements View.OnClickListener{
    private List<RedTeacherObject.TeacherObject> list;
    private LayoutInflater inflater;
    private Context context;
    private int index;

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, RedTeacherObject.TeacherObject data);
    }
    public CorrectTeacherListAdapter(Context context, List<RedTeacherObject.TeacherObject> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public CorrectTeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_choose_correct_teacher, parent, false);
        CorrectTeacherViewHolder holder = new CorrectTeacherViewHolder(v);
        // Row clicks go to this adapter's onClick, which depends on the tag set at the end of
        // binding.
        v.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CorrectTeacherViewHolder holder, int index) {
        final RedTeacherObject.TeacherObject info = list.get(index);

        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(info.avatar).
                transform(new GlideCircleTransform(context)).placeholder(R.drawable.user_default).into(holder.photo);
        holder.photo.setVisibility(View.VISIBLE);
        // Tapping the avatar opens the teacher's profile when logged in, and the login flow
        // otherwise.
        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AccountManager.getInstance().isLogin()) {
                    NavigateUtil.gotoUserInfo(context, info.uid, false);
                } else {
                    AccountManager.getInstance().gotoLogin(context);
                }
            }
        });

        // A null name is written as empty text, so a recycled row does not keep the previous
        // teacher's name.
        if (info.sname != null) {
            holder.nick.setText(info.sname);
        } else {
            holder.nick.setText("");
        }
        // Status "2" shows resting and "3" shows busy. "0" and any other value show the queue
        // length; for example, status "1" with queuenum 4 reads "4人排队".
        if("0".equals(info.status)){
            holder.queuenum.setText(info.queuenum+"人排队");
        }else if("2".equals(info.status)){
            holder.queuenum.setText("休息中");
        }else if("3".equals(info.status)){
            holder.queuenum.setText("忙碌中");
        }else{
            holder.queuenum.setText(info.queuenum+"人排队");
        }
        IdentityController.setIdentityImage(holder.iv_v, holder.img_red,null, info.ukind, info.ukind_verify,
                info.featureflag, 1);
        // Each subject tag is shown only for "1". Both branches set visibility because holders are
        // reused. These getters must not return null, since equals is called on their result.
        if(info.getIscolor().equals("1")){
            holder.tvColor.setVisibility(View.VISIBLE);
        }else{
            holder.tvColor.setVisibility(View.GONE);
        }
        if(info.getIssketch().equals("1")){
            holder.tvWrite.setVisibility(View.VISIBLE);
        }else{
            holder.tvWrite.setVisibility(View.GONE);
        }
        if(info.getIsdrawing().equals("1")){
            holder.tvDraw.setVisibility(View.VISIBLE);
        }else{
            holder.tvDraw.setVisibility(View.GONE);
        }
        if(info.getIsdesign().equals("1")){
            holder.tvDesign.setVisibility(View.VISIBLE);
        }else{
            holder.tvDesign.setVisibility(View.GONE);
        }
        // An empty or null intro hides the description line entirely.
        if(TextUtils.isEmpty(info.getIntro())){
            holder.teacherDesc.setVisibility(View.GONE);
        }else{
            holder.teacherDesc.setVisibility(View.VISIBLE);
            holder.teacherDesc.setText(info.getIntro());
        }
        holder.checknum.setText("辅导"+info.correctnum+"次");
        holder.teacherScore.setText(info.getAvg_grade()+"分");
        holder.correct_price_tv.setText("￥"+info.correct_fee);
        holder.correct_price_unit_tv.setText("/次");

        // Required by onClick, which casts this tag back to TeacherObject for the listener.
        holder.itemView.setTag(info);
    }
    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // Reads the teacher stored on the clicked row during binding; with no listener set,
            // the click is ignored.
            RedTeacherObject.TeacherObject  data=(RedTeacherObject.TeacherObject )view.getTag();
            mOnItemClickListener.onItemClick(view,data);
        }
    }
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {

        // Reports zero rows for a null list.
        return list != null ? list.size() : 0;
    }



}

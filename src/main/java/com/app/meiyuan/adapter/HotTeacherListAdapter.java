/*
 * Binds a list of hot-teacher records into RecyclerView rows that show an avatar, a name, subject
 * badges, an intro, a tutoring count, a score and a school. Each row has two click paths. A tap on
 * the whole row goes to the one listener set through setOnItemClickListener, which receives the
 * record stored as the row view's tag. A tap on the avatar opens the teacher's information screen
 * for a logged-in user, or sends the user to login otherwise. The adapter keeps the caller's list
 * reference, so the row count and content follow that list.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.HotTeacherViewHolder;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.HotTeacherData;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.mvp.framework.ui.personal.TeacherInformationActivity;
import com.bumptech.glide.Glide;

import java.util.List;

public class HotTeacherListAdapter extends  RecyclerView.Adapter<HotTeacherViewHolder> implements View.OnClickListener {

    private LayoutInflater inflater;
    private List<HotTeacherData.TeacherBean> list;
    private Context context;
    /**
     * Null until setOnItemClickListener is called; row taps are ignored while it stays null.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public HotTeacherListAdapter(Context context, List<HotTeacherData.TeacherBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, HotTeacherData.TeacherBean data);
    }

    @Override
    public HotTeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_hot_teacher, parent, false);
        HotTeacherViewHolder holder = new HotTeacherViewHolder(view);

        // The adapter itself is the click listener for every row view, so it tells rows apart only
        // by the tag set at the end of onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(HotTeacherViewHolder holder, final int position) {

        final HotTeacherData.TeacherBean info = list.get(position);

        // The avatar is loaded through the application context and cropped to a circle, with the
        // default user image as placeholder.
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(info.getAvatar()).transform(new GlideCircleTransform(context)).placeholder(R.drawable.user_default).into(holder.teacherIcon);
        holder.teacherIcon.setVisibility(View.VISIBLE);
        holder.teacherIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked at tap time, not at bind time, so a user who logs in later
                // reaches the detail screen without a rebind.
                if(AccountManager.getInstance().isLogin()){
                    Intent intent = new Intent(context,TeacherInformationActivity.class);
                    // The detail screen receives the teacher's uid and name under the keys
                    // "teacherUid" and "teacherName".
                    intent.putExtra("teacherUid",info.getUid());
                    intent.putExtra("teacherName",info.getSname());
                    context.startActivity(intent);
                }else {
                    AccountManager.getInstance().gotoLogin(context);
                }
            }
        });

        // A null name clears the text so a recycled holder shows no earlier name.
        if (info.getSname() != null) {
            holder.teacherName.setText(info.getSname());
        } else {
            holder.teacherName.setText("");
        }

        // Each of the four subject badges shows only when its flag is exactly the string "1", and
        // any other value hides it. Both branches set visibility so a recycled row keeps no old
        // badge.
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

        if (TextUtils.isEmpty(info.getIntro())) {
            holder.teacherDesc.setVisibility(View.GONE);
        } else {
            holder.teacherDesc.setVisibility(View.VISIBLE);
            holder.teacherDesc.setText(info.getIntro());
        }
        // Count and score are joined as they come; for example, a count of 12 and a grade of 4.5
        // read "辅导12次" and "4.5分".
        holder.correctNum.setText("辅导" + info.getCorrectnum() + "次");

        holder.teacherScore.setText(info.getAvg_grade() + "分");

        if(TextUtils.isEmpty(info.getSchool())){
            holder.teacherSchool.setVisibility(View.GONE);
        }else {
            holder.teacherSchool.setVisibility(View.VISIBLE);
            holder.teacherSchool.setText(info.getSchool());
        }
        // Refreshed on every bind so a recycled row view reports the record it now shows.
        holder.itemView.setTag(info);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (HotTeacherData.TeacherBean) v.getTag());
        }
    }

    public void setOnItemClickListener(HotTeacherListAdapter.OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }


}

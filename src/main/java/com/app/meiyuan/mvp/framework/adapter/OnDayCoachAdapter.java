/*
 * Binds a list of one-day coaching sessions to RecyclerView rows, always in the student layout,
 * and forwards taps to a host-supplied ItemPartClickListener. Each bind reads one CoachDataBean,
 * wires six click handlers that capture that bean, formats the session time, then sets button
 * visibility and enablement from homework_status and coach_status. Every handler checks the
 * listener for null, so before setClickListener taps only ever produce the classroom toast or
 * nothing. The user's coach flag is read once, in the constructor, into identityType.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.bean.OneDayPlanBean;
import com.app.meiyuan.mvp.framework.adapter.viewholder.CurriculumViewHolder;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class OnDayCoachAdapter extends RecyclerView.Adapter<CurriculumViewHolder> implements View.OnClickListener {

    /**
     * Receives row taps; while null, every handler skips its callback.
     */
    private ItemPartClickListener clickListener;
    private LayoutInflater inflater;

    public void setClickListener(ItemPartClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private Context context;
    private List<OneDayPlanBean.DataBean.CoachDataBean> list;

    public static final int IDENTITY_TYPE_STUDENT = 0;
    public static final int IDENTITY_TYPE_TEACHER = 1;
    private int identityType;

    /**
     * identityType is fixed here: teacher only when user data exists and its coachflag is exactly
     * "1", otherwise student, including when there is no user data. A later account change does
     * not update an adapter already built.
     */
    public OnDayCoachAdapter(Context context, List<OneDayPlanBean.DataBean.CoachDataBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        if (AccountManager.getInstance().getUserData() != null && TextUtils.equals(AccountManager.getInstance().getUserData().coachflag, "1")) {
            identityType = IDENTITY_TYPE_TEACHER;
        } else {
            identityType = IDENTITY_TYPE_STUDENT;
        }
    }

    @Override
    public CurriculumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_plan_face_curriculum_layout, parent, false);
        return new CurriculumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CurriculumViewHolder holder, int position) {
        // The handlers below are recreated on every bind and close over this bean, so a recycled
        // holder always acts on the row it currently shows.
        final OneDayPlanBean.DataBean.CoachDataBean itemData = list.get(position);
        // Every row is forced to the student layout with the teacher layout hidden, whatever
        // identityType holds.
        holder.studentRootView.setVisibility(View.VISIBLE);
        holder.teacherRootView.setVisibility(View.GONE);

        holder.studentIntoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entry needs a room id, a signature and is_allow equal to "1"; the + "" turns a
                // null is_allow into "null", which fails the check and shows the not-open toast.
                if (TextUtils.isEmpty(itemData.getRoomid()) || TextUtils.isEmpty(itemData.getSubmit_sig()) || !TextUtils.equals("1", itemData.getIs_allow() + "")) {
                    AppUtils.ToastUtil.showToast(context, "教室暂未开放");
                    return;
                }
                if (clickListener != null) {
                    // The third argument, pagasms_sig, is always null from this row.
                    clickListener.onIntoClassroom(itemData.getRoomid(), itemData.getSubmit_sig(), null, itemData.getStime(), itemData.getTeacher(), itemData.getSubmit());
                }
            }
        });

        holder.studentLookBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback needs both m3u8 URLs; the mp4 URLs are forwarded unchecked. A missing
                // m3u8 makes the tap do nothing, the same test that picks the no-playback label
                // further down.
                if (TextUtils.isEmpty(itemData.getAux_m3u8_url()) || TextUtils.isEmpty(itemData.getMain_m3u8_url())) {
                    return;
                }
                if (clickListener != null) {
                    clickListener.onPlayback(itemData.getCoachid(), itemData.getAux_mp4_url(), itemData.getAux_m3u8_url(), itemData.getMain_mp4_url(), itemData.getMain_m3u8_url());
                }
            }
        });

        holder.studentLookEvaluateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onLookEvaluate(itemData.getCoachid());
                }
            }
        });

        holder.studentIntoEvaluateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onToEvaluate(itemData.getCoachid());
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(itemData.coachid);
                }
            }
        });
        holder.studentHomeWorkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onUploadHomeWork(itemData.coach_homeworkid);
                }
            }
        });

        Glide.with(context).load(itemData.getTeacher().getAvatar()).into(holder.studentIconImv);
        holder.studentNicknameTv.setText(itemData.getTeacher().getSname());
        // Date and weekday come from stime, then stime and etime are each formatted as HH:mm and
        // joined by a hyphen, so a 09:00 start and 10:30 end finish the string with "09:00-10:30".
        String dateStr = AppUtils.TimeUtil.timeStampFormat(itemData.getStime(), "MM月dd日 EEEE") + " " + AppUtils.TimeUtil.timeStampFormat(itemData.getStime(), "HH:mm") + "-" + AppUtils.TimeUtil.timeStampFormat(itemData.getEtime(), "HH:mm");

        holder.studentStartTimeTv.setText(dateStr);
        // Only statuses 2 and 4 show the homework button and any other value hides it; each branch
        // resets text and enabled state because holders are reused.
        if (itemData.homework_status == 2) {//不可点击 作业已提交
            holder.studentHomeWorkTv.setVisibility(View.VISIBLE);
            holder.studentHomeWorkTv.setText("已提交");
            holder.studentHomeWorkTv.setEnabled(false);
        } else if (itemData.homework_status == 4)//可点击交作业
        {
            holder.studentHomeWorkTv.setVisibility(View.VISIBLE);
            holder.studentHomeWorkTv.setText("交作业");
            holder.studentHomeWorkTv.setEnabled(true);
        } else {
            holder.studentHomeWorkTv.setVisibility(View.GONE);
        }

        // A coach_status outside 1 to 3 changes none of the views below, so they keep the layout
        // defaults or the values from an earlier bind of this holder.
        if (itemData.getCoach_status() == 1) {//待上课 不可以进入教室
            holder.studentDescribeTv.setText("待上课");
            holder.studentIntoTv.setVisibility(View.VISIBLE);
            holder.studentIntoHintTv.setVisibility(View.VISIBLE);
            holder.studentLookBackTv.setVisibility(View.GONE);
            holder.studentIntoTv.setEnabled(false);
            holder.studentLookEvaluateTv.setVisibility(View.GONE);
            holder.studentIntoEvaluateTv.setVisibility(View.GONE);
        } else if (itemData.getCoach_status() == 2) {//待上课 允许时可进入教室
            holder.studentDescribeTv.setText("待上课");
            holder.studentIntoTv.setVisibility(View.VISIBLE);
            holder.studentLookBackTv.setVisibility(View.GONE);

            // Only exactly "0" disables entry; null or any other value enables the button, while
            // the entry handler still requires "1" before it calls the listener.
            if (TextUtils.equals(itemData.getIs_allow(), "0")) {
                holder.studentIntoHintTv.setVisibility(View.VISIBLE);
                holder.studentIntoTv.setEnabled(false);
            } else {
                holder.studentIntoHintTv.setVisibility(View.GONE);
                holder.studentIntoTv.setEnabled(true);
            }
            holder.studentLookEvaluateTv.setVisibility(View.GONE);
            holder.studentIntoEvaluateTv.setVisibility(View.GONE);
        } else if (itemData.getCoach_status() == 3) {//已完成 查看评分和回放
            holder.studentDescribeTv.setText("已完成");
            holder.studentIntoTv.setVisibility(View.GONE);
            holder.studentIntoHintTv.setVisibility(View.GONE);
            holder.studentLookBackTv.setVisibility(View.VISIBLE);
            //判断评价完成没 评价未完成的 进入评价页面评价 评价完成的 进入评价查看页面
            if (TextUtils.isEmpty(itemData.getGrade_status())) {
                // An empty or null grade_status offers the evaluate action; any non-empty value
                // offers viewing the evaluation instead.
                holder.studentLookEvaluateTv.setVisibility(View.GONE);
                holder.studentIntoEvaluateTv.setVisibility(View.VISIBLE);
            } else {
                holder.studentLookEvaluateTv.setVisibility(View.VISIBLE);
                holder.studentIntoEvaluateTv.setVisibility(View.GONE);
            }
            //判断有没有回放地址
            if (TextUtils.isEmpty(itemData.getAux_m3u8_url()) || TextUtils.isEmpty(itemData.getMain_m3u8_url())) {
                // Uses the same both-m3u8 test as the playback handler, so rows labelled this way
                // ignore taps.
                holder.studentLookBackTv.setText("暂无回放");
            } else {
                holder.studentLookBackTv.setText("观看回放");
            }

        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list != null && list.size() > 0 ? list.size() : 0;
    }


    /**
     * Implemented by the host screen; the methods called from onBindViewHolder receive ids, URLs
     * or beans taken from the tapped row.
     */
    public interface ItemPartClickListener {
        void onIcon(int identity, String planId);

        void onItem(int identity, String planId);

        void onDescribe(String planId);

        void onPlayback(String coachid, String aux_mp4_url, String aux_m3u8_url, String main_mp4_url, String main_m3u8_url);

        void onIntoClassroom(String roomid, String submit_sig, String pagasms_sig, String stime, OneDayPlanBean.DataBean.CoachDataBean.TeacherBean teacher, OneDayPlanBean.DataBean.CoachDataBean.SubmitBean submit);

        void onItemClick(String coachId);

        void onToEvaluate(String coachid);

        void onLookEvaluate(String coachid);

        void onUploadHomeWork(String homeworkid);
    }

    @Override
    public void onClick(View v) {

    }


}

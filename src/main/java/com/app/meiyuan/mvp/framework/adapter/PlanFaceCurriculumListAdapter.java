/*
 * Binds coaching-session rows for a RecyclerView in one of two layouts chosen by identityType: a
 * student view that shows the teacher, or a teacher view that shows the submitting student.
 * onBindViewHolder reads one CurriculumItemData and fills in the avatar, name and session time
 * range. It then sets visibility, enabled and selected states from coach_status, homework_status,
 * grade_status and the playback URLs. Button taps go to an ItemPartClickListener supplied through
 * setClickListener, which receives ids and URLs from the bound item; the adapter opens no screens
 * itself. Each bind replaces the row's listeners, so a recycled holder reports the item currently
 * bound to it.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.adapter.viewholder.CurriculumViewHolder;
import com.app.meiyuan.mvp.pojo.CurriculumItemData;
import com.app.meiyuan.mvp.pojo.UserInfoData;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 本次功能 : Face规划课程列表适配器
 */

public class PlanFaceCurriculumListAdapter extends RecyclerView.Adapter<CurriculumViewHolder> implements View.OnClickListener {

    /**
     * Keeps the caller's list by reference, so changes the caller makes appear after a notify
     * call; a null list is treated as empty by getItemCount.
     */
    private List<CurriculumItemData> list;
    /**
     * Receives the forwarded taps; it stays null until setClickListener is called, and most
     * handlers check for null before forwarding.
     */
    private ItemPartClickListener clickListener;
    private Context context;
    /**
     * Chooses the student or teacher layout in onBindViewHolder; the constructor starts it at
     * IDENTITY_TYPE_STUDENT.
     */
    private int identityType;
    private LayoutInflater inflater;

    public PlanFaceCurriculumListAdapter(Context context, List<CurriculumItemData> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        identityType = IDENTITY_TYPE_STUDENT;
    }

    @Override
    public CurriculumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the one layout holds
        // both the student and teacher roots, and binding hides one of them.
        View view = inflater.inflate(R.layout.item_plan_face_curriculum_layout, parent, false);
        return new CurriculumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CurriculumViewHolder holder, int position) {
        // itemData is captured by the click handlers below, so each handler forwards values of the
        // item bound at this moment.
        CurriculumItemData itemData = list.get(position);
        if (identityType == IDENTITY_TYPE_STUDENT) {
            // Both roots are set on every bind because a recycled holder may still show the other
            // role's root.
            holder.studentRootView.setVisibility(View.VISIBLE);
            holder.teacherRootView.setVisibility(View.GONE);

            holder.studentIntoTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Joining needs a room id, a signature and is_allow equal to 1, compared as
                    // text after appending an empty string. For example, is_allow 0 becomes "0",
                    // so the classroom-not-open toast appears and no callback fires.
                    if (TextUtils.isEmpty(itemData.roomid) || TextUtils.isEmpty(itemData.submit_sig)||!TextUtils.equals("1",itemData.is_allow+"")) {
                        AppUtils.ToastUtil.showToast(context, "教室暂未开放");
                        return;
                    }

                    if (clickListener != null) {
                        // The module argument is passed as null; the start time, teacher and
                        // submitting user are forwarded unchanged.
                        clickListener.onIntoClassroom(itemData.roomid, itemData.submit_sig, null,itemData.stime,itemData.teacher,itemData.submit);
                    }
                }
            });

            holder.studentLookBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Playback needs both the aux and main M3U8 URLs, while the MP4 URLs are
                    // forwarded without a check; without both, the tap is ignored, which matches
                    // the 暂无回放 (no replay yet) label set during binding.
                    if (TextUtils.isEmpty(itemData.aux_m3u8_url) || TextUtils.isEmpty(itemData.main_m3u8_url)) {
                        return;
                    }

                    if (clickListener != null) {
                        clickListener.onPlayback(itemData.coachid, itemData.aux_mp4_url, itemData.aux_m3u8_url, itemData.main_mp4_url, itemData.main_m3u8_url);
                    }
                }
            });

            holder.studentLookEvaluateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onLookEvaluate(itemData.coachid);
                    }
                }
            });

            holder.studentIntoEvaluateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onToEvaluate(itemData.coachid);
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener!=null){
                        clickListener.onItem(0,itemData.teacher.getUid());
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(itemData.coachid);
                }
            });

            holder.studentHomeWorkTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onUploadHomeWork(itemData.coach_homeworkid);
                }
            });

            // itemData.teacher is dereferenced directly, so every row shown in the student layout
            // needs teacher data.
            Glide.with(context).load(itemData.teacher.getAvatar()).into(holder.studentIconImv);
            holder.studentNicknameTv.setText(itemData.teacher.getSname());
            String timeDevice = AppUtils.TimeUtil.timeStampFormat(itemData.stime, "MM月dd日 EEEE");
            String sTime = AppUtils.TimeUtil.timeStampFormat(itemData.stime, "HH:mm");
            String eTime = AppUtils.TimeUtil.timeStampFormat(itemData.etime, "HH:mm");
            // The range is built from three formatted pieces: date with weekday from stime, then
            // the start and end clock times. For example, stime at 14:00 and etime at 15:30 give
            // "<date weekday> 14:00-15:30".
            String time = timeDevice + " " + sTime + "-" + eTime;
            holder.studentStartTimeTv.setText(time);

            // Status 2 shows a disabled 已提交 (submitted) label and status 4 an enabled 交作业 (hand
            // in) button. Any other value hides the view, which also clears what a recycled row
            // left behind.
            if (itemData.homework_status == 2) {
                holder.studentHomeWorkTv.setVisibility(View.VISIBLE);
                holder.studentHomeWorkTv.setText("已提交");
                holder.studentHomeWorkTv.setEnabled(false);
            } else if (itemData.homework_status == 4) {
                holder.studentHomeWorkTv.setVisibility(View.VISIBLE);
                holder.studentHomeWorkTv.setText("交作业");
                holder.studentHomeWorkTv.setEnabled(true);
            } else {
                holder.studentHomeWorkTv.setVisibility(View.GONE);
            }

            // Status 1 (waiting for class) shows the enter button disabled and greyed with the
            // hint visible, and hides the replay and evaluation actions.
            if (itemData.coach_status == 1) {
                holder.studentDescribeTv.setText("待上课");
                holder.studentIntoHintTv.setVisibility(View.VISIBLE);
                holder.studentDescribeTv.setTextColor(Color.parseColor("#FFF5A623"));
                holder.studentIntoTv.setVisibility(View.VISIBLE);
                holder.studentLookBackTv.setVisibility(View.GONE);
                holder.studentIntoTv.setEnabled(false);
                holder.studentIntoTv.setTextColor(Color.parseColor("#ffb2b2b2"));
                holder.studentLookEvaluateTv.setVisibility(View.GONE);
                holder.studentIntoEvaluateTv.setVisibility(View.GONE);

            } else if (itemData.coach_status == 2) {
                holder.studentDescribeTv.setText("上课中");
                holder.studentDescribeTv.setTextColor(Color.parseColor("#FF007AFF"));
                holder.studentIntoTv.setVisibility(View.VISIBLE);
                holder.studentLookBackTv.setVisibility(View.GONE);
                // During class the enter button is enabled and the hint hidden only when is_allow
                // is non-zero; the click handler still applies its own room, signature and
                // is_allow checks.
                if (itemData.is_allow == 0){
                    holder.studentIntoHintTv.setVisibility(View.VISIBLE);
                    holder.studentIntoTv.setEnabled(false);
                    holder.studentIntoTv.setTextColor(Color.parseColor("#ffb2b2b2"));
                }
                else{
                    holder.studentIntoHintTv.setVisibility(View.GONE);
                    holder.studentIntoTv.setEnabled(true);
                    holder.studentIntoTv.setTextColor(Color.parseColor("#ff333333"));
                }
                holder.studentLookEvaluateTv.setVisibility(View.GONE);
                holder.studentIntoEvaluateTv.setVisibility(View.GONE);

            } else if (itemData.coach_status == 3) {
                // Status 3 (finished) hides the enter button and hint and shows the replay action.
                holder.studentDescribeTv.setText("已完成");
                holder.studentDescribeTv.setTextColor(Color.parseColor("#FF999999"));
                holder.studentIntoTv.setVisibility(View.GONE);
                holder.studentIntoHintTv.setVisibility(View.GONE);
                holder.studentLookBackTv.setVisibility(View.VISIBLE);

                // An empty or null grade_status shows the go-evaluate action (onToEvaluate); any
                // non-empty value shows view-evaluation (onLookEvaluate) instead.
                if (TextUtils.isEmpty(itemData.grade_status)) {
                    holder.studentLookEvaluateTv.setVisibility(View.GONE);
                    holder.studentIntoEvaluateTv.setVisibility(View.VISIBLE);
                } else {
                    holder.studentLookEvaluateTv.setVisibility(View.VISIBLE);
                    holder.studentIntoEvaluateTv.setVisibility(View.GONE);
                }

                // The replay label uses the same two-URL test as the replay click handler, so 观看回放
                // (watch replay) appears only when a tap will be forwarded.
                if (TextUtils.isEmpty(itemData.aux_m3u8_url) || TextUtils.isEmpty(itemData.main_m3u8_url)) {
                    holder.studentLookBackTv.setText("暂无回放");
                } else {
                    holder.studentLookBackTv.setText("观看回放");
                }
            }
        } else if (identityType == IDENTITY_TYPE_TEACHER) {

            // The teacher role shows the other root, and the student-only buttons are left
            // unbound.
            holder.studentRootView.setVisibility(View.GONE);
            holder.teacherRootView.setVisibility(View.VISIBLE);

            holder.teacherDescribeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onDescribe(itemData.coachid);
                    }
                }
            });

            holder.teacherLookBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (TextUtils.isEmpty(itemData.aux_m3u8_url) || TextUtils.isEmpty(itemData.main_m3u8_url)) {
                        return;
                    }

                    if (clickListener != null) {
                        clickListener.onPlayback(itemData.coachid, itemData.aux_mp4_url, itemData.aux_m3u8_url, itemData.main_mp4_url, itemData.main_m3u8_url);
                    }
                }
            });

            holder.teacherLookEvaluateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onLookEvaluate(itemData.coachid);
                    }
                }
            });

            // The teacher view shows the submitting student from itemData.submit, which must be
            // non-null here.
            Glide.with(context).load(itemData.submit.getAvatar()).into(holder.teacherIconImv);
            holder.teacherNicknameTv.setText(itemData.submit.getSname());
            String timeDevice = AppUtils.TimeUtil.timeStampFormat(itemData.stime, "MM月dd日 EEEE");
            String sTime = AppUtils.TimeUtil.timeStampFormat(itemData.stime, "HH:mm");
            String eTime = AppUtils.TimeUtil.timeStampFormat(itemData.etime, "HH:mm");
            String time = timeDevice + " " + sTime + "-" + eTime;
            // The same time string as the student view, prefixed with the 辅导时间 (tutoring time)
            // label.
            holder.teacherStartTimeTv.setText("辅导时间：" + time);

            // Statuses 1 and 2 mark the status and describe views selected and hide replay; status
            // 3 clears the selection and shows replay with a label chosen by the same URL test as
            // its click handler.
            if (itemData.coach_status == 1) {
                holder.teacherStatusTv.setText("未开始");
                holder.teacherStatusTv.setSelected(true);
                holder.teacherDescribeTv.setSelected(true);
                holder.teacherLookBackTv.setVisibility(View.GONE);
            } else if (itemData.coach_status == 2) {
                holder.teacherStatusTv.setText("进行中");
                holder.teacherStatusTv.setSelected(true);
                holder.teacherDescribeTv.setSelected(true);
                holder.teacherLookBackTv.setVisibility(View.GONE);
            } else if (itemData.coach_status == 3) {
                holder.teacherStatusTv.setText("已结束");
                holder.teacherStatusTv.setSelected(false);
                holder.teacherDescribeTv.setSelected(false);
                holder.teacherLookBackTv.setVisibility(View.VISIBLE);

                if (TextUtils.isEmpty(itemData.aux_m3u8_url) || TextUtils.isEmpty(itemData.main_m3u8_url)) {
                    holder.teacherLookBackTv.setText("暂无回放");
                } else {
                    holder.teacherLookBackTv.setText("观看回放");
                }
            }

            // Evaluation visibility here depends only on grade_status, whatever the coach_status.
            if (TextUtils.isEmpty(itemData.grade_status)) {
                holder.teacherLookEvaluateTv.setVisibility(View.GONE);
            } else {
                holder.teacherLookEvaluateTv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    /**
     * The values identityType is compared against in onBindViewHolder.
     */
    public static final int IDENTITY_TYPE_STUDENT = 0;
    public static final int IDENTITY_TYPE_TEACHER = 1;

    /**
     * Handlers read this field at tap time, so a listener set after binding takes effect without
     * rebinding.
     */
    public void setClickListener(ItemPartClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Row actions reported to the host; each carries only ids, URLs or user data from
     * CurriculumItemData, and the host decides what screen to open.
     */
    public interface ItemPartClickListener {

        /**
         * 进入教室
         *
         * @param roomId     房间ID
         * @param submitSig  签名
         * @param module     模块
         * @param stime      时间
         * @param teacher    老师数据
         * @param submitData 学生数据
         */
        void onIntoClassroom(String roomId, String submitSig, String module, String stime, UserInfoData teacher, UserInfoData submitData);

        /**
         * 回放
         *
         * @param coachId      coachID
         * @param auxMp4Url    辅流MP4
         * @param auxM3U8Url   辅流M3U8
         * @param mainMp4Url   主流MP4
         * @param mainM3U8Url  主流M3U8
         */
        void onPlayback(String coachId, String auxMp4Url, String auxM3U8Url, String mainMp4Url, String mainM3U8Url);

        /**
         * 查看评价
         *
         * @param coachId coachID
         */
        void onLookEvaluate(String coachId);

        /**
         * 去评价
         *
         * @param coachId coachID
         */
        void onToEvaluate(String coachId);

        /**
         * 描述
         *
         * @param coachId coachID
         */
        void onDescribe(String coachId);


        void onIcon(int type_student, String tid);
        void onItem(int type_student, String tid);

        /**
         * 课程条目点击
         */
        void onItemClick(String coachId);

        /**
         * 上传作业
         */
        void onUploadHomeWork(String coachHomeworkId);
    }

}

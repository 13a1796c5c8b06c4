/*
 * Binds a RecyclerView list of tutoring sessions, showing one of two card layouts inside the same
 * item view depending on whether the logged-in account is a teacher or a student. The constructor
 * reads the account's coachflag once and fixes the identity for the adapter's whole lifetime, so a
 * change of account needs a new adapter. On each bind, onBindViewHolder shows one root view and
 * hides the other, fills it from the item's teacher or submit user data, and sets per-button
 * visibility from coach_status. Every button hands the raw fields of its row to the single
 * ItemPartClickListener; the adapter itself opens no screens and only shows a toast when the
 * classroom is closed.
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
import com.app.meiyuan.mvp.framework.adapter.viewholder.CurriculumViewHolder;
import com.app.meiyuan.mvp.pojo.CurriculumItemData;
import com.app.meiyuan.mvp.pojo.UserInfoData;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class CurriculumListAdapter extends RecyclerView.Adapter<CurriculumViewHolder> implements View.OnClickListener {

    /**
     * May stay null; every click handler checks it, so taps made before setClickListener is called
     * do nothing.
     */
    private ItemPartClickListener clickListener;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Held by reference and read on every bind, so callers must call the adapter's notify methods
     * after changing it.
     */
    private List<CurriculumItemData> list;

    //未知身份，主要请求登录判断是老师身份还是学生身份
    private int identityType;

    //学生身份--loginType
    public static final int IDENTITY_TYPE_STUDENT = 0;
    //老师身份--loginType
    public static final int IDENTITY_TYPE_TEACHER = 1;

    /**
     * Each callback receives plain field values copied out of the clicked CurriculumItemData, so
     * the receiver does not need the list or the position.
     */
    public interface ItemPartClickListener {
        /**
         * 描述
         * @param coachId 直播ID
         */
        void onDescribe(String coachId);

        /**
         * 评价
         * @param coachId 直播ID
         */
        void onToEvaluate(String coachId);

        /**
         * 看评价
         * @param coachId 直播ID
         */
        void onLookEvaluate(String coachId);

        /**
         * 进入课堂
         * @param roomId 房间号
         * @param submitSig 登录签名
         * @param examUrl 模考链接
         * @param sTime 课程开始时间(时间戳)
         * @param teacher 老师信息实体
         * @param submit 学生信息实体
         */
        void onIntoClassroom(String roomId, String submitSig, String examUrl, String sTime,
                             UserInfoData teacher, UserInfoData submit);

        /**
         * 回放
         * @param coachId 直播ID
         * @param aux_mp4_url 白板mp4地址
         * @param aux_m3u8_url 白板m3u8播放地址
         * @param main_mp4_url AV流mp4地址
         * @param main_m3u8_url AV流m3u8播放地址
         */
        void onPlayback(String coachId, String aux_mp4_url, String aux_m3u8_url, String main_mp4_url, String main_m3u8_url);

        /**
         * 点击头像
         * @param identityType 老师或者学生身份
         * @param uid 用户ID
         */
        void onIcon(int identityType, String uid);

        /**
         * 点击条目
         * @param identityType 老师或者学生身份
         * @param uid 用户ID
         */
        void onItem(int identityType, String uid);
    }

    public void setClickListener(ItemPartClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * getUserData() is dereferenced here, so account data must already be loaded before the
     * adapter is built.
     */
    public CurriculumListAdapter(Context context, List<CurriculumItemData> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        //获取需要展示学生信息还是老师信息
        if (!TextUtils.equals(AccountManager.getInstance().getUserData().coachflag, "1")) {
            identityType = IDENTITY_TYPE_STUDENT;
        } else {
            identityType = IDENTITY_TYPE_TEACHER;
        }
    }

    @Override
    public CurriculumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the item's layout params resolve against
        // the RecyclerView while leaving attachment to the RecyclerView.
        View view = inflater.inflate(R.layout.item_curriculum_layout, parent, false);
        CurriculumViewHolder holder = new CurriculumViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CurriculumViewHolder holder, final int position) {
        //显示学生信息还是老师信息
        final CurriculumItemData itemData = list.get(position);
        // Both root views are switched on every bind, because a recycled holder may have been
        // showing the other layout before.
        if (identityType == IDENTITY_TYPE_STUDENT) {
            holder.studentRootView.setVisibility(View.VISIBLE);
            holder.teacherRootView.setVisibility(View.GONE);

            //描述/申请更改老师按钮
            holder.studentDescribeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) clickListener.onDescribe(itemData.coachid);
                }
            });
            //进入课堂按钮
            holder.studentIntoTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All three conditions must hold to enter: roomid and submit_sig non-empty and
                    // is_allow equal to 1. For example, is_allow 0 becomes the string "0", fails
                    // the equals check and only shows the toast.
                    if (TextUtils.isEmpty(itemData.roomid) || TextUtils.isEmpty(itemData.submit_sig)
                            || !TextUtils.equals("1", itemData.is_allow + "")) {
                        AppUtils.ToastUtil.showToast(context, "教室暂未开放");
                        return;
                    }
                    // The exam link argument is always null from this list; the time, teacher and
                    // student entities are passed unchanged.
                    if (clickListener != null)
                        clickListener.onIntoClassroom(itemData.roomid, itemData.submit_sig,
                                null, itemData.stime, itemData.teacher, itemData.submit);
                }
            });
            //观看回放按钮
            holder.studentLookBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Playback needs both m3u8 addresses; the two mp4 addresses are forwarded even
                    // when empty.
                    if (TextUtils.isEmpty(itemData.aux_m3u8_url) || TextUtils.isEmpty(itemData.main_m3u8_url)) {
                        return;//没有直播回放
                    }
                    if (clickListener != null) clickListener.onPlayback(itemData.coachid, itemData.aux_mp4_url,
                            itemData.aux_m3u8_url, itemData.main_mp4_url, itemData.main_m3u8_url);
                }
            });
            //看评价按钮
            holder.studentLookEvaluateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) clickListener.onLookEvaluate(itemData.coachid);
                }
            });
            //评价按钮
            holder.studentIntoEvaluateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) clickListener.onToEvaluate(itemData.coachid);
                }
            });

            //进入个人详情
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In student mode the row opens the teacher's details, so itemData.teacher
                    // must be non-null; the avatar and nickname below depend on it too.
                    if (clickListener != null) clickListener.onItem(IDENTITY_TYPE_STUDENT, itemData.teacher.getUid());
                }
            });

            //头像
            Glide.with(context).load(itemData.teacher.getAvatar()).into(holder.studentIconImv);
            //昵称
            holder.studentNicknameTv.setText(itemData.teacher.getSname());
            //课时时间
            String timeText = "" + AppUtils.TimeUtil.timeStampFormat(itemData.stime, "MM月dd日 EEEE") +
                    " " + AppUtils.TimeUtil.timeStampFormat(itemData.stime, "HH:mm") + "-" +
                    AppUtils.TimeUtil.timeStampFormat(itemData.etime, "HH:mm");
            holder.studentStartTimeTv.setText("辅导时间：" + timeText);

            // Status 1 shows the enter button disabled with its hint, 2 shows it enabled only when
            // is_allow is non-zero, and 3 swaps it for playback and evaluation; any other status
            // value leaves these six views as they were.
            if (itemData.coach_status == 1) {
                //未开始
                holder.studentIntoTv.setVisibility(View.VISIBLE);
                holder.studentIntoHintTv.setVisibility(View.VISIBLE);
                holder.studentLookBackTv.setVisibility(View.GONE);
                holder.studentIntoTv.setEnabled(false);
                holder.studentLookEvaluateTv.setVisibility(View.GONE);
                holder.studentIntoEvaluateTv.setVisibility(View.GONE);
            } else if (itemData.coach_status == 2) {
                //进行中
                holder.studentIntoTv.setVisibility(View.VISIBLE);
                holder.studentLookBackTv.setVisibility(View.GONE);
                if (itemData.is_allow == 0) {
                    holder.studentIntoHintTv.setVisibility(View.VISIBLE);
                    holder.studentIntoTv.setEnabled(false);
                } else {
                    holder.studentIntoHintTv.setVisibility(View.GONE);
                    holder.studentIntoTv.setEnabled(true);
                }
                holder.studentLookEvaluateTv.setVisibility(View.GONE);
                holder.studentIntoEvaluateTv.setVisibility(View.GONE);
            } else if (itemData.coach_status == 3) {
                //已结束
                holder.studentIntoTv.setVisibility(View.GONE);
                holder.studentIntoHintTv.setVisibility(View.GONE);
                holder.studentLookBackTv.setVisibility(View.VISIBLE);
                // An empty or null grade_status shows the write-evaluation button; any other value
                // shows the view-evaluation button instead.
                if (TextUtils.isEmpty(itemData.grade_status)) {
                    holder.studentLookEvaluateTv.setVisibility(View.GONE);
                    holder.studentIntoEvaluateTv.setVisibility(View.VISIBLE);
                } else {
                    holder.studentLookEvaluateTv.setVisibility(View.VISIBLE);
                    holder.studentIntoEvaluateTv.setVisibility(View.GONE);
                }
                // The label uses the same two-m3u8 test as the playback click handler, so "暂无回放"
                // rows also ignore taps.
                if (TextUtils.isEmpty(itemData.aux_m3u8_url) || TextUtils.isEmpty(itemData.main_m3u8_url)) {
                    holder.studentLookBackTv.setText("暂无回放");
                } else {
                    holder.studentLookBackTv.setText("观看回放");//有回放
                }
            }
        } else if (identityType == IDENTITY_TYPE_TEACHER) {
            // Teacher mode shows the student side of the session, taken from itemData.submit,
            // which must therefore be non-null.
            holder.studentRootView.setVisibility(View.GONE);
            holder.teacherRootView.setVisibility(View.VISIBLE);
            //在线辅导按钮
            holder.teacherDescribeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) clickListener.onDescribe(itemData.coachid);
                }
            });
            //观看回放按钮
            holder.teacherLookBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(itemData.aux_m3u8_url) || TextUtils.isEmpty(itemData.main_m3u8_url)) {
                        return;//没有直播回放
                    }
                    if (clickListener != null) clickListener.onPlayback(itemData.coachid, itemData.aux_mp4_url,
                            itemData.aux_m3u8_url, itemData.main_mp4_url, itemData.main_m3u8_url);
                }
            });
            //看评价按钮
            holder.teacherLookEvaluateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) clickListener.onLookEvaluate(itemData.coachid);
                }
            });
            //进入个人详情
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the teacher identity together with the student's uid, the reverse
                    // pairing of the student branch.
                    if (clickListener != null) clickListener.onItem(IDENTITY_TYPE_TEACHER, itemData.submit.getUid());
                }
            });
            //头像
            Glide.with(context).load(itemData.submit.getAvatar()).into(holder.teacherIconImv);
            //昵称
            holder.teacherNicknameTv.setText(itemData.submit.getSname());
            //课时时间
            String timeText = "" + AppUtils.TimeUtil.timeStampFormat(itemData.stime, "MM月dd日 EEEE") +
                    " " + AppUtils.TimeUtil.timeStampFormat(itemData.stime, "HH:mm") + "-" +
                    AppUtils.TimeUtil.timeStampFormat(itemData.etime, "HH:mm");
            holder.teacherStartTimeTv.setText("辅导时间：" + timeText);
            // Statuses 1 and 2 mark the status label and describe button as selected, status 3
            // clears it, and only status 3 shows the playback button.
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
                    holder.teacherLookBackTv.setText("观看回放");//有回放
                }
            }
            // Unlike student mode, the view-evaluation button depends only on grade_status and not
            // on coach_status.
            if (TextUtils.isEmpty(itemData.grade_status)) {
                holder.teacherLookEvaluateTv.setVisibility(View.GONE);
            } else {
                holder.teacherLookEvaluateTv.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list as well as an empty one, so RecyclerView never triggers a bind
        // on a missing list.
        return (list != null && list.size() > 0) ? list.size() : 0;
    }


    @Override
    public void onClick(View v) {

    }
}

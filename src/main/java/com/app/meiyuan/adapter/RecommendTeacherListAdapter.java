/*
 * Feeds a RecyclerView of teacher cards from one layout, binding avatar, name, queue status,
 * identity marks, subject tags, correction count, school, intro, score and fee. Each bind stores
 * the teacher in the row's tag; the adapter is the row click listener and passes that teacher to
 * the listener set through setOnItemClickListener. The avatar gets its own handler on each bind,
 * which opens the teacher's profile for a logged-in user and the login flow otherwise.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.FufeiCorrectTeacherViewHolder;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.TuijianTeacherObject;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.ui.gongyong.IdentityController;
import com.app.meiyuan.util.NavigateUtil;
import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.util.List;

public class RecommendTeacherListAdapter extends RecyclerView.Adapter<FufeiCorrectTeacherViewHolder> implements View.OnClickListener{
    private List<TuijianTeacherObject.TeacherData> list;

    private LayoutInflater inflater;

    private Context context;

    public RecommendTeacherListAdapter(Context context, List<TuijianTeacherObject.TeacherData> list) {
        this.context = context;
        // The adapter keeps the caller's list object; getItemCount treats a null list as empty.
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public FufeiCorrectTeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_choose_teacher_layout, parent, false);
        FufeiCorrectTeacherViewHolder holder = new FufeiCorrectTeacherViewHolder(v);
        v.setOnClickListener(this);
        return holder;
    }
    //显示数据
    @Override
    public void onBindViewHolder(FufeiCorrectTeacherViewHolder holder, int position) {
        // Final so the avatar handler below can capture it; because a fresh handler is set on each
        // bind, a recycled holder always opens the teacher it now shows.
        final TuijianTeacherObject.TeacherData info = list.get(position);
        // The avatar loads through the application context, cropped by GlideCircleTransform, with
        // the default user drawable as placeholder.
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(info.avatar).transform(new GlideCircleTransform(context)).placeholder(R.drawable.user_default).into(holder.photo);
        holder.photo.setVisibility(View.VISIBLE);
        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountManager.getInstance().isLogin()) {
                    NavigateUtil.gotoUserInfo(context, info.uid, false);
                } else {
                    AccountManager.getInstance().gotoLogin(context);
                }
            }
        });
        if (info.sname != null) {
            holder.nick.setText(info.sname);
        } else {
            holder.nick.setText("");
        }
        // Status "2" and "3" each show a fixed label; "0" and any other status, null included,
        // show the queue count followed by the queue text.
        if ("0".equals(info.status)) {
            holder.queuenum.setText(info.queuenum+"人排队");
        } else if ("2".equals(info.status)) {
            holder.queuenum.setText("休息中");
        } else if ("3".equals(info.status)) {
            holder.queuenum.setText("忙碌中");
        } else {
            holder.queuenum.setText(info.queuenum+"人排队");
        }

        // ukind, ukind_verify and featureflag are parsed with Integer.valueOf, so each must hold
        // an integer string.
        IdentityController.setIdentityImage(holder.iv_v, holder.img_red, null, Integer.valueOf(info.ukind), Integer.valueOf(info.ukind_verify), Integer.valueOf(info.featureflag), 1);
        // Each subject flag has equals called on it, so it must be non-null; only "1" shows that
        // subject's tag.
        if (info.iscolor.equals("1")) {
            holder.tv_color.setVisibility(View.VISIBLE);
        } else {
            holder.tv_color.setVisibility(View.GONE);
        }
        if (info.issketch.equals("1")) {
            holder.tv_write.setVisibility(View.VISIBLE);
        } else {
            holder.tv_write.setVisibility(View.GONE);
        }
        if (info.isdrawing.equals("1")) {
            holder.tv_draw.setVisibility(View.VISIBLE);
        } else {
            holder.tv_draw.setVisibility(View.GONE);
        }
        if (info.isdesign.equals("1")) {
            holder.tv_design.setVisibility(View.VISIBLE);
        } else {
            holder.tv_design.setVisibility(View.GONE);
        }

        holder.checknum.setText("改画次数" + info.correctnum);
        if (TextUtils.isEmpty(info.school_name)){
            holder.tv_teacher_school.setVisibility(View.GONE);
        }else{
            holder.tv_teacher_school.setVisibility(View.VISIBLE);
            holder.tv_teacher_school.setText(info.school_name);
        }
        if (TextUtils.isEmpty(info.intro)) {
            holder.tv_desc.setVisibility(View.GONE);
        } else {
            holder.tv_desc.setVisibility(View.VISIBLE);
            holder.tv_desc.setText(info.intro);
        }
        // The score is hidden when it is empty or exactly "0" or "0.0"; any other text is shown as
        // written after the score label.
        if (TextUtils.isEmpty(info.avg_grade)||TextUtils.equals(info.avg_grade,"0")||TextUtils.equals(info.avg_grade,"0.0")) {
            holder.tv_score.setVisibility(View.GONE);
        } else {
            holder.tv_score.setVisibility(View.VISIBLE);
            holder.tv_score.setText("评分："+info.avg_grade);
        }
        // The price has two outcomes. An empty fee, or one whose value is not above zero such as
        // "0.00", shows the free label at 12 sp with the unit hidden. A positive fee shows the
        // amount at 20 sp with the per-time unit. A non-empty correct_fee must parse as a double.
        if (TextUtils.isEmpty(info.correct_fee)) {
            holder.correct_price.setText("免费");
            holder.correct_price.setTextSize(12);
            holder.unit_tv.setVisibility(View.GONE);
        } else {

            if (Double.valueOf(info.correct_fee) > 0) {
                // The fee shows as written, less trailing zeros, so "29.90" shows as ￥29.9.
                BigDecimal decimal = new BigDecimal(info.correct_fee);
                holder.correct_price.setText("￥" + decimal.stripTrailingZeros().toPlainString());
                holder.correct_price.setTextSize(20);
                holder.unit_tv.setVisibility(View.VISIBLE);
                holder.unit_tv.setText("/次");
            } else {
                holder.correct_price.setText("免费");
                holder.correct_price.setTextSize(12);
                holder.unit_tv.setVisibility(View.GONE);
            }

        }

        // onClick casts this tag back to TeacherData.
        holder.itemView.setTag(info);

    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a listener is set.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (TuijianTeacherObject.TeacherData) v.getTag());
        }
    }
    //单击事件监听
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, TuijianTeacherObject.TeacherData teacherdata);
    }
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * Replaces any earlier listener; passing null stops click delivery.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

}

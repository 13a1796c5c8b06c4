/*
 * Lists teachers offered for paid critique, and each row shows avatar, name, status badge,
 * identity icons, skill tags, critique count, intro and fee. onCreateViewHolder inflates rows with
 * the adapter as their click listener, onBindViewHolder fills them from a TeacherObject and stores
 * it as the row tag, and onClick passes that tag to the listener set through
 * setOnItemClickListener. Tapping the avatar opens the teacher's page when signed in, or the login
 * flow otherwise.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.FufeiCorrectTeacherViewHolder;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.FufeiTeacherListObject;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.ui.gongyong.IdentityController;
import com.app.meiyuan.util.NavigateUtil;
import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.util.List;

public class FufeiTeacherListAdapter extends RecyclerView.Adapter<FufeiCorrectTeacherViewHolder> implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private List<FufeiTeacherListObject.TeacherObject> list;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private int index;

    public FufeiTeacherListAdapter(Context context, List<FufeiTeacherListObject.TeacherObject> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public FufeiCorrectTeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_choose_teacher_layout, parent, false);
        FufeiCorrectTeacherViewHolder viewHolder = new FufeiCorrectTeacherViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FufeiCorrectTeacherViewHolder holder, int position) {
        final FufeiTeacherListObject.TeacherObject info = list.get(position);

        Glide.with(BaseApplication.getInstance().getApplicationContext())
                .load(info.avatar).transform(new GlideCircleTransform(context))
                .placeholder(R.drawable.user_default)
                .into(holder.photo);
        holder.photo.setVisibility(View.VISIBLE);
        // Login is checked when the avatar is tapped, not at bind time, so signing in after the
        // list appears takes effect without a rebind.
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
        // When sname is null the text is cleared, so a recycled row does not keep its earlier name.
        if (info.sname != null) {
            holder.nick.setText(info.sname);
        } else {
            holder.nick.setText("");
        }
        // Status 2 shows teacher_status_xx, 1 shows teacher_status_fm, and 0 or any other value
        // hides both; each branch sets both views so a recycled row loses its earlier badge.
        if (info.pay_teacher_status == 0){  //0未付费
            holder.teacher_status_xx.setVisibility(View.GONE);
            holder.teacher_status_fm.setVisibility(View.GONE);
        }else  if (info.pay_teacher_status == 2){
            holder.teacher_status_xx.setVisibility(View.VISIBLE);
            holder.teacher_status_fm.setVisibility(View.GONE);
        }else if (info.pay_teacher_status == 1){
            holder.teacher_status_xx.setVisibility(View.GONE);
            holder.teacher_status_fm.setVisibility(View.VISIBLE);
        }else {
            holder.teacher_status_xx.setVisibility(View.GONE);
            holder.teacher_status_fm.setVisibility(View.GONE);
        }
        IdentityController.setIdentityImage(holder.iv_v,holder.img_red,null,info.ukind,info.ukind_verify,info.featureflag,1);
//        设置能力
        if (info.getIscolor().equals("1")) {
            holder.tv_color.setVisibility(View.VISIBLE);
        } else {
            holder.tv_color.setVisibility(View.GONE);
        }

        if (info.getIssketch().equals("1")) {
            holder.tv_write.setVisibility(View.VISIBLE);
        } else {
            holder.tv_write.setVisibility(View.GONE);
        }

        if (info.getIsdrawing().equals("1")) {
            holder.tv_draw.setVisibility(View.VISIBLE);
        } else {
            holder.tv_draw.setVisibility(View.GONE);
        }

        if (info.getIsdesign().equals("1")) {
            holder.tv_design.setVisibility(View.VISIBLE);
        } else {
            holder.tv_design.setVisibility(View.GONE);
        }
        // A correctnum of 12 shows as 批改12幅.
        holder.checknum.setText("批改" + info.correctnum + "幅");
        holder.tv_desc.setText(info.intro);
        // The fee shows as written, less trailing zeros, so "29.90" shows as 29.9. A fee that
        // BigDecimal cannot parse throws NumberFormatException.
        BigDecimal correct_fee = new BigDecimal(info.correct_fee);
        // toPlainString avoids exponent form: "100" strips to 1E+2 but still prints as 100.
        holder.correct_price.setText(correct_fee.stripTrailingZeros().toPlainString());
        holder.itemView.setTag(info);
    }


    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (FufeiTeacherListObject.TeacherObject) v.getTag());
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, FufeiTeacherListObject.TeacherObject teacher);
    }
}

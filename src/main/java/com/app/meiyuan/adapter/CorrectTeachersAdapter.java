/*
 * Shows a list of teachers in a RecyclerView and starts a paid correction request for the chosen
 * one. onBindViewHolder fills each row with the avatar, skill tags, intro, queue, price and score,
 * plus one discount chip per coupon. The coupon list and coupon number are shared by every row. A
 * tap on the row's button goes through gotoCorrect, which opens FufeiWorkSubmitActivity with the
 * teacher's fields and the current coupon number as extras. A tap on the whole row goes to the
 * registered OnRecyclerViewItemClickListener, which finds the row's teacher through the view tag.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.CoachTeacherViewHolder;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.CorrectCouponItemData;
import com.app.meiyuan.bean.RedTeacherObject;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.ui.publish.FufeiWorkSubmitActivity;
import com.bumptech.glide.Glide;

import java.util.List;

public class CorrectTeachersAdapter extends RecyclerView.Adapter<CoachTeacherViewHolder>
        implements View.OnClickListener {
    /**
     * Held by reference as passed to the constructor; getItemCount treats a null list as empty.
     */
    private List<RedTeacherObject.TeacherObject> list;
    private LayoutInflater inflater;
    private Context context;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * couponList and couponNumber apply to all rows alike. They stay null and empty until
     * setCouponList is called.
     */
    private List<CorrectCouponItemData> couponList;
    private String couponNumber  = "";

    public CorrectTeachersAdapter(Context context,List<RedTeacherObject.TeacherObject> teacherslist){
        this.context=context;
        this.list=teacherslist;
        inflater = LayoutInflater.from(context);
    }
    /**
     * Replaces the coupons for every row and rebinds all of them, so rows already on screen redraw
     * their coupon strip.
     */
    public void setCouponList(List<CorrectCouponItemData> couponList, String couponNumber) {
        this.couponList = couponList;
        this.couponNumber = couponNumber;
        notifyDataSetChanged();
    }
    @Override
    public CoachTeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_correct_teacher_layout, parent, false);
        CoachTeacherViewHolder viewHolder = new CoachTeacherViewHolder(convertView);
        // The adapter itself handles clicks on every row's root view. onClick finds the row's data
        // through the tag set at the end of onBindViewHolder.
        convertView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CoachTeacherViewHolder viewHolder, int position) {
        // Final so that the button listener created below captures this row's teacher.
        final RedTeacherObject.TeacherObject info=list.get(position);
        Glide.with(BaseApplication.getInstance().getApplicationContext())
                .load(info.getAvatar())
                .transform(new GlideCircleTransform(context))
                .placeholder(R.drawable.user_default)
                .into(viewHolder.teacherIcon);

        viewHolder.teacherIcon.setVisibility(View.VISIBLE);
        if (couponList != null && couponList.size() > 0) {
            // Holders are recycled, so the chips from an earlier bind must be removed first or
            // they would pile up. Every row gets the same chips; for example, a discount of 5
            // gives "减5元".
            viewHolder.coupon_item_content_view.removeAllViews();
            for (int q = 0; q < couponList.size(); q++) {
                View view = inflater.inflate(R.layout.item_teacher_list_correct_coupon_layout, null, false);
                TextView couponTV = (TextView) view.findViewById(R.id.coupon_tv);
                couponTV.setText("减" + couponList.get(q).getDiscount() + "元");
                viewHolder.coupon_item_content_view.addView(view);
            }
            viewHolder.coupon_content_view.setVisibility(View.VISIBLE);
        } else {
            viewHolder.coupon_content_view.setVisibility(View.GONE);
        }

        if(info.getSname()!=null) {
            viewHolder.teacherName.setText(info.getSname());
        }
        // Status "2" and "3" disable the button with their own labels. Status "0" and any other
        // value, including null, enable it with the same label.
        if("0".equals(info.status)){
            viewHolder.correctBtn.setText("立即改画");
            viewHolder.correctBtn.setEnabled(true);
        }else if("2".equals(info.status)){
            viewHolder.correctBtn.setText("休息中");
            viewHolder.correctBtn.setEnabled(false);
        }else if("3".equals(info.status)){
            viewHolder.correctBtn.setText("忙碌中");
            viewHolder.correctBtn.setEnabled(false);
        }else{
            viewHolder.correctBtn.setText("立即改画");
            viewHolder.correctBtn.setEnabled(true);
        }
        // A new listener is set on each bind so that a recycled holder starts the request for its
        // current teacher.
        viewHolder.correctBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCorrect(info);
            }
        });

        // Each skill tag shows only when its flag is exactly "1"; null or any other value hides
        // it.
        if(info.getIscolor()==null||!info.getIscolor().equals("1")){
            viewHolder.tvColor.setVisibility(View.GONE);
        }else{
            viewHolder.tvColor.setVisibility(View.VISIBLE);
        }

        if(info.getIssketch()==null||!info.getIssketch().equals("1")){
            viewHolder.tvWrite.setVisibility(View.GONE);
        }else{
            viewHolder.tvWrite.setVisibility(View.VISIBLE);
        }

        if(info.getIsdrawing()==null||!info.getIsdrawing().equals("1")){
            viewHolder.tvDraw.setVisibility(View.GONE);
        }else{
            viewHolder.tvDraw.setVisibility(View.VISIBLE);
        }
        if(info.getIsdesign()==null||!info.getIsdesign().equals("1")){
            viewHolder.tvDesign.setVisibility(View.GONE);
        }else{
            viewHolder.tvDesign.setVisibility(View.VISIBLE);
        }

        if(TextUtils.isEmpty(info.getIntro())){
            viewHolder.teacherDesc.setVisibility(View.GONE);
        }else{
            viewHolder.teacherDesc.setVisibility(View.VISIBLE);
            viewHolder.teacherDesc.setText(info.getIntro());
        }
        viewHolder.correctNum.setText("批改次数："+info.getCorrectnum());

        // INVISIBLE rather than GONE keeps the layout space. An empty queue or "0" hides it, and
        // "3" shows "3人排队".
        if(TextUtils.isEmpty(info.queuenum)||TextUtils.equals(info.queuenum,"0")){
            viewHolder.waitNum.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.waitNum.setVisibility(View.VISIBLE);
            viewHolder.waitNum.setText(info.queuenum+"人排队");
        }

        // The fee is parsed as a decimal. "12.5" shows "￥12.5/次" at 20sp, while an empty fee, "0"
        // or a negative value shows the free label at 12sp with no suffix.
        if(TextUtils.isEmpty(info.correct_fee)){
            viewHolder.priceTv.setText("免费");
            viewHolder.priceTv.setTextSize(12);
            viewHolder.durationTv.setVisibility(View.GONE);
        }else{
            if(Double.valueOf(info.correct_fee)>0){
                viewHolder.durationTv.setVisibility(View.VISIBLE);
                viewHolder.priceTv.setTextSize(20);
                viewHolder.priceTv.setText("￥"+info.correct_fee);
                viewHolder.durationTv.setText("/次");
            }else{
                viewHolder.priceTv.setText("免费");
                viewHolder.priceTv.setTextSize(12);
                viewHolder.durationTv.setVisibility(View.GONE);
            }
        }

        // The score is blanked for null, the literal text "null", "0" and "0.0"; "4.5" shows
        // "评分：4.5".
        if(info.getAvg_grade()!=null&&!TextUtils.equals(info.getAvg_grade(),"null")
            &&!TextUtils.equals(info.getAvg_grade(),"0")&&!TextUtils.equals(info.getAvg_grade(),"0.0")) {
            viewHolder.teacherScore.setText("评分：" + info.getAvg_grade());
        }else{
            viewHolder.teacherScore.setText("");
        }

        // Read back by onClick to pass this row's teacher to the item listener.
        viewHolder.itemView.setTag(info);
    }

    @Override
    public void onClick(View v) {
        // Without a registered listener, row taps are ignored.
        if(mOnItemClickListener!=null){
            RedTeacherObject.TeacherObject teacherObject=(RedTeacherObject.TeacherObject) v.getTag();
            mOnItemClickListener.onItemClick(v,teacherObject);
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        return list!=null?list.size():0;
    }

    /**
     * RecyclerView 的 item 点击事件的接口
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, RedTeacherObject.TeacherObject data);
    }
    /**
     * Checks login first: a logged-out user is sent to login and nothing more happens. A null
     * teacher is also ignored. The intent carries the teacher fields and the shared coupon number,
     * with fromwhere fixed at 5. The attached bundle is empty.
     */
    private void gotoCorrect(RedTeacherObject.TeacherObject info){
        if( !AccountManager.getInstance().isLogin()){
            AccountManager.getInstance().gotoLogin(context);
            return;
        }
        if(info==null){
            return;
        }

        Intent intent = new Intent(context, FufeiWorkSubmitActivity.class);
        Bundle mBundle = new Bundle();
        intent.putExtra("teacher_id", info.uid);
        intent.putExtra("couponNumber", couponNumber);
        intent.putExtra("teacher_name", info.sname);
        intent.putExtra("teacher_v", info.ukind);
        intent.putExtra("teacher_red", info.featureflag);
        intent.putExtra("teacher_avater", info.avatar);
        // The fee is read as a decimal and sent as a whole number: "12" sends 12 and "12.5"
        // sends 12. An empty or null fee sends 0.
        if (!TextUtils.isEmpty(info.correct_fee) && info.correct_fee!=null) {
            intent.putExtra("correct_fee", Double.valueOf(info.correct_fee).intValue());
        } else {
            intent.putExtra("correct_fee", 0);
        }
        intent.putExtra("issketch", info.issketch);
        intent.putExtra("isdrawing", info.isdrawing);
        intent.putExtra("iscolor", info.iscolor);
        intent.putExtra("isdesign", info.isdesign);
        intent.putExtra("fromwhere", 5);
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }
}

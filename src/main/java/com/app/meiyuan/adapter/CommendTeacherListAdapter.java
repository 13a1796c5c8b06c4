package com.app.meiyuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.FufeiCorrectTeacherViewHolder;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.CommendTeacherInfo;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.mvp.framework.ui.personal.TeacherInformationActivity;
import com.app.meiyuan.ui.gongyong.IdentityController;
import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.util.List;

/**
 * 老师列表适配器
 */
public class CommendTeacherListAdapter extends RecyclerView.Adapter<FufeiCorrectTeacherViewHolder>
		implements
		View.OnClickListener {
	private List<CommendTeacherInfo.DataBean.DefaultCorrectBean> list;
	private LayoutInflater inflater;
	private Context context;
	private int index;
	private  OnRecyclerViewItemClickListener mOnItemClickListener = null;
	public CommendTeacherListAdapter(Context context,  List<CommendTeacherInfo.DataBean.DefaultCorrectBean> list) {
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public FufeiCorrectTeacherViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
		View root = inflater.inflate(R.layout.item_choose_teacher_layout, parent, false);
		FufeiCorrectTeacherViewHolder holder = new FufeiCorrectTeacherViewHolder(root);
		root.setOnClickListener(this);
		return holder;
	}

	@Override
	public void onBindViewHolder(FufeiCorrectTeacherViewHolder holder,  int position) {
		CommendTeacherInfo.DataBean.DefaultCorrectBean info = list.get(position);

		Glide.with(BaseApplication.getInstance().getApplicationContext())
				.load(info.avatar)
				.transform(new GlideCircleTransform(context))
				.placeholder(R.drawable.user_default)
				.into(holder.photo);
		holder.photo.setVisibility(View.VISIBLE);
		holder.photo.setOnClickListener(new View.OnClickListener() {//去老师详情界面
			@Override
			public void onClick(View view) {
				boolean isLogin = AccountManager.getInstance().isLogin();
				if (isLogin) {
					Intent intent = new Intent(context, TeacherInformationActivity.class);
					intent.putExtra("teacherUid",info.getUid());
					intent.putExtra("teacherName",info.getSname());
					context.startActivity(intent);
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
		//状态设置
		if ("0".equals(info.status)) {
			holder.queuenum.setText(info.queuenum+"人排队");//排队人数
		} else if ("2".equals(info.status)) {
			holder.queuenum.setText("休息中");
		} else if ("3".equals(info.status)) {
			holder.queuenum.setText("忙碌中");
		}else {
			holder.queuenum.setText(info.queuenum+"人排队");//排队人数
		}
		//老师头像对应的图标
		String ukind = TextUtils.isEmpty(info.ukind) ? "-1" : info.ukind;
		String ukindVerify = TextUtils.isEmpty(info.ukind_verify) ? "-1" : info.ukind_verify;
		String featureflag = TextUtils.isEmpty(info.featureflag) ?  "-1" : info.featureflag;
		IdentityController.setIdentityImage(
				holder.iv_v,
				holder.img_red
				, null
				, Integer.valueOf(ukind)
				, Integer.valueOf(ukindVerify)
				, Integer.valueOf(featureflag)
				, 1);

		if (info.getIscolor().equals("1")) {
			holder.tv_color.setVisibility(View.VISIBLE);
		}else {
			holder.tv_color.setVisibility(View.GONE);
		}
		//是否速写
		if (info.getIssketch().equals("1")) {
			holder.tv_write.setVisibility(View.VISIBLE);
		}else {
			holder.tv_write.setVisibility(View.GONE);
		}
		if (info.getIsdrawing().equals("1")) {
			holder.tv_draw.setVisibility(View.VISIBLE);
		}else {
			holder.tv_draw.setVisibility(View.GONE);
		}
		//是否设计
		if (info.getIsdesign().equals("1")) {
			holder.tv_design.setVisibility(View.VISIBLE);
		}else {
			holder.tv_design.setVisibility(View.GONE);
		}

		holder.checknum.setText("改画次数"+info.correctnum);
		//毕业院校
		if (TextUtils.isEmpty(info.school_name)){
			holder.tv_teacher_school.setVisibility(View.GONE);
		}else {
			holder.tv_teacher_school.setVisibility(View.VISIBLE);
			holder.tv_teacher_school.setText(info.school_name);
		}
		//老师简介
		if (TextUtils.isEmpty(info.intro)){
			holder.tv_desc.setVisibility(View.GONE);
		}else {
			holder.tv_desc.setVisibility(View.VISIBLE);
			holder.tv_desc.setText(info.intro);
		}
		//老师评分
		holder.tv_score.setText("评分："+info.getAvg_grade());
		if (TextUtils.isEmpty(info.correct_fee)){
			holder.correct_price.setText("免费");
			holder.correct_price.setTextSize(12);
			holder.unit_tv.setVisibility(View.GONE);
		}else {
			BigDecimal decimal = new BigDecimal(info.correct_fee);
			if (Double.valueOf(info.correct_fee) > 0) {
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
		holder.itemView.setTag(info);

	}
	@Override
	public void onClick(View view) {
		if (mOnItemClickListener != null) {
			mOnItemClickListener.onItemClick(view , (CommendTeacherInfo.DataBean.DefaultCorrectBean)view.getTag());
		}

	}
	public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
		this.mOnItemClickListener = listener;
	}
	@Override
	public int getItemCount() {
		return list != null ? list.size(): 0;
	}
	public interface OnRecyclerViewItemClickListener {
		void onItemClick(View view , CommendTeacherInfo.DataBean.DefaultCorrectBean info);
	}
}

/*
 * Holds one correction request record as public mutable fields that other code reads and writes
 * directly. It has no methods; the only nested type is the EvaluateContent holder. Several values
 * appear twice in different forms, such as id strings next to the objects they name and a raw time
 * next to a formatted one. Nothing here keeps each pair in step.
 */
package com.app.meiyuan.bean;

import com.app.meiyuan.mvp.pojo.UserInfoData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 批改相关具体信息结构
 */
public class CorrectObject implements Serializable {

	// 批改编号
	public String correctid;

	// 作品编号
	public String tid;

	// 发起申请用户的标识
	public String submituid;

	// 接收申请老师的标识
	public String teacheruid;

	// 申请状态
	public int status;

	// 申请标题
	public String title;

	// 申请描述
	public String content;

	public String majorcmt_id;

	/**
	 * pointcmt_ids is one String, while pointcmt below is a list of Pointcmt.Data. This class does
	 * not split or join between them.
	 */
	public String pointcmt_ids;

	// 老师默认收币数
	public int rewardnum;

	// 订单生成时间
	public String ctime;

	// 提交的草图示例的编号
	public String source_pic_rid;

	// 规范性图示例的编号
	public String example_pics;
	
	// 批改列表优先推荐课程id列表
	public String recommend_courseids;

	// 推荐主要问题评价列表
	public ArrayList<Pointcmt.Data> pointcmt;
	public Pointcmt.Data majorcmt;

	public ArrayList<MyCorrectionObject.PicObject> example_pic;

	// 点评日期
	public String correct_time;
	// 点评日期转换
	public String correct_time_format;
	// 申请日期
	public String ctime_format;

	// 草图信息
	public MyCorrectionObject.PicObject source_pic;

	// 点评信息
	public MyCorrectionObject.PicObject correct_pic;
	public String correct_info;

	public String correct_pic_rid;
	public String correct_title;

	// 标签列表
	public String grade_tags;
	public String grade_tags_name;

	public String correct_fee;

	public String score;
	public String share_url;
	public String is_anonymity;// 是否匿名
	public EvaluateContent correct_comment_info;// 点评评价

	public UserInfoObject.UserInfoContent teacher_info;
	public WorksDetailObject.WorksContent tweet_info;
	public UserInfoObject.UserInfoContent submit_info;
	
	public String week_rank_num;
	public int week_rank;
	public ArrayList<UserInfoData> fav_users;
	public String fav_count;

	public int fav;



	/**
	 * The only field given an explicit initial value, and that value is false.
	 */
	public boolean isCorrect = false;

	public String ranktype;
	public String is_show_rank_logo;



	public String refuse_reason;// 拒绝原因
	public String refuse_reasonid;// 拒绝原因id

	public String follow_type;// 是否关注
	public ArrayList<CapacityModel> capacity_model;// 绘画能力

	public String teacher_correct_pic_num;// 画画作品数

	public String f_catalog_id;

	public String grade_status;

	public String student_reasondesc;


	public static class EvaluateContent implements Serializable {
		public long cid;
		public String content;
	}

}

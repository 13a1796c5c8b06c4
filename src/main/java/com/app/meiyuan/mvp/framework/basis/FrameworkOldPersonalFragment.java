/*
 * Builds the personal page: it inflates activity_personal, wires several icon grids and header
 * views, and sends each tap to another screen, often after clearing a red-dot counter first. Data
 * arrives mainly through EventBus: an AccountObtainEvent fills the header and, from the user's
 * featureflag, ukind, ukind_verify and role_type, picks which grids and menu items appear. Two
 * network checks can then widen the bottom and top menus. Red-dot counts live as JSON under the
 * "pushRedNumObject" key in BaseApplication; tap handlers zero one counter, write the JSON back
 * and post a PushRedDotObject. Push events, returning from a started activity and re-showing the
 * fragment all redraw the adapters. Click listeners index the label arrays tvNames, names and
 * correct_names, so those arrays must be filled and in step with the adapters before taps arrive.
 */
package com.app.meiyuan.mvp.framework.basis;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.AccountObtainEvent;
import com.app.meiyuan.account.RefreshRedPointEvent;
import com.app.meiyuan.adapter.PersonalCategoryAdapter;
import com.app.meiyuan.adapter.PersonalCorrectAdapter;
import com.app.meiyuan.adapter.PersonalCorrectitemAdapter;
import com.app.meiyuan.adapter.UserClassifyAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.OneOnOneIsHaveBean;
import com.app.meiyuan.bean.RedNumObject;
import com.app.meiyuan.bean.SplashAdObject;
import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.mvp.framework.bean.LiveIsHaveBean;
import com.app.meiyuan.mvp.framework.event.VipInfoEvent;
import com.app.meiyuan.mvp.framework.ui.badge.BadgeListActivity;
import com.app.meiyuan.mvp.framework.ui.live.StudentAddressManagerActivity;
import com.app.meiyuan.mvp.framework.ui.live.TeacherLiveListActivity;
import com.app.meiyuan.mvp.framework.ui.personal.IncomeMvpActivity;
import com.app.meiyuan.mvp.framework.ui.personal.MeCoinActivity;
import com.app.meiyuan.mvp.framework.ui.personal.MeCollectionMvpActivity;
import com.app.meiyuan.mvp.framework.ui.personal.vip.MeVipActivity;
import com.app.meiyuan.mvp.framework.ui.plan.PlanMoreLessonActivity;
import com.app.meiyuan.mvp.framework.ui.tutoring.MeCurriculumActivity;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.push.PushEventObject;
import com.app.meiyuan.push.PushManager;
import com.app.meiyuan.push.PushRedDotObject;
import com.app.meiyuan.ui.gongyong.IdentityController;
import com.app.meiyuan.ui.personal.FeedBackActivity;
import com.app.meiyuan.ui.personal.InvitationActivity;
import com.app.meiyuan.ui.personal.ModifyUserInfoActivity;
import com.app.meiyuan.ui.personal.MyCoupionActivity;
import com.app.meiyuan.ui.personal.MyFansActivity;
import com.app.meiyuan.ui.personal.MyFollowActivity;
import com.app.meiyuan.ui.personal.MyLessonActivity;
import com.app.meiyuan.ui.personal.MyOrderActivity;
import com.app.meiyuan.ui.personal.MyWorkActivity;
import com.app.meiyuan.ui.personal.SettingActivity;
import com.app.meiyuan.ui.personal.download.MyDownloadActivity;
import com.app.meiyuan.ui.personal.group.MyGroupActivity;
import com.app.meiyuan.ui.personal.materialalbum.MyImageExampleActivity;
import com.app.meiyuan.ui.personal.msg.LetterListActivity;
import com.app.meiyuan.ui.personal.student_my_correct_list.StudentCorrectListActivity;
import com.app.meiyuan.ui.personal.teacher_my_correct_list.TeacherCorrectListActivity;
import com.app.meiyuan.util.ACache;
import com.app.meiyuan.util.MsgNumUtil;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.widgets.GrapeGridView;
import com.app.meiyuan.widgets.meiyuanuiemoji.EmojiParser;
import com.app.meiyuan.widgets.meiyuanuiemoji.ParseEmojiMsgUtil;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Overrides BaseFragment's layout hook and post-inflation callback, and acts as the single click
 * listener for the header, title bar and text rows, dispatching in onClick by view id.
 */
public class FrameworkOldPersonalFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Labels and icons for the bottom classify grid (gridview). showStudentMenu or updateUI
     * replaces both together. The grid's click listener switches on tvNames[position], so both
     * arrays must have the same order and length as the adapter built from them.
     */
    private String[] tvNames = null;
    private int[] tvIcons = null;

    /**
     * Adapter of the bottom classify grid. It is rebuilt whenever tvNames changes, and
     * updateRedPoint and onActivityResult redraw it when it is non-null.
     */
    private UserClassifyAdapter adapter;
    private PersonalCategoryAdapter personalCategoryAdapter;

    /**
     * Backing list of the category grid (grid_view). updateUI clears this same list instance and
     * refills it from the cached "correct_count" JSON, so the adapter holding it only needs
     * notifyDataSetChanged instead of being recreated.
     */
    private List<UserInfoObject.CorrectCount> mCategoryList;

    /**
     * Adapter for the two-item income grid, created once in initView.
     */
    private PersonalCorrectitemAdapter incomeAdapter;


    private ImageView photo;
    private TextView fans_num;
    private TextView attention_num;
    private TextView nameText;
    private TextView ll_mine_friends;
    private TextView ll_mine_gold;
    /**
     * Labels and icons for the top menu grid (gv_correct_grid), set by showStudentMenuTop. The
     * grid listener matches names[position], so a tap reaches a case only when that label is
     * present in the array.
     */
    private String[] names = null;
    /**
     * Labels read by the gv_correct click listener; it is indexed by the tapped position, so it
     * has to line up with that grid's adapter.
     */
    private String[] correct_names = null;
    private int[] correct_icons = null;
    private int[] icons = null;
    private GrapeGridView gridview;
    private GrapeGridView gv_correct;
    private TextView tv_mine_verson;
    private TextView tv_mine_setting;
    private TextView tv_mine_record;
    private TextView tv_mine_null;
    private TextView tv_null;
    private GrapeGridView gv_correct_income;
    private TextView tv_correct;
    private View tv_correct_line;
    private TextView line;
    private TextView string1;
    private TextView string2;
    private TextView string3;
    private LinearLayout top_item;
    private PersonalCorrectitemAdapter mAdapter;
    private PersonalCorrectAdapter mCorrectAdapter;
    private View tv_correct_income_line;
    private GrapeGridView gv_correct_grid;
    private GrapeGridView grid_view;
    private LinearLayout ll_correct_grid;

    @BindView(R.id.app_bar_status_height_view)
    View statusHeightView;
    private ImageView userinfo_bg;
    private ImageView iv_mine_cam;
    private ImageView iv_mine_vip;
    private ImageView iv_redpen;
    private ImageView iv_press;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_personal;
    }

    @Override
    protected void onAfterSetView(View view) {
        initViewDimensions();
        initView(view);
    }

    /**
     * Looks up views, installs fixed adapters for the category and income grids, and attaches one
     * item listener per grid. The classify grid and the top menu grid get no adapter here.
     * showStudentMenu, showStudentMenuTop and updateUI install theirs later, which is also when
     * the label arrays their listeners index are filled.
     */
    private void initView(View v) {
        TextView view = (TextView) v.findViewById(R.id.tv_titlebar_title);
        view.setText("我的");
        v.findViewById(R.id.rl_mine_head).setOnClickListener(this);
        ll_correct_grid = (LinearLayout) v.findViewById(R.id.ll_correct_grid);
        gv_correct_grid = (GrapeGridView) v.findViewById(R.id.gv_correct_grid);
        grid_view = (GrapeGridView) v.findViewById(R.id.grid_view);
        gv_correct = (GrapeGridView) v.findViewById(R.id.gv_correct);
        gv_correct_income = (GrapeGridView) v.findViewById(R.id.gv_correct_income);
        // Created empty here and shared with personalCategoryAdapter; updateUI fills it later in
        // place.
        mCategoryList = new ArrayList<>();
        personalCategoryAdapter = new PersonalCategoryAdapter(getContext(), mCategoryList, 0);
        grid_view.setAdapter(personalCategoryAdapter);

        // Labels and drawables are passed as parallel arrays: index 0 is gold, index 1 is VIP.
        incomeAdapter = new PersonalCorrectitemAdapter(getContext(), new String[]{"金币", "会员"}, new int[]{R.drawable.ic_jinbi, R.drawable.ic_me_vip});
        gv_correct_income.setAdapter(incomeAdapter);
        // Dispatches by the label at the tapped position rather than by position, so reordering
        // names in showStudentMenuTop does not change which screen a label opens. Example: with
        // the live entry enabled, names has five entries and position 4 yields "直播", which opens
        // TeacherLiveListActivity.
        gv_correct_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (names[position]) {
                    case "勋章":
                        Intent intent4 = new Intent().setClass(getContext(), BadgeListActivity.class);
                        startActivityForResult(intent4, 1);
                        break;
                    case "课程表":
                        UMEventActionUtils.uMEventAction(getContext(),"click_personal_course_button");
                        Intent intent3 = new Intent(getContext(), MeCurriculumActivity.class);
                        startActivity(intent3);
                        break;
                    case "我的1v1":
                        Intent planMoreIntent = new Intent(getContext(), PlanMoreLessonActivity.class);
                        startActivity(planMoreIntent);
                        break;
                    case "会员":
                        Intent intent = new Intent(getContext(), MeVipActivity.class);
                        startActivity(intent);
                        break;
                    case "优惠券":
                        UMEventActionUtils.uMEventAction(getContext(), "click_me_ticket_button");
                        // Clears the coupon red dot by parsing the stored JSON, zeroing the coupon
                        // counter, writing the JSON back and recounting the rest. Example: coupon
                        // num 3 and other counters summing to 2 leave a total of 2, so
                        // PushRedDotObject(false) is posted. With no other counts the total is 0
                        // and true is posted. If nothing parses or data is null, no event is
                        // posted and the screen still opens.
                        RedNumObject m = JSONObject.parseObject(BaseApplication.getInstance().getData("pushRedNumObject"), RedNumObject.class);
                        if (m != null && m.data != null) {
                            // Only positive counts are reset; zero or negative values are written
                            // back unchanged.
                            if (m.data.coupon_msg.num > 0) {
                                m.data.coupon_msg.num = 0;
                            }
                            BaseApplication.getInstance().setData("pushRedNumObject", JSON.toJSONString(m));
                            int sum = MsgNumUtil.getMsgCount(m);
                            if (sum > 0) {
                                EventBus.getDefault().post(new PushRedDotObject(false));
                            } else {
                                EventBus.getDefault().post(new PushRedDotObject(true));
                            }
                        }
                        Intent intent11 = new Intent()
                                .setClass(getContext(), MyCoupionActivity.class);
                        // Started for a result with request code 1, so returning from the coupon
                        // list runs onActivityResult, which requests fresh red-dot data and
                        // redraws the grids.
                        startActivityForResult(intent11, 1);
                        break;
                    case "订单":
                        UMEventActionUtils.uMEventAction(getContext(), "click_me_order_button");
                        // Same clearing sequence as the coupon case, applied to the group-buy
                        // counter before the order list opens.
                        RedNumObject s = JSONObject.parseObject(BaseApplication.getInstance().getData("pushRedNumObject"), RedNumObject.class);
                        if (s != null && s.data != null) {
                            if (s.data.groupbuy_msg.num > 0) {
                                s.data.groupbuy_msg.num = 0;
                            }
                            BaseApplication.getInstance().setData("pushRedNumObject", JSON.toJSONString(s));
                            int sum = MsgNumUtil.getMsgCount(s);
                            if (sum > 0) {
                                EventBus.getDefault().post(new PushRedDotObject(false));
                            } else {
                                EventBus.getDefault().post(new PushRedDotObject(true));
                            }
                        }
                        Intent intent12 = new Intent()
                                .setClass(getContext(), MyOrderActivity.class);
                        startActivityForResult(intent12, 1);
                        break;
                    case "直播":
                        Intent intent2 = new Intent(getContext(), TeacherLiveListActivity.class);
                        startActivity(intent2);
                        break;
                    case "地址管理":
                        Intent intent5 = new Intent(getContext(), StudentAddressManagerActivity.class);
                        startActivity(intent5);
                        break;
                    case "我的批改":
                        Intent intent47 = new Intent(getContext(), StudentCorrectListActivity.class);
                        // Type id "0" with the title "我的批改" opens the correction list for this
                        // entry; the category grid passes "1", "2", "4" or "5" instead.
                        intent47.putExtra("maintypeid", "0");
                        intent47.putExtra("name", "我的批改");
                        startActivity(intent47);
                        break;
                }
            }

        });

        // The category grid dispatches by position. Each case clears the counter whose suffix
        // equals the type id it passes: position 0 clears num_4 and sends "4", 1 clears num_5 and
        // sends "5", 2 clears num_1 and sends "1", 3 clears num_2 and sends "2". Positions past 3
        // match no case and do nothing.
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        UMEventActionUtils.uMEventAction(getContext(), "click_me_correct_drawing_button");
                        RedNumObject m = JSONObject.parseObject(BaseApplication.getInstance().getData("pushRedNumObject"), RedNumObject.class);

                        if (m != null && m.data != null) {
                            if (m.data.correct_msg.num_4 > 0) {
                                m.data.correct_msg.num_4 = 0;
                            }
                            // The recount uses the object with num_4 already zeroed, so the posted
                            // flag reflects the counts after this tap.
                            int sum = MsgNumUtil.getMsgCount(m);
                            if (sum > 0) {
                                EventBus.getDefault().post(new PushRedDotObject(false));
                            } else {
                                EventBus.getDefault().post(new PushRedDotObject(true));
                            }
                        }
                        BaseApplication.getInstance().setData("pushRedNumObject", JSON.toJSONString(m));

                        Intent intent47 = new Intent(getContext(), StudentCorrectListActivity.class);
                        intent47.putExtra("maintypeid", "4");
                        intent47.putExtra("name", "素描");
                        startActivity(intent47);
                        // Redraws the category grid after the stored counter changed; the list
                        // contents themselves are unchanged.
                        personalCategoryAdapter.notifyDataSetChanged();
                        break;
                    case 1:
                        UMEventActionUtils.uMEventAction(getContext(), "click_me_correct_sketch_button");
                        RedNumObject m5 = JSONObject.parseObject(BaseApplication.getInstance().getData("pushRedNumObject"), RedNumObject.class);

                        if (m5 != null && m5.data != null) {
                            if (m5.data.correct_msg.num_5 > 0) {
                                m5.data.correct_msg.num_5 = 0;
                            }
                            BaseApplication.getInstance().setData("pushRedNumObject", JSON.toJSONString(m5));
                            int sum = MsgNumUtil.getMsgCount(m5);
                            if (sum > 0) {
                                EventBus.getDefault().post(new PushRedDotObject(false));
                            } else {
                                EventBus.getDefault().post(new PushRedDotObject(true));
                            }
                        }
                        personalCategoryAdapter.notifyDataSetChanged();
                        Intent intent471 = new Intent(getContext(), StudentCorrectListActivity.class);
                        intent471.putExtra("maintypeid", "5");
                        intent471.putExtra("name", "速写");
                        startActivity(intent471);
                        break;
                    case 2:
                        UMEventActionUtils.uMEventAction(getContext(), "click_me_correct_colour_button");
                        RedNumObject m2 = JSONObject.parseObject(BaseApplication.getInstance().getData("pushRedNumObject"), RedNumObject.class);

                        if (m2 != null && m2.data != null) {
                            if (m2.data.correct_msg.num_1 > 0) {
                                m2.data.correct_msg.num_1 = 0;
                            }
                            BaseApplication.getInstance().setData("pushRedNumObject", JSON.toJSONString(m2));
                            int sum = MsgNumUtil.getMsgCount(m2);
                            if (sum > 0) {
                                EventBus.getDefault().post(new PushRedDotObject(false));
                            } else {
                                EventBus.getDefault().post(new PushRedDotObject(true));
                            }
                        }
                        personalCategoryAdapter.notifyDataSetChanged();
                        Intent intent472 = new Intent(getContext(), StudentCorrectListActivity.class);
                        intent472.putExtra("maintypeid", "1");
                        intent472.putExtra("name", "色彩");
                        startActivity(intent472);
                        break;
                    case 3:
                        UMEventActionUtils.uMEventAction(getContext(), "click_me_correct_design_button");
                        RedNumObject m3 = JSONObject.parseObject(BaseApplication.getInstance().getData("pushRedNumObject"), RedNumObject.class);

                        if (m3 != null && m3.data != null) {
                            if (m3.data.correct_msg.num_2 > 0) {
                                m3.data.correct_msg.num_2 = 0;
                            }
                            BaseApplication.getInstance().setData("pushRedNumObject", JSON.toJSONString(m3));
                            int sum = MsgNumUtil.getMsgCount(m3);
                            if (sum > 0) {
                                EventBus.getDefault().post(new PushRedDotObject(false));
                            } else {
                                EventBus.getDefault().post(new PushRedDotObject(true));
                            }
                        }
                        personalCategoryAdapter.notifyDataSetChanged();
                        Intent intent473 = new Intent(getContext(), StudentCorrectListActivity.class);
                        intent473.putExtra("maintypeid", "2");
                        intent473.putExtra("name", "设计");
                        startActivity(intent473);
                        break;

                }
            }
        });

        // Handles the gv_correct grid by label, like the top grid. The 批改任务 case clears
        // correct_msg.num with the same read, zero, write, recount and post sequence before
        // opening the teacher correction list.
        gv_correct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (correct_names[position]) {
                    case "批改任务":
                        MobclickAgent.onEvent(getContext(), "click_myCorrection");
                        RedNumObject m = JSONObject.parseObject(BaseApplication.getInstance().getData("pushRedNumObject"), RedNumObject.class);
                        if (m != null && m.data != null) {
                            if (m.data.correct_msg.num > 0) {
                                m.data.correct_msg.num = 0;
                            }
                            // Written back before recounting, so the stored JSON and the posted
                            // flag describe the same counts.
                            BaseApplication.getInstance().setData("pushRedNumObject", JSON.toJSONString(m));
                            int sum = MsgNumUtil.getMsgCount(m);
                            if (sum > 0) {
                                EventBus.getDefault().post(new PushRedDotObject(false));
                            } else {
                                EventBus.getDefault().post(new PushRedDotObject(true));
                            }
                        }
                        Intent intent1 = new Intent();
                        intent1.setClass(getContext(), TeacherCorrectListActivity.class);
                        startActivity(intent1);
                        break;
                    case "范例图":
                        MobclickAgent.onEvent(getContext(), "click_myImageExample");
                        Intent intent47 = new Intent();
                        intent47.setClass(getContext(), MyImageExampleActivity.class);
                        startActivity(intent47);
                        break;
                    case "课程表":
                        UMEventActionUtils.uMEventAction(getContext(), "click_personal_course_button");
                        Intent intent3 = new Intent(getContext(), MeCurriculumActivity.class);
                        startActivity(intent3);
                        break;
                    case "勋章":
                        Intent intent48 = new Intent().setClass(getContext(), BadgeListActivity.class);
                        startActivityForResult(intent48, 1);
                        break;
                    case "我的1v1":
                        Intent planMoreIntent = new Intent(getContext(), PlanMoreLessonActivity.class);
                        startActivity(planMoreIntent);
                        break;
                }
            }
        });
        // Dispatches by position: 0 opens IncomeMvpActivity, 1 logs two analytics events and opens
        // the coin screen, 2 opens the VIP screen.
        gv_correct_income.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        Intent intent47 = new Intent(getContext(), IncomeMvpActivity.class);
                        startActivity(intent47);
                        break;
                    case 1:
                        UMEventActionUtils.uMEventAction(getContext(), "click_me_gold_button");
                        MobclickAgent.onEvent(getContext(), "click_myGold");
                        Intent intent4 = new Intent(getContext(), MeCoinActivity.class);
                        startActivity(intent4);
                        break;
                    case 2:
                        Intent intent = new Intent(getContext(), MeVipActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });

        // The classify grid gets its adapter from showStudentMenu or updateUI; until then it shows
        // nothing and tvNames stays null.
        gridview = (GrapeGridView) v.findViewById(R.id.classify_gridview);
        // Matches the label at the tapped position in tvNames. Labels absent from the current
        // array, such as 我的批改 and 勋章 in the six-item variant, never reach their case.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (tvNames[position]) {
                    case "收藏":
                        UMEventActionUtils.uMEventAction(getContext(), "click_me_collect_button");
                        MobclickAgent.onEvent(getContext(), "click_myCollection");
                        Intent intent5 = new Intent(getContext(), MeCollectionMvpActivity.class);
                        // The collection screen gets the id from AccountManager.getUserId under
                        // "user_id", while the works case below passes uid from the user data
                        // object under "uid".
                        intent5.putExtra("user_id", AccountManager.getInstance().getUserId());
                        startActivity(intent5);
                        break;
                    case "下载":
                        UMEventActionUtils.uMEventAction(getContext(), "click_me_download_button");
                        startActivity(new Intent().setClass(getContext(), MyDownloadActivity.class));
                        break;
                    case "最近学习":
                        UMEventActionUtils.uMEventAction(getContext(), "click_me_study_button");
                        startActivity(new Intent().setClass(getContext(), MyLessonActivity.class));
                        break;
                    case "作品":
                        UMEventActionUtils.uMEventAction(getContext(), "click_me_work_button");
                        MobclickAgent.onEvent(getContext(), "click_myWork");
                        Intent intent = new Intent();
                        intent.setClass(getContext(), MyWorkActivity.class);
                        intent.putExtra("uid", AccountManager.getInstance().getUserData().uid);
                        startActivity(intent);
                        break;
                    case "小组":
                        UMEventActionUtils.uMEventAction(getContext(), "click_me_group_button");
                        MobclickAgent.onEvent(getContext(), "click_myGroup");
                        startActivity(new Intent().setClass(getContext(), MyGroupActivity.class));
                        break;
                    case "消息":
                        MobclickAgent.onEvent(getContext(), "click_myMSG");
                        Intent intent43 = new Intent().setClass(getContext(), LetterListActivity.class);
                        // Messages, medals, coupons and orders are started with request code 1, so
                        // coming back triggers the red-dot refresh in onActivityResult. The other
                        // entries use plain startActivity and trigger no refresh.
                        startActivityForResult(intent43, 1);
                        break;
                    case "勋章":
                        Intent intent4 = new Intent().setClass(getContext(), BadgeListActivity.class);
                        startActivityForResult(intent4, 1);
                        break;
                    case "我的1v1":
                        Intent planMoreIntent = new Intent(getContext(), PlanMoreLessonActivity.class);
                        startActivity(planMoreIntent);
                        break;
                    case "会员":
                        Intent intent7 = new Intent(getContext(), MeVipActivity.class);
                        startActivity(intent7);
                        break;
                    case "优惠券":
                        UMEventActionUtils.uMEventAction(getContext(), "click_me_ticket_button");
                        RedNumObject m = JSONObject.parseObject(BaseApplication.getInstance().getData("pushRedNumObject"), RedNumObject.class);
                        if (m != null && m.data != null) {
                            if (m.data.coupon_msg.num > 0) {
                                m.data.coupon_msg.num = 0;
                            }
                            BaseApplication.getInstance().setData("pushRedNumObject", JSON.toJSONString(m));
                            int sum = MsgNumUtil.getMsgCount(m);
                            if (sum > 0) {
                                EventBus.getDefault().post(new PushRedDotObject(false));
                            } else {
                                EventBus.getDefault().post(new PushRedDotObject(true));
                            }
                        }
                        Intent intent11 = new Intent()
                                .setClass(getContext(), MyCoupionActivity.class);
                        startActivityForResult(intent11, 1);
                        break;
                    case "订单":
                        UMEventActionUtils.uMEventAction(getContext(), "click_me_order_button");
                        RedNumObject s = JSONObject.parseObject(BaseApplication.getInstance().getData("pushRedNumObject"), RedNumObject.class);
                        if (s != null && s.data != null) {
                            if (s.data.groupbuy_msg.num > 0) {
                                s.data.groupbuy_msg.num = 0;
                            }
                            BaseApplication.getInstance().setData("pushRedNumObject", JSON.toJSONString(s));
                            int sum = MsgNumUtil.getMsgCount(s);
                            if (sum > 0) {
                                EventBus.getDefault().post(new PushRedDotObject(false));
                            } else {
                                EventBus.getDefault().post(new PushRedDotObject(true));
                            }
                        }
                        Intent intent12 = new Intent()
                                .setClass(getContext(), MyOrderActivity.class);
                        startActivityForResult(intent12, 1);
                        break;
                    case "我的批改":
                        Intent intent47 = new Intent(getContext(), StudentCorrectListActivity.class);
                        intent47.putExtra("maintypeid", "0");
                        intent47.putExtra("name", "我的批改");
                        startActivity(intent47);
                        break;
                }
            }

        });

        // Header-area views whose visibility updateUI switches for each account type.
        top_item = (LinearLayout) v.findViewById(R.id.top_item);

        tv_null = (TextView) v.findViewById(R.id.tv_null);
        tv_mine_verson = (TextView) v.findViewById(R.id.tv_mine_verson);
        ll_mine_gold = (TextView) v.findViewById(R.id.tv_mine_gold);
        ll_mine_friends = (TextView) v.findViewById(R.id.tv_mine_friends);
        tv_mine_setting = (TextView) v.findViewById(R.id.tv_mine_setting);
        tv_mine_record = (TextView) v.findViewById(R.id.tv_mine_record);
        tv_mine_null = (TextView) v.findViewById(R.id.tv_mine_null);
        tv_correct = (TextView) v.findViewById(R.id.tv_correct);
        tv_correct_line = v.findViewById(R.id.tv_correct_line);
        tv_correct_income_line = v.findViewById(R.id.tv_correct_income_line);


        // These text rows, together with the header, fans and attention areas below, all route to
        // onClick, which branches on the view id.
        ll_mine_gold.setOnClickListener(this);
        ll_mine_friends.setOnClickListener(this);
        v.findViewById(R.id.tv_mine_setting).setOnClickListener(this);
        v.findViewById(R.id.tv_mine_record).setOnClickListener(this);

        TextView rightTitle = (TextView) v.findViewById(R.id.tv_titlebar_right);
        // Padding is in pixels, 10 on each side, which enlarges the tappable area of the title-bar
        // action.
        rightTitle.setPadding(10, 10, 10, 10);
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText("修改信息");
        rightTitle.setOnClickListener(this);

        v.findViewById(R.id.ly_fans).setOnClickListener(this);
        v.findViewById(R.id.ly_attention).setOnClickListener(this);

        iv_mine_vip = (ImageView) v.findViewById(R.id.iv_mine_vip);
        iv_mine_cam = (ImageView) v.findViewById(R.id.iv_mine_cam);
        iv_redpen = (ImageView) v.findViewById(R.id.iv_redpen);
        iv_press = (ImageView) v.findViewById(R.id.iv_press);


        userinfo_bg = (ImageView) v.findViewById(R.id.userinfo_bg);
        nameText = (TextView) v.findViewById(R.id.tv_mine_name);
        photo = (ImageView) v.findViewById(R.id.iv_mine_photo);
        photo.setOnClickListener(this);

        attention_num = (TextView) v.findViewById(R.id.attention_num);
        fans_num = (TextView) v.findViewById(R.id.fans_num);
        string1 = (TextView) v.findViewById(R.id.string1);
        string2 = (TextView) v.findViewById(R.id.string2);
        string3 = (TextView) v.findViewById(R.id.string3);
        line = (TextView) v.findViewById(R.id.line);
        // Shows the app name followed by the installed version name read through AppUtils.
        tv_mine_verson.setText("美院帮Android版 " + AppUtils.AppInfoUtils.getVersionName(getContext()));

    }


    private void initViewDimensions() {
    }

    /**
     * Runs for every returning activity, whatever the request or result code. It asks PushManager
     * for fresh red-dot data, then after 200 ms redraws each adapter that exists. The Handler is
     * created on the main thread, where this callback runs, so the Runnable also runs there and
     * may touch views.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final Handler handler = new Handler();

        PushManager.getInstance().sendRedRequest();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                if (personalCategoryAdapter != null) {
                    personalCategoryAdapter.notifyDataSetChanged();
                }
            }
        }, 200);
    }

    /**
     * Decides whether the first two updateUI branches build the bottom grid with the 我的1v1 entry;
     * loadIsOneOnOne can show that entry directly through showStudentMenu(true).
     */
    boolean isShowOneToOne = false;

    //显示我的1v1入口
    public void showStudentMenu(boolean isShown) {
        // Replaces tvNames and tvIcons together and installs a new adapter on the classify grid.
        // The arrays stay parallel: 9 entries with 1v1 at index 8, or 8 entries without it. The
        // adapter field is overwritten too, so later redraws target this new adapter.
        if (isShown) {
            tvNames = new String[]{"下载", "最近学习", "收藏", "我的批改", "作品", "小组", "消息", "勋章", "我的1v1"};
            tvIcons = new int[]{R.drawable.ic_lixianhuancun, R.drawable.wodekecheng, R.drawable.shoucang,
                    R.mipmap.ic_me_correct, R.drawable.ic_work, R.drawable.ic_xiaozu, R.drawable.ic_sixin,
                    R.mipmap.me_xunzhang_icon, R.mipmap.me_1v1_icon,};
        } else {
            tvNames = new String[]{"下载", "最近学习", "收藏", "我的批改", "作品", "小组", "消息", "勋章"};
            tvIcons = new int[]{R.drawable.ic_lixianhuancun, R.drawable.wodekecheng, R.drawable.shoucang,
                    R.mipmap.ic_me_correct, R.drawable.ic_work, R.drawable.ic_xiaozu, R.drawable.ic_sixin, R.mipmap.me_xunzhang_icon};
        }
        adapter = new UserClassifyAdapter(getContext(), tvNames, tvIcons);
        gridview.setAdapter(adapter);
    }

    boolean isShowLive = false;

    //显示地址管理和直播
    public void showStudentMenuTop(boolean isShow) {
        // Rebuilds the top menu grid with four entries (VIP, coupons, orders, address), plus the
        // live entry at index 4 when isShow is true. names is replaced before the adapter built
        // from it is installed, so the listener and the adapter agree.
        if (isShow) {
            names = new String[]{"会员", "优惠券", "订单", "地址管理", "直播"};
            icons = new int[]{R.drawable.ic_me_vip, R.drawable.ic_coupion, R.drawable.ic_dingdan, R.mipmap.personal_menuu_address_icon, R.mipmap.personal_menu_live_icon};
        } else {
            names = new String[]{"会员", "优惠券", "订单", "地址管理"};
            icons = new int[]{R.drawable.ic_me_vip, R.drawable.ic_coupion, R.drawable.ic_dingdan, R.mipmap.personal_menuu_address_icon};
        }
        mCorrectAdapter = new PersonalCorrectAdapter(getContext(), names, icons);
        gv_correct_grid.setAdapter(mCorrectAdapter);

    }

    /**
     * Fills the header from object and picks which grids and menus are visible from the account
     * data in AccountManager. The header block runs only when object is non-null. The identity
     * icons and the grid layout below always run and read getUserData() directly, so that user
     * data must already be present.
     */
    private void updateUI(UserInfoObject.UserInfoContent object) {

        if (object != null) {
            // The nickname passes through two emoji steps: EmojiParser converts the raw name, then
            // ParseEmojiMsgUtil turns the result into a SpannableString that can carry emoji
            // images.
            String strMessage = object.sname;
            String nickName = EmojiParser.getInstance(getContext()).parseEmoji(strMessage);
            SpannableString str = ParseEmojiMsgUtil.getExpressionString(getContext(), nickName);
            nameText.setText(str);

            //加载头像.
            if (!TextUtils.isEmpty(object.avatar)) {
                // With an empty avatar URL Glide is not called, so the image view keeps what it
                // showed before. While loading or on error the default user drawable appears,
                // cropped by GlideCircleTransform.
                Glide.with(getContext()).load(object.avatar)
                        .placeholder(R.drawable.user_default)
                        .error(R.drawable.user_default)
                        .transform(new GlideCircleTransform(getContext()))
                        .into(photo);
            }
            // Follow and fan counts come from AccountManager's user data, not from object.
            attention_num.setText(AccountManager.getInstance().getUserData().followee_num);//关注
            fans_num.setText(AccountManager.getInstance().getUserData().follower_num);//粉丝
        }

        // Sets the three identity icons from ukind, ukind_verify, featureflag and role_type; this
        // runs whether or not object is null.
        IdentityController.setIdentityImage(iv_mine_cam, iv_redpen, iv_press, AccountManager.getInstance().getUserData().ukind,
                AccountManager.getInstance().getUserData().ukind_verify, AccountManager.getInstance().getUserData().featureflag,
                AccountManager.getInstance().getUserData().role_type);

        // Branches are tested in order on featureflag's lowest bit, ukind, ukind_verify and
        // role_type. Example: featureflag 4, ukind 0, role_type 1 gives 4 & 1 = 0 and takes this
        // first branch. featureflag 5 with role_type 1 gives 5 & 1 = 1 and takes the second. Any
        // role_type 2 account reaches the third. The remaining accounts go to the fourth when
        // neither ukind nor ukind_verify is 1, and to the last otherwise.
        if ((AccountManager.getInstance().getUserData().featureflag & 1) == 0 && AccountManager.getInstance().getUserData().ukind == 0 && AccountManager.getInstance().getUserData().role_type != 2) {
            grid_view.setVisibility(View.GONE);

            ll_correct_grid.setVisibility(View.VISIBLE);
            tv_correct.setVisibility(View.GONE);
            tv_correct_line.setVisibility(View.GONE);

            // The cached "correct_count" JSON is parsed as a whole UserInfoObject, and its
            // category entries are copied into the existing mCategoryList so
            // personalCategoryAdapter keeps its list reference.
            UserInfoObject userInfoObject = JSONObject.parseObject(BaseApplication.getInstance().getData("correct_count"), UserInfoObject.class);
            mCategoryList.clear();
            mCategoryList.addAll(userInfoObject.data.correct_count);
            personalCategoryAdapter.notifyDataSetChanged();


            gv_correct.setVisibility(View.GONE);
            tv_correct_income_line.setVisibility(View.GONE);
            gv_correct_income.setVisibility(View.GONE);

            top_item.setVisibility(View.VISIBLE);
            ll_mine_gold.setVisibility(View.VISIBLE);
            tv_null.setVisibility(View.GONE);

            // The first two branches let showStudentMenu build the bottom grid, with or without
            // 1v1 depending on isShowOneToOne. They always build the top grid without the live
            // entry, which loadIsLive can add later.
            showStudentMenu(isShowOneToOne);
            showStudentMenuTop(false);
        } else if ((AccountManager.getInstance().getUserData().featureflag & 1) == 1 && AccountManager.getInstance().getUserData().role_type != 2) {
            grid_view.setVisibility(View.GONE);

            ll_correct_grid.setVisibility(View.VISIBLE);
            tv_correct.setVisibility(View.GONE);
            tv_correct_line.setVisibility(View.GONE);

            UserInfoObject userInfoObject = JSONObject.parseObject(BaseApplication.getInstance().getData("correct_count"), UserInfoObject.class);
            mCategoryList.clear();
            mCategoryList.addAll(userInfoObject.data.correct_count);
            personalCategoryAdapter.notifyDataSetChanged();

            gv_correct.setVisibility(View.GONE);
            tv_correct_income_line.setVisibility(View.GONE);
            gv_correct_income.setVisibility(View.GONE);

            top_item.setVisibility(View.VISIBLE);
            ll_mine_gold.setVisibility(View.VISIBLE);
            tv_null.setVisibility(View.GONE);


            showStudentMenu(isShowOneToOne);

            showStudentMenuTop(false);
        } else if (AccountManager.getInstance().getUserData().role_type == 2) {
            grid_view.setVisibility(View.GONE);
            tv_correct.setVisibility(View.GONE);
            tv_correct_line.setVisibility(View.GONE);

            ll_correct_grid.setVisibility(View.VISIBLE);
            UserInfoObject userInfoObject = JSONObject.parseObject(BaseApplication.getInstance().getData("correct_count"), UserInfoObject.class);
            mCategoryList.clear();
            mCategoryList.addAll(userInfoObject.data.correct_count);
            personalCategoryAdapter.notifyDataSetChanged();

            gv_correct.setVisibility(View.GONE);
            tv_correct_income_line.setVisibility(View.GONE);
            gv_correct_income.setVisibility(View.GONE);

            top_item.setVisibility(View.VISIBLE);
            ll_mine_gold.setVisibility(View.VISIBLE);
            tv_null.setVisibility(View.GONE);

            // Role_type 2 accounts get a six-item bottom grid without corrections, medals or 1v1.
            // The adapter is only assigned here and is installed on the grid after the if-chain.
            tvNames = new String[]{"下载", "最近学习", "收藏", "作品", "小组", "消息"};
            tvIcons = new int[]{R.drawable.ic_lixianhuancun, R.drawable.wodekecheng, R.drawable.shoucang,
                    R.drawable.ic_work, R.drawable.ic_xiaozu, R.drawable.ic_sixin,};
            adapter = new UserClassifyAdapter(getContext(), tvNames, tvIcons);

            showStudentMenuTop(false);
        } else if (AccountManager.getInstance().getUserData().ukind != 1 && AccountManager.getInstance().getUserData().ukind_verify != 1) {
            // This branch hides the correction areas and the top item row, leaving only the gold
            // row and the six-item bottom grid.
            tv_correct.setVisibility(View.GONE);
            tv_correct_line.setVisibility(View.GONE);
            grid_view.setVisibility(View.GONE);
            ll_correct_grid.setVisibility(View.GONE);
            gv_correct.setVisibility(View.GONE);
            gv_correct_income.setVisibility(View.GONE);
            top_item.setVisibility(View.GONE);
            ll_mine_gold.setVisibility(View.VISIBLE);
            tv_null.setVisibility(View.GONE);
            // INVISIBLE, unlike GONE in the other branches, keeps the divider's space in the
            // layout.
            tv_correct_income_line.setVisibility(View.INVISIBLE);
            tvNames = new String[]{"下载", "最近学习", "收藏", "作品", "小组", "消息"};
            tvIcons = new int[]{R.drawable.ic_lixianhuancun, R.drawable.wodekecheng, R.drawable.shoucang,
                    R.drawable.ic_work, R.drawable.ic_xiaozu, R.drawable.ic_sixin,};
            adapter = new UserClassifyAdapter(getContext(), tvNames, tvIcons);

            showStudentMenuTop(false);
        } else {
            // Remaining accounts, those with ukind or ukind_verify equal to 1, get the same layout
            // as role_type 2: a refreshed category list, the top menu and the six-item bottom
            // grid.
            grid_view.setVisibility(View.GONE);
            tv_correct.setVisibility(View.GONE);
            tv_correct_line.setVisibility(View.GONE);

            ll_correct_grid.setVisibility(View.VISIBLE);
            UserInfoObject userInfoObject = JSONObject.parseObject(BaseApplication.getInstance().getData("correct_count"), UserInfoObject.class);
            mCategoryList.clear();
            mCategoryList.addAll(userInfoObject.data.correct_count);
            personalCategoryAdapter.notifyDataSetChanged();

            gv_correct.setVisibility(View.GONE);
            tv_correct_income_line.setVisibility(View.GONE);
            gv_correct_income.setVisibility(View.GONE);

            top_item.setVisibility(View.VISIBLE);
            ll_mine_gold.setVisibility(View.VISIBLE);
            tv_null.setVisibility(View.GONE);


            tvNames = new String[]{"下载", "最近学习", "收藏", "作品", "小组", "消息"};
            tvIcons = new int[]{R.drawable.ic_lixianhuancun, R.drawable.wodekecheng, R.drawable.shoucang,
                    R.drawable.ic_work, R.drawable.ic_xiaozu, R.drawable.ic_sixin,};
            adapter = new UserClassifyAdapter(getContext(), tvNames, tvIcons);

            showStudentMenuTop(false);
        }

        // Every branch leaves adapter assigned, either directly or through showStudentMenu, so it
        // is non-null here. In the first two branches this sets again the adapter that
        // showStudentMenu already installed.
        gridview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebinds the items of each adapter that exists. Push events and the fragment becoming visible
     * call this. The null checks matter because the adapters are created at different times.
     */
    public void updateRedPoint() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (personalCategoryAdapter != null) {
            personalCategoryAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Entry point for account data. updateUI runs first, then two independent requests whose
     * results arrive later on the main thread and can enlarge the menus updateUI just built.
     */
    @Subscribe
    public void onEvent(AccountObtainEvent event) {
        updateUI(event.data);
        loadIsOneOnOne();
        loadIsLive();
    }


    /**
     * Requests on the io scheduler and delivers on the Android main thread, which showStudentMenu
     * needs because it sets a grid adapter. Only an is_coach_display value of "1" changes
     * anything. Any other value, an error or completion leaves the menu as updateUI set it, since
     * onError and onCompleted do nothing.
     */
    private void loadIsOneOnOne() {
        HttpManager.getInstance()
                .create(ApiService.class)
                .getUserIsOneOnOne()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OneOnOneIsHaveBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(OneOnOneIsHaveBean o) {
                        // TextUtils.equals accepts null, so a null flag simply counts as not "1".
                        if (o != null && TextUtils.equals(o.getData().getIs_coach_display(), "1")) {
                            showStudentMenu(true);
                        }
                    }
                });
    }

    /**
     * Follows the pattern of loadIsOneOnOne: an is_entrance value of "1" adds the live entry to
     * the top grid through showStudentMenuTop(true). Any other value, or a failed request, keeps
     * the four-item top menu.
     */
    private void loadIsLive() {
        HttpManager.getInstance()
                .create(ApiService.class)
                .getUserIsLiveTeacher()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LiveIsHaveBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(LiveIsHaveBean o) {
                        if (o != null && TextUtils.equals(o.getData().getIs_entrance(), "1")) {
                            showStudentMenuTop(true);
                        }
                    }
                });
    }

    @Subscribe
    public void onEvent(PushEventObject event) {
        // Only push types 2 to 6 redraw the badges. For example, t = 1, t = 7 or a null object is
        // ignored.
        if (event.object != null && (event.object.t == 3
                || event.object.t == 2
                || event.object.t == 5
                || event.object.t == 6
                || event.object.t == 4
        )) {
            updateRedPoint();
        }
    }

    @Subscribe
    public void onEvent(RefreshRedPointEvent event) {
    }

    /**
     * Routes clicks from the views registered in initView by their id; ids without a case do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_mine_example:
                MobclickAgent.onEvent(getContext(), "click_myImageExample");
                Intent intent4 = new Intent();
                intent4.setClass(getContext(), MyImageExampleActivity.class);
                startActivity(intent4);
                break;
            case R.id.ly_attention:
                UMEventActionUtils.uMEventAction(getContext(), "click_me_about_button");
                MobclickAgent.onEvent(getActivity(), "click_myAttention");
                Intent intent3 = new Intent();
                intent3.setClass(getContext(), MyFollowActivity.class);
                // The follow and fan lists both receive the current user's id under the key uid.
                intent3.putExtra("uid", AccountManager.getInstance().getUserId());
                startActivity(intent3);
                break;
            case R.id.ly_fans:
                UMEventActionUtils.uMEventAction(getContext(), "click_me_follow_button");
                MobclickAgent.onEvent(getContext(), "click_myFollow");
                Intent intent5 = new Intent();
                intent5.setClass(getContext(), MyFansActivity.class);
                intent5.putExtra("uid", AccountManager.getInstance().getUserId());
                startActivity(intent5);
                break;
            case R.id.rl_mine_head:
                MobclickAgent.onEvent(getContext(), "click_myUserHome");
                UMEventActionUtils.uMEventAction(getContext(), "click_me_website_button");
                // Opens the user's own profile using uid from the user data, passing true as the
                // third argument.
                NavigateUtil.gotoUserInfo(getContext(), AccountManager.getInstance().getUserData().uid, true);
                break;
            case R.id.tv_mine_friends:
                UMEventActionUtils.uMEventAction(getContext(), "click_me_invite_button");
                Intent intent6 = new Intent();
                // Builds the invitation page address over https from URLDefine.HOST_M and hands it
                // to InvitationActivity under the key url.
                String url = "https://" + URLDefine.HOST_M + "/mactivity/invite/index";
                intent6.putExtra("url", url);
                intent6.setClass(getContext(), InvitationActivity.class);
                startActivity(intent6);
                break;
            case R.id.tv_mine_gold:
                UMEventActionUtils.uMEventAction(getContext(), "click_me_gold_button");
                MobclickAgent.onEvent(getContext(), "click_myGold");
                startActivity(new Intent(getContext(), MeCoinActivity.class));
                break;
            case R.id.tv_mine_record:
                UMEventActionUtils.uMEventAction(getContext(), "click_me_feedback_button");
                MobclickAgent.onEvent(getContext(), "click_myFeedBack");

                Intent intent7 = new Intent(getContext(), FeedBackActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("his_uid", "3");
                intent7.putExtras(bundle);
                startActivity(intent7);
                break;
            case R.id.tv_mine_setting:
                UMEventActionUtils.uMEventAction(getContext(), "click_me_setting_button");
                MobclickAgent.onEvent(getContext(), "click_mySetting");
                Intent intent2 = new Intent();
                intent2.setClass(getContext(), SettingActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_titlebar_right://修改信息
                MobclickAgent.onEvent(getContext(), "click_myInfo");
                startActivity(new Intent(getContext(), ModifyUserInfoActivity.class));
                break;

        }

    }

    /**
     * Reads the object cached under "skinJson" through ACache and casts it to SplashAdObject; a
     * different stored type would throw ClassCastException at the cast.
     */
    private SplashAdObject getCache() {
        return (SplashAdObject)
                ACache.get(getContext()).getAsObject("skinJson");
    }

    /**
     * On every resume asks AccountManager to refresh user info with the current session and user
     * id, then sets the VIP icon through IdentityController.
     */
    @Override
    public void onResume() {
        super.onResume();

        AccountManager.getInstance().updateUserInfo(AccountManager.getInstance().getSession(), AccountManager.getInstance().getUserId());
        IdentityController.setIdentityVipImage(iv_mine_vip);
    }

    /**
     * Showing or hiding a fragment through a transaction does not call onResume, so red dots are
     * redrawn here when the fragment becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {//展示
            //展示该页面时可以刷新红点
            updateRedPoint();
        }
    }

    /**
     * Updates only the VIP icon when VIP info changes, without rebuilding the rest of the page.
     */
    @Subscribe
    public void onVipInfoChange(VipInfoEvent event) {
        IdentityController.setIdentityVipImage(iv_mine_vip);
    }
}

package com.app.meiyuan.ui.personal;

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
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.RedNumObject;
import com.app.meiyuan.bean.SplashAdObject;
import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.mvp.framework.event.VipInfoEvent;
import com.app.meiyuan.mvp.framework.ui.personal.IncomeMvpActivity;
import com.app.meiyuan.mvp.framework.ui.personal.MeCoinActivity;
import com.app.meiyuan.mvp.framework.ui.personal.MeCollectionMvpActivity;
import com.app.meiyuan.mvp.framework.ui.personal.vip.MeVipActivity;
import com.app.meiyuan.mvp.framework.ui.tutoring.MeCurriculumActivity;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.push.PushEventObject;
import com.app.meiyuan.push.PushManager;
import com.app.meiyuan.push.PushRedDotObject;
import com.app.meiyuan.ui.gongyong.IdentityController;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Profile tab screen. Which grids and entries it shows depends on the current account's
 * featureflag, ukind, ukind_verify, role_type and coachflag. updateUI rebuilds all of them each
 * time account data arrives.
 */
public class PersonalActivity extends BaseActivity implements View.OnClickListener {

    private UserClassifyAdapter adapter;

    private TextView nameText;
    private ImageView photo;

    private TextView ll_mine_gold;
    private TextView ll_mine_friends;
    private TextView tv_mine_setting;
    private TextView tv_mine_record;
    private TextView tv_mine_verson;
    private TextView tv_mine_null;
    private ImageView iv_press;
    private ImageView iv_mine_cam;
    private ImageView iv_redpen;
    /**
     * The label arrays below start null and are filled only in updateUI, together with the adapter
     * of the grid they label. Click handlers index them by position, so each array must keep the
     * same order as the adapter built from it.
     */
    private String[] tvNames = null;
    private int[] tvIcons = null;
    private String[] names = null;
    private int[] icons = null;
    private String[] correct_names = null;
    private int[] correct_icons = null;
    private GrapeGridView grid_view;
    private GrapeGridView gridview;
    private GrapeGridView gv_correct;
    private GrapeGridView gv_correct_grid;
    private GrapeGridView gv_correct_income;
    private PersonalCorrectitemAdapter incomeAdapter;
    private PersonalCategoryAdapter personalCategoryAdapter;
    private PersonalCorrectitemAdapter mAdapter;
    /**
     * Filled from the cached "correct_count" entry. This same list instance is handed to
     * personalCategoryAdapter, so it is cleared and refilled in place rather than reassigned.
     */
    private List<UserInfoObject.CorrectCount> mCategoryList;
    private PersonalCorrectAdapter mCorrectAdapter;
    private TextView tv_correct;
    private View tv_correct_line;
    private View tv_correct_income_line;
    private LinearLayout ll_correct_grid;
    private LinearLayout top_item;
    private TextView tv_null;
    private ImageView iv_mine_vip;
    private TextView attention_num;
    private TextView fans_num;
    private TextView string1;
    private TextView string2;
    private TextView string3;
    private TextView line;
    private ImageView userinfo_bg;

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Registered before the views exist. Subscribers run on the posting thread by default and
        // touch views here, so the subscribed events must be posted on the main thread. Paired
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_personal);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText("我的");
        findViewById(R.id.rl_mine_head).setOnClickListener(this);
        ll_correct_grid = (LinearLayout) findViewById(R.id.ll_correct_grid);
        gv_correct_grid = (GrapeGridView) findViewById(R.id.gv_correct_grid);
        grid_view = (GrapeGridView) findViewById(R.id.grid_view);
        gv_correct = (GrapeGridView) findViewById(R.id.gv_correct);
        gv_correct_income = (GrapeGridView) findViewById(R.id.gv_correct_income);
        mCategoryList = new ArrayList<>();
        personalCategoryAdapter = new PersonalCategoryAdapter(this
                , mCategoryList, 0);
        grid_view.setAdapter(personalCategoryAdapter);
        // Fixed three-entry grid. Its click handler switches on position, so the order here
        // (income, coins, VIP) must match cases 0, 1 and 2 there.
        incomeAdapter = new PersonalCorrectitemAdapter(this
                , new String[]{"收入", "金币", "会员"}
                , new int[]{R.drawable.iv_income, R.drawable.ic_jinbi, R.drawable.ic_me_vip});
        gv_correct_income.setAdapter(incomeAdapter);
        gv_correct_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dispatches on the label rather than the position, because the updateUI branches
                // put these entries in different orders. A label with no case is ignored.
                String name = names[position];
                switch (name) {
                    case "会员":
                        Intent intent = new Intent(PersonalActivity.this, MeVipActivity.class);
                        startActivity(intent);
                        break;
                    case "订单":
                        UMEventActionUtils.uMEventAction(PersonalActivity.this, "click_me_order_button");
                        // Pattern shared by several handlers: read the cached red-number JSON,
                        // zero one counter, write it back, then recount. false is posted while any
                        // count remains, and true once the total reaches zero. If the cache is
                        // missing or has no data, nothing is posted and the target screen still
                        // opens.
                        RedNumObject redNumObject = JSONObject.parseObject(BaseApplication.getInstance().getData("pushRedNumObject"), RedNumObject.class);
                        if (null != redNumObject && null != redNumObject.data) {
                            // Only positive counts are reset. A zero or negative value is left as
                            // stored.
                            if (redNumObject.data.groupbuy_msg.num > 0) {
                                redNumObject.data.groupbuy_msg.num = 0;
                            }
                            BaseApplication.getInstance().setData("pushRedNumObject", JSON.toJSONString(redNumObject));
                            if (MsgNumUtil.getMsgCount(redNumObject) > 0) {
                                EventBus.getDefault().post(new PushRedDotObject(false));
                            } else {
                                EventBus.getDefault().post(new PushRedDotObject(true));
                            }
                        }
                        // Request code 1 is never checked. Any result lands in onActivityResult,
                        // which asks for the red counts again.
                        PersonalActivity.this.startActivityForResult(new Intent().setClass(PersonalActivity.this, MyOrderActivity.class), 1);
                        break;
                    case "优惠券":
                        UMEventActionUtils.uMEventAction(PersonalActivity.this, "click_me_ticket_button");
                        RedNumObject redNumObject2 = JSONObject.parseObject(BaseApplication.getInstance().getData("pushRedNumObject"), RedNumObject.class);
                        if (null != redNumObject2 && null != redNumObject2.data) {
                            if (redNumObject2.data.coupon_msg.num > 0) {
                                redNumObject2.data.coupon_msg.num = 0;
                            }
                            BaseApplication.getInstance().setData("pushRedNumObject", JSON.toJSONString(redNumObject2));
                            if (MsgNumUtil.getMsgCount(redNumObject2) > 0) {
                                EventBus.getDefault().post(new PushRedDotObject(false));
                            } else {
                                EventBus.getDefault().post(new PushRedDotObject(true));
                            }
                        }
                        PersonalActivity.this.startActivityForResult(new Intent().setClass(PersonalActivity.this, MyCoupionActivity.class), 1);
                        break;
                    case "改画卡":
                        startActivity(new Intent(PersonalActivity.this, MyCorrectCardActivity.class));
                        break;
                    case "课程表":
                        UMEventActionUtils.uMEventAction(PersonalActivity.this, "click_personal_course_button");
                        startActivity(new Intent(PersonalActivity.this, MeCurriculumActivity.class));
                        break;
                }
            }
        });
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order of mCategoryList as loaded from the cached
                // correct_count data. Each case clears its own correct_msg counter and opens the
                // student list with its own maintypeid: 0 uses num_4 and "4", 1 uses num_1 and
                // "1", 2 uses num_5 and "5", 3 uses num_2 and "2". The mapping assumes the cached
                // list keeps that order.
                switch (position) {
                    case 2:
                        UMEventActionUtils.uMEventAction(PersonalActivity.this, "click_me_correct_sketch_button");
                        RedNumObject redNumObject = JSONObject.parseObject(BaseApplication.getInstance().getData("pushRedNumObject"), RedNumObject.class);
                        if (null != redNumObject && null != redNumObject.data) {
                            if (redNumObject.data.correct_msg.num_5 > 0) {
                                redNumObject.data.correct_msg.num_5 = 0;
                            }
                            BaseApplication.getInstance().setData("pushRedNumObject", JSON.toJSONString(redNumObject));
                            if (MsgNumUtil.getMsgCount(redNumObject) > 0) {
                                EventBus.getDefault().post(new PushRedDotObject(false));
                            } else {
                                EventBus.getDefault().post(new PushRedDotObject(true));
                            }
                        }
                        personalCategoryAdapter.notifyDataSetChanged();
                        Intent intent5 = new Intent(PersonalActivity.this, StudentCorrectListActivity.class);
                        intent5.putExtra("maintypeid", "5");
                        intent5.putExtra("name", "速写");
                        startActivity(intent5);

                        break;

                    case 0:
                        UMEventActionUtils.uMEventAction(PersonalActivity.this, "click_me_correct_drawing_button");
                        RedNumObject redNumObjectSC = JSONObject.parseObject(BaseApplication.getInstance().getData("pushRedNumObject"), RedNumObject.class);
                        if (null != redNumObjectSC && null != redNumObjectSC.data) {
                            if (redNumObjectSC.data.correct_msg.num_4 > 0) {
                                redNumObjectSC.data.correct_msg.num_4 = 0;
                            }
                            if (MsgNumUtil.getMsgCount(redNumObjectSC) > 0) {
                                EventBus.getDefault().post(new PushRedDotObject(false));
                            } else {
                                EventBus.getDefault().post(new PushRedDotObject(true));
                            }
                        }
                        BaseApplication.getInstance().setData("pushRedNumObject", JSON.toJSONString(redNumObjectSC));

                        Intent intent2 = new Intent(PersonalActivity.this, StudentCorrectListActivity.class);
                        intent2.putExtra("maintypeid", "4");
                        intent2.putExtra("name", "素描");
                        startActivity(intent2);
                        personalCategoryAdapter.notifyDataSetChanged();
                        break;
                    case 1:
                        UMEventActionUtils.uMEventAction(PersonalActivity.this, "click_me_correct_colour_button");
                        RedNumObject redNumObjectSE = JSONObject.parseObject(BaseApplication.getInstance().getData("pushRedNumObject"), RedNumObject.class);
                        if (null != redNumObjectSE && null != redNumObjectSE.data) {
                            if (redNumObjectSE.data.correct_msg.num_1 > 0) {
                                redNumObjectSE.data.correct_msg.num_1 = 0;
                            }
                            BaseApplication.getInstance().setData("pushRedNumObject", JSON.toJSONString(redNumObjectSE));
                            if (MsgNumUtil.getMsgCount(redNumObjectSE) > 0) {
                                EventBus.getDefault().post(new PushRedDotObject(false));
                            } else {
                                EventBus.getDefault().post(new PushRedDotObject(true));
                            }
                        }
                        personalCategoryAdapter.notifyDataSetChanged();
                        Intent intent3 = new Intent(PersonalActivity.this, StudentCorrectListActivity.class);
                        intent3.putExtra("maintypeid", "1");
                        intent3.putExtra("name", "色彩");
                        startActivity(intent3);

                        break;
                    case 3:
                        UMEventActionUtils.uMEventAction(PersonalActivity.this, "click_me_correct_design_button");
                        RedNumObject redNumObjectZX = JSONObject.parseObject(BaseApplication.getInstance().getData("pushRedNumObject"), RedNumObject.class);
                        if (null != redNumObjectZX && null != redNumObjectZX.data) {
                            if (redNumObjectZX.data.correct_msg.num_2 > 0) {
                                redNumObjectZX.data.correct_msg.num_2 = 0;
                            }
                            BaseApplication.getInstance().setData("pushRedNumObject", JSON.toJSONString(redNumObjectZX));

                            if (MsgNumUtil.getMsgCount(redNumObjectZX) > 0) {
                                EventBus.getDefault().post(new PushRedDotObject(false));
                            } else {
                                EventBus.getDefault().post(new PushRedDotObject(true));
                            }
                        }
                        personalCategoryAdapter.notifyDataSetChanged();
                        Intent intent4 = new Intent(PersonalActivity.this, StudentCorrectListActivity.class);
                        intent4.putExtra("maintypeid", "2");
                        intent4.putExtra("name", "设计");
                        startActivity(intent4);
                        break;
                }

            }
        });

        gv_correct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // correct_names is set only in the featureflag branch of updateUI. That branch is
                // also the only one that gives gv_correct an adapter and makes it visible.
                switch (correct_names[position]) {
                    case "批改任务":
                        MobclickAgent.onEvent(PersonalActivity.this, "click_myCorrection");
                        RedNumObject redNumObjectZX = JSONObject.parseObject(BaseApplication.getInstance().getData("pushRedNumObject"), RedNumObject.class);
                        if (null != redNumObjectZX && null != redNumObjectZX.data) {
                            if (redNumObjectZX.data.correct_msg.num > 0) {
                                redNumObjectZX.data.correct_msg.num = 0;
                            }
                            BaseApplication.getInstance().setData("pushRedNumObject", JSON.toJSONString(redNumObjectZX));
                            if (MsgNumUtil.getMsgCount(redNumObjectZX) > 0) {
                                EventBus.getDefault().post(new PushRedDotObject(false));
                            } else {
                                EventBus.getDefault().post(new PushRedDotObject(true));
                            }
                        }
                        Intent intent = new Intent();
                        intent.setClass(PersonalActivity.this, TeacherCorrectListActivity.class);
                        startActivity(intent);
                        break;
                    case "范例图":
                        MobclickAgent.onEvent(PersonalActivity.this, "click_myImageExample");
                        Intent intent2 = new Intent();
                        intent2.setClass(PersonalActivity.this, MyImageExampleActivity.class);
                        startActivity(intent2);
                        break;
                    case "课程表":
                        UMEventActionUtils.uMEventAction(PersonalActivity.this, "click_personal_course_button");
                        startActivity(new Intent(PersonalActivity.this, MeCurriculumActivity.class));
                        break;
                }

            }
        });

        // Position-based, matching the fixed label order set in initView.
        gv_correct_income.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        startActivity(new Intent(PersonalActivity.this, IncomeMvpActivity.class));
                        break;
                    case 1:
                        UMEventActionUtils.uMEventAction(PersonalActivity.this, "click_me_gold_button");
                        MobclickAgent.onEvent(PersonalActivity.this, "click_myGold");
                        Intent intent2 = new Intent(PersonalActivity.this, MeCoinActivity.class);
                        startActivity(intent2);
                        break;
                    case 2:
                        Intent intent = new Intent(PersonalActivity.this, MeVipActivity.class);
                        startActivity(intent);
                        break;
                }

            }
        });

        gridview = (GrapeGridView) findViewById(R.id.classify_gridview);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // tvNames differs in length and order between the account branches, hence matching
                // on the label.
                switch (tvNames[position]) {
                    case "下载":
                        UMEventActionUtils.uMEventAction(PersonalActivity.this, "click_me_download_button");
                        startActivity(new Intent().setClass(PersonalActivity.this, MyDownloadActivity.class));
                        break;
                    case "最近学习":
                        UMEventActionUtils.uMEventAction(PersonalActivity.this, "click_me_study_button");
                        startActivity(new Intent().setClass(PersonalActivity.this, MyLessonActivity.class));
                        break;
                    case "收藏":
                        UMEventActionUtils.uMEventAction(PersonalActivity.this, "click_me_collect_button");
                        MobclickAgent.onEvent(PersonalActivity.this, "click_myCollection");
                        Intent intent = new Intent(PersonalActivity.this, MeCollectionMvpActivity.class);
                        intent.putExtra("user_id", AccountManager.getInstance().getUserId());
                        startActivity(intent);
                        break;
                    case "作品":
                        UMEventActionUtils.uMEventAction(PersonalActivity.this, "click_me_work_button");
                        MobclickAgent.onEvent(PersonalActivity.this, "click_myWork");
                        Intent intent2 = new Intent();
                        intent2.setClass(PersonalActivity.this, MyWorkActivity.class);
                        intent2.putExtra("uid", AccountManager.getInstance().getUserData().uid);
                        startActivity(intent2);
                        break;
                    case "小组":
                        UMEventActionUtils.uMEventAction(PersonalActivity.this, "click_me_group_button");
                        MobclickAgent.onEvent(PersonalActivity.this, "click_myGroup");
                        startActivity(new Intent().setClass(PersonalActivity.this, MyGroupActivity.class));
                        break;
                    case "消息":
                        MobclickAgent.onEvent(PersonalActivity.this, "click_myMSG");
                        PersonalActivity.this.startActivityForResult(new Intent().setClass(PersonalActivity.this, LetterListActivity.class), 1);
                        break;
                    case "会员":

                        Intent intentVip = new Intent(PersonalActivity.this, MeVipActivity.class);
                        startActivity(intentVip);
                        break;
                    case "订单":
                        UMEventActionUtils.uMEventAction(PersonalActivity.this, "click_me_order_button");
                        RedNumObject redNumObject = JSONObject.parseObject(BaseApplication.getInstance().getData("pushRedNumObject"), RedNumObject.class);
                        if (null != redNumObject && null != redNumObject.data) {
                            if (redNumObject.data.groupbuy_msg.num > 0) {
                                redNumObject.data.groupbuy_msg.num = 0;
                            }
                            BaseApplication.getInstance().setData("pushRedNumObject", JSON.toJSONString(redNumObject));
                            if (MsgNumUtil.getMsgCount(redNumObject) > 0) {
                                EventBus.getDefault().post(new PushRedDotObject(false));
                            } else {
                                EventBus.getDefault().post(new PushRedDotObject(true));
                            }
                        }
                        PersonalActivity.this.startActivityForResult(new Intent().setClass(PersonalActivity.this, MyOrderActivity.class), 1);
                        break;
                    case "优惠券":
                        UMEventActionUtils.uMEventAction(PersonalActivity.this, "click_me_ticket_button");
                        RedNumObject redNumObject2 = JSONObject.parseObject(BaseApplication.getInstance().getData("pushRedNumObject"), RedNumObject.class);
                        if (null != redNumObject2 && null != redNumObject2.data) {
                            if (redNumObject2.data.coupon_msg.num > 0) {
                                redNumObject2.data.coupon_msg.num = 0;
                            }
                            BaseApplication.getInstance().setData("pushRedNumObject", JSON.toJSONString(redNumObject2));
                            if (MsgNumUtil.getMsgCount(redNumObject2) > 0) {
                                EventBus.getDefault().post(new PushRedDotObject(false));
                            } else {
                                EventBus.getDefault().post(new PushRedDotObject(true));
                            }
                        }
                        PersonalActivity.this.startActivityForResult(new Intent().setClass(PersonalActivity.this, MyCoupionActivity.class), 1);
                        break;
                }
            }
        });

        top_item = (LinearLayout) findViewById(R.id.top_item);
        tv_null = (TextView) findViewById(R.id.tv_null);
        tv_mine_verson = (TextView) findViewById(R.id.tv_mine_verson);
        ll_mine_gold = (TextView) findViewById(R.id.tv_mine_gold);
        ll_mine_friends = (TextView) findViewById(R.id.tv_mine_friends);
        tv_mine_setting = (TextView) findViewById(R.id.tv_mine_setting);
        tv_mine_record = (TextView) findViewById(R.id.tv_mine_record);
        tv_mine_null = (TextView) findViewById(R.id.tv_mine_null);
        tv_correct = (TextView) findViewById(R.id.tv_correct);
        tv_correct_line = findViewById(R.id.tv_correct_line);
        tv_correct_income_line = findViewById(R.id.tv_correct_income_line);
        ll_mine_gold.setOnClickListener(this);
        ll_mine_friends.setOnClickListener(this);
        findViewById(R.id.tv_mine_setting).setOnClickListener(this);
        findViewById(R.id.tv_mine_record).setOnClickListener(this);
        TextView rightView = (TextView) findViewById(R.id.tv_titlebar_right);
        rightView.setPadding(10, 10, 10, 10);
        rightView.setVisibility(View.VISIBLE);
        rightView.setText("修改信息");
        rightView.setOnClickListener(this);
        findViewById(R.id.ly_fans).setOnClickListener(this);
        findViewById(R.id.ly_attention).setOnClickListener(this);
        iv_mine_vip = (ImageView) findViewById(R.id.iv_mine_vip);
        iv_mine_cam = (ImageView) findViewById(R.id.iv_mine_cam);
        iv_redpen = (ImageView) findViewById(R.id.iv_redpen);
        iv_press = (ImageView) findViewById(R.id.iv_press);
        userinfo_bg = (ImageView) findViewById(R.id.userinfo_bg);

        // A cached "skinJson" object switches the header background to a fixed file on external
        // storage. Memory and disk caching are both skipped, so a replaced file is read anew each
        // time the screen is created.
        if (getCache() != null) {
            Glide.with(this).load("file:///sdcard/meiyuan/img5.png")
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // Falls back to the bundled background when the file cannot be loaded.
                            // Returning false leaves Glide's own failure handling in place.
                            userinfo_bg.setImageResource(R.drawable.wodebeijing);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(userinfo_bg);
        } else {
            userinfo_bg.setImageResource(R.drawable.wodebeijing);
        }

        nameText = (TextView) findViewById(R.id.tv_mine_name);
        photo = (ImageView) findViewById(R.id.iv_mine_photo);
        photo.setOnClickListener(this);
        attention_num = (TextView) findViewById(R.id.attention_num);
        fans_num = (TextView) findViewById(R.id.fans_num);

        string1 = (TextView) findViewById(R.id.string1);
        string2 = (TextView) findViewById(R.id.string2);
        string3 = (TextView) findViewById(R.id.string3);
        line = (TextView) findViewById(R.id.line);

        tv_mine_verson.setText("美院帮Android版 " + getVersionName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for every request and result code.
        PushManager.getInstance().sendRedRequest();
        // The adapters are refreshed 200 ms later on the main thread. Nothing here waits for the
        // reply to sendRedRequest, so a reply arriving after the delay is not picked up by this
        // refresh.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // adapter and mAdapter stay null until updateUI has run, and mAdapter is set only
                // in the featureflag branch, hence the checks.
                if (null != adapter) {
                    adapter.notifyDataSetChanged();
                }
                if (null != mAdapter) {
                    mAdapter.notifyDataSetChanged();
                }
                if (null != personalCategoryAdapter) {
                    personalCategoryAdapter.notifyDataSetChanged();
                }
            }
        }, 200);
    }

    /**
     * Rebuilds the screen for the current account. userData feeds only the name, avatar and follow
     * counts. The branch selection always reads AccountManager's user data, which must therefore
     * be non-null even when userData is null.
     */
    private void updateUI(UserInfoObject.UserInfoContent userData) {
        if (userData != null) {
            // The name may contain emoji codes, which are parsed into a spannable before display.
            // The avatar is loaded only for a non-empty URL; otherwise the previous image stays.
            SpannableString ssb = ParseEmojiMsgUtil.getExpressionString(
                    this, EmojiParser.getInstance(this).parseEmoji(userData.sname));
            nameText.setText(ssb);

            //加载头像
            if (!TextUtils.isEmpty(userData.avatar))
                Glide.with(getApplicationContext())
                        .load(userData.avatar).placeholder(R.drawable.user_default).error(R.drawable.user_default)
                        .transform(new GlideCircleTransform(this))
                        .into(photo);

            // The follow counts come from AccountManager's user data, not from userData.
            attention_num.setText(AccountManager.getInstance().getUserData().followee_num);
            fans_num.setText(AccountManager.getInstance().getUserData().follower_num);
        }

        IdentityController.setIdentityImage(iv_mine_cam,iv_redpen,iv_press,
                AccountManager.getInstance().getUserData().ukind,AccountManager.getInstance().getUserData().ukind_verify,AccountManager.getInstance().getUserData().featureflag,AccountManager.getInstance().getUserData().role_type);


        // Four account branches, tested in this order. First: featureflag bit 0 clear, ukind 0 and
        // role_type not 2, which shows the category grid plus a card grid with 课程表. Second: bit 0
        // set and role_type not 2, which shows the correction-task grid and the income grid but no
        // coin entry. Third: role_type 2. Fourth: everything else, split on whether ukind or
        // ukind_verify is 1. Every branch must assign adapter, because it is set on gridview
        // unconditionally at the end.
        if ((AccountManager.getInstance().getUserData().featureflag & 1) == 0 && AccountManager.getInstance().getUserData().ukind == 0 && AccountManager.getInstance().getUserData().role_type != 2) {
            grid_view.setVisibility(View.VISIBLE);
            ll_correct_grid.setVisibility(View.VISIBLE);
            tv_correct.setVisibility(View.VISIBLE);
            tv_correct_line.setVisibility(View.VISIBLE);
            // Assumes the "correct_count" cache entry exists and parses with data.correct_count
            // present. This is dereferenced without a check.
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
            // 订单 leads this grid here. The other branches place it in gv_correct_grid or drop it.
            tvNames = new String[]{"订单", "下载", "最近学习", "收藏", "作品", "小组", "消息"};
            tvIcons = new int[]{R.drawable.ic_dingdan, R.drawable.ic_lixianhuancun, R.drawable.wodekecheng, R.drawable.shoucang, R.drawable.ic_work, R.drawable.ic_xiaozu, R.drawable.ic_sixin};
            adapter = new UserClassifyAdapter(PersonalActivity.this, tvNames, tvIcons);
            // The only branch that offers 改画卡 and puts 课程表 in this grid.
            names = new String[]{"课程表", "会员", "改画卡", "优惠券"};
            icons = new int[]{R.drawable.lesson_icon, R.drawable.ic_me_vip, R.drawable.correct_card_img, R.drawable.ic_coupion};
            mCorrectAdapter = new PersonalCorrectAdapter(this, names, icons);
            gv_correct_grid.setAdapter(mCorrectAdapter);
            mCorrectAdapter.notifyDataSetChanged();
        } else if (((AccountManager.getInstance().getUserData().featureflag & 1) == 1) && AccountManager.getInstance().getUserData().role_type != 2) {
            grid_view.setVisibility(View.GONE);
            ll_correct_grid.setVisibility(View.GONE);
            tv_correct.setVisibility(View.GONE);
            tv_correct_line.setVisibility(View.GONE);
            gv_correct.setVisibility(View.VISIBLE);
            tv_correct_income_line.setVisibility(View.VISIBLE);
            gv_correct_income.setVisibility(View.VISIBLE);
            top_item.setVisibility(View.VISIBLE);
            ll_mine_gold.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps tv_null's space in the layout for this branch only.
            tv_null.setVisibility(View.INVISIBLE);
            // ll_correct_grid is hidden in this branch, so 订单 and 优惠券 move into this grid instead.
            tvNames = new String[]{"下载", "最近学习", "订单", "优惠券", "收藏", "作品", "小组", "消息"};
            tvIcons = new int[]{R.drawable.ic_lixianhuancun, R.drawable.wodekecheng, R.drawable.ic_dingdan, R.drawable.ic_coupion, R.drawable.shoucang, R.drawable.ic_work, R.drawable.ic_xiaozu, R.drawable.ic_sixin};
            adapter = new UserClassifyAdapter(PersonalActivity.this, tvNames, tvIcons);
            // coachflag must be non-null here. The value "1" inserts 课程表 between the two fixed
            // entries. The click handler matches by label, so the insertion does not shift any
            // action.
            if (!AccountManager.getInstance().getUserData().coachflag.equals("1")) {
                correct_names = new String[]{"批改任务", "范例图"};
                correct_icons = new int[]{R.drawable.ic_correcttask, R.drawable.ic_drawexample};
                mAdapter = new PersonalCorrectitemAdapter(this, correct_names, correct_icons);
            } else {
                correct_names = new String[]{"批改任务", "课程表", "范例图"};
                correct_icons = new int[]{R.drawable.ic_correcttask, R.drawable.lesson_icon, R.drawable.ic_drawexample};
                mAdapter = new PersonalCorrectitemAdapter(this, correct_names, correct_icons);
            }

            gv_correct.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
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
            tvNames = new String[]{"下载", "最近学习", "收藏", "作品", "小组", "消息"};
            tvIcons = new int[]{R.drawable.ic_lixianhuancun, R.drawable.wodekecheng, R.drawable.shoucang, R.drawable.ic_work, R.drawable.ic_xiaozu, R.drawable.ic_sixin};
            adapter = new UserClassifyAdapter(PersonalActivity.this, tvNames, tvIcons);
            // Branches three and four use the same label sets for both grids.
            names = new String[]{"订单", "优惠券", "会员"};
            icons = new int[]{R.drawable.ic_dingdan, R.drawable.ic_coupion, R.drawable.ic_me_vip};
            mCorrectAdapter = new PersonalCorrectAdapter(this, names, icons);
            gv_correct_grid.setAdapter(mCorrectAdapter);
            mCorrectAdapter.notifyDataSetChanged();
        } else {
            // Reached with featureflag bit 0 clear, role_type not 2 and ukind not 0.
            if (AccountManager.getInstance().getUserData().ukind == 1 || AccountManager.getInstance().getUserData().ukind_verify == 1) {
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
                tvIcons = new int[]{R.drawable.ic_lixianhuancun, R.drawable.wodekecheng, R.drawable.shoucang, R.drawable.ic_work, R.drawable.ic_xiaozu, R.drawable.ic_sixin};
                adapter = new UserClassifyAdapter(PersonalActivity.this, tvNames, tvIcons);
                names = new String[]{"订单", "优惠券", "会员"};
                icons = new int[]{R.drawable.ic_dingdan, R.drawable.ic_coupion, R.drawable.ic_me_vip};
                mCorrectAdapter = new PersonalCorrectAdapter(this, names, icons);
                gv_correct_grid.setAdapter(mCorrectAdapter);
                mCorrectAdapter.notifyDataSetChanged();
            } else {
                // Remaining accounts keep only the classify grid and the coin entry. top_item is
                // hidden.
                tv_correct.setVisibility(View.GONE);
                tv_correct_line.setVisibility(View.GONE);
                grid_view.setVisibility(View.GONE);
                ll_correct_grid.setVisibility(View.GONE);
                gv_correct.setVisibility(View.GONE);
                gv_correct_income.setVisibility(View.GONE);
                top_item.setVisibility(View.GONE);
                ll_mine_gold.setVisibility(View.VISIBLE);
                tv_null.setVisibility(View.GONE);
                // INVISIBLE keeps the line's space even though the grid under it is gone.
                tv_correct_income_line.setVisibility(View.INVISIBLE);
                tvNames = new String[]{"下载", "最近学习", "收藏", "作品", "小组", "消息"};
                tvIcons = new int[]{R.drawable.ic_lixianhuancun, R.drawable.wodekecheng, R.drawable.shoucang, R.drawable.ic_work, R.drawable.ic_xiaozu, R.drawable.ic_sixin};
                adapter = new UserClassifyAdapter(PersonalActivity.this, tvNames, tvIcons);
                names = new String[]{"订单", "优惠券", "会员"};
                icons = new int[]{R.drawable.ic_dingdan, R.drawable.ic_coupion, R.drawable.ic_me_vip};
                mCorrectAdapter = new PersonalCorrectAdapter(this, names, icons);
                gv_correct_grid.setAdapter(mCorrectAdapter);
                mCorrectAdapter.notifyDataSetChanged();
            }

        }
        // adapter is assigned in every branch above, so it is never null here.
        gridview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Re-renders the three adapters so they show changed counts. Each may still be null before
     * updateUI has run.
     */
    public void updateRedPoint() {
        if (null != adapter)
            adapter.notifyDataSetChanged();
        if (null != mAdapter)
            mAdapter.notifyDataSetChanged();
        if (null != personalCategoryAdapter) {
            personalCategoryAdapter.notifyDataSetChanged();
        }

    }

    @Subscribe
    public void onEvent(AccountObtainEvent event) {
        updateUI(event.data);
    }

    @Subscribe
    public void onEvent(PushEventObject eventObject) {
        // Only push types 2 to 6 refresh the red points. Other types and a null payload are
        // ignored.
        if (eventObject.object != null && (eventObject.object.t == 3 ||
                eventObject.object.t == 2 ||
                eventObject.object.t == 5 ||
                eventObject.object.t == 6 ||
                eventObject.object.t == 4)) {
            updateRedPoint();
        }
    }

    @Subscribe
    public void onEvent(RefreshRedPointEvent event) {
    }

    @Override
    protected void onDestroy() {
        // Unregistering here rather than in onStop keeps this screen receiving events while
        // another activity is in front.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_mine_example:
                MobclickAgent.onEvent(this, "click_myImageExample");
                Intent intent = new Intent();
                intent.setClass(PersonalActivity.this, MyImageExampleActivity.class);
                startActivity(intent);
                break;

            // Both follow lists receive the logged-in user's id as "uid".
            case R.id.ly_attention:
                UMEventActionUtils.uMEventAction(PersonalActivity.this, "click_me_about_button");
                MobclickAgent.onEvent(this, "click_myAttention");
                intent = new Intent();
                intent.setClass(PersonalActivity.this, MyFollowActivity.class);
                intent.putExtra("uid", AccountManager.getInstance().getUserId());
                startActivity(intent);
                break;

            case R.id.ly_fans:
                UMEventActionUtils.uMEventAction(PersonalActivity.this, "click_me_follow_button");
                MobclickAgent.onEvent(this, "click_myFollow");
                intent = new Intent();
                intent.setClass(PersonalActivity.this, MyFansActivity.class);
                intent.putExtra("uid", AccountManager.getInstance().getUserId());
                startActivity(intent);
                break;

            case R.id.rl_mine_head:
                MobclickAgent.onEvent(this, "click_myUserHome");
                UMEventActionUtils.uMEventAction(PersonalActivity.this, "click_me_website_button");
                NavigateUtil.gotoUserInfo(PersonalActivity.this, AccountManager.getInstance().getUserData().uid, true);
                break;
            case R.id.tv_mine_gold:
                UMEventActionUtils.uMEventAction(PersonalActivity.this, "click_me_gold_button");
                MobclickAgent.onEvent(this, "click_myGold");
                startActivity(new Intent(this, MeCoinActivity.class));
                break;
            case R.id.tv_mine_friends:
                UMEventActionUtils.uMEventAction(PersonalActivity.this, "click_me_invite_button");
                Intent intent7 = new Intent();
                // The invite page URL is built from URLDefine.HOST_M over https.
                intent7.putExtra("url", "https://" + URLDefine.HOST_M + "/mactivity/invite/index");
                intent7.setClass(PersonalActivity.this,
                        InvitationActivity.class);
                startActivity(intent7);
                break;
            case R.id.tv_mine_setting:
                UMEventActionUtils.uMEventAction(PersonalActivity.this, "click_me_setting_button");
                MobclickAgent.onEvent(this, "click_mySetting");
                Intent intent2 = new Intent();
                intent2.setClass(PersonalActivity.this, SettingActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_mine_record:
                UMEventActionUtils.uMEventAction(PersonalActivity.this, "click_me_feedback_button");
                MobclickAgent.onEvent(this, "click_myFeedBack");
                Intent intent3 = new Intent(PersonalActivity.this,
                        FeedBackActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("his_uid", "3");
                intent3.putExtras(bundle);
                startActivity(intent3);
                break;
            case R.id.tv_titlebar_right:
                MobclickAgent.onEvent(this, "click_myInfo");
                openActivity(ModifyUserInfoActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Returns null when no "skinJson" entry is cached. Callers only test it for presence and never
     * read its fields.
     */
    private SplashAdObject getCache() {
        return (SplashAdObject) ACache.get(this).getAsObject("skinJson");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests fresh account data on every resume. The screen itself is rebuilt only when an
        // AccountObtainEvent is delivered.
        AccountManager.getInstance().updateUserInfo(AccountManager.getInstance().getSession(), AccountManager.getInstance().getUserId());
        IdentityController.setIdentityVipImage(iv_mine_vip);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes red points when returning to this instance. This covers screens opened with
        // plain startActivity, which never reach onActivityResult.
        updateRedPoint();
    }

    @Subscribe
    public void onVipInfoChange(VipInfoEvent event) {
        // The VIP badge is redrawn both here and on every onResume.
        IdentityController.setIdentityVipImage(iv_mine_vip);
    }
}

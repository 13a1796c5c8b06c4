/*
 * Shows the personal tab. It sizes the header image, the avatar margins and four square correction
 * buttons with their tip badges from the screen width, then fills a grid menu of eleven entries. A
 * tap on an entry is routed by its title string resource to one activity launch, and most entries
 * send analytics events first. The coupon and order entries also zero their own count in the
 * red-dot data stored on the application, write it back, and post a PushRedDotObject on EventBus.
 * Both setup steps run from onAfterSetView and dereference the bound views.
 */
package com.app.meiyuan.mvp.framework.basis;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.RedNumObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.mvp.framework.adapter.PersonalMenuAdapter;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.mvp.framework.bean.PersonalMenuItem;
import com.app.meiyuan.mvp.framework.ui.personal.MeCoinActivity;
import com.app.meiyuan.mvp.framework.ui.personal.MeCollectionMvpActivity;
import com.app.meiyuan.mvp.framework.ui.personal.vip.MeVipActivity;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.push.PushRedDotObject;
import com.app.meiyuan.ui.personal.FeedBackActivity;
import com.app.meiyuan.ui.personal.InvitationActivity;
import com.app.meiyuan.ui.personal.MyCoupionActivity;
import com.app.meiyuan.ui.personal.MyOrderActivity;
import com.app.meiyuan.ui.personal.MyWorkActivity;
import com.app.meiyuan.ui.personal.SettingActivity;
import com.app.meiyuan.ui.personal.group.MyGroupActivity;
import com.app.meiyuan.ui.personal.msg.LetterListActivity;
import com.app.meiyuan.util.MsgNumUtil;
import com.app.meiyuan.widgets.GrapeGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FrameworkPersonalFragment extends BaseFragment {
    @BindView(R.id.personal_top_background_imv)
    ImageView topBackgroundImv;
    @BindView(R.id.iv_mine_photo)
    ImageView photoView;
    @BindView(R.id.correct_item_sketch_view)
    View correctSketchView;
    @BindView(R.id.correct_item_color_view)
    View correctColorView;
    @BindView(R.id.correct_item_quick_view)
    View correctQuickView;
    @BindView(R.id.correct_item_design_view)
    View correctDesignView;
    @BindView(R.id.correct_item_sketch_tip_imv)
    View correctSketchTipView;
    @BindView(R.id.correct_item_color_tip_imv)
    View correctColorTipView;
    @BindView(R.id.correct_item_quick_tip_imv)
    View correctQuickTipView;
    @BindView(R.id.correct_item_design_tip_imv)
    View correctDesignTipView;
    //顶部图片宽高比
    float topImvScale = 2.0833333f;
    @BindView(R.id.personal_menu_content_gv)
    GrapeGridView menuContentGv;
    /**
     * Fixed-size list from Arrays.asList: adding or removing items throws
     * UnsupportedOperationException, so menu changes belong in initPersonalAdapter.
     */
    private List<PersonalMenuItem> menuItems;
    private PersonalMenuAdapter menuAdapter;

    @Override
    protected int setContentLayout() {
        return R.layout.framework_personal_fragment_layout;
    }

    @Override
    protected void onAfterSetView(View cntView) {
        initTopViewHeight();
        initPersonalAdapter();
    }

    private void initPersonalAdapter() {
        menuContentGv.setFocusable(false);
        // Order here is the display order in the grid. The coupon, order and message entries are
        // built with an extra true argument, and these same three are the ones later opened with
        // startActivityForResult.
        menuItems = Arrays.asList(
                new PersonalMenuItem(R.string.personal_menu_item_vip, R.mipmap.personal_menu_item_vip_icon),
                new PersonalMenuItem(R.string.personal_menu_item_coupon, R.mipmap.personal_menu_item_coupon_icon, true),
                new PersonalMenuItem(R.string.personal_menu_item_order, R.mipmap.personal_menu_item_order_icon, true),
                new PersonalMenuItem(R.string.personal_menu_item_collect, R.mipmap.personal_menu_item_collect_icon),
                new PersonalMenuItem(R.string.personal_menu_item_works, R.mipmap.personal_menu_item_works_icon),
                new PersonalMenuItem(R.string.personal_menu_item_group, R.mipmap.personal_menu_item_group_icon),
                new PersonalMenuItem(R.string.personal_menu_item_msg, R.mipmap.personal_menu_item_msg_icon, true),
                new PersonalMenuItem(R.string.personal_menu_item_coin, R.mipmap.personal_menu_item_coin_icon),
                new PersonalMenuItem(R.string.personal_menu_item_setting, R.mipmap.personal_menu_item_setting_icon),

                new PersonalMenuItem(R.string.personal_menu_item_feedback, R.mipmap.personal_menu_item_feedback_icon),
                new PersonalMenuItem(R.string.personal_menu_item_invite, R.mipmap.personal_menu_item_invite_icon));
        // Clicks come back with the item, and dispatch uses only its title resource, so two items
        // sharing a title would open the same screen.
        menuAdapter = new PersonalMenuAdapter(getActivity(), menuItems, new PersonalMenuItemClickListener() {
            @Override
            public void onItemClick(int position, PersonalMenuItem item) {
                // A title resource of -1 means no action; every item built above has a real one.
                if (item.getTitleRes() != -1) {
                    gotoMenuItem(item.getTitleRes());
                }
            }
        });
        menuContentGv.setAdapter(menuAdapter);
    }

    /**
     * Every title in menuItems has a case here; a title added without a case does nothing, because
     * the switch has no default.
     */
    private void gotoMenuItem(int id) {
        switch (id) {
            case R.string.personal_menu_item_vip://vip
                startActivity(new Intent(getActivity(), MeVipActivity.class));
                break;
            case R.string.personal_menu_item_coupon:
                UMEventActionUtils.uMEventAction(getActivity(), "click_me_ticket_button");
                // Reads the red-dot counts saved as a JSON string under pushRedNumObject; a
                // missing entry yields null, which skips the update, but the coupon screen still
                // opens.
                RedNumObject numObject = JSONObject.parseObject(BaseApplication.getInstance().getData("pushRedNumObject"), RedNumObject.class);
                if (numObject != null && numObject.data != null) {
                    // Only the coupon count is reset and the other counts stay, so the overall
                    // total may still be above zero afterwards.
                    if (numObject.data.coupon_msg.num > 0) {
                        numObject.data.coupon_msg.num = 0;
                    }
                    //更新保存的红点数据
                    BaseApplication.getInstance().setData("pushRedNumObject", JSON.toJSONString(numObject));

                    // Posts false while getMsgCount is still positive and true once it reaches
                    // zero; for example, if it returns 1 after the reset, false is posted.
                    if (MsgNumUtil.getMsgCount(numObject) > 0) {
                        EventBus.getDefault().post(new PushRedDotObject(false));//显示红点
                    } else {
                        EventBus.getDefault().post(new PushRedDotObject(true));
                    }
                }
                // Request code 1 is shared by the coupon, order and message launches, so a result
                // handler cannot tell them apart by code.
                startActivityForResult(new Intent().setClass(getActivity(), MyCoupionActivity.class), 1);
                break;
            case R.string.personal_menu_item_order://MyOrderActivity
                UMEventActionUtils.uMEventAction(getActivity(), "click_me_order_button");
                // Same sequence as the coupon case, but resets groupbuy_msg instead.
                RedNumObject numObject1 = JSONObject.parseObject(BaseApplication.getInstance().getData("pushRedNumObject"), RedNumObject.class);
                if (numObject1 != null && numObject1.data != null) {
                    if (numObject1.data.groupbuy_msg.num > 0) {
                        numObject1.data.groupbuy_msg.num = 0;
                    }
                    //更新保存的红点数据
                    BaseApplication.getInstance().setData("pushRedNumObject", JSON.toJSONString(numObject1));

                    if (MsgNumUtil.getMsgCount(numObject1) > 0) {
                        EventBus.getDefault().post(new PushRedDotObject(false));//显示红点
                    } else {
                        EventBus.getDefault().post(new PushRedDotObject(true));
                    }
                }
                startActivityForResult(new Intent().setClass(getActivity(), MyOrderActivity.class), 1);
                break;
            case R.string.personal_menu_item_feedback://FeedBackActivity
                Intent intent = new Intent(getActivity(), FeedBackActivity.class);
                Bundle bund = new Bundle();
                // The feedback screen receives a fixed his_uid extra rather than the current
                // user's id.
                bund.putString("his_uid", "3");
                intent.putExtras(bund);
                startActivity(intent);
                break;
            case R.string.personal_menu_item_group:
                UMEventActionUtils.uMEventAction(getActivity(), "click_me_group_button");
                MobclickAgent.onEvent(getActivity(), "click_myGroup");
                startActivity(new Intent().setClass(getActivity(), MyGroupActivity.class));
                break;
            case R.string.personal_menu_item_collect://MeCollectionMvpActivity
                UMEventActionUtils.uMEventAction(getActivity(), "click_me_collect_button");
                MobclickAgent.onEvent(getActivity(), "click_myCollection");
                Intent intent4 = new Intent(getActivity(), MeCollectionMvpActivity.class);
                // Collection gets AccountManager's user id under user_id, while works below passes
                // the uid from the stored user data under uid; the two screens read different
                // extra keys.
                intent4.putExtra("user_id", AccountManager.getInstance().getUserId());
                startActivity(intent4);

                break;
            case R.string.personal_menu_item_works://MyWorkActivity
                UMEventActionUtils.uMEventAction(getActivity(), "click_me_work_button");
                MobclickAgent.onEvent(getActivity(), "click_myWork");
                Intent intent2 = new Intent();
                intent2.setClass(getActivity(), MyWorkActivity.class);
                intent2.putExtra("uid", AccountManager.getInstance().getUserData().uid);
                startActivity(intent2);
                break;
            case R.string.personal_menu_item_setting:
                UMEventActionUtils.uMEventAction(getActivity(), "click_me_setting_button");
                MobclickAgent.onEvent(getActivity(), "click_mySetting");
                Intent intent3 = new Intent();
                intent3.setClass(getActivity(), SettingActivity.class);
                startActivity(intent3);
                break;
            case R.string.personal_menu_item_invite://InvitationActivity
                UMEventActionUtils.uMEventAction(getActivity(), "click_me_invite_button");
                Intent inIntent = new Intent();
                // The invite page address is built from URLDefine.HOST_M over https and passed as
                // the url extra.
                inIntent.putExtra("url", "https://" + URLDefine.HOST_M + "/mactivity/invite/index");
                inIntent.setClass(getActivity(), InvitationActivity.class);
                startActivity(inIntent);
                break;
            case R.string.personal_menu_item_msg:
                MobclickAgent.onEvent(getActivity(), "click_myMSG");
                // The message list only logs a MobclickAgent event, without the UMEventActionUtils
                // call that most other cases make.
                startActivityForResult(new Intent().setClass(getActivity(), LetterListActivity.class), 1);
                break;
            case R.string.personal_menu_item_coin:
                UMEventActionUtils.uMEventAction(getActivity(), "click_me_gold_button");
                MobclickAgent.onEvent(getActivity(), "click_myGold");
                startActivity(new Intent(getActivity(), MeCoinActivity.class));
                break;
        }
    }

    /*
    *
    * 设置页面默认参数大小
    * */
    private void initTopViewHeight() {
        int topImvHeight;
        // All sizes below derive from the screen width in pixels, so the header keeps its
        // proportions across devices.
        int i = AppUtils.ScreenUtil.getScreenWidth(getActivity());
        // Height is the width divided by topImvScale, truncated: a 1080 px wide screen gives 1080
        // / 2.0833333 = 518.4, so 518.
        topImvHeight = (int) (i / topImvScale);//顶端高度
        // Centres the avatar vertically in the header by splitting the leftover height equally
        // above and below. With a 518 px header and a 200 px avatar dimension, each margin is (518
        // - 200) / 2 = 159. A dimension larger than the header makes the margins negative.
        int userPhotoMarTop = (int) ((topImvHeight + 0 - getResources().getDimension(R.dimen.personal_user_photo_width)) / 2);
        int userPhotoMarBottom = userPhotoMarTop;
        int userPhotoMarginLeft = AppUtils.ScreenUtil.dp2px(14);

        // The cast assumes the avatar sits directly in a RelativeLayout; any other parent type
        // makes this throw ClassCastException.
        RelativeLayout.LayoutParams userPhotoParams = (RelativeLayout.LayoutParams) photoView.getLayoutParams();
        // The left margin is a fixed 14 dp and the right margin is zero.
        userPhotoParams.setMargins(userPhotoMarginLeft, userPhotoMarTop + 0, 0, userPhotoMarBottom);
        // Layout params are changed in place without requestLayout, so this relies on running
        // before the first layout pass.
        topBackgroundImv.getLayoutParams().height = topImvHeight;
        //        重置纠错四个按钮大小
        int itemSize = (i - AppUtils.ScreenUtil.dp2px(15)) * 8 / 35;
        // Each correction button is a square of (width - 15 dp) * 8 / 35 px in integer arithmetic;
        // at 1080 px, with 15 dp as 45 px, that is 1035 * 8 / 35 = 236.
        correctSketchView.getLayoutParams().width = itemSize;
        correctSketchView.getLayoutParams().height = itemSize;

        correctColorView.getLayoutParams().width = itemSize;
        correctColorView.getLayoutParams().height = itemSize;

        correctQuickView.getLayoutParams().width = itemSize;
        correctQuickView.getLayoutParams().height = itemSize;

        correctDesignView.getLayoutParams().width = itemSize;
        correctDesignView.getLayoutParams().height = itemSize;
//        重置四个纠错按钮红点大小：
        int correctItemTipSize = (itemSize * 99) / 240;

        // Each tip badge is a square of itemSize * 99 / 240, truncated: 236 gives 23364 / 240 = 97
        // px, about 41 percent of its button.
        correctSketchTipView.getLayoutParams().width = correctItemTipSize;
        correctSketchTipView.getLayoutParams().height = correctItemTipSize;

        correctColorTipView.getLayoutParams().width = correctItemTipSize;
        correctColorTipView.getLayoutParams().height = correctItemTipSize;

        correctQuickTipView.getLayoutParams().width = correctItemTipSize;
        correctQuickTipView.getLayoutParams().height = correctItemTipSize;

        correctDesignTipView.getLayoutParams().width = correctItemTipSize;
        correctDesignTipView.getLayoutParams().height = correctItemTipSize;


    }

}

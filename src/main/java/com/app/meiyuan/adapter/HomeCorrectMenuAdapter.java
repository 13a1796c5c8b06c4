/*
 * Builds a grid of five menu tiles, each showing an icon loaded through Glide and a text label,
 * and opens a screen when a tile is tapped. Names and icons sit in two parallel arrays read by
 * position. showBoutiqueMenu swaps both arrays for a second set, which differs only in the fourth
 * tile, and asks the view to redraw. getView reuses rows through a ViewHolder kept as the view
 * tag. A tap is routed by the label text itself, so each label must match a switch case exactly to
 * do anything.
 */
package com.app.meiyuan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.framework.event.CheckPagerEvent;
import com.app.meiyuan.mvp.framework.ui.lesson.BigClassActivity;
import com.app.meiyuan.mvp.framework.ui.lesson.BoutiqueLessonActivity;
import com.app.meiyuan.mvp.framework.ui.lesson.ExamLessonActivity;
import com.app.meiyuan.mvp.framework.ui.lesson.FreeLessonActivity;
import com.app.meiyuan.mvp.framework.ui.live.StudentLiveListActivity;
import com.app.meiyuan.mvp.framework.ui.personal.vip.BuyVipActivity;
import com.app.meiyuan.mvp.framework.ui.tutoring.TutoringTeacherListActivity;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.ui.correct.crunchies.CrunchiesActivity;
import com.app.meiyuan.ui.lesson.LessonActivity;
import com.app.meiyuan.ui.lesson.daka.DakaActivity;
import com.app.meiyuan.ui.lesson.tricks.TricksActivity;
import com.app.meiyuan.ui.lesson.uncle.HelpUncleActivity;
import com.app.meiyuan.ui.study.ActivityListActivity;
import com.app.meiyuan.ui.study.CommonViewActivity;
import com.app.meiyuan.ui.study.MybMoreBooksActivity;
import com.app.meiyuan.ui.study.QAListActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class HomeCorrectMenuAdapter extends BaseAdapter {
    private Context context;
    /**
     * tvNames and tvIcons are parallel: entry i of each describes the same tile, because getView
     * indexes both with the same position.
     */
    private String[] tvNames = new String[]{"图库", "一招", "跟着画", "免费课程", "直播"};
    private int[] tvIcons = new int[]{R.mipmap.home_menu_pictures_icon, R.mipmap.home_menu_yizhao_icon, R.mipmap.home_menu_draw_icon, R.mipmap.home_menu_free_icon, R.mipmap.home_menu_live_icon};
    /**
     * The alternate icon set differs from tvIcons only at index 3, matching the "体系课" label at the
     * same index of tvBoutiqueNames.
     */
    private int[] tvBoutiqueIcons = new int[]{R.mipmap.home_menu_pictures_icon, R.mipmap.home_menu_yizhao_icon, R.mipmap.home_menu_draw_icon, R.mipmap.home_menu_boutique_icon, R.mipmap.home_menu_live_icon};
    private String[] tvBoutiqueNames = new String[]{"图库", "一招", "跟着画", "体系课", "直播"};
    private LayoutInflater inflater;

    public HomeCorrectMenuAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    //显示体系课的入口
    public void showBoutiqueMenu() {
        // The fields are pointed at the boutique arrays rather than copied into. No method here
        // switches back to the first set.
        tvIcons = tvBoutiqueIcons;
        tvNames = tvBoutiqueNames;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count comes from the names alone, so the icons array must be at least as long or
        // getView throws ArrayIndexOutOfBoundsException.
        return tvNames != null ? tvNames.length : 0;
    }

    @Override
    public Object getItem(int position) {
        // The item for a position is its label string, the same value the click switch keys on.
        return tvNames != null ? tvNames[position] : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View itemView = convertView;
        if (itemView == null) {
            holder = new ViewHolder();
            // The layout is inflated with a null parent, so the layout_* attributes on the item
            // layout's root are not applied.
            itemView = inflater.inflate(R.layout.item_home_correct_menu_layout, null);
            holder.iv_classify = (ImageView) itemView
                    .findViewById(R.id.iv_classify);
            holder.iv_hot = (ImageView) itemView.findViewById(R.id.hot_icon_imv);
            holder.tv_classify = (TextView) itemView
                    .findViewById(R.id.tv_classify);

            // The holder is stored on the view so that a recycled convertView can recover its
            // child views at the else branch without calling findViewById again.
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The icon is loaded with the application context and with both memory and disk caching
        // turned off, so every bind reloads the resource.
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(tvIcons[position]).
                placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).
                skipMemoryCache(true).
                diskCacheStrategy(DiskCacheStrategy.NONE).
                into(holder.iv_classify);
        //设置动画
        if (TextUtils.equals(tvNames[position], "体系课")) {
            // The hot badge and its scale animation appear only on the "体系课" tile, which exists
            // only after showBoutiqueMenu. Every other tile hides the badge, so a recycled row
            // does not keep it.
            holder.iv_hot.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.scale_hot_anim);
            holder.iv_hot.startAnimation(animation);
        } else holder.iv_hot.setVisibility(View.GONE);
        holder.tv_classify.setText(tvNames[position]);
        // A new listener is attached on each bind and captures the position. The label is read
        // from tvNames when the tap happens, so after a swap the same position opens the new
        // target.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // The switch on a String compares with equals. A label with no case falls through
                // and does nothing.
                switch (tvNames[position]) {
                    case "直播":
                        // The tap is logged before the login check, so it is recorded even when
                        // the user is sent to log in.
                        UMEventActionUtils.uMEventAction(context, "click_correct_menu_live");
                        if (!AccountManager.getInstance().isLogin()) {
                            // If the user is not logged in, the login screen opens instead and
                            // break skips the live list.
                            AccountManager.getInstance().gotoLogin(context);
                            break;
                        }
                        intent = new Intent(context, StudentLiveListActivity.class);
                        context.startActivity(intent);
                        break;
                    case "体系课":
                        UMEventActionUtils.uMEventAction(context, "click_correct_menu_boutique_lesson");
                        intent = new Intent(context, BoutiqueLessonActivity.class);
                        context.startActivity(intent);
                        break;
                    case "考试真题":
                        intent = new Intent(context, ExamLessonActivity.class);
                        context.startActivity(intent);
                        break;
                    case "免费课程":
                        UMEventActionUtils.uMEventAction(context, "click_correct_menu_free_lesson");
                        intent = new Intent(context, FreeLessonActivity.class);
                        context.startActivity(intent);
                        break;
                    case "精讲":
                        UMEventActionUtils.uMEventAction(context, "click_home_jingjiang");
                        intent = new Intent(context, CommonViewActivity.class);
                        // 精讲, 图库 and 跟着画 all open CommonViewActivity and differ only in the tag
                        // and title extras passed to it.
                        intent.putExtra("tag", "ArticleFragment");
                        intent.putExtra("title", "精讲");
                        context.startActivity(intent);
                        break;
                    case "图书":
                        UMEventActionUtils.uMEventAction(context, "click_home_books");
                        // Two events are logged for this tile: one through the helper and one
                        // directly through MobclickAgent.
                        MobclickAgent.onEvent(context, "click_itemAbilityMaterial_MoreBooks");
                        context.startActivity(new Intent(context, MybMoreBooksActivity.class));
                        break;
                    case "图库":
                        UMEventActionUtils.uMEventAction(context, "click_home_tuku");
                        intent = new Intent(context, CommonViewActivity.class);
                        intent.putExtra("tag", "MaterialFragment");
                        intent.putExtra("title", "图库");
                        context.startActivity(intent);
                        break;
                    case "跟着画":
                        UMEventActionUtils.uMEventAction(context, "click_home_follow");
                        intent = new Intent(context, CommonViewActivity.class);
                        intent.putExtra("tag", "FollowDrawingFragment");
                        intent.putExtra("title", "跟着画");
                        context.startActivity(intent);
                        break;
                    case "大咖说":
                        context.startActivity(new Intent(context, DakaActivity.class));
                        break;
                    case "帮叔课堂":
                        context.startActivity(new Intent(context, HelpUncleActivity.class));
                        break;
                    case "活动":
                        UMEventActionUtils.uMEventAction(context, "click_home_huodong");
                        ActivityListActivity.startActivity(context);
                        break;
                    case "名师问答":
                        UMEventActionUtils.uMEventAction(context, "click_home_wenda");
                        QAListActivity.startActivity(context);
                        break;
                    case "大班课":
                        intent = new Intent(context, BigClassActivity.class);
                        context.startActivity(intent);
                        break;
                    case "全部课程":
                        intent = new Intent(context, LessonActivity.class);
                        intent.putExtra("title", "全部课程");
                        context.startActivity(intent);
                        break;
                    case "联考笔记":
                        intent = new Intent(context, LessonActivity.class);
                        intent.putExtra("title", "联考笔记");
                        context.startActivity(intent);
                        // The event is posted as sticky after the activity is started, so a
                        // subscriber that registers later still receives the last CheckPagerEvent.
                        EventBus.getDefault().postSticky(new CheckPagerEvent("105"));
                        break;
                    case "一招":
                        UMEventActionUtils.uMEventAction(context, "click_home_yizhao");
                        context.startActivity(new Intent(context, TricksActivity.class));
                        break;
                    case "排行榜":
                        UMEventActionUtils.uMEventAction(context, "click_ranking_into");
                        CrunchiesActivity.startActivity(context, "4");
                        break;
                    case "偷师":
                        UMEventActionUtils.uMEventAction(context, "click_home_tutoring_teacher");
                        context.startActivity(new Intent(context, TutoringTeacherListActivity.class));
                        break;
                    case "会员":
                        context.startActivity(new Intent(context, BuyVipActivity.class));
                        break;
                    case "轻课":
                        // This tile shows a toast and opens nothing.
                        AppUtils.ToastUtil.showToast(context, "敬请期待");
                        break;
                }
            }
        });
        return itemView;
    }

    /**
     * Caches the icon, the hot badge and the label views for one row.
     */
    public class ViewHolder {
        ImageView iv_classify;
        ImageView iv_hot;
        TextView tv_classify;
    }
}

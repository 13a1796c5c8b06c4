/*
 * Fills a home-screen grid of ten category entries, each an icon plus a label, and opens a screen
 * when one is tapped. Labels and default icons are parallel arrays indexed by position, and stored
 * skin icon files can replace the defaults. The constructor registers the adapter on the default
 * EventBus, so push events and string actions can make loadNewRed re-read a stored counter.
 * loadNewRed then shows or hides the indicator view captured during getView for position 7.
 */
package com.app.meiyuan.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.framework.event.CheckPagerEvent;
import com.app.meiyuan.mvp.framework.ui.lesson.BigClassActivity;
import com.app.meiyuan.mvp.framework.ui.lesson.ExamLessonActivity;
import com.app.meiyuan.mvp.framework.ui.lesson.FreeLessonActivity;
import com.app.meiyuan.mvp.framework.ui.live.StudentLiveListActivity;
import com.app.meiyuan.mvp.framework.ui.personal.vip.BuyVipActivity;
import com.app.meiyuan.mvp.framework.ui.tutoring.TutoringTeacherListActivity;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.push.PushEventObject;
import com.app.meiyuan.ui.correct.crunchies.CrunchiesActivity;
import com.app.meiyuan.ui.lesson.LessonActivity;
import com.app.meiyuan.ui.lesson.daka.DakaActivity;
import com.app.meiyuan.ui.lesson.live.LiveListActivity;
import com.app.meiyuan.ui.lesson.tricks.TricksActivity;
import com.app.meiyuan.ui.lesson.uncle.HelpUncleActivity;
import com.app.meiyuan.ui.study.ActivityListActivity;
import com.app.meiyuan.ui.study.CommonViewActivity;
import com.app.meiyuan.ui.study.MybMoreBooksActivity;
import com.app.meiyuan.ui.study.QAListActivity;
import com.app.meiyuan.util.ACache;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页分类
 */
public class HomeClassifyAdapter extends BaseAdapter {

    /**
     * tvNames and tvIcons must keep the same length and order, because getView indexes both by
     * position and the click switch matches on the label text.
     */
    private String[] tvNames = {"一招","帮叔课堂", "考试真题", "大班课", "免费课程", "精讲", "跟着画", "名师问答", "图库","大咖说"};
    private int[] tvIcons = {R.mipmap.home_menu_yizhao_icon,R.mipmap.help_uncle_lesson_icon, R.mipmap.note, R.mipmap.classfy_big_class_img, R.mipmap.home_menu_free_icon,  R.mipmap.jingjiang,
            R.mipmap.home_menu_draw_icon, R.mipmap.ask, R.mipmap.home_menu_pictures_icon,R.mipmap.lesson_daka_img};

    private LayoutInflater inflater;
    private Context context;
    private ImageView answerNewImv;
    private int commonwidth = (int) ((Constants.getScreenWidth() - 10 * Constants.getScreenDensity()) / 2);

    public HomeClassifyAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        EventBus.getDefault().register(this);

        // icons is created before getIcons may fill it; with no cached skin value it stays empty
        // and the default resources are used.
        icons=new ArrayList<>();

        // A non-null cached object under "skinJson" is the only trigger for looking up icon files,
        // and the lookup happens once, at construction.
        if (ACache.get(context).getAsObject("skinJson")!=null) {
            getIcons();
        }
    }

    @Override
    public int getCount() {
        return tvNames != null ? tvNames.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return tvNames != null ? tvNames[position] : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the inflater applies no layout params from the
            // row XML's root.
            view = inflater.inflate(R.layout.item_classify, null);
            holder.iv_classify = (ImageView) view.findViewById(R.id.iv_classify);
            holder.tv_classify = (TextView) view.findViewById(R.id.tv_classify);

            // answerNewImv keeps the view from the row first inflated at position 7, and
            // loadNewRed toggles only that view.
            if (position == 7) {
                answerNewImv = (ImageView) view.findViewById(R.id.answer_home_new_imv);
            }
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        //名师问答红点
        loadNewRed();
        // Skin icons are used only when exactly ten paths were collected; if, say, nine files
        // exist, icons has nine entries and every position falls back to tvIcons. Memory and disk
        // caching are both off, so a replaced file at the same path is read again on each bind.
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(icons.size()==10?icons.get(position):tvIcons[position]).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.iv_classify);
        holder.tv_classify.setText(tvNames[position]);
        // A new listener per bind captures this position; the switch picks the target from
        // tvNames[position], so a label with no matching case does nothing on tap.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (tvNames[position]) {
                    case "一招":
                        // Entries with an analytics call report the click before starting their
                        // screen.
                        UMEventActionUtils.uMEventAction(context, "click_home_yizhao");
                        context.startActivity(new Intent(context,TricksActivity.class));
                        break;
                    case "帮叔课堂":
                        context.startActivity(new Intent(context, HelpUncleActivity.class));
                        break;
                    case "考试真题":
                        Intent ti = new Intent(context, ExamLessonActivity.class);
                        context.startActivity(ti);
                        break;
                    case "大班课":
                        Intent in2 = new Intent(context, BigClassActivity.class);
                        context.startActivity(in2);
                        break;
                    case "免费课程":
                        Intent in = new Intent(context, FreeLessonActivity.class);
                        context.startActivity(in);
                        break;
                    case "联考笔记":
                        Intent inte = new Intent(context, LessonActivity.class);
                        inte.putExtra("title", "联考笔记");
                        context.startActivity(inte);
                        EventBus.getDefault().postSticky(new CheckPagerEvent("105"));
                        break;
                    case "全部课程":
                        Intent inte1 = new Intent(context, LessonActivity.class);
                        inte1.putExtra("title", "全部课程");
                        context.startActivity(inte1);
                        break;
                    case "会员":
                        context.startActivity(new Intent(context, BuyVipActivity.class));
                        break;
                    case "排行榜":
                        CrunchiesActivity.startActivity(context, "4");
                        break;
                    case "图库":
                        UMEventActionUtils.uMEventAction(context, "click_home_tuku");
                        // Several entries start the same CommonViewActivity and differ only in the
                        // "tag" and "title" extras they pass.
                        Intent intent = new Intent(context, CommonViewActivity.class);
                        intent.putExtra("tag", "MaterialFragment");
                        intent.putExtra("title", "图库");
                        context.startActivity(intent);
                        break;

                    case "跟着画":
                        UMEventActionUtils.uMEventAction(context, "click_home_follow");
                        Intent intent2 = new Intent(context, CommonViewActivity.class);
                        intent2.putExtra("tag", "FollowDrawingFragment");
                        intent2.putExtra("title", "跟着画");
                        context.startActivity(intent2);
                        break;
                    case "直播":
                        Intent intent3 = new Intent(context, StudentLiveListActivity.class);
                        context.startActivity(intent3);
                        break;
                    case "名师问答":
                        UMEventActionUtils.uMEventAction(context, "click_home_wenda");
                        // This entry and a few others use the target activity's own static start
                        // helper instead of building an Intent here.
                        QAListActivity.startActivity(context);
                        break;
                    case "精讲":
                        UMEventActionUtils.uMEventAction(context, "click_home_jingjiang");
                        Intent intent4 = new Intent(context, CommonViewActivity.class);
                        intent4.putExtra("tag", "ArticleFragment");
                        intent4.putExtra("title", "精讲");
                        context.startActivity(intent4);
                        break;
                    case "偷师":
                        UMEventActionUtils.uMEventAction(context, "click_home_tutoring_teacher");
                        context.startActivity(new Intent(context, TutoringTeacherListActivity.class));
                        break;
                    case "活动":
                        UMEventActionUtils.uMEventAction(context, "click_home_huodong");
                        ActivityListActivity.startActivity(context);
                        break;
                    case "大咖说":
                        context.startActivity(new Intent(context, DakaActivity.class));
                        break;
                    case "图书":
                        UMEventActionUtils.uMEventAction(context, "click_home_books");
                        MobclickAgent.onEvent(context, "click_itemAbilityMaterial_MoreBooks");
                        context.startActivity(new Intent(context, MybMoreBooksActivity.class));
                        break;
                    case "直播课":
                        UMEventActionUtils.uMEventAction(context, "click_home_live");
                        Intent intent5 = new Intent(context, LiveListActivity.class);
                        intent5.putExtra("fromwhere", "0");
                        intent5.putExtra("uid", "");
                        context.startActivity(intent5);
                        break;
                }
            }
        });

        return view;
    }

    List<String>icons;
    /**
     * Runs only while WRITE_EXTERNAL_STORAGE is granted; otherwise icons keeps whatever it held.
     * It checks home0.png through home9.png in order and adds each existing path, so
     * icons.get(position) matches homeN.png only when no file is missing.
     */
    private void getIcons(){
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Clearing first keeps a repeated call from appending a second set of paths.
            icons.clear();
            for (int i = 0; i < 10; i++) {
                File iconFile=new File("/sdcard/meiyuan/home"+i+".png");
                if (iconFile.exists()) {
                    icons.add("/sdcard/meiyuan/home"+i+".png");
                }
            }
        }
    }


    /**
     * Holds the icon and label views so findViewById runs only when a row is inflated.
     */
    public class ViewHolder {
        ImageView iv_classify;
        TextView tv_classify;
    }

    /**
     * 名师问答红点控制
     */
    public void loadNewRed() {
        // Does nothing until the position-7 row has been inflated. A stored count of 0 makes the
        // indicator INVISIBLE, keeping its layout space, a positive count shows it, and a negative
        // count leaves it as it was.
        if (answerNewImv != null) {
            if (BaseApplication.getInstance().getIntData("answer_red") == 0) {
                answerNewImv.setVisibility(View.INVISIBLE);
            } else if (BaseApplication.getInstance().getIntData("answer_red") > 0) {
                answerNewImv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 名师问答新消息红点
     */
    @Subscribe
    public void newRed(PushEventObject eventObject) {
        // Only push events whose object.t equals 8 trigger a re-read; every other event is
        // ignored. EventBus tells this overload and the String one apart by the posted event's
        // type.
        if (eventObject.object.t == 8) {
            loadNewRed();
        }
    }

    @Subscribe
    public void newRed(String action) {
        // EventBus delivers every posted String here; only the "answer_red_update" action re-reads
        // the counter, on the posting thread by EventBus's default.
        if (TextUtils.equals("answer_red_update", action)) {
            loadNewRed();
        }
    }
}

/*
 * Backs a four-cell home-screen grid in which each position shows a label from tvNames and an
 * icon, and tapping a cell logs an analytics event where one is set and opens the screen matched
 * to its label. Icons come from tvIcons unless the constructor finds a cached "skinJson" entry and
 * storage permission, and getIcons then collects all three skin PNG files from external storage.
 * The adapter registers itself on the default EventBus when constructed. Each getView call and
 * both newRed handlers run loadNewRed, which sets the badge view's visibility from the stored
 * "answer_red" value.
 */
package com.app.meiyuan.adapter;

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
import com.app.meiyuan.mvp.framework.ui.personal.vip.BuyVipActivity;
import com.app.meiyuan.mvp.framework.ui.tutoring.TutoringTeacherListActivity;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.push.PushEventObject;
import com.app.meiyuan.ui.correct.crunchies.CrunchiesActivity;
import com.app.meiyuan.ui.lesson.LessonActivity;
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

public class HomeClassifyAdapter1 extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Labels double as the click dispatch keys in getView, so changing a label's text means
     * changing the matching switch case; getCount also takes its size from this array.
     */
    private String[] tvNames = {"精讲","跟着画","名师问答", "图库"};
    /**
     * Built-in icon resources, index-aligned with tvNames; used for any position that has no skin
     * file.
     */
    private int[] tvIcons = {R.mipmap.jingjiang,R.mipmap.draw,R.mipmap.ask, R.mipmap.pictures};
    /**
     * Half the screen width after subtracting ten density-scaled pixels: at 1080 px wide and
     * density 3, (1080 − 30) / 2 = 525.
     */
    private int commonwidth = (int) ((Constants.getScreenWidth() - 10 * Constants.getScreenDensity()) / 2);
    /**
     * Badge view shared by the whole adapter; it stays null until the labelled cell is inflated,
     * and loadNewRed does nothing while it is null.
     */
    private ImageView answerNewImv;

    /**
     * Paths of the skin PNGs found by getIcons, in file-number order; empty unless getIcons ran
     * with permission granted.
     */
    List<String> icons;

    public HomeClassifyAdapter1(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Registration is what lets the two @Subscribe newRed methods receive posted events.
        EventBus.getDefault().register(this);
        icons = new ArrayList<>();
        // Skin files are looked for only when the cache holds a skinJson object; otherwise icons
        // stays empty and every cell keeps its built-in icon.
        if (ACache.get(context).getAsObject("skinJson") != null) {
            getIcons();
        }
    }

    @Override
    public int getCount() {
        return tvNames != null ? tvNames.length : 0 ;
    }

    @Override
    public Object getItem(int i) {
        // Returns the label itself; an index outside 0–3 throws from the array access.
        return tvNames != null ? tvNames[i] : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int i, View palylayout, ViewGroup viewGroup) {
        // A new row inflates item_classify and keeps its child views in a ViewHolder tag; a
        // recycled row reuses that tag instead of searching its views again.
        ViewHolder vh = null;
        if (palylayout == null){
            vh = new ViewHolder();
            palylayout = inflater.inflate( R.layout.item_classify, null);
            vh.iv_classify = (ImageView) palylayout.findViewById(R.id.iv_classify);
            vh.tv_classify = (TextView) palylayout.findViewById(R.id.tv_classify);
            // The badge reference is taken only when a new view is inflated for this label, so
            // binding a recycled view leaves answerNewImv as it was.
            if("名师问答".equals(tvNames[i])){
                answerNewImv=(ImageView)palylayout.findViewById(R.id.answer_home_new_imv);
            }
            palylayout.setTag(vh);
        }else{
            vh = (ViewHolder)palylayout.getTag();
        }
        // Every bind refreshes the badge. The icon load below bypasses both Glide's memory and
        // disk caches, so each bind decodes the file or resource again and a skin PNG rewritten at
        // the same path shows its new content; with three skin files, positions 0–2 use
        // home0–home2 and position 3 falls back to its resource.
        loadNewRed();
        // skin icons replace the built-in ones only when the full set is present
        Glide.with(BaseApplication.getInstance().getApplicationContext())
                .load(icons.size()==3 && i < icons.size() ? icons.get(i) : tvIcons[i])
                .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(vh.iv_classify);
        vh.tv_classify.setText(tvNames[i]);


        // The listener is replaced on every bind, so a recycled view opens the screen for its
        // current position i rather than the one it was first built for.
        palylayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Dispatch is by label text; CommonViewActivity serves several labels and is told
                // which fragment to show through the "tag" extra and its heading through "title".
                switch (tvNames[i]) {
                    case "精讲":
                        UMEventActionUtils.uMEventAction(context,"click_home_jingjiang");
                        Intent intent4 = new Intent(context, CommonViewActivity.class);
                        intent4.putExtra("tag", "ArticleFragment");
                        intent4.putExtra("title","精讲");
                        context.startActivity(intent4);
                        break;
                    case "跟着画":
                        UMEventActionUtils.uMEventAction(context,"click_home_follow");
                        Intent intent3 = new Intent(context, CommonViewActivity.class);
                        intent3.putExtra("tag", "FollowDrawingFragment");
                        intent3.putExtra("title","跟着画");
                        context.startActivity(intent3);
                        break;
                    case "联考笔记":
                        Intent intent = new Intent(context, LessonActivity.class);
                        intent.putExtra("title","联考笔记");
                        context.startActivity(intent);
                        // Posted as sticky, so EventBus keeps the event and also delivers it to a
                        // subscriber that registers after the post.
                        EventBus.getDefault().postSticky(new CheckPagerEvent("105"));
                        break;
                    case "图库":
                        UMEventActionUtils.uMEventAction(context,"click_home_tuku");
                        Intent intent2 = new Intent(context, CommonViewActivity.class);
                        intent2.putExtra("tag", "MaterialFragment");
                        intent2.putExtra("title","图库");
                        context.startActivity(intent2);
                        break;
                    case "图书":
                        UMEventActionUtils.uMEventAction(context,"click_home_books");
                        MobclickAgent.onEvent(context, "click_itemAbilityMaterial_MoreBooks");
                        context.startActivity(new Intent(context,MybMoreBooksActivity.class));
                        break;
                    case "全部课程":
                        Intent intent5 = new Intent(context, LessonActivity.class);
                        intent5.putExtra("title","全部课程");
                        context.startActivity(intent5);
                        break;
                    case "直播课":
                        UMEventActionUtils.uMEventAction(context,"click_home_live");
                        Intent live = new Intent(context, LiveListActivity.class);
                        live.putExtra("fromwhere", "0");
                        live.putExtra("uid", "");
                        context.startActivity(live);
                        break;
                    case "活动":
                        UMEventActionUtils.uMEventAction(context,"click_home_huodong");
                        ActivityListActivity.startActivity(context);
                        break;
                    case "会员":
                        context.startActivity(new Intent(context, BuyVipActivity.class));
                        break;
                    case "名师问答":
                        UMEventActionUtils.uMEventAction(context,"click_home_wenda");
                        QAListActivity.startActivity(context);
                        break;
                    case "排行榜":
                        CrunchiesActivity.startActivity(context,"4");
                        break;
                    case "偷师":
                        com.app.meiyuan.mvp.utils.UMEventActionUtils.uMEventAction(context,"click_home_tutoring_teacher");
                        context.startActivity(new Intent(context, TutoringTeacherListActivity.class));
                        break;
                    case "帮叔课堂":
                        context.startActivity(new Intent(context,HelpUncleActivity.class));
                        break;
                    case "大班课":
                        Intent intent1 = new Intent(context, BigClassActivity.class);
                        context.startActivity(intent1);
                        break;
                    case "一招":
                        UMEventActionUtils.uMEventAction(context,"click_home_yizhao");
                        context.startActivity(new Intent(context,TricksActivity.class));
                        break;
                }
            }
        });
        return palylayout;
    }

    /**
     * Per-row cache of the icon and label views, stored as the row view's tag.
     */
    public class ViewHolder{
        ImageView iv_classify;
        TextView tv_classify;
    }



    /**
     * Adds the path of each of home0.png, home1.png and home2.png that exists under
     * /sdcard/meiyuan, skipping missing ones. The list therefore reaches size 3 only when all
     * three exist, and index i then matches file i. Without write-storage permission the list is
     * not cleared and stays as it was.
     */
    private void getIcons(){
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            icons.clear();
            for (int i = 0; i < 3; i++) {
                if (new File("/sdcard/meiyuan/home" + i + ".png").exists()) {
                    icons.add("/sdcard/meiyuan/home" + i + ".png");
                }
            }
        }
    }
    /**
     * Shows the badge when the stored answer_red value is above zero and hides it, keeping its
     * layout space, at zero; a negative value leaves visibility unchanged.
     */
    public void loadNewRed(){
        if(answerNewImv!=null) {
            if (BaseApplication.getInstance().getIntData("answer_red") == 0) {
                answerNewImv.setVisibility(View.INVISIBLE);
            } else if (BaseApplication.getInstance().getIntData("answer_red") > 0) {
                answerNewImv.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * A push event triggers a badge refresh only when its inner object's t field equals 8.
     */
    @Subscribe
    public void newRed(PushEventObject eventObject) {
        if(eventObject.object.t==8){
            loadNewRed();
        }
    }
    /**
     * String events refresh the badge only for "answer_red_update"; TextUtils.equals returns false
     * for a null event instead of throwing.
     */
    @Subscribe
    public void newRed(String event) {
        if(TextUtils.equals("answer_red_update",event)){
            loadNewRed();
        }
    }
}

/*
 * Handles a click on a home-page ad by logging an analytics event and then opening a screen chosen
 * by the typeid string. Each ad carries up to five string parameters, and each branch reads only
 * the ones its target needs and copies them into Intent extras or helper calls. Most branches
 * start an activity directly on the given context. Some branches open nothing: an H5 link with no
 * URL, an outside link whose text lacks "lecture", and any typeid outside "1" to "9". The
 * personal-centre branch first asks the user to log in if no one is logged in.
 */
package com.app.meiyuan.ui.gongyong;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.mvp.framework.ui.answers.AnswersDetailMvpActivity;
import com.app.meiyuan.mvp.framework.ui.lesson.BigClassDetailActivity;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.ui.activitys.ActivityWebViewActivity;
import com.app.meiyuan.ui.lesson.article.ArticleDetailActivity;
import com.app.meiyuan.ui.lesson.followdraw.DrawDetailActivity;
import com.app.meiyuan.ui.lesson.material.MaterialCollectionDetailActivity;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
import com.app.meiyuan.ui.study.ActivityDetialActivity;
import com.app.meiyuan.util.NavigateUtil;

/**
 * 首页ViewPager页各个模块广告的OnClickListener
 */
public class ADOnClickListener implements View.OnClickListener {

    //抛上来的参数
    private Context context;
    /**
     * The meaning of these params depends on typeid, as each branch of onClick shows.
     */
    private String typeid;
    private String param1;
    private String param2;
    private String param3;
    private String param4;
    private String param5;

    public ADOnClickListener(Context context, String typeid, String param1, String param2, String param3, String param4, String param5) {
        this.context = context;
        this.typeid = typeid;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
        this.param4 = param4;
        this.param5 = param5;
    }

    @Override
    public void onClick(View v) {

        // Logged on every click, before dispatch, so unknown typeids are counted too.
        UMEventActionUtils.uMEventAction(context, "click_home_ad");

        // typeid must not be null because equals is called on it; values outside "1" to "9" match
        // no branch and open nothing.
        if (typeid.equals("1")) {
            //1.H5
            //抛上来的参数
            String url = param1;
            String image = param2;
            String title = param3;
            String desc = param4;

            // A null or empty URL opens nothing, so the click only records the event.
            if (null == url || "".equals(url)) {

            } else {

                // param2 to param4 go into the image, title and desc extras unchanged, even when
                // they are null.
                Intent intent = new Intent(context, ActivityWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("image", image);
                intent.putExtra("title", title);
                intent.putExtra("desc", desc);
                context.startActivity(intent);
            }

        } else if (typeid.equals("2")) {
            //2.描摹
            String drawId = param1;

            // param1 is passed as the draw id.
            DrawDetailActivity.startActivity(context,drawId);

        } else if (typeid.equals("3")) {
            //3.教程
            String tid = param1;

            String nextTid = param2;

            Intent intent = new Intent(context, ActivityDetialActivity.class);
            // param1 goes into the "weburl" extra and param2 into the "newsid" extra.
            intent.putExtra("weburl", tid);
            intent.putExtra("newsid", nextTid);

            context.startActivity(intent);

        } else if (typeid.equals("4")) {
            //4.外链
            String tid = param1;
            // tid must not be null here, because contains is called on it below.
            Uri mUri = Uri.parse(tid);
            // url判断
            if (tid.contains("lecture")) {
                // Only links whose text contains "lecture" open an article; for example, a link
                // ending in "lecture?id=42" sends newsid "42". If the id query parameter is
                // missing, the extra is null.
                Intent intentArticle = new Intent(context, ArticleDetailActivity.class);
                intentArticle.putExtra("newsid", mUri.getQueryParameter("id"));
                context.startActivity(intentArticle);
            }
        } else if (typeid.equals("5")) {
            //5.个人中心
            //抛上来的参数：uid
            if (!AccountManager.getInstance().isLogin()) {
                // The user is sent to log in, and the profile is not opened after login from this
                // click.
                AccountManager.getInstance().gotoLogin(context);
            } else {

                String uid = param1;
                NavigateUtil.gotoUserInfo(context,uid,true);
            }

        } else if (typeid.equals("6")) {
            {
                //6.专辑
                String albumsId = param1;

                Intent intent = new Intent(context, MaterialCollectionDetailActivity.class);
                // param1 goes under the "SUBJECT_ID" key.
                intent.putExtra("SUBJECT_ID", albumsId);
                context.startActivity(intent);
            }
        } else if (typeid.equals("7")) {
            {
                //7.大课(直播课_大班课)
                String lid = param1;
                String lessonName = param2;
                Intent intent = new Intent(context, BigClassDetailActivity.class);
                // param2 goes into the "url" extra and param1 into "liveId".
                intent.putExtra("url", lessonName);
                intent.putExtra("liveId", lid);
                context.startActivity(intent);
            }
        } else if (typeid.equals("8")) {
            //8.视频课
            String lid = param1;
            Intent intent = new Intent(context, LessonDetailsActivity.class);
            // param1 goes under the "LESSON_ID" key.
            intent.putExtra("LESSON_ID", lid);
            context.startActivity(intent);
        }else if (typeid.equals("9")) {
            //9.点答帖子详情
            String qid = param1;
            Intent intent = new Intent(context, AnswersDetailMvpActivity.class);
            // param1 goes into the "newsid" extra.
            intent.putExtra("newsid", qid);
            context.startActivity(intent);
        }


    }


}

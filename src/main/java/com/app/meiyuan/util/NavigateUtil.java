package com.app.meiyuan.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.mvp.framework.ui.personal.TeacherInformationActivity;
import com.app.meiyuan.ui.correct.CorrectWorkDetailActivity;
import com.app.meiyuan.ui.personal.msg.LetterTalkActivity;
import com.app.meiyuan.ui.study.WorkDetailActivity;
import com.app.meiyuan.ui.userhome.NewUserHomeActivity;

/**
 * Opens the shared detail screens with the extras each of them reads.
 */
public class NavigateUtil {

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The user's home page; it forwards teachers and studios to their own pages. */
    public static void gotoUserInfo(Context context, String uid, boolean isStudent) {
        getUserInfo(context, uid);
    }

    public static void getUserInfo(Context context, String uid) {
        Intent intent = new Intent(context, NewUserHomeActivity.class);
        intent.putExtra("uid", uid);
        start(context, intent);
    }

    public static void gotoTeacherInfo(Context context, String teacherUid) {
        Intent intent = new Intent(context, TeacherInformationActivity.class);
        intent.putExtra("teacherUid", teacherUid);
        start(context, intent);
    }

    public static void gotoCorrectWorkDetailActivity(Context context, String correctid) {
        Intent intent = new Intent(context, CorrectWorkDetailActivity.class);
        intent.putExtra("correctid", correctid);
        start(context, intent);
    }

    /** fromSquare is the "from_square_activity" flag ("1": opened from another work). */
    public static void gotoWorkDetailActivity(Context context, String uid, String tid, String fromSquare) {
        gotoWorkDetailActivity(context, uid, tid, fromSquare, false);
    }

    /** isStudent is the "is_student" flag the work screen reads. */
    public static void gotoWorkDetailActivity(Context context, String uid, String tid, String fromSquare,
                                              boolean isStudent) {
        Intent intent = new Intent(context, WorkDetailActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("tid", tid);
        intent.putExtra("from_square_activity", fromSquare);
        intent.putExtra("is_student", isStudent);
        start(context, intent);
    }

    /** A guest goes to the login screen: the talk screen reads the signed-in user. */
    public static void gotoLetterTalkActivity(Context context, String hisUid, String sname) {
        if (!AccountManager.getInstance().isLogin()) {
            AccountManager.getInstance().gotoLogin(context);
            return;
        }
        Intent intent = new Intent(context, LetterTalkActivity.class);
        intent.putExtra("his_uid", hisUid);
        intent.putExtra("sname", sname);
        start(context, intent);
    }
}

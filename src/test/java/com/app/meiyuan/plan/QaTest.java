package com.app.meiyuan.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.mvp.framework.ui.answers.AnswerActionActivity;
import com.app.meiyuan.mvp.framework.ui.answers.AnswerReplyActionActivity;
import com.app.meiyuan.mvp.framework.ui.answers.AnswersDetailMvpActivity;
import com.app.meiyuan.mvp.framework.ui.answers.MeAnswerActivity;
import com.app.meiyuan.ui.study.QAListActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/** Questions to teachers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QaTest {
    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Test
    public void askAnswerAndLike() throws Exception {
        Host.login("13800000006", "123456");
        QAListActivity list = Robolectric.buildActivity(QAListActivity.class).setup().get();
        Host.settle(2000);
        RecyclerView rv = list.findViewById(R.id.activity_list_listview);
        Host.shot(list, "qa-list");
        assertTrue(row(rv, R.id.activity_list_textview).getHeight() < rv.getHeight()); // a question is not as tall as the list
        assertEquals("名师问答：素描头像", text(rv, R.id.activity_list_textview));
        row(rv, R.id.activity_list_textview).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        AnswersDetailMvpActivity d = Robolectric.buildActivity(AnswersDetailMvpActivity.class, detail).setup().get();
        Host.settle(2000);
        d.findViewById(R.id.answer_action_imb).performClick();
        AnswerActionActivity a = Robolectric.buildActivity(AnswerActionActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        a.findViewById(R.id.app_bar_menu_right).performClick();
        assertEquals("问题不能为空", ShadowToast.getTextOfLatestToast());
        Host.settle(100);
        String question = "怎样画好头发的明暗？" + System.nanoTime();
        ((EditText) a.findViewById(R.id.answer_action_input_edt)).setText(question);
        a.findViewById(R.id.app_bar_menu_right).performClick();
        Host.settle(2000);
        list.findViewById(R.id.me_answers_right_view).performClick();
        MeAnswerActivity mine = Robolectric.buildActivity(MeAnswerActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Host.settle(2000);
        Host.shot(mine, "qa-mine");
        // my questions show the asker's avatar at avatar size, not as a circle across half the screen
        assertTrue(mine.findViewById(R.id.iv_avatar).getHeight() <= 48 * mine.getResources().getDisplayMetrics().density);
        // a refresh that the server refuses (the session has ended) leaves no question listed: the tab shows its empty view
        List<Fragment> tabs = ReflectionHelpers.getField(mine, "tabContentFragments");
        assertEquals(View.GONE, tabs.get(0).getView().findViewById(R.id.content_empty_layout).getVisibility());
        AccountManager.getInstance().logout(RuntimeEnvironment.getApplication());
        refresh(tabs.get(0));
        assertEquals(View.VISIBLE, tabs.get(0).getView().findViewById(R.id.content_empty_layout).getVisibility());

        // the campaign's teacher sees it among the open questions and answers it
        Host.login("13900000001", "123456");
        AnswersDetailMvpActivity t = Robolectric.buildActivity(AnswersDetailMvpActivity.class, detail).setup().get();
        Host.settle(2000);
        Host.shot(t, "qa-teacher");
        RecyclerView open = (RecyclerView) ((ViewPager) t.findViewById(R.id.answers_content_view_pager)).getChildAt(0).findViewById(R.id.answers_recycler_view);
        assertEquals(question, text(open, R.id.item_answer_title_tv));
        open.findViewById(R.id.answer_reply_action_btn).performClick();
        Intent reply = shadowOf(t).getNextStartedActivity();
        AnswerReplyActionActivity r = Robolectric.buildActivity(AnswerReplyActionActivity.class, reply).setup().get();
        ((EditText) r.findViewById(R.id.txtMessage)).setText("先分大的明暗，再画发丝。");
        r.findViewById(R.id.tv_mesg_send).performClick();
        Host.settle(2000);
        Host.shot(r, "qa-reply");
        // the answer box comes right under the answer (a 200 px avatar between them pushed it to the screen's bottom edge)
        assertTrue(r.findViewById(R.id.talk_bar).getTop() - r.findViewById(R.id.reply_content_llt).getBottom() <= 48);

        // the student sees the answer under the question and likes it
        Host.login("13800000006", "123456");
        AnswersDetailMvpActivity s = Robolectric.buildActivity(AnswersDetailMvpActivity.class, detail).setup().get();
        Host.settle(2000);
        RecyclerView answered = (RecyclerView) ((ViewPager) s.findViewById(R.id.answers_content_view_pager)).getChildAt(0).findViewById(R.id.answers_recycler_view);
        assertEquals(question, text(answered, R.id.item_answer_title_tv));
        assertEquals("先分大的明暗，再画发丝。", text(answered, R.id.answer_reply_content_tv));
        TextView like = answered.findViewById(R.id.answer_reply_praise_tv);
        like.performClick();
        Host.settle(1000);
        assertEquals("1", like.getText().toString());
        Host.shot(s, "qa-answered");
        // my answered questions, refreshed now, list it and no longer show the empty view
        refresh(tabs.get(1));
        assertEquals(question, text(tabs.get(1).getView().findViewById(R.id.answers_recycler_view), R.id.item_answer_title_tv));
        assertEquals(View.GONE, tabs.get(1).getView().findViewById(R.id.content_empty_layout).getVisibility());

        // two answers sent before the first one's reply arrives both show, each once
        Host.login("13900000001", "123456");
        AnswerReplyActionActivity r2 = Robolectric.buildActivity(AnswerReplyActionActivity.class, reply).setup().get();
        LinearLayout rows = r2.findViewById(R.id.reply_content_llt);
        int before = rows.getChildCount();
        ((EditText) r2.findViewById(R.id.txtMessage)).setText("先画大轮廓。");
        r2.findViewById(R.id.tv_mesg_send).performClick();
        ((EditText) r2.findViewById(R.id.txtMessage)).setText("再分组画发丝。");
        r2.findViewById(R.id.tv_mesg_send).performClick();
        Host.settle(2000);
        assertEquals(before + 2, rows.getChildCount());
        String[] shown = {((TextView) rows.getChildAt(before).findViewById(R.id.answer_reply_content_tv)).getText().toString(),
                ((TextView) rows.getChildAt(before + 1).findViewById(R.id.answer_reply_content_tv)).getText().toString()};
        Arrays.sort(shown);
        assertEquals(Arrays.asList("先画大轮廓。", "再分组画发丝。"), Arrays.asList(shown));

        // the teacher deletes one of these answers of their own: its row goes, the screen stays
        String gone = ((TextView) rows.getChildAt(before).findViewById(R.id.answer_reply_content_tv)).getText().toString();
        rows.getChildAt(before).findViewById(R.id.reply_deleted_tv).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(2000);
        assertEquals(before + 1, rows.getChildCount());
        assertFalse(gone.equals(((TextView) rows.getChildAt(before).findViewById(R.id.answer_reply_content_tv)).getText().toString()));
        assertFalse(r2.isFinishing());
    }

    /** Pulls a tab of "我的提问" to refresh and lets the answer arrive. */
    static void refresh(Fragment tab) {
        XRecyclerView.LoadingListener pull = ReflectionHelpers.getField(tab.getView().findViewById(R.id.answers_recycler_view), "listener");
        pull.onRefresh();
        Host.settle(1000);
    }

    /** The row of the list that holds the first view with that id. */
    static View row(RecyclerView rv, int id) {
        View v = rv.findViewById(id);
        while (v.getParent() != rv) v = (View) v.getParent();
        return v;
    }

    /** The text of the first row's view with that id (the list laid out at phone size). */
    static String text(RecyclerView rv, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return ((TextView) rv.findViewById(id)).getText().toString();
    }
}

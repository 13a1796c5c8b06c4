package com.app.meiyuan.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.bean.PublicLessonListObject;
import com.app.meiyuan.ui.correct.CorrectionHelpers;
import com.app.meiyuan.ui.personal.msg.LetterListActivity;
import com.app.meiyuan.ui.personal.msg.LetterTalkActivity;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.widgets.TalkBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

/** A letter sent from the talk screen shows in both users' threads and in the letter list; a picture and a course show on the sender's side. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LetterTest {

    @Test
    public void letterShowsOnBothSides() throws Exception {
        Host.login("13800000070", "123456");
        LetterListActivity letters = Robolectric.buildActivity(LetterListActivity.class).setup().get();
        Host.settle(2000);
        RecyclerView list = letters.findViewById(R.id.topics_pull_list_view);
        int before = list.getAdapter().getItemCount();

        NavigateUtil.gotoLetterTalkActivity(letters, "2001", "陈老师");
        LetterTalkActivity talk = Robolectric.buildActivity(LetterTalkActivity.class,
                shadowOf(letters).getNextStartedActivity()).setup().get();
        Host.settle(2000);
        RecyclerView thread = talk.findViewById(R.id.topics_pull_list_view);
        int shown = thread.getAdapter().getItemCount();
        ((TalkBarLayout) talk.findViewById(R.id.talk_bar)).setEditText("陈老师好，想请您看看我的风景。");
        talk.findViewById(R.id.tv_mesg_send).performClick();
        Host.settle(2000);
        assertEquals(shown + 1, thread.getAdapter().getItemCount());
        // the thread takes the screen above the input
        assertTrue(thread.getBottom() <= talk.findViewById(R.id.talk_bar).getTop() && thread.getHeight() > thread.getRootView().getHeight() / 2);

        // a picture from the gallery shows once, on the sender's (right) side of the thread
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        talk.findViewById(R.id.btn_select_pic).performClick();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(CorrectionHelpers.picture("letter.jpg"));
        shadowOf(talk).receiveResult(shadowOf(talk).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("select_result", picked));
        Host.settle(3000);
        View sent = row(thread, R.id.iv_from_img);
        assertFalse(sent.findViewById(R.id.iv_from_img2).isShown());
        assertTrue(sent.findViewById(R.id.rl_talk_item_right).getWidth() > thread.getWidth() / 2); // not squeezed to the time's width

        LetterListActivity again = Robolectric.buildActivity(LetterListActivity.class).setup().get();
        Host.settle(2000);
        Host.shot(again, "letters");
        // a conversation shows the other user's avatar at avatar size (it was a 200 px circle)
        assertTrue(again.findViewById(R.id.iv_msg_item_header).getHeight() <= 48 * again.getResources().getDisplayMetrics().density);
        assertEquals(before + 1, ((RecyclerView) again.findViewById(R.id.topics_pull_list_view)).getAdapter().getItemCount());

        // the teacher sees it in the thread with the student
        Host.login("13900000001", "123456");
        LetterTalkActivity other = Robolectric.buildActivity(LetterTalkActivity.class,
                new Intent().putExtra("his_uid", "1070").putExtra("sname", "周小舟")).setup().get();
        Host.settle(2000);
        RecyclerView theirs = other.findViewById(R.id.topics_pull_list_view);
        assertEquals(4, theirs.getAdapter().getItemCount());

        // the teacher sends a course: its card shows once, on the teacher's side
        other.findViewById(R.id.btn_select_course).performClick();
        PublicLessonListObject.DataBean course = new PublicLessonListObject.DataBean();
        course.setCourseid("301");
        ArrayList<PublicLessonListObject.DataBean> chosen = new ArrayList<>();
        chosen.add(course);
        shadowOf(other).receiveResult(shadowOf(other).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("ex_course", chosen));
        Host.settle(2000);
        assertFalse(row(theirs, R.id.ly_lesson_right).findViewById(R.id.ly_lesson_left).isShown());
    }

    @Test
    public void emojiDeleteAfterALoneBracketRemovesOneCharacter() {
        Host.login("13800000070", "123456");
        LetterTalkActivity talk = Robolectric.buildActivity(LetterTalkActivity.class,
                new Intent().putExtra("his_uid", "2001").putExtra("sname", "陈老师")).setup().get();
        Host.settle(2000);
        EditText input = talk.findViewById(R.id.txtMessage);
        input.setText("第3]");
        input.setSelection(input.length());
        talk.findViewById(R.id.btn_to_face).performClick();
        GridView faces = (GridView) ((ViewGroup) talk.findViewById(R.id.add_tool)).getChildAt(0);
        faces.performItemClick(null, faces.getAdapter().getCount() - 1, 0); // the panel's delete key
        assertEquals("第3", input.getText().toString());
    }

    /** The thread's row that shows the view with this id. */
    private static View row(RecyclerView thread, int id) {
        for (int i = 0; i < thread.getChildCount(); i++) {
            View shown = thread.getChildAt(i).findViewById(id);
            if (shown != null && shown.isShown()) return thread.getChildAt(i);
        }
        throw new AssertionError("no row shows " + thread.getResources().getResourceEntryName(id));
    }
}

package com.app.meiyuan.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.bean.WorksListHotObject;
import com.app.meiyuan.ui.gongyong.WithVoiceCommentActivity;
import com.app.meiyuan.ui.personal.MyWorkActivity;
import com.app.meiyuan.ui.personal.ZanActivity;
import com.app.meiyuan.ui.study.WorkDetailActivity;
import com.app.meiyuan.widgets.TalkBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Comment on a work with text and voice, like it, and see who liked it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentZanTest {

    @Test
    public void commentAndLike() throws Exception {
        Host.login("13800000070", "123456");
        // the work screen opens the comments with these extras
        Intent open = new Intent().putExtra("tid", "6070").putExtra("teacheruid", "1070");
        WithVoiceCommentActivity comments = Robolectric.buildActivity(WithVoiceCommentActivity.class, open).setup().get();
        Host.settle(2000);
        RecyclerView list = comments.findViewById(R.id.comment_listview);
        int before = list.getAdapter().getItemCount();
        ((TalkBarLayout) comments.findViewById(R.id.talk_bar)).setEditText("水面的倒影画得好");
        comments.findViewById(R.id.tv_mesg_send).performClick();
        Host.settle(2000);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, list.getAdapter().getItemCount());
        View textRow = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_comment);
            if (t != null && t.getText().toString().equals("水面的倒影画得好")) textRow = list.getChildAt(i);
        }
        assertFalse(textRow.findViewById(R.id.audio_item).isShown()); // a text comment shows no voice bubble
        Host.shot(comments, "comments");
        assertTrue(textRow.findViewById(R.id.iv_avatar).getHeight() <= 48); // a small avatar: several comments a screen (it came at 200 px)

        // a voice comment: what the talk bar hands over when a recording ends
        File voice = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice.amr");
        try (FileOutputStream o = new FileOutputStream(voice)) {
            o.write(new byte[64]);
        }
        comments.sendAudio(voice.getAbsolutePath(), "3");
        Host.settle(2000);
        assertEquals(before + 2, list.getAdapter().getItemCount());

        // like the work in My works; the row lists the liker
        MyWorkActivity works = Robolectric.buildActivity(MyWorkActivity.class, new Intent().putExtra("uid", "1070")).setup().get();
        Host.settle(2000);
        RecyclerView rows = works.findViewById(R.id.topics_pull_list_view);
        assertTrue(row(rows).findViewById(R.id.rl_zan).getHeight() > 0); // the like button shows
        row(rows).findViewById(R.id.rl_zan).performClick();
        Host.settle(2000);
        assertEquals("周小舟", ((TextView) row(rows).findViewById(R.id.tv_zaned)).getText().toString());
        // the work itself shows the liker's avatar
        row(rows).performClick();
        WorkDetailActivity work = Robolectric.buildActivity(WorkDetailActivity.class,
                shadowOf(works).getNextStartedActivity()).setup().get();
        Host.settle(2000);
        assertEquals(1, ((ViewGroup) work.findViewById(R.id.layout_zan_user)).getChildCount());

        ZanActivity zan = Robolectric.buildActivity(ZanActivity.class, new Intent().putExtra("tid", "6070")).setup().get();
        Host.settle(2000);
        RecyclerView likers = zan.findViewById(R.id.ptr_zan);
        assertEquals(3, likers.getAdapter().getItemCount()); // one liker between the list's header and footer
    }

    /** The row of work 6070 (a work published by another test may come first). */
    private static View row(RecyclerView rows) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            Object tag = rows.getChildAt(i).getTag();
            if (tag instanceof WorksListHotObject.Works && "6070".equals(((WorksListHotObject.Works) tag).tid)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("work 6070 not shown");
    }
}

package com.app.meiyuan.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.lesson.Rows;
import com.app.meiyuan.mvp.framework.ui.personal.CollectionDetailMvpActivity;
import com.app.meiyuan.ui.gongyong.WithVoiceCommentActivity;
import com.app.meiyuan.ui.lesson.material.MaterialCollectionDetailActivity;
import com.app.meiyuan.ui.lesson.material.MaterialListFragment;
import com.app.meiyuan.ui.personal.student_my_correct_list.AbilityMaterialDetailActivity;
import com.app.meiyuan.ui.study.BookDetailActivity;
import com.app.meiyuan.ui.study.CommonViewActivity;
import com.app.meiyuan.ui.study.PressMoreBooksActivity;
import com.app.meiyuan.ui.study.WorkDetailActivity;
import com.app.meiyuan.ui.userhome.NewUserHomeActivity;
import com.app.meiyuan.widgets.TalkBarLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Menu "图库" shows the picture subjects; a subject shows its pictures; a picture shows as a work. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureLibraryTest {
    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Test
    public void subjectsPicturesAndAWork() throws Exception {
        Intent menu = new Intent(RuntimeEnvironment.getApplication(), CommonViewActivity.class)
                .putExtra("tag", "MaterialFragment").putExtra("title", "图库");
        Activity library = Rows.open(CommonViewActivity.class, menu);
        Host.shot(library, "pictures");
        RecyclerView subjects = library.findViewById(R.id.grid_view);
        assertTrue(subjects.getAdapter().getItemCount() >= 2);
        // each subject's cover is drawn across its cell (it was a sliver in the middle)
        View cell = subjects.getChildAt(2);
        assertEquals(cell.getWidth(), ((ImageView) cell.findViewById(R.id.iv_dynamic)).getDrawable().getIntrinsicWidth());
        Intent open = Rows.tap(library, subjects, 2); // 0 and 1 are the refresh row and the banner
        Activity subject = Rows.open(MaterialCollectionDetailActivity.class, open);
        Host.shot(subject, "picture-subject");
        ListView pictures = subject.findViewById(R.id.grid_view);
        pictures.setSelection(pictures.getCount() - 1);
        Host.settle(200);
        Host.shot(subject, "picture-subject-related");
        // the related subjects' grid spans the screen, so their covers and titles can be read (it was 24 px wide)
        assertTrue(subject.findViewById(R.id.material_recommended_gv).getWidth() >= pictures.getWidth() / 2);
        Activity work = Rows.open(WorkDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WorkDetailActivity.class).putExtra("tid", "901"));
        Host.shot(work, "work-detail");
        assertTrue(work.findViewById(R.id.show_imgs_vp).getGlobalVisibleRect(new Rect())); // the work's picture is on the first screen, under its author
        assertEquals("陈老师", ((TextView) work.findViewById(R.id.tv_name)).getText().toString());
        RecyclerView recommended = work.findViewById(R.id.tuijian_list);
        assertEquals(5, recommended.getAdapter().getItemCount()); // two pictures of the same catalog + refresh row, header, footer
    }

    @Test
    public void letGoOfATagInTheTagDialog() throws Exception {
        Activity work = Rows.open(WorkDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WorkDetailActivity.class).putExtra("tid", "901"));
        ((ViewGroup) work.findViewById(R.id.ll_work_tag)).getChildAt(0).performClick(); // the dialog opens with 静物 chosen
        TextView chip = (TextView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.tag_content_llt)).getChildAt(0);
        assertEquals("静物", chip.getText().toString());
        chip.performClick();
        // let go, it reads grey on its plain chip again (its text stayed white)
        assertEquals(work.getResources().getColor(R.color.color_text_666666), chip.getCurrentTextColor());
    }

    @Test
    public void filterATypeByTag() throws Exception {
        Host.server();
        Activity library = Rows.open(CommonViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommonViewActivity.class)
                .putExtra("tag", "MaterialFragment").putExtra("title", "图库"));
        ((ViewPager) library.findViewById(R.id.vp_fragment_material)).setCurrentItem(1, false); // 素描
        Host.settle(1000);
        View page = null;
        for (Fragment f : ((FragmentActivity) library).getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments())
            if (f instanceof MaterialListFragment && f.getArguments().getInt("mlevel") == 4) page = f.getView();
        page.findViewById(R.id.rl_material_change).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.type_list)).performItemClick(null, 1, 1); // 静物
        Host.settle(1000);
        page.findViewById(R.id.btn_shaixuan).performClick();
        Host.settle(200);
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // the 筛选 panel lists the tags of the 静物 pictures (it was blank); choosing 陶罐 lists the pictures tagged so
        GridView tags = panel.findViewById(R.id.gv);
        assertEquals("陶罐", tags.getAdapter().getItem(1));
        tags.getChildAt(1).performClick();
        panel.findViewById(R.id.tv_right).performClick();
        Host.settle(1000);
        Host.shot(library, "picture-tag-list");
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.grid_view)).getAdapter().getItemCount()); // 901 (not 905, tagged 瓷瓶) + refresh row, footer
    }

    @Test
    @Config(qualifiers = "h1400dp")
    public void abilityMaterialPage() throws Exception {
        Host.login("13800000001", "123456");
        // a picture of a corrected work's 能力强化 opens its page (AbilityMaterialDetailActivity.startActivity)
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AbilityMaterialDetailActivity.class).putExtra("materialid", "8103");
        AbilityMaterialDetailActivity page = Rows.open(AbilityMaterialDetailActivity.class, open);
        Host.shot(page, "ability-material");
        assertEquals("美术出版社", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        // like it, write a comment, collect it into the first folder
        page.findViewById(R.id.btn_zan).performClick();
        page.findViewById(R.id.iv_comment).performClick();
        WithVoiceCommentActivity comments = Rows.open(WithVoiceCommentActivity.class, shadowOf(page).getNextStartedActivity());
        ((TalkBarLayout) comments.findViewById(R.id.talk_bar)).setEditText("明暗交界线讲得清楚");
        comments.findViewById(R.id.tv_mesg_send).performClick();
        page.findViewById(R.id.iv_collect).performClick();
        Host.settle(2000);
        RecyclerView folders = ShadowDialog.getLatestDialog().findViewById(R.id.collection_add_recycler);
        folders.measure(0, 0);
        folders.layout(0, 0, 320, 400);
        folders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.collection_list_title).performClick();
        Host.settle(2000);
        // reopened: the like and the comment are kept
        AbilityMaterialDetailActivity again = Rows.open(AbilityMaterialDetailActivity.class, open);
        Host.shot(again, "ability-material-again");
        Host.settle(500); // that first draw started Glide's cross-fade from the placeholders to the recommended pictures
        Host.shot(again, "ability-material-again");
        assertEquals(1, ((ViewGroup) again.findViewById(R.id.layout_zan_user)).getChildCount());
        assertEquals("更多评论(1)", ((TextView) again.findViewById(R.id.btn_more_comment)).getText().toString());
        // 我的收藏's folder lists it first and opens it again
        Activity folder = Rows.open(CollectionDetailMvpActivity.class, new Intent().putExtra("user_id", "1001").putExtra("folder_id", "6501"));
        Host.shot(folder, "ability-material-collected");
        RecyclerView items = folder.findViewById(R.id.collection_detail_list_view);
        View first = items.getLayoutManager().findViewByPosition(1);
        long t = SystemClock.uptimeMillis();
        items.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, first.getLeft() + 10, first.getTop() + 10, 0));
        items.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, first.getLeft() + 10, first.getTop() + 10, 0));
        assertEquals("8103", shadowOf(folder).getNextStartedActivity().getStringExtra("materialid"));
        // 更多出版物: the publisher's books, and one opens
        again.findViewById(R.id.btn_more_book).performClick();
        Activity books = Rows.open(PressMoreBooksActivity.class, shadowOf(again).getNextStartedActivity());
        Host.shot(books, "ability-material-books");
        again.findViewById(R.id.book_ly_2).performClick();
        Activity book = Rows.open(BookDetailActivity.class, shadowOf(again).getNextStartedActivity());
        assertEquals("色彩风景写生", ((TextView) book.findViewById(R.id.tv_titlebar_title)).getText().toString());
        // the author opens the publisher's page, with its group
        again.findViewById(R.id.iv_header_pic).performClick();
        Activity home = Rows.open(NewUserHomeActivity.class, shadowOf(again).getNextStartedActivity());
        Host.shot(home, "ability-material-publisher");
        assertEquals("1人", ((TextView) home.findViewById(R.id.team_num)).getText().toString());
        // its books lie side by side, each cover in its own column
        int[] cover1 = new int[2], cover2 = new int[2];
        home.findViewById(R.id.book_1).getLocationInWindow(cover1);
        home.findViewById(R.id.book_2).getLocationInWindow(cover2);
        assertTrue(cover1[1] == cover2[1] && cover2[0] > cover1[0]);
    }

    @Test
    public void teacherWritesToAFollowedAuthor() throws Exception {
        Host.login("13900000001", "123456");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AbilityMaterialDetailActivity.class).putExtra("materialid", "8103");
        AbilityMaterialDetailActivity page = Rows.open(AbilityMaterialDetailActivity.class, open);
        page.findViewById(R.id.iv_attention).performClick();
        Host.settle(2000);
        // once followed, the letter button opens a talk with the author
        page.findViewById(R.id.iv_letter).performClick();
        Intent letter = shadowOf(page).getNextStartedActivity();
        assertEquals("3101", letter.getStringExtra("his_uid"));
        assertEquals("美术出版社", letter.getStringExtra("sname"));
    }
}

package com.app.meiyuan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.basis.BasisFrameworkActivity;
import com.app.meiyuan.ui.search.SearchActivity;
import com.app.meiyuan.ui.search.SearchConciseFragment;
import com.app.meiyuan.ui.search.SearchCourseFragment;
import com.app.meiyuan.ui.search.SearchFollowDrawFragment;
import com.app.meiyuan.ui.search.SearchPhotoStoreFragment;
import com.app.meiyuan.ui.search.SearchUserFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Search from the Coach tab's search bar, in each of the five tabs; hot words and local history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Test
    public void searchEveryTab() {
        Host.server();
        BasisFrameworkActivity main = Robolectric.buildActivity(BasisFrameworkActivity.class).setup().get();
        Host.settle(1500);
        main.findViewById(R.id.search_button).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        Host.settle(2000);
        EditText box = search.findViewById(R.id.edit_search);
        ViewPager tabs = search.findViewById(R.id.vp_search);
        assertTrue(((ViewGroup) page(search, 0).findViewById(R.id.search_hot_flow_layout)).getChildCount() > 0);

        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());

        String[] words = {"素描", "联考", "老师", "静物", "素描"};
        int[] lists = {R.id.ptrlv_search_concise, R.id.ptrlv_search_concise, R.id.ptrlv_search_user,
                R.id.materialr_search_list, R.id.follow_draw_search_list};
        for (int i = 0; i < words.length; i++) {
            tabs.setCurrentItem(i);
            box.setText(words[i]);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Host.settle(1500);
            RecyclerView list = page(search, i).findViewById(lists[i]);
            assertTrue("tab " + i, list.getAdapter().getItemCount() > 0);
            assertFalse("tab " + i, page(search, i).findViewById(R.id.search_history_flow_layout).isShown()); // the results replace the history
        }

        // the course keyword is kept in the local history and shown on the next visit
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Host.settle(1000);
        ViewGroup history = page(again, 0).findViewById(R.id.search_history_flow_layout);
        assertEquals("素描", ((TextView) history.getChildAt(0)).getText().toString());
    }

    /** A course search, then an article search with no article history yet: the article history holds only its own word. */
    @Test
    public void historyStaysWithItsTab() {
        Host.server();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Host.settle(1000);
        EditText box = search.findViewById(R.id.edit_search);
        ViewPager tabs = search.findViewById(R.id.vp_search);
        String[] words = {"素描", "联考"};
        for (int i = 0; i < words.length; i++) {
            tabs.setCurrentItem(i);
            box.setText(words[i]);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Host.settle(1500);
        }
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Host.settle(1000);
        ViewGroup history = page(again, 1).findViewById(R.id.search_history_flow_layout);
        assertEquals(1, history.getChildCount());
        assertEquals("联考", ((TextView) history.getChildAt(0)).getText().toString());
    }

    @Test
    public void backToPicturesTabShowsEachResultOnce() {
        Host.server();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Host.settle(2000);
        EditText box = search.findViewById(R.id.edit_search);
        ViewPager tabs = search.findViewById(R.id.vp_search);
        tabs.setCurrentItem(3);
        box.setText("静物");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.settle(1500);
        RecyclerView list = page(search, 3).findViewById(R.id.materialr_search_list);
        int first = list.getAdapter().getItemCount();
        tabs.setCurrentItem(4);
        Host.settle(1500);
        tabs.setCurrentItem(3);
        Host.settle(1500);
        assertEquals(first, list.getAdapter().getItemCount());
    }

    static View page(SearchActivity a, int index) {
        Class<?>[] types = {SearchCourseFragment.class, SearchConciseFragment.class, SearchUserFragment.class,
                SearchPhotoStoreFragment.class, SearchFollowDrawFragment.class};
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (types[index].isInstance(f)) return f.getView();
        throw new AssertionError("no page " + index);
    }
}

package com.app.meiyuan.home;

import org.robolectric.RuntimeEnvironment;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.Host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.basis.BasisFrameworkActivity;
import com.app.meiyuan.mvp.framework.ui.coach.StudioADCommentsFragment;
import com.app.meiyuan.mvp.framework.ui.coach.StudioADDialogFragment;
import com.app.meiyuan.mvp.framework.ui.coach.StudioFragment;
import com.app.meiyuan.ui.userhome.StudioClassActivity;
import com.app.meiyuan.ui.userhome.StudioHomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Coach page 4, the studios: a studio's home page and class, and leaving a phone number. */
@RunWith(RobolectricTestRunner.class)
public class StudioTest {
    @After
    public void out() {
        AccountManager.getInstance().logout(RuntimeEnvironment.getApplication());
    }

    @Test
    public void studios() throws Exception {
        Host.login("13800000002", "123456");
        BasisFrameworkActivity main = Robolectric.buildActivity(BasisFrameworkActivity.class).setup().get();
        com.app.meiyuan.Host.settle(1500);
        main.findViewById(R.id.viewpager_tv_studio).performClick();
        com.app.meiyuan.Host.settle(2000);
        View page = CoachTabTest.fragment(main, StudioFragment.class).getView();
        assertTrue(((RecyclerView) page.findViewById(R.id.studio_tag_list)).getAdapter().getItemCount() > 0);
        RecyclerView studios = page.findViewById(R.id.studio_list);
        assertTrue(studios.getAdapter().getItemCount() > 0);
        View name = studios.findViewById(R.id.item_studio_name_tv); // the first studio's name shows within the list
        assertTrue(((View) name.getParent()).getTop() + name.getBottom() <= studios.getHeight());

        // a studio opens its home page, whose class link opens the class page
        ((View) name.getParent()).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(StudioHomeActivity.class.getName(), next.getComponent().getClassName());
        StudioHomeActivity home = Robolectric.buildActivity(StudioHomeActivity.class, next).setup().get();
        WebView web = home.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url.endsWith("/studio/drawing/index?studioid=" + next.getStringExtra("uid")));
        String classLink = null;
        for (String link : WebRouterTest.links(url)) if (link.contains("studio/link")) classLink = link;
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, classLink);
        assertEquals(StudioClassActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // the consultation form: a region must be chosen before a phone number is sent
        page.findViewById(R.id.studio_ad_online_tv).performClick();
        com.app.meiyuan.Host.settle(1000);
        DialogFragment dialog = (DialogFragment) CoachTabTest.fragment(main, StudioADDialogFragment.class);
        View form = null;
        for (android.support.v4.app.Fragment f : dialog.getChildFragmentManager().getFragments()) if (f instanceof StudioADCommentsFragment) form = f.getView();
        form.findViewById(R.id.comments_action_tv).performClick();
        assertEquals("请先选择想去培训的地区", ShadowToast.getTextOfLatestToast());

        // pick a region in the dropdown; the logged-in user's phone is filled in; sending closes the form
        // (ButterKnife takes one click per main-looper turn: settle between clicks)
        TextView region = form.findViewById(R.id.selected_name_tv);
        com.app.meiyuan.Host.settle(200);
        region.performClick();
        PopupWindow regions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(regions.isShowing());
        ListView list = listIn(regions.getContentView());
        list.performItemClick(null, 1, 1);
        assertEquals("上海", region.getText().toString());
        assertFalse(regions.isShowing());
        EditText phone = form.findViewById(R.id.input_phone_edt);
        assertEquals("13800000002", phone.getText().toString());
        phone.setText("");
        com.app.meiyuan.Host.settle(200);
        form.findViewById(R.id.comments_action_tv).performClick();
        assertEquals("请先输入手机号码", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000002");
        ((EditText) form.findViewById(R.id.input_content_edt)).setText("想了解暑假班");
        com.app.meiyuan.Host.settle(200);
        form.findViewById(R.id.comments_action_tv).performClick();
        com.app.meiyuan.Host.settle(1000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isAdded());
    }

    static ListView listIn(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = listIn(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** The first row of a list that holds a view with this id (not the pull-to-refresh header). */
    static View firstRow(RecyclerView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) if (list.getChildAt(i).findViewById(id) != null) return list.getChildAt(i);
        throw new AssertionError("no row");
    }
}

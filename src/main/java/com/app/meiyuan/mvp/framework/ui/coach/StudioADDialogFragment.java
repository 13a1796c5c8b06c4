/*
 * Shows a bottom panel with two pages, a message form and a WeiXin contact page, switched by
 * swiping or by tapping their tabs. onCreateView sizes the window, finds the tab views, fills the
 * ViewPager with the two child fragments and registers on EventBus. The page-change listener
 * restyles the tabs. A DialogFragmentDismissEvent from either child closes the dialog, and
 * onDestroyView unregisters from EventBus.
 */
package com.app.meiyuan.mvp.framework.ui.coach;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.adapter.CommonFragmentPagerAdapter;
import com.app.meiyuan.mvp.framework.event.DialogFragmentDismissEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StudioADDialogFragment extends DialogFragment {

    ViewPager viewPager;
    List<Fragment> list = new ArrayList<>();
    TextView _comments_tv,_weixin_tv;
    View _comments_line,_weixin_line;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the no-title style with the DialogFullScreen theme in onCreate, so it applies when
        // the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        //去掉title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置边距布局
        Window window = getDialog().getWindow();
        // Zero decor padding with a full-width, content-height layout at Gravity.BOTTOM makes the
        // panel sit flush along the bottom edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度持平
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // A ColorDrawable with no color set is transparent, so no default window background shows
        // around the panel.
        window.setBackgroundDrawable(new ColorDrawable());

        View view = inflater.inflate(R.layout.popup_studio_ad_online_panel_layout, null);
        viewPager = view.findViewById(R.id.studio_ad_view_pager);
        _comments_tv = view.findViewById(R.id._comments_tv);
        _comments_line = view.findViewById(R.id._comments_line);
        _weixin_tv = view.findViewById(R.id._weixin_tv);
        _weixin_line = view.findViewById(R.id._weixin_line);

        // The tab views are found before this call because selecting the first page already
        // restyles them.
        initFragmentData();
        view.findViewById(R.id.popup_close_imv).setOnClickListener(v->{
            dismiss();
        });

        view.findViewById(R.id.item_comment_view).setOnClickListener(v->{
            viewPager.setCurrentItem(0);
        });
        view.findViewById(R.id.item_weixin_view).setOnClickListener(v->{
            viewPager.setCurrentItem(1);
        });

        EventBus.getDefault().register(this);

        return view;
    }

    void initFragmentData(){

        list.add(new StudioADCommentsFragment());
        list.add(new StudioADWeiXinFragment());
        CommonFragmentPagerAdapter mAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), list);
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                changeTabView(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener is added before this call, so moving from page 0 to 1 runs changeTabView,
        // and the panel opens on the WeiXin page with that tab highlighted.
        viewPager.setCurrentItem(1);
    }


    void changeTabView(int position){
        // Both tabs are first reset to the unselected look, then only the tab for position is
        // highlighted.
        _comments_tv.setTextColor(Color.parseColor("#999999"));
        _comments_line.setVisibility(View.INVISIBLE);
        _weixin_tv.setTextColor(Color.parseColor("#999999"));
        _weixin_line.setVisibility(View.INVISIBLE);
        switch (position){
            case 0:
                _comments_tv.setTextColor(Color.parseColor("#F7B500"));
                _comments_line.setVisibility(View.VISIBLE);
                break;
            case 1:
                // Leaving the form hides any keyboard its inputs opened, and the cast relies on
                // index 0 of list being the comments fragment.
                StudioADCommentsFragment fragment = (StudioADCommentsFragment)list.get(0);
                fragment.closeKeyboard();
                _weixin_tv.setTextColor(Color.parseColor("#F7B500"));
                _weixin_line.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Subscribe
    public void emptyEventBus(DialogFragmentDismissEvent event){
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}

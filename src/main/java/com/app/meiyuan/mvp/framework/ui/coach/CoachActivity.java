/*
 * Hosts a coach screen built around a ViewPager fed from fragmentArrayList through
 * FragmentTabAdapter, with a text label and an image for each tab. startAction reads the type
 * extra, builds the fragments and adapter, then gathers the tab views into parallel arrays and
 * shows the first page. setTabSelect walks those arrays by index, so they must stay the same
 * length and in the same order.
 */
package com.app.meiyuan.mvp.framework.ui.coach;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.FragmentTabAdapter;
import com.app.meiyuan.mvp.framework.base.BaseActivity;

import java.util.ArrayList;

/**
 * @Description: 教练页面
 */
public class CoachActivity extends BaseActivity{

    /*---------------以下是作为一个viewpager的导航栏,需要轮询的状态-------------*/
    @BindView(R.id.viewpager_tv_correct)
    TextView viewpagerTvCorrect;         //1对1纠错

    @BindView(R.id.viewpager_tv_one)
    TextView viewpagerTvOne;             //1对1

    @BindView(R.id.viewpager_img_correct)
    ImageView viewpagerImgCorrect;

    @BindView(R.id.viewpager_img_one)
    ImageView viewpagerImgOne;

    @BindView(R.id.coach_vp)
    ViewPager tabContentVp;

    @BindView(R.id.header)
    RelativeLayout header;



    @Override
    protected void startAction(Bundle savedInstanceState) {
        // getStringExtra returns null if the intent has no type extra, replacing the empty
        // default.
        type = getIntent().getStringExtra("type");
        // Runs before the tab arrays are filled; the adapter only needs fragmentArrayList, which
        // createdFragment fills.
        viewPagerConfig();
        // Index 0 is the correction tab and index 1 the one-on-one tab in both arrays, and
        // setTabSelect relies on that pairing.
        tabImageView = new ImageView[]{ viewpagerImgCorrect, viewpagerImgOne};
        tabTextView = new TextView[]{viewpagerTvCorrect, viewpagerTvOne};
        tabContentVp.setCurrentItem(0);
        // Only the text label is marked selected here; the image state and bold style change only
        // through setTabSelect.
        viewpagerTvCorrect.setSelected(true);

    }
    
    /*---------------点击事件-------------*/
    @OnClick({R.id.back_img, R.id.viewpager_tv_correct,R.id.viewpager_tv_one})
    public void onClick(View v) {
        // Only back_img has an action; the two tab-label cases go straight to break.
        switch (v.getId()){
            case R.id.back_img:
                finish();
                break;
            case R.id.viewpager_tv_correct:
                break;
            case R.id.viewpager_tv_one:
                break;
        }
    }

    /**
     * The fragments in this list, in order, are the pages of the ViewPager.
     */
    private ArrayList<Fragment> fragmentArrayList = new ArrayList<>();

    private GoCorrectFragment goCorrectFragment;
    private OneOnOneFragment oneOnOneFragment;
    private String type = "";
    private ImageView tabImageView[];
    private TextView tabTextView[];

    /*---------------创建fragment-------------*/
    private void createdFragment(){
        goCorrectFragment = new GoCorrectFragment();
        oneOnOneFragment = new OneOnOneFragment();
        // Only goCorrectFragment is added to the list, so the adapter is given one page, at index
        // 0.
        fragmentArrayList.add(goCorrectFragment);
    }

    /*---------------配置fragment-------------*/
    private void viewPagerConfig(){
        createdFragment();
        // Keeps one page on each side of the current one alive off screen.
        tabContentVp.setOffscreenPageLimit(1);
        FragmentTabAdapter adapter = new FragmentTabAdapter(fragmentArrayList,getSupportFragmentManager());
        tabContentVp.setAdapter(adapter);
        tabContentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabContentVp.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /*---------------设置tab-------------*/
    private void setTabSelect(View v){
        for (int i = 0; i < tabTextView.length; i++) {
            // Matches by view id, so v must be one of the two tab labels for a tab to end up
            // selected; any other view clears both. For example, passing viewpagerTvOne selects
            // and bolds index 1 and clears index 0.
            if (v.getId() == tabTextView[i].getId()){
                tabTextView[i].setSelected(true);
                tabImageView[i].setSelected(true);
                tabTextView[i].getPaint().setFakeBoldText(true);
            }else {
                tabTextView[i].setSelected(false);
                tabImageView[i].setSelected(false);
                tabTextView[i].getPaint().setFakeBoldText(false);
            }
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_coach_layout;
    }
}

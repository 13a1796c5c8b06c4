/*
 * Hosts a teacher's two lesson tabs in a ViewPager, backed by TeacherBigClassFragment and
 * TeacherLessonFragment. Both fragments receive the "uid" intent extra as their "teacherId"
 * argument. Tab state is kept in step two ways: tapping a label highlights it and moves the pager,
 * and swiping fires onPageSelected, which highlights the label at that index. tabImageView and
 * tabTextView are parallel arrays indexed the same way as the pages.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.FragmentTabAdapter;
import com.app.meiyuan.mvp.framework.base.BaseActivity;

import java.util.ArrayList;

public class TeacherLessonActivity extends BaseActivity {

    @BindView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.viewpager_img1)
    ImageView viewpagerImg1;
    @BindView(R.id.viewpager_img2)
    ImageView viewpagerImg2;
    @BindView(R.id.viewpager_tv1)
    TextView viewpagerTv1;
    @BindView(R.id.viewpager_tv2)
    TextView viewpagerTv2;
    @BindView(R.id.lesson_vp)
    ViewPager tabContentVp;

    TeacherBigClassFragment bigClassFragment;
    TeacherLessonFragment lessonFragment;

    private ArrayList<Fragment> fragmentArrayList = new ArrayList<>();

    private ImageView[] tabImageView;
    private TextView[] tabTextView;

    String uid;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_lesson_layout;
    }

    @Override
    protected void startAction(Bundle savedInstanceState) {
        tvTitle.setText("课程");
        // uid must be read before viewPagerConfig, because createdFragment copies it into the
        // fragments' arguments.
        uid = getIntent().getStringExtra("uid");
        viewPagerConfig();

        // Index 0 pairs with page 0 and index 1 with page 1. The arrays are built before
        // setCurrentItem and setTabSelect below, since both paths read them.
        tabImageView = new ImageView[]{viewpagerImg1, viewpagerImg2};
        tabTextView = new TextView[]{viewpagerTv1, viewpagerTv2};

        tabContentVp.setCurrentItem(0);
        setTabSelect(tabTextView[0]);

    }

    @OnClick({R.id.iv_titlebar_back, R.id.viewpager_tv1, R.id.viewpager_tv2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.viewpager_tv1:
                setTabSelect(viewpagerTv1);
                tabContentVp.setCurrentItem(0);
                break;
            case R.id.viewpager_tv2:
                setTabSelect(viewpagerTv2);
                tabContentVp.setCurrentItem(1);
                break;
        }
    }

    private void createdFragment() {
        bigClassFragment = new TeacherBigClassFragment();
        lessonFragment = new TeacherLessonFragment();

        // The same Bundle is set on both fragments, so they read the same teacherId.
        Bundle mBundle = new Bundle();
        mBundle.putString("teacherId", uid);
        bigClassFragment.setArguments(mBundle);
        lessonFragment.setArguments(mBundle);

        // The order of this list fixes the page order: big class at page 0 and lessons at page 1.
        fragmentArrayList.add(bigClassFragment);
        fragmentArrayList.add(lessonFragment);
    }

    private void viewPagerConfig() {
        createdFragment();

        // With only two pages, a limit of 2 keeps both fragments alive while switching tabs.
        tabContentVp.setOffscreenPageLimit(2);
        tabContentVp.setAdapter(new FragmentTabAdapter(fragmentArrayList, getSupportFragmentManager()));
        tabContentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position indexes tabTextView, so the page count has to match the two-element
                // arrays.
                setTabSelect(tabTextView[position]);
                tabContentVp.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Matches the view's id against each label. The matching index gets selected state on both its
     * label and icon plus fake-bold text, and every other index is cleared. A view that is not one
     * of the labels clears all of them.
     */
    private void setTabSelect(View view) {
        for (int i = 0; i < tabTextView.length; i++) {
            if (view.getId() == tabTextView[i].getId()) {
                tabTextView[i].setSelected(true);
                tabImageView[i].setSelected(true);
                tabTextView[i].getPaint().setFakeBoldText(true);
            } else {
                tabTextView[i].setSelected(false);
                tabImageView[i].setSelected(false);
                tabTextView[i].getPaint().setFakeBoldText(false);
            }
        }
    }

}

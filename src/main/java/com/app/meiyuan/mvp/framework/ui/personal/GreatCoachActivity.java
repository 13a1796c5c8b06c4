/*
 * Shows content for one teacher in four tabs, each tab a GreatCoachFragment page inside a
 * ViewPager. startAction reads the teacher uid and name from the launching Intent and sets the
 * title. It then builds the parallel header arrays, configures the pager and highlights the first
 * tab. Tab taps and pager swipes both end in setTabSelect, which keeps the highlighted header in
 * step with the visible page. Index i of the header arrays, the fragment list and the pager
 * position must therefore always refer to the same tab.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.FragmentTabAdapter;
import com.app.meiyuan.mvp.framework.base.BaseActivity;

import java.util.ArrayList;

public class GreatCoachActivity extends BaseActivity {
    @BindView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitlebarTitle;
    @BindView(R.id.iv_titlebar_right)
    ImageView ivTitlebarRight;
    @BindView(R.id.iv_share_right)
    ImageView ivShareRight;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.tv_titlebar_right)
    TextView tvTitlebarRight;
    @BindView(R.id.tv_actionbar_right)
    TextView tvActionbarRight;
    @BindView(R.id.tv_me_answers_right)
    TextView tvMeAnswersRight;
    @BindView(R.id.me_new_answers_right)
    View meNewAnswersRight;
    @BindView(R.id.me_answers_right_view)
    RelativeLayout meAnswersRightView;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.layout2)
    LinearLayout layout2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.layout3)
    LinearLayout layout3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.layout4)
    LinearLayout layout4;
    @BindView(R.id.coach_view_pager)
    ViewPager tabContentVp;
    private String teacherName;
    /**
     * Parallel arrays: entry i of tabTextView and of tabImageView form the header of page i; the
     * images are typed as View because only their selected state is used.
     */
    private TextView[] tabTextView;
    private View[] tabImageView;
    /**
     * Holds the pages in pager order; initFragment replaces this initial list before the adapter
     * receives it.
     */
    private ArrayList<Fragment> tabContentFragments = new ArrayList<>();
    /**
     * Taken from the uid extra and passed to all four fragments unchanged; it is null if the extra
     * is absent.
     */
    private String teacherUid;
    private GreatCoachFragment commentFragment1, commentFragment2, commentFragment3, commentFragment4;


    @Override
    protected void startAction(Bundle savedInstanceState) {
        Intent intent = getIntent();
        teacherUid = intent.getStringExtra("uid");
        teacherName = intent.getStringExtra("teacherName");
        // If the teacherName extra is missing, string concatenation produces the text null
        // followed by the fixed suffix.
        tvTitlebarTitle.setText(teacherName + "改过的画");

        // Both arrays must exist before viewPagerConfig and setTabSelect run, because the page
        // listener and setTabSelect index into them.
        tabImageView = new View[]{iv1, iv2, iv3, iv4};
        tabTextView = new TextView[]{tv1, tv2, tv3, tv4};
        viewPagerConfig();
        // Highlights header 0 to match the pager's first page.
        setTabSelect(tv1);

    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_great_coach_layout;
    }

    /**
     * Each tab layout highlights its header and moves the pager to the same index. When the page
     * changes, the listener calls setTabSelect again with the same view, which leaves the same
     * result.
     */
    @OnClick({R.id.iv_titlebar_back, R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                GreatCoachActivity.this.finish();
                break;
            case R.id.layout1:
                setTabSelect(tv1);
                tabContentVp.setCurrentItem(0);
                break;
            case R.id.layout2:
                setTabSelect(tv2);
                tabContentVp.setCurrentItem(1);
                break;
            case R.id.layout3:
                setTabSelect(tv3);
                tabContentVp.setCurrentItem(2);
                break;
            case R.id.layout4:
                setTabSelect(tv4);
                tabContentVp.setCurrentItem(3);
                break;
        }
    }

    /**
     * Creates four fragments that differ only in their f_catalog_id argument: 4, 5, 1 and 2 for
     * pages 0 to 3. Each fragment also gets the teacher uid. tabContentFragments is reassigned, so
     * a repeated call discards the previous list.
     */
    private void initFragment() {
        tabContentFragments = new ArrayList<>();
        commentFragment1 = new GreatCoachFragment();
        commentFragment2 = new GreatCoachFragment();
        commentFragment3 = new GreatCoachFragment();
        commentFragment4 = new GreatCoachFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("uid", teacherUid);
        bundle1.putString("f_catalog_id", "4");
        commentFragment1.setArguments(bundle1);
        Bundle bundle2 = new Bundle();
        bundle2.putString("uid", teacherUid);
        bundle2.putString("f_catalog_id", "5");
        commentFragment2.setArguments(bundle2);
        Bundle bundle3 = new Bundle();
        bundle3.putString("uid", teacherUid);
        bundle3.putString("f_catalog_id", "1");
        commentFragment3.setArguments(bundle3);
        Bundle bundle4 = new Bundle();
        bundle4.putString("uid", teacherUid);
        bundle4.putString("f_catalog_id", "2");
        commentFragment4.setArguments(bundle4);

        tabContentFragments.add(commentFragment1);
        tabContentFragments.add(commentFragment2);
        tabContentFragments.add(commentFragment3);
        tabContentFragments.add(commentFragment4);
    }


    private void viewPagerConfig() {
        initFragment();
        // With only four pages, a limit of 4 keeps every page alive instead of recreating it when
        // it is swiped out of range.
        tabContentVp.setOffscreenPageLimit(4);
        // The adapter is built after initFragment so that it receives the filled list.
        tabContentVp.setAdapter(new FragmentTabAdapter(tabContentFragments, getSupportFragmentManager()));
        tabContentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position runs from 0 to 3 and indexes tabTextView directly, so the fragment
                // order in initFragment must match tv1 to tv4.
                setTabSelect(tabTextView[position]);
                tabContentVp.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Matches by view id, not by reference. The tab whose text id equals view's id is selected and
     * drawn bold, and every other tab is cleared. Passing a view that is not one of the four tab
     * texts clears all of them.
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

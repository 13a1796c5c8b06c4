/*
 * Shows two pages of teacher comments in a swipeable pager, with a text-and-indicator tab strip
 * above it. startAction reads the uid and type extras and builds one CorrectCommentFragment page
 * for each type, "0" and "1". It then selects the tab and page that type names. Initial selection,
 * tab taps and swipes all go through setTabSelect, which marks the matching tab selected and bold
 * and clears the other.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.FragmentTabAdapter;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.widgets.HackyViewPager;

import java.util.ArrayList;

public class CommentActivity extends BaseActivity {

    @BindView(R.id.comment_view_pager)
    HackyViewPager tabContentVp;

    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.iv1)
    View iv1;

    @BindView(R.id.tv2)
    TextView tv2;

    @BindView(R.id.iv2)
    View iv2;


    /**
     * Page order is tab order: index 0 goes with tv1/iv1 and index 1 with tv2/iv2.
     */
    private ArrayList<Fragment> tabContentFragments = new ArrayList<>();
    private CorrectCommentFragment commentFragment, commentFragment2;
    private View[] tabImageView;
    private TextView[] tabTextView;
    private String uid;
    private String type;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_comment_layout;
    }

    @Override
    protected void startAction(Bundle savedInstanceState) {
        Intent intent = getIntent();
        uid = intent.getStringExtra("uid");
        type = intent.getStringExtra("type");

        // These two arrays are index-parallel; setTabSelect relies on tabImageView[i] belonging to
        // tabTextView[i].
        tabImageView = new View[]{iv1, iv2};
        tabTextView = new TextView[]{tv1, tv2};
        // The pages and adapter must exist before setCurrentItem below can move to them.
        viewPagerConfig();
        // type is parsed as the tab index, so it must be "0" or "1". A missing extra makes
        // Integer.valueOf throw NumberFormatException, and any other number falls outside the
        // two-element array.
        setTabSelect(tabTextView[Integer.valueOf(type)]);
        tabContentVp.setCurrentItem(Integer.valueOf(type));
    }

    /**
     * One handler for the back image and both tab layouts, told apart by view id; each tab tap
     * highlights its label and moves the pager to the matching page.
     */
    @OnClick({R.id.left_img, R.id.layout1, R.id.layout2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.layout1:
                setTabSelect(tv1);
                tabContentVp.setCurrentItem(0);
                break;
            case R.id.layout2:
                setTabSelect(tv2);
                tabContentVp.setCurrentItem(1);
                break;
        }
    }

    private void initFragment() {
        tabContentFragments = new ArrayList<>();
        commentFragment = new CorrectCommentFragment();
        commentFragment2 = new CorrectCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        // Each page gets a fixed list type whatever the activity's type extra is; the extra only
        // picks which page shows first.
        bundle.putString("type", "0");
        commentFragment.setArguments(bundle);

        Bundle bundle2 = new Bundle();
        bundle2.putString("uid", uid);
        bundle2.putString("type", "1");
        commentFragment2.setArguments(bundle2);

        tabContentFragments.add(commentFragment);
        tabContentFragments.add(commentFragment2);
    }

    private void viewPagerConfig() {
        initFragment();
        // With a limit of 2 and just two pages, both fragments stay attached, so switching tabs
        // does not rebuild them.
        tabContentVp.setOffscreenPageLimit(2);
        tabContentVp.setAdapter(new FragmentTabAdapter(tabContentFragments, getSupportFragmentManager()));
        tabContentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step with swipes; position indexes tabTextView, so the
                // page count must not exceed the tab arrays' length.
                setTabSelect(tabTextView[position]);
                tabContentVp.setCurrentItem(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }
    /**
     * Matches by view id rather than by reference, so clickView must be one of the tab TextViews.
     * For example, passing tv2 selects and bolds index 1 and clears index 0.
     */
    private void setTabSelect(View clickView) {
        for (int i = 0; i < tabTextView.length; i++) {
            if (clickView.getId() == tabTextView[i].getId()) {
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

/*
 * Searches the user's favorites across eight category tabs, each backed by a
 * SearchCollectionFragment built with its own favorite type. The type for each tab index comes
 * from typelist when a page is created, and the same mapping is repeated in onPageSelected to set
 * the current type. Both must stay in step with the order of mTitles. A search, whether triggered
 * from the keyboard or by switching tabs, does not query directly. It posts a sticky
 * SearchCollectEvent carrying the current type and the trimmed keyword for the fragments to pick
 * up.
 */
package com.app.meiyuan.ui.personal.collection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.account.SearchCollectEvent;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.StringCheckUtil;
import com.flyco.tablayout.SlidingSubTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
    收藏页面搜索界面
 */
public class SearchCollectionActivity extends BaseActivity {
    private SlidingSubTabLayout tabs_search;
    private ViewPager vp_search;
    private TextView tvCancel;
    private EditText editInput;
    /**
     * Tab titles in page order. Index i pairs with typelist.get(i) and with the type set for
     * position i in onPageSelected.
     */
    private String[] mTitles = {"改画", "作品", "精讲", "专题", "直播","课程","精讲专题","跟着画"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    private List<String> titleName = new ArrayList<>(mTitles.length);
    private ArrayList<Integer> typelist;
    /*收藏分类类型*/
    private int type = 3;
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_search_collection);
        initView();
        setupTabs();
        Collections.addAll(titleName, mTitles);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), titleName);
        vp_search.setAdapter(mAdapter);
        tabs_search.setViewPager(vp_search, mTitles);
    }

    public void initView() {
        typelist = new ArrayList<Integer>();
        tabs_search = (SlidingSubTabLayout) findViewById(R.id.tab_layout);
        vp_search = (ViewPager) findViewById(R.id.vp_search);
        // Keeps up to four pages on each side of the current one alive, so nearby tabs are not
        // destroyed while the user swipes.
        vp_search.setOffscreenPageLimit(4);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        editInput = (EditText) findViewById(R.id.edit_search);
        editInput.setFocusableInTouchMode(true);
        editInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Triggers on the keyboard's search action or on an Enter key event. The event is
                // null for plain IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    hideSoftKeyboard(editInput);
                    search();
                    return true;
                }
                return false;
            }
        });
        // Favorite type for each tab index: position 0 maps to 3, 1 to 0, 2 to 2, 3 to 1, and
        // positions 4 through 7 map to 6, 7, 8 and 9.
        typelist.add(3);
        typelist.add(0);
        typelist.add(2);
        typelist.add(1);
        typelist.add(6);
        typelist.add(7);
        typelist.add(8);
        typelist.add(9);

    }

    private void setupTabs() {
        tabs_search.setViewPager(vp_search, mTitles, SearchCollectionActivity.this, mFragments);
        tabs_search.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabs_search.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {

                tabs_search.setCurrentTab(position);
            }
        });
        vp_search.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabs_search.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors typelist, so after selecting position 3 the current type is 1. That
                // value is sent by the search() call below, which re-runs the current keyword for
                // the newly shown tab.
                if (position == 0) {
                    type = 3;
                }
                if (position == 1) {
                    type = 0;
                }
                if (position == 2) {
                    type = 2;
                }
                if (position == 3) {
                    type = 1;
                }
                if (position == 4) {
                    type = 6;
                }

                if (position == 5) {
                    type = 7;
                }
                if (position == 6) {
                    type = 8;
                }

                if (position == 7) {
                    type = 9;
                }

                tabs_search.setCurrentTab(position);
                tabs_search.onPageSelected(position);
                search();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                tabs_search.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Posts a search for the current tab's type using the trimmed text from the input field.
     */
    public void search() {
        keyword = editInput.getText().toString().trim();

        // When the length reported by StringCheckUtil exceeds 80, the search is refused with a
        // toast and no event is posted.
        if (StringCheckUtil.getLength(keyword) > 80) {
            LToast.showToast("搜索内容最多80个字");
            return;
        }

        // A sticky post keeps the last event in EventBus, so a subscriber that registers
        // afterwards still receives the most recent search.
        EventBus.getDefault().postSticky(new SearchCollectEvent(type, keyword));

    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public List<String> mTitles = new ArrayList<>();
        private SearchCollectionFragment searchCollectionFragment;

        /**
         * Uses titleName, which onCreate fills from mTitles before building this adapter, so
         * getCount returns 8.
         */
        public MyPagerAdapter(FragmentManager fm, List<String> mTitles) {
            super(fm);
            this.mTitles = mTitles;
        }

        @Override
        public int getCount() {
            return mTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
             // Each new fragment gets its favorite type from typelist at the same index as its
             // tab. The field holds only the most recently created fragment.
             searchCollectionFragment = new SearchCollectionFragment();
            Bundle data = new Bundle();
            data.putInt("type", typelist.get(position));
            searchCollectionFragment.setArguments(data);
            return searchCollectionFragment;
        }
    }
}

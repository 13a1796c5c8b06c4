/*
 * Lets the user pick a limited number of courses across a paid tab and a free tab, and returns the
 * picks to the caller. The intent supplies the current picks, the limit and catalog ids and names.
 * The pager is built only after the course catalog arrives from the server, and each tab fragment
 * gets the pay type, limit, ids and catalog in its arguments. ChooseCourseEvent posts on EventBus
 * toggle courses in sampleList, which backs an expandable horizontal strip under a count header;
 * removing from the strip posts a sticky ChooseCourseEvent2.
 */
package com.app.meiyuan.ui.choosecourse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.ChooseCourseEvent;
import com.app.meiyuan.account.ChooseCourseEvent2;
import com.app.meiyuan.adapter.SampleCourseListAdapter;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.LessonTypeObject;
import com.app.meiyuan.bean.PublicLessonListObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.widgets.HackyViewPager;
import com.app.meiyuan.widgets.RecycleView.HorizontalRecycleView;
import com.flyco.tablayout.SlidingSubTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChooseCourseActivity extends BaseActivity {

    private SlidingSubTabLayout tab_fragment_material;
    private HackyViewPager vp_fragment_material;
    private String[] mTitles = {"收费课", "免费课"};
    /**
     * Filled from mTitles only after a successful catalog response; its size becomes the adapter's
     * page count.
     */
    private List<String> titleName = new ArrayList<>(mTitles.length);
    /**
     * Indexed by page position in getItem, so its order must match mTitles.
     */
    private ArrayList<Integer> paytype = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    /**
     * Catalog entries from the server, passed to each tab fragment; stays empty if the request
     * fails.
     */
    public ArrayList<LessonTypeObject.DataBean> typelist = new ArrayList<>();
    private LinearLayout ll_empty;
    /**
     * Defaults to 0 when the intent lacks it, in which case onEvent never adds a course.
     */
    private int should_choose_num;
    private String f_catalog_id;
    private String mlevelname;
    private String s_catalog_id;
    private String slevelname;
    private RelativeLayout choose_layout;
    private ImageView img_arrow;
    private TextView choose_course_num;
    private HorizontalRecycleView rv_exphoto;
    private TextView tv_exphoto_ok;
    /**
     * The current selection; the strip adapter is constructed with it and refreshed through
     * notifyDataSetChanged after each change.
     */
    private ArrayList<PublicLessonListObject.DataBean> sampleList = new ArrayList<>();
    private TextView choose_course_info;
    private String correct_info;
    private SampleCourseListAdapter sampleCourseAdapter;
    /**
     * Holds whichever tab fragment getItem created last.
     */
    private ChoseCourseListFragment choseCourseListFragment;
    private boolean isopen = false;
    public static final int REQUEST_COURSE = 131;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Fills sampleList before initView builds the count label, the arrow state and the strip
        // adapter from it.
        getIntentData();
        setContentView(R.layout.activity_choose_course);
        should_choose_num = getIntent().getIntExtra("should_choose_num", 0);
        f_catalog_id = getIntent().getStringExtra("f_catalog_id");
        mlevelname = getIntent().getStringExtra("mlevelname");
        s_catalog_id = getIntent().getStringExtra("s_catalog_id");
        slevelname = getIntent().getStringExtra("slevelname");
        correct_info = getIntent().getStringExtra("correct_info");

        initView();
        setTab();
        showProgressDialog();
        sendListRequest();
    }

    private void getIntentData() {
        // Each incoming course is appended to sampleList. The extra read here is ex_courses, while
        // the result is written under ex_course.
        ArrayList<PublicLessonListObject.DataBean> courses = (ArrayList<PublicLessonListObject.DataBean>) getIntent().getSerializableExtra("ex_courses");
        for (PublicLessonListObject.DataBean sampleCourse : courses) {
            sampleList.add(sampleCourse);
        }
    }

    /**
     * Returns the field itself, not a copy, so callers see and can change the live selection.
     */
    public ArrayList<PublicLessonListObject.DataBean> getSampleList() {
        return sampleList;
    }

    /**
     * Acts as a toggle by course id: a course already selected is removed and the method returns;
     * otherwise it is added only while fewer than should_choose_num are selected. For example,
     * with a limit of 2 and two selected, a third distinct course is ignored and the label stays
     * at 已选择2项. A repeat of a selected course drops the count to 1.
     */
    @Subscribe
    public void onEvent(ChooseCourseEvent event) {
        for (PublicLessonListObject.DataBean sampleCourse : sampleList) {
            if (event.getSampleCourse().getCourseid().equals(sampleCourse.getCourseid())) {
                // Returning right after the removal keeps the for-each loop from advancing over
                // the changed list.
                sampleList.remove(sampleCourse);
                sampleCourseAdapter.notifyDataSetChanged();
                choose_course_num.setText("已选择" + sampleList.size() + "项");
                if (sampleList.size() > 0) {
                    img_arrow.setVisibility(View.VISIBLE);
                } else {
                    choose_course_num.setText("已选择0项");
                    img_arrow.setVisibility(View.GONE);
                }
                return;
            }
        }
        if (sampleList.size() < should_choose_num) {
            sampleList.add(event.getSampleCourse());
        }

        // This refresh also runs when the limit blocked the add, so the label always matches the
        // list size.
        sampleCourseAdapter.notifyDataSetChanged();
        choose_course_num.setText("已选择" + sampleList.size() + "项");
        if (sampleList.size() > 0) {
            img_arrow.setVisibility(View.VISIBLE);
        } else {
            choose_course_num.setText("已选择0项");
            img_arrow.setVisibility(View.GONE);
        }
    }


    /**
     * Looks up the views and sets the count label and arrow from the incoming selection. It then
     * wires the strip's two item callbacks, the confirm button and the expand toggle, and fills
     * paytype.
     */
    private void initView() {
        tab_fragment_material = (SlidingSubTabLayout) findViewById(R.id.tab_layout);
        vp_fragment_material = (HackyViewPager) findViewById(R.id.vp_fragment_material);
        vp_fragment_material.setOffscreenPageLimit(0);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        choose_layout = (RelativeLayout) findViewById(R.id.choose_layout);
        img_arrow = (ImageView) findViewById(R.id.img_arrow);

        choose_course_num = (TextView) findViewById(R.id.choose_course_num);
        // With no incoming courses, the arrow is hidden.
        if (sampleList.size() > 0) {
            choose_course_num.setText("已选择" + sampleList.size() + "项");
            img_arrow.setVisibility(View.VISIBLE);
        } else {
            choose_course_num.setText("已选择0项");
            img_arrow.setVisibility(View.GONE);
        }
        choose_course_info = (TextView) findViewById(R.id.choose_course_info);
        choose_course_info.setText(correct_info);

        rv_exphoto = (HorizontalRecycleView) findViewById(R.id.rv_exphoto);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_exphoto.setLayoutManager(layoutManager);
        sampleCourseAdapter = new SampleCourseListAdapter(this, sampleList);
        rv_exphoto.setAdapter(sampleCourseAdapter);
        // Tapping a course in the strip opens its details by course id without changing the
        // selection.
        sampleCourseAdapter.setOnItemClickListener(new SampleCourseListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, PublicLessonListObject.DataBean data, int position) {
                Intent intent = new Intent(ChooseCourseActivity.this, LessonDetailsActivity.class);
                intent.putExtra("LESSON_ID", data.getCourseid());
                startActivity(intent);
            }
        });
        sampleCourseAdapter.setOnItemClickListener2(new SampleCourseListAdapter.OnRecyclerViewItemClickListener2() {
            @Override
            public void onItemClick2(View view, PublicLessonListObject.DataBean data, int position) {
                // The course is read and posted before it is removed, since afterwards position
                // would point at another item or past the end; being sticky, the event also
                // reaches a subscriber that registers later.
                EventBus.getDefault().postSticky(new ChooseCourseEvent2(sampleList.get(position)));
                sampleList.remove(position);
                sampleCourseAdapter.notifyDataSetChanged();
                choose_course_num.setText("已选择" + sampleList.size() + "项");
                // When the last course goes, the strip and overlay close and isopen resets, so the
                // next header tap opens the strip again; the arrow gets arrow2_tab_hdpi here, not
                // the down icon used by the other collapse paths.
                if (sampleList.size() <= 0) {
                    img_arrow.setVisibility(View.GONE);
                    rv_exphoto.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.INVISIBLE);
                    img_arrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow2_tab_hdpi));
                    isopen = false;
                }

            }
        });

        tv_exphoto_ok = (TextView) findViewById(R.id.tv_exphoto_ok);

        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_exphoto_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Courses from the intent are not capped by onEvent, so the list can exceed the
                // limit; then the result is refused with a toast naming the limit. An empty
                // selection is accepted and returned.
                if (sampleList.size() <= should_choose_num) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ex_course", sampleList);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK,intent);
                    finish();
                } else {
                    LToast.showToast("最多选择" + should_choose_num + "节课程");
                }

            }
        });
        choose_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isopen tracks whether the strip is expanded. The collapse paths, this branch,
                // the overlay tap and removing the last course, reset it to false.
                if (!isopen) {
                    img_arrow.setImageDrawable(getResources().getDrawable(R.drawable.tab_menu_up_icon));
                    rv_exphoto.setVisibility(View.VISIBLE);
                    ll_empty.setVisibility(View.VISIBLE);
                    // The overlay shows together with the strip, and tapping it collapses both,
                    // the same as tapping the header again.
                    ll_empty.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rv_exphoto.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.INVISIBLE);
                            img_arrow.setImageDrawable(getResources().getDrawable(R.drawable.tab_menu_down_icon));
                            isopen = false;
                        }
                    });
                    isopen = true;
                } else {
                    rv_exphoto.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.INVISIBLE);
                    img_arrow.setImageDrawable(getResources().getDrawable(R.drawable.tab_menu_down_icon));
                    isopen = false;
                }
            }
        });
        // pay types of the two tabs: paid and free
        paytype.add(Integer.valueOf(1));
        paytype.add(Integer.valueOf(3));
    }

    /**
     * The listeners are attached before the pager has an adapter; the tab layout is bound to the
     * pager later, in the catalog response.
     */
    private void setTab() {
        tab_fragment_material.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tab_fragment_material.setCurrentTab(position);


            }

            @Override
            public void onTabReselect(int position) {
                tab_fragment_material.setCurrentTab(position);
            }
        });

        // Forwards swipe callbacks to the tab layout so its indicator follows scrolling and the
        // selected page.
        vp_fragment_material.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tab_fragment_material.setCurrentTab(position);
                tab_fragment_material.onPageSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tab_fragment_material.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                tab_fragment_material.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * On errno 0, the entries go into typelist before the titles, adapter and tab binding are set
     * up, so each fragment created afterwards gets the catalog. A parse failure leaves leses null
     * and ends in the error toast, as does a nonzero errno.
     */
    private AsyncHttpResponseHandler listHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                ChooseCourseActivity.this.dismissProgressDialog();
                LessonTypeObject leses = null;
                try {
                    leses = JSONObject.parseObject(responseString, LessonTypeObject.class);
                } catch (JSONException e) {
                    Log.d("", "");
                }
                if (leses != null && leses.getErrno() == 0) {
                    typelist.addAll(leses.getData());
                    // The two titles fill titleName, which gives the adapter a page count of 2.
                    Collections.addAll(titleName, mTitles);
                    mAdapter = new MyPagerAdapter(getSupportFragmentManager(), titleName);
                    vp_fragment_material.setAdapter(mAdapter);
                    tab_fragment_material.setViewPager(vp_fragment_material, mTitles);
                } else {
                    LToast.showToast("获取课程分类数据失败");
                }
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            ChooseCourseActivity.this.dismissProgressDialog();
        }
    };

    /**
     * Builds one ChoseCourseListFragment per title; FragmentPagerAdapter calls getItem only for
     * positions whose fragment the FragmentManager does not already hold.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public List<String> mTitles = new ArrayList<>();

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
            // Position selects the pay type from paytype: position 0 gives 1 for the paid tab, and
            // position 1 gives 3 for the free tab.
            choseCourseListFragment = new ChoseCourseListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", paytype.get(position));
            bundle.putInt("should_choose_num", should_choose_num);
            bundle.putString("f_catalog_id", f_catalog_id);
            bundle.putString("s_catalog_id", s_catalog_id);
            bundle.putString("mlevelname", mlevelname);
            bundle.putString("slevelname", slevelname);
            // The catalog is attached only when it has entries, so a fragment may find no typelist
            // argument.
            if (typelist != null && typelist.size() > 0) {
                bundle.putSerializable("typelist", typelist);
            }
            choseCourseListFragment.setArguments(bundle);
            return choseCourseListFragment;
        }
    }


    /**
     * Posts to the catalog route with no extra parameters; listHttpHandler handles the reply and
     * dismisses the dialog shown in onCreate.
     */
    private void sendListRequest() {
        HttpRequestParam params = new HttpRequestParam();
        // 域名设置
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        // 路由设置
        params.path = "/v3/course/catalog";
        HttpUtil.post(params, listHttpHandler);
    }

    @Override
    public void onDestroy() {
        // Unregistering before the superclass teardown stops onEvent from touching this activity's
        // views after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

}

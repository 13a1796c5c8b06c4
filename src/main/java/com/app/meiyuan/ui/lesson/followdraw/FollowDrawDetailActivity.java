/*
 * Shows a follow-draw lesson as a horizontal pager of images driven by a seek bar, with a
 * collapsible panel for the current section's title and description. onCreate reads the lesson id,
 * wires the views and posts the lesson-detail request. The response handler then adds section
 * divider marks above the seek bar, joins every section's images into one list and installs the
 * pager adapter and seek-bar listener, in that order. The pager and seek bar update each other,
 * and seek progress picks which section's text is shown. The panel's size and position come from
 * the words button's screen location each time window focus changes.
 */
package com.app.meiyuan.ui.lesson.followdraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.AppManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.ActiveTestObject;
import com.app.meiyuan.bean.TestDetailObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.ui.gongyong.WithoutVoiceCommentActivity;
import com.app.meiyuan.ui.welcome.SplashActivity;
import com.app.meiyuan.util.FollowDrawTask;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.widgets.HackyViewPager;
import com.app.meiyuan.widgets.photoview.PrImageView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 跟画详情页
 */
@Deprecated
public class FollowDrawDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Views, lesson data and layout measurements are filled in by onCreate, the detail response
     * and focus changes; most stay null or zero until those run.
     */
    private HackyViewPager vPager;
    private RelativeLayout rl_section_desc;
    private LinearLayout ll_dot;
    private TextView tv_desc_title, tv_desc_content;
    //单词2是否显示
    private boolean isShowDesc = false;
    private String lessonid;
    private int progressIndex;
    private FollowDrawTask drawTask;
    /**
     * All sections' images joined in section order, so a pager position indexes straight into this
     * list.
     */
    private ArrayList<TestDetailObject.Img> sectionLessonimg = new ArrayList<>();
    /**
     * Adapter cache of page views by position; entries are created once and kept for the
     * activity's lifetime.
     */
    private SparseArray<PrImageView> views = new SparseArray<>();
    private SparseArray<Boolean> imageLoads = new SparseArray<>();
    //分享用的字段
    private String shareurl, shareimg, sharedesc, title;
    private SeekBar seekBar;
    /**
     * These are static, so every instance of this activity shares them, and each onCreate or focus
     * change overwrites them.
     */
    private static int WORDS_VIEW_X, WORDS_VIEW_Y;
    private float PER_WIDTH;
    private static int WORDS_VIEW_RIGHT, WORDS_VIEW_WIDTH;
    private int CLASS_SACTION, IMG_COUNT;
    private ImageView iv_words, iv_talk;
    private String fromWhere;
    private boolean isSeekBarSlide = false;


    /**
     * Only the lesson id is passed, so the follow_type and isFromPush extras read in onCreate are
     * null when launched this way.
     */
    public static void startActivity(Context context, String lessonid) {
        Intent i = new Intent(context, FollowDrawDetailActivity.class);
        i.putExtra("lessonid", lessonid);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_centre);
        this.setGuideResId(R.layout.guid_test_lessen);
        lessonid = getIntent().getStringExtra("lessonid");

        // 跟画类型的友盟统计
        String value = getIntent().getStringExtra("follow_type");
        // The analytics event is sent only when the launcher supplied a follow type.
        if (value != null) {
            MobclickAgent.onEvent(FollowDrawDetailActivity.this, value);
        }
        fromWhere = getIntent().getStringExtra("isFromPush");

        WORDS_VIEW_WIDTH = getResources().getDimensionPixelSize(R.dimen.words_img_desc_w);
        WORDS_VIEW_RIGHT = getResources().getDimensionPixelSize(R.dimen.words_img_desc_r);

        vPager = (HackyViewPager) findViewById(R.id.vPager);
        rl_section_desc = (RelativeLayout) findViewById(R.id.rl_section_desc);
        ll_dot = (LinearLayout) findViewById(R.id.ll_dot);
        tv_desc_content = (TextView) findViewById(R.id.tv_desc_content);
        tv_desc_title = (TextView) findViewById(R.id.tv_desc_title);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        iv_words = (ImageView) findViewById(R.id.iv_words);
        iv_talk = (ImageView) findViewById(R.id.iv_talk);
        iv_words.setOnClickListener(this);
        iv_talk.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A screen opened from a push may have no home screen behind it, so the splash
                // screen is opened first to keep the app from closing when this one finishes.
                if ("push".equals(fromWhere)) {
                    if (AppManager.getInstance().getHomeActivity() == null) {
                        openActivity(SplashActivity.class);
                    }
                }
                finish();
            }
        });
        findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share fields stay null until a detail response succeeds.
                ShareUtils.getInstance().share(FollowDrawDetailActivity.this, title, sharedesc, "", shareurl, shareimg, true, lessonid, "4");
            }
        });
        vPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                Log.e("VIEW_PAGER", "onPageSelected:" + position);
                // Setting progress also fires onProgressChanged, which jumps the pager to the same
                // page and refreshes the section text.
                seekBar.setProgress(position);
                itemImageLoad(position, false);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.e("VIEW_PAGER", "onPageScrolled:" + position);
            }

            public void onPageScrollStateChanged(int state) {
                Log.e("VIEW_PAGER", "onPageScrollStateChanged:" + state);

            }
        });
        // The adapter and seek-bar listener are installed only once this request succeeds, so the
        // pager stays empty until then.
        sendGetUrlRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Adds a divider mark for each section boundary except the last, and sizes the seek bar to the
     * image count.
     */
    private void updateDOTSData(TestDetailObject testDetailObject) {
        IMG_COUNT = testDetailObject.data.imgcount;
        CLASS_SACTION = testDetailObject.data.section.size();
        // Gives the share of screen width for one image, e.g. 1080 px over 9 images gives 120 px.
        PER_WIDTH = (float) Constants.getScreenWidth() / IMG_COUNT;
        int spacing = getResources().getDimensionPixelSize(R.dimen.space_size);
        //多段的描述数据
        if (CLASS_SACTION > 1) {
            for (int i = 0; i < CLASS_SACTION - 1; i++) {
                int count = testDetailObject.data.section.get(i).piccount;
                ImageView im = new ImageView(this);
                LinearLayout.LayoutParams iv_params = new LinearLayout.LayoutParams(spacing, spacing);
                // The left margin is the section's image count times the per-image width, shifted
                // left by half the mark's width to center it; with 120 px per image and a first
                // section of 3 images, the mark centers 360 px from the element before it.
                iv_params.setMargins((int) (PER_WIDTH * count) - spacing / 2, 0, 0, 0);
                im.setImageResource(R.drawable.btn_stok);
                im.setLayoutParams(iv_params);
                //添加到父组件之中
                ll_dot.addView(im);
            }
        }
        // Progress then runs from 0 to IMG_COUNT - 1, the same range as the pager's positions.
        seekBar.setMax(IMG_COUNT - 1);
    }

    private void sendGetUrlRequest() {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v1_3/lesson/lessondetail";
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        param.addPostParameter("lessonid", lessonid);
        HttpUtil.post(param, getUrlHandler);
    }

    private TestDetailObject testDetailObject;
    private AsyncHttpResponseHandler getUrlHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // Only an empty failure body produces a toast; a failure with a body shows nothing.
            if (TextUtils.isEmpty(responseString)) {
                LToast.showToast("\u83b7\u53d6\u6570\u636e\u5931\u8d25");
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (TextUtils.isEmpty(responseString)) return;
            // A parse exception is swallowed, leaving the field at its earlier value, which is
            // null on the first response and triggers the toast below.
            try {
                testDetailObject = JSONObject.parseObject(responseString, TestDetailObject.class);
            } catch (JSONException e) {
            }

            if (testDetailObject == null) {
                LToast.showToast("数据解析失败");
            } else if (testDetailObject.errno == 0) {
                if (testDetailObject == null) return;
                // Divider marks and seek-bar max must be set before updateView, since the seek-bar
                // listener reads CLASS_SACTION.
                updateDOTSData(testDetailObject);
                updateView(testDetailObject);
                shareurl = testDetailObject.data.shareurl;
                shareimg = testDetailObject.data.shareimg;
                sharedesc = testDetailObject.data.desc;
                title = testDetailObject.data.title;
            }

        }
    };

    private void updateView(final TestDetailObject testDetailObject) {
        // Section 0's text is shown first because the pager starts at position 0.
        tv_desc_content.setText(testDetailObject.data.section.get(0).desc);//第一段跟画描述
        tv_desc_title.setText(testDetailObject.data.section.get(0).sectiontitle);//第一段跟画标题
        for (int j = 0; j < testDetailObject.data.section.size(); j++) {
            sectionLessonimg.addAll(testDetailObject.data.section.get(j).img);
        }
        // The adapter's page count is IMG_COUNT from the response, not the size of the joined
        // image list.
        vPager.setAdapter(new MeViewPagerAdapter());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seek) {
                // Loads the page at the final progress once the drag ends; isSeekBarSlide marks
                // whether a drag is in progress.
                int progress = seek.getProgress();
                itemImageLoad(progress, true);
                isSeekBarSlide = false;
                Log.e("SEEK_BAR", "onStopTrackingTouch:" + seek.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seek) {
                isSeekBarSlide = true;
                Log.e("SEEK_BAR", "onStartTrackingTouch:" + seek.getProgress());

            }

            @Override
            public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
                Log.e("SEEK_BAR", "onProgressChanged:" + seek.getProgress());
                // No smooth scroll, so dragging jumps straight to the page for each progress
                // value.
                vPager.setCurrentItem(progress, false);
                int num = 0;
                // Each section whose start index is at or below progress overwrites the text, so
                // the last one matching wins; with piccounts 3, 4, 2 and progress 5, sections 0
                // and 1 match (starts 0 and 3) and section 1 is shown.
                for (int i = 0; i < CLASS_SACTION; i++) {
                    num += testDetailObject.data.section.get(i).piccount;
                    if (progress >= num - testDetailObject.data.section.get(i).piccount) {
                        tv_desc_content.setText(testDetailObject.data.section.get(i).desc);//当前段跟画描述
                        tv_desc_title.setText(testDetailObject.data.section.get(i).sectiontitle);//当前段跟画标题
                    }
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_words:
                // Each tap flips the flag and the panel's visibility together, so they stay in
                // step.
                if (!isShowDesc) {
                    isShowDesc = true;
                    //展开
                    rl_section_desc.setVisibility(View.VISIBLE);
                } else {
                    isShowDesc = false;
                    //收缩
                    rl_section_desc.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_talk:
                // Commenting needs a logged-in account; otherwise the login flow opens instead.
                if (!AccountManager.getInstance().isLogin()) {
                    AccountManager.getInstance().gotoLogin(this);
                } else {
                    Intent i = new Intent(this, WithoutVoiceCommentActivity.class);
                    Bundle b = new Bundle();
                    b.putInt("subjecttype", 4);
                    b.putString("subjectid", lessonid);
                    b.putInt("from_where", 1);
                    // Activity data is attached only once the activity request has parsed
                    // successfully.
                    if (null != actobject) {
                        b.putSerializable("actdata", actobject);
                    }
                    i.putExtras(b);
                    startActivity(i);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //获取单词空间屏幕左上角的坐标
        int[] location = new int[2];
        iv_words.getLocationOnScreen(location);
        WORDS_VIEW_X = location[0];
        WORDS_VIEW_Y = location[1];
        // With screen 1080, button size 100, right spacing 20, button top 1500 and title bar 150,
        // the panel is 940 wide and 1250 tall, offset 70 from the left and 250 from the top.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                Constants.getScreenWidth() - WORDS_VIEW_WIDTH - WORDS_VIEW_RIGHT * 2, WORDS_VIEW_Y - WORDS_VIEW_WIDTH -
                getResources().getDimensionPixelSize(R.dimen.common_titlebar_height));
        params.setMargins(WORDS_VIEW_RIGHT + WORDS_VIEW_WIDTH / 2, WORDS_VIEW_WIDTH + getResources().getDimensionPixelSize(R.dimen.common_titlebar_height), 0, 0);
        rl_section_desc.setLayoutParams(params);
    }

    private void itemImageLoad(int position, boolean b) {
    }

    class MeViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return IMG_COUNT;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A position's view is built only once; later calls reuse the cached instance.
            if (views.get(position) == null) {
                PrImageView iv = new PrImageView(FollowDrawDetailActivity.this);
                views.append(position, iv);
                if (position == 0) {
                    itemImageLoad(0, false);
                }
            }
            // The cached view is added on every call because destroyItem removes it from the
            // container without dropping it from the cache.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the view itself, so identity comparison is enough.
            return view == object;
        }
    }

    /**
     * Asks for the prize-activity data, handled by getActHandler.
     */
    private void sendGetActRequest() {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/lesson/prize_activity";
        HttpUtil.post(param, getActHandler);
    }

    private ActiveTestObject actobject;
    private AsyncHttpResponseHandler getActHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // As with the detail request, only an empty failure body gives a toast.
            if (TextUtils.isEmpty(responseString)) {
                LToast.showToast("\u83b7\u53d6\u6570\u636e\u5931\u8d25");
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (TextUtils.isEmpty(responseString)) return;
            try {
                actobject = JSONObject.parseObject(responseString, ActiveTestObject.class);
            } catch (JSONException e) {
            }

            if (actobject == null) {
                LToast.showToast("数据解析失败");
            } else if (actobject.errno == 0) {
                if (actobject == null) return;
                updateActView();
            }

        }
    };

    protected void updateActView() {
        // Requires the activity data to have loaded and report availability as 1 before changing
        // the words button's padding.
        if (null != actobject && 1 == actobject.data.isavailable) {
            iv_words.setPadding(0, 0, 5, 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed only for a push launch with no home screen, where the splash screen
            // opens and this screen finishes; in every other case the default back handling runs.
            if ("push".equals(fromWhere)) {
                if (AppManager.getInstance().getHomeActivity() == null) {
                    openActivity(SplashActivity.class);
                    finish();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}

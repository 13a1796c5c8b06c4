/*
 * Shows a four-page swipeable guide and then forwards the user to the next screen. onCreate looks
 * up the JazzyViewPager and then initView builds the four pages from one layout and attaches
 * MainAdapter and two listeners. The page-change listener stores the selected index in
 * currentItem, which the touch listener reads. A tap on the fourth image, or a long enough left
 * swipe on the last page, calls goToMainActivity. That method picks a destination from the login
 * state and the stored user fields, and every route ends with finish().
 */
package com.app.meiyuan.ui.welcome;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.mvp.framework.basis.BasisFrameworkActivity;
import com.app.meiyuan.ui.study.IdentityActivity;
import com.app.meiyuan.widgets.jazzviewpager.JazzyViewPager;
import com.app.meiyuan.widgets.jazzviewpager.OutlineContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导界面
 */
public class GuideActivity extends BaseActivity {
    public static final String TAG = "GuideActivity";

    /**
     * Looked up in findViewById(), so it stays null until onCreate has run that step.
     */
    private JazzyViewPager mViewPager = null;
    /**
     * Holds the pages in display order; the adapter's page count and the touch listener's
     * last-page test both come from its size.
     */
    private List<View> mPageViews = new ArrayList<View>();

    /**
     * Set only by onPageSelected and starts at 0; the swipe handler compares it with the last
     * index, 3 for four pages.
     */
    private int currentItem;
    /**
     * Filled in goToMainActivity and read by toMainPager for the location, profession and school
     * checks.
     */
    private UserInfoObject.UserInfoContent userData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Must run before initView, which uses mViewPager without a null check.
        findViewById();
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void findViewById() {
        mViewPager = (JazzyViewPager) findViewById(R.id.main_container);
    }

    protected void initView() {

        // Each page inflates the same layout with a null parent and differs only in its image; the
        // pager attaches the view later in instantiateItem.
        View view = LayoutInflater.from(this).inflate(R.layout.guide_page_last, null);
        ImageView mImageView = (ImageView) view.findViewById(R.id.iv_guide_last);
        mImageView.setImageResource(R.mipmap.wel_1);
        // The close button from the shared layout is hidden on every page, so tapping the fourth
        // image or swiping off the last page are the only exits.
        view.findViewById(R.id.iv_guide_close).setVisibility(View.GONE);
        mPageViews.add(view);

        View view2 = LayoutInflater.from(this).inflate(R.layout.guide_page_last, null);
        ImageView mImageView2 = (ImageView) view2.findViewById(R.id.iv_guide_last);
        mImageView2.setImageResource(R.mipmap.wel_2);
        view2.findViewById(R.id.iv_guide_close).setVisibility(View.GONE);
        mPageViews.add(view2);

        View view3 = LayoutInflater.from(this).inflate(R.layout.guide_page_last, null);
        ImageView mImageView3 = (ImageView) view3.findViewById(R.id.iv_guide_last);
        mImageView3.setImageResource(R.mipmap.wel_3);
        view3.findViewById(R.id.iv_guide_close).setVisibility(View.GONE);
        mPageViews.add(view3);

        View view4 = LayoutInflater.from(this).inflate(R.layout.guide_page_last, null);
        ImageView mImageView4 = (ImageView) view4.findViewById(R.id.iv_guide_last);
        mImageView4.setImageResource(R.mipmap.wel_4);
        view4.findViewById(R.id.iv_guide_close).setVisibility(View.GONE);
        mPageViews.add(view4);

        // Only the fourth page's image gets a click handler; the other three images do nothing
        // when tapped.
        mImageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMainActivity();
            }
        });
        mViewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
        // Set after all four views are in mPageViews, because the adapter reports the list size as
        // its count.
        mViewPager.setAdapter(new MainAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
                // Tracks the page that has settled, not the one being dragged, so the swipe check
                // uses the page where the touch began.
                currentItem = position;
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            // These fields persist across events, so the start point from ACTION_DOWN is still
            // there when ACTION_UP arrives.
            float startX;
            float endX;
            float startY;
            float endY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        startX = event.getX();
                        startY = event.getY();
                        break;

                    case MotionEvent.ACTION_UP:
                        // Only the horizontal distance is used later; the vertical coordinates are
                        // recorded but never compared.
                        endX = event.getX();
                        endY = event.getY();

                        //屏幕宽高
                        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                        Point point = new Point();
                        wm.getDefaultDisplay().getSize(point);
                        int width = point.x;

                        // The exit swipe applies only on the last page and needs a leftward move
                        // of at least a quarter of the screen width. For example, with a width of
                        // 1080 px the threshold is 270, so a move from x=900 to x=600 (300 px)
                        // leaves and a move from 900 to 700 does not. Integer division rounds the
                        // threshold down.
                        if (currentItem == mPageViews.size() - 1) {
                            // 向左
                            if (startX - endX > 0 && startX - endX >= width / 4) {
                                goToMainActivity();
                            }
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the pager still scrolls and
                // pages normally.
                return false;
            }
        });
    }

    /**
     * A logged-in user with stored data goes through toMainPager. A logged-in user without data
     * goes to BasisFrameworkActivity with no extras. A user who is not logged in goes there with
     * is_show_coupon set to true.
     */
    private void goToMainActivity() {
        if (AccountManager.getInstance().isLogin()) {
            userData = AccountManager.getInstance().getUserData();
            if (userData != null) {
                toMainPager();
            } else {
                toHome();
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_show_coupon", true);
            toHome(bundle);
        }
    }

    /**
     * Opens the framework screen with a slide-left animation and closes the guide so Back does not
     * return to it. overridePendingTransition comes after the start call so it applies to this
     * transition.
     */
    private void toHome() {
        openActivity(BasisFrameworkActivity.class);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }

    /**
     * Same as toHome() but also passes the bundle to the new screen.
     */
    private void toHome(Bundle b) {
        openActivity(BasisFrameworkActivity.class, b);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }

    /**
     * Each branch ends at IdentityActivity, tagged with from_pager, when a profile field is
     * incomplete, and at BasisFrameworkActivity otherwise. The branches differ only in which
     * fields count as required. A province, area or city id equal to the string "0" counts as
     * unset in every branch.
     */
    private void toMainPager() {
        // First branch: featureflag bit 0 clear, ukind 0 and role_type not 2. It also requires a
        // profession and, unless the profession id is 5, 6 or 7, a school id or school name.
        if ((AccountManager.getInstance().getUserData().featureflag & 1) == 0
                && AccountManager.getInstance().getUserData().ukind == 0
                && AccountManager.getInstance().getUserData().role_type != 2) {
            if (TextUtils.equals(userData.provinceid, "0") || TextUtils.equals(userData.area_id, "0") || TextUtils.equals(userData.city_id, "0")
                    || TextUtils.isEmpty(userData.professionid)) {
                Log.e("toMainPager", "4");
                Intent intent = new Intent(this, IdentityActivity.class);
                intent.putExtra("from_pager", "SplashActivity");
                startActivity(intent);
                finish();
            } else if (userData.professionid.equals("7") || userData.professionid.equals("5") || userData.professionid.equals("6")) {
                Intent intent = new Intent(this, BasisFrameworkActivity.class);
                startActivity(intent);
                finish();
            } else if (TextUtils.equals(userData.school_id, "0") && TextUtils.isEmpty(userData.school)) {
                Intent intent = new Intent(this, IdentityActivity.class);
                intent.putExtra("from_pager", "SplashActivity");
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(this, BasisFrameworkActivity.class);
                startActivity(intent);
                finish();
            }
        } else if ((AccountManager.getInstance().getUserData().featureflag & 1) == 1 && AccountManager.getInstance().getUserData().role_type != 2) {
            if (TextUtils.equals(userData.provinceid, "0") || TextUtils.equals(userData.area_id, "0") || TextUtils.equals(userData.city_id, "0")) {
                Intent intent = new Intent(this, IdentityActivity.class);
                intent.putExtra("from_pager", "SplashActivity");
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(this, BasisFrameworkActivity.class);
                startActivity(intent);
                finish();
            }
        } else if (AccountManager.getInstance().getUserData().role_type == 2) {
            if (TextUtils.equals(userData.provinceid, "0") || TextUtils.equals(userData.area_id, "0") || TextUtils.equals(userData.city_id, "0")) {
                Intent intent = new Intent(this, IdentityActivity.class);
                intent.putExtra("from_pager", "SplashActivity");
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(this, BasisFrameworkActivity.class);
                startActivity(intent);
                finish();
            }
        } else if (userData.role_type == 3) {
            if (TextUtils.equals(userData.provinceid, "0") || TextUtils.equals(userData.area_id, "0") || TextUtils.equals(userData.city_id, "0")) {
                Intent intent = new Intent(this, IdentityActivity.class);
                intent.putExtra("from_pager", "SplashActivity");
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(this, BasisFrameworkActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            // With bit 0 clear and ukind neither 0 nor handled above, a ukind of 1 or a
            // ukind_verify of 1 needs only location fields. Any other values fall to the full
            // profession and school check below.
            if (AccountManager.getInstance().getUserData().ukind == 1 || AccountManager.getInstance().getUserData().ukind_verify == 1) {
                if (TextUtils.equals(userData.provinceid, "0") || TextUtils.equals(userData.area_id, "0") || TextUtils.equals(userData.city_id, "0")) {
                    Intent intent = new Intent(this, IdentityActivity.class);
                    intent.putExtra("from_pager", "SplashActivity");
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(this, BasisFrameworkActivity.class);
                    startActivity(intent);
                    finish();
                }
            } else {
                if (TextUtils.equals(userData.provinceid, "0") || TextUtils.equals(userData.area_id, "0")
                        || TextUtils.equals(userData.city_id, "0") || TextUtils.isEmpty(userData.professionid)) {
                    Intent intent = new Intent(this, IdentityActivity.class);
                    intent.putExtra("from_pager", "SplashActivity");
                    startActivity(intent);
                    finish();
                } else if (userData.professionid.equals("7") || userData.professionid.equals("5") || userData.professionid.equals("6")) {
                    Intent intent = new Intent(this, BasisFrameworkActivity.class);
                    startActivity(intent);
                    finish();
                } else if (TextUtils.equals(userData.school_id, "0") && TextUtils.isEmpty(userData.school)) {
                    Intent intent = new Intent(this, IdentityActivity.class);
                    intent.putExtra("from_pager", "SplashActivity");
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(this, BasisFrameworkActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    /**
     * Serves the prebuilt views in mPageViews rather than creating new ones, and registers each
     * one with the JazzyViewPager so its transition effect can find the view for a position.
     */
    private class MainAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The pager may hand back a wrapping OutlineContainer, in which case the page is its
            // first child and is matched against the key returned by instantiateItem.
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == object;
            } else {
                return view == object;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that the pager has stored for this position, not the object passed
            // in, so it matches what setObjectForPosition recorded.
            container.removeView(mViewPager.findViewFromObject(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The two -1 arguments are width and height, which equal MATCH_PARENT, so each page
            // fills the container.
            container.addView(mPageViews.get(position), -1, -1);
            // Must run for every instantiated page so that findViewFromObject in destroyItem and
            // the transition effect can resolve the position.
            mViewPager.setObjectForPosition(mPageViews.get(position), position);
            return mPageViews.get(position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }
    }
}

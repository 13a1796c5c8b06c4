/*
 * Shows the user's coupons as three tabbed pages: unused, used and expired. Each page is a
 * MyCouponFragment that learns from its arguments which status to fetch. onCreate looks up the
 * views, then initData builds the fragments, installs the pager adapter and links the tab strip to
 * the pager. The back icon resets the coupon unread count in the stored red-dot data, posts a
 * PushRedDotObject over EventBus based on the remaining message count, then closes the screen. The
 * right title-bar icon opens AboutUsActivity with type 4.
 */
package com.app.meiyuan.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.RedNumObject;
import com.app.meiyuan.mvp.framework.base.BaseMVPFragment;
import com.app.meiyuan.push.PushRedDotObject;
import com.app.meiyuan.util.MsgNumUtil;
import com.app.meiyuan.util.UIUtils;
import com.flyco.tablayout.SlidingSubTabLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MyCoupionActivity extends BaseActivity {
    private ViewPager viewpager;
    private SlidingSubTabLayout mTabLayout;
    /**
     * Tab titles in page order. getPageTitle indexes this array directly, so its length must match
     * the number of fragments in mFragments.
     */
    private String[] titleName = {"未使用", "已使用", "已过期"};
    private TextView tv_title_right;
    private ImageView tv_back;
    /**
     * Filled once in initData and read by position in the pager adapter.
     */
    private ArrayList<BaseMVPFragment> mFragments = new ArrayList<>();
    private MyPagerAdapter adapter;
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        initView();
        initData();
    }

    private void initData() {
        tv_title.setText("优惠券");
        // Builds one fragment per title, so the number of tabs follows titleName.length.
        for (int i = 0; i < titleName.length; i++) {
            MyCouponFragment myCouponFragment = MyCouponFragment.newIntance();
            Bundle bundle = new Bundle();
            // The status values are i=0 → "1", i=1 → "2" and i=2 → "4". The expired tab sends "4",
            // not "3".
            if (i == 2) {
                bundle.putString("status", "4");
            } else {
                bundle.putString("status", (i + 1) + "");
            }
            myCouponFragment.setArguments(bundle);
            mFragments.add(myCouponFragment);
        }
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        // Linked only after setAdapter, so the tab strip can build its tabs from the adapter's
        // count and titles.
        mTabLayout.setViewPager(viewpager);
    }

    /**
     * Returns the prebuilt fragments by position instead of creating new ones in getItem.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleName[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    private void initView() {
        mTabLayout = (SlidingSubTabLayout) findViewById(R.id.tab_layout);
        mTabLayout.setVisibility(View.VISIBLE);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        tv_back = (ImageView) findViewById(R.id.iv_titlebar_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counts are stored app-wide as a JSON string. If nothing parses or data is
                // null, the stored value is left alone and the screen just closes.
                RedNumObject pushRedNumObject = JSONObject.parseObject(BaseApplication.getInstance().getData("pushRedNumObject"), RedNumObject.class);
                if (null != pushRedNumObject && null != pushRedNumObject.data) {
                    // Only the coupon count is reset; the other counts stay as they were and still
                    // feed MsgNumUtil.getMsgCount.
                    if (pushRedNumObject.data.coupon_msg.num > 0) {
                        pushRedNumObject.data.coupon_msg.num = 0;
                    }
                    BaseApplication.getInstance().setData("pushRedNumObject", JSON.toJSONString(pushRedNumObject));
                    // If any messages remain, the event is posted with false; if the total is
                    // zero, it is posted with true.
                    if (MsgNumUtil.getMsgCount(pushRedNumObject) > 0) {
                        EventBus.getDefault().post(new PushRedDotObject(false));
                    } else {
                        EventBus.getDefault().post(new PushRedDotObject(true));
                    }
                }
                finish();
            }
        });
        tv_title = (TextView) findViewById(R.id.tv_titlebar_title);
        tv_title_right = (TextView) findViewById(R.id.tv_titlebar_right);
        tv_title_right.setVisibility(View.VISIBLE);
        // Empty text, so only the right-hand drawable is shown as the button.
        tv_title_right.setText("");
        tv_title_right.setCompoundDrawables(null, null, UIUtils.getDrawableLeft(R.drawable.ic_coupion_expain), null);
        tv_title_right.setTextSize(14);
        tv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyCoupionActivity.this, AboutUsActivity.class);
                Bundle bundle = new Bundle();
                // Passes type 4 to AboutUsActivity in the extras under set_comman_type.
                bundle.putInt("set_comman_type", 4);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
}

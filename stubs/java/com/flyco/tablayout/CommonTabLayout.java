// Stand-in for the FlycoTabLayout library (not served): only what the app calls.
// A row of tabs from CustomTabEntity titles and icons, with no ViewPager.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class CommonTabLayout extends TabStrip {
    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    private boolean iconVisible;
    private int iconGravity = Gravity.TOP;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabs) {
        this.tabs = tabs;
        CharSequence[] titles = new CharSequence[tabs.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabs.get(i).getTabTitle();
        }
        setTitles(titles);
    }

    public void setIconVisible(boolean visible) {
        iconVisible = visible;
        updateTabs();
    }

    public void setIconGravity(int gravity) {
        iconGravity = gravity;
        updateTabs();
    }

    public void setTextSelectsize(float sp) {
        setSelectTextSize(sp);
    }

    public void setTextBold(boolean bold) {
        this.bold = bold;
        updateTabs();
    }

    @Override
    void updateTabs() {
        super.updateTabs();
        for (int i = 0; i < container.getChildCount() && tabs != null && i < tabs.size(); i++) {
            TextView tab = getTabTitleView(i);
            int icon = !iconVisible ? 0 : i == current ? tabs.get(i).getTabSelectedIcon() : tabs.get(i).getTabUnselectedIcon();
            tab.setCompoundDrawablesWithIntrinsicBounds(iconGravity == Gravity.LEFT ? icon : 0,
                    iconGravity == Gravity.TOP ? icon : 0, iconGravity == Gravity.RIGHT ? icon : 0,
                    iconGravity == Gravity.BOTTOM ? icon : 0);
        }
    }
}

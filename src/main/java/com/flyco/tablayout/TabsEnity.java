/*
 * Holds one tab's title and its selected and unselected icon values for the CustomTabEntity
 * contract; the tab layout reads them through the getters, and only the selected icon can change
 * after construction.
 */
package com.flyco.tablayout;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabsEnity implements CustomTabEntity {
    private String title;
    private int selectedicon;
    private int unselectedicon;

    public TabsEnity(String title, int selectedicon, int unselectedicon) {
        this.title = title;
        this.selectedicon = selectedicon;
        this.unselectedicon = unselectedicon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedicon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedicon;
    }

    /**
     * Stores the new selected icon and returns the stored field, so the result always equals the
     * argument.
     */
    @Override
    public int setTabSelectedIcon(int selectedicon) {
        this.selectedicon = selectedicon;
        return this.selectedicon;
    }


}

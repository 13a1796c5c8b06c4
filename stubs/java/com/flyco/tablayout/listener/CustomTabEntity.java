// Stand-in for the FlycoTabLayout library (not served): only what the app calls.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();

    int setTabSelectedIcon(int selectedicon);
}

// Stand-in for FlycoTabLayout (com.flyco.tablayout.listener.CustomTabEntity): the title and the
// selected / unselected icons of one CommonTabLayout tab (icon 0: no icon).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}

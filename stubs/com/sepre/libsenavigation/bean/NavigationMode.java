// Stand-in for com.sepre.libsenavigation.bean.NavigationMode (bottom navigation library, not served by
// any registry here): the bar's modes; the app uses only the normal one.
package com.sepre.libsenavigation.bean;

public enum NavigationMode {
    SE_NAVIGATION_MODE_NORMAL
}

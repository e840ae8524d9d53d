/*
 * Turns a bottom-tab title into its menu code by its 1-based position in TABS.
 */
package com.valnevio.news.ui.home;

/**
 * Menu codes of the bottom tabs, reported through totalUserDetailClick when a tab is shown. The
 * names are the tab titles (strings home, video, make_money, my).
 */
public class HomeSelect {
    private static final String[] TABS = {"首页", "视频", "赚钱", "我的"};

    /**
     * "首页" 1, "视频" 2, "赚钱" 3, "我的" 4; any other name 0.
     */
    public static int getMenuCode(String tabName) {
        // A linear search returns the index plus one. For example, "赚钱" sits at index 2 and gives
        // 3. null never matches, because equals is called on the array element, so it gives 0.
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i].equals(tabName)) {
                return i + 1;
            }
        }
        return 0;
    }
}

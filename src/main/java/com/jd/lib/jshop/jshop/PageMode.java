package com.jd.lib.jshop.jshop;

/**
 * How the shop home lays out its pages. tabMode 1 shows the tab strip (0 none); layoutMode 1
 * shows the floors in the home tab. -1 in both means not decided, which the tabs treat as their
 * default pages.
 */
final class PageMode {
    int tabMode = 1;
    int layoutMode = 1;
}

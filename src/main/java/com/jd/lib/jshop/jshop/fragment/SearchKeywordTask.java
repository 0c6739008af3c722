package com.jd.lib.jshop.jshop.fragment;

/**
 * After a category search, shows the category's name in the search box (captured when the task is built).
 */
final class SearchKeywordTask implements Runnable {
    final JshopProductListFrament fragment;
    final String keyword;
    SearchKeywordTask(JshopProductListFrament fragment, String keyword) { this.fragment = fragment; this.keyword = keyword; }

    @Override
    public final void run() {
        fragment.showSearchText(keyword);
    }
}

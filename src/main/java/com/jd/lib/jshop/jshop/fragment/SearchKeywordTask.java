package com.jd.lib.jshop.jshop.fragment;

/**
 * Defers a keyword search to run later, with the keyword captured when the task is built.
 */
final class SearchKeywordTask implements Runnable {
    final JshopProductListFrament fragment;
    final String keyword;
    SearchKeywordTask(JshopProductListFrament fragment, String keyword) { this.fragment = fragment; this.keyword = keyword; }

    @Override
    public final void run() {
        JshopProductListFrament.searchKeyword(fragment, keyword);
    }
}

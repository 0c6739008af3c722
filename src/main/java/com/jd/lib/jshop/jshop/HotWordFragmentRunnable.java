package com.jd.lib.jshop.jshop;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.fragment.JshopHotWordFragment;
import com.jd.lib.jshopcore.jshop.utils.FragmentUtils;

/**
 * Builds a new hot-word fragment from the activity's current fields on each run. It replaces
 * whatever sits in the guess-word container.
 */
final class HotWordFragmentRunnable implements Runnable {


    final JshopSearchWordActivity owner;

    HotWordFragmentRunnable(JshopSearchWordActivity owner) {
        this.owner = owner;
    }

    /**
     * When an object implementing interface <code>Runnable</code> is used to
     * create a thread, starting the thread causes the object's
     * <code>run</code> method to be called in that separately executing
     * thread.
     * <p/>
     * The general contract of the method <code>run</code> is that it may
     * take any action whatsoever.
     *
     * @see Thread#run()
     */
    @Override
    public final void run() {
        owner.hotWordFragment = new JshopHotWordFragment();
        Bundle b = new Bundle();
        // The shop id is stored under both "shopId" and "shop_id". An empty id adds neither key,
        // rather than storing an empty value.
        if (!TextUtils.isEmpty(owner.shopId)) {
            b.putString("shopId", owner.shopId);
            b.putString("shop_id", owner.shopId);
        }
        // source_from is always set, even when every optional key is skipped.
        b.putInt("source_from", owner.sourceFrom);
        if (!TextUtils.isEmpty(owner.pageId)) {
            b.putString("page_id", owner.pageId);
        }
        // 热词
        if (!TextUtils.isEmpty(owner.suggestWord)) {
            b.putString("hot_hint", owner.suggestWord);
        }
        // 接口返回的集合
        if (owner.hotWordsResult != null) {
            // Passes the parsed request result only when one exists.
            b.putParcelable("hot_word_result_bean", owner.hotWordsResult);
        }
        owner.hotWordFragment.setArguments(b);
        FragmentUtils.replaceFragment(owner.fragmentManager, R.id.layout_jshop_guess_word,
                owner.hotWordFragment);
    }
}

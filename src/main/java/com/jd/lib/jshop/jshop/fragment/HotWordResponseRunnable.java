/*
 * Posted task that applies a successful hot-word result. When a keyword is typed it parses the
 * result and refreshes the word list; otherwise it shows the hot words.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;

final class HotWordResponseRunnable implements Runnable {
    final HotWordRequestListener requestListener;
    final JDJSONObject result;

    HotWordResponseRunnable(HotWordRequestListener requestListener, JDJSONObject result) {
        this.requestListener = requestListener;
        this.result = result;
    }

    @Override
    public final void run() {
        // keyWord is read when the task runs, not when the request was sent, so a keyword cleared
        // in the meantime causes the result to be discarded.
        if (!TextUtils.isEmpty(requestListener.fragment.keyWord)) {
            requestListener.fragment.parseWordResult(result);
            requestListener.fragment.notifyWordsChanged();
        } else {
            requestListener.fragment.showHotWords();
        }
    }
}

/*
 * Posted by XViewEventCallback when the XView reports an error. It shows a short centered toast of
 * type 2 with the follow-gift success string.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.widget.Toast;

import com.jd.lib.jshop.R;
import com.weltetia.jdsdk.widget.ToastUtils;

final class GiftSuccessToastTask implements Runnable {
    final XViewEventCallback parent;

    GiftSuccessToastTask(XViewEventCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        ToastUtils.showToastInCenter(parent.fragment.thisActivity, (byte) 2, parent.fragment.getString(R.string.jshop_follow_gift_success),
                Toast.LENGTH_SHORT);
    }
}

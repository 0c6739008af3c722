/*
 * Copies the soft keyboard's visibility into the owner's keyboardVisible flag: true on show, false
 * on hide. Each change is logged only when debug logging is on.
 */
package com.jd.lib.jshop.jshop;

import com.weltetia.app.mall.utils.ui.OnInputSoftListener;
import com.weltetia.corelib.utils.Log;

final class InputSoftStateListener implements OnInputSoftListener {


    final JshopSearchActivity owner;

    InputSoftStateListener(JshopSearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onShow() {
        owner.keyboardVisible = true;
        if (Log.D) {
            Log.d("SearchActivity", " system input method is show ");
        }
    }

    @Override
    public final void onHide() {
        owner.keyboardVisible = false;
        if (Log.D) {
            Log.d("SearchActivity", " system input method is hide ");
        }
    }
}

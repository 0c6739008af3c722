package com.jd.lib.jshop.jshop;

import android.text.TextUtils;

import com.jd.lib.jshop.R;
import com.weltetia.common.utils.VoiceUtil;

/**
 * Restores the search box for the given hint. It opens the voice dialog only when that hint is
 * non-empty.
 */
final class VoiceDialogRunnable implements Runnable {


    final JshopSearchActivity owner;
    final String hint;

    VoiceDialogRunnable(JshopSearchActivity owner, String hint) {
        this.owner = owner;
        this.hint = hint;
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
        // The default hint and the skipResume reset happen whether or not the dialog opens.
        owner.searchInput.setHint(R.string.jshop_autoCompleteHint);
        owner.skipResume = false;
        //没数据的时候不弹出语音的弹出框
        if (!TextUtils.isEmpty(hint)) {
            VoiceUtil.showVoiceDialog(owner);
        }
    }
}

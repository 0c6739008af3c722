/*
 * Dialog item listener for voice results. It takes the option at the chosen index, logs it,
 * removes every full-width period, starts a search with it and dismisses the dialog that
 * SearchDialogShower stored in voiceDialog.
 */
package com.jd.lib.jshop.jshop;

import android.content.DialogInterface;

import com.weltetia.corelib.utils.Log;

/**
 * Searches for the chosen voice recognition result.
 */
final class VoiceChoiceListener implements DialogInterface.OnClickListener {

    final JshopSearchActivity activity;
    final String[] options;

    VoiceChoiceListener(JshopSearchActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which must be a valid index into options, or this line throws
        // ArrayIndexOutOfBoundsException.
        String word = options[which];
        String sb = "content:" + which + " " + word + " ";
        Log.d("voice", sb);
        // Every "。" is removed, so "shoes。" becomes "shoes".
        word = word.replace("。", "");
        activity.startSearch(word);
        activity.voiceDialog.dismiss();
    }
}

/*
 * Runnable that shows the voice dialog from the activity's builder and stores it in voiceDialog.
 * An exception while showing is printed and swallowed, and voiceDialog is left unchanged.
 */
package com.jd.lib.jshop.jshop;

final class SearchDialogShower implements Runnable {

    final JshopSearchActivity activity;

    SearchDialogShower(JshopSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            activity.voiceDialog = activity.voiceDialogBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

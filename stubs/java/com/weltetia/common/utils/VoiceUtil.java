// Stand-in for the host's voice search com.weltetia.common.utils.VoiceUtil: asks the system's
// speech recognizer for what the user says; the page gets the heard texts in onActivityResult
// (request code 1234, RecognizerIntent.EXTRA_RESULTS). Without a recognizer nothing happens.
package com.weltetia.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;

public class VoiceUtil {
    public static void showVoiceDialog(Activity activity) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        try {
            activity.startActivityForResult(intent, 1234);
        } catch (ActivityNotFoundException e) {
            // no recognizer on this device
        }
    }
}

/*
 * TextWatcher on the search input that acts only in onTextChanged. Its request goes onto the
 * activity's asynchronous HTTP pool, and a ShopWareListListener built from this watcher and the
 * typed text receives the response. The watcher also hands itself to the clear button's listener,
 * which reaches the activity through it.
 */
package com.jd.lib.jshop.jshop;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONException;
import org.json.JSONObject;

final class SearchTextWatcher implements TextWatcher {

    final JshopSearchActivity activity;

    SearchTextWatcher(JshopSearchActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Empty text hides the clear button and falls back to history. Non-empty text shows the button
     * and, unless skipResume is set, sends a "tip" suggestion request.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            activity.cleanButton.setVisibility(View.GONE);
            activity.updateHistoryVisibility();
        } else {
            activity.cleanButton.setVisibility(View.VISIBLE);
            // A new ClearKeywordListener replaces the previous one on each non-empty change.
            activity.cleanButton.setOnClickListener(new ClearKeywordListener(this));

            // 输入字符串，进行联想
            if (!activity.skipResume) {
                // Inside the non-empty branch this condition always holds, so text made only of
                // whitespace also sends a request.
                if (!TextUtils.isEmpty(s) || s.toString().trim().length() != 0) {
                    if (!activity.skipResume) {
                        JSONObject joCond = new JSONObject();
                        try {
                            joCond.put("keyword", s.toString());
                            joCond.put("shopKey", "1");
                        } catch (JSONException e) {
                            if (Log.V) {
                                Log.v("SearchActivity", e.getMessage());
                            }
                        }

                        HttpSetting setting = new HttpSetting();
                        setting.setFunctionId("tip");
                        setting.setUseFastJsonParser(true);
                        setting.setEffect(0);
                        setting.setLocalFileCache(true);
                        // 1000 * 60 * 60 * 24 evaluates to 86,400,000, the number of milliseconds
                        // in a day.
                        setting.setLocalFileCacheTime(1000 * 60 * 60 * 24);
                        setting.setJsonParams(joCond);
                        setting.setListener(new ShopWareListListener(this, s));
                        activity.getHttpGroupaAsynPool().add(setting);
                    }
                }
            }
        }
    }

    public void afterTextChanged(Editable s) {
    }
}

// Stand-in for the host's search history table com.weltetia.common.database.table.SearchHistoryTable:
// the words the host's search saved, kept in the host's preferences (key "search_history", one
// word a line, newest first).
package com.weltetia.common.database.table;

import android.text.TextUtils;

import com.weltetia.common.utils.CommonBase;

import java.util.ArrayList;
import java.util.Arrays;

public class SearchHistoryTable {
    public static ArrayList<String> getAllSearchHistory() {
        String saved = CommonBase.getJdSharedPreferences().getString("search_history", "");
        ArrayList<String> words = new ArrayList<>();
        if (!TextUtils.isEmpty(saved)) {
            words.addAll(Arrays.asList(saved.split("\n")));
        }
        return words;
    }
}

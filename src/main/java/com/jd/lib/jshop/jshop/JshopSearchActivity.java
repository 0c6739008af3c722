/*
 * Search-input screen for a shop. It takes a keyword from typing, the search button, a tapped
 * TextView or a voice-recognition pick, and hands it back to the caller through setResult before
 * finishing. onCreate reads the launch extras (fromMenuFlag, hotword, keyword, type, isFromHome)
 * and wires the input's listeners. startSearch writes the keyword into the launch intent and sets
 * the static hasSearched and lastKeyword. Later instances read those static fields to decide on
 * the hint and on refocusing in onResume. updateScreenSize derives contentTop, and showHistoryList
 * waits for it to be positive.
 */
package com.jd.lib.jshop.jshop;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.JDResizeLayout;
import com.weltetia.common.database.table.SearchHistoryTable;
import com.weltetia.corelib.utils.Log;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

public class JshopSearchActivity extends MyActivity implements View.OnClickListener {
    AutoCompleteTextView searchInput;
    private SensorManager sensorManager;
    private RelativeLayout header;
    private View emptyLayout;
    private Button searchButton;
    private Button historyButton;
    private SearchButtonListener searchButtonListener;

    AlertDialog.Builder voiceDialogBuilder;
    AlertDialog voiceDialog;
    boolean fromMenu;
    int contentTop;
    ImageButton cleanButton;

    /**
     * These screen metrics are static, so every instance shares them. Each call to
     * updateScreenSize overwrites them.
     */
    private static int screenHeightUnit;
    private static int screenWidthUnit;
    private static int screenHeight;
    private static int screenWidth;

    /**
     * Static, so it lives on after this activity finishes; a non-null value makes every later
     * onResume post SearchFocusRunnable.
     */
    protected static String lastKeyword = null;
    /**
     * Once true, later instances skip setting the hot word as the input hint in onCreate.
     */
    protected static boolean hasSearched = false;
    public static String currentKeyword = null;
    public final String keywordsKey = "keywords";
    private final Random random = new Random();
    /**
     * Set of keywords under the "keywords" key; this file only creates it.
     */
    public HashSet<String> keywordSet = new HashSet<>();
    /**
     * -1 means no time has been recorded yet.
     */
    private long lastTime = -1;
    private String hotWord;
    private String intentKeyword;
    private boolean isFromHome;
    boolean hotWordsActive = false;
    boolean historyVisible = false;
    /**
     * Always true; no shown code reassigns it.
     */
    private final boolean enabled = true;
    final Handler handler = new SearchHandler(this);
    protected boolean paused = false;
    boolean hotWordsShown = false;
    boolean historyLoaded = false;
    /** Set while the input is filled back in (on resume), so that no suggestions are asked for. */
    boolean skipResume = false;
    boolean keyboardVisible = false;
    /**
     * Starts false and this file never sets it, so updateHistoryVisibility returns at once.
     */
    private boolean historyEnabled = false;
    boolean hotWordsEnabled = false;

    final void startSearch(String keyword) {
        startSearch(keyword, false);
    }

    /**
     * Static helper for code that only holds the activity reference: clears hotWordsActive and
     * always returns false.
     */
    static boolean clearHotWordsActive(JshopSearchActivity activity) {
        activity.hotWordsActive = false;
        return false;
    }

    /**
     * Does nothing unless hotWordsEnabled is set. If the header position is not measured yet
     * (contentTop is still -1 from onCreate), it polls with message 111 every 2 ms until
     * updateScreenSize has run.
     */
    final void showHistoryList() {
        if (this.hotWordsEnabled) {
            if (this.contentTop <= 0) {
                // header position not known yet, try again shortly
                this.handler.sendEmptyMessageDelayed(111, 2L);
            } else {
                this.hotWordsShown = true;
                this.hotWordsActive = true;
                this.historyVisible = false;
            }
        }
    }

    /**
     * Message 110: the suggestions for the typed text drop down under the input, when it has any.
     */
    final void showTipList() {
        if (this.searchInput.getAdapter() != null) {
            this.searchInput.showDropDown();
        }
    }

    /**
     * Message 111: the suggestions are put away.
     */
    final void resetTipList() {
        this.searchInput.dismissDropDown();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jshop_search_activity);
        // Created before the button lookup so the same instance can be attached just below.
        this.searchButtonListener = new SearchButtonListener();

        findViewById(R.id.jshop_cate_button).setVisibility(View.GONE);
        this.searchButton = (Button) findViewById(R.id.jshop_search_btn);
        this.searchButton.setVisibility(View.VISIBLE);
        this.searchButton.setOnClickListener(this.searchButtonListener);

        this.fromMenu = getIntent().getBooleanExtra("fromMenuFlag", false);
        this.hotWord = getIntent().getStringExtra("hotword");
        this.intentKeyword = getIntent().getStringExtra("keyword");
        this.voiceDialogBuilder = new AlertDialog.Builder(this);
        this.cleanButton = (ImageButton) findViewById(R.id.search_clean);

        this.sensorManager = ((SensorManager) getSystemService(SENSOR_SERVICE));

        this.searchInput = ((AutoCompleteTextView) findViewById(R.id.jshop_main_autoComplete));
        this.header = ((RelativeLayout) findViewById(R.id.jshop_header));
        this.emptyLayout = findViewById(R.id.search_empty_layout);

        // -1 marks "not measured"; showHistoryList polls until updateScreenSize replaces it with a
        // positive value.
        this.contentTop = -1;
        // Only the first search screen of the process shows the hot word as hint; an empty or
        // missing hotword extra gives an empty hint.
        if (!hasSearched) {
            searchInput.setHint(!TextUtils.isEmpty(this.hotWord) ? this.hotWord : "");
        }

        this.searchInput.setOnKeyListener(new SearchKeyListener2(this));
        this.searchInput.setOnTouchListener(new SearchTouchListener(this));
        this.searchInput.setOnClickListener(new SearchClickListener2(this));
        this.searchInput.addTextChangedListener(new SearchTextWatcher(this));
        this.searchInput.setOnFocusChangeListener(new SearchFocusListener(this));

        String type = getIntent().getStringExtra("type");
        this.isFromHome = getIntent().getBooleanExtra("isFromHome", false);
        if (Log.D) {
            Log.d("SearchActivity", "SearchActivity isFromHome " + this.isFromHome);
        }
        // Any non-empty type extra keeps the soft keyboard hidden on entry.
        if (!TextUtils.isEmpty(type)) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        // The voice dialog setup runs 50 ms later and receives the same type value.
        post(new VoiceDialogRunnable(this, type), 50);
        updateHistoryVisibility();
        JDResizeLayout localJDResizeLayout = (JDResizeLayout) findViewById(com.weltetia.common.R.id.jdresize_layout);
        localJDResizeLayout.setInputSoftListener(new InputSoftStateListener(this));
        ImageView localImageView = (ImageView) findViewById(R.id.title_back);
        localImageView.setVisibility(View.VISIBLE);
        localImageView.setOnClickListener(new TitleBackClickListener2(this));
        // Turns off the base class's default page-view reporting for this screen.
        setUseBasePV(false);
    }

    protected final void updateHistoryVisibility()
    {
        if (!this.historyEnabled) {
            return;
        }
        // Reads all stored search history. A null or empty list falls through to the empty-state
        // branch below.
        ArrayList<?> localList = SearchHistoryTable.getAllSearchHistory();
        if ((null != localList) && (localList.size() > 0)) {
            this.historyButton.setVisibility(View.VISIBLE);
            this.historyVisible = true;
            this.emptyLayout.setVisibility(View.GONE);
            this.historyLoaded = true;
            return;
        }
        // Message 111 is sent only when hot words have not been shown yet.
        if (!this.hotWordsShown) {
            this.handler.sendEmptyMessage(111);
        }
        this.emptyLayout.setVisibility(View.VISIBLE);
        this.historyVisible = false;
        this.historyLoaded = false;
    }

    final void startSearch(String keyword, boolean isHotkeyword)
    {
        // Null, empty or whitespace-only keywords are ignored and the screen stays open; for
        // example, "  " trims to length 0.
        if (!TextUtils.isEmpty(keyword) && (keyword.trim().length() != 0)) {
            lastKeyword = keyword;
            // The extras are added to the launch intent itself, so the caller gets back its own
            // extras plus keyWord, isHotkeyword, isShop=false, firstToList=true and type=1.
            getIntent().putExtra("isHotkeyword", isHotkeyword);
            getIntent().putExtra("keyWord", keyword);
            getIntent().putExtra("isShop", false);
            getIntent().putExtra("firstToList", true);
            getIntent().putExtra("type", 1);
            // -1 is the value of Activity.RESULT_OK.
            setResult(-1, getIntent());
            this.searchInput.clearComposingText();
            // Set before finish so the next instance's onCreate already sees it.
            hasSearched = true;
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        ArrayList<String> matches;
        // Only request 1234 with RESULT_OK is handled. The recognizer's matches are copied into an
        // array so the dialog can list them and the listener can map a picked index back to its
        // text.
        if ((requestCode == 1234) && (resultCode == RESULT_OK)) {
            matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            String[] voiceMatch = new String[matches.size()];
            for (int i = 0; i < matches.size(); i++) {
                voiceMatch[i] = matches.get(i);
            }
            this.voiceDialogBuilder.setTitle(R.string.voice_search_please_choose);
            this.voiceDialogBuilder.setItems(voiceMatch, new VoiceChoiceListener(this, voiceMatch));
            // Posted, so the dialog is shown on the UI thread after this callback returns rather
            // than during result delivery.
            post(new SearchDialogShower(this));
        }
        // Called for every request and result code, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        this.paused = false;

        // Any earlier search from any instance triggers refocusing the input.
        if (lastKeyword != null){
            runOnUiThread(new SearchFocusRunnable(this));
        }
        if (this.isFromHome) {
            // Message 112 arrives 500 ms after each resume when the screen was opened from home;
            // onDestroy drops a pending one.
            this.handler.sendEmptyMessageDelayed(112, 500L);
        }
        super.onResume();
    }

    /**
     * Called on window focus changes and configuration changes. For example, an app area of
     * 1920×1080 gives a height unit of 64 and a width unit of 54. A header bottom of 150 with a
     * visible frame top of 72 gives contentTop = 150 + 72 + 20 = 242.
     */
    final void updateScreenSize() {
        screenHeight = DPIUtil.getAppHeight(this);
        screenWidth = DPIUtil.getAppWidth(this);
        screenHeightUnit = screenHeight / 30;
        screenWidthUnit = screenWidth / 20;
        Rect localRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(localRect);
        this.contentTop = (this.header.getBottom() + localRect.top + 20);
    }

    @Override
    public void onClick(View v) {
        // Any TextView using this activity as its click listener starts a search with its text,
        // flagged as a hot keyword.
        if ((v instanceof TextView)) {
            startSearch(((TextView) v).getText().toString(), true);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updateScreenSize();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateScreenSize();
    }

    /**
     * Same effect as back: the screen finishes without calling setResult here.
     */
    public void touchAsBack(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a delayed 112 posted by onResume so it is not handled after destruction.
        if ((this.handler != null) && (this.handler.hasMessages(112))) {
            this.handler.removeMessages(112);
        }
        releaseResources();
    }

    private final class SearchButtonListener implements View.OnClickListener {
        private SearchButtonListener() {
        }

        @Override
        public final void onClick(View paramView) {
            // When the input is empty, the screen returns RESULT_OK with no keyword extras.
            // Whitespace-only text goes to startSearch, which ignores it, so the screen stays
            // open. A null Editable does nothing.
            if ((paramView.getId() == R.id.jshop_search_btn) && (searchInput != null)) {
                Editable text = searchInput.getText();
                if (text != null) {
                    String keyword = text.toString();
                    if (!TextUtils.isEmpty(keyword)) {
                        startSearch(keyword, false);
                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }
        }
    }
}

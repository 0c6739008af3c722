/*
 * Shop hot-word page. onCreate reads shopId, suggestWord, suggestFromDetail and source_from from
 * the intent, then queues a getHotWords request on the async HTTP pool. The response goes to
 * HotWordsRequestListener. showHotWords posts HotWordFragmentRunnable, which builds the hot-word
 * fragment on the UI thread. RetryClickListener3 is created in the constructor for the error view.
 */
package com.jd.lib.jshop.jshop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.fragment.JshopHotWordFragment;
import com.jd.lib.jshopcore.jshop.Entity.JShopHotWordsResult;
import com.jd.lib.jshopcore.jshop.utils.ErrorViewHelper;
import com.jd.lib.jshopcore.mall.utils.MyActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public class JshopSearchWordActivity extends MyActivity {
    JshopHotWordFragment hotWordFragment;
    private FrameLayout guessWordLayout;
    String shopId;
    JShopHotWordsResult hotWordsResult;
    private ErrorViewHelper errorViewHelper;
    int sourceFrom;
    String suggestWord;
    private String suggestFromDetail;
    String pageId;
    FragmentManager fragmentManager;
    private View.OnClickListener retryClickListener;

    static final boolean debugEnabled = Log.D;

    public JshopSearchWordActivity() {
        this.errorViewHelper = null;
        // The default of 1 matches the fallback used when the source_from extra is missing.
        this.sourceFrom = 1;
        this.retryClickListener = new RetryClickListener3(this);
    }

    /**
     * Shows the hot word page (with the hot words got so far, if any).
     */
    final void showHotWords() {
        post(new HotWordFragmentRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseBasePV(false);
        setContentView(R.layout.jshop_search_activity);
        this.fragmentManager = getSupportFragmentManager();
        this.guessWordLayout = ((FrameLayout) findViewById(R.id.layout_jshop_guess_word));
        Intent intent = getIntent();
        this.shopId = intent.getStringExtra("shopId");
        this.suggestWord = intent.getStringExtra("suggestWord");
        this.suggestFromDetail = intent.getStringExtra("suggestFromDetail");
        this.sourceFrom = intent.getIntExtra("source_from", 1);
        // The page id is fixed to the shop main page regardless of the intent.
        this.pageId = "Shop_ShopMain";
        requestHotWords();
    }

    /**
     * Both memory and file caches are off, so every call hits the shop host again. The only
     * parameter sent is the shop id, which is null if the extra was absent.
     */
    final void requestHotWords() {
        HttpSetting localHttpSetting = new HttpSetting();
        localHttpSetting.setFunctionId("getHotWords");
        localHttpSetting.setUseFastJsonParser(true);
        localHttpSetting.setLocalMemoryCache(false);
        localHttpSetting.setLocalFileCache(false);
        localHttpSetting.setHost(Configuration.getJshopHost());
        localHttpSetting.setEffect(1);
        localHttpSetting.putJsonParam("shopId", this.shopId);
        localHttpSetting.setListener(new HotWordsRequestListener(this));
        // The request runs asynchronously; this method returns before any result arrives.
        getHttpGroupaAsynPool().add(localHttpSetting);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back finishes the activity, and the event is still passed to super afterwards.
            case KeyEvent.KEYCODE_BACK: {
                finish();
                break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
    }
}

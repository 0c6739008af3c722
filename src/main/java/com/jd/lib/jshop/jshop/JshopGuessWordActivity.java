/*
 * Opens a shop's hot-word search page by hosting JshopHotWordFragment in the search layout.
 * onCreate styles the status bar and copies the shop and hot-word intent extras into the
 * fragment's arguments before replacing the container's content. Both the back key and back press
 * end the activity, and onDestroy releases the base activity's resources after the base teardown.
 */
package com.jd.lib.jshop.jshop;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.fragment.JshopHotWordFragment;
import com.jd.lib.jshopcore.jshop.utils.FragmentUtils;
import com.jd.lib.jshopcore.mall.utils.MyActivity;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;

public class JshopGuessWordActivity extends MyActivity {

    private FragmentManager fragmentManager;
    private FrameLayout container;
    private JshopHotWordFragment hotWordFragment;

    private String shopId;
    private String shopName;
    private String shopCategory;
    /**
     * 1 is both the field default and the default for a missing "source_from" extra.
     */
    private int sourceFrom = 1;
    private String pageId;
    /**
     * The empty default is overwritten in onCreate by getStringExtra, which can return null.
     */
    private String lvl2Skin = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        statusBarTransparentEnable = true;
        super.onCreate(savedInstanceState);
        setUseBasePV(false);
        setContentView(R.layout.jshop_search_activity);
        // On Android M and later, light status-bar mode is tried first; if the util reports
        // failure, the status bar gets the status_bar_bg color instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!UnStatusBarTintUtil.setStatusBarLightMode(this)) {
                UnStatusBarTintUtil.setBackgroundColor(this, getResources().getColor(com.weltetia.common.R.color.status_bar_bg));
            }
        }
        fragmentManager = getSupportFragmentManager();

        Intent intent = getIntent();
        shopName = intent.getStringExtra("shop_name");
        shopId = intent.getStringExtra("shop_id");
        sourceFrom = intent.getIntExtra("source_from", 1);
        shopCategory = (intent.getStringExtra("shop_category"));
        pageId = (intent.getStringExtra("page_id"));
        lvl2Skin = intent.getStringExtra("key_lvl2skin");

        container = (FrameLayout) findViewById(R.id.layout_jshop_guess_word);

        hotWordFragment = new JshopHotWordFragment();
        Bundle args = new Bundle();
        args.putString("shop_category", shopCategory);
        args.putString("shop_id", shopId);
        args.putInt("source_from", sourceFrom);
        args.putString("page_id", pageId);
        // These three extras are copied straight from the intent into the arguments without being
        // stored in fields.
        args.putString("hot_cate", getIntent().getStringExtra("hot_cate"));
        args.putString("hot_hint", getIntent().getStringExtra("hot_hint"));
        args.putParcelable("hot_word_result_bean", getIntent().getParcelableExtra("hot_word_result_bean"));

        args.putString("key_lvl2skin", lvl2Skin);

        hotWordFragment.setArguments(args);

        // The arguments must be set before this replace, because the fragment reads them once it
        // is attached.
        FragmentUtils.replaceFragment(fragmentManager, R.id.layout_jshop_guess_word, hotWordFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity before the base class handles the same key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaseResources runs after super.onDestroy.
        releaseResources();
    }
}

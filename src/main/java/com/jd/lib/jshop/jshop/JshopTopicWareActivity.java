/*
 * Hosts JShopTopicWareFragment in topic_container under a JshopTitle bar for a single topic.
 * onCreate copies id, shopId, type and name out of the intent extras and hands the same extras
 * Bundle to the fragment through FragmentUtils. The right side of the title bar starts hidden.
 * setTitle and showTitleBar change the bar after onCreate has found it, and do nothing before
 * that.
 */
package com.jd.lib.jshop.jshop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.fragment.JShopTopicWareFragment;
import com.jd.lib.jshop.jshop.ui.JshopTitle;
import com.jd.lib.jshopcore.jshop.utils.FragmentUtils;
import com.jd.lib.jshopcore.mall.utils.MyActivity;
import com.weltetia.corelib.utils.Log;

public class JshopTopicWareActivity extends MyActivity {
    private static final boolean DEBUG = Log.D;

    private String shopId;
    String topicId;
    private String type = "promotion";
    private Bundle extras;
    public String topicTitle;
    public String topicSubtitle;
    private JshopTitle titleBar;
    String topicName;
    private FragmentManager fragmentManager;
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Window features must be requested before content is set, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setUseBasePV(false);
        if (getIntent() != null)
        {
            extras = getIntent().getExtras();
            if (extras != null) {
                this.topicId = extras.getString("id");
                this.shopId = extras.getString("shopId");
                // When extras exist, the extra replaces the "promotion" default, even with null if
                // the key is missing.
                this.type = extras.getString("type");
                this.topicName = extras.getString("name");
            }
        }

        setContentView(R.layout.jshop_topicgrid_layout);
        this.titleBar = ((JshopTitle)findViewById(R.id.topic_title));
        this.titleBar.setRightVisibility(View.GONE);
        this.titleBar.hideLeftSplitLine();
        this.titleBar.setListener(new TopicWareTitleListener(this));
        this.fragmentManager = getSupportFragmentManager();
        if (Log.D)
            Log.d("JshopTopicWareActivity", " JShopTopicWareFragment is added !!!");
        // currentFragment is still null on the first switch; the returned fragment is kept for
        // later switches.
        this.currentFragment = FragmentUtils.switchFragmentByClass(this.fragmentManager, R.id.topic_container, this.currentFragment, JShopTopicWareFragment.class, extras);
    }

    public final void setTitle(String title)
    {
        if (this.titleBar != null) {
            this.titleBar.setTitle(title);
        }
    }

    /**
     * Reveals the right side that onCreate hid.
     */
    public final void showTitleBar()
    {
        if (this.titleBar != null) {
            this.titleBar.setRightVisibility(View.VISIBLE);
        }
    }
}

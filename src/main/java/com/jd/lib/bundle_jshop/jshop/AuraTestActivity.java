/*
 * Test screen that shows a toast, builds a shop home view and a promotion view, and wires three
 * layout buttons to separate click-listener classes. Each of those listeners gets this activity.
 */
package com.jd.lib.bundle_jshop.jshop;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.jd.lib.bundle_jshop.R;
import com.jd.lib.bundle_jshop.jshop.ui.ShopHomeView;
import com.jd.lib.bundle_jshop.jshop.ui.ShopPromotionView;
import com.weltetia.jdsdk.widget.ToastUtils;

public class AuraTestActivity extends Activity {

    private Button firstButton;

    private Button secondButton;
    private Button thirdButton;

    ShopHomeView homeView;
    ShopPromotionView promotionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aura_test);
        ToastUtils.shortToast("aura jshop home test start actiity");
        // Both views are created with this activity as their context and kept in fields; nothing
        // here adds them to the layout.
        homeView = new ShopHomeView(this);
        promotionView = new ShopPromotionView(this);
        firstButton = (Button)findViewById(R.id.first_button);
        // The button lookups require activity_aura_test to contain these three ids, or the cast
        // button would be null and setOnClickListener would throw.
        firstButton.setOnClickListener(new FirstButtonClickListener(this));

        secondButton = (Button)findViewById(R.id.second_button);
        secondButton.setOnClickListener(new SecondButtonClickListener(this));

        thirdButton = (Button)findViewById(R.id.third_button);
        thirdButton.setOnClickListener(new ThirdButtonClickListener(this));

    }

}

/*
 * Hosts the shop dynamic-content fragment, passing along the launching intent's extras. Fragments
 * reach this activity to register screen listeners and coupon-result listeners. Screen listeners
 * are collected in one list that a lazily created JShopScreenObserver receives. Coupon listeners
 * are called back when one particular activity result arrives. onDestroy releases the observer and
 * drops all of these references.
 */
package com.jd.lib.bundle_jshop.jshop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.bundle_jshop.R;
import com.jd.lib.bundle_jshop.app.mall.utils.MyActivity;
import com.jd.lib.bundle_jshop.jshop.fragment.JShopIndependentDynamicFragment;
import com.jd.lib.bundle_jshop.jshop.utils.CouponResultListener;
import com.jd.lib.bundle_jshop.jshop.utils.FragmentUtils;
import com.jd.lib.bundle_jshop.jshop.utils.JShopScreenObserver;
import com.jd.lib.bundle_jshop.jshop.utils.ShopScreenListener;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

public class JShopDynamicActivity extends MyActivity {

    private Fragment contentFragment;

    private String shopId;

    private FragmentManager fragmentManager;

    private JShopScreenObserver screenObserver = null;
    private ArrayList<CouponResultListener> couponCallbacks = null;
    private ArrayList<ShopScreenListener> screenListeners = new ArrayList<ShopScreenListener>();

    private Bundle arguments;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        if(getIntent() != null){
            // The extras bundle is kept whole because it also becomes the fragment's arguments in
            // initFragment.
            arguments = getIntent().getExtras();
            if(arguments != null){
                shopId = arguments.getString("shopId");
            }
        }

        setContentView(R.layout.activity_jshop_dynamic);

        // shopId stays null when the intent has no extras or no "shopId" entry.
        setShopId(shopId);

        // A failure finding or filling the title bar is printed and ignored, so the fragment is
        // still added below.
        try {
            ImageView backButton = (ImageView)findViewById(com.weltetia.common.R.id.title_back);
            setTitleBack(backButton);

            TextView title = (TextView)findViewById(com.weltetia.common.R.id.titleText);
            title.setText(getString(R.string.jshop_dynamic_title));
        }catch (Exception e){
            e.printStackTrace();
        }
        
        //初始化Fragment manager;
        initFragment();
    }
    
    
    private void initFragment(){
        
        fragmentManager = getSupportFragmentManager();
        if(Log.D){
            Log.d("JShopDynamicActivity"," JShopIndependentDynamicFragment is added !!!");
        }
        

        // contentFragment is still null at this point on every onCreate; the helper's result is
        // stored for onDestroy to clear.
        contentFragment = FragmentUtils.addFragment(fragmentManager, R.id.jshop_dynamic_fragment_container, contentFragment, JShopIndependentDynamicFragment.class,arguments);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (contentFragment != null) {
            contentFragment = null;
        }
        if (screenObserver != null) {
            // The observer is released before its reference is dropped; a later addScreenListener
            // would build a new one.
            screenObserver.release();
            screenObserver = null;
        }
        if (screenListeners != null) {
            screenListeners = null;
        }
        if (couponCallbacks != null) {
            couponCallbacks = null;
        }
    }

    /**
     * Must be called before onDestroy, which sets screenListeners to null. Null listeners are
     * ignored and duplicates are kept. The whole list is handed to the observer on every call.
     */
    public final void addScreenListener(ShopScreenListener listener) {
        if (listener != null) {
            if (screenObserver == null) {
                screenObserver = new JShopScreenObserver(this);
            }
            screenListeners.add(listener);
            screenObserver.setScreenListeners(screenListeners);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1234 with result code 9111 is forwarded. The same data intent goes to
        // each listener in the order they were added.
        if (requestCode == 1234 && resultCode == 9111) {
            Log.d("debugTag", " === JshopDynaFragmentActivity take coupon === ");
            if (couponCallbacks != null && couponCallbacks.size() > 0) {
                for (CouponResultListener listener : couponCallbacks) {
                    if (listener != null) {
                        listener.onCouponResult(data);
                    }
                }
            }
        }
    }

    /**
     * The list is created on first use and accepts null, which the result loop skips.
     */
    public final void addActivityResultListener(CouponResultListener result) {
        if (couponCallbacks == null) {
            couponCallbacks = new ArrayList<CouponResultListener>();
        }
        couponCallbacks.add(result);
    }

}

/*
 * Hosts JShopIndependentDynamicFragment in the dynamic container and hands it the launch intent's
 * extras, reading shopId from the same extras. A public buyerShowView field, set from outside this
 * activity, takes part in the lifecycle: while it is locked, resume re-sends its page view and the
 * back key closes it instead of leaving. Coupon listeners registered through addCouponListener all
 * receive the result intent that comes back for request code 1234 with result code 9111.
 */
package com.jd.lib.jshop.jshop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.fragment.JShopIndependentDynamicFragment;
import com.jd.lib.jshopcore.jshop.ui.JShopBuyerShowView;
import com.jd.lib.jshopcore.jshop.utils.FragmentUtils;
import com.jd.lib.jshopcore.jshop.utils.IntentCallback;
import com.jd.lib.jshopcore.mall.utils.MyActivity;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

public class JShopDynamicActivity extends MyActivity {

    private FragmentManager fragmentManager;
    private Fragment fragment;
    private Bundle args;

    public JShopBuyerShowView buyerShowView;

    private String shopId;

    /**
     * Created lazily by addCouponListener and set back to null in onDestroy.
     */
    private ArrayList<IntentCallback> couponListeners = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseBasePV(false);
        if (getIntent() != null) {
            args = getIntent().getExtras();
            if (args != null) {
                shopId = args.getString("shopId");
            }
        }
        setContentView(R.layout.jshop_dynamic_activity);
        // shopId stays null when the intent or its extras are missing, and it is passed on as is.
        setShopId(shopId);
        // The title views come from a shared layout; any lookup or cast failure is caught and
        // printed so the fragment is still added below.
        try {
            setTitleBack((ImageView) findViewById(com.weltetia.common.R.id.title_back));
            ((TextView) findViewById(com.weltetia.common.R.id.titleText)).setText(getString(R.string.jshop_dynamic_title));
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragmentManager = getSupportFragmentManager();
        if(Log.D){
            Log.d("JShopDynamicActivity"," JShopIndependentDynamicFragment is added !!!");
        }
        // fragment is still null on first creation, so this always switches from nothing to a
        // fresh fragment, with args (possibly null) as its arguments.
        fragment = FragmentUtils.switchFragmentByClass(fragmentManager, R.id.dynamic_container, fragment, JShopIndependentDynamicFragment.class, args);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back while the buyer show is locked re-sends its page view and restores its
        // scroll position.
        if(buyerShowView != null && buyerShowView.locked){
            buyerShowView.sendPagePv();
            buyerShowView.restorePosition();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            // Returning true consumes the back press, so the activity stays open and only the
            // locked buyer show closes.
            if (buyerShowView != null && buyerShowView.locked) {
                buyerShowView.clickClose();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (fragment != null) {
            fragment = null;
        }
        if (couponListeners != null) couponListeners = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 * 10 + 4 evaluates to request code 1234.
        if (requestCode == 123 * 10 + 4 && resultCode == 9111) {
            Log.d("zhx", " === JshopDynaFragmentActivity take coupon === ");
            if (couponListeners != null && couponListeners.size() > 0) {
                for (IntentCallback couponListener : couponListeners) {
                    // Null entries are skipped; every other listener gets the same data intent,
                    // which may itself be null.
                    if (couponListener != null) couponListener.onIntent(data);
                }
            }
        }
    }

    /**
     * No duplicate check: a listener added twice is notified twice per result.
     */
    public final void addCouponListener(IntentCallback listener) {
        if (couponListeners == null) couponListeners = new ArrayList<>();
        couponListeners.add(listener);
    }
}

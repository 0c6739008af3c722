/*
 * Hosts one ProductListFragment in fragment_container, set up from the launching intent before it
 * is added. Title lookup, menu pick-up and the back key are passed to that fragment. The back key
 * is consumed only when the fragment reports it handled it.
 */
package com.jd.lib.bundle_jshop.jshop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.jd.lib.bundle_jshop.BundleRes;
import com.jd.lib.bundle_jshop.app.mall.utils.MyActivity;
import com.jd.lib.bundle_jshop.jshop.fragment.ProductListFragment;
import com.weltetia.corelib.utils.Log;

public class JshopProductListActivity extends MyActivity {

	private FragmentManager fragmentManager;
	private ProductListFragment fragment;
	private Bundle extras;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState) ;
		if (getIntent() != null ) {
			extras = getIntent().getExtras();
		}
		setContentView(BundleRes.layout.jshop_product_list_activity) ;
		fragmentManager = getSupportFragmentManager();
		if (Log.D) {
			Log.d("JshopProductNewListActivity", " JshopProductNewListActivity is added !!!");
		}
		fragment = new ProductListFragment() ;
		// The intent is applied before the transaction, so the fragment holds its data before it
		// is attached.
		fragment.initFromIntent(getIntent());
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (fragment != null) {
			// Tagged by simple class name, "ProductListFragment".
			transaction.replace(BundleRes.id.fragment_container, fragment, fragment.getClass().getSimpleName());
		}
		// Unlike commit(), this does not throw if the activity state was already saved, but the
		// change may then be lost on restore.
		transaction.commitAllowingStateLoss();
	}

	public final String getSelectedTitle() {
		// Gives "" rather than null when there is no fragment.
		return (isFragmentAttached()) ? fragment.getSelectedTitle() : "";
	}
	
	public void menuPickUp(View view) {
		if (isFragmentAttached()) {
			fragment.pickUpMenu();
		}
	}
	
	@Override
	public boolean onSearchRequested() {
		return super.onSearchRequested();
	}

	@Override
	protected void  onActivityResult(int requestCode, int resultCode, Intent data)  {
		super. onActivityResult(requestCode, resultCode, data) ;
	}

	private boolean isFragmentAttached() {
		// The instanceof check is false for null, so this is true once onCreate has set the field.
		return fragment != null && fragment instanceof ProductListFragment;
	}
	
	public final ProductListFragment getFragment() {
		return (isFragmentAttached()) ? fragment : null;
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ProductListFragment fragment = getFragment();
			// When the fragment does not handle back, the default handling runs.
			if (fragment != null && fragment.handleBackKey()) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void hideModel() {
		super.hideModel();
	}
}

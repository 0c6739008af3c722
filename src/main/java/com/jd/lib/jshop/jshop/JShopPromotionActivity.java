/*
 * Hosts JShopProFragment, which shows a shop's promotions, under a title bar. onCreate parses the
 * "shopId" and "venderId" string extras as longs, registers the shop id with the base activity,
 * and hands every intent extra to the fragment unchanged.
 */
package com.jd.lib.jshop.jshop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.fragment.JShopProFragment;
import com.jd.lib.jshopcore.jshop.utils.FragmentUtils;
import com.jd.lib.jshopcore.mall.utils.MyActivity;
import com.weltetia.corelib.utils.Log;

public class JShopPromotionActivity extends MyActivity {

	private FragmentManager fragmentManager;
	
	private Fragment fragment;

	/**
	 * -1 means the id was not given or did not parse; in that case setShopId receives "-1".
	 */
	private long shopId = -1;

	private long vendorId = -1;

	private Bundle extras;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jshop_promotion_activity);
		Intent intent = getIntent();
		if(intent != null){
			extras = intent.getExtras();
			if(extras != null){
				String tmpShopId = extras.getString("shopId", "");
				String tmpVendorId = extras.getString("venderId", "");
				// Parsing is attempted only when both extras are non-empty. If only one is given,
				// both ids stay -1.
				if(!TextUtils.isEmpty(tmpShopId) && !TextUtils.isEmpty(tmpVendorId)){
					try{
						shopId = Long.parseLong(tmpShopId);
						// If shopId parses but vendorId does not, shopId keeps its parsed value
						// while vendorId stays -1.
						vendorId = Long.parseLong(tmpVendorId);
					}catch(Exception e){
						Log.d("JShopPromotionActivity", "converting shopId or vendorId is error");
					}
				}
			}
		}
		this.setShopId(shopId + "");
		ImageView titleBack = (ImageView) findViewById(com.weltetia.common.R.id.title_back);
		setTitleBack(titleBack);
		TextView title = (TextView) findViewById(com.weltetia.common.R.id.titleText);
		title.setVisibility(View.VISIBLE);
		title.setText(R.string.jshop_shop_promotion);
		fragmentManager = getSupportFragmentManager();
		if (Log.D) {
			Log.d("JShopPromotionActivity", " JShopProFragment is added !!! ");
		}
		// fragment is still null here, so this is the first switch; extras may also be null when
		// the intent carried none.
		fragment = FragmentUtils.switchFragmentByClass(fragmentManager, R.id.pro_container, fragment, JShopProFragment.class,extras);
		setUseBasePV(false);
	}
}

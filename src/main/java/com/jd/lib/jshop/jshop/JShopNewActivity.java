/*
 * Hosts JShopNewFragment in the new container, passing the intent's extras as its arguments, after
 * setting the back button and title from the shared title views. Unlike the title setup in the
 * dynamic activity, these lookups are not wrapped in a try block.
 */
package com.jd.lib.jshop.jshop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.fragment.JShopNewFragment;
import com.jd.lib.jshopcore.jshop.utils.FragmentUtils;
import com.jd.lib.jshopcore.mall.utils.MyActivity;
import com.weltetia.corelib.utils.Log;

public class JShopNewActivity extends MyActivity {

	private FragmentManager fragmentManager;
	private Fragment fragment;
	private Bundle args;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent() != null) {
			args = getIntent().getExtras();
		}
		setContentView(R.layout.jshop_new_layout);
		setTitleBack((ImageView) findViewById(com.weltetia.common.R.id.title_back));
		((TextView) findViewById(com.weltetia.common.R.id.titleText)).setText(getResources().getString(R.string.jshop_new_title));
		fragmentManager = getSupportFragmentManager();
		if(Log.D){
			Log.d("JShopNewActivity"," JShopNewFragment is added !!!");
		}
		// fragment is null here, so a fresh JShopNewFragment is added with args, which is null
		// when the intent has no extras.
		fragment = FragmentUtils.switchFragmentByClass(fragmentManager, R.id.new_container, fragment, JShopNewFragment.class, args);
		setUseBasePV(false);
	}

}

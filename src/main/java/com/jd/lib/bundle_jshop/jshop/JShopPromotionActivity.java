/*
 * Promotion screen: it reads the shop and vendor ids from the intent extras as strings, converts
 * them to longs, and reports the shop id to the base activity. It then sets up the title bar and
 * adds JShopProFragment with the same extras as its arguments.
 */
package com.jd.lib.bundle_jshop.jshop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.bundle_jshop.R;
import com.jd.lib.bundle_jshop.app.mall.utils.MyActivity;
import com.jd.lib.bundle_jshop.jshop.fragment.JShopProFragment;
import com.jd.lib.bundle_jshop.jshop.utils.FragmentUtils;
import com.weltetia.corelib.utils.Log;

/**
 * 促销页面
 */
public class JShopPromotionActivity extends MyActivity {

	private long shopId;

	private long venderId;

	private Fragment contentFragment;

	private FragmentManager fragmentManager;

	private Bundle arguments;

	/**
	 * -1 marks an id that was missing or could not be parsed.
	 */
	public JShopPromotionActivity() {
		shopId = -1;
		venderId = -1;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_jshop_promotion);

		Intent intent = getIntent();
		if (intent != null) {
			arguments = intent.getExtras();
			if (arguments != null) {
				// Both ids must be non-empty before either is parsed; if one is missing, both stay
				// -1.
				String shopIdStr = arguments.getString("shopId", "");
				String venderIdStr = arguments.getString("venderId", "");
				if (!TextUtils.isEmpty(shopIdStr) && !TextUtils.isEmpty(venderIdStr)) {
					try {
						// Parsing runs in order, so with shopId "12" and venderId "x", shopId
						// becomes 12 while venderId stays -1.
						shopId = Long.parseLong(shopIdStr);
						venderId = Long.parseLong(venderIdStr);
					} catch (Exception e) {
						Log.d("JShopPromotionActivity", "converting shopId or vendorId is error");
					}
				}
			}
		}
		// Always passes a decimal string, for example "-1" when no valid shop id was found.
		setShopId("" + shopId);//这里获得的是String 类型

		// 设置点击事件
		ImageView backButton = (ImageView) findViewById(com.weltetia.common.R.id.title_back);
		setTitleBack(backButton);
		
		TextView title = (TextView) findViewById(com.weltetia.common.R.id.titleText);
		title.setVisibility(View.VISIBLE);
		// The title text is fixed in the code here, not read from a string resource.
		title.setText("店铺促销");
		
		// 初始化Fragment
		initFragment();
	}

	private void initFragment() {
		fragmentManager = getSupportFragmentManager();
		if (Log.D) {
			Log.d("JShopPromotionActivity", " JShopProFragment is added !!! ");
		}

		// The whole extras bundle, with the ids still as strings, becomes the fragment's
		// arguments; the parsed longs are not passed on.
		contentFragment = FragmentUtils.addFragment(fragmentManager, R.id.jshop_promotion_fragment_container, contentFragment, JShopProFragment.class, arguments);
	}


}

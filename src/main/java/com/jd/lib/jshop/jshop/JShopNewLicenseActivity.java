/*
 * Shows a shop's business-license details and its food-quality certificate images, all read from a
 * JSON string in the "shopcompany" intent extra. onCreate reads the extras, sets the layout and
 * closes the screen when that string is missing. Otherwise it fills one text row per license
 * field, hiding rows whose value is empty. It then inflates one item per foodQuality entry with a
 * near-screen-wide image that loads through the shared options and listener. The image URLs go
 * into one list that is shared with a single click listener.
 */
package com.jd.lib.jshop.jshop;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.ui.JshopTitle;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.jd.lib.jshopcore.mall.utils.MyActivity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JShopNewLicenseActivity extends MyActivity{

	/**
	 * 营业执照
	 */
	private String shopInfoJson;
	/**
	 * 图片加载参数设置
	 */
	private JDDisplayImageOptions displayOptions = JDDisplayImageOptions.createSimple().bitmapConfig(Bitmap.Config.RGB_565).setPlaceholder(19);
	/**
	 * One loading listener, bound to this activity, is shared by every food-quality image load.
	 */
	private JDImageLoadingListener imageLoadingListener = new LicenseImageLoadingListener(this);

	/**
	 * 自定义SourceEntity body参数
	 */
	private final static String LICENSE = "source";

	/**
	 * Set in onCreate from the serializable "source" extra and left null when that extra is
	 * absent; it is public, so other code can read it.
	 */
	public SourceEntity sourceEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before any content is added, so this comes ahead of
		// super.onCreate and setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// getStringExtra returns null when "shopcompany" is missing; that null is what the check
		// after setContentView tests.
		if (this.getIntent() != null) {
			shopInfoJson = this.getIntent().getStringExtra("shopcompany");
			SourceEntity se = (SourceEntity) this.getIntent().getSerializableExtra(LICENSE);
			if (se != null) {
				sourceEntity = se;
				if (Log.D) {
					System.out.println(sourceEntity);
				}
			} else {
				if (Log.D) {
					System.err.println("JshopDetailActivity SourceEntity = null");
				}
			}
		}

		setContentView(R.layout.jshop_shop_license);
		// Only a missing extra closes the screen. A string that is present but not valid JSON
		// reaches the catch below and leaves the layout as inflated.
		if (shopInfoJson == null) {
			this.finish();
			return;
		}
		JshopTitle licenseTitle = (JshopTitle) findViewById(R.id.license_title);
		licenseTitle.setListener(new LicenseTitleListener(this));

		try {
			JSONObject response = new JSONObject(shopInfoJson);
			// title
			String title = response.optString("title");
			// The layout's own title text stays unless the JSON supplies a non-empty title.
			if (!TextUtils.isEmpty(title)) {
				((TextView) findViewById(R.id.jshop_license_title)).setText(title);
			}
			// 营业执照1
			String name = response.optString("name");
			// Every row follows the same pattern. optString gives "" for a missing key, so the row
			// is hidden, but its text is still set from the template with that empty value. For
			// example, a JSON without "name" leaves jshop_license_name GONE.
			findViewById(R.id.jshop_license_name).setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
			((TextView) findViewById(R.id.jshop_license_name)).setText(String.format(getResources().getString(R.string.jshop_license_name), name));
			// 营业执照2
			String licenseNo = response.optString("licenseNo");
			findViewById(R.id.jshop_license_no).setVisibility(TextUtils.isEmpty(licenseNo) ? View.GONE : View.VISIBLE);
			((TextView) findViewById(R.id.jshop_license_no)).setText(String.format(getResources().getString(R.string.jshop_license_no), licenseNo));
			// 法定代表人
			String legalPerson = response.optString("legalPerson");
			findViewById(R.id.jshop_license_legalperson).setVisibility(TextUtils.isEmpty(legalPerson) ? View.GONE : View.VISIBLE);
			((TextView) findViewById(R.id.jshop_license_legalperson)).setText(String.format(getResources().getString(R.string.jshop_license_legalperson), legalPerson));
			// 营业执照地址地址
			String licenseAddress = response.optString("licenseAddress");
			findViewById(R.id.jshop_license_addr).setVisibility(TextUtils.isEmpty(licenseAddress) ? View.GONE : View.VISIBLE);
			((TextView) findViewById(R.id.jshop_license_addr)).setText(String.format(getResources().getString(R.string.jshop_license_addr), licenseAddress));
			// 注册资金
			String registeredCapital = response.optString("registeredCapital");
			findViewById(R.id.jshop_license_regcapital).setVisibility(TextUtils.isEmpty(registeredCapital) ? View.GONE : View.VISIBLE);
			((TextView) findViewById(R.id.jshop_license_regcapital)).setText(String.format(getResources().getString(R.string.jshop_license_regcapital), registeredCapital));
			// 有效期限
			String licenseExpDate = response.optString("licenseExpDateStr");
			findViewById(R.id.jshop_license_expdate).setVisibility(TextUtils.isEmpty(licenseExpDate) ? View.GONE : View.VISIBLE);
			((TextView) findViewById(R.id.jshop_license_expdate)).setText(String.format(getResources().getString(R.string.jshop_license_expdate), licenseExpDate));
			// 公司经营地址
			String companyAddressDetail = response.optString("companyAddressDetail");
			findViewById(R.id.jshop_license_companyaddr).setVisibility(TextUtils.isEmpty(companyAddressDetail) ? View.GONE : View.VISIBLE);
			((TextView) findViewById(R.id.jshop_license_companyaddr)).setText(String.format(getResources().getString(R.string.jshop_license_companyaddr), companyAddressDetail));
			// 经营范围
			String licenseArea = response.optString("licenseArea");
			findViewById(R.id.jshop_license_area).setVisibility(TextUtils.isEmpty(licenseArea) ? View.GONE : View.VISIBLE);
			((TextView) findViewById(R.id.jshop_license_area)).setText(String.format(getResources().getString(R.string.jshop_license_area), licenseArea));
			// 备注说明
			String note = response.optString("note");
			findViewById(R.id.jshop_license_note).setVisibility(TextUtils.isEmpty(note) ? View.GONE : View.VISIBLE);
			((TextView) findViewById(R.id.jshop_license_note)).setText(String.format(getResources().getString(R.string.jshop_license_note), note));

			// The list is passed to the listener by reference and filled in the loop below.
			// Because null array entries are skipped, a list index can differ from the array index
			// i.
			ArrayList<String> list = new ArrayList<String>();
			LicenseImageClickListener licenseImageClickListener = new LicenseImageClickListener(this,list);
			JSONArray qualityArray = response.optJSONArray("foodQuality");
			LinearLayout foodQualityLayout = (LinearLayout) findViewById(R.id.jshop_license_food_qulity);
			// optJSONArray returns null when the key is absent or not an array, and that case
			// hides the whole section the same way an empty array does.
			if (qualityArray != null && qualityArray.length() > 0) {
				foodQualityLayout.setVisibility(View.VISIBLE);
				LayoutInflater inflater = LayoutInflater.from(this);
				int len = qualityArray.length();
				JSONObject itemObj = null;
				for (int i = 0; i < len; i++) {
					itemObj = qualityArray.optJSONObject(i);
					if (itemObj != null) {
						String qualityName = itemObj.optString("qualityName");
						String qualityPic = itemObj.optString("qualityPic");
						// A missing "qualityPic" still adds an entry, the empty string, so the
						// list stays aligned with the inflated items.
						list.add(qualityPic);

						View view = inflater.inflate(R.layout.jshop_shop_detail_license_food_quality_item, foodQualityLayout, false);
						TextView nameView = (TextView) view.findViewById(R.id.tvQualityName);
						SimpleDraweeView typeImage = (SimpleDraweeView) view.findViewById(R.id.ivQuality);
						// The cast requires the item layout to place ivQuality directly inside a
						// LinearLayout.
						LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) typeImage.getLayoutParams();
						// The width is DPIUtil.getWidth() minus twice dip2px(10). For example,
						// 1080 with dip2px(10) = 30 gives 1080 - 60 = 1020 px.
						layoutParams.width = DPIUtil.getWidth()-DPIUtil.dip2px(10)*2;
						typeImage.setLayoutParams(layoutParams);
						nameView.setText(qualityName);
						// Only the loaded URL goes through PriceUtils.formatImageUrl; the tag and
						// the shared list keep the raw qualityPic.
						JDImageUtils.displayImage(PriceUtils.formatImageUrl(qualityPic), typeImage, displayOptions, imageLoadingListener);
						foodQualityLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
						// All images share one click listener, so each view carries its own raw
						// URL as its tag.
						typeImage.setTag(qualityPic);
						typeImage.setOnClickListener(licenseImageClickListener);
					}
				}
			} else {
				foodQualityLayout.setVisibility(View.GONE);
			}

		} catch (JSONException e) {
			// Only the JSONObject constructor above throws JSONException, because the opt* calls
			// do not. A malformed string therefore leaves every row as the layout defines it and
			// keeps the screen open.
			e.printStackTrace();
		}
	}


}

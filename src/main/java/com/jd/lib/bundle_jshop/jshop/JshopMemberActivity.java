package com.jd.lib.bundle_jshop.jshop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jd.lib.bundle_jshop.BundleRes;
import com.jd.lib.bundle_jshop.app.mall.utils.MyActivity;
import com.jd.lib.bundle_jshop.jshop.Entity.MemberInfo;
import com.weltetia.common.R;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.ui.JDCircleImageView;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class JshopMemberActivity extends MyActivity {

	MemberAdapter adapter;
	int pageState;
	View loadingView;
	View emptyView;
	LinearLayout layoutContent;
	LinearLayout layoutPrice;
	LinearLayout layoutBanner;
	LinearLayout layoutBenefits;
	
	LinearLayout layoutEmpty;
	JDCircleImageView logoImage;
	TextView shopNameText;
	TextView descText;
	private Button joinButton;
	LinearLayout layoutHeader;
	LinearLayout layoutRights;
	JDCircleImageView avatarImage;
	TextView levelText;
	LinearLayout layoutScore;
	TextView scoreText;
	TextView pointsText;
	TextView growthText;
	TextView expireText;
	TextView discountText;
	TextView discountValueText;
	TextView benefitCountText;
	LinearLayout layoutCoupon;
	LinearLayout layoutGift;
	ListView listView;
	LinearLayout layoutRules;
	RatingBar ratingBar;
	ImageView tipImage;
	TextView tipText;
	Button tipButton;
	String shopId = "";
	String vendorId = "";
	String shopName = "";
	String wareId = "";
	long startTime ;
	long elapsedTime ;
	MemberInfo memberInfo;
	private Button submitButton;
	private List<String> itemNames = new ArrayList<String>();
	private String sourceTag ="";

	// Resets the page state to its initial value.
	static int resetPageState(JshopMemberActivity activity) {
		activity.pageState = 0;
		return 0;
	}

	// Shows the first four views and hides the remaining five.
	static void showMemberLayouts(LinearLayout shownLayout, LinearLayout shownLayout2, LinearLayout shownLayout3,
			ListView shownList, LinearLayout hiddenLayout, LinearLayout hiddenLayout2, LinearLayout hiddenLayout3,
			LinearLayout hiddenLayout4, LinearLayout hiddenLayout5) {
		shownLayout.setVisibility(View.VISIBLE);
		shownLayout2.setVisibility(View.VISIBLE);
		shownLayout3.setVisibility(View.VISIBLE);
		shownList.setVisibility(View.VISIBLE);
		hiddenLayout.setVisibility(View.GONE);
		hiddenLayout2.setVisibility(View.GONE);
		hiddenLayout3.setVisibility(View.GONE);
		hiddenLayout4.setVisibility(View.GONE);
		hiddenLayout5.setVisibility(View.GONE);
	}

	// Colours both substrings red in the view's current text; clears the text when the first one is empty.
	static void highlightText(TextView view, String highlight, String secondHighlight) {
		if (view != null) {
			try {
				String text = view.getText().toString();
				if (!TextUtils.isEmpty(highlight)) {
					Spannable spannable = new SpannableString(text);
					int index = text.indexOf(highlight);
					if (-1 != index) {
						int end = highlight.length() + index;
						// With SPAN_EXCLUSIVE_INCLUSIVE, text later inserted right after the span
						// is coloured too, but text inserted before it is not.
						spannable.setSpan(new ForegroundColorSpan(Color.RED), index, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					}
					// This runs only when the first highlight is non-empty. The second one is
					// searched whether or not the first was found.
					int secondIndex = text.indexOf(secondHighlight);
					if (secondIndex != -1) {
						int end = secondHighlight.length() + secondIndex;
						spannable.setSpan(new ForegroundColorSpan(Color.RED), secondIndex, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					}
					view.setText(spannable);
				} else {
					view.setText("");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// Hides all member content and shows the empty layout.
	static void showEmptyLayout(JshopMemberActivity activity) {
		activity.layoutContent.setVisibility(View.GONE);
		activity.layoutPrice.setVisibility(View.GONE);
		activity.layoutBanner.setVisibility(View.GONE);
		activity.layoutBenefits.setVisibility(View.GONE);
		activity.layoutHeader.setVisibility(View.GONE);
		activity.layoutRights.setVisibility(View.GONE);
		activity.layoutRules.setVisibility(View.GONE);
		activity.listView.setVisibility(View.GONE);
		activity.layoutEmpty.setVisibility(View.VISIBLE);
	}

	/**
	 * Fetches the shared tip views by common-library ids. Each field is null when its id is not in
	 * the current layout.
	 */
	static void findTipViews(JshopMemberActivity activity) {
		activity.tipImage = (ImageView) activity.findViewById(R.id.jd_tip_image);
		activity.tipText = (TextView) activity.findViewById(R.id.jd_tip_tv1);
		activity.tipButton = (Button) activity.findViewById(R.id.jd_tip_button);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(BundleRes.layout.jshop_member_activity);
		Intent intent = getIntent();
		if (intent != null) {
			try {
				// If there are no extras, the exception is caught and all four fields keep their
				// "" defaults. A single missing key sets that field to null instead.
				shopId = intent.getExtras().getString("shopId");
				vendorId = intent.getExtras().getString("vendorId");
				shopName = intent.getExtras().getString("shopName");
				wareId = intent.getExtras().getString("wareId");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// This must run after setContentView, because it looks up the title bar views in the
		// inflated layout.
		setTitleBar() ;
		loadingView = findViewById(BundleRes.id.loading_view) ;
		layoutContent = (LinearLayout) findViewById(BundleRes.id.layout_content) ;
		layoutPrice = (LinearLayout) findViewById(BundleRes.id.layout_price) ;
		submitButton = (Button)findViewById(BundleRes.id.submit_button);
		layoutBanner = (LinearLayout) findViewById(BundleRes.id.layout_banner) ;
		layoutBenefits = (LinearLayout)findViewById(BundleRes.id.layout_benefits) ;

		logoImage = (JDCircleImageView) findViewById(BundleRes.id.logo_image);
		shopNameText = (TextView) findViewById(BundleRes.id.shop_name_text);
		joinButton = (Button) findViewById(BundleRes.id.join_button);
		emptyView = findViewById(BundleRes.id.empty_view);
		descText = (TextView) findViewById(BundleRes.id.desc_text) ;
		// joinButton must be found before this line; a null lookup would throw here.
		joinButton.setOnClickListener(new JoinClickListener(this));
		
		layoutHeader = (LinearLayout) findViewById(BundleRes.id.layout_header) ;
		layoutRights = (LinearLayout) findViewById(BundleRes.id.layout_rights) ;
		avatarImage = (JDCircleImageView) findViewById(BundleRes.id.avatar_image) ;
		levelText = (TextView) findViewById(BundleRes.id.level_text) ;
		ratingBar = (RatingBar) findViewById(BundleRes.id.rating_bar) ;
		layoutScore = (LinearLayout) findViewById(BundleRes.id.layout_score) ;
		scoreText = (TextView) findViewById(BundleRes.id.score_text) ;
		pointsText = (TextView) findViewById(BundleRes.id.points_text) ;
		growthText = (TextView) findViewById(BundleRes.id.growth_text);
		expireText = (TextView)findViewById(BundleRes.id.expire_text);
		discountText = (TextView)findViewById(BundleRes.id.discount_text);
		discountValueText = (TextView)findViewById(BundleRes.id.discount_value_text) ;
		benefitCountText = (TextView)findViewById(BundleRes.id.benefit_count_text) ;

		layoutCoupon = (LinearLayout)findViewById(BundleRes.id.layout_coupon) ;
		layoutGift = (LinearLayout) findViewById(BundleRes.id.layout_gift) ;
		listView = (ListView)findViewById(BundleRes.id.member_list) ;
		layoutRules = (LinearLayout) findViewById(BundleRes.id.layout_rules) ;
		layoutEmpty = (LinearLayout) findViewById(BundleRes.id.layout_empty);

		// submitButton and every view the page uses are bound before the request is queued.
		submitButton.setOnClickListener(new SubmitClickListener(this));
		requestShopRule();
		
		adapter = new MemberAdapter(this);
		listView.setAdapter(adapter);
	}

	private TextView titleText;
	private View titleBar;

	private void setTitleBar() {
		titleBar = findViewById(BundleRes.id.title_bar) ;
		titleBar.setOnClickListener(new TitleBarClickListener(this));
		titleText = (TextView)titleBar.findViewById(R.id.titleText);
		titleText.setText(getString(BundleRes.string.member_title));
		backButton = findViewById(R.id.title_back);
		
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new BackClickListener(this));
	}
	private View backButton;
	final void requestShopRule() {
        JSONObject param = new JSONObject();
        try {
            param.put("vendorId", vendorId);
		} catch (Exception e) {
			e.printStackTrace();
		}
        ShopRuleListener l = new ShopRuleListener(this);
        Log.d("JshopMemberActivity", "params = " + param);
        HttpSetting httpSetting = new HttpSetting();
        Log.d("JshopMemberActivity","host = " + Configuration.getNgwHost());
        httpSetting.setHost(Configuration.getNgwHost());
        httpSetting.setFunctionId("getShopRule");
        httpSetting.setJsonParams(param);
        // Cookies are sent only for a logged-in user, so a guest request carries no session.
        if(LoginUserBase.hasLogin()){
        	httpSetting.setUseCookies(true);
        }else{
        	httpSetting.setUseCookies(false);
        }
        httpSetting.setNotifyUser(false);
        httpSetting.setEffect(1);
        httpSetting.setListener(l);
        this.getHttpGroupaAsynPool().add(httpSetting);
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 防止TextView控件文本设置为“null”字段
	 */
	public static void setTextOrEmpty(TextView tv, String str) {
		// A literal "null" from the server is treated as empty, and the check is case-sensitive.
		// tv must not be null.
		if (TextUtils.isEmpty(str) || str.equals("null")) {
			tv.setText("");
		} else {
			tv.setText(str);
		}
	}

	public final void loadAvatar(JDCircleImageView avatarImage, String url) {
		// An empty url leaves whatever image the view already shows.
		if (!TextUtils.isEmpty(url)) {
			JDImageUtils.displayImage(url, avatarImage, null, new ImageLoadListener(this,avatarImage));
		}
	}

	/**
	 * Any input that is not an integer from 1 to 5 maps to "零". That includes null, because
	 * parseInt(null) throws NumberFormatException. For example "3" gives "三", while "6" and "abc"
	 * give "零".
	 */
	static String toChineseNumeral(String i) {
		int n = 0;
		try{
			n = Integer.parseInt(i);
		}catch (NumberFormatException ex)
		{
			ex.printStackTrace();
		}
		String str = null;
		// n keeps 0 when parsing fails, so that case falls to default.
		switch (n) {
			case 1:
				str = "一";
				break;
			case 2:
				str = "二";
				break;
			case 3:
				str = "三";
				break;
			case 4:
				str = "四";
				break;
			case 5:
				str = "五";
				break;
			default:
				str = "零";
				break;
		}
		return str;
	}

}

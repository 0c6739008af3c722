/*
 * Shows a shop's member page. onCreate reads the shop and vender ids from the extras, binds every
 * view and click listener, then queues one "getShopRule" request whose result goes to a
 * MemberInfoListener. The static helpers take the activity or its views as arguments: they switch
 * among the signed-out, signed-in, guest and member layouts, colour parts of the rule tip, show
 * the empty layout and handle a title double tap. bindValue keeps empty or "null" strings off the
 * screen, and formatLevel turns a numeric level string into a Chinese numeral.
 */
package com.jd.lib.jshop.jshop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.Entity.ShopMember;
import com.jd.lib.jshopcore.mall.utils.MyActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONObject;

/**
 * 店铺会员页：未登录、访客（已登录非会员）和会员三种视图，以及店铺的会员等级规则
 */
public class JshopMemberActivity extends MyActivity {

	/**
	 * Fields are package-private so the listener classes and static helpers can read and change
	 * them.
	 */
	View loadingView;
	LinearLayout contentLayout;
	LinearLayout emptyLayout;
	TextView emptyText;
	Button retryButton;

	// 未登录
	LinearLayout noLoginLayout;
	TextView noLoginHintText;
	// 登录中
	LinearLayout loginLayout;
	TextView loginHintText;
	// 访客
	LinearLayout guestLayout;
	TextView guestHintText;
	SimpleDraweeView guestAvatar;
	TextView guestNameText;
	// 会员
	LinearLayout memberLayout;
	TextView memberHintText;
	SimpleDraweeView memberAvatar;
	TextView memberNameText;
	RatingBar levelRating;
	LinearLayout discountLayout;
	TextView discountText;
	TextView noDiscountText;
	TextView tradeAmountText;
	TextView tradeCountText;
	LinearLayout nextLevelLayout;
	TextView nextLevelText;
	TextView ruleTipText;
	LinearLayout maxLevelLayout;
	TextView orderPriceText;
	TextView orderCountText;
	// 去店铺逛逛
	View actionView;

	LinearLayout rulesLayout;
	ListView listView;
	RuleListAdapter ruleAdapter;

	String shopId = "";
	String venderId = "";
	String shopName = "";
	String wareId = "";
	String sourceName = "";
	ShopMember memberInfo;

	// 标题栏双击
	int tapCount;
	long firstTapTime;
	long secondTapTime;

	// Hides the loading view.
	static void hideLoading(JshopMemberActivity activity) {
		// Needs onCreate to have bound the views first, or loadingView is null.
		activity.loadingView.setVisibility(View.GONE);
	}

	// Shows the first layout and its hint and the action view, and hides the other three pairs.
	static void showLoginViews(LinearLayout shownLayout, TextView shownHint, LinearLayout hiddenLayout, TextView hiddenHint,
			LinearLayout hiddenLayout2, TextView hiddenHint2, LinearLayout hiddenLayout3, TextView hiddenHint3, View actionView) {
		// The caller picks the state by argument order; e.g. passing noLoginLayout and
		// noLoginHintText first shows the signed-out view and hides the other three pairs.
		shownLayout.setVisibility(View.VISIBLE);
		shownHint.setVisibility(View.VISIBLE);
		hiddenLayout.setVisibility(View.GONE);
		hiddenHint.setVisibility(View.GONE);
		hiddenLayout2.setVisibility(View.GONE);
		hiddenHint2.setVisibility(View.GONE);
		hiddenLayout3.setVisibility(View.GONE);
		hiddenHint3.setVisibility(View.GONE);
		actionView.setVisibility(View.VISIBLE);
	}

	// Colours both substrings red in the view's current text; clears the text when the first one is empty.
	static void bindRuleTips(TextView view, String highlight, String secondHighlight) {
		if (view != null) {
			try {
				String text = view.getText().toString();
				// Example: text "Spend 100 in 2 orders" with highlights "100" and "2" colours
				// index 6 to 9 and index 13 to 14; with EXCLUSIVE_INCLUSIVE, text inserted at a
				// span's end takes its colour.
				if (!TextUtils.isEmpty(highlight)) {
					Spannable spannable = new SpannableString(text);
					int index = text.indexOf(highlight);
					if (-1 != index) {
						int end = highlight.length() + index;
						spannable.setSpan(new ForegroundColorSpan(Color.RED), index, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					}
					// A null second highlight throws here and is caught, leaving the text as it
					// was; an empty one matches at index 0 and gives a zero-length span.
					int secondIndex = text.indexOf(secondHighlight);
					if (secondIndex != -1) {
						int end = secondHighlight.length() + secondIndex;
						spannable.setSpan(new ForegroundColorSpan(Color.RED), secondIndex, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					}
					view.setText(spannable);
				} else {
					// An empty first highlight clears the text even when a second highlight is
					// given.
					view.setText("");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// Hides all member content and shows the empty layout.
	static void hideContent(JshopMemberActivity activity) {
		activity.contentLayout.setVisibility(View.GONE);
		activity.emptyLayout.setVisibility(View.VISIBLE);
	}

	// A double tap on the title brings the rule list back to its top.
	static void onDoubleTap(JshopMemberActivity activity) {
		// Resetting the count makes the next tap start a new double-tap sequence.
		activity.tapCount = 0;
		activity.scrollToTop();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.jshop_member_activity);
		Intent intent = getIntent();
		if (intent != null) {
			try {
				// If there are no extras, the exception is caught and all fields keep their ""
				// defaults. A single missing key sets that field to null instead.
				shopId = intent.getExtras().getString("shopId");
				// Callers name the vender id "venderId"; some also give it as "vendorId".
				venderId = intent.getExtras().getString("venderId", intent.getExtras().getString("vendorId"));
				shopName = intent.getExtras().getString("shopName");
				wareId = intent.getExtras().getString("wareId");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		setShopId(shopId);
		setPageId("Shop_VIP");
		setTitleBar() ;
		loadingView = findViewById(R.id.jshop_member_loading);
		contentLayout = (LinearLayout) findViewById(R.id.jshop_member_content);
		emptyLayout = (LinearLayout) findViewById(R.id.jshop_member_empty);
		emptyText = (TextView) findViewById(R.id.jshop_member_empty_text);
		retryButton = (Button) findViewById(R.id.jshop_member_retry);

		noLoginLayout = (LinearLayout) findViewById(R.id.jshop_member_nologin_layout);
		noLoginHintText = (TextView) findViewById(R.id.jshop_member_nologin_hint);
		loginLayout = (LinearLayout) findViewById(R.id.jshop_member_login_layout);
		loginHintText = (TextView) findViewById(R.id.jshop_member_login_hint);
		guestLayout = (LinearLayout) findViewById(R.id.jshop_member_guest_layout);
		guestHintText = (TextView) findViewById(R.id.jshop_member_guest_hint);
		guestAvatar = (SimpleDraweeView) findViewById(R.id.jshop_member_guest_avatar);
		guestNameText = (TextView) findViewById(R.id.jshop_member_guest_name);
		memberLayout = (LinearLayout) findViewById(R.id.jshop_member_member_layout);
		memberHintText = (TextView) findViewById(R.id.jshop_member_member_hint);
		memberAvatar = (SimpleDraweeView) findViewById(R.id.jshop_member_member_avatar);
		memberNameText = (TextView) findViewById(R.id.jshop_member_member_name);
		levelRating = (RatingBar) findViewById(R.id.jshop_member_level_rating);
		discountLayout = (LinearLayout) findViewById(R.id.jshop_member_discount_layout);
		discountText = (TextView) findViewById(R.id.jshop_member_discount);
		noDiscountText = (TextView) findViewById(R.id.jshop_member_no_discount);
		tradeAmountText = (TextView) findViewById(R.id.jshop_member_trade_amount);
		tradeCountText = (TextView) findViewById(R.id.jshop_member_trade_count);
		nextLevelLayout = (LinearLayout) findViewById(R.id.jshop_member_next_level_layout);
		nextLevelText = (TextView) findViewById(R.id.jshop_member_next_level);
		ruleTipText = (TextView) findViewById(R.id.jshop_member_rule_tip);
		maxLevelLayout = (LinearLayout) findViewById(R.id.jshop_member_max_level_layout);
		orderPriceText = (TextView) findViewById(R.id.jshop_member_order_price);
		orderCountText = (TextView) findViewById(R.id.jshop_member_order_count);
		actionView = findViewById(R.id.jshop_member_to_shop);
		rulesLayout = (LinearLayout) findViewById(R.id.jshop_member_rules_layout);
		listView = (ListView) findViewById(R.id.jshop_member_rule_list);

		// The sign-in button of the signed-out view; the rules follow after sign-in.
		findViewById(R.id.jshop_member_vip_rules).setOnClickListener(new VipRulesClickListener(this));
		actionView.setOnClickListener(new ShopHomeClickListener(this));
		setSubRootView(listView);

		ruleAdapter = new RuleListAdapter(this);
		listView.setAdapter(ruleAdapter);
		// Every view the page uses is bound before the request is queued.
		loadMemberInfo();
	}

	private void setTitleBar() {
		View titleBar = findViewById(R.id.jshop_member_title_bar);
		titleBar.setOnClickListener(new DoubleTapListener(this));
		View backButton = findViewById(R.id.jshop_member_title_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new FinishClickListener(this));
	}

	final void loadMemberInfo() {
		JSONObject param = new JSONObject();
		try {
			// The request key is "vendorId". If venderId is null, JSONObject.put removes the key,
			// so the request is sent as {}.
			param.put("vendorId", venderId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		MemberInfoListener l = new MemberInfoListener(this);
		Log.d("JshopMemberActivity", "params = " + param);
		HttpSetting httpSetting = new HttpSetting();
		Log.d("JshopMemberActivity","host = " + Configuration.getNgwHost());
		httpSetting.setHost(Configuration.getNgwHost());
		httpSetting.setFunctionId("getShopRule");
		httpSetting.setJsonParams(param);
		httpSetting.setUseFastJsonParser(true);
		// Cookies are sent only when signed in, so a signed-out request carries no user session.
		if(LoginUserBase.hasLogin()){
			httpSetting.setUseCookies(true);
		}else{
			httpSetting.setUseCookies(false);
		}
		httpSetting.setNotifyUser(false);
		httpSetting.setEffect(1);
		httpSetting.setListener(l);
		// Only queues the request; the page changes later, when MemberInfoListener gets the
		// response.
		this.getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * 防止TextView控件文本设置为“null”字段
	 */
	public static void bindValue(TextView tv, String str) {
		// The literal text "null" counts as empty too, e.g. when a JSON null was turned into a
		// string.
		if (TextUtils.isEmpty(str) || str.equals("null")) {
			tv.setText("");
		} else {
			tv.setText(str);
		}
	}

	public static void bindValue(SimpleDraweeView avatarImage, String url) {
		// An empty url leaves whatever image the view already shows.
		if (!TextUtils.isEmpty(url)) {
			JDImageUtils.displayImage(url, avatarImage);
		}
	}

	static String formatLevel(String i) {
		// n stays 0 when parsing fails, including for null, so the default branch is taken. E.g.
		// "3" gives "三", while "abc" or "6" gives "零".
		int n = 0;
		try{
			n = Integer.parseInt(i);
		}catch (NumberFormatException ex)
		{
			ex.printStackTrace();
		}
		String str = null;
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

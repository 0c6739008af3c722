/*
 * Hosts a shop's home page. Shop identity is read from the launching intent into the ShopHomeData
 * singleton. The activity builds the title, search and bottom bars and sends the vendor-info
 * request. A set of static helpers parses that response into floor items for ShopPagerAdapter and
 * the tab and floor fragments. These helpers take the activity explicitly and work on its
 * package-visible fields and on homeData, which both sides share. readShopIntent must run before
 * requestVendorInfo, which needs shopId or vendorId. parseShopInfo must run before parseGuid and
 * parseFloors, because they read homeData.shopId, homeData.shopInfo and showRecommend.
 */
package com.jd.lib.bundle_jshop.jshop;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.framework.json.JDJSON;
import com.jd.lib.bundle_jshop.R;
import com.jd.lib.bundle_jshop.app.mall.utils.LoginHelper;
import com.jd.lib.bundle_jshop.app.mall.utils.MallCommonUtils;
import com.jd.lib.bundle_jshop.app.mall.utils.MyActivity;
import com.jd.lib.bundle_jshop.app.mall.utils.ProductJumpHelper;
import com.jd.lib.bundle_jshop.jshop.Entity.FloorItemFactory;
import com.jd.lib.bundle_jshop.jshop.Entity.JShopHomeGuidBean;
import com.jd.lib.bundle_jshop.jshop.Entity.JShopHomeScoresBean;
import com.jd.lib.bundle_jshop.jshop.Entity.JShopHomeShopInfoBean;
import com.jd.lib.bundle_jshop.jshop.Entity.JshopFloorItem;
import com.jd.lib.bundle_jshop.jshop.Entity.JshopHotAreaItem;
import com.jd.lib.bundle_jshop.jshop.Entity.JshopProductFloorItem;
import com.jd.lib.bundle_jshop.jshop.Entity.JshopPromotionFloorItem;
import com.jd.lib.bundle_jshop.jshop.Entity.ShopEventTracker;
import com.jd.lib.bundle_jshop.jshop.Entity.ShopHomeData;
import com.jd.lib.bundle_jshop.jshop.adapter.ShopPagerAdapter;
import com.jd.lib.bundle_jshop.jshop.design.CoordinatorLayout;
import com.jd.lib.bundle_jshop.jshop.design.IncreScrollLayout;
import com.jd.lib.bundle_jshop.jshop.floor.ShopFloorFragment;
import com.jd.lib.bundle_jshop.jshop.fragment.GuidFragment;
import com.jd.lib.bundle_jshop.jshop.fragment.ShopTabFragment;
import com.jd.lib.bundle_jshop.jshop.home.ShopHomeFragment;
import com.jd.lib.bundle_jshop.jshop.utils.CouponResultListener;
import com.jd.lib.bundle_jshop.jshop.utils.EmptyViewHelper;
import com.jd.lib.bundle_jshop.jshop.utils.FragmentUtils;
import com.jd.lib.bundle_jshop.jshop.utils.JShopScreenObserver;
import com.jd.lib.bundle_jshop.jshop.utils.ShopScreenListener;
import com.jd.lib.bundle_jshop.jshop.utils.ShopUtils;
import com.weltetia.common.database.table.SearchHistoryTable;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.message.PersonalMessageChannel;
import com.weltetia.common.message.PersonalMessageManager;
import com.weltetia.common.message.PersonalMessageObserver;
import com.weltetia.common.shop.JShopHomeIntentBean;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.image.JDFrescoUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shop home activity; it also receives personal-message updates while it is between onResume and
 * onPause.
 */
public class JshopMainShopActivity extends MyActivity implements PersonalMessageObserver {

	/**
	 * Copied from Log.D when the class loads; it gates the verbose log lines below.
	 */
	static final boolean debugLog =Log.D;
	private FrameLayout fragmentContainer;
	IncreScrollLayout scrollLayout;
	ShopPagerAdapter pagerAdapter;
	ViewPager viewPager;
	ShopTabFragment tabFragment;
	GuidFragment guidFragment;
	CoordinatorLayout coordinatorLayout;
	ShopFloorFragment floorFragment;
	/**
	 * Points at the ShopHomeData singleton, assigned in onCreate; the singleton points back at
	 * this activity until onDestroy clears it.
	 */
	ShopHomeData homeData;
	ShopEventTracker eventTracker;

	RelativeLayout rootLayout;
	View tipView;
	
	JShopHomeGuidBean guidBean;
	public SourceEntity source;
	
	JSONArray submenuArray;
	View submenuAnchor;
	String adUrl;
	ShopMessageListener messageListener;
	AutoCompleteTextView searchInput;
	String vendorId;
	String shopName;
	String shopId;
	JSONObject brandJson;
	JSONObject cachedBrandJson;
	JSONArray cateJson;
	
	String shopKeyword;
	private String userName;
	String shopLogo;
	String shopBanner;
	String shopNotice;
	List<JSONObject> menuItems;
	List<ArrayList<JSONObject>> menuGroups;
	private TextView titleView;
	Button backButton;
	/**
	 * Starts empty, so the first non-empty shopId read counts as a new shop, while an empty shopId
	 * compares equal and does not.
	 */
	boolean sameShopFlag =false;
	private String lastShopId ="";
	
	int pageIndex =2;
	/**
	 * While true, the next requestVendorInfo uses effect 1 and then clears the flag; onNewIntent
	 * sets it again.
	 */
	boolean needVendorRefresh =true;
	/**
	 * Set in onCreate and onNewIntent. While it is true, parseFloors collapses the scroll layout,
	 * resets the pager adapter and selects the intent's target page. resetFirstLoad clears it.
	 */
	boolean firstLoad =false;
	EmptyViewHelper tipHelper =null;
	/**
	 * Starts true so that the first onResume with a logged-in user requests personal messages.
	 */
	public boolean paused =true;
	/**
	 * These four listeners hold the activity and are shared by every floor item of the matching
	 * template in parseFloors.
	 */
	View.OnClickListener floorClickListener =new PromotionFloorClickListener(this);
	View.OnClickListener productClickListener =new ProductFloorClickListener(this);
	JshopHotAreaItem.OnHotAreaClickListener hotAreaListener =new HotAreaClickListener(this);
	View.OnClickListener productCartListener =new ProductCartClickListener(this);
	boolean showRecommend =false;
	boolean layoutReady =false;
	/**
	 * Registered on the contact button's view tree in setupBottomBar, which clears layoutReady
	 * just before; markLayoutReady sets it back.
	 */
	ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =new BottomBarLayoutListener(this);
	boolean fromNotice =false;
	private int unusedCounter =0;
	private Handler handler =new ShopHandler(this);

	/**
	 * Defaults to 1; it is sent with the ad url in requestVendorInfo.
	 */
	int clickType = 1;
	public boolean openedFromApp =false;
	boolean isNewShop =false;
	
	int lastScrollY =Integer.MIN_VALUE;

	private JShopScreenObserver screenObserver =null;
	
	/**
	 * Last channel passed to updateMessageChannel; null there hides the badge.
	 */
	PersonalMessageChannel messageChannel = null;
	private View.OnClickListener submenuClickListener =new TitleMenuClickListener(this);

	boolean loginChecked = false;
	/**
	 * Function id of the vendor-info request built in requestVendorInfo.
	 */
	String functionId = "getNativeVendorInfo";
	View.OnClickListener tipClickListener =new TipButtonClickListener(this);
	int bottomMenuCount = 3;

	/**
	 * Returns shopId, which stays null until brand.json has been read with a shopId key.
	 */
	public String getPageParam() {
		return shopId;
	}
	@Override
	protected void onDestroy() {
		// The singleton's back-reference and instance are dropped so they do not keep this
		// destroyed activity.
		super.onDestroy();
		ShopHomeData.getInstance().activity = null;
		ShopHomeData.instance = null;
        try {
            // When the page was opened from another app, the mall package's launch intent is
            // started on the way out; any failure is only printed.
            if (openedFromApp)
                startActivity(getPackageManager().getLaunchIntentForPackage("com.weltetia.app.mall"));
        } catch (Exception e) {
            e.printStackTrace();
        }
		// Releases the screen observer created lazily by addScreenListener.
		if (screenObserver !=null){
			screenObserver.release();
			screenObserver =null;
		}
		if (screenListeners !=null)
			screenListeners =null;
		if (couponListeners !=null)
			couponListeners =null;
	}
	
	/**
	 * Called before every activity start below, so the guide overlay is hidden whenever this page
	 * opens another screen.
	 */
	private void hideGuidFragment(){
		if (guidFragment != null) guidFragment.hide();
	}
	/**
	 * 根据Menu JSONArray内容，生成字符串ID
	 */
	static String buildMenuKey(JSONArray menuItems, int groupId){
		// Builds "<groupId>_<menuName>" from the item at groupId; e.g. groupId 1 with menuName
		// "New" gives "1_New". A missing item or a null array throws inside the try and leaves ""
		// as the result.
		String tmpStr ="";
		try{
			JSONObject jItemObj = menuItems.optJSONObject(groupId);
			String name = jItemObj.optString("menuName");
			tmpStr = groupId +"_"+ name;
		}catch(Exception e){
			e.printStackTrace();
		}
		return tmpStr;
	}
	
	final void hideSubmenu(){
		// The saved array and anchor are cleared first, so the next showSubmenu sees fresh state
		// even when no animation runs.
		submenuArray =null;
		submenuAnchor =null;
		final ViewGroup subMenuContainer =(ViewGroup) findViewById(R.id.submenu_container);
		// Animates out only when the container is visible and not already animating, so repeated
		// calls do not restart the exit.
		if (subMenuContainer.getVisibility()==View.VISIBLE
				&& subMenuContainer.getAnimation() ==null
				){
			Animation backTopAnim = AnimationUtils.loadAnimation(this, R.anim.submenu_out);
			backTopAnim.setAnimationListener(new SubmenuHideAnimationListener(this, subMenuContainer));
			subMenuContainer.clearAnimation();
			subMenuContainer.startAnimation(backTopAnim);
		}
	}
	
	final void bindSubmenuButton(final JSONObject textItem, final Button button, final View viewAnchor, int textId){

		// Buttons are reused, so the indicator is set when the item has a subMenu array and
		// explicitly cleared when it has none.
		JSONArray subMenu = textItem.optJSONArray("subMenu");
		if(subMenu!=null){
			Drawable drawable = getResources().getDrawable(R.drawable.jshop_submenu_indicator);
			button.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
		} else {
			button.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
		}
		
		String btStr =	textItem.optString("menuName");
		Log.e(JshopMainShopActivity.class.getSimpleName(),"1 btStr is "+btStr);
		// An empty menuName keeps whatever text the button already shows.
		if (!TextUtils.isEmpty(btStr))
			button.setText(btStr);

		button.setVisibility(View.VISIBLE);
		// The click listener goes on the surrounding anchor layout, not the button; textId is the
		// menu position passed by setupBottomBar (0 or 1).
		viewAnchor.setOnClickListener(new NavMenuClickListener(this, textId, button, textItem, subMenu, viewAnchor));
	}

	/**
	 * Does nothing until the scroll layout has been found in onCreate.
	 */
	public final void collapseScroll(){
		if (scrollLayout!=null)
			scrollLayout.collapse(true, false);
	}
	
	public final boolean isScrollExpanded(){
		if (scrollLayout!=null)
			return scrollLayout.isExpanded();
		return false;
	}

	/**
	 * Requires homeData.shopInfo, which parseShopInfo fills; before that, tmpShopBean is null and
	 * the first putExtra from it throws.
	 */
	final void openShopDetail(){
		Intent detailI = new Intent();
		detailI.putExtra("shopId", shopId);
		detailI.putExtra("cateJSON", getCateJson());
		JShopHomeShopInfoBean tmpShopBean = homeData.shopInfo;
		Bundle bundle =new Bundle();
		bundle.putSerializable("source", source);
		detailI.putExtras(bundle);
		detailI.putExtra("promSwitch", tmpShopBean.promSwitch);
		detailI.putExtra("followCount", tmpShopBean.followCount);
		detailI.putExtra("hotNum", tmpShopBean.hotNum);
		detailI.putExtra("promotionNum", tmpShopBean.promotionNum);
		detailI.putExtra("totalNum", tmpShopBean.totalNum);
		detailI.putExtra("newNum", tmpShopBean.newNum);
		detailI.putExtra("shopActivityTotalNum", tmpShopBean.shopActivityTotalNum);
		detailI.putExtra("company",tmpShopBean.shopName);
		// Only the collected extras are handed to the deep-link helper; the Intent itself is not
		// started.
		com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper.gotoJShopDetail(this,detailI.getExtras());
	}
	@Override
	public void startActivityForResult(Intent intent,int requestCode, Bundle options) {
		// Closes the guide before any activity started for a result.
		hideGuidFragment();
		super.startActivityForResult(intent,requestCode, options);
	}

	@Override
	public boolean startActivityIfNeeded(Intent intent, int requestCode,
			Bundle options) {
		hideGuidFragment();
		return super.startActivityIfNeeded(intent, requestCode, options);
	}

	@Override
	public void onBackPressed() {
		
		View searchMenuView = findViewById(R.id.search_menu_layer);
		// First back press fades out an open search menu layer; only when it is not visible does
		// back finish the activity, without calling super.
		if (searchMenuView !=null && searchMenuView.getVisibility() ==View.VISIBLE){
			searchMenuView = findViewById(R.id.search_menu_layer);
			Animation fadeOut = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
			searchMenuView.startAnimation(fadeOut);
			searchMenuView.setVisibility(View.GONE);
			return;
		}

			finish();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		Log.d("JshopMainShopActivity"," +++ onNewIntent +++ ");
		super.onNewIntent(intent);
		// setIntent is needed because readShopIntent reads the source extra through getIntent()
		// rather than its argument.
		setIntent(intent);
		// fromNotice becomes true only when the extra equals "0"; any other value or a missing
		// extra gives false.
		fromNotice ="0".equals(intent.getStringExtra("fromNotice"));
		try{
			readShopIntent(intent);
			// These flags are set only after readShopIntent returns, so a failure there leaves
			// them unchanged.
			firstLoad =true;
			needVendorRefresh =true;
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	/**
	 * Posts the hide-sign message after 5 seconds, unless one is already pending
	 */
	final synchronized void postHideSign() {
		Log.e("HIDE", "postHideSignEvent()");
		// The pending-message check keeps repeated onResume calls from stacking hide messages; a
		// pending one is not rescheduled.
		if (!handler.hasMessages(1007)) {
			Message msg = Message.obtain();
			msg.what = 1007;
			handler.sendMessageDelayed(msg, 5000);
		}
	}
	
	public final synchronized void postShowSign(long delayTime) {
		// Unlike postHideSign, no pending check is made, so each call queues another message.
		Message msg = Message.obtain();
		msg.what = 1003;
		handler.sendMessageDelayed(msg, delayTime);
	}
	

	private void readShopIntent(Intent intent){
		if(intent != null){
			// Reads the source from getIntent(); a missing source keeps the previous value of the
			// field.
			SourceEntity entity = (SourceEntity) getIntent().getSerializableExtra("source");
			if (entity != null) {
				source=entity;
				if (Log.D)
					System.out.println(source);
			}else {
				if (Log.D)
					System.err.println("JshopMainShopActivity SourceEntity = null");
			}
			
			// Set only when the extra equals "1".
			openedFromApp ="1".equals(intent.getStringExtra("isFromOpenApp"));
		}
		// Precondition: homeData must already be assigned, as onCreate does before calling this.
		homeData.source = source;
		adUrl = intent.getStringExtra("ad.url");
		clickType = intent.getIntExtra("clickType", 1);
		JSONObject mJObjCur = null;
		try {
			// A missing or malformed brand.json is caught and leaves mJObjCur null, which skips
			// every shop field below.
			mJObjCur = new JSONObject(intent.getStringExtra("brand.json"));
		} catch (Exception e) {
			e.printStackTrace();
		} 
		if (mJObjCur != null) {
			
			try {
				// getString throws when "venderId" is absent, leaving vendorId at its previous
				// value.
				vendorId = mJObjCur.getString("venderId");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try{
				shopName = mJObjCur.optString("shopname");
			}catch(Exception e){e.printStackTrace();}
			try {
				shopId = mJObjCur.optString("shopId"); 
				// Compares with the previous shop; e.g. lastShopId "" and shopId "123" gives true,
				// and the same "123" again gives false.
				isNewShop =!lastShopId.equals(shopId);
				Log.d("JshopMainShopActivity", "isNewShopId  ==  " + isNewShop);
				lastShopId = new String(shopId);
			} catch (Exception e) {
				e.printStackTrace();
			}

			homeData.shopId = shopId;
			//构建HomeData对象
			JShopHomeIntentBean intentBean;
			try{
				// A parse failure falls back to an empty bean, so homeData.intentBean is non-null
				// after any successful brand.json read; requestVendorInfo and parseGuid call its
				// getFloatProduct.
				intentBean =JDJSON.parseObject(mJObjCur.toString(), JShopHomeIntentBean.class);
			}catch(Exception e){
				e.printStackTrace();
				intentBean =null;
			}
			if (null==intentBean){
				intentBean =new JShopHomeIntentBean();
			}
			homeData.intentBean = intentBean;

			setShopId(shopId);
			setPageId("Shop_ShopMain");
			Log.d("JshopMainShopActivity","mJObjCur = "+mJObjCur.toString());
		}
	}
	final public String getCateJson(){
		// Returns "" rather than null when no category JSON is held.
		return null==cateJson ?"" :cateJson.toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);// must before
		    // setContentView
		super.onCreate(savedInstanceState);
		
		Log.e("OOM", "sys max mem = "+Runtime.getRuntime().maxMemory());
		
		// A recreated instance finishes at once and returns, so none of the fields below are
		// initialized in that case.
		if (savedInstanceState !=null){
			finish();
			Log.e("JshopMainShopActivity", "re create,savedInstanceState not null!!! finish()!");
			return;
		}
		if (Log.D)
			Log.d("JshopMainShopActivity", "onCreate:"+ String.format("jshop插件提示"));
		// The singleton gets its activity reference before readShopIntent writes shop fields into
		// it.
		homeData = ShopHomeData.getInstance();
		homeData.activity = this;
		eventTracker =new ShopEventTracker(homeData);
		setContentView(R.layout.jshop_main_shop_activity);

		firstLoad =true;
		userName = LoginUserBase.getLoginUserName();
		readShopIntent(getIntent());
		
		coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
		rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
		
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		scrollLayout =  (IncreScrollLayout) findViewById(R.id.incre_scroll_layout);
		scrollLayout.setIncreCallback(new ScrollCallback(this));
		fragmentContainer = (FrameLayout) findViewById(R.id.guid_fragment_container);
		backButton =(Button) findViewById(R.id.sign_button);
		backButton.setOnClickListener(new SignButtonClickListener(this));
		titleView =(TextView) findViewById(R.id.title_text);
		titleView.setVisibility(View.GONE);
		searchInput = (AutoCompleteTextView) findViewById(R.id.search_input);
		searchInput.setHint(R.string.jshop_search_hint);
		// The input does not take focus; taps go to the search bar's click listener and the touch
		// listener instead.
		searchInput.setFocusable(false);
		findViewById(R.id.search_bar_layout).setOnClickListener(new SearchBarClickListener(this));
		menuItems = new ArrayList<JSONObject>();
		menuGroups = new ArrayList<ArrayList<JSONObject>>();
		
		final AutoCompleteTextView textView = searchInput;
		// Suggestions start after a single typed character.
		textView.setThreshold(1);
		textView.setOnKeyListener(new SearchKeyListener(this, textView));
		
		textView.setOnTouchListener(new SearchTouchListener(this));
		
		findViewById(R.id.title_right_button).setOnClickListener(new TitleRightClickListener(this));
		findViewById(R.id.search_menu_layer).setOnTouchListener(new SearchMenuTouchListener(this));
		setTitleBack((ImageView)findViewById(R.id.title_back));

		findViewById(R.id.title_menu_button).setOnClickListener(submenuClickListener);
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent data) {
		
		// The coupon result (request 1234 with result 9111) goes to every non-null coupon
		// listener. The switch below still runs and reaches its default case for that code.
		if(arg0 == 1234 && arg1 == 9111){
		Log.d("JshopCoupon", " === JshopMainShopActivity take coupon === ");

		if (couponListeners != null && couponListeners.size() > 0){
			for (CouponResultListener listener:couponListeners)
				if(listener != null) listener.onCouponResult(data);
		}
		
		}
		switch (arg0) {
		/**已登陆，点击购物车*/
		case 1024:
			// The login screen may have changed the user, so the cached name is read again.
			userName = LoginUserBase.getLoginUserName();
			break;
		/**
		 * 已登陆，点击分类
		 * 
		 * */
		case 1025:
			userName = LoginUserBase.getLoginUserName();
			if (debugLog)
				Log.e("JshopMainShopActivity", "user : "+userName);
			break;
		case 1027:
			// -1 is Activity.RESULT_OK. All result extras, including keyWord, are copied into the
			// product-list request.
			if (-1 == arg1) {
				Intent i = new Intent();
				i.putExtra("page_id", "Shop_SearchList");				
				boolean isHotSearch = false;
				Bundle extras = null;
				if(data != null){
					extras = data.getExtras();
					i.putExtras(extras);					
					isHotSearch = data.getBooleanExtra("isHotkeyword", false);
				}				
				i.putExtra("shopId",shopId);
				i.putExtra("shopName",shopName);
				i.putExtra("sortKey",6);
				if(cateJson != null){
					i.putExtra("cateJSON", cateJson.toString());
				}
				i.putExtra("type", 1);
				// The source is "hotKeyword" when the result flags a hot keyword, otherwise
				// "search", with an empty keyword when there were no extras.
				i.putExtra("source", new SourceEntity(isHotSearch ? "hotKeyword" : "search", extras != null ? extras.getString("keyWord") : ""));
				//点击商品搜索
				JDMtaUtils.sendCommonData(this, "Shopid_Searchthi",extras!= null ?extras.getString("keyWord", ""):"", "", this, homeData.getEventParam(),
                        JshopProductListActivity.class.getName(), "", "Shop_ShopMain", shopId); 				
				DeepLinkJShopHomeHelper.gotoJShopProductList(this, i.getExtras());
			}		
			break;
		case 1028:
			if (arg1 == RESULT_OK) {
				if (data != null) {
					data.getParcelableExtra("cateItem");
				} 
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (debugLog)
			Log.e("JshopMainShopActivity", "onPause");
		// The image memory cache is cleared on both pause and resume.
		JDFrescoUtils.clearMemoryCache();
		// Drops pending messages 1002, 1004, 1005 and 1007 so they do not fire while paused; 1003
		// from postShowSign is left queued.
		handler.removeMessages(1002);
		handler.removeMessages(1004);
		handler.removeMessages(1005);
		handler.removeMessages(1007);
		PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
		PersonalMessageManager.deregisterPersonalMessageObserver(this);
		// Marks the pause so the next logged-in onResume requests messages again.
		paused =true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (debugLog)
			Log.e("JshopMainShopActivity", "resume");
		JDFrescoUtils.clearMemoryCache();
		// Queues the show message 200 ms out. When the sign button is already visible, the hide
		// message is also scheduled 5 s out.
		postShowSign(200);
		if (backButton.getVisibility() ==View.VISIBLE){
			postHideSign();
		}
		PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
		PersonalMessageManager.registPersonalMessageObserver(this);
		// Messages are requested only when logged in and coming from a pause. A user who is not
		// logged in leaves paused true, so a later resume after login still requests.
		if (LoginHelper.hasLogin() && paused){
			paused =false;
			PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
			PersonalMessageManager.requestPersonalMessage(getHttpGroupaAsynPool());
		}
	}

	
		public void moreGoods(View view) {
			// Only logs the vendor id in debug builds.
			if (debugLog)
				Log.e("JshopMainShopActivity", "go to vendor:" + vendorId);
		}
		
		public void submenuPickUp(View view){
			// Click entry point that closes the submenu.
			hideSubmenu();
		}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		
		boolean result =true;
		try{
			// Any exception from normal dispatch is swallowed and the event is reported as
			// consumed.
			result =super.dispatchTouchEvent(event);
		}catch(Exception e){
			
		}
		return result;
	}
	
	final void hideMessageBadge(){

		View dotMsg =findViewById(R.id.message_dot);
		TextView dotMsgNum =(TextView) findViewById(R.id.message_num);
		// Hides both the dot and the number, then tells the message listener the dot is off.
		dotMsg.setVisibility(View.GONE);
		dotMsgNum.setVisibility(View.GONE);

		if (messageListener !=null)
			messageListener.showMessageDot(false);
	}
	@Override
	public void onPersonalMessageReceived(final Map<String, PersonalMessageChannel> map) {
		
		// The map is applied in PersonalMessageRunnable through post instead of inside this
		// callback.
		post(new PersonalMessageRunnable(this, map));
	}
	
	@Override
	public void hideModel() {
		super.hideModel();
	}

	public final void selectThirdPage(){
		// Acts only when page index 2 exists, e.g. a count of 3 selects the third page; the change
		// is not animated.
		if (viewPager !=null && viewPager.getAdapter() !=null
				&& 2 <viewPager.getAdapter().getCount()
				){
			try{
				viewPager.setCurrentItem(2, false);

			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	public final String getShopName(){
		return shopName;
	}
	
	public static String getModuleName() {
		return "jshop";
	}
	
	private ArrayList<ShopScreenListener> screenListeners =new ArrayList<ShopScreenListener>();
	public final void addScreenListener(ShopScreenListener listener){
		// Null listeners are ignored; duplicates are kept, and the observer is created on first
		// use and handed the whole list each time.
		if (null==listener) return;
		
		if (null ==screenObserver)
			screenObserver =new JShopScreenObserver(this);
		screenListeners.add(listener);
		screenObserver.setListeners(screenListeners);
	}
	private ArrayList<CouponResultListener> couponListeners = null;
	public final void addCouponListener(CouponResultListener listener){
		// The list is created on the first add; while it is null, onActivityResult skips coupon
		// dispatch.
		if (null==couponListeners)
			couponListeners =new ArrayList<CouponResultListener>();
		couponListeners.add(listener);
	}

	/**
	 * Clears firstLoad and always returns false.
	 */
	static boolean resetFirstLoad(JshopMainShopActivity activity){
		activity.firstLoad =false;
		return false;
	}

	/**
	 * Clears isNewShop and always returns false.
	 */
	static boolean resetNewShop(JshopMainShopActivity activity){
		activity.isNewShop =false;
		return false;
	}

	/**
	 * 根据消息通道显示消息数字或红点
	 */
	static void updateMessageChannel(JshopMainShopActivity activity, PersonalMessageChannel channel){
		// The channel is stored even when null; a null channel, or one that shows neither number
		// nor dot, ends in hideMessageBadge.
		activity.messageChannel =channel;
		if (channel !=null){
			View dotMsg =activity.findViewById(R.id.message_dot);
			TextView dotMsgNum =(TextView) activity.findViewById(R.id.message_num);
			// A number takes priority over the red dot and needs a positive count.
			if (channel.isShowNumber() && channel.num >0){
				dotMsg.setVisibility(View.GONE);
				dotMsgNum.setVisibility(View.VISIBLE);
				int num =activity.messageChannel.num;
				String numText;
				// Counts above 99 are capped; e.g. 150 shows "99+".
				if (num >99){
					numText ="99+";
				}else {
					numText =String.valueOf(num);
				}
				dotMsgNum.setText(numText);
				RelativeLayout.LayoutParams layoutParams =(RelativeLayout.LayoutParams) dotMsgNum.getLayoutParams();
				// The right margin shrinks as the text widens: "5" uses 11dp, "42" uses 9dp, "99+"
				// uses 6dp.
				if (numText.length() ==1){
					layoutParams.rightMargin =DPIUtil.dip2px(11.0F);
				}else if (numText.length() ==2){
					layoutParams.rightMargin =DPIUtil.dip2px(9.0F);
				}else if (numText.length() ==3){
					layoutParams.rightMargin =DPIUtil.dip2px(6.0F);
				}
				dotMsgNum.setLayoutParams(layoutParams);
				if (activity.messageListener !=null)
					activity.messageListener.showMessageCount(channel.num);
				return;
			}
			if (channel.isShowRedDot()){
				dotMsg.setVisibility(View.VISIBLE);
				dotMsgNum.setVisibility(View.GONE);
				if (activity.messageListener !=null)
					activity.messageListener.showMessageDot(true);
				return;
			}
		}
		activity.hideMessageBadge();
	}

	static void searchKeyword(JshopMainShopActivity activity, String keyword){
		// Empty or null keywords are ignored.
		if (!TextUtils.isEmpty(keyword)){
			// The keyword is saved to search history and the soft keyboard is closed before the
			// search screen opens.
			SearchHistoryTable.saveSearchHistory(keyword);
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
			// Opens the search screen in text mode, marked as coming from the home page, with a
			// "search" source.
			Intent intent =new Intent(activity, JshopSearchActivity.class);
			Bundle bundle =new Bundle();
			bundle.putString("keyWord", keyword);
			bundle.putString("searchway", "text");
			intent.putExtra("isFromHome", true);
			intent.putExtras(bundle);
			intent.putExtra("source", new SourceEntity("search", keyword));
			activity.startActivityInFrame(intent);
		}
	}

	/**
	 * 按菜单配置类型跳转，并发送导航点击埋点
	 */
	static void handleNavMenuClick(JshopMainShopActivity activity, JSONObject menu, JSONArray menus, int index){
		if (menu ==null)
			return;
		String targetName;
		String menuKey;
		// optInt returns 0 when configType is missing, which lands in case 0 and does nothing.
		// Cases 0, 7, 9 and default never set menuKey and targetName, so they send no click event.
		switch (menu.optInt("configType")){
		case 0:
			targetName =null;
			menuKey =null;
			break;
		case 1:
		// Types 1 and 5 open a promotion only when key is non-empty; the event is prepared only
		// when menus is also given.
		case 5: {
			String key =menu.optString("key");
			if (!TextUtils.isEmpty(key)){
				activity.eventTracker.openPromotion("promotion", activity.shopName, activity.shopId, key, activity.source);
				if (menus !=null){
					menuKey =buildMenuKey(menus, index);
					targetName =JshopTopicWareActivity.class.toString();
					break;
				}
			}
			targetName =null;
			menuKey =null;
			break;
		}
		// Opens the coupon list only for non-empty couponIds, carrying the vendor, shop and
		// source.
		case 2: {
			String couponIds =menu.optString("couponIds");
			if (!TextUtils.isEmpty(couponIds)){
				Intent intent =new Intent();
				intent.putExtra("couponIds", couponIds);
				intent.putExtra("vendorId", activity.vendorId);
				intent.putExtra("shopId", activity.shopId);
				intent.putExtra("shopName", activity.shopName);
				Bundle bundle =new Bundle();
				bundle.putSerializable("source", activity.source);
				intent.putExtras(bundle);
				DeepLinkJShopHomeHelper.gotoJShopCouponList(activity, intent.getExtras());
				if (menus !=null){
					menuKey =buildMenuKey(menus, index);
					targetName ="jshopcouponslist";
				}else {
					targetName =null;
					menuKey =null;
				}
				break;
			}
			targetName =null;
			menuKey =null;
			break;
		}
		// Always opens the category product list, even with an empty cid; sortKey 0 and type 1 are
		// fixed.
		case 3: {
			String cid =menu.optString("cid");
			Intent intent =new Intent();
			intent.putExtra("page_id", "Shop_ProductCategory");
			intent.putExtra("shopId", activity.shopId);
			intent.putExtra("id", cid);
			intent.putExtra("title", "");
			intent.putExtra("shopName", activity.shopName);
			intent.putExtra("sortKey", 0);
			intent.putExtra("type", 1);
			if (activity.cateJson !=null){
				intent.putExtra("cateJSON", activity.cateJson.toString());
			}
			Bundle bundle =new Bundle();
			bundle.putSerializable("source", activity.source);
			intent.putExtras(bundle);
			DeepLinkJShopHomeHelper.gotoJShopProductList(activity, intent.getExtras());
			if (menus !=null){
				menuKey =buildMenuKey(menus, index);
				targetName =JshopProductListActivity.class.toString();
			}else {
				targetName =null;
				menuKey =null;
			}
			break;
		}
		// A non-empty redirectUrl opens a web page.
		case 4: {
			String redirectUrl =menu.optString("redirectUrl");
			if (!TextUtils.isEmpty(redirectUrl)){
				MallCommonUtils.openWebPage(redirectUrl);
				if (menus !=null){
					menuKey =buildMenuKey(menus, index);
					targetName ="webactivity";
					break;
				}
			}
			targetName =null;
			menuKey =null;
			break;
		}
		// Opens the shop detail only when toShopDetail is true; this needs homeData.shopInfo, as
		// openShopDetail does.
		case 6:
			if (menu.optBoolean("toShopDetail")){
				activity.openShopDetail();
				if (menus !=null){
					menuKey =buildMenuKey(menus, index);
					targetName ="jshopdetail";
					break;
				}
			}
			targetName =null;
			menuKey =null;
			break;
		case 7:
			targetName =null;
			menuKey =null;
			break;
		// A non-numeric productId makes Long.parseLong throw; the catch leaves menuKey null, so no
		// event is sent.
		case 8: {
			String productId =menu.optString("productId");
			if (!TextUtils.isEmpty(productId)){
				menuKey =null;
				try {
					ProductJumpHelper.toProductDetail(activity, Long.parseLong(productId), "", activity.source);
					if (menus !=null){
						menuKey =buildMenuKey(menus, index);
						targetName =PDHelper.getPDClassName();
					}else {
						targetName =null;
						menuKey =null;
					}
					break;
				}catch(Exception e){
					e.printStackTrace();
					targetName =null;
					break;
				}
			}
			targetName =null;
			menuKey =null;
			break;
		}
		// Opens the member page through eventTracker without sending the navigation event.
		case 9:
			activity.eventTracker.openMemberPage("", activity.vendorId, activity.shopName, "productId");
			Log.d("JshopMainShopActivity", "JSHOP_ACTION_RULE to member Activity");
			targetName =null;
			menuKey =null;
			break;
		default:
			targetName =null;
			menuKey =null;
			break;
		}
		// The event needs both values. buildMenuKey returning "" also suppresses it; e.g. index 1
		// with menuName "Shoes" sends "1_Shoes_" followed by ShopUtils.buildEventParam(...).
		if (!TextUtils.isEmpty(menuKey) && !TextUtils.isEmpty(targetName)){
			JDMtaUtils.sendCommonData(activity, "Shopid_NavigationL2",
					menuKey + "_" + ShopUtils.buildEventParam(activity.shopId, "submenu", null, index), "", activity,
					activity.homeData.getEventParam(), targetName, "", "Shop_ShopMain", activity.shopId);
		}
	}

	static void showErrorTip(JshopMainShopActivity activity, boolean show){
		// The helper is created once on the root layout, but a tip view is requested on every
		// call.
		if (activity.tipHelper ==null){
			activity.tipHelper =new EmptyViewHelper(activity, activity.rootLayout);
		}
		activity.tipView =activity.tipHelper.createTipView(activity.tipClickListener);
		// Showing the error hides the page and the bottom bar and enables the retry button. Hiding
		// it restores only the page, not the bottom bar.
		if (show){
			activity.tipHelper.setTipText(activity.getString(R.string.jshop_error_title),
					activity.getString(R.string.jshop_error_message), null);
			EmptyViewHelper helper =activity.tipHelper;
			String buttonText =activity.getString(R.string.jshop_error_button);
			if (helper.buttonText !=null){
				helper.buttonText.setText(buttonText);
			}
			activity.tipView.setVisibility(View.VISIBLE);
			activity.tipView.findViewById(com.weltetia.common.R.id.jd_tip_button).setEnabled(true);
			activity.coordinatorLayout.setVisibility(View.GONE);
			activity.findViewById(R.id.shop_bottom_bar).setVisibility(View.GONE);
		}else if (activity.tipView !=null){
			activity.tipView.setVisibility(View.GONE);
			activity.coordinatorLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Closes the guide fragment if one was shown.
	 */
	static void closeGuidFragment(JshopMainShopActivity activity){
		if (activity.guidFragment !=null){
			activity.guidFragment.close();
		}
	}

	/**
	 * Sets layoutReady and always returns true.
	 */
	static boolean markLayoutReady(JshopMainShopActivity activity){
		activity.layoutReady =true;
		return true;
	}

	static void requestVendorInfo(JshopMainShopActivity activity){
		HttpSetting setting =new HttpSetting();
		setting.setHost(Configuration.getJshopHost());
		setting.setFunctionId(activity.functionId);
		Log.e("JshopMainShopActivity", "post shop name" + activity.shopName);
		try {
			DisplayMetrics metrics =new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// The ad url is sent once with clickType and then cleared, so later reloads of the
			// same page omit it.
			if (!TextUtils.isEmpty(activity.adUrl)){
				setting.putJsonParam("url", activity.adUrl);
				activity.adUrl ="";
				setting.putJsonParam("clickType", activity.clickType);
			}
			// shopId takes precedence; vendorId is sent only when shopId is empty, and neither is
			// sent when both are empty.
			if (!TextUtils.isEmpty(activity.shopId)){
				setting.putJsonParam("shopId", activity.shopId);
			}else if (!TextUtils.isEmpty(activity.vendorId)){
				setting.putJsonParam("vendorId", activity.vendorId);
			}
			// Product context from the intent bean is added when present. A null bean or float
			// product is caught here without losing the parameters already set.
			try {
				JShopHomeIntentBean.FloatProduct floatProduct =activity.homeData.intentBean.getFloatProduct();
				if (floatProduct !=null){
					setting.putJsonParam("sku", floatProduct.sku);
					setting.putJsonParam("cid", floatProduct.cateId);
					setting.putJsonParam("cname", floatProduct.cateName);
					String abTest =floatProduct.abTest;
					if (!TextUtils.isEmpty(abTest)){
						setting.putJsonParam("wareAbTest", abTest);
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		Log.e("JshopMainShopActivity", "postVendorDetailReq " + activity.needVendorRefresh);
		// Effect 1 is used on the first request after onCreate or onNewIntent, and again when
		// fromNotice is set; both flags are consumed here.
		if (activity.needVendorRefresh){
			activity.needVendorRefresh =false;
			setting.setEffect(1);
		}else {
			setting.setEffect(0);
		}
		setting.setNotifyUser(true);
		if (activity.fromNotice){
			activity.fromNotice =false;
			setting.setEffect(1);
		}
		// The response goes to VendorInfoListener, and the setting is queued on the activity's
		// async pool.
		setting.setListener(new VendorInfoListener(activity));
		activity.getHttpGroupaAsynPool().add(setting);
	}

	/**
	 * 初始化底部导航栏（两个菜单和联系入口）
	 */
	static void setupBottomBar(JshopMainShopActivity activity, JSONObject data){
		try {
			// A closed shop only hides the bar.
			if (activity.homeData.closed){
				activity.findViewById(R.id.shop_bottom_bar).setVisibility(View.GONE);
			}else {
				activity.findViewById(R.id.shop_bottom_bar).setVisibility(View.VISIBLE);
				// getJSONObject and getJSONArray throw instead of returning null, so a missing
				// dsConfig or configs ends in the catch with the bar visible but unbound.
				JSONObject dsConfig =data.getJSONObject("dsConfig");
				if (dsConfig !=null){
					JSONArray configs =dsConfig.getJSONArray("configs");
					if (configs !=null){
						// optJSONObject yields null for absent positions. The first two positions
						// bind the left and middle buttons, and the third configures the contact
						// button from its nested "configs".
						JSONObject leftMenu =configs.optJSONObject(0);
						JSONObject middleMenu =configs.optJSONObject(1);
						JSONObject rightMenu =configs.optJSONObject(2);
						if (leftMenu !=null)
							activity.bindSubmenuButton(leftMenu, (Button) activity.findViewById(R.id.nav_left_button),
									activity.findViewById(R.id.nav_left_layout), 0);
						if (middleMenu !=null)
							activity.bindSubmenuButton(middleMenu, (Button) activity.findViewById(R.id.nav_middle_button),
									activity.findViewById(R.id.nav_middle_layout), 1);
						JSONObject rightConfig =rightMenu ==null ? null : rightMenu.optJSONObject("configs");
						LinearLayout contactLayout =(LinearLayout) activity.findViewById(R.id.nav_right_layout);
						Button contactButton =(Button) activity.findViewById(R.id.nav_right_button);
						ViewTreeObserver viewTreeObserver =contactButton.getViewTreeObserver();
						// Cleared before the global layout listener is added so the next layout
						// pass can mark it ready again.
						activity.layoutReady =false;
						viewTreeObserver.addOnGlobalLayoutListener(activity.globalLayoutListener);
						String imType;
						int configType;
						// Without a nested config, imType becomes "0" and configType 0. With a
						// config that lacks "imtype", imType defaults to "1".
						if (rightConfig !=null){
							imType =rightConfig.optString("imtype", "1");
							configType =rightConfig.optInt("configType");
						}else {
							imType ="0";
							configType =0;
						}
						String menuName =rightMenu ==null ? "" : rightMenu.optString("menuName");
						if (!TextUtils.isEmpty(menuName)){
							contactButton.setText(menuName);
						}
						contactLayout.setEnabled(true);
						// With configType 7 and imType not "0", the icon is chosen by comparing
						// menuName with three fixed strings, falling back to a generic icon. Every
						// other case uses the service icon.
						if (7 ==configType && !"0".equals(imType)){
							int iconId ="\u8054\u7cfb\u5ba2\u670d".equals(menuName) ? R.drawable.jshop_contact_service
									: "\u8054\u7cfb\u5356\u5bb6".equals(menuName) ? R.drawable.jshop_contact_seller
									: "\u8054\u7cfb\u4f9b\u5e94\u5546".equals(menuName) ? R.drawable.jshop_contact_supplier
									: com.weltetia.common.R.drawable.button_t_img;
							contactButton.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(iconId),
									null, null, null);
						}else {
							contactButton.setCompoundDrawablesWithIntrinsicBounds(activity.getResources()
									.getDrawable(R.drawable.jshop_contact_service), null, null, null);
						}
						// The contact click listener receives configType and imType as computed
						// here.
						contactButton.setVisibility(View.VISIBLE);
						contactLayout.setOnClickListener(new ContactClickListener(activity, configType, imType));
						// Touch, divider and item-click handling for the submenu list are
						// reattached on every call.
						ListView listView =(ListView) activity.findViewById(R.id.submenu_list);
						listView.setOnTouchListener(new SubmenuListTouchListener(activity));
						listView.setDivider(new ColorDrawable(-256132165));
						listView.setDividerHeight(1);
						listView.setOnItemClickListener(new SubmenuItemClickListener(activity, listView));
					}
				}
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
	}

	/**
	 * Adds the guide fragment with guidBean as its argument. A failure is printed, and
	 * guidFragment may then keep its previous value.
	 */
	static void showGuidFragment(JshopMainShopActivity activity){
		try {
			Bundle bundle =new Bundle();
			bundle.putParcelable("guidBean", activity.guidBean);
			activity.guidFragment =FragmentUtils.addFragment(activity.getSupportFragmentManager(),
					R.id.guid_fragment_container, GuidFragment.class, bundle);
			activity.guidFragment.setListener(new GuidFragmentListener(activity));
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 在锚点菜单下方展开子菜单，列表宽度按最长菜单名计算
	 */
	static void showSubmenu(JshopMainShopActivity activity, JSONArray array, View anchor){
		// A null array or anchor closes the submenu instead.
		if (array !=null && anchor !=null){
			activity.submenuArray =array;
			activity.submenuAnchor =anchor;
			activity.findViewById(R.id.submenu_layer).setVisibility(View.VISIBLE);
			ListView listView =(ListView) activity.findViewById(R.id.submenu_list);
			LinearLayout container =(LinearLayout) activity.findViewById(R.id.submenu_container);
			ListAdapter listAdapter =listView.getAdapter();
			SubmenuAdapter submenuAdapter;
			if (listAdapter !=null && listAdapter instanceof SubmenuAdapter){
				submenuAdapter =(SubmenuAdapter) listAdapter;
			}else {
				submenuAdapter =null;
			}
			boolean changed;
			// The adapter is reused. Only a different JSONArray instance (identity, not content)
			// triggers a data change and new measurements.
			if (submenuAdapter ==null){
				listView.setAdapter(new SubmenuAdapter(activity, array));
				changed =true;
			}else if (submenuAdapter.getData() !=array){
				submenuAdapter.setData(array);
				submenuAdapter.notifyDataSetChanged();
				changed =true;
			}else {
				changed =false;
			}
			if (changed){
				// Width counts the longest name, with at least 6 and at most 10 characters: a
				// 4-character longest name uses 6, a 13-character one uses 10.
				int maxLength =6;
				for (int index =0; index <array.length(); index++){
					JSONObject item =array.optJSONObject(index);
					if (item !=null){
						String menuName =item.optString("menuName");
						if (menuName !=null && maxLength <menuName.length()){
							maxLength =menuName.length();
						}
					}
				}
				int charWidth =activity.getResources().getDimensionPixelSize(R.dimen.submenu_char_width);
				int listWidth =activity.getResources().getDimensionPixelSize(R.dimen.submenu_padding_left)
						+ activity.getResources().getDimensionPixelSize(R.dimen.submenu_padding_right)
						+ activity.getResources().getDimensionPixelSize(R.dimen.submenu_margin_left)
						+ activity.getResources().getDimensionPixelSize(R.dimen.submenu_margin_right)
						+ charWidth * Math.min(10, maxLength);
				FrameLayout.LayoutParams listParams =(FrameLayout.LayoutParams) listView.getLayoutParams();
				listParams.width =listWidth;
				listView.setLayoutParams(listParams);
				int width =anchor.getWidth();
				int left =anchor.getLeft();
				// Centers the list under the anchor, clamped at 0. E.g. anchor left 300, width 200
				// and a bracketed total of 260 give (200-260)/2+300 = 270.
				int leftMargin =Math.max(0,
						(width - (activity.getResources().getDimensionPixelSize(R.dimen.submenu_margin_left) + listWidth
						+ activity.getResources().getDimensionPixelSize(R.dimen.submenu_margin_right))) / 2 + left);
				FrameLayout.LayoutParams containerParams =(FrameLayout.LayoutParams) container.getLayoutParams();
				containerParams.leftMargin =leftMargin;
				container.setLayoutParams(containerParams);
				ImageView arrow =(ImageView) activity.findViewById(R.id.submenu_arrow);
				FrameLayout.LayoutParams arrowParams =(FrameLayout.LayoutParams) arrow.getLayoutParams();
				// Puts the arrow's center on the anchor's center relative to the container; with
				// the numbers above, 300-270+100 minus half the arrow width.
				arrowParams.leftMargin =left - leftMargin + width / 2 - arrow.getWidth() / 2;
				arrow.setLayoutParams(arrowParams);
			}
			// The in-animation replays on every call, even when nothing changed.
			container.setVisibility(View.VISIBLE);
			Animation animation =AnimationUtils.loadAnimation(activity, R.anim.submenu_in);
			container.clearAnimation();
			container.startAnimation(animation);
		}else {
			activity.hideSubmenu();
		}
	}

	static void showEmptyTip(JshopMainShopActivity activity){
		// Same layout as showErrorTip(show=true) but with the empty-shop image and texts; the page
		// and bottom bar are hidden.
		if (activity.tipHelper ==null){
			activity.tipHelper =new EmptyViewHelper(activity, activity.rootLayout);
		}
		activity.tipView =activity.tipHelper.createTipView(activity.tipClickListener);
		activity.tipHelper.setTipImage(com.weltetia.common.R.drawable.y_03);
		activity.tipHelper.setTipText(activity.getString(R.string.jshop_empty_title),
				activity.getString(R.string.jshop_empty_message), null);
		activity.tipView.setVisibility(View.VISIBLE);
		activity.tipView.findViewById(com.weltetia.common.R.id.jd_tip_button).setEnabled(true);
		activity.coordinatorLayout.setVisibility(View.GONE);
		activity.findViewById(R.id.shop_bottom_bar).setVisibility(View.GONE);
	}

	static void parseShopInfo(JshopMainShopActivity activity, JSONObjectProxy proxy){
		JSONObject shopInfo =proxy.optJSONObject("shopInfo");
		if (shopInfo !=null){
			try {
				JShopHomeShopInfoBean bean =(JShopHomeShopInfoBean) JDJSON.parseObject(shopInfo.toString(),
						JShopHomeShopInfoBean.class);
				// promSwitch comes from the top level of the response, not from shopInfo.
				bean.promSwitch =proxy.optString("promSwitch");
				activity.homeData.shopInfo =bean;
				String infoShopId =shopInfo.optString("shopId");
				String infoShopName =shopInfo.optString("shopName");
				String infoVendorId =shopInfo.optString("vendorId");
				// The homeData identity is overwritten from the response, with "" for missing
				// keys. The activity's own shopId, shopName and vendorId fields are not touched.
				activity.homeData.shopId =infoShopId;
				activity.homeData.shopName =infoShopName;
				activity.homeData.vendorId =infoVendorId;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	static void parseScores(JshopMainShopActivity activity, JSONObject scores){
		if (scores !=null){
			try {
				JShopHomeScoresBean bean =(JShopHomeScoresBean) JDJSON.parseObject(scores.toString(),
						JShopHomeScoresBean.class);
				activity.homeData.scores =bean;
				return;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		// Missing or unparsable scores clear the field, so scores from an earlier load are never
		// kept.
		activity.homeData.scores =null;
	}

	/**
	 * 同一店铺和分类的推荐引导只展示一次
	 */
	static void parseGuid(JshopMainShopActivity activity, JSONObjectProxy proxy){
		try {
			JSONObject guid =proxy.optJSONObject("guid");
			if (guid ==null){
				activity.showRecommend =false;
			}else {
				JShopHomeGuidBean bean =(JShopHomeGuidBean) JDJSON.parseObject(guid.toString(),
						JShopHomeGuidBean.class);
				bean.shopId =activity.homeData.shopId;
				if (bean ==null){
					activity.showRecommend =false;
				}else {
					SharedPreferences jdSharedPreferences =MallCommonUtils.getJdSharedPreferences();
					String savedShopId =jdSharedPreferences.getString("jshop_recommend_guid_bean_shopid", "");
					String savedCateId =jdSharedPreferences.getString("jshop_recommend_guid_bean_cid", "");
					String cateId;
					// cateId is "" when there is no intent bean or float product.
					try {
						cateId =activity.homeData.intentBean.getFloatProduct().cateId;
					}catch(Exception e){
						e.printStackTrace();
						cateId ="";
					}
					// A guide without a category name is never shown.
					if (TextUtils.isEmpty(bean.cname)){
						activity.showRecommend =false;
					}else {
						if (Log.D){
							Log.d("JshopMainShopActivity",
									"showRecommendProduct:"
									+ String.format("%s %s -> %s %s", savedShopId, savedCateId, activity.homeData.shopId, cateId));
						}
						// The guide is suppressed when the pair matches the last saved one. E.g.
						// saved shop 100 and cate 7 against 100 and 7 gives false; cate 8 saves
						// 100 and 8 and shows it.
						if (cateId.equals(savedCateId) && activity.homeData.shopId.equals(savedShopId)){
							activity.showRecommend =false;
						}else {
							// commit writes synchronously, so the next load already sees this
							// pair.
							SharedPreferences.Editor editor =jdSharedPreferences.edit();
							editor.putString("jshop_recommend_guid_bean_shopid", activity.homeData.shopId);
							editor.putString("jshop_recommend_guid_bean_cid", cateId);
							editor.commit();
							activity.guidBean =bean;
							activity.showRecommend =true;
							// showRecommend is set before ShowGuidRunnable is posted, and
							// parseFloors reads it for flag 14.
							activity.post(new ShowGuidRunnable(activity));
						}
					}
				}
			}
		}catch(Exception e){
			// Any failure leaves showRecommend at its previous value.
			e.printStackTrace();
		}
	}

	/**
	 * 解析楼层数据并刷新页面，同时按楼层类型生成装修参数埋点
	 */
	static void parseFloors(JshopMainShopActivity activity, JSONObjectProxy proxy){
		// Ten '0' flags at even indices 0 to 18, separated by underscores. E.g. a shop with only a
		// template 11 floor, isSign absent and a signUrl sends "1_0_0_0_0_0_0_0_0_0".
		StringBuffer buffer =new StringBuffer("0_0_0_0_0_0_0_0_0_0");
		if (proxy ==null){
			if (debugLog)
				Log.e("JshopMainShopActivity", "NO DATA");
		}else {
			ArrayList<JshopFloorItem> list =new ArrayList<JshopFloorItem>();
			JSONObject shopInfo =proxy.optJSONObject("shopInfo");
			// optInt defaults to 3, so a missing isSign leaves flag 8 at '0'.
			if (proxy.optInt("isSign", 3) !=3){
				buffer.setCharAt(8, '1');
			}
			if (activity.showRecommend){
				buffer.setCharAt(14, '1');
			}
			try {
				if (activity.homeData.shopInfo.promotionTab !=null){
					buffer.setCharAt(16, '1');
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			if (shopInfo !=null){
				activity.coordinatorLayout.setVisibility(View.VISIBLE);
				activity.homeData.closed =shopInfo.optBoolean("closed");
				// homeData.shopInfo must already be set by parseShopInfo; unlike the check above,
				// this read is not guarded.
				if (TextUtils.isEmpty(activity.homeData.shopInfo.signUrl)){
					buffer.setCharAt(2, '1');
				}
				FragmentManager supportFragmentManager =activity.getSupportFragmentManager();
				Bundle floorArgs =new Bundle();
				activity.floorFragment =FragmentUtils.addFragment(supportFragmentManager,
						R.id.shop_floor_container, ShopFloorFragment.class, floorArgs);
				Bundle tabArgs =new Bundle();
				activity.tabFragment =FragmentUtils.addFragment(supportFragmentManager,
						R.id.shop_tab_container, ShopTabFragment.class, tabArgs);
				// A closed shop gets a single floor built from shopInfo, loses the bottom bar and
				// sends no decoration event.
				if (activity.homeData.closed){
					list.add(FloorItemFactory.create(activity.homeData, 8970, shopInfo));
					activity.findViewById(R.id.shop_bottom_bar).setVisibility(View.GONE);
				}else {
					// The coupon floor is built from the whole response and comes first. Flag 12
					// is set only when signUrl is empty.
					if (proxy.optJSONArray("coupons") !=null){
						list.add(FloorItemFactory.create(activity.homeData, 8965, proxy));
						if (TextUtils.isEmpty(activity.homeData.shopInfo.signUrl)){
							buffer.setCharAt(12, '1');
						}
					}
					if (shopInfo.optBoolean("openShopMember")){
						list.add(FloorItemFactory.create(activity.homeData, 89690, shopInfo));
					}
					// Floors keep response order. Template 92 is posted to SpecialFloorRunnable
					// and left out of the list, and null factory results are skipped.
					JSONArray floors =proxy.optJSONArray("floors");
					if (floors !=null){
						for (int i =0; i <floors.length(); i++){
							JSONObject floor =floors.optJSONObject(i);
							if (floor !=null){
								int templateId =floor.optInt("templateId");
								if (templateId ==92){
									activity.post(new SpecialFloorRunnable(activity, floor));
								}else {
									JshopFloorItem item =FloorItemFactory.create(activity.homeData, templateId, floor);
									if (item !=null){
										// The casts rely on the factory returning the matching
										// floor subtype for these template ids. Each group also
										// sets its own flag.
										switch (item.templateId){
										case 6:
										case 7:
										case 8:
										case 9:
										case 19:
										case 53:
										case 73:
										case 74:
											buffer.setCharAt(6, '1');
											((JshopProductFloorItem) item).setOnProductClickListener(activity.productClickListener);
											((JshopProductFloorItem) item).setOnCartClickListener(activity.productCartListener);
											break;
										case 11:
											buffer.setCharAt(0, '1');
											((JshopPromotionFloorItem) item).onClickListener =activity.floorClickListener;
											break;
										case 16:
										case 17:
										case 18:
										case 83:
										case 84:
										case 91:
											buffer.setCharAt(4, '1');
											((JshopPromotionFloorItem) item).onClickListener =activity.floorClickListener;
											break;
										case 82:
											buffer.setCharAt(10, '1');
											((JshopPromotionFloorItem) item).onClickListener =activity.floorClickListener;
											break;
										case 131:
											Log.d("JshopMainShopActivity", "==========");
											buffer.setCharAt(18, '1');
											break;
										case 132:
											((JshopHotAreaItem) item).onHotAreaClickListener =activity.hotAreaListener;
											break;
										default:
											break;
										}
										list.add(item);
									}
								}
							}
						}
					}
					// Sent only for open shops, after all floors have set their flags.
					JDMtaUtils.sendCommonData(activity, "Shopid_DecorateParam", buffer.toString(), "", activity,
							activity.homeData.getEventParam(), "", "", "Shop_ShopMain", activity.shopId);
				}
				// Only on a first load with an existing adapter: collapse the scroll and refresh
				// the current home fragment after 50 ms.
				if (activity.firstLoad && activity.viewPager !=null && activity.pagerAdapter !=null){
					activity.collapseScroll();
					Fragment currentFragment =activity.pagerAdapter.currentFragment;
					if (currentFragment instanceof ShopHomeFragment){
						activity.post(new HomeFragmentRefreshRunnable(activity, currentFragment), 50);
					}
				}
				// The adapter is created once. Later loads replace its items, and the adapter is
				// reset and notified only on a first load.
				if (activity.pagerAdapter ==null){
					activity.pagerAdapter =new ShopPagerAdapter(activity.getSupportFragmentManager(), activity.homeData);
					activity.pagerAdapter.setFloorItems(list);
					activity.viewPager.setAdapter(activity.pagerAdapter);
				}else {
					activity.pagerAdapter.setFloorItems(list);
					if (activity.firstLoad){
						activity.pagerAdapter.reset();
						activity.pagerAdapter.notifyDataSetChanged();
					}
				}
				// The tab strip is bound to the pager once, and the intent's target page is
				// selected on first loads only.
				if (activity.tabFragment !=null){
					if (activity.tabFragment.getViewPager() ==null){
						activity.tabFragment.setViewPager(activity.viewPager);
					}
					if (activity.firstLoad){
						activity.tabFragment.selectTargetPage(activity.homeData.intentBean.getTargetPageType());
					}
				}
			}else {
				// A response without shopInfo hides the page.
				activity.coordinatorLayout.setVisibility(View.GONE);
			}
		}
	}

}

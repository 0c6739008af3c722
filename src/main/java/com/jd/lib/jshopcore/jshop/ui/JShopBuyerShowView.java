/*
 * Inflates one layout, finds its views and sends every click to one onClick. bind then loads a
 * FloorEntity: it takes the first parsed product, turns each image URL of the buyer-show comment
 * into a pager page, sets the "n / total" title, picks one of two comment footers and reports a
 * page view. Like and share taps report events, and a like either waits for login or toggles and
 * sends the state at once. Package-visible fields such as currentPosition, animating and
 * isLastPage are shared with the page listener and the posted tasks, which receive this view.
 */
package com.jd.lib.jshopcore.jshop.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.jshopcore.R;
import com.jd.lib.jshopcore.jshop.Entity.BuyerShowComment;
import com.jd.lib.jshopcore.jshop.Entity.FloorEntity;
import com.jd.lib.jshopcore.jshop.Entity.ProductInfoEntity;
import com.jd.lib.jshopcore.jshop.Entity.ShopBriefInfo;
import com.jd.lib.jshopcore.jshop.Entity.TitleLink;
import com.jd.lib.jshopcore.jshop.adapter.BuyerShowPagerAdapter;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.jd.lib.jshopcore.jshop.utils.RefreshCallback;
import com.jd.lib.jshopcore.jshop.utils.SpannableUtils;
import com.jd.lib.jshopcore.mall.utils.ProductDetailLauncher;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * Full-screen viewer for the buyer-show pictures of one dynamic, with a product bar and a
 * like/comment/share footer. Clicks and page-view reporting read activity and shopInfo
 * without null checks, so bind must run first.
 */
public class JShopBuyerShowView extends LinearLayout implements View.OnClickListener {
	/**
	 * Index of the picture in view, set by bind and used as the lookup key in getHeightRatio and
	 * as the target in refreshState.
	 */
	int currentPosition = 0;
	ProductInfoEntity product;
	BuyerShowComment comment;
	/**
	 * Keeps playIntroAnimation from starting again until refreshState clears it.
	 */
	boolean animating = false;
	public boolean locked = false;
	public int initialPosition = 0;
	/**
	 * Set when a like had to wait for login.
	 */
	public boolean waitingLogin = false;
	public boolean commentSelected = false;
	/**
	 * When true, refreshState jumps the pager back to currentPosition.
	 */
	boolean isLastPage = false;
	
	BuyerShowPagerAdapter adapter;
	BaseActivity activity;
	Context context;
	ShopBriefInfo shopInfo;
	private View contentView;
	private View headerView;
	private View buyerHeadView;
	private View footerView;
	private JShopBuyShowViewPager viewPager;
	FloorEntity dynamic;
	TextView titleText;
	TextView productNameText;
	TextView productPriceText;
	TextView buyButton;
	private TextView inputText;
	private View toCommentView;
	private View zanView;
	private View shareView;
	private TextView zanNumText;
	private TextView commentNumText;
	private View productView;
	private View commentType1Layout;
	private ImageView closeButton;
	private View commentType2Layout;
	private TextView noCommentZanNumText;
	private View noCommentLayout;
	private TitleLink shareConfig;
	private View dyShareView;

	private RefreshCallback listener;

	public JShopBuyerShowView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * dynamic stored here is replaced by whatever bind receives.
	 */
	public JShopBuyerShowView(Context context, FloorEntity model) {
		super(context);
		this.dynamic = model;
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		// Inflated without a parent, so it gets its match-parent params when added on the next
		// lines.
		View contentView = LayoutInflater.from(context).inflate(R.layout.jshop_buyer_show_layout, null);
		this.contentView = contentView;
		addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		headerView = contentView.findViewById(R.id.jshop_buyer_show_header);
		RelativeLayout.LayoutParams headerParams = (RelativeLayout.LayoutParams) headerView.getLayoutParams();
		// The header moves down by PriceUtils.getTopOffset, and the pager gets the same top margin
		// plus 49dp at the bottom for the footer, which are the numbers getHeightRatio subtracts.
		headerParams.setMargins(0, PriceUtils.getTopOffset(context), 0, 0);

		buyerHeadView = contentView.findViewById(R.id.jshop_buyer_head);
		footerView = contentView.findViewById(R.id.jshop_buyer_show_footer);

		titleText = (TextView) contentView.findViewById(R.id.header_title);
		productView = contentView.findViewById(R.id.jshop_product_view);
		productNameText = (TextView) contentView.findViewById(R.id.jshop_product_name);
		productPriceText = (TextView) contentView.findViewById(R.id.jshop_product_price);
		buyButton = (TextView) contentView.findViewById(R.id.jshop_buy_btn);

		inputText = (TextView) contentView.findViewById(R.id.input_txt);
		toCommentView = contentView.findViewById(R.id.to_comment_view);
		zanView = contentView.findViewById(R.id.comment_zan);
		shareView = contentView.findViewById(R.id.comment_share);
		zanNumText = (TextView) contentView.findViewById(R.id.zan_num);
		commentNumText = (TextView) contentView.findViewById(R.id.comment_num);
		commentType1Layout = contentView.findViewById(R.id.comment_type1_layout);

		closeButton = (ImageView) contentView.findViewById(R.id.header_close_btn);
		commentType2Layout = contentView.findViewById(R.id.comment_type2_layout);
		noCommentLayout = contentView.findViewById(R.id.no_comment_layout);
		noCommentZanNumText = (TextView) contentView.findViewById(R.id.no_comment_zan_num);
		dyShareView = contentView.findViewById(R.id.jshop_dy_share);
		// Both comment footers stay hidden until bind chooses one.
		commentType1Layout.setVisibility(View.GONE);
		commentType2Layout.setVisibility(View.GONE);

		viewPager = (JShopBuyShowViewPager) contentView.findViewById(R.id.jshop_buyer_show_vp);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
		params.setMargins(0, PriceUtils.getTopOffset(context), 0, DPIUtil.dip2px(49));
		viewPager.setOnPageChangeListener(new BuyerShowPageListener(this));

		// The footer, buyer head and comment layouts get this listener too, so they take taps that
		// onClick then ignores, and touches do not fall through to views behind them.
		closeButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		inputText.setOnClickListener(this);
		toCommentView.setOnClickListener(this);
		zanView.setOnClickListener(this);
		shareView.setOnClickListener(this);
		buyerHeadView.setOnClickListener(this);
		footerView.setOnClickListener(this);
		productView.setOnClickListener(this);
		commentType1Layout.setOnClickListener(this);
		commentType2Layout.setOnClickListener(this);
		noCommentLayout.setOnClickListener(this);
		noCommentZanNumText.setOnClickListener(this);
		dyShareView.setOnClickListener(this);
	}

	public final void playIntroAnimation() {
		if (animating == false) {
			animating = true;
			// Nudges the pager 55dp to the left and back over 400 ms. The report task runs at 150
			// ms and the refresh task at 500 ms, just after the nudge ends.
			ObjectAnimator animation = ObjectAnimator.ofFloat(viewPager, "translationX", 0, -DPIUtil.dip2px(55), 0);
			animation.setInterpolator(new AccelerateDecelerateInterpolator());
			animation.setDuration(400);
			animation.start();
			postDelayed(new BuyerShowReportTask(this), 150);
			postDelayed(new BuyerShowRefreshTask(this), 500);
		}
	}

	public final float getHeightRatio() {
		// Default is the area between the top offset and the 49dp footer, divided by the width.
		// For example, height 1920, footer 147px, offset 75 and width 1080 give (1920−147−75)/1080
		// ≈ 1.57. A ratio stored in the adapter for currentPosition overrides this default.
		float deftRatio = (float) (DPIUtil.getAppHeight(activity) - DPIUtil.dip2px(49) - PriceUtils.getTopOffset(activity)) / DPIUtil.getAppWidth(activity);
		return (adapter != null && adapter.aspectRatios.get(currentPosition) != null ? adapter.aspectRatios.get(currentPosition) : deftRatio);
	}
	
	public final void clickClose(){
		if (closeButton != null) {
			// performClick goes through onClick, so closing reaches listener.onRefresh exactly as
			// a tap would.
			closeButton.performClick();
		}
	}

	public final void hideChrome() {
		// hideChrome makes the backdrop fully transparent, and showChrome restores it at alpha
		// 0xcc (about 80% black).
		contentView.setBackgroundColor(Color.parseColor("#00000000"));
		headerView.setVisibility(View.GONE);
		footerView.setVisibility(View.GONE);
	}

	public final void showChrome() {
		contentView.setBackgroundColor(Color.parseColor("#cc000000"));
		headerView.setVisibility(View.VISIBLE);
		footerView.setVisibility(View.VISIBLE);
	}

	public final void setListener(RefreshCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Closing only notifies the listener, and with no listener set the tap does nothing.
		if (v.getId() == R.id.header_close_btn) {
			if (listener != null) {
				listener.onRefresh();
			}
		} else if (v.getId() == R.id.jshop_buy_btn || v.getId() == R.id.jshop_product_view) {
			if (product != null) {
				// The event is reported before the product page opens. A productId that does not
				// parse as a long is caught and printed, and no page opens.
				JDMtaUtils.sendCommonData(activity, "ShopPic_Product", product.productId, "", 
						activity, "" + shopInfo.shopId, "", "", "Shop_PicMain", "" + shopInfo.shopId);
				try {
			          Bundle bundle = new Bundle();
					  bundle.putLong("id",Long.parseLong(product.productId));
					  ProductDetailLauncher.startProductDetailWithPrice(activity, Long.valueOf(Long.parseLong(product.productId)), product.imageUrl, product.name, product.price, null);
				} catch (Exception e) {
					e.printStackTrace();
				}						
			}
		} else if (v.getId() == R.id.to_comment_view) {
			if (dynamic != null) {
				// Both entries open the comment page for this dynamic, and they differ only in the
				// last flag, which is true when the tap comes from the input text.
				PriceUtils.openCommentPage(activity, "", "", "", "", "", dynamic.dynamicId + "", true, false);
			}
		} else if (v.getId() == R.id.input_txt) {
			if (dynamic != null) {
				PriceUtils.openCommentPage(activity, "", "", "", "", "", dynamic.dynamicId + "", true, true);
			}
		} else if (v.getId() == R.id.comment_zan) {
			zanComment(zanNumText);
		} else if (v.getId() == R.id.comment_share) {
			shareDynamic(v);
		} else if (v.getId() == R.id.jshop_buyer_show_header || v.getId() == R.id.comment_type1_layout || v.getId() == R.id.comment_type2_layout) {
			// do nothing
		} else if (v.getId() == R.id.no_comment_layout || v.getId() == R.id.no_comment_zan_num) {
			zanComment(noCommentZanNumText);
		} else if (v.getId() == R.id.jshop_dy_share) {
			shareDynamic(v);
		}
	}

	/**
	 * The parameter chooses which footer counter gets updated. The event value starts with "1" for
	 * a like and "0" for an unlike: unliked dynamic 12 with tag t gives "1_12_t". When the user is
	 * not logged in, BuyerShowPriceTask is handed to the login helper with that counter. When
	 * logged in, the state toggles locally, the count refreshes and the request carries the new
	 * liked value.
	 */
	private void zanComment(TextView zanNumText) {
		JDMtaUtils.sendCommonData(activity, "ShopIndependentDynamicState_ThumbIcon", (dynamic.liked ? "0" : "1") + "_" + dynamic.dynamicId + "_" + dynamic.reportTag, 
				"", activity, "" + shopInfo.shopId, "", "", "MyFollow_ShopIndependentDynamicState", "" + shopInfo.shopId);
		if (!LoginUserBase.hasLogin()) {
			waitingLogin = true;
			LoginUserHelper.getInstance().executeLoginRunnable(activity, new BuyerShowPriceTask(this, zanNumText));
		} else {
			PriceUtils.toggleZanState(dynamic);
			PriceUtils.showZanNum(activity, zanNumText, dynamic, true);
			PriceUtils.requestZan(activity, dynamic.liked, String.valueOf(dynamic.dynamicId), dynamic.zanParam, shopInfo.venderId);
		}
	}

	private void shareDynamic(View v) {
		// The view is disabled, and BuyerShowEnableRunnable receives it through activity.post with
		// 1000.
		v.setEnabled(false);
		String title;
		String text;
		String img;
		String url;
		// The dynamic's own share config wins, and string resources supply every field otherwise.
		// The description fills two ShareInfo fields.
		if (shareConfig != null) {
			title = shareConfig.title;
			text = shareConfig.desc;
			img = shareConfig.image;
			url = shareConfig.url;
		} else {
			title = getResources().getString(R.string.jshop_dynamic_share_title);
			text = getResources().getString(R.string.jshop_dynamic_share_content);
			img = getResources().getString(R.string.jshop_dynamic_share_image);
			url = getResources().getString(R.string.jshop_dynamic_share_url);
		}
		ShareInfo shareInfo = new ShareInfo(title, text, text, url, "", "shareFromShop", img, null);
		ShareUtil.panel(activity, shareInfo);
		activity.post(new BuyerShowEnableRunnable(this, v), 1000);
		JDMtaUtils.sendCommonData(activity, "ShopDynamicStateDetail_Share", url + "_1", "", 
				activity, "" + shopInfo.shopId, "", "", "ShopDynamicStateDetail_Main", "" + shopInfo.shopId);
	}

	public final void bind(BaseActivity activity, int initialPosition, FloorEntity dynamic, ShopBriefInfo shopInfo, boolean hiddenCommment,
			String commentStyle) {
		this.activity = activity;
		// Only the first parsed product is used. With none, product is null and the product bar
		// text is cleared.
		ArrayList<ProductInfoEntity> products = ProductInfoEntity.parseList(dynamic.getProductData());
		if (products.size() > 0) {
			this.product = products.get(0);
		} else {
			this.product = null;
			productNameText.setText("");
			productPriceText.setText("");
		}
		this.comment = dynamic.buyerShowComment;
		this.shareConfig = dynamic.shareConfig;
		this.dynamic = dynamic;
		this.shopInfo = shopInfo;
		// Each image URL becomes a ProductInfoEntity holding only imageUrl. With no comment or no
		// URLs, the list is empty and the title reads "n / 0".
		ArrayList<ProductInfoEntity> pictures = new ArrayList<ProductInfoEntity>();
		if (this.comment != null && this.comment.imageUrls != null) {
			for (String imageUrl : this.comment.imageUrls) {
				ProductInfoEntity productInfo = new ProductInfoEntity();
				productInfo.imageUrl = imageUrl;
				pictures.add(productInfo);
			}
		}
		// A new adapter is built on every bind with the listener held now, so setListener has to
		// come before bind for the pages to get it.
		adapter = new BuyerShowPagerAdapter(activity, this, pictures, this.listener);
		viewPager.setAdapter(adapter);
		this.currentPosition = initialPosition;
		this.initialPosition = initialPosition;
		// For example, initialPosition 2 with 5 pictures jumps straight to the third page and sets
		// the title "3 / 5".
		this.viewPager.setCurrentItem(initialPosition, false);
		this.titleText.setText((initialPosition + 1) + " / " + pictures.size());
		// A null product throws on these lines. The exception is caught, so the product bar keeps
		// the text cleared above.
		try {
			buyButton.setTag(product);
			productNameText.setText(product.name);
			productPriceText.setText(SpannableUtils.applySizeSpanDip(context.getString(R.string.product_jd_price_label) + " " + product.price, 14));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// hiddenCommment hides both footers. Style "1" shows type 1 with like and comment counts.
		// Any other value, null included, shows type 2 with only the like count.
		if (hiddenCommment) {
			commentType1Layout.setVisibility(View.GONE);
			commentType2Layout.setVisibility(View.GONE);
		} else if ("1".equals(commentStyle)) {
			commentType1Layout.setVisibility(View.VISIBLE);
			commentType2Layout.setVisibility(View.GONE);
			PriceUtils.showZanNum(activity, this.zanNumText, dynamic, true);
			PriceUtils.showCommentNum(activity, this.commentNumText, dynamic, true);
		} else {
			commentType2Layout.setVisibility(View.VISIBLE);
			commentType1Layout.setVisibility(View.GONE);
			PriceUtils.showZanNum(activity, noCommentZanNumText, dynamic, true);
		}

		this.sendPagePv();
	}

	/** After the look-more page opened the dynamic's page: back to the last picture, and the hint may play again. */
	static void refreshState(JShopBuyerShowView view) {
		view.animating = false;
		if (view.isLastPage) {
			// Jumps without animation.
			view.viewPager.setCurrentItem(view.currentPosition, false);
		}
	}

	public final int getCurrentPosition() {
		return this.currentPosition;
	}

	public final void sendPagePv() {
		// The page key is shopId_productId. shopInfo must be set; nothing is sent without a product.
		if (product == null) {
			return;
		}
		JDMtaUtils.sendPagePv(activity, activity, shopInfo.shopId + "_" + product.productId, "Shop_PicMain", "" + shopInfo.shopId);
	}
	
	public final void restorePosition() {
		if (viewPager != null) {
			// Scrolls back, with animation, to the picture passed to bind.
			viewPager.setCurrentItem(initialPosition, true);
		}
	}
}

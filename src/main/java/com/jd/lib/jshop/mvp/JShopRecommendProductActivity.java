/*
 * Shows a recommended-ware list as a two-column grid with a header banner on top and a loading
 * footer at the end, and feeds it from ProductPresenter. onCreate wires the grid, the title bar
 * and the back-to-top button, then attaches the presenter, hands it the intent and starts the
 * first load. The presenter answers through showWares, showEmpty, showError, onPageLoaded and the
 * two header setters. Each of these writes the WareAdapter's public fields and calls
 * notifyDataSetChanged, so the adapter's fields are the state the screen draws from. The title-bar
 * message badge is asked for on resume and painted through showMessageRedInfo.
 */
package com.jd.lib.jshop.mvp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.ui.JShopProductImageView;
import com.jd.lib.jshop.mvp.bean.PageInfo;
import com.jd.lib.jshop.mvp.bean.WareInfo;
import com.jd.lib.jshop.mvp.navigation.ProductNavigator;
import com.jd.lib.jshop.mvp.presenter.ProductPresenter;
import com.jd.lib.jshopcore.jshop.Entity.StockStatus;
import com.jd.lib.jshopcore.jshop.ui.JshopSamsPriceView;
import com.jd.lib.jshopcore.jshop.utils.ErrorViewHelper;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.jd.lib.jshopcore.jshop.utils.ProductStatusViewUtils;
import com.jd.lib.jshopcore.jshop.utils.SpannableUtils;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.messagecenter.view.NewMessageRedInfo;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.JumpMessageActivityUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 精品推荐页
 */
public class JShopRecommendProductActivity extends MvpBaseActivity<ProductPresenter, ProductNavigator>
		implements NewMessageRedInfo.Listener {

	private TextView titleView;
	RecyclerView recyclerView;
	private View contentView;
	private RelativeLayout stateContainer;
	/**
	 * Created once in onCreate and read by the span lookup, showError and every presenter
	 * callback, so it must exist before any of them runs.
	 */
	WareAdapter adapter;
	GridLayoutManager layoutManager;
	SimpleDraweeView backToTopView;
	/**
	 * Created lazily by whichever of showEmpty or showError runs first, then reused by both, each
	 * overwriting the texts, icon and button visibility.
	 */
	private ErrorViewHelper emptyViewHelper = null;
	/**
	 * Holds the last badge info that showMessageRedInfo received, including null.
	 */
	NewMessageRedInfo messageRedInfo = null;
	private View.OnClickListener messageCenterListener = new MessageCenterClickListener(this);// 消息中心
	View.OnClickListener retryListener = new RetryClickListener(this);
	/**
	 * Starts true so the first onResume of a logged-in user requests the badge; onResume clears it
	 * and onPause sets it again.
	 */
	public boolean needsMessageRefresh = true;

	@Override
	protected ProductNavigator createNavigator() {
		return new ProductNavigator();
	}

	@Override
	protected ProductPresenter createPresenter() {
		return new ProductPresenter();
	}

	// shows the message count or red dot of the given badge info, or hides both
	static void showMessageRedInfo(JShopRecommendProductActivity activity, NewMessageRedInfo redInfo) {
		// The info is stored before it is checked, so a null info also replaces the stored one and
		// then reaches clearMessageBadge below.
		activity.messageRedInfo = redInfo;
		if (redInfo != null) {
			View pointView = activity.findViewById(com.weltetia.common.R.id.title_right_img_point);
			TextView pointText = activity.findViewById(com.weltetia.common.R.id.title_right_number_point);
			// A count is shown only when showNumber is set and num is positive; a zero or negative
			// num falls through to the red-dot check.
			if (redInfo.showNumber && redInfo.num > 0) {
				pointView.setVisibility(View.GONE);
				pointText.setVisibility(View.VISIBLE);
				int num = redInfo.num;
				String numText;
				// Counts above 99 are capped, e.g. num 150 becomes "99+" while num 42 stays "42".
				if (num > 99) {
					numText = "99+";
				} else {
					numText = String.valueOf(num);
				}
				pointText.setText(numText);
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pointText.getLayoutParams();
				// The right margin shrinks as the text widens: one character gets 11dp, two get
				// 9dp, three ("99+") get 6dp, so "7" uses 11dp and "99+" uses 6dp.
				if (numText.length() == 1) {
					layoutParams.rightMargin = DPIUtil.dip2px(11.0F);
				} else if (numText.length() == 2) {
					layoutParams.rightMargin = DPIUtil.dip2px(9.0F);
				} else if (numText.length() == 3) {
					layoutParams.rightMargin = DPIUtil.dip2px(6.0F);
				}
				pointText.setLayoutParams(layoutParams);
				// Early returns mean the badge is cleared only for a null info, or when neither
				// a positive number nor a red dot applies.
				return;
			}
			if (redInfo.showRedDot) {
				pointView.setVisibility(View.VISIBLE);
				pointText.setVisibility(View.GONE);
				return;
			}
		}
		activity.clearMessageBadge();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView = findViewById(com.weltetia.common.R.id.titleText);
		recyclerView = findViewById(R.id.recycler_view);
		contentView = findViewById(R.id.content_layout);
		stateContainer = findViewById(R.id.state_container);
		backToTopView = findViewById(R.id.back_to_top);
		// The adapter starts with a null list, so the grid first shows only the header and footer
		// rows.
		adapter = new WareAdapter(this);
		recyclerView.setAdapter(adapter);
		// Two spans per row; RecommendSpanSizeLookup reads this span count back for the full-width
		// header and footer rows.
		layoutManager = new GridLayoutManager(this, 2);
		layoutManager.setSpanSizeLookup(new RecommendSpanSizeLookup(this));
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addItemDecoration(new ProductItemDecoration(this));
		recyclerView.addOnScrollListener(new ProductScrollListener(this));

		//setup title
		titleView.setText("精品推荐");
		setTitleBack(findViewById(com.weltetia.common.R.id.title_back));
		RelativeLayout messageCenter = findViewById(com.weltetia.common.R.id.message_center);
		ImageView messageImg = findViewById(com.weltetia.common.R.id.title_message_img);
		messageCenter.setVisibility(View.VISIBLE);
		messageImg.setVisibility(View.VISIBLE);
		messageImg.setImageResource(R.drawable.title_message_icon);
		messageCenter.setOnClickListener(messageCenterListener);

		// The back-to-top button starts invisible, and BackToTopClickListener hides it again after
		// each jump to the top.
		backToTopView.setVisibility(View.INVISIBLE);
		backToTopView.setOnClickListener(new BackToTopClickListener(this));

		// The view is attached before handleIntent and loadWares, and shopId is read only after
		// both have run.
		getPresenter().attachView(this);
		getPresenter().handleIntent(getIntent());
		getPresenter().loadWares();
		setShopId(getPresenter().shopId);
		setPageId("Shop_RecommendMain");
	}

	@Override
	protected int createLayout() {
		return R.layout.recommend_product_activity;
	}

	// no wares
	public final void showEmpty() {
		// Lazy creation here and in showError means both states share one helper inside
		// stateContainer.
		if (emptyViewHelper == null) {
			emptyViewHelper = new ErrorViewHelper(this, stateContainer);
		}
		// No listener is passed and the action button is hidden, so the empty state offers no
		// retry.
		emptyViewHelper.showEmptyView(null).setVisibility(View.VISIBLE);//no listener
		emptyViewHelper.setTexts(getString(R.string.recommend_empty_title),
				getString(R.string.recommend_empty_desc),
				"");
		emptyViewHelper.setIconResource(com.weltetia.common.R.drawable.y_04);
		emptyViewHelper.actionButton.setVisibility(View.GONE);
		stateContainer.setVisibility(View.VISIBLE);
		contentView.setVisibility(View.GONE);
	}//showEmpty()

	// load failed
	public final void showError() {
		// With no wares on screen, the failure replaces the grid with a retry view; once wares
		// exist, the failure only changes the footer text.
		if (adapter.wares == null || adapter.wares.size() <= 0) {//首屏加载失败
			if (emptyViewHelper == null) {
				emptyViewHelper = new ErrorViewHelper(this, stateContainer);
			}
			emptyViewHelper.showEmptyView(retryListener).setVisibility(View.VISIBLE);
			emptyViewHelper.setTexts(getString(R.string.load_error_title),
					getString(R.string.load_error_desc),
					"");
			emptyViewHelper.setIconResource(com.weltetia.common.R.drawable.y_03);
			emptyViewHelper.actionButton.setVisibility(View.VISIBLE);
			stateContainer.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.GONE);
		}else{
			// loading stays true so the footer remains visible, and hasMore false hides its
			// progress bar, leaving just the failure text.
			adapter.loading = true;
			adapter.hasMore = false;
			adapter.loadingText = "加载失败";
			adapter.notifyDataSetChanged();
		}
	}

	// wares data
	public final void showWares(final List<WareInfo> wares) {
		stateContainer.setVisibility(View.GONE);
		contentView.setVisibility(View.VISIBLE);
		// A null list keeps the wares already shown, and the same list instance is not reassigned;
		// either way the grid is redrawn.
		if (wares != null && wares != adapter.wares) {
			adapter.wares = wares;
		}

		// The header row stays hidden until the first showWares call turns this on.
		adapter.showHeader = true;
		adapter.notifyDataSetChanged();
	}

	public final void setHeaderText(String headerText) {
		adapter.headerText = headerText;
		adapter.notifyDataSetChanged();
	}

	public final void setHeaderImage(String headerImgUrl) {
		adapter.headerImageUrl = headerImgUrl;
		adapter.notifyDataSetChanged();
	}

	final void clearMessageBadge() {
		View pointView = findViewById(com.weltetia.common.R.id.title_right_img_point);
		TextView pointText = findViewById(com.weltetia.common.R.id.title_right_number_point);

		pointView.setVisibility(View.GONE);
		pointText.setVisibility(View.GONE);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Set on every pause, so each later resume asks for the badge once more.
		needsMessageRefresh = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The badge is asked for only for a logged-in user.
		if (LoginUserBase.hasLogin()) {
			// Together with onPause this requests the badge once per resume;
			// NewMessageRedInfo.request is given this activity as its listener.
			if (needsMessageRefresh) {
				needsMessageRefresh = false;
				NewMessageRedInfo.request(this);
			}
		}
	}

	@Override
	public void onRedInfo(NewMessageRedInfo redInfo) {
		// The info is not handled inside the callback; it is deferred through post to
		// RedInfoRunnable.
		post(new RedInfoRunnable(this, redInfo));
	}

	public final void onPageLoaded(boolean ret, PageInfo pageInfo) {
		// For a successful page with info, hasNext true shows the progress bar with the loading
		// text, and false shows the end text without it; a null pageInfo leaves the footer as it
		// was.
		if (ret) {
			//any data
			if (pageInfo != null) {
				adapter.loading = true;
				adapter.hasMore = pageInfo.hasNext;
				adapter.loadingText = pageInfo.hasNext ? "加载中" : "没有更多了";
				adapter.notifyDataSetChanged();
			}
		}else{
			// A failed page hides the footer container entirely, since the bind step ties its
			// visibility to loading.
			adapter.loading = false;
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Lays out row 0 as the header, the last row as the footer and every row between as a ware,
	 * with ware index equal to the row minus one.
	 */
	public final class WareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		public List<WareInfo> wares;
		private Context context;
		private JDDisplayImageOptions imageOptions = JDDisplayImageOptions
				                                             .createSimple().bitmapConfig(Bitmap.Config.RGB_565);
		public String loadingText = "加载中...";
		public boolean hasMore = true;
		public boolean loading = false;
		public boolean showHeader = false;
		public String headerImageUrl = "";
		public String headerText = "";

		public WareAdapter(Context context) {
			this.context = context;
			wares = null;
		}

		@Override
		public final int getItemViewType(int position) {
			// Type 2 is the header, 1 the footer, 0 a ware. With 3 wares the count is 5, so row 0
			// is the header, row 4 the footer and rows 1 to 3 are wares; with a null list the
			// count is 2, giving rows 0 and 1 as header and footer.
			int type = 0;

			if (position == 0) {
				type = 2;
			} else if (position > 0 && position == getItemCount() - 1) {// foot
				type = 1;
				if (Log.D) {
					Log.d("WareAdapter", "getItemViewType:" + String.format("%d->FOOT", position));
				}
			} else {
				if (Log.D) {
					Log.d("WareAdapter", "getItemViewType:" + String.format("%d->WARE", position));
				}
			}

			return type;
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
			RecyclerView.ViewHolder viewHolder = null;

			if (viewType == 2) {//header
				viewHolder = new HeaderViewHolder(LayoutInflater.from(context)
						.inflate(R.layout.recommend_product_header, parent, false));
			} else if (viewType == 1) {//loading
				if (Log.D) {
					Log.d("WareAdapter", "onCreateViewHolder:" + String.format("%d:->LoadingVH", viewType));
				}

				// The footer is inflated with no parent and centred; LoadingViewHolder binds its
				// text and progress bar.
				LinearLayout view = (LinearLayout) ImageUtil.inflate(context,
						R.layout.loading_footer, null);
				view.setGravity(Gravity.CENTER);
				viewHolder = new LoadingViewHolder(view);
			} else {//ware
				if (Log.D) {
					Log.d("WareAdapter", "onCreateViewHolder:" + String.format("%d:->WareVH", viewType));
				}

				viewHolder = new WareViewHolder(LayoutInflater.from(context)
						.inflate(R.layout.recommend_product_item, parent, false));
			}

			return viewHolder;
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
			if (holder instanceof WareViewHolder) {//wares
				if (Log.D) {
					Log.d("WareAdapter", "onBindViewHolder:" + String.format("%d:->WareVH", position));
				}

				WareViewHolder wareVH = (WareViewHolder) holder;
				// Rows are offset by the header, so row 1 reads wares[0]; this row is only reached
				// when wares holds at least position items.
				final WareInfo ware = wares.get(position - 1);

				wareVH.ware = ware;
				// The stored index excludes the header and is what onClick passes to the
				// presenter.
				wareVH.position = position - 1;
				StockStatus stockStatus;

				if (ware != null) {
					// The stock status built here styles the name, the image and both price views
					// further down.
					stockStatus = StockStatus.of(ware.isUnderCarriage, ware.stock);
					wareVH.nameText.setText(ware.wareName);
					JDImageUtils.displayImage(ware.imgPath, wareVH.productImage, imageOptions);

					CharSequence price;

					// A valid price becomes "¥" plus the price sized 18dip, then the first
					// character (the ¥) is shrunk to 10dp; if building the span throws, the price
					// text is null.
					if (PriceUtils.isPriceValue(ware.jdPrice)) {
						try {
							Spannable spannable = SpannableUtils.applySizeSpanDip("¥" + ware.jdPrice, 18);
							price = spannable;
							spannable.setSpan(new AbsoluteSizeSpan(DPIUtil.dip2px(10)), 0, 1,
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						} catch (Exception e) {
							price = null;
							e.printStackTrace();
						}
					} else {
						price = ware.jdPrice;
					}

					//price
					if (TextUtils.isEmpty(ware.spPrice)) {
						wareVH.samsPriceView.setVisibility(View.GONE);//完全看不到
						wareVH.priceText.setVisibility(View.VISIBLE);
						wareVH.priceText.setText(price);
					} else {
						wareVH.samsPriceView.setVisibility(View.VISIBLE);
						wareVH.priceText.setVisibility(View.GONE);//完全看不到
						wareVH.samsPriceView.setPrices(price, context.getString
								(R.string.sams_price_format, ware.spPrice));

					}
				} else {
					// A null ware is shown as in stock with blank texts and an empty image URL, so
					// a recycled holder does not keep the previous ware's content.
					stockStatus = StockStatus.INSTOCK;
					JDImageUtils.displayImage("", wareVH.productImage);
					wareVH.samsPriceView.setVisibility(View.GONE);//完全看不到
					wareVH.priceText.setVisibility(View.VISIBLE);
					wareVH.priceText.setText("");
					wareVH.nameText.setText("");
				}

				// The status colouring runs after both branches, so even a null ware gets the
				// in-stock styling.
				ProductStatusViewUtils.setTextViewStatusWithColor(wareVH.nameText, stockStatus, context.getResources().getColor(R.color.ware_name_color));
				wareVH.productImage.setStockStatus(stockStatus);

				ProductStatusViewUtils.setTextViewStatusWithColor(wareVH.priceText, stockStatus, context.getResources().getColor(R.color.ware_price_color));
				ProductStatusViewUtils.setSamsPriceStatus(wareVH.samsPriceView, stockStatus);
			} else if (holder instanceof LoadingViewHolder) {
				if (Log.D) {
					Log.d("WareAdapter", "onBindViewHolder:" + String.format("%d:->LoadingVH", position));
				}

				LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
				// The footer container follows loading and the progress bar follows hasMore, the
				// two flags set by onPageLoaded and showError.
				loadingViewHolder.loadingContainer.setVisibility(loading ? View.VISIBLE : View.GONE);
				// A tap on the footer asks for the next page again (after a failure).
				loadingViewHolder.loadingContainer.setEnabled(true);
				loadingViewHolder.footerText.setText(loadingText);
				loadingViewHolder.progressBar.setVisibility(hasMore ? View.VISIBLE : View.GONE);
			} else if (holder instanceof HeaderViewHolder) {
				HeaderViewHolder header = (HeaderViewHolder) holder;
				String headerImgUrl = headerImageUrl;
				String headerTitle = headerText;

				// The header row is gone until showHeader is set by showWares; the image and title
				// bind from whatever the setters last stored, empty by default.
				header.rootView.setVisibility(showHeader ? View.VISIBLE : View.GONE);
				JDImageUtils.displayImage(headerImgUrl, header.headerImage, imageOptions);
				header.headerTitle.setText(headerTitle);
			}
		}

		@Override
		public final int getItemCount() {
			int count = 0;

			// Total rows are the wares plus one header plus one footer, which getItemViewType and
			// onBindViewHolder rely on.
			if (wares != null) {
				count += wares.size();
			}
			count += 1;
			count += 1;

			if (Log.D) {
				Log.d("WareAdapter", "getItemCount:" + String.format("count:%d", count));
			}

			return count;
		}

		final class WareViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

			WareInfo ware;
			int position;

			JShopProductImageView productImage;
			TextView nameText;
			TextView priceText;
			JshopSamsPriceView samsPriceView;

			public WareViewHolder(final View itemView) {
				super(itemView);
				productImage = itemView.findViewById(R.id.product_image);
				nameText = itemView.findViewById(R.id.product_name);
				priceText = itemView.findViewById(R.id.product_price);
				samsPriceView = itemView.findViewById(R.id.sams_price_view);

				ViewGroup.LayoutParams layoutParams = productImage.getLayoutParams();

				// The image is square and half of the screen width less 3dp, e.g. a 1080px screen
				// at density 3 gives (1080 - 9) / 2 = 535px with integer division.
				layoutParams.width = (DPIUtil.getWidth() - DPIUtil.dip2px(3)) / 2;
				layoutParams.height = layoutParams.width;

				productImage.setLayoutParams(layoutParams);
				itemView.setOnClickListener(this);
			}

			@Override
			public final void onClick(View v) {
				// A holder bound to a null ware ignores taps.
				if (ware == null) {
					return;
				}
				// The detail page opens first, then the presenter is given the ware id and the
				// header-free index.
				ProductNavigator.openWareDetail(context, ware);
				getPresenter().onWareClick(ware.wareId, position);
			}
		}

		final class HeaderViewHolder extends RecyclerView.ViewHolder {

			View rootView;
			public SimpleDraweeView headerImage;
			public TextView headerTitle;

			public HeaderViewHolder(View itemView) {
				super(itemView);
				rootView = itemView;
				headerImage = itemView.findViewById(R.id.header_image);
				headerTitle = itemView.findViewById(R.id.header_title);
			}
		}

		final class LoadingViewHolder extends RecyclerView.ViewHolder {

			View loadingContainer;
			TextView footerText;
			View progressBar;

			public LoadingViewHolder(View itemView) {
				super(itemView);
				loadingContainer = itemView;
				footerText = itemView.findViewById(R.id.footer_text);
				footerText.setMinHeight(DPIUtil.dip2px(34));
				progressBar = itemView.findViewById(R.id.progress_bar);
				// Each footer row gets its own load-more click listener bound to the outer
				// activity.
				itemView.setOnClickListener(new LoadMoreClickListener(JShopRecommendProductActivity.this));
			}
		}
	}

	// 消息中心
	static final class MessageCenterClickListener implements View.OnClickListener {
		final JShopRecommendProductActivity activity;

		MessageCenterClickListener(JShopRecommendProductActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View v) {
			JumpMessageActivityUtil.jumpToMessageCenter(activity);
		}
	}

	// the first page again, after it failed
	static final class RetryClickListener implements View.OnClickListener {
		final JShopRecommendProductActivity activity;

		RetryClickListener(JShopRecommendProductActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View v) {
			// Retry repeats the same first load that onCreate starts.
			activity.getPresenter().loadWares();
		}
	}

	// the header and the footer take the whole row, each ware one of its two spans
	static final class RecommendSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
		final JShopRecommendProductActivity activity;

		RecommendSpanSizeLookup(JShopRecommendProductActivity activity) {
			this.activity = activity;
		}

		@Override
		public final int getSpanSize(int position) {
			// Only ware rows (type 0) take one span; header and footer take the layout manager's
			// span count, two here, so each ware fills half a row.
			return activity.adapter.getItemViewType(position) == 0 ? 1 : activity.layoutManager.getSpanCount();
		}
	}

	static final class BackToTopClickListener implements View.OnClickListener {
		final JShopRecommendProductActivity activity;

		BackToTopClickListener(JShopRecommendProductActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View v) {
			// The jump to row 0 is immediate, and the button is hidden right after it.
			activity.recyclerView.scrollToPosition(0);
			activity.backToTopView.setVisibility(View.INVISIBLE);
		}
	}
}

package com.jd.lib.bundle_jshop.mvp;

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
import com.jd.lib.bundle_jshop.R;
import com.jd.lib.bundle_jshop.app.mall.utils.LoginHelper;
import com.jd.lib.bundle_jshop.jshop.Entity.StockStatus;
import com.jd.lib.bundle_jshop.jshop.BadgeListener;
import com.jd.lib.bundle_jshop.jshop.ui.JShopProductImageView;
import com.jd.lib.bundle_jshop.jshop.ui.JshopSamsPriceView;
import com.jd.lib.bundle_jshop.jshop.utils.EmptyViewHelper;
import com.jd.lib.bundle_jshop.jshop.utils.TextSpanUtils;
import com.jd.lib.bundle_jshop.jshop.utils.PriceUtils;
import com.jd.lib.bundle_jshop.jshop.utils.StockViewUtils;
import com.jd.lib.bundle_jshop.mvp.navigator.RecommendProductNavigator;
import com.jd.lib.bundle_jshop.mvp.bean.PageInfo;
import com.jd.lib.bundle_jshop.mvp.bean.WareInfo;
import com.jd.lib.bundle_jshop.mvp.presenter.RecommendProductPresenter;
import com.jd.lib.bundle_jshop.mvp.view.RecommendProductView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.message.PersonalMessageChannel;
import com.weltetia.common.message.PersonalMessageManager;
import com.weltetia.common.message.PersonalMessageObserver;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.List;
import java.util.Map;

/**
 * 精品推荐页
 */
public class JShopRecommendProductActivity extends MvpBaseActivity<RecommendProductPresenter, RecommendProductNavigator>
		implements RecommendProductView, PersonalMessageObserver {

	private TextView titleView;
	RecyclerView recyclerView;
	private View contentView;
	private RelativeLayout stateContainer;
	WareAdapter adapter;
	GridLayoutManager layoutManager;
	SimpleDraweeView backToTopView;
	private EmptyViewHelper emptyViewHelper = null;
	BadgeListener badgeListener;
	PersonalMessageChannel messageChannel = null;
	private View.OnClickListener messageCenterListener = new MessageCenterClickListener(this);// 消息中心
	View.OnClickListener retryListener = new RetryClickListener(this);
	public boolean needsMessageRefresh = true;

	@Override
	protected BaseNavigator createNavigator() {
		return new RecommendProductNavigator();
	}

	@Override
	protected BasePresenter createPresenter() {
		return new RecommendProductPresenter();
	}

	// shows the message count or red dot of the given channel, or hides both
	void updateMessageBadge(PersonalMessageChannel channel) {
		messageChannel = channel;
		if (channel != null) {
			View pointView = findViewById(com.weltetia.common.R.id.title_right_img_point);
			TextView pointText = findViewById(com.weltetia.common.R.id.title_right_number_point);
			if (channel.isShowNumber() && channel.num > 0) {
				pointView.setVisibility(View.GONE);
				pointText.setVisibility(View.VISIBLE);
				// Counts above 99 are capped to "99+", so the text is never longer than 3
				// characters.
				int num = messageChannel.num;
				String numText;
				if (num > 99) {
					numText = "99+";
				} else {
					numText = String.valueOf(num);
				}
				pointText.setText(numText);
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pointText.getLayoutParams();
				// Longer text gets a smaller right margin: 1 char 11dp, 2 chars 9dp, 3 chars 6dp.
				if (numText.length() == 1) {
					layoutParams.rightMargin = DPIUtil.dip2px(11.0F);
				} else if (numText.length() == 2) {
					layoutParams.rightMargin = DPIUtil.dip2px(9.0F);
				} else if (numText.length() == 3) {
					layoutParams.rightMargin = DPIUtil.dip2px(6.0F);
				}
				pointText.setLayoutParams(layoutParams);
				if (badgeListener != null) {
					badgeListener.setMessageNum(channel.num);
				}
				// Early returns mean the badge is cleared only for a null channel, or when neither
				// a positive number nor a red dot applies.
				return;
			}
			// A number badge with a count of 0 falls through to the red dot check.
			if (channel.isShowRedDot()) {
				pointView.setVisibility(View.VISIBLE);
				pointText.setVisibility(View.GONE);
				if (badgeListener != null) {
					badgeListener.setRedDotVisible(true);
				}
				return;
			}
		}
		clearMessageBadge();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView = findViewById(com.weltetia.common.R.id.titleText);
		recyclerView = findViewById(R.id.recycler_view);
		contentView = findViewById(R.id.content_layout);
		stateContainer = findViewById(R.id.state_container);
		backToTopView = findViewById(R.id.back_to_top);
		adapter = new WareAdapter(this);
		recyclerView.setAdapter(adapter);
		// Two spans per row; span sizes per position come from RecommendSpanSizeLookup.
		layoutManager = new GridLayoutManager(this, 2);
		layoutManager.setSpanSizeLookup(new RecommendSpanSizeLookup(this));
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addItemDecoration(new GridSpaceDecoration(this));
		recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));

		//setup title
		titleView.setText("精品推荐");
		setTitleBack(findViewById(com.weltetia.common.R.id.title_back));
		RelativeLayout messageCenter = findViewById(com.weltetia.common.R.id.message_center);
		ImageView messageImg = findViewById(com.weltetia.common.R.id.title_message_img);
		messageCenter.setVisibility(View.VISIBLE);
		messageImg.setVisibility(View.VISIBLE);
		messageImg.setImageResource(R.drawable.title_message_icon);
		messageCenter.setOnClickListener(messageCenterListener);

		backToTopView.setVisibility(View.INVISIBLE);
		backToTopView.setOnClickListener(new BackToTopClickListener(this));

		// attachView comes first so the view is attached before the intent is handled and the
		// first load starts.
		getPresenter().attachView(this);
		getPresenter().handleIntent(getIntent());
		getPresenter().loadWares();
		// shopId is read only after handleIntent has run.
		setShopId(getPresenter().shopId);
		setPageId("Shop_RecommendMain");
	}

	@Override
	protected int createLayout() {
		return R.layout.recommend_product_activity;
	}

	// progress common
	@Override
	public void showProgress() {
	}

	// progress common
	@Override
	public void hideProgress() {
	}

	// toast common
	@Override
	public void showToast(String tips) {
		ToastUtils.showToast(tips);
	}

	@Override
	public boolean isRetain() {
		return false;
	}

	// no wares
	@Override
	public final void showEmpty() {
		if (emptyViewHelper == null) {
			emptyViewHelper = new EmptyViewHelper(this, stateContainer);
		}
		emptyViewHelper.setButtonListener(null);//no listener
		emptyViewHelper.setTexts(getString(R.string.recommend_empty_title),
				getString(R.string.recommend_empty_desc),
				"");
		emptyViewHelper.setIcon(com.weltetia.common.R.drawable.y_04);
		emptyViewHelper.button.setVisibility(View.VISIBLE);
		stateContainer.setVisibility(View.VISIBLE);
		contentView.setVisibility(View.GONE);
	}//showEmpty()

	// load failed
	@Override
	public final void showError() {
		// Failure with nothing shown yet replaces the page with the retry state; otherwise the
		// list stays and only the footer reports the failure.
		if (adapter.wares == null || adapter.wares.size() <= 0) {//首屏加载失败
			if (emptyViewHelper == null) {
				emptyViewHelper = new EmptyViewHelper(this, stateContainer);
			}
			View button = emptyViewHelper.setButtonListener(retryListener);
			emptyViewHelper.setTexts(getString(R.string.load_error_title),
					getString(R.string.load_error_desc),
					"");
			emptyViewHelper.setIcon(com.weltetia.common.R.drawable.y_03);
			button.setVisibility(View.VISIBLE);
			stateContainer.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.GONE);
		}else{
			// loading keeps the footer visible, and hasMore = false hides its progress bar so only
			// the failure text shows.
			adapter.loading = true;
			adapter.hasMore = false;
			adapter.loadingText = "加载失败";
			adapter.notifyDataSetChanged();
		}
	}

	// wares data
	@Override
	public final void showWares(final List<WareInfo> wares) {
		stateContainer.setVisibility(View.GONE);
		contentView.setVisibility(View.VISIBLE);
		// A null list keeps the current wares; the adapter is refreshed either way, so the same
		// list reference also gets redrawn.
		if (wares != null && wares != adapter.wares) {
			adapter.wares = wares;
		}

		adapter.showHeader = true;
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void setHeaderText(String headerText) {
		adapter.headerText = headerText;
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void setHeaderImage(String headerImgUrl) {
		adapter.headerImageUrl = headerImgUrl;
		adapter.notifyDataSetChanged();
	}

	final void clearMessageBadge() {
		View pointView = findViewById(com.weltetia.common.R.id.title_right_img_point);
		TextView pointText = findViewById(com.weltetia.common.R.id.title_right_number_point);

		pointView.setVisibility(View.GONE);
		pointText.setVisibility(View.GONE);
		if (null != badgeListener) {
			badgeListener.setRedDotVisible(false);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName())
				.deregisterPersonalMessageObserver(this);
		// Set on every pause, so each later resume requests messages once more.
		needsMessageRefresh = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName())
				.registPersonalMessageObserver(this);
		// Observer registration happens regardless of login; the message request is made only for
		// a logged-in user.
		if (LoginHelper.hasLogin()) {
			if (needsMessageRefresh) {
				needsMessageRefresh = false;
				PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName())
						.requestPersonalMessage(getHttpGroupaAsynPool());
			}
		}
	}

	@Override
	public void onPersonalMessageReceived(Map<String, PersonalMessageChannel> messageChannelMap) {
		// The map is not handled inside the callback; it is deferred through post to
		// MessageDispatchTask.
		post(new MessageDispatchTask(this, messageChannelMap));
	}

	@Override
	public final void onPageLoaded(boolean ret, PageInfo pageInfo) {
		// A failed page hides the footer; a successful page with null pageInfo leaves the footer
		// as it was.
		if (ret) {
			//any data
			if (pageInfo != null) {
				adapter.loading = true;
				adapter.hasMore = pageInfo.hasMore;
				adapter.loadingText = pageInfo.hasMore ? "加载中" : "没有更多了";
				adapter.notifyDataSetChanged();
			}
		}else{
			adapter.loading = false;
			adapter.notifyDataSetChanged();
		}
	}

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
				// Header occupies position 0, so adapter position 1 maps to wares.get(0).
				final WareInfo ware = wares.get(position - 1);

				wareVH.ware = ware;
				// Stored as the index into wares rather than the adapter position, and reported to
				// the presenter on click.
				wareVH.position = position - 1;
				StockStatus stockStatus;

				if (ware != null) {
					stockStatus = StockStatus.of(ware.stockState, ware.stockType);
					wareVH.nameText.setText(ware.name);
					JDImageUtils.displayImage(ware.imageUrl, wareVH.productImage, imageOptions);

					CharSequence price;

					if (PriceUtils.isValidPrice(ware.price)) {
						try {
							// Whole string is sized to 18, then the first character, the "¥", is
							// shrunk to 10dp.
							Spannable spannable = TextSpanUtils.getSizedText("¥" + ware.price, 18);
							price = spannable;
							spannable.setSpan(new AbsoluteSizeSpan(DPIUtil.dip2px(10)), 0, 1,
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						} catch (Exception e) {
							// A failed span build leaves price null, so the price view shows no
							// text.
							price = null;
							e.printStackTrace();
						}
					} else {
						// An invalid price is shown as the raw value, without the currency sign or
						// sizing.
						price = ware.price;
					}

					//price
					if (TextUtils.isEmpty(ware.samsPrice)) {
						wareVH.samsPriceView.setVisibility(View.GONE);//完全看不到
						wareVH.priceText.setVisibility(View.VISIBLE);
						wareVH.priceText.setText(price);
					} else {
						wareVH.samsPriceView.setVisibility(View.VISIBLE);
						wareVH.priceText.setVisibility(View.GONE);//完全看不到
						wareVH.samsPriceView.setPrice(price, context.getString
								(R.string.sams_price_format, ware.samsPrice));

					}
				} else {
					// A null ware still binds a placeholder with empty image and texts, with
					// in-stock styling, so a recycled holder keeps no values from its previous
					// ware.
					stockStatus = StockStatus.INSTOCK;
					JDImageUtils.displayImage("", wareVH.productImage);
					wareVH.samsPriceView.setVisibility(View.GONE);//完全看不到
					wareVH.priceText.setVisibility(View.VISIBLE);
					wareVH.priceText.setText("");
					wareVH.nameText.setText("");
				}

				// Stock colors and styles are applied on every bind after both branches, so
				// recycled holders are always reset to the current ware's status.
				StockViewUtils.applyStockColor(wareVH.nameText, stockStatus, context.getResources().getColor(R.color.ware_name_color));
				wareVH.productImage.setStockStatus(stockStatus);

				StockViewUtils.applyStockColor(wareVH.priceText, stockStatus, context.getResources().getColor(R.color.ware_price_color));
				StockViewUtils.applyStockStyle(wareVH.samsPriceView, stockStatus);
			} else if (holder instanceof LoadingViewHolder) {
				if (Log.D) {
					Log.d("WareAdapter", "onBindViewHolder:" + String.format("%d:->LoadingVH", position));
				}

				LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
				// Footer visibility follows loading, and its progress bar follows hasMore, so "no
				// more" shows text without a spinner.
				loadingViewHolder.loadingContainer.setVisibility(loading ? View.VISIBLE : View.GONE);
				loadingViewHolder.footerText.setText(loadingText);
				loadingViewHolder.progressBar.setVisibility(hasMore ? View.VISIBLE : View.GONE);
			} else if (holder instanceof HeaderViewHolder) {
				HeaderViewHolder header = (HeaderViewHolder) holder;
				String headerImgUrl = headerImageUrl;
				String headerTitle = headerText;

				// Header row stays GONE until showWares sets showHeader.
				header.rootView.setVisibility(showHeader ? View.VISIBLE : View.GONE);
				JDImageUtils.displayImage(headerImgUrl, header.headerImage, imageOptions);
				header.headerTitle.setText(headerTitle);
			}
		}

		/**
		 * Two rows are always added for the header and footer, so an empty or null list still
		 * gives a count of 2; 10 wares give 12.
		 */
		@Override
		public final int getItemCount() {
			int count = 0;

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

				// Square cell half the screen wide minus a 3dp gap, e.g. 1080px wide at density 3:
				// (1080 - 9) / 2 = 535px with integer division.
				layoutParams.width = (DPIUtil.getWidth() - DPIUtil.dip2px(3)) / 2;
				layoutParams.height = layoutParams.width;

				productImage.setLayoutParams(layoutParams);
				itemView.setOnClickListener(this);
			}

			@Override
			public final void onClick(View v) {
				getNavigator().toProductDetail(context, ware);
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
			JDProgressBar progressBar;

			public LoadingViewHolder(View itemView) {
				super(itemView);
				loadingContainer = itemView;
				footerText = itemView.findViewById(R.id.footer_text);
				// Keeps the footer at least 34dp tall even when its text is empty.
				footerText.setMinHeight(DPIUtil.dip2px(34));
				progressBar = itemView.findViewById(R.id.progress_bar);
			}
		}
	}
}

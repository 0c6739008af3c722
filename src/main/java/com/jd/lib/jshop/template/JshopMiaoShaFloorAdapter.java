/*
 * Feeds a ViewPager with pages that each show one ProductPair: a left and a right seckill product,
 * each with name, prices, image and a button styled by the product's status. With looping on and
 * two or more pairs, getCount adds two positions and instantiateItem maps them by modulo, so the
 * first page repeats the last pair and the last page repeats the first. Container clicks open
 * product details and report the click. Button clicks go to SeckillClickListener, which, by the
 * bound status, opens details, starts the login-gated subscribe or cancel chain, or opens the
 * promotion view. Several paths cast the context to specific classes.
 */
package com.jd.lib.jshop.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshopcore.jshop.Entity.JshopMiaoShaFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopProduct;
import com.jd.lib.jshopcore.jshop.Entity.ProductPair;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.utils.ButtonStatus;
import com.jd.lib.jshopcore.jshop.utils.SpannableUtils;
import com.jd.lib.jshopcore.jshop.utils.TagFormatUtils;
import com.jd.lib.jshopcore.mall.utils.LoginController;
import com.jd.lib.jshopcore.mall.utils.MyActivity;
import com.jd.lib.jshopcore.mall.utils.ProductDetailLauncher;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ExceptionDrawable;
import com.weltetia.sdk.utils.DPIUtil;

import org.json.JSONObject;

public final class JshopMiaoShaFloorAdapter extends PagerAdapter {
    String pageTag;
    /**
     * Package-visible because the click listeners, runnables and SubscribeCallback in this package
     * read adapter.context directly to launch screens, show toasts and cast to activities.
     */
    Context context;
    /**
     * Its floorId goes into reportSeckillClick's log tag, so it must be set before a container
     * click is reported.
     */
    public JshopMiaoShaFloorItem floorItem;
    /**
     * Supplies ProductPair items; when null, getCount returns 0 and looping stays off.
     */
    private SeckillDataSource dataSource;
    /**
     * Created by the first loadImage call and reused by all later ones.
     */
    private JDDisplayImageOptions displayOptions;
    /**
     * Side length, in pixels, of the square product images; set in the constructor.
     */
    private int itemWidth;
    /**
     * The requested loop flag; isLoopEnabled also requires two or more items before getCount adds
     * the wrap positions.
     */
    private boolean loopEnabled;
    /**
     * Created by ensurePlaceholders and kept for the adapter's lifetime; each one becomes reusable
     * whenever destroyItem detaches it.
     */
    private View leadingPlaceholder;
    private View trailingPlaceholder;
    /**
     * One params object set on both images of every page, which makes each image an itemWidth
     * square.
     */
    private RelativeLayout.LayoutParams itemLayoutParams = new RelativeLayout.LayoutParams(this.itemWidth,
            this.itemWidth);

    /**
     * View tag key under which loadImage records the last URL it started loading into an image
     * view.
     */
    private static final int imageUrlTagKey = R.id.image_last_url;

    /**
     * The context must be a BaseActivity for the width cast. Placeholders are created here only if
     * the source already holds two or more items; otherwise the next notifyDataSetChanged after it
     * does creates them.
     */
    public JshopMiaoShaFloorAdapter(Context context, boolean loop, SeckillDataSource dataSource,
                                    JshopMiaoShaFloorItem floor) {
        pageTag = "";
        this.context = context;
        this.loopEnabled = loop;
        floorItem = floor;
        this.dataSource = dataSource;
        ensurePlaceholders();
        if (this.context instanceof JShopBaseMainActivity) {
            pageTag = ((JShopBaseMainActivity) this.context).getPageTag();
        }
        // Two image columns share the width left after three 10dp margins: with a 1080px app width
        // and 10dp at 30px, (1080 - 90) / 2 = 495px.
        this.itemWidth = (DPIUtil.getAppWidth((BaseActivity) context) - 3 * DPIUtil.dip2px(10.0F)) / 2;
        // The field's own initializer ran while itemWidth was still 0.
        itemLayoutParams = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
    }

    /**
     * Creates any missing placeholders before the pager re-queries count and pages, since a source
     * that has grown to two items turns looping on, and positions 1 and getCount()-2 may then
     * reuse them.
     */
    @Override
    public void notifyDataSetChanged() {
        ensurePlaceholders();
        super.notifyDataSetChanged();
    }

    /**
     * Example: 3 pairs with looping give 5 positions, 0 to 4; 1 pair gives 1 even with looping; a
     * null source gives 0.
     */
    @Override
    public int getCount() {
        int count = 0;
        if (this.dataSource != null) {
            count = this.dataSource.getItemCount();
            if (isLoopEnabled()) {
                count += 2;
            }
        }
        return count;
    }

    /**
     * Looping counts as off for zero or one item, so a single pair is shown on exactly one page.
     */
    private boolean isLoopEnabled() {
        return dataSource != null && this.loopEnabled && this.dataSource.getItemCount() >= 2;
    }

    /**
     * instantiateItem returns the page view itself as its key, so an identity check is enough.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Only fills missing slots, so existing placeholders are kept across data changes; when
     * looping is off nothing is created.
     */
    private void ensurePlaceholders() {
        if (isLoopEnabled()) {
            if (leadingPlaceholder == null) {
                leadingPlaceholder = createItemView();
            }
            if (trailingPlaceholder == null) {
                trailingPlaceholder = createItemView();
            }
        }
    }

    /**
     * Inflated without a parent; instantiateItem attaches the view to the container itself after
     * binding.
     */
    private View createItemView() {
        return LinearLayout.inflate(this.context, R.layout.jshop_miaosha_item, null);
    }

    /**
     * Removing the view clears its parent, which is the condition instantiateItem checks before
     * reusing a placeholder.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Binds one page: picks the pair for the position, chooses a placeholder or a new view, looks
     * up the child views, binds each side, and adds the view to the container.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewHolder msHolder = new ViewHolder();
        View hostedView = null;
        JshopProduct lProduct, rProduct;
        try {
            ProductPair item = null;
            if (dataSource != null) {
                int idx = position;
                if (loopEnabled && dataSource.getItemCount() > 1) {
                    // With 3 items: position 0 gives -1 % 3 = -1, corrected to 2, the last item;
                    // positions 1 to 3 give 0 to 2; position 4 gives 3 % 3 = 0, the first item.
                    idx = (position - 1) % dataSource.getItemCount();
                    // Java's remainder takes the sign of the dividend, so only position 0 reaches
                    // this correction.
                    if (idx < 0) {
                        idx += dataSource.getItemCount();
                    }
                }
                // The cast assumes the source holds ProductPair objects; any other type throws and
                // ends in the catch below.
                item = (ProductPair) dataSource.getItem(idx);
            }

            // A null pair or a missing side gives null, which hides that half of the page.
            lProduct = pickProduct(item, 1);
            rProduct = pickProduct(item, 2);

            // Positions 1 and getCount()-2 are the first and last real items. They reuse the views
            // built in ensurePlaceholders, unless those are still attached, instead of inflating new ones.
            if (loopEnabled && leadingPlaceholder != null && leadingPlaceholder.getParent() == null
                    && position == 1) {
                hostedView = leadingPlaceholder;
            } else if (loopEnabled && trailingPlaceholder != null && trailingPlaceholder.getParent() == null
                    && position == getCount() - 2) {
                hostedView = trailingPlaceholder;
            } else {
                hostedView = createItemView();
            }

            msHolder.leftContainer = (LinearLayout) hostedView.findViewById(R.id.ms_item_l);
            msHolder.rightContainer = (LinearLayout) hostedView.findViewById(R.id.ms_item_r);
            msHolder.leftImage = (SimpleDraweeView) hostedView.findViewById(R.id.ms_pic_l);
            msHolder.rightImage = (SimpleDraweeView) hostedView.findViewById(R.id.ms_pic_r);
            msHolder.leftName = (TextView) hostedView.findViewById(R.id.ms_l_name);
            msHolder.rightName = (TextView) hostedView.findViewById(R.id.ms_r_name);
            msHolder.leftPrice = (TextView) hostedView.findViewById(R.id.ms_l_price);
            msHolder.rightPrice = (TextView) hostedView.findViewById(R.id.ms_r_price);
            msHolder.leftMarketPrice = (TextView) hostedView.findViewById(R.id.jd_market_l_price);
            msHolder.rightMarketPrice = (TextView) hostedView.findViewById(R.id.jd_market_r_price);
            msHolder.leftButton = (Button) hostedView.findViewById(R.id.ms_l_btn);
            msHolder.rightButton = (Button) hostedView.findViewById(R.id.ms_r_btn);
            msHolder.leftTips = hostedView.findViewById(R.id.ms_left_tips);
            msHolder.rightTips = hostedView.findViewById(R.id.ms_right_tips);
            msHolder.leftEndText = (TextView) hostedView.findViewById(R.id.ms_end_txt_l);
            msHolder.rightEndText = (TextView) hostedView.findViewById(R.id.ms_end_txt_r);
            hostedView.setId(position);
            // Visibility, button enabled state and listeners are set again on every bind, because
            // a placeholder may still carry a previous product's state.
            if (lProduct != null) {
                msHolder.leftContainer.setVisibility(View.VISIBLE);
                msHolder.leftName.setText(lProduct.getName());
                msHolder.leftPrice.setText(formatPrice(lProduct.getJdPrice()));
                msHolder.leftMarketPrice.setText(formatMarketPrice(lProduct.getMarketPriceValues()));
                // Adds strike-through while keeping the other paint flags.
                msHolder.leftMarketPrice.getPaint().setFlags(
                        msHolder.leftMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // The status sets the button's text, background and text colour. Its code also
                // becomes the click listener's action code, which fixes the click behaviour at
                // bind time.
                ButtonStatus lStatus = lProduct.mBtnStatus;
                SeckillClickListener leftSeckill;
                if (lStatus != null) {
                    msHolder.leftButton.setText(lStatus.text);
                    msHolder.leftButton.setBackgroundDrawable(context.getResources().getDrawable(lStatus.imageRes));
                    msHolder.leftButton.setTextColor(context.getResources().getColor(lStatus.textColor));
                    msHolder.leftButton.setEnabled(true);
                    msHolder.leftContainer.setOnClickListener(new LeftProductClickListener(this, lProduct));
                    // SeckillClickListener reads the product back from this tag; without it, a
                    // click logs an error and returns.
                    msHolder.leftButton.setTag(lProduct);

                    leftSeckill = new SeckillClickListener(lStatus.status);
                    msHolder.leftButton.setOnClickListener(leftSeckill);

                    // 11002 and 11003 show the jshop_ms_no_start text; 11004 hides the tips view;
                    // 11005 and any unknown code show jshop_ms_over; 11006 shows jshop_ms_end,
                    // disables the button and sets a fixed text colour.
                    switch (lStatus.status) {
                        case 11002:
                        case 11003:
                            msHolder.leftEndText.setText(context.getString(R.string.jshop_ms_no_start));
                            msHolder.leftTips.setVisibility(View.VISIBLE);
                            break;
                        case 11004:
                            msHolder.leftTips.setVisibility(View.GONE);
                            break;
                        case 11005:
                            msHolder.leftEndText.setText(context.getString(R.string.jshop_ms_over));
                            msHolder.leftTips.setVisibility(View.VISIBLE);
                            break;
                        case 11006:
                            msHolder.leftTips.setVisibility(View.VISIBLE);
                            msHolder.leftEndText.setText(context.getString(R.string.jshop_ms_end));
                            msHolder.leftButton.setEnabled(false);
                            msHolder.leftButton.setTextColor(Color.parseColor("#bbbbbb"));
                            break;
                        default:
                            msHolder.leftTips.setVisibility(View.VISIBLE);
                            msHolder.leftEndText.setText(context.getString(R.string.jshop_ms_over));
                            break;
                    }
                } else {
                    // With no status, the button and container are left as they were, yet the
                    // name, prices and image are still bound.
                    Log.e("JshopMiaoShaFloorAdapter", "!!!!stat error!!!");
                }

                msHolder.leftImage.setLayoutParams(itemLayoutParams);
                // loadImage skips the request when this view already holds the same URL, as
                // happens when a placeholder is rebound to the same product.
                loadImage(msHolder.leftImage, lProduct.getImageUrl());
            } else {
                // INVISIBLE keeps the half's layout space, unlike GONE.
                msHolder.leftContainer.setVisibility(View.INVISIBLE);
            }

            // Bound the same way as the left side, with RightProductClickListener on the container
            // and a separate SeckillClickListener on the button.
            if (rProduct != null) {
                msHolder.rightContainer.setVisibility(View.VISIBLE);
                msHolder.rightName.setText(rProduct.getName());
                msHolder.rightPrice.setText(formatPrice(rProduct.getJdPrice()));
                msHolder.rightMarketPrice.setText(formatMarketPrice(rProduct.getMarketPriceValues()));
                msHolder.rightMarketPrice.getPaint().setFlags(
                        msHolder.rightMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                ButtonStatus rightStatus = rProduct.mBtnStatus;
                SeckillClickListener rightSeckill;
                if (rightStatus != null) {
                    msHolder.rightButton.setText(rightStatus.text);
                    msHolder.rightButton.setBackgroundDrawable(context.getResources().getDrawable(rightStatus.imageRes));
                    msHolder.rightButton.setTextColor(context.getResources().getColor(rightStatus.textColor));
                    rightSeckill = new SeckillClickListener(rightStatus.status);
                    msHolder.rightButton.setOnClickListener(rightSeckill);
                    msHolder.rightButton.setEnabled(true);

                    msHolder.rightButton.setTag(rProduct);
                    msHolder.rightContainer.setOnClickListener(new RightProductClickListener(this, rProduct));

                    switch (rightStatus.status) {
                        case 11002:
                        case 11003:
                            msHolder.rightEndText.setText(context.getString(R.string.jshop_ms_no_start));
                            msHolder.rightTips.setVisibility(View.VISIBLE);
                            break;
                        case 11004:
                            msHolder.rightTips.setVisibility(View.GONE);
                            break;
                        case 11005:
                            msHolder.rightEndText.setText(context.getString(R.string.jshop_ms_over));
                            msHolder.rightTips.setVisibility(View.VISIBLE);
                            break;
                        case 11006:
                            msHolder.rightTips.setVisibility(View.VISIBLE);
                            msHolder.rightEndText.setText(context.getString(R.string.jshop_ms_end));
                            msHolder.rightButton.setEnabled(false);
                            msHolder.rightButton.setTextColor(Color.parseColor("#bbbbbb"));
                            break;
                        default:
                            msHolder.rightTips.setVisibility(View.VISIBLE);
                            msHolder.rightEndText.setText(context.getString(R.string.jshop_ms_over));
                            break;
                    }
                } else {
                    Log.e("JshopMiaoShaFloorAdapter", "!!!!stat error!!!");
                }

                msHolder.rightImage.setLayoutParams(itemLayoutParams);
                loadImage(msHolder.rightImage, rProduct.getImageUrl());
            } else {
                msHolder.rightContainer.setVisibility(View.INVISIBLE);
            }
            container.addView(hostedView);
        } catch (Exception e) {
            // On any binding failure the trace is printed and a new, empty SimpleDraweeView is
            // returned as this page's key.
            e.printStackTrace();
            hostedView = new SimpleDraweeView(context);
        }
        return hostedView;
    }

    /**
     * Starts a load when the view has no recorded URL, the URL is null, the URL differs from the
     * recorded one, or the view's STATUS_TAG equals 3; otherwise nothing happens. The last
     * displayImage argument is false when a URL was recorded before and true on the first load.
     * The URL is recorded after each load that starts.
     */
    private void loadImage(ImageView view, String imageUrl) {
        if (displayOptions == null) {
            displayOptions = new JDDisplayImageOptions().resetViewBeforeLoading(false)
                    .showImageOnFail(new ExceptionDrawable("示例"));
        }

        // RGB_565 uses 2 bytes per pixel and no alpha, against 4 for ARGB_8888; it is set again on
        // each call to the shared options.
        displayOptions.bitmapConfig(Bitmap.Config.RGB_565);// 降低图片质量

        if (view.getTag(imageUrlTagKey) == null || imageUrl == null
                || !imageUrl.equals(view.getTag(imageUrlTagKey))
                || (view.getTag(JDImageUtils.STATUS_TAG) != null
                && view.getTag(JDImageUtils.STATUS_TAG).equals(3))) {
            if ((view.getTag(imageUrlTagKey) != null)){
                JDImageUtils.displayImage(imageUrl, view, displayOptions,false);
            }else {
                JDImageUtils.displayImage(imageUrl, view, displayOptions,true);
            }
            view.setTag(imageUrlTagKey, imageUrl);
        }

    }

    /**
     * Side 1 returns the left product and any other value returns the right one; a null pair gives
     * null.
     */
    private static JshopProduct pickProduct(ProductPair pair, int side) {
        JshopProduct product = null;
        if (pair != null) {
            if (side == 1) {
                product = pair.leftProduct;
            } else {
                product = pair.rightProduct;
            }
        }

        return product;
    }

    /**
     * Reports a container click under Shopid_SecKillProduct. The label is
     * shopId_promotionId_position_sku_status_ followed by the formatLogTag result, with status 0
     * once the product has started and 2 otherwise. Example: shop 10, promotion 7, position 3, sku
     * 55, started, gives 10_7_3_55_0_ followed by the tag built from 10, floor, the floor id and
     * 3.
     */
    public void reportSeckillClick(JshopProduct product) {
        StringBuffer param = new StringBuffer();
        int status = 2;
        if (product.mHasStart) {
            status = 0;
        }
        param.append(product.getShopId()).append("_").append(product.promotionId).append("_").append(product.position)
                .append("_").append(product.getId()).append("_").append(status).append("_")
                .append(TagFormatUtils.formatLogTag(String.valueOf(product.getShopId()),
                        "floor", floorItem.floorId, product.position));

        JDMtaUtils.sendCommonData(context, "Shopid_SecKillProduct",
                param.toString(),
                "",
                context, "", JShopBaseMainActivity.class.toString(), "",
                "Shop_ShopMain", "" + product.getShopId());
        Log.d("JshopMiaoShaFloorAdapter", "burying point：key = Shopid_SecKillProduct  param = " + param.toString());
    }

    /**
     * Fills pg_home_jdpirce with the price and applies a 16 dip size span. A null context gives an
     * empty SpannableString; if the span step throws, the formatted text is returned without the
     * span.
     */
    private Spannable formatPrice(String price) {
        String original = "";
        try {
            if (this.context != null) {
                original = this.context.getString(R.string.pg_home_jdpirce, price);
                return SpannableUtils.applySizeSpanDip(original, 16.0F);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new SpannableString(original);
    }

    /**
     * Same format string as formatPrice but without the size span; the caller adds the
     * strike-through on the view's paint. A null context gives an empty string.
     */
    private String formatMarketPrice(String price) {
        if (this.context != null) {
            return this.context.getString(R.string.pg_home_jdpirce, price);
        }
        return "";
    }

    /**
     * Child views of one page; instantiateItem fills a new holder on each call and uses it only
     * while binding.
     */
    static final class ViewHolder {
        LinearLayout leftContainer;
        SimpleDraweeView leftImage;
        TextView leftName;
        TextView leftPrice;
        TextView leftMarketPrice;
        Button leftButton;
        View leftTips;
        TextView leftEndText;

        LinearLayout rightContainer;
        SimpleDraweeView rightImage;
        TextView rightName;
        TextView rightPrice;
        TextView rightMarketPrice;
        Button rightButton;
        View rightTips;
        TextView rightEndText;
    }

    /**
     * Handles a product button click. actionCode is the status bound when the page was built, and
     * the product comes from the clicked view's tag. subscribe is the shared end point of
     * SubscribeRunnable and CancelSubscribeRunnable.
     */
    public final class SeckillClickListener implements View.OnClickListener {
        public int actionCode;
        public String title = "";
        boolean reminderPending = false;
        /**
         * Gives the runnables and SubscribeCallback a path to the outer adapter's context and
         * disableViewTemporarily.
         */
        final JshopMiaoShaFloorAdapter adapter = JshopMiaoShaFloorAdapter.this;

        public SeckillClickListener(int action) {
            this.actionCode = action;
        }

        @Override
        public final void onClick(View view) {
            String eventId = "";
            StringBuffer eventLabel = new StringBuffer();
            JshopProduct product = (JshopProduct) view.getTag();
            if (product == null) {
                Log.e("JshopMiaoShaFloorAdapter", "error! product is null!!return");
                return;
            }
            switch (this.actionCode) {
                case 11004: // 去抢 || 立即购买
                    Log.d("JshopMiaoShaFloorAdapter", "jshop seckill , to detail view!");
                    // product.getImage() must not be null here, or the click throws before the
                    // event is sent.
                    ProductDetailLauncher.startProductDetailWithPrice(JshopMiaoShaFloorAdapter.this.context,
                            product.getId(), product.getImage().small,
                            product.getName(), product.getJdPrice(), null);
                    eventId = "Shopid_SecKillNow";
                    eventLabel.append(product.getShopId()).append("_")
                            .append(product.promotionId).append("_")
                            .append(product.position).append("_")
                            .append(product.getId());
                    break;
                case 11002: { // 预约

                    Log.d("JshopMiaoShaFloorAdapter", "jshop set reminder!!");
                    LoginController.getInstance();
                    // The context is cast to MyActivity without a check. SubscribeRunnable later
                    // calls subscribe, which passes through runAfterLogin again before the request
                    // is queued.
                    LoginController.runAfterLogin((MyActivity) JshopMiaoShaFloorAdapter.this.context,
                            new SubscribeRunnable(this, view, product));

                    // 埋点
                    eventId = "Shopid_SecKillRemind";
                    // Shares its event id with the cancel case; the trailing 1 here and the 0
                    // there tell the two apart.
                    eventLabel.append(product.getShopId()).append("_")
                            .append(product.promotionId).append("_")
                            .append(product.position).append("_")
                            .append(product.getId()).append("_").append("1");
                    break;

                }
                case 11003: // 已预约
                    Log.d("JshopMiaoShaFloorAdapter", "jshop cancle reminder!!");
                    LoginController.getInstance();
                    LoginController.runAfterLogin((MyActivity) JshopMiaoShaFloorAdapter.this.context,
                            new CancelSubscribeRunnable(this, view, product));

                    // 埋点
                    eventId = "Shopid_SecKillRemind";
                    eventLabel.append(product.getShopId()).append("_")
                            .append(product.promotionId).append("_")
                            .append(product.position).append("_")
                            .append(product.getId()).append("_").append("0");
                    break;
                case 11005: { // 查看更多促销
                    Log.d("JshopMiaoShaFloorAdapter", "jshop ms other,to promtion view!");
                    Context context = JshopMiaoShaFloorAdapter.this.context;
                    // With another kind of context no screen opens, but the event is still sent.
                    if (context != null && context instanceof JShopBaseMainActivity) {
                        ((JShopBaseMainActivity) context).toPromotionView();
                    }
                    // 埋点
                    eventId = "Shopid_MorePromotion";
                    eventLabel.append(product.getShopId()).append("_")
                            .append(product.promotionId).append("_")
                            .append(product.position).append("_")
                            .append(product.getId());
                    break;
                }
                default:
                    break;
            }
            // One event is sent per click that has a product, with ShopConfig's page parameter and
            // the shop id among its values.
            JDMtaUtils.sendCommonData(JshopMiaoShaFloorAdapter.this.context, eventId,
                    eventLabel.toString(),
                    "",
                    JshopMiaoShaFloorAdapter.this.context,
                    ShopConfig.getInstance().getPageParam(), JShopBaseMainActivity.class.toString(), "",
                    "Shop_ShopMain", "" + product.getShopId());
            Log.d("JshopMiaoShaFloorAdapter", "burying point：key = " + eventId + " param = " + eventLabel.toString());
        }

        /**
         * Wraps the params in a SubscribeRequestTask and hands it to
         * LoginController.runAfterLogin. isSubscribe travels with the task so SubscribeCallback
         * can choose its failure message; the context must be a MyActivity for the cast.
         */
        public final void subscribe(JSONObject param, JshopProduct product, View view, boolean isSubscribe) {
            LoginController.getInstance();
            LoginController.runAfterLogin((MyActivity) JshopMiaoShaFloorAdapter.this.context,
                    new SubscribeRequestTask(this, param, isSubscribe, product, view));
        }
    }

    /**
     * Disables the view and posts a ViewEnableRunnable to the activity with 1000 as the second
     * argument; the view stays disabled until that runnable runs. With a null view, or a context
     * that is not a JShopBaseMainActivity, nothing is disabled.
     */
    public final void disableViewTemporarily(View view) {
        if (view != null && this.context instanceof JShopBaseMainActivity) {
            view.setEnabled(false);
            ((JShopBaseMainActivity) this.context).post(new ViewEnableRunnable(this, view),
                    1000);
        }
    }
}

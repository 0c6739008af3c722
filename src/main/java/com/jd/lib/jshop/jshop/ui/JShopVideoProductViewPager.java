/*
 * Shows a list of products as swipeable pages of up to three product cards each, with at most four
 * pages, inside a parent that may scroll too. setup must run first. It stores the activity, the
 * parent and the orientation flag. The activity inflates layouts, gives the screen width and posts
 * work. The parent is told not to intercept touches while this pager is dragged. The flag picks
 * the slot margins and image sizes. setData passes the list to a PagerDataLoader posted on the
 * activity. setProducts wraps a list in ProductPagerAdapter, whose instantiateItem splits it into
 * slots and calls bindProduct for each filled slot to set the image, name, price and click
 * handling.
 */
package com.jd.lib.jshop.jshop.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.Entity.StockStatus;
import com.jd.lib.jshopcore.jshop.Entity.WareInfo2;
import com.jd.lib.jshopcore.jshop.ui.JshopSamsPriceView;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.jd.lib.jshopcore.jshop.utils.ProductStatusViewUtils;
import com.jd.lib.jshopcore.jshop.utils.SpannableUtils;
import com.jd.lib.jshopcore.jshop.utils.ViewResultCallback;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.UseCacheHttpGroupUtil;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * 每页展示三个商品的分页控件
 */
public class JShopVideoProductViewPager extends ViewPager implements View.OnTouchListener {

    /**
     * Set only in setup. setData and bindProduct use it directly, so setup has to be called before
     * either of them.
     */
    BaseActivity activity;
    private ProductPagerAdapter adapter;
    private ViewResultCallback callback;
    private long token;

    private ViewGroup parentView;
    /**
     * Picks the slot margins in instantiateItem and the image size in bindProduct. It stays true
     * until setup sets it.
     */
    private boolean isLandscape=true;
    private UseCacheHttpGroupUtil cacheHttpHelper = new UseCacheHttpGroupUtil();
    public int currentPage;

    public JShopVideoProductViewPager(Context context) {
        super(context);
    }

    public JShopVideoProductViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public final void setup(BaseActivity activity, ViewGroup parentView,boolean isLandscape) {
        cacheHttpHelper.setOnlyUseCache(true);
        this.parentView = parentView;
        this.activity = activity;
        this.isLandscape = isLandscape;
        setOnTouchListener(this);
    }

    /**
     * Every event is passed to onTouchEvent and reported as consumed, so the pager handles its own
     * swipes. During a gesture the parent is told not to intercept. On release or cancel
     * interception is allowed again, so the parent can scroll once the swipe ends.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (parentView != null) {
                    parentView.requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                if (parentView != null) {
                    parentView.requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        onTouchEvent(event);
        return true;
    }

    /**
     * Stores the click callback and a fixed token, then posts a PagerDataLoader holding this pager
     * and the list onto the activity, instead of building the adapter in this call.
     */
    public final void setData(ArrayList<WareInfo2> products, ViewResultCallback callback) {
        this.callback = callback;
        token = 9876556;
        activity.post(new PagerDataLoader(this,products));
    }

    Runnable postRunnable;

    /**
     * Builds a new adapter over the whole list and installs it in place of any earlier one.
     */
    protected final void setProducts(ArrayList<WareInfo2> products) {
        adapter = new ProductPagerAdapter(products);
        this.adapter = adapter;
        setAdapter(adapter);
    }

    //一页三个
    private final class ProductPagerAdapter extends PagerAdapter {
        /**
         * Holds the caller's list by reference. Pages index into it by position, so it must not
         * shrink while this adapter is installed.
         */
        private ArrayList<WareInfo2> products;

        public ProductPagerAdapter(ArrayList<WareInfo2> products) {
            this.products = products;
        }

        /**
         * instantiateItem returns the inflated page view itself as the page key, so an identity
         * check matches a page to its view.
         */
        @Override
        public final boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public final int getCount() {
            /**
             * 每页3个商品，页卡个数最大值为4。
             */
            int realSize = (products.size() / 3) + (products.size() % 3 == 0 ? 0 : 1);
            // The page count is the list size divided by three, rounded up. For example, 7
            // products give 2 + 1 = 3 pages. 14 products give 4 + 1 = 5, which the cap cuts to 4,
            // so products 12 and 13 get no page. An empty list gives 0 pages.
            return realSize > 4 ? 4 : realSize;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // Every page but the last is full and takes products 3*position to 3*position+2. The
            // last page takes the remainder of size/3, or three products when the page cap cuts the
            // list short. For example, with 7 products, page 2 holds
            // only product 6.
            WareInfo2 p1;
            WareInfo2 p2;
            WareInfo2 p3;
            // For any page before the last, getCount guarantees that three products exist from
            // 3*position onward.
            if (position < this.getCount() - 1) {
                //非最后一页
                p1 = products.get(3 * position);
                p2 = products.get(3 * position + 1);
                p3 = products.get(3 * position + 2);

            } else {
                // Capped case: with 14 products the last page is position 3, and 14 > 11 holds, so
                // it shows products 9 to 11 as a full page.
                if (products.size() % 3 == 0 || products.size() > 3 * position + 2) {
                    //刚好是倍数
                    p1 = products.get(3 * position);
                    p2 = products.get(3 * position + 1);
                    p3 = products.get(3 * position + 2);

                } else if (products.size() % 3 == 1) {
                    //上一页是满页，这页剩下1个
                    p1 = products.get(3 * position);
                    p2 = null;
                    p3 = null;

                } else if (products.size() % 3 == 2) {
                //上一页是满页，这页剩下2个
                    p1 = products.get(3 * position);
                    p2 = products.get(3 * position + 1);
                    p3 = null;

                } else {
                    //默认不需要处理
                    p1 = null;
                    p2 = null;
                    p3 = null;
                }
            }

            // Each page inflates its own three-slot layout, so no view is shared between pages.
            View convertView = ImageUtil.inflate(activity, R.layout.jshop_promotion_figure_item, null);
            convertView.setBackgroundResource(com.weltetia.common.R.drawable.none);
            View pd_one = convertView.findViewById(R.id.pd_one);
            // The first slot gets a wide outer margin on the left and a smaller inner one: 20 and
            // 10 dp in landscape, 100 and 25 dp in portrait. The third slot mirrors this and the
            // middle one has none. The margins therefore total 60 or 250 dp, the amounts
            // bindProduct subtracts from the screen width.
            if (p1 != null) {
                LinearLayout.LayoutParams kitDesLayoutParams = (LinearLayout.LayoutParams) pd_one.getLayoutParams(); //取控件当前的布局参数
                kitDesLayoutParams.leftMargin = DPIUtil.dip2px(isLandscape?20:100); //用DP
                kitDesLayoutParams.rightMargin = DPIUtil.dip2px(isLandscape?10:25); //用DP
                pd_one.setVisibility(View.VISIBLE);
                bindProduct(pd_one, p1);
            } else {
                // INVISIBLE rather than GONE keeps the empty slot's space, so on a short last page
                // the filled cards stay in the same columns as on full pages.
                pd_one.setVisibility(View.INVISIBLE);
            }

            View pd_two = convertView.findViewById(R.id.pd_two);
            if (p2 != null) {
                LinearLayout.LayoutParams kitDesLayoutParams = (LinearLayout.LayoutParams) pd_two.getLayoutParams(); //取控件当前的布局参数
                kitDesLayoutParams.leftMargin = 0;
                kitDesLayoutParams.rightMargin = 0;
                pd_two.setVisibility(View.VISIBLE);
                bindProduct(pd_two, p2);
            } else {
                pd_two.setVisibility(View.INVISIBLE);
            }

            View pd_three = convertView.findViewById(R.id.pd_three);
            if (p3 != null) {
                LinearLayout.LayoutParams kitDesLayoutParams = (LinearLayout.LayoutParams) pd_three.getLayoutParams(); //取控件当前的布局参数
                kitDesLayoutParams.leftMargin = DPIUtil.dip2px(isLandscape?10:25); //用DP
                kitDesLayoutParams.rightMargin = DPIUtil.dip2px(isLandscape?20:100); //用DP
                pd_three.setVisibility(View.VISIBLE);
                bindProduct(pd_three, p3);
            } else {
                pd_three.setVisibility(View.INVISIBLE);
            }

            // The page view is added to the container and also returned as the key that
            // isViewFromObject and destroyItem receive.
            container.addView(convertView);
            return convertView;
        }
    }

    /**
     * Fills one slot. It sets a square image sized from the screen width and the name in white 13
     * dip text, and hides both status views. Then it shows either the sams price view or the plain
     * price text, and last attaches a click listener for this product.
     */
    private void bindProduct(View view, WareInfo2 p) {
        JShopProductImageView product_img = (JShopProductImageView) view.findViewById(R.id.pd_img);
        int width = 0;
        // The image side is the screen width minus the slots' total margins, split three ways. On
        // a 1080 px screen at density 3, landscape gives (1080 - 6 * 30) / 3 = 300 px. Portrait
        // gives (1080 - 750) / 3 = 110 px. The result is used for both width and height.
        if(isLandscape){
            width = (DPIUtil.getAppWidth(activity)-DPIUtil.dip2px(10)*6)/3;
        }else{
            width = (DPIUtil.getAppWidth(activity)-DPIUtil.dip2px(250))/3;
        }
        LinearLayout.LayoutParams  mLayoutParams = new LinearLayout.LayoutParams(width,width);
        product_img.setLayoutParams(mLayoutParams);//调整控件宽高
        JDImageUtils.displayImage(p.imgPath, product_img);
        TextView product_name = (TextView) view.findViewById(R.id.pd_name);
        product_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13);
        product_name.setTextColor(Color.WHITE);
        product_name.setText(p.wareName);
        product_name.setVisibility(View.VISIBLE);
        TextView productStatus = (TextView) view.findViewById(R.id.pd_status_icon);
        TextView productStatusText = (TextView) view.findViewById(R.id.pd_status_des);
        // The status icon and its text are hidden for every product here, so stock status reaches
        // the slot only through the price views below.
        productStatus.setVisibility(View.GONE);
        productStatusText.setVisibility(View.GONE);
        //价格
        TextView productPrice = (TextView) view.findViewById(R.id.pd_price);
        JshopSamsPriceView samsPriceView = (JshopSamsPriceView) view.findViewById(R.id.jshop_promotion_sams_price);
        String priceStr = p.jdPrice;
        StockStatus status = p.stockInfo;
        LinearLayout statusView = (LinearLayout) view.findViewById(R.id.pd_status_view);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusView.getLayoutParams();
        // When PriceUtils reports a sams price, the sams view replaces the plain price text. It
        // shows the price label plus the JD price at 14 dip, and the label plus the price returned
        // by bindSamsPrice. The status row gets no bottom margin.
        if (PriceUtils.isSamsPrice(p.specialPrice, p.ppPrice)) {
            String samsPrice = PriceUtils.bindSamsPrice(samsPriceView, p.specialPrice, p.ppPrice);
            productPrice.setVisibility(View.GONE);
            samsPriceView.setVisibility(View.VISIBLE);
            layoutParams.bottomMargin = DPIUtil.dip2px(0);
            // An exception while setting the sams texts is printed and swallowed, so binding goes
            // on and the slot still gets its click listener.
            try {
                samsPriceView.setJdPrice(SpannableUtils.applySizeSpanDip(activity.getString(R.string.product_jd_price_label) + p.jdPrice, 14));
                samsPriceView.setSamPrice(activity.getString(R.string.product_jd_price_label) + samsPrice);
                ProductStatusViewUtils.setSamsPriceStatus(samsPriceView,p.stockInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Plain price path: the status row keeps a 5 dp bottom margin, and an empty price
            // hides the price text completely.
            layoutParams.bottomMargin = DPIUtil.dip2px(5);
            productPrice.setVisibility(View.VISIBLE);
            samsPriceView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(priceStr)) {
                productPrice.setVisibility(View.GONE);
            } else {
                productPrice.setVisibility(View.VISIBLE);
                productPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
                // A price that PriceUtils accepts as a value is prefixed with the price label and
                // sized at 18 dip through a span. Any other string goes through formatPrice
                // without the label.
                if (PriceUtils.isPriceValue(priceStr)) {
                    try {
                        productPrice.setText(SpannableUtils.applySizeSpanDip(activity.getString(R.string.product_jd_price_label) + priceStr, 18));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    productPrice.setText(PriceUtils.formatPrice(priceStr));
                }
                ProductStatusViewUtils.setTextViewStatusWithColor(productPrice, status, getResources().getColor(R.color.jshop_prmotion_kit_price_red));
            }
            productPrice.getPaint().setFakeBoldText(true);
            productPrice.setTextColor(Color.WHITE);
        }


        // The listener receives this pager and the product, so each slot's click refers to its own
        // product.
        view.setOnClickListener(new ProductClickListener(this, p));
    }


    public final void setPostRunnable(Runnable postRunnable) {
        this.postRunnable = postRunnable;
    }
}

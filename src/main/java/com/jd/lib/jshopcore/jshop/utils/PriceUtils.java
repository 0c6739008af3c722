package com.jd.lib.jshopcore.jshop.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.framework.json.JDJSON;
import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshopcore.R;
import com.jd.lib.jshopcore.jshop.Entity.DynamicShopEntity;
import com.jd.lib.jshopcore.jshop.Entity.FloorEntity;
import com.jd.lib.jshopcore.jshop.Entity.ShopBriefInfo;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase.ShopHomeBaseConfig;
import com.jd.lib.jshopcore.jshop.ui.JShopBuyerShowView;
import com.jd.lib.jshopcore.jshop.ui.JshopSamsPriceView;
import com.jd.lib.jshopcore.jshop.ui.ShopViewHolder;
import com.jd.lib.jshopcore.mall.utils.LoginController;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.jump.OpenAppJumpController;
import com.weltetia.common.shop.JshopCoupon;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Shared helpers of the shop pages: price texts and widths, list checks, and the header height
 * a page under a see-through status bar needs, links that the host routes itself, and taking and
 * using a dynamics coupon, and the dynamics feed's rows: their headers, coupons, likes,
 * favourites, comments and buyer show.
 */
public final class PriceUtils {

    /**
     * An analytics event that waited for the shop home's next answer; an empty id sends nothing.
     */
    public static void sendPendingEvent(Context context, String eventId, String param) {
        if (!TextUtils.isEmpty(eventId)) {
            ShopConfig config = ShopConfig.getInstance();
            JDMtaUtils.sendCommonData(context, eventId, param, "", context, config.getPageParam(), "", "", "Shop_ShopMain", config.shopId);
        }
    }
    private PriceUtils() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /** A plain price number, such as "12" or "12.50". */
    public static boolean isPriceValue(String text) {
        return text != null && text.matches("\\d+(\\.\\d+)?");
    }

    /** The width both prices need side by side, each in its own view's text style. */
    public static float measurePriceWidth(Context context, TextView jdView, TextView otherView, String jdText, String otherText) {
        return jdView.getPaint().measureText(jdText) + jdView.getPaddingLeft() + jdView.getPaddingRight()
                + otherView.getPaint().measureText(otherText) + otherView.getPaddingLeft() + otherView.getPaddingRight();
    }

    /** The header runs under the status bar (a see-through one), so it needs the taller size. */
    public static boolean useTallHeader(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        android.view.Window window = ((Activity) context).getWindow();
        return (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0
                || (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
    }

    /** A link of a scheme the host routes itself (not a web page). */
    public static boolean isJumpUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return scheme != null && !scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https");
    }

    /** Hands such a link to the host's link dispatcher. */
    public static void jump(Context context, String url) {
        OpenAppJumpController.dispatchJumpRequest(context, new Intent().setData(Uri.parse(url)));
    }

    /**
     * The shop's business licence page (the shop detail's licence row), with the licence as its
     * JSON text; the page is the module's, named here as the library knows no page class.
     */
    public static void openLicense(Context context, String licenceJson) {
        Intent intent = new Intent().setClassName(context, "com.jd.lib.jshop.jshop.JShopNewLicenseActivity");
        intent.putExtra("shopcompany", licenceJson);
        context.startActivity(intent);
    }

    /**
     * The shop home's base config as JSON text, as the pages opened from the home are given it;
     * null before the home has one.
     */
    public static String getConfig() {
        ShopHomeBaseConfig config = ShopConfig.getInstance().baseConfig;
        return config == null ? null : JDJSON.toJSON(config).toString();
    }

    /** Takes the coupon for a signed-in user (else the login screen); the callbacks hear the end. */
    public static void takeCoupon(BaseActivity activity, View view, DynamicShopEntity dynamicShop, FloorEntity entity,
                                  ShopBriefInfo couponInfo, JshopCoupon coupon, int position, CloseCallback refresh,
                                  DismissCallback dismiss, String pageTag, String sourceTag) {
        LoginController.runAfterLogin(activity, new TakeCouponRunnable(dismiss, coupon, couponInfo, activity, refresh, pageTag, sourceTag));
    }

    /** A coupon already taken is used in its shop: the shop home opens. */
    public static void useCoupon(BaseActivity activity, String shopName, String shopId, String shopDesc,
                                 String unused, String unused2, boolean unused3) {
        Bundle extras = new Bundle();
        extras.putString("shopId", shopId);
        extras.putString("shopName", shopName);
        DeepLinkJShopHomeHelper.gotoJShopHome(activity, extras);
    }

    /** The space above the buyer show's header and pictures: the status bar's height when the page runs under it. */
    public static int getTopOffset(Context context) {
        return useTallHeader(context) ? getStatusBarHeight(context) : 0;
    }

    /** The status bar's height in pixels, 0 where the system gives none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id != 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The icon of a feed entry's kind, shown where its logo fails to load; -1 for a kind without one. */
    public static int getShopTypeIcon(int type) {
        switch (type) {
            case 1:
                return R.drawable.jshop_dynamic_new;
            case 3:
                return R.drawable.jshop_dynamic_promotion;
            case 5:
                return R.drawable.jshop_dynamic_seckill;
            case 12:
                return R.drawable.jshop_dynamic_presale;
            case 15:
                return R.drawable.jshop_dynamic_tryout;
            case 16:
                return R.drawable.jshop_dynamic_buyer_show;
            default:
                return -1;
        }
    }

    /** Opens a dynamic's page (a host screen), at its comments when toComment, with the comment input open when showInput. */
    public static void openCommentPage(Activity activity, String shopName, String shopId, String venderId, String type,
                                       String source, String dynamicId, boolean toComment, boolean showInput) {
        Bundle extras = new Bundle();
        extras.putString("shopName", shopName);
        extras.putString("shopId", shopId);
        extras.putString("venderId", venderId);
        extras.putString("type", type);
        extras.putString("source", source);
        extras.putString("id", dynamicId);
        extras.putBoolean("toComment", toComment);
        extras.putBoolean("showInput", showInput);
        DeepLinkCommonHelper.startActivityDirect(activity, "jshopdynamicdetail", extras);
    }

    /** Likes or unlikes the entry here at once, so that its views show it before the server hears it. */
    public static void toggleZanState(FloorEntity entity) {
        entity.liked = !entity.liked;
        entity.likeCount = Math.max(0, entity.likeCount + (entity.liked ? 1 : -1));
    }

    /** The like count (the word "like" when none) beside the thumb of the entry's state; the buyer show's thumbs suit its dark ground. */
    public static void showZanNum(Context context, TextView view, FloorEntity entity, boolean buyerShow) {
        view.setText(entity.likeCount > 0 ? String.valueOf(entity.likeCount) : context.getString(R.string.jshop_good));
        int icon = entity.liked ? (buyerShow ? R.drawable.jshop_buyer_good_icon_press : R.drawable.jshop_good_icon_press)
                : (buyerShow ? R.drawable.jshop_buyer_good_icon_normal : R.drawable.jshop_good_icon_normal);
        view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        view.setSelected(entity.liked);
    }

    /** The comment count (the word "comment" when none). */
    public static void showCommentNum(Context context, TextView view, FloorEntity entity, boolean buyerShow) {
        view.setText(entity.commentCount > 0 ? String.valueOf(entity.commentCount) : context.getString(R.string.jshop_comment));
        view.setCompoundDrawablesWithIntrinsicBounds(buyerShow ? R.drawable.jshop_buyer_comment_normal : R.drawable.jshop_dynamic_comment, 0, 0, 0);
    }

    /** Tells the server the user's like (or its withdrawal) of a dynamic; the views already show it. */
    public static void requestZan(BaseActivity activity, boolean like, String dynamicId, String zanParam, long venderId) {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("likeDynamic");
        setting.setHost(Configuration.getJshopHost());
        setting.putJsonParam("id", dynamicId);
        setting.putJsonParam("like", like);
        setting.putJsonParam("contentType", zanParam);
        setting.putJsonParam("venderId", String.valueOf(venderId));
        setting.setListener(new EmptyHttpGroupListener());
        activity.addHttpGroupWithNPSSetting(setting);
    }

    /** Shows a feed entry's buyer show from picture index on; closing it brings the feed row (holder) up to date. */
    public static void showBuyerShow(BaseActivity activity, JShopBuyerShowView view, ShopViewHolder holder, int index,
                                     FloorEntity entity, ShopBriefInfo shop, boolean interactDown, String commentSwitch) {
        ArrayList<String> pictures = entity.buyerShowComment == null ? new ArrayList<String>() : entity.buyerShowComment.imageUrls;
        view.setListener(new BuyerShowRefreshListener(view, holder, pictures, activity, entity));
        view.bind(activity, index, entity, shop, interactDown, commentSwitch);
        view.showChrome();
        view.locked = true;
    }

    /** The feed row's view that the buyer show's pictures came from. */
    public static View findItemView(ShopViewHolder holder, int position, int count) {
        return holder.frameView;
    }

    /** Closes the buyer show: it leaves the page, and the row it came from is brought into sight. */
    public static void updateBuyerShowView(BaseActivity activity, JShopBuyerShowView view, View itemView, int position, ArrayList list) {
        view.locked = false;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (itemView != null) {
            itemView.requestRectangleOnScreen(new Rect(0, 0, itemView.getWidth(), itemView.getHeight()));
        }
    }

    /**
     * A feed row's header: the entry's kind (its label, and its logo, which falls back to the kind's
     * icon) and its title; the lines a row's kind adds below the title stay hidden.
     */
    public static void bindHeader(BaseActivity activity, ShopViewHolder holder, FloorEntity entity) {
        int label = getKindLabel(entity);
        holder.actionText.setVisibility(label == 0 ? View.GONE : View.VISIBLE);
        if (label != 0) {
            holder.actionText.setText(label);
        }
        holder.titleText.setText(entity.title);
        holder.bannerView.setVisibility(TextUtils.isEmpty(entity.title) ? View.GONE : View.VISIBLE);
        holder.countdownView.setVisibility(View.GONE);
        holder.secKillView.setVisibility(View.GONE);
        holder.originalPriceText.setVisibility(View.GONE);
        JDImageUtils.displayImage(formatImageUrl(entity.iconUrl), holder.logoImage, null,
                new CouponImageLoadingListener(holder, activity, entity));
    }

    /** The name of a feed entry's kind; 0 for a kind without one. */
    private static int getKindLabel(FloorEntity entity) {
        switch ((int) entity.floorType) {
            case 1:
                return R.string.jshop_activity_new;
            case 3:
                return R.string.jshop_activity_promotion;
            case 5:
                return R.string.jshop_activity_seckill;
            case 11:
                return entity.subType == 1 ? R.string.jshop_activity_shop_sign : R.string.jshop_activity_shop_prize;
            case 12:
                return R.string.jshop_activity_presale;
            case 13:
                return R.string.jshop_activity_live;
            case 14:
                return R.string.jshop_activity_coupon;
            case 16:
                return R.string.jshop_activity_buyer_show;
            default:
                return 0;
        }
    }

    /** The analytics tag of an entry's kind: its type, and its sub-type after a dash when it has one. */
    public static String getMtaTag(String type, int subType) {
        return subType > 0 ? type + "-" + subType : type;
    }

    /**
     * A feed coupon row: its value and condition, its state's art (takeable, taken, gone) and the
     * tap that takes it (or uses a taken one); a row without a coupon is hidden. refresh hears the
     * take's end, dismiss its start.
     */
    public static void showCoupon(BaseActivity activity, View view, FloorEntity entity, ShopBriefInfo shop, JshopCoupon coupon,
                                  int position, CloseCallback refresh, DismissCallback dismiss) {
        if (coupon == null) {
            view.setVisibility(View.GONE);
            return;
        }
        ((TextView) view.findViewById(R.id.jshop_dynamic_coupon_face_value)).setText(
                activity.getString(R.string.product_jd_price_label) + coupon.discount);
        ((TextView) view.findViewById(R.id.jshop_dynamic_coupon_description)).setText(isPriceValue(coupon.quota)
                ? activity.getString(R.string.jshop_money_man, coupon.quota) : activity.getString(R.string.jshop_money_no_standard));
        new CouponViewUpdateRunnable(activity, view, null, entity, shop, coupon, position, "shop_app_activity_coupon", null).run();
        view.setOnClickListener(new CouponClickListener(coupon, activity, view, entity, shop, position, refresh, dismiss));
    }

    /**
     * Favourites a feed entry for the signed-in user, or takes it out of the favourites: the icon
     * shows it at once, the server's answer then sets it (its message is toasted) and the callback,
     * if any, reloads.
     */
    public static void toggleFavorite(BaseActivity activity, FloorEntity entity, ImageView icon, ReloadCallback callback) {
        entity.favorited = !entity.favorited;
        if (icon != null) {
            icon.setSelected(entity.favorited);
        }
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("favoriteDynamic");
        setting.setHost(Configuration.getJshopHost());
        setting.setUseFastJsonParser(true);
        setting.putJsonParam("id", String.valueOf(entity.floorId));
        setting.putJsonParam("favorite", entity.favorited);
        setting.putJsonParam("venderId", String.valueOf(entity.venderId));
        setting.setListener(new FavoriteDynamicListener(activity, entity, icon, callback));
        activity.addHttpGroupWithNPSSetting(setting);
    }

    /** A member price to show: the Sam's club price or, without one, the plus price. */
    public static boolean isSamsPrice(String samsPrice, String plusPrice) {
        return isPriceValue(samsPrice) || isPriceValue(plusPrice);
    }

    /** Styles the view for the member price isSamsPrice found (Sam's before plus) and gives that price. */
    public static String bindSamsPrice(JshopSamsPriceView view, String samsPrice, String plusPrice) {
        boolean sams = isPriceValue(samsPrice);
        view.setPriceStyle(sams ? 2 : 1);
        return sams ? samsPrice : plusPrice;
    }

    /** A price as text: a price number as it is, none as "no price yet", any other word (such as "to be published") unchanged. */
    public static Spannable formatPrice(String price) {
        if (TextUtils.isEmpty(price) || price.trim().isEmpty()) {
            return new SpannableString(BasePluginApplication.getInstance().getString(R.string.jshop_no_price));
        }
        return new SpannableString(price.trim());
    }

    /** An image address ready to load: one without its scheme ("//host/...") gets https. */
    public static String formatImageUrl(String url) {
        if (url != null && url.startsWith("//")) {
            return "https:" + url;
        }
        return url;
    }

    /** Hands an add to cart's answer to the page: the result (cart count or error), and on success the product's image for the flight to the cart. */
    public static void handleAddCartResult(ViewResultCallback callback, CartResponse response, View imageView) {
        if (callback == null || response == null) {
            return;
        }
        callback.onResult(response.isSuccess(), response.getShopCartNums(), response.getErrorMsg());
        if (response.isSuccess() && imageView != null) {
            callback.onViewClick(imageView);
        }
    }

    /** A ware's promotion: the tag shows its name and the slogan its description, each hidden without one. */
    public static void bindPromotionTag(TextView tagView, int promotionFlag, String promotionName, TextView sloganView, String slogan) {
        tagView.setText(promotionName);
        tagView.setVisibility(TextUtils.isEmpty(promotionName) ? View.GONE : View.VISIBLE);
        sloganView.setText(slogan);
        sloganView.setVisibility(TextUtils.isEmpty(slogan) ? View.GONE : View.VISIBLE);
    }

    /** The width a price text takes in pixels, in the size prices are shown (16dp). */
    public static float getTextWidth(Context context, String text) {
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().density);
        return paint.measureText(text);
    }

    /** How far a list has scrolled from its top, in pixels (its first row's height per row above). */
    public static int getScrollOffset(android.widget.AbsListView list) {
        View first = list == null ? null : list.getChildAt(0);
        if (first == null) {
            return 0;
        }
        return list.getFirstVisiblePosition() * first.getHeight() + list.getPaddingTop() - first.getTop();
    }

    /** The row a list shows first (0 while it is at its top). */
    public static int getFirstItemIndex(android.widget.AbsListView list) {
        return list == null ? 0 : list.getFirstVisiblePosition();
    }

    /** The phone's dialler with the number (the host's call page). */
    public static void callPhone(Activity activity, String phone) {
        if (activity == null || TextUtils.isEmpty(phone)) {
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}

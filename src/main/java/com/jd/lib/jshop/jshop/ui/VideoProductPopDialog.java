/*
 * Shows a product list in a translucent full-screen dialog. onCreate wires the cart and close
 * buttons to onClick, hands the products and a shared VideoCartResultCallback to
 * JShopVideoProductView, then slides the content in. Closing plays the reverse slide, and the
 * dialog is dismissed only when that slide ends, through DismissAnimationListener. The cart button
 * adds one unit of the startIndex product and routes the response through CartAddListener to the
 * same callback.
 */
package com.jd.lib.jshop.jshop.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.Entity.WareInfo2;
import com.jd.lib.jshopcore.mall.controller.ShoppingController;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * Full-screen dialog that slides in from the left with a product pager, a cart button and a close
 * button. The context must be a BaseActivity that is also an IMyActivity, because both casts below
 * depend on it. The pager opens at the page of product startIndex, which the cart button adds.
 */
public final class VideoProductPopDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private int startIndex;
    private boolean autoPlay;
    private View cartView;
    TextView cartNumView;
    /**
     * Created in the constructor, so it exists before onCreate; the product view and every
     * CartAddListener report to this one instance.
     */
    public com.jd.lib.jshopcore.jshop.utils.ViewResultCallback callback;
    private View rootView;
    private JShopVideoProductView productView;
    private SimpleDraweeView closeButton;
    private ArrayList<WareInfo2> products;

    public VideoProductPopDialog(Context context, int startIndex, boolean autoPlay, ArrayList<WareInfo2> products) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        // Clamps the index into the list's range: with 5 products, 9 becomes 4 and -2 becomes 0,
        // and an empty list yields 0. products must not be null because its size is read here.
        this.startIndex = Math.max(0, Math.min(startIndex, products.size() - 1));
        this.autoPlay = autoPlay;
        this.products = products;
        callback = new VideoCartResultCallback(this);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.jshop_video_product_pop_view);
        rootView = findViewById(R.id.dialog_root_view);

        cartView = findViewById(R.id.jshop_product_cart);
        cartView.setVisibility(View.VISIBLE);
        cartView.setOnClickListener(this);

        this.cartNumView = (TextView) findViewById(R.id.jshop_product_list_cart_num);

        closeButton = (SimpleDraweeView) findViewById(R.id.video_pop_view_close);
        closeButton.setOnClickListener(this);

        productView = (JShopVideoProductView) findViewById(R.id.video_pop_view);
        productView.init((BaseActivity)context, startIndex, autoPlay);

        productView.setProducts(products, callback);

        Window win1 = getWindow();
        // Clearing the decor padding and setting both sizes to MATCH_PARENT after setContentView
        // lets the layout fill the whole screen.
        win1.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp = win1.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win1.setAttributes(lp);

        // The content starts one app width to the left and slides to 0 in 300 ms; fillAfter keeps
        // it at the final position.
        TranslateAnimation ta = new TranslateAnimation(-DPIUtil.getAppWidth((BaseActivity)context), 0, 0f, 0f);
        ta.setDuration(300);
        ta.setFillAfter(true);
        rootView.startAnimation(ta);
    }

    /**
     * 通过代码点击关闭按钮
     */
    public final void clickClose(){
        // Before onCreate the button is null and this does nothing; otherwise the click goes
        // through onClick, so the slide-out runs just as for a user tap.
        if(closeButton != null) {
            closeButton.performClick();
        }
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.video_pop_view_close) {
            TranslateAnimation ta1 = new TranslateAnimation(0, -DPIUtil.getAppWidth((BaseActivity) context), 0f, 0f);
            ta1.setAnimationListener(new DismissAnimationListener(this));
            ta1.setDuration(300);
            ta1.setFillAfter(true);
            // dismiss is not called here; fillAfter holds the view off-screen until
            // DismissAnimationListener dismisses the dialog at the animation's end.
            rootView.startAnimation(ta1);
        } else if (v.getId() == R.id.jshop_product_cart) {
            // Uses the clamped startIndex product with quantity 1; the pager's current page is not
            // consulted.
            CartSkuSummary summary = new CartSkuSummary(String.valueOf(products.get(startIndex).wareId), 1);
            ShoppingController.addSingleProductToCart((IMyActivity) context, summary, true, true, false, new CartAddListener(this));
        }
    }
}

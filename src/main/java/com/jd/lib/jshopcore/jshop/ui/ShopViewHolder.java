/*
 * Holds public references to the views of one shop item layout, so code that binds item data can
 * reach them without looking each view up again. It has no behavior and no constructor logic, so
 * every field stays null until the code that inflates the layout assigns it.
 */
package com.jd.lib.jshopcore.jshop.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds references to the views of an item layout.
 */
public final class ShopViewHolder {
    public View frameView;
    public View shadowView;
    public View borderView;
    public View maskView;

    /**
     * A Fresco drawee view, so the logo is loaded through that library's image pipeline rather
     * than set as a plain bitmap.
     */
    public SimpleDraweeView logoImage;
    public TextView titleText;


    public TextView subtitleText;
    public View bannerView;
    public View countdownView;
    public View iconView;


    public TextView label1Text;
    public TextView label2Text;
    public TextView label3Text;
    public View dividerView;
    public TextView originalPriceText;
    public TextView priceText;
    public LinearLayout bottomContainer;
    public TextView actionText;


    public View badgeView;
    public View footerView;
    public View priceView;
    public View titleView;
    public LinearLayout tagContainer;
    public View tagView;
    public JShopSecKillView secKillView;
    public View topView;
    public View actionView;
}

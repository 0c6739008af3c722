/*
 * Builds one tab's view in code: an icon with a small label under it. bindMenu fills both from a
 * ShopMenu, choosing the image by menuId. Ids "1", "2" and "3" also get an invisible Lottie view
 * laid over the icon. Ids "4", "5" and "6" get only a static image, and any other id gets no
 * image. setSelected then switches the label colour and the image, and for the animated ids swaps
 * the icon for the overlay. setSelected relies on bindMenu having stored a menu first, and for ids
 * "1" to "3" on the overlay it created.
 */
package com.jd.lib.jshop.jshop.ui.homemenu;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.entity.homemenu.ShopMenu;
import com.weltetia.common.unification.uniwidget.JDLottieAnimationView;
import com.weltetia.sdk.utils.DPIUtil;

public class JShopHomeMenuItemLayout extends RelativeLayout {

    private SimpleDraweeView iconView;
    private TextView labelView;
    private Context context;
    /**
     * Last menu accepted by bindMenu; setSelected reads its menuId.
     */
    private ShopMenu menu;

    /**
     * Created only by bindMenu, and only for ids "1", "2" and "3"; it stays null for every other
     * id.
     */
    private JDLottieAnimationView lottieView;

    public JShopHomeMenuItemLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public JShopHomeMenuItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Places a 24.5 dp square icon 8 dp from the top, centred. The label is centred 32 dp from the
     * top so it sits under the icon; its text size of 10 is in sp, the TextView default unit.
     */
    private void initViews(){
        iconView = new SimpleDraweeView(context);
        LayoutParams iconParams = new LayoutParams(
                DPIUtil.dip2px(24.5f), DPIUtil.dip2px(24.5f));
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        iconParams.topMargin = DPIUtil.dip2px(8);
        addView(iconView, iconParams);

        labelView = new TextView(context);
        labelView.setTextColor(Color.parseColor("#232325"));
        labelView.setTextSize(10f);
        LayoutParams labelParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        labelParams.topMargin = DPIUtil.dip2px(32);
        addView(labelView, labelParams);
    }

    /**
     * 设置菜单数据
     */
    public final void bindMenu(ShopMenu menuItem){
        // A null menu or one with an empty id is ignored, so the earlier menu, text and image stay
        // as they were.
        if(null==menuItem || TextUtils.isEmpty(menuItem.menuId)){
            return;
        }
        this.menu = menuItem;

        // An empty name keeps whatever text the label already had.
        if(!TextUtils.isEmpty(menuItem.menuName)) {
            labelView.setText(menuItem.menuName);
        }

        // The overlay gets the icon's size, centring and 8 dp top margin, so the animation covers
        // the icon exactly.
        LayoutParams iconParams = new LayoutParams(
                DPIUtil.dip2px(24.5f), DPIUtil.dip2px(24.5f));
        iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        iconParams.topMargin = DPIUtil.dip2px(8);

        String menuId = menuItem.menuId;
        if(menuId.equals("1")){
            iconView.setImageResource(R.drawable.jshop_menu_home_normal);

            // The overlay starts invisible and does not loop; setSelected shows it and plays it
            // once.
            lottieView = new JDLottieAnimationView(context);
            lottieView.setAnimation("jshop_menu_home_lav.json");
            lottieView.loop(false);
            lottieView.setVisibility(View.INVISIBLE);
            addView(lottieView, iconParams);

        } else if(menuId.equals("3")){
            iconView.setImageResource(R.drawable.jshop_menu_category_normal);

            lottieView = new JDLottieAnimationView(context);
            lottieView.setAnimation("jshop_menu_category_lav.json");
            lottieView.loop(false);
            lottieView.setVisibility(View.INVISIBLE);
            addView(lottieView, iconParams);

        } else if(menuId.equals("2")){
            iconView.setImageResource(R.drawable.jshop_menu_goods_normal);

            lottieView = new JDLottieAnimationView(context);
            lottieView.setAnimation("jshop_menu_good_lav.json");
            lottieView.loop(false);
            lottieView.setVisibility(View.INVISIBLE);
            addView(lottieView, iconParams);

        } else if(menuId.equals("4")){
            iconView.setImageResource(R.drawable.jshop_menu_nearby);

        } else if(menuId.equals("5")){
            iconView.setImageResource(R.drawable.jshop_menu_dongdong);

        } else if(menuId.equals("6")){
            iconView.setImageResource(R.drawable.jshop_menu_member);

        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Reads the menu stored by bindMenu, so bindMenu must have been given a valid menu before
        // this is called.
        final String menuId = menu.menuId;

        // For animated ids, selecting shows the overlay and hides the static icon, and deselecting
        // does the reverse. The animation is restarted in both cases, although it stays invisible
        // when deselected.
        if(menuId.equals("1") || menuId.equals("3") || menuId.equals("2")) {
            if(selected) {
                labelView.setTextColor(Color.parseColor("#F13030"));
            } else {
                labelView.setTextColor(Color.parseColor("#232325"));
            }

            iconView.setVisibility(selected ? INVISIBLE : VISIBLE);
            lottieView.setVisibility(selected ? VISIBLE : INVISIBLE);
            lottieView.clearAnimation();
            lottieView.playAnimation();

        }

        // The static image is still switched between active and normal while hidden, so it shows
        // the right state when it becomes visible again.
        if(menuId.equals("1")){
            iconView.setImageResource(selected ? R.drawable.jshop_menu_home_active : R.drawable.jshop_menu_home_normal);

        } else if(menuId.equals("3")){
            iconView.setImageResource(selected ? R.drawable.jshop_menu_category_active : R.drawable.jshop_menu_category_normal);

        } else if(menuId.equals("2")){
            iconView.setImageResource(selected ? R.drawable.jshop_menu_goods_active : R.drawable.jshop_menu_goods_normal);

        }
    }
}

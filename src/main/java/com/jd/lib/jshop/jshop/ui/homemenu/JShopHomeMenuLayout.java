/*
 * Lays out a horizontal row of shop tabs, one per ShopMenu, and splits the app width evenly
 * between them. A tap goes from MenuItemClickListener to handleMenuClick, which may first wait for
 * login. dispatchMenuClick then does one of these: fetch menu data, open a URL, notify the
 * listener, show a pop-up submenu, or select a tab. The pop-up lives in the view passed to
 * setRootView. showSubMenu animates it in, and hideSubMenu animates it out, with
 * SubmenuAnimationListener hiding it at the end. selectedIndex outlives rebinding, so refresh and
 * bindMenus restore the highlighted tab. Tracking events are sent per menu id through JDMtaUtils.
 */
package com.jd.lib.jshop.jshop.ui.homemenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.entity.homemenu.ShopMenu;
import com.jd.lib.jshop.jshop.entity.homemenu.ShopMenuConfig;
import com.jd.lib.jshop.jshop.helper.ShopUtils;
import com.jd.lib.jshop.jshop.http.shopmenu.ShopMenuRequest;
import com.jd.lib.jshop.jshop.ui.homemenu.adapter.SubmenuAdapter;
import com.jd.lib.jshopcore.mall.utils.JumpHelper;
import com.jd.lib.jshopcore.mall.utils.LoginController;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 首页导航
 */
public class JShopHomeMenuLayout extends LinearLayout {

    /**
     * Last non-empty list given to bindMenus. It is read by refresh, by performMenuClick and by
     * showSubMenu's last-tab check, and child view i always shows entry i.
     */
    private List<ShopMenu> menus;
    /**记录选中的导航index*/
    int selectedIndex = -1;

    /**店铺一级子菜单*/
    View rootView;

    Context context;

    /**
     * Optional. Without it, ordinary tab clicks neither notify anyone nor send tracking events.
     */
    private MenuListener listener;

    String shopId;

    /**
     * Full app width in pixels, re-read by refresh. It is divided evenly between the tabs and also
     * used to place the pop-up at the screen edges.
     */
    private int menuWidth;

    String venderId;

    String shopCategory;

    /**
     * Passed unchanged to ShopMenuRequest when a menu needs its data fetched.
     */
    private JSONObject requestParams;

    /**
     * The context must be an Activity, because measureWidth casts it. Click handling further casts
     * it to BaseActivity.
     */
    public JShopHomeMenuLayout(Context context) {
        super(context);
        this.context = context;

        measureWidth();
    }

    public JShopHomeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        measureWidth();
    }

    private void measureWidth(){
        menuWidth = DPIUtil.getAppWidth((Activity)context);
    }

    public final void setShopId(String shopId){
        this.shopId = shopId;
    }

    public final void setVenderId(String venderId){
        this.venderId = venderId;
    }

    public final void setShopCategory(String shopCategory){
        this.shopCategory = shopCategory;
    }

    /**
     * A null argument keeps the previous root. The submenu methods look up their views inside this
     * root, so it must be set before any submenu is shown or hidden.
     */
    public final void setRootView(View root){
        if(root != null){
            this.rootView = root;
        }
    }

    public final void setRequestParams(JSONObject param){
        this.requestParams = param;
    }

    /**
     * 设置菜单数据(全量)
     */
    public final void bindMenus(List<ShopMenu> menuList){
        // A null or empty list leaves the current tabs and the stored menus untouched.
        if(menuList == null || menuList.size() == 0){
            return;
        }
        this.menus = menuList;

        int count = menuList.size();

        this.removeAllViews();
        // Integer division, so leftover pixels go unused. For example, 1080 px over 5 tabs gives
        // 216 px each, while over 7 tabs it gives 154 px each, using 1078 px. One LayoutParams
        // instance is shared by every tab.
        LinearLayout.LayoutParams paramsMenu =
                new LinearLayout.LayoutParams(menuWidth/count, LayoutParams.WRAP_CONTENT);
        paramsMenu.gravity = Gravity.CENTER_HORIZONTAL;

        for (int i = 0; i < count; i++) {
            final int index = i;
            ShopMenu m = menuList.get(index);
            final JShopHomeMenuItemLayout menuItem = new JShopHomeMenuItemLayout(context);
            // All tabs share one id; the n-th tab is the n-th view of it.
            menuItem.setId(R.id.jshop_home_menu_item);
            menuItem.bindMenu(m);

            // Reapplies the remembered selection to the rebuilt tab, for example after refresh.
            if(selectedIndex==i) {
                menuItem.setSelected(true);
            }

            // Each listener captures its own index, menu and view for handleMenuClick.
            menuItem.setOnClickListener(new MenuItemClickListener(JShopHomeMenuLayout.this, index, m, menuItem));

            this.addView(menuItem, paramsMenu);
        }
    }

    /**
     * 恢复菜单(刷新数量)
     */
    public final void refresh(){
        // Re-reads the width first, so the tabs are resized when the app width has changed.
        measureWidth();
        bindMenus(menus);
    }

    /**
     * 菜单点击处理
     * @param index          被点击的菜单索引
     * @param clickedMenu    被点击的菜单内容
     * @param clickedDrawee  被点击菜单之显示视图
     */
    void handleMenuClick(final int index, final ShopMenu clickedMenu, final JShopHomeMenuItemLayout clickedDrawee){
        if(clickedMenu != null) {

            // Menus flagged needLogin are deferred when no user is logged in. DelayedMenuClick
            // later calls dispatchMenuClick directly, so the login check runs only once.
            if(clickedMenu.config != null && clickedMenu.config.needLogin && !LoginUserBase.hasLogin()) {
                LoginController.getInstance();
                LoginController.runAfterLogin((BaseActivity) context,
                        new DelayedMenuClick(JShopHomeMenuLayout.this, index, clickedMenu, clickedDrawee));
                return;
            }

            // Here either no login is needed or the user is already logged in.
            dispatchMenuClick(index, clickedMenu, clickedDrawee);
        }
    }

    /**
     * 点击事件分发到各自对应的处理事件
     * @param index          被点击的菜单索引
     * @param menu    被点击的菜单内容
     * @param clickedDrawee  被点击菜单之显示视图
     */
    final void dispatchMenuClick(final int index, final ShopMenu menu, final JShopHomeMenuItemLayout clickedDrawee){
        //自定义菜单之请求菜单数据
        if(menu.config != null && menu.config.jumpType == ShopMenuConfig.JUMP_TYPE_M
                && TextUtils.isEmpty(menu.config.menuUrl)){
            // The branches are tested in order. This first one matches only jump type M with an
            // empty URL, so any menu with a non-empty URL falls to openMenuUrl whatever its jump
            // type. A new request is made on every click, and MenuDataCallback opens the URL it
            // finds in the reply.
            ShopMenuRequest menuRequest = new ShopMenuRequest();
            menuRequest.requestData((BaseActivity)context, requestParams,
                    new MenuDataCallback(JShopHomeMenuLayout.this, menuRequest));
        } else if(menu.config != null && !TextUtils.isEmpty(menu.config.menuUrl)){
            //跳转APP内h5
            openMenuUrl(menu);

        } else if(menu.config != null && menu.config.jumpType == ShopMenuConfig.JUMP_TYPE_MEMBER){
            // The member jump type leaves the selection alone. It only tells the listener the
            // submenu is hidden and tracks id "6", whatever this menu's own id is.
            if(this.listener != null) {
                this.listener.onSubMenuHidden();
            }

            //统计
            trackMenuEvent("6");
        } else {
            final String id = menu.menuId;

            //特殊处理之第二层级（点击2级菜单后显示子菜单）
            if(id.equals("5")){
                // An id "5" menu with no submenu entries does nothing, but it still returns below.
                if(menu != null && menu.subMenu != null && menu.subMenu.size() != 0){
                    // Any open pop-up is hidden before the new entries are handled.
                    hideSubMenu();

                    final List<ShopMenu> subMenuList = menu.subMenu;
                    int subCount = subMenuList.size();

                    // A single entry appears as a pop-up only when it is "51" with a config; any
                    // other single entry is acted on at once. Two entries always appear as a
                    // pop-up, and lists of three or more match neither branch.
                    if(subCount == 1) {
                        ShopMenu sub1stMenu = subMenuList.get(0);
                        if(sub1stMenu.menuId.equals("51") && sub1stMenu.config != null) {
                            //显示手机号子菜单
                            //统计
                            trackMenuEvent("5");
                            showSubMenu(index, subMenuList, clickedDrawee);

                        } else {
                            //只有一个子菜单不显示子菜单之逻辑
                            handleSpecialMenu(subMenuList.get(0));
                        }

                    } else if(subCount == 2) {
                        //显示手机号及咚咚菜单
                        //统计
                        trackMenuEvent("5");
                        showSubMenu(index, subMenuList, clickedDrawee);

                    }
                }

                // Id "5" never changes selectedIndex or calls the listener.
                return;
            }

            // Only ids "1", "2" and "3" are remembered as selected. Other ids still repaint the
            // tabs and notify the listener but leave selectedIndex alone, so MenuItemClickListener
            // lets them be tapped again.
            if(id.equals("1") || id.equals("3") || id.equals("2")) {
                selectedIndex = index;
            }

            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                // Only when menu.hasChanged() is true, the tab at index is marked selected and
                // every other tab unselected. Child i matches menu i because bindMenus removes all
                // views and adds them in list order.
                if(menu.hasChanged()) {
                    View homeMenu = getChildAt(i);
                    boolean selected = (i == index);
                    homeMenu.setSelected(selected);
                }
            }

            // Tracking and onMenuSelected both happen only when a listener is set.
            if(this.listener != null) {
                //统计
                trackMenuEvent(menu.menuId);

                this.listener.onMenuSelected(index);
            }
        }
    }

    /**
     * 打开菜单对应URL
     */
    void openMenuUrl(ShopMenu menuTarget) {
        // The null check also turns the null that MenuDataCallback passes, when nothing matches,
        // into a no-op.
        if(menuTarget != null && menuTarget.config != null
           && menuTarget.menuId != null && !TextUtils.isEmpty(menuTarget.config.menuUrl)){
            //统计
            trackMenuEvent(menuTarget.menuId);

            JumpHelper.openUrl(context, menuTarget.config.menuUrl);

        }
    }

    /**
     * 打电话和咚咚菜单点击
     */
    void handleSpecialMenu(ShopMenu menu) {
        if(menu == null){
            return;
        }

        String id = menu.menuId;

        // Entry "51" needs its config for the number and extension. Anything thrown while reading
        // them or showing the dialog is caught and printed.
        if(id.equals("51") && menu.config != null){
            try {
                String tel = menu.config.cshNo;
                String ext = menu.config.extNo;

                //统计
                trackMenuEvent("51");

                ShopUtils.showCallDialog((Activity) context, tel, ext);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if(id.equals("52")){
            //统计
            trackMenuEvent("52");

            // A logged-in user starts the chat at once. Otherwise PostLoginRunnable starts it
            // after login, reading the shop fields at that moment.
            if(LoginUserBase.hasLogin()){
                //咚咚
                ShopUtils.startDongDongChat(context, shopId, shopCategory, venderId);
            } else {
                //跳登录
                LoginController.getInstance();
                LoginController.runAfterLogin((BaseActivity) context,
                        new PostLoginRunnable(JShopHomeMenuLayout.this));
            }
        }
    }

    /**
     * 隐藏子菜单
     */
    public final void hideSubMenu(){
        // This host must exist inside rootView.
        final ViewGroup submenu1Host = rootView.findViewById(R.id.jshop_main_1st_submenu);
        // The check skips a host that is already hidden or still animating, so repeated calls do
        // not restart the out-animation. The listener sets both the host and rootView to GONE when
        // the animation ends.
        if(submenu1Host.getVisibility() == VISIBLE && submenu1Host.getAnimation() == null){
            final Animation ani = AnimationUtils.loadAnimation(context, R.anim.jshop_submenu_out);
            ani.setAnimationListener(new SubmenuAnimationListener(JShopHomeMenuLayout.this,
                    submenu1Host));

            // Cancels any animation still on the host before starting this one.
            submenu1Host.clearAnimation();
            submenu1Host.startAnimation(ani);
        }
    }

    /**
     * 显示子菜单
     *
     * @param tabIndex    触发菜单索引
     * @param subMenuList 子菜单列表数据
     * @param tabDrawee   触发菜单
     */
    private void showSubMenu(int tabIndex, List<ShopMenu> subMenuList, View tabDrawee) {
        // A null tab view, which is what performMenuClick passes, or an empty list turns the call
        // into a hide.
        if(subMenuList == null || subMenuList.size() <= 0 || tabDrawee == null){
            hideSubMenu();
            return;
        }

        // rootView has to be visible for the host inside it to show. Only the out-animation's
        // listener hides it again.
        rootView.setVisibility(VISIBLE);

        final ListView submenu1 = rootView.findViewById(R.id.jshop_mm_sublist_1st);
        final LinearLayout submenu1Host = rootView.findViewById(R.id.jshop_main_1st_submenu);
        final SimpleDraweeView submenuMark = rootView.findViewById(R.id.ivSubmenuDownArrow);

        // A new adapter and click listener are bound to this list each time the pop-up opens.
        SubmenuAdapter submenuAdapter = new SubmenuAdapter(context, subMenuList);
        submenu1.setAdapter(submenuAdapter);
        //子菜单点击事件
        submenu1.setOnItemClickListener(new SubmenuItemClickListener(JShopHomeMenuLayout.this, subMenuList));

        // The text size for measuring comes from this dimension, in pixels.
        int txtH = getResources().getDimensionPixelSize(R.dimen.jshop_main_submenu_text_w);
        int menu1stTW = 0;
        // Finds the widest entry name and skips null entries. A name of 11 or more characters is
        // measured by its first 11, so a 14-character name counts as 11.
        for (int i = 0; i < subMenuList.size(); i++) {
            ShopMenu m = subMenuList.get(i);
            if(m != null){
                int text = 0;
                String txt = m.menuName;
                if(!TextUtils.isEmpty(txt) && txt.length() >= 11){
                    txt = txt.substring(0, 11);
                }
                text += getTxtWidth(txt, txtH);
                if(menu1stTW < text){
                    menu1stTW = text;
                }
            }
        }

        // The width is both item margins, plus both outer margins, plus the widest text, with the
        // minimum width as a floor. For example, 12+12+8+8 plus 150 gives 190, which becomes 200
        // if the minimum is 200.
        int submenuW = getResources().getDimensionPixelSize(R.dimen.jshop_main_submenu_item_margin_l)
                + getResources().getDimensionPixelSize(R.dimen.jshop_main_submenu_item_margin_r)
                + getResources().getDimensionPixelSize(R.dimen.jshop_main_submenu_margin_l)
                + getResources().getDimensionPixelSize(R.dimen.jshop_main_submenu_margin_r)
                + menu1stTW;
        if(submenuW < getResources().getDimensionPixelSize(R.dimen.jshop_main_submenu_min_width)){
            submenuW = getResources().getDimensionPixelSize(R.dimen.jshop_main_submenu_min_width);
        }
        FrameLayout.LayoutParams param1 = (FrameLayout.LayoutParams) submenu1.getLayoutParams();
        param1.width = submenuW;
        submenu1.setLayoutParams(param1);

        int tabW = tabDrawee.getWidth();
        int tabL = tabDrawee.getLeft();
        // Half the difference between the tab width and the pop-up plus its outer margins, which
        // centres the pop-up under the tab. For example, tabW 216 with submenuW 200 and margins
        // 8+8 gives 0, and with tabL 432 the left is 432. A wider pop-up makes this negative, and
        // the max keeps it at least 5 dp from the left edge.
        int leftAdjust = (tabW - (submenuW +
                getResources().getDimensionPixelSize(R.dimen.jshop_main_submenu_margin_l) +
                getResources().getDimensionPixelSize(R.dimen.jshop_main_submenu_margin_r))) / 2;
        int submenuL = Math.max(DPIUtil.dip2px(5), tabL + leftAdjust);

        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) submenu1Host.getLayoutParams();
        params1.leftMargin = submenuL;
        FrameLayout.LayoutParams paramsMark = (FrameLayout.LayoutParams) submenuMark.getLayoutParams();
        // The last tab is right-aligned 5 dp from the screen edge. markM is the tab's left edge
        // measured from the pop-up's left, assuming the tab ends at menuWidth. For example,
        // menuWidth 1080, submenuW 300, 5 dp = 15 px and tabW 216 give a host left of 765 and
        // markM 99. With a 30 px arrow the mark margin is 99+108-15 = 192.
        if (tabIndex == menus.size() - 1){
            //特殊处理之最后一个菜单
            params1.rightMargin = DPIUtil.dip2px(5);
            params1.leftMargin = menuWidth - submenuW - DPIUtil.dip2px(5);
            int markM = submenuW + DPIUtil.dip2px(5) - tabW;
            paramsMark.leftMargin = markM + tabW / 2 - paramsMark.width / 2;

        } else if(tabIndex == 0){
            //特殊处理之第一个菜单
            params1.leftMargin = DPIUtil.dip2px(5);
            // The first tab is left-aligned 5 dp from the edge, and the arrow is centred within
            // the first tab's width.
            params1.rightMargin = menuWidth - submenuW - DPIUtil.dip2px(5);
            paramsMark.leftMargin = tabW / 2 - paramsMark.width / 2;

        } else {
            // Middle tabs use the centred position, and the arrow is centred in the pop-up itself.
            params1.leftMargin = submenuL;
            paramsMark.leftMargin = submenuW / 2 - paramsMark.width / 2;
        }
        submenu1Host.setLayoutParams(params1);

        submenu1Host.setVisibility(VISIBLE);

        final Animation ani = AnimationUtils.loadAnimation(context, R.anim.jshop_submenu_in);
        submenu1Host.clearAnimation();
        submenu1Host.startAnimation(ani);
    }

    private int getTxtWidth(String txt, int size) {
        if(TextUtils.isEmpty(txt)){
            return 0;
        }
        // Uses a new Paint with the default typeface, and the width is truncated to whole pixels.
        Paint paint = new Paint();
        paint.setTextSize(size);
        return (int) paint.measureText(txt);
    }

    public final void performMenuClick(int index){
        // Goes through handleMenuClick, so the login check still applies. It does not skip the
        // already-selected tab the way MenuItemClickListener does. Because no item view is passed,
        // a pop-up request ends in a hide.
        if(menus != null && menus.size() > index){
            handleMenuClick(index, menus.get(index), null);
        }
    }

    public final void setOnMenuListener(MenuListener msl){
        this.listener = msl;
    }

    public final int getSelectedIndex(){
        return selectedIndex;
    }

    /**
     * 菜单统计
     */
    private void trackMenuEvent(final String menuId){
        // An empty id is a no-op, and ids not listed below leave eventId empty, so nothing is
        // sent.
        if(TextUtils.isEmpty(menuId)){
            return;
        }
        // Ids "5", "51" and "52" share one event id and differ only in the type value sent with
        // it.
        String eventId = "";
        String eventType = "";
        if(menuId.equals("1")){
            eventId = "Shopid_NavigationHome";
        } else if(menuId.equals("2")){
            eventId = "Shopid_NavigationProduct";
        } else if(menuId.equals("3")){
            eventId = "Shopid_NavigationCategory";
        } else if (menuId.equals("4")) {
            eventId = "Shopid_NavigationStore";
        } else if(menuId.equals("5")) {
            eventId = "Shopid_NavigationService";
            eventType = "1";
        } else if(menuId.equals("6")) {
            eventId = "Shopid_NavigationMember";
        } else if(menuId.equals("51")){
            eventId = "Shopid_NavigationService";
            eventType = "3";
        } else if(menuId.equals("52")){
            eventId = "Shopid_NavigationService";
            eventType = "2";
        }

        // shopId is sent in two argument positions, and the page name is fixed.
        if(!TextUtils.isEmpty(eventId)) {
            JDMtaUtils.sendCommonData(
                    context,
                    eventId,
                    eventType,
                    "",
                    context,
                    shopId,
                    "",
                    "",
                    "Shop_ShopMain",
                    shopId);
        }
    }

    /**
     * onMenuSelected fires after the final dispatch branch, and only there. onSubMenuHidden fires
     * only from the member jump-type branch.
     */
    public interface MenuListener {
        void onMenuSelected(int index);
        void onSubMenuHidden();
    }
}

/*
 * Builds a two-level tree of shop tabs and maps each node to the fragment class that shows it.
 * buildTree turns a list of ShopHomeTab entries into child nodes under a RootTabNode, skipping
 * null entries. When the list is null or empty, two default tabs of type "1" and "2" are supplied,
 * so an empty input still yields two children. Callers walk the tree with getChildCount and
 * getChild, and isTabType matches a node against a symbolic tab name. Nodes built from a ShopMenu
 * carry no tab, so isTabType is always false for them.
 */
package com.jd.lib.jshop.jshop.entity;

import com.jd.lib.jshop.jshop.entity.homemenu.ShopMenu;
import com.jd.lib.jshop.jshop.fragment.JDReactBigPromotionFragment;
import com.jd.lib.jshop.jshop.fragment.JDShopCateFragment;
import com.jd.lib.jshop.jshop.fragment.JShopActivityFragment;
import com.jd.lib.jshop.jshop.fragment.JShopHomeContainerFragment;
import com.jd.lib.jshop.jshop.fragment.JShopIndependentDynamicFragment;
import com.jd.lib.jshop.jshop.fragment.JShopNewFragment;
import com.jd.lib.jshop.jshop.fragment.JshopProductListFrament;
import com.jd.lib.jshop.template.JShopHomeFloorsFragment;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase.ShopHomeTab;
import com.jd.lib.jshopcore.jshop.home.JShopHomeEmbedFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺标签树节点
 */
public class ShopTabNode {
    /**
     * Filled in input order by buildTree; getChild indexes into this list.
     */
    public List<ShopTabNode> children = new ArrayList<>();
    /**
     * Null when the tab type or menu id has no mapping, so callers must handle a node with no
     * fragment.
     */
    public Class<? extends JShopHomeEmbedFragment> fragmentClass;
    public ShopHomeTab tab;
    public ShopMenu menu;
    public String name;
    /**
     * buildTree sets this to the root for every child it creates.
     */
    public ShopTabNode parent;

    public static final class RootTabNode extends ShopTabNode {
        /**
         * Defaults to 0, but buildTree sets it to 1 on the root it returns.
         */
        public int level = 0;
    }

    /**
     * Example: tabs of type "2", null and "9" give two children, one with the product list
     * fragment and one whose fragmentClass is null; the null entry is dropped.
     */
    public static RootTabNode buildTree(List<ShopHomeTab> tabs) {
        if (tabs == null) {
            tabs = new ArrayList<>();
        }
        // An empty list is filled in place, so a caller's empty list gains the two default tabs as
        // well.
        if (tabs.isEmpty()) {
            ShopHomeTab promotionTab = new ShopHomeTab();
            promotionTab.tabText = "精选";
            promotionTab.tabType = "1";
            tabs.add(promotionTab);
            ShopHomeTab productTab = new ShopHomeTab();
            productTab.tabText = "商品";
            productTab.tabType = "2";
            tabs.add(productTab);
        }
        // 在集合不为空的情况下进行操作
        RootTabNode root = new RootTabNode();
        root.level = 1;
        for (ShopHomeTab tab : tabs) {
            if (tab != null) {
                ShopTabNode child = new ShopTabNode(tab);
                child.parent = root;
                root.children.add(child);
            }
        }

        return root;
    }

    public final int getChildCount() {
        return children.size();
    }

    public final ShopTabNode getChild(int index) {
        // Out-of-range indexes return null instead of throwing, e.g. getChild(2) when there are
        // two children.
        if (index < 0 || index >= children.size()) return null;
        return children.get(index);
    }

    public ShopTabNode() {
        super();
    }

    /**
     * Tab根据tabType适配fragment
     */
    private ShopTabNode(ShopHomeTab aTab) {
        this.tab = aTab;

        this.menu = null;
        // aTab must not be null; buildTree guarantees this by skipping null entries.
        this.name = this.tab.tabText;
        try {
            // Types "1" to "6" select the home floors, product list, activity, new, dynamic and
            // promotion fragments; any other value, including a null tabType, leaves fragmentClass
            // null, since equals is called on the constant.
            if ("1".equals(this.tab.tabType)) {
                this.fragmentClass = JShopHomeFloorsFragment.class;
            } else if ("2".equals(this.tab.tabType)) {
                this.fragmentClass = JshopProductListFrament.class;
            } else if ("3".equals(this.tab.tabType)) {
                this.fragmentClass = JShopActivityFragment.class;
            } else if ("4".equals(this.tab.tabType)) {
                this.fragmentClass = JShopNewFragment.class;
            } else if ("5".equals(this.tab.tabType)) {
                this.fragmentClass = JShopIndependentDynamicFragment.class;
            } else if ("6".equals(this.tab.tabType)) {
                this.fragmentClass = JDReactBigPromotionFragment.class;
            } else {
                this.fragmentClass = null;
            }
        } catch (Exception e) {
            fragmentClass = null;
            e.printStackTrace();
        }
    }

    /**
     * 菜单根据menuId适配fragment
     */
    public ShopTabNode(ShopMenu aMenu) {
        this.menu = aMenu;

        this.tab = null;
        // aMenu must not be null, or this dereference throws before the try block.
        this.name = this.menu.menuName;

        try {
            // Only menu ids "1" to "3" get a fragment; "4", "5" and every other id leave
            // fragmentClass null.
            if ("1".equals(this.menu.menuId)) {
                this.fragmentClass = JShopHomeContainerFragment.class;
            } else if ("2".equals(this.menu.menuId)) {
                this.fragmentClass = JshopProductListFrament.class;
            } else if ("3".equals(this.menu.menuId)) {
                this.fragmentClass = JDShopCateFragment.class;
            } else if ("4".equals(this.menu.menuId)) {
                this.fragmentClass = null;
            } else if ("5".equals(this.menu.menuId)) {
                this.fragmentClass = null;
            } else {
                this.fragmentClass = null;
            }
        } catch (Exception e) {
           fragmentClass = null;
           e.printStackTrace();
        }
    }

    /**
     * Names map to types as home=1, allProduct=2, activity=3, new=4, dynamic=5, promotion=6; e.g.
     * isTabType("allProduct") is true only for type "2", and an unknown name is always false.
     */
    public final boolean isTabType(String aName) {
        return this.tab != null && (
              ("home".equals(aName) && "1".equals(this.tab.tabType))
                           ||("allProduct".equals(aName) && "2".equals(this.tab.tabType))
                           ||("activity".equals(aName) && "3".equals(this.tab.tabType))
                           ||("new".equals(aName) && "4".equals(this.tab.tabType))
                           ||("dynamic".equals(aName) && "5".equals(this.tab.tabType))
                           ||("promotion".equals(aName) && "6".equals(this.tab.tabType)));
    }
}

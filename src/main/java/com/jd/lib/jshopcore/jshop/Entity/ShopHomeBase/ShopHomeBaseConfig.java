/*
 * Parses the config object of the shop home's base-info answer into public fields: tab texts and
 * styles, switches, test groups and the bottom-menu tabs. The JSON constructor fills everything in
 * one pass. The nested objects promotionTab, pageTab and preloadSwitch, and the tabs list, are
 * built only when their key holds an object or array, so each stays null otherwise and readers
 * must check it first. ShopConfig keeps an instance in baseConfig, and its isCampaign,
 * isBigPromotion and hasPromotionTab read activityPageType, activityPageId and promotionTab from
 * it.
 */
package com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;

/**
 * 店铺首页配置（getShopHomeBaseInfo 的 config）：标签栏、各标签文案与样式、开关和测试标记
 */
public class ShopHomeBaseConfig {
    /**
     * 促销开关，"1" 时促销标签显示促销列表
     */
    public String promSwitch;
    /**
     * 促销 tab（名称、图标），没有时为 null
     */
    public PromotionTab promotionTab;
    /**
     * POP 商家类型，缺省为 -1
     */
    public int popVenderType = -1;
    /**
     * 活动页类型，1 表示店铺有活动页（活动标签显示活动页）
     */
    public int activityPageType;
    /**
     * 大促页 id 和项目 id，有时首页多一个大促标签
     */
    public String activityPageId, projectId;
    /**
     * 进入时选中的页面类型，如 "activity"
     */
    public String pageType;
    /**
     * 各标签文案：首页、全部商品、促销、热销、新品、动态、活动
     */
    public String shopHomeText, allWareText, promotionText, hotWareText, newWareText, activityText, campaignText;
    /**
     * 活动标签样式：未选中/选中的字体颜色和图标，底部横线的起止颜色
     */
    public String tabActBlurFontColor, tabActBlurIcon, tabActClickFontColor, tabActClickIcon, tabActLineStartColor, tabActLineEndColor;
    /**
     * 二级页皮肤和大背景图
     */
    public String lvl2skin, bigBgImgUrl;
    /**
     * 底部菜单样式首页的标签
     */
    public ArrayList<ShopHomeTab> tabs;
    /**
     * 各标签文案的测试分组：全部商品、热销、促销、新品、活动
     */
    public int allWareTest, hotWareTest, promotionTest, newWareTest, activityTest;
    /**
     * 标签文案测试 id（缺省 -1）、首页测试类型、测试标记和测试标签
     */
    public int shopHomeTabTextTestId = -1;
    public int shopHomeTest;
    public String testTag;
    /**
     * Built only when the config has a pageTab object, and then holds just that object's name.
     */
    public TestTab pageTab;
    /**
     * 预加载开关，value 为 "1" 时首页预加载全部商品
     */
    public Switch preloadSwitch;

    /**
     * Keeps the field initializers, so popVenderType and shopHomeTabTextTestId are -1 and every
     * other field is 0 or null.
     */
    public ShopHomeBaseConfig() {
        // nothing to do
    }

    /**
     * A null object leaves every field at its default.
     */
    public ShopHomeBaseConfig(JDJSONObject o) {
        if (o == null) {
            return;
        }
        promSwitch = o.optString("promSwitch");
        // The presence check keeps promotionTab null when the key is missing, which is what
        // ShopConfig.hasPromotionTab tests.
        if (o.optJSONObject("promotionTab") != null) {
            promotionTab = new PromotionTab(o.optJSONObject("promotionTab"));
        }
        // The explicit -1 fallback matches the field initializer, so both constructors give the
        // same value when the key is absent.
        popVenderType = o.optInt("popVenderType", -1);
        // Without the key this is 0, so ShopConfig.isCampaign, which needs exactly 1, is false.
        activityPageType = o.optInt("activityPageType");
        // ShopConfig.isBigPromotion only asks whether this text is non-empty, so any non-empty id
        // adds the big-promotion tab.
        activityPageId = o.optString("activityPageId");
        projectId = o.optString("projectId");
        pageType = o.optString("pageType");
        shopHomeText = o.optString("shopHomeText");
        allWareText = o.optString("allWareText");
        promotionText = o.optString("promotionText");
        hotWareText = o.optString("hotWareText");
        newWareText = o.optString("newWareText");
        activityText = o.optString("activityText");
        campaignText = o.optString("campaignText");
        tabActBlurFontColor = o.optString("tabActBlurFontColor");
        tabActBlurIcon = o.optString("tabActBlurIcon");
        tabActClickFontColor = o.optString("tabActClickFontColor");
        tabActClickIcon = o.optString("tabActClickIcon");
        tabActLineStartColor = o.optString("tabActLineStartColor");
        tabActLineEndColor = o.optString("tabActLineEndColor");
        lvl2skin = o.optString("lvl2skin");
        bigBgImgUrl = o.optString("bigBgImgUrl");
        // tabs stays null when the key is absent, but becomes an empty list when the array is
        // empty. Entries that are not objects are skipped, so with [obj, 5, obj] the list holds 2
        // tabs.
        JDJSONArray tabArray = o.optJSONArray("tabs");
        if (tabArray != null) {
            tabs = new ArrayList<>();
            for (int i = 0; i < tabArray.size(); i++) {
                JDJSONObject t = tabArray.optJSONObject(i);
                if (t != null) {
                    // Each tab copies exactly these five keys from its entry and nothing else.
                    ShopHomeTab tab = new ShopHomeTab();
                    tab.tabType = t.optString("tabType");
                    tab.tabText = t.optString("tabText");
                    tab.activityPageUrl = t.optString("activityPageUrl");
                    tab.activityPageId = t.optString("activityPageId");
                    tab.projectId = t.optString("projectId");
                    tabs.add(tab);
                }
            }
        }
        allWareTest = o.optInt("allWareTest");
        hotWareTest = o.optInt("hotWareTest");
        promotionTest = o.optInt("promotionTest");
        newWareTest = o.optInt("newWareTest");
        activityTest = o.optInt("activityTest");
        // Falls back to -1, not 0, when the key is absent, matching the initializer.
        shopHomeTabTextTestId = o.optInt("shopHomeTabTextTestId", -1);
        shopHomeTest = o.optInt("shopHomeTest");
        testTag = o.optString("testTag");
        if (o.optJSONObject("pageTab") != null) {
            pageTab = new TestTab();
            pageTab.name = o.optJSONObject("pageTab").optString("name");
        }
        // preloadSwitch is null without the key, so callers must check it before reading value.
        if (o.optJSONObject("preloadSwitch") != null) {
            preloadSwitch = new Switch();
            preloadSwitch.value = o.optJSONObject("preloadSwitch").optString("value");
        }
    }

    /**
     * 测试标签
     */
    public static class TestTab {
        public String name;
    }

    /**
     * 开关
     */
    public static class Switch {
        public String value;
    }
}

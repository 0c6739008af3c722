/*
 * Tests how shop entry params are read from an intent-style Bundle and how the shop's JSON is
 * parsed into entities under Robolectric. Params accept alternate key spellings, switch to the
 * open-app subclass when the open-app flag is set, and fall back to defaults when keys are absent.
 * The floor factory picks an item class from the template id or module type and returns null for
 * an unknown id. Product and base-info parsing are checked for price rounding, invalid prices,
 * stock states, tags and nested objects.
 */
package com.jd.lib.jshopcore;

import android.os.Bundle;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshopcore.jshop.Entity.FloorProduct;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItemFactory;
import com.jd.lib.jshopcore.jshop.Entity.JshopProduct;
import com.jd.lib.jshopcore.jshop.Entity.JshopProductFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopPromotionFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopTemplateFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.MarkTag;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase.ShopHomeBaseInfo;
import com.jd.lib.jshopcore.jshop.Entity.StockStatus;
import com.jd.lib.jshopcore.jshop.params.OpenAppShopParams;
import com.jd.lib.jshopcore.jshop.params.ShopHomeParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Shop params from an Intent bundle, and the entities parsed from the shop's JSON. */
@RunWith(RobolectricTestRunner.class)
public class ShopDataTest {

    @Test
    public void shopParamsReadKeyAliasesAndTheOpenAppBranch() {
        Bundle b = new Bundle();
        // "shopID" and "vendorid" are spellings other than the field names, so fromBundle accepts
        // them as aliases.
        b.putString("shopID", "1001");
        b.putString("vendorid", "77");
        b.putString("targetPage", "product");
        b.putString("ad.url", "http://ad");
        ShopHomeParams plain = ShopHomeParams.fromBundle(b);
        assertEquals("1001", plain.shopId);
        assertEquals("77", plain.venderId);
        assertEquals("product", plain.targetPage);
        assertEquals("http://ad", plain.adUrl);
        // the default click type (1) is left out of a bundle and read back as 1
        Bundle written = new Bundle();
        plain.writeToBundle(written);
        assertEquals(1, ShopHomeParams.fromBundle(written).clickType);

        // The open-app flag "1" makes fromBundle return the open-app subclass, which ignores the
        // ad URL and takes its target page from jumpTab.
        b.putString("isFromOpenApp", "1");
        b.putString("jumpTab", "home2");
        b.putString("m_param", "{\"ref\":\"https://x/y?a=1&flt=7\"}");
        ShopHomeParams open = ShopHomeParams.fromBundle(b);
        assertTrue(open instanceof OpenAppShopParams);
        assertNull(open.adUrl);
        assertEquals("home2", open.targetPage);
        // flt is read from the query string of the ref URL nested inside the m_param JSON, here
        // the value 7.
        assertEquals("7", open.getFlt());
        // An empty bundle falls back to the "home" target page.
        assertEquals("home", ShopHomeParams.fromBundle(new Bundle()).targetPage);
    }

    @Test
    public void floorsAreBuiltByTemplateWithTheirProducts() {
        // The null entry in the product list is skipped. The undercarriage flag makes the third
        // product OFFSHELF even though its stock is 0, like the first one.
        JDJSONObject json = JDJSONObject.parseObject("{\"templateId\":19,\"uid\":\"f1\",\"moduleId\":5,"
                + "\"dsConfig\":{\"title\":\"Hot\",\"shopId\":\"1001\",\"isMore\":true,\"products\":["
                + "{\"skuId\":\"11\",\"skuName\":\"Tea\",\"skuPrice\":\"9.90\",\"stock\":0},null,"
                + "{\"skuId\":\"12\",\"isUnderCarriage\":1,\"stock\":0}]}}");
        ShopConfig config = ShopConfig.getInstance();
        JshopProductFloorItem floor = (JshopProductFloorItem) JshopFloorItemFactory.createFloorItem(config, json);
        assertSame(config, floor.shopConfig);
        assertEquals("Hot", floor.title);
        assertTrue(floor.more);
        List<FloorProduct> products = floor.getProducts();
        // Two products remain after the null is dropped, but the second keeps itemPosition 2, its
        // index in the source array, null included.
        assertEquals(2, products.size());
        FloorProduct tea = products.get(0);
        assertEquals("Tea", tea.name);
        assertEquals("9.90", tea.price);
        // Each product's floor position is taken from the floor's uid.
        assertEquals("f1", tea.floorPosition);
        assertEquals(StockStatus.SOLDOUT, tea.status);
        assertEquals(2, products.get(1).itemPosition);
        assertEquals(StockStatus.OFFSHELF, products.get(1).status);

        // The PD_TEMPLATE module type produces a template floor item whatever the template id is,
        // while the unknown template 999 gives null.
        JshopFloorItem template = JshopFloorItemFactory.createFloorItem(config,
                JDJSONObject.parseObject("{\"moduleType\":\"PD_TEMPLATE\",\"templateId\":19}"));
        assertTrue(template instanceof JshopTemplateFloorItem);
        assertNull(JshopFloorItemFactory.createFloorItem(config, JDJSONObject.parseObject("{\"templateId\":999}")));

        JshopPromotionFloorItem promo = (JshopPromotionFloorItem) JshopFloorItemFactory.createFloorItem(config,
                JDJSONObject.parseObject("{\"templateId\":11,\"points\":{\"floorPointsType\":2},\"dsConfig\":"
                        + "{\"configs\":[{\"configType\":1,\"key\":\"p9\",\"imageUrl\":\"u\"}]}}"));
        // configType becomes actionType, key becomes promotionId, and the floor's
        // points.floorPointsType is copied into each config item's extPointType.
        assertEquals(1, promo.configItems.get(0).actionType);
        assertEquals("p9", promo.configItems.get(0).promotionId);
        assertEquals(2, promo.configItems.get(0).extPointType);
    }

    @Test
    public void productsParsePricesStockAndTags() {
        JDJSONArray list = JDJSONArray.parseArray("[{\"wareId\":5,\"wname\":\"Cup\",\"jdPrice\":\"9.999\","
                + "\"stock\":0,\"averageScore\":4,\"totalCount\":3,\"markTag\":{\"isHot\":{\"text\":\"HOT\","
                + "\"showType\":1}},\"promotionFlag\":{\"1\":\"x\",\"5\":\"y\"}},"
                + "{\"wareId\":6,\"jdPrice\":\"abc\",\"averageScore\":0,\"totalCount\":0}]");
        // toShopProductList is given a JSON array and an int; each object becomes one product, in
        // order.
        List<JshopProduct> products = JshopProduct.toShopProductList(list, 1);
        JshopProduct cup = products.get(0);
        assertEquals(Long.valueOf(5), cup.getId());
        assertEquals("Cup", cup.getName());
        // A price of 9.999 is rounded to two decimals, giving "10.00", and the formatted version
        // adds the currency sign.
        assertEquals("10.00", cup.getJdPrice());
        assertEquals("¥10.00", cup.getFormatJdPrice().toString());
        // markTag entries are kept in a map keyed by tag name, each parsed into a MarkTag with its
        // text.
        assertEquals("HOT", ((MarkTag) cup.markTagMap.tags.get("isHot")).text);
        assertFalse(products.get(1).isValidPrice);
        // A price that doesn't parse marks the product's price as invalid, and the formatted price
        // falls back to the raw text without a currency sign.
        assertEquals("abc", products.get(1).getFormatJdPrice().toString());
    }

    @Test
    public void shopBaseInfoParsesTheShop() {
        // Nested grade and scores objects are parsed into sub-objects with their own fields.
        ShopHomeBaseInfo info = new ShopHomeBaseInfo(JDJSONObject.parseObject("{\"shopId\":1001,\"shopName\":\"S\","
                + "\"closed\":true,\"grade\":{\"level\":3},\"scores\":{\"wareScore\":4.5}}"));
        assertEquals(1001, info.shopId);
        assertEquals("S", info.shopName);
        assertTrue(info.closed);
        assertEquals(3, info.grade.level);
        assertEquals(4.5, info.scores.wareScore, 0);
    }
}

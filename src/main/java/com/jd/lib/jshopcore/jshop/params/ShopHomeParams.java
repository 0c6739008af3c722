/*
 * Shop home launch parameters that add helpers on top of the fields ShopParams parses. fromBundle
 * picks the open-app subclass when the bundle's isFromOpenApp string is "1", then reads the
 * bundle. The getters derive values from the parsed fields: a flt value from mParam, a tab index
 * from targetPage, the intent bean's sort object from skus and clickSku, and its float product
 * from categoryInfo.
 */
package com.jd.lib.jshopcore.jshop.params;

import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.common.shop.JShopHomeIntentBean;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ShopHomeParams extends ShopParams {

    public static ShopHomeParams fromBundle(Bundle bundle) {
        ShopHomeParams params;

        // A null bundle yields a plain ShopHomeParams, and readFromBundle then leaves every field
        // at its declared default.
        if (bundle != null && "1".equals(bundle.getString("isFromOpenApp"))) {
            params = new OpenAppShopParams();
        } else {
            params = new ShopHomeParams();
        }

        params.readFromBundle(bundle);

        return params;
    }

    /**
     * Reads the flt query parameter from the "ref" url inside m_param.
     */
    public String getFlt() {
        String result = "";

        if (!TextUtils.isEmpty(mParam)) {
            try {
                JSONObject jSONObject = new JSONObject(mParam);
                String ref = jSONObject.optString("ref");
                if (!ref.contains("flt=")) {
                    result = "";
                } else {
                    // The query is everything after the first '?'. With no '?', indexOf gives -1
                    // and the whole ref is used. For example, ref a?x=1&flt=abc builds {x=1,
                    // flt=abc} and returns abc.
                    String reg = ref.substring(ref.indexOf("?") + 1, ref.length());
                    String[] regArray = reg.split("&");
                    HashMap<String, String> fltMap = new HashMap<String, String>();
                    for (String str : regArray) {
                        int i = str.indexOf("=");
                        // Keeps only pairs with a non-empty key and value. When a pair holds
                        // several '=', only the text between the first and second one becomes the
                        // value.
                        if (i > 0 && i < str.length() - 1) {
                            String[] oneArray = str.split("=");
                            fltMap.put(oneArray[0], oneArray[1]);
                        }
                    }
                    // This is null when flt= appears only as part of another key or with nothing
                    // after it. For example, ref a?xflt=1 has no flt key.
                    result = fltMap.get("flt");
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = "";
            }

            Log.d("flt", "flt = " + result);
        }

        return result;
    }

    /**
     * The tab of targetPage: 0 home, 1 all products, 2 promotion (activity, big promotion), 3 new,
     * 4 dynamic; an unknown page gives the home.
     */
    public int getTargetPageType() {
        if ("allProduct".equals(targetPage)) {
            return 1;
        } else if ("promotion".equals(targetPage) || "activity".equals(targetPage) || "bigPro".equals(targetPage)) {
            return 2;
        } else if ("new".equals(targetPage)) {
            return 3;
        } else if ("dynamic".equals(targetPage)) {
            return 4;
        }
        return 0;
    }

    public JShopHomeIntentBean.AllProductSort getAllProductSort() {
        JShopHomeIntentBean.AllProductSort allProductSort = null;
        // Returns null unless skus or clickSku is set. Otherwise sku is clickSku and the list
        // holds the remaining skus.
        if (!TextUtils.isEmpty(skus) || !TextUtils.isEmpty(clickSku)) {
            allProductSort = new JShopHomeIntentBean.AllProductSort();
            try {
                allProductSort.sku = clickSku;
                List<String> skusArray = new ArrayList<>();
                try {
                    // skus is split only when it contains a comma, so a single sku without one
                    // leaves the list empty. For example, "1,2,3" with clickSku 2 gives [1,3].
                    if (!TextUtils.isEmpty(skus) && skus.contains(",")) {
                        skusArray.addAll(Arrays.asList(skus.split(",")));
                    }
                    if (skusArray.contains(clickSku)) {
                        skusArray.remove(clickSku);
                    }
                    // List.remove(Object) drops only the first match. So "1,,2" loses its single
                    // empty entry, but two empty entries would leave one.
                    skusArray.remove("");
                    skusArray.remove(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                allProductSort.skuArray = skusArray;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return allProductSort;
    }

    public JShopHomeIntentBean.FloatProduct getFloatProduct() {
        // Copies the four category fields into a float product, and returns null when no
        // categoryInfo was parsed.
        if (categoryInfo != null) {
            try {
                JShopHomeIntentBean.FloatProduct floatProduct = new JShopHomeIntentBean.FloatProduct();
                floatProduct.cateId = categoryInfo.categoryId;
                floatProduct.cateName = categoryInfo.categoryName;
                floatProduct.sku = categoryInfo.sku;
                floatProduct.abTest = categoryInfo.abTest;
                return floatProduct;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}

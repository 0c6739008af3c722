/*
 * Launch parameters for a shop page, read from and written to an Android Bundle. readFromBundle
 * fills the flat fields, tries several key spellings for shopId and venderId, and defaults
 * targetPage to home. It rebuilds the nested category, entrance, share, search and sort objects
 * through parseParam, which accepts either a JSON string or a nested Bundle. writeToBundle stores
 * only non-empty or non-default values, under keys that readFromBundle looks up, and nests objects
 * as child Bundles through putParam. The nested classes share the ParamsSerializer contract: fill
 * from a Bundle or a JSON object, and write to a Bundle.
 */
package com.jd.lib.jshopcore.jshop.params;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.entity.SourceEntity;

public class ShopParams {

    /**
     * 1 is both the fallback in readFromBundle and the value writeToBundle skips, so only other
     * values reach the bundle.
     */
    public int clickType = 1;
    /**
     * Read as 0 when missing and written only when positive.
     */
    public long sendTime;
    public String targetPage;
    public String shopId;
    public String venderId;
    public String shopName;
    public String logoUrl;
    public String signboardUrl;
    public String designerId;
    public String templateId;
    public String msg;
    public String msgCode;
    public String clickSku;
    public String skus;
    public String isFromOpenApp;
    /**
     * Raw m_param JSON string; getFlt in ShopHomeParams reads its ref entry.
     */
    public String mParam;
    public String complexSource;
    public EntranceParams sourceInfo;
    public String showingUrl;
    /**
     * Either the SourceEntity stored under source, or one SourceEntity builds from the whole
     * bundle when that key is absent.
     */
    public SourceEntity source;
    public String extraString;
    public CategoryParams categoryInfo;
    public String operation;
    public String adUrl;
    public String testId;
    public String sourceFrom;
    public String shareRuleType;
    public String shareActivityId;
    public String shareToken;
    public ShareParams shareInfo;
    public SearchParams allProductTabInfo;
    public SortParams activityTabInfo;
    public String messageId;
    public String projectId;

    /**
     * Builds a nested params object of the given class from the value under key. A String is
     * parsed as JSON and passed to fillFromJson, and a Bundle is passed to fillFromBundle. Any
     * other type, a missing key, or a reflective instantiation failure gives null. clazz needs an
     * accessible no-argument constructor for newInstance to succeed.
     */
    private static <T extends ParamsSerializer> T parseParam(Bundle bundle, String key, Class<T> clazz) {
        if (bundle != null && !TextUtils.isEmpty(key)) {
            Object obj = bundle.get(key);
            if (obj instanceof String) {
                JDJSONObject jdObj = JDJSONObject.parseObject((String) obj);
                try {
                    T entity = clazz.newInstance();
                    entity.fillFromJson(jdObj);
                    return entity;
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            } else if (obj instanceof Bundle) {
                Bundle extra = (Bundle) obj;
                try {
                    T entity = clazz.newInstance();
                    entity.fillFromBundle(extra);
                    return entity;
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Writes the serializer's fields into a fresh child Bundle under key. A null serializer writes
     * nothing, so parseParam later finds no key and returns null.
     */
    private static void putParam(Bundle bundle, String key, ParamsSerializer serializer) {
        if (bundle != null && !TextUtils.isEmpty(key) && serializer != null) {
            Bundle extra = new Bundle();
            serializer.writeToBundle(extra);
            bundle.putBundle(key, extra);
        }
    }

    /**
     * Fills every field from the bundle; a null bundle changes nothing. Keys missing from the
     * bundle reset their fields rather than keeping earlier values. Most fields reset to empty
     * strings, while shopName (when neither key exists), projectId, messageId, isFromOpenApp and
     * the nested objects reset to null.
     */
    public void readFromBundle(Bundle bundle) {
        if (bundle != null) {
            // shopId
            shopId = bundle.getString("shopId", "");
            // Spellings are tried from most to least preferred, each only while the value is still
            // empty. For example, a bundle holding only shopid=123 ends with shopId 123.
            if (TextUtils.isEmpty(shopId)) {
                shopId = bundle.getString("shopID", "");
            }
            if (TextUtils.isEmpty(shopId)) {
                shopId = bundle.getString("shopid", "");
            }
            // venderId
            venderId = bundle.getString("venderId", "");
            if (TextUtils.isEmpty(venderId)) {
                venderId = bundle.getString("venderID", "");
            }
            if (TextUtils.isEmpty(venderId)) {
                venderId = bundle.getString("venderid", "");
            }
            // Both the vender and vendor spellings are accepted, in three capitalizations each.
            if (TextUtils.isEmpty(venderId)) {
                venderId = bundle.getString("vendorId", "");
            }
            if (TextUtils.isEmpty(venderId)) {
                venderId = bundle.getString("vendorID", "");
            }
            if (TextUtils.isEmpty(venderId)) {
                venderId = bundle.getString("vendorid", "");
            }
            // shopName
            shopName = bundle.getString("shopName", "");
            if (TextUtils.isEmpty(shopName)) {
                // This lookup has no default, so shopName is null when neither key is present.
                shopName = bundle.getString("shopname");
            }

            // jumpTab wins over targetPage. With neither set the page falls back to home, which
            // getTargetPageType in ShopHomeParams maps to tab 0.
            targetPage = bundle.getString("jumpTab", "");
            if (TextUtils.isEmpty(targetPage)) {
                targetPage = bundle.getString("targetPage", "");
            }
            if (TextUtils.isEmpty(targetPage)) {
                targetPage = "home";
            }
            logoUrl = bundle.getString("logoUrl", "");
            signboardUrl = bundle.getString("signboardUrl", "");
            designerId = bundle.getString("designerId", "");
            templateId = bundle.getString("templateId", "");
            msg = bundle.getString("msg", "");
            // msgCode defaults to "0" rather than empty, so after any read writeToBundle always
            // stores it.
            msgCode = bundle.getString("msgCode", "0");
            clickSku = bundle.getString("clickSku", "");
            skus = bundle.getString("skus", "");
            complexSource = bundle.getString("complexSource", "");
            showingUrl = bundle.getString("showingUrl", "");
            try {
                // A source key holding something other than a SourceEntity leaves source
                // unchanged. Only a missing key asks SourceEntity to build one from the bundle,
                // and exceptions from either path are printed and ignored.
                if (bundle.containsKey("source")) {
                    Object object = bundle.get("source");
                    if (object != null && object instanceof SourceEntity) {
                        source = (SourceEntity) object;
                    }
                } else {
                    source = SourceEntity.getOpenAppSourceEntity(bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Each nested object comes back null when its key is absent or holds neither a String
            // nor a Bundle.
            categoryInfo = parseParam(bundle, "categoryInfo", CategoryParams.class);
            sourceInfo = parseParam(bundle, "sourceInfo", EntranceParams.class);
            allProductTabInfo = parseParam(bundle, "allProductTabInfo", SearchParams.class);
            activityTabInfo = parseParam(bundle, "activityTabInfo", SortParams.class);
            operation = bundle.getString("operation", "");
            sourceFrom = bundle.getString("M_sourceFrom", "");
            adUrl = bundle.getString("ad.url", "");
            // Bundle.getInt returns 1 both when the key is missing and when it holds a non-int
            // value such as a String.
            clickType = bundle.getInt("clickType", 1);
            testId = bundle.getString("test_id", "");
            shareRuleType = bundle.getString("shareRuleType", "");
            shareActivityId = bundle.getString("shareActivityId", "");
            shareToken = bundle.getString("shareToken", "");
            shareInfo = parseParam(bundle, "shareInfo", ShareParams.class);
            mParam = bundle.getString("m_param", "");
            // projectId and messageId use getString without a default and are null when absent;
            // sendTime reads 0.
            projectId = bundle.getString("projectId");
            sendTime = bundle.getLong("sendTime");
            messageId = bundle.getString("messageId");

            // fromBundle in ShopHomeParams checks this same key to choose OpenAppShopParams.
            isFromOpenApp = bundle.getString("isFromOpenApp");
        }
    }

    /**
     * Writes only values that are set, so reading the result back restores defaults for the rest.
     * The bundle must be non-null, because the final put runs unconditionally.
     */
    public void writeToBundle(Bundle bundle) {
        if (!TextUtils.isEmpty(shopId)) {
            bundle.putString("shopId", shopId);
        }
        if (!TextUtils.isEmpty(venderId)) {
            bundle.putString("venderId", venderId);
        }
        if (!TextUtils.isEmpty(targetPage)) {
            bundle.putString("targetPage", targetPage);
        }
        if (!TextUtils.isEmpty(shopName)) {
            bundle.putString("shopName", shopName);
        }
        if (!TextUtils.isEmpty(logoUrl)) {
            bundle.putString("logoUrl", logoUrl);
        }
        if (!TextUtils.isEmpty(signboardUrl)) {
            bundle.putString("signboardUrl", signboardUrl);
        }
        if (!TextUtils.isEmpty(designerId)) {
            bundle.putString("designerId", designerId);
        }
        if (!TextUtils.isEmpty(templateId)) {
            bundle.putString("templateId", templateId);
        }
        if (!TextUtils.isEmpty(msg)) {
            bundle.putString("msg", msg);
        }
        if (!TextUtils.isEmpty(msgCode)) {
            bundle.putString("msgCode", msgCode);
        }
        if (!TextUtils.isEmpty(clickSku)) {
            bundle.putString("clickSku", clickSku);
        }
        if (!TextUtils.isEmpty(skus)) {
            bundle.putString("skus", skus);
        }
        if (!TextUtils.isEmpty(complexSource)) {
            bundle.putString("complexSource", complexSource);
        }
        if (!TextUtils.isEmpty(showingUrl)) {
            bundle.putString("showingUrl", showingUrl);
        }
        // Stored as a Serializable; readFromBundle accepts it back only as a SourceEntity
        // instance.
        if (source != null) {
            bundle.putSerializable("source", source);
        }

        putParam(bundle, "categoryInfo", categoryInfo);
        putParam(bundle, "sourceInfo", sourceInfo);

        if (!TextUtils.isEmpty(operation)) {
            bundle.putString("operation", operation);
        }
        if (!TextUtils.isEmpty(sourceFrom)) {
            bundle.putString("M_sourceFrom", sourceFrom);
        }
        if (!TextUtils.isEmpty(adUrl)) {
            bundle.putString("ad.url", adUrl);
        }
        // Skips the default 1, so the 0 that OpenAppShopParams assigns is written out.
        if (clickType != 1) {
            bundle.putInt("clickType", clickType);
        }
        if (!TextUtils.isEmpty(testId)) {
            bundle.putString("test_id", testId);
        }
        if (!TextUtils.isEmpty(shareRuleType)) {
            bundle.putString("shareRuleType", shareRuleType);
        }
        if (!TextUtils.isEmpty(shareActivityId)) {
            bundle.putString("shareActivityId", shareActivityId);
        }
        if (!TextUtils.isEmpty(shareToken)) {
            bundle.putString("shareToken", shareToken);
        }
        putParam(bundle, "shareInfo", shareInfo);

        putParam(bundle, "allProductTabInfo", allProductTabInfo);
        putParam(bundle, "activityTabInfo", activityTabInfo);

        if (!TextUtils.isEmpty(mParam)) {
            bundle.putString("m_param", mParam);
        }
        if (!TextUtils.isEmpty(isFromOpenApp)) {
            bundle.putString("isFromOpenApp", isFromOpenApp);
        }
        if (!TextUtils.isEmpty(projectId)) {
            bundle.putString("projectId", projectId);
        }
        // Zero or negative sendTime is not stored, and reads back as 0.
        if (sendTime > 0) {
            bundle.putLong("sendTime", sendTime);
        }
        if (!TextUtils.isEmpty(messageId)) {
            bundle.putString("messageId", messageId);
        }
        // Added on every write whatever the field values; readFromBundle does not read this key.
        bundle.putString("refactor_test", "really_true");
    }

    /**
     * Contract for the nested params objects. The two fill methods populate fields from a Bundle
     * or JSON, and writeToBundle emits only non-empty ones. A child Bundle from putParam therefore
     * reads back through parseParam's Bundle branch.
     */
    public interface ParamsSerializer {
        void fillFromBundle(Bundle bundle);

        void fillFromJson(JDJSONObject jdObj);

        void writeToBundle(Bundle bundle);
    }

    /**
     * Category data for the floating product; getFloatProduct in ShopHomeParams copies all four
     * fields.
     */
    public static class CategoryParams implements ParamsSerializer {
        public String categoryId;
        public String categoryName;
        public String sku;
        public String abTest;

        @Override
        public void writeToBundle(Bundle bundle) {
            if (!TextUtils.isEmpty(categoryId)) {
                bundle.putString("categoryId", categoryId);
            }
            if (!TextUtils.isEmpty(categoryName)) {
                bundle.putString("categoryName", categoryName);
            }
            if (!TextUtils.isEmpty(sku)) {
                bundle.putString("sku", sku);
            }
            if (!TextUtils.isEmpty(abTest)) {
                bundle.putString("abTest", abTest);
            }
        }

        @Override
        public void fillFromBundle(Bundle bundle) {
            if (bundle != null) {
                categoryId = bundle.getString("categoryId", "");
                categoryName = bundle.getString("categoryName", "");
                sku = bundle.getString("sku", "");
                abTest = bundle.getString("abTest", "");
            }
        }

        @Override
        public void fillFromJson(JDJSONObject jdObj) {
            if (jdObj != null) {
                categoryId = jdObj.optString("categoryId", "");
                categoryName = jdObj.optString("categoryName", "");
                sku = jdObj.optString("sku", "");
                abTest = jdObj.optString("abTest", "");
            }
        }
    }

    /**
     * Module and entrance data, nested under sourceInfo.
     */
    public static class EntranceParams implements ParamsSerializer {
        public String moduleId;
        public String entrance;

        @Override
        public void writeToBundle(Bundle bundle) {
            if (!TextUtils.isEmpty(moduleId)) {
                bundle.putString("moduleId", moduleId);
            }
            if (!TextUtils.isEmpty(entrance)) {
                bundle.putString("entrance", entrance);
            }
        }

        @Override
        public void fillFromBundle(Bundle bundle) {
            if (bundle != null) {
                moduleId = bundle.getString("moduleId", "");
                entrance = bundle.getString("entrance", "");
            }
        }

        @Override
        public void fillFromJson(JDJSONObject jdObj) {
            if (jdObj != null) {
                moduleId = jdObj.optString("moduleId", "");
                entrance = jdObj.optString("entrance", "");
            }
        }
    }

    /**
     * Share data nested under shareInfo. ShopParams also has flat fields with the same three names
     * read from top-level keys, and the two sets are filled independently.
     */
    public static class ShareParams implements ParamsSerializer {
        public String shareRuleType;
        public String shareActivityId;
        public String shareToken;

        @Override
        public void writeToBundle(Bundle bundle) {
            if (!TextUtils.isEmpty(shareRuleType)) {
                bundle.putString("shareRuleType", shareRuleType);
            }
            if (!TextUtils.isEmpty(shareActivityId)) {
                bundle.putString("shareActivityId", shareActivityId);
            }
            if (!TextUtils.isEmpty(shareToken)) {
                bundle.putString("shareToken", shareToken);
            }
        }

        @Override
        public void fillFromBundle(Bundle bundle) {
            if (bundle != null) {
                shareRuleType = bundle.getString("shareRuleType", "");
                shareActivityId = bundle.getString("shareActivityId", "");
                shareToken = bundle.getString("shareToken", "");
            }
        }

        @Override
        public void fillFromJson(JDJSONObject jdObj) {
            if (jdObj != null) {
                shareRuleType = jdObj.optString("shareRuleType", "");
                shareActivityId = jdObj.optString("shareActivityId", "");
                shareToken = jdObj.optString("shareToken", "");
            }
        }
    }

    /**
     * Keyword and search type, nested under allProductTabInfo.
     */
    public static class SearchParams implements ParamsSerializer {
        public String keyword;
        public String searchType;

        @Override
        public void writeToBundle(Bundle bundle) {
            if (!TextUtils.isEmpty(keyword)) {
                bundle.putString("keyword", keyword);
            }
            if (!TextUtils.isEmpty(searchType)) {
                bundle.putString("searchType", searchType);
            }
        }

        @Override
        public void fillFromBundle(Bundle bundle) {
            if (bundle != null) {
                keyword = bundle.getString("keyword", "");
                searchType = bundle.getString("searchType", "");
            }
        }

        @Override
        public void fillFromJson(JDJSONObject jdObj) {
            if (jdObj != null) {
                keyword = jdObj.optString("keyword", "");
                searchType = jdObj.optString("searchType", "");
            }
        }
    }

    /**
     * Sort value and promotion title id, nested under activityTabInfo.
     */
    public static class SortParams implements ParamsSerializer {
        public String sort;
        public String promotionTitleId;

        @Override
        public void writeToBundle(Bundle bundle) {
            if (!TextUtils.isEmpty(sort)) {
                bundle.putString("sort", sort);
            }
            if (!TextUtils.isEmpty(promotionTitleId)) {
                bundle.putString("promotionTitleId", promotionTitleId);
            }
        }

        @Override
        public void fillFromBundle(Bundle bundle) {
            if (bundle != null) {
                sort = bundle.getString("sort", "");
                promotionTitleId = bundle.getString("promotionTitleId", "");
            }
        }

        @Override
        public void fillFromJson(JDJSONObject jdObj) {
            if (jdObj != null) {
                sort = jdObj.optString("sort", "");
                promotionTitleId = jdObj.optString("promotionTitleId", "");
            }
        }
    }
}

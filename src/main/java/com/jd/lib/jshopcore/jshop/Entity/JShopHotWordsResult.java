/*
 * Parses a hot-word response into keyword strings (searchType "4") or ShopCategory entries
 * (searchType "6"). It then offers views over whichever list the type selects: a '#'-joined
 * string, JShopHotWordSearchBean wrappers, a presence check and the first entry. parse fills both
 * lists when both are present and works out searchType when the response leaves it empty.
 * searchBeans is built lazily by getSearchBeans, cached, and parcelled with the other fields.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 热词，类目
 */
public class JShopHotWordsResult implements Parcelable {
    /**
     * Read from the "abver" key.
     */
    public String abVersion;
    public List<String> items; // 推荐项
    public String title; // 推荐标题
    public String searchType; // 4 items 6 categories
    public List<ShopCategory> categories; // 类目筛选项

    /**
     * A cache filled by getSearchBeans; it starts empty, so the first call builds it.
     */
    public List<JShopHotWordSearchBean> searchBeans = new ArrayList<>();

    public JShopHotWordsResult() {

    }

    /**
     * Joins the trimmed entries of the list chosen by searchType with '#'; for example, items [" a
     * ", "b"] give "a#b". An empty or missing list returns the literal "null", and so does an
     * unknown searchType.
     */
    public final String toJoinedString() {
        if ("4".equals(searchType)) {
            StringBuffer stringBuffer = new StringBuffer();
            if (items != null && items.size() > 0) {
                int length = items.size();
                for (int i = 0; i < length; i++) {
                    try {
                        String keyword = items.get(i);
                        if (keyword != null) {
                            stringBuffer.append(keyword.trim());
                            if (i != length - 1) {
                                stringBuffer.append("#");
                            }
                        }
                    } catch (Exception e) {
                        // ignore
                    }
                }
            } else {
                stringBuffer.append("null");
            }

            return stringBuffer.toString();
        } else if ("6".equals(searchType)) {
            StringBuffer stringBuffer = new StringBuffer();
            if (categories != null && categories.size() > 0) {
                int length = categories.size();
                for (int i = 0; i < length; i++) {
                    try {
                        // A null category or null title throws here, and the catch swallows it, so
                        // that entry is left out of the result.
                        String keyword = categories.get(i).title;
                        stringBuffer.append(keyword.trim());
                        if (i != length - 1) {
                            stringBuffer.append("#");
                        }
                    } catch (Exception e) {
                        // ignore
                    }
                }
            } else {
                stringBuffer.append("null");
            }

            return stringBuffer.toString();
        } else {
            return "null";
        }
    }

    /**
     * Builds wrappers only while the cache is empty, so once it holds entries, later changes to
     * items or categories do not appear. If the active list is empty the cache stays empty and is
     * built again on the next call.
     */
    public final List<JShopHotWordSearchBean> getSearchBeans() {
        if (searchBeans == null) {
            searchBeans = new ArrayList<>();
        }
        if (searchBeans.size() <= 0) {
            searchBeans.clear();
            if ("4".equals(searchType)) {
                for (int i = 0; items != null && i < items.size(); i++) {
                    String keyword = items.get(i);
                    searchBeans.add(JShopHotWordSearchBean.ofKeyword(keyword));
                }
            } else if ("6".equals(searchType)) {
                for (int i = 0; categories != null && i < categories.size(); i++) {
                    ShopCategory category = categories.get(i);
                    searchBeans.add(JShopHotWordSearchBean.ofCategory(category));
                }
            }
        }
        return searchBeans;
    }

    /**
     * Checks only the list that matches searchType, so a type "4" result that has categories but
     * no items reports false.
     */
    public final boolean hasItems() {
        if ("4".equals(searchType)) {
            return items != null && items.size() > 0;
        } else if ("6".equals(searchType)) {
            return categories != null && categories.size() > 0;
        } else {
            return false;
        }
    }

    /**
     * Returns the first keyword or category title for the active type, or "" when that list is
     * empty or the type is unknown; a category's title may itself be null.
     */
    public final String getFirstKeyword() {
        if ("4".equals(searchType)) {
            return (items != null && items.size() > 0) ? items.get(0) : "";
        } else if ("6".equals(searchType)) {
            return (categories != null && categories.size() > 0) ? categories.get(0).title : "";
        } else {
            return "";
        }
    }

    /**
     * Returns null only for a null object; otherwise it returns a result whose lists stay null
     * when the matching JSON arrays are absent.
     */
    public static JShopHotWordsResult parse(JDJSONObject jsonObj) {
        JShopHotWordsResult result = null;
        if (jsonObj == null) {
            return result;
        }

        result = new JShopHotWordsResult();

        // 热词
        result.abVersion = jsonObj.optString("abver");

        JDJSONArray items = jsonObj.optJSONArray("items");
        // An empty "items" array still creates an empty list, unlike categories below, which need
        // at least one entry.
        if (items != null) {
            result.items = new ArrayList<>();
            for (int i = 0, size = items.size(); i < size; i++) {
                String item = items.optString(i);
                // Null entries are dropped and the others are trimmed before they are stored.
                if (item != null) {
                    result.items.add(item.trim());
                }
            }
        }

        result.title = jsonObj.optString("title");
        result.searchType = jsonObj.optString("searchType");

        // 类目
        JDJSONArray categories = jsonObj.optJSONArray("categoryList");
        if (categories != null && categories.size() > 0) {
            result.categories = new ArrayList<>();
            for (int i = 0, size = categories.size(); i < size; i++) {
                JDJSONObject item = categories.optJSONObject(i);
                ShopCategory category = ShopCategory.parse(item);
                // ShopCategory.parse returns null for entries that are not objects, and those are
                // skipped.
                if (category != null) {
                    result.categories.add(category);
                }
            }
        }
        // Fills in the type only when searchType is missing or empty. Items alone give "4", while
        // categories give "6" and win when both lists exist, because that check runs second. An
        // empty "items" array also gives "4", since the list exists.
        if (TextUtils.isEmpty(result.searchType)) {
            if (result.items != null) {
                result.searchType = "4";
            }
            if (result.categories != null) {
                result.searchType = "6";
            }
        }
        return result;
    }

    /**
     * A category id and title parsed from one categoryList entry and parcelled in id-then-title
     * order.
     */
    public static class ShopCategory implements Parcelable {
        public String categoryId;
        public String title;

        public ShopCategory() {

        }

        /**
         * Returns null for a null object, which is how parse knows to skip an entry.
         */
        public static ShopCategory parse(JDJSONObject jsonObj) {
            ShopCategory category = null;
            if (jsonObj == null) {
                return category;
            }

            category = new ShopCategory();

            category.categoryId = jsonObj.optString("categoryId");
            category.title = jsonObj.optString("title");

            return category;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.categoryId);
            dest.writeString(this.title);
        }

        protected ShopCategory(Parcel in) {
            this.categoryId = in.readString();
            this.title = in.readString();
        }

        public static final Parcelable.Creator<ShopCategory> CREATOR = new Parcelable.Creator<ShopCategory>() {
            @Override
            public ShopCategory createFromParcel(Parcel source) {
                return new ShopCategory(source);
            }

            @Override
            public ShopCategory[] newArray(int size) {
                return new ShopCategory[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes abVersion, categories, items, searchType, title and searchBeans in the order the
        // Parcel constructor reads them. A null list is written with a -1 length and read back as
        // null.
        dest.writeString(this.abVersion);
        dest.writeTypedList(this.categories);
        dest.writeStringList(this.items);
        dest.writeString(this.searchType);
        dest.writeString(this.title);
        dest.writeTypedList(this.searchBeans);
    }

    protected JShopHotWordsResult(Parcel in) {
        this.abVersion = in.readString();
        this.categories = in.createTypedArrayList(ShopCategory.CREATOR);
        this.items = in.createStringArrayList();
        this.searchType = in.readString();
        this.title = in.readString();
        // If searchBeans was written as null it comes back null, and getSearchBeans replaces it
        // with a new list.
        this.searchBeans = in.createTypedArrayList(JShopHotWordSearchBean.CREATOR);
    }

    public static final Parcelable.Creator<JShopHotWordsResult> CREATOR = new Parcelable.Creator<JShopHotWordsResult>() {
        @Override
        public JShopHotWordsResult createFromParcel(Parcel source) {
            return new JShopHotWordsResult(source);
        }

        @Override
        public JShopHotWordsResult[] newArray(int size) {
            return new JShopHotWordsResult[size];
        }
    };
}

/*
 * Packs a flat category list into rows of two for display. pairCategories walks the list in pairs
 * and wraps each pair in a JshopTwoCategory that copies the left and right fields. A right-hand
 * entry named "查看全部" is moved to its own row after the paired rows. An odd trailing category gets
 * a row whose right side is empty. createCategory builds JshopCategory inputs, and rows travel
 * through Parcel in a fixed field order.
 */
package com.jd.lib.jshop.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类楼层 分类左右排列 用于展示
 */

public class JshopTwoCategory implements Parcelable {
    public String leftCategoryId = "";
    public boolean leftSelected;
    public String leftName;
    public String leftImageUrl = "";
    public String leftDesc = "";
    public String rightCategoryId = "";
    public boolean rightSelected;
    public String rightName2;
    public String rightImageUrl = "";

    /**
     * A null side keeps its defaults: empty id and image URL, a null name and selected false.
     */
    private JshopTwoCategory(JshopCategory left, JshopCategory right) {
        if (left != null) {
            this.leftCategoryId = left.categoryId;
            this.leftSelected = left.selected;
            this.leftName = left.name;
            this.leftImageUrl = left.imageUrl;
            this.leftDesc = left.desc;
        }
        if (right != null) {
            this.rightCategoryId = right.categoryId;
            this.rightSelected = right.selected;
            this.rightName2 = right.name;
            this.rightImageUrl = right.imageUrl;
        }
    }

    /**
     * Example: [A,B,C,D,E] gives (A,B),(C,-),(D,-),(E,-) if D is named "查看全部", and
     * (A,B),(C,D),(E,-) otherwise.
     */
    public static ArrayList<JshopTwoCategory> pairCategories(List<JshopCategory> categories) {
        ArrayList<JshopTwoCategory> list = null;
        // An empty input returns an empty list, never null.
        if (categories.size() <= 0) {
            list = new ArrayList<JshopTwoCategory>();
        } else {
            list = new ArrayList<JshopTwoCategory>();
            int size = categories.size();
            int pairCount = size / 2;
            int left = size % 2;
            boolean isbad = false;
            JshopCategory badCate = null;
            if (pairCount > 0) {
                JshopCategory cate1 = null;
                JshopCategory cate2 = null;
                for (int i = 0; i < pairCount; i++) {
                    cate1 = categories.get(i * 2);
                    cate2 = categories.get(i * 2 + 1);
                    JshopTwoCategory twoCategory;
                    // Only the right-hand item of each pair is checked, so "查看全部" at an even index
                    // stays on the left of its row.
                    if (cate2.name.equals("查看全部")) {
                        twoCategory = new JshopTwoCategory(cate1, null);
                        isbad = true;
                        badCate = cate2;
                    } else {
                        twoCategory = new JshopTwoCategory(cate1, cate2);
                    }
                    list.add(twoCategory);
                }
                // This row is added after all paired rows but before the odd leftover row.
                if (isbad) {
                    // "查看全部"分类单独成行
                    list.add(new JshopTwoCategory(badCate, null));
                }
            }
            // With an odd size, the last category becomes a left-only row.
            if (left == 1) {
                list.add(new JshopTwoCategory(categories.get(size - 1), null));
            }
        }
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // leftDesc is not written, so it comes back as its initial empty string.
        dest.writeString(this.leftCategoryId);
        dest.writeByte(this.leftSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.leftName);
        dest.writeString(this.leftImageUrl);
        dest.writeString(this.rightCategoryId);
        dest.writeByte(this.rightSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.rightName2);
        dest.writeString(this.rightImageUrl);
    }


    protected JshopTwoCategory(Parcel in) {
        this.leftCategoryId = in.readString();
        this.leftSelected = in.readByte() != 0;
        this.leftName = in.readString();
        this.leftImageUrl = in.readString();
        this.rightCategoryId = in.readString();
        this.rightSelected = in.readByte() != 0;
        this.rightName2 = in.readString();
        this.rightImageUrl = in.readString();
    }

    public static final Creator<JshopTwoCategory> CREATOR = new Creator<JshopTwoCategory>() {
        public JshopTwoCategory createFromParcel(Parcel source) {
            return new JshopTwoCategory(source);
        }

        public JshopTwoCategory[] newArray(int size) {
            return new JshopTwoCategory[size];
        }
    };

    /**
     * label becomes the name and isN becomes the selected flag.
     */
    public static JshopCategory createCategory(String imgUrl, String categoryId, boolean isN, String label) {
        JshopCategory category = new JshopCategory();
        category.imageUrl = imgUrl;
        category.categoryId = categoryId;
        category.name = label;
        category.selected = isN;
        return category;
    }
}

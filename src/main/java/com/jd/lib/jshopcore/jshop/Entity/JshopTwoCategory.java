/*
 * Lays out categories two per row. pairCategories walks a list in pairs and builds one
 * JshopTwoCategory per pair, moving an "all" category found in a right slot onto a row of its own.
 * Each row copies chosen JshopCategory fields into left and right slots and can be sent through a
 * Parcel. createCategory builds input categories for it.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshopcore.R;

import java.util.ArrayList;
import java.util.List;

public class JshopTwoCategory implements Parcelable {
    public String leftId = "";
    public String leftIcon;
    public String leftName = "";
    public String leftExtra = "";
    public boolean leftSelected;

    public String rightId = "";
    public String rightIcon;
    public String rightName = "";
    public boolean rightSelected;


    /**
     * Slots are filled from differently named fields: Icon takes title, Name takes shopId, and
     * only the left side copies parentTitle into leftExtra. A null side keeps the defaults.
     */
    private JshopTwoCategory(JshopCategory left, JshopCategory right) {
        if (left != null) {
            leftId = left.id;
            leftSelected = left.open;
            leftIcon = left.title;
            leftName = left.shopId;
            leftExtra = left.parentTitle;

        }

        if (right != null) {
            rightId = right.id;
            rightSelected = right.open;
            rightIcon = right.title;
            rightName = right.shopId;
        }

    }

    /**
     * Expects a non-null list whose right-slot categories have non-null titles; an empty list
     * gives an empty result.
     */
    public static ArrayList<JshopTwoCategory> pairCategories(List<JshopCategory> values) {
        ArrayList<JshopTwoCategory> results;
        if (values.size() <= 0) {
            results = new ArrayList<>();
        } else {
            results = new ArrayList<>();
            int size = values.size();
            // value1 counts the full pairs and value2 the odd leftover, so 5 items give 2 pairs
            // and 1 leftover.
            int value1 = size / 2;
            int value2 = size % 2;
            if (value1 > 0) {
                boolean isAdded = false;
                JshopCategory allItem = null;
                for (int index = 0; index < value1; index++) {
                    JshopCategory left = values.get(index * 2);
                    JshopCategory right = values.get(index * 2 + 1);

                    JshopTwoCategory cats;
                    // Only right slots are checked. On a match the left item sits alone, and if
                    // several match, only the last is kept for the extra row.
                    if (right.title.equals(BasePluginApplication.getInstance().getString(R.string.jshop_find_all))) {
                        isAdded = true;
                        allItem = right;
                        cats = new JshopTwoCategory(left, null);
                    } else {
                        cats = new JshopTwoCategory(left, right);
                    }
                    results.add(cats);
                }

                // The "all" category gets its own row here.
                if (isAdded) {
                    // For example, [A, All, C, D, E] gives the rows (A), (C, D), (All), (E): the
                    // all row follows the pairs but comes before the leftover.
                    JshopTwoCategory cat = new JshopTwoCategory(allItem, null);
                    results.add(cat);
                }
            }


            if (value2 == 1) {
                JshopCategory left = values.get(size - 1);
                JshopTwoCategory cat = new JshopTwoCategory(left, null);
                results.add(cat);
            }
        }
        return results;
    }

    /**
     * Reads in writeToParcel's order with leftExtra last; booleans travel as one byte, where
     * nonzero means true.
     */
    protected JshopTwoCategory(Parcel in) {
        leftId = in.readString();
        leftSelected = in.readByte() != 0;
        leftIcon = in.readString();
        leftName = in.readString();
        rightId = in.readString();
        rightSelected = in.readByte() != 0;
        rightIcon = in.readString();
        rightName = in.readString();
        leftExtra = in.readString();
    }

    public static final Creator<JshopTwoCategory> CREATOR = new JshopTwoCategoryCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(leftId);
        dest.writeByte((byte) (leftSelected ? 1 : 0));
        dest.writeString(leftIcon);
        dest.writeString(leftName);
        dest.writeString(rightId);
        dest.writeByte((byte) (rightSelected ? 1 : 0));
        dest.writeString(rightIcon);
        dest.writeString(rightName);
        dest.writeString(leftExtra);
    }

    /*
     * 创建分类实体
     * */
    public static JshopCategory createCategory(String id, String cateCode, boolean isOpen, String openUrl) {
        // Argument names differ from the fields: id goes to shopId, cateCode to id and openUrl to
        // title. The row constructor then copies these into the Name, Id and Icon slots.
        JshopCategory category = new JshopCategory();
        category.shopId = id;
        category.id = cateCode;
        category.title = openUrl;
        category.open = isOpen;
        return category;
    }
}

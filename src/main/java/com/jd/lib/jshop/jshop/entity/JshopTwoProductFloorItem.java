/*
 * Floor item holding the two products of one row; both constructors tag it with templateId 8963.
 * The products are parcelled with writeSerializable after the parent's data, so JshopProduct
 * travels as a Serializable rather than field by field.
 */
package com.jd.lib.jshop.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

public class JshopTwoProductFloorItem extends JshopFloorItem {
    private JshopProduct leftProduct;
    private JshopProduct rightProduct;

    /**
     * 构造函数的默认实现
     */
    public JshopTwoProductFloorItem() {
        this.templateId = 8963;
    }

    /**
     * Either product may be null; the getters return exactly what was passed.
     */
    public JshopTwoProductFloorItem(JshopProduct left, JshopProduct right) {
        this.templateId = 8963;
        this.leftProduct = left;
        this.rightProduct = right;
    }


    public final JshopProduct getLeftProduct() {
        return leftProduct;
    }

    public final JshopProduct getRightProduct() {
        return rightProduct;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.leftProduct);
        dest.writeSerializable(this.rightProduct);
    }

    protected JshopTwoProductFloorItem(Parcel in) {
        super(in);
        // Read after super(in) in the write order, left first, then right.
        this.leftProduct = (JshopProduct) in.readSerializable();
        this.rightProduct = (JshopProduct) in.readSerializable();
    }

    public static final Parcelable.Creator<JshopTwoProductFloorItem> CREATOR = new Parcelable.Creator<JshopTwoProductFloorItem>() {
        public JshopTwoProductFloorItem createFromParcel(Parcel source) {
            return new JshopTwoProductFloorItem(source);
        }

        public JshopTwoProductFloorItem[] newArray(int size) {
            return new JshopTwoProductFloorItem[size];
        }
    };
}

/*
 * Floor that holds two products and their list indices for a single row; both constructors set
 * floor type 8963. Both products travel through a Parcel as Serializable objects after the
 * superclass state.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

public class JshopTwoProductFloorItem extends JshopFloorItem {
    private JshopProduct leftProduct, rightProduct;
    /**
     * With the no-argument constructor the indices stay 0 and the products null.
     */
    private int leftIndex = 0;
    private int rightIndex = 0;

    public JshopTwoProductFloorItem() {
        floorType = 8963;
    }

    public JshopTwoProductFloorItem(JshopProduct leftProduct, JshopProduct rightProduct, int leftIndex, int rightIndex) {
        floorType = 8963;
        this.leftProduct = leftProduct;
        this.rightProduct = rightProduct;
        this.leftIndex = leftIndex;
        this.rightIndex = rightIndex;
    }

    public final JshopProduct getLeftProduct() {
        return this.leftProduct;
    }

    public final JshopProduct getRightProduct() {
        return this.rightProduct;
    }

    public final int getLeftIndex() {
        return this.leftIndex;
    }

    public final int getRightIndex() {
        return this.rightIndex;
    }

    public static final Creator<JshopTwoProductFloorItem> CREATOR = new JshopTwoProductFloorItemCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeSerializable needs JshopProduct to be Serializable. The reader casts back in the
        // same order: left, right, left index, right index.
        dest.writeSerializable(this.leftProduct);
        dest.writeSerializable(this.rightProduct);
        dest.writeInt(this.leftIndex);
        dest.writeInt(this.rightIndex);
    }

    protected JshopTwoProductFloorItem(Parcel in) {
        super(in);
        this.leftProduct = (JshopProduct) in.readSerializable();
        this.rightProduct = (JshopProduct) in.readSerializable();
        this.leftIndex = in.readInt();
        this.rightIndex = in.readInt();
    }


}

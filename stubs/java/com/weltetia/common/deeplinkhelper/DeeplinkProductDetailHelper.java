package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/** Stand-in for the host app's product-detail route (a host screen). */
public class DeeplinkProductDetailHelper {

    public static void startProductDetail(Context context, Bundle extras) {
        HostIntents.start(context, "productDetail", extras);
    }

    /** Builds the extras of the product-detail route. */
    public static class BundleBuilder {
        private final Bundle bundle = new Bundle();

        public static BundleBuilder from(long skuId) {
            BundleBuilder builder = new BundleBuilder();
            builder.bundle.putString("skuId", String.valueOf(skuId));
            return builder;
        }

        public BundleBuilder flt(String flt) {
            bundle.putString("flt", flt);
            return this;
        }

        public BundleBuilder imageTitlePrice(String imageUrl, String title, String price) {
            bundle.putString("imageUrl", imageUrl);
            bundle.putString("title", title);
            bundle.putString("price", price);
            return this;
        }

        /** Takes the caller's SourceEntity. */
        public BundleBuilder sourceEntity(Object source) {
            if (source instanceof Parcelable) {
                bundle.putParcelable("source", (Parcelable) source);
            } else if (source instanceof Serializable) {
                bundle.putSerializable("source", (Serializable) source);
            }
            return this;
        }

        public Bundle build() {
            return bundle;
        }
    }
}

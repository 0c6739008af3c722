/*
 * Greys out product visuals by stock status. INSTOCK, and any status outside the listed cases,
 * keeps full opacity or the caller's colour, while OFFSHELF and SOLDOUT lower alpha to 128 of 255
 * (about half) or switch text to the shared c_848689 colour. Text views apply this to their
 * compound drawables, and the combined price view delegates to the text and image helpers for its
 * three parts. Every helper ignores a null view or drawable, but status must be non-null because
 * switching on a null enum throws NullPointerException.
 */
package com.jd.lib.jshopcore.jshop.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.jshopcore.R;
import com.jd.lib.jshopcore.jshop.Entity.StockStatus;
import com.jd.lib.jshopcore.jshop.ui.JshopSamsPriceView;

public final class ProductStatusViewUtils {

    public static void setDrawableStatus(Drawable drawable, StockStatus status, boolean mutate) {
        if(null != drawable) {
            if (!mutate) {
                // When the flag is false, the drawable is mutated first so the alpha change stays
                // off drawables sharing its constant state; setTextViewStatus always passes false.
                drawable.mutate();
            }
            switch (status) {
                case INSTOCK:
                    drawable.setAlpha(255);
                    break;
                case OFFSHELF:
                case SOLDOUT:
                    drawable.setAlpha(128);
                    break;
                default:
                    drawable.setAlpha(255);
                    break;
            }
        }
    }

    public static void setImageViewStatus(ImageView view, StockStatus status) {
        if(null != view) {
            switch (status) {
                case INSTOCK:
                    // ImageView.setAlpha(int) takes a value from 0 to 255, unlike
                    // View.setAlpha(float).
                    view.setAlpha(255);
                    break;
                case OFFSHELF:
                case SOLDOUT:
                    view.setAlpha(128);
                    break;
                default:
                    view.setAlpha(255);
                    break;
            }
        }
    }

    public static void setTextViewStatus(TextView view, StockStatus status) {
        if(null != view) {
            Drawable[] drawables = view.getCompoundDrawables();
            if(null != drawables) {
                for(Drawable drawable : drawables) {
                    if(null != drawable) {
                        setDrawableStatus(drawable, status, false);
                    }
                }
            }
            // invalidate redraws the view so the changed drawable alpha becomes visible.
            view.invalidate();
        }
    }

    public static void setTextViewStatusWithColor(TextView view, StockStatus status, int color) {
        if(null != view) {
            switch (status) {
                case INSTOCK:
                    view.setTextColor(color);
                    break;
                case OFFSHELF:
                case SOLDOUT:
                    view.setTextColor(view.getContext().getResources().getColor(com.weltetia.common.R.color.c_848689));
                    break;
                default:
                    view.setTextColor(color);
                    break;
            }
            view.invalidate();
        }
    }

    public static void setSamsPriceStatus(JshopSamsPriceView view, StockStatus status) {
        if(null != view) {
            // In stock, the main price keeps the jshop_m_price colour and the second price keeps
            // the view's own price colour.
            setTextViewStatusWithColor(view.getJdPriceView(), status, view.getContext().getResources().getColor(R.color.jshop_m_price));
            setTextViewStatusWithColor(view.getSamPriceView(), status, view.getPriceColor());
            setImageViewStatus(view.getSamLabelView(), status);
            view.invalidate();
        }
    }

}

/*
 * Builds Spannable price strings. Size spans cover the range from one character past the price
 * label up to the first decimal point, strikethrough runs from the same start to the end of the
 * text, and a colour span marks the first match of a given substring. findPriceStart and
 * findPriceEnd compute the shared bounds, and empty text produces a plain SpannableString with no
 * span.
 */
package com.jd.lib.jshopcore.jshop.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshopcore.R;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 *
 * 富文本处理类
 */
public final class SpannableUtils {

    public static Spannable applySizeSpan(String text, int textSize) throws Exception {
        Spannable spannable = null;
        if(!TextUtils.isEmpty(text)){
            spannable = new SpannableString(text);
            // Example: "12.50" without the label gives start 0 and end 2, so only "12" is resized;
            // if a '.' comes before the label, start exceeds end and setSpan throws, which the
            // throws clause passes on to the caller.
            spannable.setSpan(new AbsoluteSizeSpan(textSize), findPriceStart(text), findPriceEnd(text), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
            spannable = new SpannableString(text);
        }
        return spannable;
    }

    private static int findPriceStart(String s) {
        int index = s.indexOf(BasePluginApplication.getInstance().getString(R.string.product_jd_price_label));
        Log.d("SpannableStringUtils", "getStart index = " + index);
        // The returned start is one past the index where the label begins, not past its end; when
        // the label is absent, the span starts at 0.
        return (-1 == index) ? 0 : index + 1;
    }

    private static int findPriceEnd(String s) {
        int index = s.indexOf(".");
        if ( -1 == index ) {
            index = s.length();
        }
        return index;
    }

    public static Spannable applySizeSpanDip(String text, float size) throws Exception {
        Spannable spannable = null;
        if(!TextUtils.isEmpty(text)){
            spannable = new SpannableString(text);
            // Uses the same bounds as applySizeSpan; here the size is given in dip and converted
            // to pixels.
            spannable.setSpan(new AbsoluteSizeSpan(DPIUtil.dip2px(size)), findPriceStart(text), findPriceEnd(text), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
            spannable = new SpannableString(text);
        }
        return spannable;
    }

    public static Spannable applyColorSpan(String text, String colorText, int textColor){
        Spannable spannable = null;
        if(!TextUtils.isEmpty(text) && !TextUtils.isEmpty(colorText) ){
            spannable = new SpannableString(text);
            // Only the first occurrence is coloured; when there is no match, the text stays
            // unstyled.
            int i = text.indexOf(colorText);
            if(-1 != i){
                int j = i + colorText.length();
                try {
                    spannable.setSpan(new ForegroundColorSpan(textColor), i, j, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }else{
            spannable = new SpannableString(text);
        }
        return spannable;
    }

    public static Spannable applyStrikethroughSpan(String text){
        Spannable spannable = null;
        if(!TextUtils.isEmpty(text)){
            final String priceLabel = BasePluginApplication.getInstance().getString(R.string.product_jd_price_label);
            // Bare prices and the prepare-sign text get the label prepended, so with the label at
            // index 0 the strike runs from index 1 to the end.
            if(PriceUtils.isPriceValue(text)){
                text = priceLabel + text;
            }else if(BasePluginApplication.getInstance().getString(R.string.jshop_prepare_sign).equals(text)){
                text = priceLabel + text;
            }
            spannable = new SpannableString(text);
            int start = findPriceStart(text);
            int end = text.length();
            spannable.setSpan(new StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
            spannable = new SpannableString(text);
        }
        return spannable;
    }

}

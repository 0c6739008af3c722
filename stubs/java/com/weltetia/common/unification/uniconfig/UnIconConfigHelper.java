// Stand-in for the host's label icon configuration
// com.weltetia.common.unification.uniconfig.UnIconConfigHelper: the background of a product label
// by its key ("tab_121", "tab_087", "tab_var_071"...). Here each key is a small rounded shape in
// a colour of its own (the same key, the same colour).
package com.weltetia.common.unification.uniconfig;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.weltetia.jdsdk.utils.DPIUtil;

public class UnIconConfigHelper {
    private static final int[] COLORS = {0xfff23030, 0xff3c8cf0, 0xffff8000, 0xff2eb86b};

    public static Drawable getDrawable(String key) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DPIUtil.dip2px(2));
        drawable.setStroke(1, COLORS[Math.abs(String.valueOf(key).hashCode()) % COLORS.length]);
        drawable.setColor(Color.WHITE);
        return drawable;
    }
}

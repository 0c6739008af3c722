// Stand-in for the host's com.weltetia.jdsdk.utils.FontsUtil: the typeface for a font flag. The
// host's own price font is not here; flags with 0x2 set (4098, 4099: price digits) give bold.
package com.weltetia.jdsdk.utils;

import android.content.Context;
import android.graphics.Typeface;

public class FontsUtil {
    public static Typeface getTypeFace(Context context, int flags) {
        return Typeface.create(Typeface.SANS_SERIF, (flags & 0x2) != 0 ? Typeface.BOLD : Typeface.NORMAL);
    }
}

// Stand-in for the host's price text view com.weltetia.app.mall.utils.ui.view.JDMultiTextView: a
// TextView whose setMultiTypeFace picks a bold face for the flag 4098 (price digits).
package com.weltetia.app.mall.utils.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class JDMultiTextView extends TextView {
    public JDMultiTextView(Context context) {
        super(context);
    }

    public JDMultiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMultiTypeFace(int flags) {
        setTypeface(Typeface.create(Typeface.SANS_SERIF, (flags & 0x2) != 0 ? Typeface.BOLD : Typeface.NORMAL));
    }
}

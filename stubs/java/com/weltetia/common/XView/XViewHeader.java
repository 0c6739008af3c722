// Stand-in for the host's com.weltetia.common.XView.XViewHeader: the page header's container of an
// XView. state is 101 while an XView shows in it; reset empties it.
package com.weltetia.common.XView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class XViewHeader extends FrameLayout {
    public static final int STATE_SHOWING = 101;
    public int state;

    public XViewHeader(Context context) {
        super(context);
    }

    public XViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset() {
        state = 0;
        removeAllViews();
    }
}

// Stand-in for the host's com.weltetia.app.mall.utils.ui.JDResizeLayout: a RelativeLayout that
// tells its listener the soft keyboard showed (the layout got much shorter) or hid (taller again).
package com.weltetia.app.mall.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class JDResizeLayout extends RelativeLayout {
    private OnInputSoftListener listener;

    public JDResizeLayout(Context context) {
        super(context);
    }

    public JDResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInputSoftListener(OnInputSoftListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // a keyboard takes far more than 100dp; smaller changes (a bar showing) are not one
        int keyboard = (int) (100 * getResources().getDisplayMetrics().density);
        if (listener == null || oldh == 0 || w != oldw) {
            return;
        }
        if (oldh - h > keyboard) {
            listener.onShow();
        } else if (h - oldh > keyboard) {
            listener.onHide();
        }
    }
}

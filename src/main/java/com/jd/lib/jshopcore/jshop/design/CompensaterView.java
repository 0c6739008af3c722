/*
 * A FrameLayout that tells registered OffsetListener objects how far its top edge moved on screen
 * each time offsetTopAndBottom shifts it. After each shift it reads the screen position and passes
 * on the change since the previous reading. The first shift only records a starting point, and a
 * shift that leaves the top unchanged notifies no one.
 */
package com.jd.lib.jshopcore.jshop.design;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CompensaterView extends FrameLayout {
    private List<OffsetListener> listeners = new ArrayList<>();
    private int[] location = new int[2];
    /**
     * Integer.MIN_VALUE means no top has been recorded yet, so the first offset call cannot report
     * a bogus change.
     */
    private int lastTop = Integer.MIN_VALUE;

    public CompensaterView(Context context) {
        super(context);
    }

    public CompensaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompensaterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void addOffsetListener(OffsetListener demo) {
        if (demo != null && !listeners.contains(demo)) {
            listeners.add(demo);
        }
    }

    public final void removeOffsetListener(OffsetListener demo) {
        if (demo != null && listeners.contains(demo)) {
            listeners.remove(demo);
        }
    }

    @Override
    public void offsetTopAndBottom(int offset) {
        super.offsetTopAndBottom(offset);
        getLocationOnScreen(location);
        int top = location[1];

        if (lastTop != Integer.MIN_VALUE) {
            if (lastTop != top) {
                int size = listeners.size();
                for (int i = 0; i < size; i++) {
                    // Example: lastTop 300 and a new top of 280 pass -20 to each listener.
                    listeners.get(i).onOffsetChanged(top - lastTop);
                }
            }
        }
        lastTop = top;
    }

    @Override
    public void setTranslationY(float translationY) {
        super.setTranslationY(translationY);
    }

    public interface OffsetListener {
        void onOffsetChanged(int offset);
    }
}

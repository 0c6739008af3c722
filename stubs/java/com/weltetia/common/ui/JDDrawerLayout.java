// Stand-in for the host's com.weltetia.common.ui.JDDrawerLayout: the support library's DrawerLayout.
package com.weltetia.common.ui;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

public class JDDrawerLayout extends DrawerLayout {
    public JDDrawerLayout(Context context) {
        super(context);
    }

    public JDDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

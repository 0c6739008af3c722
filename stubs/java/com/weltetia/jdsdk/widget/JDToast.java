// Stand-in for the host's com.weltetia.jdsdk.widget.JDToast: a plain Android Toast; the byte
// names the host's icon style, which this stand-in does not draw.
package com.weltetia.jdsdk.widget;

import android.content.Context;
import android.widget.Toast;

public class JDToast {
    private final Toast toast;

    public JDToast(Context context, byte style) {
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    public void setText(CharSequence text) {
        toast.setText(text);
    }

    public void setDuration(int millis) {
        toast.setDuration(millis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public void setGravity(int gravity, int x, int y) {
        toast.setGravity(gravity, x, y);
    }

    public void show() {
        toast.show();
    }
}

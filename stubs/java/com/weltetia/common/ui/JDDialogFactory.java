// Stand-in for the host's com.weltetia.common.ui.JDDialogFactory: the host's dialog styles, each a
// JDDialog with its texts (style 1: message and one button; 6: title, message and two buttons;
// 10: title, message, a content view and two buttons).
package com.weltetia.common.ui;

import android.content.Context;
import android.widget.TextView;

public class JDDialogFactory {
    private static final JDDialogFactory INSTANCE = new JDDialogFactory();

    public static JDDialogFactory getInstance() {
        return INSTANCE;
    }

    public JDDialog createJdDialogWithStyle1(Context context, String message, String button) {
        JDDialog dialog = new JDDialog(context);
        dialog.setTexts(null, message, button, null);
        return dialog;
    }

    public JDDialog createJdDialogWithStyle6(Context context, String title, String message, String left, String right) {
        JDDialog dialog = new JDDialog(context);
        dialog.setTexts(title, message, left, right);
        return dialog;
    }

    public JDDialog createJdDialogWithStyle10(Context context, String title, String message, TextView content, String left, String right) {
        JDDialog dialog = new JDDialog(context);
        dialog.setTexts(title, message, left, right);
        if (content != null) {
            dialog.setContent(content);
        }
        return dialog;
    }
}

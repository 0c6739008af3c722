// Stand-in for the host's com.weltetia.common.ui.JDDialog: a plain Android dialog with a title, a
// message (or a content view) and a left and right button.
package com.weltetia.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class JDDialog extends Dialog {
    public final TextView titleView, messageView;
    public final Button leftButton, rightButton;
    private final LinearLayout root;

    public JDDialog(Context context) {
        super(context);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        messageView = new TextView(context);
        leftButton = new Button(context);
        rightButton = new Button(context);
        root.addView(titleView);
        root.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(leftButton);
        buttons.addView(rightButton);
        root.addView(buttons);
        setContentView(root);
        leftButton.setOnClickListener(v -> dismiss());
        rightButton.setOnClickListener(v -> dismiss());
    }

    void setTexts(String title, String message, String left, String right) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        messageView.setText(message);
        leftButton.setText(left);
        leftButton.setVisibility(left == null ? View.GONE : View.VISIBLE);
        rightButton.setText(right);
        rightButton.setVisibility(right == null ? View.GONE : View.VISIBLE);
    }

    /** A view in place of the message. */
    public void setContent(View content) {
        int index = root.indexOfChild(messageView);
        root.removeView(messageView);
        root.addView(content, index);
    }

    public void setOnLeftButtonClickListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setOnRightButtonClickListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }
}

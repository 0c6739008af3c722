/*
 * Shows a dialog built from the two close-tip strings for one activity. Both pressing its left
 * button and cancelling it end by finishing that activity.
 */
package com.jd.lib.jshop.jshop.helper;

import com.jd.lib.jshop.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

/**
 * 关闭弹窗辅助类
 */
public final class CloseDialogHelper {

    BaseActivity activity;

    JDDialog dialog;

    public CloseDialogHelper(BaseActivity activity) {
        this.activity = activity;
    }

    public final void showCloseDialog() {
        // A new dialog is built only when none exists or the last one is no longer showing, so
        // repeated calls never stack a second visible dialog.
        if (dialog == null || !dialog.isShowing()) {
            dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(activity,
                    activity.getString(R.string.jshop_shop_close_tip_1),
                    activity.getString(R.string.jshop_shop_close_tip_2));
            dialog.show();
            dialog.setOnLeftButtonClickListener(new CloseDialogConfirmListener(this));
            dialog.setOnCancelListener(new CloseDialogCancelListener(this));
        }

    }

}

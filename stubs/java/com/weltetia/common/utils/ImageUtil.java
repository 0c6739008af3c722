// Stand-in for the host's com.weltetia.common.utils.ImageUtil: inflates a layout of the module
// (with the host application's context when none is given).
package com.weltetia.common.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.common.BaseApplication;

public class ImageUtil {
    public static View inflate(int layoutId, ViewGroup root) {
        return inflate(BaseApplication.getInstance(), layoutId, root);
    }

    public static View inflate(Context context, int layoutId, ViewGroup root) {
        return LayoutInflater.from(context).inflate(layoutId, root);
    }
}

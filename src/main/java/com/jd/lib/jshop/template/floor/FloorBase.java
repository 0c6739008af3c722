/*
 * Base for every floor component. attachContext supplies the context and the app width. createView
 * then builds the floor's view, and bindData fills it from a floor item. The class also holds the
 * callback, module id and title set from outside.
 */
package com.jd.lib.jshop.template.floor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.jd.lib.jshopcore.jshop.utils.ViewResultCallback;
import com.weltetia.common.BaseActivity;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * 组件基类
 */
public abstract class FloorBase {
    protected ViewResultCallback listener;
    protected int appWidth;
    protected Context context;
    protected String moduleId;
    protected String title;

    public final void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * This constructor leaves appWidth at 0, so floors that size views from it still need
     * attachContext.
     */
    public FloorBase(Context context) {
        this.context = context;
    }

    /**
     * 供反射创建组件使用
     */
    public FloorBase() {
    }

    public void attachContext(Context context) {
        this.context = context;
        // The cast requires the context to be a BaseActivity.
        appWidth = DPIUtil.getAppWidth((BaseActivity) context);
    }

    public final void setListener(ViewResultCallback listener) {
        this.listener = listener;
    }

    public abstract View createView(ViewGroup container);

    public abstract void bindData(JshopFloorItem floorData, int position, int count, FloorState<JshopFloorItem> state);
}

/*
 * Hosts one template floor. A FrameLayout stacks a ReactRootView, a white placeholder image above
 * it and a progress bar at the bottom, plus a debug label when the "react_develop_flag" preference
 * is set. The view is identified by viewId, pageId, uid and position, which go into the launch
 * bundle and into toParamMap. loadTemplate starts the "JDReactShopTemplate" app on first use; once
 * the view is started, it asks the instance to send an update event instead of restarting.
 * startReact and loadModule also mark the view as started, so a later loadTemplate only sends an
 * update. resize changes the layout size and reports it to a SizeCallback, and release unmounts
 * the app and removes the children.
 */
package com.jd.lib.jshop.template.floor.template;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.floor.template.react.event.TemplateFloorView;
import com.jd.lib.jshop.template.react.ShopReactInstance;
import com.jd.lib.jshopcore.jshop.Entity.JshopTemplateFloorItem;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;

public class TemplateReactRootView extends FrameLayout implements TemplateFloorView {

    private ReactRootView reactRootView;
    private SimpleDraweeView placeholderView;
    private TextView debugText;

    /**
     * viewId is this view's hash as a string; pageId defaults to the context's hash until
     * setPageKey replaces it.
     */
    private String viewId;
    private String pageId;
    private String uid;
    private int position;

    /**
     * Set by loadModule, startReact and loadTemplate; once true, loadTemplate sends an update
     * event instead of starting the React application again.
     */
    private boolean started;
    private String pluginName;
    private ShopReactInstance reactInstance;
    private ProgressBar progressBar;
    private JshopTemplateFloorItem floorItem;

    private SizeCallback sizeListener;

    public TemplateReactRootView(Context context) {
        super(context);
        init();
    }

    public TemplateReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TemplateReactRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void setRenderListener(SizeCallback listener) {
        this.sizeListener = listener;
    }

    /** Builds the view once; the constructors call it, a second call does nothing. */
    public final void init() {
        // After release sets reactRootView to null, a further call would rebuild the children.
        if (reactRootView != null) {
            return;
        }
        viewId = String.valueOf(hashCode());
        pageId = String.valueOf(getContext().hashCode());
        started = false;
        // Starts at the default floor height until resize sets the real size.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, JshopTemplateFloorItem.DEFAULT_HEIGHT));
        // The ReactRootView is built on the application context, while the other children use this
        // view's context.
        reactRootView = new ReactRootView(JdSdk.getInstance().getApplication());
        addView(reactRootView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        placeholderView = new SimpleDraweeView(getContext());
        LayoutParams plp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        plp.gravity = Gravity.CENTER;
        placeholderView.setLayoutParams(plp);
        placeholderView.setBackgroundColor(Color.WHITE);
        placeholderView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        placeholderView.setImageResource(R.drawable.shop_joy_default_img);
        // Added after the React root so it draws over the React content until hidePlaceholder
        // hides it; the progress bar is added later and draws above both.
        addView(placeholderView);
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        if(CommonUtil.getJdSharedPreferences().getBoolean("react_develop_flag",false)){
            debugText = new TextView(getContext());
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            debugText.setLayoutParams(lp);

            addView(debugText);
        }
    }

    public final String getViewId(){
        return viewId;
    }

    public final String getUid(){
        return uid;
    }

    public final String getViewName() {
        return describe();
    }

    public final void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    public final String getPluginName() {
        return pluginName;
    }

    public final void setReactInstance(ShopReactInstance reactInstance) {
        this.reactInstance = reactInstance;
    }

    public final ReactRootView getReactRootView() {
        return reactRootView;
    }

    /** All views of one page share its key (the page's hash), which the page data message carries. */
    public final void setPageKey(String pageKey) {
        this.pageId = pageKey;
    }

    public final void setFloorItem(JshopTemplateFloorItem item) {
        this.floorItem = item;
    }

    /** Starts the named module with the floor's ids and its parameters, as a popup or floating layer does. */
    public final void loadModule(String moduleName, String moduleParams, int position, ShopReactInstance instance) {
        this.position = position;
        // uid is null when setFloorItem has not been called.
        this.uid = floorItem == null ? null : floorItem.floorId;
        started = true;
        Bundle bundle = new Bundle();
        bundle.putString("id", viewId);
        bundle.putInt("position", position);
        bundle.putString("pageId", pageId);
        bundle.putString("uid", uid);
        bundle.putString("moduleParams", moduleParams);
        // The bundle carries moduleParams in addition to the keys loadTemplate sends; instance
        // must not be null.
        reactRootView.startReactApplication(instance.getInstanceManager(), moduleName, bundle);
    }

    /** Download progress of the template plugin, in percent; 0 hides the bar. */
    public final void setProgress(float progress) {
        progressBar.setVisibility(progress > 0 ? VISIBLE : GONE);
        // The cast truncates, so 42.9 shows as 42.
        progressBar.setProgress((int) progress);
    }

    public final void setPrimaryProgress(float progress) {
        setProgress(progress);
    }

    public final void setSecondaryProgress(float progress) {
        // Does not change visibility, so the secondary value is only seen while setProgress has
        // made the bar visible.
        progressBar.setSecondaryProgress((int) progress);
    }

    @Override
    public final Object toParamMap(){
        // Carries the same id, uid, pageId and position values as the bundle built in
        // loadTemplate.
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("id", viewId);
        writableMap.putString("uid", uid);
        writableMap.putString("pageId", pageId);
        writableMap.putInt("position", position);
        return writableMap;
    }

    public final void hidePlaceholder(){
        placeholderView.setVisibility(GONE);
    }

    public final void resize(int width, int height){
        // The existing params are changed in place and set again so the new size is laid out.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        params.width = width;

        setLayoutParams(params);

        if(sizeListener!= null){
            sizeListener.onSizeChanged(width, height);
        }
    }

    public final void startReact(ShopReactInstance reactHost) {
        started = true;
        ReactInstanceManager reactInstanceManager = reactHost.getInstanceManager();
        Bundle bundle = new Bundle();
        // The pre-create bundle carries only preCreate and id, with no uid, page or position.
        bundle.putBoolean("preCreate", true);
        bundle.putString("id", viewId);
        reactRootView.startReactApplication(reactInstanceManager, "JDReactShopTemplate", bundle);
    }

    public final void release(){
        // After this, methods that use reactRootView fail with a null reference until init runs
        // again.
        reactRootView.unmountReactApplication();
        removeAllViews();
        reactRootView = null;
    }

    public final void loadTemplate(String uid, String floorJson, int position, ShopReactInstance reactHost) {
        // A null or empty uid is ignored and leaves the current template in place.
        if(TextUtils.isEmpty(uid)){
            return;
        }
        // the same template is already shown
        if(uid.equals(this.uid)){
            return;
        }

        // The new uid and position are stored first, so both the bundle and toParamMap carry them.
        this.uid = uid;
        this.position = position;
        if(debugText!=null) {
            debugText.setText(describe());
        }
        // Shows the placeholder again while the new template loads; hidePlaceholder removes it.
        placeholderView.setVisibility(VISIBLE);

        // For example, loadTemplate("a") starts the app, loadTemplate("b") then sends an update,
        // and a repeated "b" returns early.
        if (!started) {
            logEvent("display start");
            started = true;
            ReactInstanceManager reactInstanceManager = reactHost.getInstanceManager();
            Bundle bundle = new Bundle();
            bundle.putString("id", viewId);
            bundle.putInt("position", position);
            bundle.putString("pageId", pageId);
            bundle.putString("uid", uid);
            reactRootView.startReactApplication(reactInstanceManager, "JDReactShopTemplate", bundle);
        } else {
            logEvent("display send msg");
            reactHost.sendEvent(this);
        }
    }

    @Override
    public final boolean canUpdate() {
        return true;
    }

    @Override
    public final String getUpdateEvent() {
        return "template_update_data";
    }

    private void logEvent(String msg){
        Log.d("TemplateReactRootView", "TemplateDebug" + describe() + msg);
    }

    private String describe(){
        // With pageId "12", viewId "34", uid null and position 0 this gives "[12-34-null-0]".
        return String.format("[%s-%s-%s-%d]", pageId, viewId, uid, position);
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("TemplateReactRootView{");
        sb.append("viewId='").append(viewId).append('\'');
        sb.append(", pageId='").append(pageId).append('\'');
        sb.append(", uid='").append(uid).append('\'');
        sb.append(", position=").append(position);
        sb.append('}');
        return sb.toString();
    }

    public interface SizeCallback{
        void onSizeChanged(int width, int height);
    }
}

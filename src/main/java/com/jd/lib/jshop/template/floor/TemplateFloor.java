/*
 * Hosts a template root view inside a floor: createView inflates a frame, and bindData obtains a
 * root view from the shared ShopReactInstance on first use, adds it to that frame and loads the
 * bound item's template. The root view is created once and reused, and ensureTemplateView guards
 * every use of it. createView must run before any bind or progress call, because adding the root
 * view needs contentLayout.
 */
package com.jd.lib.jshop.template.floor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jd.lib.jshop.template.R;
import com.jd.lib.jshop.template.floor.template.TemplateReactRootView;
import com.jd.lib.jshop.template.react.ShopReactInstance;
import com.jd.lib.jshop.template.ui.FloorViewFactory;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopTemplateFloorItem;

public final class TemplateFloor extends FloorBase {
    public TemplateReactRootView templateView;
    private String templateName;
    /**
     * Item last loaded; compared on each bind to skip reloading the same floor.
     */
    private JshopTemplateFloorItem templateItem;
    private FrameLayout contentLayout;
    private ShopReactInstance reactManager;
    private int floorIndex;


    public TemplateFloor(Context context, ShopReactInstance reactManager,String moduleId) {
        super(context);
        this.reactManager = reactManager;
        this.templateName =moduleId;
    }

    @Override
    public final View createView(ViewGroup parent) {
        // Inflated against the parent without attaching, so the root's layout params fit the
        // parent's type.
        View layout = LayoutInflater.from(context).inflate(R.layout.jshop_template_floor_view, parent, false);
        contentLayout = (FrameLayout) layout.findViewById(R.id.lyContent);
        return layout;
    }

    @Override
    public final void bindData(JshopFloorItem itemBase, int position, int count, FloorState<JshopFloorItem> state) {
        if (itemBase == null || !(itemBase instanceof JshopTemplateFloorItem)) {
            return;
        }

        this.floorIndex = position;
        // Reloads only on the first bind or when the new item is a different object, not equal,
        // and has another floorId; e.g. a second bind of an item with the same floorId keeps the
        // loaded template.
        if (this.templateItem == null || (
                itemBase!=this.templateItem &&
                !itemBase.equals(this.templateItem)&&
                !itemBase.floorId.equals(templateItem.floorId)
        )) {
            this.templateItem = (JshopTemplateFloorItem) itemBase;

            // 创建模板视图
            if (ensureTemplateView()) {
                return;
            }
            this.templateView.setFloorItem(templateItem);
            // 加载模板
            this.templateView.loadTemplate(templateItem.floorId, templateItem.jsonString,this.floorIndex,reactManager);
        }
    }

    public final void applyMargins(FloorViewFactory margins) {
        if (margins == null || this.templateView == null) {
            return;
        }

        // The cast holds because ensureTemplateView adds the view to a FrameLayout with
        // FrameLayout params.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.templateView.getLayoutParams();
        // A positive uniform margin wins over per-side ones: margin 8 gives 8 on all sides
        // whatever leftMargin and the others hold.
        if (margins.margin > 0) {
            lp.setMargins(margins.margin, margins.margin, margins.margin, margins.margin);
        } else {
            lp.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
        }
        this.templateView.setLayoutParams(lp);
    }

    // returns true when no template view is available
    private boolean ensureTemplateView() {
        boolean showNetError = false;
        if (this.templateView == null && reactManager != null) {
            this.templateView = reactManager.obtainRootView(this.context,this.templateName);
            // Inserted at index 0, below any other children of the frame, at full width and the
            // item type's default height.
            contentLayout.addView(templateView, 0, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    JshopTemplateFloorItem.DEFAULT_HEIGHT));
        }

        if (this.templateView == null) {
            showNetError = true;
        }
        return showNetError;
    }

    /**
     * Creates the view first if possible; when none can be had the call is ignored.
     */
    public final void updateProgress(boolean isLoading, int errorCode, float progress) {
        if (!ensureTemplateView()) {
            // Not loading resets progress to 0; while loading, errorCode picks the setter: 1
            // primary, 2 secondary, 3 overall, anything else is ignored.
            if (!isLoading) {
                this.templateView.setProgress(0);
            } else {
                switch (errorCode) {
                    case 1:
                        this.templateView.setPrimaryProgress(progress);
                        break;
                    case 2:
                        this.templateView.setSecondaryProgress(progress);
                        break;
                    case 3:
                        this.templateView.setProgress(progress);
                        break;
                    default:
                        break;
                }
            }
        }

    }
}

package com.jd.lib.jshop.template.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.facebook.react.bridge.ReadableArray;
import com.jd.lib.jshop.template.floor.template.TemplateReactRootView;
import com.jd.lib.jshop.template.react.ShopReactInstance;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopTemplateFloorItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a template floor stuck at the top of a floor list: the template names (setFloorData, the
 * uids of its floors that stick), and once the list has scrolled past such a floor, a copy of it
 * is shown here until the list comes back above it.
 */
public class SuspendTemplateView extends FrameLayout {
    private String pageKey = "";
    private ShopReactInstance reactInstance;
    private List<JshopFloorItem> floorItems = new ArrayList<>();
    private final List<String> suspendUids = new ArrayList<>();
    private TemplateReactRootView templateView;
    private JshopTemplateFloorItem shownFloor;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = JshopTemplateFloorItem.DEFAULT_HEIGHT;
    private int suspendMode = 1;

    public SuspendTemplateView(Context context) {
        super(context);
    }

    public SuspendTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The page whose templates this view shows (its key) and the instance that renders them. */
    public final void init(String pageKey, ShopReactInstance reactInstance) {
        this.pageKey = pageKey;
        this.reactInstance = reactInstance;
    }

    public final void setDimens(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** 0 turns suspending off; the view then stays hidden. */
    public final void setSuspendMode(int mode) {
        suspendMode = mode;
        if (mode == 0) {
            show(null);
        }
    }

    public final void setFloorItems(List<JshopFloorItem> floorItems) {
        this.floorItems = floorItems == null ? new ArrayList<JshopFloorItem>() : floorItems;
    }

    public final void setFloorData(ReadableArray uids) {
        suspendUids.clear();
        for (int i = 0; uids != null && i < uids.size(); i++) {
            suspendUids.add(uids.getString(i));
        }
    }

    public final void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
        int headers = view instanceof ListView ? ((ListView) view).getHeaderViewsCount() : 0;
        JshopTemplateFloorItem passed = null;
        // The last sticking floor at or above the first visible row is the one to show.
        for (int i = 0; suspendMode != 0 && i < floorItems.size() && i + headers <= firstVisible; i++) {
            JshopFloorItem item = floorItems.get(i);
            if (item instanceof JshopTemplateFloorItem && suspendUids.contains(item.floorId)
                    && (i + headers < firstVisible || view.getChildCount() > 0 && view.getChildAt(0).getTop() < 0)) {
                passed = (JshopTemplateFloorItem) item;
            }
        }
        show(passed);
    }

    public final void onScrollIdle(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
        onScroll(view, firstVisible, visibleCount, totalCount);
    }

    private void show(JshopTemplateFloorItem floor) {
        if (floor == null || reactInstance == null) {
            setVisibility(GONE);
            return;
        }
        if (templateView == null) {
            templateView = reactInstance.obtainRootView(getContext(), pageKey);
            templateView.setPageKey(pageKey);
            addView(templateView, new LayoutParams(width, height));
        }
        if (floor != shownFloor) {
            shownFloor = floor;
            templateView.setFloorItem(floor);
            templateView.loadTemplate(floor.floorId, floor.jsonString, floorItems.indexOf(floor), reactInstance);
        }
        setVisibility(VISIBLE);
    }
}

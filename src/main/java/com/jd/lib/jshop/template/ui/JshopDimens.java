package com.jd.lib.jshop.template.ui;

import android.content.res.Resources;
import android.view.ViewGroup;

import com.jd.lib.jshop.template.floor.FloorBase;
import com.jd.lib.jshop.template.floor.TemplateFloor;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopTemplateFloorItem;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Sizes shared by the shop home's floors. The native floors sit in one card with rounded
 * corners: each keeps marginLeft/marginRight from the screen's sides and paddingLeft/paddingRight
 * inside, the first native floor rounds the card's top corners and the last its bottom ones.
 * Template floors draw themselves and keep the page's margins instead.
 */
public final class JshopDimens {
    /** A template floor's size: the screen's width, the template's default height. */
    public static int width = ViewGroup.LayoutParams.MATCH_PARENT;
    public static int height = JshopTemplateFloorItem.DEFAULT_HEIGHT;
    public static float density = Resources.getSystem().getDisplayMetrics().density;
    public static int marginLeft = DPIUtil.dip2px(10);
    public static int marginRight = DPIUtil.dip2px(10);
    public static int paddingLeft = DPIUtil.dip2px(10);
    public static int paddingRight = DPIUtil.dip2px(10);
    /** The card's corner radius. */
    private static final int RADIUS = DPIUtil.dip2px(8);
    /** Each floor's rounded frame (its layout's round_angle_style), while the floor lives. */
    private static final Map<FloorBase, RoundAngleLayout> FRAMES = new WeakHashMap<>();

    private JshopDimens() {
    }

    /** The index of the first native (not template) floor, -1 when there is none. */
    public static int getFirstIndex(List<JshopFloorItem> floorItems) {
        for (int i = 0; i < floorItems.size(); i++) {
            if (isNative(floorItems.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /** The index of the last native (not template) floor, -1 when there is none. */
    public static int getLastIndex(List<JshopFloorItem> floorItems) {
        for (int i = floorItems.size() - 1; i >= 0; i--) {
            if (isNative(floorItems.get(i))) {
                return i;
            }
        }
        return -1;
    }

    private static boolean isNative(JshopFloorItem item) {
        return item != null && !(item instanceof JshopTemplateFloorItem);
    }

    /**
     * Keeps a new floor view's rounded frame for updateRoundAngle; a floor whose layout has none
     * (frame null) is left as it is.
     */
    public static void initRoundAngle(FloorBase floor, FloorViewFactory style, RoundAngleLayout frame) {
        if (floor != null && frame != null) {
            FRAMES.put(floor, frame);
            frame.setCornerRadii(0, 0);
        }
    }

    /**
     * Rounds the frame's top corners when the floor at position is the first native floor and its
     * bottom corners when it is the last; a template floor takes the page's margins.
     */
    public static void updateRoundAngle(FloorBase floor, int position, List<JshopFloorItem> floorItems,
                                        FloorViewFactory style, int firstIndex, int lastIndex) {
        if (floor instanceof TemplateFloor) {
            ((TemplateFloor) floor).applyMargins(style);
            return;
        }
        RoundAngleLayout frame = FRAMES.get(floor);
        if (frame != null) {
            frame.setCornerRadii(position == firstIndex ? RADIUS : 0, position == lastIndex ? RADIUS : 0);
        }
    }
}

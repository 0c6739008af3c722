/*
 * Models a hot-area floor: one image with its size plus a list of rectangles on it, each tied to a
 * redirect link and a config entity. The constructor reads floorData after the parent constructor,
 * then turns each element of its configs array into a HotArea through HotArea.parse, skipping null
 * results. A listener field lets a caller receive the item and the touched area.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;

public class JshopHotAreaItem extends JshopFloorItem {

    public String imageUrl;
    public int height;
    public int width;
    /**
     * Filled in JSON array order; stays empty if floorData is null or parsing fails before the
     * loop.
     */
    public ArrayList<HotArea> configItems = new ArrayList<HotArea>();

    public OnAreaClickListener areaClickListener;

    public static final class HotArea {
        public String redirectUrl;
        public int configType;
        public int posX;
        public int posY;
        public int areaWidth;
        public int areaHeight;
        public BaseEntity config;

        @Override
        public final String toString() {
            final StringBuilder sb = new StringBuilder("HotArea{");
            sb.append("redirectUrl='").append(redirectUrl).append('\'');
            sb.append(", configType=").append(configType);
            sb.append(", x=").append(posX);
            sb.append(", y=").append(posY);
            sb.append(", w=").append(areaWidth);
            sb.append(", h=").append(areaHeight);
            sb.append('}');
            return sb.toString();
        }

        /**
         * Returns null for a null object or if building throws; otherwise returns an area even
         * when coordinate and configs are both missing, leaving its numbers 0 and its strings and
         * config null.
         */
        public static HotArea parse(JDJSONObject json, String shopId) {
            if (json != null) {
                try {
                    HotArea area = new HotArea();
                    final JDJSONObject coordinate = json.optJSONObject("coordinate");
                    final JDJSONObject configs = json.optJSONObject("configs");
                    if (configs != null) {
                        area.configType = configs.optInt("configType");
                        area.redirectUrl = configs.optString("redirectUrl");
                        // The entity is built from the same configs object, with 0 and an empty
                        // string as its other arguments.
                        area.config = new BaseEntity(configs, 0, shopId, "");
                    }
                    if (coordinate != null) {
                        area.posX = coordinate.optInt("x");
                        area.posY = coordinate.optInt("y");
                        area.areaWidth = coordinate.optInt("w");
                        area.areaHeight = coordinate.optInt("h");
                    }
                    return area;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

    }

    public interface OnAreaClickListener {
        void onAreaClick(JshopHotAreaItem item, HotArea value);
    }

    public JshopHotAreaItem(JDJSONObject json) {
        super(json);
        // Exceptions are printed and swallowed, so the item keeps whatever image fields and areas
        // were read before the failure.
        try {
            if (floorData != null) {
                imageUrl = floorData.optString("imageUrl");
                height = floorData.optInt("height");
                width = floorData.optInt("width");
                JDJSONArray items = floorData.optJSONArray("configs");
                int len = items.size();
                for (int i = 0; i < len; i++) {
                    // floorId is passed as the second argument, which parse forwards to that
                    // area's BaseEntity.
                    HotArea area = HotArea.parse(items.optJSONObject(i), floorId);
                    if (area != null) {
                        configItems.add(area);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

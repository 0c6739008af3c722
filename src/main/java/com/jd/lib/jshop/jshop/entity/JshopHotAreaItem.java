/*
 * Describes an image floor with tappable rectangles: the constructor reads the image URL and size
 * from dsConfig, then turns each entry of its configs array into a HotArea. Entries that parse to
 * null are dropped. An exception while reading is printed and swallowed, so the item is still
 * created, keeping any areas already added. The listener is a public field that callers assign,
 * and it receives both this floor and the tapped area.
 */
package com.jd.lib.jshop.jshop.Entity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

//热区楼层
public class JshopHotAreaItem extends JshopFloorItem {
    public static interface HotAreaClickListener {
        void onHotAreaClick(JshopHotAreaItem item, HotArea area);
    }

    public String imageUrl; // 背景图 链接
    public int height;
    public int width;
    public HotAreaClickListener listener;
    public ArrayList<HotArea> configs = new ArrayList<>();

    public static final class HotArea {
        public String redirectUrl; // 跳转链接
        public int configType;
        public HotAreaAction action;
        public int x;
        public int y;
        public int w;
        public int h;

        /**
         * Returns null only for null input or an exception. A missing coordinate or configs object
         * leaves defaults in place, so {"coordinate":{"x":10}} gives x=10, y=w=h=0, a null
         * redirectUrl and a null action.
         */
        public static HotArea parse(JSONObject hotAreaJson) {
            HotArea originArea = null;
            if (hotAreaJson != null) {
                try {
                    HotArea area = new HotArea();
                    JSONObject coordinate = hotAreaJson.optJSONObject("coordinate");
                    JSONObject configs = hotAreaJson.optJSONObject("configs");
                    if (configs != null) {
                        area.configType = configs.optInt("configType");
                        area.redirectUrl = configs.optString("redirectUrl");
                        area.action = new HotAreaAction(configs,0, "", "");
                    }
                    if (coordinate != null) {
                        area.x = coordinate.optInt("x");
                        area.y = coordinate.optInt("y");
                        area.w = coordinate.optInt("w");
                        area.h = coordinate.optInt("h");
                    }
                    // The area is assigned only after every read succeeds, so a throw above makes
                    // parse return null.
                    originArea = area;
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return originArea;
        }

        @Override
        public final String toString() {
            return "HotArea{" +
                    "redirectUrl='" + redirectUrl + '\'' +
                    ", configType=" + configType +
                    ", x=" + x +
                    ", y=" + y +
                    ", w=" + w +
                    ", h=" + h +
                    '}';
        }
    }

    public JshopHotAreaItem(JSONObject obj) {
        super(obj);
        // If dsConfig has no configs array, hotAreas is null and the length call throws; the catch
        // below then leaves configs empty while imageUrl, height and width stay set.
        try {
            if (this.dsConfig != null) {
                this.imageUrl = this.dsConfig.optString("imageUrl");
                this.height = this.dsConfig.optInt("height");
                this.width = this.dsConfig.optInt("width");
                JSONArray hotAreas = this.dsConfig.optJSONArray("configs");
                for (int i = 0, len = hotAreas.length(); i < len; i++) {
                    JSONObject hotAreaJson = hotAreas.optJSONObject(i);
                    HotArea originArea = HotArea.parse(hotAreaJson);
                    // Because null results are skipped, an area's index in configs can differ from
                    // its index in the JSON array.
                    if (originArea != null) {
                        this.configs.add(originArea);
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}

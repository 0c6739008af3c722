/*
 * Maps numeric floor types to floor classes and creates floors from floor data. A static table
 * keyed by floorType holds the classes. createFloor picks TemplateFloor for template items;
 * otherwise it looks up the class, overrides it for video player items by video type, creates it
 * by reflection through the no-argument constructor and then attaches the context. count and
 * indexOfType expose the table's size and key positions.
 */
package com.jd.lib.jshop.template.floor;

import android.content.Context;
import android.support.v4.util.SparseArrayCompat;

import com.jd.lib.jshop.template.react.ShopReactInstance;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopTemplateFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopVideoPlayerFloorItem;

/**
 * ShopFloor 工厂类
 */
public final class FloorFactory {

    /**
     * Several keys share ProductListFloor, and some keys map to null, so those types produce no
     * floor.
     */
    protected static final SparseArrayCompat<Class<? extends FloorBase>> floorTypes;

    static {
        floorTypes = new SparseArrayCompat<>();

        floorTypes.put(8963, TwoProductFloorHolder.class);
        floorTypes.put(89690, MemberFloor.class);
        floorTypes.put(8965, CouponsFloor.class);

        floorTypes.put(8969, SortTabFloor.class);
        floorTypes.put(6, FreeLayout2Floor.class);
        floorTypes.put(7, FreeLayout3Floor.class);
        floorTypes.put(8, FreeLayout4Floor.class);
        floorTypes.put(9, FreeLayout5Floor.class);
        floorTypes.put(11, CarouselFloor.class);
        floorTypes.put(83, BigPromotionFloor.class);
        floorTypes.put(16, PromotionImageFloor.class);
        floorTypes.put(17, Promotion2Floor.class);
        floorTypes.put(84, Promotion3Floor.class);
        floorTypes.put(18, Promotion4Floor.class);
        floorTypes.put(20, null);
        floorTypes.put(19, ProductListFloor.class);
        floorTypes.put(53, ProductListFloor.class);
        floorTypes.put(73, ProductListFloor.class);
        floorTypes.put(74, ProductListFloor.class);
        floorTypes.put(82, PromotionTextFloor.class);
        floorTypes.put(92, null);
        floorTypes.put(91, CustomViewFloor.class);
        floorTypes.put(8970, ClosedFloor.class);
        //秒杀
        floorTypes.put(131, MiaoShaFloor.class);
        floorTypes.put(132, ViewPagerFloor.class);

        //视频
        floorTypes.put(133, VideoFloor.class);
    }

    public static int count() {
        return floorTypes.size();
    }

    public static int indexOfType(int type) {
        int index = floorTypes.indexOfKey(type);
        // An unknown type falls back to index 0, the position of the smallest key, so it shares
        // that slot.
        index = index < 0 ? 0 : index;
        return index;
    }

    /**
     * 按楼层数据创建组件
     */
    public static FloorBase createFloor(Context context, JshopFloorItem item, ShopReactInstance reactInstance, String activityId) {
        FloorBase floor = null;
        if (item != null) {
            if (item instanceof JshopTemplateFloorItem) {
                floor = new TemplateFloor(context, reactInstance, activityId);
            } else {
                // A type missing from the table, or mapped to null, gives a null class and
                // therefore a null floor.
                Class clazz = floorTypes.get(item.floorType);
                // 视频组件按视频类型选择
                if (item instanceof JshopVideoPlayerFloorItem) {
                    int type = ((JshopVideoPlayerFloorItem) item).videoType;
                    // Video types other than 1 and 2 keep the class from the table.
                    if (type == 1) {
                        clazz = VideoFloor.class;
                    } else if (type == 2) {
                        clazz = VideoLiveFloor.class;
                    }
                }

                if (clazz != null) {
                    try {
                        floor = (FloorBase) clazz.newInstance();
                        // Reflection skips the context constructor, so the context and app width
                        // are set here.
                        floor.attachContext(context);
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return floor;
    }
}

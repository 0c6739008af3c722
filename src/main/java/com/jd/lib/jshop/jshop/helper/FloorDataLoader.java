/*
 * Builds the shop home page's floor list from JSON held in the ShopConfig singleton, and marks
 * which floor kinds the page needs. loadFloors starts a new list and puts a coupon floor first
 * when the extend info has coupons. It then appends each parsed floor that has no filter values,
 * with its click listeners attached, and notifies ModelRegistry observers. markFloorFlags walks
 * the same JSON but only writes '1' at fixed positions of a caller's buffer. Both read ShopConfig
 * state, so that state must be filled before they run; parsing also writes the default menu info
 * back into it.
 */
package com.jd.lib.jshop.jshop.helper;

import android.text.TextUtils;
import android.view.View;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.lifecycle.ModelRegistry;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItemFactory;
import com.jd.lib.jshopcore.jshop.Entity.JshopHotAreaItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopProductFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopPromotionFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopVideoPlayerFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeExtend.ShopHomeExtendInfo;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeFloor.DefaultMenuInfo;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeFloor.ShopHomeFloorInfo;
import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼层解析
 */
public final class FloorDataLoader {

    /**
     * 楼层数据
     */
    private ArrayList<JshopFloorItem> floorItems = new ArrayList<>();

    private BaseActivity activity;

    public FloorDataLoader(BaseActivity activity){
        this.activity = activity;
    }

    /**
     * 加载楼层数据
     */
    public final void loadFloors(View.OnClickListener promotionClickListener,
                                 View.OnClickListener productClickListener,
                                 View.OnClickListener productMoreListener,
                                 JshopHotAreaItem.OnAreaClickListener hotAreaListener) {

        // A new list object is made instead of clearing the old one, so a list obtained earlier
        // from getFloorItems keeps its old contents.
        floorItems = new ArrayList<>();

        // 优惠券楼层
        ShopHomeExtendInfo shopHomeExtendInfo = ShopConfig.getInstance().shopHomeExtendInfo;
        // The coupon floor exists only when either coupon list is non-empty; without the extend
        // info yet (the floors came first) there is none until the floors are loaded again.
        if (shopHomeExtendInfo != null && ((shopHomeExtendInfo.coupons != null && shopHomeExtendInfo.coupons.size() > 0)
                || (shopHomeExtendInfo.crmCoupons != null && shopHomeExtendInfo.crmCoupons.size() > 0))) {
            // The extend info's raw JSON is parsed again and built with template 8965;
            // hasExtendFloor records in ShopConfig whether this floor was added.
            JDJSONObject extendFloorJson = JDJSONObject.parseObject(shopHomeExtendInfo.json);
            JshopFloorItem coupon = JshopFloorItemFactory.createFloorItemByTemplate(ShopConfig.getInstance(), 8965, extendFloorJson);
            // Index 0 makes the coupon floor come before every floor that parseFloors appends.
            floorItems.add(0, coupon);
            ShopConfig.getInstance().hasExtendFloor = true;
        } else {
            ShopConfig.getInstance().hasExtendFloor = false;
        }

        parseFloors(floorItems, promotionClickListener,
                productClickListener, productMoreListener, hotAreaListener);

        // Observers are told only after the list is complete, so reading getFloorItems from the
        // notification sees every floor.
        ModelRegistry.notifyModelChanged(this);
    }

    /**
     * Returns the live list, not a copy; the next loadFloors replaces it with a new object instead
     * of changing it.
     */
    public final ArrayList<JshopFloorItem> getFloorItems(){
        return floorItems;
    }

    /**
     * 解析楼层
     */
    private static void parseFloors(List<JshopFloorItem> floorItems,
                                    View.OnClickListener promotionClickListener,
                                    View.OnClickListener productClickListener,
                                    View.OnClickListener productMoreListener,
                                    JshopHotAreaItem.OnAreaClickListener hotAreaListener)
    {

        // info is dereferenced with no null check, so shopHomeFloorInfo must be set before floors
        // are loaded.
        ShopHomeFloorInfo info = ShopConfig.getInstance().shopHomeFloorInfo;

        String json = info.json;

        if (!TextUtils.isEmpty(json)) {
            JDJSONArray array = JDJSONArray.parseArray(json);

            // A null parse result ends the loop at once, and null entries are skipped, so
            // malformed entries add nothing.
            for (int i = 0; array != null && i < array.size(); i++) {
                JDJSONObject temp = array.optJSONObject(i);
                if (temp == null) {
                    continue;
                }

                // Template 92 entries are not floors: they replace info.menuInfo and add no item,
                // so when there are several such entries the last one wins.
                if (temp.optInt("templateId") == 92) {
                    // 默认菜单栏
                    info.menuInfo = new DefaultMenuInfo(temp.optJSONObject("floorExtInfo"));
                    continue;
                }

                JshopFloorItem element = JshopFloorItemFactory.createFloorItem(ShopConfig.getInstance(), temp);
                // Entries the factory returns as null, and floors with either filter field
                // non-empty, are dropped.
                if (element != null && TextUtils.isEmpty(element.filterA) && TextUtils.isEmpty(element.filterB)) {
                    // The casts rely on the factory returning the matching subclass for each
                    // floorType. For example, type 19 gets both the product item and the "more"
                    // listeners, 82 gets the promotion listener, and 131 or any unlisted type is
                    // added with no listener.
                    switch (element.floorType) {
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 19:
                        case 53:
                        case 73:
                        case 74:
                            ((JshopProductFloorItem) element).setClickListener(productClickListener);
                            ((JshopProductFloorItem) element).setMoreClickListener(productMoreListener);
                            break;
                        case 11:
                            ((JshopPromotionFloorItem) element).clickListener = promotionClickListener;
                            break;
                        case 16:
                        case 17:
                        case 18:
                        case 83:
                        case 84:
                        case 91:
                            ((JshopPromotionFloorItem) element).clickListener = promotionClickListener;
                            break;
                        case 82:
                            ((JshopPromotionFloorItem) element).clickListener = promotionClickListener;
                            break;
                        case 131:
                            Log.d("JShopFloorDataUtils", "==========");
                            break;
                        case 132:
                            ((JshopHotAreaItem) element).areaClickListener = hotAreaListener;
                            break;
                    }
                    floorItems.add(element);
                }
            }
        }
    }

    /**
     * 遍历楼层打标
     */
    public static void markFloorFlags(StringBuffer floorRequireVersion) {
        // The buffer must hold at least 19 characters, since index 18 is the highest written.
        // Positions are only ever set to '1', never cleared, so flags from repeated calls
        // accumulate.
        ShopHomeFloorInfo info = ShopConfig.getInstance().shopHomeFloorInfo;

        String json = info.json;

        if (!TextUtils.isEmpty(json)) {
            JDJSONArray array = JDJSONArray.parseArray(json);
            for (int i = 0; array != null && i < array.size(); i++) {
                JDJSONObject temp = array.optJSONObject(i);
                if (temp == null) {
                    continue;
                }

                // Menu entries set no flag and, unlike parseFloors, leave menuInfo untouched; the
                // filter fields are not checked here, so filtered floors still mark the buffer.
                if (temp.optInt("templateId") == 92) {
                    // 默认菜单栏 忽略
                    continue;
                }

                JshopFloorItem element = JshopFloorItemFactory.createFloorItem(ShopConfig.getInstance(), temp);
                if (element != null) {
                    if (element.floorType == 133 && element instanceof JshopVideoPlayerFloorItem) {
                        JshopVideoPlayerFloorItem videoFloorItem = (JshopVideoPlayerFloorItem) element;
                        if (videoFloorItem != null) {
                            int videoType = videoFloorItem.videoType;
                        }
                    }
                    // Example: an array with floor types 7 and 82 sets index 6 and index 10 to
                    // '1', while type 132 or an unlisted type marks nothing.
                    switch (element.floorType) {
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 19:
                        case 53:
                        case 73:
                        case 74:
                            floorRequireVersion.setCharAt(6, '1');
                            break;
                        case 11:
                            floorRequireVersion.setCharAt(0, '1');
                            break;
                        case 16:
                        case 17:
                        case 18:
                        case 83:
                        case 84:
                        case 91:
                            floorRequireVersion.setCharAt(4, '1');
                            break;
                        case 82:
                            floorRequireVersion.setCharAt(10, '1');
                            break;
                        case 131:
                            Log.d("JShopFloorDataUtils", "==========");
                            floorRequireVersion.setCharAt(18, '1');
                            break;
                    }
                }
            }
        }
    }

}

/*
 * Adapts a shop home page's floor list for a ListView. The rows are the main floors followed by
 * the extra items. Each row is built by FloorFactory, given rounded corners by JshopDimens, and
 * bound with a FloorState that gives its place within its own list. View types come in two bands:
 * the factory's regular floor types, then one type per template id in a lazily built
 * TemplateFloorIdList. Carousel and seckill-type floors are tracked so that onPause can release or
 * refresh them. The setters for sort type, log id and test tag only store values; getView pushes
 * them into product-pair floors on each bind.
 */
package com.jd.lib.jshop.template;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.template.floor.CarouselFloor;
import com.jd.lib.jshop.template.floor.FloorBase;
import com.jd.lib.jshop.template.floor.FloorFactory;
import com.jd.lib.jshop.template.floor.FloorState;
import com.jd.lib.jshop.template.floor.MiaoShaFloor;
import com.jd.lib.jshop.template.floor.TemplateFloorIdList;
import com.jd.lib.jshop.template.floor.TwoProductFloorHolder;
import com.jd.lib.jshop.template.floor.stats.FloorStatsHelper;
import com.jd.lib.jshop.template.react.ShopReactInstance;
import com.jd.lib.jshop.template.ui.FloorViewFactory;
import com.jd.lib.jshop.template.ui.JshopDimens;
import com.jd.lib.jshop.template.ui.RoundAngleLayout;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopTemplateFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.utils.ViewResultCallback;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;
import java.util.List;

public final class HomeFloorsAdapter extends MySimpleAdapter {
    /**
     * Stays -1 unless floorItems is non-empty at construction. Both values are computed once from
     * floorItems and passed to updateRoundAngle on every bind, so they do not change when the list
     * changes later.
     */
    private int firstIndex = -1;
    private int lastIndex = -1;
    private List<JshopFloorItem> floorItems;
    private List<JshopFloorItem> extraItems;
    IMyActivity activity;
    private ViewResultCallback floorListener;
    private String pageKey = "";
    /**
     * Underscore-joined tracking keys of the product-pair floors bound so far. getView appends to
     * it, and it is readable from outside.
     */
    public String floorTitles = "";
    private String mtestTag = "";
    private String logId = "";
    private int sortType = 0;
    /**
     * Built on the first getViewTypeCount call. updateFloorTypes replaces it only when the
     * template ids differ.
     */
    private TemplateFloorIdList floorTypeCache;
    /**
     * Holds only floors of types 11 and 131, added when their view is first created. onPause
     * empties it.
     */
    private ArrayList<FloorBase> floorViews = new ArrayList<>();
    private String shopId;
    private ShopReactInstance reactInstance;
    private FloorViewFactory layoutStyle;

    public HomeFloorsAdapter(IMyActivity activity, List<JshopFloorItem> floorItems, List<JshopFloorItem> extraItems, String shopId, ShopReactInstance reactInstance, FloorViewFactory layoutStyle) {
        super(activity, floorItems, 0, null, null);
        this.floorItems = floorItems;
        this.extraItems = extraItems;
        this.activity = activity;
        this.shopId = shopId;
        this.reactInstance = reactInstance;
        this.layoutStyle = layoutStyle;
        if (null != floorItems && floorItems.size() > 0) {
            firstIndex = JshopDimens.getFirstIndex(floorItems);
            lastIndex = JshopDimens.getLastIndex(floorItems);
        }
    }

    public final void setFloorListener(ViewResultCallback listener) {
        this.floorListener = listener;
    }

    public final void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    /**
     * 异形楼层视图类型
     */
    @Override
    public final int getItemViewType(int position) {
        // A null item maps to type 0. Template floors come after all regular types. This needs
        // floorTypeCache to exist, which means getViewTypeCount must already have run, as ListView
        // does when the adapter is set.
        int viewType = 0;
        JshopFloorItem floorItem = (JshopFloorItem) getItem(position);
        if (floorItem != null) {
            if (floorItem instanceof JshopTemplateFloorItem) {
                int offset = FloorFactory.count();// 偏移前置常规楼层的总数
                // For example, with FloorFactory.count() at 20 and the template id at index 2 of
                // the cache, the view type is 22.
                viewType = floorTypeCache.indexOfId(floorItem.templateId) + offset;
            } else {
                viewType = FloorFactory.indexOfType(floorItem.floorType);
            }
        }
        return viewType;
    }

    /**
     * 异形楼层视图类型
     */
    @Override
    public final int getViewTypeCount() { // count floor types
        // The cache is created here because ListView asks for the type count before any item type.
        // The count then stays fixed for that adapter.
        if(floorTypeCache==null){
            floorTypeCache = new TemplateFloorIdList(floorItems);
        }
        return FloorFactory.count() + floorTypeCache.count();
    }

    private int getFloorCount() {
        return floorItems != null ? floorItems.size() : 0;
    }

    private int getExtraCount() {
        return extraItems != null ? extraItems.size() : 0;
    }

    @Override
    public final int getCount() { // count floor amount
        return getFloorCount() + getExtraCount();
    }

    @Override
    public final Object getItem(final int position) {
        Object result = null;
        int floorCount = getFloorCount();
        int extraCount = getExtraCount();
        // With 3 floors and 2 extras, position 4 gives extraItems.get(1), and position 5 or beyond
        // gives null.
        if (position < floorCount) {
            result = floorItems.get(position);
        } else if (position < floorCount + extraCount) {
            result = extraItems.get(position - floorCount);
        }

        return result;
    }

    @Override
    public final long getItemId(final int position) {
        return super.getItemId(position);
    }

    @Override
    public final void onPause() {
        // Carousel floors are released and seckill floors are refreshed. Then the list is cleared,
        // so a view that is later reused without being created again is not tracked again.
        if (null != floorViews) {
            int i = 0;
            for (FloorBase floor : floorViews) {
                Log.e("WK", "wkFloor des" + i++);
                if (floor instanceof CarouselFloor) {
                    ((CarouselFloor) floor).release();
                } else if (floor instanceof MiaoShaFloor) {
                    ((MiaoShaFloor) floor).refresh();
                }
            }
            floorViews.clear();
        }
        super.onPause();
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        try {
            FloorViewHolder holder = null;
            // A reused row already carries its holder. ListView only passes back a view of the
            // same type, so the stored floor fits this position.
            if (null != convertView) {
                holder = (FloorViewHolder) convertView.getTag();
            } else {
                holder = new FloorViewHolder();
                JshopFloorItem floorItem = (JshopFloorItem) getItem(position);
                // 创建楼层视图并初始化数据
                holder.floorView = FloorFactory.createFloor(activity.getThisActivity(), floorItem, reactInstance, pageKey);

                if (holder.floorView != null) {
                    holder.floorView.setListener(floorListener);
                    // 楼层视图
                    convertView = holder.floorView.createView(parent);

                    RoundAngleLayout listViewRoundAngleView = (RoundAngleLayout) convertView.findViewById(R.id.round_angle_style);
                    JshopDimens.initRoundAngle(holder.floorView, layoutStyle, listViewRoundAngleView);

                    // Bookkeeping here runs only when a row's view is created, never when it is
                    // reused.
                    switch (floorItem.floorType) {
                        case 11:
                        case 131: {
                            floorViews.add(holder.floorView);
                            break;
                        }
                        // The JDMtaUtils event for a type 8969 floor is sent once for each newly
                        // created view of that type.
                        case 8969: {
                            JDMtaUtils.sendCommonData(activity.getThisActivity(), "Shopid_AllProductsLine", "",
                                    "", activity.getThisActivity(), ShopConfig.getInstance().getPageParam(),
                                    "", "", "Shop_ShopMain", shopId);
                            break;
                        }
                    }
                }

                // If the factory gave no floor, a blank untagged View is used. When it is reused,
                // getTag yields null and binding below is skipped.
                if (null != convertView) {
                    convertView.setTag(holder);
                } else {
                    convertView = new View(activity.getThisActivity());
                    Log.d("JshopMainListAdapter", "convertView is null ");
                }
            }

            // holder is null for a reused blank view, and floorView is null when creation failed.
            // In both cases the row stays empty.
            if (holder != null && holder.floorView != null) {
                JshopDimens.updateRoundAngle(holder.floorView, position, floorItems, layoutStyle, firstIndex, lastIndex);

                // Values from the setters reach product-pair floors on every bind, so a new sort
                // type shows at the next getView.
                if (holder.floorView instanceof TwoProductFloorHolder) {
                    TwoProductFloorHolder twoProductFloorHolder = (TwoProductFloorHolder) holder.floorView;
                    twoProductFloorHolder.setLogId(logId);
                    twoProductFloorHolder.setSourceTag(mtestTag);
                    twoProductFloorHolder.setSortType(sortType);
                }

                // With 4 floors, 3 extras and position 5, the state has limit 5, offset 1, start 1
                // (extras) and total 3.
                FloorState<JshopFloorItem> state = new FloorState<>();
                state.setLimit(position);
                state.setData((JshopFloorItem) getItem(position));
                int floorCount = getFloorCount();
                int extraCount = getExtraCount();
                int count = 0;
                // count is 1 whenever either list has items. It is never the number of items.
                if (floorCount > 0 || extraCount > 0) {
                    count = 1;
                }
                int offset = 0;
                int start = 0;
                int total = 0;
                if (position < floorCount) {
                    offset = position;
                    start = 0;
                    total = floorCount;
                } else {
                    offset = position - floorCount;
                    start = 1;
                    total = extraCount;
                }
                state.setOffset(offset);
                state.setStart(start);
                state.setCount(count);
                state.setTotal(total);
                holder.floorView.bindData((JshopFloorItem) getItem(position), position, getCount(), state);
                // Stats are recorded on every bind, reuse included, after the floor has its data.
                FloorStatsHelper.record(pageKey, (JshopFloorItem) getItem(position), position);

                if (holder.floorView instanceof TwoProductFloorHolder) {
                    try {
                        String ft = ((TwoProductFloorHolder) holder.floorView).trackingKey;
                        // Keys already present are not appended, so binding "a", then "b", then
                        // "a" leaves "a_b". A failure here is printed and does not stop the row.
                        if (TextUtils.isEmpty(floorTitles)) {
                            floorTitles = ft;
                        } else if (!floorTitles.contains(ft)) {
                            floorTitles = floorTitles + "_" + ft;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An exception above can leave convertView null. This keeps getView from returning null.
        if (convertView == null) {
            convertView = new View(activity.getThisActivity());
            Log.d("JshopMainListAdapter", "convertView is null ");
        }
        return convertView;
    }

    public final boolean updateFloorTypes() {
        // A fresh id list is built from the current floorItems and compared with the cache. false
        // means the view types are unchanged. On a change the cache is swapped, so later type
        // lookups use the new ids.
        if(floorTypeCache != null){
            TemplateFloorIdList newCache = new TemplateFloorIdList(floorItems);
            if (newCache.equals(floorTypeCache)) {
                return false;
            } else {
                floorTypeCache = newCache;
                return true;
            }
        }else{
            // With no cache yet the method returns true and builds nothing. The next
            // getViewTypeCount builds the list.
            return true;
        }
    }

    public final void setMtestTag(String mtest) {
        this.mtestTag = mtest;
    }

    public final void setLogId(String logId) {
        this.logId = logId;
    }

    public final void setSortType(int sortType) {
        this.sortType = sortType;
    }

    /**
     * 楼层持有
     *
     */
    private static final class FloorViewHolder {
        /**
         * 楼层视图
         */
        FloorBase floorView;
    }
}

/*
 * Binds a MiaoShaFloor item to two views: a day view with left and right tabs, and a product list
 * fed by tabAdapter, which reads currentEntity. createView must run after attachContext, which
 * computes cardWidth, and before bindData, which uses both views. selectedTab and currentEntity
 * are shared with the tab-click, tab-switch and time-finish listeners. Those listeners change
 * them, directly or through the main-thread handler, and then hand tabAdapter to the list again.
 */
package com.jd.lib.jshop.template.floor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.template.SeckillDataSource;
import com.jd.lib.jshop.template.ui.JshopMiaoShaDayView;
import com.jd.lib.jshop.template.ui.JshopMiaoShaFloorView;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopMiaoShaFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopPromotionEntity;
import com.jd.lib.jshopcore.jshop.Entity.PromotionList;
import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.sdk.utils.DPIUtil;

public class MiaoShaFloor extends FloorBase {
    private int cardWidth;
    private JshopMiaoShaFloorItem miaoShaItem;
    private PromotionList floorInfo;
    private View.OnClickListener clickListener;
    /**
     * Starts empty, so the first bindData always takes the new-entry path.
     */
    private String lastItemId = "";
    JshopMiaoShaFloorView miaoShaFloorView;
    JshopPromotionEntity currentEntity;
    JshopMiaoShaDayView dayView;
    /**
     * 0 means the left tab and 1 the right; it is kept across rebinds of the same shopId.
     */
    int selectedTab = 0;
    /**
     * Tab-click runnables are posted here, so they run on the main thread after the click handler
     * returns.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    public SeckillDataSource tabAdapter = new MiaoShaTabAdapter(this);
    public JshopMiaoShaDayView.TimeClickListener dayClickListener = new MiaoShaTimeListener(this);

    @Override
    public final void attachContext(Context context) {
        super.attachContext(context);
        // Worked example: with appWidth 1080 and 3 px per dip, (1080 - 90) / 2 + 348 = 843 px.
        // This is the width given to the list in createView.
        cardWidth = (appWidth - DPIUtil.dip2px(10.f) * 3) / 2 + DPIUtil.dip2px(116.f);
    }

    @Override
    public final void bindData(JshopFloorItem data, int position, int count, FloorState<JshopFloorItem> state) {
        // Items of any other type are ignored, and the views keep their previous binding.
        if (data == null || !(data instanceof JshopMiaoShaFloorItem)) {
            return;
        }
        miaoShaItem = (JshopMiaoShaFloorItem) data;
        // owner.title set here becomes part of the tracking label in MiaoShaTabClickListener.
        setTitle(data.shopId);
        setModuleId(data.venderId);
        clickListener = miaoShaItem.getClickListener();
        floorInfo = miaoShaItem.getConfig();

        miaoShaFloorView.floorItem = miaoShaItem;
        miaoShaFloorView.applyFloorItem();

        // lastItemId tracks shopId. A different shop resets to tab 0 and reloads the day data. The
        // same shop keeps selectedTab and reloads only when the list has no data source yet.
        if (TextUtils.isEmpty(lastItemId) || !lastItemId.equals(data.shopId)) {
            Log.d("JshopMiaoShaFloor", "new enter");
            selectedTab = 0;
            currentEntity = entityAt(0);
            miaoShaFloorView.setDataSource(tabAdapter);
            lastItemId = data.shopId;
            dayView.setData(floorInfo);
        } else {
            Log.d("JshopMiaoShaFloor", "re enter");
            currentEntity = entityAt(selectedTab);
            if (miaoShaFloorView.getDataSource() == null) {
                dayView.setData(floorInfo);
                miaoShaFloorView.setDataSource(tabAdapter);
            }
        }
        // 右侧选项卡点击结束，重新进入，应当保存点击状态
        if (selectedTab == 1)
            dayView.selectRightTab();
        // 设置时间结束监听
        dayView.setTimeClickListener(dayClickListener);
    }

    /**
     * 标记指定位置的活动，并更新其下所有商品
     */
    public final void selectTab(int position) {
        // Null when floorInfo or the index is missing, in which case nothing is marked.
        JshopPromotionEntity currTab = entityAt(position);
        if (currTab == null) return;
        currTab.selected = true;
        if (currTab.productPairs != null && !currTab.productPairs.isEmpty()) {
            for (int i = 0; i < currTab.productPairs.size(); i++) {
                JshopPromotionEntity.setButtonsOver(currTab.productPairs.get(i));
            }
        }
    }

    /**
     * Any failure is caught and yields null, including floorInfo or promotions being null or the
     * index being out of range, so callers must check the result.
     */
    public final JshopPromotionEntity entityAt(int position) {
        JshopPromotionEntity entity = null;
        try {
            entity = floorInfo.promotions.get(position);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return entity;
    }

    /**
     * 活动场次数量
     */
    public final int getTabCount() {
        // Returns 0 when no config is bound, which makes TabSwitchRunnable do nothing.
        if (floorInfo != null && floorInfo.promotions != null) {
            return floorInfo.promotions.size();
        }
        return 0;
    }

    @Override
    public final View createView(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.jshop_miaosha_layout, null);
        dayView = view.findViewById(R.id.ms_day_tab);
        // day view 上的 tab 点击事件
        dayView.setTabClickListener(new MiaoShaTabClickListener(this));
        miaoShaFloorView = view.findViewById(R.id.jshop_miaosha_view);
        // cardWidth is still 0 here if attachContext has not run.
        miaoShaFloorView.init((BaseActivity) context, (ViewGroup) view, cardWidth);
        return view;
    }

    public final void refresh() {
        // Does nothing until createView has built the list.
        if (miaoShaFloorView != null) {
            miaoShaFloorView.refresh();
        }
    }
}

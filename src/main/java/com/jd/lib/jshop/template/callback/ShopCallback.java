/*
 * Shop page services that action handlers reach from a view: shop identity, source and activity
 * for navigation, plus floor updates and shop jumps.
 */
package com.jd.lib.jshop.template.callback;

import com.facebook.react.bridge.ReadableArray;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.SourceEntity;

public interface ShopCallback {
    /**
     *
     * @return  获取当前店铺ID
     */
    String getShopId();

    /**
     *
     * @return 获取当前店铺名称
     */
    String getShopName();

    /**
     *
     * @return 获取数据来源
     */
    SourceEntity getSource();

    /**
     *
     * @return 获取当前的Activity
     */
    BaseActivity getBaseActivity();

    /**
     * 重新刷新楼层
     */
    void refreshFloor();

    /**
     * 获取项目ID
     */
    String getProjectId();

    /**
     * 获取模板ID
     */
    String getTemplateId();

    /**
     * 设置楼层数组
     */
    void updateFloors(ReadableArray datas);

    int getFloorIndex();
    /**
     * handleConfigAction in ShopActionHandler calls these four for shop info, membership, matching
     * links and coupon claiming.
     */
    void jumpToShopDetail();
    void jumpToShopMember();
    void openCompassLink(String linkUrl);
    void claimCoupons(String id);
}

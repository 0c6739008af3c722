/*
 * Hosts a React Native root view whose package wires shop actions from JS to a ShopNavigator
 * handler.
 */
package com.jd.lib.jshop.jshop.ui;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.ReactPackage;
import com.weltetia.common.jdreactFramework.activities.JDReactRootView;
import com.jd.lib.jshop.template.action.ShopNavigator;
import com.jd.lib.jshop.template.react.ShopBasicReactPackage;

/**
 * 店铺品类RN根视图
 * getCustomReactPackage()-->向JS侧注册的能力类集合
 */
public class JShopCategoryRootView extends JDReactRootView{

    public JShopCategoryRootView(Activity activity, String promotionId,String bundleName,Bundle options) {
        super(activity,promotionId,bundleName,options,1);
    }

    /**
     * 向JS侧注册的能力组件
     */
    public ReactPackage getCustomReactPackage() {
        // A new navigator and a new package are made on each call. The package gets the
        // navigator's action handler as its shop listener before it is returned.
        ShopNavigator navigator = new ShopNavigator();
        ShopBasicReactPackage shopReactPackage = new ShopBasicReactPackage();
        shopReactPackage.setShopListener(navigator.createActionHandler());
        return shopReactPackage;
    }

}

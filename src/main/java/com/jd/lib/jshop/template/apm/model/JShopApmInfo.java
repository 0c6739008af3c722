/*
 * Per-page performance record that ApmReporter fills from several record calls under one unique
 * id, then turns into report parameters.
 */
package com.jd.lib.jshop.template.apm.model;

import java.io.Serializable;
import java.util.ArrayList;

// CHECKSTYLE IGNORE
public class JShopApmInfo implements Serializable {

    /**
     * 是否报错
     */
    public boolean isError;
    /**
     * 若isError为true，这里为错误信息
     */
    public String errMsg;
    /**
     * 店铺id
     */
    public String shopId;
    /**
     * 商家id
     */
    public String vernderId;
    /**
     * 店铺名称
     */
    public String shopName;
    /**
     * 项目id
     */
    public String projectId;
    /**
     * 模板ID
     */
    public String templateId;
    /**
     * 页面类型
     */
    public String pageType;
    /**
     * 页面id
     */
    public String pageId;
    /**
     * 网络请求耗时
     */
    public String netRequest;
    /**
     * 引擎加载时间
     */
    public String engineLoadingTime;

    /**
     * Floors in the order recordFloorSend added them; null until the first floor is recorded, and
     * the same key may appear more than once.
     */
    public ArrayList<JShopApmFloorInfo> floor;
}

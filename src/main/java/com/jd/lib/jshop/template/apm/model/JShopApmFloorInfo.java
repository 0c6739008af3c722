/*
 * Timing record for one floor of a page. ApmReporter.recordFloorSend creates it, and later record
 * calls update it. Durations are kept as strings that start as "", which recordFloorHeight relies
 * on to set heightTime only once.
 */
package com.jd.lib.jshop.template.apm.model;

import java.io.Serializable;

// CHECKSTYLE IGNORE
public class JShopApmFloorInfo implements Serializable {

    public String uid;
    /**
     * 单个楼层信息的唯一标识
     */

    public String uniqueKey ;

    /**
     * 楼层id
     */
    public String moduleId;
    /**
     * dataSend开始时间
     */
    public long dataSendTimeStart;
    /**
     * dataSend总耗时
     */
    public String dataSendTime = "";
    /**
     * render总耗时
     */
    public String renderTime = "";
    /**
     * endloading总耗时
     */
    public String endloadingTime = "";
    /**
     * height总耗时
     */
    public String heightTime = "";

    /**
     * 计算heightTime耗时的开始时间，不上报
     */
    public long heightTimeStart;


    public JShopApmFloorInfo() {
    }


    public JShopApmFloorInfo(String uniqueKey, String uid, String moduleId) {
        this.uniqueKey = uniqueKey;
        this.moduleId = moduleId;
        this.uid = uid;
    }

    /**
     * Equality uses uniqueKey alone, which lets ApmReporter find a stored floor with a probe
     * object holding only the key.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null && obj instanceof JShopApmFloorInfo && ((JShopApmFloorInfo) obj).uniqueKey.equals(this.uniqueKey);
    }

}

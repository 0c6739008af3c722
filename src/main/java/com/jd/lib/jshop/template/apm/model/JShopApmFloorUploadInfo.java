/*
 * Upload form of one floor's timings, built by ApmReporter.report from a JShopApmFloorInfo and
 * serialized to JSON. It carries only the module id, the uid and the four durations.
 */
package com.jd.lib.jshop.template.apm.model;

import java.io.Serializable;

/**
 * 楼层耗时信息
 */
// CHECKSTYLE IGNORE
public class JShopApmFloorUploadInfo implements Serializable {
    /**
     * 楼层id
     */
    public String moduleId;
    public String uid;
    public String dataSendTime;
    public String renderTime;
    public String endloadingTime;
    public String heightTime;

    public JShopApmFloorUploadInfo(String moduleId, String uid, String dataSendTime, String renderTime, String endloadingTime, String heightTime) {
        this.moduleId = moduleId;
        this.uid = uid;
        this.dataSendTime = dataSendTime;
        this.renderTime = renderTime;
        this.endloadingTime = endloadingTime;
        this.heightTime = heightTime;
    }

    /**
     * Two entries are equal when their uid matches, whatever their moduleId.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null && obj instanceof JShopApmFloorUploadInfo && ((JShopApmFloorUploadInfo) obj).uid.equals(this.uid);
    }

}

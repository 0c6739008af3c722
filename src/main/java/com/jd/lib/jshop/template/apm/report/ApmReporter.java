/*
 * Collects per-page performance timings in a shared static map keyed by a caller-supplied unique
 * id, and uploads them through PerformanceReporter. The record methods fill one JShopApmInfo per
 * id: base page data, engine load time, and for each floor a send start, then render timings, then
 * a height time. Floors are matched by moduleId plus uid through JShopApmFloorInfo.equals. A floor
 * must therefore be added by recordFloorSend before render or height calls can update it, and
 * render must come before height. report turns the record into string parameters, sends it and
 * removes the id.
 */
package com.jd.lib.jshop.template.apm.report;

import android.content.Context;
import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.lib.jshop.template.apm.model.JShopApmFloorInfo;
import com.jd.lib.jshop.template.apm.model.JShopApmFloorUploadInfo;
import com.jd.lib.jshop.template.apm.model.JShopApmInfo;
import com.weltetia.app.mall.performance.PerformanceReporter;
import com.weltetia.common.jdreactFramework.download.PluginVersion;
import com.weltetia.common.utils.StringUtil;
import com.weltetia.jdsdk.JdSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

// CHECKSTYLE IGNORE
public final class ApmReporter {
    /**
     * Shared across all callers and threads; an entry lives from the first record call for an id
     * until report removes it. The record methods recreate the map if it has been set to null.
     */
    public static ConcurrentHashMap<String, JShopApmInfo> apmInfos = new ConcurrentHashMap<>();

    /**
     * 记录基础信息
     *
     * @param isError    是否报错
     * @param errMsg     报错信息
     * @param uniqueId   唯一标识
     * @param shopId     店铺id
     * @param venderId   商家id
     * @param shopName   店铺名称
     * @param projectID  项目id
     * @param templateID 模板id
     * @param source     页面类型
     * @param pageId     页面id
     * @param netRequest 网络请求耗时
     */
    public static void recordBaseInfo(boolean isError, String errMsg, String uniqueId, String shopId, String venderId, String shopName, String projectID, String templateID, String source, String pageId, String netRequest) {
        // An empty id records nothing. An existing record is updated in place, so floors and
        // engine time recorded earlier are kept; every string except errMsg is stored as "" when
        // null or empty.
        if (!TextUtils.isEmpty(uniqueId)) {
            if (apmInfos == null) {
                apmInfos = new ConcurrentHashMap<>();
            }
            JShopApmInfo apmInfo;
            if (apmInfos.containsKey(uniqueId)) {
                apmInfo = apmInfos.get(uniqueId);
            } else {
                apmInfo = new JShopApmInfo();
            }
            apmInfo.isError = isError;
            apmInfo.errMsg = errMsg;
            apmInfo.shopId = TextUtils.isEmpty(shopId) ? "" : shopId;
            apmInfo.vernderId = TextUtils.isEmpty(venderId) ? "" : venderId;
            apmInfo.shopName = TextUtils.isEmpty(shopName) ? "" : shopName;
            apmInfo.projectId = TextUtils.isEmpty(projectID) ? "" : projectID;
            apmInfo.templateId = TextUtils.isEmpty(templateID) ? "" : templateID;
            apmInfo.pageType = TextUtils.isEmpty(source) ? "" : source;
            apmInfo.pageId = TextUtils.isEmpty(pageId) ? "" : pageId;
            apmInfo.netRequest = TextUtils.isEmpty(netRequest) ? "" : netRequest;
            apmInfos.put(uniqueId, apmInfo);
        }
    }

    /**
     * 记录楼层dataSend开始
     *
     * @param uniqueId        唯一标识
     * @param uid             楼层uid
     * @param moduleId        楼层id
     * @param dataSendTimeStart 开始时间
     */
    public static void recordFloorSend(String uniqueId, String uid, String moduleId, long dataSendTimeStart) {
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(moduleId) && !TextUtils.isEmpty(uniqueId)) {
            if (apmInfos == null) {
                apmInfos = new ConcurrentHashMap<>();
            }
            JShopApmInfo apmInfo;
            if (apmInfos.containsKey(uniqueId)) {
                apmInfo = apmInfos.get(uniqueId);
            } else {
                apmInfo = new JShopApmInfo();
            }
            //取已有的楼层列表，没有则新建
            ArrayList<JShopApmFloorInfo> jShopApmFloors;
            // An empty list is replaced by a new one; either way the list is assigned back to the
            // record below.
            if (apmInfo.floor != null && apmInfo.floor.size() != 0) {
                jShopApmFloors = apmInfo.floor;
            } else {
                jShopApmFloors = new ArrayList<>();
            }
            //表示新建一个楼层的信息，主要记录开始时间
            JShopApmFloorInfo jShopApmFloorInfo = new JShopApmFloorInfo(moduleId + uid, uid, moduleId);
            jShopApmFloorInfo.dataSendTimeStart = dataSendTimeStart;
            jShopApmFloors.add(jShopApmFloorInfo);
            apmInfo.floor = jShopApmFloors;
            //最终存起来
            apmInfos.put(uniqueId, apmInfo);
        }
    }


    /**
     * 记录楼层更新
     *
     * @param uniqueId         唯一标识
     * @param uid              楼层uid
     * @param moduleId         楼层id
     * @param dataSendEndTime   dataSend结束时间
     * @param renderStartTime   render开始时间
     * @param heightTimeStart   render结束时间，同时作为高度计时的开始时间
     * @param endloadingStartTime endloading开始时间
     * @param endloadingEndTime   endloading结束时间
     */
    public static void recordFloorRender(String uniqueId, String uid, String moduleId, long dataSendEndTime, long renderStartTime, long heightTimeStart, long endloadingStartTime, long endloadingEndTime) {
        // Unlike recordFloorSend, nothing is stored here: if the id or its floor list is absent,
        // the fresh objects are discarded and the call has no effect.
        if (!TextUtils.isEmpty(moduleId) && !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(uniqueId)) {
            if (apmInfos == null) {
                apmInfos = new ConcurrentHashMap<>();
            }
            JShopApmInfo apmInfo;
            if (apmInfos.containsKey(uniqueId)) {
                apmInfo = apmInfos.get(uniqueId);
            } else {
                apmInfo = new JShopApmInfo();
            }
            //取已有的楼层列表，没有则新建
            ArrayList<JShopApmFloorInfo> jShopApmFloors;
            if (apmInfo.floor != null && apmInfo.floor.size() != 0) {
                jShopApmFloors = apmInfo.floor;
            } else {
                jShopApmFloors = new ArrayList<>();
            }
            //尝试从已有的列表中拿到这个楼层的信息，然后设置结束时间
            JShopApmFloorInfo jShopApmFloorInfo = new JShopApmFloorInfo();
            jShopApmFloorInfo.uniqueKey = moduleId + uid;
            if (jShopApmFloors.contains(jShopApmFloorInfo)) {
                try {
                    jShopApmFloorInfo = jShopApmFloors.get(jShopApmFloors.indexOf(jShopApmFloorInfo));
                    // Durations are differences of the given timestamps; e.g. send start 1000 and
                    // end 1040 give "40", and render start 1050 with heightTimeStart 1080 give a
                    // renderTime of "30".
                    jShopApmFloorInfo.dataSendTime = String.valueOf(dataSendEndTime - jShopApmFloorInfo.dataSendTimeStart);
                    jShopApmFloorInfo.renderTime = String.valueOf(heightTimeStart - renderStartTime);
                    jShopApmFloorInfo.endloadingTime = String.valueOf(endloadingEndTime - endloadingStartTime);
                    // Kept so that recordFloorHeight can measure from the end of render.
                    jShopApmFloorInfo.heightTimeStart = heightTimeStart;
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 记录楼层高度
     *
     * @param uniqueId      唯一标识
     * @param uid           楼层uid
     * @param moduleId      楼层id
     * @param heightEndTime   高度计算结束时间
     */
    public static void recordFloorHeight(String uniqueId, String uid, String moduleId, long heightEndTime) {
        if (!TextUtils.isEmpty(moduleId) && !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(uniqueId)) {
            if (apmInfos == null) {
                apmInfos = new ConcurrentHashMap<>();
            }
            JShopApmInfo apmInfo;
            if (apmInfos.containsKey(uniqueId)) {
                apmInfo = apmInfos.get(uniqueId);
            } else {
                apmInfo = new JShopApmInfo();
            }
            //取已有的楼层列表，没有则新建
            ArrayList<JShopApmFloorInfo> jShopApmFloors;
            if (apmInfo.floor != null && apmInfo.floor.size() != 0) {
                jShopApmFloors = apmInfo.floor;
            } else {
                jShopApmFloors = new ArrayList<>();
            }
            //尝试从已有的列表中拿到这个楼层的信息，然后设置结束时间
            JShopApmFloorInfo jShopApmFloorInfo = new JShopApmFloorInfo();
            jShopApmFloorInfo.uniqueKey = moduleId + uid;
            if (jShopApmFloors.contains(jShopApmFloorInfo)) {
                try {
                    jShopApmFloorInfo = jShopApmFloors.get(jShopApmFloors.indexOf(jShopApmFloorInfo));
                    // heightTime starts as "", so only the first height call for a floor counts;
                    // e.g. heightTimeStart 1080 and end 1100 give "20". If render was never
                    // recorded, heightTimeStart is 0 and the stored value is the raw end time.
                    if (StringUtil.isEmpty(jShopApmFloorInfo.heightTime)) {
                        //防止重复设置
                        jShopApmFloorInfo.heightTime = String.valueOf(heightEndTime - jShopApmFloorInfo.heightTimeStart);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 记录引擎加载的时间
     *
     * @param uniqueId           唯一标识
     * @param engineLoadingTime 引擎加载时间
     */

    public static void recordEngineLoading(String uniqueId, String engineLoadingTime) {
        if (!TextUtils.isEmpty(uniqueId)) {
            if (apmInfos == null) {
                apmInfos = new ConcurrentHashMap<>();
            }
            // An existing record gets the time, with null stored as an empty string. For an
            // unknown id a new record is created holding this time.
            if (apmInfos.containsKey(uniqueId) && apmInfos.get(uniqueId) != null) {
                apmInfos.get(uniqueId).engineLoadingTime = TextUtils.isEmpty(engineLoadingTime) ? "" : engineLoadingTime;
            } else {
                // This new record has no base info or floors yet; a later recordBaseInfo call
                // fills it in place.
                JShopApmInfo apmInfo = new JShopApmInfo();
                apmInfo.engineLoadingTime = TextUtils.isEmpty(engineLoadingTime) ? "" : engineLoadingTime;
                apmInfos.put(uniqueId, apmInfo);
            }
        }
    }

    /**
     * 判断是否需要上报服务端
     *
     * @return 是否需要上报服务端
     */
    public static boolean isReportEnabled() {
        // Asks PerformanceReporter with the same two codes that report sends as typeId and chId.
        // report does not check this itself, so callers decide whether to report.
        Context context = JdSdk.getInstance().getApplicationContext();
        return PerformanceReporter.getIsNeedReport(context, "3", "2");
    }

    /**
     * 上报apm 根据唯一标识上报apm
     *
     * @param uniqueId 唯一标识
     */
    public static void report(String uniqueId, PluginVersion pluginVersion) {
        // Returns without sending when the id is empty or has no record, which includes an id that
        // an earlier report has already removed.
        if (TextUtils.isEmpty(uniqueId) || apmInfos == null || !apmInfos.containsKey(uniqueId) || apmInfos.get(uniqueId) == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        JShopApmInfo apmInfo = apmInfos.get(uniqueId);
        //固定上报字段
        params.put("typeId", "3");
        params.put("chId", "2");
        try {
            long timeStamp = System.currentTimeMillis();
            // Current time in seconds with six decimals; e.g. 1234567 ms gives "1234.567000".
            params.put("occurTime", "" + String.format("%.6f", (timeStamp + 0.0) / 1000.0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every field is sent as a string, with null or empty values sent as "".
        params.put("isError", String.valueOf(apmInfo.isError));
        params.put("errMsg", TextUtils.isEmpty(apmInfo.errMsg) ? "" : apmInfo.errMsg);
        params.put("shopId", TextUtils.isEmpty(apmInfo.shopId) ? "" : apmInfo.shopId);
        params.put("vernderId", TextUtils.isEmpty(apmInfo.vernderId) ? "" : apmInfo.vernderId);
        params.put("shopName", TextUtils.isEmpty(apmInfo.shopName) ? "" : apmInfo.shopName);
        params.put("projectId", TextUtils.isEmpty(apmInfo.projectId) ? "" : apmInfo.projectId);
        params.put("templateId", TextUtils.isEmpty(apmInfo.templateId) ? "" : apmInfo.templateId);
        params.put("pageType", TextUtils.isEmpty(apmInfo.pageType) ? "" : apmInfo.pageType);
        params.put("pageId", TextUtils.isEmpty(apmInfo.pageId) ? "" : apmInfo.pageId);
        params.put("netRequest", TextUtils.isEmpty(apmInfo.netRequest) ? "" : apmInfo.netRequest);

        params.put("engineLoadingTime", TextUtils.isEmpty(apmInfo.engineLoadingTime) ? "" : apmInfo.engineLoadingTime);
        // moduleVersion is sent only when a non-empty plugin version is given.
        if (pluginVersion != null && !TextUtils.isEmpty(pluginVersion.pluginVersion)) {
            params.put("moduleVersion", pluginVersion.pluginVersion);
        }

        // Floors are copied into upload objects that drop the key and start times, then sent as
        // one JSON string under "floor". Null entries are skipped, and with no floors the key is
        // absent.
        if (apmInfo.floor != null && apmInfo.floor.size() > 0) {
            ArrayList<JShopApmFloorUploadInfo> floorReports = new ArrayList<>();
            for (JShopApmFloorInfo jShopApmFloorInfo : apmInfo.floor) {
                if (jShopApmFloorInfo != null) {
                    JShopApmFloorUploadInfo jShopApmFloorReport = new JShopApmFloorUploadInfo(jShopApmFloorInfo.moduleId, jShopApmFloorInfo.uid, jShopApmFloorInfo.dataSendTime, jShopApmFloorInfo.renderTime, jShopApmFloorInfo.endloadingTime, jShopApmFloorInfo.heightTime);
                    floorReports.add(jShopApmFloorReport);
                }
            }
            params.put("floor", JDJSON.toJSONString(floorReports));
        }
        try {
            // Any failure while sending is swallowed, and the record is removed either way, so a
            // failed upload is not retried.
            PerformanceReporter.reportData(params);
        } catch (Throwable throwable) {
        }

        try {
            apmInfos.remove(uniqueId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

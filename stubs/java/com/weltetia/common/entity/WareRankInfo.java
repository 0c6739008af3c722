// Stand-in for the host's com.weltetia.common.entity.WareRankInfo: a product's ranking JSON.
package com.weltetia.common.entity;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class WareRankInfo implements Serializable {
    public final String json;

    public WareRankInfo(JSONObject json) {
        this.json = json == null ? null : json.toJSONString();
    }
}

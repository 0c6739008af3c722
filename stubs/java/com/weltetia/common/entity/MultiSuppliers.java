// Stand-in for the host's com.weltetia.common.entity.MultiSuppliers: whether a product has
// several suppliers, read from the product's JSON.
package com.weltetia.common.entity;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class MultiSuppliers implements Serializable {
    private final boolean multiFlag;

    public MultiSuppliers(JSONObject json) {
        multiFlag = json != null && json.getBooleanValue("multiFlag");
    }

    public Boolean isMultiFlag() {
        return multiFlag;
    }
}

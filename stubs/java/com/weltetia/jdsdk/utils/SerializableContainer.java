// Stand-in for the host's com.weltetia.jdsdk.utils.SerializableContainer: carries a map through a
// Bundle as one Serializable.
package com.weltetia.jdsdk.utils;

import java.io.Serializable;
import java.util.Map;

public class SerializableContainer implements Serializable {
    private Map<String, String> map;

    public void setMap(Map<String, String> map) {
        this.map = map;
    }

    public Map<String, String> getMap() {
        return map;
    }
}

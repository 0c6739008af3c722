// Stand-in for the host's com.weltetia.common.entity.SourceEntity: where a page was opened from
// (a type and a value), handed along in Intents.
package com.weltetia.common.entity;

import android.os.Bundle;

import java.io.Serializable;

public class SourceEntity implements Serializable {
    private final String sourceType, sourceValue;

    public SourceEntity(String sourceType, String sourceValue) {
        this.sourceType = sourceType;
        this.sourceValue = sourceValue;
    }

    /** The source an open-app link gives in its extras (sourceType, sourceValue), else null. */
    public static SourceEntity getOpenAppSourceEntity(Bundle bundle) {
        if (bundle == null || bundle.getString("sourceType") == null) {
            return null;
        }
        return new SourceEntity(bundle.getString("sourceType"), bundle.getString("sourceValue"));
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getSourceValue() {
        return sourceValue;
    }
}

// Stand-in for React Native's com.facebook.react.modules.core.DefaultHardwareBackBtnHandler: the
// host Activity's own back handling, for when JavaScript does not take the back press.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}

// Stand-in for React Native's com.facebook.react.bridge.NativeModuleCallExceptionHandler: gets
// what a React instance fails with when developer support is off.
package com.facebook.react.bridge;

public interface NativeModuleCallExceptionHandler {
    void handleException(Exception e);
}

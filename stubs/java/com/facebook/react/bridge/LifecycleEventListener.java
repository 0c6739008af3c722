// Stand-in for React Native's com.facebook.react.bridge.LifecycleEventListener: told when the
// host Activity of a React instance resumes, pauses or is destroyed.
package com.facebook.react.bridge;

public interface LifecycleEventListener {
    void onHostResume();

    void onHostPause();

    void onHostDestroy();
}

/*
 * Callback for objects whose @Inject fields a model container fills.
 */
package com.jd.lib.jshop.lifecycle;

public interface ModelClient {

    //所依赖的Model变化时在主线程中回调
    void onModelChanged();
}

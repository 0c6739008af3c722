package com.weltetia.common.utils;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.frame.IMyActivity;

import org.json.JSONObject;

/** Stand-in for the host app's paged loader of fastjson answers: a {@link NextPageLoader}. */
public abstract class FastjsonNextPageLoader extends NextPageLoader {

    public FastjsonNextPageLoader(IMyActivity activity, AdapterView adapterView, View loadingView, String functionId,
                                  JSONObject params, String extraParam) {
        super(activity, adapterView, loadingView, functionId, params);
    }
}

package com.weltetia.common.utils;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

import org.json.JSONObject;

import java.util.ArrayList;

/** Stand-in for the host app's paged product-list loader: a {@link NextPageLoader} on the caller's request group. */
public abstract class FastJsonNextPageLoader4ProductList extends NextPageLoader {
    private final HttpGroup httpGroup;

    public FastJsonNextPageLoader4ProductList(IMyActivity activity, HttpGroup httpGroup, AdapterView<?> adapterView,
                                              View loadingView, String functionId, JSONObject params) {
        super(activity, httpGroup, adapterView, loadingView, functionId, params);
        this.httpGroup = httpGroup;
    }

    protected abstract MySimpleAdapter createAdapter(IMyActivity activity, HttpGroup httpGroup, AdapterView<?> adapterView,
                                                     ArrayList<?> list);

    @Override
    protected final MySimpleAdapter createAdapter(IMyActivity activity, AdapterView adapterView, ArrayList<?> list) {
        return createAdapter(activity, httpGroup, adapterView, list);
    }
}

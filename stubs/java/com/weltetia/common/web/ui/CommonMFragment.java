// Stand-in for the host's web page fragment com.weltetia.common.web.ui.CommonMFragment: it opens
// the URL its arguments name (urlParamMap, a SerializableContainer of URLParamMap, under the key
// urlAction names) in a JDWebView and keeps it (getUrl); the other arguments (isTopBarGone ...)
// are the host page's chrome, which it has not.
package com.weltetia.common.web.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.jdsdk.utils.SerializableContainer;

import java.util.Map;

public class CommonMFragment extends Fragment {
    private JDWebView jdWebView;
    private String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        jdWebView = new JDWebView(inflater.getContext());
        String address = getUrl();
        if (address != null && address.length() > 0) {
            jdWebView.getWebView().loadUrl(address);
        }
        return jdWebView;
    }

    /** The URL of the page: the urlParamMap's value under the urlAction key. */
    public String getUrl() {
        if (url == null && getArguments() != null) {
            Object container = getArguments().getSerializable("urlParamMap");
            String action = getArguments().getString("urlAction", "to");
            if (container instanceof SerializableContainer) {
                Map<String, String> map = ((SerializableContainer) container).getMap();
                url = map == null ? null : map.get(action);
            }
        }
        return url;
    }

    /** The web view, once the page's view is made (else null). */
    public JDWebView getJdWebView() {
        return jdWebView;
    }
}

// Stand-in for the host's base Fragment com.weltetia.cleanmvp.ui.BaseFragment: a support Fragment
// that keeps the page and shop ids of its page view, sends that view on resume unless told not
// to (setIsUseBasePV), posts to the UI thread and keeps its host page (thisActivity) while attached.
package com.weltetia.cleanmvp.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class BaseFragment extends Fragment {
    public String page_id = "";
    public String shop_id = "";
    private boolean useBasePV = true;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The host page while attached (null on another kind of Activity). */
    public BaseActivity thisActivity;

    @Override
    public void onAttach(Context context) {
        thisActivity = context instanceof BaseActivity ? (BaseActivity) context : null;
        super.onAttach(context);
    }

    protected void setPageId(String pageId) {
        page_id = pageId;
    }

    protected void setShopId(String shopId) {
        shop_id = shopId;
    }

    public void setIsUseBasePV(boolean use) {
        useBasePV = use;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void post(Runnable runnable, int delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (useBasePV && page_id != null && !page_id.isEmpty()) {
            JDMtaUtils.sendPagePv(getActivity(), this, "", page_id, shop_id);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}

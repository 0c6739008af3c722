/*
 * Shows a fixed placeholder layout in the shop home, with the base page-view handling turned off.
 * Design mode and preview are reported as enabled only when the host Activity is a
 * JShopBaseMainActivity, and preview also requires that host's preview mode.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshopcore.jshop.fragment.JShopHomeBaseFragment;

public class JShopEmptyFragment extends JShopHomeBaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_jshop_empty, null);
        // Turns off the base page-view handling, as the promotion fragment also does.
        setIsUseBasePV(false);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final boolean checkDesignMode() {
        // Unlike the promotion fragment, this checks getActivity() directly, so it depends on the
        // current host rather than a field stored at attach.
        if (getActivity() instanceof JShopBaseMainActivity) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isPreviewEnabled() {
        if (getActivity() instanceof JShopBaseMainActivity) {
            JShopBaseMainActivity activity = (JShopBaseMainActivity) getActivity();
            return activity.isPreviewMode();
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

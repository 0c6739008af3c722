/*
 * Shows the shop home's empty page: an icon and two lines of tip text, with the third line and the
 * action button hidden. Views are bound in onCreateView and filled in onViewCreated, which the
 * fragment lifecycle calls in that order. The nested scroll view intercepts touches and the page
 * reports design mode only when the host activity is a JShopBaseMainActivity. Clicking the icon is
 * handled by EmptyFragmentDebugClickListener.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshopcore.jshop.fragment.JShopHomeBaseFragment;
import com.jd.lib.jshopcore.jshop.home.JShopHomeNestedScrollView;
import com.weltetia.jdsdk.utils.DPIUtil;

public class JShopHomeEmptyFragment extends JShopHomeBaseFragment {
    /**
     * 空页面图标
     */
    SimpleDraweeView image;
    /**
     * 第一行提示
     */
    TextView tipText1;
    /**
     * 第二行提示
     */
    TextView tipText2;
    /**
     * 第三行提示
     */
    TextView tipText3;
    /**
     * 功能按钮
     */
    Button actionButton;
    /**
     * Touch interception is enabled only inside a JShopBaseMainActivity, and the header offset is
     * set to 32dp in onViewCreated.
     */
    JShopHomeNestedScrollView scrollView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The tip views come from the common library's ids, not this module's, so the layout must
        // include that tip block.
        View view = inflater.inflate(R.layout.fragment_jshop_home_empty, null);
        image = (SimpleDraweeView) view.findViewById(com.weltetia.common.R.id.jd_tip_image);
        tipText1 = (TextView) view.findViewById(com.weltetia.common.R.id.jd_tip_tv1);
        tipText2 = (TextView) view.findViewById(com.weltetia.common.R.id.jd_tip_tv2);
        tipText3 = (TextView) view.findViewById(com.weltetia.common.R.id.jd_tip_tv3);
        actionButton = (Button) view.findViewById(com.weltetia.common.R.id.jd_tip_button);
        scrollView = (JShopHomeNestedScrollView) view.findViewById(R.id.nestedScrollView);
        scrollView.setInterceptEnabled(getActivity() instanceof JShopBaseMainActivity);
        setIsUseBasePV(false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        image.setImageResource(com.weltetia.common.R.drawable.y_04);
        // Strings come from the plugin application instance rather than the fragment's context.
        tipText1.setText(BasePluginApplication.getInstance().getString(R.string.jshop_no_content));
        tipText2.setText(BasePluginApplication.getInstance().getString(R.string.jshop_go_other_page));
        tipText3.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
        // 32dp is converted to pixels for the current screen density before it is passed on.
        scrollView.setHeaderOffset(DPIUtil.dip2px(32.0F));
        image.setOnClickListener(new EmptyFragmentDebugClickListener(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }


    @Override
    public final boolean checkDesignMode() {
        return getActivity() instanceof JShopBaseMainActivity;
    }

    @Override
    public final boolean isPreviewEnabled() {
        // Preview is true only when the host is a JShopBaseMainActivity that reports preview mode;
        // any other host gives false without the cast.
        return getActivity() instanceof JShopBaseMainActivity && ((JShopBaseMainActivity) getActivity()).isPreviewMode();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}

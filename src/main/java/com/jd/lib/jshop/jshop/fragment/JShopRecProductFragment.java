/*
 * Shows a floating card on the shop home page that suggests a product category, and slides it in
 * and out at the bottom edge. Its data comes from a JShopHomeGuidBean in the bundle. onViewCreated
 * binds the views, and onViewReady fills in the name and picture. A tap on the card logs an event
 * and opens JShopRecommendProductActivity with the shop, SKU and category of the shop config's
 * float product; a tap on the close view only logs. Both then report to the CompletionCallback.
 * notifyViewReady starts the slide-out, and dismiss removes the fragment through the host's
 * fragment manager.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshop.jshop.JshopTopicWareActivity;
import com.jd.lib.jshop.mvp.JShopRecommendProductActivity;
import com.jd.lib.jshopcore.jshop.Entity.JShopHomeGuidBean;
import com.jd.lib.jshopcore.jshop.fragment.JShopHomeBaseFragment;
import com.jd.lib.jshopcore.jshop.utils.CompletionCallback;
import com.weltetia.app.mall.utils.ui.view.JDMultiTextView;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class JShopRecProductFragment extends JShopHomeBaseFragment implements View.OnClickListener{

    private View itemView;
    private SimpleDraweeView image;
    private TextView nameText;
    private JDMultiTextView priceText;
    private View closeView;

    private JShopHomeGuidBean guidBean;

    /**
     * Set in onAttach only when the host is a JShopBaseMainActivity; onCreate, the click events
     * and dismiss all use it.
     */
    private JShopBaseMainActivity activity;
    /**
     * Given through setCallback; while it is null, clicks finish without reporting.
     */
    private CompletionCallback callback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.activity = (JShopBaseMainActivity) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean checkDesignMode() {
        return getActivity() instanceof JShopBaseMainActivity;
    }

    @Override
    public final boolean isPreviewEnabled() {
        return getActivity() instanceof JShopBaseMainActivity && ((JShopBaseMainActivity) getActivity()).isPreviewMode();
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs a JShopBaseMainActivity host, since activity is null otherwise; sets the host's
        // sub root view to null as the card is created.
        activity.setSubRootView(null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setIsUseBasePV(false);
        // Inflated with no parent, so the root's layout_ attributes are not applied from a
        // container.
        View view = inflater.inflate(R.layout.jshop_float_product_fragment, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        itemView =  view.findViewById(R.id.product_list_item);
        image = (SimpleDraweeView) view.findViewById(R.id.product_item_image);
        nameText = (TextView) view.findViewById(R.id.product_name);
        priceText = (JDMultiTextView) view.findViewById(R.id.product_price);
        closeView = view.findViewById(R.id.close_item);

        // The card and the close view share onClick, which tells them apart by view id.
        itemView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            if (getView() != null && getActivity() != null){
                // slide in from below
                Animation animationIn = new TranslateAnimation(0, 0,
                        DPIUtil.dip2px(108),0f );
                animationIn.setDuration(500);
                animationIn.setAnimationListener(new ShowAnimationListener(this));
                getView().startAnimation(animationIn);
            }
        }
    }

    @Override
    protected final void initShopFromBundle(Bundle bundle) {
        super.initShopFromBundle(bundle);
        // The bundle must not be null here because getParcelable is called on it directly; a
        // missing key leaves guidBean null, and onViewReady then fills in nothing.
        guidBean = bundle.getParcelable("guidBean");
    }

    @Override
    protected final void onViewReady() {
        if (guidBean != null) {
            String name = guidBean.advert;
            // An empty advert is replaced by the category name placed between the two string
            // resources, e.g. cname "Phones" goes between jshop_click_look_1 and
            // jshop_click_look_2.
            if (TextUtils.isEmpty(name)){
                name = BasePluginApplication.getInstance().getString(R.string.jshop_click_look_1) + guidBean.cname + BasePluginApplication.getInstance().getString(R.string.jshop_click_look_2);
            }
            nameText.setText(name);
            JDImageUtils.displayImage(guidBean.skuImg, image);
        }
    }

    public final void setCallback(CompletionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.product_list_item) {
            Log.d("JShopPoPProductFragment", "onitem click ，enter search page !");

            if (guidBean != null) {
                // Empty defaults let the event still be sent when the intent bean or its float
                // product is missing and the reads throw.
                String cateId = "";
                String sku = "";

                try {
                    cateId = shopConfig.intentBean.getFloatProduct().cateId;
                    sku = shopConfig.intentBean.getFloatProduct().sku;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The event value joins category, SKU and a literal "null", e.g.
                // "655_100012_null"; the activity is passed as both the context and the page
                // object.
                JDMtaUtils.sendCommonData(
                        activity,
                        "Shopid_ProductCategoryPop",
                        String.format("%s_%s_%s", cateId, sku, "null"),
                        "", activity, shopConfig.getPageParam(), JshopTopicWareActivity.class.toString(),
                        "",
                        "Shop_ShopMain",
                        shopId
                );

                try {
                    Context rootActivity = activity;

                    // If activity is null, shopConfig.baseActivity is used to start the screen.
                    if (rootActivity == null && shopConfig.baseActivity != null) {
                        rootActivity = shopConfig.baseActivity;
                    }

                    // The screen opens only when there is a context and a float product; any
                    // failure while launching is printed, not rethrown.
                    if (rootActivity != null && shopConfig.intentBean.getFloatProduct() != null) {

                        Intent intentSearch = new Intent(rootActivity, JShopRecommendProductActivity.class);
                        intentSearch.putExtra("shopId", shopConfig.shopId);
                        intentSearch.putExtra("skuId", shopConfig.intentBean.getFloatProduct().sku);
                        intentSearch.putExtra("cate3Id", shopConfig.intentBean.getFloatProduct().cateId);
                        intentSearch.putExtra("cateName", guidBean.cname);
                        intentSearch.putExtra("cateImg", guidBean.skuImg);
                        rootActivity.startActivity(intentSearch);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The callback runs whether or not the screen opened, but only when guidBean is
                // set; without guidBean a tap on the card does nothing.
                if (callback != null) {
                    callback.onComplete();
                }
            }
        } else if (viewId == R.id.close_item) {
            Log.d("JShopPoPProductFragment", "close click");
            JDMtaUtils.sendCommonData(activity, "Shopid_CloseProductCategoryPop",
                    "", "", activity, shopConfig.getPageParam(), "", "",
                    "Shop_ShopMain", shopId);
            // Closing logs its own event and reports completion the same way; the fragment is not
            // removed here.
            if (callback !=null) {
                callback.onComplete();
            }
        }
    }

    public final void notifyViewReady() {
        if (getView() != null && getActivity() != null) {
            // A view that is already GONE gets no slide-out.
            if (getView().getVisibility() != View.GONE){
                // slide out below the bottom edge
                Animation animationOut = new TranslateAnimation(0, 0,
                        0f, (getView().getHeight() + DPIUtil.dip2px(46)));
                animationOut.setDuration(500);
                animationOut.setAnimationListener(new HideAnimationListener(this));
                getView().startAnimation(animationOut);
            }
        }
    }

    public final void dismiss() {
        // Acts only while the fragment has a view. commitAllowingStateLoss lets the removal go
        // through even after the host's state is saved, in which case it can be lost on restore.
        if (getView() != null) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.remove(this);
            ft.commitAllowingStateLoss();
        }
    }

}

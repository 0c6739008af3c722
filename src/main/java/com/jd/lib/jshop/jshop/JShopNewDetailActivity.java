/*
 * Shows one shop's detail page: on creation it reads the shop id and source from the launching
 * intent, adjusts the header layout and wires the click listeners, then loadData asks the
 * ShopDetailPresenter for the shop detail. The presenter reports back through
 * getShopDetailSuccess, getShopDetailEmpty or getShopDetailFail, and each hands its work to a
 * runnable through post. Events from the event bus arrive in onEventMainThread and either dial a
 * phone number, show a QR-code dialog or open a business licence. Follow state is read through
 * queryFavoStatus and drawn by updateFavoView. The fields below hold per-shop state, and the
 * listener and runnable objects are each built with this activity.
 */
package com.jd.lib.jshop.jshop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.base.mvp.IBasePresenter;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.R2;
import com.jd.lib.jshop.jshop.ui.DetailItemContainer;
import com.jd.lib.jshop.jshop.ui.JShopLabelTabsView;
import com.jd.lib.jshop.refactory.app.common.JShopCommonActivity;
import com.jd.lib.jshop.refactory.mvp.contract.ShopDetailContract;
import com.jd.lib.jshop.refactory.mvp.model.ShopDetailModel;
import com.jd.lib.jshop.refactory.mvp.model.api.ServiceManager;
import com.jd.lib.jshop.refactory.mvp.presenter.ShopDetailPresenter;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase.ShopHomeBaseConfig;
import com.jd.lib.jshopcore.jshop.utils.ErrorViewHelper;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.JshopNewFavoUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class JShopNewDetailActivity extends JShopCommonActivity implements ShopDetailContract.IShopDetailView
{
    private static final boolean logEnabled = Log.E;
    View rootView;

    @BindView(R2.id.detail_img_head)
    SimpleDraweeView mDetailImgHead;

    @BindView(R2.id.jshop_lable_tabs)
    JShopLabelTabsView mJShopLabelView;

    @BindView(R2.id.jshop_detail_title_layout)
    RelativeLayout mDetailTitleLayout;
    @BindView(R2.id.detail_title_left_img)
    SimpleDraweeView mDetailTitleLeftImg;
    @BindView(R2.id.detail_title_right_img)
    SimpleDraweeView mDetailTitleRightImg;
    @BindView(R2.id.detail_title_title_tv)
    TextView mDetailTitleTitleTv;

    @BindView(R2.id.jshop_big_promotion_img_detail)
    SimpleDraweeView mJshopBigProImgDetailSdv;

    @BindView(R2.id.detail_error_layout)
    RelativeLayout mDetailErrorLayout;

    @BindView(R2.id.detail_body_floor)
    FrameLayout mDetailBodyLayout;

    @BindView(R2.id.detail_scrollview)
    ScrollView mDetailScrollView;

    @BindView(R2.id.detail_shop_base_info_layout)
    RelativeLayout mDetailShopBaseInfoLayout;

    @BindView(R2.id.detail_contact_info_layout)
    DetailItemContainer mDetailContactInfoLayout;

    @BindView(R2.id.detail_brief_info_layout)
    DetailItemContainer mDetailBriefInfoLayout;


    @BindView(R2.id.detail_score_info_layout)
    DetailItemContainer mDetailScoreInfoLayout;

    @BindView(R2.id.detail_fav_layout)
    LinearLayout mDetailFavLayout;
    @BindView(R2.id.detail_fav_tv)
    TextView mDetailFavTv;

    @BindView(R2.id.detail_fav_heart)
    SimpleDraweeView mDetailFavHeart;

    @BindView(R2.id.detail_fav_count_tv)
    TextView mDetailFavCountTv;

    @BindView(R2.id.detail_logo_and_name)
    RelativeLayout mDetailLogoAndName;

    @BindView(R2.id.detail_logo_img)
    SimpleDraweeView mDetailLogoImg;

    @BindView(R2.id.detail_shopname)
    TextView mDetailShopname;

    @BindView(R2.id.detail_brand_layout)
    RelativeLayout mDetailBrandLayout;
    @BindView(R2.id.detail_brand_title_tv)
    TextView mDetailBrandTitleTv;
    @BindView(R2.id.detail_brand_content_tv)
    TextView mDetailBrandContentTv;
    @BindView(R2.id.detail_brand_test_content_tv)
    TextView mDetailBrandTestContentTv;
    @BindView(R2.id.detail_goto_brand_grid_tv)
    TextView mDetailGotoBrandGridTv;
    @BindView(R2.id.detail_brand_line)
    View mDetailBrandLineView;

    @BindView(R2.id.detail_goto_allproduct_layout)
    LinearLayout mDetailGotoAllproductLayout;
    @BindView(R2.id.detail_goto_allproduct_tv)
    TextView mDetailGotoAllproductTv;


    /**
     * Filled from the "source" intent extra in init; stays null when that extra is absent.
     */
    public SourceEntity sourceEntity;
    /**
     * Replaced in init by the "shopId" extra, which is null when the intent lacks it;
     * queryFavoStatus guards with TextUtils.isEmpty, but loadData passes it as is.
     */
    String shopId = "";
    String shareLink = "";
    String shopName = "";
    boolean isFavorite = false;
    int favCount = 0;
    String brandName = "";

    /**
     * Created lazily by queryFavoStatus and then reused, so its source tag is set only once.
     */
    JshopNewFavoUtils favoUtils = null;
    ErrorViewHelper detailHelper = null;
    JDJSONArray brands;
    /**
     * A single listener instance bound to this activity, so it can be shared by several views.
     */
    View.OnClickListener clickListener = new ShopDetailClickListener(this);

    // 普通 logo 为圆角方形，宽 logo 为长条形
    void displayShopLogo(String logoUrl, boolean isWideLogo) {
        // The image stays in the memory cache and the view is not cleared before loading, so any
        // earlier logo stays visible until the new one arrives.
        JDDisplayImageOptions options = JDDisplayImageOptions.createSimple();
        options.cacheInMemory(true);
        options.resetViewBeforeLoading(false);
        options.setPlaceholder(19);
        // The same LayoutParams object is read three ways: as plain params for size, and as margin
        // params for the logo and for its logo-and-name container.
        ViewGroup.LayoutParams logoParams = mDetailLogoImg.getLayoutParams();
        ViewGroup.MarginLayoutParams logoMarginParams = (ViewGroup.MarginLayoutParams) mDetailLogoImg.getLayoutParams();
        ViewGroup.MarginLayoutParams logoAndNameParams = (ViewGroup.MarginLayoutParams) mDetailLogoAndName.getLayoutParams();
        RoundingParams roundingParams = new RoundingParams();
        if (!isWideLogo) {
            logoParams.width = DPIUtil.dip2px(50.0F);
            logoParams.height = DPIUtil.dip2px(50.0F);
            logoMarginParams.setMargins(0, DPIUtil.dip2px(2.0F), 0, DPIUtil.dip2px(2.0F));
            logoAndNameParams.setMargins(DPIUtil.dip2px(15.0F), 0, 0, DPIUtil.dip2px(13.0F));
            roundingParams.setCornersRadius(DPIUtil.dip2px(4.0F));
            mDetailLogoImg.setBackgroundResource(R.drawable.drawable_shop_logo_bg);
        } else {
            logoParams.width = DPIUtil.dip2px(78.0F);
            logoParams.height = DPIUtil.dip2px(26.0F);
            logoMarginParams.setMargins(0, 0, 0, DPIUtil.dip2px(14.0F));
            logoAndNameParams.setMargins(DPIUtil.dip2px(10.0F), 0, 0, DPIUtil.dip2px(13.0F));
        }
        // The 1px border is applied to both shapes, but only the square logo gets rounded corners
        // and the background drawable.
        roundingParams.setBorder(getResources().getColor(R.color.jshop_head_logo_border_color), 1.0F);
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                .setRoundingParams(roundingParams).build();
        mDetailLogoImg.setHierarchy(hierarchy);
        // setLayoutParams is called again so the new size and margins trigger a relayout.
        mDetailLogoImg.setLayoutParams(logoParams);
        JDImageUtils.displayImage(PriceUtils.formatImageUrl(logoUrl), mDetailLogoImg, options, true);
    }

    // 一万及以上按“万”显示，保留一位小数
    String formatFavCount(int count) {
        String result;
        if (count >= 10000) {
            // Math.round rounds to the nearest thousand, and dividing by 10.0 turns that into tens
            // of thousands with one decimal: 12345 gives 12.345, rounds to 12 and shows "1.2";
            // 15550 gives 16 and shows "1.6"; 10000 shows "1.0".
            String countText = new DecimalFormat("0.0").format(Math.round(count / 1000.0F) / 10.0);
            result = String.format(getResources().getString(R.string.jshop_home_list_favcount_wan), countText);
        } else {
            // Counts below 10000, including zero and negatives, are shown as the plain integer.
            String countText = String.valueOf(count);
            result = String.format(getResources().getString(R.string.jshop_home_list_favcount), countText);
        }
        return result;
    }

    /**
     * Does nothing while shopId is null or empty; otherwise asks the presenter for the follow
     * status, passing the inverse of the current isFavorite and a listener bound to this activity.
     */
    void queryFavoStatus() {
        if (!TextUtils.isEmpty(shopId)) {
            if (favoUtils == null) {
                favoUtils = new JshopNewFavoUtils(this, true);
                favoUtils.setSourceRpc("shop_app_shopdetail_follow");
            }
            ((ShopDetailPresenter) mPresenter)
                    .getFavoStatus(favoUtils, mDetailFavLayout, !isFavorite, shopId,
                    new FavoStatusListener(this));
        }
    }

    /**
     * The rest of the class casts mPresenter to ShopDetailPresenter, so this must keep returning
     * that type.
     */
    @Override
    protected IBasePresenter newPresenter() {
        return new ShopDetailPresenter(new ShopDetailModel(new ServiceManager()), this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before any content view is set, so this
        // call has to come before super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jshop_new_detail;
    }

    @Override
    protected boolean useStatusBarTransparent()
    {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void init() {

        if (getIntent() != null) {
            shopId = getIntent().getStringExtra("shopId");
            SourceEntity s = (SourceEntity) getIntent().getSerializableExtra("source");
            if (s != null) {
                sourceEntity = s;
                if (Log.D) {
                    System.out.println(s);
                }
            } else {
                if (Log.D) {
                    System.err.println("JShopNewDetailActivity SourceEntity = null");
                }
            }
        }

        // setShopId and setPageId are given the shop id and a fixed page name before any loading
        // starts.
        setShopId(shopId);
        setPageId("Shop_ShopDetail");
        // The big promotion background is shown only when the shared shop config has a non-empty
        // image URL; otherwise the view is removed from layout with GONE.
        ShopHomeBaseConfig bigImg = ShopConfig.getInstance().baseConfig;
        if(bigImg!=null&&!TextUtils.isEmpty(bigImg.bigBgImgUrl))
        {
            mJshopBigProImgDetailSdv.setVisibility(View.VISIBLE);
            JDImageUtils.displayImage(bigImg.bigBgImgUrl,mJshopBigProImgDetailSdv, null, false );

        }else
        {
            mJshopBigProImgDetailSdv.setVisibility(View.GONE);
        }

        //重新调整标题栏和内容区域的位置
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) mDetailTitleLayout.getLayoutParams();
        LinearLayout.LayoutParams ll_linearLayout = (LinearLayout.LayoutParams) mDetailBodyLayout.getLayoutParams();
        if (PriceUtils.useTallHeader(this)) {

            // On tall headers the title bar moves down 40dp and the body is pulled up 156dp
            // through a negative top margin, so the body overlaps the header image.
            rl.topMargin = com.weltetia.sdk.utils.DPIUtil.dip2px(JShopNewDetailActivity.this, 40.0F);

            ll_linearLayout.topMargin = com.weltetia.sdk.utils.DPIUtil.dip2px(JShopNewDetailActivity.this, -156.0F);
            mDetailTitleLayout.setLayoutParams(rl);
            mDetailBodyLayout.setLayoutParams(ll_linearLayout);
        }

        //模式这里设置一个过渡吧，先不让ScrollView来显示
        mDetailScrollView.setVisibility(View.GONE);

        mDetailTitleLeftImg.setOnClickListener(new TitleBackClickListener(JShopNewDetailActivity.this));
        mDetailTitleRightImg.setOnClickListener(new ShareClickListener(JShopNewDetailActivity.this));
        mDetailFavLayout.setOnClickListener(new DetailFollowClickListener(JShopNewDetailActivity.this));
        mDetailGotoBrandGridTv.setOnClickListener(new BrandClickListener(JShopNewDetailActivity.this));
        mDetailGotoAllproductLayout.setOnClickListener(new AllProductsClickListener(JShopNewDetailActivity.this));

        WindowManager wm = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Width is measured in raw pixels: screens up to 720px wide get an 8dp follower-count text
        // and wider ones 10dp.
        if (dm.widthPixels <= 720) {
            mDetailFavCountTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        } else {
            mDetailFavCountTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }

    }

    @Override
    protected void loadData() {
        // The shop id is sent with a fixed source of "appClient" and its own RPC tag; the
        // presenter reports the outcome back through the three getShopDetail callbacks below.
        Map<String,Object>shopDetailParam = new HashMap<>();
        shopDetailParam.put("shopId",shopId);
        shopDetailParam.put("source","appClient");
        shopDetailParam.put("sourceRpc","shop_app_shopdetail_detail");

        ((ShopDetailPresenter)mPresenter).getShopDetail(shopDetailParam,this);

    }


    public String getPageParam(){
        // Builds the page parameter as "##" followed by shop_id.
        return "##"+shop_id;
    }

    @Override
    public void getShopDetailFail() {
        // Failure and empty results get separate runnables, so the error view can be set up
        // differently for each case.
        post(new ErrorLayoutRunnable(this));
    }

    @Override
    public void getShopDetailEmpty() {

        post(new ShowErrorLayoutRunnable(this));
    }

    @Override
    public void getShopDetailSuccess(JDJSONObject result) {

        // The raw JSON result is handed unparsed to a runnable that fills in the shop information.
        post(new ShopInfoRunnable(this,result));

    }



    /**
     * Event types are first mapped to a numeric flag; any unknown type keeps flag -1, matches no
     * case in the second switch and is ignored.
     */
    public void onEventMainThread(BaseEvent responseEvent) {
        if (Log.D) {
            Log.d(JShopNewDetailActivity.class.getSimpleName(), "onEventMainThread收到了消息：" + responseEvent.getMessage());
        }
        int flag = -1;
        switch (responseEvent.getType()) {
            case "detail_call_phone_type":
                flag = 0;//发出拨打电话的请求，msg就是电话号码
                break;
            case "detail_qrcode_type":
                flag = 1;//msg就是二维码的链接
                break;
            case "detail_licence_type":
                flag = 2;//跳转营业执照的请求
                break;
            default:
                break;
        }
        switch (flag) {
            case 0: {
                String phonenum = responseEvent.getMessage();
                // The click is reported to analytics before the number is checked, so it is
                // recorded even when the message is empty.
                JDMtaUtils.sendCommonData(this, "ShopDetail_PhoneNum",
                        "", "",
                        this, shopId, JShopNewDetailActivity.class.getName(), "", "Shop_ShopDetail",
                        shopId);
                try {
                    if (!TextUtils.isEmpty(phonenum)) {
                        // Everything from the first "转" onward is dropped, so "400-123-4567转8"
                        // dials "400-123-4567".
                        if(phonenum.contains("转")){
                            phonenum=phonenum.substring(0,phonenum.indexOf("转"));
                        }
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call, and any exception is caught and printed.
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + phonenum));
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                String imgUrl = responseEvent.getMessage();
                final JDDialog qrcodeDialog = new JDDialog(this);
                View view = ImageUtil.inflate(getApplicationContext(), R.layout.jshop_qrcode_layout, null);
                qrcodeDialog.setContentView(view);

                TextView titleTV = (TextView) view.findViewById(R.id.jshop_qrcode_title_text);
                // The dialog title shows the current shopName, and the event message is used only
                // as the QR image URL.
                String tipStr = shopName;
                titleTV.setText(tipStr);

                ImageView qrcodeImg = (ImageView) view.findViewById(R.id.jshop_qrcode_img);
                if (qrcodeImg != null) {
                    // RGB_565 stores each pixel in 16 bits, half the memory of ARGB_8888, and a QR
                    // code needs no alpha channel.
                    JDDisplayImageOptions commonOptions = JDDisplayImageOptions.createSimple()
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .setPlaceholder(19);
                    String qrcodeUrl = PriceUtils.formatImageUrl(imgUrl);
                    JDImageUtils.displayImage(qrcodeUrl, qrcodeImg, commonOptions);

                }

                // The dialog can be dismissed with back or by touching outside it.
                qrcodeDialog.setCancelable(true);
                qrcodeDialog.setCanceledOnTouchOutside(true);
                qrcodeDialog.show();
                return;

            }
            case 2: {
                String msg = responseEvent.getMessage();
                // An empty message skips both the analytics report and the licence page; the
                // report names JShopNewLicenseActivity as the target.
                if (!TextUtils.isEmpty(msg)) {

                    JDMtaUtils.sendCommonData(this, "ShopDetail_Licence",
                            "", "",
                            this, shopId, JShopNewLicenseActivity.class.getName(), "", "Shop_ShopDetail",
                            shopId);
                    PriceUtils.openLicense(this,msg);
                }

                return;
            }
        }

    }

    /**
     * Followed state swaps to the gray background and hides the heart and the label; unfollowed
     * restores the follow background and shows both.
     */
    void updateFavoView(boolean followed) {
        if (followed) {
            mDetailFavLayout.setBackgroundResource(R.drawable.focus_gray);
            mDetailFavHeart.setVisibility(View.GONE);
            mDetailFavTv.setVisibility(View.GONE);
        } else {
            mDetailFavLayout.setBackgroundResource(R.drawable.jshop_butn_focus_no_bg);
            mDetailFavHeart.setVisibility(View.VISIBLE);
            mDetailFavTv.setVisibility(View.VISIBLE);
        }
    }

    // 有更多品牌时显示分割线和“全部品牌”入口
    void updateBrandView(boolean showAllBrand) {
        // With the entry shown the content has no bottom margin, since the divider and entry sit
        // below it; without the entry it gets a 13dp bottom margin instead.
        if (showAllBrand) {
            ((ViewGroup.MarginLayoutParams) mDetailBrandContentTv.getLayoutParams())
                    .setMargins(DPIUtil.dip2px(88.0F), DPIUtil.dip2px(13.0F), DPIUtil.dip2px(14.0F), 0);
            mDetailBrandLineView.setVisibility(View.VISIBLE);
            // The entry text is built by putting the current brandName into a format string, so
            // brandName must be set before this runs.
            mDetailGotoBrandGridTv.setText(String.format(getResources()
                    .getString(R.string.jshop_query_new_all_brand), brandName));
            mDetailGotoBrandGridTv.setVisibility(View.VISIBLE);
        } else {
            ((ViewGroup.MarginLayoutParams) mDetailBrandContentTv.getLayoutParams())
                    .setMargins(DPIUtil.dip2px(88.0F), DPIUtil.dip2px(13.0F), DPIUtil.dip2px(14.0F),
                    DPIUtil.dip2px(13.0F));
            mDetailBrandLineView.setVisibility(View.GONE);
            mDetailGotoBrandGridTv.setVisibility(View.GONE);
        }
    }
}

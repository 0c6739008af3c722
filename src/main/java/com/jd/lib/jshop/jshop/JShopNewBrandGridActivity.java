/*
 * Shows a brand summary page from intent extras: an optional source entity, the shop name, a brand
 * title and a JSON array of brands. The title bar uses the custom brand title when one is given
 * and a default string otherwise. The brand names are joined with commas into the content text,
 * and a second text combines the shop name, the brand count and the title. The view fields are
 * filled through the generated binding class.
 */
package com.jd.lib.jshop.jshop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.R2;
import com.jd.lib.jshop.jshop.ui.JshopTitle;
import com.jd.lib.jshop.refactory.app.common.BaseJShopCommonActivity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.corelib.utils.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JShopNewBrandGridActivity extends BaseJShopCommonActivity {
    @BindView(R2.id.brandgrid_title)
    JshopTitle mJsTitle;
    @BindView(R2.id.jshop_brand_grid_content)
    TextView mJsBrandGridContent;
    @BindView(R2.id.jshop_brand_text)
    TextView mJshopBrandText;

    private String shopName;
    private String brandTitle;
    private String brandsJson;
    private static final boolean debugEnabled = Log.D;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, so it comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    public SourceEntity sourceEntity;

    @Override
    public int getLayoutId() {
        return R.layout.jshop_brandgrid_layout;
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            // A missing source extra leaves sourceEntity unchanged (null) and is only logged in
            // debug builds.
            SourceEntity tempSourceEntity = (SourceEntity) getIntent().getSerializableExtra("source");
            if (tempSourceEntity != null) {
                sourceEntity = tempSourceEntity;
                if (Log.D) {
                    System.out.println(sourceEntity);
                }
            } else {
                if (Log.D) {
                    System.err.println("JshopBrandGridActivity SourceEntity = null");
                }
            }
            shopName = getIntent().getStringExtra("shopName");
            brandTitle = getIntent().getStringExtra("brandTitle");
            brandsJson = getIntent().getStringExtra("brands");
        }

        if (!TextUtils.isEmpty(brandTitle)) {// 头部使用动态设置的文本
            // The custom title is placed into the jshop_brand_grid_title_pre format string.
            mJsTitle.setTitle(String.format(getResources().getString(R.string.jshop_brand_grid_title_pre), brandTitle));
        } else {
            mJsTitle.setTitle(R.string.jshop_brand_grid_title);// 头部默认文本
        }
        mJsTitle.setRightVisibility(View.GONE);
        mJsTitle.hideLeftSplitLine();
        mJsTitle.setListener(new BrandTitleCallback(this));// 头部设置监听器

        if (!TextUtils.isEmpty(brandsJson))//子布局 上方 品牌文本
        {
            try {
                JSONArray jsonArray = new JSONArray(brandsJson);//转为json数组
                StringBuilder sb = new StringBuilder();
                // Every brand but the last is followed by a comma, and the last one is added below
                // without it, so ["A","B","C"] becomes "A,B,C" and a single brand gives just "A".
                for (int i = 0; i < jsonArray.length() - 1; i++) {
                    JSONObject jsonGet = jsonArray.getJSONObject(i);
                    // optString yields an empty string for a missing brandName, so that brand adds
                    // an empty entry between commas.
                    String brandName = jsonGet.optString("brandName");// 品牌文本
                    int tempBrandId = jsonGet.optInt("brandId");// 品牌ID

                    sb.append(brandName);
                    sb.append(",");
                }
                // An empty array skips this step and leaves empty content with a count of 0.
                if (jsonArray.length() > 0) {
                    JSONObject jsonGet = jsonArray.getJSONObject(jsonArray.length() - 1);
                    String brandName = jsonGet.optString("brandName");
                    int tempBrandId = jsonGet.optInt("brandId");
                    sb.append(brandName);
                }
                mJsBrandGridContent.setText(sb.toString());//品牌文本值
                // The title bar has already been set, so this default affects only the summary
                // text below.
                if (TextUtils.isEmpty(brandTitle)) {
                    brandTitle = getString(R.string.jshop_shop_detail_brand);
                }
                // Arguments are the shop name, the brand count as a string and the title; a null
                // shop name is formatted as "null".
                String text = String.format(getResources().getString(R.string.jshop_grid_text), shopName, String.valueOf(jsonArray.length()), brandTitle);
                mJshopBrandText.setText(text);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

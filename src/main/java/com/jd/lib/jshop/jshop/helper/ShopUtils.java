/*
 * Static helpers for shop pages. They place a phone call, first showing a dialog that highlights
 * an extension number when one is given. They open a DD chat deeplink for a shop, and they copy a
 * ware list JSON into objects that use a second set of key names. None of them keep state. The
 * call dialog builds its own tip view and leaves the dialling to PhoneCallClickListener.
 */
package com.jd.lib.jshop.jshop.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.utils.SpannableUtils;
import com.weltetia.common.deeplinkhelper.imhelper.DDParameterBuilder;
import com.weltetia.common.deeplinkhelper.imhelper.DeeplinkDongDongHelper;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * 店铺 Utils
 */
public final class ShopUtils {

    /**
     * 显示拨打Dialog
     *
     * @param activity  Activity
     * @param callPhone 拨打电话
     * @param extPhone  分机号
     */
    public static void showCallDialog(Activity activity, String callPhone, String extPhone) {
        // A null activity or an empty number does nothing at all.
        if (activity == null || TextUtils.isEmpty(callPhone)) {
            return;
        }

        // Without an extension the call is placed at once. With one, the user first confirms in a
        // dialog whose right button dials callPhone; the extension is shown in the tip but never
        // dialled.
        if (!TextUtils.isEmpty(extPhone)) {
            // Example: with extPhone "123", the tip text is the jshop_ext_phone_tips string
            // followed by "123".
            String callCompletePhone = activity.getResources().getString(R.string.jshop_ext_phone_tips) + extPhone;
            // The cast to TextView holds because the helper returns a TextView, or null only for a
            // null activity, which was ruled out above.
            final JDDialog dialog = JDDialogFactory.getInstance()
                    .createJdDialogWithStyle10(activity, "", "", (TextView) createCallDialogTipsView(activity, callCompletePhone, extPhone), "取消",
                            activity.getResources().getString(R.string.jshop_continue_call_phone));
            dialog.setOnRightButtonClickListener(new PhoneCallClickListener(activity, callPhone, dialog));
            dialog.show();
        } else {
            com.jd.lib.jshopcore.jshop.utils.PriceUtils.callPhone(activity, callPhone);
        }

    }

    /**
     * 创建Dialog中间tip提示View
     */
    private static View createCallDialogTipsView(Activity activity, String callCompletePhone, String extPhone) {
        if (activity == null) {
            return null;
        }

        TextView tipsView = new TextView(activity);
        tipsView.setTextSize(14);
        tipsView.setGravity(Gravity.CENTER);
        tipsView.setTextColor(activity.getResources().getColor(R.color.jshop_plus_price));
        // Horizontal padding is 32dp on each side, the top is 10dp and the bottom is 0, with
        // dip2px turning dp into pixels.
        int padding = DPIUtil.dip2px(32);
        tipsView.setPadding(padding, DPIUtil.dip2px(10), padding, 0);
        tipsView.setLineSpacing(DPIUtil.dip2px(3), 1.0f);
        // The base text uses the jshop_plus_price colour, while the span applied below uses
        // jshop_c_f0250f for the extension.
        int aim = activity.getResources().getColor(R.color.jshop_c_f0250f);
        tipsView.setText(SpannableUtils.applyColorSpan(callCompletePhone, extPhone, aim));

        return tipsView;
    }

    /**
     * 开始DD聊天
     *
     * @param shopId   店铺Id
     * @param shopName 店铺名称
     * @param venderId 商家Id
     */
    public static void startDongDongChat(Context context, String shopId, String shopName, String venderId) {
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopId);
        bundle.putString("shopName", shopName);
        bundle.putString("venderId", venderId);

        // 拉起 DD Deeplink 聊天页面
        DDParameterBuilder builder = DDParameterBuilder.generateWithPin();
        // generateWithPin can return null; in that case no chat is started and nothing is reported
        // to the caller.
        if (builder != null) {
            builder.addFrom("com.jd.start.dd.shopask")
                    .addShopID(shopId)
                    .addVenderID(venderId);
            DeeplinkDongDongHelper.getInstance().startDongDong(context, builder.getBundle());
        }
    }

    /**
     * 转换商品列表数据
     *
     * @param list 源数据
     * @return 转换后的数据
     */
    public static JDJSONArray convertWareList(JDJSONArray list) {
        // Returns null, not an empty array, when the input is null or empty; null elements are
        // skipped, so the output can be shorter than the input.
        JDJSONArray convertList = null;

        if (list != null && !list.isEmpty()) {
            convertList = new JDJSONArray();

            for (Object obj : list) {
                if (obj != null) {
                    // Each element is assumed to be a JDJSONObject; an element of any other type
                    // makes the cast throw.
                    JDJSONObject jsonObject = new JDJSONObject();

                    // Keys are renamed: for example, wareImage becomes imgPath, marketPrice
                    // becomes mPrice, samPrice becomes spPrice, plusPrice becomes ppPrice and
                    // fanPrice becomes sfpPrice. When absent, stock defaults to -1,
                    // isUnderCarriage to 0 and wareId to -1.
                    jsonObject.put("wareName", ((JDJSONObject) obj).optString("wareName"));
                    jsonObject.put("imgPath", ((JDJSONObject) obj).optString("wareImage"));
                    jsonObject.put("mPrice", ((JDJSONObject) obj).optString("marketPrice"));
                    jsonObject.put("promDesc", ((JDJSONObject) obj).optString(""));
                    jsonObject.put("promFlag", ((JDJSONObject) obj).optInt(""));
                    jsonObject.put("promName", ((JDJSONObject) obj).optString(""));
                    jsonObject.put("stock", ((JDJSONObject) obj).optInt("stock", -1));
                    jsonObject.put("isUnderCarriage", ((JDJSONObject) obj).optInt("isUnderCarriage", 0));
                    jsonObject.put("jdPrice", ((JDJSONObject) obj).optString("jdPrice"));
                    jsonObject.put("spPrice", ((JDJSONObject) obj).optString("samPrice"));
                    jsonObject.put("ppPrice", ((JDJSONObject) obj).optString("plusPrice"));
                    jsonObject.put("sfpPrice", ((JDJSONObject) obj).optString("fanPrice"));
                    jsonObject.put("wareId", ((JDJSONObject) obj).optLong("wareId", -1L));
                    jsonObject.put("present", ((JDJSONObject) obj).optString("present"));
                    jsonObject.put("lineationPrice", ((JDJSONObject) obj).optString("lineationPrice"));

                    convertList.add(jsonObject);
                }
            }
        }

        return convertList;
    }

}

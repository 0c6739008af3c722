/*
 * Update task that HeadFloorFavoListener posts with the follow-info JSON. It may turn off the
 * xview preference, moves the cached follow count by one according to the followed flag, maps the
 * server state to a code and sends the follow analytics event with both values.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.jd.lib.jshopcore.mall.utils.JumpHelper;

final class FavoInfoUpdateTask implements Runnable {
    final HeadFloorFavoListener parent;
    final JDJSONObject object;

    FavoInfoUpdateTask(HeadFloorFavoListener parent, JDJSONObject object) {
        this.parent = parent;
        this.object = object;
    }

    @Override
    public final void run() {
        int flag = 0;
        String activityFlag = object.optString("activityFlag");
        Object object1 = object.get("activityInfo");
        String xViewUrl = "";
        // The xview URL is read only when activityFlag is "xview" and the listener index is 0. A
        // non-String activityInfo makes the cast throw, which is caught and leaves xViewUrl empty.
        if ("xview".equals(activityFlag) &&
                parent.index == 0) {
            try {
                xViewUrl = (String) object1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A non-empty URL only switches the isShowFavoXView preference off; the URL itself is not
        // used further.
        if (!TextUtils.isEmpty(xViewUrl))
            JumpHelper.putBooleanToPreference("isShowFavoXView", false);
        // The count follows the flag: 120 becomes 121 when followed, or 119 when not. The
        // not-followed case also sets the reported flag to 1.
        if (parent.fragment.shopConfig.shopHomeExtendInfo.followed)
            parent.fragment.shopConfig.shopHomeExtendInfo.followCount++;
        else {
            parent.fragment.shopConfig.shopHomeExtendInfo.followCount--;
            flag = 1;
        }
        String state = "null";
        if (object != null) {
            // Only states 0, 1 and 2 become their digit. A missing state (default -1) or any other
            // number stays "null".
            switch (object.optInt("state", -1)) {
                case 0: {
                    state = "0";
                    break;
                }
                case 1: {
                    state = "1";
                    break;
                }
                case 2: {
                    state = "2";
                    break;
                }
            }
        }
        JDMtaUtils.sendCommonData(parent.fragment.context, "Shopid_FollowBar", JShopHeadFloorFragment.buildFollowParam(parent.fragment, flag, state), "", parent.fragment.getActivity(),
                parent.fragment.shopConfig.getPageParam(), "", "", "Shop_ShopMain", parent.fragment.shopId);
    }
}

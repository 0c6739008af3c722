/*
 * On a tap on a video floor, sends a click event tagged with the shop and floor, then starts
 * playback of the item in the floor's context.
 */
package com.jd.lib.jshop.template.floor;

import android.view.View;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.helper.VideoPlayLauncher;
import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshopcore.jshop.Entity.JshopVideoPlayerFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.utils.TagFormatUtils;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class VideoClickListener implements View.OnClickListener {
    final JshopVideoPlayerFloorItem item;
    final FloorBase owner;

    VideoClickListener(FloorBase owner,JshopVideoPlayerFloorItem item) {
        this.owner  = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // The log tag is built from the shop id, the literal floor, the floor id and 0.
        String logTag = TagFormatUtils.formatLogTag(ShopConfig.getInstance().shopId,
                "floor", item.floorId, 0);
        String floorTitle = BasePluginApplication.getInstance().getString(R.string.jshop_video);
        // The event string is the video id, the localized video title and the log tag joined by
        // underscores.
        String logString = item.videoId + "_" + floorTitle + "_" + logTag;
        JDMtaUtils.sendCommonData(owner.context, "Shopid_Video", logString, "", owner.context, ShopConfig.getInstance().getPageParam(),
                PDHelper.getPDClassName(), "",
                "Shop_ShopMain", ShopConfig.getInstance().shopId);
        VideoPlayLauncher.play(owner.context, item);
    }
}

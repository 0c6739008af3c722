/*
 * Starts the shop video player for a floor item. play does nothing without a network. Off Wi-Fi,
 * with the is_remind_none_wifi preference on (default true), it asks first through the traffic
 * dialog, whose confirm later calls startPlayerActivity. Otherwise it opens the player directly.
 */
package com.jd.lib.jshop.jshop.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jd.lib.jshop.jshop.JShopVideoPlayerActivity;
import com.jd.lib.jshopcore.jshop.Entity.JshopVideoPlayerFloorItem;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.videoplayer.VideoPlayerController;
import com.weltetia.jdsdk.utils.NetUtils;

public final class VideoPlayLauncher {
  public static void play(Context context, JshopVideoPlayerFloorItem floorItem) {
    if(!NetUtils.isNetworkAvailable()){
      return ;
    }
    if (!NetUtils.isWifi() && CommonUtil.getBooleanFromPreference("is_remind_none_wifi", true)) { // 如果不是wifi
      VideoPlayerController.createTrafficDailog(context, new TrafficDialogCallback(context, floorItem)).show();
    } else {
      startPlayerActivity(context, floorItem);
    }
  }

  public static void startPlayerActivity(Context context, JshopVideoPlayerFloorItem floorItem) {
    if (context != null) {
      Intent intent = new Intent(context, JShopVideoPlayerActivity.class);
      Bundle bundle = new Bundle();
      // The item is passed as its toString text under the videoItem key.
      bundle.putString("videoItem", floorItem.toString());
      intent.putExtras(bundle);
      context.startActivity(intent);
    }
  }
}

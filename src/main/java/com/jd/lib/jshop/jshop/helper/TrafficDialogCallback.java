/*
 * Callback for the traffic dialog shown before a shop video plays on a non-Wi-Fi network. Confirm
 * starts the player for the stored floor item, but only if the network is still available at that
 * moment; the other two callbacks do nothing.
 */
package com.jd.lib.jshop.jshop.helper;

import android.content.Context;

import com.jd.lib.jshopcore.jshop.Entity.JshopVideoPlayerFloorItem;
import com.weltetia.common.videoplayer.ITrafficDialog;
import com.weltetia.jdsdk.utils.NetUtils;

final class TrafficDialogCallback implements ITrafficDialog {
  final Context context;
  final JshopVideoPlayerFloorItem floorItem;

  TrafficDialogCallback(Context context, JshopVideoPlayerFloorItem floorItem) {
    this.context = context;
    this.floorItem = floorItem;
  }

  @Override
  public void confirm() {
    if(!NetUtils.isNetworkAvailable()){
      return ;
    }
    VideoPlayLauncher.startPlayerActivity(context, floorItem);
  }

  @Override
  public void cancel() {
  }

  @Override
  public void onCheckedChanged() {

  }
}

/*
 * Maps a flash-sale button status code to the drawable, text color and label the button shows, and
 * carries those values through a Parcel. setStatus picks resources for codes 11002 to 11005, gives
 * any other code the same look as 11004, and then records the code. The Parcel constructor and
 * writeToParcel read and write imageRes, textColor, text and status in the same order, and that
 * order must stay matched.
 */
package com.jd.lib.jshopcore.jshop.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshopcore.R;

/**
 * Status model for a flash-sale button.
 */
public class ButtonStatus implements Parcelable {

    /**
     * Button image drawable resource.
     */
    public int imageRes;

    /**
     * Button text color resource.
     */
    public int textColor;

    /**
     * Starts empty and stays so until setStatus or the Parcel constructor sets it.
     */
    public String text="";

    /**
     * Defaults to 11002, but the resource fields stay zero until setStatus runs, so assigning this
     * field directly changes no visuals.
     */
    public int status=11002;

    public void setStatus(int status){
        switch (status){
            case 11002:
                imageRes = R.drawable.jshop_seckill_butn_remind_selector;
                textColor = com.weltetia.common.R.color.white;
                // The label is read from the application's string resources each time setStatus
                // runs, so it follows the current locale.
                text = BasePluginApplication.getInstance()
                        .getString(R.string.jshop_tip_me);
                break;
            case 11003:
                imageRes = R.drawable.jshop_seckill_butn_remind_cencel_selector;
                textColor = R.color.jshop_ms_remind_txt;
                text = BasePluginApplication.getInstance()
                        .getString(R.string.jshop_set_tip);
                break;
            case 11004:
                imageRes = R.drawable.jshop_seckill_butn_selector;
                textColor = com.weltetia.common.R.color.white;
                text = BasePluginApplication.getInstance()
                        .getString(R.string.jshop_buy_now);
                break;
            case 11005:
                imageRes = R.drawable.jshop_seckill_butn_more_selector;
                textColor = R.color.jshop_home_tab_indicator;
                text = BasePluginApplication.getInstance()
                        .getString(R.string.jshop_other_promotion);
                break;
            // Unknown codes, such as 0 or 11001, get the 11004 look, yet status below still stores
            // the code that was passed in.
            default:
                imageRes = R.drawable.jshop_seckill_butn_selector;
                textColor = com.weltetia.common.R.color.white;
                text = BasePluginApplication.getInstance()
                        .getString(R.string.jshop_buy_now);
                break;
        }
        this.status=status;
    }

     public ButtonStatus() {

     }

     protected ButtonStatus(Parcel in) {
          imageRes = in.readInt();
          textColor = in.readInt();
          text = in.readString();
          status = in.readInt();
     }
     @Override
     public void writeToParcel(Parcel dest, int flags) {
          dest.writeInt(imageRes);
          dest.writeInt(textColor);
          dest.writeString(text);
          dest.writeInt(status);
     }

     @Override
     public int describeContents() {
          return 0;
     }

     public static final Parcelable.Creator<ButtonStatus> CREATOR = new ButtonStatusCreator();

}

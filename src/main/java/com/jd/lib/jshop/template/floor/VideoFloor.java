/*
 * Shows a video cover image with an optional duration label and makes the whole floor open the
 * video on tap. The cover is sized on each bind to the padded screen width at a 710:358 ratio, and
 * a new click listener capturing the current item is set each time.
 */
package com.jd.lib.jshop.template.floor;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.template.ui.JshopDimens;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopVideoPlayerFloorItem;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;

public class VideoFloor extends FloorBase {
    private SimpleDraweeView coverImage;
    private TextView durationText;
    /**
     * The inflated root, so a tap anywhere on the floor triggers the video.
     */
    private View clickArea;

    @Override
    public final View createView(ViewGroup parent) {
        View layout = LayoutInflater.from(context).
                inflate(R.layout.jshop_video_player_layout, null);
        durationText = (TextView) layout.findViewById(R.id.video_time);
        // Hidden until a bind supplies a duration.
        durationText.setVisibility(View.GONE);
        coverImage = (SimpleDraweeView) layout.findViewById(R.id.video_bg);
        this.clickArea = layout;
        return layout;
    }


    @Override
    public final void bindData(JshopFloorItem itemBase, int position, int count, FloorState<JshopFloorItem> state) {
        if (itemBase instanceof JshopVideoPlayerFloorItem) {
            JshopVideoPlayerFloorItem item = (JshopVideoPlayerFloorItem) itemBase;
            // An empty or null duration hides the label, so a view bound twice does not show the
            // previous video's time.
            if(!TextUtils.isEmpty(item.videoDuration)){
                durationText.setVisibility(View.VISIBLE);
                durationText.setText(item.videoDuration);
            }else{
                durationText.setVisibility(View.GONE);
            }
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)coverImage.getLayoutParams();
            int imageWidth = appWidth - JshopDimens.paddingLeft - JshopDimens.paddingRight;
            // Height keeps a 710:358 ratio: for appWidth 1080 and paddings of 20 each, width 1040
            // gives 1040 * 358 / 710 = 524 after integer division.
            int imageHeight = (imageWidth * 358)/710;
            lp.width = imageWidth;
            lp.height = imageHeight;
            coverImage.setLayoutParams(lp);
            JDImageUtils.displayImage(PriceUtils.formatImageUrl(item.imageUrl), this.coverImage,new JDDisplayImageOptions().setPlaceholder(19));
            this.clickArea.setOnClickListener(new VideoClickListener(this,item));
        }
    }
}

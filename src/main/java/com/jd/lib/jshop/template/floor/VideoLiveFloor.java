/*
 * Builds the live-show floor's view once in createView and keeps its cover, name and start views.
 * Each bindData then fills them from a JshopVideoPlayerFloorItem; any other item type leaves the
 * view as it was. A tap anywhere on the layout goes to VideoClickListener.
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

/**
 * Live show floor (video type 2): the show's cover with its name, a "live" badge, and the show's
 * start when one is given. Like the video floor, a tap anywhere plays it.
 */
public class VideoLiveFloor extends FloorBase {
    private SimpleDraweeView coverImage;
    private TextView nameText;
    private TextView startText;
    private View clickArea;

    @Override
    public final View createView(ViewGroup parent) {
        View layout = LayoutInflater.from(context).inflate(R.layout.jshop_video_live_layout, null);
        coverImage = (SimpleDraweeView) layout.findViewById(R.id.video_live_bg);
        nameText = (TextView) layout.findViewById(R.id.video_live_name);
        startText = (TextView) layout.findViewById(R.id.video_live_start);
        // The whole inflated layout, not just the cover, is the tap target.
        this.clickArea = layout;
        return layout;
    }

    @Override
    public final void bindData(JshopFloorItem itemBase, int position, int count, FloorState<JshopFloorItem> state) {
        if (itemBase instanceof JshopVideoPlayerFloorItem) {
            JshopVideoPlayerFloorItem item = (JshopVideoPlayerFloorItem) itemBase;
            nameText.setText(item.videoName);
            // A null or empty start text hides the line so it takes no space. A reused view shows
            // it again when the next item has one.
            if (TextUtils.isEmpty(item.liveShowStartDes)) {
                startText.setVisibility(View.GONE);
            } else {
                startText.setVisibility(View.VISIBLE);
                startText.setText(item.liveShowStartDes);
            }
            // The cover spans the padded width at the video floor's 710:358 ratio.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
            // For example, a width of 1080 with 30 px padding on each side gives 1020 px. The
            // height is then 1020 * 358 / 710 = 514 px, as integer division drops the remainder.
            lp.width = appWidth - JshopDimens.paddingLeft - JshopDimens.paddingRight;
            lp.height = lp.width * 358 / 710;
            coverImage.setLayoutParams(lp);
            JDImageUtils.displayImage(PriceUtils.formatImageUrl(item.imageUrl), coverImage, new JDDisplayImageOptions().setPlaceholder(19));
            // A new listener is set on every bind, so a tap plays the item bound last.
            clickArea.setOnClickListener(new VideoClickListener(this, item));
        }
    }
}

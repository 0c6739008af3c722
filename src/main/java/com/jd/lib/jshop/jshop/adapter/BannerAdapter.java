package com.jd.lib.jshop.jshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jshop.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public final class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {
    /**
     * Icons alternate by position modulo 2: 0 gives level0, 1 gives level1, 2 gives level0 again.
     */
    private int[] levelIcons = new int[]{R.drawable.c_shop_level0, R.drawable.c_shop_level1};
    private Context context;

    public BannerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BannerAdapter.BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_item, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(BannerAdapter.BannerViewHolder viewHolder, int position) {
        JDDisplayImageOptions options = JDDisplayImageOptions.createSimple();
        options.displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(3)));
        JDImageUtils.displayImage("res:///" + levelIcons[position % levelIcons.length], viewHolder.image, options);
    }

    /**
     * Fixed at 10000 whatever the icon count, so the two icons repeat 5000 times.
     */
    @Override
    public final int getItemCount() {
        return 10000;
    }

    final class BannerViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;

        public BannerViewHolder(View view) {
            super(view);
            image = (SimpleDraweeView)view.findViewById(R.id.img);
        }
    }
}

/*
 * A RecyclerView adapter that shows one rounded image for each WareInfo2 in the list passed to the
 * constructor. onCreateViewHolder inflates layout_item and keeps its img view in a
 * BannerViewHolder. onBindViewHolder loads the product's imgPath into that view. The list is
 * stored by reference, so the adapter sees later changes to it only after the caller notifies it.
 */
package com.jd.lib.jshop.jshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.Entity.WareInfo2;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * The pictures of the video's products, one per item, in the cover flow of the product strip.
 */
public final class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {
    /**
     * Read directly by getItemCount and onBindViewHolder, so it must not be null; positions index
     * straight into it.
     */
    private ArrayList<WareInfo2> products;
    private Context context;

    public BannerAdapter(Context context, ArrayList<WareInfo2> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public BannerAdapter.BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_item, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(BannerAdapter.BannerViewHolder viewHolder, int position) {
        // Options are built anew on every bind, with a corner radius of 3dp converted to pixels
        // for the screen's density.
        JDDisplayImageOptions options = JDDisplayImageOptions.createSimple();
        options.displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(3)));
        JDImageUtils.displayImage(products.get(position).imgPath, viewHolder.image, options);
    }

    @Override
    public final int getItemCount() {
        return products.size();
    }

    final class BannerViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;

        public BannerViewHolder(View view) {
            super(view);
            // The cast requires the img view in layout_item to be a SimpleDraweeView.
            image = (SimpleDraweeView)view.findViewById(R.id.img);
        }
    }
}

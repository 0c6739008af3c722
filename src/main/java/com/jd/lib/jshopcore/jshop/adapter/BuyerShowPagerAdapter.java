/*
 * Pager adapter that shows up to six product images followed by one trailing look-more page. Image
 * pages are zoomable views whose pictures load through JDImageUtils, and
 * AspectRatioLoadingListener stores each loaded picture's ratio back into aspectRatios. Taps on an
 * image call the refresh callback, and SwipeOverscrollListener watches leftward drags. The
 * narrower last page is inflated from a layout, and both a tap on it and a leftward drag can call
 * playIntroAnimation on the owning buyer show view. The helper listeners read the adapter's
 * package-visible fields directly, so those fields are shared state.
 */
package com.jd.lib.jshopcore.jshop.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jd.lib.jshopcore.R;
import com.jd.lib.jshopcore.jshop.Entity.ProductInfoEntity;
import com.jd.lib.jshopcore.jshop.ui.JShopBuyerShowView;
import com.jd.lib.jshopcore.jshop.utils.RefreshCallback;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.CooTouchImageView;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public final class BuyerShowPagerAdapter extends PagerAdapter {

    /**
     * Minimum leftward drag in pixels (10dp) that both touch listeners require before the swipe
     * counts as an overscroll.
     */
    static final int overscrollThreshold = DPIUtil.dip2px(10f);
    private Context context;
    JShopBuyerShowView buyerShowView;
    private ArrayList<ProductInfoEntity> entities;
    RefreshCallback listener;
    /**
     * Height/width ratio per page position, filled asynchronously as images finish loading. A
     * position has no entry until its image has loaded.
     */
    public SparseArray<Float> aspectRatios = new SparseArray<>();

    public BuyerShowPagerAdapter(Context context, JShopBuyerShowView buyerShowView, ArrayList<ProductInfoEntity> entities, RefreshCallback listener) {
        this.context = context;
        this.buyerShowView = buyerShowView;
        this.entities = entities;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Caps image pages at six and adds one look-more page. For example, 3 entities give 4
        // pages, 10 entities give 7, an empty list gives only the look-more page, and a null list
        // gives 0 pages.
        return entities == null ? 0 : entities.size() > 6 ? 7 : entities.size() + 1;
    }

    @Override
    public float getPageWidth(int position) {
        // The last page takes only a fraction of the pager width. For example, if dip2px(55) is
        // 165 and getWidth is 1080, it gets 165/1080 ≈ 0.153, so it peeks in beside the final
        // image.
        return position < getCount() - 1 ? 1f : (float) DPIUtil.dip2px(55f) / DPIUtil.getWidth();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup parent, int position, Object object) {
        parent.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup parent, int index) {
        View itemView;

        // Every page before the last reads entities.get(index). getCount never exceeds size+1, so
        // the index stays within the list.
        if (index < getCount() - 1) {
            final ProductInfoEntity entity = entities.get(index);
            final CooTouchImageView imageView = new CooTouchImageView(context);
            imageView.setMinZoom(1f);
            imageView.setMaxZoom(2f);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            imageView.setOnClickListener(new ImageClickListener(this));
            // A null entry still produces a zoomable, clickable page, just without an image
            // request or a recorded ratio.
            if (entity != null) {
                final int position = index;
                JDDisplayImageOptions options = new JDDisplayImageOptions().
                        setPlaceholder(16);
                JDImageUtils.displayImage(entity.imageUrl, imageView, options, new AspectRatioLoadingListener(this, position));
            }
            imageView.setOnTouchListener(new SwipeOverscrollListener(this));
            parent.addView(imageView);
            itemView = imageView;
        } else {
            LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
            View view = layoutInflaterAndroid.inflate(R.layout.jshop_look_more, null);
            View container = view.findViewById(R.id.jshop_look_more);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container.getLayoutParams();
            // Stretches the look-more container to the full screen height reported by DPIUtil.
            params.height = DPIUtil.getHeight();
            // inflate was given no parent, so the adapter adds the view itself. The returned view
            // is also the page key that isViewFromObject compares by identity.
            parent.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

            view.setOnClickListener(new LookMoreClickListener(this));
            view.setOnTouchListener(new LookMoreTouchListener(this));
            itemView = view;
        }

        return itemView;
    }
}

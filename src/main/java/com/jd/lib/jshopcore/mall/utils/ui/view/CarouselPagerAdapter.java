/*
 * Image pager adapter over a CarouselDataSource. With looping on and at least two items, it adds
 * two wrap pages: page 0 shows the last item and the final page shows the first. Page 1 always
 * reuses firstView and the last real page reuses lastView. Each view's id is its adapter position,
 * which CarouselClickListener maps back through toRealPosition. notifyDataSetChanged makes
 * ViewPager rebuild its pages through pendingReset.
 */
package com.jd.lib.jshopcore.mall.utils.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jshopcore.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;

/**
 * NOTE: 循环模式下首尾各多出一页，显示的位置是实际position+1。
 */
public final class CarouselPagerAdapter extends PagerAdapter {
    /**
     * 数据来源，类似于ListAdapter.
     */
    public interface CarouselDataSource {
        /** 点击回调，参数为实际位置 */
        void onItemClick(int position);

        /**
         * 获得原始总数。
         */
        int getItemCount();

        /**
         * 获得实际位置的Url。
         */
        String getUrl(int position);
    }

    /** 设置view的Tag，用来判断图片是否已经显示 */
    protected static final int urlTagKey = R.id.image_carouse_url;

    /** 图片加载参数 */
    protected JDDisplayImageOptions displayOptions;
    /** 内循环，轮播场景使用 */
    private boolean looping;
    private ImageView firstView;
    /**
     * Reused for position getCount() - 2, the last real page, and preloaded with the last item's
     * url.
     */
    private ImageView lastView;

    /** 上下文 */
    private Context context;
    /** 数据来源 */
    CarouselDataSource dataSource;
    /** 标识是否需要重置 */
    private boolean pendingReset;

    /**
     * 构造方法。
     */
    public CarouselPagerAdapter(Context context, boolean looping, CarouselDataSource dataSource) {
        this.context = context;
        this.looping = looping;
        this.dataSource = dataSource;
        // context and dataSource are assigned first because refreshEdgeViews reads them through
        // canLoop and createImageView.
        refreshEdgeViews();
    }

    @Override
    public final void notifyDataSetChanged() {
        // Edge views are refreshed and pendingReset is set before super, because super makes
        // ViewPager call getItemPosition.
        refreshEdgeViews();
        pendingReset = true;
        super.notifyDataSetChanged();
    }

    @Override
    public final int getItemPosition(Object object) {
        if (pendingReset) {
            // POSITION_NONE makes ViewPager destroy and recreate the page; instantiateItem clears
            // the flag on its first call.
            return POSITION_NONE;
        } else {
            return POSITION_UNCHANGED;
        }
    }

    @Override
    public final int getCount() {
        if (dataSource != null) {
            int count = dataSource.getItemCount();
            if (canLoop()) {
                // For example, 3 items give 5 pages, positions 0 to 4.
                count += 2;
            }
            return count;
        } else {
            return 0;
        }

    }

    /**
     * 判断是否可以循环。 如果轮播列表只有一个元素，不需要循环。
     */
    private boolean canLoop() {
        // With one item or none, there are no wrap pages and no edge views.
        return dataSource != null && looping && dataSource.getItemCount() >= 2;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 生成首尾两个传递出去的ImageView 保证首尾是相通的
     */
    private void refreshEdgeViews() {
        if (canLoop()) {
            if (firstView == null) {
                firstView = createImageView();
            }
            if (lastView == null) {
                lastView = createImageView();
            }
            // Only lastView is loaded here; firstView gets its image in instantiateItem.
            loadImage(lastView, dataSource.getUrl(dataSource.getItemCount() - 1));
        }
    }

    /**
     * 将position转换成实际的position
     */
    protected final int toRealPosition(int position) {
        // Example with 3 items: 0 gives (0 - 1) % 3 = -1, plus 3 is 2; 1 gives 0 and 4 gives 0.
        // With one item, the position is returned unchanged.
        if (looping && dataSource.getItemCount() > 1) {
            position = (position - 1) % dataSource.getItemCount();
            if (position < 0) {
                position += dataSource.getItemCount();
            }
        }
        return position;
    }

    /**
     * 生成一个ImageView 注意，这里只生成图片外面包装的容器，具体还需调用loadImage
     */
    private ImageView createImageView() {
        ImageView imageView = new SimpleDraweeView(context);
        imageView.setPadding(0, 0, 0, 0);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Each view gets its own CarouselClickListener, which reads the view id as the page
        // position.
        imageView.setOnClickListener(new CarouselClickListener(this));
        return imageView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view lets firstView or lastView be added again when its page is recreated.
        container.removeView((View) object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView;
        try {
            // 位置1显示firstView
            if (looping && firstView != null && position == 1) {
                imageView = firstView;
            }
            // 最后一张实际图片的位置显示lastView
            else if (looping && lastView != null && position == getCount() - 2) {
                imageView = lastView;
            }
            // 其它位置新建
            else {
                imageView = createImageView();
            }
            // The id records the adapter position for CarouselClickListener.
            imageView.setId(position);
            container.addView(imageView);
            // Page 0 maps to the last item and page getCount() - 1 to the first, so the wrap pages
            // show matching images.
            loadImage(imageView, dataSource.getUrl(toRealPosition(position)));
        } catch (Exception e) {
            // On any exception, a bare SimpleDraweeView is returned without being added to the
            // container and with no click listener or image.
            imageView = new SimpleDraweeView(context);
        }
        if (pendingReset) {
            pendingReset = false;
        }
        return imageView;
    }

    /**
     * 加载图片，相同的url不重复加载
     */
    private void loadImage(ImageView imageView, String url) {
        if (displayOptions == null) {
            // Built once and shared by every view of this adapter.
            displayOptions = new JDDisplayImageOptions().resetViewBeforeLoading(false).setPlaceholder(17);
        }
        displayOptions.bitmapConfig(Bitmap.Config.RGB_565);
        // 只有url变化或上次加载失败时才重新加载
        if (imageView.getTag(urlTagKey) == null
            || url == null
            || !url.equals(imageView.getTag(urlTagKey))
            || (imageView.getTag(JDImageUtils.STATUS_TAG) != null && imageView.getTag(JDImageUtils.STATUS_TAG).equals(
                3))) {
            // equals(3) above autoboxes to Integer, so only an Integer status tag of 3 matches. A
            // view with an earlier url tag passes false as the last displayImage argument, and a
            // never-loaded view passes true.
            if (imageView.getTag(urlTagKey) != null) {
                JDImageUtils.displayImage(url, imageView, displayOptions, false);
            } else {
                JDImageUtils.displayImage(url, imageView, displayOptions, true);
            }
            // Stores the url last requested, which the check above compares against on the next
            // call.
            imageView.setTag(urlTagKey, url);
        }
    }
}

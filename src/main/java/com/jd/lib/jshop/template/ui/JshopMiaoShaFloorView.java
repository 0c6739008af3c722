package com.jd.lib.jshop.template.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.template.JshopMiaoShaFloorAdapter;
import com.jd.lib.jshop.template.SeckillDataSource;
import com.jd.lib.jshopcore.jshop.Entity.JshopMiaoShaFloorItem;
import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * Pager of the flash-sale floor's product pairs with dot indicators. The pages loop: the adapter
 * adds a copy of the last pair before the first and of the first after the last, and the pager
 * jumps from a copy to the pair it copies once it settles there.
 */
public class JshopMiaoShaFloorView extends FrameLayout implements ViewPager.OnPageChangeListener {
    public JshopMiaoShaFloorItem floorItem;

    private SeckillDataSource dataSource = null;
    private JshopMiaoShaFloorAdapter adapter;

    protected ViewPager viewPager;
    /**包裹虚点的容器*/
    private LinearLayout indicatorLayout;
    /**虚点的宽高*/
    private int dotWidth = DPIUtil.dip2px(13f);
    private int dotHeight = DPIUtil.dip2px(13f);

    // 虚点之间的右边距
    private int dotMargin = DPIUtil.dip2px(7f);

    // 选中时的虚点图片
    private int selectedDotRes = R.drawable.miaosha_dot_selected;
    // 未选中时的虚点图片
    private int normalDotRes = R.drawable.miaosha_dot_normal;
    // 当前选中的position
    private int currentIndex = 0;

    /**
     * Ignored until init has set the activity and the pager. Each call builds a new adapter, so
     * the pages show the source's current pairs and button states, starting from the first pair.
     */
    public final void setDataSource(SeckillDataSource dataSource) {
        if (activity == null || viewPager == null || dataSource == null) {
            return;
        }
        this.dataSource = dataSource;
        adapter = new JshopMiaoShaFloorAdapter(activity, true, dataSource, floorItem);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(adapter.getCount() > dataSource.getItemCount() ? 1 : 0, false);
        createIndicators(dataSource.getItemCount());
    }

    public final SeckillDataSource getDataSource() {
        return dataSource;
    }

    /**
     * The pages report their clicks with the floor item's id, so a new item goes to the adapter.
     */
    public final void applyFloorItem() {
        if (adapter != null) {
            adapter.floorItem = floorItem;
        }
    }

    /**
     * Draws the pages again from the data source, for button states changed meanwhile.
     */
    public final void refresh() {
        if (adapter != null) {
            int current = viewPager.getCurrentItem();
            setDataSource(dataSource);
            if (current < adapter.getCount()) {
                viewPager.setCurrentItem(current, false);
            }
        }
    }

    BaseActivity activity;


    public JshopMiaoShaFloorView(Context context) {
        super(context);
    }

    public JshopMiaoShaFloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Pager and dot container are created only once, so the height counts only on the first call.
     * The dot container is added by createIndicators.
     */
    public final void init(BaseActivity activity, ViewGroup parent, int height) {
        this.activity = activity;
        if (viewPager == null) {
            viewPager = new ViewPager(activity);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height);
            params.setMargins(0, 0, 0, 0);
            viewPager.setLayoutParams(params);
            viewPager.addOnPageChangeListener(this);
            addView(viewPager);
        }

        if(indicatorLayout == null) {
            indicatorLayout = new LinearLayout(getContext());
            LayoutParams dotGroupParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            dotGroupParams.setMargins(0, 0, 0, DPIUtil.dip2px(6f));
            dotGroupParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            indicatorLayout.setPadding(0, 0, 0, 0);
            indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
            indicatorLayout.setLayoutParams(dotGroupParams);
        }
    }

    /**
     * The pair a page shows: with the looping copies, page 1 shows pair 0 and page 0 the last
     * pair.
     */
    private int getRealPosition(int position) {
        int count = dataSource == null ? 0 : dataSource.getItemCount();
        if (adapter == null || count == 0 || adapter.getCount() == count) {
            return position;
        }
        return ((position - 1) % count + count) % count;
    }

    /**
     * 创建虚点
     *
     * @param size list size
     */
    public final void createIndicators(int size) {
        if(Log.D) {
            Log.d("JshopMiaoShaFloorView", " -->> createCursor size = "+size);
        }
        if (size <= 0) {
            setVisibility(View.GONE);
            return;
        } else if (getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
        }

        if (size < 2) {
            // 只展示一条的时候就不显示指示器了
            indicatorLayout.setVisibility(View.GONE);
            return;
        } else if (indicatorLayout.getVisibility() == View.GONE) {
            indicatorLayout.setVisibility(View.VISIBLE);
        }

        // 移除旧有虚点
        indicatorLayout.removeAllViews();

        // One params object is shared by every dot. The 7dp right margin also follows the last
        // dot.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotWidth, dotHeight);
        params.gravity = Gravity.CENTER;
        params.setMargins(0, 0, dotMargin, 0);

        for (int i = 0; i < size; i++) {
            /**创建并添加虚点*/
            ImageView dot = new ImageView(activity);
            dot.setLayoutParams(params);
            dot.setScaleType(ImageView.ScaleType.CENTER);
            dot.setImageResource(normalDotRes);
            indicatorLayout.addView(dot);
        }
        // The pager's current item is mapped through getRealPosition before a dot is picked.
        int currentItem = getRealPosition(viewPager.getCurrentItem());
        setSelectedDot(currentItem);
        if(indicatorLayout.getParent() == null) {
            addView(indicatorLayout);
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        int preIndex = currentIndex;
        if (indicatorLayout != null) {
            // The previous dot is reset before the new one is marked, so only one dot shows as
            // selected.
            ImageView imageView = (ImageView) indicatorLayout.getChildAt(preIndex);
            if (imageView != null) {
                imageView.setImageResource(normalDotRes);
            }
        }
        setSelectedDot(getRealPosition(position));
    }

    /**
     * Once the pager rests on a looping copy it jumps, without animation, to the page of the pair
     * that copy shows.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && adapter != null && dataSource != null
                && adapter.getCount() > dataSource.getItemCount()) {
            int current = viewPager.getCurrentItem();
            if (current == 0) {
                viewPager.setCurrentItem(adapter.getCount() - 2, false);
            } else if (current == adapter.getCount() - 1) {
                viewPager.setCurrentItem(1, false);
            }
        }
    }

    private void setSelectedDot(int currentItem) {
        if (indicatorLayout != null) {
            ImageView imageView = (ImageView) indicatorLayout.getChildAt(currentItem);
            if (imageView != null) {
                imageView.setImageResource(selectedDotRes);
            }
        }
        currentIndex = currentItem;
    }
}

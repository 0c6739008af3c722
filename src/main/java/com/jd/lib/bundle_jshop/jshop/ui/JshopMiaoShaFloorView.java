package com.jd.lib.bundle_jshop.jshop.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.bundle_jshop.R;
import com.jd.lib.bundle_jshop.app.mall.ChannelScrollEvent;
import com.jd.lib.bundle_jshop.jshop.Entity.JshopMiaoShaFloorItem;
import com.jd.lib.bundle_jshop.jshop.floor.data.FloorData;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

/**
 * Pager floor with dot indicators. Auto-scroll pauses and resumes on channel events that carry
 * this module's id.
 */
public class JshopMiaoShaFloorView extends FrameLayout implements ViewPager.OnPageChangeListener {
    public JshopMiaoShaFloorItem floorItem;

    private FloorData floorData = null;

    protected JshopMiaoshaViewPager viewPager;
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
     * Ignored until setupViewPager has set the activity and the pager. The data is stored now but
     * applied later through the activity's post.
     */
    public final void setFloorData(FloorData floorData) {
        if(activity == null || viewPager == null || floorData == null) {
            return;
        }
        this.floorData = floorData;
        activity.post(new SetFloorDataTask(this, floorData));

    }

    public final FloorData getFloorData() {
        return floorData;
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
    public final void setupViewPager(BaseActivity activity, ViewGroup parent, int height) {
        this.activity = activity;
        started = true;
        // Resetting loaded stops scheduleAutoScroll from queueing anything until loaded is true
        // again.
        loaded = false;
        if (viewPager == null) {
            viewPager = new JshopMiaoshaViewPager(activity);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height);
            params.setMargins(0, 0, 0, 0);
            viewPager.setLayoutParams(params);
            viewPager.setOnPageChangeListener(this);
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

        viewPager.attachParent(parent);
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
            if(i >= size || size <= 1) {
                continue;
            }
            /**创建并添加虚点*/
            SimpleDraweeView dot = new SimpleDraweeView(activity);
            dot.setLayoutParams(params);
            dot.setScaleType(ImageView.ScaleType.CENTER);
            dot.setImageResource(normalDotRes);
            indicatorLayout.addView(dot);
        }
        // The pager's current item is mapped through getRealPosition before a dot is picked.
        int currentItem = viewPager.getRealPosition(viewPager.getCurrentItem());
        setSelectedDot(currentItem);
        if(indicatorLayout.getParent() == null) {
            addView(indicatorLayout);
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int i1) {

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
        setSelectedDot(position);
        scheduleAutoScroll(4000);
    }

    /**
     * Stamps lastTouchTime and sends it in msg.obj, with the current item in msg.what. Messages
     * already queued are not removed.
     */
    final synchronized void scheduleAutoScroll(int interval) {
        if(viewPager != null && loaded) {
            lastTouchTime = System.currentTimeMillis();
            Message msg = Message.obtain();
            msg.what = viewPager.getCurrentItem();
            msg.obj = lastTouchTime;
            handler.sendMessageDelayed(msg, interval);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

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

    long lastTouchTime = -1;
    private Handler handler = new FloorHandler(this);

    boolean scrollPaused;
    boolean started;
    private boolean loaded;
    /**
     * Only sets the flag and stamp; messages already queued stay in the handler.
     */
    public final void pauseAutoScroll() {
        lastTouchTime = System.currentTimeMillis();
        scrollPaused = true;
    }

    public final void resumeAutoScroll() {
        scrollPaused = false;
        scheduleAutoScroll(2000);
    }

    private String moduleId;
    private View anchorView;
    private boolean useTopAnchor = true;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check prevents a second register on reattach, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(BaseEvent event) {
        // An event naming another moduleId is skipped. A null message or an empty moduleId lets
        // the event through.
        if (event.getMessage() != null && !TextUtils.isEmpty(moduleId) && !moduleId.equals(event.getMessage())) {
            return;
        }
        switch (event.getType()) {
            case "channel_module_on_scroll":
            case "channel_module_onpause":
                pauseAutoScroll();
                break;
            case "channel_module_scroll_stop":
            case "channel_module_onresume":
                if (event instanceof ChannelScrollEvent) {
                    // Visibility is tested against this view unless useTopAnchor is false and an
                    // anchor view is set.
                    if (useTopAnchor || anchorView == null) {
                        if (isInRange(((ChannelScrollEvent) event).getScrollY(), ((ChannelScrollEvent) event).getVisibleHeight(), getTop(), getHeight())) {
                            resumeAutoScroll();
                        }
                    } else {
                        if (isInRange(((ChannelScrollEvent) event).getScrollY(), ((ChannelScrollEvent) event).getVisibleHeight(), anchorView.getTop(), anchorView.getHeight())) {
                            resumeAutoScroll();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * True when top lies in [anchor - margin, anchor + height]. With anchor 1000, height 300 and
     * margin 800, scrollY 200..1300 counts.
     */
    private static boolean isInRange(int top, int margin, int anchor, int height) {
        return top <= (anchor + height) && top >= (anchor - margin);
    }
}

/*
 * Holds one page's list scroll state and turns it into a React map with the first visible index,
 * counts and offset. For a ListView it also adds the visible rect and size of the first and last
 * visible rows. Callers update fields on the same instance, and shouldSend compares three of them
 * with the values stored by the last toPayload. markDirty forces one send regardless.
 */
package com.jd.lib.jshop.template.floor.template.sender.message;

import android.graphics.Rect;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import java.lang.ref.WeakReference;

/**
 * 位置参数数据体
 */
public final class PositionMessage implements FloorMessage {

    /**
     * 上一个首屏View的ID
     */
    private int lastFirstPos = -1;

    /**
     * 滑动Y的距离
     */
    private int scrollY;

    /**
     * 首屏View的ID
     */
    private int firstVisible;

    /**
     * 可见的View数量
     */
    private int visibleCount;

    /**
     * 总的View数量
     */
    private int totalCount;

    /**
     * 上一次的首个展示的View的ID
     */
    private int lastFirstShowVisible = -1;

    /**
     * 首个展示的View的ID
     */
    private int firstShowVisible;

    /**
     * 偏移量
     */
    private int offset;

    /**
     * 页面ID
     */
    private String pageId;

    /**
     * 承载体
     */
    private WeakReference<AbsListView> listView;

    /**
     * 是否脏数据
     */
    private boolean dirty = false;

    /**
     * 构造方法
     */
    public PositionMessage(String pageId) {
        // With lastFirstPos and lastFirstShowVisible also at -1, the first shouldSend is true for
        // any non-negative positions.
        lastVisibleCount = -1;
        headerViewsCount = 0;
        this.pageId = pageId;
    }

    /**
     * 上一次的可见数量
     */
    private int lastVisibleCount = -1;
    private int headerViewsCount = 0;

    public final void update(AbsListView view, int first, int visibleCount, int totalCount) {
        this.listView = new WeakReference<>(view);
        // The cast requires a ListView, so any other AbsListView subclass throws here. The view
        // itself is held only weakly.
        this.headerViewsCount = ((ListView) view).getHeaderViewsCount();
        // scrollY is never measured, so it is always sent as -1.
        this.scrollY = -1;
        this.firstVisible = first;
        this.visibleCount = visibleCount;
        this.totalCount = totalCount;
    }


    public final void setFirstShowVisible(int firstShowVisible) {
        this.firstShowVisible = firstShowVisible;
    }


    public final void setOffset(int offset) {
        this.offset = offset;
    }


    @Override
    public final Object toPayload() {
        // Records the sent state and clears dirty, so shouldSend stays false until a compared
        // field changes or markDirty is called.
        lastFirstPos = firstVisible;
        lastVisibleCount = visibleCount;
        lastFirstShowVisible = firstShowVisible;
        dirty = false;
        // Header rows are subtracted and the result clamped at 0. A first row of 5 with 2 headers
        // sends 3, while a first row of 1 with 2 headers sends 0.
        int firstIndex = firstVisible - headerViewsCount;
        if (firstIndex <= 0) {
            firstIndex = 0;
        }
        WritableMap data = Arguments.createMap();
        data.putInt("scrollY", scrollY);
        data.putInt("firstVisible", firstIndex);
        data.putInt("visibleCount", visibleCount);
        data.putInt("totalCount", totalCount);
        data.putString("pageId", pageId);
        data.putInt("firstShowVisible", firstShowVisible);
        data.putInt("offset", offset);
        // If the list view has been collected, the map holds only the scalar fields.
        AbsListView listViewData = listView.get();
        if (listViewData != null) {
            boolean flag = listViewData instanceof ListView;
            try {
                if (flag) {
                    // These are adapter positions that include header rows, and this local shadows
                    // the field of the same name.
                    int firstVisible = listViewData.getFirstVisiblePosition();
                    int lastVisible = listViewData.getLastVisiblePosition();
                    View firstWrapper = null;
                    View lastWrapper = null;
                    int i = 0;
                    int size = listViewData.getChildCount();
                    // Finds the child views whose adapter position matches the first and last
                    // visible positions. A position with no matching child stays null and becomes
                    // an empty map.
                    while (i < size) {
                        View visibleChild = listViewData.getChildAt(i);
                        int childAdapterPosition = listViewData.getPositionForView(visibleChild);
                        if (childAdapterPosition != -1) {
                            if (childAdapterPosition == firstVisible)
                                firstWrapper = visibleChild;
                            if (childAdapterPosition == lastVisible)
                                lastWrapper = visibleChild;
                        }
                        ++i;
                    }
                    WritableMap first = viewToMap(firstWrapper);
                    WritableMap last = viewToMap(lastWrapper);
                    try {
                        // Unlike firstVisible above, these positions are not clamped, so position
                        // 0 with 2 headers sends -2.
                        first.putInt("position", firstVisible - ((ListView) listViewData).getHeaderViewsCount());
                        last.putInt("position", lastVisible - ((ListView) listViewData).getHeaderViewsCount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    data.putMap("first", first);
                    data.putMap("last", last);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    private static WritableMap viewToMap(View view) {
        WritableMap data = Arguments.createMap(); // 如果没有找到第一可见item,那么返回空对象
        if (view != null) {
            Rect localVisibleRect = new Rect();
            // The visible part is in the view's own coordinates: a top of 40 and a bottom of 300
            // give y 40 and height 260.
            view.getLocalVisibleRect(localVisibleRect);
            WritableMap visibleRectObject = Arguments.createMap();
            visibleRectObject.putInt("y", localVisibleRect.top);
            visibleRectObject.putInt("x", localVisibleRect.left);
            visibleRectObject.putInt("height", localVisibleRect.bottom - localVisibleRect.top);
            visibleRectObject.putInt("width", localVisibleRect.right - localVisibleRect.left);
            data.putMap("visibleRect", visibleRectObject);

            WritableMap sizeObject = Arguments.createMap();
            if (view != null) {
                // floorSize is the full laid-out size, which is larger than visibleRect when the
                // row is partly off screen.
                sizeObject.putInt("width", view.getWidth());
                sizeObject.putInt("height", view.getHeight());
            }
            data.putMap("floorSize", sizeObject);
        }
        return data;
    }


    @Override
    public final boolean shouldSend() {
        // totalCount, offset and scrollY are not compared, so a change in them alone is sent only
        // via markDirty or alongside another change.
        return dirty || (lastFirstPos != firstVisible || lastVisibleCount != visibleCount || lastFirstShowVisible != firstShowVisible);
    }


    @Override
    public final String getType() {
        return "template_floor_list_position";
    }

    @Override
    public final String toString() {
        StringBuffer buffer = new StringBuffer("TemplateFloorPositionMsgBuilder{");
        buffer.append("mLastFirstPos=").append(this.lastFirstPos);
        buffer.append(", mScrollY=").append(this.scrollY);
        buffer.append(", mFirstVisible=").append(this.firstVisible);
        buffer.append(", mVisibleCount=").append(this.visibleCount);
        buffer.append(", mTotalCount=").append(this.totalCount);
        buffer.append(", pageId='").append(this.pageId).append('\'');
        buffer.append('}');
        return buffer.toString();
    }

    /**
     * Makes the next shouldSend return true once, since toPayload clears the flag.
     */
    public final void markDirty() {
        this.dirty = true;
    }

}

// Stand-in for the host's tag cloud com.weltetia.common.tagcloud.CloudTagLayout: lays the views of
// its adapter out left to right, starting a new row when one does not fit, and tells its
// TagItemClickListener the position of a tapped tag.
package com.weltetia.common.tagcloud;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class CloudTagLayout extends ViewGroup {
    private final int gap;
    private TagItemClickListener itemClickListener;

    public CloudTagLayout(Context context) {
        this(context, null);
    }

    public CloudTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (10 * context.getResources().getDisplayMetrics().density);
    }

    public void setItemClickListener(TagItemClickListener listener) {
        itemClickListener = listener;
    }

    /** Shows one tag for each item of the adapter, in its order. */
    public void setAdapter(BaseAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(i, null, this);
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.itemClick(position);
                    }
                }
            });
            addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = Integer.MAX_VALUE;
        }
        int x = 0, y = 0, rowHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = Math.min(child.getMeasuredWidth(), maxWidth);
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            x += w + gap;
            widest = Math.max(widest, x - gap);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = Math.min(child.getMeasuredWidth(), maxWidth);
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w,
                    getPaddingTop() + y + child.getMeasuredHeight());
            x += w + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    /** Told the adapter position of the tag that was tapped. */
    public interface TagItemClickListener {
        void itemClick(int position);
    }
}

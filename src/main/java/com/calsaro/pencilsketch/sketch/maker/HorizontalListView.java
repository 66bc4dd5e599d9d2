package com.calsaro.pencilsketch.sketch.maker;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * The effect strip: an AdapterView that shows every item of its adapter in one row, left to
 * right, with child i showing position i. Dragging sideways scrolls the row through the view's
 * scrollX, kept between 0 and the width that does not fit. A touch that ends without moving past
 * the touch slop is a tap, and the item under the finger goes to performItemClick. All item views
 * are created at once, which suits the strip's short list.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    public ListAdapter adapter;
    public final int touchSlop;
    /**
     * Touch state: where the finger went down, where the last scroll step ended (both in this
     * view's coordinates, which its own scrolling does not shift) and whether the touch has
     * become a drag.
     */
    public float downX;
    public float lastX;
    public boolean dragging;
    /**
     * Rebuilds the item views whenever the adapter's data changes, for example when
     * notifyDataSetChanged moves the selected mark.
     */
    public DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildChildren();
        }

        @Override
        public void onInvalidated() {
            rebuildChildren();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(this.dataObserver);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(this.dataObserver);
        }
        scrollTo(0, 0);
        rebuildChildren();
    }

    // The strip has no selected view of its own; the adapter draws the selected mark.
    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * Replaces the children with a fresh view for every position. The old view at the same
     * position is handed back to the adapter as convertView, so the adapter must use a single
     * view type.
     */
    private void rebuildChildren() {
        int oldCount = getChildCount();
        View[] oldViews = new View[oldCount];
        for (int i = 0; i < oldCount; i++) {
            oldViews[i] = getChildAt(i);
        }
        removeAllViewsInLayout();
        if (this.adapter != null) {
            for (int position = 0; position < this.adapter.getCount(); position++) {
                View convertView = position < oldCount ? oldViews[position] : null;
                View child = this.adapter.getView(position, convertView, this);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = generateDefaultLayoutParams();
                }
                addViewInLayout(child, -1, params, true);
            }
        }
        requestLayout();
        invalidate();
    }

    /**
     * Children take their own width and at most the row height. The strip is as tall as its
     * tallest child unless its height is fixed, and as wide as its row allows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int childHeightSpec;
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        } else {
            int rowHeight = Math.max(0, heightSize - getPaddingTop() - getPaddingBottom());
            childHeightSpec = MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.AT_MOST);
        }
        int childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int totalWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);
            totalWidth += child.getMeasuredWidth();
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        int width = resolveSize(totalWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Lays the children side by side from the left padding. Scrolling is done with scrollX, so
     * the children keep these positions while the row moves.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            child.layout(childLeft, childTop, childLeft + width, childTop + child.getMeasuredHeight());
            childLeft += width;
        }
        // The row may have become shorter, or the strip wider, since the last scroll.
        scrollTo(clampScroll(getScrollX()), 0);
    }

    // Keeps a scroll position between 0 and the part of the row that does not fit.
    private int clampScroll(int scrollX) {
        int contentRight = getPaddingRight();
        if (getChildCount() > 0) {
            contentRight += getChildAt(getChildCount() - 1).getRight();
        }
        int maxScroll = Math.max(0, contentRight - getWidth());
        return Math.max(0, Math.min(scrollX, maxScroll));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = x;
                this.lastX = x;
                this.dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!this.dragging && Math.abs(x - this.downX) > this.touchSlop) {
                    this.dragging = true;
                }
                if (this.dragging) {
                    // Moving the finger left shows the items further right. Only the whole
                    // pixels scrolled are taken off lastX, so slow drags add up.
                    int distance = (int) (this.lastX - x);
                    scrollTo(clampScroll(getScrollX() + distance), 0);
                    this.lastX -= distance;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!this.dragging) {
                    clickChildAt((int) x + getScrollX(), (int) event.getY() + getScrollY());
                }
                this.dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                this.dragging = false;
                return true;
            default:
                return true;
        }
    }

    // Reports the child under the given point, in content coordinates, as an item click.
    private void clickChildAt(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                performItemClick(child, i, this.adapter.getItemId(i));
                return;
            }
        }
    }
}

/*
 * Lays out adapter pages one view-height apart, top to bottom, and moves between them by scrolling
 * the whole view group vertically. refreshPages keeps only the current page and its direct
 * neighbours instantiated, records each in items, and stamps each child's layout params with its
 * page position. onLayout turns that position into a top offset, and getChildDrawingOrder sorts
 * the children with LayoutParamsComparator. A drag moves the scroll with the finger, and on
 * release setCurrentItem animates scrollY to the chosen page and posts endScrollRunnable after the
 * same duration. currentItem is shared by layout, touch, saved state and the static accessors.
 */
package de.meldalio.as.roamingmanager.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import unnamed.LayoutParamsComparator;
import unnamed.PagerAccessibilityDelegate;
import unnamed.PagerDataSetObserver;
import unnamed.SavedStateCreator;
import unnamed.VerticalLayoutParams;
import unnamed.VerticalPagerRunnable;

/**
 * Shows the pages of a {@link PagerAdapter} stacked vertically, one page a screen; a vertical
 * swipe moves one page.
 */
public class VerticalViewPager extends ViewGroup {

    /**
     * Single-entry attribute array that getLayoutAttrs returns directly, so every caller shares
     * this same array.
     */
    private static final int[] LAYOUT_ATTRS = new int[] { android.R.attr.layout_gravity };

    /**
     * Used both as the animation length in setCurrentItem and as the delay before
     * endScrollRunnable is posted, so the runnable comes due when the animation should be over.
     */
    private static final int SCROLL_DURATION_MILLIS = 250;

    /**
     * The pager's record of one page: the adapter's object for it and its position.
     */
    public static final class ItemInfo {
        public Object object;
        public int position;
    }

    /**
     * Pages the adapter has instantiated, kept in insertion order rather than position order;
     * refreshPages trims it to positions within one of currentItem.
     */
    private final ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();

    /**
     * Reused across calls; it is cleared and refilled each time getChildDrawingOrder runs.
     */
    private final ArrayList<View> drawingOrder = new ArrayList<View>();

    /**
     * Posted by setCurrentItem after each animation. It is removed there first, so only the latest
     * page change's callback is pending.
     */
    private final Runnable endScrollRunnable = new VerticalPagerRunnable(this);

    /**
     * Bound to the looper of the thread that constructs the view, normally the UI thread.
     */
    private final Handler handler = new Handler();

    /**
     * Finger travel in pixels, scaled to the display, that a move must exceed to count as a drag
     * and a release must exceed to change the page.
     */
    private final int touchSlop;

    private PagerAdapter adapter;

    /**
     * Index of the page shown. setCurrentItem and refreshPages clamp it to 0..count-1, and it is
     * multiplied by the view height to give the scroll offset.
     */
    private int currentItem;

    /**
     * Running page-change animation, or null when there is none; onLayout snaps the scroll only
     * while this is null.
     */
    private ObjectAnimator scroll;

    /**
     * Finger y and scroll y at ACTION_DOWN; both the drag and the release are measured from these.
     */
    private float downY;

    private int downScrollY;

    public VerticalViewPager(final Context context) {
        this(context, null);
    }

    public VerticalViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Makes the framework call getChildDrawingOrder, so pages draw in the comparator's order
        // instead of child-index order.
        setChildrenDrawingOrderEnabled(true);
        ViewCompat.setAccessibilityDelegate(this, new PagerAccessibilityDelegate(this));
    }

    public static PagerAdapter adapterOf(final VerticalViewPager pager) {
        return pager.adapter;
    }

    public static int currentItemOf(final VerticalViewPager pager) {
        return pager.currentItem;
    }

    public static int[] getLayoutAttrs() {
        return LAYOUT_ATTRS;
    }

    /**
     * Stops a running scroll and shows the current page.
     */
    public static void endScroll(final VerticalViewPager pager) {
        // The animation is cancelled first so it cannot overwrite the scroll set below.
        if (pager.scroll != null) {
            pager.scroll.cancel();
            pager.scroll = null;
        }
        // Snaps to the top of the page: currentItem 2 at height 800 scrolls to y 1600.
        pager.scrollTo(0, pager.currentItem * pager.getHeight());
    }

    public void setAdapter(final PagerAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new PagerDataSetObserver(this));
        refreshPages();
    }

    public void setCurrentItem(final int item) {
        // With no adapter or no pages there is nowhere to scroll, so the call does nothing.
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // Clamps the request: with 5 pages, 7 becomes 4 and -1 becomes 0, so a swipe past either
        // end snaps back.
        currentItem = Math.max(0, Math.min(item, adapter.getCount() - 1));
        // Drops the callback from an earlier call so it cannot fire partway through this
        // animation.
        handler.removeCallbacks(endScrollRunnable);
        if (scroll != null) {
            scroll.cancel();
        }
        // Animates through the view's scrollY setter, from the current offset (which may be
        // mid-drag) to the page top.
        scroll = ObjectAnimator.ofInt(this, "scrollY", getScrollY(), currentItem * getHeight());
        scroll.setDuration(SCROLL_DURATION_MILLIS);
        scroll.start();
        handler.postDelayed(endScrollRunnable, SCROLL_DURATION_MILLIS);
    }

    /**
     * Tells whether a page lies below (1) or above (-1) the current one.
     */
    public boolean canScrollInDirection(final int direction) {
        // Any direction above 0 asks about a following page, and any other value asks about a
        // preceding one; the answer is false without an adapter.
        return adapter != null && (direction > 0 ? currentItem < adapter.getCount() - 1 : currentItem > 0);
    }

    /**
     * Called when the adapter's data changed: drops the pages the adapter no longer has and
     * refreshes the others.
     */
    public void dataSetChanged() {
        adapter.startUpdate(this);
        for (Iterator<ItemInfo> it = items.iterator(); it.hasNext();) {
            final ItemInfo ii = it.next();
            // POSITION_NONE destroys the page, POSITION_UNCHANGED leaves its position alone, and
            // any other value moves it to the reported position.
            final int position = adapter.getItemPosition(ii.object);
            if (position == PagerAdapter.POSITION_NONE) {
                it.remove();
                adapter.destroyItem(this, ii.position, ii.object);
            } else if (position != PagerAdapter.POSITION_UNCHANGED) {
                ii.position = position;
            }
        }
        // Re-windows around currentItem, creating pages for any gaps the removals left.
        refreshPages();
        endScroll(this);
    }

    /**
     * Makes the current page and its neighbours exist, and no others.
     */
    public void refreshPages() {
        if (adapter == null) {
            return;
        }
        // Clamps in case the count shrank. With 0 pages, min gives -1 and max turns that into 0.
        currentItem = Math.max(0, Math.min(currentItem, adapter.getCount() - 1));
        // With 10 pages the window is 0..1 for page 0 and 4..6 for page 5. With 0 pages first is 0
        // and last is -1, so no page is created.
        final int first = Math.max(0, currentItem - 1);
        final int last = Math.min(adapter.getCount() - 1, currentItem + 1);
        adapter.startUpdate(this);
        // Pages outside the window are destroyed before missing ones are created.
        for (Iterator<ItemInfo> it = items.iterator(); it.hasNext();) {
            final ItemInfo ii = it.next();
            if (ii.position < first || ii.position > last) {
                it.remove();
                adapter.destroyItem(this, ii.position, ii.object);
            }
        }
        for (int position = first; position <= last; position++) {
            if (infoFor(position) == null) {
                final ItemInfo ii = new ItemInfo();
                ii.position = position;
                ii.object = adapter.instantiateItem(this, position);
                items.add(ii);
            }
        }
        adapter.finishUpdate(this);

        // Copies each item's position into the layout params of the child the adapter matches to
        // that object; onLayout and the drawing order read lp.position.
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            final VerticalLayoutParams lp = (VerticalLayoutParams) child.getLayoutParams();
            for (ItemInfo ii : items) {
                if (adapter.isViewFromObject(child, ii.object)) {
                    lp.position = ii.position;
                }
            }
        }
        requestLayout();
    }

    /**
     * Linear search that returns the first item with this position, or null.
     */
    private ItemInfo infoFor(final int position) {
        for (ItemInfo ii : items) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Takes the size the parent offers, then forces every child to exactly that size so each
        // page fills one screen.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        final int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        final int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        // The top of page n is n times the pager's own height: with height 800, page 3 spans 2400
        // to 3200.
        final int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            final int top = ((VerticalLayoutParams) child.getLayoutParams()).position * height;
            child.layout(0, top, r - l, top + height);
        }
        // Snaps only when no animation owns scrollY; otherwise a relayout would cut the animation
        // short.
        if (scroll == null) {
            scrollTo(0, currentItem * height);
        }
    }

    @Override
    protected int getChildDrawingOrder(final int childCount, final int i) {
        // Rebuilt and sorted on every call. i is the drawing slot, and the return value is the
        // index of the child to draw in that slot.
        drawingOrder.clear();
        for (int j = 0; j < childCount; j++) {
            drawingOrder.add(getChildAt(j));
        }
        Collections.sort(drawingOrder, new LayoutParamsComparator());
        return indexOfChild(drawingOrder.get(i));
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        // Records the start on every down, because onTouchEvent does not see the down when a child
        // consumes it.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            downScrollY = getScrollY();
        }
        // Takes over the gesture only once a move has gone past the slop vertically; horizontal
        // travel is ignored.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - downY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (adapter == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downScrollY = getScrollY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The lower bound is the last page's top: 4 pages at height 800 give 2400.
                final int bottom = (adapter.getCount() - 1) * getHeight();
                // The scroll follows the finger: dragging up 100 px from scroll 800 gives 900,
                // clamped to 0..bottom.
                scrollTo(0, Math.max(0, Math.min(bottom, downScrollY + (int) (downY - event.getY()))));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // a swipe past the touch slop moves one page; anything less snaps back
                final float dy = downY - event.getY();
                // A positive dy means the finger moved up, toward the next page. With slop 16, dy
                // 50 on page 2 targets page 3. ACTION_CANCEL takes the same path.
                setCurrentItem(dy > touchSlop ? currentItem + 1 : dy < -touchSlop ? currentItem - 1 : currentItem);
                break;
        }
        // Consumes every event while an adapter is set, so the rest of the gesture keeps arriving
        // here.
        return true;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new VerticalLayoutParams();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(final ViewGroup.LayoutParams p) {
        // Params of any other type are replaced by fresh defaults and lose their values.
        return generateDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(final AttributeSet attrs) {
        return new VerticalLayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(final ViewGroup.LayoutParams p) {
        // Makes ViewGroup convert foreign params, because the casts in this class assume
        // VerticalLayoutParams.
        return p instanceof VerticalLayoutParams;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Only currentItem is saved; the pages are rebuilt from the adapter on restore.
        final SavedState state = new SavedState(super.onSaveInstanceState());
        state.position = currentItem;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state) {
        // Expects a SavedState produced by onSaveInstanceState above.
        final SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentItem = savedState.position;
        // Rebuilds the window around the restored page, then snaps the scroll to it; without an
        // adapter, refreshPages returns early.
        refreshPages();
        endScroll(this);
    }

    /**
     * Keeps the current item.
     */
    public static class SavedState extends View.BaseSavedState {
        /**
         * Creator the platform uses to rebuild a SavedState from a parcel.
         */
        @SuppressWarnings("unchecked")
        public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());

        int position;

        SavedState(final Parcelable superState) {
            super(superState);
        }

        /**
         * Reads in the order writeToParcel writes: the super state first, then position.
         */
        public SavedState(final Parcel in, final ClassLoader loader) {
            super(in);
            position = in.readInt();
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }
    }
}

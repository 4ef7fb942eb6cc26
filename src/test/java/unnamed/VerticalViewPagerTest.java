/*
 * Checks VerticalViewPager against a minimal adapter. pager() builds, measures and lays out a 100
 * by 200 pager. moveTo and swipe change the page and then idle the looper so the scroll settles.
 * The tests read the current page through the static currentItemOf and adapterOf accessors. They
 * cover which pages exist and how far they scroll, clamping at both ends, changed data,
 * accessibility actions and events, and saved state round-tripped through a Parcel.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Screens.app;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.meldalio.as.roamingmanager.ui.VerticalViewPager;

@RunWith(RobolectricTestRunner.class)
public class VerticalViewPagerTest {

    /** One plain view a page. */
    private static final class Pages extends PagerAdapter {
        /**
         * Left mutable so a test can change the page count and then call notifyDataSetChanged.
         */
        int count;

        Pages(int count) {
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = new View(container.getContext());
            // Each page is tagged with its position so it can be identified among the container's
            // children.
            page.setTag(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity links a child view to its
            // item.
            return view == object;
        }
    }

    private static VerticalViewPager pager(int pages) {
        VerticalViewPager pager = new VerticalViewPager(app());
        pager.setAdapter(new Pages(pages));
        // Each page is one pager height tall, so page n starts at scroll y 200 * n; for example,
        // page 2 is at 400.
        pager.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 100, 200);
        return pager;
    }

    private static void moveTo(VerticalViewPager pager, int item) {
        pager.setCurrentItem(item);
        // 500 ms lets the smooth scroll finish. Laying out again places the pages that are kept
        // around the new item.
        Screens.idle(500);
        pager.layout(0, 0, 100, 200);
    }

    private static void swipe(VerticalViewPager pager, float fromY, float toY) {
        // Down, move and up are 100 px apart within 20 ms. From 150 to 50 drags toward the next
        // page, and from 50 to 150 drags back toward the previous one.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, toY, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, toY, 0));
        Screens.idle(500);
    }

    @Test
    public void showsOnePageAtATimeAndNeverMovesPastEitherEnd() {
        VerticalViewPager pager = pager(3);
        // At item 0, only pages 0 and 1 exist, and page 1 is laid out one page height down at 200.
        assertEquals(2, pager.getChildCount());
        assertEquals(200, pager.getChildAt(1).getTop());

        moveTo(pager, 1);
        assertEquals(200, pager.getScrollY());
        // At item 1, both neighbours are kept, so all three pages are children.
        assertEquals(3, pager.getChildCount());
        // 7 is clamped to the last index, 2, at scroll 400, and only pages 1 and 2 remain.
        moveTo(pager, 7);
        assertEquals(2, VerticalViewPager.currentItemOf(pager));
        assertEquals(400, pager.getScrollY());
        assertEquals(2, pager.getChildCount());

        // On the last page, a swipe toward the next page leaves the current item at 2.
        swipe(pager, 150, 50);
        assertEquals(2, VerticalViewPager.currentItemOf(pager));
        swipe(pager, 50, 150);
        assertEquals(1, VerticalViewPager.currentItemOf(pager));
        assertEquals(200, pager.getScrollY());
        // A negative item is clamped to 0.
        moveTo(pager, -3);
        assertEquals(0, VerticalViewPager.currentItemOf(pager));
    }

    @Test
    public void changedDataRefreshesThePages() {
        VerticalViewPager pager = pager(1);
        // With one page there is nothing below, so direction 1 can't scroll. After the count
        // becomes 2 and the adapter notifies, a second child appears and scrolling becomes
        // possible.
        assertFalse(pager.canScrollInDirection(1));
        Pages pages = (Pages) VerticalViewPager.adapterOf(pager);
        pages.count = 2;
        pages.notifyDataSetChanged();
        assertEquals(2, pager.getChildCount());
        assertTrue(pager.canScrollInDirection(1));
    }

    @Test
    public void accessibilityScrollsOnePageWherePagesLie() {
        VerticalViewPager pager = pager(2);
        AccessibilityNodeInfo info = pager.createAccessibilityNodeInfo();
        // At item 0 of 2, only scroll forward is offered.
        assertTrue(info.getActionList().contains(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD));
        assertFalse(info.getActionList().contains(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD));
        assertTrue(info.isScrollable());

        assertTrue(pager.performAccessibilityAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null));
        assertEquals(1, VerticalViewPager.currentItemOf(pager));
        // At the last page, forward returns false and the page stays at 1; backward then returns
        // to 0.
        assertFalse(pager.performAccessibilityAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null));
        assertTrue(pager.performAccessibilityAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD, null));
        assertEquals(0, VerticalViewPager.currentItemOf(pager));

        moveTo(pager, 1);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_SCROLLED);
        pager.onInitializeAccessibilityEvent(event);
        // The scroll event reports the page count as item count and the current item, 1, as both
        // from and to index.
        assertEquals(2, event.getItemCount());
        assertEquals(1, event.getFromIndex());
        assertEquals(1, event.getToIndex());
        assertTrue(event.isScrollable());
    }

    @Test
    public void currentItemSurvivesSavedState() {
        VerticalViewPager pager = pager(3);
        // saveHierarchyState stores state only for views with an id, here under key 1.
        pager.setId(1);
        moveTo(pager, 2);
        SparseArray<Parcelable> states = new SparseArray<Parcelable>();
        pager.saveHierarchyState(states);

        // Writing the state to a Parcel and reading it back through CREATOR checks the current
        // item survives serialization, not just as an object in memory.
        Parcel parcel = Parcel.obtain();
        states.get(1).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        states.put(1, VerticalViewPager.SavedState.CREATOR.createFromParcel(parcel));

        VerticalViewPager restored = pager(3);
        restored.setId(1);
        // The restored pager already has its three-page adapter, so restoring moves it to item 2
        // at scroll 400.
        restored.restoreHierarchyState(states);
        assertEquals(2, VerticalViewPager.currentItemOf(restored));
        assertEquals(400, restored.getScrollY());
    }
}

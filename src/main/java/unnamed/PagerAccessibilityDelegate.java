package unnamed;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import de.meldalio.as.roamingmanager.ui.VerticalViewPager;

/**
 * Accessibility support for VerticalViewPager; it reports itself as a ViewPager so services handle
 * it like a standard pager.
 */
public final class PagerAccessibilityDelegate extends ax {
	final VerticalViewPager pager;

	public PagerAccessibilityDelegate(VerticalViewPager pager) {
		this.pager = pager;
	}

	@Override
	public final void d(View host, AccessibilityEvent event) {
		super.d(host, event);
		event.setClassName(ViewPager.class.getName());
		final dx record = dx.a();
		// The event is marked scrollable only when the adapter holds more than one page.
		record.a(hasMultiplePages());
		if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED && VerticalViewPager.adapterOf(pager) != null) {
			record.a(VerticalViewPager.adapterOf(pager).a());
			// From and to index both equal the current item.
			record.b(VerticalViewPager.currentItemOf(pager));
			record.c(VerticalViewPager.currentItemOf(pager));
		}
	}

	@Override
	public final void a(View host, dd info) {
		super.a(host, info);
		info.a(ViewPager.class.getName());
		info.a(hasMultiplePages());
		// Direction 1 is forward and -1 is backward; each action is offered only when the pager
		// can move that way.
		if (pager.canScrollInDirection(1)) {
			info.a(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
		}
		if (pager.canScrollInDirection(-1)) {
			info.a(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
		}
	}

	@Override
	public final boolean a(View host, int action, Bundle args) {
		if (super.a(host, action, args)) {
			return true;
		}
		switch (action) {
		case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD: {
			if (pager.canScrollInDirection(1)) {
				// Moves one page at a time; with no page in that direction the action is reported
				// as unhandled.
				pager.setCurrentItem(VerticalViewPager.currentItemOf(pager) + 1);
				return true;
			}
		}
			return false;
		case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD: {
			if (pager.canScrollInDirection(-1)) {
				pager.setCurrentItem(VerticalViewPager.currentItemOf(pager) - 1);
				return true;
			}
		}
			return false;
		}
		return false;
	}

	/**
	 * False with no adapter, or with zero or one page.
	 */
	private boolean hasMultiplePages() {
		return VerticalViewPager.adapterOf(pager) != null && VerticalViewPager.adapterOf(pager).a() > 1;
	}
}

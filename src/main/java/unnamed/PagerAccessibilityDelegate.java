/*
 * Makes a VerticalViewPager report itself to accessibility services with the ViewPager class name.
 * It is marked scrollable only when its adapter has more than one page, and scroll events carry
 * the item count and current index. Forward and backward actions are offered where
 * canScrollInDirection allows, and performing them moves one item.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.accessibility.AccessibilityEventCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import de.meldalio.as.roamingmanager.ui.VerticalViewPager;

public final class PagerAccessibilityDelegate extends AccessibilityDelegateCompat {
	final VerticalViewPager pager;

	public PagerAccessibilityDelegate(VerticalViewPager pager) {
		this.pager = pager;
	}

	@Override
	public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
		super.onInitializeAccessibilityEvent(host, event);
		event.setClassName(ViewPager.class.getName());
		final AccessibilityRecordCompat record = AccessibilityEventCompat.asRecord(event);
		record.setScrollable(hasMultiplePages());
		// Only scroll events get item data, and only when an adapter is set. From and to index are
		// both the current item, so a move from 2 to 3 reports 3 for both.
		if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED && VerticalViewPager.adapterOf(pager) != null) {
			record.setItemCount(VerticalViewPager.adapterOf(pager).getCount());
			record.setFromIndex(VerticalViewPager.currentItemOf(pager));
			record.setToIndex(VerticalViewPager.currentItemOf(pager));
		}
	}

	@Override
	public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
		super.onInitializeAccessibilityNodeInfo(host, info);
		info.setClassName(ViewPager.class.getName());
		info.setScrollable(hasMultiplePages());
		// Direction 1 means forward and -1 backward, matching the +1 and -1 passed to
		// setCurrentItem in performAccessibilityAction.
		if (pager.canScrollInDirection(1)) {
			info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
		}
		if (pager.canScrollInDirection(-1)) {
			info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
		}
	}

	@Override
	public final boolean performAccessibilityAction(View host, int action, Bundle args) {
		// An action already handled by super wins. Only the two scroll actions are handled here,
		// each returning false when the pager cannot move that way.
		if (super.performAccessibilityAction(host, action, args)) {
			return true;
		}
		switch (action) {
		case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD: {
			if (pager.canScrollInDirection(1)) {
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

	private boolean hasMultiplePages() {
		return VerticalViewPager.adapterOf(pager) != null && VerticalViewPager.adapterOf(pager).getCount() > 1;
	}
}

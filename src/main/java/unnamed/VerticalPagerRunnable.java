/*
 * Posted task that ends the pager's current scroll through VerticalViewPager.endScroll and then
 * refreshes its pages, in that order.
 */
package unnamed;

import de.meldalio.as.roamingmanager.ui.VerticalViewPager;

public final class VerticalPagerRunnable implements Runnable {
	private final VerticalViewPager pager;

	public VerticalPagerRunnable(VerticalViewPager pager) {
		this.pager = pager;
	}
	
	@Override
	public final void run() {
		VerticalViewPager.endScroll(this.pager);

		this.pager.refreshPages();
	}
}

package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Activity whose content shows above a sliding menu. The menu joins the window with the first
 * content, so subclasses may still request window features after onCreate.
 */
public abstract class SlidingMenuActivityBase extends FragmentActivity {
	protected SlidingHelper slidingHelper;
	protected FragmentManager fragmentManager;

	/**
	 * Holds this activity's sliding menu.
	 */
	protected static final class SlidingHelper {
		public final SlidingMenu slidingMenu;

		SlidingHelper(SlidingMenu slidingMenu) {
			this.slidingMenu = slidingMenu;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragmentManager = getSupportFragmentManager();
		slidingHelper = new SlidingHelper(new SlidingMenu(this));
	}

	@Override
	public void setContentView(int layoutResID) {
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		SlidingMenu sm = slidingHelper.slidingMenu;
		sm.setContent(view);
		if (sm.getParent() == null)
			super.setContentView(sm);
	}

	public void setBehindContentView(View view) {
		slidingHelper.slidingMenu.setMenu(view);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingHelper.slidingMenu;
	}
}

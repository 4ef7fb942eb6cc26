package unnamed;

final class FaqScrollRunnable implements Runnable {
	private final FaqGroupExpandListener parent;
	private final int pos;

	FaqScrollRunnable(FaqGroupExpandListener parent, int pos) {
		this.parent = parent;
		this.pos = pos;
	}

	/**
	 * With all others collapsed, group 3 is flat row 3, so row 4 is its first child.
	 */
	@Override
	public final void run() {
		// scroll to the position after the expanded group
		parent.activity.expandableList.smoothScrollToPosition(this.pos + 1);
	}
}

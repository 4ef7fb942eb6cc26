/*
 * Single-method callback interface; implementers react in onMenuClosed, which takes no arguments.
 */
package unnamed;

public interface OnMenuClosedListener {
	void onMenuClosed();
}

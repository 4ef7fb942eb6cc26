/*
 * Single-method callback interface; implementers react in onMenuClose, which takes no arguments.
 */
package unnamed;

public interface OnMenuCloseListener {
	void onMenuClose();
}

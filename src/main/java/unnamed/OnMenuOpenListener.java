/*
 * Single-method callback interface; implementers react in onMenuOpen, which takes no arguments.
 */
package unnamed;

public interface OnMenuOpenListener {
	void onMenuOpen();
}

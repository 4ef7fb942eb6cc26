/*
 * A plain mutable holder for one list entry: position, sort key, selection flag and payload.
 */
package unnamed;

public final class ListItem {
	public float x;
	public float y;
	
	public int sortKey;

	public boolean selected;
	
	public Object value;
}

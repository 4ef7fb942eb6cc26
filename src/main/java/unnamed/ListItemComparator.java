package unnamed;

import java.util.Comparator;

/**
 * Orders ListItem objects ascending by sortKey; passing any other type throws ClassCastException.
 */
public final class ListItemComparator implements Comparator<Object> {
	@Override
	public final int compare(Object list1, Object list2) {
		ListItem i1 = (ListItem) list1;
		ListItem i2 = (ListItem) list2;
		
		return (i1.sortKey - i2.sortKey);
	}
}

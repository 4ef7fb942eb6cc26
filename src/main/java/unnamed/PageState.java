package unnamed;

import java.util.ArrayList;

import de.meldalio.as.roamingmanager.ui.VerticalViewPager;

/**
 * Holds the first and last items, their ItemInfo records and a child list, with no logic of its own.
 */
final class PageState {
    Object first;
    Object last;
    VerticalViewPager.ItemInfo firstInfo;
    ArrayList children;
    VerticalViewPager.ItemInfo lastInfo;
}

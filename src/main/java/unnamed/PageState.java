package unnamed;

import java.util.ArrayList;

/**
 * Holds the first and last items, their av records and a child list, with no logic of its own.
 */
final class PageState {
    Object first;
    Object last;
    av firstInfo;
    ArrayList children;
    av lastInfo;
}

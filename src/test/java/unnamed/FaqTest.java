/*
 * Drives the FAQ screen under Robolectric and reads its rows back through the list's own adapter.
 * Each test starts the activity with Screens.start and checks the rows against the faq_questions
 * and faq_answers string arrays. The adapter holds one more group than the question array: the SSD
 * question, placed last. The tests also cover tap-to-expand, keeping a single group open with a
 * smooth scroll, and an intent extra that opens the SSD entry on start.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Screens.app;
import static unnamed.Screens.start;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.meldalio.as.roamingmanager.R;
import de.meldalio.as.roamingmanager.ui.FaqActivity;

@RunWith(RobolectricTestRunner.class)
public class FaqTest {

    /**
     * Builds a fresh row view from the adapter and returns its text. A negative child asks for the
     * group (question) row, and any other value asks for that child (answer) row. The cast means
     * both row layouts must be a TextView at their root.
     */
    private static String text(ExpandableListView list, int group, int child) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        TextView view = (TextView) (child < 0 ? adapter.getGroupView(group, false, null, list)
                : adapter.getChildView(group, child, true, null, list));
        return view.getText().toString();
    }

    @Test
    public void listsEveryQuestionWithTheSsdOneLastAndTappingShowsTheAnswer() {
        FaqActivity faq = start(FaqActivity.class);
        ExpandableListView list = faq.expandableList;
        String[] questions = app().getResources().getStringArray(R.array.faq_questions);
        // With n questions in the array, the SSD group is appended at index n, so the adapter
        // reports n + 1 groups.
        assertEquals(questions.length + 1, list.getExpandableListAdapter().getGroupCount());
        assertEquals(questions[1], text(list, 1, -1));
        assertEquals(app().getString(R.string.faq_ssd_question), text(list, questions.length, -1));

        // the first row is the empty header
        list.performItemClick(null, 2, 0);
        // Flat position 0 is the header, position 1 is group 0 and position 2 is group 1, so the
        // click expanded group 1.
        assertTrue(list.isGroupExpanded(1));
        // Answers and questions are parallel arrays, so answer 1 is the only child of group 1.
        assertEquals(app().getResources().getStringArray(R.array.faq_answers)[1], text(list, 1, 0));

        // a second start builds the list anew, without a second SSD entry
        assertEquals(questions.length + 1, start(FaqActivity.class).expandableList.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void expandingAQuestionCollapsesTheOpenOneAndScrollsToIt() {
        ExpandableListView list = start(FaqActivity.class).expandableList;
        list.expandGroup(0);
        // Opening group 2 while group 0 is open collapses group 0, so at most one group stays
        // open.
        list.expandGroup(2);
        assertFalse(list.isGroupExpanded(0));
        assertTrue(list.isGroupExpanded(2));
        // The scroll is posted rather than run at once, so the main looper must advance before the
        // shadow records its target.
        Screens.idle(100);
        // The target is flat position 3: group 2 shifted down by the header row at position 0.
        assertEquals(3, shadowOf(list).getSmoothScrolledPosition());
    }

    @Test
    public void startedForTheSsdEntryExpandsIt() {
        // The boolean extra asks the screen to open the SSD entry as soon as it starts.
        ExpandableListView list = start(FaqActivity.class,
                new Intent(app(), FaqActivity.class).putExtra("faq-open-ssd", true)).expandableList;
        // The SSD entry is the last group, so its index is the group count minus one.
        int ssd = list.getExpandableListAdapter().getGroupCount() - 1;
        assertTrue(list.isGroupExpanded(ssd));
        assertFalse(list.isGroupExpanded(0));
    }
}

/*
 * Checks the tutorial flow and its image view. The selection screen starts either the tutorial or
 * the web view and finishes itself. The tutorial's pager has three pages, and its previous and
 * next buttons show only where a page lies in that direction; skip leaves for the web view. An
 * intent extra hides the last page's optional button container. FullWidthImageView is measured
 * directly to check its width, height and bottom alignment.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.Screens.app;
import static unnamed.Screens.assertStarted;
import static unnamed.Screens.start;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.meldalio.as.roamingmanager.R;
import de.meldalio.as.roamingmanager.ui.FullWidthImageView;
import de.meldalio.as.roamingmanager.ui.TutorialActivity;
import de.meldalio.as.roamingmanager.ui.TutorialSelectionActivity;
import de.meldalio.as.roamingmanager.ui.WebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    private static void assertButtons(TutorialActivity tutorial, int previous, int next) {
        // Compares raw visibility constants such as View.GONE and View.VISIBLE against the
        // previous and next buttons.
        assertEquals(previous, tutorial.findViewById(R.id.tutorial_previous).getVisibility());
        assertEquals(next, tutorial.findViewById(R.id.tutorial_next).getVisibility());
    }

    @Test
    public void questionOpensTheTutorialOrTheLandingPage() {
        TutorialSelectionActivity question = start(TutorialSelectionActivity.class);
        question.startTutorial(null);
        assertStarted(TutorialActivity.class);
        assertTrue(question.isFinishing());

        question = start(TutorialSelectionActivity.class);
        question.startApp(null);
        assertStarted(WebViewActivity.class);
        assertTrue(question.isFinishing());
    }

    @Test
    public void buttonsMoveOnePageAndShowOnlyWhereAPageLiesThatWay() {
        TutorialActivity tutorial = start(TutorialActivity.class);
        ViewPager pager = (ViewPager) tutorial.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        // On the first page there is nothing before, so previous is gone and only next shows.
        assertButtons(tutorial, View.GONE, View.VISIBLE);

        tutorial.nextScreen(null);
        assertEquals(1, pager.getCurrentItem());
        assertButtons(tutorial, View.VISIBLE, View.VISIBLE);
        tutorial.nextScreen(null);
        // On page index 2, the last of three, next is gone.
        assertButtons(tutorial, View.VISIBLE, View.GONE);
        tutorial.previousScreen(null);
        assertEquals(1, pager.getCurrentItem());

        // Skip starts the web view and finishes the tutorial.
        tutorial.findViewById(R.id.button_tutorial_skip).performClick();
        assertStarted(WebViewActivity.class);
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void optionalButtonIsHiddenOnRequest() {
        // Passing false for the boolean extra hides the optional button container.
        TutorialActivity tutorial = start(TutorialActivity.class,
                new Intent(app(), TutorialActivity.class).putExtra("show-optional-ui", false));
        // getPages returns the page views in order, so index 2 is the third page, the one holding
        // the container.
        View page3 = (View) TutorialActivity.getPages(tutorial).get(2);
        assertEquals(View.GONE, page3.findViewById(R.id.tutorial_button_container).getVisibility());
    }

    @Test
    public void fullWidthImageFillsTheWidthAtItsAspectRatioAtTheBottom() {
        FullWidthImageView image = new FullWidthImageView(app());
        image.setImageResource(R.drawable.tutorial_picture1);
        // With exactly 1080 wide and at most 1920 high, the view takes the full size. A top
        // padding of 1380 leaves 540 px at the bottom for the picture, which is its height scaled
        // to 1080 wide.
        image.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.AT_MOST));
        assertEquals(1080, image.getMeasuredWidth());
        assertEquals(1920, image.getMeasuredHeight());
        assertEquals(1920 - 540, image.getPaddingTop());

        // a picture taller than four fifths of the height keeps only the fixed top padding
        image.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(250, MeasureSpec.AT_MOST));
        // Here the padding drops to the fixed 50 and the view fills the full 250 px allowed.
        assertEquals(50, image.getPaddingTop());
        assertEquals(250, image.getMeasuredHeight());
    }
}

/*
 * Runs the tutorial as a ViewPager over three inflated page views. onCreate stores the pages in a
 * list that TutorialPagerAdapter and TutorialPageListener reach through getPages, since both are
 * given only this activity. Buttons call nextScreen and previousScreen to step between pages, and
 * endTutorial opens the landing page and closes the tutorial.
 */
package de.meldalio.as.roamingmanager.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import de.meldalio.as.roamingmanager.R;
import unnamed.TutorialPageListener;
import unnamed.TutorialPagerAdapter;

/**
 * Displays swipeable carousel of tutorial images.
 */
public class TutorialActivity extends Activity {

    private List pages;

    private ViewPager pager;

    private View skipButton;

    /**
     * Static accessor that lets the helper classes read the private page list; it returns null
     * before onCreate.
     */
    public static List getPages(final TutorialActivity activity) {
        return activity.pages;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tutorial_view_pager);
        final LayoutInflater inflater = getLayoutInflater();
        final View page1 = inflater.inflate(R.layout.tutorial_page1, null);
        final View page2 = inflater.inflate(R.layout.tutorial_page2, null);
        final View page3 = inflater.inflate(R.layout.tutorial_page3, null);

        // The default is true, so the page-three button container is hidden only when a caller
        // passes false explicitly.
        final boolean showOptionalUI = getIntent().getBooleanExtra("show-optional-ui", true);

        final View button = page3.findViewById(R.id.tutorial_button_container);
        button.setVisibility(showOptionalUI ? View.VISIBLE : View.GONE);
        skipButton = button.findViewById(R.id.button_tutorial_skip);

        this.pages = Arrays.asList(page1, page2, page3);
        this.pager = (ViewPager)findViewById(R.id.pager);
        pager.setAdapter(new TutorialPagerAdapter(this));
        pager.setOnPageChangeListener(new TutorialPageListener(this));
    }

    public void endTutorial(final View view) {
        WebViewActivity.openLandingPage(this);
        finish();
    }

    public void nextScreen(final View view) {
        // ViewPager clamps the index to the page range, so stepping past the third page or before
        // the first page leaves the current page unchanged.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
    }

    public void previousScreen(final View view) {
        pager.setCurrentItem(pager.getCurrentItem() - 1);
    }

    /**
     * Starts tutorial activity from given context.
     *
     * @param context
     */
    public static final void start(final Context context) {
        final Intent i = new Intent(context, TutorialActivity.class);
        i.putExtra("show-optional-ui", true);
        context.startActivity(i);
    }

}

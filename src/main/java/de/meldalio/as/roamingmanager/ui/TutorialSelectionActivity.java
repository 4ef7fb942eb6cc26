/*
 * Asks whether to view the tutorial. One button starts TutorialActivity and the other opens the
 * landing page, and each finishes this screen so that Back does not return to the question.
 */
package de.meldalio.as.roamingmanager.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import de.meldalio.as.roamingmanager.R;

/**
 * Displays question to user, whether they want to see the tutorial
 */
public class TutorialSelectionActivity extends Activity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tutorial_selection_view);
        getWindow().setWindowAnimations(R.style.ActivityBackgroundFade);
    }

    public void startTutorial(final View view) {
        TutorialActivity.start(this);
        finish();
    }

    public void startApp(final View view) {
        WebViewActivity.openLandingPage(this);
        finish();
    }

}

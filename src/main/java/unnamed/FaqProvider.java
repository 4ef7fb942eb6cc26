/*
 * Builds FaqData from string resources through the stored context; each getInstance and getFaqData
 * call creates new objects.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import java.util.Arrays;

import de.meldalio.as.roamingmanager.R;

/**
 * Reads the FAQ from the resources.
 */
public final class FaqProvider extends ContextAwareBase {
    private FaqProvider(Context context) {
        super(context);
    }

    public static FaqProvider getInstance(Context context) {
        return new FaqProvider(context);
    }

    /**
     * New data on each call, since callers append to its lists.
     */
    public FaqData getFaqData() {
        Resources resources = context.getResources();
        FaqData data = new FaqData();
        // The arrays are copied as given, so index alignment depends on both resource arrays
        // listing their entries in the same order.
        data.generalFaq.questions.addAll(Arrays.asList(resources.getStringArray(R.array.faq_questions)));
        data.generalFaq.answers.addAll(Arrays.asList(resources.getStringArray(R.array.faq_answers)));
        data.ssdFaq.question = resources.getString(R.string.faq_ssd_question);
        data.ssdFaq.answer = resources.getString(R.string.faq_ssd_answer);
        return data;
    }
}

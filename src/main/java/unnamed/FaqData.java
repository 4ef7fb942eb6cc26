/*
 * Plain holder for the FAQ: general questions and answers in two index-aligned lists, plus one
 * optional SSD entry.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * The general questions with their answers, index-aligned, and the SSD entry.
 */
public final class FaqData {
    public final GeneralFaq generalFaq = new GeneralFaq();
    public final SsdFaq ssdFaq = new SsdFaq();

    public static final class GeneralFaq {
        public final ArrayList<String> questions = new ArrayList<String>();
        public final ArrayList<String> answers = new ArrayList<String>();
    }

    public static final class SsdFaq {
        public String question;
        public String answer;

        /**
         * Available only when both texts are non-null and non-empty.
         */
        public boolean isAvailable() {
            return !TextUtils.isEmpty(question) && !TextUtils.isEmpty(answer);
        }
    }
}

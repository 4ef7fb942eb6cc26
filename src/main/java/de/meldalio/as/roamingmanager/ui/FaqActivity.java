/*
 * Shows FAQ entries as an expandable list in which each question is a group and its answer is that
 * group's single child. onCreate finds the list and adds an empty header. onStart reads FaqData
 * from FaqProvider, turns it into question and answer map lists that FaqListAdapter binds by key,
 * installs the adapter and a group-expand listener, and may open the SSD entry when an intent
 * extra asks for it. Any exception while doing this is only logged.
 */
package de.meldalio.as.roamingmanager.ui;

import android.os.Bundle;
import android.util.Log;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.meldalio.as.roamingmanager.R;
import unnamed.BaseSlidingActivity;
import unnamed.FaqData;
import unnamed.FaqGroupExpandListener;
import unnamed.FaqListAdapter;
import unnamed.FaqProvider;

/**
 * Displays a list of Frequently Asked Questions (FAQs).
 * What is shown here, is coming from {@link FaqProvider}.
 */
public class FaqActivity extends BaseSlidingActivity {

    /**
     * Set in onCreate so that onStart can attach the adapter and listener to it; it is null until
     * onCreate has run.
     */
    public ExpandableListView expandableList;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentWithMenu(R.layout.faq_main);
        setupTitleBar(true);

        this.expandableList = (ExpandableListView)findViewById(R.id.lstFAQ);
        // specify "empty" list header
        expandableList.addHeaderView(new LinearLayout(this));
    }

    @Override
    public void onStart() {
        super.onStart();

        // read FAQ data and apply to list
        try {
            // Questions and answers are built separately from the same FaqData and are paired by
            // index, so both builders must add or skip the SSD entry together to stay aligned.
            final FaqData faqData = FaqProvider.getInstance(this).getFaqData();
            final List<? extends Map<String, ?>> questions = buildQuestions(faqData);
            final List<? extends List<? extends Map<String, ?>>> answers = buildAnswers(faqData);

            // The from-keys "question" and "answer" must match the map keys written in
            // buildQuestions and buildAnswers, or the labels bind nothing.
            final FaqListAdapter adapter = new FaqListAdapter(
                    this,
                    questions,
                    new String[] { "question" },
                    new int[] { R.id.faq_category_label },
                    answers,
                    new String[] { "answer" },
                    new int[] { R.id.faq_topic_data });

            this.expandableList.setAdapter(adapter);
            this.expandableList.setOnGroupExpandListener(new FaqGroupExpandListener(this, adapter));

            //expand (and scroll to) SSD question, if we're coming from an SSD message
            final Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // The SSD entry is appended last, so the last group index (group count minus one)
                // is expanded and selected: with 5 general questions and SSD available, that is
                // index 5. If SSD is not available, this opens the last general question instead.
                if (extras.getBoolean("faq-open-ssd")) {
                    this.expandableList.expandGroup(adapter.getGroupCount() - 1);
                    this.expandableList.setSelection(adapter.getGroupCount() - 1);
                }
            }

        } catch (final Exception e) {
            Log.e("FaqActivity", "onStart: "+e);
        }
    }

    private static List<? extends Map<String, ?>> buildQuestions(final FaqData faqData) {
        final List<Map<String, String>> questionList = new ArrayList<Map<String, String>>();

        // The SSD question is added to the general question list held by faqData itself, which
        // makes it the final group.
        final ArrayList<String> questions = faqData.generalFaq.questions;
        if (faqData.ssdFaq.isAvailable()) {
            questions.add(faqData.ssdFaq.question);
        }

        for (String question : questions) {
            final Map<String, String> questionMap = new HashMap<String, String>(1);
            questionMap.put("question", question);
            questionList.add(questionMap);
        }

        return questionList;
    }

    private static List<? extends List<? extends Map<String, ?>>> buildAnswers(final FaqData faqData) {
        final List<List<Map<String, String>>> answerList = new ArrayList<List<Map<String, String>>>();

        final ArrayList<String> answers = faqData.generalFaq.answers;
        if (faqData.ssdFaq.isAvailable()) {
            answers.add(faqData.ssdFaq.answer);
        }

        for (String answer : answers) {
            final Map<String, String> answerMap = new HashMap<String, String>(1);
            answerMap.put("answer", answer);
            // Each answer is wrapped in its own one-element list, which gives every group exactly
            // one child row.
            final List<Map<String, String>> answerMapList = new ArrayList<Map<String, String>>(1);
            answerMapList.add(answerMap);
            answerList.add(answerMapList);
        }

        return answerList;
    }

    @Override
    protected final int getSelectedItemId() {
        return R.id.sliding_menu_item_faq;
    }

}

/*
 * Covers the learning and exam screens across all four stored languages, each opened through a
 * MainActivity tile via open(). The question bank shows questions and traffic signs in a tab
 * pager, and the preparation walk shows the right answer before moving on. The timed exam counts
 * right, wrong and timed-out answers and hands totals to ExamResultActivity. That screen saves a
 * history row per language, and its rating dialog leads to the store or to feedback. Tests move
 * time forward only with the Screens idling helpers, so the delays of the screens under test
 * (about 1.1 s per preparation step, 3.5 s per exam step, a per-question timer between 25 and 32
 * s) are built into the waits.
 */
package com.velvirio.rtovehicleinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.ui.QuestionsFragment;
import app.vehicle.info.model.QuestionItem;
import app.ui.TrafficSignFragment;

import com.velvirio.rtovehicleinformation.activity.ExamPreparetionActivity;
import com.velvirio.rtovehicleinformation.activity.ExamResultActivity;
import com.velvirio.rtovehicleinformation.activity.ExamStartActivity;
import com.velvirio.rtovehicleinformation.activity.ExamsHistoryActivity;
import com.velvirio.rtovehicleinformation.activity.QuestionsBankActivity;
import com.velvirio.rtovehicleinformation.activity.UserFeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The question bank, exam preparation, exam and its result (with the rating dialog), exam
 * history and feedback, each reached from MainActivity's tiles with the stored language.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    /**
     * Per language: the stored name, the "lang" extra the exam screens pass on, the question bank
     * header, its two tab titles, the question and answer labels, the first and last sign names
     * (the first is also question 1's answer), the pass and fail words of the history.
     */
    private static final String[][] LANGUAGES = {
            {"English", "english", "Question Bank", "Questions", "Traffic Signs", "Question", "Answer",
                    "Stop", "Repair Facility", "Pass", "Fail"},
            {"ગુજરાતી", "gujarati", "પ્રશ્ન બેંક", "પ્રશ્નો", "ટ્રાફિક ચિહ્નો", "પ્રશ્ન", "જવાબ",
                    "થોભો", "સમારકામ સુવિધા", "પાસ", "નિષ્ફળ"},
            {"हिन्दी", "hindi", "प्रश्न बैंक", "प्रश्न", "यातायात संकेत", "प्रश्न", "उत्तर",
                    "रुकें", "मरम्मत सुविधा", "पास", "असफल"},
            {"मराठी", "marathi", "प्रश्न बँक", "प्रश्न", "वाहतूक चिन्हे", "प्रश्न", "उत्तर",
                    "थांबा", "दुरुस्ती सुविधा", "पास", "असफल"},
    };

    /**
     * For each language, the texts are checked against the matching LANGUAGES columns.
     */
    @Test
    public void questionBankListsQuestionsAndSignsAndLinksTabsWithPager() throws Exception {
        for (String[] lang : LANGUAGES) {
            QuestionsBankActivity bank = open(lang[0], R.id.ll_queastionbank, QuestionsBankActivity.class).get();
            assertEquals(lang[2], bank.headerText.getText().toString());
            assertEquals(lang[3], bank.tabLayout.getTabAt(0).getText().toString());
            assertEquals(lang[4], bank.tabLayout.getTabAt(1).getText().toString());

            QuestionsFragment questions = fragment(bank, QuestionsFragment.class);
            // Its view made again (as after the back stack) lists the questions once
            bank.getSupportFragmentManager().beginTransaction().detach(questions).commitNow();
            bank.getSupportFragmentManager().beginTransaction().attach(questions).commitNow();
            // After a detach and reattach the count must still be 25, so rebuilding the view does
            // not append the questions a second time.
            assertEquals(25, questions.adapter.getCount());
            View first = questions.adapter.getView(0, null, questions.listView);
            // Here the label and its number have no space between them, e.g. "Question1", unlike
            // the preparation screen's "Question 1".
            assertEquals(lang[5] + "1", text(first, R.id.que));
            assertEquals(lang[6], text(first, R.id.ans));
            assertEquals(lang[7], text(first, R.id.answer));
            assertFalse(text(first, R.id.question).isEmpty());
            // Question 1 carries a sign picture whose answer is the first sign name; question 2
            // has no picture and hides the image view.
            assertEquals(View.VISIBLE, first.findViewById(R.id.sign).getVisibility());
            assertEquals(R.drawable.sign163, shadowOf(((ImageView) first.findViewById(R.id.sign))
                    .getDrawable()).getCreatedFromResId());
            View second = questions.adapter.getView(1, null, questions.listView);
            assertEquals(lang[5] + "2", text(second, R.id.que));
            assertEquals(View.GONE, second.findViewById(R.id.sign).getVisibility());

            TrafficSignFragment signs = fragment(bank, TrafficSignFragment.class);
            assertEquals(81, signs.adapter.getCount());
            View sign1 = signs.adapter.getView(0, null, signs.listView);
            // Sign rows are numbered from 1, so position 80 shows "81" and the last sign name.
            assertEquals("1", text(sign1, R.id.count));
            assertEquals(lang[7], text(sign1, R.id.name));
            View sign81 = signs.adapter.getView(80, null, signs.listView);
            assertEquals("81", text(sign81, R.id.count));
            assertEquals(lang[8], text(sign81, R.id.name));

            // Tab and pager are linked both ways: selecting tab 1 moves the pager, and paging back
            // to 0 reselects tab 0.
            bank.tabLayout.getTabAt(1).select();
            Screens.idle();
            assertEquals(1, bank.viewPager.getCurrentItem());
            bank.viewPager.setCurrentItem(0);
            Screens.idle();
            assertEquals(0, bank.tabLayout.getSelectedTabPosition());
        }
    }

    @Test
    public void examPreparationMarksTheCorrectOptionAndWalksToTheEnd() throws Exception {
        for (String[] lang : LANGUAGES) {
            ExamPreparetionActivity prep = open(lang[0], R.id.ll_prepare_exam, ExamPreparetionActivity.class).get();
            // Questions load while the progress dialog shows, so the checks wait for it to close.
            Screens.waitFor(() -> !prep.progressDialog.isShowing());
            assertEquals(lang[5] + " 1", prep.questionNumberLabel.getText().toString());
            View[] options = {prep.option1Layout, prep.option2Layout, prep.option3Layout};
            TextView[] texts = {prep.option1Text, prep.option2Text, prep.option3Text};
            int marked = -1;
            // Exactly one option may carry the pressed background, and its text must be its letter
            // plus the first sign name, e.g. "A. Stop" when A is marked.
            for (int i = 0; i < 3; i++) {
                assertTrue(texts[i].getText().toString().startsWith("ABC".charAt(i) + ". "));
                if (background(options[i]) == R.drawable.rectangle_press) {
                    assertEquals(-1, marked);
                    marked = i;
                }
            }
            assertEquals("ABC".charAt(marked) + ". " + lang[7], texts[marked].getText().toString());

            // The tap does not advance at once; after about 1.1 s of idling the label moves to
            // question 2.
            prep.option2Layout.performClick();
            assertEquals(lang[5] + " 1", prep.questionNumberLabel.getText().toString());
            Screens.idleFor(1100);
            assertEquals(lang[5] + " 2", prep.questionNumberLabel.getText().toString());
            // taps already counts the tap on question 1, and it stays one ahead of the loop's
            // taps. The cap of 100 ends a walk that never finishes, so the test fails instead of
            // hanging. On finishing, taps equals the number of questions, so the last tap closed
            // the screen.
            int taps = 1;
            for (; !prep.isFinishing() && taps < 100; taps++) {
                prep.option1Layout.performClick();
                Screens.idleFor(1100);
            }
            assertTrue(prep.isFinishing());
            assertEquals(lang[5] + " " + prep.questions.size(), prep.questionNumberLabel.getText().toString());
            assertEquals(prep.questions.size(), taps);
        }
    }

    @Test
    public void examCountsAnswersAndTimeoutsThenSavesTheResult() throws Exception {
        for (String[] lang : LANGUAGES) {
            ExamStartActivity exam = startExam(lang[0]);
            int correct = exam.correctAnsPosition;
            int chosen = answer(exam, false);
            // A wrong choice is marked red and the correct option green at the same time.
            assertEquals(R.drawable.wrong_ans, background(options(exam)[chosen]));
            assertEquals(R.drawable.right_ans, background(options(exam)[correct]));
            assertEquals("1", exam.wrongAns.getText().toString());
            next();
            chosen = answer(exam, true);
            assertEquals(R.drawable.right_ans, background(options(exam)[chosen]));
            assertEquals("1", exam.correctAns.getText().toString());
            // The score reads right answers over the fixed total of 15.
            assertEquals("1/15", exam.result.getText().toString());
            next();

            assertEquals(lang[5] + " 3", exam.que.getText().toString());
            // After 25 s at question 3 nothing has changed yet; by 7 s more, the timer has counted
            // a wrong answer and shown question 4. So a timeout falls between those two waits.
            Screens.idleFor(25_000);
            assertEquals("1", exam.wrongAns.getText().toString());
            Screens.idleFor(7_000);
            assertEquals("2", exam.wrongAns.getText().toString());
            assertEquals(lang[5] + " 4", exam.que.getText().toString());

            // 1 right, 1 wrong and 1 timeout plus 12 right give 13 right and 2 wrong over 15
            // attended, which passes.
            for (int i = 0; i < 12; i++) {
                answer(exam, true);
                next();
            }
            ExamResultActivity result = result(exam);
            assertTrue(result.getIntent().getBooleanExtra("result", false));
            assertEquals("13/15", result.id_result.getText().toString());
            assertTrue(result.idAttendQue.getText().toString().endsWith(": 15"));
            assertTrue(result.id_rightAns.getText().toString().endsWith(": 13"));
            assertTrue(result.tvWrongAns.getText().toString().endsWith(": 2"));

            // The result screen saved the exam, so the language's history now holds one row with
            // the same totals.
            View row = historyRows(lang[0], 1)[0];
            assertEquals(lang[9], text(row, R.id.pass_result));
            assertEquals("15", text(row, R.id.attend));
            assertEquals("13", text(row, R.id.correct));
            assertEquals("2", text(row, R.id.wrong));
        }
    }

    @Test
    public void elevenRightAnswersPassAndTenFail() throws Exception {
        // 11 right and 4 wrong pass while 10 right and 5 wrong fail, so the pass mark lies between
        // 10 and 11 right out of 15.
        ExamResultActivity pass = result(takeExam(11, 4));
        assertTrue(pass.getIntent().getBooleanExtra("result", false));
        assertEquals("11/15", pass.id_result.getText().toString());
        assertEquals("Congratulations!!", pass.cong_txt.getText().toString());

        ExamResultActivity fail = result(takeExam(10, 5));
        assertFalse(fail.getIntent().getBooleanExtra("result", true));
        assertEquals("10/15", fail.id_result.getText().toString());
        assertEquals("Sorry! You failed the test", fail.cong_txt.getText().toString());
    }

    @Test
    public void theFifthWrongAnswerEndsTheExam() throws Exception {
        // Five wrong answers end the exam after 5 questions, though 15 were planned.
        ExamResultActivity result = result(takeExam(0, 5));
        assertEquals(5, result.getIntent().getIntExtra("wrong", 0));
        assertEquals("0/15", result.id_result.getText().toString());
        assertEquals("Questions attended: 5", result.idAttendQue.getText().toString());
        assertEquals("Wrong Answer: 5", result.tvWrongAns.getText().toString());

        ExamStartActivity exam = takeExam(0, 4);
        // After four wrong answers, letting question 5's timer run out counts as the fifth wrong
        // answer and ends the exam as a fail.
        Screens.idleFor(31_000);
        assertEquals("Question 5", exam.que.getText().toString());
        assertFalse(result(exam).getIntent().getBooleanExtra("result", true));
    }

    @Test
    public void examDrawsEveryQuestionLeftUpToTheLast() throws Exception {
        ExamStartActivity exam = startExam("English");
        // Leaving only the last question in the list checks that drawing takes the sole remaining
        // item and removes it, rather than stopping one early.
        QuestionItem last = exam.questionList.get(exam.questionList.size() - 1);
        exam.questionList.clear();
        exam.questionList.add(last);
        answer(exam, true);
        next();
        assertEquals(last.question, exam.question.getText().toString());
        assertTrue(exam.questionList.isEmpty());
    }

    @Test
    public void ratingDialogSendsGoodRatingsToTheStoreAndOthersToFeedback() {
        // The totals are given directly as extras, without taking an exam.
        ExamResultActivity result = showResult("english", 12, 3, true);
        // Two stars lead to a toast and the feedback screen; five stars open the store page for
        // this package.
        rate(result, 2);
        assertEquals("improve our application give feedback", ShadowToast.getTextOfLatestToast());
        assertEquals(UserFeedbackActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());

        result = showResult("english", 12, 3, true);
        rate(result, 5);
        Intent store = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + result.getPackageName(), store.getDataString());

        // Right after setup the rating dialog is not yet added, which is why rate() idles before
        // looking it up.
        assertNull(showResult("english", 12, 3, true).getSupportFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void historyListsNewestFirstAndClearAllEmptiesIt() throws Exception {
        for (String[] lang : LANGUAGES) {
            ExamsHistoryActivity history = open(lang[0], R.id.ll_result, ExamsHistoryActivity.class).get();
            // Each language's history starts out empty in a fresh test.
            assertEmpty(history);

            showResult(lang[1], 12, 3, true);
            showResult(lang[1], 4, 5, false);
            // The later fail comes first: rows[0] has 4+5=9 attended and rows[1] has 12+3=15,
            // dated today as dd/MM/yyyy.
            View[] rows = historyRows(lang[0], 2);
            assertEquals(lang[10], text(rows[0], R.id.pass_result));
            assertEquals("9", text(rows[0], R.id.attend));
            assertEquals(lang[9], text(rows[1], R.id.pass_result));
            assertEquals("15", text(rows[1], R.id.attend));
            assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), text(rows[0], R.id.date));

            history = open(lang[0], R.id.ll_result, ExamsHistoryActivity.class).get();
            // Clear all asks for confirmation, and the delete button in that dialog both dismisses
            // it and empties the list. Reopening the history shows the clearing was stored.
            history.btnClearAll.performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            confirm.findViewById(R.id.delete).performClick();
            assertFalse(confirm.isShowing());
            assertEmpty(history);
            assertEmpty(open(lang[0], R.id.ll_result, ExamsHistoryActivity.class).get());
        }
    }

    @Test
    public void eachLanguageKeepsItsOwnHistory() throws Exception {
        // Language i stores a result with i right answers; each language's history must then show
        // only its own one row with that count.
        for (int i = 0; i < LANGUAGES.length; i++) {
            showResult(LANGUAGES[i][1], i, 5, false);
        }
        for (int i = 0; i < LANGUAGES.length; i++) {
            assertEquals(String.valueOf(i), text(historyRows(LANGUAGES[i][0], 1)[0], R.id.correct));
        }
    }

    @Test
    public void aStoredResultSurvivesAReload() throws Exception {
        // A result screen made again (a rotation, say) stores nothing more
        resultScreen("hindi", 3, 5, false).recreate();
        // Recreating the history screen reloads the stored row, which must still show the Hindi
        // fail word in red with 3+5=8 attended.
        ActivityController<ExamsHistoryActivity> history = open("हिन्दी", R.id.ll_result, ExamsHistoryActivity.class);
        history.recreate();
        ExamsHistoryActivity reloaded = history.get();
        assertEquals(1, reloaded.mHistoryLogAdapter.getCount());
        View row = reloaded.mHistoryLogAdapter.getView(0, null, reloaded.mLvHistoryLog);
        assertEquals("असफल", text(row, R.id.pass_result));
        assertEquals(Color.RED, ((TextView) row.findViewById(R.id.pass_result)).getCurrentTextColor());
        assertEquals("8", text(row, R.id.attend));
        assertEquals("3", text(row, R.id.correct));
        assertEquals("5", text(row, R.id.wrong));
    }

    @Test
    public void feedbackNeedsTitleAndDescriptionThenOffersAnEmail() {
        UserFeedbackActivity feedback = Robolectric.buildActivity(UserFeedbackActivity.class).setup().get();
        View send = feedback.findViewById(R.id.btn_send);
        // The title is checked before the description; each empty field stops the send with its
        // own toast.
        send.performClick();
        assertEquals("Please enter a title.", ShadowToast.getTextOfLatestToast());
        feedback.titleInput.setText("Timer");
        send.performClick();
        assertEquals("Please enter a description.", ShadowToast.getTextOfLatestToast());
        feedback.descriptionInput.setText("Runs too fast");
        send.performClick();

        // A filled form starts a chooser that wraps a mailto SENDTO intent whose body holds both
        // fields.
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
        assertEquals(feedback.getString(R.string.app_name) + "v.1.0 - Feedback", email.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = email.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.contains("Title : Timer") && body.contains("Description : Runs too fast"));

        feedback.findViewById(R.id.img_left_arrow).performClick();
        assertTrue(feedback.isFinishing());
    }

    /**
     * Stores the language as the splash screen does, taps the tile on MainActivity and starts the
     * screen it asks for.
     */
    private static <T extends Activity> ActivityController<T> open(String language, int tile, Class<T> screen) {
        // The language must be stored before the tile is tapped, since the screens read it when
        // they are created.
        Screens.storeLanguage(language);
        return Screens.fromTile(tile, screen);
    }

    private static ExamStartActivity startExam(String language) throws InterruptedException {
        ExamStartActivity exam = open(language, R.id.ll_start_exam, ExamStartActivity.class).get();
        // The exam is usable only after its loading dialog closes.
        Screens.waitFor(() -> !exam.progressDialog.isShowing());
        return exam;
    }

    /** English exam: the right answers first, then the wrong ones. */
    private static ExamStartActivity takeExam(int right, int wrong) throws InterruptedException {
        ExamStartActivity exam = startExam("English");
        for (int i = 0; i < right + wrong; i++) {
            answer(exam, i < right);
            next();
        }
        return exam;
    }

    /** Taps the option the exam screen holds as correct, or the one after it; returns its index. */
    private static int answer(ExamStartActivity exam, boolean right) {
        // A wrong pick is the option after the correct one, wrapping round; e.g. correct 2 gives
        // (2+1)%3 = 0.
        int chosen = right ? exam.correctAnsPosition : (exam.correctAnsPosition + 1) % 3;
        options(exam)[chosen].performClick();
        return chosen;
    }

    /** Lets the marks show and the next question fade in (or the result screen open). */
    private static void next() {
        // 3.5 s covers the exam's mark-and-advance delay, including opening the result screen
        // after the last question.
        Screens.idleFor(3500);
    }

    private static View[] options(ExamStartActivity exam) {
        return new View[]{exam.layoutOpt1, exam.layoutOpt2, exam.layoutOpt3};
    }

    private static ExamResultActivity result(ExamStartActivity exam) {
        // The exam must have finished, or there is no started result screen to follow.
        assertTrue(exam.isFinishing());
        return Screens.follow(exam, ExamResultActivity.class);
    }

    /** The result screen as the exam opens it. */
    private static ExamResultActivity showResult(String lang, int right, int wrong, boolean passed) {
        return resultScreen(lang, right, wrong, passed).get();
    }

    private static ActivityController<ExamResultActivity> resultScreen(String lang, int right, int wrong, boolean passed) {
        // Sends the same extras the exam sends, with attend as right plus wrong; e.g. 12 and 3
        // give 15.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamResultActivity.class)
                .putExtra("lang", lang).putExtra("right", right).putExtra("wrong", wrong)
                .putExtra("result", passed).putExtra("attend", right + wrong);
        return Robolectric.buildActivity(ExamResultActivity.class, intent).setup();
    }

    /** Picks the stars in the result screen's rating dialog and taps Submit. */
    private static void rate(ExamResultActivity result, int stars) {
        // Idling lets the dialog fragment's pending add run; without it the lookup by the "" tag
        // returns null.
        Screens.idle();
        DialogFragment rating = (DialogFragment) result.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(rating.requireDialog().isShowing());
        View dialog = rating.requireView();
        // The RatingBar is matched by type alone, while the button must also read "Submit".
        find(dialog, RatingBar.class, null).setRating(stars);
        find(dialog, Button.class, "Submit").performClick();
    }

    /** Opens the language's exam history and returns its rows, newest first. */
    private static View[] historyRows(String language, int count) {
        ExamsHistoryActivity history = open(language, R.id.ll_result, ExamsHistoryActivity.class).get();
        // The row count must match exactly, so extra or missing saved results fail here.
        assertEquals(count, history.mHistoryLogAdapter.getCount());
        View[] rows = new View[count];
        for (int i = 0; i < count; i++) {
            rows[i] = history.mHistoryLogAdapter.getView(i, null, history.mLvHistoryLog);
        }
        return rows;
    }

    private static void assertEmpty(ExamsHistoryActivity history) {
        // An empty history shows the animation, hides the list and disables Clear all.
        assertEquals(View.VISIBLE, history.noDataAnimation.getVisibility());
        assertEquals(View.GONE, history.mLvHistoryLog.getVisibility());
        assertFalse(history.btnClearAll.isEnabled());
    }

    private static <T> T fragment(QuestionsBankActivity bank, Class<T> type) {
        // Returns the first attached fragment of the type; the pager may not have made it yet, in
        // which case the AssertionError names the type.
        for (Object fragment : bank.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        // A depth-first search that checks a view before its children. A non-null text needs type
        // to be a TextView kind, since the view is cast to compare it. When nothing matches it
        // returns null, and callers then fail with a NullPointerException.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int background(View view) {
        // Compares the drawable resource the background was created from, not the drawable object.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}

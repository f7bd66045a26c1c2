/*
 * Tests the word grid ActivityShowWords, the quiz ActivityTest and its result screen
 * ActivityTestResult under Robolectric against a seeded set of eight words, stored as
 * id###word###Turkish word###learned flag, with ids 1 and 3 learned. The grid tests cover the
 * learned filter, marking words in table w, speech on a card tap and closing through the ad on
 * back; the quiz tests follow score, button drawables, sounds and the totals passed to the result
 * screen.
 */
package com.fenvotia.ssmphrasebookrutr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import app.view.WordGridAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WordsTest {

    @Test
    public void theSwitchShowsOnlyLearnedWords() throws Exception {
        ActivityShowWords words = Screens.start(ActivityShowWords.class, null).get();
        assertEquals(8, words.gridView.getAdapter().getCount());

        // Checking the switch replaces the adapter's words with the rows whose last field is 1,
        // which in the seeded data are only ids 1 and 3.
        words.switchShowLearned.setChecked(true);
        assertArrayEquals(new String[] {"1###Вода###Su###1", "3###Чай###Çay###1"},
                ((WordGridAdapter) words.gridView.getAdapter()).words);
        words.switchShowLearned.setChecked(false);
        assertEquals(8, words.gridView.getAdapter().getCount());
    }

    @Test
    public void markingAWordStoresItAndTappingItsCardSpeaksTheTurkishWord() throws Exception {
        ActivityShowWords words = Screens.start(ActivityShowWords.class, null).get();
        // By the assertions below, the click on 5001 leaves word 2 marked learned and the one on
        // 5000 clears word 1, which the seeded data had as learned.
        words.findViewById(5001).performClick();
        words.findViewById(5000).performClick();

        assertEquals("1;", PhrasesTest.query("SELECT islearned FROM w WHERE id = 2"));
        assertEquals("0;", PhrasesTest.query("SELECT islearned FROM w WHERE id = 1"));
        // The speech engine is read through its Robolectric shadow, which records the last text
        // passed to speak.
        words.findViewById(2001).performClick();
        assertEquals("Ekmek", shadowOf(((WordGridAdapter) words.gridView.getAdapter()).tts).getLastSpokenText());
    }

    @Test
    public void backShowsTheAdThenCloses() throws Exception {
        ActivityShowWords words = Screens.start(ActivityShowWords.class, null).get();
        // No wait follows the back press, so showing the ad, its dismissal, dropping loadedAd and
        // finishing must all happen within this call.
        words.onBackPressed();

        assertNull(words.loadedAd);
        assertTrue(words.isFinishing());
    }

    @Test
    public void backClosesEvenWhenTheAdFailsToShow() throws Exception {
        ActivityShowWords words = Screens.start(ActivityShowWords.class, null).get();
        // Marking the ad as already shown sends the show down its failure path; the screen must
        // still drop the ad and finish.
        words.loadedAd.shown = true;
        words.onBackPressed();

        assertNull(words.loadedAd);
        assertTrue(words.isFinishing());
    }

    /**
     * Returns the first of the four answer buttons that is not, by reference, the correct one;
     * null only if all four were the correct button.
     */
    public static Button wrongAnswer(ActivityTest quiz) {
        for (Button answer : new Button[] {quiz.answer1, quiz.answer2, quiz.answer3, quiz.answer4}) {
            if (answer != quiz.correctButton) {
                return answer;
            }
        }
        return null;
    }

    @Test
    public void quizCountsColoursAndSoundsAnswersThenOpensTheResult() throws Exception {
        // Recording starts before the quiz is created so its sounds are captured; two are expected
        // after one right and one wrong answer.
        Screens.recordSounds();
        ActivityTest quiz = Screens.start(ActivityTest.class, null).get();
        assertEquals(8, quiz.questions.length);
        Screens.layout(quiz);
        Screens.assertShows(R.drawable.button_white, quiz.answer1);

        // A right answer raises the right counter to 1, turns its button green and disables the
        // answers until, after the wait, the next question's text questions[1][1] appears.
        quiz.correctButton.performClick();
        assertEquals(": 1", quiz.txtCountRight.getText().toString());
        Screens.assertShows(R.drawable.button_green, (Button) quiz.correctButton);
        assertFalse(quiz.answer1.isEnabled());
        Screens.wait(500);
        assertEquals(quiz.questions[1][1], quiz.txtQuestion.getText().toString());

        Button wrong = wrongAnswer(quiz);
        wrong.performClick();
        assertEquals(": 1", quiz.txtCountWrong.getText().toString());
        Screens.assertShows(R.drawable.button_red, wrong);
        Screens.assertShows(R.drawable.button_green, (Button) quiz.correctButton);
        assertEquals(2, Screens.sounds.size());

        // Answers questions 2 to 7 correctly, giving 7 right and 1 wrong over the 8 questions; the
        // last wait lets the quiz start the result screen and finish.
        for (int i = 2; i < 8; i++) {
            Screens.wait(500);
            quiz.correctButton.performClick();
        }
        Screens.wait(500);
        Intent result = Screens.nextStarted(quiz);
        assertEquals(ActivityTestResult.class.getName(), result.getComponent().getClassName());
        assertEquals(7, result.getIntExtra("count_right", 0));
        assertEquals(1, result.getIntExtra("count_wrong", 0));
        assertEquals(1, result.getIntExtra("fromActivity", 0));
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void inDarkModeTheQuizAndResultButtonsAreBlack() throws Exception {
        // commit writes the dark flag synchronously, so both screens read it as they are created.
        SettingsTest.settings().edit().putBoolean("IsDarkTheme", true).commit();
        ActivityTest quiz = Screens.start(ActivityTest.class, null).get();
        Screens.layout(quiz);
        Screens.assertShows(R.drawable.button_black, quiz.answer1);
        ActivityTestResult result = Screens.start(ActivityTestResult.class, new Intent()).get();
        Screens.layout(result);
        Screens.assertShows(R.drawable.button_black, result.btnAgain);
    }

    @Test
    public void quizLeavesOnlyOnTheSecondBack() throws Exception {
        ActivityTest quiz = Screens.start(ActivityTest.class, null).get();
        // The first press only shows the exit toast; the second, made straight after, closes the
        // quiz.
        quiz.onBackPressed();
        assertFalse(quiz.isFinishing());
        assertEquals(quiz.getString(R.string.exit_press_back_twice_message), ShadowToast.getTextOfLatestToast());
        quiz.onBackPressed();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void resultShowsTheTotalsAndStartsAgainOrFinishes() throws Exception {
        Intent totals = new Intent().putExtra("count_right", 7).putExtra("count_wrong", 1).putExtra("fromActivity", 1);
        ActivityTestResult result = Screens.start(ActivityTestResult.class, totals).get();
        Screens.layout(result);
        Screens.assertShows(R.drawable.button_white, result.btnFinish);
        assertEquals(" :7 правильных ответов", result.txtRight.getText().toString());
        assertEquals(" :1 неправильных ответов", result.txtWrong.getText().toString());

        result.btnAgain.performClick();
        Intent again = Screens.nextStarted(result);
        assertEquals(ActivityTest.class.getName(), again.getComponent().getClassName());
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(result.isFinishing());
        ActivityTestResult second = Screens.start(ActivityTestResult.class, totals).get();
        second.btnFinish.performClick();
        assertTrue(second.isFinishing());
    }

    @Test
    public void resultLeavesOnlyOnTheSecondBack() throws Exception {
        ActivityTestResult result = Screens.start(ActivityTestResult.class, new Intent()).get();
        result.onBackPressed();
        assertFalse(result.isFinishing());
        result.onBackPressed();
        assertTrue(result.isFinishing());
    }
}

/*
 * Robolectric tests for the multiplication quiz activity, named Test, and its menu TestAraGecis.
 * Each quiz is started with a round number 0 to 2 in durum_derecesi after MainActivity has stored
 * the level table. Results are checked through started intents, the latest dialog, and preference
 * files read directly by name. The helper choice() first checks that the shown question keeps its
 * level's rule for hidden slots, then picks a right or a wrong answer button. In the stored status
 * list, 1 means answered right at once, 2 right after a mistake or wrong, 3 unanswered at timeout
 * and 0 not yet reached. The last test checks CompatHelper's candidate builder apart from any
 * activity.
 */
package com.dallevan.carpimtablosu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import app.emoji.input.CompatHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TestGameTest {

    @Before
    public void setUp() {
        // Media info for any data source lets the win and lose players prepare and start under
        // Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** The main menu writes the level table and its third button opens the test menu. */
    private TestAraGecis menu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_test_ara_gecis).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TestAraGecis.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(TestAraGecis.class, next).setup().get();
    }

    /**
     * Returns the controller instead of the activity so a test can pause, stop and destroy the
     * game before reopening it.
     */
    private ActivityController<Test> game(int round) {
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Test.class).putExtra("durum_derecesi", round);
        return Robolectric.buildActivity(Test.class, intent).setup();
    }

    private static String pref(String file, String key) {
        // A missing key reads as "", so an entry that was cleared and one that was never written
        // look the same.
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    /** Stored progress of a round: position, status list and index list. */
    private static String fields(int round) {
        return pref("msf_alanlari_tut_" + round, "alanlari_tut");
    }

    private static String status(int round) {
        return pref("msf_str_dizi_carpimlar_r_indisleri_durum_tut_" + round, "r_indisleri_durum_tut");
    }

    private static String indexes(int round) {
        return pref("msf_str_dizi_carpimlar_r_indisleri_tut_" + round, "r_indisleri_tut");
    }

    /**
     * For hintMode 0 to 2 one question part is hidden and the choice is a plain number compared
     * with that part. Otherwise the choice reads "a x b" and only its product must equal the
     * result part. For parts 3, 4, 12, the choice "2 x 6" counts as right.
     */
    private static boolean isRight(Test t, String choice) {
        String[] ab = choice.split(" x ");
        return t.hintMode <= 2 ? Integer.parseInt(choice) == t.questionParts[t.hintMode]
                : Integer.parseInt(ab[0]) * Integer.parseInt(ab[1]) == t.questionParts[2];
    }

    /** Checks the shown question against its level's rule, then returns a right or a wrong choice. */
    private static Button choice(Test t, boolean right) {
        int hidden = 0;
        // Questions whose choices are factor pairs hide both factors, and all others hide exactly
        // one slot.
        for (Button b : t.questionButtons) hidden += "?".contentEquals(b.getText()) ? 1 : 0;
        boolean pair = t.answerButtons[0].getText().toString().contains(" x ");
        assertEquals(pair ? 2 : 1, hidden);
        // Level 0 always hides the result, levels 1 and 2 never use pair choices, and later levels
        // use either one hidden value or a pair while the result stays shown.
        assertTrue(t.currentLevel == 0 ? "?".contentEquals(t.questionButtons[2].getText())
                : t.currentLevel < 3 ? !pair : !pair || !"?".contentEquals(t.questionButtons[2].getText()));
        Button found = null;
        int rightCount = 0;
        // Returns the first button whose rightness matches the request, or null when there is
        // none.
        for (Button b : t.answerButtons) {
            boolean ok = isRight(t, b.getText().toString());
            rightCount += ok ? 1 : 0;
            if (ok == right && found == null) found = b;
        }
        // Only single-value questions must have exactly one right choice, because different pairs
        // can share a product, such as 2 x 6 and 3 x 4.
        if (!pair) assertEquals(1, rightCount);
        return found;
    }

    private static int background(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /**
     * The activity under test is named Test, so JUnit's annotation is written with its full name.
     */
    @org.junit.Test
    public void menuDifficultyDialogStartsEachRoundAndOtherButtonsNavigate() {
        TestAraGecis menu = menu();
        int[] ids = {R.id.btn_test_AraGecis_Kolay_id, R.id.btn_test_AraGecis_Normal_id, R.id.btn_test_AraGecis_Zor_id};
        // The dialog is opened again on each pass. Its three difficulty buttons start the quiz
        // with rounds 0, 1 and 2, and its back button closes it.
        for (int round = 0; round < 3; round++) {
            menu.findViewById(R.id.btn_test_AraGecis_oyna_id).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(ids[round]).performClick();
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(Test.class.getName(), started.getComponent().getClassName());
            assertEquals(round, started.getIntExtra("durum_derecesi", -1));
            dialog.findViewById(R.id.dia_test_imgbtn_oyna_geri_ayarlar).performClick();
            assertFalse(dialog.isShowing());
        }
        menu.findViewById(R.id.btn_test_AraGecis_PuanCet_id).performClick();
        Intent score = shadowOf(menu).getNextStartedActivity();
        assertEquals(PuanCetveli.class.getName(), score.getComponent().getClassName());
        assertEquals(0, score.getIntExtra("pct_deger", -1));
        // The key is passed to onKeyDown directly rather than dispatched. It must start
        // MainActivity with every bit of DuelloTest.NEW_CLEAR_TASK set.
        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(menu).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(DuelloTest.NEW_CLEAR_TASK, home.getFlags() & DuelloTest.NEW_CLEAR_TASK);
    }

    @org.junit.Test
    public void menuResetAsksAndYesClearsEveryRound() {
        for (int round = 0; round < 3; round++) {
            // Opening each round once writes its entries, so the reset has data to clear.
            game(round);
        }
        TestAraGecis menu = menu();
        menu.findViewById(R.id.btn_test_AraGecis_sifirla_id).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.dia_btn_testaragecis_hayir).performClick();
        assertFalse(ask.isShowing());
        // After "No", round 2's position entry is unchanged.
        assertEquals("0-0-1-21-30", fields(2));
        menu.findViewById(R.id.btn_test_AraGecis_sifirla_id).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dia_btn_testaragecis_evet).performClick();
        for (int round = 0; round < 3; round++) {
            // Joining the three entries gives "" only if each one is empty.
            assertEquals("", fields(round) + status(round) + indexes(round));
        }
    }

    @org.junit.Test
    public void wrongThenRightStoresStatusAndMovesToNextQuestion() {
        Test t = game(0).get();
        assertEquals("1", t.levelText.getText().toString());
        Button wrong = choice(t, false);
        wrong.performClick();
        // A wrong tap turns that button red and plays the lose sound, and the question stays open.
        assertEquals(R.drawable.ax9_round_normal_kirmizi, background(wrong));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(t.loseSound).getState());
        Button right = choice(t, true);
        right.performClick();
        // A right tap turns the button green, plays the win sound and fills the hidden result with
        // the third part of the question's "a:b:c" string.
        assertEquals(R.drawable.ax9_round_yesil2, background(right));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(t.winSound).getState());
        assertEquals(t.choiceStrings[0].split(":")[2], t.questionButtons[2].getText().toString());
        // Question 0 is stored as 2 because a mistake came before the right answer.
        assertTrue(status(0).startsWith("2-0-"));
        assertEquals("0-1-2-1-10", fields(0));
        // The next question appears only after a one-second delay, which also restores the tapped
        // button's normal background.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("2", t.levelText.getText().toString());
        assertEquals(R.drawable.a5_round_islem_butonlar_koyu_mor, background(right));
        assertEquals(t.choiceStrings[1].split(":")[0], t.questionButtons[0].getText().toString());
        choice(t, true).performClick();
        // A right answer with no mistake stores 1 for question 1.
        assertTrue(status(0).startsWith("2-1-0-"));
    }

    @org.junit.Test
    public void reopeningTheSameRoundResumesAtTheSameQuestion() {
        ActivityController<Test> first = game(1);
        Test t = first.get();
        choice(t, true).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        String question = t.choiceStrings[1];
        // The first activity is destroyed before reopening, so the second instance can only get
        // its position from the saved entries.
        first.pause().stop().destroy();
        Test again = game(1).get();
        assertEquals(1, again.questionIndex);
        assertEquals("2", again.levelText.getText().toString());
        assertEquals(question, again.choiceStrings[1]);
        // The resumed question's parts, joined with ':', equal the question string saved before
        // closing.
        assertEquals(question, again.questionParts[0] + ":" + again.questionParts[1] + ":" + again.questionParts[2]);
        assertTrue(status(1).startsWith("1-0-"));
    }

    @org.junit.Test
    public void afterTheFifthLevelCongratsAndReopeningOffersStartOver() {
        Test t = game(0).get();
        // One hundred right answers, each followed by the one-second delay, run through all five
        // levels.
        for (int q = 0; q < 100; q++) {
            choice(t, true).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals("5-0-101-1-10", fields(0));
        Dialog congrats = ShadowDialog.getLatestDialog();
        assertTrue(congrats.isShowing());
        // "Yes" opens the score table for round 0, and the main-menu button returns home.
        congrats.findViewById(R.id.dia_btn_evet_tebrikler_genel).performClick();
        Intent score = shadowOf(t).getNextStartedActivity();
        assertEquals(PuanCetveli.class.getName(), score.getComponent().getClassName());
        assertEquals(0, score.getIntExtra("pct_deger", -1));
        congrats.findViewById(R.id.dia_btn_ana_menu_tebrikler_genel).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(t).getNextStartedActivity().getComponent().getClassName());

        // Kept so the test can show that starting over makes a new question order.
        String oldIndexes = indexes(0);
        Test again = game(0).get();
        Dialog startOver = ShadowDialog.getLatestDialog();
        assertTrue(startOver.isShowing());
        // The start-over question hides the exercise until it is answered, and "No" goes back to
        // the test menu.
        assertEquals(View.INVISIBLE, again.exerciseLayout.getVisibility());
        startOver.findViewById(R.id.dia_btn_hayir_acilis_uyari).performClick();
        assertEquals(TestAraGecis.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // "Yes" shows the exercise again at level 1 with the position and status entries reset.
        startOver.findViewById(R.id.dia_btn_evet_acilis_uyari).performClick();
        assertFalse(startOver.isShowing());
        assertEquals(View.VISIBLE, again.exerciseLayout.getVisibility());
        assertEquals("1", again.levelText.getText().toString());
        assertEquals("0-0-1-1-10", fields(0));
        assertTrue(status(0).startsWith("0-0-0-"));
        assertNotEquals(oldIndexes, indexes(0));
    }

    @org.junit.Test
    public void timeoutMarksBlankOrWrongAndMovesOn() {
        // The seconds setting is written before the quiz opens, so the countdown starts at 5.
        RuntimeEnvironment.getApplication().getSharedPreferences("saniyeDurumDosyaAdi", 0).edit()
                .putString("saniyeDegerAlanAdi", "5").commit();
        Test t = game(0).get();
        assertEquals("5", t.timerText.getText().toString());
        CountingText ticks = new CountingText(t);
        // The timer view is swapped after the countdown has started, so only updates made from now
        // on are counted.
        t.timerText = ticks;
        // Two seconds take the timer from 5 to 3.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("3", t.timerText.getText().toString());
        assertEquals(2, ticks.sets); // one countdown runs, not two
        // A total of six seconds passes the five-second limit, so the first question times out as
        // 3 and question 2 opens.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals("2", t.levelText.getText().toString());
        assertTrue(status(0).startsWith("3-0-"));
        // A wrong tap that is then left to time out stores 2 for question 2.
        choice(t, false).performClick();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals("3", t.levelText.getText().toString());
        assertTrue(status(0).startsWith("3-2-0-"));
        // A right tap in the last second is not overrun by the timeout.
        while (!"1".contentEquals(t.timerText.getText())) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        choice(t, true).performClick();
        // 1.5 seconds covers the one-second move to the next question, and question 3 is stored as
        // right (1), not overrun by the timeout.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals("4", t.levelText.getText().toString());
        assertTrue(status(0).startsWith("3-2-1-0-"));
        assertEquals("0-3-4-1-10", fields(0));
    }

    /** Of the four choices one is the hidden value (for both factors hidden: the "a:b" pair itself). */
    @org.junit.Test
    public void choicesAreFourDistinctWithTheHiddenValueOnce() {
        // min takes the values 1, 11 and 21, so triples from the ranges 1–10, 11–20 and 21–30 are
        // checked.
        for (int min = 1; min <= 21; min += 10) {
            for (String triple : CompatHelper.buildTriples(min, min + 9)) {
                String[] p = triple.split(":");
                int[] parts = {Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])};
                for (int hidden = 0; hidden < 4; hidden++) {
                    // For each hidden slot 0 to 3, four candidates are built and shuffled. They
                    // must be distinct and non-null and must include the key: the hidden part
                    // itself, or "a:b" when both factors are hidden.
                    List<String> c = Arrays.asList(CompatHelper.shuffleSubset(4, CompatHelper.buildCandidates(hidden, 4, parts)));
                    String key = hidden < 3 ? p[hidden] : p[0] + ":" + p[1];
                    assertEquals(triple + " " + hidden + " " + c, 4, new HashSet<>(c).size());
                    assertFalse(c.contains(null));
                    assertTrue(triple + " " + hidden + " " + c, c.contains(key));
                }
            }
        }
    }
}

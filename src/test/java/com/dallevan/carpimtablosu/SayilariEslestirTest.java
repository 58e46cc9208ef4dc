/*
 * Robolectric tests for the number-matching game and its menu, driven only through clicks, key
 * events and the main looper. Each test first builds MainActivity so its setup stores the level
 * ranges, then opens the menu or the game with difficulty 3 and reads results from three places:
 * the next started intent, the latest dialog, and the progress strings kept in preferences. The
 * helpers resultFor and matchRound solve a round by pairing each of the nine left cells with a
 * still visible right cell that holds the same value. In the saved state lists, 1 marks a clean
 * match, 2 a match made after a mistake and 3 a pair left unsolved when time ran out.
 */
package com.dallevan.carpimtablosu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SayilariEslestirTest {

    @Before
    public void setUp() {
        // Media info for any data source lets the game's sound players prepare and start under
        // Robolectric, so the tests can check their playback state.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Main menu's fourth button, then the menu screen (the main menu writes the level ranges). */
    private SayilariEslestirAraGecis openMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.Btn_ana[3].performClick();
        // getNextStartedActivity removes the intent it returns, and the same intent is passed on
        // so the menu sees the extras the main menu put into it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SayilariEslestirAraGecis.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SayilariEslestirAraGecis.class, intent).setup().get();
    }

    /**
     * Used when no level data exists yet. startGame alone is for reopening a difficulty whose
     * progress an earlier call in the same test already saved.
     */
    private SayilariEslestir openGame() {
        Robolectric.buildActivity(MainActivity.class).setup();
        return startGame();
    }

    private SayilariEslestir startGame() {
        // Difficulty 3 is the value the menu's first, easy button sends, and saved() reads
        // preferences under the same suffix 3.
        Intent intent = new Intent().putExtra("durum_derecesi", 3);
        return Robolectric.buildActivity(SayilariEslestir.class, intent).setup().get();
    }

    /** The first still shown result cell that holds product p's result. */
    private static int resultFor(SayilariEslestir g, int p) {
        // Only visible cells are scanned, so a result cell already matched is skipped when two
        // products are equal. The first hit is returned, and the search fails when nothing
        // matches.
        for (int k = 0; k < 9; k++)
            if (g.answerButtons[1][k].getVisibility() == View.VISIBLE && g.rightValues[k] == g.leftValues[p]) return k;
        throw new AssertionError("no result for " + p);
    }

    /**
     * resultFor runs before the two clicks, so each pair's result is found while that cell is
     * still shown. Tapping the left cell first and the result second gives each pair a clean
     * match, and after the ninth pair the game loads its next round.
     */
    private static void matchRound(SayilariEslestir g) {
        for (int p = 0; p < 9; p++) {
            int r = resultFor(g, p);
            g.answerButtons[0][p].performClick();
            g.answerButtons[1][r].performClick();
        }
    }

    /**
     * The resource id the background drawable was inflated from, compared with the drawable ids
     * the game exposes.
     */
    private static int bg(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /**
     * Each call removes one intent, so checks must follow the same order as the clicks that
     * started the activities.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static String saved(SayilariEslestir g, String prefix, String field) {
        return g.prefs.getStringPref(prefix + 3, field);
    }

    @Test
    public void menuPlayScoreAndBack() {
        SayilariEslestirAraGecis menu = openMenu();
        // The first menu button opens the difficulty dialog. Its three buttons, easy to hard,
        // start the game with durum_derecesi 3, 4 and 5.
        menu.menuButtons[0].performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        int[] buttons = {R.id.btn_S_Esl_AraGecis_Kolay_id, R.id.btn_S_Esl_AraGecis_Normal_id, R.id.btn_S_Esl_AraGecis_Zor_id};
        for (int i = 0; i < 3; i++) {
            dialog.findViewById(buttons[i]).performClick();
            Intent game = next(menu);
            assertEquals(SayilariEslestir.class.getName(), game.getComponent().getClassName());
            assertEquals(3 + i, game.getIntExtra("durum_derecesi", -1));
        }
        // The dialog's back button closes it without starting anything.
        dialog.findViewById(R.id.dia_s_eslt_imgbtn_oyna_geri_ayarlar).performClick();
        assertFalse(dialog.isShowing());

        menu.menuButtons[1].performClick();
        Intent score = next(menu);
        assertEquals(PuanCetveli.class.getName(), score.getComponent().getClassName());
        assertEquals(3, score.getIntExtra("pct_deger", -1));

        // The back key goes home with every bit of DuelloTest.NEW_CLEAR_TASK set in the intent
        // flags.
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = next(menu);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(DuelloTest.NEW_CLEAR_TASK, home.getFlags() & DuelloTest.NEW_CLEAR_TASK);
    }

    @Test
    public void menuResetAsksThenClearsEveryDifficulty() {
        SayilariEslestirAraGecis menu = openMenu();
        // Opening each difficulty 3 to 5 once makes it write its progress entries, so the reset
        // has something to clear.
        for (int d = 3; d <= 5; d++)
            Robolectric.buildActivity(SayilariEslestir.class, new Intent().putExtra("durum_derecesi", d)).setup();
        menu.menuButtons[2].performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // "No" closes the question and keeps the stored entries, checked here on difficulty 5.
        ask.findViewById(R.id.dia_btn_s_esl_aragecis_hayir).performClick();
        assertFalse(ask.isShowing());
        assertEquals("0-21-30", menu.prefs.getStringPref(menu.progressKeyPrefix + 5, "alanlari_tut"));

        menu.menuButtons[2].performClick();
        ask = ShadowDialog.getLatestDialog();
        // "Yes" empties the progress, order and state entries for all three difficulties.
        ask.findViewById(R.id.dia_btn_s_esl_aragecis_evet).performClick();
        assertFalse(ask.isShowing());
        for (int d = 3; d <= 5; d++) {
            assertEquals("", menu.prefs.getStringPref(menu.progressKeyPrefix + d, "alanlari_tut"));
            assertEquals("", menu.prefs.getStringPref(menu.orderKeyPrefix + d, "r_indisleri_tut"));
            assertEquals("", menu.prefs.getStringPref(menu.stateKeyPrefix + d, "r_indisleri_durum_tut"));
        }
    }

    @Test
    public void wrongThenRightMatchAndCleanMatchFromResultRow() {
        SayilariEslestir g = openGame();
        int right = resultFor(g, 0), wrong = -1;
        // Picks the first result cell whose value differs from product 0, so tapping it is a sure
        // mistake.
        for (int k = 0; k < 9 && wrong < 0; k++) if (g.rightValues[k] != g.leftValues[0]) wrong = k;

        g.answerButtons[0][0].performClick();
        assertEquals(g.selectedCellDrawable, bg(g.answerButtons[0][0]));
        assertEquals(g.arrowDownDrawable, shadowOf(g.okImage.getBackground()).getCreatedFromResId());
        // A wrong result marks its cell, plays the lose sound and keeps the left cell open with
        // its flag at 0.
        g.answerButtons[1][wrong].performClick();
        assertEquals(g.wrongCellDrawable, bg(g.answerButtons[1][wrong]));
        assertTrue(shadowOf(g.loseSound).getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(View.VISIBLE, g.answerButtons[0][0].getVisibility());
        assertEquals(0, g.solvedFlags[0]);

        // Matching after a mistake hides both cells and records flag 2, not 1.
        g.answerButtons[1][right].performClick();
        assertTrue(shadowOf(g.winSound).getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(View.INVISIBLE, g.answerButtons[0][0].getVisibility());
        assertEquals(View.INVISIBLE, g.answerButtons[1][right].getVisibility());
        assertEquals(2, g.solvedFlags[0]);

        int r1 = resultFor(g, 1);
        // Starting from the result row switches the arrow to point up. The later left tap
        // completes a clean match with flag 1, and pair 2, which was never touched, stays at 0.
        g.answerButtons[1][r1].performClick();
        assertEquals(g.arrowUpDrawable, shadowOf(g.okImage.getBackground()).getCreatedFromResId());
        g.answerButtons[0][1].performClick();
        assertEquals(View.INVISIBLE, g.answerButtons[0][1].getVisibility());
        assertEquals(1, g.solvedFlags[1]);
        assertEquals(0, g.solvedFlags[2]);
    }

    @Test
    public void completedRoundLoadsNextSavesAndResumes() {
        SayilariEslestir g = openGame();
        assertEquals("1", g.levelText.getText().toString());
        // After nine matches the level shows 2 and all eighteen cells are visible again for the
        // new round.
        matchRound(g);
        assertEquals("2", g.levelText.getText().toString());
        for (int i = 0; i < 9; i++) {
            assertEquals(View.VISIBLE, g.answerButtons[0][i].getVisibility());
            assertEquals(View.VISIBLE, g.answerButtons[1][i].getVisibility());
        }
        assertEquals("1-1-10", saved(g, g.progressKeyPrefix, g.progressKeyField));
        // Nine clean matches saved as 1, followed by a 0 that starts the next round's entries.
        assertTrue(saved(g, g.stateKeyPrefix, g.stateKeyField).startsWith("1-1-1-1-1-1-1-1-1-0-"));

        // Reopening resumes at level 2 with the same products. The result row holds the same
        // values in any order, which is checked by comparing the two sorted copies.
        SayilariEslestir again = startGame();
        assertEquals("2", again.levelText.getText().toString());
        assertArrayEquals(g.leftValues, again.leftValues);
        int[] sorted = again.rightValues.clone(), products = again.leftValues.clone();
        Arrays.sort(sorted);
        Arrays.sort(products);
        assertArrayEquals(products, sorted);
    }

    @Test
    public void timeoutMarksUnsolvedPairsAndLoadsNextRound() {
        SayilariEslestir g = openGame();
        int r = resultFor(g, 4);
        g.answerButtons[0][4].performClick();
        // Only pair 4 is solved before the timer runs out.
        g.answerButtons[1][r].performClick();
        CountingText ticks = new CountingText(g);
        // The timer view is swapped after the countdown has started, so only updates made from now
        // on are counted.
        g.timerText = ticks;
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, ticks.sets); // one countdown runs, not two
        // Idling past the time limit ends the round. The unsolved pairs are saved as 3, pair 4 as
        // 1, and the level moves on to 2 with pair 4 shown again.
        ShadowLooper.idleMainLooper(g.timeLimit + 1, TimeUnit.SECONDS);
        assertEquals("2", g.levelText.getText().toString());
        assertEquals(View.VISIBLE, g.answerButtons[0][4].getVisibility());
        assertEquals("1-1-10", saved(g, g.progressKeyPrefix, g.progressKeyField));
        assertTrue(saved(g, g.stateKeyPrefix, g.stateKeyField).startsWith("3-3-3-3-1-3-3-3-3-0-"));
    }

    @Test
    public void elevenRoundsCongratulateThenReopenOffersStartOver() {
        SayilariEslestir g = openGame();
        // Eleven full rounds finish the difficulty and show the congratulation dialog.
        for (int round = 0; round < 11; round++) matchRound(g);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        // Its "yes" button opens the score table for difficulty 3, and its main-menu button
        // returns to MainActivity.
        done.findViewById(R.id.dia_btn_evet_tebrikler_genel).performClick();
        Intent score = next(g);
        assertEquals(PuanCetveli.class.getName(), score.getComponent().getClassName());
        assertEquals(3, score.getIntExtra("pct_deger", -1));
        done.findViewById(R.id.dia_btn_ana_menu_tebrikler_genel).performClick();
        assertEquals(MainActivity.class.getName(), next(g).getComponent().getClassName());

        // Reopening a finished difficulty shows a second dialog that asks whether to start over,
        // with the game layout hidden until it is answered.
        SayilariEslestir again = startGame();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask != done && ask.isShowing());
        assertEquals(View.INVISIBLE, again.gameLayout.getVisibility());
        // "No" goes back to the matching menu.
        ask.findViewById(R.id.dia_btn_hayir_acilis_uyari).performClick();
        assertEquals(SayilariEslestirAraGecis.class.getName(), next(again).getComponent().getClassName());

        // "Yes" restores the layout, resets the level to 1 and zeroes the saved progress and
        // states. The clean match that follows records flag 1 again.
        ask.findViewById(R.id.dia_btn_evet_acilis_uyari).performClick();
        assertFalse(ask.isShowing());
        assertEquals(View.VISIBLE, again.gameLayout.getVisibility());
        assertEquals("1", again.levelText.getText().toString());
        assertEquals("0-1-10", saved(again, again.progressKeyPrefix, again.progressKeyField));
        assertTrue(saved(again, again.stateKeyPrefix, again.stateKeyField).startsWith("0-0-0-0-0-0-0-0-0-0-"));
        int r = resultFor(again, 0);
        again.answerButtons[0][0].performClick();
        again.answerButtons[1][r].performClick();
        assertEquals(1, again.solvedFlags[0]);
    }
}

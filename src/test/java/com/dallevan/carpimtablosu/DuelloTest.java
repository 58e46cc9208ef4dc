/*
 * Robolectric tests of the two-player duel screen Duello and its menu DuelloAraGecis, driven only
 * through button clicks, the main looper clock and shared preferences. setUp starts MainActivity
 * first, so the ranges and question counts exist before any duel opens. Each test opens a duel
 * with a difficulty from 7 to 9 through duel, finds the right answer from the screen with
 * rightChoice, and taps the lower (Alt) or upper (Ust) side's buttons. ShadowLooper then moves the
 * clock so the one-second next-question delay and the countdown run, and preferences are read
 * directly to check what is saved or cleared.
 */
package com.dallevan.carpimtablosu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DuelloTest {
    /** Clear-task acts only together with new-task. */
    static final int NEW_CLEAR_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    @Before
    public void setUp() {
        // Every MediaPlayer data source gets a 100 ms duration and no preparation delay, so the
        // win and loss sounds can start without real media; tests later read isPlaying.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // The main menu writes the ranges and question counts every game reads.
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    /**
     * setup runs the whole start of the activity, so the first question and its countdown are
     * already running when the duel is returned.
     */
    private static ActivityController<Duello> duel(int level) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Duello.class).putExtra("durum_derecesi", level);
        return Robolectric.buildActivity(Duello.class, i).setup();
    }

    private static int parse(CharSequence s) {
        return Integer.parseInt(s.toString());
    }

    /** Index of the choice that completes the shown operation, read from the screen only. */
    private static int rightChoice(Button[] info, Button[] choices) {
        for (int i = 0; i < choices.length; i++) {
            String t = choices[i].getText().toString();
            String a = info[0].getText().toString(), b = info[1].getText().toString(), c = info[2].getText().toString();
            boolean ok;
            if (t.contains("x")) {
                // The split expects the spaces around "x" as the choice buttons show them.
                String[] p = t.split(" x ");
                ok = parse(p[0]) * parse(p[1]) == parse(c);
            } else if (c.equals("?")) {
                ok = parse(t) == parse(a) * parse(b);
            } else if (a.equals("?")) {
                ok = parse(t) * parse(b) == parse(c);
            } else {
                ok = parse(a) * parse(t) == parse(c);
            }
            if (ok) {
                return i;
            }
        }
        // Reaching here means no shown choice completes the operation.
        throw new AssertionError("no right choice shown");
    }

    private static int background(Button b) {
        // Backgrounds are compared by the drawable resource they were inflated from, so the tests
        // can match the red, green and purple resources.
        return shadowOf(b.getBackground()).getCreatedFromResId();
    }

    @Test
    public void wrongTapOnOneSideAndRightTapOnTheOther() {
        Duello d = duel(7).get();
        assertEquals("1", d.txtLevelSayAlt.getText().toString());
        assertEquals("?", d.btnIslemBilgiAlt[2].getText().toString());
        for (int i = 0; i < 4; i++) {
            assertEquals(d.btnCevapAlt[i].getText(), d.btnCevapUst[i].getText().toString());
        }
        for (int i = 0; i < 3; i++) {
            assertEquals(d.btnIslemBilgiAlt[i].getText().toString(), d.btnIslemBilgiUst[i].getText().toString());
        }
        int right = rightChoice(d.btnIslemBilgiUst, d.btnCevapUst);
        // With four choices, right + 1 mod 4 always names a different button.
        int wrong = (right + 1) % 4;

        d.btnCevapAlt[wrong].performClick();
        assertEquals("0", d.txtPuanAlt.getText().toString());
        assertEquals(R.drawable.ax9_round_normal_kirmizi, background(d.btnCevapAlt[wrong]));
        assertTrue(d.kaybettinSes.isPlaying());
        // Not below 0
        d.btnCevapAlt[(right + 2) % 4].performClick();
        assertEquals("0", d.txtPuanAlt.getText().toString());

        d.btnCevapUst[right].performClick();
        assertEquals("1", d.txtPuanUst.getText().toString());
        assertEquals(R.drawable.ax9_round_yesil2, background(d.btnCevapUst[right]));
        assertNotEquals("?", d.btnIslemBilgiUst[2].getText().toString());
        // The answer is closed for both sides until the next question.
        d.btnCevapAlt[right].performClick();
        assertEquals(R.drawable.a5_round_islem_butonlar_koyu_mor, background(d.btnCevapAlt[right]));

        // One second lets the posted next-question runnable run and show level 2 on both sides.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("2", d.txtLevelSayAlt.getText().toString());
        assertEquals("2", d.txtLevelSayUst.getText().toString());
        assertEquals("?", d.btnIslemBilgiUst[2].getText().toString());
        assertEquals(R.drawable.a5_round_islem_butonlar_koyu_mor, background(d.btnCevapUst[right]));
        assertEquals("0", d.txtPuanAlt.getText().toString());
        assertEquals("1", d.txtPuanUst.getText().toString());
    }

    @Test
    public void timerCountsDownOnBothSidesAndTimeoutMovesOn() {
        Duello d = duel(7).get();
        // After five seconds both sides must show the same count, already below 45.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        String shown = d.txtSaniyeSayacAlt.getText().toString();
        assertTrue(parse(shown) < 45);
        assertEquals(shown, d.txtSaniyeSayacUst.getText().toString());
        // The further 45 seconds pass the time limit at level 7, and the timeout moves the duel on
        // to level 2.
        ShadowLooper.idleMainLooper(45, TimeUnit.SECONDS);
        assertEquals("2", d.txtLevelSayUst.getText().toString());
    }

    @Test
    public void openingRunsOneCountdown() {
        Duello d = duel(7).get();
        // The lower countdown text is swapped for one that counts its setText calls; three seconds
        // giving exactly three sets means only one countdown writes to it.
        CountingText ticks = new CountingText(d);
        d.txtSaniyeSayacAlt = ticks;
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(3, ticks.sets);
    }

    @Test
    public void rightTapInTheLastSecondLeadsToExactlyOneNextQuestion() {
        Duello d = duel(7).get();
        // The clock moves one second at a time until the countdown shows its last second.
        while (!d.txtSaniyeSayacAlt.getText().toString().equals("1")) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        d.btnCevapAlt[rightChoice(d.btnIslemBilgiAlt, d.btnCevapAlt)].performClick();
        // Two seconds cover both the one-second answer delay and the running out of the old timer;
        // level 2 rather than 3 shows the timeout did not skip a question.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("2", d.txtLevelSayAlt.getText().toString());
    }

    @Test
    public void rightAnswerMovesOnWithTheTimerOff() {
        // The time limit is switched off in preferences before the duel opens.
        prefs("saniyeDurumDosyaAdi").edit().putBoolean("saniyeDurumAlanAdi", false).commit();
        Duello d = duel(8).get();
        d.btnCevapAlt[rightChoice(d.btnIslemBilgiAlt, d.btnCevapAlt)].performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("2", d.txtLevelSayAlt.getText().toString());
    }

    @Test
    public void reopenedDuelResumes() {
        ActivityController<Duello> c = duel(8);
        Duello d = c.get();
        // One wrong upper tap, then three right lower answers each followed by the one-second
        // delay.
        d.btnCevapUst[(rightChoice(d.btnIslemBilgiUst, d.btnCevapUst) + 1) % 4].performClick();
        for (int q = 0; q < 3; q++) {
            d.btnCevapAlt[rightChoice(d.btnIslemBilgiAlt, d.btnCevapAlt)].performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        String shown = d.btnIslemBilgiAlt[0].getText() + "x" + d.btnIslemBilgiAlt[1].getText();
        // Running the duel through pause, stop and destroy lets it keep its state, which the next
        // duel(8) reads back.
        c.pause().stop().destroy();

        Duello again = duel(8).get();
        // The fourth question, still unanswered, comes back.
        assertEquals("4", again.txtLevelSayAlt.getText().toString());
        assertEquals(shown, again.btnIslemBilgiAlt[0].getText() + "x" + again.btnIslemBilgiAlt[1].getText());
        assertEquals("1", again.txtPuanAlt.getText().toString());
        assertEquals("0", again.txtPuanUst.getText().toString());
    }

    @Test
    public void endDialogAfterFiveLevels() {
        Duello d = duel(9).get();
        // A hundred right answers, each with its one-second delay, are enough to bring the duel at
        // difficulty 9 to its end dialog.
        for (int q = 0; q < 100; q++) {
            d.btnCevapAlt[rightChoice(d.btnIslemBilgiAlt, d.btnCevapAlt)].performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        Dialog dia = ShadowDialog.getLatestDialog();
        assertTrue(dia.isShowing());
        // A later start begins a new duel.
        assertEquals("", prefs("msf_alanlari_tut_9").getString("alanlari_tut", ""));

        dia.findViewById(R.id.dia_btn_tekrar_oyna_tebrikler_duello).performClick();
        Intent again = shadowOf(d).getNextStartedActivity();
        assertEquals(Duello.class.getName(), again.getComponent().getClassName());
        assertEquals(9, again.getIntExtra("durum_derecesi", 7));
        // Masking with both flags checks that new-task and clear-task are both set, whatever other
        // flags the intent has.
        assertEquals(NEW_CLEAR_TASK, again.getFlags() & NEW_CLEAR_TASK);
        dia.findViewById(R.id.dia_btn_ana_menu_tebrikler_duello).performClick();
        Intent home = shadowOf(d).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(NEW_CLEAR_TASK, home.getFlags() & NEW_CLEAR_TASK);
    }

    @Test
    public void menuOpensTheDuelAtTheChosenDifficulty() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_duello_ara_gecis).performClick();
        Intent menuIntent = shadowOf(main).getNextStartedActivity();
        DuelloAraGecis menu = Robolectric.buildActivity(DuelloAraGecis.class, menuIntent).setup().get();
        // The three difficulty buttons, in this order, must start the duel with 7, 8 and 9.
        int[] ids = {R.id.btn_duello_AraGecis_Kolay_id, R.id.btn_duello_AraGecis_Normal_id, R.id.btn_duello_AraGecis_Zor_id};
        for (int i = 0; i < 3; i++) {
            // Each round opens the play dialog again and takes the newest one.
            menu.findViewById(R.id.btn_duello_AraGecis_oyna_id).performClick();
            Dialog dia = ShadowDialog.getLatestDialog();
            dia.findViewById(ids[i]).performClick();
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(Duello.class.getName(), started.getComponent().getClassName());
            assertEquals(7 + i, started.getIntExtra("durum_derecesi", -1));
        }
        Dialog dia = ShadowDialog.getLatestDialog();
        // The back button of the play dialog only closes it.
        dia.findViewById(R.id.dia_duello_imgbtn_oyna_geri_ayarlar).performClick();
        assertFalse(dia.isShowing());
    }

    @Test
    public void resetAsksThenClearsLevelsSevenToNine() {
        // The four preference files kept per level are filled with a marker entry for levels 7, 8
        // and 9.
        String[] files = {"msf_alanlari_tut_", "msf_str_dizi_carpimlar_r_indisleri_tut_",
                "msf_dosya_str_duello_puanlari_tut_alt_", "msf_dosya_str_duello_puanlari_tut_ust_"};
        for (int level = 7; level < 10; level++) {
            for (String f : files) {
                prefs(f + level).edit().putString("k", "v").commit();
            }
        }
        DuelloAraGecis menu = Robolectric.buildActivity(DuelloAraGecis.class).setup().get();
        menu.findViewById(R.id.btn_duello_AraGecis_sifirla_id).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // "No" closes the question and leaves the marker in place.
        ask.findViewById(R.id.dia_btn_duello_aragecis_hayir).performClick();
        assertFalse(ask.isShowing());
        assertEquals("v", prefs("msf_alanlari_tut_8").getString("k", ""));

        menu.findViewById(R.id.btn_duello_AraGecis_sifirla_id).performClick();
        // "Yes" must empty all twelve files.
        ShadowDialog.getLatestDialog().findViewById(R.id.dia_btn_duello_aragecis_evet).performClick();
        for (int level = 7; level < 10; level++) {
            for (String f : files) {
                assertTrue(prefs(f + level).getAll().isEmpty());
            }
        }
    }
}

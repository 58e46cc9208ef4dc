/*
 * Drives the Karisik quiz screen under Robolectric. Each test builds the screen after the launcher
 * has written its level table, then tells the right answer button from the wrong ones and taps it.
 * It advances the main looper to fire the screen's delays and countdown, then checks the screen's
 * public fields, button backgrounds and the progress strings it keeps in SharedPreferences. The
 * helpers read the question from Int_islem_sayilari, whose slot 2 holds the product of slots 0 and
 * 1 (assertFactorsIn checks this). The tests cover one answer, a full five-round cycle with its
 * summary dialog, resuming after the screen is destroyed, and the end of the last range.
 */
package com.dallevan.carpimtablosu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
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
public class KarisikTest {

    @Before
    public void setUp() {
        // Gives every sound source a 100 ms clip with no preparation delay, so the screen's
        // players can be prepared and started without real media.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // The launcher writes the level table Karisik reads (level 6: 1..10, 20 a round).
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Opens a preference file of the test application in private mode (0), where the screens keep
     * their state.
     */
    private static SharedPreferences prefs(String file) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, 0);
    }

    /**
     * An absent key reads as an empty string, which the final test relies on to see that progress
     * was cleared.
     */
    private static String stored(String file, String key) {
        return prefs(file).getString(key, "");
    }

    /**
     * Decides by the button text. When Int_karsilastir_yol is at most 2, the text is one number
     * compared with that slot of Int_islem_sayilari. Otherwise the text is "a x b" and its product
     * is compared with slot 2; for example, with slots {3, 4, 12} and Int_karsilastir_yol 3, "2 x
     * 6" counts as right.
     */
    private static boolean isRight(Karisik k, int i) {
        String text = k.Btn_sonuc_uret[i].getText().toString();
        if (k.Int_karsilastir_yol <= 2) {
            return Integer.parseInt(text) == k.Int_islem_sayilari[k.Int_karsilastir_yol];
        }
        String[] ab = text.split(" x ");
        return Integer.parseInt(ab[0]) * Integer.parseInt(ab[1]) == k.Int_islem_sayilari[2];
    }

    /**
     * Returns the first of the four answer buttons that is right or wrong, as asked.
     */
    private static Button choice(Karisik k, boolean right) {
        for (int i = 0; i < 4; i++) {
            if (isRight(k, i) == right) {
                return k.Btn_sonuc_uret[i];
            }
        }
        // fail throws, so the return below only satisfies the compiler.
        fail("no " + (right ? "right" : "wrong") + " choice among four");
        return null;
    }

    /**
     * Both factors must lie in min..max inclusive, and slot 2 must be their product.
     */
    private static void assertFactorsIn(Karisik k, int min, int max) {
        for (int j = 0; j < 2; j++) {
            int v = k.Int_islem_sayilari[j];
            assertTrue(v + " in " + min + ".." + max, v >= min && v <= max);
        }
        assertEquals(k.Int_islem_sayilari[0] * k.Int_islem_sayilari[1], k.Int_islem_sayilari[2]);
    }

    /**
     * The resource id the view's background was inflated from, read through Robolectric's drawable
     * shadow.
     */
    private static int drawable(android.view.View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Runs the main-looper tasks due within the given seconds, which fires the screen's delayed
     * steps and countdown ticks.
     */
    private static void idle(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    @Test
    public void wrongThenRightTapStoresStatusTwoAndMovesOn() {
        Karisik k = Robolectric.buildActivity(Karisik.class).setup().get();
        assertFactorsIn(k, 1, 10);
        assertEquals("?", k.Btn_islem[2].getText().toString());
        assertEquals("1", k.txt_level_say.getText().toString());
        // Puts a CountingText in place of txt_saniye_sayac and reads its sets after one idle
        // second.
        CountingText ticks = new CountingText(k);
        k.txt_saniye_sayac = ticks;
        idle(1);
        assertEquals(1, ticks.sets); // one countdown runs, not two

        // A wrong tap plays Ms_kaybettin and gives that button ax9_round_normal_kirmizi, yet the
        // question stays open for another tap.
        Button wrong = choice(k, false);
        wrong.performClick();
        assertTrue(k.Ms_kaybettin.isPlaying());
        assertEquals(R.drawable.ax9_round_normal_kirmizi, drawable(wrong));

        // The right tap plays Ms_kazandin, reveals the product in Btn_islem[2], and gives both
        // that view and the tapped button ax9_round_yesil2.
        Button right = choice(k, true);
        right.performClick();
        assertTrue(k.Ms_kazandin.isPlaying());
        assertEquals(String.valueOf(k.Int_islem_sayilari[2]), k.Btn_islem[2].getText().toString());
        assertEquals(R.drawable.ax9_round_yesil2, drawable(right));
        assertEquals(R.drawable.ax9_round_yesil2, drawable(k.Btn_islem[2]));
        // After one answered question, the first two fields of the progress string (both counting
        // from 0) read 0 and 1, the third field is 2 and the range is 1-10. The status list starts
        // with 2 for a question answered right only after a wrong tap.
        assertEquals("0-1-2-1-10", stored("msf_alanlari_tut_6", "alanlari_tut"));
        assertTrue(stored("msf_str_dizi_carpimlar_r_indisleri_durum_tut_6", "r_indisleri_durum_tut").startsWith("2-0-"));

        // One more second moves on: the level text becomes 2, the tapped button gets its plain
        // background back and the product is hidden again.
        idle(1);
        assertEquals("2", k.txt_level_say.getText().toString());
        assertEquals(R.drawable.a21_ana_main_ayarlar_round_geri_arka_plan_light_siyah, drawable(right));
        assertEquals("?", k.Btn_islem[2].getText().toString());
    }

    @Test
    public void fifthRoundShowsCountsAndYesGoesOnWithElevenToTwenty() {
        Karisik k = Robolectric.buildActivity(Karisik.class).setup().get();
        // Plays 100 questions, five rounds of 20. When n % 10 is 0 the question times out, with a
        // wrong tap first when n % 20 is 10. When n % 10 is 1 it taps wrong, then right. Every
        // other question is right at once. That gives 5 blank, 5 + 10 = 15 wrong and 80 right.
        for (int n = 0; n < 100; n++) {
            assertFactorsIn(k, 1, 10);
            if (n < 20) {
                assertEquals("?", k.Btn_islem[2].getText().toString());
            }
            if (n % 10 == 0) {
                // The timeout (45 s + 2) moves on: blank, or wrong after a wrong tap.
                if (n % 20 == 10) {
                    choice(k, false).performClick();
                }
                idle(50);
                continue;
            }
            if (n % 10 == 1) {
                choice(k, false).performClick();
            }
            choice(k, true).performClick();
            idle(1);
        }
        // After question 100, the summary dialog counts 80, 15 and 5, and 80 right of 100 shows as
        // %80.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("Doğru: 80", text(d, R.id.dia_txt_ara_sonuc_dogru));
        assertEquals("Yanlış: 15", text(d, R.id.dia_txt_ara_sonuc_yanlis));
        assertEquals("Boş: 5", text(d, R.id.dia_txt_ara_sonuc_bos));
        assertEquals("Başarı %80", text(d, R.id.dia_txt_ara_sonuc_basari));
        // The first two fields are back at 0, the third field has reached 101, and the range has
        // already moved to 11-20.
        assertEquals("0-0-101-11-20", stored("msf_alanlari_tut_6", "alanlari_tut"));
        // No countdown runs on behind the dialog.
        idle(60);
        assertEquals("0-0-101-11-20", stored("msf_alanlari_tut_6", "alanlari_tut"));

        // The no button starts the launcher. The yes button, clicked afterwards on the same
        // dialog, closes it and restarts at Int_sira 0 with factors from 11 to 20, which still
        // hold after another answer.
        d.findViewById(R.id.dia_btn_hayir_ara_sonuc).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(k).getNextStartedActivity().getComponent().getClassName());

        d.findViewById(R.id.dia_btn_evet_ara_sonuc).performClick();
        assertFalse(d.isShowing());
        assertEquals(0, k.Int_sira);
        assertFactorsIn(k, 11, 20);
        assertEquals("?", k.Btn_islem[2].getText().toString());
        choice(k, true).performClick();
        idle(1);
        assertFactorsIn(k, 11, 20);
    }

    @Test
    public void reopenedGameResumesAtTheNextQuestion() {
        ActivityController<Karisik> c = Robolectric.buildActivity(Karisik.class).setup();
        Karisik k = c.get();
        choice(k, true).performClick();
        idle(1);
        String next = k.Int_islem_sayilari[0] + ":" + k.Int_islem_sayilari[1] + ":" + k.Int_islem_sayilari[2];
        // Progress must survive destroying the screen: the new screen shows level 2, the exact
        // question that was next, and 1 in Int_tum_islemler_islem_sayisi_durum[0].
        c.pause().stop().destroy();

        Karisik r = Robolectric.buildActivity(Karisik.class).setup().get();
        assertEquals("2", r.txt_level_say.getText().toString());
        assertEquals(next, r.Int_islem_sayilari[0] + ":" + r.Int_islem_sayilari[1] + ":" + r.Int_islem_sayilari[2]);
        assertEquals(1, r.Int_tum_islemler_islem_sayisi_durum[0]);
    }

    @Test
    public void pastFourHundredNinetyTheFinalDialogResetsTheGame() {
        ActivityController<Karisik> c = Robolectric.buildActivity(Karisik.class).setup();
        // The first screen is closed before the preset is written, so anything it saves while
        // closing lands before the preset.
        c.pause().stop().destroy();
        // The last question of the fifth round of 481..490.
        prefs("msf_alanlari_tut_6").edit().putString("alanlari_tut", "4-19-100-481-490").commit();

        Karisik k = Robolectric.buildActivity(Karisik.class).setup().get();
        // The preset puts the game on its last question, with factors 481..490; answering it right
        // ends the whole game.
        assertFactorsIn(k, 481, 490);
        choice(k, true).performClick();
        idle(1);

        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The final dialog hides its continue button, and by then the progress and index strings
        // are already empty.
        assertEquals(View.GONE, d.findViewById(R.id.dia_btn_evet_tebrikler_genel).getVisibility());
        assertEquals("", stored("msf_alanlari_tut_6", "alanlari_tut"));
        assertEquals("", stored("msf_str_dizi_carpimlar_r_indisleri_tut_6", "r_indisleri_tut"));
        d.findViewById(R.id.dia_btn_ana_menu_tebrikler_genel).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(k).getNextStartedActivity().getComponent().getClassName());

        // With those strings empty, a new screen starts over at level 1 with factors 1..10.
        Karisik again = Robolectric.buildActivity(Karisik.class).setup().get();
        assertFactorsIn(again, 1, 10);
        assertEquals("1", again.txt_level_say.getText().toString());
    }
}

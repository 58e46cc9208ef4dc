/*
 * Exercises the launcher MainActivity under Robolectric. It covers the five menu buttons and the
 * screens they start, and the settings dialog, whose sound and seconds choices are saved through
 * the activity's SettingsStore and then read by four game screens. It also covers the share, rate
 * and privacy links, the reset of stored progress on first launch, the back key, and the ad
 * counter that a menu screen advances as it finishes. Each test starts from the fresh launcher
 * built in setUp, clicks views by id, and inspects either the next started intent or the stored
 * preferences.
 */
package com.dallevan.carpimtablosu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.velbedex.listeners.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;
    private SettingsStore store;

    @Before
    public void setUp() {
        // Every sound source gets a 100 ms clip with no preparation delay, so the launcher's and
        // games' players can start.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The launcher's own store, so reads and writes here hit the same preference files the
        // screens use.
        store = main.storage;
    }

    /**
     * Taps the settings button and returns the dialog Robolectric saw shown last, which is the one
     * just opened.
     */
    private Dialog openSettings() {
        main.findViewById(R.id.btn_img_ayarlar).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Each click of an arrow moves the seconds by one, so times gives the step count.
     */
    private static void click(Dialog d, int id, int times) {
        for (int i = 0; i < times; i++) d.findViewById(id).performClick();
    }

    /**
     * Takes the next intent the launcher started and returns its target class. Each call consumes
     * one intent, so successive calls see successive starts; if nothing was started, this throws a
     * NullPointerException.
     */
    private String nextStarted() {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherShowsFiveMenuButtonsAndSettingsButton() {
        // Ids and labels are paired by index, so each button must be shown with exactly the label
        // at its position.
        int[] ids = {R.id.btn_velbedex_tablosu, R.id.btn_pisagor_tablosu, R.id.btn_test_ara_gecis,
                R.id.btn_s_eslestir_ara_gecis, R.id.btn_duello_ara_gecis};
        String[] words = {"Çarpım Tablosu", "Pisagor Tablosu", "Test", "Sayıları Eşleştir", "Düello"};
        for (int i = 0; i < ids.length; i++) {
            TextView b = main.findViewById(ids[i]);
            assertTrue(b.isShown());
            assertEquals(words[i], b.getText().toString());
        }
        assertTrue(main.findViewById(R.id.btn_img_ayarlar).isShown());
    }

    @Test
    public void eachMenuButtonOpensItsScreen() {
        Class<?>[] screens = {VelbedexTablosuTestEt.class, PisagorTablosu.class, TestAraGecis.class,
                SayilariEslestirAraGecis.class, DuelloAraGecis.class};
        for (int i = 0; i < screens.length; i++) {
            // Btn_ana holds the menu buttons in the same order as screens, and each nextStarted
            // call consumes one intent, so every step sees only its own start.
            main.Btn_ana[i].performClick();
            assertEquals(screens[i].getName(), nextStarted());
        }
    }

    @Test
    public void settingsChangeIsStoredShownAgainAndReadByGames() {
        Dialog d = openSettings();
        // The default is 45 seconds; two ups and one down leave 46, and the sound toggle switches
        // its background to a21_ana_main_ayarlar_ses_kapali.
        assertEquals("45", ((TextView) d.findViewById(R.id.dia_main_ayarlar_txt_saniye)).getText().toString());
        click(d, R.id.dia_main_ayarlar_btn_img_ok_yukari, 2);
        click(d, R.id.dia_main_ayarlar_btn_img_ok_asagi, 1);
        click(d, R.id.dia_main_img_ac_kapa_ses, 1);
        assertEquals(R.drawable.a21_ana_main_ayarlar_ses_kapali,
                shadowOf(d.findViewById(R.id.dia_main_img_ac_kapa_ses).getBackground()).getCreatedFromResId());
        // Closing with the corner button hides the dialog, and by then both choices are in the
        // store.
        click(d, R.id.dia_imgbtn_main_geri_ayarlar_carpi, 1);
        assertFalse(d.isShowing());
        assertFalse(store.getBooleanPref("sesDurumDosyaAdi", "sesDurumAlanAdi"));
        assertEquals("46", store.getStringPref("saniyeDurumDosyaAdi", "saniyeDegerAlanAdi"));

        // A second launcher shows the stored values in a new dialog. Tapping the seconds text
        // there turns the timer off, which the games below read as false.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.findViewById(R.id.btn_img_ayarlar).performClick();
        Dialog d2 = ShadowDialog.getLatestDialog();
        assertEquals("46", ((TextView) d2.findViewById(R.id.dia_main_ayarlar_txt_saniye)).getText().toString());
        assertEquals(R.drawable.a21_ana_main_ayarlar_ses_kapali,
                shadowOf(d2.findViewById(R.id.dia_main_img_ac_kapa_ses).getBackground()).getCreatedFromResId());
        click(d2, R.id.dia_main_ayarlar_txt_saniye, 1);

        // Each game gets its level through the durum_derecesi extra and must read sound off, timer
        // off and 46 seconds into its own fields.
        com.dallevan.carpimtablosu.Test test = start(com.dallevan.carpimtablosu.Test.class, 0);
        assertEquals("Test", "false false 46", test.soundEnabled + " " + test.timerEnabled + " " + test.timerSeconds);
        Karisik k = start(Karisik.class, 6);
        assertEquals("Karisik", "false false 46", k.Bl_mus_durum + " " + k.Bl_saniye_kontrol + " " + k.Int_saniye_degeri);
        Duello du = start(Duello.class, 7);
        assertEquals("Duello", "false false 46", du.sesDurum + " " + du.saniyeDurum + " " + du.saniyeDeger);
        SayilariEslestir s = start(SayilariEslestir.class, 3);
        assertEquals("SayilariEslestir", "false false 46", s.soundEnabled + " " + s.timerEnabled + " " + s.timeLimit);
    }

    /**
     * Builds a screen with the level extra set, the way the menus start them.
     */
    private static <T extends Activity> T start(Class<T> type, int level) {
        Intent intent = new Intent().putExtra("durum_derecesi", level);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void secondsStayWithin3And60() {
        // 59 plus two ups stops at 60, and 4 minus two downs stops at 3; the clamped value is both
        // shown and stored.
        store.putStringPref("saniyeDurumDosyaAdi", "saniyeDegerAlanAdi", "59");
        Dialog d = openSettings();
        click(d, R.id.dia_main_ayarlar_btn_img_ok_yukari, 2);
        assertEquals("60", ((TextView) d.findViewById(R.id.dia_main_ayarlar_txt_saniye)).getText().toString());
        assertEquals("60", store.getStringPref("saniyeDurumDosyaAdi", "saniyeDegerAlanAdi"));

        store.putStringPref("saniyeDurumDosyaAdi", "saniyeDegerAlanAdi", "4");
        d = openSettings();
        click(d, R.id.dia_main_ayarlar_btn_img_ok_asagi, 2);
        assertEquals("3", ((TextView) d.findViewById(R.id.dia_main_ayarlar_txt_saniye)).getText().toString());
        assertEquals("3", store.getStringPref("saniyeDurumDosyaAdi", "saniyeDegerAlanAdi"));
    }

    @Test
    public void secondsTextSwitchesTimerOffAndOn() {
        Dialog d = openSettings();
        TextView seconds = d.findViewById(R.id.dia_main_ayarlar_txt_saniye);
        View down = d.findViewById(R.id.dia_main_ayarlar_btn_img_ok_asagi);
        View up = d.findViewById(R.id.dia_main_ayarlar_btn_img_ok_yukari);
        // The first tap hides both arrows, empties the text and stores the timer as off. The
        // second tap brings the arrows back with 45 and stores the timer as on.
        seconds.performClick();
        assertEquals(View.GONE, down.getVisibility());
        assertEquals(View.GONE, up.getVisibility());
        assertEquals("", seconds.getText().toString());
        assertFalse(store.getBooleanPref("saniyeDurumDosyaAdi", "saniyeDurumAlanAdi"));
        seconds.performClick();
        assertEquals(View.VISIBLE, down.getVisibility());
        assertEquals(View.VISIBLE, up.getVisibility());
        assertEquals("45", seconds.getText().toString());
        assertTrue(store.getBooleanPref("saniyeDurumDosyaAdi", "saniyeDurumAlanAdi"));
    }

    @Test
    public void shareRatePrivacyAndLinks() {
        Dialog d = openSettings();
        // Share opens a chooser wrapping an ACTION_SEND intent; rate opens a store link ending in
        // this package's id.
        click(d, R.id.dia_main_ayarlar_btn_paylas, 1);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        click(d, R.id.dia_main_ayarlar_btn_begen, 1);
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("?id=com.dallevan.carpimtablosu"));

        // The privacy text swaps the settings panel for the privacy panel. Its two links open the
        // stated policy pages, and its back view swaps the panels again.
        click(d, R.id.txt_privacy, 1);
        assertEquals(View.GONE, d.findViewById(R.id.ln_dia_ayarlar).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.ln_privacy).getVisibility());
        click(d, R.id.txt2_link_btn_gogle_playServs_id, 1);
        assertEquals("https://policies.google.com/privacy", shadowOf(main).getNextStartedActivity().getDataString());
        click(d, R.id.txt2_link_btn_admob_id, 1);
        assertEquals("https://support.google.com/admob/answer/6128543", shadowOf(main).getNextStartedActivity().getDataString());
        click(d, R.id.dia_back_privacy, 1);
        assertEquals(View.VISIBLE, d.findViewById(R.id.ln_dia_ayarlar).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.ln_privacy).getVisibility());
    }

    @Test
    public void firstLaunchClearsProgressAndWritesLevelTableSecondDoesNot() {
        // The level table's first entry, in "index-begin-end-count" form, is 0, 1, 10, 20.
        assertTrue(store.getStringPref("msf_str_hepsi_bas_bitis_kac_soru_olsun", "str_hepsi_bas_bitis_kac_soru_olsun").startsWith("0-1-10-20:"));
        // setUp was this storage's first launch: put progress behind it, as an older version left it.
        store.getSharedPreferences("str_dosya_ismi_say", 0).edit().clear().commit();
        String[] files = {"msf_alanlari_tut_0", "msf_str_dizi_carpimlar_r_indisleri_durum_tut_9"};
        for (String f : files) store.putStringPref(f, "k", "1-2");
        // That launch empties both progress files. The launch after it finds the marker set again
        // and leaves the newly written values alone.
        Robolectric.buildActivity(MainActivity.class).setup();
        for (String f : files) assertEquals(f, "", store.getStringPref(f, "k"));
        for (String f : files) store.putStringPref(f, "k", "1-2");
        Robolectric.buildActivity(MainActivity.class).setup();
        for (String f : files) assertEquals(f, "1-2", store.getStringPref(f, "k"));
    }

    @Test
    public void backSendsHome() {
        // Back starts the home screen with an ACTION_MAIN, CATEGORY_HOME intent instead of
        // finishing the launcher.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }

    /** A stand-in ad that counts its shows, put where a loaded interstitial would be. */
    static class CountingAd extends InterstitialAd {
        /**
         * How many times show was called on this ad.
         */
        int shows;

        @Override
        public void show(Activity activity) {
            shows++;
        }
    }

    @Test
    public void leavingAScreenAdvancesAdCounterAndShowsEveryOtherTime() {
        // Each pass builds a new DuelloAraGecis, runs its pending main-thread work, and then
        // replaces its ad with a CountingAd, so the count tells whether finishing showed an ad.
        int[] shows = new int[3];
        for (int i = 0; i < 3; i++) {
            DuelloAraGecis menu = Robolectric.buildActivity(DuelloAraGecis.class).setup().get();
            ShadowLooper.idleMainLooper();
            CountingAd ad = new CountingAd();
            menu.Reklamlar.mInterstitialAd = ad;
            // Back ends in finish() on Android; Robolectric's back shortcut skips the screen's override.
            menu.finish();
            shows[i] = ad.shows;
        }
        // The first and third finishes show the ad and the second does not; the counter in
        // msf_rekl_say_dosya_adi ends at 7.
        assertEquals("1 0 1", shows[0] + " " + shows[1] + " " + shows[2]);
        assertEquals("7", store.getStringPref("msf_rekl_say_dosya_adi", "msf_rekl_say_alan_adi"));
    }
}

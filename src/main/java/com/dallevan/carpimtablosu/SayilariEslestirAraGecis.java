/*
 * Menu screen before the matching game: three buttons each get a dialog listener with their index,
 * a banner and an interstitial ad are loaded, and startGame opens SayilariEslestir with a
 * difficulty value. Back goes to the main menu instead of returning through the stack.
 */
package com.dallevan.carpimtablosu;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;


import app.velbedex.listeners.AraGecisDialogListener;
import app.velbedex.listeners.SettingsStore;
import app.emoji.input.CompatHelper;

import com.google.android.gms.ads.AdView;

import base.GameBase;

public class SayilariEslestirAraGecis extends GameBase {

    public final CompatHelper helper = new CompatHelper(27, 0);
    public final SettingsStore prefs = new SettingsStore(this);

    public static final int initialValue = 0;

    /**
     * Same key prefixes the game uses for its saved progress, solved flags and question order.
     */
    public final String progressKeyPrefix = "msf_alanlari_tut_";
    public final String orderKeyPrefix = "msf_str_dizi_carpimlar_r_indisleri_tut_";
    public final String stateKeyPrefix = "msf_str_dizi_carpimlar_r_indisleri_durum_tut_";

    public Button[] menuButtons = new Button[3];
    public Button noButton;
    public Button yesButton;

    public ReklamIslemleri adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sayilari_eslestir_ara_gecis);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //region Buttons
        menuButtons = new Button[3];
        menuButtons[0] = (Button) findViewById(R.id.btn_S_Esl_AraGecis_oyna_id);
        menuButtons[1] = (Button) findViewById(R.id.btn_S_Esl_AraGecis_PuanCet_id);
        menuButtons[2] = (Button) findViewById(R.id.btn_S_Esl_AraGecis_sifirla_id);

        //endregion

        for (int i = 0; i < menuButtons.length; i++) {
            // The listener receives the button's index (0 play, 1 score, 2 reset, from the view
            // ids) and a fixed 0.
            menuButtons[i].setOnClickListener(new AraGecisDialogListener(this, i, 0));

        }

        //region reklam
        adManager = new ReklamIslemleri(this);

        adManager.reklam_banner_load((AdView) findViewById(R.id.adView_S_eslestir));
        adManager.reklam_back_geri_gecis_Load(R.string.reklamkimligiGecis);
        //endregion
    }

    @Override
    public void finish() {
        super.finish();
        if (adManager.dosya_oku_say_rekl_kontrol()) {
            adManager.reklam_genel_gecis_Goster();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent MenuSayfasi = new Intent(this, MainActivity.class);
            // The main menu is started as the root of a fresh task.
            MenuSayfasi.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Because super.onKeyDown is not called for the back key, this method does not finish
            // the activity itself.
            startActivity(MenuSayfasi);
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * The index is sent as "durum_derecesi", which the game reads as its difficulty and uses in
     * every preference key.
     */
    public static void startGame(SayilariEslestirAraGecis c, int idx) {

        Intent intent = new Intent(c, SayilariEslestir.class);
        intent.putExtra("durum_derecesi", idx);

        c.startActivity(intent);
    }
}

/*
 * Shows the menu screen between test rounds, with play, score and reset buttons that each get a
 * TestMenuClickListener carrying their index. openTest launches Test and passes the level as the
 * "durum_derecesi" extra, which Test reads as its round number. The preference prefixes here match
 * the ones Test uses, so this screen addresses the same saved progress. Banner and transition ads
 * are loaded on creation, and an interstitial may be shown on finish.
 */
package com.dallevan.carpimtablosu;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;


import com.google.android.gms.ads.AdView;

import base.GameBase;

import app.velbedex.listeners.TestMenuClickListener;
import app.velbedex.listeners.SettingsStore;

import app.emoji.input.CompatHelper;

public class TestAraGecis extends GameBase {
    public ReklamIslemleri adManager;
    public Button[] menuButtons;
    public Button noButton;
    public Button yesButton;
    public static final int initialMode = 0;
    public final SettingsStore prefsStore = new SettingsStore(this);
    public final String levelPrefix = "msf_alanlari_tut_";
    public final String indexesPrefix = "msf_str_dizi_carpimlar_r_indisleri_tut_";
    public final String statusPrefix = "msf_str_dizi_carpimlar_r_indisleri_durum_tut_";
    public final CompatHelper mathHelper = new CompatHelper(27, 0);

    public TestAraGecis() {
        menuButtons = new Button[3];
    }

    /**
     * Static so a listener holding the activity can start the test for a chosen level.
     */
    public static void openTest(TestAraGecis gecis, int level) {
        Intent intent = new Intent(gecis, Test.class);
        intent.putExtra("durum_derecesi", level);
        gecis.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_test_ara_gecis);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        menuButtons = new Button[3];
        menuButtons[0] = findViewById(R.id.btn_test_AraGecis_oyna_id);
        menuButtons[1] = findViewById(R.id.btn_test_AraGecis_PuanCet_id);
        menuButtons[2] = findViewById(R.id.btn_test_AraGecis_sifirla_id);

        for (int menuIndex = initialMode; menuIndex < menuButtons.length; menuIndex++) {
            // The listener tells the three buttons apart only by menuIndex, so the order of
            // menuButtons must stay play, score, reset.
            menuButtons[menuIndex].setOnClickListener(new TestMenuClickListener(this, menuIndex, 0));
        }

        adManager = new ReklamIslemleri(this);
        AdView adView = findViewById(R.id.adView_test_ara_gecis);
        adManager.reklam_banner_load(adView);
        adManager.reklam_back_geri_gecis_Load(R.string.reklamkimligiGecis);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // The back key opens MainActivity as the root of a new task, clearing the existing task so
        // back does not return to earlier screens.
        if (i == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(TestAraGecis.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return false;
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public final void finish() {
        super.finish();
        // An interstitial is shown after finishing only when adManager's check returns true.
        if (adManager.dosya_oku_say_rekl_kontrol()) {
            adManager.reklam_genel_gecis_Goster();
        }
    }

}

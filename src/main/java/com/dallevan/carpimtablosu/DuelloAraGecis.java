/*
 * Shows an intermediate screen before the duel, with a play button and a reset button. Clicks on
 * both buttons go to a shared listener that receives the button's index, 0 or 1. openDuello starts
 * the duel screen and passes the chosen setting as "durum_derecesi", which Duello reads to build
 * its preference names. The four key prefixes equal the ones Duello uses, so they refer to the
 * same stored run and scores. A banner ad and an interstitial ad are loaded on creation, and the
 * interstitial may be shown when the screen finishes.
 */
package com.dallevan.carpimtablosu;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Button;


import com.google.android.gms.ads.AdView;

import base.GameBase;

import app.emoji.input.CompatHelper;

import app.velbedex.listeners.SettingsStore;
import app.velbedex.listeners.DuelloAraGecisClickListener;

public class DuelloAraGecis extends GameBase {

    // Reklamlar
    public ReklamIslemleri Reklamlar;

    // Kullanılacak nesnelerin oluşturulması
    public final CompatHelper helper = new CompatHelper(27, 0);
    public final SettingsStore storage = new SettingsStore(this);

    public Button btnHayir, btnEvet;
    public Button[] aramaTuslari = new Button[2];

    public final String alanAnaKelime = "msf_alanlari_tut_";
    public final String cevapIndisAnaKelime = "msf_str_dizi_carpimlar_r_indisleri_tut_";
    public final String alanPuanAnaKelimeAlt = "msf_dosya_str_duello_puanlari_tut_alt_";
    public final String alanPuanAnaKelimeUst = "msf_dosya_str_duello_puanlari_tut_ust_";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duello_ara_gecis);

        // Ekran döndürülemez
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Güncellenecek tuşları tanımla
        aramaTuslari = new Button[2];
        aramaTuslari[0] = (Button) findViewById(R.id.btn_duello_AraGecis_oyna_id);
        aramaTuslari[1] = (Button) findViewById(R.id.btn_duello_AraGecis_sifirla_id);

        // Tuşların tıklama olaylarını işliyoruz ( for ile )
        for (int a = 0; a < aramaTuslari.length; a++) {
            // The listener is given this screen and the button's array index; index 0 is play and
            // index 1 is reset.
            aramaTuslari[a].setOnClickListener(new DuelloAraGecisClickListener(this, a, 0));
        }

        // Reklamlar
        Reklamlar = new ReklamIslemleri(this);
        Reklamlar.reklam_banner_load((AdView) findViewById(R.id.adView_d_ara_gecis));
        Reklamlar.reklam_back_geri_gecis_Load(R.string.reklamkimligiGecis);

    }

    @Override
    public final void finish() {
        super.finish();

        // Reklamların kapatışı
        if (Reklamlar.dosya_oku_say_rekl_kontrol()) {
            Reklamlar.reklam_genel_gecis_Goster();
        }
    }

    /**
     * index becomes Duello's oyunAyari. When the extra is missing, Duello falls back to 7.
     */
    public static void openDuello(DuelloAraGecis activity, int index) {
        Intent intent = new Intent(activity, Duello.class);
        intent.putExtra("durum_derecesi", index);
        activity.startActivity(intent);
    }
}

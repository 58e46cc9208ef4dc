/*
 * Main menu activity. On the first launch it wipes old per-level progress, and on every creation
 * it stores the level table that Karisik reads. It wires five menu buttons and a settings button
 * to listeners. saveSettings and Saniye_sayac_goster_degistir work on the sound flag, timer flag
 * and timer seconds, which Karisik reads back under the same preference file and key names. Back
 * goes to the home screen rather than closing the menu.
 */
package com.dallevan.carpimtablosu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;


import com.google.android.gms.ads.AdView;
import app.velbedex.listeners.GameButtonClickListener;

import base.GameBase;

import app.emoji.input.CompatHelper;

import app.velbedex.listeners.SettingsStore;
import app.velbedex.listeners.SettingsClickListener;

public class MainActivity extends GameBase {
    public static final int NONE = 0;
    public ImageButton btn_img_ayarlar_hiz_mod;
    public ImageButton btn_img_ayarlar_hiz_mod_reverse_sinirsiz;
    public ImageButton btn_img_ayarlar_hiz_mod_reverse;
    public TextView txt_ayarlar_hiz_mod_sayac;
    public ImageButton btn_img_ayarlar;
    public Button[] Btn_ana;
    public final CompatHelper gameUtils = new CompatHelper(27, 0);
    public final SettingsStore storage = new SettingsStore(this);
    public final String Fl_ses_aktif_pasif_dosya = "sesDurumDosyaAdi";
    public final String Fl_ses_aktif_pasif_eleman = "sesDurumAlanAdi";
    public final String Fl_saniye_aktif_pasif_dosya = "saniyeDurumDosyaAdi";
    public final String Fl_saniye_aktif_pasif_eleman = "saniyeDurumAlanAdi";
    public final String Fl_saniye_degeri = "saniyeDegerAlanAdi";
    public boolean Bl_mus_durum = true;
    public boolean Bl_saniye_kontrol = true;
    /**
     * Seconds for the countdown; saved as a string and parsed by Karisik.
     */
    public int Int_saniye_degeri = 45;
    public final String Fl_genel = "msf_str_hepsi_bas_bitis_kac_soru_olsun";
    public final String Fl_alanlar = "str_hepsi_bas_bitis_kac_soru_olsun";

    /**
     * Starts the activity of class hedef from the given menu.
     */
    public static void Baslat(MainActivity activity, Class<?> hedef) {
        activity.startActivity(new Intent(activity, hedef));
    }

    /**
     * Writes the sound flag and the timer flag with commit, then the seconds as a decimal string
     * in the timer file. Karisik reads all three under the same names, so renaming any of them
     * here breaks that link.
     */
    public static void saveSettings(MainActivity activity) {
        boolean temp_ses_aktif_pasif = activity.Bl_mus_durum;
        SharedPreferences sp = activity.storage.getSharedPreferences(activity.Fl_ses_aktif_pasif_dosya, Context.MODE_PRIVATE);
        SharedPreferences.Editor Ed = sp.edit();
        Ed.putBoolean(activity.Fl_ses_aktif_pasif_eleman, temp_ses_aktif_pasif);
        Ed.commit();
        boolean temp_saniye_aktif_pasif = activity.Bl_saniye_kontrol;
        sp = activity.storage.getSharedPreferences(activity.Fl_saniye_aktif_pasif_dosya, Context.MODE_PRIVATE);
        Ed = sp.edit();
        Ed.putBoolean(activity.Fl_saniye_aktif_pasif_eleman, temp_saniye_aktif_pasif);
        Ed.commit();
        String temp_hiz_deger = activity.Int_saniye_degeri + "";
        activity.storage.putStringPref(activity.Fl_saniye_aktif_pasif_dosya, activity.Fl_saniye_degeri, temp_hiz_deger);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        boolean just_oldu_mu;
        // İlk açılışta eski kayıtlar temizlenir
        int temp_acilis_sayisi = storage.getSharedPreferences("str_dosya_ismi_say", Context.MODE_PRIVATE).getInt("str_alan_ismi_say", 1);
        if (temp_acilis_sayisi == 1) {
            storage.putIntPref(temp_acilis_sayisi + 1, "str_dosya_ismi_say", "str_alan_ismi_say");
            just_oldu_mu = true;
        } else {
            just_oldu_mu = false;
        }
        if (just_oldu_mu) {
            // Clears saved sessions, indices, statuses and two score files for levels 0 to 9,
            // matching the level suffix Karisik appends to its file names.
            for (int i = 0; i < 10; i++) {
                storage.clearPreferences("msf_alanlari_tut_" + i);
                storage.clearPreferences("msf_str_dizi_carpimlar_r_indisleri_tut_" + i);
                storage.clearPreferences("msf_str_dizi_carpimlar_r_indisleri_durum_tut_" + i);
                storage.clearPreferences("msf_dosya_str_duello_puanlari_tut_alt_" + i);
                storage.clearPreferences("msf_dosya_str_duello_puanlari_tut_ust_" + i);
            }
        }
        // Her seviye için: seviye-başlangıç-bitiş-soru sayısı
        String TEMP_HEPSI = "0-1-10-20:1-11-20-20:2-21-30-20:3-1-10-9:4-11-20-9:5-21-30-9:6-1-10-20:7-1-10-20:8-11-20-20:9-21-30-20";
        // Entries are colon-separated and their fields dash-separated, so 3-1-10-9 gives level 3
        // the range 1 to 10 with 9 questions per round. The table is rewritten on every creation,
        // so an edit here reaches every level at the next launch.
        storage.putStringPref(Fl_genel, Fl_alanlar, TEMP_HEPSI);
        btn_img_ayarlar = (ImageButton) findViewById(R.id.btn_img_ayarlar);
        Btn_ana = new Button[5];
        Btn_ana[NONE] = (Button) findViewById(R.id.btn_velbedex_tablosu);
        Btn_ana[1] = (Button) findViewById(R.id.btn_pisagor_tablosu);
        Btn_ana[2] = (Button) findViewById(R.id.btn_test_ara_gecis);
        Btn_ana[3] = (Button) findViewById(R.id.btn_s_eslestir_ara_gecis);
        Btn_ana[4] = (Button) findViewById(R.id.btn_duello_ara_gecis);
        btn_img_ayarlar.setOnClickListener(new SettingsClickListener(this, 2));
        // Each menu button gets its index, 0 to 4, and mode 2.
        for (int i = NONE; i < Btn_ana.length; i++) {
            Btn_ana[i].setOnClickListener(new GameButtonClickListener(i, 2, this));
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AdView adView = (AdView) findViewById(R.id.adView_main);
        new ReklamIslemleri(this).reklam_banner_load(adView);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the user to the home screen in a new task; super is not called, so the
        // default back handling, which would close the menu, does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void Saniye_sayac_goster_degistir() {
        // Shows the seconds and the two extra timer buttons while the timer is on; when it is off,
        // the label is emptied and the buttons are removed from the layout.
        if (Bl_saniye_kontrol) {
            Bl_saniye_kontrol = true;
            txt_ayarlar_hiz_mod_sayac.setBackgroundResource(R.drawable.a21_ana_main_ayarlar_saniye_sayac_acik);
            txt_ayarlar_hiz_mod_sayac.setText(Int_saniye_degeri + "");
            btn_img_ayarlar_hiz_mod_reverse_sinirsiz.setVisibility(View.VISIBLE);
            btn_img_ayarlar_hiz_mod_reverse.setVisibility(View.VISIBLE);
        } else {
            Bl_saniye_kontrol = false;
            txt_ayarlar_hiz_mod_sayac.setBackgroundResource(R.drawable.a21_ana_main_ayarlar_saniye_sayac_kapali);
            txt_ayarlar_hiz_mod_sayac.setText("");
            btn_img_ayarlar_hiz_mod_reverse_sinirsiz.setVisibility(View.GONE);
            btn_img_ayarlar_hiz_mod_reverse.setVisibility(View.GONE);
        }
    }
}

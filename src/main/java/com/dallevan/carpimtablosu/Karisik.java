/*
 * Runs a mixed multiplication quiz for one level, which arrives in the intent as durum_derecesi.
 * onCreate either restores a saved session from per-level preferences or calls uret_dizi_olustur.
 * That method builds question triples for the level's number range and splits random indices into
 * five rounds of twenty. Both paths end in showNextQuestion, which shows question Int_sira of
 * round Int_i, hides one or two of its numbers, fills the four answer buttons and restarts the
 * countdown. Past a round's end it advances Int_i, saves with HAFIZAYI_YAZ and calls itself; after
 * the fifth round it raises the range and shows a result dialog.
 */
package com.dallevan.carpimtablosu;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;


import app.velbedex.listeners.GameButtonClickListener;

import base.GameBase;

import app.velbedex.listeners.DialogCloseListener;

import java.util.Random;

import app.emoji.input.CompatHelper;

import app.velbedex.listeners.SettingsStore;
import app.velbedex.listeners.CountdownTickListener;
import app.velbedex.listeners.KarisikNavigationListener;

public class Karisik extends GameBase {
    /**
     * Zero, used throughout as the first index and as a starting value.
     */
    public static final int NONE = 0;
    // Ekrandaki işlemin sayıları: iki çarpan ve sonuç
    public int[] Int_islem_sayilari;
    // Karşılaştırma için tutulacak ve oyun ana ekranı objeleri
    public Button[] Btn_islem;
    // Text Viewler
    public TextView txt_level_say;
    /**
     * Countdown label; showNextQuestion shows it only when the timer setting is on and hides it
     * otherwise.
     */
    public TextView txt_saniye_sayac;
    /**
     * The single running countdown; showNextQuestion replaces it for each question, and onStop,
     * finish and both dialogs cancel it.
     */
    public CountDownTimer CD_close_timer;
    public Handler handler;
    public Runnable nextQuestionRunnable;
    public final CompatHelper gameUtils = new CompatHelper(27, 0);
    public final SettingsStore storage = new SettingsStore(this);
    // Soru üreten string dizisi
    public String[] Str_soru_uret_hepsi = new String[100];
    /**
     * Questions of the current round, picked from Str_soru_uret_hepsi by the indices in
     * Int_tablolu_islemler[Int_i]; Int_sira indexes into it.
     */
    public String[] Str_sonuc_uret_hepsi = new String[20];
    /**
     * Five rounds of twenty indices; 5 * 20 gives the 100 slots of the flat index and status
     * arrays, so changing either size must keep those arrays in step.
     */
    public final int Int_hangi_tablodan_kac_indis_alinacak = 5;
    public final int Int_tablodan_kac_indis_alinacak = 20;
    public int[][] Int_tablolu_islemler = new int[Int_hangi_tablodan_kac_indis_alinacak][Int_tablodan_kac_indis_alinacak];
    /**
     * Flat copy of Int_tablolu_islemler, row after row, as saved to storage and reshaped on
     * resume.
     */
    public int[] Int_tum_islemler_islem_sayisi_indisleri = new int[100];
    // Kullanıcının cevap durumları: 1 doğru, 2 yanlış, 3 boş
    public int[] Int_tum_islemler_islem_sayisi_durum = new int[100];
    /**
     * Indices chosen for the round being built in uret_dizi_olustur.
     */
    public int[] Int_temp_dizi = new int[0];
    // Soru işaretinin konduğu yer: 0-2 tek buton, 3 iki çarpan birden
    public int Int_karsilastir_yol = 0;
    public Button[] Btn_sonuc_uret = new Button[4];
    // Bu değişkene göre oyun Str_sonuc_uret_hepsi dizisinden sorulara bakacak
    public int Int_sira = 0;
    /**
     * Number written into txt_level_say for each question; saved and restored with the session.
     */
    public int Int_durum_sayi = 1;
    public final int Int_cevap_say = 4;
    /**
     * Level number, replaced from the intent; it is appended to every per-level preference file
     * name, so level 6 saves under msf_alanlari_tut_6 and each level keeps its own session.
     */
    public int Fl_durum_derecesi = 6;
    /**
     * Lower and upper bound of the current number range, loaded per level and raised by ten after
     * each full set of five rounds.
     */
    public int Int_soru_say = 1;
    public int Int_max_soru = 10;
    /**
     * Questions per round, and the bound that Int_sira runs up to.
     */
    public int Int_total_soru = 20;
    public int Int_soruyu_degistirir = 0;
    public int Int_ilk_kez_hesapla = 0;
    /**
     * Set back to true whenever a new question is shown.
     */
    public boolean Bl_cevaplandi_mi = true;
    /**
     * Current round, 0 to 4; it picks the row of Int_tablolu_islemler and how many numbers are
     * hidden.
     */
    public int Int_i = 0;
    public MediaPlayer Ms_kazandin = null;
    public MediaPlayer Ms_kaybettin = null;
    /**
     * File and key names come in pairs: the first names the preferences file, the second the entry
     * in it; names ending in an underscore get Fl_durum_derecesi appended.
     */
    public final String Fl_genel = "msf_str_hepsi_bas_bitis_kac_soru_olsun";
    public final String Fl_genel_alt = "str_hepsi_bas_bitis_kac_soru_olsun";
    public final String Fl_dosya = "msf_alanlari_tut_";
    public final String Fl_dosya_alt = "alanlari_tut";
    public final String Fl_dosya_dizi = "msf_str_dizi_carpimlar_r_indisleri_tut_";
    public final String Fl_dosya_dizi_alt = "r_indisleri_tut";
    public final String Fl_dosya_durum = "msf_str_dizi_carpimlar_r_indisleri_durum_tut_";
    public final String Fl_dosya_durum_alt = "r_indisleri_durum_tut";
    public boolean Bl_mus_durum = true;
    /**
     * These names match the ones MainActivity.saveSettings writes, which is how the sound flag,
     * timer flag and timer seconds reach this activity.
     */
    public final String Fl_ses_aktif_pasif_dosya = "sesDurumDosyaAdi";
    public final String Fl_ses_aktif_pasif_eleman = "sesDurumAlanAdi";
    public final String Fl_saniye_aktif_pasif_dosya = "saniyeDurumDosyaAdi";
    public final String Fl_saniye_aktif_pasif_eleman = "saniyeDurumAlanAdi";
    public final String Fl_saniye_degeri = "saniyeDegerAlanAdi";
    public boolean Bl_saniye_kontrol = true;
    public int Int_saniye_degeri = 60;

    /**
     * Resets the four answer buttons and the three question buttons to their starting backgrounds;
     * it takes the activity as a parameter, so code outside this class can call it.
     */
    public static void esit_buton_degerleri_baslangic_layout(Karisik karisik) {
        for (int i = 0; i < karisik.Btn_sonuc_uret.length; i++) {
            karisik.Btn_sonuc_uret[i].setBackgroundResource(R.drawable.a21_ana_main_ayarlar_round_geri_arka_plan_light_siyah);
        }
        for (int i = 0; i < karisik.Btn_islem.length; i++) {
            karisik.Btn_islem[i].setBackgroundResource(R.drawable.x2_alistirmalar_bos_res_240_240);
        }
    }

    @Override
    public final void finish() {
        super.finish();
        // The countdown is cancelled as the activity finishes, so no further tick reaches its
        // views.
        if (CD_close_timer != null) {
            CD_close_timer.cancel();
        }
    }

    /**
     * Saves the session for this level. The five counters go into one dash-joined string in the
     * order onCreate reads them back: round 2, question 7, counter 1 and range 1 to 10 give
     * 2-7-1-1-10. The status array follows. The index array is written only when parametre is
     * true, which uret_dizi_olustur passes after building new rounds; moving between rounds leaves
     * the indices unchanged, so those calls pass false.
     */
    public final void HAFIZAYI_YAZ(boolean parametre) {
        String temp_Int_sonuc = "";
        temp_Int_sonuc += Int_i + "-" + Int_sira + "-" + Int_durum_sayi + "-" + Int_soru_say + "-" + Int_max_soru;
        storage.putStringPref(Fl_dosya + Fl_durum_derecesi, Fl_dosya_alt, temp_Int_sonuc);
        String temp_int_sonuplar = gameUtils.joinInts(Int_tum_islemler_islem_sayisi_durum);

        storage.putStringPref(Fl_dosya_durum + Fl_durum_derecesi, Fl_dosya_durum_alt, temp_int_sonuplar);
        if (parametre) {
            String temp_sonuc2 = gameUtils.joinInts(Int_tum_islemler_islem_sayisi_indisleri);
            storage.putStringPref(Fl_dosya_dizi + Fl_durum_derecesi, Fl_dosya_dizi_alt, temp_sonuc2);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_karisik);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        MediaPlayer.create(this, R.raw.btn_okey).release();
        Ms_kazandin = MediaPlayer.create(this, R.raw.kazandin);
        Ms_kaybettin = MediaPlayer.create(this, R.raw.kaybettin);
        txt_level_say = (TextView) findViewById(R.id.krsk_txt_level_say);
        txt_saniye_sayac = (TextView) findViewById(R.id.krsk_txt_saniye_sayac);
        Btn_islem = new Button[3];
        Btn_islem[0] = (Button) findViewById(R.id.krsk_btn_sayi1);
        Btn_islem[1] = (Button) findViewById(R.id.krsk_btn_sayi2);
        Btn_islem[2] = (Button) findViewById(R.id.krsk_btn_sonuc_islm);
        Btn_sonuc_uret = new Button[4];
        // Answer buttons are looked up by resource name, krsk_btn_cevap_1 to krsk_btn_cevap_4,
        // matching the four slots of Btn_sonuc_uret.
        for (int i20 = NONE; i20 < Btn_sonuc_uret.length; i20++) {
            int temp_durum = getResources().getIdentifier("krsk_btn_cevap_" + (i20 + 1), "id", getPackageName());
            Btn_sonuc_uret[i20] = (Button) findViewById(temp_durum);
        }
        // Level from the starting intent, 6 when absent; it must be read before any per-level
        // preference is loaded.
        Fl_durum_derecesi = getIntent().getIntExtra("durum_derecesi", 6);
        // Seviyeye göre başlangıç, bitiş ve soru sayısı
        int[] temp_aralik = gameUtils.loadIntTriple(storage, Fl_durum_derecesi, Fl_genel, Fl_genel_alt);
        // Index 0 is the range start, 1 the range end and 2 the questions per round;
        // MainActivity's entry 6-1-10-20 holds 1, 10 and 20 for level 6.
        Int_soru_say = temp_aralik[0];
        Int_max_soru = temp_aralik[1];
        Int_total_soru = temp_aralik[2];
        Bl_mus_durum = storage.getBooleanPref(Fl_ses_aktif_pasif_dosya, Fl_ses_aktif_pasif_eleman);
        Bl_saniye_kontrol = storage.getBooleanPref(Fl_saniye_aktif_pasif_dosya, Fl_saniye_aktif_pasif_eleman);
        String temp_sa = storage.getStringPref(Fl_saniye_aktif_pasif_dosya, Fl_saniye_degeri);
        // An empty stored value means the seconds were never saved, so 45 is used; any other value
        // must be an integer string or parseInt throws.
        Int_saniye_degeri = Integer.parseInt(temp_sa.equals("") ? "45" : temp_sa);
        // A saved field string means a session is in progress; without it, or without the saved
        // index array, fresh rounds are generated.
        String temp_Str_alanlari_tut = storage.getStringPref(Fl_dosya + Fl_durum_derecesi, Fl_dosya_alt);
        if (!temp_Str_alanlari_tut.equals("")) {
            String[] temp_Str_alanlari = temp_Str_alanlari_tut.split("-");
            // Fields are read in the order HAFIZAYI_YAZ writes them.
            Int_i = Integer.parseInt(temp_Str_alanlari[NONE]);
            Int_sira = Integer.parseInt(temp_Str_alanlari[1]);
            Int_durum_sayi = Integer.parseInt(temp_Str_alanlari[2]);
            Int_soru_say = Integer.parseInt(temp_Str_alanlari[3]);
            Int_max_soru = Integer.parseInt(temp_Str_alanlari[4]);
            String temp_Str_alanlari_tut2 = storage.getStringPref(Fl_dosya_dizi + Fl_durum_derecesi, Fl_dosya_dizi_alt);
            if (!temp_Str_alanlari_tut2.equals("")) {
                Int_tum_islemler_islem_sayisi_indisleri = gameUtils.parseIntArray(temp_Str_alanlari_tut2);
                // Rebuilds the five rounds of twenty from the flat saved array, reversing
                // flatten in uret_dizi_olustur.
                Int_tablolu_islemler = gameUtils.reshape(Int_hangi_tablodan_kac_indis_alinacak, Int_tablodan_kac_indis_alinacak, Int_tum_islemler_islem_sayisi_indisleri);
                String temp_Str_alanlari_tut3 = storage.getStringPref(Fl_dosya_durum + Fl_durum_derecesi, Fl_dosya_durum_alt);
                if (!temp_Str_alanlari_tut3.equals("")) {
                    Int_tum_islemler_islem_sayisi_durum = gameUtils.parseIntArray(temp_Str_alanlari_tut3);
                } else {
                    // No status saved yet, so all 100 answers start unmarked (0).
                    Int_tum_islemler_islem_sayisi_durum = new int[100];
                }
                // Int_i below 5 means a round is still open. The question texts are rebuilt from
                // the restored range, because only indices are saved, and play resumes at
                // Int_sira. Otherwise all five rounds were done, so the level's progress is
                // cleared and new rounds are generated.
                if (Int_i < Int_tablolu_islemler.length) {
                    Str_soru_uret_hepsi = gameUtils.buildTriples(Int_soru_say, Int_max_soru);
                    showNextQuestion();
                } else {
                    HAFIZA_SIFIRLA();
                    Int_sira = NONE;
                    Int_durum_sayi = 1;
                    Int_i = NONE;
                    uret_dizi_olustur();
                }
            } else {
                uret_dizi_olustur();
            }
        } else {
            uret_dizi_olustur();
        }
        // Listeners are attached after the first question is shown, and each gets its button
        // position, 0 to 3.
        for (int i = NONE; i < Btn_sonuc_uret.length; i++) {
            Btn_sonuc_uret[i].setOnClickListener(new GameButtonClickListener(i, 1, this));
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Restarts the timer after the activity returns to the foreground, since onStop cancels
        // it. onCreate may have started it already, so it is cancelled first and only one tick
        // chain runs.
        if (CD_close_timer != null) {
            CD_close_timer.cancel();
            CD_close_timer.start();
        }
    }

    @Override
    public final void onStop() {
        // Cancelled before super.onStop so the countdown does not run while the activity is
        // hidden; onStart restarts it.
        if (CD_close_timer != null) {
            CD_close_timer.cancel();
        }
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        // Releases the two players created in onCreate.
        Ms_kazandin.release();
        Ms_kaybettin.release();
        super.onDestroy();
    }

    /**
     * Chooses which question number is hidden with ? and stores the choice in Int_karsilastir_yol,
     * which answer building uses. Mode 1 always hides the result (2), and mode 2 hides one of the
     * three at random. Mode 3 draws 0 to 3, where 3 hides both factors and the answers become
     * factor pairs.
     */
    public final void hangi_butonlar_degisecek(int mod) {
        Random r = new Random();
        if (mod == 1) {
            Int_karsilastir_yol = 2;
            Btn_islem[Int_karsilastir_yol].setText("?");
        } else if (mod == 2) {
            Int_karsilastir_yol = r.nextInt(3);
            Btn_islem[Int_karsilastir_yol].setText("?");
        } else {
            Int_karsilastir_yol = r.nextInt(4);
            if (Int_karsilastir_yol <= 2) {
                Btn_islem[Int_karsilastir_yol].setText("?");
            } else {
                Btn_islem[NONE].setText("?");
                Btn_islem[1].setText("?");
            }
        }
    }

    /**
     * Builds a new set of rounds for the current range and shows its first question. When
     * Int_max_soru is 500 or more nothing is rebuilt, and the existing arrays are saved and used.
     */
    public final void uret_dizi_olustur() {
        if (Int_max_soru < 500) {
            Str_soru_uret_hepsi = gameUtils.buildTriples(Int_soru_say, Int_max_soru);
            int[] tempdizi = new int[NONE];
            // Her tabloya daha önce seçilmemiş indisler dağıtılır
            for (int i = 0; i < Int_tablolu_islemler.length; i++) {
                // tempdizi holds every index already given out and is passed in, so later rounds
                // draw from the rest; after the loop it holds all five rounds in order.
                Int_temp_dizi = gameUtils.randomPairs(tempdizi, Int_total_soru);
                tempdizi = gameUtils.concatInts(tempdizi, Int_temp_dizi);
                Int_tablolu_islemler[i] = Int_temp_dizi;
            }
            // Overwritten after the shuffle; the stored array is the flattened matrix, so it lines
            // up with reshape when resuming.
            Int_tum_islemler_islem_sayisi_indisleri = tempdizi;
            Int_tum_islemler_islem_sayisi_durum = new int[100];
            // Her tablonun kendi içindeki sırası karıştırılır
            for (int i = NONE; i < Int_tablolu_islemler.length; i++) {
                int[] temp_satir = Int_tablolu_islemler[i];
                // Permutes the row: position j takes the entry at the j-th random index, so row
                // [4, 9, 2] with indices [2, 0, 1] becomes [2, 4, 9].
                int[] temp_index_array = gameUtils.randomDistinct(temp_satir.length, Int_total_soru);
                int[] temp_karistirilmis_dizi = new int[temp_satir.length];
                for (int j = NONE; j < temp_satir.length; j++) {
                    temp_karistirilmis_dizi[j] = temp_satir[temp_index_array[j]];
                }
                Int_tablolu_islemler[i] = temp_karistirilmis_dizi;
            }
            Int_tum_islemler_islem_sayisi_indisleri = gameUtils.flatten(Int_tablolu_islemler);
        }
        // true because the indices are new and must be saved for resuming.
        HAFIZAYI_YAZ(true);
        showNextQuestion();
    }

    public final void showNextQuestion() {
        // Recomputed on every call, so the question list always follows the current Int_i.
        Str_sonuc_uret_hepsi = gameUtils.selectByIndices(Int_total_soru, Str_soru_uret_hepsi, Int_tablolu_islemler[Int_i]);
        if (Bl_saniye_kontrol) {
            txt_saniye_sayac.setVisibility(View.VISIBLE);
            int value = Int_saniye_degeri;
            if (CD_close_timer != null) {
                CD_close_timer.cancel();
            }
            CD_close_timer = null;
            // The old timer is cancelled first so only one runs; the span is the set seconds plus
            // two, so 45 gives 47000 ms.
            CD_close_timer = new CountdownTickListener(this, (value + 2) * 1000, 1).start();
        } else {
            txt_saniye_sayac.setVisibility(View.INVISIBLE);
            if (CD_close_timer != null)
                CD_close_timer.cancel();
        }
        // The second check protects against selectByIndices returning fewer than Int_total_soru
        // entries.
        if (Int_sira < Int_total_soru && Int_sira < Str_sonuc_uret_hepsi.length) {
            txt_level_say.setText("" + Int_durum_sayi);
            // Each entry is factor:factor:result, such as 3:7:21; it is split into
            // Int_islem_sayilari and shown on the three buttons before one or two are masked.
            String[] temp_1_Str_sonuc_uret_hepsi = Str_sonuc_uret_hepsi[Int_sira].split(":");
            Int_islem_sayilari = new int[3];
            Int_islem_sayilari[NONE] = Integer.parseInt(temp_1_Str_sonuc_uret_hepsi[NONE]);
            Int_islem_sayilari[1] = Integer.parseInt(temp_1_Str_sonuc_uret_hepsi[1]);
            Int_islem_sayilari[2] = Integer.parseInt(temp_1_Str_sonuc_uret_hepsi[2]);
            Btn_islem[NONE].setText(Int_islem_sayilari[NONE] + "");
            Btn_islem[1].setText(Int_islem_sayilari[1] + "");
            Btn_islem[2].setText(Int_islem_sayilari[2] + "");
            // Round 0 hides only the result, rounds 1 and 2 hide one random number, and rounds 3
            // and 4 may hide both factors.
            if (Int_i == NONE) {
                hangi_butonlar_degisecek(1);
            } else if (Int_i == 1) {
                hangi_butonlar_degisecek(2);
            } else if (Int_i == 2) {
                hangi_butonlar_degisecek(2);
            } else if (Int_i == 3) {
                hangi_butonlar_degisecek(3);
            } else if (Int_i == 4) {
                hangi_butonlar_degisecek(3);
            }
            Bl_cevaplandi_mi = true;
            // Candidates depend on which position is hidden; four are taken in shuffled order for
            // the four buttons.
            String[] Str_cevaplar = gameUtils.shuffleSubset(Int_cevap_say, gameUtils.buildCandidates(Int_karsilastir_yol, Int_cevap_say, Int_islem_sayilari));
            for (int i = NONE; i < Btn_sonuc_uret.length; i++) {
                if (Int_karsilastir_yol <= 2) {
                    Btn_sonuc_uret[i].setText(Str_cevaplar[i] + "");
                } else {
                    // When both factors are hidden, each answer is a factor:factor pair shown as a
                    // x b.
                    String[] temp_1_Str_sonuc_uret_dizi_hepsi = Str_cevaplar[i].split(":");
                    Btn_sonuc_uret[i].setText(temp_1_Str_sonuc_uret_dizi_hepsi[NONE] + " x " + temp_1_Str_sonuc_uret_dizi_hepsi[1]);
                }
            }
        } else {
            // Round finished: move to the next round and restart at its first question.
            Int_i++;
            Int_sira = NONE;
            if (Int_i < Int_tablolu_islemler.length) {
                // false because the round indices have not changed, only the counters.
                HAFIZAYI_YAZ(false);
                showNextQuestion();
                return;
            } else {
                // All five rounds are done, so the range rises by ten and 1 to 10 becomes 11 to
                // 20. Up to an upper bound of 490 an interim score dialog is shown; beyond it the
                // level is complete.
                Int_soru_say += 10;
                Int_max_soru += 10;
                if (Int_max_soru <= 490) {
                    Int_sira = NONE;
                    Int_i = NONE;
                    HAFIZAYI_YAZ(false);
                    if (CD_close_timer != null)
                        CD_close_timer.cancel();
                    Dialog dia_ara_sonuc_goster = new Dialog(this);
                    dia_ara_sonuc_goster.setContentView(R.layout.dia_ara_sonuc_goster);
                    TextView txt_ara_sonuc_dogru = (TextView) dia_ara_sonuc_goster.findViewById(R.id.dia_txt_ara_sonuc_dogru);
                    TextView txt_ara_sonuc_yanlis = (TextView) dia_ara_sonuc_goster.findViewById(R.id.dia_txt_ara_sonuc_yanlis);
                    TextView txt_ara_sonuc_bos = (TextView) dia_ara_sonuc_goster.findViewById(R.id.dia_txt_ara_sonuc_bos);
                    TextView txt_ara_sonuc_basari = (TextView) dia_ara_sonuc_goster.findViewById(R.id.dia_txt_ara_sonuc_basari);
                    // Counts come from the saved status array when one is stored, and otherwise
                    // from the one in memory.
                    String temp_int_sonuplar = storage.getStringPref(Fl_dosya_durum + Fl_durum_derecesi, Fl_dosya_durum_alt);
                    if (!temp_int_sonuplar.equals("")) {
                        Int_tum_islemler_islem_sayisi_durum = gameUtils.parseIntArray(temp_int_sonuplar);
                    }
                    int int_dogru_cevap_sayisi = NONE;
                    int int_yanlis_cevap_sayisi = NONE;
                    int int_bos_cevap_sayisi = NONE;
                    for (int i = NONE; i < Int_tum_islemler_islem_sayisi_durum.length; i++) {
                        if (Int_tum_islemler_islem_sayisi_durum[i] == 1) {
                            int_dogru_cevap_sayisi++;
                        } else if (Int_tum_islemler_islem_sayisi_durum[i] == 2) {
                            int_yanlis_cevap_sayisi++;
                        } else if (Int_tum_islemler_islem_sayisi_durum[i] == 3) {
                            int_bos_cevap_sayisi++;
                        }
                    }
                    // Divides by the 100 status slots and scales to a percent, so 73 correct
                    // answers give 73.
                    int Int_basari_orani = Math.round(int_dogru_cevap_sayisi / 100.0F * 100.0F);
                    if (Int_basari_orani < NONE)
                        Int_basari_orani = NONE;
                    // Each count is appended to its label's existing text.
                    txt_ara_sonuc_dogru.setText(txt_ara_sonuc_dogru.getText().toString() + int_dogru_cevap_sayisi);
                    txt_ara_sonuc_yanlis.setText(txt_ara_sonuc_yanlis.getText().toString() + int_yanlis_cevap_sayisi);
                    txt_ara_sonuc_bos.setText(txt_ara_sonuc_bos.getText().toString() + int_bos_cevap_sayisi);
                    txt_ara_sonuc_basari.setText(txt_ara_sonuc_basari.getText().toString() + Int_basari_orani);
                    Button dia_btn_evet_ara_sonuc = (Button) dia_ara_sonuc_goster.findViewById(R.id.dia_btn_evet_ara_sonuc);
                    Button dia_btn_hayir_ara_sonuc = (Button) dia_ara_sonuc_goster.findViewById(R.id.dia_btn_hayir_ara_sonuc);
                    dia_btn_evet_ara_sonuc.setOnClickListener(new DialogCloseListener(this, dia_ara_sonuc_goster, 2));
                    dia_btn_hayir_ara_sonuc.setOnClickListener(new KarisikNavigationListener(this, 0));
                    // Back presses and outside taps do not dismiss the dialog.
                    dia_ara_sonuc_goster.setCancelable(false);
                    dia_ara_sonuc_goster.show();
                } else {
                    // Range past 490: reset to round 0 and the range 1 to 10, then clear saved
                    // progress, so the next start generates new rounds.
                    Int_sira = NONE;
                    Int_durum_sayi = 1;
                    Int_i = NONE;
                    Int_soru_say = 1;
                    Int_max_soru = 10;
                    HAFIZA_SIFIRLA();
                    if (CD_close_timer != null)
                        CD_close_timer.cancel();
                    Dialog dia_genel_tebrikler = new Dialog(this);
                    dia_genel_tebrikler.setContentView(R.layout.dia_genel_tebrikler);
                    TextView dia_txt_title_genel_tebrikler = (TextView) dia_genel_tebrikler.findViewById(R.id.dia_txt_title_genel_tebrikler);
                    TextView dia_txt_mesaj_genel_tebrikler = (TextView) dia_genel_tebrikler.findViewById(R.id.dia_txt_mesaj_genel_tebrikler);
                    // Only the title and the main-menu image stay visible.
                    dia_txt_mesaj_genel_tebrikler.setVisibility(View.GONE);
                    dia_genel_tebrikler.findViewById(R.id.dia_btn_evet_tebrikler_genel).setVisibility(View.GONE);
                    ImageView dia_btn_ana_menu_tebrikler_genel = (ImageView) dia_genel_tebrikler.findViewById(R.id.dia_btn_ana_menu_tebrikler_genel);
                    dia_btn_ana_menu_tebrikler_genel.setOnClickListener(new KarisikNavigationListener(this, 1));
                    dia_genel_tebrikler.setCancelable(false);
                    dia_genel_tebrikler.show();
                }
            }
        }
    }

    /**
     * Clears the saved counters and index array of this level, so the next onCreate finds no
     * session and generates new rounds.
     */
    public final void HAFIZA_SIFIRLA() {
        storage.clearPreferences(Fl_dosya + Fl_durum_derecesi);
        storage.clearPreferences(Fl_dosya_dizi + Fl_durum_derecesi);
    }
}

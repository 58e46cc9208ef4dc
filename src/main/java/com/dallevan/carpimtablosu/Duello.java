/*
 * Runs a two-player multiplication quiz in portrait, with one board on the bottom and one on the
 * top. Both boards show the same question and four shared answer choices. onCreate reads the game
 * setting passed in the intent, the value range, the sound and timer options and the saved scores
 * from preferences, then resumes a saved run or generates a new one. sonrakileriYap shows one
 * question per call and moves through five stages, each hiding a different part of the product.
 * Progress is saved under preference names suffixed with the game setting, so each setting keeps
 * its own run.
 */
package com.dallevan.carpimtablosu;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import base.GameBase;

import java.util.Random;

import app.emoji.input.CompatHelper;

import app.velbedex.listeners.SettingsStore;
import app.velbedex.listeners.DuelloAnswerListener;
import app.velbedex.listeners.CountdownTickListener;
import app.velbedex.listeners.DuelloNavigationListener;

public class Duello extends GameBase {

    // Kullanılacak nesnelerin oluşturulması
    public final CompatHelper helper = new CompatHelper(27, 0);
    public final SettingsStore storage = new SettingsStore(this);

    public Button[] btnCevapAlt = new Button[4], btnCevapUst = new Button[4]; // Cevap butonları
    public Button[] btnIslemBilgiAlt; // Sayı1, Sayı2, Sonuç işlem butonları
    public Button[] btnIslemBilgiUst; // Sayı1, Sayı2, Sonuç işlem butonları
    public int[] cevapDurum, cevaplarUst;

    public MediaPlayer kazandinSes = null, kaybettinSes = null;

    public ReklamIslemleri Reklamlar;

    public TextView txtLevelSayAlt, txtLevelSayUst, txtPuanAlt, txtPuanUst, txtSaniyeSayacAlt, txtSaniyeSayacUst;
    public CountDownTimer countDownTimer;
    public boolean butonEngelle = true; // Seçim olmadan cevap vermenizi engeller

    public String[] soruDizisi = new String[100]; // Oyundaki sorular
    /**
     * One row per stage; its length of 5 is the bound that hangiLevel is checked against both when
     * resuming and when the run finishes. degerleriUret replaces each row with a fresh index
     * array, so rows need not stay 20 long.
     */
    public int[][] enlerTut = new int[5][20]; // Her seviye için soru indislerini tutar
    public String[] soruAdet = new String[20]; // Kaç adet soru olacak ise onları tutar
    public int[] alanSoruAdet = new int[0]; // Son seçilen soru indislerini tutar

    public int hangiLevel = 0; // Hangi seviyede ise onu tutar 0 - 4 arası yani 5 seviye vardır
    public int enIndis = 0; // Enlere ait indis
    public int level = 1; // İlerledikçe bir artan seviyeyi(Level) tutar

    public int[] anlikDegerler; // Sayı1, Sayı2, Sonuç alanlarını tutar
    /**
     * Values 0–2 index the operand buttons (first factor, second factor, result); 3 means both
     * factors are hidden. It also selects how the answer choices are formatted.
     */
    public int gizliAlan = 0; // Hangi alanı gizleyeceği belli olur

    public final int cevapSecenekAdet = 4; // Her soruda gösterilen cevap seçeneği sayısı
    public Handler handler;

    // Ses ve Saniye durumları
    public boolean sesDurum = true;
    public final String sesDurumDosyaAdi = "sesDurumDosyaAdi";
    public final String sesDurumAlanAdi = "sesDurumAlanAdi";
    public boolean saniyeDurum = true;
    public final String saniyeDurumDosyaAdi = "saniyeDurumDosyaAdi";
    public final String saniyeDurumAlanAdi = "saniyeDurumAlanAdi";
    public final String saniyeDegerAlanAdi = "saniyeDegerAlanAdi";
    /**
     * Only a fallback; onCreate always overwrites it, using 45 when the stored string is empty.
     */
    public int saniyeDeger = 60;

    public int kacSoruOlacak = 20;
    public int enKucukDeger = 1, enBuyukDeger = 10;

    /**
     * Appended to every preference file name below, so saved stages, indices and scores are
     * separate for each setting.
     */
    public int oyunAyari = 7;
    public final String oyunAyariAnaKelime = "msf_str_hepsi_bas_bitis_kac_soru_olsun";
    public final String oyunAyariAlanKelime = "str_hepsi_bas_bitis_kac_soru_olsun";

    public final String alanAnaKelime = "msf_alanlari_tut_";
    public final String enAlanKelime = "alanlari_tut";

    public final String cevapIndisAnaKelime = "msf_str_dizi_carpimlar_r_indisleri_tut_";
    public final String cevapIndisAlanKelime = "r_indisleri_tut";

    public final String alanPuanAnaKelimeAlt = "msf_dosya_str_duello_puanlari_tut_alt_";
    public final String alanPuanAlanKelimeAlt = "str_duello_puanlari_tut_alt";

    public final String alanPuanAnaKelimeUst = "msf_dosya_str_duello_puanlari_tut_ust_";
    public final String alanPuanAlanKelimeUst = "str_duello_puanlari_tut_ust";

    public int indisCevap = 0;
    public int puan_alt = 0;
    public int puan_ust = 0;

    public Runnable nextQuestionRunnable;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duello);
        // Ekran dikey konumda sabit
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Oyun içindeki sesi tanımlıyoruz.
        MediaPlayer.create(Duello.this, R.raw.btn_okey).release();
        kazandinSes = MediaPlayer.create(Duello.this, R.raw.kazandin);
        kaybettinSes = MediaPlayer.create(Duello.this, R.raw.kaybettin);

        // Buton ve tv nesnelerini oluşturuyoruz
        // Alt taraftakiler
        txtPuanAlt = (TextView) findViewById(R.id.txt_puan_alt);
        txtLevelSayAlt = (TextView) findViewById(R.id.txt_level_say_alt);
        txtSaniyeSayacAlt = (TextView)findViewById(R.id.txt_saniye_sayac_alt); // Ekranda sayacı manuel geri saymak için
        txtSaniyeSayacUst = (TextView)findViewById(R.id.txt_saniye_sayac_ust); // Ekranda sayacı manuel geri saymak için
        btnIslemBilgiAlt = new Button[3];
        btnIslemBilgiAlt[0] = (Button) findViewById(R.id.btn_sayi1_alt);
        btnIslemBilgiAlt[1] = (Button) findViewById(R.id.btn_sayi2_alt);
        btnIslemBilgiAlt[2] = (Button) findViewById(R.id.btn_sonuc_islm_alt);
        btnCevapAlt = new Button[4];
        for (int a = 0; a < btnCevapAlt.length; a++) {
            // Resolves ids named btn_cevap_1_alt through btn_cevap_4_alt, so array slot a matches
            // the choice index that is later given to the answer listener.
            int identifier = getResources().getIdentifier("btn_cevap_" + (a + 1) + "_alt", "id", getPackageName());
            btnCevapAlt[a] = (Button) findViewById(identifier);
        }
        // Üst taraftakiler
        txtPuanUst = (TextView) findViewById(R.id.txt_puan_ust);
        txtLevelSayUst = (TextView) findViewById(R.id.txt_level_say_ust);
        btnIslemBilgiUst = new Button[3];
        btnIslemBilgiUst[0] = (Button) findViewById(R.id.btn_sayi1_ust);
        btnIslemBilgiUst[1] = (Button) findViewById(R.id.btn_sayi2_ust);
        btnIslemBilgiUst[2] = (Button) findViewById(R.id.btn_sonuc_islm_ust);
        btnCevapUst = new Button[4];
        for (int a = 0; a < btnCevapUst.length; a++) {
            int identifier = getResources().getIdentifier("btn_cevap_" + (a + 1) + "_ust", "id", getPackageName());
            btnCevapUst[a] = (Button) findViewById(identifier);
        }
        // Both arrays are sized from the top answer buttons, which relies on the top and bottom
        // boards having the same number of choices.
        cevapDurum = new int[btnCevapUst.length];
        cevaplarUst = new int[btnCevapUst.length];

        // Engeller ve perdeleri keselim
        LinearLayout[] aramaTuslari = {(LinearLayout) findViewById(R.id.ln_ust_dis), (LinearLayout) findViewById(R.id.ln_alt_dis)};
        for (int a = 0; a < aramaTuslari.length; a++) {
            aramaTuslari[a].setOnClickListener(new DuelloNavigationListener(this, 0));
        }

        // Bir önceki sayfadan bilgilerin alınması
        oyunAyari = getIntent().getIntExtra("durum_derecesi", 7);

        // The three returned values are used in order as the smallest factor, the largest factor
        // and the number of questions per stage.
        int[] degerler = CompatHelper.loadIntTriple(storage, oyunAyari, oyunAyariAnaKelime, oyunAyariAlanKelime);
        enKucukDeger = degerler[0];
        enBuyukDeger = degerler[1];
        kacSoruOlacak = degerler[2];

        sesDurum = storage.getBooleanPref(sesDurumDosyaAdi, sesDurumAlanAdi);

        saniyeDurum = storage.getBooleanPref(saniyeDurumDosyaAdi, saniyeDurumAlanAdi);
        String get_saniye_deger = storage.getStringPref(saniyeDurumDosyaAdi, saniyeDegerAlanAdi);
        saniyeDeger = Integer.parseInt(get_saniye_deger.equals("") ? "45" : get_saniye_deger);

        // Daha önceki başarıları burada almaktayız
        SharedPreferences prefs_alt = storage.getSharedPreferences(alanPuanAnaKelimeAlt + oyunAyari, Context.MODE_PRIVATE);
        // When no score has been saved yet, each player starts at 1, not 0.
        puan_alt = prefs_alt.getInt(alanPuanAlanKelimeAlt, 1);
        SharedPreferences prefs_ust = storage.getSharedPreferences(alanPuanAnaKelimeUst + oyunAyari, Context.MODE_PRIVATE);
        puan_ust = prefs_ust.getInt(alanPuanAlanKelimeUst, 1);
        txtPuanAlt.setText("" + puan_alt);
        txtPuanUst.setText("" + puan_ust);

        // Daha önceki seviye bir devam eder ise burada üretilen değerleri alacağız
        boolean geldigiSiraya_Gore_Soru_Gelsin_Mi = false;
        // The saved string has the form "stage-question-level-min-max". For example, "2-7-48-1-10"
        // resumes at stage 2, question index 7, level label 48, with factors from 1 to 10.
        String get_kaydedilen_level = storage.getStringPref(alanAnaKelime + oyunAyari, enAlanKelime);
        if (!get_kaydedilen_level.equals("")) {
            String[] veriler = get_kaydedilen_level.split("-");
            hangiLevel = Integer.parseInt(veriler[0]);
            indisCevap = Integer.parseInt(veriler[1]);
            level = Integer.parseInt(veriler[2]);
            enKucukDeger = Integer.parseInt(veriler[3]);
            enBuyukDeger = Integer.parseInt(veriler[4]);

            // Stages are separated by ":" and indices by "-", in the format that seviyeleriKaydet
            // writes. The order of questions is only replayed when this string is present.
            String cevap_indisleri_sirayla = storage.getStringPref(cevapIndisAnaKelime + oyunAyari, cevapIndisAlanKelime);
            if (!cevap_indisleri_sirayla.equals("")) {
                String[] ayir1 = cevap_indisleri_sirayla.split(":");
                for (int a = 0; a < ayir1.length; a++) {
                    String[] ayir2 = ayir1[a].split("-");
                    for (int b = 0; b < ayir2.length; b++) {
                        enlerTut[a][b] = Integer.parseInt(ayir2[b]);
                    }
                }
                geldigiSiraya_Gore_Soru_Gelsin_Mi = true;
            }
        }

        // A stored stage of 5 or more means the run had ended, so every counter is reset and the
        // saved data is cleared before new values are generated.
        if (hangiLevel < enlerTut.length) { // Daha önce bunların üretilmiş olduğu kanıtlanmak isteniyor
            if (geldigiSiraya_Gore_Soru_Gelsin_Mi == true) { // Kaldığı yerden değerleri üretecek
                // The question pool is rebuilt from the restored range. The saved indices only
                // point into it, so they select the same questions only if the pool is rebuilt
                // from the same range.
                soruDizisi = CompatHelper.buildTriples(enKucukDeger, enBuyukDeger);
                sonrakileriYap();
            } else {
                // No saved indices are available: new ones are drawn, but the stage and counters
                // restored above are kept.
                degerleriUret();
            }
        } else {
            // Bilgilerin sıfırlanması yapılacak ana değerlere göre ilerleyecek
            hangiLevel = 0;
            indisCevap = 0;
            level = 1;
            seviyeleriSifirla();
            degerleriUret();
        }

        // Butonları tıklama işlemeleri için
        for (int a = 0; a < btnCevapAlt.length; a++) {
            // The third argument identifies the board: 0 for the bottom player, 1 for the top
            // player.
            btnCevapAlt[a].setOnClickListener(new DuelloAnswerListener(this, a, 0));
        }
        for (int a = 0; a < btnCevapUst.length; a++) {
            btnCevapUst[a].setOnClickListener(new DuelloAnswerListener(this, a, 1));
        }

        // Reklam yönetimi
        Reklamlar = new ReklamIslemleri(this);
        Reklamlar.reklam_back_geri_gecis_Load(R.string.reklamkimligiGecis);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Geri sayım süresini başlatalım; onCreate may have started it already, and a second
        // start would run a second tick chain, so any running one is cancelled first.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    @Override
    public final void onStop() {
        // Geri sayımı durduralım
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        kazandinSes.release();
        kaybettinSes.release();
        super.onDestroy();
    }

    @Override
    public final void finish() {
        // The countdown is cancelled even when finish is called from a listener, so no tick runs
        // against a closing screen.
        super.finish();

        // Geri sayımı durduralım
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Reklamların kapatışı
        if (Reklamlar.dosya_oku_say_rekl_kontrol()) {
            Reklamlar.reklam_genel_gecis_Goster();
        }
    }

    /**
     * Gives all answer buttons and all operand buttons on both boards their default drawables. It
     * assumes the bottom and top arrays have the same length.
     */
    public static void resetButtonBackgrounds(Duello activity) {
        for (int i = 0; i < activity.btnCevapAlt.length; i++) {
            activity.btnCevapAlt[i].setBackgroundResource(R.drawable.a5_round_islem_butonlar_koyu_mor);
            activity.btnCevapUst[i].setBackgroundResource(R.drawable.a5_round_islem_butonlar_koyu_mor);
        }
        for (int i = 0; i < activity.btnIslemBilgiAlt.length; i++) {
            activity.btnIslemBilgiAlt[i].setBackgroundResource(R.drawable.x2_alistirmalar_bos_res_240_240);
            activity.btnIslemBilgiUst[i].setBackgroundResource(R.drawable.x2_alistirmalar_bos_res_240_240);
        }
    }

    /**
     * Builds the question pool from the current range, assigns each of the five stages a set of
     * indices into it, saves the counters and indices, and shows the first question.
     */
    public final void degerleriUret() {
        // Seri şeklinde oluşturacağımız için level'den Index'e göre üretmeliyiz
        soruDizisi = CompatHelper.buildTriples(enKucukDeger, enBuyukDeger);

        int[][] yeniAlanlar = new int[5][kacSoruOlacak];

        // Her seviyeye daha önce seçilmemiş indisler verilir
        int[] kullanilanIndisler = new int[0];
        // kullanilanIndisler grows stage by stage, so when stage a draws its indices, randomPairs
        // receives every index already given to stages 0 to a-1.
        for (int a = 0; a < enlerTut.length; a++) {
            alanSoruAdet = CompatHelper.randomPairs(kullanilanIndisler, kacSoruOlacak);
            kullanilanIndisler = CompatHelper.concatInts(kullanilanIndisler, alanSoruAdet);
            enlerTut[a] = alanSoruAdet;
        }

        // The indices are stored before any question is answered, so leaving the screen straight
        // away still resumes the same questions.
        seviyeleriKaydet(true);

        sonrakileriYap();
    }

    /**
     * Each call restarts the timer and either shows the question at indisCevap or, when the stage
     * is used up, advances to the next stage by recursion. After the last stage it clears saved
     * progress and shows the end dialog.
     */
    public final void sonrakileriYap() {
        // Bu seviyenin soruları indislere göre seçilir
        soruAdet = CompatHelper.selectByIndices(kacSoruOlacak, soruDizisi, enlerTut[hangiLevel]);

        if (saniyeDurum == true) {
            txtSaniyeSayacAlt.setVisibility(View.VISIBLE);
            txtSaniyeSayacUst.setVisibility(View.VISIBLE);

            // Önceki geri sayımı durduralım
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = null;

            // Geri sayımı oluşturun
            countDownTimer = new CountdownTickListener(this, (saniyeDeger + 2) * 1000, 0);

            // Geri sayımı başlatın
            countDownTimer.start();
        } else {
            txtSaniyeSayacAlt.setVisibility(View.INVISIBLE);
            txtSaniyeSayacUst.setVisibility(View.INVISIBLE);

            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }

        txtLevelSayAlt.setText("" + level);
        txtLevelSayUst.setText("" + level);

        // indisCevap has already been increased past the last question shown, so reaching the
        // question count ends the stage.
        if (indisCevap >= kacSoruOlacak || indisCevap >= soruAdet.length) {
            hangiLevel++;
            indisCevap = 0;
            if (hangiLevel < enlerTut.length) {
                // Only the counters are saved here, because the stage indices were already stored
                // when they were generated.
                seviyeleriKaydet(false);
                sonrakileriYap();
            } else {
                // Clearing the saved stage, indices and scores makes the next visit under this
                // setting start a new run.
                seviyeleriSifirla();

                // Geri sayımı durdur
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                final Dialog dia = new Dialog(this);
                dia.setContentView(R.layout.dia_duello_tebrikler);
                dia.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                TextView txtDiaMsj = (TextView) dia.findViewById(R.id.dia_txt_mesaj_duello_tebrikler);
                txtDiaMsj.setVisibility(View.GONE);

                Button diaBtnTekrarOyna = (Button) dia.findViewById(R.id.dia_btn_tekrar_oyna_tebrikler_duello);
                ImageView btnAnaMenu = (ImageView) dia.findViewById(R.id.dia_btn_ana_menu_tebrikler_duello);

                diaBtnTekrarOyna.setOnClickListener(new DuelloNavigationListener(this, 1));
                btnAnaMenu.setOnClickListener(new DuelloNavigationListener(this, 2));

                // The dialog cannot be dismissed; the player has to choose either play again (code
                // 1) or the main menu (code 2).
                dia.setCancelable(false);
                dia.show();
            }
        } else if (indisCevap < soruAdet.length) {
            String get_hangi_indis_alinacak = soruAdet[indisCevap];
            // Each entry has the form "first:second:result", for example "3:4:12".
            String[] degerleri_ayir = get_hangi_indis_alinacak.split(":");
            anlikDegerler = new int[3];
            anlikDegerler[0] = Integer.parseInt(degerleri_ayir[0]);
            anlikDegerler[1] = Integer.parseInt(degerleri_ayir[1]);
            anlikDegerler[2] = Integer.parseInt(degerleri_ayir[2]);

            btnIslemBilgiAlt[0].setText("" + anlikDegerler[0]);
            btnIslemBilgiAlt[1].setText("" + anlikDegerler[1]);
            btnIslemBilgiAlt[2].setText("" + anlikDegerler[2]);
            btnIslemBilgiUst[0].setText("" + anlikDegerler[0]);
            btnIslemBilgiUst[1].setText("" + anlikDegerler[1]);
            btnIslemBilgiUst[2].setText("" + anlikDegerler[2]);
            // Stage 0 always hides the result. Stages 1–2 hide one of the three fields at random.
            // Stages 3–4 can also hide both factors at once.
            if (hangiLevel == 0) {
                hideOperands(1);
            } else if (hangiLevel == 1) {
                hideOperands(2);
            } else if (hangiLevel == 2) {
                hideOperands(2);
            } else if (hangiLevel == 3) {
                hideOperands(3);
            } else if (hangiLevel == 4) {
                hideOperands(3);
            }

            // Answer taps are enabled again for the newly shown question.
            butonEngelle = true;

            // Düzenlenmiş anlık değerleri cevaptaki gibi üçlüleri oluşturalım yani işlem şeklinde
            // Burada aranacak değer ayrıca alist indisi de işlem için bize gerekecek
            String[] duzenlenmisDeger = CompatHelper.shuffleSubset(cevapSecenekAdet, CompatHelper.buildCandidates(gizliAlan, cevapSecenekAdet, anlikDegerler));
            for (int a = 0; a < btnCevapAlt.length; a++) {
                if (gizliAlan <= 2) {
                    btnCevapAlt[a].setText("" + duzenlenmisDeger[a]);
                    btnCevapUst[a].setText("" + duzenlenmisDeger[a]);
                } else {
                    String[] ayir3 = duzenlenmisDeger[a].split(":");
                    btnCevapAlt[a].setText(ayir3[0] + " x " + ayir3[1]);
                    btnCevapUst[a].setText(ayir3[0] + " x " + ayir3[1]);
                }
            }
            // The position and the level label advance only after the question is shown. A saved
            // indisCevap is therefore the index of the next question.
            indisCevap++;
            level++;
        }
    }

    /**
     * Sets gizliAlan and writes "?" into the hidden operand fields on both boards. Any value other
     * than 1 or 2 uses the four-way choice.
     */
    public final void hideOperands(int action) {
        if (action == 1) { // Sonuç alanını gizle
            gizliAlan = 2;
            btnIslemBilgiAlt[gizliAlan].setText("?");
            btnIslemBilgiUst[gizliAlan].setText("?");
        } else if (action == 2) { // Rastgele alan gizleme
            gizliAlan = new Random().nextInt(3);
            btnIslemBilgiAlt[gizliAlan].setText("?");
            btnIslemBilgiUst[gizliAlan].setText("?");
        } else { // Rastgele bir alan ya da iki çarpan birlikte gizlenir
            // A draw of 3 stands for hiding both factors. This is why answer formatting and
            // candidate building treat gizliAlan greater than 2 as a pair.
            gizliAlan = new Random().nextInt(4);
            if (gizliAlan <= 2) {
                btnIslemBilgiAlt[gizliAlan].setText("?");
                btnIslemBilgiUst[gizliAlan].setText("?");
            } else {
                btnIslemBilgiAlt[0].setText("?");
                btnIslemBilgiAlt[1].setText("?");
                btnIslemBilgiUst[0].setText("?");
                btnIslemBilgiUst[1].setText("?");
            }
        }
    }

    /**
     * Deletes all four preference files for this setting. onCreate then finds an empty saved
     * string and generates a new run.
     */
    public final void seviyeleriSifirla() {
        storage.clearPreferences(alanAnaKelime + oyunAyari);
        storage.clearPreferences(cevapIndisAnaKelime + oyunAyari);
        storage.clearPreferences(alanPuanAnaKelimeAlt + oyunAyari);
        storage.clearPreferences(alanPuanAnaKelimeUst + oyunAyari);
    }

    /**
     * Always stores both scores and the counters. The stage indices are stored only when
     * requested, because they change only in degerleriUret.
     */
    public final void seviyeleriKaydet(boolean indisleriDeKaydet) {
        storage.putIntPref(puan_alt, alanPuanAnaKelimeAlt + oyunAyari, alanPuanAlanKelimeAlt);
        storage.putIntPref(puan_ust, alanPuanAnaKelimeUst + oyunAyari, alanPuanAlanKelimeUst);

        // Cevap indislerine göre değerleri tutar
        String tut = hangiLevel + "-" + indisCevap + "-" + level + "-" + enKucukDeger + "-" + enBuyukDeger;
        storage.putStringPref(alanAnaKelime + oyunAyari, enAlanKelime, tut);

        if (indisleriDeKaydet) {
            // Değerleri tut: seviyeler ":" ile, indisler "-" ile ayrılır
            String get_hangi_deger_indisi_tutulacak = "";
            // Builds, for example, "4-9-1:0-7-2:…" for five rows. There is no separator after the
            // last index in a row or after the last row, which matches the split order used in
            // onCreate.
            for (int a = 0; a < enlerTut.length; a++) {
                for (int b = 0; b < enlerTut[a].length; b++) {
                    if (b < enlerTut[a].length - 1) {
                        get_hangi_deger_indisi_tutulacak += enlerTut[a][b] + "-";
                    } else {
                        get_hangi_deger_indisi_tutulacak += enlerTut[a][b];
                    }
                }
                if (a < enlerTut.length - 1) {
                    get_hangi_deger_indisi_tutulacak += ":";
                } else {
                    get_hangi_deger_indisi_tutulacak += "";
                }
            }
            storage.putStringPref(cevapIndisAnaKelime + oyunAyari, cevapIndisAlanKelime, get_hangi_deger_indisi_tutulacak);
        }
    }
}

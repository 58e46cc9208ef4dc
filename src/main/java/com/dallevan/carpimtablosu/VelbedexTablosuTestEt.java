/*
 * Builds a portrait screen with a ten-row multiplication table, where each row has a multiplicand,
 * a multiplier, a product cell and an answer field, and it wires its buttons and fields to
 * listener objects that get this activity plus an index or code. Views are looked up by resource
 * names built from each index, so every array slot matches one numbered view. The static paging
 * methods and showMultiplicationTable rewrite the table in place from the public page counters,
 * which the listeners can also read and change. onCreate must finish before any helper runs,
 * because every helper reads the arrays it fills.
 */
package com.dallevan.carpimtablosu;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.velbedex.listeners.VelbedexTablosuTestClickListener;
import app.velbedex.listeners.VelbedexTablosuTestFocusListener;
import app.velbedex.listeners.TestLongClickListener;
import app.velbedex.listeners.VelbedexTablosuTestTouchListener;
import app.velbedex.listeners.TestKeypadClickListener;
import app.velbedex.listeners.SettingsStore;

import app.emoji.input.CompatHelper;

import base.GameBase;

/**
 * Holds all view arrays and page state in public fields so the listener classes can reach them
 * through the activity reference they are given.
 */
public class VelbedexTablosuTestEt extends GameBase {

    public Button[] klvyeButonlari, noButonlari;
    public Button testKontrol, valueIncreImage, valueDecreImage, topInc, topDec;
    public TextView[][] sonucTablosu;
    public EditText[] editTextSonuclar;
    public SettingsStore storage;
    public final int sayi = 6;
    /**
     * Page of the ten number buttons, kept in 0..98; button i shows no_btn_prge*10+i+1, so page 0
     * shows 1..10 and page 98 shows 981..990.
     */
    public int no_btn_prge = 0;
    /**
     * Page of the multipliers shown in column 1, clamped to 0..98 the same way as no_btn_prge.
     */
    public int tablo_page = 0;
    public static final int DEFAULT_VALUE = 0;
    public LinearLayout[] lns = new LinearLayout[10];
    public TextView txtDeneme;
    public LinearLayout lnNoBtn;
    public LinearLayout lnKlvyBtn;
    public int secilen_no_btn = 0;
    public final CompatHelper compatHelper = new CompatHelper(27, 0);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_velbedex_tablosu_test_et);
        // the root layout is looked up but not used further
        findViewById(R.id.Ln_tumu_velbedex_tablosu_test_et);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        txtDeneme = (TextView) findViewById(R.id.txt_deneme);
        storage = new SettingsStore(this);

        lnKlvyBtn = (LinearLayout) findViewById(R.id.ln_klavye_cpt);
        lnNoBtn = (LinearLayout) findViewById(R.id.ln_no_cpt);

        testKontrol = (Button) findViewById(R.id.btn_test_et_kontrol_cpt);

        int sutun = 3;
        int satir = 10;
        // Column 0 holds the multiplicand, column 1 the multiplier and column 2 the product, one
        // row per table line.
        sonucTablosu = new TextView[satir][sutun];
        int veri, satirlar = sonucTablosu.length;
        for (veri = 0; veri < satirlar; ++veri) {
            // getIdentifier returns 0 when no resource has that name, so the layout must define
            // txt_sayi_ilk1_cpt through txt_sayi_ilk10_cpt and the matching son and hata_sonuc
            // views for each row.
            int ln_id = getResources().getIdentifier("txt_sayi_ilk" + ((veri + 1) + "") + "_cpt", "id", getPackageName());
            final int ln_id2 = getResources().getIdentifier("txt_sayi_son" + ((veri + 1) + "") + "_cpt", "id", getPackageName());
            final int sut = getResources().getIdentifier("txt_hata_sonuc" + ((veri + 1) + "") + "_cpt", "id", getPackageName());
            sonucTablosu[veri][0] = (TextView) findViewById(ln_id);
            sonucTablosu[veri][1] = (TextView) findViewById(ln_id2);
            sonucTablosu[veri][2] = (TextView) findViewById(sut);
        }

        lns = new LinearLayout[10];
        for (int i = 0; i < sonucTablosu.length; i++) {
            int ln_id = getResources().getIdentifier("ln" + ((i + 1) + "") + "_cpt", "id", getPackageName());
            lns[i] = (LinearLayout) findViewById(ln_id);
            // The third argument tells TestKeypadClickListener which group fired: 2 for row
            // layouts, 1 for number buttons and 0 for keypad keys.
            lns[i].setOnClickListener(new TestKeypadClickListener(this,i, 2));
        }

        editTextSonuclar = new EditText[satirlar];
        for (int i = 0; i < editTextSonuclar.length; ++i) {
            final int txt_id = getResources().getIdentifier("edit_text_" + (i + 1) + "_cpt", "id", getPackageName()); //id'nin adını verilen değişken bulunuyor yani id'ye erişilmiş oluyor
            editTextSonuclar[i] = (EditText) findViewById(txt_id);

            editTextSonuclar[i].setOnFocusChangeListener(new VelbedexTablosuTestFocusListener(this, i));
            editTextSonuclar[i].setOnTouchListener(new VelbedexTablosuTestTouchListener(this, i));
        }
        // Hiding cursors and turning off the soft keyboard on focus means answers come only from
        // the on-screen keypad buttons.
        hideCursors();
        for (int i = 0; i < editTextSonuclar.length; i++) {
            editTextSonuclar[i].setShowSoftInputOnFocus(false);
        }

        noButonlari = new Button[10];
        for (int i = 0; i < noButonlari.length; i++) {
            final int no_id = getResources().getIdentifier("btn_no_" + (i + 1) + "_cpt", "id", getPackageName());
            noButonlari[i] = (Button) findViewById(no_id);
            noButonlari[i].setOnClickListener(new TestKeypadClickListener(this, i, 1));
        }

        //+ btn
        valueIncreImage = (Button) findViewById(R.id.btn_no_deger_arttir_cpt);

        //- btn
        valueDecreImage = (Button) findViewById(R.id.btn_no_deger_azalt_cpt);

        // Click codes are 0 and 1 for the top buttons, 2 for the check button, and 3 and 4 for the
        // lower buttons.
        valueIncreImage.setOnClickListener(new VelbedexTablosuTestClickListener(this, 3));  //NoButonlar
        valueDecreImage.setOnClickListener(new VelbedexTablosuTestClickListener(this, 4));

        valueIncreImage.setOnLongClickListener(new TestLongClickListener(this, 3));

        valueDecreImage.setOnLongClickListener(new TestLongClickListener(this, 4));

        //topInc/// arttır
        topInc = (Button) findViewById(R.id.btn_no__deger_arttir_cpt_ust);

        //topDec
        topDec = (Button) findViewById(R.id.btn_no_deger_azalt_cpt_ust);

        topInc.setOnClickListener(new VelbedexTablosuTestClickListener(this, 0));
        topDec.setOnClickListener(new VelbedexTablosuTestClickListener(this, 1));

        // The long-click codes for the top buttons are 1 and 2, not the 0 and 1 their click
        // listeners use.
        topInc.setOnLongClickListener(new TestLongClickListener(this, 1));
        topDec.setOnLongClickListener(new TestLongClickListener(this, 2));

        klvyeButonlari = new Button[12];   //klavye butonları
        for (int i = 0; i < klvyeButonlari.length; i++) {
            int k_id = getResources().getIdentifier("klvye_btn_" + (i + 1) + "_cpt", "id", getPackageName());
            // Slots 0 to 8 map to klvye_btn_1 to klvye_btn_9, slot 9 maps to klvye_btn_0, slot 10
            // to sil and slot 11 to kapat.
            if(i == 9){
                k_id = getResources().getIdentifier("klvye_btn_" + 0 + "_cpt", "id", getPackageName());
            }else if(i == 10){
                k_id = getResources().getIdentifier("klvye_btn_" + "sil" + "_cpt", "id", getPackageName());
            }else if(i == 11){
                k_id = getResources().getIdentifier("klvye_btn_" + "kapat" + "_cpt", "id", getPackageName());
            }
            klvyeButonlari[i] = (Button) findViewById(k_id);
        }

        for (int i = 0; i < klvyeButonlari.length; i++) {
            klvyeButonlari[i].setOnClickListener(new TestKeypadClickListener(this, i, 0));
            // Only the sil key, slot 10, gets a long-click listener.
            if (i == 10) {	//index 10    9+1
                klvyeButonlari[i].setOnLongClickListener(new TestLongClickListener(this, 0));
            }
        }

        testKontrol.setOnClickListener(new VelbedexTablosuTestClickListener(this, 2));

        // Product cells start invisible, so the table opens with its results hidden.
        hideResults();
    }

    //////// Functions /////////

    public static void changeButtonPage(VelbedexTablosuTestEt act,boolean geri_max_kontrol) {
        // Row highlights are cleared first so that no row stays marked after its numbers change.
        act.clearRowHighlights();
        if(geri_max_kontrol){
            // Increments stop at 98 and decrements stop at 0, so the last page still shows
            // three-digit numbers.
            if(act.no_btn_prge < 98){
                ++act.no_btn_prge;
            }else{
                act.no_btn_prge=98;
            }
        }else{
            if(act.no_btn_prge > 0){
                --act.no_btn_prge;
            }else{
                act.no_btn_prge=0;
            }
        }

        for(int i=0; i<act.noButonlari.length; i++){
            int sonraki_no = ( (act.no_btn_prge* 10) + (i) + 1);
            act.noButonlari[i].setText(sonraki_no+"");
            if(i == 0) {
                // Only the first button's number drives the table; for example, page 3 labels the
                // buttons 31 to 40 and shows the table of 31.
                act.showMultiplicationTable(sonraki_no,true);
            }
        }
    }

    /**
     * Resets every answer field to empty text with a "?" hint and the default colour.
     */
    public static void clearInputs(VelbedexTablosuTestEt act) {
        for(int i=0; i<act.editTextSonuclar.length; i++){
            act.editTextSonuclar[i].setHint("?");
            act.editTextSonuclar[i].setText("");
            act.editTextSonuclar[i].setTextColor(Color.parseColor("#FF50624F"));
        }
    }

    /**
     * When colorful is true, the multipliers reset to 1..10, so for 7 row 3 shows 7, 3 and 21;
     * when false, the current multipliers are kept and only the products are recomputed.
     */
    public final void showMultiplicationTable(int sayi2,boolean colorful) {
        for (int i=1; i <= sonucTablosu.length; i++){
            int sonuc = (i* sayi2);
            int i2=i-1;
            sonucTablosu[i2][0].setText(sayi2 + "");

            if (colorful == true){
                sonucTablosu[i2][1].setText(i + "");
            }else{
                // The multiplier text must parse as a decimal integer or parseInt throws
                // NumberFormatException.
                sonuc = Integer.parseInt( sonucTablosu[i2][1].getText().toString() ) * sayi2;
            }
            sonucTablosu[i2][2].setText(sonuc + "");
        }

        // The last digit picks which button to mark; a result of 0 maps to 10, so 30 marks the
        // tenth button and 31 marks the first, matching the labels of the button page.
        int sonundaki_sayi=sayi2 % 10;
        if(sonundaki_sayi == 0){
            sonundaki_sayi=10;
        }

        //secenek butonları renklendrime
        for(int i=1; i<noButonlari.length+1; i++){
            if(i==sonundaki_sayi) {
                noButonlari[i - 1].setBackgroundResource(R.drawable.x4_round_c_tablosu_btn_yesil);
            }else{
                noButonlari[i - 1].setBackgroundResource(R.drawable.x4_round_c_tablosu_btn_yari_yesil);
            }
        }
    }

    /**
     * Moves the multiplier window by one page while keeping each row's multiplicand; for example,
     * page 2 with multiplicand 7 gives row 0 a multiplier of 21 and a product of 147.
     */
    public static void changeTablePage(VelbedexTablosuTestEt act,boolean geri_max_kontrol) {
        act.clearRowHighlights();
        if(geri_max_kontrol){
            if(act.tablo_page < 98){
                ++act.tablo_page;
            }else{
                act.tablo_page=98;
            }
        }else{
            if(act.tablo_page > 0){
                --act.tablo_page;
            }else{
                act.tablo_page=0;
            }
        }

        for(int i=0; i<act.sonucTablosu.length; i++){
            // The multiplicand is read back from its view, so column 0 must already hold a numeric
            // value, such as one written by showMultiplicationTable.
            int sayi = Integer.parseInt( act.sonucTablosu[i][0].getText().toString() );
            int sayi2 = ( (act.tablo_page* 10) + (i) + 1);
            act.sonucTablosu[i][1].setText(sayi2+"");
            act.sonucTablosu[i][2].setText( (sayi*sayi2)+"");
        }
    }

    public final void hideCursors() {
        for (int a = 0; a < editTextSonuclar.length; a++) {
            editTextSonuclar[a].setCursorVisible(false);
        }
    }

    public final void clearRowHighlights() {
        // Resource id 0 removes the background, which clears any row highlight.
        for(int k=0; k<lns.length; k++){ lns[k].setBackgroundResource(0);	}
    }

    public final void hideResults() {
        for (int i = 0; i < sonucTablosu.length; ++i) {
            // INVISIBLE keeps each product cell's space in the layout, so rows do not shift when
            // results are shown.
            sonucTablosu[i][2].setVisibility(View.INVISIBLE);				//hata ve doğruları gizle
            sonucTablosu[i][2].setBackgroundResource(0);
        }
    }
}

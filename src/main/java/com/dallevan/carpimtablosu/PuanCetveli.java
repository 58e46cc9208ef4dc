/*
 * Builds a paged score chart: each table's saved answer states are loaded from preferences, merged
 * into one grid that covers the active tables' number range, and summarised per row as a progress
 * percentage, a success percentage and a coloured progress bar. onCreate wires the ten row views
 * and the radio buttons, marks which tables are active and saves that choice, then calls
 * refreshPage. refreshPage rereads the active flags and the range string from preferences and
 * recomputes every array from them. The per-row arrays it fills are what updateProgress reads, so
 * refreshPage has to run first. SAYFA chooses which block of ten rows is shown.
 */
package com.dallevan.carpimtablosu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import app.velbedex.listeners.GameButtonClickListener;

import base.GameBase;

import app.emoji.input.CompatHelper;

import app.velbedex.listeners.SettingsStore;
import app.velbedex.listeners.ScoreSelectListener;

public class PuanCetveli extends GameBase {

    /**
     * Cells per table: each table is a 10 by 10 block of states, stored flat with index
     * row*10+column.
     */
    private static final int MAX_COLUMNS_ROWS = 100;
    /**
     * Number of tables whose range, order and state are read from preferences; every per-table
     * array below has this many rows.
     */
    public final int MAX_TABLES = 6;
    /**
     * Both the side of each table's block and the number of rows shown on one page.
     */
    public final int GRID_SIZE = 10;
    /**
     * Recomputed by refreshPage from the active tables: rangeMin is the smallest begin, rangeMax
     * the largest end (at least 10), and rangeSize the count of numbers between them.
     */
    public int rangeSize = 10, rangeMin = 1, rangeMax = 10;
    /**
     * Preference key of the range string, a colon-separated list of "index-begin-end" entries, one
     * per table.
     */
    public final String KEY_RANGE_ALL = "msf_str_hepsi_bas_bitis_kac_soru_olsun";
    public final String KEY_RANGE_ALL_NAME = "str_hepsi_bas_bitis_kac_soru_olsun";
    /**
     * Per-table keys are built by appending the table number 0 to 5 to these prefixes; the order
     * string lists cell numbers by position, and the state string lists the state at each
     * position.
     */
    public final String KEY_ORDER_PREFIX = "msf_str_dizi_carpimlar_r_indisleri_tut_";
    public final String KEY_ORDER_PREFIX_NAME = "r_indisleri_tut";
    public final String KEY_STATE_PREFIX = "msf_str_dizi_carpimlar_r_indisleri_durum_tut_";
    public final String KEY_STATE_PREFIX_NAME = "r_indisleri_durum_tut";
    /**
     * Preferences file and per-table key for the active flag; a missing key reads as 1 (active).
     */
    public final String KEY_CHECK_PREFS = "msf_str_dosya_dia_c_box_checked_durum";
    public final String KEY_CHECK_PREFIX = "c_box_checked_durum_";
    public TextView[] txtNumbers, txtProgress, txtSuccess;
    public ProgressBar[] progressBars;
    public Button[] btnDetails;
    public int[] percentProgress, percentSuccess;
    public int[][] progressArray;
    public final RadioButton[] rbDifficultyLevel = new RadioButton[3];
    public final int[] ArrRangeBegin = new int[MAX_TABLES];
    public final int[] ArrRangeEnd = new int[MAX_TABLES];
    /**
     * First field of each range-string entry, stored per table.
     */
    public final int[] index = new int[MAX_TABLES];
    /**
     * 1 marks a table whose states are merged into the chart; any other value excludes it.
     */
    public final int[] tableActive = new int[MAX_TABLES];
    /**
     * Current page, 1-based; page n starts at number rangeMin+(n-1)*10.
     */
    public int SAYFA = 1;
    public final CompatHelper compatHelper = new CompatHelper(27, 0);
    public final String[][] arrCart = new String[MAX_TABLES][MAX_COLUMNS_ROWS];
    /**
     * Per table, position t holds the cell number found at that place in the saved order, or -1
     * after clearing.
     */
    public final int[][] orderIndices = new int[MAX_TABLES][MAX_COLUMNS_ROWS];
    /**
     * Per table, the saved state at each order position, parallel to orderIndices.
     */
    public final int[][] orderStates = new int[MAX_TABLES][MAX_COLUMNS_ROWS];
    /**
     * Per table, states regrouped by cell number instead of order position, with -1 where no
     * position names the cell.
     */
    public final int[][] cellStates = new int[MAX_TABLES][MAX_COLUMNS_ROWS];
    public LinearLayout[] lnNumber, lnProgress, lnSuccess, lnDetail;
    /**
     * Merged states of all active tables, rangeMax by rangeMax, rebuilt on each refresh.
     */
    public int[][] combinedStates;
    public final SettingsStore prefs = new SettingsStore(this);
    /**
     * Mode read from the launching intent; 0 gives the test title and back target, and 3 makes
     * table 3 the active one.
     */
    public int sbTumu = 0;
    /**
     * Screen density, read in onCreate; it stays 1 until then.
     */
    public float density = 1;

    /**
     * Adds one cell to the grid: a padded wrapper holding a bold, centred "first x second" label
     * whose colour shows the state code, 1 green, 2 red, 3 pale, and anything else no background
     * with teal text.
     */
    public final void addCell(GridLayout grid, int first, int second, int color) {
        LinearLayout ln = new LinearLayout(this);
        ln.setGravity(Gravity.CENTER);
        ViewGroup.MarginLayoutParams lnp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int padding = (int) getResources().getDimension(R.dimen.ln_detay_padding);
        ln.setLayoutParams(lnp);
        ln.setPadding(padding, padding, padding, padding);

        TextView txt = new TextView(this);
        // getDimension returns pixels while setTextSize takes scaled units, so dividing by density
        // converts back; a 16dp size at density 2 gives 32px, then 16.
        int tmp = Math.round(getResources().getDimension(R.dimen.txt_detay_text_size) / density);
        txt.setTextSize(tmp);
        txt.setTextColor(Color.BLACK);
        txt.setTypeface(Typeface.DEFAULT_BOLD);
        txt.setGravity(Gravity.CENTER);
        lnp = new ViewGroup.MarginLayoutParams((int) getResources().getDimension(R.dimen.txt_detay_text_width),
                (int) getResources().getDimension(R.dimen.txt_detay_text_heigth));
        txt.setLayoutParams(lnp);
        txt.setText(first + " x " + second);
        ln.addView(txt);
        if (color == 1) // durum(correct)
            txt.setBackgroundColor(Color.parseColor("#FF58C505"));
        else if (color == 2) // durum(incorrect)
            txt.setBackgroundColor(Color.RED);
        else if (color == 3) // durum(boş kalan)
            txt.setBackgroundColor(Color.parseColor("#daeced"));
        else
            txt.setTextColor(Color.parseColor("#277569"));

        grid.addView(ln);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puan_cetveli);
        // Read before any cell is built, because addCell divides by it.
        density = getResources().getDisplayMetrics().density;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        txtNumbers = new TextView[GRID_SIZE];
        txtProgress = new TextView[GRID_SIZE];
        txtSuccess = new TextView[GRID_SIZE];
        progressBars = new ProgressBar[GRID_SIZE];
        btnDetails = new Button[GRID_SIZE];

        lnNumber = new LinearLayout[GRID_SIZE];
        lnProgress = new LinearLayout[GRID_SIZE];
        lnSuccess = new LinearLayout[GRID_SIZE];
        lnDetail = new LinearLayout[GRID_SIZE];

        rbDifficultyLevel[0] = (RadioButton) findViewById(R.id.btn_pct_radio_kolay);
        rbDifficultyLevel[1] = (RadioButton) findViewById(R.id.btn_pct_radio_normal);
        rbDifficultyLevel[2] = (RadioButton) findViewById(R.id.btn_pct_radio_zor);

        final Intent intent = getIntent();
        sbTumu = intent.getIntExtra("pct_deger", 0);

        // Row views are found by building resource names with suffixes 1 to 10, so the layout must
        // define every name for each row; each result is cast without a check.
        for (int i = 0; i < GRID_SIZE; i++) {
            int txtIdSayi = getResources().getIdentifier("txt_sayi_" + (i+1), "id", getPackageName());
            int txtIdOran = getResources().getIdentifier("txt_ilerleme_orani_" + (i+1), "id", getPackageName());
            int txtIdBas = getResources().getIdentifier("txt_bas_orani_" + (i+1), "id", getPackageName());
            int prcbrBasari = getResources().getIdentifier("prc_bar_basari_" + (i+1), "id", getPackageName());
            int btnDetay = getResources().getIdentifier("btn_detay_" + (i+1), "id", getPackageName());
            txtNumbers[i] = (TextView) findViewById(txtIdSayi);
            txtProgress[i] = (TextView) findViewById(txtIdOran);
            txtSuccess[i] = (TextView) findViewById(txtIdBas);
            progressBars[i] = (ProgressBar) findViewById(prcbrBasari);
            btnDetails[i] = (Button) findViewById(btnDetay);
            // Each details button gets its own row number 0 to 9, and the listener also receives
            // this activity.
            btnDetails[i].setOnClickListener(new GameButtonClickListener(i,3, this));

            int lnIdSayi = getResources().getIdentifier("ln_sayi_" + (i+1), "id", getPackageName());
            int lnIdOran = getResources().getIdentifier("ln_ilerleme_" + (i+1), "id", getPackageName());
            int lnIdBasari = getResources().getIdentifier("ln_basari_" + (i+1), "id", getPackageName());
            int lnIdDetay = getResources().getIdentifier("ln_detay_" + (i+1), "id", getPackageName());
            lnNumber[i] = (LinearLayout) findViewById(lnIdSayi);
            lnProgress[i] = (LinearLayout) findViewById(lnIdOran);
            lnSuccess[i] = (LinearLayout) findViewById(lnIdBasari);
            lnDetail[i] = (LinearLayout) findViewById(lnIdDetay);
        }

        // One array instance shared by all three difficulty listeners registered below.
        final int[] aVal = new int[MAX_TABLES];
        // Loads the saved active flags before the loop below overwrites them.
        checkSharedPrefs();
        rbDifficultyLevel[0].setChecked(true);

        TextView txtBaslik = (TextView) findViewById(R.id.txt_pct_baslik_id);
        if(sbTumu == 0) /* Test */
            txtBaslik.setText(R.string.txt_test_name);
        else /* Eşleştir */
            txtBaslik.setText(R.string.txt_eslestir_name);

        // After this loop exactly one table is active: table 3 when sbTumu is 3, otherwise table 0
        // (sbTumu 1 gives flags 1,0,0,0,0,0). Each flag is written to preferences before
        // refreshPage runs, because refreshPage reloads tableActive from preferences and would
        // otherwise undo the assignment.
        for (int i = 0; i < MAX_TABLES; i++) {
            int j = (sbTumu == 3 ? 3 : 0);
            if(i == j) j=1;
            else j=0;
            tableActive[i] = j;
            String key = KEY_CHECK_PREFIX + i;
            prefs.putIntPref(tableActive[i], KEY_CHECK_PREFS, key);
            SAYFA = 1; /* 1. Sayfa */
            refreshPage();
        }

        for(int i = 0; i < rbDifficultyLevel.length; i++) {
            rbDifficultyLevel[i].setOnClickListener(new ScoreSelectListener(this, i, aVal));
        }
        // Final refresh after the listeners are attached, so the page reflects the stored flags.
        refreshPage();
    }

    /**
     * Returns the largest end among active tables, never less than 10: with active ends 10 and 20
     * it returns 20, and with no active table it returns 10.
     */
    public final int calculateRange() {
        int max = 10;
        for(int i = 0, len = ArrRangeEnd.length; i < len; i++) {
            if (tableActive[i] == 1) {
                if (max <= ArrRangeEnd[i])
                    max = ArrRangeEnd[i];
            }
        }
        return max;
    }

    /**
     * Reloads every active flag from the preferences file, defaulting to 1, so any change made to
     * tableActive without saving it is lost on the next call.
     */
    public final void checkSharedPrefs() {
        SharedPreferences settings;
        for (int i = 0; i < MAX_TABLES; i++) {
            final String key = KEY_CHECK_PREFIX + i;
            settings = prefs.getSharedPreferences(KEY_CHECK_PREFS, Context.MODE_PRIVATE);
            tableActive[i] = settings.getInt(key, 1);
        }
    }

    /**
     * Sets bar i from merged row ii: the filled amount and the maximum come from progressArray,
     * and the drawable switches to the green one once percentSuccess reaches 50, while 49 keeps
     * the other drawable.
     */
    public final void updateProgress(int i, int ii) {
        progressBars[i].setProgress(progressArray[ii][0]);
        progressBars[i].setMax(progressArray[ii][1]);
        if(percentSuccess[ii] < 50)
            progressBars[i].setProgressDrawable(getResources().getDrawable(R.drawable.cstm_progressbar));
        else
            progressBars[i].setProgressDrawable(getResources().getDrawable(R.drawable.x8_puan_cetveli_progress_horizantal_yesil));
    }

    /**
     * Shows or hides all four views of row i together.
     */
    public final void setRowVisibility(int i, boolean isVisible) {
        if (isVisible) {
            // INVISIBLE, below, hides the row but keeps its layout space.
            lnNumber[i].setVisibility(View.VISIBLE);
            lnProgress[i].setVisibility(View.VISIBLE);
            lnSuccess[i].setVisibility(View.VISIBLE);
            lnDetail[i].setVisibility(View.VISIBLE);
        } else {
            lnNumber[i].setVisibility(View.INVISIBLE);
            lnProgress[i].setVisibility(View.INVISIBLE);
            lnSuccess[i].setVisibility(View.INVISIBLE);
            lnDetail[i].setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Recomputes the chart from preferences and redraws the ten rows of page SAYFA in one pass,
     * where each step reads arrays that the step before it filled.
     */
    public final void refreshPage() {
        // Reloaded first so the range bounds use the current active flags.
        checkSharedPrefs();

        String rangeString = prefs.getStringPref(KEY_RANGE_ALL, KEY_RANGE_ALL_NAME);
        // An empty string leaves begins, ends and indices as they were; otherwise at most the
        // first six entries are read, so "0-1-10:1-11-20" sets table 0 to 1..10 and table 1 to
        // 11..20. A non-numeric field makes parseInt throw.
        if (!rangeString.equals("")) {
            String[] strResultsRead = rangeString.split(":");
            int mm = 0;
            for (int j = 0, len = strResultsRead.length; j < len; j++) {
                if (j < MAX_TABLES) {
                    String[] temp = strResultsRead[j].split("-");
                    index[mm] = Integer.parseInt(temp[0]);
                    ArrRangeBegin[mm] = Integer.parseInt(temp[1]);
                    ArrRangeEnd[mm] = Integer.parseInt(temp[2]);
                    mm++;
                }
            }
        }

        rangeMax = calculateRange();
        // Aralık Başlangıcını en küçük değere göre belirle.
        int min = calculateRange();
        for(int i = 0, len = ArrRangeBegin.length; i < len; i++) {
            if (tableActive[i] == 1) {
                if (ArrRangeBegin[i] <= min)
                    min = ArrRangeBegin[i];
            }
        }

        rangeMin = min;
        rangeMax = calculateRange();
        rangeSize = rangeMax - rangeMin + 1;

        int rows;
        if (rangeSize % GRID_SIZE == 0) /* Toplam sayı 10 nun tam katı ise */
            rows = rangeSize / GRID_SIZE;
        else
            rows = rangeSize / GRID_SIZE;

        /* Dizi Kolonlarını Dizi Elemanı (-1) girilerek temizledik */
        for ( int i = 0; i < orderIndices.length; i++) {
            for (int ii = 0; ii < orderIndices[i].length; ii++)
                orderIndices[i][ii] = -1;
        }

        for (int i = 0; i < MAX_TABLES; i++) {
            // Rebuilt on every refresh from the table's current begin and end.
            arrCart[i] = compatHelper.buildTriples(ArrRangeBegin[i], ArrRangeEnd[i]);
            String intsResultsRead = "";
            final String key = KEY_ORDER_PREFIX + i;
            final String name = KEY_ORDER_PREFIX_NAME;
            intsResultsRead = prefs.getStringPref(key, name);
            // A saved order means the states are read as well; with no saved order, the else
            // branch sets an identity order and all-zero states.
            if (!intsResultsRead.equals("")) {
                orderIndices[i] = CompatHelper.parseIntArray(intsResultsRead);
                intsResultsRead = "";
                final String keyState = KEY_STATE_PREFIX + i;
                final String nameState = KEY_STATE_PREFIX_NAME;
                intsResultsRead = prefs.getStringPref(keyState, nameState);
                if (!intsResultsRead.equals(""))
                    orderStates[i] = CompatHelper.parseIntArray(intsResultsRead);

                // Eksik kalan sıra dizisi 100 elemana tamamlanır.
                if(orderIndices[i].length < MAX_COLUMNS_ROWS) {
                    int rm = -2;
                    if(orderIndices[i].length < MAX_COLUMNS_ROWS) {
                        rm = -1;
                        for (int ii = 0; ii < MAX_COLUMNS_ROWS; ii++) {
                            int sayac = 0;
                            for (int k = 0; k < orderIndices[i].length; k++) {
                                if (ii == orderIndices[i][k]) sayac++;
                            }
                            if (sayac == 0)
                                rm = ii;
                        }
                    }

                    int[] r = new int[MAX_COLUMNS_ROWS];
                    if(orderIndices[i].length == (MAX_COLUMNS_ROWS-1)) {
                        for (int kk = 0; kk < MAX_COLUMNS_ROWS; kk++) {
                            if(kk < (MAX_COLUMNS_ROWS-1))
                                r[kk] = orderIndices[i][kk];
                            else
                                r[kk] = rm;
                        }
                    } else
                        r = orderIndices[i];
                    orderIndices[i] = r; /* r deki değeri diziye yüklüyoruz */

                    int[] rr = new int[MAX_COLUMNS_ROWS];
                    // A 99-entry state list gets -1 appended so it stays parallel to the padded
                    // order.
                    if(orderStates[i].length == (MAX_COLUMNS_ROWS-1)) {
                        for (int kk = 0; kk < MAX_COLUMNS_ROWS; kk++) {
                            if(kk < (MAX_COLUMNS_ROWS-1))
                                rr[kk] = orderStates[i][kk];
                            else
                                rr[kk] = -1;
                        }
                    } else
                        rr = orderStates[i];
                    orderStates[i] = rr;
                }
            } else { /* Birinci sefer kayıttan kaynaklı */
                // Identity order: position k holds cell k, and every state starts at 0.
                for (int k = 0; k < orderIndices[i].length; k++)
                    orderIndices[i][k] = k; /* Dizi Elemanlarına Sıra başlıklarını yükle (0 dan MAX_COLUMNS_ROWS a dek tekrarsız) */
                orderStates[i] = new int[MAX_COLUMNS_ROWS];
            }
        }

        /* Dizi Kolonlarını Dizi Elemanı (-1) girilerek temizledik */
        for ( int i = 0; i < cellStates.length; i++) {
            for (int ii = 0; ii < cellStates[i].length; ii++)
                cellStates[i][ii] = -1;
        }

        // Regroups states by cell: for cell ii, the state at every position t naming ii is copied,
        // so with duplicates the last position wins. orderIndices[0][5] = 12 with
        // orderStates[0][5] = 2 makes cellStates[0][12] = 2.
        for (int i = 0; i < MAX_TABLES; i++) {
            for (int ii = 0; ii < MAX_COLUMNS_ROWS; ii++) {
                for (int t = 0; t < MAX_COLUMNS_ROWS; t++) {
                    if (orderIndices[i][t] == ii)
                        cellStates[i][ii] = orderStates[i][t];
                }
            }
        }

        /* Her tablonun 100 durumunu 10x10 ızgaraya yerleştir */
        int MAXRP = GRID_SIZE;
        int[][][] tableGrids = new int[MAX_TABLES][MAXRP][MAXRP];
        // Splits the 100 flat states into rows of ten, so jk 37 lands at row 3, column 7.
        for (int i = 0; i < MAX_TABLES; i++) {
            int rd = 0, d = 0;
            for(int jk = 0; jk < MAX_COLUMNS_ROWS; jk++) {
                if (jk > 0 && jk % GRID_SIZE == 0) {
                    rd++;
                    d = 0;
                }
                tableGrids[i][rd][d] = cellStates[i][jk];
                d++;
            }
        }

        int[][][] tableStates = new int[MAX_TABLES][rangeMax][rangeMax];
        for (int i = 0; i < MAX_TABLES; i++) {
            for (int j = 0; j < rangeMax; j++){
                for (int ii = 0; ii < rangeMax; ii++)
                    tableStates[i][j][ii] = -1;
            }
        }

        // Each active table's 10 by 10 block is placed with both row and column shifted by
        // begin-1, so a table beginning at 11 fills rows and columns 10 to 19; inactive tables
        // stay all -1.
        for (int i = 0; i < MAX_TABLES; i++) {
            for (int j = 0; j < MAXRP; j++){
                for (int ii = 0; ii < MAXRP; ii++){
                    if(tableActive[i] == 1) tableStates[i][j + (ArrRangeBegin[i]-1)][ii + (ArrRangeBegin[i]-1)] = tableGrids[i][j][ii];
                }
            }
        }

        combinedStates = new int[rangeMax][rangeMax];
        for (int i = 0; i < rangeMax; i++){
            for (int ii = 0; ii < rangeMax; ii++)
                combinedStates[i][ii] = -1;
        }

        // Merges active tables cell by cell with priority 2 over 1 over 3 over 0, and -1 survives
        // only where every active table has -1; a cell that is 1 in one table and 2 in another
        // becomes 2.
        for (int i = 0; i < MAX_TABLES; i++) {
            for (int j = 0; j < rangeMax; j++){
                for (int ii = 0; ii < rangeMax; ii++){
                    if(tableActive[i]==1) {
                        int current, incoming;
                        current = combinedStates[j][ii];
                        incoming = tableStates[i][j][ii];
                        if (current == incoming)
                            combinedStates[j][ii] = current;
                        else if (current == 2 || incoming == 2)
                            combinedStates[j][ii] = 2;
                        else if (current == 1 || incoming == 1)
                            combinedStates[j][ii] = 1;
                        else if (current == 3 || incoming == 3)
                            combinedStates[j][ii] = 3;
                        else if (current == 0 || incoming == 0)
                            combinedStates[j][ii] = 0;
                    }
                }
            }
        }

        percentProgress = new int[rangeMax];
        percentSuccess = new int[rangeMax];
        progressArray = new int[rangeMax][2];


        // For each merged row i (number i+1), counts the states 0, 1, 2 and 3; -1 cells are not
        // counted.
        for (int i = 0; i < rangeMax; i++){
            int counterEmpty=0, counterUnknown=0,counterSuccess=0,counterFail=0,counterTotal;

            for (int ii = 0; ii < rangeMax; ii++) {
                if(combinedStates[i][ii] == 0) counterEmpty++;
                else if(combinedStates[i][ii] == 1) counterUnknown++;
                else if(combinedStates[i][ii] == 2) counterSuccess++;
                else if(combinedStates[i][ii] == 3) counterFail++;
            }

            counterTotal = (counterEmpty+counterUnknown+counterSuccess+counterFail);
            // Progress is the share of non-zero cells: 4 zeros, 3 ones, 2 twos and 1 three give 6
            // of 10, so 60.
            float d = (float)(counterUnknown+counterSuccess+counterFail)/counterTotal*100;
            percentProgress[i] = Math.round(d);

            // After these two lines counterSuccess holds the 2s plus the 3s and counterUnknown
            // holds all non-zero cells, so e is the share of 1s among them: with the same counts,
            // 3 of 6, so 50.
            counterSuccess += counterFail;
            counterUnknown = (counterUnknown+counterSuccess);

            float e = (float)(counterUnknown-counterSuccess)/counterUnknown*100;
            // With no non-zero cells e is NaN, the comparison is false, and the entry keeps its
            // default of 0.
            if(0.0 <= e)
                percentSuccess[i] = Math.round(e);

            // The bar shows the 1s out of all non-zero cells, [3, 6] in the example; when there
            // are no 1s, or every counted cell is a 2 or a 3, it shows 0 of that maximum.
            if((counterSuccess != counterTotal) && (counterUnknown-counterSuccess != 0)) {
                progressArray[i][0] = counterUnknown-counterSuccess; progressArray[i][1] = counterUnknown;
            }
            else { progressArray[i][0] = 0; progressArray[i][1] = counterUnknown; }
        }

        /* başa yakın */
        int StartingPos = (((SAYFA * GRID_SIZE) - GRID_SIZE));
        int stepCount = StartingPos;
        /* sona yakın */
        int NextPageBegin = rangeSize, queueCount = 0, q, baseIndex = 0;


        if( NextPageBegin >= (((SAYFA * GRID_SIZE)) ) ) NextPageBegin = (((SAYFA * GRID_SIZE)) );

        // baseIndex is the zero-based index of the first number on the page: page 2 with rangeMin
        // 1 starts at index 10 and shows numbers from 11.
        int kk = ((SAYFA - 1) * GRID_SIZE) + rangeMin;
        baseIndex = kk-1;
        // With rangeSize 15, page 2 shows numbers 11 to 15 in rows 0 to 4 and hides rows 5 to 9.
        for (int i = 0; i < GRID_SIZE; i++) {

            /* Hiç aktif tablo yoksa satırlar gizlenir */
            int activeTableCount = 0;
            // With no active table, every row is hidden.
            for (int ii = 0; ii < MAX_TABLES; ii++)
                if (tableActive[ii] == 1) activeTableCount++;
            if( activeTableCount == 0 ) {
                setRowVisibility(i, false);
            } else {

                if(stepCount < NextPageBegin){

                    setRowVisibility(i,true);
                    // The shown number is the array index plus one, because the per-row arrays are
                    // indexed by number minus one.
                    q = baseIndex + 1 + queueCount;
                    txtNumbers[i].setText(q+"");
                    txtProgress[i].setText("%"+percentProgress[baseIndex+queueCount]);
                    txtSuccess[i].setText("%"+percentSuccess[baseIndex+queueCount]);
                    updateProgress(i, baseIndex + queueCount);

                    queueCount++;
                    stepCount++;
                } else if(stepCount < SAYFA*GRID_SIZE){
                    setRowVisibility(i, false);
                    stepCount++;
                }
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the test screen when sbTumu is 0 and the matching screen otherwise, clearing
        // the task so this screen is not returned to; super is not called for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intentSettings = new Intent(this, MainActivity.class);
            if(sbTumu==0)
                intentSettings = new Intent(this, TestAraGecis.class);
            else
                intentSettings = new Intent(this, SayilariEslestirAraGecis.class);
            intentSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intentSettings);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void finish() {
        super.finish();
    }

    @Override
    public final void onStart() { super.onStart(); }

    @Override
    public final void onStop() { super.onStop(); }

}

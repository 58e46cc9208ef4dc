/*
 * Runs a multiplication matching game: nine products a×b go in one column (answerButtons row 0)
 * and their results, shuffled, go in the other (row 1), and the player pairs a cell from each.
 * Progress is kept per difficulty in SettingsStore as three strings: "levelIndex-start-end", the
 * 99 solved flags, and the 99 question indices (11 levels of 9). onCreate restores that data or
 * generates it, and loadRound fills the board and moves levelIndex past the round it shows. The
 * static checkMatch compares a selected pair and records the result; after nine matches it saves
 * and calls loadRound again. When all 11 levels are done, a congratulation dialog appears, and
 * later launches show a different opening dialog.
 */
package com.dallevan.carpimtablosu;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import app.velbedex.listeners.CountdownTickListener;
import app.velbedex.listeners.NavigationListener;
import app.velbedex.listeners.NumberMatchListener;
import app.velbedex.listeners.SettingsStore;
import app.emoji.input.CompatHelper;

import base.GameBase;

import app.velbedex.listeners.DialogCloseListener;

import java.util.Arrays;
import java.util.Random;

public class SayilariEslestir extends GameBase {

    //region Degisken Tanimlamalari

    public final CompatHelper helper = new CompatHelper(27, 0);
    public final SettingsStore prefs = new SettingsStore(this);

    /**
     * Preference file and field handed to helper.loadIntTriple to read the default first factor,
     * last factor and question count for the difficulty.
     */
    public final String totalKeyName = "msf_str_hepsi_bas_bitis_kac_soru_olsun";
    public final String totalKeyField = "str_hepsi_bas_bitis_kac_soru_olsun";
    /**
     * Each persistence key is the prefix plus the difficulty number, so every difficulty keeps
     * separate progress; for example, difficulty 3 uses "msf_alanlari_tut_3".
     */
    public final String progressKeyPrefix = "msf_alanlari_tut_";
    public final String progressKeyField = "alanlari_tut";

    /**
     * levelIndex is the zero-based round to load next, and levelNumber is the label shown for it.
     * levelOffset is where the current round's nine flags start in solvedFlags. wrongCount counts
     * wrong taps since the last correct match.
     */
    public int difficulty = 3, factorStart = 1, factorEnd = 10, answerCount = 9, matchCount = 0, levelIndex = 0,
            levelNumber = 1, levelOffset = 0, wrongCount = 0;
    public boolean soundEnabled = true, timerEnabled = true;
    public int timeLimit = 60;

    public final String orderKeyPrefix = "msf_str_dizi_carpimlar_r_indisleri_tut_";
    public final String orderKeyField = "r_indisleri_tut";
    public final String stateKeyPrefix = "msf_str_dizi_carpimlar_r_indisleri_durum_tut_";
    public final String stateKeyField = "r_indisleri_durum_tut";

    public static final int initialValue = 0;

    public LinearLayout gameLayout;
    public MediaPlayer winSound = null, loseSound = null;

    public TextView[] productViews;//carpi isaretlerinin Textleri
    public TextView levelText, timerText; //guncellecek Text'ler
    public ImageView okImage;//txt_esl_img_ok

    /**
     * Row 0 holds the product cells and row 1 the result cells. The same views are also stored in
     * productLayouts and resultLayouts.
     */
    public LinearLayout answerButtons[][] = new LinearLayout[2][9];
    public LinearLayout productLayouts[] = new LinearLayout[9], resultLayouts[] = new LinearLayout[9];
    public TextView NumberViews[][] = new TextView[9][3]; //soru alanlari
    // x = 0 ilk Sayi
    // x = 1 son Sayi
    // x = 2 çarpım sonuç

    public final int leftValues[] = new int[9];
    /**
     * Product value shown in each result-column cell. leftValues holds the value of each
     * product-column cell, and a pair matches when the two are equal.
     */
    public final int rightValues[] = new int[9];
    public final int leftSelections[] = new int[9];
    public final int rightSelections[] = new int[9];

    /**
     * Rows in "a:b:product" form, split on ':' in loadRound. levelOrders picks which of them a
     * round uses.
     */
    public String equations[] = new String[100];
    /**
     * Flat copy of levelOrders (11 × 9 = 99 indices). This is the form written to and read from
     * preferences.
     */
    public int allOrders[] = new int[100];

    public final int totalFactors = 11, itemsPerLevel = 9; //11 seviye, her seviyede 9 soru (99)
    public int[][] levelOrders = new int[totalFactors][itemsPerLevel];
    /**
     * One entry per question across all levels, indexed by levelOffset plus the product row. 0
     * means not yet matched, 1 means matched with no wrong tap before it, 2 means matched after at
     * least one wrong tap.
     */
    public int[] solvedFlags = new int[99];

    public CountDownTimer timer;

    public int tempOrder[] = {};
    public String roundRows[] = new String[9];

    public ReklamIslemleri adManager;

    public final int arrowDoubleDrawable = R.drawable.x5_eslestir_ok_cift_yon;
    public final int arrowDownDrawable = R.drawable.x5_eslestir_ok_alt_yon;
    public final int arrowUpDrawable = R.drawable.x5_eslestir_ok_ust_yon;
    public final int selectedCellDrawable = R.drawable.x5_round_eslestir_btn_aktif_renk;
    public final int wrongCellDrawable = R.drawable.round_normal_kirmizi;
    public final int normalCellDrawable = R.drawable.a5_round_s_esltr_butonlar_koyu_mor;
    public final int textColor = Color.parseColor("#FFCBF4F9");

    /**
     * Passed to checkMatch as the row that counts as a first selection; a tap in the other row is
     * treated as the second half of a pair.
     */
    public int activeRow = 0;

    //region mantigi
    public boolean firstClick = true;
    // İki tıklama yapıldı mı ?
    public int selectedRow = 0, selectedColumn = 0;
    //endregion
    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_sayilari_eslestir);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        gameLayout = findViewById(R.id.ln_s_eslestir); //for dia_alistr_s_esl_acilis_uyari

        MediaPlayer.create(this, R.raw.btn_okey).release();
        winSound = MediaPlayer.create(this, R.raw.kazandin);
        loseSound = MediaPlayer.create(this, R.raw.kaybettin);

    productViews = new TextView[9];

        //region guncellenecek
        levelText = (TextView) findViewById(R.id.txt_level_say_s_eslestir);
        timerText = (TextView) findViewById(R.id.txt_saniye_sayac_s_eslestir);
        okImage = (ImageView) findViewById(getResources().getIdentifier("txt_esl_img_ok", "id", getPackageName()));
        //endregion

        //region Tanimlamalar


    for (int i = 0; i < NumberViews.length; i++) { //00 01 02 10 11 12 20 21 22 30 31 32
        NumberViews[i][0] = (TextView) findViewById(getResources().getIdentifier("txt_sayi_ilk" + (i + 1) + "_eslestir", "id", getPackageName()));
        NumberViews[i][1] = (TextView) findViewById(getResources().getIdentifier("txt_sayi_son" + (i + 1) + "_eslestir", "id", getPackageName()));
        NumberViews[i][2] = (TextView) findViewById(getResources().getIdentifier("txt_sonuc_eslestir_" + (i + 1), "id", getPackageName()));

        answerButtons[0][i] = (LinearLayout) findViewById(getResources().getIdentifier("ln" + (i + 1) + "_esl_carpimlar", "id", getPackageName()));
        productLayouts[i] = (LinearLayout) findViewById(getResources().getIdentifier("ln" + (i + 1) + "_esl_carpimlar", "id", getPackageName()));
        answerButtons[1][i] = (LinearLayout) findViewById(getResources().getIdentifier("ln" + (i + 1) + "_esl_sonuc", "id", getPackageName()));
        resultLayouts[i] = (LinearLayout) findViewById(getResources().getIdentifier("ln" + (i + 1) + "_esl_sonuc", "id", getPackageName()));
        productViews[i] = (TextView) findViewById(getResources().getIdentifier("txt_eslestir_carpi" + (i + 1), "id", getPackageName()));
    }

        Arrays.fill(leftSelections, -2);
        Arrays.fill(rightSelections, -2);

    // Intent'ten değerleri al
    difficulty = getIntent().getIntExtra("durum_derecesi", 3);

    //region degerlerinin atanmasi ilk carpan, son carpan ve goruntulenen kac soru oldugu
      int[] init = helper.loadIntTriple(prefs, difficulty, totalKeyName, totalKeyField);
        // Defaults from the triple; saved progress below overrides the first and last factor.
        factorStart = init[0];
        factorEnd = init[1];
        answerCount = init[2];
    //endregion

    //endregion

    //region SES

    soundEnabled = prefs.getBooleanPref("sesDurumDosyaAdi", "sesDurumAlanAdi");
    //endregion

    //region SANIYE SAYACI durum ve (HER SORU ICIN MAKSIMUM SURE)

    timerEnabled = prefs.getBooleanPref("saniyeDurumDosyaAdi", "saniyeDurumAlanAdi");

        String secStr = prefs.getStringPref("saniyeDurumDosyaAdi", "saniyeDegerAlanAdi");
        // An empty saved value falls back to 45 seconds; any other value must be a parseable
        // integer or this throws.
        timeLimit = Integer.parseInt(secStr.equals("") ? "45" : secStr);
    //endregion

    String progress = prefs.getStringPref(progressKeyPrefix + difficulty, progressKeyField);
    // Saved progress has the form "levelIndex-start-end". For example, "3-1-10" resumes at
    // levelIndex 3, shows level 4, and uses factors 1 to 10.
    if (!progress.equals("")) {
        String[] parts = progress.split("-");
        levelIndex = Integer.parseInt(parts[0]);
        levelNumber = levelIndex + 1;
        factorStart = Integer.parseInt(parts[1]);
        factorEnd = Integer.parseInt(parts[2]);

        // The question order is restored only when it was saved too; otherwise everything is
        // regenerated, so the old progress is replaced.
        String orderStr = prefs.getStringPref(orderKeyPrefix + difficulty, orderKeyField);
        if (!orderStr.equals("")) {
            // stored product order
            allOrders = helper.parseIntArray(orderStr);
            // The 99 saved indices are cut back into 11 rows of 9, one row per level.
            levelOrders = helper.reshape(totalFactors, itemsPerLevel, allOrders);

            String stateStr = prefs.getStringPref(stateKeyPrefix + difficulty, stateKeyField);
            if (!stateStr.equals("")) {
                solvedFlags = helper.parseIntArray(stateStr);
            } else {
                solvedFlags = new int[99];
            }

                // levelIndex reaching 11 means every level was finished earlier. Instead of a
                // board, a dialog is shown and the game layout is hidden behind it.
                if (levelIndex < levelOrders.length) {
                    equations = helper.buildTriples(factorStart, factorEnd);
                    loadRound();
                } else {
                    final Dialog dialog = new Dialog(SayilariEslestir.this);
                    dialog.setContentView(R.layout.dia_alistr_s_esl_acilis_uyari);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    Button evet = (Button) dialog.findViewById(R.id.dia_btn_evet_acilis_uyari);
                    Button hayir = (Button) dialog.findViewById(R.id.dia_btn_hayir_acilis_uyari);

                    gameLayout.setVisibility(View.INVISIBLE);

                    hayir.setOnClickListener(new NavigationListener(this, 2));

                    evet.setOnClickListener(new DialogCloseListener(this, dialog, 5));

                    dialog.setCancelable(false);

                    dialog.show();
                }
        } else {
            generateQuestions();
        }
    } else {
        // No saved progress for this difficulty: a new order is drawn and saved, and round one
        // starts.
        generateQuestions();
    }

    //region onClick Listeners
    for (int a = 0; a < 2; a++) {
        for (int i = 0; i < answerButtons[a].length; i++) {
            // Each listener gets the row (0 products, 1 results) and the column of its cell.
            answerButtons[a][i].setOnClickListener(new NumberMatchListener(this, a, i));
        }
    }
    //endregion

    //region reklam
adManager = new ReklamIslemleri(this);
    adManager.reklam_back_geri_gecis_Load(R.string.reklamkimligiGecis);
//endregion

}

    @Override
    public void onStart() {
        super.onStart();
        // The countdown is restarted from its full length on every start, not resumed from where
        // onStop cancelled it. onCreate may have started it already, so it is cancelled first and
        // only one tick chain runs.
        if (timer != null) {
            timer.cancel();
            timer.start();
        }
    }

    @Override
    public void onStop() {
        // Cancelling here stops ticks while the activity is hidden; onStart restarts the count
        // from the beginning.
        if (timer != null)
            timer.cancel();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Both players come from onCreate and are released only here.
        winSound.release();
        loseSound.release();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // The round timer is stopped whenever the screen closes, so ticks do not continue after
        // finish.
        if (timer != null)
            timer.cancel();

        // The interstitial ad is shown only when the ad manager's check returns true.
        if (adManager.dosya_oku_say_rekl_kontrol()) {
            adManager.reklam_genel_gecis_Goster();
        }
    }

    public void loadRound() {
        if (timer != null) timer.cancel();

        // The old timer is dropped before anything else, so the "all levels done" branch leaves no
        // countdown running.
        timer = null;

        if (levelIndex < levelOrders.length) {
            // Computed before levelIndex is increased below, so checkMatch writes this round's
            // flags. For example, levelIndex 2 gives offset 18, and flags 18 to 26 belong to this
            // round.
            levelOffset = levelIndex * itemsPerLevel;
            roundRows = helper.selectByIndices(answerCount, equations, levelOrders[levelIndex]);

            //saniye sayaci etkinse
            if (timerEnabled) {
                timerText.setVisibility(View.VISIBLE);

                // Two seconds are added to the configured limit before converting to milliseconds;
                // with the default of 45 the countdown runs 47000 ms.
                int limit = timeLimit + 2;
                if (timer != null) timer.cancel();
                timer = null;
                timer = new CountdownTickListener(SayilariEslestir.this, limit * 1000, 2).start();
            }
            else {
                timerText.setVisibility(View.INVISIBLE);

                if (timer != null) timer.cancel();
                timer = null;
            }

                // Shows the number of the round being loaded, before the increments further down.
                levelText.setText(String.valueOf(levelNumber));

                int result[] = new int[9];

            for (int i = 0; i < NumberViews.length; i++) {

                // Each selected row is "a:b:product". The factors go to the product column, and
                // the product is kept as that cell's expected value.
                String[] parts = roundRows[i].split(":");
                int a = Integer.parseInt(parts[0]);
                int b = Integer.parseInt(parts[1]);
                int c = Integer.parseInt(parts[2]);

                NumberViews[i][0].setText(String.valueOf(a));
                NumberViews[i][1].setText(String.valueOf(b));
                result[i] = c;
                leftValues[i] = c;
            }

                // Results of all rows, used only to keep the shuffle below from reusing a value
                // already picked.
                int[] allResults = new int[equations.length];
                for (int i = 0; i < equations.length; i++) {
                    String[] parts = equations[i].split(":");
                    allResults[i] = Integer.parseInt(parts[2]);
                }
                int[] usedResults = new int[9];
                int[] count = new int[9];
                int check = 0, inUsed = 0;
                // Builds count, a permutation of 0..8, by redrawing random x until it is not
                // already in count and allResults[x] is not already in usedResults. usedResults
                // starts filled with zeros, so a result of 0 would always be rejected.
                for (int i = 0; i < 9; i++) { // 0 - 8
                    boolean isValid = true;
                    do {
                        Random generator = new Random();
                        int x = generator.nextInt(9);   //0-8 arası

                        for (int a = 0; a < i; a++) {
                            if (count[a] == x) {
                                check++;
                            }
                        }
                        if (check > 0) {
                            isValid = true;
                            inUsed = 0;
                            check = 0;
                        } else {
                            for (int a = 0; a < 9; a++) {
                                if (usedResults[a] == allResults[x]) {
                                    inUsed++;
                                }
                            }
                            if (inUsed > 0) {
                                isValid = true;
                                inUsed = 0;
                                check = 0;
                            } else {
                                usedResults[i] = allResults[x];
                                count[i] = x;
                                isValid = false;
                            }
                        }


                    } while (isValid);
                }
                //count: sonuc sutunundaki her satira gelecek sorunun sirasi
                for (int i = 0; i < 9; i++) {
                    // Result cell i shows the product of product row count[i]. For example,
                    // count[0] = 4 puts row 4's product at the top of the result column.
                    NumberViews[i][2].setText(String.valueOf(result[count[i]]));
                    rightValues[i] = result[count[i]];
                }

                // The counters move past the round just shown, so saving after its nine matches
                // makes the next launch resume with the following round.
                levelIndex++;
                levelNumber++;

                // Matched cells were made invisible and may have been coloured red, so every cell
                // is shown again and reset to the normal look.
                for (int i = 0; i < NumberViews.length; i++) {
                    resultLayouts[i].setVisibility(View.VISIBLE);
                    productLayouts[i].setVisibility(View.VISIBLE);
                    NumberViews[i][0].setTextColor(textColor);
                    NumberViews[i][1].setTextColor(textColor);
                    productViews[i].setTextColor(textColor);
                    productLayouts[i].setBackgroundResource(normalCellDrawable);
                    resultLayouts[i].setBackgroundResource(normalCellDrawable);
                    NumberViews[i][2].setTextColor(textColor);
                }
        } else {
            timer = null;
            // Saved with levelIndex equal to 11, so the next onCreate for this difficulty takes
            // the finished-game dialog branch.
            saveProgress(false);

            final Dialog dialog = new Dialog(SayilariEslestir.this);
            dialog.setContentView(R.layout.dia_genel_tebrikler);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            Button evet = (Button) dialog.findViewById(R.id.dia_btn_evet_tebrikler_genel);
            ImageView anaMenu = (ImageView) dialog.findViewById(R.id.dia_btn_ana_menu_tebrikler_genel);

            evet.setOnClickListener(new NavigationListener(this, 0));

            anaMenu.setOnClickListener(new NavigationListener(this, 1));

            dialog.setCancelable(false);

            dialog.show();
        }
    }

    public void saveProgress(boolean shouldSaveOrder) {
        // Same "levelIndex-start-end" format that onCreate parses.
        String levelData = levelIndex + "-" + factorStart + "-" + factorEnd;
        prefs.putStringPref(progressKeyPrefix + difficulty, progressKeyField, levelData);
        String states = helper.joinInts(solvedFlags);
        prefs.putStringPref(stateKeyPrefix + difficulty, stateKeyField, states);
        // The order is stored only when a new one was just generated; within a game it does not
        // change between rounds.
        if (shouldSaveOrder) {
            String orders = helper.joinInts(allOrders);
            prefs.putStringPref(orderKeyPrefix + difficulty, orderKeyField, orders);
        }
    }

    public void generateQuestions() {
        String[] rows = new String[100];
        int rowCount = 0;
        // Builds "a:b:a*b" rows with both factors running from factorStart to factorEnd. For
        // example, factors 2 to 3 give 2:2:4, 2:3:6, 3:2:6 and 3:3:9.
        for (int i = factorStart - 1; i < factorEnd; i++) {
            for (int j = factorStart; j <= factorEnd; j++) {
                rows[rowCount] = (i + 1) + ":" + j + ":" + (i + 1) * j;
                rowCount++;
            }
        }
        equations = rows;
        equations = helper.buildTriples(factorStart, factorEnd);
        allOrders = new int[0];
        //levelOrders.length = 11    levelOrders[0][0] 9 statik, levelOrders[1][0] 9 statik
        for (int i = 0; i < levelOrders.length; i++) {
            // Each level's nine indices are drawn with the indices already chosen passed in, and
            // the new draw is then appended to that list.
            tempOrder = helper.randomUniqueInts(allOrders, 100, 0, answerCount);
            allOrders = helper.concatInts(allOrders, tempOrder);
            levelOrders[i] = tempOrder;
        }
        // Rebuilt from the finished rows so the saved flat array lines up with the 11 × 9 reshape
        // done on the next launch.
        allOrders = helper.flatten(levelOrders);
        // A new order clears every solved flag before it is saved together with the order.
        solvedFlags = new int[99];
        saveProgress(true);
        loadRound();
    }

    //region onClick secimi
    public static void checkMatch(SayilariEslestir game, int activeRow, int rowIndex, int colIndex) {
        // A tap in the active row is a selection. Both rows are reset to the normal background,
        // the tapped cell is marked, and its position is kept for the next tap.
        if (rowIndex == activeRow) {
            game.highlightRow(rowIndex, true);
            game.answerButtons[rowIndex][colIndex].setBackgroundResource(game.selectedCellDrawable);
            game.selectedRow = rowIndex;
            game.selectedColumn = colIndex;
        }
        else {
            game.highlightRow(rowIndex, false);
            // The tap is in the other row, so one index is the stored selection and the other is
            // the tapped column. With activeRow 1 the tapped cell is in row 0; for example,
            // selectedColumn 5 and tap column 2 compare leftValues[2] with rightValues[5].
            int leftIndex = activeRow == 1 ? colIndex : game.selectedColumn;
            int rightIndex = activeRow == 1 ? game.selectedColumn : colIndex;
            if (game.leftValues[leftIndex] == game.rightValues[rightIndex]) {
                if (game.soundEnabled) game.winSound.start();
                game.answerButtons[game.selectedRow][game.selectedColumn].setVisibility(View.INVISIBLE);
                game.answerButtons[rowIndex][colIndex].setVisibility(View.INVISIBLE);
                //region
                game.firstClick = true;
                // -1 with true shows the two-way arrow and resets both rows' backgrounds.
                game.setIndicator(-1, true);
                game.highlightRow(-1, true);
                //endregion
                game.firstClick = true;
                // The flag is placed using the product-column index, so its position follows the
                // question's slot in the round and not the shuffled result cell.
                int orderIndex = game.levelOffset + leftIndex;
                if (game.wrongCount == 0) {
                    game.solvedFlags[orderIndex] = 1;
                } else {
                    game.solvedFlags[orderIndex] = 2;
                    game.wrongCount = 0;
                }
                game.matchCount++;
                // All nine pairs are found: the counter resets and progress is saved before the
                // next round loads, since loadRound may end the game instead.
                if (game.matchCount == 9) {
                    game.matchCount = 0;
                    game.saveProgress(false);

                    game.loadRound();
                }
            } else {
                game.wrongCount++;
                if (game.soundEnabled) game.loseSound.start();
                game.answerButtons[rowIndex][colIndex].setBackgroundResource(game.wrongCellDrawable);
            }
        }
    }

    /**
     * Every branch applies the normal background. With isSelected false only the given row is
     * reset, so rowIndex must be 0 or 1; with true both rows are reset and rowIndex is not read.
     */
    public void highlightRow(int rowIndex, boolean isSelected) {
        int bg = normalCellDrawable;
        if (!isSelected) {
            if (rowIndex == 0) {
                for (int i = 0; i < answerButtons[rowIndex].length; i++)
                    answerButtons[rowIndex][i].setBackgroundResource(bg);
            }
            else
                for (int i = 0; i < answerButtons[rowIndex].length; i++)
                    answerButtons[rowIndex][i].setBackgroundResource(bg);
        } else {
            for (int r = 0; r < 2; r++) {
                if (r == 0) {
                    for (int i = 0; i < answerButtons[r].length; i++)
                        answerButtons[r][i].setBackgroundResource(bg);
                } else {
                    for (int i = 0; i < answerButtons[r].length; i++)
                        answerButtons[r][i].setBackgroundResource(bg);
                }
            }
        }
    }

    /**
     * allMatched takes priority over matchState: it shows the two-way arrow; otherwise matchState
     * 0 shows the down arrow and any other value the up arrow.
     */
    public void setIndicator(int matchState, boolean allMatched) {
        if (allMatched) okImage.setBackgroundResource(arrowDoubleDrawable);
        else if (matchState == 0)
            okImage.setBackgroundResource(arrowDownDrawable);
        else okImage.setBackgroundResource(arrowUpDrawable);
    }
    //endregion
}

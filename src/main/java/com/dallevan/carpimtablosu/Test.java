/*
 * Runs a timed multiplication drill as an Android screen: each question shows two operands and a
 * product on three buttons, hides one or two of them behind "?", and offers four answer buttons.
 * onCreate reads bounds and settings from preferences, then either resumes saved progress or calls
 * startNewLevel, and both paths end in showNextQuestion. That method draws the current question
 * from the level's index row, restarts the countdown, and steps to the next level once the row is
 * exhausted. Progress is written by saveState under keys suffixed with testRound, so each round
 * keeps its own saved game.
 */
package com.dallevan.carpimtablosu;

import android.app.Dialog;
import android.content.Context;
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


import com.google.android.gms.ads.AdView;
import app.velbedex.listeners.GameButtonClickListener;

import app.velbedex.listeners.CountdownTickListener;
import app.velbedex.listeners.SettingsStore;
import app.velbedex.listeners.NavigationClickListener;

import app.emoji.input.CompatHelper;

import base.GameBase;

import app.velbedex.listeners.DialogCloseListener;

import java.util.Random;

public class Test extends GameBase {
    public LinearLayout exerciseLayout;
    public TextView levelText;
    public TextView timerText;
    public Button[] questionButtons;
    public Button[] answerButtons;
    public Runnable nextQuestionRunnable;
    public ReklamIslemleri adManager;
    public final CompatHelper mathHelper;
    public final SettingsStore prefsStore;
    public String[] questionTexts;
    public String[] choiceStrings;
    public int questionIndex;
    public int[] questionParts;
    /**
     * Which cell is hidden: 0, 1 or 2 is the index of the masked question button, and 3 means both
     * operands are hidden. It is also passed to buildCandidates to shape the answer choices.
     */
    public int hintMode;
    /**
     * Comes from the "durum_derecesi" intent extra and is appended to every preference prefix, so
     * each round reads and writes separate saved progress.
     */
    public int testRound;
    public final int levelCount;
    public final int itemsPerLevel;
    /**
     * One row per level, each row holding indexes into questionTexts; showNextQuestion reads the
     * row at currentLevel.
     */
    public int[][] levelItems;
    /**
     * Flattened copy of all levelItems rows; this is the form that saveState stores and onCreate
     * reshapes back.
     */
    public int[] usedIndexes;
    public int[] usedStatus;
    public final String totalQuestionsPrefKey;
    public final String totalQuestionsKey;
    public final String levelPrefix;
    public final String fieldsKey;
    public final String indexesPrefix;
    public final String indexesKey;
    public final String statusPrefix;
    public final String statusKey;
    public boolean answerEnabled;
    public boolean soundEnabled;
    public boolean timerEnabled;
    public final String timerValueField;
    public CountDownTimer countDownTimer;
    /**
     * This 60 is only the constructor value; onCreate replaces it with the saved setting, or with
     * 45 when none is saved.
     */
    public int timerSeconds;
    public final String timerStateFile;
    public final String soundStateFile;
    public final String soundStateField;
    public final String timerStateField;
    public MediaPlayer winSound;
    public MediaPlayer loseSound;
    public static final int initialMode = 0;
    public Handler handler;
    public final int choiceCount;

    /**
     * Zero-based index into levelItems, while levelNumber is the value shown in levelText.
     */
    public int currentLevel;
    public int levelNumber;
    public int correctCount;
    public int wrongCount;
    /**
     * These three are overwritten in onCreate from loadIntTriple, and the two bounds may be
     * overwritten again by a saved game.
     */
    public int operandMin;
    public int operandMax;
    public int questionsPerLevel;

    /**
     * Sets defaults before onCreate runs; the arrays are sized for five levels of twenty items,
     * which gives the 100-slot index and status arrays.
     */
    public Test() {
        mathHelper = new CompatHelper(27, 0);
        prefsStore = new SettingsStore(this);
        questionTexts = new String[100];
        choiceStrings = new String[20];
        questionIndex = initialMode;
        hintMode = initialMode;
        levelCount = 5;
        itemsPerLevel = 20;
        levelItems = new int[levelCount][itemsPerLevel];
        testRound = initialMode;
        usedIndexes = new int[100];
        usedStatus = new int[100];
        totalQuestionsPrefKey = "msf_str_hepsi_bas_bitis_kac_soru_olsun";
        totalQuestionsKey = "str_hepsi_bas_bitis_kac_soru_olsun";
        levelPrefix = "msf_alanlari_tut_";
        fieldsKey = "alanlari_tut";
        indexesPrefix = "msf_str_dizi_carpimlar_r_indisleri_tut_";
        indexesKey = "r_indisleri_tut";
        statusPrefix = "msf_str_dizi_carpimlar_r_indisleri_durum_tut_";
        statusKey = "r_indisleri_durum_tut";
        choiceCount = 4;
        answerEnabled = true;
        winSound = null;
        loseSound = null;
        soundEnabled = true;
        soundStateFile = "sesDurumDosyaAdi";
        soundStateField = "sesDurumAlanAdi";
        timerStateFile = "saniyeDurumDosyaAdi";
        timerStateField = "saniyeDurumAlanAdi";
        timerValueField = "saniyeDegerAlanAdi";
        timerEnabled = true;
        timerSeconds = 60;
        currentLevel = initialMode;
        levelNumber = 1;
        correctCount = initialMode;
        wrongCount = initialMode;
        operandMin = 1;
        operandMax = 10;
        questionsPerLevel = 20;
        levelRow = new int[0];
        answerButtons = new Button[4];
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        exerciseLayout = findViewById(R.id.ln_alistimalar);
        levelText = findViewById(R.id.txt_level_say);
        timerText = findViewById(R.id.txt_saniye_sayac);

        MediaPlayer.create(this, R.raw.btn_okey).release();
        winSound = MediaPlayer.create(this, R.raw.kazandin);
        loseSound = MediaPlayer.create(this, R.raw.kaybettin);

        questionButtons = new Button[3];
        questionButtons[0] = findViewById(R.id.btn_sayi1);
        questionButtons[1] = findViewById(R.id.btn_sayi2);
        questionButtons[2] = findViewById(R.id.btn_sonuc_islm);

        answerButtons = new Button[4];
        for (int buttonIndex = 0; buttonIndex < answerButtons.length; buttonIndex++) {
            // Buttons are found by the resource names btn_cevap_1 to btn_cevap_4, so the layout
            // must define exactly those ids; an unknown name yields id 0 and a null slot.
            int id = getResources().getIdentifier("btn_cevap_" + (buttonIndex + 1), "id", getPackageName());
            answerButtons[buttonIndex] = findViewById(id);
        }

        // Defaults to round 0 when the extra is absent.
        testRound = getIntent().getIntExtra("durum_derecesi", 0);
        int[] totalValues = CompatHelper.loadIntTriple(prefsStore, testRound, totalQuestionsPrefKey, totalQuestionsKey);
        operandMin = totalValues[0];
        operandMax = totalValues[1];
        questionsPerLevel = totalValues[2];
        soundEnabled = prefsStore.getBooleanPref(soundStateFile, soundStateField);
        timerEnabled = prefsStore.getBooleanPref(timerStateFile, timerStateField);
        String savedTimer = prefsStore.getStringPref(timerStateFile, timerValueField);
        // An empty saved value falls back to 45 seconds; a non-numeric value would make parseInt
        // throw.
        timerSeconds = Integer.parseInt(savedTimer.equals("") ? "45" : savedTimer);
        // The saved string has the form
        // currentLevel-questionIndex-levelNumber-operandMin-operandMax, the same one saveState
        // writes; for example, "2-7-3-1-10" resumes level index 2 at question 7, shows level 3 and
        // uses operands 1 to 10.
        String savedLevel = prefsStore.getStringPref(levelPrefix + testRound, fieldsKey);
        if (!savedLevel.equals("")) {
            String[] parts = savedLevel.split("-");
            currentLevel = Integer.parseInt(parts[0]);
            questionIndex = Integer.parseInt(parts[1]);
            levelNumber = Integer.parseInt(parts[2]);
            operandMin = Integer.parseInt(parts[3]);
            operandMax = Integer.parseInt(parts[4]);
            String savedIndexes = prefsStore.getStringPref(indexesPrefix + testRound, indexesKey);
            // Without a saved index list the level rows can't be rebuilt, so a fresh game is
            // started.
            if (!savedIndexes.equals("")) {
                usedIndexes = CompatHelper.parseIntArray(savedIndexes);
                // Cuts the flat list back into levelCount rows of itemsPerLevel, that is, 5 rows
                // of 20.
                levelItems = CompatHelper.reshape(levelCount, itemsPerLevel, usedIndexes);
                String savedStatus = prefsStore.getStringPref(statusPrefix + testRound, statusKey);
                if (!savedStatus.equals("")) {
                    usedStatus = CompatHelper.parseIntArray(savedStatus);
                } else {
                    usedStatus = new int[100];
                }
                // Only the indexes are persisted, not the question texts, so the bank is rebuilt
                // from the saved operand bounds before resuming.
                if (currentLevel < levelItems.length) {
                    questionTexts = CompatHelper.buildTriples(operandMin, operandMax);
                    showNextQuestion();
                } else {
                    final Dialog exerciseDialog = new Dialog(this);
                    exerciseDialog.setContentView(R.layout.dia_alistr_s_esl_acilis_uyari);
                    exerciseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    TextView uyariMesaj = exerciseDialog.findViewById(R.id.dia_txt_acilis_uyari_mesaj);
                    TextView uyariTitle = exerciseDialog.findViewById(R.id.dia_txt_acilis_uyari_title);
                    Button yesButton = exerciseDialog.findViewById(R.id.dia_btn_evet_acilis_uyari);
                    Button noButton = exerciseDialog.findViewById(R.id.dia_btn_hayir_acilis_uyari);
                    exerciseLayout.setVisibility(View.INVISIBLE);
                    noButton.setOnClickListener(new NavigationClickListener(this, 2));
                    yesButton.setOnClickListener(new DialogCloseListener(this, exerciseDialog, 6));
                    exerciseDialog.setCancelable(false);
                    exerciseDialog.show();
                }
            } else {
                startNewLevel();
            }
        } else {
            startNewLevel();
        }
        // The listeners are attached only after the question state is set up, and each gets its
        // button index so the click can be matched to a choice.
        for (int buttonIndex = 0; buttonIndex < answerButtons.length; buttonIndex++) {
            answerButtons[buttonIndex].setOnClickListener(new GameButtonClickListener(buttonIndex, 4, this));
        }
        adManager = new ReklamIslemleri(this);
        AdView adView = findViewById(R.id.adView_test);
        adManager.reklam_banner_load(adView);
        adManager.reklam_back_geri_gecis_Load(R.string.reklamkimligiGecis);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // onCreate may have started the timer already; it is cancelled first so only one tick
        // chain runs.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    @Override
    public final void onStop() {
        // Stops ticks while the screen is hidden; onStart restarts the same timer, and
        // CountDownTimer.start begins again from its full duration.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        // Releases the two players created in onCreate.
        winSound.release();
        loseSound.release();
        super.onDestroy();
    }

    public int[] levelRow;

    /**
     * Restores every answer button to one background and every question button to another.
     */
    public static void resetButtonBackgrounds(Test test) {
        for (int resetIndex = 0; resetIndex < test.answerButtons.length; resetIndex++) {
            test.answerButtons[resetIndex].setBackgroundResource(R.drawable.a5_round_islem_butonlar_koyu_mor);
        }
        for (int resetIndex = 0; resetIndex < test.questionButtons.length; resetIndex++) {
            test.questionButtons[resetIndex].setBackgroundResource(R.drawable.x2_alistirmalar_bos_res_240_240);
        }
    }

    /**
     * Mode 1 always hides the product; mode 2 hides one of the three cells at random; any other
     * mode draws 0 to 3, where 3 hides both operands. For example, if nextInt(4) returns 3,
     * buttons 0 and 1 show "?" and the answers are shown as pairs.
     */
    public final void maskOperands(int maskMode) {
        if (maskMode == 1) {
            hintMode = 2;
            questionButtons[2].setText("?");
        } else if (maskMode == 2) {
            hintMode = new Random().nextInt(3);
            questionButtons[hintMode].setText("?");
        } else {
            hintMode = new Random().nextInt(4);
            if (hintMode <= 2) {
                questionButtons[hintMode].setText("?");
            } else {
                questionButtons[0].setText("?");
                questionButtons[1].setText("?");
            }
        }
    }

    /**
     * Regenerates the question bank, fills every levelItems row with questionsPerLevel indexes
     * from randomPairs, and passes in the indexes gathered so far each time. It then resets status
     * and saves with saveAll true, because the index list has changed.
     */
    public final void startNewLevel() {
        questionTexts = CompatHelper.buildTriples(operandMin, operandMax);
        int[][] newLevelItems = new int[Math.round(levelCount)][questionsPerLevel];
        usedIndexes = new int[0];
        for (int levelIndex = 0; levelIndex < levelItems.length; levelIndex++) {
            levelRow = CompatHelper.randomPairs(usedIndexes, questionsPerLevel);
            usedIndexes = CompatHelper.concatInts(usedIndexes, levelRow);
            levelItems[levelIndex] = levelRow;
        }
        // The flattened list is what saveState persists, and reshape rebuilds levelItems
        // from it on resume.
        usedIndexes = CompatHelper.flatten(levelItems);
        usedStatus = new int[100];
        saveState(true);
        showNextQuestion();
    }

    /**
     * The progress string and status are always written; the index list is written only when
     * saveAll is true, because it changes only in startNewLevel.
     */
    public final void saveState(boolean saveAll) {
        StringBuilder levelState = new StringBuilder();
        levelState.append(currentLevel)
                .append("-")
                .append(questionIndex)
                .append("-")
                .append(levelNumber)
                .append("-")
                .append(operandMin)
                .append("-")
                .append(operandMax);
        prefsStore.putStringPref(levelPrefix + testRound, fieldsKey, levelState.toString());
        String statusString = CompatHelper.joinInts(usedStatus);
        prefsStore.putStringPref(statusPrefix + testRound, statusKey, statusString);
        if (saveAll) {
            String indexString = CompatHelper.joinInts(usedIndexes);
            prefsStore.putStringPref(indexesPrefix + testRound, indexesKey, indexString);
        }
    }

    /**
     * Shows the question at questionIndex within the current level's row, or, when the row is used
     * up, advances currentLevel and calls itself again.
     */
    public final void showNextQuestion() {
        choiceStrings = CompatHelper.selectByIndices(questionsPerLevel, questionTexts, levelItems[currentLevel]);

        if (timerEnabled) {
            timerText.setVisibility(View.VISIBLE);
            // Adds two seconds of slack, so a setting of 45 gives a 47000 ms countdown.
            int totalSeconds = timerSeconds + 2;
            int timerMillis = totalSeconds * 1000;
            // Any earlier timer is cancelled before a new one is created, so only one countdown
            // drives the screen.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = null;
            countDownTimer = new CountdownTickListener(this, timerMillis, 3).start();
        } else {
            timerText.setVisibility(View.INVISIBLE);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }

        String[] parts;

        // Checking both bounds stops the index from running past a choiceStrings array that is
        // shorter than questionsPerLevel.
        if (questionIndex < questionsPerLevel && questionIndex < choiceStrings.length) {
            levelText.setText(levelNumber + "");
            // Each entry has the form "a:b:c", which is parsed into the two operands and the
            // product.
            parts = choiceStrings[questionIndex].split(":");
            questionParts = new int[3];
            questionParts[0] = Integer.parseInt(parts[0]);
            questionParts[1] = Integer.parseInt(parts[1]);
            questionParts[2] = Integer.parseInt(parts[2]);
            questionButtons[0].setText(questionParts[0] + "");
            questionButtons[1].setText(questionParts[1] + "");
            questionButtons[2].setText(questionParts[2] + "");
            // The difficulty rises with the level: level 0 hides the product, levels 1 and 2 hide
            // one random cell, and levels 3 and 4 may also hide both operands.
            if (currentLevel == 0) {
                maskOperands(1);
            } else if (currentLevel == 1) {
                maskOperands(2);
            } else if (currentLevel == 2) {
                maskOperands(2);
            } else if (currentLevel == 3) {
                maskOperands(3);
            } else if (currentLevel == 4) {
                maskOperands(3);
            }

            // Accepts taps again for the new question.
            answerEnabled = true;
            int[] operandsForChoices = questionParts;
            String[] choiceResult = CompatHelper.buildCandidates(hintMode, choiceCount, operandsForChoices);
            // shuffleSubset is given the choiceCount of 4, and the loop reads one of its results
            // per answer button.
            String[] encodedChoices = CompatHelper.shuffleSubset(choiceCount, choiceResult);
            for (int buttonIndex = 0; buttonIndex < answerButtons.length; buttonIndex++) {
                // A single hidden cell is answered with a number; with both operands hidden, each
                // choice holds an "a:b" pair shown as "a x b".
                if (hintMode <= 2) {
                    answerButtons[buttonIndex].setText(encodedChoices[buttonIndex] + "");
                } else {
                    parts = encodedChoices[buttonIndex].split(":");
                    answerButtons[buttonIndex].setText(parts[0] + " x " + parts[1]);
                }
            }
        } else {
            // The level is finished: move to the next one, starting from question 0, and save
            // progress without rewriting the unchanged index list.
            currentLevel++;
            questionIndex = initialMode;
            if (currentLevel < levelItems.length) {
                saveState(false);
                showNextQuestion();
            } else {
                // After the last level the timer is stopped and progress saved, so a later
                // onCreate finds currentLevel past the end and shows its warning dialog instead.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                saveState(false);
                final Dialog congratsDialog = new Dialog(this);
                congratsDialog.setContentView(R.layout.dia_genel_tebrikler);
                congratsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                Button okButton = congratsDialog.findViewById(R.id.dia_btn_evet_tebrikler_genel);
                ImageView homeButton = congratsDialog.findViewById(R.id.dia_btn_ana_menu_tebrikler_genel);
                okButton.setOnClickListener(new NavigationClickListener(this, 0));
                homeButton.setOnClickListener(new NavigationClickListener(this, 1));
                congratsDialog.setCancelable(false);
                congratsDialog.show();
            }
        }
    }

    @Override
    public final void finish() {
        super.finish();
        // Cancels the countdown so it stops ticking once the screen finishes; an ad may follow if
        // adManager's check passes.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (adManager.dosya_oku_say_rekl_kontrol()) {
            adManager.reklam_genel_gecis_Goster();
        }
    }
}

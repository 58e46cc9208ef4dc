package app.velbedex.listeners;

import android.os.CountDownTimer;
import android.widget.TextView;

import base.GameBase;
import com.dallevan.carpimtablosu.Duello;
import com.dallevan.carpimtablosu.Karisik;
import com.dallevan.carpimtablosu.SayilariEslestir;
import com.dallevan.carpimtablosu.Test;

/**
 * Shared {@link CountDownTimer} with one-second ticks for four game screens
 * ({@code Duello}, {@code Karisik}, {@code SayilariEslestir}, {@code Test}), selected with a mode.
 *
 * <pre>
 *   mode 0 : Duello
 *   mode 1 : Karisik
 *   mode 2 : SayilariEslestir
 *   mode 3 : Test
 * </pre>
 */
public final class CountdownTickListener extends CountDownTimer {

    public static final int MODE_DUELLO = 0;
    public static final int MODE_KARISIK = 1;
    public static final int MODE_MATCHING = 2;
    public static final int MODE_TEST = 3;

    public final GameBase target;
    public final int mode;

    public CountdownTickListener(GameBase target, long millisInFuture, int mode) {
        super(millisInFuture, 1000);
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        switch (mode) {
            case MODE_DUELLO: {
                Duello d = (Duello) target;
                // Integer seconds minus one are shown, so 5,400 ms left displays 4.
                d.txtSaniyeSayacAlt.setText((millisUntilFinished / 1000 - 1) + "");
                d.txtSaniyeSayacUst.setText((millisUntilFinished / 1000 - 1) + "");

                // The round ends on the tick with 1 to 1.999 s left, not in onFinish.
                if ((millisUntilFinished / 1000) == 1)
                {
                    d.countDownTimer.cancel();
                    d.enIndis = 0;

                    // Background color buttons
                    Duello.resetButtonBackgrounds(d);
                    // The Following Question
                    d.sonrakileriYap();
                }
                break;
            }
            case MODE_KARISIK: {
                Karisik k = (Karisik) target;
                k.txt_saniye_sayac.setText((millisUntilFinished / 1000 - 1) + "");

                if ((millisUntilFinished / 1000) == 1)
                {
                    k.CD_close_timer.cancel();

                    // Status index wraps every 100 levels: level 101 uses slot 0.
                    int counter1 = (k.Int_durum_sayi - 1) % 100;

                    // Status 3 when the pending count is 0, otherwise status 2
                    if (k.Int_ilk_kez_hesapla == 0) {
                        k.Int_tum_islemler_islem_sayisi_durum[counter1] = 3;
                    } else {
                        k.Int_tum_islemler_islem_sayisi_durum[counter1] = 2;
                    }

                    // The question index is increased by 1
                    k.Int_sira++;

                    // Level switching
                    k.Int_durum_sayi = k.Int_durum_sayi + 1;

                    // Remember level success
                    k.HAFIZAYI_YAZ(false);

                    // Reset the counters
                    k.Int_soruyu_degistirir = 0;
                    k.Int_ilk_kez_hesapla = 0;

                    // Background color buttons
                    Karisik.esit_buton_degerleri_baslangic_layout(k);

                    // The Following Question
                    if (k.Int_i < k.Int_tablolu_islemler.length) {
                        k.showNextQuestion();
                    }
                }
                break;
            }
            case MODE_MATCHING: {
                SayilariEslestir s = (SayilariEslestir) target;
                s.timerText.setText((millisUntilFinished / 1000 - 1) + "");

                if ((millisUntilFinished / 1000) == 1)
                {
                    // Setting Table
                    s.setIndicator(-1, true);
                    // Clear all Rows
                    s.highlightRow(-1, true);

                    // Restarts the match on the next click.
                    s.firstClick = true;

                    // Every row of this round's nine rows that was not solved is marked 3.
                    for (int r = s.levelOffset; r < s.levelOffset + 9; r++) {
                        if (s.solvedFlags[r] == 0) {
                            s.solvedFlags[r] = 3;
                        }
                    }
                    s.matchCount = 0;
                    s.wrongCount = 0;
                    //Remember level success
                    s.saveProgress(false);

                    //The Following Question
                    s.loadRound();
                }
                break;
            }
            default: {
                Test t = (Test) target;
                t.timerText.setText((millisUntilFinished / 1000 - 1) + "");

                if ((millisUntilFinished / 1000) == 1)
                {
                    t.countDownTimer.cancel();

                    // Same 100-slot wrap as in the Karisik branch.
                    int counter1 = (t.levelNumber - 1) % 100;

                    // Status 3 when the wrong count is 0, otherwise status 2
                    if (t.wrongCount == 0) {
                        t.usedStatus[counter1] = 3;
                    } else {
                        t.usedStatus[counter1] = 2;
                    }

                    // The question index is increased by 1
                    t.questionIndex++;

                    // Level switching
                    t.levelNumber = t.levelNumber + 1;

                    //Remember level success
                    t.saveState(false);

                    // Reset the counters
                    t.correctCount = 0;
                    t.wrongCount = 0;

                    // Background color buttons
                    Test.resetButtonBackgrounds(t);
                    //The Following Question
                    if (t.currentLevel < t.levelItems.length) {
                        t.showNextQuestion();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onFinish() {
        // Not used; retained for {@link CountDownTimer} contract.
    }
}

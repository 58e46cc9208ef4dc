package app.velbedex.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ScrollView;

import base.GameBase;
import com.dallevan.carpimtablosu.DuelloAraGecis;
import com.dallevan.carpimtablosu.Karisik;
import com.dallevan.carpimtablosu.MainActivity;
import com.dallevan.carpimtablosu.PisagorTablosu;
import com.dallevan.carpimtablosu.PuanCetveli;
import com.dallevan.carpimtablosu.R;
import com.dallevan.carpimtablosu.SayilariEslestirAraGecis;
import com.dallevan.carpimtablosu.Test;
import com.dallevan.carpimtablosu.TestAraGecis;
import com.dallevan.carpimtablosu.VelbedexTablosuTestEt;

/**
 * Shared click listener for the buttons of four screens, selected with a mode; {@code index}
 * is the button's position in its screen's array.
 *
 * <pre>
 *   mode 1 : Karisik answer button
 *   mode 2 : MainActivity menu button (the order of Btn_ana)
 *   mode 3 : PuanCetveli detail button of a row
 *   mode 4 : Test answer button
 * </pre>
 */
public final class GameButtonClickListener implements View.OnClickListener {

    /**
     * Callers pass these plain ints. Any value other than 1 to 3 falls to the Test branch.
     */
    public static final int MODE_KARISIK = 1;
    public static final int MODE_MENU = 2;
    public static final int MODE_SCORE_DETAIL = 3;
    public static final int MODE_TEST = 4;

    public final int index;
    public final int mode;
    public final GameBase target;

    public GameButtonClickListener(int index, int mode, GameBase target) {
        this.index = index;
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case MODE_KARISIK: {
                Karisik k = (Karisik) target;
                // Check Error Calculation
                if (k.Bl_cevaplandi_mi) // Waiting for any response
                {
                    // The text is either one number or an "a x b" pair. For example, "3 x 4"
                    // becomes "3x4", then 3 and 4, and 12 is compared with Int_islem_sayilari[2].
                    // Text that is not a number throws NumberFormatException.
                    String answer = k.Btn_sonuc_uret[this.index].getText().toString();
                    // Incorrect Answer: way 0 to 2 is one number, way 3 is an "a x b" pair whose
                    // product must equal the result.
                    if ((k.Int_karsilastir_yol <= 2) ? Integer.parseInt(answer) != k.Int_islem_sayilari[k.Int_karsilastir_yol] :
                            Integer.parseInt(answer.replaceAll(" ", "").split("x")[0])
                                    * Integer.parseInt(answer.replaceAll(" ", "").split("x")[1]) != k.Int_islem_sayilari[2]) {

                        if (k.Bl_mus_durum) {
                            k.Ms_kaybettin.start();
                        }

                        // A wrong try; read again when the question is closed.
                        k.Int_ilk_kez_hesapla++;
                        // Bl_cevaplandi_mi stays true, so another button can still be tried. The
                        // red colour stays until the buttons are reset.
                        k.Btn_sonuc_uret[this.index].setBackgroundResource(R.drawable.ax9_round_normal_kirmizi);
                    } else //Correct Answer  Single Level NEXT QUESTION
                    {
                        if (k.Bl_mus_durum) {
                            k.Ms_kazandin.start();
                        }

                        // Answers are closed until the next question is shown.
                        k.Bl_cevaplandi_mi = false;

                        // Way 3 hides both factors, so both are filled in and turned green.
                        if (k.Int_karsilastir_yol <= 2) {
                            //Refreshing Questions
                            k.Btn_islem[k.Int_karsilastir_yol].setText(k.Int_islem_sayilari[k.Int_karsilastir_yol] + "");
                            //The correct answers are drawn
                            k.Btn_islem[k.Int_karsilastir_yol].setBackgroundResource(R.drawable.ax9_round_yesil2);
                        } else {
                            //Refreshing Questions
                            k.Btn_islem[0].setText(k.Int_islem_sayilari[0] + "");
                            k.Btn_islem[1].setText(k.Int_islem_sayilari[1] + "");
                            //The correct answers are drawn
                            k.Btn_islem[0].setBackgroundResource(R.drawable.ax9_round_yesil2);
                            k.Btn_islem[1].setBackgroundResource(R.drawable.ax9_round_yesil2);
                        }
                        k.Btn_sonuc_uret[this.index].setBackgroundResource(R.drawable.ax9_round_yesil2);

                        // Same 100-slot wrap as the timeout in CountdownTickListener.
                        int counter1 = (k.Int_durum_sayi - 1) % 100;

                        // Status 1 when right at the first try, otherwise status 2
                        if (k.Int_ilk_kez_hesapla == 0) {
                            // Int_durum_sayi 1 and 101 both write slot 0. Int_durum_sayi must be
                            // at least 1, because 0 gives -1 and an index out of range.
                            k.Int_tum_islemler_islem_sayisi_durum[counter1] = 1;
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
                        // This reset must come after the status above has read the count.
                        // Otherwise every answer would be stored as status 1.
                        k.Int_ilk_kez_hesapla = 0;

                        // The countdown stops now, so a timeout in the coming second cannot
                        // skip the next question. The timer is off (null) when the time limit is
                        // switched off.
                        if (k.CD_close_timer != null) {
                            k.CD_close_timer.cancel();
                        }

                        //Proceed to the next question after a certain period of time
                        if (k.handler != null) {
                            // A next question still pending from an earlier answer is dropped, so
                            // only one runs. The Handler is made on the first right answer, on the
                            // click's thread.
                            k.handler.removeCallbacks(k.nextQuestionRunnable);
                        } else {
                            k.handler = new Handler();
                        }
                        // The runnable reads the fields when it runs, one second later, not when
                        // it is made.
                        k.nextQuestionRunnable = () -> {
                            // Background color buttons
                            Karisik.esit_buton_degerleri_baslangic_layout(k);
                            // The Following Question
                            if (k.Int_i < k.Int_tablolu_islemler.length) {
                                // Once Int_i reaches the end of Int_tablolu_islemler, no further
                                // question is shown.
                                k.showNextQuestion();
                            }
                        };
                        // Waits one second so the green answer can be seen.
                        k.handler.postDelayed(k.nextQuestionRunnable, 1000);
                    }
                }
                break;
            }
            case MODE_MENU: {
                MainActivity m = (MainActivity) target;
                // The order of Btn_ana in MainActivity.onCreate.
                switch (this.index) {
                    case 0:
                        MainActivity.Baslat(m, VelbedexTablosuTestEt.class);
                        break;
                    case 1:
                        MainActivity.Baslat(m, PisagorTablosu.class);
                        break;
                    case 2:
                        MainActivity.Baslat(m, TestAraGecis.class);
                        break;
                    case 3:
                        MainActivity.Baslat(m, SayilariEslestirAraGecis.class);
                        break;
                    // Index 4 and any higher index open DuelloAraGecis.
                    default:
                        MainActivity.Baslat(m, DuelloAraGecis.class);
                        break;
                }
                break;
            }
            case MODE_SCORE_DETAIL: {
                PuanCetveli p = (PuanCetveli) target;
                // The number the row shows, as refreshPage wrote it.
                int number = Integer.parseInt(p.txtNumbers[this.index].getText().toString());

                // Each tap builds a new dialog.
                Dialog dialog = new Dialog(p);
                GridLayout grid = new GridLayout(p);
                grid.setColumnCount(2);
                // combinedStates[a - 1][b - 1] is the state of "a x b"; every multiplier of the
                // active range is listed.
                for (int multiplier = p.rangeMin; multiplier <= p.rangeMax; multiplier++) {
                    // For example, number 7 and multiplier 3 read combinedStates[6][2]. rangeMax
                    // must not exceed the array's second size.
                    p.addCell(grid, number, multiplier, p.combinedStates[number - 1][multiplier - 1]);
                }
                // A range up to 30 gives more rows than fit on the screen.
                ScrollView scrollView = new ScrollView(p);
                scrollView.addView(grid);
                dialog.setContentView(scrollView);
                dialog.show();
                break;
            }
            default: {
                // This branch takes MODE_TEST and every unknown mode, so the target must be a
                // Test.
                Test t = (Test) target;
                // Check Error Calculation
                if (t.answerEnabled) // Waiting for any response
                {
                    // This is the same check as the Karisik branch. hintMode 0 to 2 names the
                    // hidden part, and 3 checks an "a x b" pair against questionParts[2].
                    String answer = t.answerButtons[this.index].getText().toString();
                    // Incorrect Answer: hintMode 0 to 2 is one number, 3 is an "a x b" pair whose
                    // product must equal the result.
                    if ((t.hintMode <= 2) ? Integer.parseInt(answer) != t.questionParts[t.hintMode] :
                            Integer.parseInt(answer.replaceAll(" ", "").split("x")[0])
                                    * Integer.parseInt(answer.replaceAll(" ", "").split("x")[1]) != t.questionParts[2]) {

                        if (t.soundEnabled) {
                            t.loseSound.start();
                        }

                        // A wrong try; read again when the question is closed.
                        t.wrongCount++;
                        // answerEnabled stays true after a wrong try, so another button can be
                        // tapped.
                        t.answerButtons[this.index].setBackgroundResource(R.drawable.ax9_round_normal_kirmizi);
                    } else //Correct Answer  Single Level NEXT QUESTION
                    {
                        if (t.soundEnabled) {
                            t.winSound.start();
                        }

                        // Answers are closed until the next question is shown.
                        t.answerEnabled = false;

                        // hintMode 3 hides both factors, so both are filled in.
                        if (t.hintMode <= 2) {
                            //Refreshing Questions
                            t.questionButtons[t.hintMode].setText(t.questionParts[t.hintMode] + "");
                            //The correct answers are drawn
                            t.questionButtons[t.hintMode].setBackgroundResource(R.drawable.ax9_round_yesil2);
                        } else {
                            //Refreshing Questions
                            t.questionButtons[0].setText(t.questionParts[0] + "");
                            t.questionButtons[1].setText(t.questionParts[1] + "");
                            //The correct answers are drawn
                            t.questionButtons[0].setBackgroundResource(R.drawable.ax9_round_yesil2);
                            t.questionButtons[1].setBackgroundResource(R.drawable.ax9_round_yesil2);
                        }
                        t.answerButtons[this.index].setBackgroundResource(R.drawable.ax9_round_yesil2);

                        // Same 100-slot wrap as the timeout in CountdownTickListener.
                        int counter1 = (t.levelNumber - 1) % 100;

                        // Status 1 when right at the first try, otherwise status 2
                        if (t.wrongCount == 0) {
                            // levelNumber 1 and 101 share slot 0, and levelNumber 0 would index
                            // -1.
                            t.usedStatus[counter1] = 1;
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
                        // wrongCount must be cleared only after usedStatus above has read it.
                        t.wrongCount = 0;

                        // The countdown stops now, so a timeout in the coming second cannot
                        // skip the next question. The timer is off (null) when the time limit is
                        // switched off.
                        if (t.countDownTimer != null) {
                            t.countDownTimer.cancel();
                        }

                        //Proceed to the next question after a certain period of time
                        if (t.handler != null) {
                            // A pending next question is removed first, so two quick right answers
                            // cannot show two questions.
                            t.handler.removeCallbacks(t.nextQuestionRunnable);
                        } else {
                            t.handler = new Handler();
                        }
                        t.nextQuestionRunnable = () -> {
                            // Background color buttons
                            Test.resetButtonBackgrounds(t);
                            //The Following Question
                            if (t.currentLevel < t.levelItems.length) {
                                // When currentLevel reaches the length of levelItems, nothing more
                                // is shown.
                                t.showNextQuestion();
                            }
                        };
                        // Waits one second so the green answer can be seen.
                        t.handler.postDelayed(t.nextQuestionRunnable, 1000);
                    }
                }
                break;
            }
        }
    }
}

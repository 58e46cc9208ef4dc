package app.velbedex.listeners;

import android.os.Handler;
import android.view.View;

import com.dallevan.carpimtablosu.Duello;
import com.dallevan.carpimtablosu.R;

/**
 * Shared handler for the answer buttons of the Duello play area.
 *
 *  mode 0: Bottom row. {@code index} selects the button.
 *  mode 1: Top row. {@code index} selects the button.
 */
public final class DuelloAnswerListener implements View.OnClickListener {

    public static final int MODE_BOTTOM_ROW = 0;
    public static final int MODE_TOP_ROW = 1;

    public final Duello duello;
    public final int mode;
    public final int index;

    public DuelloAnswerListener(Duello duello, int index, int mode) {
        this.duello = duello;
        this.index = index;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Every mode other than 0 is handled as the top row.
        switch (mode) {
            case MODE_BOTTOM_ROW: {
                // Check Error Calculation
                if (duello.butonEngelle) // Waiting for any response
                {
                    // Incorrect Answer
                    if ((duello.gizliAlan <= 2) ? Integer.parseInt(duello.btnCevapAlt[this.index].getText().toString()) != duello.anlikDegerler[duello.gizliAlan] :
                            Integer.parseInt(duello.btnCevapAlt[this.index].getText().toString().replaceAll(" ", "").split("x")[0])
                                    * Integer.parseInt(duello.btnCevapAlt[this.index].getText().toString().replaceAll(" ", "").split("x")[1]) != duello.anlikDegerler[2]) {

                        if (duello.sesDurum) {
                            duello.kaybettinSes.start();
                        }

                        //Incorrect Answer Preventing Multiple Hits
                        if (duello.puan_alt > 0 && duello.cevapDurum[this.index] == 0) {
                            duello.puan_alt = duello.puan_alt - 1;
                        }
                        //Score updating
                        duello.txtPuanAlt.setText(duello.puan_alt + "");

                        //The button is marked as already answered
                        duello.cevapDurum[this.index] = 1;
                        duello.btnCevapAlt[this.index].setBackgroundResource(R.drawable.ax9_round_normal_kirmizi);
                    } else //Correct Answer  Single Level NEXT QUESTION
                    {
                        // enIndis stays 1 until the delayed callback resets it, so only the
                        // first correct answer of either player counts.
                        if (duello.enIndis == 0) {
                            if (duello.sesDurum) {
                                duello.kazandinSes.start();
                            }

                            // Clearing butonEngelle also locks out the other player's buttons
                            // until the next question.
                            duello.butonEngelle = false;
                            if (duello.countDownTimer != null) duello.countDownTimer.cancel();
                            //Lifting the obstacle
                            duello.enIndis = duello.enIndis + 1;
                            // Saves scores and the position one past this question, so a reopened duel resumes at the next one.
                            duello.seviyeleriKaydet(false);

                            if (duello.gizliAlan <= 2) {
                                //Refreshing Questions
                                duello.btnIslemBilgiAlt[duello.gizliAlan].setText(duello.anlikDegerler[duello.gizliAlan] + "");
                                //The correct answers are drawn
                                duello.btnIslemBilgiAlt[duello.gizliAlan].setBackgroundResource(R.drawable.ax9_round_yesil2);
                                duello.btnCevapAlt[this.index].setBackgroundResource(R.drawable.ax9_round_yesil2);
                            } else {
                                //Refreshing Questions
                                duello.btnIslemBilgiAlt[0].setText(duello.anlikDegerler[0] + "");
                                duello.btnIslemBilgiAlt[1].setText(duello.anlikDegerler[1] + "");

                                //The correct answers are drawn
                                duello.btnIslemBilgiAlt[0].setBackgroundResource(R.drawable.ax9_round_yesil2);
                                duello.btnIslemBilgiAlt[1].setBackgroundResource(R.drawable.ax9_round_yesil2);
                                duello.btnCevapAlt[this.index].setBackgroundResource(R.drawable.ax9_round_yesil2);
                            }


                            //Proceed to the next question after a certain period of time
                            if (duello.handler != null) {
                                duello.handler.removeCallbacks(duello.nextQuestionRunnable);
                            } else {
                                duello.handler = new Handler();
                            }
                            duello.nextQuestionRunnable = () -> {
                                duello.enIndis = 0;
                                Duello.resetButtonBackgrounds(duello);
                                duello.sonrakileriYap();
                            };
                            // Waits one second so both players can see the green answer before the
                            // next question.
                            duello.handler.postDelayed(duello.nextQuestionRunnable, 1000);
                        }
                    }
                }
                break;
            }
            default: {
                // Check Error Calculation
                if (duello.butonEngelle) // Waiting for any response
                {
                    // Incorrect Answer
                    if ((duello.gizliAlan <= 2) ? Integer.parseInt(duello.btnCevapUst[this.index].getText().toString()) != duello.anlikDegerler[duello.gizliAlan] :
                            Integer.parseInt(duello.btnCevapUst[this.index].getText().toString().replaceAll(" ", "").split("x")[0])
                                    * Integer.parseInt(duello.btnCevapUst[this.index].getText().toString().replaceAll(" ", "").split("x")[1]) != duello.anlikDegerler[2]) {
                        if (duello.sesDurum) {
                            duello.kaybettinSes.start();
                        }

                        //Incorrect Answer Preventing Multiple Hits
                        if (duello.puan_ust > 0 && duello.cevaplarUst[this.index] == 0) {
                            duello.puan_ust = duello.puan_ust - 1;
                        }
                        //Score updating
                        duello.txtPuanUst.setText(duello.puan_ust + "");
                        //The button is marked as already answered
                        duello.cevaplarUst[this.index] = 1;
                        duello.btnCevapUst[this.index].setBackgroundResource(R.drawable.ax9_round_normal_kirmizi);
                    } else //Correct Answer  Single Level NEXT QUESTION
                    {
                        if (duello.enIndis == 0) {
                            if (duello.sesDurum) {
                                duello.kazandinSes.start();
                            }

                            //Lifting the obstacle
                            duello.enIndis = duello.enIndis + 1;
                            duello.butonEngelle = false;
                            if (duello.countDownTimer != null) duello.countDownTimer.cancel();
                            duello.seviyeleriKaydet(false);

                            if (duello.gizliAlan <= 2) {
                                //Refreshing Questions
                                duello.btnIslemBilgiUst[duello.gizliAlan].setText(duello.anlikDegerler[duello.gizliAlan] + "");
                                //The correct answers are drawn
                                duello.btnIslemBilgiUst[duello.gizliAlan].setBackgroundResource(R.drawable.ax9_round_yesil2);
                                duello.btnCevapUst[this.index].setBackgroundResource(R.drawable.ax9_round_yesil2);
                            } else {
                                //Refreshing Questions
                                duello.btnIslemBilgiUst[0].setText(duello.anlikDegerler[0] + "");
                                duello.btnIslemBilgiUst[1].setText(duello.anlikDegerler[1] + "");

                                //The correct answers are drawn
                                duello.btnIslemBilgiUst[0].setBackgroundResource(R.drawable.ax9_round_yesil2);
                                duello.btnIslemBilgiUst[1].setBackgroundResource(R.drawable.ax9_round_yesil2);
                                duello.btnCevapUst[this.index].setBackgroundResource(R.drawable.ax9_round_yesil2);
                            }

                            //Proceed to the next question after a certain period of time
                            if (duello.handler != null) {
                                duello.handler.removeCallbacks(duello.nextQuestionRunnable);
                            } else {
                                duello.handler = new Handler();
                            }
                            duello.nextQuestionRunnable = () -> {
                                duello.enIndis = 0;
                                Duello.resetButtonBackgrounds(duello);
                                duello.sonrakileriYap();
                            };
                            duello.handler.postDelayed(duello.nextQuestionRunnable, 1000);
                        }
                    }
                }
                break;
            }
        }
    }
}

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
                if (duello.isAnswerPending) // Waiting for any response
                {
                    // Incorrect Answer
                    if ((duello.selectedIndex <= 2) ? Integer.parseInt(duello.bottomAnswerButtons[this.index].getText().toString()) != duello.currentValues[duello.selectedIndex] :
                            Integer.parseInt(duello.bottomAnswerButtons[this.index].getText().toString().replaceAll(" ", "").split("x")[0])
                                    * Integer.parseInt(duello.bottomAnswerButtons[this.index].getText().toString().replaceAll(" ", "").split("x")[1]) != duello.currentValues[2]) {

                        if (duello.soundEnabled) {
                            duello.loseSound.start();
                        }

                        //Incorrect Answer Preventing Multiple Hits
                        if (duello.scoreBottom > 0 && duello.bottomAnswers[this.index] == 0) {
                            duello.scoreBottom = duello.scoreBottom - 1;
                        }
                        //Score updating
                        duello.scoreBottomText.setText(duello.scoreBottom + "");

                        //The button is marked as already answered
                        duello.bottomAnswers[this.index] = 1;
                        duello.bottomAnswerButtons[this.index].setBackgroundResource(R.drawable.ax9_round_normal_kirmizi);
                    } else //Correct Answer  Single Level NEXT QUESTION
                    {
                        // stepIndex stays 1 until the delayed callback resets it, so only the
                        // first correct answer of either player counts.
                        if (duello.stepIndex == 0) {
                            if (duello.soundEnabled) {
                                duello.winSound.start();
                            }

                            // Clearing isAnswerPending also locks out the other player's buttons
                            // until the next question.
                            duello.isAnswerPending = false;
                            //Lifting the obstacle
                            duello.stepIndex = duello.stepIndex + 1;

                            if (duello.selectedIndex <= 2) {
                                //Refreshing Questions
                                duello.bottomOperandButtons[duello.selectedIndex].setText(new StringBuilder().append(duello.currentValues[duello.selectedIndex]).append("").append("").toString());
                                //The correct answers are drawn
                                duello.bottomOperandButtons[duello.selectedIndex].setBackgroundResource(R.drawable.ax9_round_yesil2);
                                duello.bottomAnswerButtons[this.index].setBackgroundResource(R.drawable.ax9_round_yesil2);
                            } else {
                                //Refreshing Questions
                                duello.bottomOperandButtons[0].setText(new StringBuilder().append(duello.currentValues[0]).append("").append("").toString());
                                duello.bottomOperandButtons[1].setText(new StringBuilder().append(duello.currentValues[1]).append("").append("").toString());

                                //The correct answers are drawn
                                duello.bottomOperandButtons[0].setBackgroundResource(R.drawable.ax9_round_yesil2);
                                duello.bottomOperandButtons[1].setBackgroundResource(R.drawable.ax9_round_yesil2);
                                duello.bottomAnswerButtons[this.index].setBackgroundResource(R.drawable.ax9_round_yesil2);
                            }


                            //Proceed to the next question after a certain period of time
                            if (duello.handler != null) {
                                duello.handler.removeCallbacks(duello.backCallback);
                            } else {
                                duello.handler = new Handler();
                            }
                            duello.backCallback = () -> {
                                duello.countDownTimer.cancel();
                                duello.stepIndex = 0;
                                Duello.resetButtonBackgrounds(duello);
                                duello.showNextQuestion();
                            };
                            // Waits one second so both players can see the green answer before the
                            // next question.
                            duello.handler.postDelayed(duello.backCallback, 1000);
                        }
                    }
                }
                break;
            }
            default: {
                // Check Error Calculation
                if (duello.isAnswerPending) // Waiting for any response
                {
                    // Incorrect Answer
                    if ((duello.selectedIndex <= 2) ? Integer.parseInt(duello.topAnswerButtons[this.index].getText().toString()) != duello.currentValues[duello.selectedIndex] :
                            Integer.parseInt(duello.topAnswerButtons[this.index].getText().toString().replaceAll(" ", "").split("x")[0])
                                    * Integer.parseInt(duello.topAnswerButtons[this.index].getText().toString().replaceAll(" ", "").split("x")[1]) != duello.currentValues[2]) {
                        if (duello.soundEnabled) {
                            duello.loseSound.start();
                        }

                        //Incorrect Answer Preventing Multiple Hits
                        if (duello.scoreTop > 0 && duello.topAnswers[this.index] == 0) {
                            duello.scoreTop = duello.scoreTop - 1;
                        }
                        //Score updating
                        duello.scoreTopText.setText(duello.scoreTop + "");
                        //The button is marked as already answered
                        duello.topAnswers[this.index] = 1;
                        duello.topAnswerButtons[this.index].setBackgroundResource(R.drawable.ax9_round_normal_kirmizi);
                    } else //Correct Answer  Single Level NEXT QUESTION
                    {
                        if (duello.stepIndex == 0) {
                            if (duello.soundEnabled) {
                                duello.winSound.start();
                            }

                            //Lifting the obstacle
                            duello.stepIndex = duello.stepIndex + 1;
                            duello.isAnswerPending = false;

                            if (duello.selectedIndex <= 2) {
                                //Refreshing Questions
                                duello.topOperandButtons[duello.selectedIndex].setText(new StringBuilder().append(duello.currentValues[duello.selectedIndex]).append("").append("").toString());
                                //The correct answers are drawn
                                duello.topOperandButtons[duello.selectedIndex].setBackgroundResource(R.drawable.ax9_round_yesil2);
                                duello.topAnswerButtons[this.index].setBackgroundResource(R.drawable.ax9_round_yesil2);
                            } else {
                                //Refreshing Questions
                                duello.topOperandButtons[0].setText(new StringBuilder().append(duello.currentValues[0]).append("").append("").toString());
                                duello.topOperandButtons[1].setText(new StringBuilder().append(duello.currentValues[1]).append("").append("").toString());

                                //The correct answers are drawn
                                duello.topOperandButtons[0].setBackgroundResource(R.drawable.ax9_round_yesil2);
                                duello.topOperandButtons[1].setBackgroundResource(R.drawable.ax9_round_yesil2);
                                duello.topAnswerButtons[this.index].setBackgroundResource(R.drawable.ax9_round_yesil2);
                            }

                            //Proceed to the next question after a certain period of time
                            if (duello.handler != null) {
                                duello.handler.removeCallbacks(duello.backCallback);
                            } else {
                                duello.handler = new Handler();
                            }
                            duello.backCallback = () -> {
                                duello.countDownTimer.cancel();
                                duello.stepIndex = 0;
                                Duello.resetButtonBackgrounds(duello);
                                duello.showNextQuestion();
                            };
                            duello.handler.postDelayed(duello.backCallback, 1000);
                        }
                    }
                }
                break;
            }
        }
    }
}

package app.velbedex.listeners;

import android.app.Dialog;
import android.view.View;

import base.GameBase;
import com.dallevan.carpimtablosu.Karisik;
import com.dallevan.carpimtablosu.PisagorTablosu;
import com.dallevan.carpimtablosu.SayilariEslestir;
import com.dallevan.carpimtablosu.Test;

/**
 * Shared listener for dialog buttons (and the corner cell of PisagorTablosu), selected with a
 * mode. The target is the dialog to close, or for mode 4 the clicked cell.
 *
 * <pre>
 *   mode 2 : Karisik interim result "yes": the next range's set is built and shown
 *   mode 3 : MainActivity settings dialog close button
 *   mode 4 : PisagorTablosu corner cell: clears any highlighted cross
 *   mode 5 : SayilariEslestir "all played, start over?" yes
 *   mode 6 : Test "all played, start over?" yes
 * </pre>
 */
public final class DialogCloseListener implements View.OnClickListener {

    /**
     * The activity is cast to the screen that the mode names. Pairing a mode with another screen
     * throws ClassCastException in onClick.
     */
    public final GameBase activity;
    public final Object target;
    public final int mode;

    public DialogCloseListener(GameBase activity, Object target, int mode) {
        this.activity = activity;
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 2: {
                Karisik karisik = (Karisik) activity;
                ((Dialog) target).dismiss();
                // The range was already moved up by ten and saved when the dialog was shown.
                karisik.uret_dizi_olustur();
                break;
            }
            case 4: {
                // Here the target is the clicked cell, not a Dialog, so nothing is dismissed.
                PisagorTablosu.highlightCell((PisagorTablosu) activity, (View) target);
                break;
            }
            case 5: {
                SayilariEslestir eslestir = (SayilariEslestir) activity;
                ((Dialog) target).dismiss();
                // The counters go back to the first level before generateQuestions runs, so the
                // new round does not continue from the finished one.
                eslestir.gameLayout.setVisibility(View.VISIBLE);
                eslestir.levelIndex = 0;
                eslestir.levelNumber = 1;
                eslestir.generateQuestions();
                break;
            }
            case 6: {
                Test test = (Test) activity;
                ((Dialog) target).dismiss();
                // As in mode 5, the level and question counters are reset before startNewLevel
                // runs.
                test.exerciseLayout.setVisibility(View.VISIBLE);
                test.currentLevel = 0;
                test.questionIndex = 0;
                test.levelNumber = 1;
                test.startNewLevel();
                break;
            }
            // Any mode other than 2, 4, 5 and 6 lands here, so its target must be a Dialog.
            default: {
                // mode 3: the settings dialog only closes.
                ((Dialog) target).dismiss();
                break;
            }
        }
    }
}

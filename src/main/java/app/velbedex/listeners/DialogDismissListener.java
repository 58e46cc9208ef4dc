package app.velbedex.listeners;

import android.app.Dialog;
import android.view.View;

import com.dallevan.carpimtablosu.SayilariEslestirAraGecis;

/**
 * Modes 0 and 1 only dismiss the dialog. Any other value wipes saved progress before dismissing it.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final int which;
    public final Dialog dialog;
    public final SayilariEslestirAraGecis activity;

    public DialogDismissListener(SayilariEslestirAraGecis activity, Dialog dialog, int which) {
        this.which = which;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (which) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            default:
                // Clears the progress, order and state files for suffixes 3, 4 and 5, for example
                // progressKeyPrefix + 3. The dialog is dismissed only after all nine clears are
                // committed.
                for (int i : new int[]{3, 4, 5}) {
                    activity.prefs.clearPreferences(activity.progressKeyPrefix + i);
                    activity.prefs.clearPreferences(activity.orderKeyPrefix + i);
                    activity.prefs.clearPreferences(activity.stateKeyPrefix + i);
                }
                dialog.dismiss();
                break;
        }
    }
}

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

    public DialogDismissListener(SayilariEslestirAraGecis sayilariEslestirAraGecis, Dialog dialog, int i) {
        this.which = i;
        this.activity = sayilariEslestirAraGecis;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int which = this.which;
        Dialog dialog = this.dialog;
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
                int[] iArr = {3, 4, 5};
                for (int i2 : iArr) {
                    SayilariEslestirAraGecis activity = this.activity;
                    activity.prefs.clearPreferences(activity.progressKeyPrefix + i2);
                    String orderKeyPrefix = activity.orderKeyPrefix + i2;
                    SettingsStore prefs = activity.prefs;
                    prefs.clearPreferences(orderKeyPrefix);
                    prefs.clearPreferences(activity.stateKeyPrefix + i2);
                }
                dialog.dismiss();
                break;
        }
    }
}

package app.velbedex.listeners;

import android.app.Dialog;
import android.view.View;

import com.dallevan.carpimtablosu.TestAraGecis;

/**
 * Modes 0 and 1 only dismiss the dialog. Any other value clears saved test progress first.
 */
public final class DialogButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;
    public final TestAraGecis activity;

    public DialogButtonClickListener(TestAraGecis activity, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            default:
                // Clears the level, indexes and status files for suffixes 0, 1 and 2, nine files
                // in all, before dismissing.
                for (int i : new int[]{0, 1, 2}) {
                    activity.prefsStore.clearPreferences(activity.levelPrefix + i);
                    activity.prefsStore.clearPreferences(activity.indexesPrefix + i);
                    activity.prefsStore.clearPreferences(activity.statusPrefix + i);
                }
                dialog.dismiss();
                break;
        }
    }
}

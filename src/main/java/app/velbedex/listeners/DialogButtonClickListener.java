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

    public DialogButtonClickListener(TestAraGecis testAraGecis, Dialog dialog, int i) {
        this.mode = i;
        this.activity = testAraGecis;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Dialog dialog = this.dialog;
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
                int[] iArr = { 0, 1, 2 };
                for (int i : iArr) {
                    TestAraGecis activity = this.activity;
                    activity.prefsStore.clearPreferences(activity.levelPrefix + i);
                    String indexesPrefix = activity.indexesPrefix + i;
                    SettingsStore prefs = activity.prefsStore;
                    prefs.clearPreferences(indexesPrefix);
                    prefs.clearPreferences(activity.statusPrefix + i);
                }
                dialog.dismiss();
                break;
        }
    }
}

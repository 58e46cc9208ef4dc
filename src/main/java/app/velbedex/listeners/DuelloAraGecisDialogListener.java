package app.velbedex.listeners;

import android.app.Dialog;
import android.view.View;

import com.dallevan.carpimtablosu.DuelloAraGecis;

/**
 * Unified click handler for {@code DuelloAraGecis}'s two secondary dialogs.
 *
 * <pre>
 *   mode 0 (MODE_HIDE)  : Difficulty dialog — "Return" button
 *   mode 1 (MODE_NO)    : Reset dialog — "No" button
 *   mode 2 (MODE_YES)   : Reset dialog — "Yes" button; clears all Duello levels 7..9
 * </pre>
 */
public final class DuelloAraGecisDialogListener implements View.OnClickListener {

    public static final int MODE_HIDE = 0;
    public static final int MODE_NO = 1;
    public static final int MODE_YES = 2;

    public final DuelloAraGecis araGecis;
    public final android.app.Dialog dialog;
    public final int mode;

    public DuelloAraGecisDialogListener(DuelloAraGecis araGecis,
                                        android.app.Dialog dialog,
                                        int mode) {
        this.araGecis = araGecis;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            // Each dialog is built anew on every open, so it is dismissed, not only hidden.
            case MODE_HIDE:
                this.dialog.dismiss();
                break;
            case MODE_NO:
                this.dialog.dismiss();
                break;
            default:
                // Levels 7, 8 and 9 are the three difficulty levels opened by
                // DuelloAraGecis.openDuello.
                for (int level = 7; level < 10; level++) {
                    // Remove the stored progress of the level
                    araGecis.storage.clearPreferences(araGecis.alanAnaKelime + level);
                    araGecis.storage.clearPreferences(araGecis.cevapIndisAnaKelime + level);
                    araGecis.storage.clearPreferences(araGecis.alanPuanAnaKelimeAlt + level);
                    araGecis.storage.clearPreferences(araGecis.alanPuanAnaKelimeUst + level);
                }
                this.dialog.dismiss();
                break;
        }
    }
}

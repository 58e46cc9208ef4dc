/*
 * Handles clicks for the DuelloAraGecis menu and its difficulty chooser, with each instance fixed
 * to one button by mode and index at construction. In menu mode, index 0 builds a difficulty
 * dialog whose three buttons get new instances of this class in level-select mode with indexes 0
 * to 2. Any other index builds a progress-delete dialog wired to DuelloAraGecisDialogListener. In
 * level-select mode a click closes the chooser found in the clicked view's tag and opens Duello
 * through DuelloAraGecis.openDuello. Every menu click builds a new Dialog rather than reusing one.
 */
package app.velbedex.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.dallevan.carpimtablosu.DuelloAraGecis;
import com.dallevan.carpimtablosu.R;

/**
 * Unified click handler for {@code DuelloAraGecis}.
 *
 * mode 0: Opening buttons.
 *           index 0 → difficulty selection dialog
 *           other   → ask whether to delete the progress
 *
 * mode 1: Difficulty selection in the dialog
 *           index 0 (easy)   → open Duello with 7
 *           index 1 (normal) → open Duello with 8
 *           other   (hard)   → open Duello with 9
 */
public final class DuelloAraGecisClickListener implements View.OnClickListener {

    /**
     * Any mode other than MODE_MENU falls to the default branch, so it behaves as
     * MODE_LEVEL_SELECT.
     */
    public static final int MODE_MENU = 0;
    public static final int MODE_LEVEL_SELECT = 1;

    public final DuelloAraGecis araGecis;
    public final int mode;
    public final int index;

    /**
     * index is only compared with 0 in menu mode, and with 0 and 1 in level-select mode; every
     * other value takes the last branch.
     */
    public DuelloAraGecisClickListener(DuelloAraGecis araGecis, int index, int mode) {
        this.araGecis = araGecis;
        this.mode = mode;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case MODE_MENU: {
                if (index == 0) {
                    Dialog dialog = new Dialog(araGecis);
                    dialog.setContentView(R.layout.activity_duello_ara_gecis_dia);
                    // Replaces the window's default background with a transparent one, so only the
                    // layout's own drawing is visible.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    Button btnKolay = (Button) dialog.findViewById(R.id.btn_duello_AraGecis_Kolay_id);
                    Button btnNormal = (Button) dialog.findViewById(R.id.btn_duello_AraGecis_Normal_id);
                    Button btnZor = (Button) dialog.findViewById(R.id.btn_duello_AraGecis_Zor_id);
                    // Indexes 0, 1 and 2 map in the default branch below to openDuello arguments
                    // 7, 8 and 9.
                    btnKolay.setOnClickListener(new DuelloAraGecisClickListener(araGecis, 0, DuelloAraGecisClickListener.MODE_LEVEL_SELECT));
                    btnNormal.setOnClickListener(new DuelloAraGecisClickListener(araGecis, 1, DuelloAraGecisClickListener.MODE_LEVEL_SELECT));
                    btnZor.setOnClickListener(new DuelloAraGecisClickListener(araGecis, 2, DuelloAraGecisClickListener.MODE_LEVEL_SELECT));
                    // The chooser rides on each button as its tag, so picking a level closes it.
                    btnKolay.setTag(dialog);
                    btnNormal.setTag(dialog);
                    btnZor.setTag(dialog);
                    ImageButton imgbtnGeri = (ImageButton) dialog.findViewById(R.id.dia_duello_imgbtn_oyna_geri_ayarlar);
                    // The back button only dismisses this chooser; no level is opened.
                    imgbtnGeri.setOnClickListener(new DuelloAraGecisDialogListener(araGecis, dialog, DuelloAraGecisDialogListener.MODE_HIDE));
                    dialog.show();
                } else {
                    Dialog dialog = new Dialog(araGecis);
                    dialog.setContentView(R.layout.activity_duello_ilerlemeyi_sil_dia);
                    // The buttons are stored on the activity, so each open of this dialog replaces
                    // the references from the previous one.
                    araGecis.btnHayir = (Button) dialog.findViewById(R.id.dia_btn_duello_aragecis_hayir);
                    araGecis.btnEvet = (Button) dialog.findViewById(R.id.dia_btn_duello_aragecis_evet);
                    // "No" only dismisses the dialog; "Yes" deletes the stored progress.
                    araGecis.btnHayir.setOnClickListener(new DuelloAraGecisDialogListener(araGecis, dialog, DuelloAraGecisDialogListener.MODE_NO));
                    araGecis.btnEvet.setOnClickListener(new DuelloAraGecisDialogListener(araGecis, dialog, DuelloAraGecisDialogListener.MODE_YES));
                    dialog.show();
                }
                break;
            }
            default: {
                ((Dialog) v.getTag()).dismiss();
                if (index == 0) // Easy 7
                {
                    DuelloAraGecis.openDuello(araGecis, 7);
                } else if (index == 1) // Normal 8
                {
                    DuelloAraGecis.openDuello(araGecis, 8);
                } else // Hard 9
                {
                    DuelloAraGecis.openDuello(araGecis, 9);
                }
                break;
            }
        }
    }
}

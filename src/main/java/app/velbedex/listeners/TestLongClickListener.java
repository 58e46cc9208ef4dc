/*
 * Long-press actions for VelbedexTablosuTestEt. The counter is changed before the static helper is
 * called, so the helper sees the new value. A jump of the button page also resets tablo_page to 0
 * before changeButtonPage runs.
 */
package app.velbedex.listeners;

import android.view.View;

import com.dallevan.carpimtablosu.VelbedexTablosuTestEt;

/**
 * Mode 0 empties the selected answer. Modes 1 and 2 move tablo_page by 10. Mode 3 and the default
 * move no_btn_prge by 10 and reset tablo_page to 0.
 */
public final class TestLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final VelbedexTablosuTestEt test;

    public TestLongClickListener(VelbedexTablosuTestEt test, int mode) {
        this.mode = mode;
        this.test = test;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (mode) {
            case 0:
                // Uses secilen_no_btn as an index into editTextSonuclar, so it must be in range
                // when this fires.
                test.editTextSonuclar[test.secilen_no_btn].setText("");
                break;
            case 1:
                test.tablo_page += 10;
                VelbedexTablosuTestEt.changeTablePage(test, true);
                break;
            case 2:
                test.tablo_page -= 10;
                VelbedexTablosuTestEt.changeTablePage(test, false);
                break;
            case 3:
                test.no_btn_prge += 10;
                test.tablo_page = 0;
                VelbedexTablosuTestEt.changeButtonPage(test, true);
                break;
            default:
                test.no_btn_prge -= 10;
                test.tablo_page = 0;
                VelbedexTablosuTestEt.changeButtonPage(test, false);
                break;
        }
        // Returning false leaves the long press unconsumed, so a click listener on the same view
        // may also run on release.
        return false;
    }
}

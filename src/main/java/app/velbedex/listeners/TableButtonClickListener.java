/*
 * Handles a tap on a row or a number button of VelbedexTablosuTestEt. Both modes first clear any
 * row highlight. Mode 0 then marks the row at index, and any other mode shows the table for the
 * number written on button index.
 */
package app.velbedex.listeners;

import android.view.View;

import com.dallevan.carpimtablosu.VelbedexTablosuTestEt;
import com.dallevan.carpimtablosu.R;

public final class TableButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final VelbedexTablosuTestEt table;
    public final int index;

    public TableButtonClickListener(VelbedexTablosuTestEt table, int index, int mode) {
        this.mode = mode;
        this.table = table;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                table.clearRowHighlights();
                table.lns[index].setBackgroundResource(R.drawable.a3_ln_round_c_tablosu_btn_yari_sari);
                break;
            default:
                table.clearRowHighlights();
                // The button's text must be a plain integer, or parseInt throws
                // NumberFormatException.
                table.showMultiplicationTable(Integer.parseInt(table.noButonlari[index].getText().toString()), false);
                break;
        }
    }
}

package app.velbedex.listeners;

import android.view.View;

import com.dallevan.carpimtablosu.VelbedexTablosuTestEt;
import com.dallevan.carpimtablosu.R;

/**
 * Mode 0 highlights the row at index. Any other mode shows the table for the number on the button
 * at index.
 */
public final class TableButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final VelbedexTablosuTestEt table;
    public final int index;

    public TableButtonClickListener(VelbedexTablosuTestEt sayfa, int i, int i2) {
        this.mode = i2;
        this.table = sayfa;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        int index = this.index;
        VelbedexTablosuTestEt table = this.table;
        switch (mode) {
            case 0:
                int i = VelbedexTablosuTestEt.DEFAULT_VALUE;
                table.clearRowHighlights();
                table.lns[index].setBackgroundResource(R.drawable.a3_ln_round_c_tablosu_btn_yari_sari);
                break;
            default:
                int i2 = VelbedexTablosuTestEt.DEFAULT_VALUE;
                table.clearRowHighlights();
                // parseInt throws NumberFormatException if the button text is not a plain integer.
                table.showMultiplicationTable(Integer.parseInt(table.noButonlari[index].getText().toString()), false);
                break;
        }
    }
}

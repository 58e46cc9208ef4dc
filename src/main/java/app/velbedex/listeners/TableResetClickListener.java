package app.velbedex.listeners;

import android.view.View;

import com.dallevan.carpimtablosu.VelbedexTablosuTestEt;

/**
 * Modes 0 and 1 reset tablo_page before moving the button page forward or back. Mode 2 and the
 * default move the table page and leave tablo_page as it is here.
 */
public final class TableResetClickListener implements View.OnClickListener {
    public final int mode;
    public final VelbedexTablosuTestEt table;

    public TableResetClickListener(VelbedexTablosuTestEt table, int mode) {
        this.mode = mode;
        this.table = table;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                table.tablo_page = 0;
                VelbedexTablosuTestEt.changeButtonPage(table, true);
                break;
            case 1:
                table.tablo_page = 0;
                VelbedexTablosuTestEt.changeButtonPage(table, false);
                break;
            case 2:
                VelbedexTablosuTestEt.changeTablePage(table, true);
                break;
            default:
                VelbedexTablosuTestEt.changeTablePage(table, false);
                break;
        }
    }
}

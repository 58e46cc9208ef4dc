package app.velbedex.listeners;

import android.view.View;

import com.dallevan.carpimtablosu.VelbedexTablosuTestEt;

/**
 * Modes 0 and 1 reset tablePage before moving the button page forward or back. Mode 2 and the
 * default move the table page and leave tablePage as it is here.
 */
public final class TableResetClickListener implements View.OnClickListener {
    public final int mode;
    public final VelbedexTablosuTestEt table;

    public TableResetClickListener(VelbedexTablosuTestEt sayfa, int i) {
        this.mode = i;
        this.table = sayfa;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        VelbedexTablosuTestEt table = this.table;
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

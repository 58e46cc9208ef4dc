package app.velbedex.listeners;

import android.view.View;

import com.dallevan.carpimtablosu.VelbedexTablosu;

/**
 * Modes 0 and 1 reset tablePage before moving the button page forward or back. Mode 2 and the
 * default move the table page and leave tablePage as it is here.
 */
public final class TableResetClickListener implements View.OnClickListener {
    public final int mode;
    public final VelbedexTablosu table;

    public TableResetClickListener(VelbedexTablosu sayfa, int i) {
        this.mode = i;
        this.table = sayfa;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        VelbedexTablosu table = this.table;
        switch (mode) {
            case 0:
                table.tablePage = 0;
                VelbedexTablosu.changeButtonPage(table, true);
                break;
            case 1:
                table.tablePage = 0;
                VelbedexTablosu.changeButtonPage(table, false);
                break;
            case 2:
                VelbedexTablosu.changeTablePage(table, true);
                break;
            default:
                VelbedexTablosu.changeTablePage(table, false);
                break;
        }
    }
}

package app.velbedex.listeners;

import android.view.View;

import com.dallevan.carpimtablosu.VelbedexTablosu;

/**
 * Long press jumps by 10 pages. Mode 0 and the default move tablePage. Modes 1 and 2 move
 * buttonPage and reset tablePage to 0.
 */
public final class TableLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final VelbedexTablosu table;

    public TableLongClickListener(VelbedexTablosu sayfa, int i) {
        this.mode = i;
        this.table = sayfa;
    }

    @Override
    public final boolean onLongClick(View view) {
        int mode = this.mode;
        VelbedexTablosu table = this.table;
        switch (mode) {
            case 0:
                table.tablePage -= 10;
                VelbedexTablosu.changeTablePage(table, false);
                break;
            case 1:
                table.buttonPage += 10;
                table.tablePage = 0;
                VelbedexTablosu.changeButtonPage(table, true);
                break;
            case 2:
                table.buttonPage -= 10;
                table.tablePage = 0;
                VelbedexTablosu.changeButtonPage(table, false);
                break;
            default:
                table.tablePage += 10;
                VelbedexTablosu.changeTablePage(table, true);
                break;
        }
        // Returning false leaves the long press unconsumed, so a plain click may still fire on
        // release.
        return false;
    }
}

/*
 * Long-press handlers for the page controls of VelbedexTablosuTestEt. Each one changes a page
 * counter on the activity, then calls a static page-change helper, passing true when the counter
 * went up and false when it went down.
 */
package app.velbedex.listeners;

import android.view.View;

import com.dallevan.carpimtablosu.VelbedexTablosuTestEt;

/**
 * Long press jumps by 10 pages. Mode 0 and the default move tablo_page. Modes 1 and 2 move
 * no_btn_prge and reset tablo_page to 0.
 */
public final class TableLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final VelbedexTablosuTestEt table;

    public TableLongClickListener(VelbedexTablosuTestEt table, int mode) {
        this.mode = mode;
        this.table = table;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (mode) {
            case 0:
                // The counter is changed before the helper runs, so the helper sees the jumped
                // value. No range check is made here, so any limit has to come from
                // changeTablePage or changeButtonPage.
                table.tablo_page -= 10;
                VelbedexTablosuTestEt.changeTablePage(table, false);
                break;
            case 1:
                table.no_btn_prge += 10;
                table.tablo_page = 0;
                VelbedexTablosuTestEt.changeButtonPage(table, true);
                break;
            case 2:
                table.no_btn_prge -= 10;
                table.tablo_page = 0;
                VelbedexTablosuTestEt.changeButtonPage(table, false);
                break;
            default:
                table.tablo_page += 10;
                VelbedexTablosuTestEt.changeTablePage(table, true);
                break;
        }
        // Returning false leaves the long press unconsumed, so the view's ordinary click listener
        // can still fire when the finger lifts.
        return false;
    }
}

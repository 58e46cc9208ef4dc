/*
 * Records the index of the result cell that gains focus in the activity's secilen_no_btn; losing
 * focus leaves the stored index unchanged.
 */
package app.velbedex.listeners;

import android.view.View;

import com.dallevan.carpimtablosu.VelbedexTablosuTestEt;

/**
 * Tracks which result cell is focused and remembers the index.
 */
public final class VelbedexTablosuTestFocusListener implements View.OnFocusChangeListener {

    public final VelbedexTablosuTestEt test;
    public final int index;

    public VelbedexTablosuTestFocusListener(VelbedexTablosuTestEt test, int index) {
        this.test = test;
        this.index = index;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Each input needs its own instance, since the index is fixed at construction.
        if (hasFocus) {
            test.secilen_no_btn = this.index;
        }
    }
}

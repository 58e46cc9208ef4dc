package app.velbedex.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.dallevan.carpimtablosu.VelbedexTablosuTestEt;
import com.dallevan.carpimtablosu.R;

/**
 * Activates the selected cell when the user touches a result input.
 */
public final class VelbedexTablosuTestTouchListener implements View.OnTouchListener {

    public final VelbedexTablosuTestEt test;
    public final int index;

    public VelbedexTablosuTestTouchListener(VelbedexTablosuTestEt test, int index) {
        this.test = test;
        this.index = index;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        test.editTextSonuclar[this.index].setHint("");

        // Clear all row highlights
        test.clearRowHighlights();

        // Mark the row in which the touch is made
        test.lns[this.index].setBackgroundResource(R.drawable.x4_round_c_tablosu_btn_yari_yesil);

        // Cursor On for row in which the touch has been made
        test.editTextSonuclar[this.index].setCursorVisible(true);

        // Show the hint column
        test.lnKlvyBtn.setVisibility(View.VISIBLE);

        // The number column is hidden
        test.lnNoBtn.setVisibility(View.INVISIBLE);

        // Hide the check button
        test.testKontrol.setVisibility(View.INVISIBLE);

        // Hide the results
        test.hideResults();

        // Returning false leaves the event unconsumed so the EditText still takes focus and shows
        // its cursor.
        return false;
    }
}

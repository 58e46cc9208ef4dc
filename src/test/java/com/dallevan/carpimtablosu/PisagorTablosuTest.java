/*
 * Drives the PisagorTablosu multiplication grid under Robolectric. It covers the two range lists
 * that choose which rows and columns of the 10 by 10 grid are shown, the shuffle mode that deals
 * the products over the cells, and dragging a number onto a cell by long press, move and lift.
 * Views are found by resource name, so loops can build ids such as txt_3_4. Touches go through the
 * window's decor view at screen coordinates, so the screen's own touch handling sees them.
 */
package com.dallevan.carpimtablosu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PisagorTablosuTest {
    private PisagorTablosu screen;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        screen = Robolectric.buildActivity(PisagorTablosu.class).setup().get();
    }

    private View view(String name) {
        return screen.findViewById(screen.getResources().getIdentifier(name, "id", screen.getPackageName()));
    }

    /**
     * performClick returns true only when a click listener ran, so this also checks that the view
     * reacts.
     */
    private void click(String name) {
        assertTrue(view(name).performClick());
    }

    private boolean shown(String name) {
        return view(name).getVisibility() == View.VISIBLE;
    }

    private String text(int i, int j) {
        return ((TextView) view("txt_" + i + "_" + j)).getText().toString();
    }

    /** Rows and columns first..last are shown with their products, all others are gone. */
    private void assertTable(int first, int last) {
        // Row and column 0 are headers and always shown. For first 3 and last 6, ln_4_5 must be
        // shown with text 20, ln_2_5 must be gone and ln_0_5 shown.
        for (int i = 0; i <= 10; i++) {
            for (int j = 0; j <= 10; j++) {
                boolean in = (i == 0 || first <= i && i <= last) && (j == 0 || first <= j && j <= last);
                assertEquals("ln_" + i + "_" + j, in, shown("ln_" + i + "_" + j));
                if (in && i > 0 && j > 0) assertEquals(String.valueOf(i * j), text(i, j));
            }
        }
    }

    /** Only the entry of number n is shown in the list of the given prefix. */
    private void assertListShows(String prefix, int n) {
        // A closed list keeps only its chosen entry visible.
        for (int k = 1; k <= 10; k++) assertEquals(prefix + k, k == n, shown(prefix + k));
    }

    @Test
    public void rangeChoicesRebuildTheTable() {
        assertTable(1, 10);
        assertListShows("txt_baslangic_", 1);
        assertListShows("txt_bitis_", 10);

        // Opening a list shows all ten entries; picking one closes it back to that entry.
        click("btn_spinner_sayilar_bas");
        for (int k = 1; k <= 10; k++) assertTrue(shown("txt_baslangic_" + k));
        click("txt_baslangic_3");
        assertListShows("txt_baslangic_", 3);
        click("btn_spinner_sayilar_son");
        click("txt_bitis_6");
        assertListShows("txt_bitis_", 6);
        assertTable(3, 6);

        // A tap elsewhere closes an open list.
        click("btn_spinner_sayilar_son");
        // The tap lands on the screen's root layout, not on the list.
        click("Rl_pisagor_t_tumu");
        assertListShows("txt_bitis_", 6);
    }

    @Test
    public void aChoiceThatWouldInvertTheRangeMovesTheOtherEnd() {
        // A start of 7 above an end of 4 pushes the end to 10; then an end of 2 below the start of
        // 7 pulls the start to 1.
        click("btn_spinner_sayilar_son");
        click("txt_bitis_4");
        click("btn_spinner_sayilar_bas");
        click("txt_baslangic_7");
        assertListShows("txt_bitis_", 10);
        assertTable(7, 10);

        click("btn_spinner_sayilar_son");
        click("txt_bitis_2");
        assertListShows("txt_baslangic_", 1);
        assertTable(1, 2);
    }

    @Test
    public void shuffleDealsTheProductsAndTurnsBackOff() {
        click("chk_karistir_pt");
        assertTrue(screen.cbox_karistir.isChecked());
        // Turning shuffle on shows the drag hint.
        assertTrue(shown("ln_surukle_txt"));
        List<String> dealt = new ArrayList<>();
        List<String> products = new ArrayList<>();
        int green = screen.getResources().getColor(R.color.colorTextstyle_koyu_yesil);
        // Every cell holds one of the grid's products, and it has the `green` colour exactly when
        // that is the cell's own product.
        for (int i = 1; i <= 10; i++) {
            for (int j = 1; j <= 10; j++) {
                dealt.add(text(i, j));
                products.add(String.valueOf(i * j));
                TextView cell = (TextView) view("txt_" + i + "_" + j);
                assertEquals(text(i, j).equals(String.valueOf(i * j)), cell.getCurrentTextColor() == green);
            }
        }
        // Sorting both lists compares them as multisets: the deal moves the hundred products
        // around without adding or losing any.
        Collections.sort(dealt);
        Collections.sort(products);
        assertEquals(products, dealt);

        // Five seconds later the hint is gone.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(View.GONE, view("ln_surukle_txt").getVisibility());

        // Tapping the check box's row turns shuffling off and restores the ordered table.
        click("ln_chk_karistir_pt");
        assertTrue(!screen.cbox_karistir.isChecked());
        assertTable(1, 10);
    }

    /**
     * Builds a single-pointer event at screen coordinates, sends it through the decor view as the
     * system would, and recycles it.
     */
    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        screen.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * getLocationOnScreen gives the top-left corner, so half the width and height are added to
     * reach the centre.
     */
    private float[] centre(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new float[]{at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f};
    }

    /**
     * Holding the press for a second lets the long press fire, which shows the floating ln_x_y_alt
     * view.
     */
    private void longPress(float[] at) {
        touch(MotionEvent.ACTION_DOWN, at[0], at[1]);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(shown("ln_x_y_alt"));
    }

    @Test
    public void dragAndDropOnTheRightCellMakesItRight() {
        click("chk_karistir_pt");
        // A cell holding a number n that is not its product, and a cell (a, b) of product n
        // that does not hold n yet.
        TextView from = null;
        int a = 0, b = 0;
        // k maps to row k / 10 + 1 and column k % 10 + 1, so k 23 is txt_3_4, and the scan runs
        // row by row.
        for (int k = 0; k < 100 && from == null; k++) {
            if (!text(k / 10 + 1, k % 10 + 1).equals(String.valueOf((k / 10 + 1) * (k % 10 + 1)))) {
                from = (TextView) view("txt_" + (k / 10 + 1) + "_" + (k % 10 + 1));
            }
        }
        // For a held 12, the target may be (2, 6) or (3, 4), whichever comes first without 12 in
        // it.
        for (int k = 0; k < 100; k++) {
            a = k / 10 + 1;
            b = k % 10 + 1;
            String n = from.getText().toString();
            if (n.equals(String.valueOf(a * b)) && !n.equals(text(a, b))) break;
        }
        // Runs pending main-thread work before view positions are read.
        ShadowLooper.idleMainLooper();
        float[] start = centre(from);
        float[] target = centre(view("ln_" + a + "_" + b));
        longPress(start);
        float x = view("ln_x_y_alt").getX();
        touch(MotionEvent.ACTION_MOVE, target[0], target[1]);
        // While dragging, the floating view moves by the same distance as the finger.
        assertEquals(x + target[0] - start[0], view("ln_x_y_alt").getX(), 0.01);
        touch(MotionEvent.ACTION_UP, target[0], target[1]);

        // Dropping on the matching cell writes the product there, sets answerState to 1, gives it
        // the `green` colour, plays kazandinmp and hides the floating view.
        assertEquals(String.valueOf(a * b), text(a, b));
        assertEquals(1, screen.answerState[a][b]);
        assertEquals(screen.getResources().getColor(R.color.colorTextstyle_koyu_yesil),
                ((TextView) view("txt_" + a + "_" + b)).getCurrentTextColor());
        assertTrue(screen.kazandinmp.isPlaying());
        assertTrue(!shown("ln_x_y_alt"));
    }

    @Test
    public void liftingOverNoCellPutsTheNumberBackAndTheCornerClearsTheHighlight() {
        click("chk_karistir_pt");
        ShadowLooper.idleMainLooper();
        String before = text(4, 6);
        int state = screen.answerState[4][6];
        float[] start = centre(view("txt_4_6"));
        longPress(start);
        // The long press gives the pressed cell's column header, txt_0_6, a background.
        assertTrue(view("txt_0_6").getBackground() != null);
        // Lifting over a header rather than a grid cell leaves the pressed cell's number and
        // answerState as they were.
        float[] header = centre(view("txt_0_2"));
        touch(MotionEvent.ACTION_MOVE, header[0], header[1]);
        touch(MotionEvent.ACTION_UP, header[0], header[1]);

        assertTrue(!shown("ln_x_y_alt"));
        assertEquals(before, text(4, 6));
        assertEquals(state, screen.answerState[4][6]);
        // Tapping the corner header clears that background again.
        click("txt_0_0");
        assertEquals(null, view("txt_0_6").getBackground());
    }
}

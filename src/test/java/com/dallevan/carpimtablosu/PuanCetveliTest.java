/*
 * Checks the PuanCetveli score screen against play recorded by two games. A few answers are given
 * in Test and one round of SayilariEslestir is left to time out; then the game's menu opens the
 * scores through its score button. The tests read each row's number, progress and success texts,
 * the bar's value and colour, and the detail dialog, whose "a x b" cells are coloured by how each
 * product was answered. setUp runs the launcher first, so the ranges the score screen reads exist.
 */
package com.dallevan.carpimtablosu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PuanCetveliTest {

    /**
     * Expected cell colours: GREEN is the background of a product right at the first try, LIGHT
     * the background of one left blank, and NOT_ASKED the text colour of one never asked.
     */
    private static final int GREEN = 0xFF58C505, LIGHT = 0xFFDAECED, NOT_ASKED = 0xFF277569;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // The launcher writes every game's range ("index-begin-end-count") on each start.
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the score table through the given menu's score button. */
    private static PuanCetveli openScores(Activity menu, Button scoreButton) {
        // Rebuilds the score screen from the intent the button started, so its extras reach the
        // screen just as on a device.
        scoreButton.performClick();
        return start(PuanCetveli.class, shadowOf(menu).getNextStartedActivity());
    }

    /** The detail dialog of a row: each "a x b" cell by its text. */
    private static Map<String, TextView> detail(PuanCetveli p, int row) {
        // The map is keyed by cell text, each unique within a dialog, and views without " x " are
        // skipped.
        p.btnDetails[row].performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Map<String, TextView> cells = new HashMap<>();
        collect(dialog.getWindow().getDecorView(), cells);
        return cells;
    }

    /**
     * Walks the dialog's view tree depth first.
     */
    private static void collect(View v, Map<String, TextView> cells) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(" x ")) cells.put(((TextView) v).getText().toString(), (TextView) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), cells);
    }

    /**
     * Coloured cells carry a ColorDrawable, and a cell with no background would throw here, so
     * unasked cells are checked with assertNull instead.
     */
    private static int background(TextView cell) {
        return ((ColorDrawable) cell.getBackground()).getColor();
    }

    private static int barColor(PuanCetveli p, int row) {
        // The progress layer is a ClipDrawable over a GradientDrawable, whose colour is read.
        LayerDrawable d = (LayerDrawable) p.progressBars[row].getProgressDrawable();
        ClipDrawable clip = (ClipDrawable) d.findDrawableByLayerId(android.R.id.progress);
        return ((GradientDrawable) clip.getDrawable()).getColor().getDefaultColor();
    }

    private static String[] operands(Test t) {
        return new String[]{t.questionButtons[0].getText().toString(), t.questionButtons[1].getText().toString()};
    }

    /** Clicks the answer button showing the hidden product (level 1 hides the product). */
    private static void answer(Test t, boolean right) {
        // If no button matches as asked, nothing is clicked.
        int product = Integer.parseInt(operands(t)[0]) * Integer.parseInt(operands(t)[1]);
        for (Button b : t.answerButtons) {
            if ((Integer.parseInt(b.getText().toString()) == product) == right) {
                b.performClick();
                return;
            }
        }
    }

    @org.junit.Test
    public void testScoresShowProgressSuccessAndDetails() {
        Test t = start(Test.class, new Intent().putExtra("durum_derecesi", 0));
        // Level 1 asks two products of each band of ten in turn: 1 x _, 1 x _, 2 x _, ...
        String[] q1 = operands(t);
        answer(t, false);
        answer(t, true); // right after a wrong try: stored as wrong
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        String[] q2 = operands(t);
        ShadowLooper.idleMainLooper(47, TimeUnit.SECONDS); // time runs out: left blank
        String[] q3 = operands(t);
        answer(t, true); // right at the first try
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The first two questions come from row 1 and the third from row 2. Row 1 then has two of
        // ten asked (%20) with none right at the first try (%0), row 2 has one of ten (%10), right
        // (%100), and row 3 has none.
        assertEquals("1", q1[0]);
        assertEquals("1", q2[0]);
        assertEquals("2", q3[0]);

        TestAraGecis menu = start(TestAraGecis.class, new Intent());
        PuanCetveli p = openScores(menu, menu.menuButtons[1]);
        assertEquals("Test", ((TextView) p.findViewById(R.id.txt_pct_baslik_id)).getText().toString());
        assertTrue(p.rbDifficultyLevel[0].isChecked());
        assertEquals("1", p.txtNumbers[0].getText().toString());
        assertEquals("%20", p.txtProgress[0].getText().toString());
        assertEquals("%0", p.txtSuccess[0].getText().toString());
        assertEquals("%10", p.txtProgress[1].getText().toString());
        assertEquals("%100", p.txtSuccess[1].getText().toString());
        assertEquals("%0", p.txtProgress[2].getText().toString());
        // The bar holds the right-at-first-try share, green from 50 % success up.
        assertEquals(1, p.progressBars[1].getProgress());
        // Row 2 had one answer, right at the first try, so its bar is full at 1 of 1.
        assertEquals(1, p.progressBars[1].getMax());
        assertEquals(0xFF43A047, barColor(p, 1));
        assertEquals(0xFFFF7043, barColor(p, 0));

        Map<String, TextView> row1 = detail(p, 0);
        // Row 1's dialog lists all ten products: the one answered wrong has Color.RED and the
        // blank one LIGHT.
        assertEquals(10, row1.size());
        assertEquals(Color.RED, background(row1.get("1 x " + q1[1])));
        assertEquals(LIGHT, background(row1.get("1 x " + q2[1])));
        // Picks a product of 1 that neither question used: if they were 1 x 1 and 1 x 3, unasked
        // ends at 2.
        int unasked = 1;
        while (q1[1].equals("" + unasked) || q2[1].equals("" + unasked)) unasked++;
        TextView other = row1.get("1 x " + unasked);
        assertNull(other.getBackground());
        assertEquals(NOT_ASKED, other.getCurrentTextColor());
        assertEquals(GREEN, background(detail(p, 1).get("2 x " + q3[1])));

        // Normal shows the still unplayed test 1 (11..20).
        p.rbDifficultyLevel[1].performClick();
        assertEquals("11", p.txtNumbers[0].getText().toString());
        assertEquals("%0", p.txtProgress[0].getText().toString());

        // Back is dispatched through the decor view so the screen's key handling runs, and it
        // returns to the menu it came from.
        p.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(TestAraGecis.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
    }

    @org.junit.Test
    public void matchingNormalRangeMapsRowsFromEleven() {
        // asked counts the shown products by first factor; its 21 slots let indexes up to 20 fit.
        SayilariEslestir game = start(SayilariEslestir.class, new Intent().putExtra("durum_derecesi", 4));
        int[] asked = new int[21];
        for (TextView[] product : game.NumberViews) asked[Integer.parseInt(product[0].getText().toString())]++;
        int a = Integer.parseInt(game.NumberViews[0][0].getText().toString());
        String b = game.NumberViews[0][1].getText().toString();
        ShadowLooper.idleMainLooper(47, TimeUnit.SECONDS); // the round's nine products are left blank

        SayilariEslestirAraGecis menu = start(SayilariEslestirAraGecis.class, new Intent());
        PuanCetveli p = openScores(menu, menu.menuButtons[1]);
        assertEquals("Eşleştir", ((TextView) p.findViewById(R.id.txt_pct_baslik_id)).getText().toString());
        // Easy (game 3) is unplayed.
        assertEquals("1", p.txtNumbers[0].getText().toString());
        for (int i = 0; i < 10; i++) assertEquals("%0", p.txtProgress[i].getText().toString());

        // The normal tab maps row i to factor 11 + i.
        p.rbDifficultyLevel[1].performClick();
        for (int i = 0; i < 10; i++) {
            assertEquals(String.valueOf(11 + i), p.txtNumbers[i].getText().toString());
            // Matching never asks one of the hundred products, so a row may count nine.
            assertEquals(asked[11 + i] > 0, !p.txtProgress[i].getText().toString().equals("%0"));
            assertEquals("%0", p.txtSuccess[i].getText().toString());
        }
        // Row a - 11 is the dialog for factor a, which runs up to a x 20; the first shown product,
        // left blank, has LIGHT.
        Map<String, TextView> row = detail(p, a - 11);
        assertEquals(10, row.size());
        assertTrue(row.containsKey(a + " x 20"));
        assertEquals(LIGHT, background(row.get(a + " x " + b)));

        // The back key returns to SayilariEslestirAraGecis, the menu the scores were opened from.
        p.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(SayilariEslestirAraGecis.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Robolectric tests for a times-table practice screen with ten answer fields, an on-screen keypad,
 * arrows that page through the number and the multiplier, and a check button whose dialog counts
 * right, wrong and blank answers. A fresh activity is built before each test, and views are looked
 * up at run time from resource names formed with row numbers. Answers go in by touching a field,
 * which opens the keypad, and then clicking keypad buttons. The tests also check which mistakes
 * are saved to preferences.
 */
package com.dallevan.carpimtablosu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VelbedexTablosuTestEtTest {
    private VelbedexTablosuTestEt act;

    @Before
    public void open() {
        act = Robolectric.buildActivity(VelbedexTablosuTestEt.class).setup().get();
    }

    private View v(String name) {
        // The id is resolved by resource name, so names formed like "edit_text_" + row + "_cpt"
        // reach the views for rows 1 to 10.
        return act.findViewById(act.getResources().getIdentifier(name, "id", act.getPackageName()));
    }

    private String text(String name) {
        return ((TextView) v(name)).getText().toString();
    }

    /**
     * A down and an up touch event, instead of performClick, focus the field and open the keypad.
     */
    private EditText tapAnswer(int row) {
        EditText e = (EditText) v("edit_text_" + row + "_cpt");
        long t = SystemClock.uptimeMillis();
        e.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        e.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        return e;
    }

    /**
     * Each character clicks its keypad button, and '<' clicks the delete button "sil".
     */
    private void type(String keys) {
        for (char c : keys.toCharArray()) {
            v("klvye_btn_" + (c == '<' ? "sil" : String.valueOf(c)) + "_cpt").performClick();
        }
    }

    private int bg(String name) {
        return shadowOf(v(name).getBackground()).getCreatedFromResId();
    }

    private String storedMistakes() {
        // The default here is null, so a test can tell "nothing stored" apart from an empty value.
        return act.getSharedPreferences("msf_dosya_carpimtablo_test_et_hatalari_tut", 0)
                .getString("str_hatalar_carpimtablo_test_et", null);
    }

    private String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void keypadAnswersAreCheckedAndMistakeStored() {
        // The screen opens on the table of 1, so row 7 asks 1 x 7.
        assertEquals("1", text("txt_sayi_ilk7_cpt"));
        assertEquals("7", text("txt_sayi_son7_cpt"));

        // While the keypad is open, the number row and the check button are hidden.
        tapAnswer(7);
        assertEquals(View.VISIBLE, v("ln_klavye_cpt").getVisibility());
        assertEquals(View.INVISIBLE, v("ln_no_cpt").getVisibility());
        assertEquals(View.INVISIBLE, v("btn_test_et_kontrol_cpt").getVisibility());
        type("7");
        tapAnswer(8);
        // 7 is right for 1 x 7, and 9 is wrong for 1 x 8.
        type("9");
        v("klvye_btn_kapat_cpt").performClick();
        assertEquals(View.GONE, v("ln_klavye_cpt").getVisibility());
        assertEquals(View.VISIBLE, v("ln_no_cpt").getVisibility());
        assertEquals(View.VISIBLE, v("btn_test_et_kontrol_cpt").getVisibility());
        assertEquals("7", text("edit_text_7_cpt"));
        assertEquals("9", text("edit_text_8_cpt"));

        // The check runs twice, but the stored mistake list holds the pair "1:8" only once.
        v("btn_test_et_kontrol_cpt").performClick();
        v("btn_test_et_kontrol_cpt").performClick(); // the same mistake again is stored once

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Doğru: 1", dialogText(R.id.dia_txt_dogru));
        assertEquals("Yanlış: 1", dialogText(R.id.dia_txt_yanlis));
        // Eight blank rows, and success counted as 1 right out of 10 rows, which gives 10%.
        assertEquals("Boş: 8", dialogText(R.id.dia_txt_bos));
        assertEquals("Başarı: %10", dialogText(R.id.dia_txt_basari));
        assertEquals(View.VISIBLE, v("txt_hata_sonuc8_cpt").getVisibility());
        assertEquals(View.INVISIBLE, v("txt_hata_sonuc7_cpt").getVisibility());
        assertEquals("1:8", storedMistakes());
    }

    @Test
    public void mistakeWithFactorAboveTenIsNotStored() {
        // The next arrow moves the number to 11, so row 1 asks 11 x 1. The wrong answer is counted
        // but not stored, because a factor is above 10.
        v("btn_no_deger_arttir_cpt").performClick();
        tapAnswer(1);
        type("5");
        v("btn_test_et_kontrol_cpt").performClick();
        assertEquals("Yanlış: 1", dialogText(R.id.dia_txt_yanlis));
        assertEquals(null, storedMistakes());
    }

    @Test
    public void numberArrowsPageWithinBoundsAndLongPressJumps() {
        View back = v("btn_no_deger_azalt_cpt"), next = v("btn_no_deger_arttir_cpt");
        // Back on the first page stays at number 1.
        back.performClick();
        assertEquals("1", text("btn_no_1_cpt"));

        tapAnswer(1);
        type("5");
        // Paging to 11–20 clears the typed answer, and row 10 now shows 11 x 10 = 110.
        next.performClick();
        assertEquals("11", text("btn_no_1_cpt"));
        assertEquals("20", text("btn_no_10_cpt"));
        assertEquals("11", text("txt_sayi_ilk1_cpt"));
        assertEquals("110", text("txt_hata_sonuc10_cpt"));
        assertEquals("", text("edit_text_1_cpt"));

        next.performClick();
        next.performClick();
        // A long press moves 110 (eleven pages) and stops at the ends: from 31 back to 1, from 1
        // to 111, and from 981 back to 871. Nine more long presses and a click stay on the last
        // page, 981–990.
        back.performLongClick();
        assertEquals("1", text("btn_no_1_cpt"));
        next.performLongClick();
        assertEquals("111", text("btn_no_1_cpt"));
        for (int i = 0; i < 9; i++) {
            next.performLongClick();
        }
        next.performClick();
        assertEquals("981", text("btn_no_1_cpt"));
        assertEquals("990", text("btn_no_10_cpt"));
        back.performLongClick();
        assertEquals("871", text("btn_no_1_cpt"));
    }

    @Test
    public void multiplierArrowsPageWithinBoundsAndLongPressJumps() {
        View back = v("btn_no_deger_azalt_cpt_ust"), next = v("btn_no__deger_arttir_cpt_ust");
        // The number is set to 7 first, so the multiplier pages give products of 7.
        v("btn_no_7_cpt").performClick();
        back.performClick();
        assertEquals("1", text("txt_sayi_son1_cpt"));

        tapAnswer(2);
        type("5");
        v("klvye_btn_kapat_cpt").performClick();
        // The check marks row 2 (7 x 2 answered 5). Paging the multiplier then hides all ten error
        // markers and clears the field.
        v("btn_test_et_kontrol_cpt").performClick();
        next.performClick();
        for (int i = 1; i <= 10; i++) {
            assertEquals(View.INVISIBLE, v("txt_hata_sonuc" + i + "_cpt").getVisibility());
        }
        assertEquals("7", text("txt_sayi_ilk1_cpt"));
        assertEquals("11", text("txt_sayi_son1_cpt"));
        // Multipliers 11–20 put 7 x 20 = 140 in row 10.
        assertEquals("140", text("txt_hata_sonuc10_cpt"));
        assertEquals("", text("edit_text_2_cpt"));

        next.performClick();
        next.performClick();
        // The multiplier follows the same 110-step long presses and the same bounds as the number.
        // On the last page row 10 is 7 x 990 = 6930.
        back.performLongClick();
        assertEquals("1", text("txt_sayi_son1_cpt"));
        next.performLongClick();
        assertEquals("111", text("txt_sayi_son1_cpt"));
        for (int i = 0; i < 9; i++) {
            next.performLongClick();
        }
        next.performClick();
        assertEquals("981", text("txt_sayi_son1_cpt"));
        assertEquals("6930", text("txt_hata_sonuc10_cpt"));
        back.performLongClick();
        assertEquals("871", text("txt_sayi_son1_cpt"));
    }

    @Test
    public void numberButtonShowsItsTableAndRowTapHighlights() {
        // Number 7's table fills the rows. Its button turns fully green, while the other number
        // buttons stay half green.
        v("btn_no_7_cpt").performClick();
        assertEquals("7", text("txt_sayi_ilk10_cpt"));
        assertEquals("70", text("txt_hata_sonuc10_cpt"));
        assertEquals(R.drawable.x4_round_c_tablosu_btn_yesil, bg("btn_no_7_cpt"));
        assertEquals(R.drawable.x4_round_c_tablosu_btn_yari_yesil, bg("btn_no_1_cpt"));

        v("ln4_cpt").performClick();
        assertEquals(R.drawable.x4_round_c_tablosu_btn_yari_yesil, bg("ln4_cpt"));
        // Tapping another row moves the highlight and leaves the previous row with no background.
        v("ln5_cpt").performClick();
        assertEquals(null, v("ln4_cpt").getBackground());
    }

    @Test
    public void keypadInsertsAtCaretKeepsSixDigitsAndDeletes() {
        EditText e = tapAnswer(3);
        // The field keeps at most six digits, so the seventh key press is ignored.
        type("1234567");
        assertEquals("123456", e.getText().toString());
        // Two deletions at the caret, which is at the end, leave "1234". Typing 9 at position 0
        // then gives "91234".
        type("<<");
        e.setSelection(0);
        type("9");
        assertEquals("91234", e.getText().toString());
        e.setSelection(2);
        type("0");
        assertEquals("910234", e.getText().toString());
        e.setSelection(2);
        // Delete removes the character before the caret, here the '1' at index 1. At position 0 it
        // removes nothing.
        type("<");
        assertEquals("90234", e.getText().toString());
        e.setSelection(0);
        type("<");
        assertEquals("90234", e.getText().toString());
        // A long press on delete clears the whole field.
        v("klvye_btn_sil_cpt").performLongClick();
        assertEquals("", e.getText().toString());
    }
}

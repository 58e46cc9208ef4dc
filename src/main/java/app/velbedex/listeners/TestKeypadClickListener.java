/*
 * Drives answer entry on VelbedexTablosuTestEt. In mode 0, indexes 0 to 9 type a digit at the
 * cursor of the selected answer field, index 10 deletes, and index 11 closes the keypad. Every
 * mode reads and changes shared fields of the activity. secilen_no_btn picks which
 * editTextSonuclar field the keypad writes to, so it must be a valid index whenever a keypad key
 * is tapped.
 */
package app.velbedex.listeners;

import android.view.View;
import android.widget.EditText;

import com.dallevan.carpimtablosu.VelbedexTablosuTestEt;
import com.dallevan.carpimtablosu.R;

/**
 * Mode 0 drives editTextSonuclar[secilen_no_btn] from the on-screen keypad. Mode 1 shows a
 * table chosen by a number button. Any other mode highlights a row.
 */
public final class TestKeypadClickListener implements View.OnClickListener {
    public final int mode;
    public final VelbedexTablosuTestEt test;
    public final int index;

    public TestKeypadClickListener(VelbedexTablosuTestEt test, int index, int mode) {
        this.mode = mode;
        this.test = test;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                if (index < 10) {
                    // The button index maps to the digit index + 1, except that index 9 gives 0.
                    // For example, index 2 types 3.
                    int digit = index + 1;
                    if (index == 9) {
                        digit = 0;
                    }
                    EditText editText = test.editTextSonuclar[test.secilen_no_btn];
                    String obj = editText.getText().toString();
                    int selectionEnd = editText.getSelectionEnd();
                    int length = obj.length();
                    int maxLength = test.sayi;
                    // Input is capped at sayi characters, so a full field ignores the digit.
                    if (length < maxLength) {
                        // An empty field takes the digit as its whole text, with the cursor after
                        // it.
                        if (obj.length() == 0) {
                            editText.setText("" + digit);
                            editText.setSelection(1);
                        } else if (selectionEnd == 0) {
                            editText.setText(digit + obj.substring(0, obj.length()));
                            editText.setSelection(1);
                        } else if (selectionEnd <= obj.length() && selectionEnd < maxLength) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(obj.substring(0, selectionEnd));
                            sb.append(digit);
                            sb.append(obj.substring(selectionEnd, obj.length()));
                            editText.setText(sb.toString());
                            editText.setSelection(selectionEnd + 1);
                        }
                    }
                } else if (index == 10) {
                    EditText editText2 = test.editTextSonuclar[test.secilen_no_btn];
                    int selectionStart = editText2.getSelectionStart();
                    int selectionEnd2 = editText2.getSelectionEnd();
                    String obj2 = editText2.getText().toString();
                    // Delete on an empty field does nothing.
                    if (obj2.isEmpty()) {
                        return;
                    }
                    // With no range selected, the character before the cursor is removed. For
                    // example, "123" with the cursor at 2 becomes "13" with the cursor at 1.
                    if (selectionStart == selectionEnd2) {
                        if (selectionStart > 0) {
                            editText2.setText(obj2.substring(0, selectionStart - 1) + obj2.substring(selectionStart, obj2.length()));
                            editText2.setSelection(selectionStart - 1);
                        } else if (obj2.length() > 0) {
                            editText2.setText(obj2);
                        } else {
                            editText2.setText("");
                        }
                    } else {
                        // With a range selected, the whole range is cut, so selecting "23" in
                        // "1234" leaves "14". No cursor position is set afterwards.
                        editText2.setText(obj2.substring(0, selectionStart) + obj2.substring(selectionEnd2));
                    }
                } else if (index == 11) {
                    // Cursors are hidden first, then lnKlvyBtn is hidden and lnNoBtn and
                    // testKontrol are shown again.
                    test.hideCursors();
                    test.lnKlvyBtn.setVisibility(View.GONE);
                    test.lnNoBtn.setVisibility(View.VISIBLE);
                    test.testKontrol.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                test.clearRowHighlights();
                test.showMultiplicationTable(Integer.parseInt(test.noButonlari[index].getText().toString()), false);
                // Unlike the same path in TableButtonClickListener, this one also calls
                // hideResults after the table is drawn.
                test.hideResults();
                break;
            default:
                test.hideCursors();
                test.clearRowHighlights();
                // Cursors are hidden and old highlights are cleared before the row at index gets
                // its background.
                test.lns[index].setBackgroundResource(R.drawable.x4_round_c_tablosu_btn_yari_yesil);
                break;
        }
    }
}

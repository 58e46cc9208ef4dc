/*
 * Handles the page, check and navigation buttons of VelbedexTablosuTestEt, with one instance per
 * button and its action fixed by mode. Page moves call the activity's static changeTablePage or
 * changeButtonPage, then hide the results and clear the inputs, so a new page never shows marks
 * from the old one. The check action grades each input row against the expected product in
 * sonucTablosu and marks the row. It records wrong factor pairs up to 10 in shared preferences and
 * shows a dialog with the counts and a percentage. All state lives on the activity; the listener
 * keeps none between clicks.
 */
package app.velbedex.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dallevan.carpimtablosu.VelbedexTablosuTestEt;
import com.dallevan.carpimtablosu.R;

import app.emoji.input.CompatHelper;

/**
 * Handles the button clicks of {@code VelbedexTablosuTestEt}; the mode selects the action.
 *
 *  mode 0 : next table page
 *  mode 1 : previous table page
 *  mode 2 : check the answers and show the result dialog
 *  mode 3 : forward button page
 *  mode 4 : backward button page
 */
public final class VelbedexTablosuTestClickListener implements View.OnClickListener {

    /**
     * Any mode above 3 falls to the default branch and acts as MODE_PREV_ROW_LEFT.
     */
    public static final int MODE_NEXT_TABLE_RIGHT = 0;
    public static final int MODE_PREV_TABLE_LEFT = 1;
    public static final int MODE_CHECK_MAIN = 2;
    public static final int MODE_NEXT_ROW_RIGHT = 3;
    public static final int MODE_PREV_ROW_LEFT = 4;

    public final VelbedexTablosuTestEt test;
    public final int mode;

    public VelbedexTablosuTestClickListener(VelbedexTablosuTestEt test, int mode) {
        this.test = test;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {

            // A. Next table page
            case MODE_NEXT_TABLE_RIGHT: {
                VelbedexTablosuTestEt.changeTablePage(test, true);
                test.hideResults();
                VelbedexTablosuTestEt.clearInputs(test);
                break;
            }

            // B. Previous table page
            case MODE_PREV_TABLE_LEFT: {
                VelbedexTablosuTestEt.changeTablePage(test, false);
                test.hideResults();
                VelbedexTablosuTestEt.clearInputs(test);
                break;
            }

            // C. Check the answers (main test panel)
            case MODE_CHECK_MAIN: {

                // The counters are local, so each check starts from zero; every row adds to
                // exactly one of blank, correct or wrong.
                int basariDegeri = VelbedexTablosuTestEt.DEFAULT_VALUE;
                int dogrular = 0;
                int yanlislar = 0;
                int bosluklar = 0;
                String girilenSayi = "", dogruSayi = "";
                // Clear all row highlights
                test.clearRowHighlights();

                // Each input row gc pairs with sonucTablosu[gc]; column 0 and 1 hold the factors,
                // column 2 the expected product, so sonucTablosu needs at least as many rows as
                // editTextSonuclar.
                for (int gc = 0; gc < test.editTextSonuclar.length; gc++) {

                    //Get Entered Result
                    girilenSayi = test.editTextSonuclar[gc].getText().toString();
                    //Get Correct Result
                    dogruSayi = test.sonucTablosu[gc][2].getText().toString();

                    //Blank
                    if (girilenSayi.equals("")) {

                        bosluklar++;

                        // A blank row reveals the expected product with the highlight background,
                        // as a wrong one does, but leaves the input untouched.
                        test.sonucTablosu[gc][2].setVisibility(View.VISIBLE);
                        test.sonucTablosu[gc][2].setBackgroundResource(R.drawable.x4_round_c_tablosu_btn_yari_yesil);


                    } else if (Integer.parseInt(girilenSayi) == Integer.parseInt(dogruSayi)) { //TRUE

                        //Doğruları Arttırıyoruz
                        dogrular++;

                        // The comparison is numeric, so an entry of 07 counts as 7; the expected
                        // cell is hidden and its background cleared, and the input is rewritten
                        // with the expected text.
                        test.sonucTablosu[gc][2].setVisibility(View.INVISIBLE);

                        test.sonucTablosu[gc][2].setBackgroundResource(0);

                        test.editTextSonuclar[gc].setText(dogruSayi);
                        test.editTextSonuclar[gc].setTextColor(Color.parseColor("#FF50624F"));

                    } else { //FALSE

                        //Yanlışları Arttırıyoruz
                        yanlislar++;

                        test.sonucTablosu[gc][2].setVisibility(View.VISIBLE);
                        test.sonucTablosu[gc][2].setBackgroundResource(R.drawable.x4_round_c_tablosu_btn_yari_yesil);
                        test.editTextSonuclar[gc].setTextColor(Color.RED);

                        int carpan1 = Integer.parseInt(test.sonucTablosu[gc][0].getText().toString());
                        int carpan2 = Integer.parseInt(test.sonucTablosu[gc][1].getText().toString());
                        // Only pairs whose factors are both at most 10 are recorded; larger rows
                        // are still counted as wrong.
                        if (carpan1 <= 10 && carpan2 <= 10) {
                            // A pair is stored as first factor, colon, second factor, so a row of
                            // 6 by 7 gives 6:7.
                            String hataVelbedex = test.sonucTablosu[gc][0].getText().toString() + ":" + test.sonucTablosu[gc][1].getText().toString();
                            String hataCarpimlar = test.storage.getStringPref("msf_dosya_carpimtablo_test_et_hatalari_tut", "str_hatalar_carpimtablo_test_et");

                            if (hataVelbedex == null) {
                                hataVelbedex = "";
                            }
                            // Nulls are turned into empty strings, so the concatenation below
                            // never produces the text null.
                            if (hataCarpimlar == null) {
                                hataCarpimlar = "";
                            }

                            // hataVelbedex is built by concatenation and is never null or empty
                            // here, so this branch always runs.
                            if (!hataVelbedex.equals("")) {
                                // A separator is added only when something is already stored, so
                                // the first entry has no leading dash.
                                if (!hataCarpimlar.equals("")) {
                                    hataCarpimlar = hataCarpimlar + "-";
                                }

                                SharedPreferences.Editor editor = test.storage.getSharedPreferences("msf_dosya_carpimtablo_test_et_hatalari_tut", Context.MODE_PRIVATE).edit();
                                // Example: stored 3:4 and new 6:7 give 3:4-6:7, which splits into
                                // two entries before removeDuplicates.
                                String[] eklenecek_hatalar = (hataCarpimlar + hataVelbedex).split("-");
                                eklenecek_hatalar = CompatHelper.removeDuplicates(eklenecek_hatalar);
                                String eklenecekHatalar = "";
                                // Rejoins the entries with a dash between each pair and none after
                                // the last, so the stored format matches what the split expects
                                // next time.
                                for (int o = 0; o < eklenecek_hatalar.length; o++) {
                                    if (o == eklenecek_hatalar.length - 1) {
                                        eklenecekHatalar = new StringBuilder(eklenecekHatalar).append(eklenecek_hatalar[o]).toString();
                                    } else {
                                        eklenecekHatalar = new StringBuilder(eklenecekHatalar).append(eklenecek_hatalar[o]).append("-").toString();
                                    }
                                }
                                editor.putString("str_hatalar_carpimtablo_test_et", eklenecekHatalar);
                                // commit returns after the write is done, so the read just below
                                // sees the new value.
                                editor.commit();
                            }

                            hataCarpimlar = test.storage.getStringPref("msf_dosya_carpimtablo_test_et_hatalari_tut", "str_hatalar_carpimtablo_test_et");


                            // txtDeneme shows the whole stored list, prefixed with tut:, after
                            // each recorded wrong row.
                            test.txtDeneme.setText("tut:" + hataCarpimlar);
                        }

                    }

                }

                // Hide the cursors
                test.hideCursors();
                //Result Dialog Box
                final Dialog dialog = new Dialog(test);
                dialog.setContentView(R.layout.dia_kendini_test_et_basari);

                TextView dogruText = (TextView) dialog.findViewById(R.id.dia_txt_dogru);
                TextView yanlisText = (TextView) dialog.findViewById(R.id.dia_txt_yanlis);
                TextView bosText = (TextView) dialog.findViewById(R.id.dia_txt_bos);
                TextView basariText = (TextView) dialog.findViewById(R.id.dia_txt_basari);


                // Divides by 10: 7 correct gives 0.7 × 100 = 70, rounded to a whole number.
                basariDegeri = Math.round((((float) dogrular) / 10) * 100);
                basariDegeri = (basariDegeri < 0) ? 0 : basariDegeri;

                // Each value is appended to the label's existing text from the layout, so the
                // labels keep their prefixes.
                dogruText.setText(dogruText.getText().toString() + dogrular);
                yanlisText.setText(yanlisText.getText().toString() + yanlislar);
                bosText.setText(bosText.getText().toString() + bosluklar);
                basariText.setText(basariText.getText().toString() + basariDegeri);

                dialog.show();
                break;
            }

            // D. Forward button page
            case MODE_NEXT_ROW_RIGHT: {
                // Row-page moves reset tablo_page to 0 first, unlike the table-page moves, which
                // do not touch it here.
                test.tablo_page = 0;

                // Cursors are hidden before the page change and inputs cleared after it, so no
                // edit carries over to the new page.
                test.hideCursors();
                VelbedexTablosuTestEt.changeButtonPage(test, true);
                test.hideResults();
                VelbedexTablosuTestEt.clearInputs(test);
                break;
            }

            // E. Backward button page
            default: {
                // Same steps as MODE_NEXT_ROW_RIGHT, with the direction flag false.
                test.tablo_page = 0;

                test.hideCursors();
                VelbedexTablosuTestEt.changeButtonPage(test, false);
                test.hideResults();
                VelbedexTablosuTestEt.clearInputs(test);
                break;
            }
        }

    }

}

/*
 * Handles the TestAraGecis menu and the dialogs it opens. Mode 0 with index 0 shows a dialog with
 * three difficulty buttons, index 1 opens PuanCetveli, and any other index opens a dialog asking
 * whether to wipe saved progress. This class attaches its own mode 1 listeners to the difficulty
 * buttons. The tapped button carries its dialog as a tag, and the listener closes that dialog
 * before opening the test for its index.
 */
package app.velbedex.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.dallevan.carpimtablosu.PuanCetveli;
import com.dallevan.carpimtablosu.R;
import com.dallevan.carpimtablosu.TestAraGecis;

public final class TestMenuClickListener implements View.OnClickListener {
    public final int mode;
    public final TestAraGecis activity;
    public final int index;


    public TestMenuClickListener(TestAraGecis activity, int index, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                if (index == 0) {
                    Dialog dialog = new Dialog(activity);
                    dialog.setContentView(R.layout.activity_test_ara_gecis_dia);
                    // A transparent window background lets only the layout's own shape show.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    Button[] buttonDifficultyArr = {(Button) dialog.findViewById(R.id.btn_test_AraGecis_Kolay_id), (Button) dialog.findViewById(R.id.btn_test_AraGecis_Normal_id), (Button) dialog.findViewById(R.id.btn_test_AraGecis_Zor_id)};
                    // Each button gets a mode 1 listener with its own index, so a tap starts the
                    // test at that index, and the dialog as its tag, so the tap also closes it.
                    for (int i = 0; i < 3; i++) {
                        buttonDifficultyArr[i].setTag(dialog);
                        buttonDifficultyArr[i].setOnClickListener(new TestMenuClickListener(activity, i, 1));
                    }
                    ((ImageButton) dialog.findViewById(R.id.dia_test_imgbtn_oyna_geri_ayarlar)).setOnClickListener(new DialogButtonClickListener(activity, dialog, 0));
                    dialog.show();
                } else if (index == 1) {
                    Intent intent = new Intent(activity, PuanCetveli.class);
                    // No flags are set, unlike in NavigationClickListener, so PuanCetveli opens on
                    // top of this activity and Back returns here.
                    intent.putExtra("pct_deger", 0);
                    activity.startActivity(intent);
                } else {
                    Dialog dialog2 = new Dialog(activity);
                    dialog2.setContentView(R.layout.activity_test_ilerlemeyi_sil_dia);
                    // These buttons are kept on the activity. Mode 1 only dismisses the dialog,
                    // and mode 2 clears saved progress before dismissing it.
                    activity.noButton = (Button) dialog2.findViewById(R.id.dia_btn_testaragecis_hayir);
                    activity.yesButton = (Button) dialog2.findViewById(R.id.dia_btn_testaragecis_evet);
                    activity.noButton.setOnClickListener(new DialogButtonClickListener(activity, dialog2, 1));
                    activity.yesButton.setOnClickListener(new DialogButtonClickListener(activity, dialog2, 2));
                    dialog2.show();
                    break;
                }
                break;
            default:
                ((Dialog) view.getTag()).dismiss();
                // Indexes 0 and 1 open the test with the same number, and every other index opens
                // test 2.
                if (index == 0) {
                    TestAraGecis.openTest(activity, 0);
                } else if (index == 1) {
                    TestAraGecis.openTest(activity, 1);
                } else {
                    TestAraGecis.openTest(activity, 2);
                }
                break;
        }
    }
}

/*
 * Sends a tap on the Test screen to one of three screens, chosen by mode. Mode 0 opens PuanCetveli
 * with the extra pct_deger set to 0. Mode 1 opens MainActivity. Any other mode goes to
 * TestAraGecis. The first two start a new task and clear the old one, so the activities that were
 * there, this test included, are finished.
 */
package app.velbedex.listeners;

import android.content.Intent;
import android.view.View;

import com.dallevan.carpimtablosu.MainActivity;
import com.dallevan.carpimtablosu.PuanCetveli;
import com.dallevan.carpimtablosu.Test;
import com.dallevan.carpimtablosu.TestAraGecis;

public final class NavigationClickListener implements View.OnClickListener {
    public final int mode;
    public final Test test;

    public NavigationClickListener(Test test, int mode) {
        this.mode = mode;
        this.test = test;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Intent intent = new Intent(test, PuanCetveli.class);
                intent.putExtra("pct_deger", 0);
                // setFlags replaces every flag with new task and clear task. The default branch
                // uses addFlags, which keeps existing flags.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                test.startActivity(intent);
                break;
            case 1:
                Intent intent2 = new Intent(test, MainActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                test.startActivity(intent2);
                break;
            default:
                Intent intent3 = new Intent(test, TestAraGecis.class);
                // If TestAraGecis is already in this task, the activities above it, this test
                // included, are finished instead of a second copy being stacked on top.
                intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                test.startActivity(intent3);
                break;
        }
    }
}

package app.velbedex.listeners;

import android.content.Intent;
import android.view.View;

import com.dallevan.carpimtablosu.Karisik;
import com.dallevan.carpimtablosu.MainActivity;

/**
 * Shared navigation listener for Karisik game UI buttons. Both modes launch
 * {@link MainActivity} with the same intent flags.
 */
public final class KarisikNavigationListener implements View.OnClickListener {

    public final Karisik activity;
    /** mode 0 = first button; any other mode = second button. */
    public final int mode;

    public KarisikNavigationListener(Karisik activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Both branches do the same thing; the mode does not change the behaviour.
        if (mode == 0) {
            // Start Activity for Home Page
            Intent intent = new Intent(activity, MainActivity.class);
            // CLEAR_TOP returns to an existing MainActivity and closes activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } else {
            // Start Activity for Home Page
            Intent intent = new Intent(activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }
}

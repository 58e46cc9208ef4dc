package app.velbedex.listeners;

import android.content.Intent;
import android.view.View;

import com.dallevan.carpimtablosu.Duello;
import com.dallevan.carpimtablosu.MainActivity;

/**
 * Shared navigation listener for Duello buttons.
 *
 *  mode 0: no action
 *  mode 1: restart Duello in a new task
 *  mode 2: open MainActivity in a new task
 */
public final class DuelloNavigationListener implements View.OnClickListener {

    public static final int MODE_NONE = 0;
    public static final int MODE_PLAY_AGAIN = 1;
    public static final int MODE_HOME = 2;

    public final Duello context;
    public final int mode;

    public DuelloNavigationListener(Duello context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            // MODE_NONE is deliberately a no-op in this listener.
            case MODE_NONE: {
                break;
            }
            case MODE_PLAY_AGAIN: {
                Intent duelloTableExercise = new Intent(context, Duello.class);
                // FLAG_ACTIVITY_CLEAR_TASK only takes effect with FLAG_ACTIVITY_NEW_TASK.
                duelloTableExercise.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                duelloTableExercise.putExtra("durum_derecesi", context.oyunAyari);
                context.startActivity(duelloTableExercise);
                break;
            }
            default: {
                Intent intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                break;
            }
        }
    }
}

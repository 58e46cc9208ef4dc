package base;

import android.app.Activity;

/** The base activity that every screen of the app extends. */
public class GameBase extends Activity {
}

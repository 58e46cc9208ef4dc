/*
 * Gives the activities one-line helpers over SharedPreferences. Clearing and writing use commit,
 * so each change is written synchronously before the call returns.
 */
package app.velbedex.listeners;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

/**
 * Every call names its own private preferences file.
 */
public final class SettingsStore extends ContextWrapper {
    public SettingsStore(Context context) {
        super(context);
    }

    /**
     * Empties the whole named file, not a single key.
     */
    public final void clearPreferences(String fileName) {
        getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().clear().commit();
    }

    public final boolean getBooleanPref(String fileName, String key) {
        // A key that was never stored reads as true.
        return getSharedPreferences(fileName, Context.MODE_PRIVATE).getBoolean(key, true);
    }

    public final String getStringPref(String fileName, String key) {
        // A key that was never stored reads as an empty string.
        return getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
    }

    public final void putIntPref(int value, String fileName, String key) {
        SharedPreferences.Editor editor = getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public final void putStringPref(String fileName, String key, String value) {
        // A null value is treated as empty. An empty value writes nothing, so any value already
        // stored under the key is kept rather than overwritten.
        if (value == null) {
            value = "";
        }
        if (!value.equals("")) {
            SharedPreferences.Editor edit = getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
            edit.putString(key, value);
            edit.commit();
        }
    }
}

package app.velbedex.listeners;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

/**
 * Every call names its own preferences file, opened with mode 0.
 */
public final class SettingsStore extends ContextWrapper {
    public SettingsStore(Context context) {
        super(context);
    }

    public final void clearPreferences(String fileName) {
        // commit writes synchronously, so the file is cleared before this returns.
        getSharedPreferences(fileName, 0).edit().clear().commit();
    }

    public final boolean getBooleanPref(String fileName, String key) {
        // Missing keys read as true.
        return getSharedPreferences(fileName, 0).getBoolean(key, true);
    }

    public final String getStringPref(String fileName, String key) {
        // Missing keys read as an empty string.
        return getSharedPreferences(fileName, 0).getString(key, "");
    }

    public final void putIntPref(int value, String fileName, String key) {
        SharedPreferences.Editor editor = getSharedPreferences(fileName, 0).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public final void putStringPref(String fileName, String key, String value) {
        // Null and empty values are never stored, so an existing entry keeps its old value.
        if (value == null) {
            value = "";
        }
        if (!value.equals("")) {
            SharedPreferences.Editor edit = getSharedPreferences(fileName, 0).edit();
            edit.putString(key, value);
            edit.commit();
        }
    }
}

/*
 * Backs PreferenceStore with the application's default SharedPreferences, looked up afresh on
 * every call through AppGlobals.activity, which must be set first. Getters return the stored
 * value, or the given default when the key is absent. Setters write one key and commit it
 * synchronously before returning.
 */
package nl.veltabex.android.preferences;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import nl.veltabex.android.globals.AppGlobals;
import nl.veltabex.preferences.PreferenceStore;

public class PreferencesStore implements PreferenceStore {
    @Override
    public int getInt2(String key, int defValue) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(AppGlobals.activity.getApplicationContext());
        // SharedPreferences throws ClassCastException when the key holds another type, for example
        // a key written by setFloat and read here.
        return settings.getInt(key, defValue);
    }

    @Override
    public float getFloat2(String key, float defValue) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(AppGlobals.activity.getApplicationContext());
        return settings.getFloat(key, defValue);
    }

    @Override
    public void setInt(String key, int value) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(AppGlobals.activity.getApplicationContext());
        SharedPreferences.Editor e = settings.edit();
        e.putInt(key, value);
        // commit blocks until the write reaches storage, and its boolean success result is not
        // used.
        e.commit();
    }

    @Override
    public void setFloat(String key, float value) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(AppGlobals.activity.getApplicationContext());
        SharedPreferences.Editor e = settings.edit();
        e.putFloat(key, value);
        e.commit();
    }

    @Override
    public void setBoolean(String key, boolean value) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(AppGlobals.activity.getApplicationContext());
        SharedPreferences.Editor e = settings.edit();
        e.putBoolean(key, value);
        e.commit();
    }

    @Override
    public void setString(String key, String value) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(AppGlobals.activity.getApplicationContext());
        SharedPreferences.Editor e = settings.edit();
        // Passing a null value to putString removes the key, so later reads fall back to their
        // default.
        e.putString(key, value);
        e.commit();
    }

    @Override
    public boolean getBoolean2(String key, boolean defValue) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(AppGlobals.activity.getApplicationContext());
        return settings.getBoolean(key, defValue);
    }

    @Override
    public String getString(String key, String defValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppGlobals.activity.getApplicationContext());
        // If no preferences object comes back, defValue is returned without reading.
        if (prefs == null) return defValue;
        return prefs.getString(key, defValue);
    }
}

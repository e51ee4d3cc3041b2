package com.evlelia.kidskabparent.utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Single holder of the application context and of the app's one preferences file. The context is
 * set by EvleliaParentApplication.onCreate before any screen reads a value.
 */
public class EvleliaParentSharedPreferenceManager {

    private static final String PREFERENCE_FILE = "evlelia_parent_preferences";

    private static EvleliaParentSharedPreferenceManager evleliaParentSharedPreferenceManager;

    private Context appContext;
    private EvleliaParentSharedPreference evleliaParentSharedPreference;

    private EvleliaParentSharedPreferenceManager() {
    }

    public static synchronized EvleliaParentSharedPreferenceManager getEvleliaParentSharedPreferenceManager() {
        if (evleliaParentSharedPreferenceManager == null) {
            evleliaParentSharedPreferenceManager = new EvleliaParentSharedPreferenceManager();
        }
        return evleliaParentSharedPreferenceManager;
    }

    public Context getAppContext() {
        return appContext;
    }

    /**
     * A new context replaces the accessor, so values are then read from that context's file.
     */
    public void setAppContext(Context appContext) {
        this.appContext = appContext;
        this.evleliaParentSharedPreference = new EvleliaParentSharedPreference(
                appContext.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE));
    }

    public EvleliaParentSharedPreference getEvleliaParentSharedPreference() {
        return evleliaParentSharedPreference;
    }

    /**
     * Typed reads and writes of the preferences file. A key never stored reads as null, 0 or
     * false; storing a null string removes the key.
     */
    public static class EvleliaParentSharedPreference {

        private SharedPreferences sharedPreferences;

        EvleliaParentSharedPreference(SharedPreferences sharedPreferences) {
            this.sharedPreferences = sharedPreferences;
        }

        public String getString(String key) {
            return sharedPreferences.getString(key, null);
        }

        public long getLong(String key) {
            return sharedPreferences.getLong(key, 0L);
        }

        public int getInteger(String key) {
            return sharedPreferences.getInt(key, 0);
        }

        public boolean getBoolean(String key) {
            return sharedPreferences.getBoolean(key, false);
        }

        public void storeString(String key, String value) {
            sharedPreferences.edit().putString(key, value).apply();
        }

        public void storeLong(String key, long value) {
            sharedPreferences.edit().putLong(key, value).apply();
        }

        public void storeInteger(String key, int value) {
            sharedPreferences.edit().putInt(key, value).apply();
        }

        public void storeBoolean(String key, boolean value) {
            sharedPreferences.edit().putBoolean(key, value).apply();
        }

        public void clearSharedPreferences() {
            sharedPreferences.edit().clear().apply();
        }
    }
}

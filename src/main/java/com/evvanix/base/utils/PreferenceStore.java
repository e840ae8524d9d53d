/*
 * Wraps the default SharedPreferences file in one store created by init(Context). That same
 * context is handed to SPUtils through getContext. Getters read from the whole preference map, not
 * with the typed reads, so a value stored under one type can be read as another. Writes use
 * apply().
 */
package com.evvanix.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings store: one SharedPreferences file (the default one, which SPUtils.getInstance()
 * shares). Getters read a value back whatever type it was stored with; a missing key reads as "",
 * false, -1 or the given default.
 */
public class PreferenceStore {

    /**
     * Set by init and read by SPUtils.getInstance, which fails while it is null.
     */
    private static Context appContext;
    private static PreferenceStore instance;

    private final SharedPreferences prefs;

    private PreferenceStore(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Called once by the application before any getInstance().
     */
    public static synchronized void init(Context context) {
        // The application context is used when there is one, so the store does not keep a
        // shorter-lived context.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Each init call replaces the store with a new one.
        instance = new PreferenceStore(appContext);
    }

    public static Context getContext() {
        return appContext;
    }

    public static PreferenceStore getInstance() {
        if (instance == null) {
            // Throws instead of returning null, so a missing init shows up at the first use.
            throw new IllegalStateException("PreferenceStore.init(Context) was not called");
        }
        return instance;
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String def) {
        // getAll() returns values whatever their stored type, which avoids the ClassCastException
        // a typed getString raises on a mismatched type. Example: an int 5 reads as "5".
        Object value = prefs.getAll().get(key);
        return value == null ? def : String.valueOf(value);
    }

    public String getValue(String key) {
        return getString(key);
    }

    public String get(String key) {
        return getString(key);
    }

    public boolean getBoolean(String key) {
        Object value = prefs.getAll().get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // Example: a stored "true" string reads as true, while an int 1 reads as false, because
        // parseBoolean("1") is false.
        return value != null && Boolean.parseBoolean(String.valueOf(value));
    }

    public int getInt(String key) {
        Object value = prefs.getAll().get(key);
        if (value instanceof Number) {
            // Long and float values are truncated: 3.7f reads as 3.
            return ((Number) value).intValue();
        }
        try {
            // Example: a stored " 42 " reads as 42 and "abc" reads as -1, the same as a missing
            // key or a stored -1.
            return value == null ? -1 : Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public float getFloat(String key, float def) {
        Object value = prefs.getAll().get(key);
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        try {
            // Like getInt, with the caller's default in place of -1.
            return value == null ? def : Float.parseFloat(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public void putString(String key, String value) {
        // apply() writes to disk in the background, and getters see the new value at once.
        prefs.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putFloat(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    /**
     * Stores the value under its runtime type, so the typed getters read it back.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        // Other types, such as Double, are stored as strings: 2.5d becomes "2.5", which getFloat
        // still reads as 2.5.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            // A null value removes the key, so getString then returns its default.
            editor.remove(key);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}

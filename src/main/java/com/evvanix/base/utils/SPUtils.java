/*
 * Wraps one SharedPreferences file per call. The empty name picks the default file, the same file
 * PreferenceStore uses, and other names pick private named files. The getters use
 * SharedPreferences' typed reads, so a key stored under another type raises ClassCastException,
 * unlike PreferenceStore's getters.
 */
package com.evvanix.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Named SharedPreferences files. getInstance() is the default file, the one PreferenceStore uses.
 * It takes its context from PreferenceStore.init(Context).
 */
public class SPUtils {

    private final SharedPreferences sp;

    private SPUtils(SharedPreferences sp) {
        this.sp = sp;
    }

    public static SPUtils getInstance() {
        // The empty name selects the default file.
        return getInstance("");
    }

    public static SPUtils getInstance(String name) {
        Context context = PreferenceStore.getContext();
        // The context comes only from PreferenceStore.init, so that must run first.
        if (context == null) {
            throw new IllegalStateException("PreferenceStore.init(Context) was not called");
        }
        // Each call builds a new wrapper; only the SharedPreferences underneath is shared.
        return new SPUtils(name.isEmpty() ? PreferenceManager.getDefaultSharedPreferences(context)
                : context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        // Missing keys read as "", -1, -1L or false.
        return sp.getString(key, "");
    }

    public int getInt(String key) {
        return getInt(key, -1);
    }

    public int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public long getLong(String key) {
        return sp.getLong(key, -1L);
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void clear() {
        // Empties the whole file; on the default file that also erases everything PreferenceStore
        // holds.
        sp.edit().clear().apply();
    }
}

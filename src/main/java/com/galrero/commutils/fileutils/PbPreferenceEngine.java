/*
 * Wraps Android SharedPreferences behind a lazily created singleton that stores typed values in
 * named preference files. init must supply a Context before any read or write. Each call then
 * opens the named file in MODE_PRIVATE, and every write is committed synchronously with its result
 * discarded.
 */
package com.galrero.commutils.fileutils;

import android.content.Context;
import android.content.SharedPreferences;

public class PbPreferenceEngine {
    private static PbPreferenceEngine instance;
    /**
     * Set only by init and null until then, so any preference call before init fails with a
     * NullPointerException.
     */
    private Context appContext;

    private PbPreferenceEngine() {

    }

    private SharedPreferences getDefaultSharePreference(String preferenceName) {
        return appContext.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls create one instance; the returned object still
     * needs init before use.
     */
    public static synchronized PbPreferenceEngine getInstance() {
        if (instance == null) {
            instance = new PbPreferenceEngine();
        }
        return instance;
    }

    /**
     * Each call replaces the Context used by all later reads and writes.
     */
    public void init(Context appContext) {
        this.appContext = appContext;
    }

    public void clear(String preferenceName) {
        SharedPreferences preferences = getDefaultSharePreference(preferenceName);
        // Removes every key in the named file, including keys not written through this class.
        preferences.edit().clear().commit();
    }

    public void removeKey(String preferenceName, String key) {
        SharedPreferences preferences = getDefaultSharePreference(preferenceName);
        // The contains check skips the edit and commit when there is nothing to remove.
        if (preferences.contains(key)) {
            preferences.edit().remove(key).commit();
        }
    }

    public boolean containsKey(String preferenceName, String key) {
        SharedPreferences preferences = getDefaultSharePreference(preferenceName);
        return preferences.contains(key);
    }

    public void saveString(String preferenceName, String key, String value) {
        SharedPreferences preferences = getDefaultSharePreference(preferenceName);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit writes to disk on the calling thread and returns whether it succeeded; that
        // result is ignored here and in the other save methods.
        editor.commit();
    }

    public String getString(String preferenceName, String key, String defaultValue) {
        SharedPreferences preferences = getDefaultSharePreference(preferenceName);
        // Returns defaultValue when the key is absent; a key stored under a different type makes
        // the getter throw ClassCastException.
        return preferences.getString(key, defaultValue);
    }

    public void saveBoolean(String preferenceName, String key, boolean value) {
        SharedPreferences preferences = getDefaultSharePreference(preferenceName);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getBoolean(String preferenceName, String key, boolean defaultValue) {
        SharedPreferences preferences = getDefaultSharePreference(preferenceName);
        return preferences.getBoolean(key, defaultValue);
    }

    public void saveInt(String preferenceName, String key, int value) {
        SharedPreferences preferences = getDefaultSharePreference(preferenceName);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public int getInt(String preferenceName, String key, int defaultValue) {
        SharedPreferences preferences = getDefaultSharePreference(preferenceName);
        return preferences.getInt(key, defaultValue);
    }

    public void saveLong(String preferenceName, String key, long value) {
        SharedPreferences preferences = getDefaultSharePreference(preferenceName);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public long getLong(String preferenceName, String key, long defaultValue) {
        SharedPreferences preferences = getDefaultSharePreference(preferenceName);
        return preferences.getLong(key, defaultValue);
    }
}

/*
 * Wraps one Android SharedPreferences file named mtp_preferences, opened in private mode, behind a
 * lazily created singleton. initialize must run before getInstance returns anything but null and
 * before any accessor, since preferences stays null until then. Instance methods synchronize on
 * the single instance. Writes use commit, so they block until the file is written and return its
 * success flag, and most reads catch exceptions and fall back to a default.
 */
package com.sybetra.mtp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

@SuppressLint("ApplySharedPref, unused")
class PreferencesStore {

    private static final String logTag = "x7";

    /**
     * Static and set only by the first initialize call; later calls keep the first context's
     * preferences.
     */
    private static SharedPreferences preferences = null;
    private static PreferencesStore instance = null;

    public PreferencesStore() {
    }

    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new PreferencesStore();
            preferences = context.getSharedPreferences("mtp_preferences", Context.MODE_PRIVATE);
        }
    }

    public static PreferencesStore getInstance() {
        return instance;
    }

    public synchronized String getString(String key) {
        // Returns null for a missing key; unlike the other getters it does not catch, so a key
        // holding a non-String value throws ClassCastException to the caller.
        return preferences.getString(key, null);
    }

    public synchronized Set<String> getStringSet(String key) {
        try {
            // A missing key gives a new empty set; any exception is logged and also gives an empty
            // set.
            return preferences.getStringSet(key, new HashSet<String>());
        } catch (Exception e) {
            MtpLogger.logWithThrowable(logTag, e, "Failed to cast pref %s.", key);

            return new HashSet<String>();
        }
    }

    public synchronized boolean contains(String key) {
        try {
            return preferences.contains(key);
        } catch (Exception e) {
            MtpLogger.logWithThrowable(logTag, e, "Failed to get pref " + key);

            return false;
        }
    }

    /**
     * Increment the pref value by ONE
     *
     * @param key The pref to increment
     * @return true on success
     */
    public synchronized boolean increment(String key) {
        try {
            getInt(key);
            // An absent or non-int key reads as 0, so the first increment stores 1 and a non-int
            // value is overwritten; Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
            int tmp = getInt(key);
            tmp = tmp + 1;
            return putInt(key, tmp);
        } catch (Exception e) {
            MtpLogger.logWithThrowable(logTag, e, "Failed to increment pref %s", key);

            return false;
        }
    }

    public synchronized boolean remove(String key) {
        try {
            return preferences.edit().remove(key).commit();
        } catch (Exception e) {
            MtpLogger.logWithThrowable(logTag, e, "Failed to remove key %s", key);

            return false;
        }
    }

    public synchronized boolean putLong(String key, long val) {
        // The put methods do not catch, so exceptions from the editor reach the caller; a false
        // return means commit failed to write.
        return preferences.edit().putLong(key, val).commit();
    }

    public synchronized int getInt(String key) {
        try {
            // A missing key and a stored 0 both return 0; use contains to tell them apart.
            return preferences.getInt(key, 0);
        } catch (Exception e) {
            MtpLogger.logWithThrowable(logTag, e, "Failed to cast pref %s.", key);

            return 0;
        }
    }

    public synchronized boolean putString(String key, String val) {
        return preferences.edit().putString(key, val).commit();
    }

    public synchronized boolean putInt(String key, int val) {
        return preferences.edit().putInt(key, val).commit();
    }

    public synchronized boolean putBoolean(String key, boolean val) {
        return preferences.edit().putBoolean(key, val).commit();
    }

    public synchronized boolean putStringSet(String key, Set<String> val) {
        return preferences.edit().putStringSet(key, val).commit();
    }

    public synchronized long getLong(String key, long defVal) {
        try {
            return preferences.getLong(key, defVal);
        } catch (Exception e) {
            MtpLogger.logWithThrowable(logTag, e, "Failed to cast pref %s.", key);

            return defVal;
        }
    }

    public synchronized boolean getBoolean(String key) {
        try {
            return preferences.getBoolean(key, false);
        } catch (Exception e) {
            MtpLogger.logWithThrowable(logTag, e, "Failed to cast pref %s.", key);

            return false;
        }
    }

    public synchronized boolean clear() {
        try {
            // Removes every key in this preferences file, not just those written through this
            // class.
            return preferences.edit().clear().commit();
        } catch (Exception e) {
            MtpLogger.logWithThrowable(logTag, e, "Failed to clear shared preferences.");

            return false;
        }
    }
}

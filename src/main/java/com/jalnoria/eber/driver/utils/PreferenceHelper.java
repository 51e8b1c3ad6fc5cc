/*
 * Reads the signed-in user's id and session token from the app's default shared preferences.
 * Either value is null when it was never stored, and nothing here writes them.
 */
package com.jalnoria.eber.driver.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceHelper {
    private final SharedPreferences preferences;

    public PreferenceHelper(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getUserId() {
        return preferences.getString("user_id", null);
    }

    public String getSessionToken() {
        return preferences.getString("session_token", null);
    }
}

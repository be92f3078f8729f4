/*
 * Saves and reads the push token under one key in a private preferences file; each getInstance()
 * call makes a new manager over that same file.
 */
package com.business.pazhipa;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The device's push token as stored in the app's preferences; null until a token is stored.
 */
public class SharedPrefManager {
    private static final String SHARED_PREF_NAME = "FCMSharedPref";
    private static final String TAG_TOKEN = "tagtoken";
    private final SharedPreferences preferences;

    private SharedPrefManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPrefManager getInstance(Context context) {
        return new SharedPrefManager(context);
    }

    public void saveDeviceToken(String token) {
        // apply() updates memory at once and writes to disk later, so an immediate
        // getDeviceToken() already sees the token.
        preferences.edit().putString(TAG_TOKEN, token).apply();
    }

    public String getDeviceToken() {
        return preferences.getString(TAG_TOKEN, null);
    }
}

/*
 * Keeps a process-wide reference to the Application. It also writes and reads a push token string
 * in the default shared preferences, under the key GCM_TOKEN.
 */
package com.callaro.app;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class MyApplication extends Application {
    public static String GCM_TOKEN = "GCM_TOKEN";
    private static MyApplication mInstance;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    public void setGCMToken(String token) {
        pref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        editor = pref.edit();
        editor.putString(GCM_TOKEN, token);
        // commit writes synchronously, so a getGCMToken call right after sees the new value.
        editor.commit(); // commit changes
    }

    public String getGCMToken() {
        pref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // Returns null when no token has been stored yet.
        return pref.getString(GCM_TOKEN, null);
    }
}

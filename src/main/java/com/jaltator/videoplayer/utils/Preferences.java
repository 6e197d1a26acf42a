/*
 * Lazily created singleton that writes the action bar and status bar colors through a shared
 * static editor.
 */
package com.jaltator.videoplayer.utils;

import android.content.SharedPreferences;

public class Preferences {

    public static SharedPreferences sharedPrefs;
    static Preferences instance;

    /**
     * Shared Preferences editor
     */
    public static SharedPreferences.Editor prefsEditor;

    public String prefsName = "videoplayer";

    public static Preferences getInstance() {
        if (instance == null)
            instance = new Preferences();
        return instance;
    }

    public void saveColors(String actionBarColor, String statusBarColor) {
        // prefsEditor must be assigned before saveColors is called; each put is committed
        // synchronously by itself.
        prefsEditor.putString("actionBar_color", actionBarColor).commit();
        prefsEditor.putString("statusBar_color", statusBarColor).commit();
    }
}

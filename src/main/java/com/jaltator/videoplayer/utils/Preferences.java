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

    public void saveColors(String colorAb, String colorSb) {
        prefsEditor.putString("actionBar_color", colorAb).commit();
        prefsEditor.putString("statusBar_color", colorSb).commit();
    }
}

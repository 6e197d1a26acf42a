/*
 * Process-wide holder of the application context that resolves string resources. init must run
 * before getInstance, which otherwise returns null.
 */
package com.jaltator.videoplayer.utils;

import android.content.Context;
import android.support.annotation.StringRes;

public class ResourceProvider {
    private static ResourceProvider instance;
    private Context context;

    private ResourceProvider(Context context) {
        this.context = context;
    }

    public static ResourceProvider getInstance() {
        return instance;
    }

    public static void init(Context context) {
        // Keeps the application context rather than the context passed in, so the singleton holds
        // no reference to a passed activity.
        instance = new ResourceProvider(context.getApplicationContext());
    }

    /**
     * Return the app string for current language
     *
     * @param stringId The string id
     * @return String returned from app strings
     */
    public String getString(@StringRes int stringId) {
        return context.getString(stringId);
    }

}

/*
 * Tracks each ad key through request, preload, load, show and failure, and decides when to show an
 * ad or report a result to the AdCallback. The state is held in static fields shared with
 * AdEventHandler and AdTimeoutRunnable. Five StringBuilders serve as sets of keys: a key counts as
 * a member when its text occurs in the builder. init must run first, because it stores the
 * callback and activity, registers the event handler and requests the main ad under a timeout. All
 * members are static, so the state belongs to the process, not to any one activity.
 */
package com.jaltator.videoplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.jaltator.videoplayer.ads.AdConfig;
import com.jaltator.videoplayer.ads.App;
import com.jaltator.videoplayer.receiver.VideoReceiver;

public class AdManager {

    private static final CharSequence NOT_TIME;
    /**
     * Each set is the concatenation of its keys. Adding a key skips it when its text is already
     * present, and removing it deletes its first occurrence. For example, marking run_app and then
     * k1 leaves the builder reading run_appk1.
     */
    private static StringBuilder loadedAds = new StringBuilder();
    private static StringBuilder failedAds = new StringBuilder();
    private static StringBuilder pendingAds = new StringBuilder();
    private static StringBuilder shownAds = new StringBuilder();
    private static StringBuilder requestedAds = new StringBuilder();
    /**
     * An error message containing this text makes AdEventHandler close the callback without
     * changing any key state.
     */
    static final CharSequence NOT_HAVE;
    static boolean adsEnabled = true;
    /**
     * Key of the ad requested by init; it gets the longer timeout and reports through
     * onMainAdReady.
     */
    static String mainAdKey;
    /**
     * Activity that the event handlers use for callbacks and for showing; init and showAdInternal
     * overwrite it.
     */
    static Activity activity;
    static AdCallback listener;
    private static Handler handler;
    /**
     * Only one timeout is pending at a time; scheduling a new one cancels the previous one,
     * whatever its key.
     */
    private static Runnable timeoutTask;

    static {
        NOT_HAVE = "Not have";
        NOT_TIME = "Not time";
        mainAdKey = "run_app";
        // Bound to the main looper, so timeouts run on the UI thread whichever thread schedules
        // them.
        handler = new Handler(android.os.Looper.getMainLooper());
    }


    public static void init(Activity activity, int debugMode, String onesignalAppid,
                            String applicationToken, String applicationId, boolean adsEnabled,
                            final AdCallback listener) {
        AdManager.listener = listener;
        AdManager.activity = activity;
        AdManager.adsEnabled = adsEnabled;
        // The handler is registered before any load starts, so even early events reach the
        // callback.
        AdConfig.setAdListener(new AdEventHandler(listener));
        // Without a network, neither the ad library nor the main ad is started, but the receiver
        // below is still started.
        if (isNetworkAvailable(activity)) {
            try {
                if ((listener != null) && AdManager.adsEnabled) {
                    listener.onAdPrepare(activity);
                }
                App.init(debugMode, activity, onesignalAppid,
                        applicationToken, applicationId, new RequestFinishHandler(listener));
                if (AdManager.adsEnabled) {
                    // The timeout is scheduled and the key marked requested before loading begins,
                    // so a load that completes at once is shown by AdEventHandler.onLoaded.
                    scheduleTimeout(activity, mainAdKey);
                    markRequested(mainAdKey);
                    AdConfig.loadAds(mainAdKey, activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            VideoReceiver.start(activity);
            if (!adsEnabled) {
                VideoReceiver.setEnabled(activity, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Show ad if loaded
     *
     * @param activity parent application activity
     * @param key      ad type identifier
     */
    public static void showAd(Activity activity, String key) {
        // Marking the key requested first lets a later onLoaded show a pending ad automatically.
        markRequested(key);
        // When the ad can't be shown now, one of three things happens. A failed key is reset and
        // reported as failed. A pending key waits under a fresh timeout and triggers onAdPrepare.
        // Any other key is reset and reported as failed. Reporting failure means calling
        // onAdClosed and then onAdResult with false.
        if (!isLoaded(key) || !adsEnabled) {
            if (isFailed(key)) {
                resetAd(key);
                if (listener == null) {
                    return;
                }
            } else if (isPending(key)) {
                scheduleTimeout(activity, key);
                if (isNetworkAvailable(activity) && adsEnabled && (listener != null)) {
                    listener.onAdPrepare(activity);
                    return;
                }
                return;
            } else if (listener == null) {
                return;
            } else {
                resetAd(key);
            }
            listener.onAdClosed(activity);
            listener.onAdResult(activity, key, false);
            return;
        }
        showAdInternal(activity, key);
    }

    /**
     * Remove ad from shown
     *
     * @param key ad type identifier
     */
    public static void removeShown(String key) {
        try {
            int index = shownAds.indexOf(key);
            if (index < 0) {
                return;
            }
            // Deletes key.length() characters starting at the first match; for k1 found at index 7
            // in run_appk1, characters 7 and 8 are removed.
            shownAds.delete(index, key.length() + index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info;
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            info = cm.getActiveNetworkInfo();
        } else {
            info = null;
        }
        // Returns false when there is no ConnectivityManager or no active network; otherwise
        // returns whether that network is connected.
        return info != null && info.isConnected();
    }


    /**
     * Preload ad if it is neither loaded nor pending
     *
     * @param activity parent application activity
     * @param key      ad type identifier
     */
    public static void preload(Activity activity, String key) {
        try {
            // Skips keys that are already loaded or in flight, so repeated calls start one load
            // per key until it is reset or unmarked.
            if (!(isLoaded(key) || isPending(key)) && adsEnabled) {
                markPending(key);
                AdConfig.loadAds(key, activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks if ad is shown
     *
     * @param id ad type identifier
     * @return true if the ad was shown
     */
    public static boolean isShown(String id) {
        return shownAds.indexOf(id) != -1;
    }

    /**
     * Show ad internal
     *
     * @param activity parent application activity
     * @param key      ad type identifier
     */
    static void showAdInternal(Activity activity, String key) {
        try {
            AdManager.activity = activity;
            // A live activity and an unshown key lead to a show and a shown mark. An already-shown
            // key, or a finishing activity, is reset and reported as failed when a callback is
            // present.
            if (!(isShown(key) || activity == null) && !activity.isFinishing()) {
                AdConfig.showAds(key, activity);
                markShown(key);
            } else if (listener != null && activity != null) {
                resetAd(key);
                listener.onAdClosed(activity);
                listener.onAdResult(activity, key, false);
            } else {
                try {
                    AdConfig.showAds(key, activity);
                    resetAd(key);
                    markShown(key);
                } catch (Exception e) {
                    e.printStackTrace();
                    resetAd(key);
                }
            }
        } catch (Exception e2) {
            // Any exception resets the key so that it can be loaded again.
            e2.printStackTrace();
            resetAd(key);
        }
    }

    /**
     * Schedule ad loading timeout
     *
     * @param activity parent application activity
     * @param adKey    ad type identifier
     */
    private static void scheduleTimeout(Activity activity, String adKey) {
        try {
            if ((handler != null) && (timeoutTask != null)) {
                handler.removeCallbacks(timeoutTask);
                timeoutTask = null;
            }
            // Non-main ads time out after 7000 ms and the main ad after 10000 ms.
            int timeoutDuration = 7000;
            if (adKey.equals(mainAdKey)) {
                timeoutDuration = 10000;
            }
            timeoutTask = new AdTimeoutRunnable(activity, adKey);
            if (handler != null) {
                handler.postDelayed(timeoutTask, timeoutDuration);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mark that ad was requested
     *
     * @param key ad type identifier
     */
    private static void markRequested(String key) {
        try {
            if (requestedAds.indexOf(key) == -1) {
                requestedAds.append(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mark ad loaded
     *
     * @param key ad type identifier
     */
    static void markLoaded(String key) {
        try {
            if (loadedAds.indexOf(key) == -1) {
                loadedAds.append(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void markFailed(String key) {
        try {
            if (failedAds.indexOf(key) == -1) {
                failedAds.append(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mark that ad is shown
     *
     * @param key ad type identifier
     */
    private static void markShown(String key) {
        try {
            if (shownAds.indexOf(key) == -1) {
                shownAds.append(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void markPending(String key) {
        if (pendingAds.indexOf(key) == -1) {
            pendingAds.append(key);
        }
    }

    static boolean isLoaded(String key) {
        return loadedAds.indexOf(key) != -1;
    }

    private static boolean isFailed(String key) {
        boolean failed = false;
        try {
            if (failedAds.indexOf(key) != -1) {
                failed = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return failed;
    }

    static boolean isPending(String key) {
        return pendingAds.indexOf(key) != -1;
    }

    static boolean isRequested(String key) {
        return requestedAds.indexOf(key) != -1;
    }

    private static void unmarkLoaded(String key) {
        try {
            int index = loadedAds.indexOf(key);
            if (index < 0) {
                return;
            }
            loadedAds.delete(index, key.length() + index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void unmarkRequested(String key) {
        try {
            int index = requestedAds.indexOf(key);
            if (index < 0) {
                return;
            }
            requestedAds.delete(index, key.length() + index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reset the ad storage
     *
     * @param key ad type identifier
     */
    static void resetAd(String key) {
        // Removes the key from all five sets, so preload and showAd treat it as never requested.
        unmarkLoaded(key);
        unmarkFailed(key);
        unmarkPending(key);
        removeShown(key);
        unmarkRequested(key);
    }

    private static void unmarkFailed(String key) {
        try {
            int index = failedAds.indexOf(key);
            if (index < 0) {
                return;
            }
            failedAds.delete(index, key.length() + index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void unmarkPending(String key) {
        try {
            int index = pendingAds.indexOf(key);
            if (index < 0) {
                return;
            }
            pendingAds.delete(index, key.length() + index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

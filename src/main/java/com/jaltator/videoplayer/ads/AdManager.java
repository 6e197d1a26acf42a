/*
 * Lazily created singleton that builds ads from the ads library. Both create methods return null
 * when utils.AdManager reports no network, so callers must check the result. Otherwise they build
 * the ad with an ID from AesDecrypter.decrypt. initAds registers a test device and five named
 * placements in AdConfig, all sharing that decrypted ID.
 */
package com.jaltator.videoplayer.ads;

import android.content.Context;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.jaltator.videoplayer.utils.AesDecrypter;

public class AdManager {

    private static AdManager instance;
    private boolean enabled = false;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public NativeBannerAd createNativeBannerAd(Context context, NativeAdListener nativeAdListener) {
        // The fully qualified name is needed because this class shares the simple name AdManager
        // with the utils class.
        if (!com.jaltator.videoplayer.utils.AdManager.isNetworkAvailable(context))return null;
        String keyAdmodErr = "";

        String gen = AesDecrypter.decrypt(keyAdmodErr, "");
        NativeBannerAd nativeBannerAd = new NativeBannerAd(context, gen);
        nativeBannerAd.setAdListener(nativeAdListener);
        // loadAd starts loading at once and reports through the listener, so the listener must be
        // set before this call.
        nativeBannerAd.loadAd();
        return nativeBannerAd;
    }

    public void initAds(Context context) {
        String device_id = "";
        AdSettings.addTestDevice(device_id);
        String gen = AesDecrypter.decrypt("", "");
        AdConfig.setDefaultAds(context, "default", "", gen, 1, 1, 0,0,0,0);
        AdConfig.setDefaultAds(context, "run_app", "", gen, 1, 1, 0,0,0,0);
        AdConfig.setDefaultAds(context, "FRAGMENT_SEARCH", "", gen, 3, 3, 0,0,0,0);
        AdConfig.setDefaultAds(context, "FRAGMENT_PLAYVIDEO", "", gen, 3, 3, 0,0,0,0);
        AdConfig.setDefaultAds(context, "FRAGMENT_FOLDER", "", gen, 3, 3, 0,0,0,0);
    }

    public AdView createBannerAd(Context context) {
        if (!com.jaltator.videoplayer.utils.AdManager.isNetworkAvailable(context)) return null;

        String gen = AesDecrypter.decrypt("","");
        // Unlike the native banner, this view is returned without loadAd, so the caller must start
        // loading it.
        return new AdView(context,  gen, AdSize.BANNER_HEIGHT_50);
    }

    public boolean isEnabled() {
        // Returns enabled, which is false from construction and has no setter in this class.
        return enabled;
    }
}

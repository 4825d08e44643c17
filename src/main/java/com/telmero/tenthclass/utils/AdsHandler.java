package com.telmero.tenthclass.utils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Loads the banner ad into an AdView.
 */
public final class AdsHandler {
    private AdsHandler() {
    }

    public static void showBannerAdd(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }
}

/*
 * Stand-in for Google Mobile Ads' full-screen InterstitialAd (19.x), which no registry here
 * serves: an ad service is not rebuilt, so loadAd loads no ad and the listener is never called.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Shows nothing, unlike the real ad.
     */
    public void show() {
    }
}

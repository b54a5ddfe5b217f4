/*
 * Stand-in for Google Mobile Ads' UnifiedNativeAd (19.x), which no registry here serves. No ad
 * service is rebuilt, so no instance is ever made.
 */
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}

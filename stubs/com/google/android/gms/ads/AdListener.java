/*
 * Stand-in for Google Mobile Ads' AdListener (19.x), which no registry here serves. The stand-in
 * ads never load one, so onAdLoaded is never called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}

/*
 * Stand-in for Google Mobile Ads' AdRequest (19.x), which no registry here serves: an ad request
 * that carries nothing, as no ad service is rebuilt.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

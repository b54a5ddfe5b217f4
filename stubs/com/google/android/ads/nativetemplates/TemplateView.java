/*
 * Stand-in for the native-templates TemplateView, which no registry here serves: a plain view,
 * inflated from XML, that holds the place of a native ad. No ad service is rebuilt, so it shows
 * only its background.
 */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class TemplateView extends FrameLayout {

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the ad, unlike the library.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
    }
}

/*
 * Stand-in for the Google Mobile Ads SDK (an ad service that no registry here serves): only the
 * members this app calls. There is no ad network: banners stay empty and every load reports
 * "no fill" on the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View here, unlike the SDK's AdView, which is a ViewGroup.
 */
public class AdView extends View {
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** Nothing to fetch: the banner shows nothing. */
    public void loadAd(AdRequest request) {
    }
}

/*
 * Stand-in for the Google Mobile Ads SDK (an ad service that no registry here serves): only the
 * members this app calls. There is no ad network: banners stay empty and every load reports
 * "no fill" on the main looper.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}

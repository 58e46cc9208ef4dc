/*
 * Stand-in for the Google Mobile Ads SDK (an ad service that no registry here serves): only the
 * members this app calls. There is no ad network: banners stay empty and every load reports
 * "no fill" on the main looper.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

/*
 * Stand-in for the Google Mobile Ads SDK (an ad service that no registry here serves): only the
 * members this app calls. There is no ad network: banners stay empty and every load reports
 * "no fill" on the main looper.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

/*
 * Receives the outcome of a load request and records it in the host's o field: the result object
 * on success, null on failure.
 */
package app.velbedex.listeners;

public final class InterstitialLoadCallback extends g4.b_2 {
    public final androidx.activity.result.d_2 host;

    public InterstitialLoadCallback(androidx.activity.result.d_2 host) {
        this.host = host;
    }

    // loading failed: forget any stored ad
    @Override
    public void k(a2.k_2 loadError) {
        host.o = null;
    }

    @Override
    public void l(Object interstitialAd) {
        i2.a_2 ad = (i2.a_2) interstitialAd;
        host.o = ad;
    }
}

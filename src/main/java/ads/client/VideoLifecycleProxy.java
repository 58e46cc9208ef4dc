/*
 * Wraps a remote binder as d1_2 and forwards the binder, descriptor and int to x2.a_2.
 */
package ads.client;

import android.os.IBinder;

import ads.client.d1_2;

public final class VideoLifecycleProxy extends x2.a_2 implements d1_2 {

    public VideoLifecycleProxy(final IBinder binder, final String s, final int n) {
        super(binder, s, n);
    }

}

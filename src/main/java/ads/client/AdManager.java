/*
 * Declares the operations a remote ad object accepts: loading or pre-checking an AdRequestParcel,
 * pause, resume and destroy, listener and option setters, ad size, impression recording, and
 * getters for the video controller, callback, adapter name and wrapper. Listeners are passed as
 * interface types, so each setter can take either a local object or a binder proxy.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

import ads.client.d2_2;
import ads.client.o_2;
import ads.client.q_2;
import ads.client.u1_2;
import ads.client.y0_2;
import ads.client.y1_2;
import ads.client.z1_2;

public abstract interface AdManager extends IInterface {

    abstract void pause();

    abstract void setAdListener(u1_2 listener);

    abstract void loadAd(AdRequestParcel request, z1_2 callback);

    abstract void setAppEventListener(o_2 listener);

    abstract void setOnAdMetadataListener(y1_2 listener);

    abstract void resume();

    abstract void setNativeAdOptions(q_2 options);

    abstract void setContextSignal(x2.d_2 signal);

    abstract y0_2 getVideoController() throws RemoteException;

    abstract void destroy();

    abstract d2_2 getAdSize() throws RemoteException;

    abstract AdManagerBase getAdCallback() throws RemoteException;

    abstract String getMediationAdapterClassName() throws RemoteException;

    abstract void recordImpression();

    abstract void setAdSize(d2_2 adSize);

    v2.a_2 getAdWrapper() throws RemoteException;

    abstract void setManualImpressionsEnabled(boolean enabled);

    /**
     * Only the six value-returning methods declare RemoteException; none of the void methods
     * declare it.
     */
    abstract boolean canLoadAd(AdRequestParcel request) throws RemoteException;

    void setOnAdCompleteListener(v2.b_2 wrapper);

}

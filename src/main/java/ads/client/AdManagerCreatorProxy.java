/*
 * Client proxy that packs a wrapper, a config, a name, a creator and a type into a parcel, hands
 * it to p0 with code 2, and returns the binder read from the reply.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ads.client.d2_2;

public final class AdManagerCreatorProxy extends x2.a_2 {

    public AdManagerCreatorProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdManagerCreator", 0);
    }

    public final IBinder createAdManager(final v2.b_2 wrapper, final d2_2 config, final String name, final x2.d1_2 creator, final int type) throws RemoteException {
        final Parcel parcel = m0();
        // The write order is fixed because a Parcel is read back by position.
        x2.c_2.e(parcel, wrapper);
        x2.c_2.c(parcel, config);
        parcel.writeString(name);
        x2.c_2.e(parcel, creator);
        parcel.writeInt(240304000);
        parcel.writeInt(type);
        final Parcel reply = p0(parcel, 2);
        // The binder is read before recycle, because a recycled reply must not be read again.
        final IBinder binder = reply.readStrongBinder();
        reply.recycle();
        return binder;
    }

}

/*
 * Dispatches incoming binder calls by transaction code for an object that must also be an x2.h1_2.
 * Only two codes do work: 8 stores a video-lifecycle callback object and 11 returns it. Both use
 * the fields b (a lock) and c (the stored callbacks), so a store and a read are ordered against
 * each other.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ads.client.d1_2;

public abstract class AdManagerStub extends x2.b_2 implements AdManagerBase {

    public static final int NO_FLAGS = 0;

    public AdManagerStub(final String s) {
        super(s);
    }

    // Only codes 8 and 11 are handled; the other known codes fail with a RemoteException.
    @Override
    public final boolean k0(final int n, final Parcel parcel, final Parcel parcel2) throws RemoteException {
        // Codes 1 to 13 are all claimed here; any other code goes to default and returns false
        // without writing a reply.
        switch (n) {
            case 1: {
                throw new RemoteException();
            }
            case 2: {
                throw new RemoteException();
            }
            case 3: {
                final ClassLoader classLoader = x2.c_2.a;
                // The argument is still read from the parcel before the call is refused.
                parcel.readInt();
                x2.c_2.b(parcel);
                throw new RemoteException();
            }
            case 4: {
                throw new RemoteException();
            }
            case 5: {
                throw new RemoteException();
            }
            case 6: {
                throw new RemoteException();
            }
            case 7: {
                throw new RemoteException();
            }
            case 8: {
                final IBinder binder = parcel.readStrongBinder();
                d1_2 callbacks;
                // A null binder clears the stored callbacks instead of failing.
                if (binder == null) {
                    callbacks = null;
                } else {
                    // queryLocalInterface yields the object itself when the caller is in this
                    // process; otherwise the binder is wrapped in a VideoLifecycleProxy under the
                    // same descriptor.
                    final IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
                    callbacks = localInterface instanceof d1_2 ? (d1_2) localInterface
                            : new VideoLifecycleProxy(binder,
                            "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks", 0);
                }
                x2.c_2.b(parcel);
                // Codes 8 and 11 need this object to be an x2.h1_2; any other subclass throws
                // ClassCastException here.
                final x2.h1_2 controller = (x2.h1_2) this;
                // Lock b guards c, so a store here and a read under code 11 never overlap.
                synchronized (controller.b) {
                    controller.c = callbacks;
                }
                // The no-exception header comes before any result so the caller reads the status
                // first.
                parcel2.writeNoException();
                return true;
            }
            case 9: {
                throw new RemoteException();
            }
            case 10: {
                throw new RemoteException();
            }
            case 11: {
                final x2.h1_2 controller = (x2.h1_2) this;
                d1_2 callbacks;
                synchronized (controller.b) {
                    callbacks = controller.c;
                }
                // The status goes first, then the callbacks, which are null if none were set or
                // code 8 last got a null binder.
                parcel2.writeNoException();
                x2.c_2.e(parcel2, callbacks);
                return true;
            }
            case 12: {
                throw new RemoteException();
            }
            case 13: {
                throw new RemoteException();
            }
            default: {
                return false;
            }
        }
    }

}

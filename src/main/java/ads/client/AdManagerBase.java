/*
 * Empty binder interface; getAdCallback returns it and AdManagerStub implements it.
 */
package ads.client;

import android.os.IInterface;

public abstract interface AdManagerBase extends IInterface {

}

/*
 * Declares a Binder interface whose nested Stub turns a raw IBinder into an ObjectWrapper,
 * preferring an object living in the same process over a remote proxy.
 */
package dynamic;

import android.os.IBinder;
import android.os.IInterface;

import binder.StubBase;

public interface ObjectWrapper extends IInterface {

    public abstract class Stub extends StubBase implements ObjectWrapper {

        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        public static ObjectWrapper asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (queryLocalInterface instanceof ObjectWrapper) {
                return (ObjectWrapper) queryLocalInterface;
            }
            // A null binder already returned null above; when no local object is registered under
            // the descriptor, calls go through a proxy instead.
            return new ObjectWrapperProxy(iBinder);
        }
    }
}

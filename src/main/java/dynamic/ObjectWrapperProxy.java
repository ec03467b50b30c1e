/*
 * Client-side proxy that sends ObjectWrapper calls across the given binder under the shared
 * descriptor.
 */
package dynamic;

import android.os.IBinder;

import binder.ProxyBase;

public final class ObjectWrapperProxy extends ProxyBase implements ObjectWrapper {

    public ObjectWrapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper", 0);
    }
}

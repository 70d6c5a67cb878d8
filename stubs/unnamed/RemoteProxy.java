// Stand-in for a library type that the fragments in unnamed use; no registry here serves it.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** A binder proxy: each call writes the interface token, then transacts. */
public class RemoteProxy implements IInterface {
    public final IBinder impl;
    public final String descriptor;

    public RemoteProxy(IBinder impl, String descriptor, int unused) {
        this.impl = impl;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return impl;
    }

    public Parcel obtainParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    public void transact(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            impl.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}

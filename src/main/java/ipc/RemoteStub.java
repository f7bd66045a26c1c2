package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {
    public RemoteStub(String descriptor) {
        // Lets queryLocalInterface return this object for the descriptor within the same process.
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    /** Handles a transaction in a subclass; returns whether it was handled. */
    public boolean handleTransaction(int code, Parcel in, Parcel out, int flags) {
        return false;
    }

    @Override
    public final boolean onTransact(int code, Parcel in, Parcel out, int flags)
            throws RemoteException {
        // Codes up to IBinder.LAST_CALL_TRANSACTION must carry the interface token.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            // Codes above the last user transaction go to the framework first.
            if (super.onTransact(code, in, out, flags)) return true;
        } else {
            // Reject a binder call from an object with the wrong interface token.
            in.enforceInterface(getInterfaceDescriptor());
        }
        // Framework codes that the superclass leaves unhandled also reach here, with no token
        // check.
        return handleTransaction(code, in, out, flags);
    }
}

/*
 * Receives license check results over Binder IPC under a fixed interface descriptor: the
 * constructor registers this object under it, asInterface hands back either the local object or a
 * LicenseResultProxy wrapping a remote one, and onTransact unpacks incoming calls into onMessage.
 */
package nl.veltabex.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LicenseCallbackStub extends Binder implements RemoteCallback
{
    public LicenseCallbackStub()
    {
        // Registering here lets queryLocalInterface return this object directly when caller and
        // callee share a process.
        attachInterface(this, "com.android.vending.licensing.ILicenseResultListener");
    }
    
    @Override
    public IBinder asBinder() 
    {
        return this;
    }
    
    /** Cast an IBinder object into an RemoteCallback interface, generating a
     * proxy if needed. */
    public static RemoteCallback asInterface(IBinder obj) 
    {
        if (obj == null)
        {
            return null;
        }
        IInterface iin = obj.queryLocalInterface("com.android.vending.licensing.ILicenseResultListener");
        if (iin != null && iin instanceof RemoteCallback) 
        {
            return (RemoteCallback)iin;
        }
        
        return new LicenseResultProxy(obj);
    }
    
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
    {
        switch (code)
        {
            case INTERFACE_TRANSACTION:
                reply.writeString("com.android.vending.licensing.ILicenseResultListener");
                return true;
            case IBinder.FIRST_CALL_TRANSACTION:
            {
                // Arguments are read as an int and then two strings; this order must match what
                // the sender wrote, or the values end up in the wrong parameters.
                data.enforceInterface("com.android.vending.licensing.ILicenseResultListener");
                int _arg0 = data.readInt();
                String _arg1 = data.readString();
                String _arg2 = data.readString();
                this.onMessage(_arg0, _arg1, _arg2);
                return true;
            }
        }
        // Any other transaction code is left to the default Binder handling.
        return super.onTransact(code, data, reply, flags);
    }
}

/*
 * Stand-in for the Play licensing library's ILicenseResultListener.Stub.Proxy (renamed copy used by
 * core/LicenseCallbackStub): sends onMessage across the binder as the first call, with the
 * listener's descriptor, the response code and the two strings.
 */
package nl.veltabex.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class LicenseResultProxy implements RemoteCallback
{
	private final IBinder remote;

	LicenseResultProxy(IBinder remote)
	{
		this.remote = remote;
	}

	@Override
	public IBinder asBinder()
	{
		return remote;
	}

	@Override
	public void onMessage(int responseCode, String signedData, String signature) throws RemoteException
	{
		Parcel data = Parcel.obtain();
		try
		{
			data.writeInterfaceToken("com.android.vending.licensing.ILicenseResultListener");
			data.writeInt(responseCode);
			data.writeString(signedData);
			data.writeString(signature);
			remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
		}
		finally
		{
			data.recycle();
		}
	}
}

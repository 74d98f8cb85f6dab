/*
 * Binder callback receiving a response code, request id and string; calls may throw
 * RemoteException.
 */
package nl.veltabex.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteCallback extends IInterface {
    void onMessage(int responseCode, String request_id, String s) throws RemoteException;
}

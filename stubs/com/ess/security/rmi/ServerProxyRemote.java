// Stand-in for the ESS workflow server's client API, which can't be had here.
package com.ess.security.rmi;

import com.ess.security.BasePermission;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ServerProxyRemote extends Remote
{
	// renews the session's lease for ms milliseconds
	public void reget(long ms) throws RemoteException;

	public boolean isAllowed(BasePermission permission) throws RemoteException;
}

// Stand-in for the ESS workflow server's client API, which can't be had here.
package com.ess.security.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.security.auth.login.LoginException;

public interface LoginServer extends Remote
{
	// the session, which also implements EmployeeUI and BaseUI; timeout: its first lease in ms
	public ServerProxyRemote login(String user, char[] password, long timeout) throws RemoteException, LoginException;

	public void logout(String user) throws RemoteException, LoginException;
}

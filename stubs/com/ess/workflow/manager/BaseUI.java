// Stand-in for the ESS workflow server's client API, which can't be had here.
package com.ess.workflow.manager;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface BaseUI extends Remote
{
	public String getCompanyName() throws RemoteException;

	public String getEmployeeName() throws RemoteException;
}

// Stand-in for the ESS workflow server, which can't be had here: one employee's session, handed out by
// WorkflowServer.login and exported over RMI until logout or until its lease runs out.
package com.ess.standin;

import com.ess.organization.structure.Employee;
import com.ess.security.BasePermission;
import com.ess.security.rmi.ServerProxyRemote;
import com.ess.workflow.baseobjects.ExtendedTask;
import com.ess.workflow.manager.BaseUI;
import com.ess.workflow.manager.EmployeeUI;

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class Session extends UnicastRemoteObject implements EmployeeUI, BaseUI, ServerProxyRemote
{
	private WorkflowServer server;
	private String user;
	private TimerTask lease = null;
	private static Timer leases = new Timer(true);
	
	Session(WorkflowServer server, String user, long timeout) throws RemoteException
	{
		this.server = server;
		this.user = user;
		reget(timeout);
	}
	
	// when the lease runs out, the session is unexported: later calls fail with NoSuchObjectException
	public synchronized void reget(long ms)
	{
		if (lease != null)
			lease.cancel();
		lease = new TimerTask()
		{
			public void run()
			{
				try
				{
					unexportObject(Session.this, true);
				}catch(NoSuchObjectException loggedOut)
				{}
			}
		};
		leases.schedule(lease, ms);
	}
	
	public boolean isAllowed(BasePermission permission) throws RemoteException
	{
		return server.list("employee." + user + ".permissions").contains(permission.getName());
	}
	
	public String getCompanyName() throws RemoteException
	{
		return server.data.getProperty("company");
	}
	
	public String getEmployeeName() throws RemoteException
	{
		return server.data.getProperty("employee." + user + ".name");
	}
	
	public boolean isExternal() throws RemoteException
	{
		return Boolean.parseBoolean(server.data.getProperty("employee." + user + ".external"));
	}
	
	public HashMap getWFList() throws RemoteException
	{
		HashMap wf = new HashMap();
		Vector ids = server.list("workflows");
		for (int i=0; i < ids.size(); i++)
			wf.put(Integer.valueOf((String)ids.get(i)), server.data.getProperty("workflow." + ids.get(i) + ".name"));
		return wf;
	}
	
	public Vector getAllEmployeesInDepartment() throws RemoteException
	{
		Vector employees = new Vector();
		Vector ids = server.list("employees");
		for (int i=0; i < ids.size(); i++)
			employees.add(new Employee((String)ids.get(i)));
		return employees;
	}
	
	public Vector getAllSubdepartmentsOfDepartment() throws RemoteException
	{
		return server.list("subdepartments");
	}
	
	public HashMap getEmployeeTaskList() throws RemoteException
	{
		return getEmployeeTaskList(user);
	}
	
	public HashMap getEmployeeTaskList(String userID) throws RemoteException
	{
		return server.heldBy(userID);
	}
	
	public HashMap getDepartmentTaskList() throws RemoteException
	{
		return getEmployeeTaskList("");
	}
	
	public void AssignTask(int projID, int taskID) throws RemoteException
	{
		AssignTask(projID, taskID, user);
	}
	
	public void AssignTask(int projID, int taskID, String userID) throws RemoteException
	{
		server.hand(projID, taskID, "", userID);
	}
	
	public void RejectTask(int projID, int taskID) throws RemoteException
	{
		RejectTask(projID, taskID, user);
	}
	
	public void RejectTask(int projID, int taskID, String userID) throws RemoteException
	{
		server.hand(projID, taskID, userID, "");
	}
	
	public boolean CompleteTask(int projID, int taskID, int[] or, int[] xor) throws RemoteException
	{
		return server.complete(user, projID, taskID, or, xor);
	}
	
	public void UpdateTask(int projID, int taskID, int[] and, int[] or, int[] xor) throws RemoteException
	{
		server.update(projID, taskID, and, or, xor);
	}
	
	public ExtendedTask getEmployeeTaskInfo(int projID, int taskID) throws RemoteException
	{
		return server.info(projID, taskID);
	}
	
	public void StartProject(String name, int wfId) throws RemoteException
	{
		server.startProject(name, wfId);
	}
	
	public void StopProject(int projID) throws RemoteException
	{
		server.stopProject(projID);
	}
}

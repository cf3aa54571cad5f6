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
import java.util.Vector;

public class Session extends UnicastRemoteObject implements EmployeeUI, BaseUI, ServerProxyRemote
{
	private WorkflowServer server;
	private String user;
	private long expires;
	
	Session(WorkflowServer server, String user, long timeout) throws RemoteException
	{
		this.server = server;
		this.user = user;
		this.expires = System.currentTimeMillis() + timeout;
	}
	
	// a call after the lease has run out ends the session
	private void check() throws NoSuchObjectException
	{
		if (System.currentTimeMillis() > expires)
		{
			unexportObject(this, true);
			throw new NoSuchObjectException("The session of " + user + " has run out");
		}
	}
	
	public void reget(long ms) throws RemoteException
	{
		check();
		expires = System.currentTimeMillis() + ms;
	}
	
	public boolean isAllowed(BasePermission permission) throws RemoteException
	{
		check();
		return server.list("employee." + user + ".permissions").contains(permission.getName());
	}
	
	public String getCompanyName() throws RemoteException
	{
		check();
		return server.data.getProperty("company");
	}
	
	public String getEmployeeName() throws RemoteException
	{
		check();
		return server.data.getProperty("employee." + user + ".name");
	}
	
	public boolean isExternal() throws RemoteException
	{
		check();
		return Boolean.parseBoolean(server.data.getProperty("employee." + user + ".external"));
	}
	
	public HashMap getWFList() throws RemoteException
	{
		check();
		HashMap wf = new HashMap();
		Vector ids = server.list("workflows");
		for (int i=0; i < ids.size(); i++)
			wf.put(Integer.valueOf((String)ids.get(i)), server.data.getProperty("workflow." + ids.get(i) + ".name"));
		return wf;
	}
	
	public Vector getAllEmployeesInDepartment() throws RemoteException
	{
		check();
		Vector employees = new Vector();
		Vector ids = server.list("employees");
		for (int i=0; i < ids.size(); i++)
			employees.add(new Employee((String)ids.get(i)));
		return employees;
	}
	
	public Vector getAllSubdepartmentsOfDepartment() throws RemoteException
	{
		check();
		return server.list("subdepartments");
	}
	
	public HashMap getEmployeeTaskList() throws RemoteException
	{
		return getEmployeeTaskList(user);
	}
	
	public HashMap getEmployeeTaskList(String userID) throws RemoteException
	{
		check();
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
		check();
		server.hand(projID, taskID, "", userID);
	}
	
	public void RejectTask(int projID, int taskID) throws RemoteException
	{
		RejectTask(projID, taskID, user);
	}
	
	public void RejectTask(int projID, int taskID, String userID) throws RemoteException
	{
		check();
		server.hand(projID, taskID, userID, "");
	}
	
	public boolean CompleteTask(int projID, int taskID, int[] or, int[] xor) throws RemoteException
	{
		check();
		return server.complete(user, projID, taskID, or, xor);
	}
	
	public void UpdateTask(int projID, int taskID, int[] and, int[] or, int[] xor) throws RemoteException
	{
		check();
		server.update(projID, taskID, and, or, xor);
	}
	
	public ExtendedTask getEmployeeTaskInfo(int projID, int taskID) throws RemoteException
	{
		check();
		return server.info(projID, taskID);
	}
	
	public void StartProject(String name, int wfId) throws RemoteException
	{
		check();
		server.startProject(name, wfId);
	}
	
	public void StopProject(int projID) throws RemoteException
	{
		check();
		server.stopProject(projID);
	}
}

// Stand-in for the ESS workflow server's client API, which can't be had here.
package com.ess.workflow.manager;

import com.ess.workflow.baseobjects.ExtendedTask;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Vector;

public interface EmployeeUI extends Remote
{
	// task lists: task ID (Integer) -> Task
	public HashMap getEmployeeTaskList() throws RemoteException;

	public HashMap getEmployeeTaskList(String userID) throws RemoteException;

	public HashMap getDepartmentTaskList() throws RemoteException;

	public void AssignTask(int projID, int taskID) throws RemoteException;

	public void AssignTask(int projID, int taskID, String userID) throws RemoteException;

	public void RejectTask(int projID, int taskID) throws RemoteException;

	public void RejectTask(int projID, int taskID, String userID) throws RemoteException;

	public boolean CompleteTask(int projID, int taskID, int[] or, int[] xor) throws RemoteException;

	public void UpdateTask(int projID, int taskID, int[] and, int[] or, int[] xor) throws RemoteException;

	public ExtendedTask getEmployeeTaskInfo(int projID, int taskID) throws RemoteException;

	// Vector of Employee
	public Vector getAllEmployeesInDepartment() throws RemoteException;

	// Vector of the subdepartments' names
	public Vector getAllSubdepartmentsOfDepartment() throws RemoteException;

	// workflow ID (Integer) -> name
	public HashMap getWFList() throws RemoteException;

	public void StartProject(String name, int wfId) throws RemoteException;

	public void StopProject(int projID) throws RemoteException;

	public boolean isExternal() throws RemoteException;
}

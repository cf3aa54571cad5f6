/*
 * Wraps a remote EmployeeUI handle, stored by setIt, in calls that list, sort and act on workflow
 * tasks for a user or a department. Most methods first call reget, then make one remote call and
 * reshape any returned HashMap into Vectors. Sorted loads hand the fetched map to
 * SimpleManipulation.getSortedBy, which orders it through a TreeSet and reverses the order when
 * turnoff is true. setIt must run before anything else because the field starts null. Remote
 * failures go back to the caller, except in updateTask.
 */
package midezo;

import calc.AbstractComparator;
import calc.SimpleManipulation;

import com.ess.security.rmi.ServerProxyRemote;
import com.ess.workflow.baseobjects.ExtendedTask;
import com.ess.workflow.manager.EmployeeUI;

import java.io.Serializable;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Vector;

public class LoadUserProfile implements Serializable
{
	/**
	 * Remote handle shared by every method. Until setIt is called, every remote-calling method
	 * fails with NullPointerException.
	 */
	EmployeeUI empui = null;
	
	public LoadUserProfile()
	{
		
	}
	
	/**
	 * Returns the map's values in HashMap key-set order, which is unspecified. A null or empty map
	 * yields null, not an empty Vector.
	 */
	public Vector loadEmployeeTasks(String userID) throws RemoteException
	{
		Vector tasks=null;
		
		try
		{
			reget();
			HashMap hm = getIt().getEmployeeTaskList(userID);
			if (hm == null || hm.isEmpty())
				return null;
			
			Object[] hmk = hm.keySet().toArray();
		
			for (int i=0; i < hmk.length; i++)
			{
				if (tasks == null)
					tasks = new Vector();
					
				tasks.add(hm.get(hmk[i]));
			}
			return tasks;
		
		}catch(NoSuchObjectException nsoexc)
		{
			// NoSuchObjectException is a RemoteException, so both handlers pass the same exception
			// on unchanged.
			throw nsoexc;
		}catch(RemoteException rexc)
		{
			throw rexc;
		}
	}
	
	/**
	 * Same as the user-ID overload, but asks the server for the task list without a user argument.
	 */
	public Vector loadEmployeeTasks() throws RemoteException
	{	
		Vector tasks=null;
		
		try
		{
			reget();
			HashMap hm = getIt().getEmployeeTaskList();
			if (hm == null || hm.isEmpty())
				return null;
			
			Object[] hmk = hm.keySet().toArray();
		
			for (int i=0; i < hmk.length; i++)
			{
				if (tasks == null)
					tasks = new Vector();
					
				tasks.add(hm.get(hmk[i]));
			}
			return tasks;
		
		}catch(NoSuchObjectException nsoexc)
		{
			throw nsoexc;
		}catch(RemoteException rexc)
		{
			throw rexc;
		}
	}
	
	public Vector loadEmployeeTasks(String userID,AbstractComparator comparator,boolean turnoff) throws RemoteException
	{
		try
		{
			reget();
			HashMap hm = getIt().getEmployeeTaskList(userID);
			if (hm == null || hm.isEmpty())
				return null;
			
			// A null comparator falls back to the unsorted overload, which calls reget and fetches
			// the list a second time. Otherwise the map already fetched is sorted, and reversed
			// when turnoff is true.
			if (comparator == null)
				return loadEmployeeTasks(userID);
			else
				return SimpleManipulation.getSortedBy(hm,comparator,turnoff);
		
		}catch(NoSuchObjectException nsoexc)
		{
			throw nsoexc;
		}catch(RemoteException rexc)
		{
			throw rexc;
		}
	}
	
	/**
	 * Same flow as the user-ID version, over the list fetched without a user argument.
	 */
	public Vector loadEmployeeTasks(AbstractComparator comparator,boolean turnoff) throws RemoteException
	{	
		try
		{
			reget();
			HashMap hm = getIt().getEmployeeTaskList();
			if (hm == null || hm.isEmpty())
				return null;
			
			if (comparator == null)
				return loadEmployeeTasks();
			else
				return SimpleManipulation.getSortedBy(hm,comparator,turnoff);
		
		}catch(NoSuchObjectException nsoexc)
		{
			throw nsoexc;
		}catch(RemoteException rexc)
		{
			throw rexc;
		}
	}
	
	/**
	 * Department-wide counterpart of loadEmployeeTasks: null for a null or empty map, otherwise
	 * the map's values.
	 */
	public Vector loadDepartmentTasks() throws RemoteException
	{
		Vector tasks=null;
		
		try
		{
			reget();
			HashMap hm = getIt().getDepartmentTaskList();
			if (hm == null || hm.isEmpty())
				return null;
			
			Object[] hmk = hm.keySet().toArray();
		
			for (int i=0; i < hmk.length; i++)
			{
				if (tasks == null)
					tasks = new Vector();
					
				tasks.add(hm.get(hmk[i]));
			}
			return tasks;
		
		}catch(NoSuchObjectException nsoexc)
		{
			throw nsoexc;
		}catch(RemoteException rexc)
		{
			throw rexc;
		}
	}
	
	public Vector loadDepartmentTasks(AbstractComparator comparator,boolean turnoff) throws RemoteException
	{
		try
		{
			reget();
			HashMap hm = getIt().getDepartmentTaskList();
			if (hm == null || hm.isEmpty())
				return null;
			
			if (comparator == null)
				return loadDepartmentTasks();
			else
				return SimpleManipulation.getSortedBy(hm,comparator,turnoff);
		
		}catch(NoSuchObjectException nsoexc)
		{
			throw nsoexc;
		}catch(RemoteException rexc)
		{
			throw rexc;
		}
	}

	public void acceptTask(String userID, int taskID, int projID) throws RemoteException
	{
		// A null user ID is rejected before any remote call, whereas refuseTask returns silently
		// in the same case.
		if (userID == null)
			throw new NullPointerException();
			
		try
		{
			reget();
			// The project ID goes first in the remote call, the reverse of this method's parameter
			// order.
			getIt().AssignTask(projID,taskID,userID);
		}catch(NoSuchObjectException nsoexc)
		{
			throw nsoexc;
		}catch(RemoteException rexc)
		{
			throw rexc;
		}
	}
	
	public void acceptTask(int taskID, int projID) throws RemoteException
	{
		try
		{
			reget();
			getIt().AssignTask(projID,taskID);
		}catch(NoSuchObjectException nsoexc)
		{
			throw nsoexc;
		}catch(RemoteException rexc)
		{
			throw rexc;
		}
	}
	
	public void refuseTask(String userID, int taskID, int projID) throws RemoteException
	{
		// With a null user ID, nothing is sent and no error is raised.
		if (userID == null)
			return;
			
		try
		{
			reget();
			getIt().RejectTask(projID,taskID,userID);
		}catch(NoSuchObjectException nsoexc)
		{
			throw nsoexc;
		}catch(RemoteException rexc)
		{
			throw rexc;
		}
		
	}
	
	public void refuseTask(int taskID, int projID) throws RemoteException
	{
		try
		{
			reget();
			getIt().RejectTask(projID,taskID);
		}catch(NoSuchObjectException nsoexc)
		{
			throw nsoexc;
		}catch(RemoteException rexc)
		{
			throw rexc;
		}
	}
	
	public boolean completedTask(int projID, int taskID, int[] selectedOR, int[] selectedXOR) throws RemoteException
	{
		try
		{
		    reget();
			// Returns the server's boolean unchanged.
			return getIt().CompleteTask(projID, taskID, selectedOR, selectedXOR);
		}catch(NoSuchObjectException nsoexc)
		{
			throw nsoexc;
		}catch(RemoteException rexc)
		{
			throw rexc;
		}
	}
	
	public boolean updateTask(int projID, int taskID, int[] selectedORLinks, int[] selectedXORLinks, int[] selectedAndLinks) throws RemoteException
	{
		try
		{
			reget();
			// Forwards the AND links first, then OR, then XOR, which differs from this method's
			// parameter order.
			getIt().UpdateTask(projID,taskID,selectedAndLinks,selectedORLinks, selectedXORLinks);
			return true;
		}catch(NoSuchObjectException nsoexc)
		{
			// NoSuchObjectException is caught before its superclass, so it still propagates while
			// any other RemoteException becomes false. Swapping the two handlers would not
			// compile.
			throw nsoexc;
		}catch(RemoteException rexc)
		{
			return false;
		}
	}
	
	public ExtendedTask loadExtendedTask( int taskID, int projID ) throws RemoteException
	{
		try
		{
			reget();
			// Project ID first, then task ID, the reverse of this method's parameters.
			return getIt().getEmployeeTaskInfo( projID, taskID );
		}
		catch(NoSuchObjectException nsoexc)
		{
			throw nsoexc;
		}
		catch(RemoteException rexc)
		{
			throw rexc;
		}
	}
	
	/**
	 * Turns each OR-link entry into a Vector holding the key followed by the elements of its
	 * Vector value; key "A" mapped to [x, y] becomes ["A", x, y]. reget runs before the null
	 * check, so a null extT still makes a remote call. A null task or null link map yields null.
	 */
	public Vector loadORLinksForTask(ExtendedTask extT) throws RemoteException
	{
		try
		{
			reget();
			if (extT == null)
				return null;
				
			Vector orLinks = new Vector();
			HashMap orL = extT.getOrLinks();
			if (orL == null)
				return null;
				
			Object[] keys = orL.keySet().toArray();
			
			for (int i=0; i < keys.length; i++)
			{
				Vector linkItem = new Vector();
				Object name = keys[i];
				Vector ls = (Vector)orL.get(name);
				linkItem.add(0,name);
				for (int j=0; j < ls.size(); j++)
				{
					linkItem.add(ls.get(j));
				}
				orLinks.add(linkItem);
			}
			return orLinks;
			
		}catch(NoSuchObjectException nsoexc)
		{
			throw nsoexc;
		}
	}
	
	/**
	 * Same layout as loadORLinksForTask, built from the XOR link map.
	 */
	public Vector loadXORLinksForTask(ExtendedTask extT) throws RemoteException
	{
		try
		{
			reget();
			if (extT == null)
				return null;
				
			Vector xorLinks = new Vector();
			HashMap xorL = extT.getXorLinks();
			if (xorL == null)
				return null;
				
			Object[] keys = xorL.keySet().toArray();
			
			for (int i=0; i < keys.length; i++)
			{
				Vector linkItem = new Vector();
				Object name = keys[i];
				Vector ls = (Vector)xorL.get(name);
				linkItem.add(0,name);
				for (int j=0; j < ls.size(); j++)
				{
					linkItem.add(ls.get(j));
				}
				xorLinks.add(linkItem);
			}
			return xorLinks;
			
		}catch(NoSuchObjectException nsoexc)
		{
			throw nsoexc;
		}
	}
	
	/**
	 * Same layout again, built from the AND link map.
	 */
	public Vector loadANDLinksForTask(ExtendedTask extT) throws RemoteException
	{
		try
		{
			reget();
			if (extT == null)
				return null;
				
			Vector andLinks = new Vector();
			HashMap andL = extT.getAndLinks();
			if (andL == null)
				return null;
				
			Object[] keys = andL.keySet().toArray();
			
			for (int i=0; i < keys.length; i++)
			{
				Vector linkItem = new Vector();
				Object name = keys[i];
				Vector ls = (Vector)andL.get(name);
				linkItem.add(0,name);
				for (int j=0; j < ls.size(); j++)
				{
					linkItem.add(ls.get(j));
				}
				andLinks.add(linkItem);
			}
			return andLinks;
			
		}catch(NoSuchObjectException nsoexc)
		{
			throw nsoexc;
		}
	}
	
	public Vector getAllEmployeesInDepartment() throws RemoteException
	{
		try
		{
			reget();
			// Reads the field directly; getIt returns the same reference.
			return empui.getAllEmployeesInDepartment();
		}
		catch(NoSuchObjectException nsoexc)
		{
			throw nsoexc;
		}
		catch(RemoteException rexc)
		{
			throw rexc;
		}
	}
	
	public Vector getAllSubdepartmentsOfDepartment() throws RemoteException
	{
		try
		{
			reget();
			return getIt().getAllSubdepartmentsOfDepartment();
		}
		catch(NoSuchObjectException nsoexc)
		{
			throw nsoexc;
		}
		catch(RemoteException rexc)
		{
			throw rexc;
		}
	}
	
	public void setIt(EmployeeUI empui)
	{
		this.empui = empui;
	}
	
	public EmployeeUI getIt()
	{
		return empui;
	}
	
	/**
	 * Casts the stored handle to ServerProxyRemote, so a handle of another type throws
	 * ClassCastException. The argument 30*60*1000L evaluates to 1,800,000.
	 */
	public void reget() throws NullPointerException,RemoteException
	{
		try
		{
			((ServerProxyRemote)empui).reget(30*60*1000L);
			return;
		}catch(NoSuchObjectException nsoexc)
		{
			throw nsoexc;
		}catch(RemoteException rexc)
		{
			throw rexc;
		}
	}
	
	/**
	 * No reget precedes this call. Each map entry becomes a two-element Vector [key, value]. A
	 * null map gives null, but an empty map gives an empty Vector.
	 */
	public Vector getWFList() throws RemoteException 
	{
		try
		{
			HashMap list = empui.getWFList();
			if (list == null)
				return null;
				
			Vector wfList = new Vector();
			Object[] keys = list.keySet().toArray();
			for (int i=0; i < keys.length; i++)
			{
				Vector wfItem = new Vector();
				wfItem.add(keys[i]);
				wfItem.add(list.get(keys[i]));
				wfList.add(wfItem);
			}
			return wfList;
		}
		catch(NoSuchObjectException nsoexc)
		{
			throw nsoexc;
		}
		catch(RemoteException rexc)
		{
			throw rexc;
		}
	}
	
	/**
	 * Calls the server without a reget first.
	 */
	public void startProject(String projectName, int WFId) throws RemoteException
	{
		try
		{
			getIt().StartProject(projectName, WFId);
		}
		catch(NoSuchObjectException nsoexc)
		{
			throw nsoexc;
		}
		catch(RemoteException rexc)
		{
			throw rexc;
		}
	}
	
	public void stopProject(int prjID) throws RemoteException
	{
		try
		{
			reget();
			getIt().StopProject(prjID);
		}
		catch(NoSuchObjectException nsoexc)
		{
			throw nsoexc;
		}
		catch(RemoteException rexc)
		{
			throw rexc;
		}
	}
}

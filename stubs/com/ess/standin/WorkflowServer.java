// Stand-in for the ESS workflow server, which can't be had here: it serves the company, employees and
// workflows of a data file (stubs/workflow-server.properties) as LoginServer "EmpLogin" in an RMI registry
// on localhost:1099, and keeps its projects and tasks in memory.
package com.ess.standin;

import com.ess.security.rmi.LoginServer;
import com.ess.security.rmi.ServerProxyRemote;
import com.ess.workflow.baseobjects.ExtendedTask;
import com.ess.workflow.baseobjects.Link;
import com.ess.workflow.baseobjects.Task;

import java.io.FileInputStream;
import java.io.IOException;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import javax.security.auth.login.LoginException;

public class WorkflowServer extends UnicastRemoteObject implements LoginServer
{
	private static Registry registry = null;
	private static WorkflowServer running = null;
	
	Properties data = new Properties();
	private HashMap tasks = new HashMap();     // open tasks: task ID -> Task
	private HashMap holders = new HashMap();   // task ID -> login name of its holder, "" in the department's pool
	private HashMap activated = new HashMap(); // task ID -> Vector of the IDs of its activated links
	private HashMap projects = new HashMap();  // project ID -> workflow ID
	private HashMap sessions = new HashMap();  // login name -> Vector of Session
	private int lastID = 0;
	
	public WorkflowServer(String dataFile) throws IOException
	{
		FileInputStream in = new FileInputStream(dataFile);
		try
		{
			data.load(in);
		}finally
		{
			in.close();
		}
	}
	
	// Binds a new server with the file's data as EmpLogin, in this JVM's registry on port 1099
	public static WorkflowServer start(String dataFile) throws IOException
	{
		System.setProperty("java.rmi.server.hostname", "localhost");
		if (registry == null)
			registry = LocateRegistry.createRegistry(1099);
		running = new WorkflowServer(dataFile);
		registry.rebind("EmpLogin", running);
		return running;
	}
	
	public static void main(String[] args) throws Exception
	{
		start(args[0]);
		System.out.println("Stand-in workflow server: EmpLogin at rmi://localhost:1099, stop it with Ctrl-C");
		Thread.currentThread().join();
	}
	
	public synchronized ServerProxyRemote login(String user, char[] password, long timeout) throws RemoteException, LoginException
	{
		String pass = data.getProperty("employee." + user + ".password");
		if (pass == null || !pass.equals(new String(password)))
			throw new LoginException("Wrong user name or password");
		
		Session s = new Session(this, user, timeout);
		if (sessions.get(user) == null)
			sessions.put(user, new Vector());
		((Vector)sessions.get(user)).add(s);
		return s;
	}
	
	public synchronized void logout(String user) throws RemoteException, LoginException
	{
		Vector s = (Vector)sessions.remove(user);
		if (s == null)
			throw new LoginException(user + " is not logged in");
		for (int i=0; i < s.size(); i++)
		{
			try
			{
				UnicastRemoteObject.unexportObject((Session)s.get(i), true);
			}catch(NoSuchObjectException leaseRanOut)
			{}
		}
	}
	
	// the comma separated list under key
	Vector list(String key)
	{
		return new Vector(Arrays.asList(data.getProperty(key, "").split(",")));
	}
	
	// the open tasks held by holder ("": the department's pool)
	synchronized HashMap heldBy(String holder)
	{
		HashMap held = new HashMap();
		Object[] ids = tasks.keySet().toArray();
		for (int i=0; i < ids.length; i++)
		{
			if (holder.equals(holders.get(ids[i])))
				held.put(ids[i], tasks.get(ids[i]));
		}
		return held;
	}
	
	// hands an open task held by from ("": the pool) to to
	synchronized void hand(int projID, int taskID, String from, String to) throws RemoteException
	{
		open(projID, taskID);
		if (!from.equals(holders.get(taskID)))
			throw new RemoteException("Task " + taskID + " is not held by '" + from + "'");
		holders.put(taskID, to);
	}
	
	synchronized ExtendedTask info(int projID, int taskID) throws RemoteException
	{
		Task task = open(projID, taskID);
		HashMap and = new HashMap(), or = new HashMap(), xor = new HashMap();
		String[] step = step(projID, task.getName());
		for (int k=1; k < step.length; k++)
		{
			String[] link = step[k].split(":"); // kind, group, the step it leads to
			HashMap kind = link[0].equals("AND") ? and : (link[0].equals("OR") ? or : xor);
			if (kind.get(link[1]) == null)
				kind.put(link[1], new Vector());
			((Vector)kind.get(link[1])).add(new Link(k, link[2], ((Vector)activated.get(taskID)).contains(k)));
		}
		return new ExtendedTask(task, and, or, xor);
	}
	
	synchronized void update(int projID, int taskID, int[] and, int[] or, int[] xor) throws RemoteException
	{
		open(projID, taskID);
		Vector a = new Vector();
		add(a, and);
		add(a, or);
		add(a, xor);
		activated.put(taskID, a);
	}
	
	synchronized boolean complete(String user, int projID, int taskID, int[] or, int[] xor) throws RemoteException
	{
		Task task = open(projID, taskID);
		if (!user.equals(holders.get(taskID)))
			return false;
		
		Vector follow = (Vector)activated.remove(taskID);
		add(follow, or);
		add(follow, xor);
		tasks.remove(taskID);
		holders.remove(taskID);
		String[] step = step(projID, task.getName());
		for (int k=1; k < step.length; k++)
		{
			if (step[k].startsWith("AND:") || follow.contains(k))
				newTask(projID, task.getProjectName(), step[k].split(":")[2]);
		}
		return true;
	}
	
	synchronized void startProject(String name, int wfId) throws RemoteException
	{
		String steps = data.getProperty("workflow." + wfId + ".steps");
		if (steps == null)
			throw new RemoteException("No workflow " + wfId);
		int projID = ++lastID;
		projects.put(projID, wfId);
		newTask(projID, name, steps.split(",")[0]);
	}
	
	synchronized void stopProject(int projID)
	{
		Object[] ids = tasks.keySet().toArray();
		for (int i=0; i < ids.length; i++)
		{
			if (((Task)tasks.get(ids[i])).getProjectID() == projID)
			{
				tasks.remove(ids[i]);
				holders.remove(ids[i]);
				activated.remove(ids[i]);
			}
		}
		projects.remove(projID);
	}
	
	private Task open(int projID, int taskID) throws RemoteException
	{
		Task task = (Task)tasks.get(taskID);
		if (task == null || task.getProjectID() != projID)
			throw new RemoteException("No open task " + projID + ":" + taskID);
		return task;
	}
	
	// the step of the project's workflow: its days, then its links KIND:group:step
	private String[] step(int projID, String stepName)
	{
		return data.getProperty("workflow." + projects.get(projID) + "." + stepName).split(",");
	}
	
	private void newTask(int projID, String projectName, String stepName)
	{
		int id = ++lastID;
		Date start = new Date();
		Date end = new Date(start.getTime() + Integer.parseInt(step(projID, stepName)[0]) * 24L * 3600 * 1000);
		tasks.put(id, new Task(id, projID, stepName, projectName, start, end));
		holders.put(id, "");
		activated.put(id, new Vector());
	}
	
	private static void add(Vector v, int[] ids)
	{
		for (int i=0; ids != null && i < ids.length; i++)
			v.add(ids[i]);
	}
}

// The library's start: one employee's session through midezo.UserProfileManager, as a page layer holds it.
// Run while the stand-in workflow server runs (see README): java -cp target/classes example/Example.java USER PASSWORD
import com.ess.workflow.baseobjects.Task;

import java.util.Vector;

import midezo.UserProfileManager;

public class Example
{
	public static void main(String[] args) throws Exception
	{
		UserProfileManager upm = new UserProfileManager();
		if (!upm.checkUser(args[0], args[1]))
		{
			System.out.println("Login refused");
			return;
		}
		System.out.println(upm.getCompanyName() + ": " + upm.getNameOfEmployee());
		
		Vector wf = (Vector)upm.getWFList().get(0);
		upm.startProject(wf.get(0).toString(), "Example " + wf.get(1));
		upm.getDepartmentTasksList();
		upm.acceptTasks(upm.getDepartmentVisibleTask());
		
		upm.setNameSorted();
		print("Own tasks by name:", upm.getEmployeerTasksList());
		Vector done = new Vector(upm.getPrivateVisibleTask().subList(0, 1));
		upm.completedTasks(done);
		print("After completing " + done.get(0) + ":", upm.getEmployeerTasksList());
		upm.logout();
	}
	
	static void print(String title, Vector tasks)
	{
		System.out.println(title);
		for (int i=0; tasks != null && i < tasks.size(); i++)
		{
			Task t = (Task)tasks.get(i);
			System.out.println("  " + t.getProjectID() + ":" + t.getID() + " " + t.getName() + " (" + t.getProjectName() + ")");
		}
	}
}

/*
 * Sorts Task objects by project name, ignoring case. Two tasks count as equal only when both their
 * task IDs and project IDs match, so a sorted set keeps every other task from the same project.
 */
package calc;

import com.ess.workflow.baseobjects.Task;

import java.io.Serializable;

public class ProjectNameComparator extends AbstractComparator implements Serializable 
{
		
		public int compare(Object firstTask,Object secondTask)
		{
			if (!(firstTask instanceof Task) || !(secondTask instanceof Task))
				return -1;
				
			int i=1; // different objects for sure!!!
			
			if ((String.valueOf(((Task)firstTask).getID())).equals(String.valueOf(((Task)secondTask).getID())) && (String.valueOf(((Task)firstTask).getProjectID())).equals(String.valueOf(((Task)secondTask).getProjectID()))) // same objects
				i=0;
			else
				i=1;
							
			// With the same project name but different IDs, 0|1 gives 1; a negative or positive
			// comparison keeps its sign after the OR.
			return (((Task)firstTask).getProjectName()).toLowerCase().compareTo(((Task)secondTask).getProjectName().toLowerCase())|i;
		}
		
		public boolean equals(Object firstTask,Object secondTask)
		{
			if (!(firstTask instanceof Task) || !(secondTask instanceof Task))
				return false;
			
			// Equal project names, matched case-sensitively, fall through to an ID check;
			// different names give false.
			if (((Task)firstTask).getProjectName().equals(((Task)secondTask).getProjectName())) // same projects
				return (((Task)firstTask).getID() == ((Task)secondTask).getID()); 
			else // different projects
				return ((Task)firstTask).getProjectName().equals(((Task)secondTask).getProjectName());
		}

}

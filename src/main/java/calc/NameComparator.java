/*
 * Sorts Task objects by name, ignoring case. Two tasks count as equal only when both the task ID
 * and the project ID match, so a set keeps every same-named task.
 */
package calc;

import com.ess.workflow.baseobjects.Task;

import java.io.Serializable;

public class NameComparator extends AbstractComparator implements Serializable 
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
							
			// OR with 1 turns a name tie between different tasks into 1 and leaves the sign of any
			// other result unchanged.
			return (((Task)firstTask).getName()).toLowerCase().compareTo(((Task)secondTask).getName().toLowerCase())|i;
		}
		
		public boolean equals(Object firstTask,Object secondTask)
		{
			if (!(firstTask instanceof Task) || !(secondTask instanceof Task))
				return false;
			
			// Unlike compare, names are matched case-sensitively and project IDs are not checked.
			return ((((Task)firstTask).getName().equals(((Task)secondTask).getName())) && (((Task)firstTask).getID() == ((Task)secondTask).getID()));
		}

}

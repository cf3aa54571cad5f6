/*
 * Sorts Task objects by start date for sorted collections such as the TreeSet in
 * SimpleManipulation. Tasks with the same start date are kept apart whenever their IDs differ.
 */
package calc;

import com.ess.workflow.baseobjects.Task;

import java.io.Serializable;

public class StartDateComparator extends AbstractComparator implements Serializable 
{
		
		public int compare(Object firstTask,Object secondTask)
		{
			// Any non-Task argument makes the result -1, in either argument order.
			if (!(firstTask instanceof Task) || !(secondTask instanceof Task))
				return -1;
				
			int i=1; // different objects for sure!!!
			
			if ((String.valueOf(((Task)firstTask).getID())).equals(String.valueOf(((Task)secondTask).getID()))) // same objects
				i=0;
			else
				i=1;
							
			// Date.compareTo gives -1, 0 or 1, and OR with 1 maps these to -1, 1 and 1 unless the
			// IDs match, so equal start dates never merge different tasks.
			return (((Task)firstTask).getStartDate()).compareTo(((Task)secondTask).getStartDate())|i;
		}
		
		public boolean equals(Object firstTask,Object secondTask)
		{
			if (!(firstTask instanceof Task) || !(secondTask instanceof Task))
				return false;
			
			// Different start dates give false; equal ones defer to the ID test.
			if (((Task)firstTask).getStartDate().equals(((Task)secondTask).getStartDate())) // same dates
				return ((((Task)firstTask).getStartDate().equals(((Task)secondTask).getStartDate())) && (((Task)firstTask).getID() == ((Task)secondTask).getID())); 
			else // different dates
				return ((Task)firstTask).getStartDate().equals(((Task)secondTask).getStartDate());
		}

}

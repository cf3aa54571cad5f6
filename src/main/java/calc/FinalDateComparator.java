/*
 * Sorts Task objects by final date for sorted collections such as the TreeSet in
 * SimpleManipulation, and never reports two tasks with different IDs as equal.
 */
package calc;

import com.ess.workflow.baseobjects.Task;

import java.io.Serializable;

public class FinalDateComparator extends AbstractComparator implements Serializable 
{
				
		public int compare(Object firstTask,Object secondTask)
		{
			if (!(firstTask instanceof Task) || !(secondTask instanceof Task))
				return -1;
				
			int i=1; // different objects for sure!!!
			
			if ((String.valueOf(((Task)firstTask).getID())).equals(String.valueOf(((Task)secondTask).getID()))) // same objects
				i=0;
			else
				i=1;
			
			// OR with 1 keeps the sign of a nonzero result but turns 0 into 1. Equal dates with
			// IDs 5 and 7 give 1, so both tasks stay in a set; only equal dates and equal IDs give
			// 0.
			return (((Task)firstTask).getFinalDate()).compareTo(((Task)secondTask).getFinalDate())|i;
		}
		
		/**
		 * True only when both the final dates and the IDs match.
		 */
		public boolean equals(Object firstTask,Object secondTask)
		{
			if (!(firstTask instanceof Task) || !(secondTask instanceof Task))
				return false;
			
			if (((Task)firstTask).getFinalDate().equals(((Task)secondTask).getFinalDate())) // same dates
				return ((((Task)firstTask).getFinalDate().equals(((Task)secondTask).getFinalDate())) && (((Task)firstTask).getID() == ((Task)secondTask).getID())); 
			else // different dates
				return ((Task)firstTask).getFinalDate().equals(((Task)secondTask).getFinalDate());
		}

}

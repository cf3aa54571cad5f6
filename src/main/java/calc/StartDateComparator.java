package calc;

import com.ess.workflow.baseobjects.Task;

import java.io.Serializable;

public class StartDateComparator extends AbstractComparator implements Serializable 
{
		
		public int compare(Object firstStr,Object secondStr)
		{
			if (!(firstStr instanceof Task) || !(secondStr instanceof Task))
				return -1;
				
			int i=1; // different objects for sure!!!
			
			if ((String.valueOf(((Task)firstStr).getID())).equals(String.valueOf(((Task)secondStr).getID()))) // same objects
				i=0;
			else
				i=1;
							
			return (((Task)firstStr).getStartDate()).compareTo(((Task)secondStr).getStartDate())|i;
		}
		
		public boolean equals(Object firstStr,Object secondStr)
		{
			if (!(firstStr instanceof Task) || !(secondStr instanceof Task))
				return false;
			
			if (((Task)firstStr).getStartDate().equals(((Task)secondStr).getStartDate())) // same dates
				return ((((Task)firstStr).getStartDate().equals(((Task)secondStr).getStartDate())) && (((Task)firstStr).getID() == ((Task)secondStr).getID())); 
			else // different dates
				return ((Task)firstStr).getStartDate().equals(((Task)secondStr).getStartDate());
		}

}

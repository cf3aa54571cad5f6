package calc;

import com.ess.workflow.baseobjects.Task;

import java.io.Serializable;

public class NameComparator extends AbstractComparator implements Serializable 
{
		
		public int compare(Object firstStr,Object secondStr)
		{
			if (!(firstStr instanceof Task) || !(secondStr instanceof Task))
				return -1;
				
			int i=1; // different objects for sure!!!
			
			if ((String.valueOf(((Task)firstStr).getID())).equals(String.valueOf(((Task)secondStr).getID())) && (String.valueOf(((Task)firstStr).getProjectID())).equals(String.valueOf(((Task)secondStr).getProjectID()))) // same objects
				i=0;
			else
				i=1;
							
			return (((Task)firstStr).getName()).toLowerCase().compareTo(((Task)secondStr).getName().toLowerCase())|i;
		}
		
		public boolean equals(Object firstStr,Object secondStr)
		{
			if (!(firstStr instanceof Task) || !(secondStr instanceof Task))
				return false;
			
			return ((((Task)firstStr).getName().equals(((Task)secondStr).getName())) && (((Task)firstStr).getID() == ((Task)secondStr).getID()));
		}

}

package calc;

import com.ess.workflow.baseobjects.Task;

import java.io.Serializable;

public class ProjectNameComparator extends AbstractComparator implements Serializable 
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
							
			return (((Task)firstStr).getProjectName()).toLowerCase().compareTo(((Task)secondStr).getProjectName().toLowerCase())|i;
		}
		
		public boolean equals(Object firstStr,Object secondStr)
		{
			if (!(firstStr instanceof Task) || !(secondStr instanceof Task))
				return false;
			
			if (((Task)firstStr).getProjectName().equals(((Task)secondStr).getProjectName())) // same projects
				return (((Task)firstStr).getID() == ((Task)secondStr).getID()); 
			else // different projects
				return ((Task)firstStr).getProjectName().equals(((Task)secondStr).getProjectName());
		}

}

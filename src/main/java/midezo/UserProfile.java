package midezo;

import com.ess.workflow.baseobjects.Task;

import java.io.Serializable;
import java.util.Vector;

/**
 * Serializing also writes both Vectors, so their elements must be serializable.
 */
public class UserProfile
	implements Serializable
{
  // hold the tasks list
  private Vector privateEmployeeTaskList;  // hold the task list
  
  private Vector departmentEmployeeTaskList;

  public UserProfile()
  {
  }
  
  /**
   * Set the department employee task list
   * @param tasks the department employee tasks
   */
  public void setDepartmentEmployeeTaskList(Vector tasks)
  {
    this.departmentEmployeeTaskList = tasks;
  }
  
  /**
   * Get the department employee task list
   * @return the department employee tasks
   */
  public Vector getDepartmentEmployeeTaskList()
  {
    return this.departmentEmployeeTaskList;
  }
  
  /**
   * Null when the list is unset or index is past the end; a negative index still reaches
   * Vector.get and throws.
   */
  public Task getDepartmentEmployeeTask( int index)
  {
    if ((getDepartmentEmployeeTaskList() == null) || 
                   (index >= getDepartmentEmployeeTaskList().size()))
    {
       return null;
    }
    else
    {
       return (Task)getDepartmentEmployeeTaskList().get( index);
    }
  }
  
  /**
   * Clears the Vector in place, so callers holding the list passed to the setter see it emptied
   * too.
   */
  public void cleanDepartmentTasksList()
  {
    if (getDepartmentEmployeeTaskList() != null)
    {
      getDepartmentEmployeeTaskList().removeAllElements();
    }
  }
  
  /**
   * Set the private employee task list
   * @param tasks the private employee tasks
   */
  public void setPrivateEmployeeTaskList(Vector tasks)
  {
    this.privateEmployeeTaskList = tasks;
  }
  
  /**
   * Get the private employee task list
   * @return the private employee tasks
   */
  public Vector getPrivateEmployeeTaskList()
  {
    return this.privateEmployeeTaskList;
  }
  
  /**
   * Same bounds rule as getDepartmentEmployeeTask.
   */
  public Task getPrivateEmployeeTask( int index)
  {
    if ((getPrivateEmployeeTaskList() == null) || 
                   (index >= getPrivateEmployeeTaskList().size()))
    {
       return null;
    }
    else
    {
       return (Task)getPrivateEmployeeTaskList().get( index);
    }
  }
  
  public void cleanPrivateEmployeeeTaskList()
  {
    if (getPrivateEmployeeTaskList() != null)
    {
      getPrivateEmployeeTaskList().removeAllElements();
    }
  }
}

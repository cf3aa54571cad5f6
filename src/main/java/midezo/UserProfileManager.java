package midezo;

import calc.AbstractComparator;
import calc.FinalDateComparator;
import calc.NameComparator;
import calc.ProjectNameComparator;
import calc.StartDateComparator;

import com.ess.organization.structure.Employee;
import com.ess.security.BasePermission;
import com.ess.security.rmi.LoginServer;
import com.ess.security.rmi.ServerProxyRemote;
import com.ess.workflow.baseobjects.ExtendedTask;
import com.ess.workflow.baseobjects.Link;
import com.ess.workflow.baseobjects.Task;
import com.ess.workflow.manager.BaseUI;
import com.ess.workflow.manager.EmployeeUI;

import java.io.InputStream;
import java.io.Serializable;
import java.net.URLDecoder;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.ServiceUnavailableException;
import javax.security.auth.login.LoginException;

/**
 * Per-session holder of login state, sort settings and cached task data for one employee. It is
 * Serializable, but the resource bundle is transient, so getRb rebuilds it after deserialization.
 */
public class UserProfileManager implements Serializable
{

    private boolean session = false, turnoffP = false, turnoffD = false; 
    private boolean startSorted = false, projectNameSorted = false, nameSorted = false, finalSorted= false;
    private boolean sortP =false, sortD = false;

    private String nameOfEmployee = null, companyName = null;
    private String downImageSRC = "Down16.gif";
    private String upImageSRC ="Up16.gif";
    private String userName = null;
    
    private EmployeeUI empui = null;
    private UserProfile userProfile = null;
    private LoadUserProfile loadUserProfile =  new LoadUserProfile();
    private transient ResourceBundle rb = null;
    private Locale locale = null;

    private ExtendedTask extendedTask= null;

    /**
     * -1 means no client window size has been set yet.
     */
    private int clientWindowWidth = -1, clientWindowHeight = -1;

    private Vector currentDepartmentTasksList = null, privateVisibleTask = null, departmentVisibleTask = null;

   public UserProfileManager()
   {
      super();
   }

    public void setLoadUserProfile(LoadUserProfile loadUserProfile)
    {
        this.loadUserProfile = loadUserProfile;
    }

    public LoadUserProfile getLoadUserProfile()
    {
        return this.loadUserProfile;
    }

    public void setUserProfile(UserProfile userProfile)
    {
        this.userProfile = userProfile;
    }

    public UserProfile getUserProfile()
    {
        return this.userProfile;
    }


    public void createUserProfile() throws RemoteException
    {
      setUserProfile(new UserProfile());
      getUserProfile().setPrivateEmployeeTaskList(loadPrivateEmployeeSortedTasks());
      getUserProfile().setDepartmentEmployeeTaskList(loadDepartmentEmployeeSortedTasks());
    }

    /**
     * Both lists are cleared first. A list whose view permission is missing stays cleared. sortP
     * and sortD choose between the comparator-based load and the plain load.
     */
    public void refreshUserProfile() throws RemoteException
    {
        if(getUserProfile()==null)
          return;
        getUserProfile().cleanPrivateEmployeeeTaskList();
        getUserProfile().cleanDepartmentTasksList();


     if(isAllowedViewTasksList())
     {
        if(isSortP())
        {
           getUserProfile().setPrivateEmployeeTaskList(loadPrivateEmployeeSortedTasks());
        }else
           getUserProfile().setPrivateEmployeeTaskList(loadUserProfile.loadEmployeeTasks());
     }
     if(isAllowedViewDepartmentTasksList())
     {
         if(isSortD()){
            getUserProfile().setDepartmentEmployeeTaskList( loadDepartmentEmployeeSortedTasks());
          }else
            getUserProfile().setDepartmentEmployeeTaskList( loadUserProfile.loadDepartmentTasks());
     }

    }

    /**
     * There is no null check here, so a profile must already exist, for example through
     * createUserProfile.
     */
    public void refreshUserProfile(boolean privT, boolean deparT) throws RemoteException
    {
        if(privT)
        {
          getUserProfile().cleanPrivateEmployeeeTaskList();
         getUserProfile().setPrivateEmployeeTaskList(loadPrivateEmployeeSortedTasks());
        }
       if(deparT)
       {
          getUserProfile().cleanDepartmentTasksList();
          getUserProfile().setDepartmentEmployeeTaskList( loadDepartmentEmployeeSortedTasks());
       }
    }

    /**
     * Any exception, including RemoteException, is swallowed and yields null.
     */
    public Vector getEmployeerTasksList(String userID) throws RemoteException
    {
        try
        {

         return loadPrivateEmployeeSortedTasks();

        }catch(Exception ex)
        {}

        return null;
    }

    /**
     * This also records the "projID:taskID" keys of the returned tasks as the visible private
     * tasks.
     */
    public Vector getEmployeerTasksList() throws RemoteException
    {
       Vector prST = loadPrivateEmployeeSortedTasks();
       setPrivateVisibleTask(taskIDConcateningProjID(prST));
       return prST;

    }

    public Vector getDepartmentTasksList() throws RemoteException
    {
       Vector dpST = loadDepartmentEmployeeSortedTasks();
       setDepartmentVisibleTask(taskIDConcateningProjID(dpST));
       return dpST;
    }

    public void cleanUserProfile()
    {
        setSession(false);
        if(getEmpui()!= null)
         setEmpui(null);
        if(userProfile!=null)
         userProfile=null;
    }


    /**
     * Returns false only for a null vector. Null elements are skipped and the result is still
     * true.
     */
    public boolean acceptTasks(Vector tasks, String userID) throws RemoteException
    {
        if(tasks==null)
           return false;
        for(int i=0;i<tasks.size();i++)
        {
            Task t = (Task)tasks.get(i);
          if(t!=null)
          {
            loadUserProfile.acceptTask(userID, t.getID(), t.getProjectID());
          }
        }
        return true;
    }

    public boolean acceptTasks(Vector tasksID) throws RemoteException
    {
        if(tasksID==null)
           return false;
        for(int i=0;i<tasksID.size();i++)
        {
            String t = (String)tasksID.get(i);
          if(t!=null)
          {
           // Entries use the "projID:taskID" form built by taskIDConcateningProjID, for example
           // "12:5" for project 12, task 5. An entry is skipped if it is null, has no colon, or
           // has the colon first. A non-numeric part throws NumberFormatException and stops the
           // loop, and entries before it have already been accepted.
           int indexOf = t.indexOf(":");
           if(indexOf>0){
            String prID = t.substring(0, indexOf);
            String tID = t.substring(indexOf+1, t.length());
             // acceptTask takes the task ID before the project ID.
             loadUserProfile.acceptTask(Integer.parseInt(tID), Integer.parseInt(prID));
          }
        }
     }
        return true;
    }
 public boolean refuseTasks(Vector tasksID) throws RemoteException
    {
        if(tasksID==null)
           return false;
        for(int i=0;i<tasksID.size();i++)
        {
            String t = (String)tasksID.get(i);
          if(t!=null)
          {
           int indexOf = t.indexOf(":");
           if(indexOf>0){
            String prID = t.substring(0, indexOf);
            String tID = t.substring(indexOf+1, t.length());
             // refuseTask takes the task ID before the project ID.
             loadUserProfile.refuseTask(Integer.parseInt(tID), Integer.parseInt(prID));
          }
        }
     }
        return true;
    }
    public boolean refuseTasks(Vector tasks, String userID) throws RemoteException
    {
        if(tasks==null)
           return false;
        for(int i=0;i<tasks.size();i++)
        {
            Task t = (Task)tasks.get(i);
            if(t!=null)
            {
              loadUserProfile.refuseTask(userID, t.getID(), t.getProjectID());
            }
        }
        return true;
    }

    public boolean completedTasks(Vector tasks) throws RemoteException
    {
        if(tasks==null)
           return false;
        for(int i=0;i<tasks.size();i++)
        {
          String t = (String)tasks.get(i);
          if(t!=null)
          {
           int indexOf = t.indexOf(":");
           if(indexOf>0){
            String prID = t.substring(0, indexOf);
            String tID = t.substring(indexOf+1, t.length());
             // completedTask takes the project ID before the task ID, which is the reverse of
             // accept and refuse.
             loadUserProfile.completedTask(Integer.parseInt(prID), Integer.parseInt(tID), null,null);
          }
        }
     }
        return true;
    }


    /**
     * The vectors must hold Integer values. A null or empty vector is passed on as a null array.
     */
    public boolean completedTasks(int taskID, int projID, Vector selectedOR, Vector selectedXOR) throws RemoteException
    {
        if(getUserProfile() == null)
        return false;

        int[] or = null, xor = null;
        if(selectedOR!= null && selectedOR.size() > 0 )
        {
          Object[] sOR = selectedOR.toArray();
          or = new int[sOR.length];
          for(int i=0; i < sOR.length;i++)
            or[i] = ((Integer)sOR[i]).intValue();
        }
        if(selectedXOR!= null && selectedXOR.size() > 0 )
        {
          Object[] sXOR = selectedXOR.toArray();
          xor = new int[sXOR.length];
          for(int i=0; i < sXOR.length;i++)
            xor[i] = ((Integer)sXOR[i]).intValue();
        }

        loadUserProfile.completedTask( projID, taskID, or, xor);

        return true;

    }

    /**
     * The parameters arrive as XOR, OR, AND but are passed on as OR, XOR, AND. The task lists are
     * reloaded afterwards so they reflect the update.
     */
    public boolean updateTask(int taskID, int projID, Vector selectedXORLinks, Vector selectedORLinks, Vector selectedANDLinks) throws RemoteException
    {

        int[] or = null, xor = null, and = null;
        if(selectedORLinks!= null && selectedORLinks.size() > 0 )
        {
          Object[] sOR = selectedORLinks.toArray();
          or = new int[sOR.length];
          for(int i=0; i < sOR.length;i++)
            or[i] = ((Integer)sOR[i]).intValue();
        }
        if(selectedXORLinks!= null && selectedXORLinks.size() > 0 )
        {
          Object[] sXOR = selectedXORLinks.toArray();
          xor = new int[sXOR.length];
          for(int i=0; i < sXOR.length;i++)
            xor[i] = ((Integer)sXOR[i]).intValue();
        }
        if(selectedANDLinks!= null && selectedANDLinks.size() > 0 )
        {
          Object[] sAND = selectedANDLinks.toArray();
          and = new int[sAND.length];
          for(int i=0; i < sAND.length;i++)
            and[i] = ((Integer)sAND[i]).intValue();
        }


       loadUserProfile.updateTask(projID, taskID, or, xor, and);
       refreshUserProfile();
       return true;
    }

    /**
     * wfID is parsed before the null check. A non-numeric wfID or a null project name returns
     * silently, while remote failures propagate.
     */
    public void startProject(String wfID, String projectName) throws RemoteException
    {
       try{
        int id  = Integer.parseInt(wfID);
        if(projectName == null)
          return;
        loadUserProfile.startProject(projectName, id);
       }catch(RemoteException rexc)
        {
            throw rexc;
        }catch(NumberFormatException nfe)
        {}


    }

    public Vector getEmployeePrivateTasksList() throws RemoteException
    {
        return loadPrivateEmployeeSortedTasks();
    }
    public Vector getEmployeePrivateTasksList(String userID) throws RemoteException
    {
        return loadUserProfile.loadEmployeeTasks(userID);
    }

    /**
     * Compared with cleanUserProfile, this also drops the current extended task and resets the
     * sort and direction flags. sortP, sortD, locale, user name and the cached company and
     * employee names are kept.
     */
    public void cleanEverythink()
    {
        setSession(false);
        setEmpui(null);
        setUserProfile(null);
        setExtendedTask(null);
        startSorted=false; projectNameSorted=false; nameSorted=false; finalSorted=false;
        turnoffD= false; turnoffP=false;
    }


    /**
     * Each setXSorted method sets its own flag and clears the other three, so at most one sort
     * column is active.
     */
    public void setStartSorted()
    {
        startSorted= true;
        projectNameSorted=false; nameSorted=false; finalSorted=false;
    }
    public boolean isStartSorted()
    {
        return startSorted;
    }
    public void setProjectNameSorted()
    {
        projectNameSorted = true;
        nameSorted = false; startSorted=false; finalSorted=false;
    }
    public boolean isProjectNameSorted()
    {
        return projectNameSorted;
    }
    public void setNameSorted()
    {
       projectNameSorted=false;
       nameSorted=true;
       startSorted=false;
       finalSorted=false;
    }
    public boolean isNameSorted()
    {
        return nameSorted;
    }
    public void setFinalSorted()
    {
        projectNameSorted=false;
        nameSorted=false;
        startSorted=false;
        finalSorted=true;
    }
    public boolean isFinalSorted()
    {
        return finalSorted;
    }
    /**
     * This flips the direction each time it is called. The image getters show the up image when it
     * is true and the down image when it is false.
     */
    public void turnOffP()
    {
        turnoffP=(!turnoffP);
    }
    public boolean isTurnoffP()
    {
        return turnoffP;
    }
    public void turnOffD()
    {
       turnoffD = (!turnoffD);
    }
    public boolean isTurnoffD()
    {
        return turnoffD;
    }

    /**
     * If several sort flags were true, the last check would win: final date, then start date,
     * project name, name. With no flag set, a null comparator is passed on. Returns null without
     * the list-view permission.
     */
    public Vector loadPrivateEmployeeSortedTasks() throws RemoteException
    {
      if(isAllowedViewTasksList())
      {
         AbstractComparator comp = null;
         if(nameSorted==true)
         {
           comp = new NameComparator();
         }
         if(projectNameSorted==true)
         {
          comp =  new ProjectNameComparator();
         }
         if(startSorted==true)
         {
          comp =  new StartDateComparator();
         }
         if(finalSorted == true)
         {
           comp = new FinalDateComparator();
         }

      return loadUserProfile.loadEmployeeTasks(comp, isTurnoffP());
      }
      return null;
    }

    public Vector loadPrivateEmployeeTasks(String userID) throws RemoteException
    {
      if(isAllowedViewTasksList())
      {

        return loadUserProfile.loadEmployeeTasks(userID);
      }
      return null;
    }

    public Vector loadPrivateEmployeeSortedTasks( String userID) throws RemoteException
    {
      if(isAllowedViewTasksList())
      {
         AbstractComparator comp = null;
         if(nameSorted==true)
         {
           comp = new NameComparator();
         }
         if(projectNameSorted==true)
         {
          comp =  new ProjectNameComparator();
         }
         if(startSorted==true)
         {
          comp  = new StartDateComparator();
         }
         if(finalSorted == true)
         {
          comp  = new FinalDateComparator();
         }
      return loadUserProfile.loadEmployeeTasks(userID, comp, isTurnoffP());
      }
      return null;
    }

    public Vector loadDepartmentEmployeeTasks() throws RemoteException
    {
      if(isAllowedViewDepartmentTasksList())
      {
        return loadUserProfile.loadDepartmentTasks();
      }
      return null;
    }


    public Vector loadDepartmentEmployeeSortedTasks() throws RemoteException
    {
      if(isAllowedViewDepartmentTasksList())
      {
         AbstractComparator comp = null;
         if(nameSorted==true)
         {
           comp = new NameComparator();
         }
         if(projectNameSorted==true)
         {
          comp = new ProjectNameComparator();
         }
         if(startSorted==true)
         {
          comp = new StartDateComparator();
         }
         if(finalSorted == true)
         {
          comp = new FinalDateComparator();
         }
      return loadUserProfile.loadDepartmentTasks(comp, isTurnoffD());
      }
      return null;
    }

    public void setTurnoffP(boolean turnoffP)
    {
        this.turnoffP=turnoffP;
    }
    public void setTurnoffD(boolean turnoffD)
    {
        this.turnoffD=turnoffD;
    }
    /**
     * Returns an empty string when this column is not the active sort column.
     */
    public String getImageForPrivateColumnName()
    {
        if(isTurnoffP() && isNameSorted())
           return upImageSRC;
        if(!isTurnoffP() && isNameSorted())
           return downImageSRC;

        return "";
    }
    public String getImageForPrivateColumnProject()
    {
         if(isTurnoffP() && isProjectNameSorted())
           return upImageSRC;
         if(!isTurnoffP() && isProjectNameSorted())
           return downImageSRC;
        return "";
    }

     public String getImageForPrivateColumnStart()
    {
         if(isTurnoffP() && isStartSorted())
           return upImageSRC;
         if(!isTurnoffP() && isStartSorted())
           return downImageSRC;
         return "";
    }
      public String getImageForPrivateColumnFinal()
    {

         if(isTurnoffP() && isFinalSorted())
            return upImageSRC;
         if(!isTurnoffP() && isFinalSorted())
            return downImageSRC;

         return "";
    }


  public String getImageForDepartmentColumnName()
    {
        if(isTurnoffD() && isNameSorted())
           return upImageSRC;
        if(!isTurnoffD() && isNameSorted())
           return downImageSRC;

        return "";
    }
    public String getImageForDepartmentColumnProject()
    {
        if(isTurnoffD() && isProjectNameSorted())
           return upImageSRC;
         if(!isTurnoffD() && isProjectNameSorted())
           return downImageSRC;
       return "";
    }

     public String getImageForDepartmentColumnStart()
    {
         if(isTurnoffD() && isStartSorted())
           return upImageSRC;
         if(!isTurnoffD() && isStartSorted())
           return downImageSRC;
        return "";
    }
      public String getImageForDepartmentColumnFinal()
    {

         if(isTurnoffD() && isFinalSorted())
            return upImageSRC;
         if(!isTurnoffD() && isFinalSorted())
            return downImageSRC;

        return "";
    }


   public void setRb(ResourceBundle rb)
   {
      this.rb = rb;
   }

   /**
    * Lazily loads the "wt" bundle. When no locale is set, English is stored first and becomes the
    * session locale.
    */
   public ResourceBundle getRb()
   {
       if(rb==null)
       {
           if(getLocale() == null)
               setLocale(Locale.ENGLISH);
           rb =  ResourceBundle.getBundle("wt", getLocale());
       }
        return rb;
   }

   public void setExtendedTask(ExtendedTask extt)
   {
       extendedTask = extt;
   }
   /**
    * The loaded task becomes the current one that the link getters below rely on. Without the
    * task-info permission it returns null and leaves the current task unchanged.
    */
   public ExtendedTask getExtendedTask(int taskID, int projID) throws RemoteException
   {
       if(isAllowedViewTaskInfo())
       {
          setExtendedTask(loadUserProfile.loadExtendedTask(taskID, projID));
          return extendedTask;
       }
       return null;
    }
    public ExtendedTask getCurrentExtendedTask()
    {
        return extendedTask;
    }
    public void cleanExtendedTask()
    {
        setExtendedTask(null);
    }

    /**
     * Returns null until getExtendedTask has loaded a current task.
     */
    public Vector getORLinks() throws RemoteException
    {
        if(getCurrentExtendedTask() == null)
           return null;
        return loadUserProfile.loadORLinksForTask(getCurrentExtendedTask());
    }
    public Vector getXORLinks() throws RemoteException
    {
        if(getCurrentExtendedTask() == null)
           return null;
        return loadUserProfile.loadXORLinksForTask(getCurrentExtendedTask());
    }
    public Vector getANDLinks() throws RemoteException
    {
        if(getCurrentExtendedTask() == null)
           return null;
        return loadUserProfile.loadANDLinksForTask(getCurrentExtendedTask());
    }


    public Vector getAllEmployeesForDepartment() throws RemoteException
    {
       return loadUserProfile.getAllEmployeesInDepartment();
    }
     public Vector getSubdepartmentOfDepartment() throws RemoteException
     {
        return loadUserProfile.getAllSubdepartmentsOfDepartment();
     }


    /**
     * Concatenates every employee's task list into one vector. Null employees and null lists are
     * skipped. Returns null only when the employee list itself is null.
     */
    public Vector getAllTasksForAllEmployees() throws RemoteException
    {
        Vector emp = getAllEmployeesForDepartment();
        if(emp==null)
          return null;
        Vector at = new Vector();
        for(int i=0;i<emp.size();i++)
        {
            Employee empl = (Employee)emp.get(i);
            if(empl!=null)
            {
             Vector ts = getEmployeePrivateTasksList(empl.getOrganizationID());
               if(ts!=null)
                for(int j=0;j<ts.size();j++)
                {
                   at.add(ts.get(j));
                }
            }
        }
         return at;
    }



   public EmployeeUI connect(String un, String pass) throws RemoteException
   {
       // The user name is stored before the login attempt, so disconnect can log out by this name
       // whether or not the login succeeded.
       userName = un;

       try
       {

           // JNDI settings come from the context class loader, falling back to this class's loader
           Hashtable table = null;
           InputStream is = null;
           try{
             is = Thread.currentThread().getContextClassLoader().getResourceAsStream("/jndi.properties");
             Properties props = new Properties();
             props.load(is);
             table =  new Hashtable(props);
           }catch (Exception e2) {
                 table=null;
           }finally{
              try{
               is.close();
               }catch(Exception ex){}
           }
           if (table == null)
           {

             try{
               is = this.getClass().getResourceAsStream("/jndi.properties");
               Properties props = new Properties();
               props.load(is);
               table =  new Hashtable(props);

             }catch (Exception e3) {
                 table=null;
             }finally{
                 try{
                  is.close();
               }catch(Exception ex){}
             }
           }
           // A null table means neither class loader supplied properties, so the default JNDI
           // environment is used.
           Context con;
           if (table == null)
             con = new InitialContext();
           else
             con = new InitialContext(table);


           LoginServer loginServer= (LoginServer)con.lookup("EmpLogin");
           // ServiceUnavailableException is a subclass of NamingException, so its catch must stay
           // before the NamingException catch. Both are rethrown as RemoteException with their
           // root cause. A LoginException does not propagate: it returns null with the session
           // cleared.
           empui =(EmployeeUI)loginServer.login(un, pass.toCharArray(), 1000 * 600);
           getLoadUserProfile().setIt(empui);
           setSession(true);
       }catch(LoginException lge)
       {
           lge.printStackTrace(); setSession(false); empui = null;
       }catch(RemoteException rexc)
       {
           rexc.printStackTrace(); setSession(false); throw rexc;
       }catch (ServiceUnavailableException sune)
        {
            sune.printStackTrace(); setSession(false); throw new RemoteException(sune.getMessage(), sune.getRootCause());
        }catch (NamingException nme)
        {   nme.printStackTrace(); setSession(false);  throw new RemoteException(nme.getMessage(), nme.getRootCause());
        }

        return empui;
   }


   public boolean checkUser(String username, String password)
   throws RemoteException
  {
    // Once a session is open, this returns true without checking the given credentials.
    if (session)
       return true;
    try
    {
        return (connect(username, password) != null);

    }catch(RemoteException rexc)
    {
        throw rexc;
    }

  }

   public void setEmpui(EmployeeUI empui)
   {
       this.empui = empui;

   }

   public EmployeeUI getEmpui()
   {
       return empui;
   }

   public Vector getWFList() throws RemoteException
   {
       return loadUserProfile.getWFList();
   }
   public void setSession(boolean session)
   {
       this.session = session;
   }

   public boolean isSession()
   {
       return session;
   }
   /**
    * Remote logout is attempted first. Local state is cleared regardless, because disconnect
    * swallows every failure.
    */
   public void logout()
   {
         disconnect();
        session = false; cleanEverythink();

   }
   /**
    * NoSuchObjectException extends RemoteException, so its catch must come first. It is rethrown
    * without clearing the session. Any other RemoteException marks the session as ended before it
    * is rethrown.
    */
   public boolean isAllowed(String permission) throws RemoteException
   {
         try
         {
           BasePermission bp = new BasePermission(permission);
           return ((ServerProxyRemote)getEmpui()).isAllowed(bp);
         }
         catch(NoSuchObjectException nsoexc)
         {
             throw nsoexc;
         }
         catch(RemoteException rexc)
         {
                setSession(false);
                 throw rexc;
         }

   }
   public boolean isAllowedViewTasksList() throws RemoteException
   {
       return isAllowed("wf.employee.task.list");
   }
   public boolean isAllowedViewDepartmentTasksList() throws RemoteException
   {
       return isAllowed("wf.department.task.list");
   }

   public boolean isAllowedViewTaskInfo()  throws RemoteException
   {
       return isAllowed("wf.employee.task.info");
   }

   public boolean isAllowedUpdateTask() throws RemoteException
   {
       return isAllowed("wf.employee.task.update");
   }
   public  boolean isAllowedRefuseTask() throws RemoteException
   {
       return isAllowed("wf.employee.task.reject");
   }
   public boolean isAllowedCompetedTask() throws RemoteException
   {
       return isAllowed("wf.employee.task.complete");
   }
   /**
    * Both local permissions are required.
    */
   public boolean isAllowedAdminDepartmentTasks() throws RemoteException
   {
       return isAllowed("local:wf.employee.task.assign") &&
               isAllowed("local:wf.employee.task.reject");
   }
   /**
    * The workflow list is fetched remotely on every call. Starting a project also requires at
    * least one workflow.
    */
   public boolean isAllowedStartProject() throws RemoteException
   {
      Vector wfl = getWFList();
      return (isAllowed("wf.employee.project.start") && (wfl !=null && wfl.size() > 0));
   }
   public boolean isAllowedCheckExternal() throws RemoteException
   {
       return isAllowed("wf.employee.isexternal");
   }

   public void setClientWindowHeight(int clientWindowHeight)
   {
       this.clientWindowHeight = clientWindowHeight;
   }
   public int getClientWindowHeight()
   {
        return clientWindowHeight;
   }
   public void setClientWindowWidth(int clientWindowWidth)
   {
       this.clientWindowWidth = clientWindowWidth;
   }
   public int getClientWindowWidth()
   {
       return clientWindowWidth;
   }

   /**
    * The value is fetched once and then cached. Clearing the session does not reset it.
    */
   public String getCompanyName() throws RemoteException
   {
       if(companyName==null)
            companyName = ((BaseUI)getEmpui()).getCompanyName();
       return companyName;

   }
   public String getNameOfEmployee() throws RemoteException
   {
       if(this.nameOfEmployee==null)
          nameOfEmployee = ((BaseUI)getEmpui()).getEmployeeName();
       return nameOfEmployee;
   }

   /**
    * Returns the decoded value of prjName, where 9 is the length of "&prjName=". For
    * "a=1&prjName=X%20Y&b=2" the match is at index 3, the value is "X%20Y" and the result is "X
    * Y". The leading "&" is required, so a prjName at the very start is not found and yields null.
    * Decoding uses the platform default encoding.
    */
   public String getProjectNameCode(String queryStr)
   {
         int indexPrjName =queryStr.indexOf("&prjName=");
         if(indexPrjName>0){
            int indexNextParam = queryStr.indexOf("&", indexPrjName+9);
            if(indexNextParam<=0)
              indexNextParam = queryStr.length();
            String projNCode = queryStr.substring(indexPrjName+9, indexNextParam);
            return URLDecoder.decode(projNCode);
        }

        return null;
   }


  /**
   * Uses the same JNDI property lookup as connect. All failures are ignored.
   */
  public void disconnect()
  {
    try
    {
           Hashtable table = null;
           InputStream is = null;
           try{
             is = Thread.currentThread().getContextClassLoader().getResourceAsStream("/jndi.properties");
             Properties props = new Properties();
             props.load(is);
             table =  new Hashtable(props);
           }catch (Exception e2) {
                 table=null;
           }finally{
              try{
               is.close();
               }catch(Exception ex){}
           }
           if (table == null)
           {

             try{
               is = this.getClass().getResourceAsStream("/jndi.properties");
               Properties props = new Properties();
               props.load(is);
               table =  new Hashtable(props);
             }catch (Exception e3) {
                 table=null;
             }finally{
                 try{
                  is.close();
               }catch(Exception ex){}
             }
           }
           Context con;
           if (table == null)
             con = new InitialContext();
           else
             con = new InitialContext(table);


           LoginServer loginServer= (LoginServer)con.lookup("EmpLogin");
           loginServer.logout(userName);
           
        }catch(LoginException lexc){}
          catch(RemoteException rexc){}
          catch (ServiceUnavailableException sune){}
          catch (NamingException nme){}
 }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }
    public String getUserName()
    {
        return this.userName;
    }


    public void setSortD(boolean sortD)
    {
        this.sortD = sortD;
    }
    public boolean isSortD()
    {
        return this.sortD;
    }

    public void setSortP(boolean sortP)
    {
        this.sortP = sortP;
    }
    public boolean isSortP()
    {
        return this.sortP;
    }

      /**
       * Returns the employees whose organization ID differs from the given one, so the matching
       * employee is left out. Null entries are skipped.
       */
      public Vector intersectEmployees(Vector employees, String employeeOrgID)
     {
       if(employees==null)return null;
       Vector e = new Vector();
       for(int i=0; i<employees.size();i++)
       {
           Employee empl = (Employee)employees.get(i);
           if(empl!= null)
            if(!empl.getOrganizationID().equals(employeeOrgID))
              e.add(empl);
       }
       return e;
     }


    /**
     * True when at least one of the AND, OR or XOR link groups is non-empty.
     */
    public boolean hasLinks(ExtendedTask ext_t)
    {
      if(ext_t.getAndLinks()!= null && ext_t.getAndLinks().size() > 0 )
         return true;
      if(ext_t.getOrLinks()!= null && ext_t.getOrLinks().size() > 0 )
         return true;
      if(ext_t.getXorLinks()!= null && ext_t.getXorLinks().size() > 0 )
         return true;
     return false;
   }

    public void setCurrentDepartmentTasksList(Vector currentDepartmentTasksList)
    {
        this.currentDepartmentTasksList = currentDepartmentTasksList;
    }
    public Vector getCurrentDepartmentTasksList()
    {
        return this.currentDepartmentTasksList;
    }

    public void stopProject(int prjID) throws RemoteException
    {
        loadUserProfile.stopProject(prjID);
    }

   /**
    * Element 0 is not checked. This returns true when any later link is activated, and false for
    * groups of zero or one element.
    */
   public boolean isDisable(Vector linkgroup)
   {
      for(int i=1; i<linkgroup.size();i++)
      {
          Link l =(Link)linkgroup.get(i);
          if(l.isActivated())
              return true;
      }
      return false;
   }

    public void setDepartmentVisibleTask(Vector departmentVisibleTask)
    {
        this.departmentVisibleTask = departmentVisibleTask;
    }
    public Vector getDepartmentVisibleTask()
    {
        return this.departmentVisibleTask;
    }
    public void setPrivateVisibleTask(Vector privateVisibleTask)
    {
        this.privateVisibleTask = privateVisibleTask;
    }
    public Vector getPrivateVisibleTask()
    {
        return this.privateVisibleTask;
    }


 /**
  * Builds "projID:taskID" keys, the format the string-based accept, refuse and complete methods
  * parse. An empty input yields null, not an empty vector.
  */
 public Vector taskIDConcateningProjID(Vector tasks)
 {
    if(tasks==null || tasks.size() == 0)
        return null;

    Vector ids = new Vector();
    for(int i=0; i< tasks.size(); i++)
    {
        Task t = (Task)tasks.get(i);
        if(t!= null)
            ids.add(new String(t.getProjectID()+":"+t.getID()));
    }
    return ids;
 }

 /**
  * The check runs against the current sorted private list, so it also returns false without the
  * list-view permission.
  */
 public boolean isCorrectTaskID(int taskID, int projID) throws RemoteException
 {
    Vector ts = loadPrivateEmployeeSortedTasks();
    if(ts==null || ts.size() == 0)
        return false;

    for(int i=0; i< ts.size();i++)
    {
        Task t = (Task)ts.get(i);
        if(t.getID()==taskID && t.getProjectID() == projID)
            return true;
    }
    return false;
 }

   /**
    * With no employee interface this throws NoSuchObjectException("Logout"). Without the
    * permission it returns false.
    */
   public boolean isExternal() throws RemoteException, NoSuchObjectException
    {
         try
         {
            if(getEmpui()==null)
              throw new NoSuchObjectException("Logout");
            if(isAllowedCheckExternal())
                return getEmpui().isExternal();
         }catch(NoSuchObjectException nsoexc)
         {
            throw nsoexc;
         }catch(RemoteException rme)
         {
             throw rme;
         }
         return false;
    }

    public void setLocale(Locale locale)
    {
        this.locale = locale;
    }

    public Locale getLocale()
    {
        return this.locale;
    }
}

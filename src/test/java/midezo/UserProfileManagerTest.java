/*
 * Drives UserProfileManager as a page would, logging in against a fresh WorkflowServer for each
 * test. It checks what reaches the page: logout, permissions, own and pool task lists, sorting,
 * and taking, returning and completing tasks. It also covers link details, employees, workflows
 * and query parsing. The helpers start projects and pick each project's first task out of the
 * pool. They also build the "projectID:taskID" strings that several manager methods take. Step
 * names (Receive for workflow 1, Request for workflow 2), users and permissions rest on the
 * server's data file.
 */
package midezo;

import static org.junit.Assert.*;

import com.ess.organization.structure.Employee;
import com.ess.standin.WorkflowServer;
import com.ess.workflow.baseobjects.ExtendedTask;
import com.ess.workflow.baseobjects.Link;
import com.ess.workflow.baseobjects.Task;
import com.ess.workflow.manager.BaseUI;

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Locale;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Each use of UserProfileManager as a page makes it, against the stand-in workflow server in this JVM,
// reached through jndi.properties and RMI
public class UserProfileManagerTest
{
    private UserProfileManager upm;

    @Before
    public void logIn() throws Exception
    {
        // start binds a new server under EmpLogin before every test, so no projects or tasks carry
        // over; the RMI registry is created once per JVM and reused.
        WorkflowServer.start("stubs/workflow-server.properties");
        upm = as("ivan");
    }

    @After
    public void logOut()
    {
        upm.logout();
    }

    /**
     * The tests take each password to be the user name plus -pass.
     */
    private UserProfileManager as(String user) throws Exception
    {
        UserProfileManager u = new UserProfileManager();
        assertTrue(u.checkUser(user, user + "-pass"));
        return u;
    }

    // starts a project of the workflow and gives its first task, in the department's pool
    private Task start(String wfID, String projectName) throws Exception
    {
        // A new project's first task enters the pool held by nobody, so it is looked up there by
        // project name; with two projects of one name, the first in pool order wins.
        upm.startProject(wfID, projectName);
        Vector pool = upm.loadDepartmentEmployeeTasks();
        for (int i=0; i < pool.size(); i++)
            if (((Task)pool.get(i)).getProjectName().equals(projectName))
                return (Task)pool.get(i);
        return null;
    }

    /**
     * The visible ID form, e.g. project 1 task 2 gives "1:2", in a one-element Vector.
     */
    private static Vector ids(Task t)
    {
        return new Vector(Arrays.asList(new String[]{t.getProjectID() + ":" + t.getID()}));
    }

    /**
     * A null list gives "", as an empty one does.
     */
    private static String names(Vector tasks)
    {
        String s = "";
        for (int i=0; tasks != null && i < tasks.size(); i++)
            s += (i > 0 ? "," : "") + ((Task)tasks.get(i)).getName();
        return s;
    }

    @Test
    public void loginOpensTheSessionAndAWrongPasswordDoesNot() throws Exception
    {
        assertTrue(upm.isSession());
        UserProfileManager other = new UserProfileManager();
        // A wrong password must leave neither a session nor a server stub behind.
        assertFalse(other.checkUser("ivan", "wrong"));
        assertFalse(other.isSession());
        assertNull(other.getEmpui());
    }

    @Test
    public void logoutEndsTheServerSessionAndClearsTheBean() throws Exception
    {
        start("1", "P");
        upm.createUserProfile();
        upm.getExtendedTask(start("2", "Q").getID(), start("2", "Q").getProjectID());
        upm.setNameSorted();
        upm.turnOffP();
        upm.turnOffD();
        // The stub is kept so the test can show the server dropped it.
        BaseUI session = (BaseUI)upm.getEmpui();

        upm.logout();
        assertFalse(upm.isSession());
        assertNull(upm.getUserProfile());
        assertNull(upm.getCurrentExtendedTask());
        assertFalse(upm.isNameSorted() || upm.isTurnoffP() || upm.isTurnoffD());
        try
        {
            // WorkflowServer.logout unexports every session of that login name, so a call on the
            // old stub throws NoSuchObjectException.
            session.getCompanyName();
            fail("the server session outlived logout");
        }catch(NoSuchObjectException expected)
        {}
        try
        {
            // isExternal must reach the server and fail the same way, not answer from the bean.
            upm.isExternal();
            fail("isExternal after logout");
        }catch(NoSuchObjectException expected)
        {}
    }

    @Test
    public void permissionsFollowTheEmployee() throws Exception
    {
        // ivan is expected to hold every permission checked here, maria to lack admin and
        // start-project, and peter to lack viewing the department list.
        assertTrue(upm.isAllowed("wf.employee.task.list"));
        assertTrue(upm.isAllowedAdminDepartmentTasks());
        assertTrue(upm.isAllowedStartProject());
        assertTrue(upm.isAllowedCheckExternal());

        UserProfileManager maria = as("maria");
        assertFalse(maria.isAllowedAdminDepartmentTasks());
        assertFalse(maria.isAllowedStartProject());
        maria.logout();

        UserProfileManager peter = as("peter");
        assertFalse(peter.isAllowedViewDepartmentTasksList());
        peter.logout();
    }

    @Test
    public void profileHoldsTheListsThatThePermissionsAllow() throws Exception
    {
        // ivan takes P's Receive while Q's Request stays in the pool, so each profile list gets
        // one task.
        upm.acceptTasks(ids(start("1", "P")));
        start("2", "Q");
        upm.createUserProfile();
        assertEquals("Receive", names(upm.getUserProfile().getPrivateEmployeeTaskList()));
        assertEquals("Request", names(upm.getUserProfile().getDepartmentEmployeeTaskList()));

        // After R, a second Request, is taken, refreshUserProfile(true, false) is expected to show
        // two own tasks and the plain refresh a pool of just Q.
        upm.acceptTasks(ids(start("2", "R")));
        upm.refreshUserProfile(true, false);
        assertEquals(2, upm.getUserProfile().getPrivateEmployeeTaskList().size());
        upm.refreshUserProfile();
        assertEquals(1, upm.getUserProfile().getDepartmentEmployeeTaskList().size());

        // This acceptTasks takes Task objects, not ID strings, and hands the whole pool to peter.
        upm.acceptTasks(upm.loadDepartmentEmployeeTasks(), "peter");
        UserProfileManager peter = as("peter");
        peter.createUserProfile();
        assertEquals("Request", names(peter.getUserProfile().getPrivateEmployeeTaskList()));
        // Lacking the view permission, peter gets null, not an empty list, in both places.
        assertNull(peter.getUserProfile().getDepartmentEmployeeTaskList());
        assertNull(peter.getDepartmentTasksList());
        peter.logout();
    }

    @Test
    public void ownTasksAndTheirVisibleIDs() throws Exception
    {
        Task p = start("1", "P"), q = start("2", "Q");
        upm.acceptTasks(new Vector(Arrays.asList(new String[]{p.getProjectID() + ":" + p.getID(), q.getProjectID() + ":" + q.getID()})));

        assertEquals(2, upm.getEmployeerTasksList().size());
        assertTrue(upm.getPrivateVisibleTask().containsAll(Arrays.asList(new String[]{p.getProjectID() + ":" + p.getID(), q.getProjectID() + ":" + q.getID()})));
        assertEquals(2, upm.getEmployeePrivateTasksList().size());
        assertEquals(2, upm.getEmployeePrivateTasksList("ivan").size());
        assertEquals(2, upm.loadPrivateEmployeeTasks("ivan").size());
        upm.setNameSorted();
        assertEquals("Receive,Request", names(upm.loadPrivateEmployeeSortedTasks("ivan")));
        // One counter gives out project and task IDs, so on a fresh server P is project 1, task 2
        // and Q project 3, task 4. The swapped call asks for task 1 of project 2, which does not
        // exist.
        assertTrue(upm.isCorrectTaskID(p.getID(), p.getProjectID()));
        assertFalse(upm.isCorrectTaskID(p.getProjectID(), p.getID()));
    }

    @Test
    public void departmentTasksAndTheirVisibleIDs() throws Exception
    {
        Task p = start("1", "P"), q = start("2", "Q");
        // Neither task was taken, so both sit in the pool and among its visible IDs.
        assertEquals(2, upm.getDepartmentTasksList().size());
        assertTrue(upm.getDepartmentVisibleTask().containsAll(ids(p)) && upm.getDepartmentVisibleTask().containsAll(ids(q)));
        assertEquals(2, upm.loadDepartmentEmployeeTasks().size());
    }

    @Test
    public void sortingByColumnAndReversing() throws Exception
    {
        // B and A (Receive and Request) go to ivan; C and D, the same steps, stay in the pool.
        upm.acceptTasks(ids(start("1", "B")));
        upm.acceptTasks(ids(start("2", "A")));
        start("1", "C");
        start("2", "D");

        upm.setNameSorted();
        assertEquals("Receive,Request", names(upm.getEmployeerTasksList()));
        // An ascending column is expected to show Down16.gif, a reversed one Up16.gif, and a
        // column that is not the sort key an empty name.
        assertEquals("Down16.gif", upm.getImageForPrivateColumnName());
        upm.turnOffP();
        assertEquals("Request,Receive", names(upm.getEmployeerTasksList()));
        assertEquals("Up16.gif", upm.getImageForPrivateColumnName());
        assertEquals("", upm.getImageForPrivateColumnProject());

        upm.setProjectNameSorted();
        upm.setSortP(true);
        upm.setSortD(true);
        upm.createUserProfile();
        upm.refreshUserProfile();
        // By project name, ivan's B/Receive and A/Request come out B first, the reverse of that
        // order, while the pool's C and D come in order until turnOffD flips them.
        assertEquals("Receive,Request", names(upm.getUserProfile().getPrivateEmployeeTaskList()));
        assertEquals("Receive,Request", names(upm.getUserProfile().getDepartmentEmployeeTaskList()));
        assertEquals("Down16.gif", upm.getImageForDepartmentColumnProject());
        upm.turnOffD();
        assertEquals("Request,Receive", names(upm.getDepartmentTasksList()));
    }

    @Test
    public void acceptTasksForOneselfAndForAnEmployee() throws Exception
    {
        Task p = start("1", "P"), q = start("2", "Q");
        upm.acceptTasks(ids(p));
        upm.acceptTasks(new Vector(Arrays.asList(new Task[]{q})), "maria");
        assertEquals("Receive", names(upm.getEmployeePrivateTasksList()));
        assertEquals("Request", names(upm.getEmployeePrivateTasksList("maria")));
        // With both tasks taken, the pool list is null rather than empty.
        assertNull(upm.getDepartmentTasksList());
        // a task that is no longer in the pool: the server's refusal reaches the page
        assertThrows(RemoteException.class, () -> upm.acceptTasks(ids(p)));
        assertThrows(RemoteException.class, () -> upm.acceptTasks(new Vector(Arrays.asList(new Task[]{q})), "maria"));
    }

    @Test
    public void refuseTasksBackToThePool() throws Exception
    {
        Task p = start("1", "P"), q = start("2", "Q");
        upm.acceptTasks(ids(p));
        upm.acceptTasks(new Vector(Arrays.asList(new Task[]{q})), "maria");
        upm.refuseTasks(ids(p));
        upm.refuseTasks(new Vector(Arrays.asList(new Task[]{q})), "maria");
        // Returned tasks go back to the pool, leaving both employees' lists null.
        assertNull(upm.getEmployeePrivateTasksList());
        assertNull(upm.getEmployeePrivateTasksList("maria"));
        assertEquals(2, upm.getDepartmentTasksList().size());
        // The server moves a task away only from the employee holding it, and both are now in the
        // pool, so returning again is refused.
        assertThrows(RemoteException.class, () -> upm.refuseTasks(ids(p)));
        assertThrows(RemoteException.class, () -> upm.refuseTasks(new Vector(Arrays.asList(new Task[]{q})), "maria"));
    }

    @Test
    public void completeTasksFollowsTheChosenLinks() throws Exception
    {
        Task p = start("1", "P"), q = start("1", "Q");
        upm.acceptTasks(ids(p));
        upm.acceptTasks(ids(q));
        // With no links chosen, completion follows only the AND link, opening Record. The task is
        // removed, so a second completion finds no open task and throws.
        upm.completedTasks(ids(p));
        assertThrows(RemoteException.class, () -> upm.completedTasks(ids(p)));
        assertEquals("Receive", names(upm.getEmployeerTasksList()));
        assertEquals("Record", names(upm.getDepartmentTasksList()));

        upm.getExtendedTask(q.getID(), q.getProjectID());
        // Each group is a Vector with its name first and its Link objects after; Ship is picked by
        // name, not position.
        Vector xor = (Vector)upm.getXORLinks().get(0), or = (Vector)upm.getORLinks().get(0);
        Link ship = (Link)(((Link)xor.get(1)).getName().equals("Ship") ? xor.get(1) : xor.get(2));
        // With no profile yet and no links chosen, this completion is expected to return false.
        assertFalse(upm.completedTasks(q.getID(), q.getProjectID(), null, null));
        upm.createUserProfile();
        // Choosing the OR link and Ship opens those steps plus the AND link's Record, so with p's
        // Record the sorted pool reads Invoice, Record, Record, Ship.
        assertTrue(upm.completedTasks(q.getID(), q.getProjectID(), new Vector(Arrays.asList(new Integer[]{((Link)or.get(1)).getID()})), new Vector(Arrays.asList(new Integer[]{ship.getID()}))));
        assertNull(upm.getEmployeerTasksList());
        upm.setNameSorted();
        assertEquals("Invoice,Record,Record,Ship", names(upm.getDepartmentTasksList()));
    }

    @Test
    public void taskDetailsGroupTheLinks() throws Exception
    {
        Task p = start("1", "P");
        ExtendedTask ext = upm.getExtendedTask(p.getID(), p.getProjectID());
        assertEquals("Receive", ext.getName());
        assertTrue(upm.hasLinks(ext));
        // Receive has one XOR group, Decision, of two links, so its Vector holds three entries.
        Vector xor = upm.getXORLinks(), or = upm.getORLinks(), and = upm.getANDLinks();
        assertEquals(1, xor.size());
        assertEquals("Decision", ((Vector)xor.get(0)).get(0));
        assertEquals(3, ((Vector)xor.get(0)).size());
        assertEquals("Notify", ((Vector)or.get(0)).get(0));
        assertEquals("Record", ((Link)((Vector)and.get(0)).get(1)).getName());
        // No XOR link is chosen yet, so the group is not disabled.
        assertFalse(upm.isDisable((Vector)xor.get(0)));

        Task q = start("2", "Q");
        upm.acceptTasks(ids(q));
        upm.completedTasks(ids(q));
        upm.setNameSorted();
        // Completing Q's Request opens its follow-up, and the first pool task by name is expected
        // to be a step without links.
        Task approve = (Task)upm.getDepartmentTasksList().get(0);
        assertFalse(upm.hasLinks(upm.getExtendedTask(approve.getID(), approve.getProjectID())));

        UserProfileManager peter = as("peter");
        // For peter, the details and link groups are expected to be null rather than an exception.
        assertNull(peter.getExtendedTask(p.getID(), p.getProjectID()));
        assertNull(peter.getXORLinks());
        peter.logout();
    }

    @Test
    public void updateTaskSavesTheLinkChoices() throws Exception
    {
        Task p = start("1", "P");
        upm.acceptTasks(ids(p));
        upm.createUserProfile();
        upm.getExtendedTask(p.getID(), p.getProjectID());
        Vector xor = (Vector)upm.getXORLinks().get(0);
        Link second = (Link)xor.get(2);
        // The server merges all three arrays into one activated list, so the slot holding the ID
        // does not change what completion follows.
        assertTrue(upm.updateTask(p.getID(), p.getProjectID(), new Vector(Arrays.asList(new Integer[]{second.getID()})), null, null));

        upm.getExtendedTask(p.getID(), p.getProjectID());
        // Once one of its links is activated, the XOR group is disabled, while the OR group with
        // none stays enabled.
        assertTrue(upm.isDisable((Vector)upm.getXORLinks().get(0)));
        assertFalse(upm.isDisable((Vector)upm.getORLinks().get(0)));
        upm.completedTasks(ids(p));
        upm.setNameSorted();
        // Completion follows the saved choice plus the AND link, with the chosen step's name
        // sorting before Record.
        assertEquals(second.getName() + ",Record", names(upm.getDepartmentTasksList()));
    }

    @Test
    public void departmentEmployeesAndAllTheirTasks() throws Exception
    {
        upm.acceptTasks(ids(start("1", "P")));
        upm.acceptTasks(new Vector(Arrays.asList(new Task[]{start("2", "Q")})), "maria");
        start("2", "R");

        Vector employees = upm.getAllEmployeesForDepartment();
        assertEquals(3, employees.size());
        assertEquals(Arrays.asList(new String[]{"Sales", "Support"}), upm.getSubdepartmentOfDepartment());
        upm.setNameSorted();
        // P (ivan's) and Q (maria's) are held and R stays in the pool; two tasks are expected.
        assertEquals(2, upm.getAllTasksForAllEmployees().size());

        // The employee whose organization ID equals the login name is dropped, leaving the other
        // two.
        Vector others = upm.intersectEmployees(employees, "ivan");
        assertEquals(2, others.size());
        assertFalse("ivan".equals(((Employee)others.get(0)).getOrganizationID()) || "ivan".equals(((Employee)others.get(1)).getOrganizationID()));
    }

    @Test
    public void workflowsStartAndStopProjects() throws Exception
    {
        // Each workflow is an [Integer ID, name] pair, in the server's HashMap order, so either
        // may come first.
        Vector wf = upm.getWFList();
        assertEquals(2, wf.size());
        Vector first = (Vector)wf.get(0);
        assertTrue(first.get(0) instanceof Integer);
        assertTrue(first.get(1).equals("Order") || first.get(1).equals("Leave request"));

        // A workflow name instead of its numeric ID is expected to start nothing.
        upm.startProject("Order", "P");
        assertNull(upm.getDepartmentTasksList());
        Task p = start(first.get(0).toString(), "P");
        start("2", "Q");
        // Whichever workflow came first, stopping P's project leaves only Q's Request.
        upm.stopProject(p.getProjectID());
        assertEquals("Request", names(upm.getDepartmentTasksList()));
    }

    @Test
    public void whoIsLoggedIn() throws Exception
    {
        assertEquals("Midezo Ltd.", upm.getCompanyName());
        assertEquals("Ivan Petrov", upm.getNameOfEmployee());
        UserProfileManager maria = as("maria");
        assertTrue(maria.isExternal());
        maria.logout();
    }

    @Test
    public void bundleWtInEnglishWhenNoLocaleIsSet()
    {
        // With no locale set, the manager falls back to English and still loads a bundle.
        assertNotNull(upm.getRb());
        assertEquals(Locale.ENGLISH, upm.getLocale());
    }

    @Test
    public void projectNameFromTheQueryString()
    {
        // prjName is read up to the next & or the end and URL-decoded, %20 becoming a space; a
        // query without it gives null.
        assertEquals("My Project", upm.getProjectNameCode("id=3&prjName=My%20Project&x=1"));
        assertEquals("Last", upm.getProjectNameCode("id=3&prjName=Last"));
        assertNull(upm.getProjectNameCode("id=3"));
    }
}

/*
 * Checks the calc package's task sorting and display helpers against three fixed tasks. Each test
 * builds a fresh HashMap of them. A sort takes a comparator and a flag, and true is expected to
 * give the exact reverse of the false order, ties included. The display checks cover the colour
 * image chosen from a start and an end date, the date format and odd numbers.
 */
package calc;

import static org.junit.Assert.*;

import com.ess.workflow.baseobjects.Task;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import org.junit.Test;

public class SimpleManipulationTest
{
	/**
	 * One day in milliseconds, 86,400,000; being long, it keeps 1000 * DAY (86,400,000,000) from
	 * overflowing int arithmetic.
	 */
	private static final long DAY = 24L * 3600 * 1000;
	/**
	 * Fixed dates 1000, 1001 and 1002 days after the epoch, so D1 < D2 < D3 holds without
	 * depending on the clock.
	 */
	private static final Date D1 = new Date(1000 * DAY), D2 = new Date(1001 * DAY), D3 = new Date(1002 * DAY);
	
	// three tasks: two of equal start dates, two of equal final dates, two of one project name
	private static HashMap tasks()
	{
		HashMap tasks = new HashMap();
		// Arguments go in the order the server's newTask uses: ID, project ID, name, project name,
		// start, end.
		tasks.put(1, new Task(1, 10, "Beta", "zeta", D2, D3));
		tasks.put(2, new Task(2, 11, "alpha", "Alpha proj", D1, D3));
		tasks.put(3, new Task(3, 12, "gamma", "Zeta", D2, D1));
		return tasks;
	}
	
	/**
	 * Concatenates IDs in list order, so tasks 2, 1, 3 read "213"; single-digit IDs keep the
	 * string unambiguous.
	 */
	private static String ids(Vector tasks)
	{
		String s = "";
		for (int i=0; i < tasks.size(); i++)
			s += ((Task)tasks.get(i)).getID();
		return s;
	}
	
	/**
	 * Reverses a copy, so the list passed in keeps its order.
	 */
	private static String reversed(Vector tasks)
	{
		Vector r = new Vector(tasks);
		Collections.reverse(r);
		return ids(r);
	}
	
	@Test
	public void comparatorsOrderEveryTaskAndTurnOffReverses()
	{
		// Names are Beta, alpha and gamma; the expected 2,1,3 puts alpha before Beta, so case is
		// ignored, and true gives 3,1,2, the reverse.
		assertEquals("213", ids(SimpleManipulation.getSortedBy(tasks(), new NameComparator(), false)));
		assertEquals("312", ids(SimpleManipulation.getSortedBy(tasks(), new NameComparator(), true)));
		HashMap twins = tasks();
		twins.put(4, new Task(4, 10, "beta", "zeta", D1, D1)); // the same name in the same project as task 1
		// A same-named task in the same project must not be merged away: four in, four out.
		assertEquals(4, SimpleManipulation.getSortedBy(twins, new NameComparator(), false).size());
		
		// Project names zeta, Alpha proj and Zeta: tasks 1 and 3 differ only in case, so only
		// first place is checked, and task 2 leads either way.
		Vector byProject = SimpleManipulation.getSortedBy(tasks(), new ProjectNameComparator(), false);
		assertEquals(3, byProject.size());
		assertEquals(2, ((Task)byProject.get(0)).getID());
		
		// Starts D2, D1, D2: task 2 is earliest while 1 and 3 tie, so the reverse check uses
		// whatever tie order the false call gave.
		Vector byStart = SimpleManipulation.getSortedBy(tasks(), new StartDateComparator(), false);
		assertEquals(3, byStart.size());
		assertEquals(2, ((Task)byStart.get(0)).getID());
		assertEquals(reversed(byStart), ids(SimpleManipulation.getSortedBy(tasks(), new StartDateComparator(), true)));
		
		// Finals D3, D3, D1: task 3 ends first, and 1 and 2 tie.
		Vector byFinal = SimpleManipulation.getSortedBy(tasks(), new FinalDateComparator(), false);
		assertEquals(3, byFinal.size());
		assertEquals(3, ((Task)byFinal.get(0)).getID());
	}
	
	@Test
	public void eachSortHelperTurnedOffReverses()
	{
		// Each named helper with true must equal the reversed generic sort with the matching
		// comparator.
		assertEquals(reversed(SimpleManipulation.getSortedBy(tasks(), new NameComparator(), false)), ids(SimpleManipulation.getSortedByName(tasks(), true)));
		assertEquals(reversed(SimpleManipulation.getSortedBy(tasks(), new StartDateComparator(), false)), ids(SimpleManipulation.getSortedByStartDate(tasks(), true)));
		assertEquals(reversed(SimpleManipulation.getSortedBy(tasks(), new FinalDateComparator(), false)), ids(SimpleManipulation.getSortedByFinalDate(tasks(), true)));
		assertEquals(reversed(SimpleManipulation.getSortedBy(tasks(), new ProjectNameComparator(), false)), ids(SimpleManipulation.getSortedByProjectName(tasks(), true)));
		assertNull(SimpleManipulation.getSortedByName(null, true));
	}
	
	@Test
	public void displayHelpers()
	{
		Date now = new Date();
		assertEquals("images\\green.JPG", SimpleManipulation.getColorIndicator(new Date(now.getTime() + DAY), new Date(now.getTime() + 2 * DAY)));
		assertEquals("images\\yellow.JPG", SimpleManipulation.getColorIndicator(new Date(now.getTime() - DAY), new Date(now.getTime() + DAY)));
		assertEquals("images\\red.JPG", SimpleManipulation.getColorIndicator(new Date(now.getTime() - 2 * DAY), new Date(now.getTime() - DAY)));
		
		Calendar c = Calendar.getInstance();
		// Seconds keep the current time's value, which the minute-level format drops; March is
		// Calendar month 2 yet prints as 03.
		c.set(2026, Calendar.MARCH, 4, 5, 6);
		assertEquals("2026/03/04 05:06", SimpleManipulation.displayDate(c.getTime()));
		
		assertTrue(SimpleManipulation.isNumberOdd(3));
		assertFalse(SimpleManipulation.isNumberOdd(4));
	}
}

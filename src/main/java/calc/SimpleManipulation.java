package calc;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeSet;
import java.util.Vector;

public class SimpleManipulation
{
	/**
	 * One formatter shared by every call to displayDate(Date).
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
	
	public SimpleManipulation()
	{
		
	}
	
	public static boolean isNumberOdd(int i)
	{
		// Tests the low bit, so negatives work too: -3 gives true, where -3 % 2 would give -1.
		return (i & 1) != 0;
	}
	
	public static String displayToday(Locale currentLocale)
  	{
  		DateFormat dateFormatter = DateFormat.getDateInstance(DateFormat.MEDIUM, currentLocale);
  		
  		return dateFormatter.format( new Date() );
  	}
  	
  	public static String displayDate( Date date, Locale currentLocale )
 	{
  		DateFormat dateFormatter = DateFormat.getDateInstance(DateFormat.MEDIUM, currentLocale);
  		return dateFormatter.format( date );
 	}
 	
 	public static String displayDate( Date date )
 	{
  		return sdf.format( date );
 	}
 	
 	/**
 	 * Before the start instant gives green, after the final instant red; anything between,
 	 * including exactly the start or final instant, gives yellow.
 	 */
 	public static String getColorIndicator(Date startDate, Date finalDate)
 	{
 		Date today = new Date();
 		if (today.before(startDate))
 			return "images\\green.JPG";
 		else if (today.after(finalDate))
 			return "images\\red.JPG";
 		else
 			return "images\\yellow.JPG";
 	}
 	
 	/**
 	 * Sorts the map values (keys are ignored) by name. A null map gives null, an empty map an
 	 * empty Vector; turnoff reverses to descending order.
 	 */
 	public static Vector getSortedByName(HashMap tasks,boolean turnoff)
 	{
 		if (tasks == null)
 			return null;
 		
 		Vector t = new Vector();
 		
 		// Values the comparator treats as the same task with an equal name are kept only once.
 		TreeSet tr = new TreeSet(new NameComparator());
 		Object[] hmk = tasks.keySet().toArray();
 		
 		for (int i=0; i < hmk.length; i++)
 		{
 			tr.add(tasks.get(hmk[i])); // load tasks in TreeSet with sorting
 		}
 		
 		Iterator itr = tr.iterator();
 		while (itr.hasNext()) // go through all task and load them the way it was sorted by comparator
 		{
 			t.add(itr.next());
 		}
 		
 		if (turnoff)
 		{
 			Vector temp= new Vector();
 			// Copies back to front so the result runs in descending order.
 			for (int i=t.size()-1; i >= 0; i--)
 			{
 				temp.add(t.get(i));
 			}
 			return temp;
 		}
 		
 		return t;
 	}
 	
 	/**
 	 * Same steps as getSortedByName, ordered by start date.
 	 */
 	public static Vector getSortedByStartDate(HashMap tasks,boolean turnoff)
 	{
 		if (tasks == null)
 			return null;
 		
 		Vector t = new Vector();
 		
 		TreeSet tr = new TreeSet(new StartDateComparator());
 		Object[] hmk = tasks.keySet().toArray();
 		
 		for (int i=0; i < hmk.length; i++)
 		{
 			tr.add(tasks.get(hmk[i])); // load tasks in TreeSet with sorting
 		}
 		
 		Iterator itr = tr.iterator();
 		while (itr.hasNext()) // go through all task and load them the way it was sorted by comparator
 		{
 			t.add(itr.next());
 		}
 		
 		if (turnoff)
 		{
 			Vector temp= new Vector();
 			for (int i=t.size()-1; i >= 0; i--)
 			{
 				temp.add(t.get(i));
 			}
 			return temp;
 		}
 		
 		return t;
 	}
 	
 	/**
 	 * Same steps as getSortedByName, ordered by final date.
 	 */
 	public static Vector getSortedByFinalDate(HashMap tasks,boolean turnoff)
 	{
 		if (tasks == null)
 			return null;
 		
 		Vector t = new Vector();
 		
 		TreeSet tr = new TreeSet(new FinalDateComparator());
 		Object[] hmk = tasks.keySet().toArray();
 		
 		for (int i=0; i < hmk.length; i++)
 		{
 			tr.add(tasks.get(hmk[i])); // load tasks in TreeSet with sorting
 		}
 		
 		Iterator itr = tr.iterator();
 		while (itr.hasNext()) // go through all task and load them the way it was sorted by comparator
 		{
 			t.add(itr.next());
 		}
 		
 		if (turnoff)
 		{
 			Vector temp= new Vector();
 			for (int i=t.size()-1; i >= 0; i--)
 			{
 				temp.add(t.get(i));
 			}
 			return temp;
 		}
 		
 		return t;
 	}
 	
 	/**
 	 * Same steps as getSortedByName, ordered by project name.
 	 */
 	public static Vector getSortedByProjectName(HashMap tasks,boolean turnoff)
 	{
 		if (tasks == null)
 			return null;
 		
 		Vector t = new Vector();
 		
 		TreeSet tr = new TreeSet(new ProjectNameComparator());
 		Object[] hmk = tasks.keySet().toArray();
 		
 		for (int i=0; i < hmk.length; i++)
 		{
 			tr.add(tasks.get(hmk[i])); // load tasks in TreeSet with sorting
 		}
 		
 		Iterator itr = tr.iterator();
 		while (itr.hasNext()) // go through all task and load them the way it was sorted by comparator
 		{
 			t.add(itr.next());
 		}
 		
 		if (turnoff)
 		{
 			Vector temp= new Vector();
 			for (int i=t.size()-1; i >= 0; i--)
 			{
 				temp.add(t.get(i));
 			}
 			return temp;
 		}
 		
 		return t;
 	}
 	
 	/**
 	 * General form of the methods above; a null comparator makes TreeSet fall back to natural
 	 * ordering.
 	 */
 	public static Vector getSortedBy(HashMap tasks, AbstractComparator comparator, boolean turnoff)
 	{
 		if (tasks == null)
 			return null;
 		
 		Vector t = new Vector();
 		
 		TreeSet tr = new TreeSet(comparator);
 		Object[] hmk = tasks.keySet().toArray();
 		
 		for (int i=0; i < hmk.length; i++)
 		{
 			tr.add(tasks.get(hmk[i])); // load tasks in TreeSet with sorting
 		}
 		
 		Iterator itr = tr.iterator();
 		while (itr.hasNext()) // go through all task and load them the way it was sorted by comparator
 		{
 			t.add(itr.next());
 		}
 		
 		if (turnoff)
 		{
 			Vector temp= new Vector();
 			for (int i=t.size()-1; i >= 0; i--)
 			{
 				temp.add(t.get(i));
 			}
 			return temp;
 		}
 		
 		return t;
 	}
}

/*
 * Abstract raw-typed Comparator base that is also Serializable; subclasses must define both the
 * ordering and a two-argument equality test.
 */
package calc;

import java.io.Serializable;
import java.util.Comparator;

public abstract class AbstractComparator implements Comparator,Serializable
{

	public AbstractComparator()
	{
		
	}

	/**
	 * Subclasses must implement this two-argument overload; it does not override
	 * Object.equals(Object).
	 */
	public abstract boolean equals(Object o1,Object o2);

	public abstract int compare(Object o1,Object o2);
}

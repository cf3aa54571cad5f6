// Stand-in for the ESS workflow server's client API, which can't be had here.
package com.ess.workflow.baseobjects;

import java.util.HashMap;

public class ExtendedTask extends Task
{
	// group name -> Vector of Link
	private HashMap andLinks, orLinks, xorLinks;
	
	public ExtendedTask(Task t, HashMap andLinks, HashMap orLinks, HashMap xorLinks)
	{
		super(t.getID(), t.getProjectID(), t.getName(), t.getProjectName(), t.getStartDate(), t.getFinalDate());
		this.andLinks = andLinks;
		this.orLinks = orLinks;
		this.xorLinks = xorLinks;
	}
	
	public HashMap getAndLinks()
	{
		return andLinks;
	}
	
	public HashMap getOrLinks()
	{
		return orLinks;
	}
	
	public HashMap getXorLinks()
	{
		return xorLinks;
	}
}

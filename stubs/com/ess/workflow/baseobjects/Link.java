// Stand-in for the ESS workflow server's client API, which can't be had here.
package com.ess.workflow.baseobjects;

import java.io.Serializable;

public class Link implements Serializable
{
	private int ID;
	private String name; // the step it leads to
	private boolean activated;
	
	public Link(int ID, String name, boolean activated)
	{
		this.ID = ID;
		this.name = name;
		this.activated = activated;
	}
	
	public int getID()
	{
		return ID;
	}
	
	public String getName()
	{
		return name;
	}
	
	public boolean isActivated()
	{
		return activated;
	}
}

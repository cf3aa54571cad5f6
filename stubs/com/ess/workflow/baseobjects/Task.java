// Stand-in for the ESS workflow server's client API, which can't be had here.
package com.ess.workflow.baseobjects;

import java.io.Serializable;
import java.util.Date;

public class Task implements Serializable
{
	private int ID, projectID;
	private String name, projectName;
	private Date startDate, finalDate;
	
	public Task(int ID, int projectID, String name, String projectName, Date startDate, Date finalDate)
	{
		this.ID = ID;
		this.projectID = projectID;
		this.name = name;
		this.projectName = projectName;
		this.startDate = startDate;
		this.finalDate = finalDate;
	}
	
	public int getID()
	{
		return ID;
	}
	
	public int getProjectID()
	{
		return projectID;
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getProjectName()
	{
		return projectName;
	}
	
	public Date getStartDate()
	{
		return startDate;
	}
	
	public Date getFinalDate()
	{
		return finalDate;
	}
}

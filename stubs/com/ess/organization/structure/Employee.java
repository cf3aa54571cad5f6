// Stand-in for the ESS workflow server's client API, which can't be had here.
package com.ess.organization.structure;

import java.io.Serializable;

public class Employee implements Serializable
{
	private String organizationID;
	
	public Employee(String organizationID)
	{
		this.organizationID = organizationID;
	}
	
	public String getOrganizationID()
	{
		return organizationID;
	}
}

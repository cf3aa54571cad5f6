// Stand-in for the ESS workflow server's client API, which can't be had here.
package com.ess.security;

import java.io.Serializable;

public class BasePermission implements Serializable
{
	private String name;
	
	public BasePermission(String name)
	{
		this.name = name;
	}
	
	public String getName()
	{
		return name;
	}
}

/*
 * Holds one child app's display name, domain id and formatted size as plain strings. The three key
 * constants name the same three values, and the class is Serializable.
 */
package com.zenvevia.amp.lib.appdomainaccess;

import java.io.Serializable;

public class ChildApp implements Serializable
{
	protected String appName;
	protected String appSize;
	protected String appDomainId;

	public static final String APP_NAME = "AppName";
	public static final String APP_DOMAIN_ID = "AppDomainId";
	public static final String APP_SIZE = "AppSize";

	public ChildApp(String appName)
	{
		this.appName = appName;
	}
	public ChildApp(String appName, String appSize)
	{
		this.appName = appName;
		this.appSize = appSize;
	}
	/**
	 * Argument order is name, domain id, size, unlike the two-string constructor, which takes name
	 * then size.
	 */
	public ChildApp(String appName, String appDomainId, String appSize)
	{
		this.appName = appName;
		this.appDomainId = appDomainId;
		this.appSize = appSize;
	}
	
	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public String getAppDomainId() {
		return appDomainId;
	}
	public void setAppDomainId(String appDomainId) {
		this.appDomainId = appDomainId;
	}
	public String getAppSize() {
		return appSize;
	}
	public void setAppSize(String appSize) {
		this.appSize = appSize;
	}
}

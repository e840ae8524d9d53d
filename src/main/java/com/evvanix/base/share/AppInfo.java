/*
 * Holds an app id, app key and package name in public fields set by the constructor.
 */
package com.evvanix.base.share;

public class AppInfo {
	public String appId;
	public String appKey;
	public String packageName;
	
	/**
	 * The pkName argument is stored in packageName.
	 */
	public AppInfo(String appId, String appKey, String pkName) {
		this.appId = appId;
		this.appKey = appKey;
		this.packageName = pkName;
	}
}

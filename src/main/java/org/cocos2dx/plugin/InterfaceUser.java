/*
 * Contract an account plug-in keeps: take developer settings, log in and out, and report login
 * state, session id, uid and versions.
 */
package org.cocos2dx.plugin;

import java.util.Hashtable;

public interface InterfaceUser {
	void configDeveloperInfo(Hashtable<String, String> cpInfo);
	void login();
	void logout();
	boolean isLogined();
	String getSessionID();
	String getUId();
	String getSDKVersion();
	String getPluginVersion();
	void setDebugMode(boolean bDebug);
}

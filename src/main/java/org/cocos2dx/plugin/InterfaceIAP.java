/*
 * Contract a payment plug-in keeps: take developer settings, start a purchase from key-value order
 * data, report versions and set debug mode.
 */
package org.cocos2dx.plugin;

import java.util.Hashtable;

public interface InterfaceIAP {
	void configDeveloperInfo(Hashtable<String, String> cpInfo);
	void payForProduct(Hashtable<String, String> cpInfo);
	String getSDKVersion();
	String getPluginVersion();
	boolean canRequestProducts();
	void setDebugMode(boolean bDebug);
}

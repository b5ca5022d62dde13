/*
 * Routes a payment plug-in's result code and message into PluginWrapper's shared result listener.
 */
package org.cocos2dx.plugin;

public class IAPWrapper {
	public static void onPayResult(InterfaceIAP plugin, int code, String msg) {
		PluginWrapper.onResult(plugin, code, msg);
	}
}

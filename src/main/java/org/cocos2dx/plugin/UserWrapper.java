/*
 * Routes an account plug-in's result code and message into PluginWrapper's shared result listener.
 */
package org.cocos2dx.plugin;

public class UserWrapper {
	public static void onActionResult(InterfaceUser plugin, int code, String msg) {
		PluginWrapper.onResult(plugin, code, msg);
	}
}

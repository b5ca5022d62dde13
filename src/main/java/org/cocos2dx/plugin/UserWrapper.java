package org.cocos2dx.plugin;

public class UserWrapper {
	public static void onActionResult(InterfaceUser plugin, int code, String msg) {
		if (PluginWrapper.sResultListener != null) {
			PluginWrapper.sResultListener.onResult(plugin, code, msg);
		}
	}
}

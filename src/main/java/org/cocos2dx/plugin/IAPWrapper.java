package org.cocos2dx.plugin;

public class IAPWrapper {
	public static void onPayResult(InterfaceIAP plugin, int code, String msg) {
		if (PluginWrapper.sResultListener != null) {
			PluginWrapper.sResultListener.onResult(plugin, code, msg);
		}
	}
}

// Stand-in for the Quick SDK (not rebuilt here): only what the plug-ins call.
package com.quicksdk;

import com.quicksdk.notifier.*;

public class QuickSDK {
	private static final QuickSDK INSTANCE = new QuickSDK();
	// Kept where a test may play the SDK's other answers.
	InitNotifier init;
	LoginNotifier login;
	LogoutNotifier logout;
	SwitchAccountNotifier switchAccount;
	ExitNotifier exit;
	PayNotifier pay;

	public static QuickSDK getInstance() {
		return INSTANCE;
	}

	public QuickSDK setInitNotifier(InitNotifier n) { init = n; return this; }
	public QuickSDK setLoginNotifier(LoginNotifier n) { login = n; return this; }
	public QuickSDK setLogoutNotifier(LogoutNotifier n) { logout = n; return this; }
	public QuickSDK setSwitchAccountNotifier(SwitchAccountNotifier n) { switchAccount = n; return this; }
	public QuickSDK setExitNotifier(ExitNotifier n) { exit = n; return this; }
	public QuickSDK setPayNotifier(PayNotifier n) { pay = n; return this; }

	/** The stand-in has no exit dialog of its own. */
	public boolean isShowExitDialog() {
		return false;
	}
}

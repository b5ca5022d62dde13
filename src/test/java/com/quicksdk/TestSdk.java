/*
 * Sits in com.quicksdk so it can read QuickSDK's package-private notifier fields and Sdk.TAG.
 * Tests call the returned notifiers to replay SDK answers into whatever the plug-ins registered,
 * and each getter gives null until a notifier is set. log() joins every ShadowLog message under
 * that tag, one per line.
 */
package com.quicksdk;

import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.robolectric.shadows.ShadowLog;

/** Plays the SDK's other answers through the notifiers the plug-ins registered, and reads its log. */
public class TestSdk {
	public static LoginNotifier login() { return QuickSDK.getInstance().login; }
	public static SwitchAccountNotifier switchAccount() { return QuickSDK.getInstance().switchAccount; }
	public static PayNotifier pay() { return QuickSDK.getInstance().pay; }

	public static String log() {
		StringBuilder b = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Sdk.TAG)) b.append(item.msg).append('\n');
		return b.toString();
	}
}

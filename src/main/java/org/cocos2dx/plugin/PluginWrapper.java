/*
 * Holds the static state all plug-ins share: one ActivityEventListener for the game's Activity
 * events and one result listener. IAPWrapper and UserWrapper pass results to onResult, which drops
 * them while no listener is set. setResultListener replaces rather than adds, so only the latest
 * listener hears results.
 */
package org.cocos2dx.plugin;

import android.os.Handler;
import android.os.Looper;

public class PluginWrapper {
	/** Receives every plug-in's results; the game sets it. */
	public interface ResultListener {
		void onResult(Object plugin, int code, String msg);
	}

	private static final ActivityEventListener sActivityEventListener = new ActivityEventListener();
	private static ResultListener sResultListener;

	public static void setResultListener(ResultListener listener) {
		sResultListener = listener;
	}

	/** Hands a plug-in's result to the game's listener, where one is set. */
	static void onResult(Object plugin, int code, String msg) {
		if (sResultListener != null) {
			sResultListener.onResult(plugin, code, msg);
		}
	}

	public static void runOnMainThread(Runnable r) {
		// Posts even when called on the main thread, so r always runs later; Robolectric tests
		// must idle the main looper before it runs.
		new Handler(Looper.getMainLooper()).post(r);
	}

	/** The game forwards its Activity's events here; they reach every listener added. */
	public static ActivityEventListener getActivityEventListener() {
		return sActivityEventListener;
	}
}

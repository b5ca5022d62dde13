// Stand-in for the Quick SDK (not rebuilt here): only what the plug-ins call.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public class Sdk {
	static final String TAG = "QuickSDK";
	private static final Sdk INSTANCE = new Sdk();

	public static Sdk getInstance() {
		return INSTANCE;
	}

	/**
	 * Answers through the InitNotifier set on QuickSDK before returning, and fails only when the
	 * product code or key is empty.
	 */
	public void init(Activity activity, String productCode, String productKey) {
		Log.d(TAG, "init " + productCode);
		if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
			QuickSDK.getInstance().init.onFailed("empty product code or key", "");
		} else {
			QuickSDK.getInstance().init.onSuccess();
		}
	}

	public void onCreate(Activity a) { Log.d(TAG, "onCreate"); }
	public void onStart(Activity a) { Log.d(TAG, "onStart"); }
	public void onRestart(Activity a) { Log.d(TAG, "onRestart"); }
	public void onPause(Activity a) { Log.d(TAG, "onPause"); }
	public void onResume(Activity a) { Log.d(TAG, "onResume"); }
	public void onStop(Activity a) { Log.d(TAG, "onStop"); }
	public void onDestroy(Activity a) { Log.d(TAG, "onDestroy"); }
	public void onNewIntent(Intent intent) { Log.d(TAG, "onNewIntent " + intent); }

	public void onActivityResult(Activity a, int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}

	public void exit(Activity activity) {
		Log.d(TAG, "exit");
		QuickSDK.getInstance().exit.onSuccess();
	}
}

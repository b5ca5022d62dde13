// Stand-in for the Quick SDK (not rebuilt here): only what the plug-ins call.
package com.quicksdk.notifier;

public interface InitNotifier {
	void onSuccess();
	void onFailed(String message, String trace);
}

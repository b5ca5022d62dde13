/*
 * Fans Activity lifecycle callbacks out to registered listeners: the game calls an on* method on
 * the shared instance from PluginWrapper, and each method calls the same method on every added
 * listener in the order they were added. Listeners are this same class, so a subclass overrides
 * the callbacks it needs, and one that does not override a callback passes that event on to its
 * own listeners.
 */
package org.cocos2dx.plugin;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Passes each Activity event on to the listeners added. */
public class ActivityEventListener {
	/**
	 * Duplicates are kept, so a listener added twice gets each event twice.
	 */
	private final List<ActivityEventListener> mListeners = new ArrayList<ActivityEventListener>();

	public void addListener(ActivityEventListener listener) {
		mListeners.add(listener);
	}

	public void onActivityCreate(Bundle savedInstanceState) {
		for (ActivityEventListener l : mListeners) l.onActivityCreate(savedInstanceState);
	}

	public void onActivityStart() {
		for (ActivityEventListener l : mListeners) l.onActivityStart();
	}

	public void onActivityRestart() {
		for (ActivityEventListener l : mListeners) l.onActivityRestart();
	}

	public void onActivityPause() {
		for (ActivityEventListener l : mListeners) l.onActivityPause();
	}

	public void onActivityResume() {
		for (ActivityEventListener l : mListeners) l.onActivityResume();
	}

	public void onActivityStop() {
		for (ActivityEventListener l : mListeners) l.onActivityStop();
	}

	public void onActivityDestroy() {
		for (ActivityEventListener l : mListeners) l.onActivityDestroy();
	}

	public void onNewIntent(Intent intent) {
		for (ActivityEventListener l : mListeners) l.onNewIntent(intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (ActivityEventListener l : mListeners) l.onActivityResult(requestCode, resultCode, data);
	}
}

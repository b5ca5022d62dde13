// Stand-in for the Quick SDK (not rebuilt here): only what the plug-ins call.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
	private static final User INSTANCE = new User();

	public static User getInstance() {
		return INSTANCE;
	}

	/** Signs a local player in with a fresh uid and token. */
	public void login(Activity activity) {
		Log.d(Sdk.TAG, "login");
		UserInfo user = new UserInfo("local-" + UUID.randomUUID(), UUID.randomUUID().toString());
		QuickSDK.getInstance().login.onSuccess(user);
	}

	public void logout(Activity activity) {
		Log.d(Sdk.TAG, "logout");
		QuickSDK.getInstance().logout.onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean createRole) {
		Log.d(Sdk.TAG, "setGameRoleInfo " + role + " createRole=" + createRole);
	}
}

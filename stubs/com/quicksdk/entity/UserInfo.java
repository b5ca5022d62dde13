// Stand-in for the Quick SDK (not rebuilt here): only what the plug-ins call.
package com.quicksdk.entity;

public class UserInfo {
	private final String uid, token;

	public UserInfo(String uid, String token) {
		this.uid = uid;
		this.token = token;
	}

	public String getUID() {
		return uid;
	}

	public String getToken() {
		return token;
	}
}

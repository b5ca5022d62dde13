// Stand-in for the Quick SDK (not rebuilt here): only what the plug-ins call.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
	private static final Payment INSTANCE = new Payment();

	public static Payment getInstance() {
		return INSTANCE;
	}

	/** Takes no payment: every order is answered unpaid. */
	public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
		Log.d(Sdk.TAG, "pay " + order + " " + role);
		QuickSDK.getInstance().pay.onFailed(order.getCpOrderID(), "unpaid: the stand-in takes no payment", "");
	}
}

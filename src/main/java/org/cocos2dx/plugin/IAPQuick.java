/*
 * Bridges the game's pay requests to the quick SDK payment API and reports each outcome through
 * IAPWrapper. Results reach IAPWrapper only after configDeveloperInfo has registered the pay
 * callback on the main thread. payForProduct builds an order from the caller's table and a role
 * record from the static fields that UserQuick fills in submitRoleData. It then starts payment
 * with the activity kept at construction.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.PayNotifier;

import java.util.Hashtable;

public class IAPQuick implements InterfaceIAP {
	private final static String TAG = "IAPQuick";
	
	/**
	 * Static so the callbacks and main-thread runnables can reach the last constructed instance; a
	 * second construction replaces both values.
	 */
	private static Activity mAvt = null;
	private static IAPQuick mAdapt = null;

	public IAPQuick(Context pContext) {
		mAvt = (Activity)pContext;
		mAdapt = this;
	}

	@Override
	public void configDeveloperInfo(Hashtable<String, String> cpInfo) {
		// Each SDK outcome is mapped to a result code for IAPWrapper: 0 on success, 1 on failure
		// with the SDK message appended, 2 on cancel.
		PluginWrapper.runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				//quick payments callback
		        QuickSDK.getInstance().setPayNotifier(new PayNotifier(){
		        	@Override
		        	public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
		        		//pay successed
		        		IAPWrapper.onPayResult(mAdapt, 0, "quick sdk pay successed!");
		        	}

					@Override
					public void onCancel(String cpOrderID) {
						//pay cancel
						IAPWrapper.onPayResult(mAdapt, 2, "quick sdk pay cancel!");
					}

					@Override
					public void onFailed(String cpOrderID, String message, String trace) {
						//pay failed
						IAPWrapper.onPayResult(mAdapt, 1, "quick sdk pay failed, " + message);
					}
		        });

		        
			} 
			
		});
	}

	@Override
	public void payForProduct(final Hashtable<String, String> cpInfo) {
		PluginWrapper.runOnMainThread(new Runnable() {

			@Override
			public void run() {
				// A missing name, coin or price key makes replaceAll or the number parsing throw
				// inside this runnable, and no payment starts.
				String order = cpInfo.get("order");
				String name = cpInfo.get("name");
				// Removes every run of digits from the goods name, e.g. "60 gems x2" becomes "
				// gems x".
				name = name.replaceAll("\\d+", "");
				int coin = Integer.parseInt(cpInfo.get("coin"));
				double price = Double.parseDouble(cpInfo.get("price"));
				String id = cpInfo.get("id");
				String cpExt = cpInfo.get("cp_ext");
				
				GameRoleInfo roleInfo = new GameRoleInfo();
				// These come from UserQuick's statics, so they hold empty strings until
				// submitRoleData has completed at least once.
				roleInfo.setServerID(UserQuick.GroupId);
				roleInfo.setServerName(UserQuick.GroupName);
				Log.d(TAG,"GroupName:" + UserQuick.GroupName);
				roleInfo.setGameRoleName(UserQuick.RoleName);
				roleInfo.setGameRoleID(UserQuick.RoleId);
				roleInfo.setGameUserLevel(UserQuick.RoleLevel);
				roleInfo.setVipLevel(UserQuick.RoleVip);
				Log.d(TAG,"RoleCTime:" + UserQuick.RoleCTime);
				roleInfo.setRoleCreateTime(UserQuick.RoleCTime);
				roleInfo.setGameBalance("0");
				roleInfo.setPartyName("无");
				
				OrderInfo orderInfo = new OrderInfo();
				orderInfo.setCpOrderID(order);
				orderInfo.setGoodsName(name);
				orderInfo.setCount(coin);
				orderInfo.setAmount(price);
				orderInfo.setGoodsID(id);
				orderInfo.setExtrasParams(cpExt);
				Log.d(TAG,"roleInfo:" + roleInfo.toString());
				Log.d(TAG,"orderInfo:" + orderInfo.toString());
				// The final result arrives later through the PayNotifier set in
				// configDeveloperInfo, not from this call.
				Payment.getInstance().pay(mAvt,orderInfo,roleInfo);
			} 
			
		});
	}

	@Override
	public String getSDKVersion() {
		return "2.3.6_20161220";
	}

	@Override
	public String getPluginVersion() {
		return "1.0.0";
	}

	@Override
	public boolean canRequestProducts() {
		return false;
	}

	@Override
	public void setDebugMode(boolean bDebug) {
			
	}
	
}

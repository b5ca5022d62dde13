/*
 * Drives the quick SDK account flow for the game plugin: init, login, logout, account switch, exit
 * and role reporting, with each outcome passed to UserWrapper as a numeric code. The constructor
 * keeps the activity in a static field and registers a listener that forwards activity lifecycle
 * events to the SDK. configDeveloperInfo must come first: it installs the notifiers and starts
 * init, and login refuses until the init notifier has set mInited. The login, logout and switch
 * notifiers maintain the session id, uid and logged-in flag that the getters return.
 * submitRoleData stores role details in public statics that IAPQuick reads when building a
 * payment.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class UserQuick implements InterfaceUser {
	private String TAG = "UserQuick";
	private static Activity mAvt = null;
	private static UserQuick mAdapt = null;

	/**
	 * Written by the SDK notifiers and read by login and the getters; static, so every instance
	 * shares them.
	 */
	private static boolean mInited = false;
	private static boolean mLogined = false;
	private static String mSessionId = "";
	private static String mUId = "";

	/**
	 * The last role reported by submitRoleData; IAPQuick copies these into each payment. RoleCTime
	 * holds seconds as a decimal string.
	 */
	public static String RoleId = "";
	public static String RoleName = "";
	public static String RoleLevel = "";
	public static String GroupId = "";
	public static String GroupName = "";
	public static String RoleVip = "";
	public static String RoleCTime = "";
	
	/**
	 * Passed to init unless configDeveloperInfo's table supplies ProductCode or ProductKey.
	 */
	private String mProductCode = "YOUR_PRODUCT_CODE";
	private String mProductKey = "YOUR_PRODUCT_KEY";

	public UserQuick(Context context) {
		mAvt = (Activity) context;
		mAdapt = this;
		PluginWrapper.getActivityEventListener().addListener(new QuickActivity());
	}

	/**
	 * Forwards the activity lifecycle events to the quick sdk
	 */
	private class QuickActivity extends ActivityEventListener {
		@Override
		public void onActivityCreate(Bundle savedInstanceState) {
			super.onActivityCreate(savedInstanceState);

			System.out.println("QuickActivity onActivityCreate");
			// Every forwarded call uses mAvt, the activity captured in the constructor.
			Sdk.getInstance().onCreate(mAvt);
		}

		@Override
		public void onActivityStart() {
			super.onActivityStart();
			Sdk.getInstance().onStart(mAvt);
		}

		@Override
		public void onActivityRestart() {
			super.onActivityRestart();
			Sdk.getInstance().onRestart(mAvt);
		}

		@Override
		public void onActivityPause() {
			super.onActivityPause();
			Sdk.getInstance().onPause(mAvt);
		}

		@Override
		public void onActivityResume() {
			super.onActivityResume();
			Sdk.getInstance().onResume(mAvt);
		}

		@Override
		public void onActivityStop() {
			super.onActivityStop();
			Sdk.getInstance().onStop(mAvt);
		}

		@Override
		public void onActivityDestroy() {
			super.onActivityDestroy();
			Sdk.getInstance().onDestroy(mAvt);
		}

		@Override
		public void onNewIntent(Intent intent) {
			super.onNewIntent(intent);
			Sdk.getInstance().onNewIntent(intent);
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			Sdk.getInstance().onActivityResult(mAvt, requestCode, resultCode, data);
		}
	}

	@Override
	public void configDeveloperInfo(final Hashtable<String, String> cpInfo) {
		System.out.println("cpInfo:" + cpInfo);
		
		PluginWrapper.runOnMainThread(new Runnable() {
			
			@Override
			public void run() {

				// A key absent from the table leaves the current value in place.
				if (cpInfo.containsKey("ProductCode")) {
					mProductCode = cpInfo.get("ProductCode");
				}
				
	            if (cpInfo.containsKey("ProductKey")) {
	            	mProductKey = cpInfo.get("ProductKey");
				}
	            
	        	// Notifiers are set before init so the init callback is already registered when
	        	// the SDK reports its result.
	        	setQkNotifiers();
	        	Sdk.getInstance().init(mAvt, mProductCode, mProductKey);
	            
			}
		});
	}

	@Override
	public void login() {
		PluginWrapper.runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				// Replies 1 while init has not succeeded and 0 at once if already logged in;
				// otherwise the result arrives later through the login notifier.
				if(!mInited) {
					UserWrapper.onActionResult(mAdapt, 1, "quick sdk login failed, sdk noe inited!");
				} else if(mLogined) {
					UserWrapper.onActionResult(mAdapt, 0, "quick sdk already logined!");
				} else {
					User.getInstance().login(mAvt);
				}
			} 
			
		});
	}

	public void submitRoleData(final JSONObject curInfo) {

		Log.d(TAG,"curInfo:"+curInfo);	
		PluginWrapper.runOnMainThread(new Runnable() {

			@Override
			public void run() {
				try {
					long roleCTime = 0L;
					Log.i(TAG, "hhh submitRoleData before");
					// A missing key among these six throws JSONException, which skips the rest of the
					// submit, and fields assigned before it keep their new values.
					RoleId = curInfo.getString("aoneRoleId");
					RoleName = curInfo.getString("aoneRoleName");
					RoleLevel = curInfo.getString("aoneRoleLevel");
					GroupId = curInfo.getString("aoneGroupId");
					GroupName = curInfo.getString("aoneGroupName");
					RoleVip = curInfo.getString("aoneRoleVip");
					// roleCTime is read as milliseconds and cut to whole seconds, e.g.
					// "1500000000123" gives 1500000000. A non-numeric value throws
					// NumberFormatException, which the JSONException catch does not cover.
					if (curInfo.has("roleCTime")) {
						String  roleCTimestamp = curInfo.getString("roleCTime");
						roleCTime = Long.parseLong(roleCTimestamp)/1000;
						Log.d(TAG,"submitRoleData roleCTime1:" + roleCTime);
					}else if (curInfo.has("aoneRoleCreateTime")) {
						try {
							String roleCTimestring = curInfo.getString("aoneRoleCreateTime");
							SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm:ss", Locale.CHINA);
							Date date = simpleDateFormat.parse(roleCTimestring);
							Log.d(TAG,"submitRoleData date.getTime():::" + date.getTime());
							roleCTime=date.getTime() / 1000;
						} catch (ParseException e) {
							e.printStackTrace();
						}
					} 
					Log.d(TAG,"submitRoleData roleCTime2:" + roleCTime);

					boolean iscreateRole = false;
					boolean isHasAction = false;
					// Only an "action" value equal to createRole marks this submit as a role
					// creation.
					Iterator<String> it = curInfo.keys();
					while (it.hasNext()) {
						if (it.next().equals("action")) {
							isHasAction = true;
							break;
						}
					}
					if (isHasAction) {
						String curType = curInfo.getString("action");
						if (curType != null) {
							if (curType.equals("createRole")) {
								iscreateRole = true;
							}
						}
					}
					
					// Every ampersand is stripped, e.g. "S1&S2" becomes "S1S2". Because GroupName
					// is shared, IAPQuick also sees the cleaned name.
					if (GroupName.indexOf("&") != -1) {
						GroupName = GroupName.replaceAll("&", "");
					}
					Log.d(TAG,"GroupName:" + GroupName);

					// The first nonzero time saved for a role is kept. If the first submit stores
					// 1500000000, a later submit carrying 1600000000 still reports 1500000000. A
					// role first stored with 0 is overwritten on its next submit.
					if (AoneQuickKeeper.getRoleCreateTime(mAvt, RoleId) == 0l) {
						// 该roleId还没有保存的创建时间，则保存本次的创建时间
						AoneQuickKeeper.saveRoleCreateTime(mAvt, RoleId, roleCTime);
					} else {// 否则取以前保存的时间
						roleCTime = AoneQuickKeeper.getRoleCreateTime(mAvt,
								RoleId);
					}
					RoleCTime = String.valueOf(roleCTime);
					Log.d(TAG,"submitRoleData roleCTime3:" + roleCTime);
					
					GameRoleInfo roleInfo = new GameRoleInfo();
					roleInfo.setServerID(GroupId);
					roleInfo.setServerName(GroupName);
					roleInfo.setGameRoleName(RoleName);
					roleInfo.setGameRoleID(RoleId);
					roleInfo.setVipLevel(RoleVip);
					roleInfo.setGameUserLevel(RoleLevel);
					roleInfo.setRoleCreateTime(String.valueOf(roleCTime));
					roleInfo.setGameRolePower("0");
					Log.d(TAG,"GroupId:" + GroupId);
					Log.d(TAG,"GroupName:" + GroupName);
					Log.d(TAG,"RoleId:" + RoleId);
					Log.d(TAG,"RoleVip:" + RoleVip);
					Log.d(TAG,"RoleLevel:" + RoleLevel);
					Log.d(TAG,"String.valueOf(roleCTime):" + String.valueOf(roleCTime));
					// The flag tells the SDK whether this report is a creation event or an update.
					User.getInstance().setGameRoleInfo(mAvt, roleInfo, iscreateRole);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				 
				 
			} 
			
		});
	}

	@Override
	public void logout() {
		
		PluginWrapper.runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				// Session state is cleared only when the logout notifier reports success.
				User.getInstance().logout(mAvt);
			} 
			
		});
	}

	@Override
	public boolean isLogined() {
		return mLogined;
	}

	@Override
	public String getSessionID() {
		return mSessionId;
	}
	
	@Override
	public String getUId() {
		return mUId;
	}

	/**
	 * Returns true unconditionally, since exit() supplies an exit dialog either way.
	 */
	public boolean hasExitUI() {
		return true;
	}
	
	public void exit(){
		// When the SDK shows its own exit dialog, exit is called directly. Otherwise a local
		// dialog calls it only on the positive button, and the negative button just dismisses.
		if(QuickSDK.getInstance().isShowExitDialog()){
			Sdk.getInstance().exit(mAvt);
		}else{
			new AlertDialog.Builder(mAvt).setMessage("您确定要退出游戏吗？")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					Sdk.getInstance().exit(mAvt);
				}
			}).setNegativeButton("取消", null)
			.show();
		}	
	}
	
	private void setQkNotifiers() {
		QuickSDK qkSdk = QuickSDK.getInstance();
		InitNotifier sdkInitNotifier = new InitNotifier() {

			@Override
			public void onSuccess() {
				// mInited is set only here, and it is what lets login proceed.
				mInited = true;
				UserWrapper.onActionResult(mAdapt, 0, "quick sdk init successed!");
			}

			@Override
			public void onFailed(String message, String trace) {
				UserWrapper.onActionResult(mAdapt, 1, "quick sdk init failed!");
			}
		};

		//quick login callback
		LoginNotifier loginNotifier = new LoginNotifier(){
		    @Override
		    public void onSuccess(UserInfo userInfo) {
		    	// A null userInfo counts as a failure with code 1 and leaves the session state
		    	// unchanged.
		    	if(userInfo != null){
			        mSessionId = userInfo.getToken();
			        mUId = userInfo.getUID();
			        mLogined = true;
			        UserWrapper.onActionResult(mAdapt, 0, "quick sdk login successed!");
			    }
			    else{
				    UserWrapper.onActionResult(mAdapt, 1, "quick sdk login failed, userInfo is null");
			    }
		    }

			@Override
			public void onCancel() {
				UserWrapper.onActionResult(mAdapt, 2, "quick sdk login cancel!");
			}

			@Override
			public void onFailed(String message, String trace) {
				UserWrapper.onActionResult(mAdapt, 1, "quick sdk login failed, " + message);
			}
		};

		//quick logout callback
		LogoutNotifier logoutNotifier = new LogoutNotifier(){
		    @Override
		    public void onSuccess(){
		    	// Set to null rather than empty, so the getters return null after logout; the
		    	// reply code is 3.
		    	mSessionId = null;
		    	mUId = null;
		    	mLogined = false;		   	
		    	UserWrapper.onActionResult(mAdapt, 3, "quick sdk logout successed!");
		    }

		    @Override
		    public void onFailed(String message, String trace) {
		    }
		};

		//quick switch accounts callback
		SwitchAccountNotifier switchAccountNotifier = new SwitchAccountNotifier() {
		    @Override
		    public void onSuccess(UserInfo userInfo) {
		    	// Replaces the token and uid without touching mLogined and replies with code 5. A
		    	// null userInfo, a failure or a cancel sends no reply.
		    	if(userInfo != null){
			        mSessionId = userInfo.getToken();
			        mUId = userInfo.getUID();
			        
			    	UserWrapper.onActionResult(mAdapt, 5, "quick sdk switch account successed!");
		    	}
		    }
		    
		    @Override
		    public void onFailed(String message, String trace) {
		    }

		    @Override
		    public void onCancel() {
		    }
		};

		//quick exit game callback
		ExitNotifier exitNotifier = new ExitNotifier() {
		    @Override
		    public void onSuccess() {
				// A successful SDK exit finishes the activity and then ends the whole process.
				mAvt.finish();
				System.exit(0);
		    }

		    @Override
		    public void onFailed(String message, String trace) {
		    }
		};

		// Each setter returns the QuickSDK instance, so all five notifiers are installed in one
		// chain.
		qkSdk.setInitNotifier(sdkInitNotifier)
		 .setLoginNotifier(loginNotifier)
		 .setLogoutNotifier(logoutNotifier)
		 .setSwitchAccountNotifier(switchAccountNotifier)
		 .setExitNotifier(exitNotifier);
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
	public void setDebugMode(boolean bDebug) {
		
	}
}

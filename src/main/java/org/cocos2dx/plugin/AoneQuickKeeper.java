/*
 * Persists each role's creation time under its role id in a private SharedPreferences file. A
 * stored 0 reads the same as no entry, and commit writes synchronously before save returns.
 */
package org.cocos2dx.plugin;

import android.content.Context;
import android.content.SharedPreferences;

public class AoneQuickKeeper {

	public static void saveRoleCreateTime(Context context, String roleId, long roleCreateTime) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("aligames_time", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putLong(roleId, roleCreateTime);
		editor.commit();
	}

	public static Long getRoleCreateTime(Context context, String roleId) {
		return context.getSharedPreferences("aligames_time", Context.MODE_PRIVATE).getLong(roleId, 0l);
	}
	
}

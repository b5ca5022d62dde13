// Stand-in for the Quick SDK (not rebuilt here): only what the plug-ins call.
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class GameRoleInfo {
	private final Map<String, String> f = new LinkedHashMap<String, String>();

	public void setServerID(String v) { f.put("serverID", v); }
	public void setServerName(String v) { f.put("serverName", v); }
	public void setGameRoleName(String v) { f.put("gameRoleName", v); }
	public void setGameRoleID(String v) { f.put("gameRoleID", v); }
	public void setGameUserLevel(String v) { f.put("gameUserLevel", v); }
	public void setVipLevel(String v) { f.put("vipLevel", v); }
	public void setRoleCreateTime(String v) { f.put("roleCreateTime", v); }
	public void setGameBalance(String v) { f.put("gameBalance", v); }
	public void setPartyName(String v) { f.put("partyName", v); }
	public void setGameRolePower(String v) { f.put("gameRolePower", v); }

	@Override
	public String toString() {
		return "GameRoleInfo" + f;
	}
}

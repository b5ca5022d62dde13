// Stand-in for the Quick SDK (not rebuilt here): only what the plug-ins call.
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class OrderInfo {
	private final Map<String, Object> f = new LinkedHashMap<String, Object>();

	public void setCpOrderID(String v) { f.put("cpOrderID", v); }
	public void setGoodsName(String v) { f.put("goodsName", v); }
	public void setCount(int v) { f.put("count", v); }
	public void setAmount(double v) { f.put("amount", v); }
	public void setGoodsID(String v) { f.put("goodsID", v); }
	public void setExtrasParams(String v) { f.put("extrasParams", v); }

	public String getCpOrderID() {
		return (String) f.get("cpOrderID");
	}

	@Override
	public String toString() {
		return "OrderInfo" + f;
	}
}

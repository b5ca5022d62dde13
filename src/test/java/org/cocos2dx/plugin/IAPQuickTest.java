/*
 * Checks the payment path against the SDK in stubs: once a role is submitted, payForProduct must
 * hand the SDK an order built from the table and a role built from the JSON, and each later SDK
 * answer must reach the result listener as a code.
 */
package org.cocos2dx.plugin;

import static org.cocos2dx.plugin.ExampleGame.idle;
import static org.cocos2dx.plugin.ExampleGame.table;
import static org.junit.Assert.*;

import com.quicksdk.TestSdk;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IAPQuickTest {
	@Test
	public void payHandsOrderAndRoleToTheSdkAndReportsEachAnswer() throws Exception {
		List<Integer> codes = new ArrayList<Integer>();
		// Codes from any plug-in other than IAPQuick are stored as -1, so the expected list also
		// proves that no other plug-in reported anything.
		PluginWrapper.setResultListener((plugin, code, msg) -> codes.add(plugin instanceof IAPQuick ? code : -1));
		ExampleGame.Game game = Robolectric.buildActivity(ExampleGame.Game.class).setup().get();
		game.iap.configDeveloperInfo(table());
		game.user.submitRoleData(UserQuickTest.role("r9"));
		game.iap.payForProduct(table("order", "o1", "name", "60 gems x2", "coin", "60", "price", "6.5",
				"id", "g60", "cp_ext", "e"));
		idle();
		// The expected text shows digits removed from the goods name ("60 gems x2" becomes " gems
		// x") and the & dropped from the server name ("A&B" becomes "AB").
		assertTrue(TestSdk.log().contains("pay OrderInfo{cpOrderID=o1, goodsName= gems x, count=60, amount=6.5, "
				+ "goodsID=g60, extrasParams=e} GameRoleInfo{serverID=s1, serverName=AB, gameRoleName=Hero"));
		TestSdk.pay().onSuccess("sdk1", "o1", "e");
		TestSdk.pay().onCancel("o1");
		// 1 comes from the unpaid failure that pay() answers at once, 0 from the replayed success
		// and 2 from the cancel.
		assertEquals(List.of(1, 0, 2), codes);
	}
}

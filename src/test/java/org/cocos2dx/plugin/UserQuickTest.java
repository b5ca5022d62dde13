/*
 * Checks the account plug-in against the SDK in stubs: init, login, logout, account switch, role
 * submission, exit and lifecycle forwarding, each judged by the result codes collected and the
 * text the SDK logs. Every test gets a freshly resumed Game. UserQuick's init and login flags are
 * static, so start() clears them by reflection before each test.
 */
package org.cocos2dx.plugin;

import static org.cocos2dx.plugin.ExampleGame.idle;
import static org.cocos2dx.plugin.ExampleGame.table;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.quicksdk.TestSdk;
import com.quicksdk.entity.UserInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UserQuickTest {
	/**
	 * JUnit creates a new instance for each test, so this list starts empty every time.
	 */
	final List<Integer> codes = new ArrayList<Integer>();
	ActivityController<ExampleGame.Game> controller;
	UserQuick user;

	@Before
	public void start() throws Exception {
		// f.set(null, ...) works only on static fields, and a rename throws NoSuchFieldException
		// in every test; without this reset, one test's login would leave the next test already
		// logged in.
		for (String name : new String[] {"mInited", "mLogined"}) {
			Field f = UserQuick.class.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, false);
		}
		PluginWrapper.setResultListener((plugin, code, msg) -> codes.add(code));
		controller = Robolectric.buildActivity(ExampleGame.Game.class).setup();
		user = controller.get().user;
	}

	/**
	 * The SDK's init fails when the code or the key is empty, so init("") gives a failure.
	 */
	void init(String code) {
		user.configDeveloperInfo(table("ProductCode", code, "ProductKey", "key"));
		idle();
	}

	void submit(JSONObject role) {
		user.submitRoleData(role);
		idle();
	}

	/**
	 * Holds the seven aone-prefixed keys; callers add action or roleCTime, or remove a key to test
	 * the check for missing keys.
	 */
	static JSONObject role(String id) throws Exception {
		return new JSONObject().put("aoneRoleId", id).put("aoneRoleName", "Hero").put("aoneRoleLevel", "9")
				.put("aoneGroupId", "s1").put("aoneGroupName", "A&B").put("aoneRoleVip", "1")
				.put("aoneRoleCreateTime", "2024-05-01 10:00:00");
	}

	@Test
	public void initGivesZeroAndAFailedInitRefusesLogin() {
		// A failed init gives 1. The login that follows also gives 1 without reaching the SDK,
		// since no "login" line is logged. A later init with a code gives 0 as the third code.
		init("");
		user.login();
		idle();
		assertEquals(List.of(1, 1), codes);
		assertFalse(TestSdk.log().contains("login"));
		init("code");
		assertEquals(0, (int) codes.get(2));
	}

	@Test
	public void loginSetsStateAndReportsEachAnswer() {
		init("code");
		user.login();
		idle();
		String uid = user.getUId();
		assertTrue(user.isLogined() && uid.startsWith("local-") && !user.getSessionID().isEmpty());
		// The SDK hands out a fresh uid on every login, so the unchanged uid shows that a second
		// login reports 0 without calling the SDK again.
		user.login();
		idle();
		assertEquals(uid, user.getUId());
		assertEquals(List.of(0, 0, 0), codes);
		// Replayed answers: cancel gives 2, failure gives 1, and a success with a null user gives
		// 1 and keeps the old uid.
		TestSdk.login().onCancel();
		TestSdk.login().onFailed("no", "");
		TestSdk.login().onSuccess(null);
		assertEquals(List.of(0, 0, 0, 2, 1, 1), codes);
		assertEquals(uid, user.getUId());
	}

	@Test
	public void logoutClearsState() {
		init("code");
		user.login();
		// No idle between the two calls; the single idle runs their posted work in order, giving
		// codes 0, 0 and then 3 for the logout.
		user.logout();
		idle();
		assertEquals(3, (int) codes.get(2));
		assertFalse(user.isLogined());
		assertNull(user.getSessionID());
		assertNull(user.getUId());
	}

	@Test
	public void switchAccountTakesTheNewUser() {
		init("code");
		// A switch gives 5 and takes the new uid and token. A switch with a null user reports
		// nothing and leaves u2 in place.
		TestSdk.switchAccount().onSuccess(new UserInfo("u2", "t2"));
		TestSdk.switchAccount().onSuccess(null);
		assertEquals(List.of(0, 5), codes);
		assertEquals("u2", user.getUId());
		assertEquals("t2", user.getSessionID());
	}

	@Test
	public void submitRoleDataHandsTheRoleToTheSdk() throws Exception {
		init("code");
		// roleCTime is in milliseconds: 1500000000123 is reported as roleCreateTime=1500000000,
		// with the last three digits cut.
		JSONObject role = role("r1").put("roleCTime", "1500000000123").put("action", "createRole");
		role.remove("aoneRoleCreateTime");
		submit(role);
		assertTrue(TestSdk.log().contains("serverName=AB, gameRoleName=Hero, gameRoleID=r1, vipLevel=1, "
				+ "gameUserLevel=9, roleCreateTime=1500000000, gameRolePower=0} createRole=true"));
	}

	@Test
	public void roleCreateTimeIsParsedAndTheFirstStoredWins() throws Exception {
		// This sets the JVM-wide default zone, which stays in force for later tests in the same
		// run. In UTC, "2024-05-01 10:00:00" is 1714557600.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		init("code");
		submit(role("r2").put("action", "login"));
		submit(role("r2").put("roleCTime", "1500000000123"));
		String log = TestSdk.log();
		assertFalse(log.contains("1500000000"));
		// The second submit carries roleCTime 1500000000123, yet both log lines show 1714557600,
		// so the first time stored is kept. Split length 3 means two matches, and neither action
		// makes createRole true.
		assertEquals(3, log.split("roleCreateTime=1714557600, gameRolePower=0} createRole=false").length);
	}

	@Test
	public void aMissingKeyStopsTheSubmit() throws Exception {
		init("code");
		JSONObject role = role("r3");
		// Without aoneRoleVip, the SDK's setGameRoleInfo is never called.
		role.remove("aoneRoleVip");
		submit(role);
		assertFalse(TestSdk.log().contains("setGameRoleInfo"));
	}

	@Test
	public void exitAsksFirstAndCancelKeepsTheGame() {
		user.exit();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("您确定要退出游戏吗？", shadowOf(dialog).getMessage());
		// The negative button must close the dialog and leave the Activity running; this test
		// calls exit() without calling init first.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing() || controller.get().isFinishing());
	}

	@Test
	public void lifecycleEventsReachTheSdk() {
		// Drives a second pause, stop, restart and start, then a new intent; onActivityResult is
		// protected but reachable from this package.
		controller.pause().stop().restart().start().newIntent(new Intent("again"));
		controller.get().onActivityResult(7, 1, null);
		controller.pause().stop().destroy();
		String log = TestSdk.log();
		// Checks only that each call name appears somewhere in the log, not the order of the
		// calls.
		for (String call : new String[] {"onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart",
				"onNewIntent", "onActivityResult 7 1", "onDestroy"}) {
			assertTrue(call, log.contains(call));
		}
	}
}

/*
 * Runs one scripted game session under Robolectric and prints what happens. Game owns a UserQuick
 * and an IAPQuick and forwards each lifecycle callback to PluginWrapper's shared
 * ActivityEventListener. play() configures both plug-ins, logs in, submits a role, buys, logs out
 * and exits, and it drains the main looper after each step so posted work lands before the next
 * step. table() and idle() are shared with the other tests here.
 */
package org.cocos2dx.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import java.util.Hashtable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The start: a game's part, played under Robolectric by `mvn -q test -Dtest=ExampleGame`. */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
	/** The game's Activity: it creates both plug-ins and forwards its events to them. */
	public static class Game extends Activity {
		/**
		 * Field initialisers run when Robolectric constructs the Activity, so both plug-ins exist
		 * before onCreate forwards its first event.
		 */
		final UserQuick user = new UserQuick(this);
		final IAPQuick iap = new IAPQuick(this);

		/**
		 * Each callback calls super first, since Android throws SuperNotCalledException from
		 * lifecycle callbacks that skip it, and then forwards the event.
		 */
		@Override protected void onCreate(Bundle b) { super.onCreate(b); events().onActivityCreate(b); }
		@Override protected void onStart() { super.onStart(); events().onActivityStart(); }
		@Override protected void onRestart() { super.onRestart(); events().onActivityRestart(); }
		@Override protected void onResume() { super.onResume(); events().onActivityResume(); }
		@Override protected void onPause() { super.onPause(); events().onActivityPause(); }
		@Override protected void onStop() { super.onStop(); events().onActivityStop(); }
		@Override protected void onDestroy() { super.onDestroy(); events().onActivityDestroy(); }
		@Override protected void onNewIntent(Intent i) { super.onNewIntent(i); events().onNewIntent(i); }

		@Override
		protected void onActivityResult(int request, int result, Intent data) {
			super.onActivityResult(request, result, data);
			// Forwards after super, carrying the request and result codes unchanged; tests call
			// this directly to check that it reaches the SDK.
			events().onActivityResult(request, result, data);
		}

		private static ActivityEventListener events() {
			return PluginWrapper.getActivityEventListener();
		}
	}

	/**
	 * Builds a Hashtable from alternating keys and values, so table("a","1","b","2") gives {a=1,
	 * b=2}. An odd count throws ArrayIndexOutOfBoundsException, and Hashtable throws
	 * NullPointerException on a null key or value.
	 */
	static Hashtable<String, String> table(String... kv) {
		Hashtable<String, String> t = new Hashtable<String, String>();
		for (int i = 0; i < kv.length; i += 2) t.put(kv[i], kv[i + 1]);
		return t;
	}

	static void idle() {
		// Runs every task queued on the main looper so far, such as runOnMainThread work; under
		// Robolectric's paused looper those tasks wait until this call.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void play() throws Exception {
		// Prints Android Log output, including the SDK's log lines, to stdout next to the printed
		// results.
		ShadowLog.stream = System.out;
		PluginWrapper.setResultListener((plugin, code, msg) ->
				System.out.println("result " + plugin.getClass().getSimpleName() + " " + code + " " + msg));
		// buildActivity only constructs the Activity; no lifecycle callback runs until setup().
		org.robolectric.android.controller.ActivityController<Game> c = Robolectric.buildActivity(Game.class);
		Game game = c.get();
		// Configured before setup(), so this happens ahead of onCreate; the idle() below runs
		// whatever the two configuration calls posted.
		game.user.configDeveloperInfo(table("ProductCode", "demo-code", "ProductKey", "demo-key"));
		game.iap.configDeveloperInfo(table());
		idle();
		// setup() drives create, start, postCreate and resume, so those forwarded events reach the
		// registered listeners.
		c.setup();
		game.user.login();
		idle();
		System.out.println("uid " + game.user.getUId());
		// Uses the aone-prefixed keys the role tests also use, plus action; the tests show that an
		// action of createRole makes the SDK call report createRole=true.
		game.user.submitRoleData(new JSONObject().put("aoneRoleId", "r1").put("aoneRoleName", "Hero")
				.put("aoneRoleLevel", "12").put("aoneGroupId", "s3").put("aoneGroupName", "East&West")
				.put("aoneRoleVip", "2").put("aoneRoleCreateTime", "2024-05-01 10:00:00")
				.put("action", "createRole"));
		idle();
		// Order fields come as strings; the payment test shows that coin becomes the count, price
		// the amount and id the goods ID in the order handed to the SDK.
		game.iap.payForProduct(table("order", "o-1", "name", "60 gems", "coin", "60", "price", "6.0",
				"id", "gems60", "cp_ext", "ext"));
		idle();
		game.user.logout();
		idle();
		game.user.exit();
		idle();
		// getLatestDialog gives the most recently shown dialog, and the cast assumes that exit()
		// showed an AlertDialog.
		System.out.println("exit dialog: " + shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage());
	}
}

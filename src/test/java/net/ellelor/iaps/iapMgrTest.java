/*
 * Tests how iapMgr chooses a carrier handler from the SIM operator, with reportRes shadowed so
 * that each result the native code would get is recorded as "id:res". start resets the handler map
 * and the results, launches the game activity, sets the operator and passes the config. In that
 * config, types 13 and 14 carry product codes and type 19 has no items. The payment SDKs' paid
 * flags are cleared before each test.
 */
package net.ellelor.iaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.egame.terminal.paysdk.EgamePay;
import com.unicom.dcLoader.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.ellelor.mystars.mystars;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = iapMgrTest.ShadowIapMgr.class)
public class iapMgrTest {
	static final String CFG = "[{\"type\":13,\"items\":[{\"id\":\"coins\",\"product\":\"001\"},{\"id\":\"gems\",\"product\":\"002\"}]},"
			+ "{\"type\":14,\"items\":[{\"id\":\"coins\",\"product\":\"TOOL1\"}]},{\"type\":19,\"items\":[]}]";

	/** Records what the game's native code is told. */
	@Implements(iapMgr.class)
	public static class ShadowIapMgr {
		/**
		 * Static, so start clears it for each scenario.
		 */
		public static List<String> results = new ArrayList<String>();

		@Implementation
		public static void reportRes(String id, int res) {
			results.add(id + ":" + res);
		}
	}

	/** Starts the game on a SIM of the given operator and hands iapMgr the config. */
	static mystars start(String operator, String cfg) {
		// iapHandlers is static in iapMgr; replacing it keeps handlers from an earlier test from
		// carrying over.
		ReflectionHelpers.setStaticField(iapMgr.class, "iapHandlers", new HashMap<Integer, iPurchaseHandler>());
		ShadowIapMgr.results.clear();
		mystars game = Robolectric.buildActivity(mystars.class).setup().get();
		shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(operator);
		iapMgr.init(cfg);
		return game;
	}

	@Before
	public void unpaid() {
		Utils.paid = false;
		EgamePay.paid = false;
	}

	@Test
	public void unicomSimBuysThroughUnicom() {
		start("46001", CFG);
		assertTrue(iapMgr.isItemEnabled("coins"));
		assertFalse(iapMgr.isItemEnabled("nope"));
		// An unknown id is refused and records nothing; unpaid purchases report 0, and a paid one
		// reports 1.
		assertFalse(iapMgr.purchase("nope"));
		assertTrue(iapMgr.purchase("coins"));
		Utils.paid = true;
		assertTrue(iapMgr.purchase("gems"));
		assertEquals(Arrays.asList("coins:0", "gems:1"), ShadowIapMgr.results);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void telecomSimBuysThroughTelecom() {
		// On 46003, an unpaid purchase reports -1 and shows a dialog once the main looper runs.
		start("46003", CFG);
		assertTrue(iapMgr.purchase("coins"));
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		EgamePay.paid = true;
		assertTrue(iapMgr.purchase("coins"));
		assertEquals(Arrays.asList("coins:-1", "coins:1"), ShadowIapMgr.results);
	}

	@Test
	public void otherSimAndDisabledTypeFallBackToPreferred() {
		start("", CFG);
		assertTrue(iapMgr.purchase("gems"));
		iapMgr.enabledSdk.remove(14);
		// The second start clears the results, so only the purchase on 46003 with type 14 disabled
		// is asserted.
		start("46003", CFG);
		// Re-added right after start, so only this init ran without type 14.
		iapMgr.enabledSdk.add(14);
		assertTrue(iapMgr.purchase("gems"));
		assertEquals(Arrays.asList("gems:0"), ShadowIapMgr.results);
	}

	@Test
	public void unicomPaysForEachPurchaseItsOwnProduct() throws Exception {
		start("46001", CFG);
		// Purchases made from a non-main thread must each still report their own id.
		Thread gl = new Thread(() -> {
			iapMgr.purchase("coins");
			iapMgr.purchase("gems");
		});
		gl.start();
		gl.join();
		// Runs the work that the purchases posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("coins:0", "gems:0"), ShadowIapMgr.results);
	}

	@Test
	public void copyrightComesFromTheManifest() {
		start("46001", CFG);
		assertEquals("Copyright ellelor", iapMgr.getCopyright());
	}
}

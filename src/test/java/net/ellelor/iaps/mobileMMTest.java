/*
 * Drives the China Mobile SMS path through iapMgr with a type 11 config, answering each order SMS
 * by hand and checking what reaches the game's native code and the failure dialog.
 */
package net.ellelor.iaps;

import static mm.sms.purchasesdk.SMSPurchaseTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.SmsManager;

import java.util.Arrays;

import mm.sms.purchasesdk.SMSPurchase;
import net.ellelor.iaps.iapMgrTest.ShadowIapMgr;
import net.ellelor.mystars.mystars;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowIapMgr.class)
public class mobileMMTest {
	static final String CFG = "[{\"type\":11,\"appid\":\"300000000001\",\"appkey\":\"K1\","
			+ "\"items\":[{\"id\":\"coins\",\"product\":\"30000000000101\"}]}]";

	/** Buys coins once init is done, and answers the order SMS it sends. */
	static TextSmsParams buyCoins() throws Exception {
		// Retries purchase until it returns true, since mobileMM refuses purchases until the SDK's
		// init reports INIT_OK.
		waitFor(() -> iapMgr.purchase("coins"));
		// Step 3 means the order SMS has been sent.
		waitFor(() -> mm.sms.purchasesdk.c.a.n == 3);
		TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertTrue(sms.getText().contains("30000000000101"));
		return sms;
	}

	@Test
	public void chinaMobileSimBuysBySms() throws Exception {
		// The step counter is static and may still be set by another test class.
		mm.sms.purchasesdk.c.a.n = 0;
		mystars game = iapMgrTest.start("46000", CFG);
		assertTrue(iapMgr.isItemEnabled("coins"));
		assertFalse(iapMgr.isItemEnabled("nope"));

		// A delivered report must reach the game as coins:1.
		buyCoins().getDeliveryIntent().send(game, Activity.RESULT_OK, null);
		waitFor(() -> ShadowIapMgr.results.size() == 1);
		// An error on the sent report must give coins:-1 and a dialog holding the reason for 1203.
		buyCoins().getSentIntent().send(game, SmsManager.RESULT_ERROR_GENERIC_FAILURE, null);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(SMSPurchase.getReason(1203),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(iapMgr.purchase("nope"));
		// A third order is left unanswered and must report nothing.
		buyCoins();
		// Gives a stray result time to arrive before the final check.
		Thread.sleep(200);
		assertEquals(Arrays.asList("coins:1", "coins:-1"), ShadowIapMgr.results);
	}
}

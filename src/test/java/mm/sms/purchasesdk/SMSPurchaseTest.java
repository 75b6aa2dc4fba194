/*
 * Robolectric tests that drive the SDK end to end through its handler threads: init, auth
 * refusals, the SMS sent and delivered reports, argument checks and status texts. Each listener
 * call is recorded as a string in calls, such as "init 1000" or "order 1203 30000000000101", so
 * tests can assert on the order of callbacks. The SDK keeps its state in statics, so setUp resets
 * the step counter and the kept channel before each test.
 */
package mm.sms.purchasesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import mm.sms.purchasesdk.e.j;
import mm.sms.purchasesdk.f.c;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SMSPurchaseTest {
	static final String PAYCODE = "30000000000101";
	/**
	 * Copy-on-write, because callbacks may be added from threads other than the test thread while
	 * it reads the list.
	 */
	final List<String> calls = new CopyOnWriteArrayList<String>();
	final OnSMSPurchaseListener listener = new OnSMSPurchaseListener() {
		public void onInitFinish(int code) {
			calls.add("init " + code);
		}

		public void onBillingFinish(int code, HashMap info) {
			calls.add("order " + code + " " + (info == null ? null : info.get(PAYCODE)));
		}
	};
	Activity activity;
	SMSPurchase purchase = SMSPurchase.getInstance();

	/** Waits for the SDK's threads, running the main looper meanwhile. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Up to 250 rounds of 20 ms, about five seconds in all, idling the main looper each round
		// so that work posted there runs.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// Fails the test if the condition still does not hold after the last round.
		assertTrue(done.getAsBoolean());
	}

	/** Starts an order on an app set up and inited on the given SIM, and waits for its SMS. */
	TextSmsParams order(String operator) throws Exception {
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(operator);
		// A baseline count, so the waits work whatever earlier calls have already been recorded.
		int before = calls.size();
		purchase.smsInit(activity, listener);
		waitFor(() -> calls.size() > before);
		purchase.smsOrder(activity, PAYCODE, listener);
		// Stops once the order SMS has been sent (step 3) or an auth refusal has called back.
		waitFor(() -> mm.sms.purchasesdk.c.a.n == 3 || calls.size() > before + 1);
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	@Before
	public void setUp() throws Exception {
		// Statics survive between tests in one process, so the step and the channel are reset
		// here.
		mm.sms.purchasesdk.c.a.n = 0;
		j.a().a(null, null, null);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		purchase.setAppInfo("300000000001", "K1");
	}

	@Test
	public void initReportsReadyOrTheSimState() throws Exception {
		order("46000");
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE))
				.setSimState(TelephonyManager.SIM_STATE_ABSENT);
		// The step is reset by hand because the order opened above never got an answer, which
		// leaves the step at 3.
		mm.sms.purchasesdk.c.a.n = 0;
		purchase.smsInit(activity, listener);
		// The assertion follows with no wait, so a SIM that is not ready must report 1102 during
		// smsInit itself.
		assertEquals(Arrays.asList("init 1000", "init 1102"), calls);
	}

	@Test
	public void deliveredOrderCompletes() throws Exception {
		TextSmsParams sms = order("46000");
		assertTrue(sms.getText().contains(PAYCODE));
		// A delivered report ends the order with 1001 and the paycode.
		sms.getDeliveryIntent().send(activity, Activity.RESULT_OK, null);
		waitFor(() -> calls.size() == 2);
		assertEquals("order 1001 " + PAYCODE, calls.get(1));
	}

	@Test
	public void unsentOrderFailsAndUnreportedStaysUnpaid() throws Exception {
		TextSmsParams sms = order("46000");
		// A successful sent report on its own must not end the order.
		sms.getSentIntent().send(activity, Activity.RESULT_OK, null);
		// Gives the SDK's threads time to show that no callback follows.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, calls.size());
		// The error report fails the order, and the reported flag must drop the delivery that
		// follows.
		sms.getSentIntent().send(activity, SmsManager.RESULT_ERROR_GENERIC_FAILURE, null);
		sms.getDeliveryIntent().send(activity, Activity.RESULT_OK, null);
		waitFor(() -> calls.size() == 2);
		// Waits again, so that a late second result would show up in the assertion.
		Thread.sleep(200);
		assertEquals(Arrays.asList("init 1000", "order 1203 " + PAYCODE), calls);
	}

	@Test
	public void authRefusesWithoutChinaMobileSimOrAppInfo() throws Exception {
		// 46001 is not one of the China Mobile codes, so init keeps no channel and auth refuses
		// with 1105.
		order("46001");
		waitFor(() -> calls.size() == 2);
		// Clearing appId makes c.e false; the SIM is China Mobile this time, so the refusal is
		// 1103.
		ReflectionHelpers.setStaticField(c.class, "appId", null);
		order("46000");
		waitFor(() -> calls.size() == 4);
		assertEquals(Arrays.asList("init 1000", "order 1105 " + PAYCODE, "init 1000", "order 1103 " + PAYCODE), calls);
	}

	@Test
	public void checksThrow() {
		// Each call must throw: a null or application context, a null listener, a blank paycode, a
		// 17-character user data, or blank or null app info.
		assertThrows(Exception.class, () -> purchase.smsInit(null, listener));
		assertThrows(Exception.class, () -> purchase.smsInit(activity.getApplicationContext(), listener));
		assertThrows(Exception.class, () -> purchase.smsInit(activity, null));
		assertThrows(Exception.class, () -> purchase.smsOrder(activity, PAYCODE, null));
		assertThrows(Exception.class, () -> purchase.smsOrder(activity, " ", listener));
		assertThrows(Exception.class, () -> purchase.smsOrder(activity, PAYCODE, listener, "12345678901234567"));
		assertThrows(Exception.class, () -> purchase.setAppInfo(" ", "K1"));
		assertThrows(Exception.class, () -> purchase.setAppInfo("300000000001", null, 1));
	}

	@Test
	public void reportedCodesHaveTexts() {
		// Every code that a test above sees reported to the app must have both texts, since
		// mobileMM shows the reason in its failure dialog.
		for (int code : new int[] { 1000, 1001, 1101, 1102, 1103, 1105, 1203 }) {
			assertNotNull(SMSPurchase.getDescription(code));
			assertNotNull(SMSPurchase.getReason(code));
		}
	}
}

/*
 * Thin wrappers that send the SDK's logs to Android's Log, c at info level and d at error level.
 */
package mm.sms.purchasesdk.f;

import android.util.Log;

/**
 * The SDK's log.
 */
public class d {
	public static void c(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void u() {
		c("SMSPurchase", "setAppInfo");
	}
}

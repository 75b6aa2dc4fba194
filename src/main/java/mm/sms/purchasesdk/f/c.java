/*
 * Static store of the SDK's state: the app's context and info, the order in hand, an id counter
 * and flags. The public API, the task thread, the response thread and SMSReceiver all read and
 * write it.
 */
package mm.sms.purchasesdk.f;

import android.content.Context;

/**
 * The SDK's state: the app's info, the order in hand and its result.
 */
public class c {
	private static Context context;
	private static String appId;
	private static String appKey;
	private static int channelId;
	private static String paycode;
	private static int count;
	private static String userData;
	private static int orderId;
	/**
	 * The counter behind w; ids start at 1, so 0 is free to mean that no order is open.
	 */
	private static int lastOrderId;
	private static int result;
	/**
	 * Null until the first order step sets it to false.
	 */
	private static Boolean reported;

	/**
	 * true while the step is past k.
	 */
	public static boolean a(int k) {
		// For example, with the step at 2 (auth), a(1) is true and a(2) is false.
		return mm.sms.purchasesdk.c.a.n > k;
	}

	public static void setContext(Context c) {
		context = c;
	}

	public static Context getContext() {
		return context;
	}

	public static void b(String id, String key) {
		appId = id;
		appKey = key;
	}

	public static void b(String code) {
		paycode = code;
	}

	public static void d(int channel) {
		channelId = channel;
	}

	public static void d(String data) {
		userData = data;
	}

	/**
	 * Whether the order's SMS result has gone to the response thread.
	 */
	public static void d(Boolean sent) {
		reported = sent;
	}

	public static Boolean isReported() {
		return reported;
	}

	/**
	 * true when the app info is set.
	 */
	public static boolean e() {
		// Only the app id is tested, so a null app key still passes.
		return appId != null;
	}

	public static void e(int n) {
		count = n;
	}

	public static int getCount() {
		return count;
	}

	public static void f(int res) {
		result = res;
	}

	/**
	 * A new order id.
	 */
	public static int w() {
		// Pre-increment, so the first call returns 1; nothing in this class resets the counter.
		return ++lastOrderId;
	}

	/**
	 * Opens the order id.
	 */
	public static void h(int id) {
		orderId = id;
	}

	/**
	 * The open order's id, 0 for none.
	 */
	public static int getOrderId() {
		return orderId;
	}

	public static void clearOrder() {
		// 0 is the value ResponseHandler reads as no open order.
		orderId = 0;
	}

	public static String getAppId() {
		return appId;
	}

	public static String t() {
		return appKey;
	}

	public static String r() {
		// The int channel as text; when it was never set, this is "0".
		return String.valueOf(channelId);
	}

	public static String s() {
		return userData;
	}

	public static String y() {
		// setContext must run first, or the null context throws here.
		return context.getPackageName();
	}

	public static String z() {
		return paycode;
	}
}

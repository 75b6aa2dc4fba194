/*
 * Stores the identity fields in one static array, replaced on every save, in the order package,
 * key, user data, app id, paycode.
 */
package mm.sms.purchasesdk.fingerprint;

/**
 * Keeps the identity of the app that opened the SMS channel.
 */
public class IdentifyApp {
	private static String[] identity;

	public static void saveSMS(String packageName, String appKey, String userData, String appId, String paycode) {
		identity = new String[] { packageName, appKey, userData, appId, paycode };
	}
}

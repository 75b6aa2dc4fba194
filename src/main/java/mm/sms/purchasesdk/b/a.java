/*
 * Copies the order in hand from c into the order data, then checks the app info and after that the
 * kept SMS channel.
 */
package mm.sms.purchasesdk.b;

import mm.sms.purchasesdk.PurchaseCode;
import mm.sms.purchasesdk.e.j;
import mm.sms.purchasesdk.f.c;

/**
 * The auth step's check.
 */
public class a {
	/**
	 * Fills data from the order in hand. true when the app info is set and init kept an SMS channel;
	 * else the status code tells the refusal.
	 */
	public static boolean a(mm.sms.purchasesdk.a.a data) {
		data.appId = c.getAppId();
		data.appKey = c.t();
		data.paycode = c.z();
		data.count = c.getCount();
		data.userData = c.s();
		data.orderId = c.getOrderId();
		// This runs before the channel check, so when neither is set the code is APPINFO_MISSING
		// (1103).
		if (!c.e()) {
			PurchaseCode.setStatusCode(PurchaseCode.APPINFO_MISSING);
			return false;
		}
		// When j keeps no channel, as after an init on operator 46001 in the tests, the refusal is
		// NOT_CMCC_SIM (1105).
		if (!j.a().hasChannel()) {
			PurchaseCode.setStatusCode(PurchaseCode.NOT_CMCC_SIM);
			return false;
		}
		return true;
	}
}

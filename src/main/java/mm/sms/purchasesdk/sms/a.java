/*
 * Reads the SIM's operator code and maps it to CMCC_SIM or NOT_CMCC_SIM.
 */
package mm.sms.purchasesdk.sms;

import android.content.Context;
import android.telephony.TelephonyManager;

import mm.sms.purchasesdk.PurchaseCode;
import mm.sms.purchasesdk.f.c;

/**
 * Tells a China Mobile SIM.
 */
public class a {
	/**
	 * CMCC_SIM for operators 46000, 46002 and 46007, else NOT_CMCC_SIM.
	 */
	public int c() {
		// The context must already be set in c, or this lookup throws.
		TelephonyManager phoneMgr = (TelephonyManager) c.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		String operator = phoneMgr.getSimOperator();
		// The codes are compared as whole strings, so a longer code such as 460001 does not match.
		if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
			return PurchaseCode.CMCC_SIM;
		}
		return PurchaseCode.NOT_CMCC_SIM;
	}
}

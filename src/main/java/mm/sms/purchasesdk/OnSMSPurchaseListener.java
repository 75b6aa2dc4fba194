/*
 * Callback contract an app implements to receive the result code of an init and of an order.
 */
package mm.sms.purchasesdk;

import java.util.HashMap;

/**
 * The app's callbacks for smsInit and smsOrder. info carries the order's paycode under PAYCODE.
 */
public interface OnSMSPurchaseListener {
	String PAYCODE = "Paycode";

	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap info);
}

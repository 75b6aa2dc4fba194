/*
 * Receives the sent and delivered broadcasts of the order SMS. It then sends the message kept in
 * b.message with the final code, which ResponseHandler passes to the app.
 */
package mm.sms.purchasesdk.sms;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import mm.sms.purchasesdk.PurchaseCode;
import mm.sms.purchasesdk.a.b;
import mm.sms.purchasesdk.f.c;

/**
 * Ends the order from the SMS reports: a sent report with an error fails it, a delivered report
 * completes it. The result goes once, as the receiver may be registered more than once.
 */
public class SMSReceiver extends BroadcastReceiver {
	public static final String i = "mm.sms.purchasesdk.SMS_SENT";
	public static final String j = "mm.sms.purchasesdk.SMS_DELIVERED";

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean sent = i.equals(intent.getAction());
		// A successful sent report is ignored while delivery is awaited; for example, an error
		// sent report followed by a delivery yields only ORDER_FAILED.
		if ((sent && getResultCode() == Activity.RESULT_OK) || Boolean.TRUE.equals(c.isReported())) {
			return;
		}
		// The flag is set before sending, so any report that arrives next finds it true.
		c.d(Boolean.TRUE);
		Message msg = b.message;
		// A delivered report counts as ORDER_OK whatever its own result code is.
		msg.arg1 = sent ? PurchaseCode.ORDER_FAILED : PurchaseCode.ORDER_OK;
		msg.sendToTarget();
	}
}

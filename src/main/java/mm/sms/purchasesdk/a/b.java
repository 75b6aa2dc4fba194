/*
 * Builds the order text from the order data and sends it by SMS with sent and delivered
 * broadcasts. The pending result message is stored in a static field, where SMSReceiver picks it
 * up once a report arrives.
 */
package mm.sms.purchasesdk.a;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.telephony.SmsManager;

import mm.sms.purchasesdk.f.c;
import mm.sms.purchasesdk.sms.SMSReceiver;

/**
 * The order step: sends the order SMS to the billing number and keeps the result message for
 * SMSReceiver.
 */
public class b {
	public static final String NUMBER = "1065800000";
	/**
	 * Only one order's message is kept; a second call made before the reports arrive replaces it.
	 */
	public static Message message;

	public static void a(a data, Message msg) {
		message = msg;
		Context context = c.getContext();
		// The fields are joined with #; for example, appId 300000000001, key K1, paycode
		// 30000000000101, count 1, orderId 5 and userData null give
		// 300000000001#K1#30000000000101#1#5#null.
		String text = data.appId + "#" + data.appKey + "#" + data.paycode + "#" + data.count + "#"
				+ data.orderId + "#" + data.userData;
		// Both intents use request code 0 and differ only in their action, which is enough to keep
		// them as two separate pending intents.
		PendingIntent sent = PendingIntent.getBroadcast(context, 0, new Intent(SMSReceiver.i), 0);
		PendingIntent delivered = PendingIntent.getBroadcast(context, 0, new Intent(SMSReceiver.j), 0);
		mm.sms.purchasesdk.c.a.n = 3;
		mm.sms.purchasesdk.c.a.log();
		SmsManager.getDefault().sendTextMessage(NUMBER, null, text, sent, delivered);
	}
}

/*
 * Runs on the response looper and turns each step's report into one of two outcomes: the next
 * step, posted to the task handler carried in the OrderCallback, or the final callback to the app.
 */
package mm.sms.purchasesdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

import mm.sms.purchasesdk.f.c;

/**
 * The response thread's handler. what 0 ends init, or with an order open goes on to auth; what 2
 * with AUTH_OK goes on to the order step, any other code ends the order.
 */
class ResponseHandler extends Handler {
	private SMSPurchase purchase;

	ResponseHandler(SMSPurchase purchase, Looper looper) {
		super(looper);
		this.purchase = purchase;
	}

	@Override
	public void handleMessage(Message msg) {
		OrderCallback callback = (OrderCallback) msg.obj;
		// The open order id decides what a what 0 report means; an orderId of 0 means no order is
		// open, so the init finishes here with its own code.
		if (msg.what == 0 && c.getOrderId() == 0) {
			// Resetting the step to 0 marks the SDK idle, whether an init or an order has ended.
			mm.sms.purchasesdk.c.a.n = 0;
			callback.onInitFinish(msg.arg1);
		} else if (msg.what == 0) {
			callback.taskHandler.obtainMessage(1, callback).sendToTarget();
		} else if (msg.what == 2 && msg.arg1 == PurchaseCode.AUTH_OK) {
			callback.taskHandler.obtainMessage(2, callback).sendToTarget();
		} else if (msg.what == 2) {
			mm.sms.purchasesdk.c.a.n = 0;
			purchase.b(c.getContext());
			HashMap<String, String> info = new HashMap<String, String>();
			// The paycode is read from shared state; for example, a refusal on another operator's
			// SIM reaches the app as onBillingFinish(1105, {Paycode=30000000000101}).
			info.put(OnSMSPurchaseListener.PAYCODE, c.z());
			callback.a(msg.arg1, info);
		}
	}
}

/*
 * Wraps the app's listener together with a task handler, so that each report reaching
 * ResponseHandler can either be passed to the app or handed on as the next step to the task
 * thread.
 */
package mm.sms.purchasesdk;

import android.os.Handler;

import java.util.HashMap;

/**
 * Carries the app's listener through the steps, with the task handler that the next step goes to.
 */
public class OrderCallback {
	private OnSMSPurchaseListener listener;
	Handler taskHandler;

	/**
	 * The response handler argument is accepted but not kept.
	 */
	public OrderCallback(OnSMSPurchaseListener listener, Handler task, Handler response) {
		this.listener = listener;
		this.taskHandler = task;
	}

	public void onInitFinish(int code) {
		listener.onInitFinish(code);
	}

	public void a(int code, HashMap info) {
		listener.onBillingFinish(code, info);
	}
}

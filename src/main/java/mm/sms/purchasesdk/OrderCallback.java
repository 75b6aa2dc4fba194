package mm.sms.purchasesdk;

import android.os.Handler;

import java.util.HashMap;

/**
 * Carries the app's listener through the steps, with the task handler that the next step goes to.
 */
public class OrderCallback {
	private OnSMSPurchaseListener a;
	Handler b;

	public OrderCallback(OnSMSPurchaseListener listener, Handler task, Handler response) {
		this.a = listener;
		this.b = task;
	}

	public void onInitFinish(int code) {
		a.onInitFinish(code);
	}

	public void a(int code, HashMap info) {
		a.onBillingFinish(code, info);
	}
}

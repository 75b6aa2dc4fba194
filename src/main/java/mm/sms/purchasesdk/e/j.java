package mm.sms.purchasesdk.e;

import android.os.Handler;

import mm.sms.purchasesdk.OrderCallback;

/**
 * Keeps the SMS channel that init opened on a China Mobile SIM: the task and response handlers and
 * the callback.
 */
public class j {
	private static j d = new j();
	private Handler a;
	private Handler b;
	private OrderCallback c;

	public static j a() {
		return d;
	}

	public void a(Handler task, Handler response, OrderCallback callback) {
		this.a = task;
		this.b = response;
		this.c = callback;
	}

	/**
	 * true when a channel is kept.
	 */
	public boolean b() {
		return c != null;
	}
}

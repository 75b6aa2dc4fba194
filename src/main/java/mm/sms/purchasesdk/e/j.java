/*
 * A process-wide singleton that holds the handlers and callback of the SMS channel; the auth step
 * goes on only while hasChannel is true.
 */
package mm.sms.purchasesdk.e;

import android.os.Handler;

import mm.sms.purchasesdk.OrderCallback;

/**
 * Keeps the SMS channel that init opened on a China Mobile SIM: the task and response handlers and
 * the callback.
 */
public class j {
	private static j instance = new j();
	private Handler taskHandler;
	private Handler responseHandler;
	private OrderCallback callback;

	public static j a() {
		return instance;
	}

	/**
	 * Passing three nulls, as the test setUp does, drops the channel.
	 */
	public void a(Handler task, Handler response, OrderCallback callback) {
		this.taskHandler = task;
		this.responseHandler = response;
		this.callback = callback;
	}

	/**
	 * true when a channel is kept.
	 */
	public boolean hasChannel() {
		// Only the callback is tested, so handlers set without a callback do not count as a
		// channel.
		return callback != null;
	}
}

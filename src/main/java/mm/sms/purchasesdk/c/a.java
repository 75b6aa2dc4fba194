/*
 * A shared step counter that each step writes and ResponseHandler resets to 0 when an init or an
 * order ends.
 */
package mm.sms.purchasesdk.c;

import mm.sms.purchasesdk.f.d;

/**
 * The step the SDK is at: 0 idle, 1 init, 2 auth, 3 order SMS sent.
 */
public class a {
	/**
	 * Volatile, so that writes from the task, response and test threads are seen by the others.
	 */
	public static volatile int n = 0;

	public static void log() {
		d.c("Step", "step " + n);
	}
}

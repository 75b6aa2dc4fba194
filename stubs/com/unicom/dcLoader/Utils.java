// Stand-in for Unicom's billing SDK: a payment is cancelled (flag 3) with the paycode it was given,
// unless a test's own call set paid.
package com.unicom.dcLoader;

import android.content.Context;

public class Utils {
	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, String msg);
	}

	public static boolean paid = false;
	private static Utils instance;

	public static Utils getInstances() {
		if (instance == null) {
			instance = new Utils();
		}
		return instance;
	}

	public void initSDK(Context context, int mode) {
	}

	public void pay(Context context, String paycode, UnipayPayResultListener listener) {
		if (paid) {
			listener.PayResult(paycode, 9, "paid");
		} else {
			listener.PayResult(paycode, 3, "cancelled");
		}
	}
}

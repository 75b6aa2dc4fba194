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
	private SMSPurchase a;

	ResponseHandler(SMSPurchase purchase, Looper looper) {
		super(looper);
		this.a = purchase;
	}

	@Override
	public void handleMessage(Message msg) {
		OrderCallback callback = (OrderCallback) msg.obj;
		if (msg.what == 0 && c.v() == 0) {
			mm.sms.purchasesdk.c.a.n = 0;
			callback.onInitFinish(msg.arg1);
		} else if (msg.what == 0) {
			callback.b.obtainMessage(1, callback).sendToTarget();
		} else if (msg.what == 2 && msg.arg1 == PurchaseCode.AUTH_OK) {
			callback.b.obtainMessage(2, callback).sendToTarget();
		} else if (msg.what == 2) {
			mm.sms.purchasesdk.c.a.n = 0;
			a.b(c.getContext());
			HashMap<String, String> info = new HashMap<String, String>();
			info.put(OnSMSPurchaseListener.PAYCODE, c.z());
			callback.a(msg.arg1, info);
		}
	}
}

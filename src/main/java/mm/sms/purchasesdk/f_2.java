package mm.sms.purchasesdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The task thread's handler: what 0 runs the init step, 1 the auth step, 2 the order step.
 */
class f_2 extends Handler {
	private e_2 a;

	f_2(e_2 task, Looper looper) {
		super(looper);
		this.a = task;
	}

	@Override
	public void handleMessage(Message msg) {
		b_2 callback = (b_2) msg.obj;
		switch (msg.what) {
		case 0:
			a.a(callback);
			break;
		case 1:
			a.b(callback);
			break;
		case 2:
			a.c(callback);
			break;
		}
	}
}

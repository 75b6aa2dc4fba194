/*
 * Dispatches messages on the task thread's looper to TaskThread's step methods, passing each one
 * the OrderCallback carried in obj.
 */
package mm.sms.purchasesdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The task thread's handler: what 0 runs the init step, 1 the auth step, 2 the order step.
 */
class TaskHandler extends Handler {
	private TaskThread task;

	TaskHandler(TaskThread task, Looper looper) {
		super(looper);
		this.task = task;
	}

	@Override
	public void handleMessage(Message msg) {
		OrderCallback callback = (OrderCallback) msg.obj;
		// Any other what value is ignored, and nothing is reported for it.
		switch (msg.what) {
		case 0:
			task.a(callback);
			break;
		case 1:
			task.b(callback);
			break;
		case 2:
			task.c(callback);
			break;
		}
	}
}

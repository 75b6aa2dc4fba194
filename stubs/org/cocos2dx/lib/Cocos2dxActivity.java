// Stand-in for the cocos2d-x engine's activity (the engine is not part of this project): it shows the
// view that onCreateView() makes, runs GL-thread work at once and shows dialogs on the UI thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateView());
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}

	/**
	 * Runs the task at once on the caller's thread, unlike cocos2d-x, which queues it to the GL
	 * thread.
	 */
	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}

	public void showDialog(final String title, final String msg) {
		runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(Cocos2dxActivity.this).setTitle(title).setMessage(msg).show();
			}
		});
	}
}

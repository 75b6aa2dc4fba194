// Stand-in for the analytics service that talkingdata hands sessions to: it keeps the open session.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

public class TCAgent {
	public static Context context;
	public static Activity session;

	public static void init(Context c) {
		context = c;
	}

	public static void onResume(Activity a) {
		session = a;
	}

	public static void onPause(Activity a) {
		session = null;
	}
}

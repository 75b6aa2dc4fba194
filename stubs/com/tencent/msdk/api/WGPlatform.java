// Stand-in for the sign-in platform: it keeps what the game hands it and signs nobody in.
package com.tencent.msdk.api;

import android.app.Activity;
import android.content.Intent;

public class WGPlatform {
	public static Activity activity;
	public static MsdkBaseInfo baseInfo;
	public static int permission;
	public static Intent callback;
	public static boolean resumed;

	public static void Initialized(Activity a, MsdkBaseInfo info) {
		activity = a;
		baseInfo = info;
	}

	public static void WGSetPermission(int p) {
		permission = p;
	}

	public static void handleCallback(Intent intent) {
		callback = intent;
	}

	public static void onResume() {
		resumed = true;
	}

	public static void onPause() {
		resumed = false;
	}

	public static void onDestory(Activity a) {
		activity = null;
	}
}

// Stand-in for China Mobile's analytics agent: it keeps the app it was started for.
package com.chinaMobile;

import android.content.Context;

public class MobileAgent {
	public static String appId;

	public static void init(Context context, String id, String channel) {
		appId = id;
	}
}

/*
 * Forwards the activity's lifecycle to TCAgent; init must run first, because resume and pause use
 * the activity it stores.
 */
package net.ellelor.utils;

import android.app.Activity;

import com.tendcloud.tenddata.TCAgent;

/**
 * Hands the game's sessions to the analytics agent.
 */
public class talkingdata {
	private static Activity context;

	public static void init(Activity c) {
		context = c;
		TCAgent.init(c);
	}

	public static void activityResume() {
		TCAgent.onResume(context);
	}

	public static void activityPause() {
		TCAgent.onPause(context);
	}
}

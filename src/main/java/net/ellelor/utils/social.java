/*
 * A static holder for the activity, which stays null until some caller assigns it.
 */
package net.ellelor.utils;

import android.app.Activity;

/**
 * Keeps the game's activity for the social calls.
 */
public class social {
	public static Activity context;
}

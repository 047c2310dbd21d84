package com.flurry.android;

import android.util.Log;

/**
 * Stand-in for the Flurry analytics SDK, which no registry here serves. It sends nothing: events
 * are only logged.
 */
public final class FlurryAgent {

	public static void setCaptureUncaughtExceptions(boolean capture) {
	}

	public static void setReportLocation(boolean report) {
	}

	public static void setContinueSessionMillis(long millis) {
	}

	public static void logEvent(String eventId) {
		Log.i("FlurryAgent", eventId);
	}
}
